/*
 * Exercises DecoderPrivate's licence token handling and engine plumbing under Robolectric. It
 * covers setToken rejections, the stored token applied by setApplicationContext, and the engine
 * class that connectEngineListener picks for each interface. It also covers engine start, pause
 * and stop rules, disconnect, codeword routing, confidence rules and token download completion.
 * Two recording listeners are registered, so each notification is checked for both. Token
 * preferences are cleared before and after each test. Engines connected through connect are
 * disconnected and de-authorised in tearDown, because engines and the DecoderPrivate singleton are
 * shared across tests.
 */
package com.alreza;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alreza.TokenEventParams.State;
import com.alreza.analyticsengine.IAnalyticsEngine;
import com.alreza.analyticsengine.IAnalyticsEngineListener;
import com.alreza.analyticsengine.internal.AnalyticsEngine;
import com.alreza.eventengine.EventEngineEvent;
import com.alreza.eventengine.IEventEngine;
import com.alreza.eventengine.IEventEngineListener;
import com.alreza.eventengine.internal.EventEngine;
import com.alreza.heartbeatengine.BeatAtTimeParams;
import com.alreza.heartbeatengine.HeartbeatError;
import com.alreza.heartbeatengine.IHeartbeatEngine;
import com.alreza.heartbeatengine.IHeartbeatEngineListener;
import com.alreza.heartbeatengine.internal.HeartbeatEngine;
import com.alreza.pluginengine.IPluginEngine;
import com.alreza.pluginengine.internal.PluginEngine;
import com.alreza.triggerengine.ITriggerEngine;
import com.alreza.triggerengine.internal.TriggerEngine;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Licence token check, engine connection, codeword routing, confidence changes, token download completion. */
@RunWith(RobolectricTestRunner.class)
public class TokenAndEngineTest {
    /**
     * Implements the decoder listener and every engine listener interface used here, so one object
     * can connect to any engine type; it records failures, confidence changes and processor events
     * in order.
     */
    static class L implements DecoderListener, IAnalyticsEngineListener, IEventEngineListener, IHeartbeatEngineListener {
        final List<String> failures = new ArrayList<>();
        final List<DecoderConfidence> confidences = new ArrayList<>();
        final List<IProcessorEventParams> events = new ArrayList<>();
        public void onDecoderFailed(String error, Date date) { failures.add(error); }
        public void onDecoderConfidenceChanged(DecoderConfidence c) { confidences.add(c); }
        public void onDecoderStartedListening() {}
        public void onDecoderIdle() {}
        public void onProcessorEvent(String sender, IProcessorEventParams p) { events.add(p); }
        public void onProcessorStatusChanged(String sender, IProcessorStatusParams p) {}
        public void onLevelMeasured(short level) {}
        public void onAudioSupport(int rate) {}
        public void onEventEngineEvent(EventEngineEvent e) {}
        public void onHBEngineDidBeatAtTime(BeatAtTimeParams p) {}
        public void onHBEngineDidFailWithError(HeartbeatError e) {}
    }

