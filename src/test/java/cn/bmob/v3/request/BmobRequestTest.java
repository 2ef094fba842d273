/*
 * Drives the Bmob SDK's BmobJsonRequest and DownloadFileTask against HTTP servers the test runs:
 * the server AppTest starts, and for one test a local HttpServer that echoes request bodies. send
 * builds one Volley queue lazily, and its HurlStack rewrites the SECRET URL to the local server's
 * port. send then blocks through waitFor until the success or error listener fills a one-slot
 * array. download records each listener callback as a string, so a test compares the whole
 * sequence at once. stopQueue tears down the queue and the local server after every test.
 */
package cn.bmob.v3.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DownloadFileListener;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.rallelor.xjdhs.AppTest;
import com.rallelor.xjdhs.app.MyApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Bmob SDK's own request classes, called as their API offers. */
public class BmobRequestTest extends AppTest {
    /**
     * send's URL rewriter maps exactly this string to the local HttpServer, and BmobJsonRequest
     * gives this URL IMMEDIATE priority where another URL gets NORMAL.
     */
    private static final String SECRET = "http://open.service.example/8/secret";

    /**
     * Robolectric's application, shared by the requests and by getPriority checks.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Created on the first send of a test and reused by its later sends; null until then.
     */
    private RequestQueue queue;
    /**
     * Set only by secretRequestNeedsResponseIdOf16; the URL rewriter reads its port, so it must be
     * started before any request to SECRET.
     */
    private HttpServer secret;

    @After
    public void stopQueue() {
        // JUnit 4 runs this before AppTest's stopServer; stop(0) closes the local server without
        // waiting for open exchanges.
        if (queue != null) queue.stop();
        if (secret != null) secret.stop(0);
    }

