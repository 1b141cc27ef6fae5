/*
 * Shows toasts from any thread by posting the work to the main looper. One shared Toast is reused,
 * so a new message replaces the text and duration of the current one instead of queueing another.
 */
package com.example.totomohiro.yikeyunpj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    //获取handler
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The Toast is created lazily with the first caller's Context and kept for the rest of the
     * process, so later calls reuse it whatever Context they pass.
     */
    private static Toast toast = null;

    //创建对象
    private static Object synObj = new Object();

    //显示时间
    public static void showMessage(Context msg, String info) {
        showMessage(msg, info, Toast.LENGTH_SHORT);
    }

    //显示时间长
    public static void showMessageLong(Context msg, String info) {
        showMessage(msg, info, Toast.LENGTH_LONG);
    }

    private static void showMessage(final Context act, final String msg, final int len) {

        //创建线程
        new Thread(new Runnable() {

            @Override
            public void run() {

                //切换到主线程
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        //同步
                        synchronized (synObj) {
                            //判断信息吐司是否为空
                            if (toast != null) {
                                //显示信息
                                toast.setText(msg);
                                //显示时间
                                toast.setDuration(len);
                            } else {
                                //上下文，信息，显示时间
                                toast = Toast.makeText(act, msg, len);
                            }
                            //显示吐司
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

}
