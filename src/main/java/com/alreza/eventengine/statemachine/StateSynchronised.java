/*
 * Synchronised state: on entry it raises a sync event, resets event flags and starts a
 * missed-codeword timer. A sync codeword resyncs the timing engine and restarts the timer, and the
 * current track's codeword only restarts it. Any other codeword raises an interrupt and moves to
 * StateReady if it has a sequence, otherwise to idle. If the timer runs out, a desync event is
 * raised and the machine returns to idle.
 */
package com.alreza.eventengine.statemachine;

import android.os.Handler;
import android.os.Message;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.EventDesync;
import com.alreza.eventengine.EventInterrupted;
import com.alreza.eventengine.EventSync;
import com.alreza.log.Logger;

public class StateSynchronised
	extends State
{
	private static String TAG = "EventEngineStateSynchronised";
	
	private static StateSynchronised instance = null;
	
	public static StateSynchronised instance()
	{
		if (instance == null)
			instance = new StateSynchronised();
		return instance;
	}
	
	@Override
	public void onEntry()
	{
		Logger.debug(TAG, "onEntry()");
		Machine.instance.onEventEngineEvent(new EventSync(null, System.currentTimeMillis()));
		Machine.instance.resetEventFlags();
		resetMissedCodewordsTimer();
	}
	
	@Override
	public void onExit()
	{
		// Cancels a pending desync so it cannot fire after this state has been left.
		timeoutHandler.removeMessages(0);
	}
	
	@Override
	public void onCodewordReceived(CodewordEventParams codewordParams)
	{
		long codeword = codewordParams.mMsg;
		
		if (Machine.instance.isSyncCodeword(codeword))
		{
			Machine.instance.syncWithCodeword(codeword, codewordParams.getTimeStamp());
			resetMissedCodewordsTimer();
		}
		else if (codeword == Machine.instance.currentTrackId)
		{
			resetMissedCodewordsTimer();
		}
		else
		{
			// The interrupt is raised before the state change, while this state is still current,
			// and whichever state comes next.
			Machine.instance.onEventEngineEvent(new EventInterrupted(null, System.currentTimeMillis()));
			if (Machine.instance.codewordHasSequence(codeword))
			{
				Machine.instance.currentTrackId = codeword;
				Machine.instance.changeState(StateReady.instance());
			}
			else
			{
				Machine.instance.changeState(StateIdle.instance());
			}
		}
	}
	
	@Override
	public void onStop()
	{
		Machine.instance.changeState(StateIdle.instance());
	}
	
	@Override
	public void onPause()
	{
		Machine.instance.changeState(StatePaused.instance());
	}
	
    private void resetMissedCodewordsTimer()
    {
    	// Reset timeout and wait for the sequence's sync timeout before
    	// issuing an EventDesync event
    	timeoutHandler.removeMessages(0);
    	// With a timeout of zero no desync is scheduled, so the state holds until another
    	// codeword, a stop or a pause moves it on.
    	if (Machine.instance.syncTimeoutMs > 0)
    	{
    		Logger.debug(TAG, "Resetting missed codewords timer to " + Machine.instance.syncTimeoutMs
    				+ " ms");
    		timeoutHandler.sendEmptyMessageDelayed(0, Machine.instance.syncTimeoutMs);
    	}
    }
	
    private Handler timeoutHandler = new Handler()
    {
    	@Override
	    public void handleMessage(Message msg) {
    		Machine.instance.onEventEngineEvent(new EventDesync(null, System.currentTimeMillis()));
    		Machine.instance.changeState(StateIdle.instance());
	    }
    };
}
