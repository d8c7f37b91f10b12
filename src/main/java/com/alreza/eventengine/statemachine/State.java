package com.alreza.eventengine.statemachine;

import com.alreza.CodewordEventParams;

/**
 * A state of the event engine's Machine. Every callback does nothing unless a state overrides it.
 */
public abstract class State
{
	public String getName()
	{
		return getClass().getSimpleName();
	}
	
	public void onEntry()
	{
	}
	
	public void onExit()
	{
	}
	
	public void onCodewordReceived(CodewordEventParams codewordParams)
	{
	}
	
	public void onStop()
	{
	}
	
	public void onPause()
	{
	}
}
