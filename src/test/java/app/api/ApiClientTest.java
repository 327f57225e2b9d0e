package app.api;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrevan.ml.AppLoader;
import com.fenrevan.ml.model.Login;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The REST path as AppLoader builds it, sent by "faceml.server" to a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private final Map<String, String> seen = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
            seen.put(ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("Content-Type") + "\n" + body);
            byte[] out = "{\"Status\":\"success\",\"Message\":\"hi\",\"Username\":\"u1\"}".getBytes(ISO_8859_1);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.setProperty("faceml.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        AppLoader.apiComponent = null;
        AppLoader.database = null;
    }

    private static void await(AtomicReference<Object> result) throws InterruptedException {
        for (int n = 0; n < 400 && result.get() == null; n++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static AtomicReference<Object> login() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicBoolean onMain = new AtomicBoolean();
        HashMap<String, String> body = new HashMap<>();
        body.put("user_name", "u1");
        g.a.l.b record = x -> {
            onMain.set(Looper.myLooper() == Looper.getMainLooper());
            result.set(x);
        };
        // Success and error both land in result, from the main thread.
        AppLoader.apiComponent.createRetrofit().b(ApiService.class).login(body)
                .e(g.a.n.a.b).a(g.a.i.a.a.a()).b(record, record);
        await(result);
        assertTrue("handler ran on the main thread", onMain.get());
        return result;
    }

    @Test
    public void jsonCallReturnsModelOnMainThread() throws Exception {
        Object result = login().get();
        assertTrue("got " + result, result instanceof Login);
        assertEquals("u1", ((Login) result).Username);
        String request = seen.get("/api/login");
        assertTrue(request, request.startsWith("application/json") && request.contains("\"user_name\":\"u1\""));
    }

    @Test
    public void unreachableServerReachesErrorHandler() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("faceml.server", "http://127.0.0.1:" + socket.getLocalPort());
        assertTrue(login().get() instanceof IOException);
    }
}
