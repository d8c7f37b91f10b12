/*
 * Robolectric tests of Logger routing: with no listener set, each level goes to logcat (captured
 * by ShadowLog), and with one set, lines go to the listener instead. They also check how an
 * exception becomes a message plus stack trace, and that lines from the decoder's native side
 * follow the same routing.
 */
package com.alreza.log;

import static org.junit.Assert.*;

import android.util.Log;
import com.alreza.DecoderPrivate;
import com.alreza.LogParams;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
  /**
   * Synchronised because lines from other threads can arrive while a test reads it.
   */
  List<String> got = Collections.synchronizedList(new ArrayList<>());
  // lines other threads may log meanwhile (NTP, timing, network) are left out
  LoggerListener rec = (s, p) -> { if (s.matches("T|AudioDecoder")) got.add(s + " " + p.mLevel + " " + p.mMessage); };

  /**
   * Unsets the listener even when an assertion failed midway, so later tests log to logcat.
   */
  @After public void tearDown() { Logger.getInstance().unSetLoggerListener(rec); }

  /**
   * True only for an exact match of tag, priority and message.
   */
  boolean inLogcat(String tag, int type, String msg) {
    for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) if (i.type == type && i.msg.equals(msg)) return true;
    return false;
  }

  /**
   * wtf maps to the ASSERT priority. While rec is set, a line reaches the listener and not logcat,
   * and after unsetting it goes back to logcat.
   */
  @Test public void routesToLogcatOrTheListenerSet() {
    Logger.debug("T", "d");
    Logger.info("T", "i");
    Logger.warn("T", "w");
    Logger.error("T", "e");
    Logger.wtf("T", "a");
    assertTrue(inLogcat("T", Log.DEBUG, "d") && inLogcat("T", Log.INFO, "i") && inLogcat("T", Log.WARN, "w")
        && inLogcat("T", Log.ERROR, "e") && inLogcat("T", Log.ASSERT, "a"));
    Logger.getInstance().setLoggerListener(rec);
    Logger.warn("T", "to listener");
    assertTrue(got.contains("T " + Log.WARN + " to listener"));
    assertFalse(inLogcat("T", Log.WARN, "to listener"));
    Logger.getInstance().unSetLoggerListener(rec);
    Logger.error("T", "back");
    assertTrue(inLogcat("T", Log.ERROR, "back"));
    assertFalse(got.contains("T " + Log.ERROR + " back"));
  }

  /**
   * A message is followed by a newline and the stack, starting with this method's frame; with no
   * message, the exception's class name comes first. The removeIf drops AudioDecoder lines.
   */
  @Test public void exceptionSendsMessageAndStack() {
    Logger.getInstance().setLoggerListener(rec);
    Logger.exception("T", new IllegalStateException("boom"));
    Logger.exception("T", new IllegalStateException());
    got.removeIf(l -> !l.startsWith("T "));
    assertEquals(2, got.size());
    String frame = "com.alreza.log.LoggerTest.exceptionSendsMessageAndStack(LoggerTest.java:";
    assertTrue(got.get(0), got.get(0).startsWith("T " + Log.ERROR + " boom\n" + frame));
    assertTrue(got.get(1), got.get(1).startsWith("T " + Log.ERROR + " java.lang.IllegalStateException\n" + frame));
  }

  /**
   * setDeviceId produces a debug line under the AudioDecoder tag, and that line follows the
   * listener like any other.
   */
  @Test public void nativeLinesReachTheListener() {
    Logger.getInstance().setLoggerListener(rec);
    DecoderPrivate.getInstance().setDeviceId(7);
    assertTrue(got.toString(), got.contains("AudioDecoder " + Log.DEBUG + " setDeviceId: 7"));
    Logger.getInstance().unSetLoggerListener(rec);
    DecoderPrivate.getInstance().setDeviceId(8);
    assertFalse(got.toString(), got.contains("AudioDecoder " + Log.DEBUG + " setDeviceId: 8"));
    assertTrue(inLogcat("AudioDecoder", Log.DEBUG, "setDeviceId: 8"));
  }
}
