/*
 * Splash screen that waits two seconds, then opens MainActivity and closes itself. The delay is a
 * message on a Handler, and onDestroy clears it.
 */
package com.example.totomohiro.yikeyunpj.ui.open;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.totomohiro.yikeyunpj.MainActivity;
import com.example.totomohiro.yikeyunpj.R;
import com.example.totomohiro.yikeyunpj.base.BaseActivity;

public class OpenActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open;
    }

    @Override
    protected void initData() {
        //与启动页相关
        handler = new Handler(new Handler.Callback() {
            // The Handler was built without a looper, so it uses the creating thread's looper and
            // this runs on the main thread, where starting an activity is allowed.
            @Override
            public boolean handleMessage(Message msg) {
                startActivity(new Intent(OpenActivity.this, MainActivity.class));
                finish();
                // Returning false lets the Handler's own empty handleMessage run as well; it has
                // no effect here.
                return false;
            }
        });
        // The what value 0 is not checked; any message delivered here triggers the switch.
        handler.sendEmptyMessageDelayed(0,2000);
    }

    @Override
    protected void onDestroy() {
        // A splash closed within the 2 s opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
