// Stand-in for the version-checker library's download (com.allenliu.versionchecklib), which no
// registry serves: a dialog whose first button downloads the file and hands it to the installer,
// and whose second button, or a cancel, calls the force-update listener set by then.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadBuilder {

    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /**
     * Returns nothing here, while the library's setter returns the builder so calls can be
     * chained.
     */
    public void setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
    }

    public void excuteMission(final Context context) {
        // A plain system dialog built from the UIData texts takes the place of the library's own
        // version dialog.
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton(uiData.button1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context);
                    }
                })
                .setNegativeButton(uiData.button2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (forceUpdateListener != null) {
                            forceUpdateListener.onShouldForceUpdate();
                        }
                    }
                })
                .show();
    }

    private void download(final Context context) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(context.getCacheDir(), "update.apk");
                try (InputStream in = new URL(uiData.downloadUrl).openStream();
                     OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A failed download is only printed, with no progress or failure notice shown
                    // to the user as the library gives.
                    e.printStackTrace();
                    return;
                }
                final Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(install);
                    }
                });
            }
        }).start();
    }
}
