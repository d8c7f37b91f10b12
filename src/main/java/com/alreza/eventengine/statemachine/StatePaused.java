package com.alreza.eventengine.statemachine;

/**
 * Entered from StateSynchronised when the engine pauses. Codewords are ignored until stop.
 */
public class StatePaused
	extends State
{
	private static StatePaused instance = null;
	
	public static StatePaused instance()
	{
		if (instance == null)
			instance = new StatePaused();
		return instance;
	}
	
	@Override
	public void onStop()
	{
		Machine.instance.changeState(StateIdle.instance());
	}
}
