/*
 * Robolectric tests of the NetworkManager singleton against local HTTP servers. They cover
 * per-type request queues, multipart uploads, token asks passed on to DecoderPrivate, back-off
 * after failures and the retry alarm. Handler messages and completions are collected through the
 * main looper, and the server time is read inside the completion callback because it is null
 * afterwards. Holding the manager's lock delays completions, which lets a test inspect or change
 * the queues before a running request reports. setUp clears leftover back-off and starts a fresh
 * server on a free port; tearDown cancels every queue and stops the servers.
 */
package com.alreza.net;

import static com.alreza.net.NetworkManager.HTTP_REQUEST_FAILED;
import static com.alreza.net.NetworkManager.LOG_UPLOAD_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.alreza.DecoderPrivate;
import com.alreza.net.NetworkManager.RequestType;
import com.alreza.stubs.ServerStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One completion as the listener saw it, including the server time read during the callback.
     */
    record Done(String url, Object name, int code, String msg, byte[] data, String serverTime) {}

    private final NetworkManager nm = NetworkManager.Instance;
    private final List<Integer> msgs = new CopyOnWriteArrayList<>();
    private final List<Done> done = new CopyOnWriteArrayList<>();
    /**
     * params.get("name") tells requests apart; params() puts in only that key.
     */
    private final NetworkManagerListener rec = (url, params, code, msg, data) ->
            done.add(new Done(url, params.get("name"), code, msg, data, nm.serverTimeAtMostRecentRequestComplete()));
    private Application app;
    private ServerStandIn server;
    private HttpServer bare;

    @Before public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        nm.setApplicationContext(app);
        nm.setMessageHandler(new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message m) { msgs.add(m.what); }
        });
        nm.retryNow(); // clears a network backoff left by another test; the queues are empty
        server = ServerStandIn.start(0, tmp.getRoot());
    }

    @After public void tearDown() {
        nm.cancelAll();
        server.stop();
        if (bare != null) bare.stop(0);
    }

    /**
     * Polls up to 1000 times at 5 ms, about 5 s, idling the main looper on each pass, then checks
     * once more and fails with "timed out".
     */
    private static void await(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 1000 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", c.getAsBoolean());
    }

    private static HashMap<String, Object> params(String name) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("name", name);
        return p;
    }

    @Test public void requestPostsFieldsAndFileAndHandsBackTheAnswer() throws Exception {
        // A connected active network is set before the request; with it, the upload carries
        // is_nettype=1.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Bytes 0 and 255 check that the file is sent unchanged as binary.
        byte[] bytes = {1, 2, 3, 0, (byte) 255};
        File zip = tmp.newFile("a.zip");
        Files.write(zip.toPath(), bytes);
        HashMap<String, Object> p = params("v1");
        // Both keys start empty: the timestamp is filled with the upload time, while the
        // time-change field, with getTimeChangeFileOffset returning null, is left out.
        p.put(AsyncRequest.UPLOAD_TIMESTAMP_KEY, "");
        p.put(AsyncRequest.UPLOAD_TIMECHANGE_KEY, "");
        p.put("uploadzip", new UploadFile() {
            public File getFile() { return zip; }
            public String getTimeChangeFileOffset() { return null; }
            public String getFilename() { return "log.zip"; }
            public String getContentType() { return "application/zip"; }
            public int compareTo(UploadFile o) { return 0; }
        });
        nm.setServerURLAndTimeout(server.url(), 24);
        nm.request(RequestType.UploadRequest, p, rec);
        await(() -> done.size() == 1);

        Done d = done.get(0);
        // The upload type posts to the server URL plus /upload. The server stores it as upload-1,
        // keeping the fields and the file under its own name.
        assertEquals(server.url() + "/upload", d.url());
        assertEquals(200, d.code());
        assertTrue(new String(d.data()), new String(d.data()).startsWith("stored upload-1: ")
                && new String(d.data()).contains("file log.zip (5 bytes)"));
        assertNotNull(d.serverTime());
        // Outside a completion callback the server time reads null.
        assertNull(nm.serverTimeAtMostRecentRequestComplete());
        File dir = new File(tmp.getRoot(), "upload-1");
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "log.zip").toPath()));
        List<String> fields = Files.readAllLines(new File(dir, "fields.txt").toPath());
        assertTrue(fields.toString(), fields.contains("name=v1") && fields.contains("is_nettype=1"));
        assertTrue(fields.stream().anyMatch(f -> f.matches("is_upload_ts=\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
        assertFalse(fields.stream().anyMatch(f -> f.startsWith(AsyncRequest.UPLOAD_TIMECHANGE_KEY)));
        assertTrue(msgs.contains(LOG_UPLOAD_STATE));
        // A completed request leaves its queue, so none remain.
        assertEquals(0, nm.totalRequests());

        assertTrue(zip.delete()); // an unreadable file fails the request, which waits at its queue head
        nm.request(RequestType.UploadRequest, p, rec);
        await(() -> msgs.contains(HTTP_REQUEST_FAILED));
        assertEquals(1, done.size());
        // The failed upload stays queued without a completion, so rec is not called a second time.
        assertEquals(1, nm.requests(RequestType.UploadRequest));
    }

    @Test public void refusedTokenReachesDecoderPrivateAsNoContentAndItStoresTheAskTime() throws Exception {
        DecoderPrivate dp = DecoderPrivate.getInstance();
        dp.setApplicationContext(app);
        dp.setToken("not a licence"); // invalid: no server, no ttl, so no refresh of its own
        // Removing the stored ask time lets the await below wait for a fresh one.
        DecoderPrivate.decoderPreferences.edit().remove(DecoderPrivate.DECODER_TOKEN_TS).commit();
        nm.setServerURLAndTimeout(null, -1); // as before an app sets them
        // t0 is in seconds, and the stored ask time must be at least this.
        long t0 = new Date().getTime() / 1000;
        // Forwards each completion to both the recorder and DecoderPrivate, which stores the ask
        // time.
        NetworkManagerListener both = (u, p, c, m, d) -> { rec.requestComplete(u, p, c, m, d); dp.requestComplete(u, p, c, m, d); };
        synchronized (nm) { // holds the completion back until the second ask is made
            nm.requestToken(server.url(), "0123abcd", "uuid-1", both);
            nm.requestToken(server.url(), "0123abcd", "uuid-2", both);
            // The second ask, made while the first is pending, adds no request, and only one
            // completion arrives below.
            assertEquals(1, nm.requests(RequestType.TokenRequest));
        }
        await(() -> DecoderPrivate.decoderPreferences.getLong(DecoderPrivate.DECODER_TOKEN_TS, 0) >= t0);

        assertEquals(1, done.size());
        Done d = done.get(0);
        assertEquals(204, d.code());
        assertNull(d.data());
        Uri u = Uri.parse(d.url());
        assertEquals(server.url() + "/app/" + app.getPackageName() + "/token", d.url().substring(0, d.url().indexOf('?')));
        // The device id is sent upper-cased, so uuid-1 becomes UUID-1, and only the first ask's id
        // is used.
        assertEquals("UUID-1", u.getQueryParameter("deviceId"));
        assertEquals("0123abcd", u.getQueryParameter("md5"));
        assertEquals(Locale.getDefault().toString(), u.getQueryParameter("locale"));
        assertTrue(u.getQueryParameter("dateTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertNotNull(u.getQueryParameter("is_nettype"));
        // with no alert timeout set, the answer sets no alert alarm that is already due
        ShadowAlarmManager.ScheduledAlarm alert = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertTrue(alert == null || alert.triggerAtTime > SystemClock.elapsedRealtime());
    }

    @Test public void okWithoutServerHeaderIsUnavailableAndBacksOffAsAServerError() throws Exception {
        bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers 200 with no body and no headers of its own.
        bare.createContext("/", ex -> { ex.getRequestBody().readAllBytes(); ex.sendResponseHeaders(200, -1); ex.close(); });
        bare.start();
        String url = "http://127.0.0.1:" + bare.getAddress().getPort();
        // A token ask to it is reported as 204 with the missing-header message.
        nm.requestToken(url, "m", "u", rec); // a failed token ask comes back as 204 with its message
        await(() -> done.size() == 1);
        assertEquals(204, done.get(0).code());
        assertEquals(AsyncRequest.IS_HEADER_MISSING_MSG, done.get(0).msg());

        nm.setServerURLAndTimeout(url, 24);
        // The same answer to a queued request counts as a server failure: the request stays
        // queued, nothing completes, and communication resumes only after the server back-off.
        nm.request(RequestType.ConfigRequest, params("c"), rec);
        await(() -> msgs.contains(HTTP_REQUEST_FAILED));
        long wait = nm.serverCommsResumeTimestamp() - System.currentTimeMillis();
        assertTrue("" + wait, wait > 9 * 60_000 && wait <= 120 * 60_000); // server backoff, not network
        assertEquals(1, nm.requests(RequestType.ConfigRequest));
        assertEquals(1, done.size());
    }

    /**
     * Runs against a refused port: the first upload starts, fails and waits at its queue head,
     * while the others wait behind the lock. uploadRequests counts the upload and debug queues, 2
     * + 1 = 3, and totalRequests adds the config request for 4.
     */
    @Test public void failedRequestWaitsAtItsQueueHeadAndQueuesResumeInTypeOrder() throws Exception {
        int port = server.port();
        server.stop(); // connections are refused until it is back
        nm.setServerURLAndTimeout("http://127.0.0.1:" + port, 24);
        synchronized (nm) { // the upload starts at once; its completion waits for the lock
            nm.request(RequestType.UploadRequest, params("u"), rec);
            nm.request(RequestType.UploadRequest, params("u2"), rec);
            nm.request(RequestType.DebugRequest, params("d"), rec);
            nm.request(RequestType.ConfigRequest, params("c"), rec);
            assertEquals(4, nm.totalRequests());
            assertEquals(3, nm.uploadRequests());
        }
        await(() -> msgs.contains(HTTP_REQUEST_FAILED));
        AsyncRequest head = RequestType.UploadRequest.queue.get(0);
        // The head is an AsyncRequest thread in state NEW carrying the first request's params.
        assertEquals(Thread.State.NEW, head.getState());
        assertEquals("u", head.requestParams.get("name"));
        ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long now = SystemClock.elapsedRealtime();
        ShadowAlarmManager.ScheduledAlarm alarm = am.peekNextScheduledAlarm();
        // The first failure schedules the retry alarm 30 s ahead, and the second failure below
        // doubles this to 60 s.
        assertEquals(now + 30_000, alarm.triggerAtTime);

        // Cancelling the debug queue drops its request, so the total falls to 3 and the
        // upload-type count to 2.
        nm.cancelQueue(RequestType.DebugRequest);
        assertEquals(3, nm.totalRequests());
        assertEquals(2, nm.uploadRequests());
        assertEquals(0, nm.requests(RequestType.DebugRequest));

        am.fireAlarm(alarm); // the retry alarm restarts the queues; the server is still down
        await(() -> Collections.frequency(msgs, HTTP_REQUEST_FAILED) == 2);
        assertEquals(now + 60_000, am.peekNextScheduledAlarm().triggerAtTime);

        // stop cancels the retry alarm but keeps the three queued requests.
        nm.stop();
        assertNull(am.peekNextScheduledAlarm());
        assertEquals(3, nm.totalRequests());
        server = ServerStandIn.start(port, tmp.getRoot());
        nm.retryNow();
        await(() -> done.size() == 3);
        // retryNow runs the config queue first and then the uploads in their order; the cancelled
        // debug request never completes.
        assertEquals(List.of("c", "u", "u2"), done.stream().map(Done::name).toList());
        assertEquals("http://127.0.0.1:" + port + "/config", done.get(0).url());
        assertEquals(200, done.get(1).code());
        assertEquals(0, nm.totalRequests());

        synchronized (nm) { // the config request starts at once and is cancelled while it runs
            nm.request(RequestType.ConfigRequest, params("c2"), rec);
            nm.request(RequestType.UploadRequest, params("u3"), rec);
            nm.cancelQueue(RequestType.ConfigRequest);
        }
        await(() -> done.stream().anyMatch(x -> "u3".equals(x.name())));
        // u3 still completes after the config queue is cancelled, and nothing stays queued.
        assertEquals(0, nm.totalRequests());
    }
}
