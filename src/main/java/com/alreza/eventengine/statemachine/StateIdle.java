/*
 * Idle state: a sync codeword sets a reverse sync anchor that expires shortly after, and a
 * codeword with an event sequence becomes the current track and moves the machine to StateReady.
 * The anchor is shared with other states through Machine.reverseSyncAnchor.
 */
package com.alreza.eventengine.statemachine;

import android.os.Handler;
import android.os.Message;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.internal.SyncAnchor;
import com.alreza.log.Logger;

public class StateIdle
	extends State
{
	private static String TAG = "EventEngineStateIdle";
	
	private static StateIdle instance = null;
	
	public static StateIdle instance()
	{
		if (instance == null)
			instance = new StateIdle();
		return instance;
	}
	
	@Override
	public void onEntry()
	{
		// Resets the timing engine; the changeState inside stopTiming does nothing because idle is
		// already current.
		Machine.instance.stopTiming();
	}
	
	@Override
	public void onExit()
	{
		// Only the pending expiry is cancelled, so an anchor set here stays on Machine after idle
		// is left.
		reverseSyncTimeoutHandler.removeMessages(0);
	}
	
	@Override
	public void onCodewordReceived(CodewordEventParams codewordParams)
	{
		if (Machine.instance.isSyncCodeword(codewordParams.mMsg))
		{
			Machine.instance.reverseSyncAnchor = new SyncAnchor(codewordParams.getTimeStamp(), Machine.instance.getCodewordSyncTime(codewordParams.mMsg));
			// Ten percent beyond one codeword's duration, multiplying before dividing so integer
			// division loses less: 200 ms gives 220, 205 ms gives 225.
			long reverseSyncAnchorTimeout = codewordParams.mCodewordDuration * 11L / 10L; 
			Logger.debug(TAG, "Reverse sync anchor will be removed in " + reverseSyncAnchorTimeout + "ms");
			// A new anchor replaces the pending expiry of the one before, so it lives its full time.
			reverseSyncTimeoutHandler.removeMessages(0);
			reverseSyncTimeoutHandler.sendEmptyMessageDelayed(0, reverseSyncAnchorTimeout);
		}
		else if (Machine.instance.codewordHasSequence(codewordParams.mMsg))
		{
			Machine.instance.currentTrackId = codewordParams.mMsg;
			Machine.instance.changeState(StateReady.instance());
		}
	}
	
    private Handler reverseSyncTimeoutHandler = new Handler()
    {
    	@Override
	    public void handleMessage(Message msg) {
			Logger.debug(TAG, "Reverse synch anchor timed out, removing it");
			Machine.instance.reverseSyncAnchor = null;
	    }
    };
    
}
