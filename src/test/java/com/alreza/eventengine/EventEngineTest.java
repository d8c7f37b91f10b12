/*
 * Robolectric tests of the event engine's timing. Sequences of named events, with times in
 * seconds, are registered against a track codeword; hearing the track and then a sync codeword
 * anchors the clock from which the events fire. Codewords enter through
 * DecoderPrivate.onProcessorEvent with a detection time taken from the decoder's steady clock, and
 * the main looper is idled so posted work runs. Timed events arrive from another thread in real
 * time, so those tests sleep and poll, while timeouts and anchor expiry are driven by advancing
 * the looper clock. Every delivered event is kept in got and compared as the string built by
 * events().
 */
package com.alreza.eventengine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.alreza.AudioDecoder;
import com.alreza.CodewordEventParamsNative;
import com.alreza.DecoderConfidence;
import com.alreza.DecoderPrivate;
import com.alreza.Engine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventEngineTest {
    /**
     * TRACK and OTHER get sequences in the tests; NO_SEQUENCE is never registered.
     */
    private static final long TRACK = 1001, OTHER = 1002, NO_SEQUENCE = 1003, SYNC = 31744;
    // Codeword duration 50 ms: sync period 100 ms, so SYNC (first sync codeword, offset 0) is sync time 100 ms.
    private static final int DURATION = 50;
    /**
     * With a sync time of 100 ms, a at 0.25 s fires 250 - 100 = 150 ms after the anchor, and b at
     * 0.55 s fires 450 ms after it.
     */
    private static final String AB = "{\"events\":[{\"id\":\"a\",\"time\":0.25},{\"id\":\"b\",\"time\":0.55}]}";
    /**
     * One event 100 s in, beyond the reach of any test, so a track using it stays synchronised
     * without ending.
     */
    private static final String FAR = "{\"events\":[{\"id\":\"f\",\"time\":100}]}";

    private final List<EventEngineEvent> got = new ArrayList<>();
    private final IEventEngineListener listener = got::add;
    private IEventEngine engine;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        DecoderPrivate decoder = DecoderPrivate.getInstance();
        decoder.setApplicationContext(app);
        decoder.setToken("not a licence");
        // Connecting returns the engine typed by the requested interface. The casts to Engine
        // reach authorise and setEngineParameters, and start must run before any codeword is
        // heard.
        engine = (IEventEngine) decoder.connectEngineListener(listener, IEventEngine.class);
        // What a valid token would have done.
        ((Engine) engine).authorise(true);
        ((Engine) engine).setEngineParameters(new JSONObject());
        engine.start();
    }

    @After
    public void tearDown() {
        // Runs work still posted before disconnecting, stopping and deauthorising, so nothing
        // fires into the next test.
        shadowOf(getMainLooper()).idle();
        DecoderPrivate.getInstance().disconnectFromEngine(listener, engine);
        engine.stop();
        ((Engine) engine).authorise(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // lets a reverse sync anchor expire
    }

    /** A codeword as the decoder delivers it, heard agoMs before now. */
    private void hear(long codeword, long agoMs) {
        // The steady clock is in nanoseconds; dividing by 1_000_000 gives milliseconds, and
        // subtracting agoMs dates the detection in the past.
        long steadyMs = AudioDecoder.getInstance().getSteadyClockTimeNow() / 1_000_000 - agoMs;
        DecoderPrivate.getInstance().onProcessorEvent("AudioDecoder", new CodewordEventParamsNative(
                DecoderConfidence.Invalid, (short) 0, (short) 0, (short) 0, (short) 0, 0, 0, (short) 0,
                (short) 0, (short) 0, (short) 0, (short) 0, codeword, 0, 0, steadyMs, "EVENT", 0, DURATION));
        // Idling runs the engine's posted handling before the caller continues.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls for up to 2 s of real time, idling every 5 ms. It returns quietly on timeout, and the
     * assertion that follows shows what was missing.
     */
    private void waitForEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (got.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Lets real time pass and then runs posted work, so a later assertion also sees anything that
     * should not have fired.
     */
    private void settle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Joins simple class names with spaces and adds ":data" when an event has data, for example
     * "EventSync EventTimed:a".
     */
    private String events() {
        StringBuilder sb = new StringBuilder();
        for (EventEngineEvent e : got)
            sb.append(sb.length() > 0 ? " " : "").append(e.getClass().getSimpleName())
                    .append(e.getEventData() != null ? ":" + e.getEventData() : "");
        return sb.toString();
    }

    /**
     * The window is lopsided, from 10 ms early to 150 ms late, because scheduling and polling only
     * add delay.
     */
    private static void assertNear(long expectedMs, long actualMs) {
        assertTrue("expected about " + expectedMs + " ms, was " + actualMs,
                actualMs >= expectedMs - 10 && actualMs <= expectedMs + 150);
    }

    /**
     * JSON with an event that lacks a time fails as JSON, and unclosed XML fails as XML. An XML
     * document holding an empty id, a non-numeric time and a zero time fails as a whole, and text
     * that is neither format gives null.
     */
    @Test
    public void registerAnswersByFormat() {
        assertTrue(engine.registerEventSequence(TRACK, AB, 0) instanceof ResponseOK);
        assertTrue(engine.registerEventSequence(TRACK, "{\"events\":[{\"id\":\"a\"}]}", 0) instanceof ResponseJsonParseFail);
        assertTrue(engine.registerEventSequence(TRACK, "<events><event id=\"a\" time=\"1\"></events>", 0) instanceof ResponseXmlParseFail);
        assertTrue(engine.registerEventSequence(TRACK,
                "<events><event id=\"\" time=\"1\"/><event id=\"a\" time=\"x\"/><event id=\"b\" time=\"0\"/></events>", 0)
                instanceof ResponseXmlParseFail);
        assertNull(engine.registerEventSequence(TRACK, "events", 0));
    }

    @Test
    public void trackThenSyncCodewordFiresEventsFromTheAnchorThenEnds() throws Exception {
        // XML, out of order: the events are sorted by time.
        assertTrue(engine.registerEventSequence(TRACK,
                "<events><event id=\"b\" time=\"0.55\"/><event id=\"a\" time=\"0.25\"/></events>", 0) instanceof ResponseOK);
        // The track alone selects the sequence but fires nothing until a sync codeword anchors it.
        hear(TRACK, 0);
        assertEquals("", events());
        // The anchor is the real time at which the sync codeword, heard with no delay, is
        // delivered.
        long anchor = System.currentTimeMillis();
        hear(SYNC, 0);
        waitForEvents(4);
        // Events come in time order even though the XML lists b first.
        assertEquals("EventSync EventTimed:a EventTimed:b EventSequenceEnd", events());
        assertNear(150, got.get(1).getTime() - anchor);
        assertNear(450, got.get(2).getTime() - anchor);
    }

    @Test
    public void eventsWithinTheEarlyFiringMarginFireOnceEach() throws Exception {
        // 2 ms apart: each is due within the timing thread's 5 ms early-firing margin of the one before.
        StringBuilder json = new StringBuilder("{\"events\":[");
        // e0 is due at 0.250 s and e24 at 0.298 s. The run expects 27 events: the sync, the 25
        // timed ones and the end. The extra 50 ms settle would reveal any event fired twice.
        StringBuilder expected = new StringBuilder("EventSync");
        for (int i = 0; i < 25; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":\"e").append(i).append("\",\"time\":").append(0.25 + i * 0.002).append("}");
            expected.append(" EventTimed:e").append(i);
        }
        engine.registerEventSequence(TRACK, json.append("]}").toString(), 0);
        hear(TRACK, 0);
        hear(SYNC, 0);
        waitForEvents(27);
        settle(50);
        assertEquals(expected.append(" EventSequenceEnd").toString(), events());
    }

    @Test
    public void syncCodewordJustBeforeTheTrackSyncsFromItsOwnAnchor() throws Exception {
        // In the first case, a sync codeword 60 ms old has outlived its 55 ms anchor (1.1 × 50
        // ms), so the track codeword after it finds nothing to sync from.
        engine.registerEventSequence(TRACK, AB, 0);
        hear(SYNC, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60)); // the anchor lives 1.1 codeword durations
        hear(TRACK, 0);
        assertEquals("", events());

        // Stopping and starting resets the engine before the second case.
        engine.stop();
        engine.start();
        hear(SYNC, 140);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40)); // the next one comes before this anchor expires
        // The second sync codeword was detected 100 ms ago, so its anchor lies 100 ms before now
        // in real time.
        long anchor = System.currentTimeMillis() - 100;
        hear(SYNC, 100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30)); // past the first anchor's expiry only
        hear(TRACK, 0);
        // a must fire 150 ms after the second anchor, which shows the track synchronised from it
        // and not from the expired first one.
        waitForEvents(2);
        assertTrue(events(), events().startsWith("EventSync EventTimed:a"));
        assertNear(150, got.get(1).getTime() - anchor);
    }

    @Test
    public void codewordOfAnotherTrackInterrupts() {
        // FAR keeps both sequences running without ending, so only the codewords decide the trace.
        // The last sync codeword finds the engine idle and fires nothing.
        engine.registerEventSequence(TRACK, FAR, 0);
        engine.registerEventSequence(OTHER, FAR, 0);
        hear(TRACK, 0);
        hear(SYNC, 0);
        hear(OTHER, 0);       // has a sequence: it becomes the track and waits for a sync codeword
        hear(SYNC, 0);
        hear(NO_SEQUENCE, 0); // has none: back to idle
        hear(SYNC, 0);
        assertEquals("EventSync EventInterrupted EventSync EventInterrupted", events());
    }

    @Test
    public void noCodewordWithinTheTimeoutDesyncs() {
        // The last argument, 1, is the timeout here: silences of 900 ms keep the engine
        // synchronised, while 1100 ms without a codeword desyncs it.
        engine.registerEventSequence(TRACK, FAR, 1);
        hear(TRACK, 0);
        hear(SYNC, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        hear(TRACK, 0);       // the track's codeword keeps it synchronised
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        hear(SYNC, 0);        // and so does a sync codeword
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals("EventSync", events());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("EventSync EventDesync", events());
    }

    @Test
    public void pauseStopsTimingAndIgnoresCodewords() throws Exception {
        // After a fires, pause must hold back b and the sequence end, and must make the engine
        // ignore OTHER and the sync codeword.
        engine.registerEventSequence(TRACK, AB, 0);
        engine.registerEventSequence(OTHER, FAR, 0);
        hear(TRACK, 0);
        hear(SYNC, 0);
        waitForEvents(2);
        engine.pause();
        hear(OTHER, 0);       // would interrupt a synchronised track
        hear(SYNC, 0);
        settle(500);          // past b and the sequence end
        assertEquals("EventSync EventTimed:a", events());
    }

    @Test
    public void stopReturnsToIdle() throws Exception {
        engine.registerEventSequence(TRACK, AB, 0);
        hear(TRACK, 0);
        hear(SYNC, 0);
        waitForEvents(2);
        // stop cancels the pending b and the end. After start the engine is idle, so the track and
        // sync codewords synchronise again and a fires a second time, making four events counting
        // the first two.
        engine.stop();
        settle(500);
        assertEquals("EventSync EventTimed:a", events());
        engine.start();
        hear(TRACK, 0);       // from idle the track syncs afresh
        hear(SYNC, 0);
        waitForEvents(4);
        assertEquals("EventSync EventTimed:a EventSync EventTimed:a", events());
    }

    @Test
    public void forgetStopsTheRunningSequenceAndDropsIt() throws Exception {
        engine.registerEventSequence(TRACK, AB, 0);
        hear(TRACK, 0);
        hear(SYNC, 0);
        waitForEvents(2);
        // Forgetting stops b and the end. Since TRACK then has no sequence, hearing it with a sync
        // codeword fires nothing.
        engine.forgetEventSequence(TRACK);
        settle(500);
        hear(TRACK, 0);
        hear(SYNC, 0);
        assertEquals("EventSync EventTimed:a", events());
    }
}