    /** Sends one request through a Volley queue; its URL, if the secret one, goes to the local handler. */
    private Object send(int method, String url, String body) {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(u -> u.equals(SECRET)
                    ? "http://127.0.0.1:" + secret.getAddress().getPort() + "/8/secret" : u)));
            queue.start();
        }
        HttpRequestData data = new HttpRequestData();
        data.method = method;
        data.url = url;
        data.body = body;
        // Each request carries application id app1, which the local handler records to show the
        // header was sent.
        data.headers = Collections.singletonMap("X-Bmob-Application-Id", "app1");
        // Either listener writes the parsed reply or the VolleyError into the same slot; Volley
        // delivers on the main looper, which waitFor keeps running until the slot is filled.
        Object[] out = {null};
        BmobJsonRequest request = new BmobJsonRequest(context, data, r -> out[0] = r, e -> out[0] = e);
        queue.add(request);
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /**
     * Checks for a Volley ParseError whose cause has the given type; a null message skips the
     * message check. The reply is printed in the failure text, so an unexpected success shows its
     * content.
     */
    private static void assertParseError(Object reply, Class<?> cause, String message) {
        assertTrue(String.valueOf(reply), reply instanceof ParseError);
        Throwable t = ((VolleyError) reply).getCause();
        assertTrue(String.valueOf(t), cause.isInstance(t));
        if (message != null) assertEquals(message, t.getMessage());
    }

    @Test
    public void jsonRequestDeliversParsedReplyOrParseError() throws Exception {
        // A success reaches the listener as a JSONObject, so the cast holds; an error would arrive
        // as a VolleyError and fail the cast.
        JSONObject places = (JSONObject) send(Request.Method.POST,
                MyApplication.SERVER + "/place/v2/suggestion", "query=科技园&region=深圳市");
        assertEquals("科技园", places.getJSONArray("result").getJSONObject(0).getString("name"));
        // a body that is no JSON
        assertParseError(send(Request.Method.GET, MyApplication.SERVER
                + "/cooperation/shifuhelp/servlet.jspx?action=%23loginDealer&phone=1&password=x", null),
                JSONException.class, null);
    }

    /**
     * For SECRET the reply must carry a Response-Id header of at least 16 characters before its
     * body is accepted: none fails, 15 characters fail, 16 pass.
     */
    @Test
    public void secretRequestNeedsResponseIdOf16() throws Exception {
        // A one-element array, so the handler lambda sees the values the test sets between
        // requests.
        String[] responseId = {null};
        // Filled on the server's thread before each reply is sent, and read only after the last
        // reply has been delivered.
        List<String> appIds = new ArrayList<>();
        // Port 0 takes any free port; a backlog of 0 means the system default.
        secret = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler echoes the request body with status 200, adding Response-Id only once the
        // test has set one.
        secret.createContext("/", ex -> {
            appIds.add(ex.getRequestHeaders().getFirst("X-Bmob-Application-Id"));
            byte[] body = ex.getRequestBody().readAllBytes();
            if (responseId[0] != null) ex.getResponseHeaders().add("Response-Id", responseId[0]);
            // Sending the exact length first makes a fixed-length response, and close ends the
            // exchange.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        secret.start();
        // Without the header, the SDK's BmobException becomes the ParseError's cause with this
        // exact message.
        assertParseError(send(Request.Method.POST, SECRET, "{\"a\":1}"), BmobException.class,
                "responseHeaders does not containts response-id.");
        // 15 characters are rejected while the 16 below pass, so the required length is at least
        // 16.
        responseId[0] = "0123456789abcde";
        assertParseError(send(Request.Method.POST, SECRET, "{\"a\":1}"), BmobException.class,
                "the length of responseId must be greater than 16.");
        responseId[0] = "0123456789abcdef";
        // With a valid id the echoed JSON comes back parsed, so a reads 1.
        assertEquals(1, ((JSONObject) send(Request.Method.POST, SECRET, "{\"a\":1}")).getInt("a"));
        // A valid id does not rescue a body that is no JSON: the cause is then a JSONException.
        assertParseError(send(Request.Method.POST, SECRET, "not json"), JSONException.class, null);
        // All four requests reached the handler with the header, rejected ones included, so the
        // Response-Id checks happen on the reply after it arrives.
        assertEquals(Collections.nCopies(4, "app1"), appIds);
        // The listeners can be null here because these requests are never queued; only the URL is
        // set.
        HttpRequestData data = new HttpRequestData();
        data.url = SECRET;
        assertEquals(Request.Priority.IMMEDIATE, new BmobJsonRequest(context, data, null, null).getPriority());
        data.url = MyApplication.SERVER + "/place/v2/suggestion";
        assertEquals(Request.Priority.NORMAL, new BmobJsonRequest(context, data, null, null).getPriority());
    }

    /** Runs one download to its end; the listener's calls in order. */
    private static List<String> download(String url, File target) {
        // Each callback appends one entry, with progress carrying its percent and total.
        List<String> calls = new ArrayList<>();
        // execute starts the task, and waitFor then drives the main looper until internalFinish
        // has been recorded.
        new DownloadFileTask(RuntimeEnvironment.getApplication(), url, target, new DownloadFileListener() {
            @Override
            public void internalStart() {
                calls.add("start");
            }

            @Override
            public void onProgress(Integer percent, long total) {
                calls.add("progress " + percent + " " + total);
            }

            @Override
            public void onSuccess(String savedPath) {
                calls.add("success " + savedPath);
            }

            @Override
            public void onFailure(int code, String msg) {
                calls.add("failure " + code);
            }

            @Override
            public void internalFinish() {
                calls.add("finish");
            }
        }).execute();
        waitFor(() -> calls.contains("finish"));
        return calls;
    }

    @Test
    public void downloadSavesServedFileOr9015() throws Exception {
        File target = new File(context.getCacheDir(), "bmob/down/bank.png");
        List<String> calls = download(MyApplication.SERVER + "/images/bank/bank_icbc.png", target);
        // A complete download reports a single progress call at 100 percent with the saved file's
        // length as its total, then success with the absolute path.
        assertEquals(List.of("start", "progress 100 " + target.length(), "success " + target.getAbsolutePath(), "finish"),
                calls);
        byte[] png = Files.readAllBytes(target.toPath());
        // The file starts with the PNG signature, so it holds the served image and not an error
        // body.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        // a request that fails: an HTTP error, then no server at all; the old file is gone
        assertEquals(List.of("start", "failure 9015", "finish"), download(MyApplication.SERVER + "/bmob/files/99/x.png", target));
        assertFalse(target.exists());
        // With AppTest's server stopped, the next download cannot connect at all.
        server.stop();
        // Both failures report the same code 9015, so the code alone does not tell an HTTP error
        // from an unreachable server.
        assertEquals(List.of("start", "failure 9015", "finish"), download(MyApplication.SERVER + "/bmob/files/0/x.png", target));
    }
}
