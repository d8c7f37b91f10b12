/*
 * Checks that decoder callbacks triggered on the test thread reach the listener on the thread
 * running the decoupler's run loop, in call order, and that finalize ends that loop. A watchdog
 * interrupts the test thread after five seconds, so a lost callback fails the test instead of
 * hanging it.
 */
package com.alreza;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioDecoderListenerDecouplerTest {
  @Test public void callbacksReachTheListenerOnTheDecouplerThread() throws Exception {
    DecoderPrivate d = DecoderPrivate.getInstance();
    // Both NTP servers point at the loopback address, with a timeout of 50, before the decoder is
    // configured and started.
    Map<String, IConfigurationParameter> m = new LinkedHashMap<>();
    m.put("NTPServer", new ConfigurationParameter<String>("NTPServer", "127.0.0.1") {});
    m.put("NTPServer2", new ConfigurationParameter<String>("NTPServer2", "127.0.0.1") {});
    m.put("NTPServer1TimeOut", new ConfigurationParameter<Integer>("NTPServer1TimeOut", 50) {});
    d.configure(m);
    // Copy-on-write list, since the decoupler thread appends to it while the test thread reads and
    // compares it.
    List<String> calls = new CopyOnWriteArrayList<>();
    Monitor<List<String>> monitor = new Monitor<>(calls);
    IAudioDecoderListener listener = new IAudioDecoderListener() {
      @Override public void onStartListening() { calls.add("listening " + Thread.currentThread().getName()); monitor.Check(); }
      @Override public void onStartIdle() { calls.add("idle " + Thread.currentThread().getName()); monitor.Check(); }
    };
    AudioDecoderListenerDecoupler decoupler = new AudioDecoderListenerDecoupler(AudioDecoder.getInstance(), listener);
    // calls made before run() starts are queued; the late start makes WaitFor really wait
    Thread thread = new Thread(() -> { try { Thread.sleep(100); } catch (InterruptedException e) { } decoupler.run(); }, "decoupler");
    thread.setDaemon(true);
    thread.start();
    Thread test = Thread.currentThread();
    Thread watchdog = new Thread(() -> { try { Thread.sleep(5000); test.interrupt(); } catch (InterruptedException e) { } });
    watchdog.setDaemon(true);
    watchdog.start();
    try {
      d.startDecoding();
      d.stopDecoding();
      boolean[] lastTest = { false }; // woken by the first Check too, while only one call is in
      // The predicate stores its last result, so the assertion below shows whether WaitFor
      // returned with both calls in.
      monitor.WaitFor(c -> lastTest[0] = c.size() == 2);
      assertTrue(lastTest[0]);
      assertEquals(Arrays.asList("listening decoupler", "idle decoupler"), calls);
      while (thread.getState() != Thread.State.WAITING) Thread.sleep(1);
      decoupler.finalize(); // wakes the waiting loop, which ends
      thread.join(2000);
      assertFalse(thread.isAlive());
    } finally {
      watchdog.interrupt();
      decoupler.finalize(); // unregisters it and ends its loop
      thread.interrupt();
      // Clears the test thread's interrupt flag in case the watchdog fired.
      Thread.interrupted();
    }
  }
}
