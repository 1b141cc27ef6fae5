/*
 * Starts activities from a given Activity. Most methods target an explicit class and can attach
 * string extras taken from parallel key and value arrays paired by index, or a Bundle stored under
 * one key. They start the activity either plainly or for a result with a request code. Two helpers
 * return to MainActivity or hand a URL to any app that handles the standard view action.
 */
package com.example.totomohiro.yikeyunpj.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.totomohiro.yikeyunpj.MainActivity;

public class IntentUtil {

    /**
     * 页面跳转
     * @param mActivity
     * @param nextClass 目标类
     * @param keys      传过去的key值数组
     * @param values    传过去的value值数組
     */
    public static void showIntent(Activity mActivity, Class<?> nextClass, String[] keys, String[] values) {
        Intent mIntent = new Intent(mActivity, nextClass);
        // The loop runs over values, so keys must be non-null and at least as long as values or
        // indexing throws. Pairs whose key or value is null or empty are skipped without notice.
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                if (!TextUtils.isEmpty(keys[i]) && !TextUtils.isEmpty(values[i])) {
                    mIntent.putExtra(keys[i], values[i]);
                }
            }
        }
        mActivity.startActivity(mIntent);
    }

    /**
     * 页面跳转
     *
     * @param mContext
     * @param nextClass 目标类
     */
    public static void showIntent(Activity mContext, Class<?> nextClass) {
        Intent mIntent = new Intent(mContext, nextClass);
        mContext.startActivity(mIntent);
    }

    /**
     *
     * @param mContext
     * @param nextClass
     * @param b
     * @param name  key
     */
    public static void setBundle(Activity mContext, Class<?> nextClass, Bundle b, String name) {
        Intent mIntent = new Intent(mContext, nextClass);
        // The whole Bundle becomes one nested extra under name; it is not merged into the Intent's
        // top-level extras.
        mIntent.putExtra(name, b);
        mContext.startActivity(mIntent);
    }

    public static void setBundleResult(Activity mContext, Class<?> nextClass, Bundle b, String name, int requestCode, String[] keys, String[] values) {
        Intent mIntent = new Intent(mContext, nextClass);
        // The string pairs go in first and the Bundle last, so if name equals one of the keys, the
        // Bundle replaces that string extra.
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                if (!TextUtils.isEmpty(keys[i]) && !TextUtils.isEmpty(values[i])) {
                    mIntent.putExtra(keys[i], values[i]);
                }
            }
        }
        mIntent.putExtra(name, b);
        // The started activity's result comes back to mContext's onActivityResult with this
        // requestCode.
        mContext.startActivityForResult(mIntent, requestCode);
    }


    /**
     * 包含了效果的返回启动主界面
     *
     * @param mContext
     */
    public static void backHome(Activity mContext) {
        Intent mIntent = new Intent(mContext, MainActivity.class);
        //这个flag使栈中activity退出只留下跳转的那一个
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(mIntent);
        // Finishing the caller also closes it when MainActivity was not in the stack, where
        // CLEAR_TOP alone would leave it behind.
        mContext.finish();
    }

    public static void showIntentResult(Activity mActivity, Class<?> nextClass, String[] keys, String[] values, int requestCode) {
        Intent mIntent = new Intent(mActivity, nextClass);
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                if (!TextUtils.isEmpty(keys[i]) && !TextUtils.isEmpty(values[i])) {
                    mIntent.putExtra(keys[i], values[i]);
                }
            }
        }
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    public static void showBrowser(Activity mActivity, String url) {
        Intent intent= new Intent();
        // This string is the standard view action. With no target class, the system picks an app
        // for the URI, and startActivity throws if none can handle it.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mActivity.startActivity(intent);
    }
}
