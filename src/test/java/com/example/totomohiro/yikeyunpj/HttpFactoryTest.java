/*
 * Checks that HttpFactory sends a 500 status to onError, an unparsable body to onFail, and a JSON
 * content type with the request. Two replies are queued and two requests are sent one at a time,
 * each waiting for its callback, so the order in results follows the order of the replies.
 */
package com.example.totomohiro.yikeyunpj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.totomohiro.yikeyunpj.bean.SendCodeBean;
import com.example.totomohiro.yikeyunpj.net.HttpFactory;
import com.example.totomohiro.yikeyunpj.net.callback.NetWorkCallBack;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class HttpFactoryTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void statusAndUnparsableRepliesReachTheirCallbacks() throws Exception {
        app.server.enqueue(new MockResponse().setResponseCode(500));
        // Not JSON, so Gson fails and the reply counts as a failure, not an error.
        app.server.enqueue(new MockResponse().setBody("<html>"));
        final List<String> results = new ArrayList<>();
        // Must be an anonymous class, so that HttpFactory can read SendCodeBean from its generic
        // interface.
        NetWorkCallBack<SendCodeBean> callBack = new NetWorkCallBack<SendCodeBean>() {
            @Override
            public void onSuccess(SendCodeBean bean) {
                results.add("success");
            }

            @Override
            public void onFail(String s) {
                results.add("fail");
            }

            @Override
            public void onError(int code, String message) {
                results.add("error " + code);
            }
        };
        HttpFactory.createOK().postNotHeaderJson("https://api.example/big-data/vc", new JSONObject(), callBack);
        Wait.until(() -> results.size() == 1);
        HttpFactory.createOK().postNotHeaderJson("https://api.example/big-data/vc", new JSONObject(), callBack);
        Wait.until(() -> results.size() == 2);
        assertEquals("[error 500, fail]", results.toString());
        // takeRequest returns the first recorded request, the one answered with 500.
        assertTrue(app.server.takeRequest().getHeader("Content-Type").startsWith("application/json"));
    }
}
