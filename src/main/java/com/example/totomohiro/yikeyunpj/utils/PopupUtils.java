/*
 * Shows a full-screen popup inflated from a layout resource over an activity. While it is open,
 * the activity window is dimmed to 70% opacity, and it returns to full opacity when the popup is
 * dismissed.
 */
package com.example.totomohiro.yikeyunpj.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupUtils {
    public static void backSign(final Activity activity, int layout) {
        //找到activity的根view
        View parent = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View ly = View.inflate(activity, layout, null);
        PopupWindow pop = new PopupWindow(ly, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置此参数获得焦点，否则无法点击
        pop.setFocusable(true);
        pop.setOutsideTouchable(false);

        // A translucent black background covers the whole popup area, since it matches the parent
        // in both directions.
        pop.setBackgroundDrawable(new ColorDrawable(0x30000000));

        pop.showAtLocation(parent, Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);

        // Full opacity is restored only in this listener, so the window stays dimmed for as long
        // as the popup is showing.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }
}
