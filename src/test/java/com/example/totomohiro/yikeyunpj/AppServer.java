/*
 * A JUnit rule that starts a MockWebServer before each test and points yikeyun.server at its root,
 * so HttpFactory sends every request there. After the test it clears the property first and then
 * shuts the server down.
 */
package com.example.totomohiro.yikeyunpj;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.mockwebserver.MockWebServer;

/**
 * A local server that the app's yikeyun.server setting points at while a test runs.
 */
public class AppServer extends ExternalResource {

    final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws IOException {
        server.start();
        System.setProperty("yikeyun.server", server.url("/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty("yikeyun.server");
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
