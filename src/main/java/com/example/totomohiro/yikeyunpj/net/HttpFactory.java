/*
 * Posts JSON bodies through one shared OkHttpClient and reports each outcome on the main thread.
 * createOK lazily builds the single instance. postNotHeaderJson takes the target type from the
 * callback's generic interface, rewrites the URL's server through serverUrl and enqueues the call.
 * Whatever OkHttp thread answers, a non-2xx status goes to onError, a network, read or parse
 * failure goes to onFail, and a parsed bean goes to onSuccess, each posted through the main-looper
 * Handler.
 */
package com.example.totomohiro.yikeyunpj.net;

import android.os.Handler;
import android.os.Looper;

import com.example.totomohiro.yikeyunpj.net.callback.NetWorkCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求: posts JSON with OkHttp and hands the Gson-parsed reply back on the main thread.
 * The system property yikeyun.server (for example http://127.0.0.1:8080) sends every request to
 * that address with the URL's own path.
 */
public class HttpFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper when the class loads, so every callback runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static HttpFactory httpFactory;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * synchronized so that two threads calling it first at the same time cannot build two clients.
     */
    public static synchronized HttpFactory createOK() {
        if (httpFactory == null) {
            httpFactory = new HttpFactory();
        }
        return httpFactory;
    }

    /**
     * The reply is parsed into the type argument of the callback's own NetWorkCallBack interface.
     */
    public <T> void postNotHeaderJson(String url, JSONObject json, final NetWorkCallBack<T> callBack) {
        // Uses the first generic interface of the callback's class. The anonymous
        // NetWorkCallBack<SendCodeBean> in HttpFactoryTest, for example, yields SendCodeBean. A
        // class whose first interface is not parameterized makes this cast throw before any
        // request is sent.
        final Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        Request request = new Request.Builder()
                .url(serverUrl(url))
                .post(RequestBody.create(JSON, json.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // try-with-resources closes the body on every path, including the early error
                // return and a thrown parse error.
                try (ResponseBody body = response.body()) {
                    // A status such as 500 becomes onError(500, message), and the body is never
                    // read.
                    if (!response.isSuccessful()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(response.code(), response.message());
                            }
                        });
                        return;
                    }
                    // Malformed text such as "<html>" makes Gson throw JsonSyntaxException, a
                    // JsonParseException subclass that the catch below handles.
                    final T bean = gson.fromJson(body.string(), type);
                    // Gson returns null rather than throwing for an empty body. Turning that into
                    // a parse error sends it to onFail instead of passing a null bean to
                    // onSuccess.
                    if (bean == null) {
                        throw new JsonParseException("empty reply");
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(bean);
                        }
                    });
                } catch (IOException | JsonParseException e) {
                    // Read and parse errors reuse the network-failure path, so the caller sees
                    // each of them as onFail carrying the message.
                    onFailure(call, new IOException(e.getMessage(), e));
                }
            }
        });
    }

    private static HttpUrl serverUrl(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, here on the caller's
        // thread and before anything is enqueued.
        HttpUrl httpUrl = HttpUrl.get(url);
        // The property is read on every request, so a test can set or clear it between calls.
        String server = System.getProperty("yikeyun.server");
        if (server == null) {
            return httpUrl;
        }
        HttpUrl base = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
