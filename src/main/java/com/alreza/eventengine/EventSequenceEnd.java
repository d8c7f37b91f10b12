package com.alreza.eventengine;

/**
 * The track's sequence has no more events.
 */
public class EventSequenceEnd extends EventEngineEvent
{
	public EventSequenceEnd(String eventData, long time)
	{
		super(eventData, time);
	}
}
