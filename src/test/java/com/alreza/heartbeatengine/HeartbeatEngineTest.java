/*
 * Robolectric tests of heartbeat timing. A channel codeword plus a cycle codeword give a first
 * beat at once, and beats then recur every codeword duration until a timeout, a conflicting
 * codeword or stop resets the engine. Codewords carry a detection time in the past taken from the
 * decoder's steady clock. idle advances the main looper's clock, so scheduled beats and timeouts
 * run without real waiting. Every beat and error is kept in order for the assertions.
 */
package com.alreza.heartbeatengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.alreza.AudioDecoder;
import com.alreza.CodewordEventParamsNative;
import com.alreza.DecoderConfidence;
import com.alreza.DecoderPrivate;
import com.alreza.Engine;
import com.alreza.heartbeatengine.IHeartbeatEngineListener.HeartbeatCycle;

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

/**
 * Heartbeat engine behind the licence check: the test authorises the engine and gives it the
 * token's parameters itself. Codewords reach it through DecoderPrivate as the decoder sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatEngineTest {

    /**
     * 20160 ms per codeword; the beat counts below follow from it.
     */
    private static final int D = 20160; // codeword duration, ms
    private static final long CHANNEL = 7; // outside every cycle range
    /**
     * The cycle codewords the tests use: DAILY is treated as the first codeword of the daily
     * cycle, and MONTHLY lies beyond the weekly licence set in setUp.
     */
    private static final long DAILY = 604220000;
    private static final long WEEKLY = 604159000;
    private static final long MONTHLY = 603895000;

    private final List<BeatAtTimeParams> beats = new ArrayList<>();
    private final List<HeartbeatError> errors = new ArrayList<>();
    private final IHeartbeatEngineListener listener = new IHeartbeatEngineListener() {
        @Override public void onHBEngineDidBeatAtTime(BeatAtTimeParams p) { beats.add(p); }
        @Override public void onHBEngineDidFailWithError(HeartbeatError e) { errors.add(e); }
    };
    private DecoderPrivate decoder;
    private IHeartbeatEngine engine;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        decoder = DecoderPrivate.getInstance();
        decoder.setApplicationContext(app);
        decoder.setToken("not a licence");
        // The weekly cycle passed as the engine parameter is what makes a monthly codeword count
        // as unknown in cycleBeyondLicenceCountsAsUnknownAndLosesSync.
        engine = (IHeartbeatEngine) decoder.connectEngineListener(listener, IHeartbeatEngine.class);
        ((Engine) engine).authorise(true);
        ((Engine) engine).setEngineParameters(new JSONObject().put("cycle", "Weekly"));
    }

    @After
    public void tearDown() {
        decoder.disconnectFromEngine(listener, engine);
        ((Engine) engine).authorise(false);
    }

    /** Delivers a codeword as the decoder would, detected agoMillis before now. */
    private void codeword(long msg, long agoMillis) {
        // Converts steady-clock nanoseconds to milliseconds; subtracting agoMillis dates the
        // detection in the past.
        long now = AudioDecoder.getInstance().getSteadyClockTimeNow() / 1_000_000;
        decoder.onProcessorEvent("AudioDecoder", new CodewordEventParamsNative(DecoderConfidence.High,
                (short) 0, (short) 0, (short) 0, (short) 0, 0, 0, (short) 0, (short) 0, (short) 0,
                (short) 0, (short) 0, msg, 0, 0, now - agoMillis, "HEARTBEAT", 0, D));
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Requires exactly one error: an ErrorDesync carrying this message.
     */
    private void assertDesync(String message) {
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof ErrorDesync);
        assertEquals(message, errors.get(0).getMessage());
    }

    /**
     * Both codewords were detected 2 s ago, so the first beat lands D + 2000 = 22160 ms into the
     * cycle, read as 0 minutes 22 seconds. A second beat then comes within D + 300 ms and a third
     * one D later.
     */
    @Test
    public void channelAndCycleCodewordBeatAtOnceAndEveryCodewordDuration() {
        codeword(CHANNEL, 2000);
        codeword(DAILY, 2000);
        assertEquals(1, beats.size());
        BeatAtTimeParams b = beats.get(0);
        // First daily codeword: one codeword duration into the cycle, plus the 2 s since it came.
        assertTrue(b.mTimestamp >= D + 2000 && b.mTimestamp < D + 3000);
        assertEquals(0, b.mMinutes);
        assertEquals(22, b.mSeconds);
        assertEquals(HeartbeatCycle.ISHeartbeatCycleDaily, b.mCycle);
        assertEquals(CHANNEL, b.mChannelNumber);

        idle(D + 300);
        assertEquals(2, beats.size());
        idle(D);
        assertEquals(3, beats.size());
        assertEquals(HeartbeatCycle.ISHeartbeatCycleDaily, beats.get(2).mCycle);
        assertEquals(CHANNEL, beats.get(2).mChannelNumber);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void cycleBeyondLicenceCountsAsUnknownAndLosesSync() {
        // While unsynchronised, a monthly codeword under a weekly licence is ignored: 30 s pass
        // with neither a beat nor an error.
        codeword(CHANNEL, 0);
        codeword(MONTHLY, 0); // beyond the weekly licence
        idle(30000);
        assertTrue(beats.isEmpty());
        assertTrue(errors.isEmpty());

        codeword(WEEKLY, 0); // the licensed cycle itself
        assertEquals(1, beats.size());
        assertEquals(HeartbeatCycle.ISHeartbeatCycleWeekly, beats.get(0).mCycle);

        // Once synchronised, the same out-of-licence codeword is a conflict and desyncs at once;
        // the 120 s idle shows that no beat or timeout remains.
        codeword(MONTHLY, 0);
        assertDesync("Synchronisation unexpectedly lost");
        idle(120000); // reset: no beat or timeout left behind
        assertEquals(1, beats.size());
        assertEquals(1, errors.size());
    }

    @Test
    public void channelChangeOnlyOneCodewordAfterTheCycleCodeword() {
        // The channel codeword came D ago and the cycle codeword D - 100 ms ago. A new channel
        // heard now is therefore about one codeword duration later and is accepted, so the second
        // beat carries channel 8.
        codeword(CHANNEL, D);
        codeword(DAILY, D - 100);
        codeword(8, 0); // expected: about one codeword duration after the cycle codeword
        assertTrue(errors.isEmpty());
        assertEquals(2, beats.size());
        assertEquals(8, beats.get(1).mChannelNumber);

        // DAILY + 1 gives the third beat, and channel 9 heard at the same moment is too soon, so
        // it desyncs.
        codeword(DAILY + 1, 0);
        codeword(9, 0); // right after the cycle codeword
        assertDesync("Unexpected channel change detected");
        idle(120000);
        assertEquals(3, beats.size());
        assertEquals(1, errors.size());
    }

    @Test
    public void timeoutWithNoCodewordDesyncsAndSetTimeoutSecsIsBounded() {
        assertThrows(IllegalArgumentException.class, () -> engine.setTimeoutSecs(44));
        assertThrows(IllegalArgumentException.class, () -> engine.setTimeoutSecs(106));
        codeword(CHANNEL, 0);
        codeword(DAILY, 0);
        engine.setTimeoutSecs(105); // re-arms the running timeout
        idle(104000);
        assertTrue(errors.isEmpty());
        assertEquals(6, beats.size());
        idle(2000);
        assertDesync("Synchronisation timeout due to missed codewords");
        idle(60000);
        assertEquals(6, beats.size());
    }

    @Test
    public void timeoutNearCycleEndFreewheelsOnTheClockUntilTheCycleEnds() throws Exception {
        ((Engine) engine).setEngineParameters(new JSONObject().put("cycle", "Monthly"));
        // With a monthly cycle and a 45 s timeout, 64 s of idling gives the first beat plus 3 more
        // (64000 / 20160 = 3.17); mDays reads 30 at this cycle position.
        engine.setTimeoutSecs(45);
        codeword(CHANNEL, 0);
        codeword(MONTHLY + 66428, 0); // 132857 codeword durations: 2.88 s before a 31-day month ends
        assertEquals(30, beats.get(0).mDays);
        idle(64000); // the timeout came at 45 s; the engine freewheels, checking every codeword duration
        assertTrue(errors.isEmpty());
        assertEquals(4, beats.size());
        // Beats keep to the real clock, which has barely moved: they do not run ahead.
        long ahead = beats.get(3).mTimestamp - beats.get(0).mTimestamp;
        assertTrue("" + ahead, ahead >= 0 && ahead < 1000);
        // Real time has to pass here, because idling advances only the looper clock while the
        // beats keep to the real clock.
        Thread.sleep(3000); // the month ends
        idle(2 * D);
        assertDesync("Synchronisation timeout due to missed codewords");
    }

    @Test
    public void stopResetsToCold() {
        // stop leaves no scheduled beat or timeout and forgets the channel, so the daily codeword
        // alone gives nothing. A channel codeword heard after it is enough for a beat, so the
        // order of the two does not matter.
        codeword(CHANNEL, 0);
        codeword(DAILY, 0);
        assertEquals(1, beats.size());
        engine.stop();
        idle(120000);
        assertEquals(1, beats.size());
        assertTrue(errors.isEmpty());

        codeword(DAILY, 0); // the channel is forgotten too
        assertEquals(1, beats.size());
        codeword(CHANNEL, 0);
        assertEquals(2, beats.size());
    }
}
