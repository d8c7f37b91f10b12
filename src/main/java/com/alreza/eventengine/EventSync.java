package com.alreza.eventengine;

/**
 * The engine has synchronised with the running track.
 */
public class EventSync extends EventEngineEvent
{
	public EventSync(String eventData, long time)
	{
		super(eventData, time);
	}
}
