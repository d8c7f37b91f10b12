package com.alreza.eventengine.statemachine;

import com.alreza.CodewordEventParams;
import com.alreza.log.Logger;

/**
 * A codeword of a track with a sequence was heard; waits for a sync codeword.
 */
public class StateReady
	extends State
{
	private static String TAG = "EventEngineStateReady";
	
	private static StateReady instance = null;
	
	public static StateReady instance()
	{
		if (instance == null)
			instance = new StateReady();
		return instance;
	}
	
	@Override
	public void onEntry()
	{
		Machine.instance.prepareWithEventsForTrack(Machine.instance.currentTrackId);
		// A sync codeword heard just before the track's codeword is used straight away.
		if (Machine.instance.reverseSyncAnchor != null)
		{
			Logger.debug(TAG, "Syncing with reverse sync anchor");
			Machine.instance.syncWithAnchor(Machine.instance.reverseSyncAnchor);
			Machine.instance.reverseSyncAnchor = null;
			Machine.instance.changeState(StateSynchronised.instance());
		}
	}
	
	@Override
	public void onCodewordReceived(CodewordEventParams codewordParams)
	{
		long codeword = codewordParams.mMsg;
		
		if (Machine.instance.isSyncCodeword(codeword))
		{
			Machine.instance.syncWithCodeword(codeword, codewordParams.getTimeStamp());
			Machine.instance.changeState(StateSynchronised.instance());
		}
		else if (codeword == Machine.instance.currentTrackId)
		{
			// Still the same track, keep waiting for a sync codeword.
		}
		else if (Machine.instance.codewordHasSequence(codeword))
		{
			Machine.instance.currentTrackId = codeword;
			Machine.instance.prepareWithEventsForTrack(codeword);
		}
		else
		{
			Machine.instance.changeState(StateIdle.instance());
		}
	}
}
