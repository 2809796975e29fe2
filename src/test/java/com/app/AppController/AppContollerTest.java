/*
 * Robolectric tests of AppContoller start-up and of RequestData calls through its Volley queue.
 * They run against a loopback HttpServer that starts before each test and stops after it. Each
 * callback appends [body, isError as text, tag] to answers, and tests wait with NewsScreen.until
 * for the expected count before asserting. The server answers /slow after half a second with
 * "late", /missing with a 404, and any other path with a UTF-8 Tamil word.
 */
package com.app.AppController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.android.volley.Cache;
import com.android.volley.toolbox.StringRequest;
import com.app.ConnectionRequest.RequestData;
import com.app.NewsScreen;
import com.app.RadioPlayer.RadioManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppContollerTest {

    /**
     * Robolectric builds the application named by the manifest, so this cast only holds when that
     * application is AppContoller.
     */
    private final AppContoller app = (AppContoller) RuntimeEnvironment.getApplication();
    private final List<String[]> answers = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks any free port; binding to loopback keeps the server off the network.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every path except /slow sends the Tamil text, the 404 included.
            byte[] body = (path.equals("/slow") ? "late" : "நன்றி").getBytes(StandardCharsets.UTF_8);
            if (path.equals("/slow")) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
            }
            // The Content-Type has no charset, so Volley's StringRequest decodes the body as
            // ISO-8859-1. The Tamil test depends on this.
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            // Passing the exact length sends the body with a fixed Content-Length.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Builds a RequestData whose callback stores the response, the error flag as "true" or
     * "false", and the tag it received.
     */
    private RequestData request(String tag, String url) {
        return new RequestData((response, isError, answerTag) ->
                answers.add(new String[]{response, String.valueOf(isError), answerTag}), tag, url);
    }

    @Test
    public void startUpStoresFirstRunAndHandsOutTheAppAndItsRadioManager() {
        // The default is true, so this only passes when start-up actually wrote first_run as
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("first_run", true));
        assertSame(app, AppContoller.getInstance());
        assertNotNull(AppContoller.getRadioManagerInstance());
        assertSame(RadioManager.with(app), AppContoller.getRadioManagerInstance());
    }

    @Test
    public void getNetworkDataReportsTheBodyOrTheError() throws Exception {
        request("OK", base + "/text").getNetworkData();
        // Waiting here makes sure answer 0 belongs to OK before the other two requests race.
        NewsScreen.until(() -> answers.size() == 1);
        assertEquals("false", answers.get(0)[1]);
        assertEquals("OK", answers.get(0)[2]);

        request("MISSING", base + "/missing").getNetworkData();
        // Binding and then closing a socket gives a port with nothing listening, so the request is
        // refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        request("REFUSED", "http://127.0.0.1:" + closedPort + "/").getNetworkData();
        // MISSING and REFUSED can arrive in either order, so each answer is checked as an error
        // and the two tags must differ.
        NewsScreen.until(() -> answers.size() == 3);
        for (String[] answer : answers.subList(1, 3)) {
            assertEquals("true", answer[1]);
            // The error text starts with a Volley exception class name; answer[0] is printed as
            // the message if the check fails.
            assertTrue(answer[0], answer[0].startsWith("com.android.volley."));
            assertTrue(answer[2].equals("MISSING") || answer[2].equals("REFUSED"));
        }
        assertFalse(answers.get(1)[2].equals(answers.get(2)[2]));
    }

    @Test
    public void getNetworkDataTamilRepairsAUtf8BodyReadAsLatin1() throws Exception {
        // The same body through the plain path serves as the comparison.
        request("PLAIN", base + "/text").getNetworkData();
        NewsScreen.until(() -> answers.size() == 1);
        request("TAMIL", base + "/text").getNetworkDataTamil();
        NewsScreen.until(() -> answers.size() == 2);

        // Read as ISO-8859-1 the plain body comes out garbled, while the Tamil path gives back the
        // original text.
        assertFalse("நன்றி".equals(answers.get(0)[0]));
        assertEquals("நன்றி", answers.get(1)[0]);
        assertEquals("TAMIL", answers.get(1)[2]);
    }

    @Test
    public void requestQueueClearsTheCacheForUpdatesTagsAndCancels() throws Exception {
        Cache cache = app.getRequestQueue().getCache();
        Cache.Entry entry = new Cache.Entry();
        entry.data = new byte[]{1};
        // Puts a marker entry in the real queue's cache to watch whether it gets cleared.
        cache.put("kept", entry);
        request("STATE_TUBE", base + "/text").getNetworkData();
        NewsScreen.until(() -> answers.size() == 1);
        // A STATE_TUBE request leaves the cache alone.
        assertNotNull(cache.get("kept"));
        request("CHECK_UPDATE", base + "/text").getNetworkData();
        // Checked right after the call, without waiting, so queuing a CHECK_UPDATE request must
        // clear the cache at once.
        assertNull(cache.get("kept"));

        StringRequest untagged = new StringRequest(base + "/text", response -> { }, error -> { });
        // An empty tag makes addToRequestQueue fall back to AppContoller.TAG.
        app.addToRequestQueue(untagged, "");
        assertEquals(AppContoller.TAG, untagged.getTag());

        RequestData slow = request("SLOW", base + "/slow");
        slow.getNetworkData();
        // Cancelled just after it is queued, well before the server's 500 ms reply.
        slow.cancelRequest("SLOW");
        // The untagged request has no-op listeners, so only STATE_TUBE and CHECK_UPDATE add
        // answers.
        NewsScreen.until(() -> answers.size() == 2);
        // Sleeping past the server's delay and polling once more gives a cancelled SLOW answer
        // time to show up. The count must still be 2.
        Thread.sleep(800);
        NewsScreen.until(() -> true);
        assertEquals(2, answers.size());
        assertEquals("CHECK_UPDATE", answers.get(1)[2]);
    }
}
