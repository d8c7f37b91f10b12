/*
 * Runs one decoder session inside a single Robolectric test and prints each result and listener
 * callback to standard output. The test gets the decoder, gives it the Robolectric application and
 * registers a printing listener. It then sets both NTP server entries to one address, sets the
 * token, and starts, prepares and stops decoding in turn. Work queued on the main looper runs
 * before the listener is removed, so callbacks posted there are printed within the test.
 */
package com.alreza.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.alreza.ConfigurationParameter;
import com.alreza.DecoderConfidence;
import com.alreza.DecoderListener;
import com.alreza.DecoderPrivate;
import com.alreza.IConfigurationParameter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does an app's part with the decoder, under Robolectric as the host, and prints what comes back.
 * Run it as the README shows: -Dntp.server names the NTP server (default 127.0.0.1) and
 * -Dtoken.file a file holding the licence token (none: an empty token).
 */
@RunWith(RobolectricTestRunner.class)
public class DecoderExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the Robolectric shadow, so checks against this application
        // for these two permissions pass in the test host.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);

        DecoderPrivate decoder = DecoderPrivate.getInstance();
        decoder.setApplicationContext(app);
        DecoderListener listener = new DecoderListener() {
            public void onDecoderFailed(String errorCode, Date date) {
                System.out.println("onDecoderFailed: " + errorCode);
            }

            public void onDecoderConfidenceChanged(DecoderConfidence confidence) {
                System.out.println("onDecoderConfidenceChanged: " + confidence);
            }

            public void onDecoderStartedListening() {
                System.out.println("onDecoderStartedListening");
            }

            public void onDecoderIdle() {
                System.out.println("onDecoderIdle");
            }
        };
        // Registered before configure and startDecoding, so callbacks those calls trigger reach
        // this listener.
        decoder.registerListener(listener);

        String ntpServer = System.getProperty("ntp.server", "127.0.0.1");
        Map<String, IConfigurationParameter> configuration = new LinkedHashMap<String, IConfigurationParameter>();
        // The empty braces make an anonymous subclass of ConfigurationParameter; both entries
        // carry the same server address.
        configuration.put("NTPServer", new ConfigurationParameter<String>("NTPServer", ntpServer) {});
        configuration.put("NTPServer2", new ConfigurationParameter<String>("NTPServer2", ntpServer) {});
        decoder.configure(configuration);

        String tokenFile = System.getProperty("token.file");
        // With no token.file property the token is empty; otherwise the file's bytes are decoded
        // with the platform charset and trimmed, so a trailing newline is dropped.
        String token = (tokenFile == null) ? "" : new String(Files.readAllBytes(Paths.get(tokenFile))).trim();
        System.out.println("setToken: " + decoder.setToken(token));

        decoder.startDecoding();
        System.out.println("isListening: " + decoder.isListening());
        decoder.prepareData();
        decoder.stopDecoding();
        System.out.println("isIdle: " + decoder.isIdle() + ", file path: " + decoder.getFinalFilePath());
        // Runs the tasks queued on the main looper, so callbacks posted there arrive before the
        // listener is unregistered.
        shadowOf(Looper.getMainLooper()).idle();
        decoder.unRegisterListener(listener);
    }
}
