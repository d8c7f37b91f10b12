/*
 * Exercises the DecoderPrivate singleton under Robolectric in several areas. It covers the choice
 * of file path from external storage state, media broadcasts and pinning, and the creation and
 * reuse of identity values in shared preferences. It also covers listener calls for start, idle
 * and failure, and delivery that skips removed or collected listeners. setUp grants network
 * permissions, collects AudioDecoder log messages and points NTP at the loopback host with a 50 ms
 * timeout. tearDown resets decoding, listeners and path pinning, because the singleton's state
 * outlives each test.
 */
package com.alreza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import com.alreza.log.Logger;
import java.io.File;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecoderPrivateTest {
  /**
   * Records each callback as a short word in call order, so tests can compare whole sequences.
   */
  static class Rec implements DecoderListener {
    final List<String> calls = new ArrayList<>();
    public void onDecoderFailed(String code, Date d) { calls.add("failed " + code); }
    public void onDecoderConfidenceChanged(DecoderConfidence c) { calls.add("confidence"); }
    public void onDecoderStartedListening() { calls.add("listening"); }
    public void onDecoderIdle() { calls.add("idle"); }
  }
  /**
   * Adds the device id provider interface: registering it logs setDeviceId: 0, while a plain
   * listener logs -1.
   */
  static class IdRec extends Rec implements IDeviceIdProviderDecoderListener {}

  Application app = RuntimeEnvironment.getApplication();
  DecoderPrivate d = DecoderPrivate.getInstance();
  List<String> nativeLog = Collections.synchronizedList(new ArrayList<>());
  Rec a = new Rec(), b = new Rec();

  @Before public void setUp() {
    shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
    // Keeps only messages whose sender is AudioDecoder, which is where the identity and device id
    // lines come from.
    Logger.getInstance().setLoggerListener((s, p) -> { if (s.equals("AudioDecoder")) nativeLog.add(p.mMessage); });
    Map<String, IConfigurationParameter> m = new LinkedHashMap<>();
    m.put("NTPServer", new ConfigurationParameter<String>("NTPServer", "127.0.0.1") {});
    m.put("NTPServer2", new ConfigurationParameter<String>("NTPServer2", "127.0.0.1") {});
    m.put("NTPServer1TimeOut", new ConfigurationParameter<Integer>("NTPServer1TimeOut", 50) {});
    d.configure(m);
  }

  @After public void tearDown() {
    d.startDecoding(); // leaves a failed decoder idle again
    d.stopDecoding();
    d.unRegisterListener(a);
    d.unRegisterListener(b);
    // Undoes any fixFilePathAvailability call, so the next test sees the path that follows storage
    // state again.
    d.floatFilePathAvailability();
    Logger.getInstance().unSetLoggerListener(null);
  }

  /**
   * Idling the main looper delivers the broadcast to its receiver before the caller's next
   * assertion.
   */
  void media(String action) {
    app.sendBroadcast(new Intent(action, Uri.fromFile(new File("/mnt/sdcard"))));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void setupChoosesPathAndMediaBroadcastsFlipIt() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    d.setApplicationContext(app);
    String ext = app.getExternalFilesDir(null).getAbsolutePath(), in = app.getFilesDir().getAbsolutePath();
    assertEquals(ext, d.getFinalFilePath());
    assertEquals(ext + "/p", d.getFilePathForPlugin("p"));
    media(Intent.ACTION_MEDIA_UNMOUNTED);
    assertEquals("<none>", d.getFinalFilePath());
    assertEquals("", d.getFilePathForPlugin("p"));
    media(Intent.ACTION_MEDIA_MOUNTED);
    assertEquals(ext, d.getFinalFilePath());
    d.fixFilePathAvailability(true);
    assertEquals(in + "/p", d.getFilePathForPlugin("p"));
    d.fixFilePathAvailability(false);
    assertEquals("", d.getFilePathForPlugin("p"));
    d.floatFilePathAvailability();
    assertEquals(ext + "/p", d.getFilePathForPlugin("p"));
  }

  @Test public void unmountedOrMissingExternalStorage() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    d.setApplicationContext(app);
    assertEquals("<none>", d.getFinalFilePath());
    d.setApplicationContext(new ContextWrapper(app) {
      @Override public File getExternalFilesDir(String type) { return null; }
    });
    assertEquals(app.getFilesDir().getAbsolutePath(), d.getFinalFilePath());
    assertEquals(app.getFilesDir().getAbsolutePath() + "/p", d.getFilePathForPlugin("p"));
  }

  /**
   * The udid must be 1 to 16 lower-case hex digits, and UUID.fromString throws if the stored token
   * UUID is malformed.
   */
  @Test public void identitiesCreatedOnceAndReadBack() {
    d.setApplicationContext(app);
    SharedPreferences prefs = app.getSharedPreferences("DECODER_PREFS", Context.MODE_PRIVATE);
    String udid = prefs.getString(DecoderPrivate.PLUGIN_IDENTITY_UDID, null);
    String uuid = prefs.getString(DecoderPrivate.DECODER_TOKEN_UUID, null);
    assertTrue(udid, udid.matches("[0-9a-f]{1,16}"));
    UUID.fromString(uuid);
    assertTrue(nativeLog.contains("setIdentity: app " + app.getPackageName() + ", udid " + udid));
    // Replacing the stored udid and applying the context again shows that the stored value is
    // reused rather than regenerated, while the UUID stays the same.
    prefs.edit().putString(DecoderPrivate.PLUGIN_IDENTITY_UDID, "beef").commit();
    d.setApplicationContext(app);
    assertTrue(nativeLog.contains("setIdentity: app " + app.getPackageName() + ", udid beef"));
    assertEquals("beef", prefs.getString(DecoderPrivate.PLUGIN_IDENTITY_UDID, null));
    assertEquals(uuid, prefs.getString(DecoderPrivate.DECODER_TOKEN_UUID, null));
  }

  /**
   * A device id provider registers id 0, while a plain listener registers -1. The recorded
   * sequence then runs listening, idle, failed, and a failure leaves the decoder neither idle nor
   * failed-free until decoding starts again.
   */
  @Test public void listenersGetStartIdleAndFailure() {
    d.setApplicationContext(app);
    nativeLog.clear();
    d.registerListener(new IdRec());
    assertTrue(nativeLog.contains("setDeviceId: 0"));
    nativeLog.clear();
    d.registerListener(a);
    assertTrue(nativeLog.contains("setDeviceId: -1"));
    d.startDecoding();
    assertTrue(d.isListening() && !d.isIdle());
    d.stopDecoding();
    assertTrue(d.isIdle());
    FailureParamsNative copy = new FailureParamsNative("microphone lost").clone();
    assertTrue(copy.swigCMemOwn); // the copy is freed with its wrapper
    AudioDecoder.getInstance().onFailed(copy);
    assertTrue(d.hasFailed() && !d.isIdle());
    assertEquals(Arrays.asList("listening", "idle", "failed microphone lost"), a.calls);
    d.startDecoding();
    assertFalse(d.hasFailed());
  }

  @Test public void eventBeforeAnyTokenGoesToNoEngine() {
    DecoderPrivate fresh = new DecoderPrivate(); // no token set or stored yet
    try {
      // The test passes if no exception is thrown. The finally block unregisters the fresh
      // instance from AudioDecoder, so it gets no events from later tests.
      fresh.onProcessorEvent("AudioDecoder", new GenericProcessorEventParamsNative("generic"));
    } finally {
      AudioDecoder.getInstance().unRegisterDecoderListener(fresh);
    }
  }

  @Test public void removedOrCollectedListenersAreSkipped() {
    d.setApplicationContext(app);
    d.registerListener(a);
    d.registerListener(b);
    // No strong reference to this listener is kept, so collecting it shows that registration holds
    // listeners weakly. The loop calls the collector up to 50 times until the reference clears.
    java.lang.ref.WeakReference<Rec> gone = new java.lang.ref.WeakReference<>(new Rec());
    d.registerListener(gone.get());
    for (int i = 0; i < 50 && gone.get() != null; i++) System.gc();
    assertNull(gone.get());
    d.unRegisterListener(a);
    d.startDecoding();
    AudioDecoder.getInstance().onFailed(new FailureParamsNative("x"));
    // Only b gets events: a was unregistered and the collected listener is skipped.
    assertEquals(Arrays.asList("listening", "failed x"), b.calls);
    assertTrue(a.calls.isEmpty());
  }
}