    static final String UNLICENSED = "The token does not allow the required engine";
    final L l = new L(), l2 = new L();
    /**
     * Engines returned by connect, undone in tearDown.
     */
    final List<IEngine> connected = new ArrayList<>();
    Application app;
    DecoderPrivate d;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(INTERNET, ACCESS_NETWORK_STATE);
        d = DecoderPrivate.getInstance();
        d.setApplicationContext(app);
        clearTokenPrefs();
        d.registerListener(l);
        d.registerListener(l2);
    }

    @After
    public void tearDown() {
        for (IEngine e : connected) {
            d.disconnectFromEngine(l, e);
            d.disconnectFromEngine(l2, e);
            ((Engine) e).authorise(false);
        }
        d.unRegisterListener(l);
        d.unRegisterListener(l2);
        clearTokenPrefs();
    }

    static SharedPreferences prefs() { return DecoderPrivate.decoderPreferences; }

    static void clearTokenPrefs() {
        prefs().edit().remove(DecoderPrivate.DECODER_TOKEN).remove(DecoderPrivate.DECODER_TOKEN_TS).commit();
    }

    /** Well-formed, but its signature is random bytes of the key's length. */
    static String wronglySigned() {
        byte[] sig = new byte[384];
        new Random(4).nextBytes(sig);
        Base64.Encoder b64 = Base64.getEncoder();
        return "{\"licence\":\"" + b64.encodeToString("{\"id\":\"t4\"}".getBytes())
                + "\",\"signature\":\"" + b64.encodeToString(sig) + "\"}";
    }

    /**
     * Only non-null engines are recorded; connectEngineListener returns null when there is no
     * token.
     */
    IEngine connect(IEngineListener listener, Class<? extends IEngine> type) {
        IEngine e = d.connectEngineListener(listener, type);
        if (e != null) connected.add(e);
        return e;
    }

    /**
     * Engines keep listeners as weak references, so membership is checked by identity on each
     * referent.
     */
    static boolean holds(IEngine e, IEngineListener listener) {
        for (WeakReference<IEngineListener> r : ((Engine) e).listeners) if (r.get() == listener) return true;
        return false;
    }

    /**
     * A codeword with the given confidence, signature scheme and engine reference; every other
     * field is zero or fixed.
     */
    void deliver(DecoderConfidence sync, int sigScheme, String engineRef) {
        short z = 0;
        d.onProcessorEvent("AudioDecoder", new CodewordEventParamsNative(sync, z, z, z, z, 0, 0, z, z, z, z, z,
                604220000L, 0, sigScheme, 0L, engineRef, 0, 20160));
    }

    /**
     * Sets a private DecoderPrivate field by reflection, to force states that the public methods
     * don't reach.
     */
    static void setPrivate(Object target, String field, Object value) throws Exception {
        Field f = DecoderPrivate.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void setTokenRejectsEmptyUnparsableAndWronglySignedTokens() {
        // Each rejection returns false and reports its own message, in order, to both listeners.
        assertFalse(d.setToken(""));
        assertFalse(d.setToken("not json"));
        assertFalse(d.setToken(wronglySigned()));
        List<String> expected = Arrays.asList("The Token is empty", "The Token could not be parsed",
                "The Token could not be verified");
        assertEquals(expected, l.failures);
        assertEquals(expected, l2.failures);
        // A stored token created no later than the supplied one does not replace it.
        prefs().edit().putString(DecoderPrivate.DECODER_TOKEN, wronglySigned()).commit();
        l.failures.clear();
        assertFalse(d.setToken(""));
        assertEquals(Arrays.asList("The Token is empty"), l.failures);
    }

    @Test
    public void setApplicationContextAppliesTheStoredToken() {
        prefs().edit().putString(DecoderPrivate.DECODER_TOKEN, wronglySigned()).commit();
        d.setApplicationContext(app);
        // A stored token whose signature fails leaves the current token in the FailedVerification
        // state and reports it once.
        assertEquals(State.FailedVerification, d.currentToken().tokenState);
        assertEquals(Arrays.asList("The Token could not be verified"), l.failures);
    }

    @Test
    public void connectEngineListenerMakesEveryMappedEngineUnauthorised() throws Exception {
        Object[][] map = { { IEventEngine.class, EventEngine.class, "EVENT" },
                { IHeartbeatEngine.class, HeartbeatEngine.class, "HEARTBEAT" },
                { IAnalyticsEngine.class, AnalyticsEngine.class, "ANALYTICS" },
                { ITriggerEngine.class, TriggerEngine.class, "TRIGGER" },
                { IPluginEngine.class, PluginEngine.class, "PLUGIN" } };
        DecoderToken before = d.currentToken();
        // With no token at all, connecting returns null and reports the unlicensed message. The
        // finally block restores the token so later steps and tests are not affected.
        setPrivate(d, "decoderToken", null);
        try {
            assertNull(d.connectEngineListener(l, ITriggerEngine.class));
        } finally {
            setPrivate(d, "decoderToken", before);
        }
        assertEquals(Arrays.asList(UNLICENSED), l.failures);
        d.setToken("not json");
        l.failures.clear();
        for (Object[] m : map) {
            @SuppressWarnings("unchecked")
            Class<? extends IEngine> type = (Class<? extends IEngine>) m[0];
            Engine.getEngineOfType(type, d.currentToken()).authorise(true); // the connect must withdraw it
            IEngine e = connect(l, type);
            assertSame(m[1], e.getClass());
            assertEquals(m[2], e.getName());
            assertFalse(((Engine) e).isAuthorised());
            assertTrue(holds(e, l));
        }
        // Each of the five connects reports the unlicensed message once.
        assertEquals(Collections.nCopies(5, UNLICENSED), l.failures);
    }

    @Test
    public void engineLifecycleAndDisconnect() {
        d.setToken("not json");
        IEngine e = connect(l, ITriggerEngine.class);
        d.disconnectFromEngine(null, e); // no listener left from elsewhere
        assertFalse(holds(e, l));
        connect(l, ITriggerEngine.class);
        connect(l2, ITriggerEngine.class);
        // Pause does nothing before start. A second start keeps the engine paused, and stop clears
        // both running and paused.
        e.pause();
        assertFalse(e.isPaused());
        e.start();
        e.pause();
        e.start();
        assertTrue(e.isRunning() && e.isPaused());
        e.stop();
        assertFalse(e.isRunning() || e.isPaused());
        e.start();
        // The engine keeps running while any listener remains and stops when the last one is
        // removed.
        d.disconnectFromEngine(l, e);
        assertTrue(e.isRunning());
        d.disconnectFromEngine(l2, e);
        assertFalse(e.isRunning());
        connect(l, ITriggerEngine.class);
        connect(l2, ITriggerEngine.class);
        e.start();
        // A null listener removes every listener at once and stops the engine.
        d.disconnectFromEngine(null, e);
        assertFalse(e.isRunning());
        assertTrue(((Engine) e).listeners.isEmpty());
    }

    @Test
    public void codewordsReachOnlyTheAuthorisedEngineTheyName() {
        d.setToken("not json");
        Engine analytics = (Engine) connect(l, IAnalyticsEngine.class);
        Engine trigger = (Engine) connect(l2, ITriggerEngine.class);
        analytics.authorise(true);
        trigger.authorise(true);
        deliver(DecoderConfidence.Low, 1, "ANALYTICS");
        assertEquals(1, l.events.size());
        assertEquals("ANALYTICS", ((CodewordEventParams) l.events.get(0)).mEngineRef);
        deliver(DecoderConfidence.Low, 1, "TRIGGER");
        assertEquals(1, l.events.size());
        analytics.authorise(false);
        deliver(DecoderConfidence.Low, 1, "ANALYTICS");
        assertEquals(1, l.events.size());
    }

    @Test
    public void confidenceChangesFollowTheSchemeRules() throws Exception {
        // Reflection fixes a known start of Invalid on scheme 0, whatever earlier tests left
        // behind.
        setPrivate(d, "currentConfidence", DecoderConfidence.Invalid);
        setPrivate(d, "lastScheme", 0);
        DecoderConfidence I = DecoderConfidence.Invalid, Lo = DecoderConfidence.Low,
                M = DecoderConfidence.Medium, H = DecoderConfidence.High;
        deliver(H, -1, "NONE");  // negative scheme: never
        deliver(M, 2, "NONE");   // first change, on any scheme
        deliver(Lo, 2, "NONE");  // same scheme: drop
        deliver(Lo, 2, "NONE");  // no change
        deliver(I, 2, "NONE");   // Invalid: never
        deliver(H, 3, "NONE");   // another scheme: rise
        deliver(Lo, 4, "NONE");  // another scheme: drop ignored, confidence and scheme kept
        deliver(M, 4, "NONE");   // still a drop from High on another scheme
        deliver(Lo, 3, "NONE");  // same scheme as the last change: drop
        // Of the nine codewords, only these four changes reach the listener.
        assertEquals(Arrays.asList(M, Lo, H, Lo), l.confidences);
    }

    @Test
    public void tokenDownloadCompletion() {
        d.setToken("not json");
        l.failures.clear();
        // Neither an unparsable nor a wrongly signed body is stored, and no failure is reported.
        // Idling the main looper runs any work the call posted there before the checks.
        d.requestComplete("http://127.0.0.1/token", new HashMap<String, Object>(), 200, "OK", "not json".getBytes());
        d.requestComplete("http://127.0.0.1/token", new HashMap<String, Object>(), 200, "OK", wronglySigned().getBytes());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().contains(DecoderPrivate.DECODER_TOKEN));
        assertFalse(prefs().contains(DecoderPrivate.DECODER_TOKEN_TS));
        assertTrue(l.failures.isEmpty());
        long before = System.currentTimeMillis() / 1000;
        // A 204 reply with no body stores only the timestamp, in seconds, bounded here by the
        // readings taken before and after.
        d.requestComplete("http://127.0.0.1/token", new HashMap<String, Object>(), 204, "No Content", null);
        shadowOf(Looper.getMainLooper()).idle();
        long ts = prefs().getLong(DecoderPrivate.DECODER_TOKEN_TS, 0);
        assertTrue(ts >= before && ts <= System.currentTimeMillis() / 1000);
    }
}
