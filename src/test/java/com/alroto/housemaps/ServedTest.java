package com.alroto.housemaps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Serves a folder (stubs/server unless a test picks another) on 127.0.0.1 and points the app at
 * it through housemaps.server, as the README's run does.
 */
public abstract class ServedTest {
    protected Path root = Paths.get("stubs/server");
    protected String server;
    private HttpServer httpServer;

    @Before
    public void serve() throws Exception {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpServer.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        httpServer.start();
        server = "http://127.0.0.1:" + httpServer.getAddress().getPort();
        System.setProperty("housemaps.server", server);
    }

    @After
    public void stop() {
        httpServer.stop(0);
    }

    /** Runs the main looper, where Volley and the ad stand-in answer, until done holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
