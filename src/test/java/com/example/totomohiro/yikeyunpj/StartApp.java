package com.example.totomohiro.yikeyunpj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.totomohiro.yikeyunpj.ui.open.OpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.ContactsProvider;

/**
 * The start: Robolectric stands in for the phone. It hands the app the phone's contacts provider,
 * launches the splash as its launcher icon does, follows each screen that opens the next and prints the one that
 * is up. Run: mvn -q test -Dtest=StartApp [-Dyikeyun.server=http://127.0.0.1:8080]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITIES);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), OpenActivity.class);
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(next, intent).setup().get();
            System.out.println("Opened " + next.getSimpleName());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Screen up: " + screen.getClass().getSimpleName()
                + " (server " + System.getProperty("yikeyun.server", "as written in the URLs") + ")");
    }
}
