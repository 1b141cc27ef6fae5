/*
 * Checks how each start screen hands over to the next: the splash delay, the guide pager's enter
 * button and its first-launch rule, and MainActivity with and without a stored login. next takes
 * the next started activity that Robolectric recorded and returns its class name. Taking it
 * consumes that intent, so each call sees the one after. ShadowLooper advances the main looper's
 * clock, which makes the splash delay testable without waiting.
 */
package com.example.totomohiro.yikeyunpj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.totomohiro.yikeyunpj.ui.AddContactsActivity;
import com.example.totomohiro.yikeyunpj.ui.DeleteContactsActivity;
import com.example.totomohiro.yikeyunpj.ui.open.FirstActivity;
import com.example.totomohiro.yikeyunpj.ui.open.OpenActivity;
import com.example.totomohiro.yikeyunpj.ui.register.RegisterActivity;
import com.example.totomohiro.yikeyunpj.utils.SP_Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Rule
    public final AppServer app = new AppServer();

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensMainAfterTwoSeconds() {
        OpenActivity splash = Robolectric.setupActivity(OpenActivity.class);
        // Nothing has started at 1.9 s, and MainActivity has started by 2 s, which pins the delay
        // between the two.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideShowsEnterOnLastPageOnlyAndOnlyOnFirstLaunch() {
        FirstActivity guide = Robolectric.setupActivity(FirstActivity.class);
        ViewPager pager = guide.findViewById(R.id.pagerFirst);
        View enter = guide.findViewById(R.id.firstBtn);
        // There are three pages. Enter shows only on the last one, index 2, and hides again on
        // going back to index 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        Wait.click(enter);
        assertEquals(MainActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());

        // A second launch in the same test skips the pages and forwards to MainActivity at once.
        FirstActivity later = Robolectric.setupActivity(FirstActivity.class);
        assertEquals(MainActivity.class.getName(), next(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void mainWithoutLoginOpensRegister() {
        // Preferences start empty in each test, so no login is stored and MainActivity forwards to
        // registration.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(RegisterActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainWithLoginOpensItsEntriesAndChecksForUpdates() throws Exception {
        // The update check receives code 10001, and its msg is shown as a toast, which the test
        // waits for after clicking both entries.
        app.server.enqueue(new MockResponse().setBody("{\"code\":\"10001\",\"msg\":\"版本获取失败\"}"));
        // commit writes synchronously, so MainActivity reads the login when it is created.
        SP_Utils.getSp(RuntimeEnvironment.getApplication(), "login").edit().putBoolean("isLogin", true).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertFalse(main.isFinishing());
        // The main screen stays open, so each next call sees the one activity that its click
        // started.
        Wait.click(main.findViewById(R.id.addContactsEntry));
        assertEquals(AddContactsActivity.class.getName(), next(main));
        Wait.click(main.findViewById(R.id.deleteContactsEntry));
        assertEquals(DeleteContactsActivity.class.getName(), next(main));
        Wait.until(() -> "版本获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/big-data/config/getAppVersionByOsType", app.server.takeRequest().getPath());
    }
}
