package com.alreza.eventengine;

/**
 * A codeword of another track interrupted the running track.
 */
public class EventInterrupted extends EventEngineEvent
{
	public EventInterrupted(String eventData, long time)
	{
		super(eventData, time);
	}
}
