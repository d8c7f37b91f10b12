/*
 * Robolectric tests that drive the analytics engine through the DecoderPrivate singleton and check
 * what reaches its listener and the shared Logger. setUp works in a fixed order: it sets the
 * context and permissions, installs a Logger listener that copies messages into log, configures
 * the decoder, sets a token, and then connects the listener and authorises the engine. tearDown
 * undoes these steps. Each listener callback appends its argument to got. last and logged let the
 * tests find the newest event of a type or any message text.
 */
package com.alreza.analyticsengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import com.alreza.*;
import com.alreza.log.Logger;
import java.io.File;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEngineTest {
  /**
   * Synchronised because Logger messages may arrive from other threads; logged also locks it while
   * iterating.
   */
  private final List<String> log = Collections.synchronizedList(new ArrayList<>());
  /**
   * Every callback argument lands here in arrival order, with mixed types: events, statuses, Short
   * levels and Integer sample rates.
   */
  private final List<Object> got = new ArrayList<>();
  private final IAnalyticsEngineListener listener = new IAnalyticsEngineListener() {
    public void onProcessorEvent(String s, IProcessorEventParams p) { got.add(p); }
    public void onProcessorStatusChanged(String s, IProcessorStatusParams p) { got.add(p); }
    public void onLevelMeasured(short level) { got.add(level); }
    public void onAudioSupport(int rate) { got.add(rate); }
  };
  private Application app;
  private DecoderPrivate d;
  private IAnalyticsEngine engine;

  @Before public void setUp() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    Logger.getInstance().setLoggerListener((s, p) -> log.add(p.mMessage));
    d = DecoderPrivate.getInstance();
    d.setApplicationContext(app);
    Map<String, IConfigurationParameter> m = new LinkedHashMap<>();
    // Both NTP servers point at the loopback address, and the first has a 50 ms timeout; the empty
    // braces make anonymous subclasses of ConfigurationParameter.
    m.put("NTPServer", new ConfigurationParameter<String>("NTPServer", "127.0.0.1") {});
    m.put("NTPServer2", new ConfigurationParameter<String>("NTPServer2", "127.0.0.1") {});
    m.put("NTPServer1TimeOut", new ConfigurationParameter<Integer>("NTPServer1TimeOut", 50) {});
    d.configure(m);
    d.setToken("no licence");
    // The token is not a valid licence, so the engine is authorised by hand right after
    // connecting; an unauthorised engine gets no events, as unauthorisedEngineGetsNoEvents shows.
    engine = (IAnalyticsEngine) d.connectEngineListener(listener, IAnalyticsEngine.class);
    ((Engine) engine).authorise(true);
    AudioDecoder.getInstance().setToken("test-token");
  }

  @After public void tearDown() {
    // Only tests that started decoding leave it listening; the others skip stopDecoding.
    if (d.isListening()) d.stopDecoding();
    AudioDecoder.getInstance().setToken("");
    d.disconnectFromEngine(listener, engine);
    ((Engine) engine).authorise(false);
    // Undoes the fixFilePathAvailability(true) call made by preparedFilesAreNeglected.
    d.floatFilePathAvailability();
    Logger.getInstance().unSetLoggerListener(null);
  }

  /**
   * Walks got from newest to oldest and returns the first instance of the type, or null if there
   * is none; with got = [44100, (short) 7], last(Integer.class) gives 44100.
   */
  private <T> T last(Class<T> type) {
    for (int i = got.size() - 1; i >= 0; i--) if (type.isInstance(got.get(i))) return type.cast(got.get(i));
    return null;
  }

  /**
   * Substring match against every captured message, so "sample rate 44100 Hz" matches any line
   * that contains it.
   */
  private boolean logged(String text) {
    synchronized (log) { for (String l : log) if (l.contains(text)) return true; }
    return false;
  }

  /**
   * A key missing from mParamsObjects makes getValue run on null and throw.
   */
  private static Object value(DictionaryEventParams p, String key) {
    return ((EventParamsObject<?>) p.mParamsObjects.get(key)).getValue();
  }

  /**
   * Unboxing the Integer from last throws if startDecoding reported no sample rate, and the
   * summary's sampleRate must equal that same rate.
   */
  @Test public void listenerGetsDecoderSupportLevelsStatusesAndEvents() {
    d.startDecoding();
    int rate = last(Integer.class);
    assertTrue(logged("sample rate " + rate + " Hz"));
    d.onLevelMeasured((short) 7);
    assertEquals(Short.valueOf((short) 7), last(Short.class));
    d.stopDecoding();
    // Stopping produces the dictionary summary and an idle status, both checked below.
    DictionaryEventParams summary = last(DictionaryEventParams.class);
    assertEquals(Boolean.FALSE, value(summary, "record"));
    assertEquals(rate, value(summary, "sampleRate"));
    assertTrue(value(summary, "secondsListened") instanceof Double);
    assertTrue(value(summary, "startTime") instanceof Long);
    assertEquals("AudioDecoder", value(summary, "decoder"));
    assertEquals(System.currentTimeMillis(), summary.getTimeStamp(), 1000);
    // A summary dictionary has no native counterpart here, so CreateNative returns null.
    assertNull(ProcessorEventParamsFactory.CreateNative(summary));
    assertEquals("AudioDecoder is idle", last(AudioProcessorIdleStatusParams.class).GetDescription());

    stringVector strings = new stringVector();
    strings.add("a");
    strings.add("b");
    d.onProcessorStatusChanged("AudioDecoder", new GenericStatusParamsNative(strings));
    assertEquals(Arrays.asList("a", "b"), last(GenericStatusParams.class).mStatusStrings);
    // Each status string is followed by a newline, so the two strings give "a\nb\n".
    assertEquals("a\nb\n", last(GenericStatusParams.class).GetDescription());
    d.onProcessorEvent("AudioDecoder", new TokenEventParamsNative("sent", (short) 1));
    TokenEventParams token = last(TokenEventParams.class);
    // The outer token fields come from the decoder's current token, while the wrapped native
    // params keep the id "sent" given here.
    assertEquals(d.currentToken().tokenId, token.mTokenId);
    assertEquals(d.currentToken().tokenState.asInt(), token.mTokenState);
    assertEquals("sent", token.mInnerParams.mTokenId);
    d.onProcessorEvent("AudioDecoder", new GenericProcessorEventParamsNative("generic"));
    assertEquals("generic", last(GenericProcessorEventParams.class).GetParamsDescription());
    d.onProcessorEvent("AudioDecoder", new RadiusTEventParamsNative(5, 1, 2, 3, (char) 1, (char) 0, 4, 6, 7, 8, 9));
    // The last constructor argument, 9, comes back as mNCodewords.
    assertEquals(9, last(RadiusTEventParams.class).mNCodewords);
  }

  /**
   * With authorisation withdrawn, an event passed to the decoder reaches no callback at all.
   */
  @Test public void unauthorisedEngineGetsNoEvents() {
    ((Engine) engine).authorise(false);
    d.onProcessorEvent("AudioDecoder", new GenericProcessorEventParamsNative("generic"));
    assertTrue(got.isEmpty());
  }

  @Test public void preparedFilesAreNeglected() throws Exception {
    // prepareData reports the two empty files in the app's files directory in this order.
    // neglectData then deletes both and logs each deletion with its caller name.
    d.fixFilePathAvailability(true);
    File a = new File(app.getFilesDir(), "a.dat"), b = new File(app.getFilesDir(), "b.dat");
    assertTrue(a.createNewFile() && b.createNewFile());
    engine.prepareData();
    FilePreparedEventParams prepared = last(FilePreparedEventParams.class);
    assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), prepared.mPathToPreparedFiles);
    engine.neglectData("test", prepared);
    assertFalse(a.exists() || b.exists());
    assertTrue(logged("neglectData from test: deleted " + a.getAbsolutePath()));
  }

  @Test public void engineCallsReachDecoder() {
    // Each call is logged with its arguments, and doubles appear with six decimals, so 1.5 becomes
    // 1.500000.
    engine.setDeviceId(42);
    engine.updateGSMInfo(new GSMInfo("234", "net", 11, 12));
    engine.updateGPSInfo(new GPSInfo(1.5, -2.25));
    assertTrue(logged("setDeviceId: 42"));
    assertTrue(logged("updateGSMInfo: countryCode 234, network net, LAC 11, CId 12"));
    assertTrue(logged("updateGPSInfo: longitude 1.500000, latitude -2.250000"));
    assertFalse(engine.allowsComplianceEngine());
  }
}
