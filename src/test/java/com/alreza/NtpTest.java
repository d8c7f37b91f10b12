/*
 * Runs DecoderPrivate's NTP requests against a local UDP responder that answers one request as a
 * server 10 s ahead. It then checks the logged outcome and the timestamp, round trip and drift
 * passed to updateNTPInfo. Log messages go from the Logger listener into a blocking queue that
 * await consumes, and into a list kept whole for failure messages. setUp first waits until the
 * shared SntpClient is idle; tearDown stops decoding, disconnects any engine and closes the
 * socket.
 */
package com.alreza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.util.Base64;
import com.alreza.analyticsengine.IAnalyticsEngine;
import com.alreza.analyticsengine.IAnalyticsEngineListener;
import java.lang.reflect.Field;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class NtpTest {
  /**
   * Seconds from the NTP era start in 1900 to the Unix epoch in 1970, per the NTP standard.
   */
  private static final long NTP_1970 = 2208988800L;
  private final BlockingQueue<String> log = new LinkedBlockingQueue<>();
  private final List<String> seen = new CopyOnWriteArrayList<>();
  private DecoderPrivate d;
  private DatagramSocket responder;
  /**
   * Written by the responder thread and read by the test thread, hence volatile.
   */
  private volatile byte[] reply;
  private volatile long t1;
  private IAnalyticsEngine engine;
  private final IAnalyticsEngineListener engineListener = new IAnalyticsEngineListener() {
    public void onProcessorEvent(String s, IProcessorEventParams p) {}
    public void onProcessorStatusChanged(String s, IProcessorStatusParams p) {}
    public void onLevelMeasured(short level) {}
    public void onAudioSupport(int maxrate) {}
  };

  @Before public void setUp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
    d = DecoderPrivate.getInstance();
    d.setApplicationContext(app);
    if (d.isListening()) d.stopDecoding();
    // A request another test started may still run and would drop ours: let it end.
    Field f = DecoderPrivate.class.getDeclaredField("mSntpClient");
    f.setAccessible(true);
    SntpClient c = (SntpClient) f.get(d);
    // Requires three consecutive idle polls 20 ms apart, and gives up after 500 polls, about ten
    // seconds.
    for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
      quiet = c.mRequestInProgress ? 0 : quiet + 1;
      Thread.sleep(20);
    }
    com.alreza.log.Logger.getInstance().setLoggerListener((sender, p) -> { seen.add(p.mMessage); log.add(p.mMessage); });
  }

  @After public void tearDown() {
    com.alreza.log.Logger.getInstance().unSetLoggerListener(null);
    if (d.isListening()) d.stopDecoding();
    if (engine != null) d.disconnectFromEngine(engineListener, engine);
    if (responder != null) responder.close();
  }

  /**
   * A null timeout leaves NTPServer1TimeOut out of the map, so the decoder's own timeout applies.
   */
  private void configure(String server, String server2, Integer timeout) {
    Map<String, IConfigurationParameter> m = new LinkedHashMap<>();
    m.put("NTPServer", new ConfigurationParameter<String>("NTPServer", server) {});
    m.put("NTPServer2", new ConfigurationParameter<String>("NTPServer2", server2) {});
    if (timeout != null) m.put("NTPServer1TimeOut", new ConfigurationParameter<Integer>("NTPServer1TimeOut", timeout) {});
    d.configure(m);
  }

  /**
   * Lines that don't match are dropped from the queue, and all waits together get 8 s. When poll
   * times out it returns null, and the failure message then lists every line seen.
   */
  private String await(String prefix) throws InterruptedException {
    long end = System.currentTimeMillis() + 8000;
    for (String s; (s = log.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; )
      if (s.startsWith(prefix)) return s;
    fail("no log line " + prefix + seen);
    return null;
  }

  /** A server 10 s ahead: it gets the request 100 ms after it left and answers 100 ms later, and
   *  the answer arrives 300 ms after the request left (the host clock is moved on by 300 ms). */
  private void startResponder() throws Exception {
    ShadowSystemClock.advanceBy(Duration.ZERO); // loads the clock before it is timed
    // The standard NTP port on the loopback host only, so a request to any other address gets no
    // answer.
    responder = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
    Thread t = new Thread(() -> {
      try {
        byte[] q = new byte[48];
        DatagramPacket p = new DatagramPacket(q, 48);
        responder.receive(p);
        // Reads the client's transmit timestamp at offset 40 and turns it into Unix milliseconds:
        // seconds minus NTP_1970 times 1000, plus the 2^32 fraction scaled to milliseconds and
        // rounded.
        long sec = readU32(q, 40), frac = readU32(q, 44);
        t1 = (sec - NTP_1970) * 1000 + Math.round(frac * 1000.0 / 4294967296.0);
        byte[] a = new byte[48];
        a[0] = 0x1c; // LI 0, version 3, mode 4 (server)
        a[1] = 1;    // stratum 1
        // Echoes the client's transmit time into the originate field at offset 24, which a client
        // uses to match the reply to its request.
        System.arraycopy(q, 40, a, 24, 8);
        writeTime(a, 32, t1 + 10100);
        writeTime(a, 40, t1 + 10200);
        reply = a;
        // Moves the shadow clock on by 300 ms before sending, so the client reads the arrival as
        // T1 + 300 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        responder.send(new DatagramPacket(a, 48, p.getSocketAddress()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
    t.setDaemon(true);
    t.start();
  }

  /**
   * Reads an unsigned big-endian 32-bit value; masking each byte with 0xffL stops sign extension.
   */
  private static long readU32(byte[] b, int o) {
    return ((b[o] & 0xffL) << 24) | ((b[o + 1] & 0xffL) << 16) | ((b[o + 2] & 0xffL) << 8) | (b[o + 3] & 0xffL);
  }

  /** Rounds the fraction up so that reading it back truncated gives the same millisecond. */
  private static void writeTime(byte[] b, int o, long ms) {
    // Example: ms = 1500 gives sec = 1 + NTP_1970 and frac = (500 * 4294967296 + 999) / 1000 =
    // 2147483648. Each shift then writes one big-endian byte, and the byte cast keeps its low 8
    // bits.
    long sec = ms / 1000 + NTP_1970, frac = ((ms % 1000) * 4294967296L + 999) / 1000;
    for (int i = 0; i < 4; i++) {
      b[o + i] = (byte) (sec >> (24 - 8 * i));
      b[o + 4 + i] = (byte) (frac >> (24 - 8 * i));
    }
  }

  private void assertGoodUpdate(String line) {
    // The server transmit time T3, which the client logs as transmitTimestamp. The drift of 10000
    // equals the offset, and elapsedRealtime is the shadow clock after its 300 ms advance.
    long t3 = t1 + 10200;
    // offset ((T2-T1)+(T3-T4))/2 = (10100+9900)/2, round trip (T4-T1)-(T3-T2) = 300-100
    assertEquals(String.format("updateNTPInfo: elapsedRealTime %d, transmitTimestamp %d, roundTripDelay %d, drift %d, raw \"%s\"",
        SystemClock.elapsedRealtime(), t3, 200, 10000, Base64.encodeToString(reply, Base64.DEFAULT)), line);
  }

  @Test public void startDecodingWithoutNtpInfoSyncsWithTheServer() throws Exception {
    configure("127.0.0.1", "127.0.0.2", 1000);
    startResponder();
    // Clearing the NTP info is what makes startDecoding request from the first server.
    d.updateNTPInfo(null, null); // the decoder has no NTP info now
    d.startDecoding();
    assertEquals("Requesting NTP from 127.0.0.1", await("Requesting"));
    assertEquals("Received NTP from Default Server: 127.0.0.1", await("Received"));
    assertGoodUpdate(await("updateNTPInfo"));
  }

  @Test public void analyticsEngineFallsBackToTheSecondServer() throws Exception {
    d.setToken("not-a-token");
    engine = (IAnalyticsEngine) d.connectEngineListener(engineListener, IAnalyticsEngine.class);
    ((Engine) engine).authorise(true);
    // The first server is an address the responder is not bound to, so it times out and the
    // request moves on to the second.
    configure("127.0.0.2", "127.0.0.1", 1000);
    startResponder();
    long start = System.nanoTime();
    engine.startUpdateNTPInfo();
    assertEquals("Received NTP from Secondary Server: 127.0.0.1", await("Received"));
    assertGoodUpdate(await("updateNTPInfo"));
    // the first server was given the configured 1 s, not the default 2 s
    assertTrue(System.nanoTime() - start < 1_900_000_000L);
  }

  @Test public void bothServersDeadGiveAnEmptyUpdateAndARunningRequestDropsNewOnes() throws Exception {
    configure("127.0.0.1", "127.0.0.2", 200);
    // Nothing answers on either address with 200 ms each. The second call comes while the first
    // request is running and is dropped, so only one "Requesting NTP" line appears.
    d.handleNTPRequired();
    d.handleNTPRequired();
    assertEquals("Failed to get NTP from 127.0.0.1 or from 127.0.0.2", await("Failed"));
    assertEquals("updateNTPInfo: no info, raw \"\"", await("updateNTPInfo"));
    assertEquals(1, seen.stream().filter(s -> s.startsWith("Requesting NTP")).count());
  }
}
