package com.example.totomohiro.yikeyunpj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.totomohiro.yikeyunpj.bean.SendCodeBean;
import com.example.totomohiro.yikeyunpj.net.HttpFactory;
import com.example.totomohiro.yikeyunpj.net.callback.NetWorkCallBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HttpFactoryTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
        System.clearProperty("yikeyun.server");
    }

    @Test
    public void statusAndUnparsableRepliesReachTheirCallbacks() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("<html>"));
        System.setProperty("yikeyun.server", server.url("/").toString());
        final List<String> results = new ArrayList<>();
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
        assertTrue(server.takeRequest().getHeader("Content-Type").startsWith("application/json"));
    }
}
