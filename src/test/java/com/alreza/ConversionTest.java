/*
 * Checks that native event parameter wrappers survive a trip through
 * ProcessorEventParamsFactory.Create and back through CreateNative with the same described fields.
 * It also checks that DecoderPrivate.configure logs the value types it supports, skips others, and
 * applies the NTP timeout to a later request. setUp installs a logger listener that copies every
 * message into a shared list, and tearDown removes it. The NTP check then scans that list from a
 * recorded index onwards.
 */
package com.alreza;

import static org.junit.Assert.*;

import com.alreza.log.Logger;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
  /**
   * The logger listener may be called from the NTP request's thread while the test reads the list,
   * so the list is synchronized; iterating it still needs the list's lock, which ntpDoneAfter
   * takes.
   */
  private final List<String> log = Collections.synchronizedList(new ArrayList<>());

  @Before public void setUp() {
    Logger.getInstance().setLoggerListener((s, p) -> log.add(p.mMessage));
    DecoderPrivate.getInstance(); // sets the time calibration
  }

  @After public void tearDown() { Logger.getInstance().unSetLoggerListener(null); }

  /**
   * Divides the steady clock reading by one million to get milliseconds, e.g. 5,000,000,000
   * becomes 5000, the unit the codeword constructor receives here.
   */
  private static long steadyNowMillis() { return AudioDecoder.getInstance().getSteadyClockTimeNow() / 1000000; }

  /**
   * Looks only at messages logged at or after index from, so the result of an earlier request
   * cannot count. Either the failure line naming both servers or any line starting with "Received
   * NTP" ends the request; subList is a view of the list, hence the lock.
   */
  private boolean ntpDoneAfter(int from) {
    synchronized (log) {
      for (String l : log.subList(from, log.size()))
        if (l.equals("Failed to get NTP from 127.0.0.1 or from 127.0.0.1") || l.startsWith("Received NTP")) return true;
    }
    return false;
  }

  /**
   * Copies the arguments into a native string vector in order; no arguments give an empty vector.
   */
  private static stringVector strings(String... values) {
    stringVector v = new stringVector();
    for (String s : values) v.add(s);
    return v;
  }

  /**
   * The codeword is stamped with the steady clock, so a wall-clock timestamp within a second of
   * now shows that Create converted it. The description lists each field in constructor order,
   * e.g. the 13L lands in mMsg and Medium in mSyncState.
   */
  @Test public void codewordBothWaysMapsTimestamps() {
    long steady = steadyNowMillis();
    CodewordEventParamsNative n = new CodewordEventParamsNative(DecoderConfidence.Medium, (short) 2, (short) 3,
        (short) 4, (short) 5, 6, 7, (short) 8, (short) 9, (short) 10, (short) 11, (short) 12, 13L, 14, 15,
        steady, "EVENT", 17, 18);
    CodewordEventParams c = (CodewordEventParams) ProcessorEventParamsFactory.Create(n);
    assertEquals(System.currentTimeMillis(), c.getTimeStamp(), 1000);
    assertEquals("mSyncState=Medium\nmMeanVolume=2\nmMeanSignalStrength=3\nmCurrentVolume=4\n"
        + "mCurrentSignalStrength=5\nmSigConfidence=6\nmMsgConfidence=7\nmBitSlicePosSig=8\nmBitSlicePosMsg=9\n"
        + "mNFecErrors=10\nmMsgSignalStrength95pc=11\nmMsgVolume=12\nmMsg=13\nmMsgScheme=14\nmSigScheme=15\n"
        + "mTimeStamp=" + c.getTimeStamp() + "\nmEngineRef=EVENT\nmOffset=17\nmCodewordDuration=18\n",
        c.GetParamsDescription());
    // Comparing descriptions with the original native object checks that the reverse mapping
    // restores every described field.
    CodewordEventParamsNative back = CodewordEventParamsNative.Cast(ProcessorEventParamsFactory.CreateNative(c));
    assertEquals(n.GetParamsDescription(), back.GetParamsDescription());
  }

  @Test public void otherEventTypesBothWays() {
    TokenEventParamsNative token = new TokenEventParamsNative("id", (short) 4);
    FilePreparedEventParamsNative files = new FilePreparedEventParamsNative(strings("/x/a", "/x/b"));
    GenericProcessorEventParamsNative generic = new GenericProcessorEventParamsNative("generic");
    // The two char arguments show up as 1 and 0 in mStartTimeFinal and mStopTimeFinal, i.e. as
    // numbers, not characters.
    RadiusTEventParamsNative radius = new RadiusTEventParamsNative(1, 2, 3, 4, (char) 1, (char) 0, 7, 8, 9, 10, 11);
    TokenEventParams t = (TokenEventParams) ProcessorEventParamsFactory.Create(token);
    assertEquals("id", t.mTokenId);
    assertEquals(4, t.mTokenState);
    assertEquals(Arrays.asList("/x/a", "/x/b"),
        ((FilePreparedEventParams) ProcessorEventParamsFactory.Create(files)).mPathToPreparedFiles);
    assertEquals("generic", ProcessorEventParamsFactory.Create(generic).GetParamsDescription());
    RadiusTEventParams r = (RadiusTEventParams) ProcessorEventParamsFactory.Create(radius);
    assertEquals("mEncoderID=1\nmTimeShift=2\nmStartTime=3\nmStopTime=4\nmStartTimeFinal=1\nmStopTimeFinal=0\n"
        + "mEncodingScheme=7\nmMetricInit=8\nmMetricSum=9\nmMetricNMerge=10\nmNCodewords=11\n", r.GetParamsDescription());
    // Each of the four types must give back the same description after converting to the Java form
    // and back.
    for (IProcessorEventParamsNative n : new IProcessorEventParamsNative[] { token, files, generic, radius }) {
      IProcessorEventParamsNative back = ProcessorEventParamsFactory.CreateNative(ProcessorEventParamsFactory.Create(n));
      assertEquals(n.GetParamsDescription(), back.GetParamsDescription());
    }
  }

  /**
   * Seven parameters go in, but the log reports six, because the Float "ratio" is skipped and only
   * reported to the Android log under the Decoder tag. The Long 1 << 40 logs as 1099511627776, so
   * it is not narrowed to an int, and the Boolean logs as Yes.
   */
  @Test public void configureConvertsFiveTypesSkipsOthersAndKeepsMapForNtp() throws Exception {
    DecoderPrivate d = DecoderPrivate.getInstance();
    Map<String, IConfigurationParameter> m = new LinkedHashMap<>();
    m.put("NTPServer", new ConfigurationParameter<String>("NTPServer", "127.0.0.1") {});
    m.put("NTPServer2", new ConfigurationParameter<String>("NTPServer2", "127.0.0.1") {});
    m.put("NTPServer1TimeOut", new ConfigurationParameter<Integer>("NTPServer1TimeOut", 50) {});
    m.put("record", new ConfigurationParameter<Boolean>("record", true) {});
    m.put("gain", new ConfigurationParameter<Double>("gain", 0.5) {});
    m.put("window", new ConfigurationParameter<Long>("window", 1L << 40) {});
    m.put("ratio", new ConfigurationParameter<Float>("ratio", 1f) {});
    d.configure(m);
    assertTrue(log.containsAll(Arrays.asList("configure: 6 parameter(s)", "configure: NTPServer=127.0.0.1",
        "configure: NTPServer1TimeOut=50", "configure: record=Yes", "configure: gain=0.5",
        "configure: window=1099511627776")));
    assertTrue(ShadowLog.getLogsForTag("Decoder").stream().anyMatch(l -> l.msg.contains("called ratio")));

    // A request already running drops the call, so ask until one of ours starts; it must then
    // give up on both servers within the configured 50 ms each rather than the 2 s default.
    log.clear();
    // Up to 100 attempts 100 ms apart, so the request gets about ten seconds to start.
    for (int i = 0; i < 100 && !log.contains("Requesting NTP from 127.0.0.1"); i++) {
      d.handleNTPRequired();
      Thread.sleep(100);
    }
    int ours = log.indexOf("Requesting NTP from 127.0.0.1");
    assertTrue(ours >= 0);
    long start = System.currentTimeMillis();
    while (!ntpDoneAfter(ours) && System.currentTimeMillis() - start < 1500) Thread.sleep(10);
    assertTrue(ntpDoneAfter(ours));
  }
}
