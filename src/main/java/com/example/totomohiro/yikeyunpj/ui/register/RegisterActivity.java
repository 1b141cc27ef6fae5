/*
 * Signs the user in with a phone number, a verification code and a city. onViewClicked dispatches
 * the five bound views. It checks the number's length before sendCode or login, and starts
 * CitySelectActivity with request code 100 to fill the city field. sendCode and login post JSON
 * through HttpFactory and treat response code "00000" as success; any other code shows the
 * server's message, as do transport errors. A successful login stores isLogin in the "login"
 * preferences, opens MainActivity and finishes.
 */
package com.example.totomohiro.yikeyunpj.ui.register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.totomohiro.yikeyunpj.MainActivity;
import com.example.totomohiro.yikeyunpj.R;
import com.example.totomohiro.yikeyunpj.base.BaseActivity;
import com.example.totomohiro.yikeyunpj.bean.SendCodeBean;
import com.example.totomohiro.yikeyunpj.net.HttpFactory;
import com.example.totomohiro.yikeyunpj.net.callback.NetWorkCallBack;
import com.example.totomohiro.yikeyunpj.ui.city.CitySelectActivity;
import com.example.totomohiro.yikeyunpj.utils.CodeUtils;
import com.example.totomohiro.yikeyunpj.utils.IntentUtil;
import com.example.totomohiro.yikeyunpj.utils.SP_Utils;
import com.example.totomohiro.yikeyunpj.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.returnBtn)
    ImageView returnBtn;
    @BindView(R.id.mobileEdit)
    EditText mobileEdit;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.getCodeBtn)
    ImageView getCodeBtn;
    @BindView(R.id.cityEdit)
    TextView cityEdit;
    @BindView(R.id.loginBtn)
    ImageView loginBtn;
    /**
     * These are copied from the inputs on each click, so they hold the values from the latest tap,
     * not live text.
     */
    private String mobile;
    private String checkCode;
    private String city;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @OnClick({R.id.returnBtn, R.id.deleteBtn, R.id.getCodeBtn, R.id.cityEdit, R.id.loginBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.deleteBtn:
                mobileEdit.setText("");
                break;
            case R.id.getCodeBtn:
                // Trimming comes first, so " 13800000000 " counts as 11 characters; only the
                // length is checked, not that every character is a digit.
                mobile = mobileEdit.getText().toString().trim();
                if (mobile.length() == 11) {
                    //发送手机验证码
                    sendCode();
                } else {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                }

                break;
            case R.id.cityEdit:
                // Request code 100 ties this launch to the check in onActivityResult.
                IntentUtil.showIntentResult(RegisterActivity.this, CitySelectActivity.class, null, null, 100);
                break;
            case R.id.loginBtn:
                mobile = mobileEdit.getText().toString().trim();
                city = cityEdit.getText().toString().trim();
                checkCode = codeEdit.getText().toString().trim();
                // The number is checked before the city, so when both are wrong only the phone
                // message appears. The code field is sent as typed, even if empty.
                if (mobile.length() == 11) {
                    if (!TextUtils.isEmpty(city)) {
                        //登陆
                        login();
                    } else {
                        ToastUtil.showMessage(this, "请选择所在城市");
                    }

                } else {
                    ToastUtil.showMessage(this, "请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * Builds a body with fields A to D: the number, the current time, an id, and a signature
     * derived from all three. It then posts the body and toasts the outcome.
     */
    private void sendCode() {

        //网络请求
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("A", mobile);
            long currentTimeMillis = CodeUtils.getCurrentTimeMillis();
            String id = CodeUtils.getid();
            // The signature is md5 over two concatenated md5 results: md5(id plus the fixed
            // string), then md5(mobile plus the time). B and C carry the same time and id that
            // went into D.
            String md5 = CodeUtils.md5(CodeUtils.md5(id + "SALT_PLACEHOLDER") + CodeUtils.md5(mobile + currentTimeMillis));
            jsonObject.put("B", currentTimeMillis);
            jsonObject.put("C", id);
            jsonObject.put("D", md5);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("sendCode",e.toString());
        }
        Log.e("sendCode",jsonObject.toString());
        // The response is parsed as SendCodeBean, and every outcome is shown as a toast on this
        // activity.
        HttpFactory.createOK().postNotHeaderJson("https://api.example/big-data/vc", jsonObject, new NetWorkCallBack<SendCodeBean>() {
            @Override
            public void onSuccess(SendCodeBean sendCodeBean) {
                if (sendCodeBean.getCode().equals("00000")) {
                    ToastUtil.showMessage(RegisterActivity.this, "发送成功");
                } else {
                    ToastUtil.showMessage(RegisterActivity.this, sendCodeBean.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showMessage(RegisterActivity.this, msg);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showMessage(RegisterActivity.this, msg);
            }
        });


    }

    /**
     * Sends mobile, city and checkCode as plain JSON fields, with no time, id or signature.
     */
    private void login() {
        //网络请求
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("city", city);
            jsonObject.put("checkCode", checkCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpFactory.createOK().postNotHeaderJson("https://api.example/big-data/appLogin", jsonObject, new NetWorkCallBack<SendCodeBean>() {
            @Override
            public void onSuccess(SendCodeBean sendCodeBean) {
                if (sendCodeBean.getCode().equals("00000")) {
                    ToastUtil.showMessage(RegisterActivity.this, "登陆成功");
                    //将登陆的存放本地
                    SharedPreferences sp = SP_Utils.getSp(RegisterActivity.this, "login");
                    // apply() writes to disk in the background, but the in-memory value is already
                    // true when MainActivity starts.
                    sp.edit().putBoolean("isLogin",true).apply();
                    IntentUtil.showIntent(RegisterActivity.this,MainActivity.class);
                    finish();

                } else {
                    ToastUtil.showMessage(RegisterActivity.this, sendCodeBean.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showMessage(RegisterActivity.this, msg);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showMessage(RegisterActivity.this, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 matches the request made from the city click, and 200 matches CitySelectActivity's
        // result code. A cancelled picker sets no result, so the field keeps its old text.
        if (requestCode == 100 && resultCode == 200) {
            String selectCity = data.getStringExtra("selectCity");
            cityEdit.setText(selectCity);
        }

    }
}
