/*
 * Checks the update dialog a logged-in MainActivity shows when the version reply carries data: its
 * title and message, the download and install on confirm, and that cancel closes the screen only
 * when forceFlag is 1. The login is stored before each test. mainShowsUpdate queues the version
 * reply, builds MainActivity and waits for the dialog.
 */
package com.example.totomohiro.yikeyunpj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.totomohiro.yikeyunpj.utils.SP_Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public final AppServer app = new AppServer();

    @Before
    public void login() {
        SP_Utils.getSp(RuntimeEnvironment.getApplication(), "login").edit().putBoolean("isLogin", true).commit();
    }

    private MainActivity main;

    private AlertDialog mainShowsUpdate(int forceFlag) throws Exception {
        // The URL in the reply points at the same local server, so the reply queued after the
        // dialog serves the download.
        app.server.enqueue(new MockResponse().setBody("{\"code\":\"00000\",\"data\":{\"osVersion\":2,\"showVersion\":\"1.1\","
                + "\"content\":\"修复问题\",\"forceFlag\":" + forceFlag + ",\"url\":\"" + app.server.url("/app.apk") + "\"}}"));
        main = Robolectric.setupActivity(MainActivity.class);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is the fixed prefix followed by showVersion, and the message is content.
        assertEquals("有新的版本1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void newerVersionShowsTheDialogAndConfirmDownloads() throws Exception {
        AlertDialog dialog = mainShowsUpdate(0);
        // Queued after the version reply has been taken, so it answers the download.
        app.server.enqueue(new MockResponse().setBody("APK"));
        Wait.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The install is started only after the download, so the test waits until it is recorded.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the intent points to holds exactly the served bytes, "APK".
        assertEquals("APK", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
        assertFalse(main.isFinishing());
    }

    @Test
    public void cancelClosesTheScreenOnlyWhenForced() throws Exception {
        Wait.click(mainShowsUpdate(0).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(main.isFinishing());
        // Calling mainShowsUpdate again builds a second MainActivity and replaces main. With
        // forceFlag 1, cancel finishes that screen.
        Wait.click(mainShowsUpdate(1).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(main.isFinishing());
    }
}
