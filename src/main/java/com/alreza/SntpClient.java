package com.alreza;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * A simple SNTP client (RFC 4330) asking one server over UDP port 123. The results of the last
 * successful request stay readable until the next one succeeds.
 */
public class SntpClient {

	private static final int NTP_PORT = 123;
	private static final int NTP_PACKET_SIZE = 48;
	private static final int NTP_MODE_CLIENT = 3;
	private static final int NTP_MODE_SERVER = 4;
	private static final int NTP_VERSION = 3;

	private static final int RECEIVE_TIME_OFFSET = 32;
	private static final int TRANSMIT_TIME_OFFSET = 40;

	// Seconds from 1900-01-01 (NTP era 0) to 1970-01-01.
	private static final long OFFSET_1900_TO_1970 = 2208988800L;

	/**
	 * True while requestTime runs.
	 */
	public volatile boolean mRequestInProgress = false;

	private long mNtpTimeReference;
	private long mTransmitTime;
	private long mRoundTripTime;
	private long mClockOffset;
	private byte[] mRawNTPPacket;

	/**
	 * Sends one request to host and waits up to timeoutMs for the answer. Returns false on any
	 * failure (unknown host, timeout, a reply that is not a server answer or is a kiss-o'-death);
	 * the previous results are then kept.
	 */
	public boolean requestTime(String host, int timeoutMs) {
		mRequestInProgress = true;
		DatagramSocket socket = null;
		try {
			InetAddress address = InetAddress.getByName(host);
			socket = new DatagramSocket();
			socket.setSoTimeout(timeoutMs);

			byte[] request = new byte[NTP_PACKET_SIZE];
			// LI 0, version 3, mode 3 (client)
			request[0] = (byte) (NTP_VERSION << 3 | NTP_MODE_CLIENT);

			// The wall clock is read once; the answer time is derived from the monotonic clock so
			// a wall-clock change during the request does not distort the result.
			long requestTime = System.currentTimeMillis();
			long requestTicks = SystemClock.elapsedRealtime();
			writeTimeStamp(request, TRANSMIT_TIME_OFFSET, requestTime);
			socket.send(new DatagramPacket(request, request.length, address, NTP_PORT));

			byte[] answer = new byte[NTP_PACKET_SIZE];
			DatagramPacket answerPacket = new DatagramPacket(answer, answer.length);
			socket.receive(answerPacket);
			long answerTicks = SystemClock.elapsedRealtime();
			long answerTime = requestTime + (answerTicks - requestTicks);

			int mode = answer[0] & 0x7;
			int stratum = answer[1] & 0xff;
			long transmitTime = readTimeStamp(answer, TRANSMIT_TIME_OFFSET);
			if (answerPacket.getLength() < NTP_PACKET_SIZE || mode != NTP_MODE_SERVER || stratum == 0
					|| transmitTime == 0)
				return false;

			// T1 the request left, T2 the server got it, T3 the server answered, T4 the answer came.
			long t1 = requestTime;
			long t2 = readTimeStamp(answer, RECEIVE_TIME_OFFSET);
			long t3 = transmitTime;
			long t4 = answerTime;

			mRoundTripTime = (t4 - t1) - (t3 - t2);
			mClockOffset = ((t2 - t1) + (t3 - t4)) / 2;
			mTransmitTime = t3;
			mNtpTimeReference = answerTicks;
			mRawNTPPacket = new byte[answerPacket.getLength()];
			System.arraycopy(answer, 0, mRawNTPPacket, 0, answerPacket.getLength());
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (socket != null)
				socket.close();
			mRequestInProgress = false;
		}
	}

	/**
	 * SystemClock.elapsedRealtime() when the last answer arrived.
	 */
	public long getNtpTimeReference() {
		return mNtpTimeReference;
	}

	/**
	 * The server's transmit time of the last answer, in epoch milliseconds.
	 */
	public long getTransmitTime() {
		return mTransmitTime;
	}

	/**
	 * Round trip of the last request less the server's own time, in milliseconds.
	 */
	public long getRoundTripTime() {
		return mRoundTripTime;
	}

	/**
	 * Server clock minus local clock, in milliseconds.
	 */
	public long getClockOffset() {
		return mClockOffset;
	}

	/**
	 * The raw bytes of the last answer; the caller encodes them as Base64.
	 */
	public byte[] getRawNTPPacket() {
		return mRawNTPPacket;
	}

	/**
	 * Reads a 64-bit NTP timestamp (seconds since 1900, then a 32-bit fraction) as epoch
	 * milliseconds. A seconds value with the top bit clear is taken to be in era 1 (from 2036),
	 * as RFC 4330 suggests. A timestamp of all zeros reads as 0.
	 */
	private static long readTimeStamp(byte[] buffer, int offset) {
		long seconds = readUnsigned32(buffer, offset);
		long fraction = readUnsigned32(buffer, offset + 4);
		if (seconds == 0 && fraction == 0)
			return 0;
		if ((seconds & 0x80000000L) == 0)
			seconds += 0x100000000L;
		return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L >>> 32);
	}

	private static long readUnsigned32(byte[] buffer, int offset) {
		return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
				| ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
	}

	/**
	 * Writes epoch milliseconds as a 64-bit NTP timestamp; the seconds wrap at 2^32 past 2036.
	 */
	private static void writeTimeStamp(byte[] buffer, int offset, long millis) {
		long seconds = millis / 1000 + OFFSET_1900_TO_1970;
		long fraction = (millis % 1000) * 0x100000000L / 1000;
		writeUnsigned32(buffer, offset, seconds);
		writeUnsigned32(buffer, offset + 4, fraction);
	}

	private static void writeUnsigned32(byte[] buffer, int offset, long value) {
		buffer[offset] = (byte) (value >> 24);
		buffer[offset + 1] = (byte) (value >> 16);
		buffer[offset + 2] = (byte) (value >> 8);
		buffer[offset + 3] = (byte) value;
	}
}

