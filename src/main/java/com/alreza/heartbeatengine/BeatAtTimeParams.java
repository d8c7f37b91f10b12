package com.alreza.heartbeatengine;

import java.util.concurrent.TimeUnit;

/**
 * Time of a heartbeat beat, split into days, hours, minutes, seconds and millis.
 *
 */
public class BeatAtTimeParams {
	
	public final long mDays;
	
	public final long mHours;

	public final long mMinutes;
	
	public final long mSeconds;

	public final long mMillis;
	
	public final long mTimestamp;
	
	public final int mChannelNumber;
	
	public final IHeartbeatEngineListener.HeartbeatCycle mCycle;

	public BeatAtTimeParams(final long aTimestamp, final IHeartbeatEngineListener.HeartbeatCycle aCycle, final int aChannelNumber) {
		// Round timestamp to the nearest 10ms
		mTimestamp = ((aTimestamp + 5) / 10) * 10;
		mCycle = aCycle;
		mChannelNumber = aChannelNumber;
		
		// All parts come from the rounded timestamp, so mMillis is always a multiple of 10. Days
		// are not wrapped.
		mDays = TimeUnit.MILLISECONDS.toDays(mTimestamp); 
		mHours = TimeUnit.MILLISECONDS.toHours(mTimestamp) % 24;
		mMinutes = TimeUnit.MILLISECONDS.toMinutes(mTimestamp) % 60; 
		mSeconds = TimeUnit.MILLISECONDS.toSeconds(mTimestamp) % 60;
		mMillis = mTimestamp % 1000;
	}

}
