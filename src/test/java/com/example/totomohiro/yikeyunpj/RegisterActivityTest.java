/*
 * Exercises the registration screen: sending the SMS code, logging in with it, the input checks
 * that stop a click before any request, and the round trip through the city picker. Each test gets
 * a fresh RegisterActivity and a local server from AppServer. Replies are queued before a click,
 * Wait idles the main looper until the expected toast shows, and takeRequest then reads what the
 * app sent.
 */
package com.example.totomohiro.yikeyunpj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.totomohiro.yikeyunpj.ui.city.CitySelectActivity;
import com.example.totomohiro.yikeyunpj.ui.register.RegisterActivity;
import com.example.totomohiro.yikeyunpj.utils.CodeUtils;
import com.example.totomohiro.yikeyunpj.utils.SP_Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final AppServer app = new AppServer();
    private RegisterActivity register;

    @Before
    public void start() {
        register = Robolectric.setupActivity(RegisterActivity.class);
    }

    private void type(int id, String text) {
        ((TextView) register.findViewById(id)).setText(text);
    }

    private void clickAndWaitFor(int id, String toast) throws Exception {
        Wait.clickForToast(register.findViewById(id), toast);
    }

    @Test
    public void smsCodeSendsTheSignedNumber() throws Exception {
        app.server.enqueue(new MockResponse().setBody("{\"code\":\"00000\",\"msg\":\"ok\"}"));
        // The spaces around the number test that it is trimmed before the check and before it goes
        // into the request.
        type(R.id.mobileEdit, " 13800000000 ");
        clickAndWaitFor(R.id.getCodeBtn, "发送成功");

        RecordedRequest request = app.server.takeRequest();
        // Only the path survives from the app's URL, because yikeyun.server replaced its scheme,
        // host and port.
        assertEquals("/big-data/vc", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("13800000000", body.getString("A"));
        // D must equal md5(md5(C + salt) + md5(number + B)). C and B are read from the body
        // itself, so the test holds whatever values the app chose for them.
        String inner = CodeUtils.md5(CodeUtils.md5(body.getString("C") + "SALT_PLACEHOLDER") + CodeUtils.md5("13800000000" + body.getLong("B")));
        assertEquals(inner, body.getString("D"));
    }

    @Test
    public void loginWithTheCodeStoresItAndOpensMain() throws Exception {
        // The first reply rejects the code with 10002. Its msg becomes the toast, and the screen
        // must stay open without storing a login.
        app.server.enqueue(new MockResponse().setBody("{\"code\":\"10002\",\"msg\":\"验证码错误\"}"));
        app.server.enqueue(new MockResponse().setBody("{\"code\":\"00000\"}"));
        type(R.id.mobileEdit, "13800000000");
        type(R.id.cityEdit, "上海");
        type(R.id.codeEdit, "111111");
        clickAndWaitFor(R.id.loginBtn, "验证码错误");
        assertFalse(register.isFinishing());
        assertFalse(SP_Utils.getSp(register, "login").getBoolean("isLogin", false));

        type(R.id.codeEdit, "123456");
        clickAndWaitFor(R.id.loginBtn, "登陆成功");
        // Discards the rejected request so that the next one read is the successful login.
        app.server.takeRequest();
        JSONObject body = new JSONObject(app.server.takeRequest().getBody().readUtf8());
        assertEquals("13800000000", body.getString("mobile"));
        assertEquals("上海", body.getString("city"));
        assertEquals("123456", body.getString("checkCode"));
        assertTrue(SP_Utils.getSp(register, "login").getBoolean("isLogin", false));
        // The stored isLogin is the flag MainActivity checks at start, and MainActivity is the
        // screen started next.
        assertEquals(MainActivity.class.getName(), StartScreensTest.next(register));
        assertTrue(register.isFinishing());
    }

    @Test
    public void clicksStopBeforeSendingWithoutANumberOrACity() throws Exception {
        // Ten digits fail the number check on the code button.
        type(R.id.mobileEdit, "1380000000");
        clickAndWaitFor(R.id.getCodeBtn, "请输入正确的手机号");
        type(R.id.mobileEdit, "13800000000");
        // A valid number with an empty city stops the login at the city check.
        clickAndWaitFor(R.id.loginBtn, "请选择所在城市");
        // The delete button on this screen empties the number field.
        Wait.click(register.findViewById(R.id.deleteBtn));
        assertEquals("", ((EditText) register.findViewById(R.id.mobileEdit)).getText().toString());
        // A request count of 0 shows that none of these clicks reached the server.
        assertEquals(0, app.server.getRequestCount());
    }

    @Test
    public void pickedCityComesBackAndCancelLeavesIt() throws Exception {
        // Tapping the city field starts the picker for a result, with request code 100.
        Wait.click(register.findViewById(R.id.cityEdit));
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        // Built from the intent the register screen recorded, so the picker runs as the app would
        // start it.
        CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class, request.intent).setup().get();
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 is the located city, shown as its name and then its province in full-width
        // brackets.
        assertEquals("北京（北京）", cities.getAdapter().getItem(0));
        // Position 2 is the second hot city, since the located city comes first. Its name, 上海,
        // comes back with result code 200.
        cities.performItemClick(null, 2, 2);
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals(200, shadowOf(select).getResultCode());
        // Delivers the result to the register screen as the system would.
        shadowOf(register).receiveResult(request.intent, 200, picked);
        assertEquals("上海", ((TextView) register.findViewById(R.id.cityEdit)).getText().toString());

        // A second picker is cancelled. The cancel toast, RESULT_CANCELED and the unchanged 上海
        // show that cancelling keeps the earlier choice.
        select = Robolectric.buildActivity(CitySelectActivity.class, request.intent).setup().get();
        ShadowDialog.getLatestDialog().cancel();
        Wait.until(() -> "取消选择".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        shadowOf(register).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("上海", ((TextView) register.findViewById(R.id.cityEdit)).getText().toString());
    }
}
