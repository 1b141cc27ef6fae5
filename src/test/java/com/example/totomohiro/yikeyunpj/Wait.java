package com.example.totomohiro.yikeyunpj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Work that the app sends to other threads comes back through the main looper: idle it until the
 * condition holds, five seconds at the most.
 */
final class Wait {

    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        assertTrue("timed out", condition.call());
    }

    /** Clicks, then idles, so that ButterKnife's debounce lets the next click through. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and waits for the toast that the click leads to. */
    static void clickForToast(View view, final String toast) throws Exception {
        click(view);
        until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
