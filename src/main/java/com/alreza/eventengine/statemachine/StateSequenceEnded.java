package com.alreza.eventengine.statemachine;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.EventSequenceEnd;

/**
 * The timing engine ran out of events for the track. Only a codeword of another track with a
 * sequence leaves this state.
 */
public class StateSequenceEnded
	extends State
{
	private static StateSequenceEnded instance = null;
	
	public static StateSequenceEnded instance()
	{
		if (instance == null)
			instance = new StateSequenceEnded();
		return instance;
	}
	
	@Override
	public void onEntry()
	{
		Machine.instance.onEventEngineEvent(new EventSequenceEnd(null, System.currentTimeMillis()));
	}
	
	@Override
	public void onCodewordReceived(CodewordEventParams codewordParams)
	{
		long codeword = codewordParams.mMsg;
		
		if (codeword != Machine.instance.currentTrackId && Machine.instance.codewordHasSequence(codeword))
		{
			Machine.instance.currentTrackId = codeword;
			Machine.instance.changeState(StateReady.instance());
		}
	}
}
