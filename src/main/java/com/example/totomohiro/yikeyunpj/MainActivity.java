/*
 * Reads isLogin from the "login" preferences once BaseActivity has set activity_main, so the check
 * runs before anything else on the screen is wired. Without a stored login it starts registration
 * and closes. With one, it makes the two entry views open their screens on click and then starts
 * the update check.
 */
package com.example.totomohiro.yikeyunpj;

import android.view.View;

import com.example.totomohiro.yikeyunpj.base.BaseActivity;
import com.example.totomohiro.yikeyunpj.ui.AddContactsActivity;
import com.example.totomohiro.yikeyunpj.ui.DeleteContactsActivity;
import com.example.totomohiro.yikeyunpj.ui.register.RegisterActivity;
import com.example.totomohiro.yikeyunpj.utils.IntentUtil;
import com.example.totomohiro.yikeyunpj.utils.SP_Utils;
import com.example.totomohiro.yikeyunpj.utils.UpDataUtils;

/**
 * 主页: without a login it opens RegisterActivity; logged in, it leads to the import and delete
 * screens and checks for an update.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (!SP_Utils.getSp(this, "login").getBoolean("isLogin", false)) {
            IntentUtil.showIntent(this, RegisterActivity.class);
            // finish together with return keeps a closing screen from wiring its buttons or
            // sending an update request.
            finish();
            return;
        }
        findViewById(R.id.addContactsEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(MainActivity.this, AddContactsActivity.class);
            }
        });
        findViewById(R.id.deleteContactsEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(MainActivity.this, DeleteContactsActivity.class);
            }
        });
        // Runs last and only after a login. StartScreensTest expects a request to the version path
        // and a toast showing the server's msg.
        UpDataUtils.inspectUpData(this);
    }
}
