package com.alreza.eventengine;

/**
 * A timed event of the sequence is due; the data is the event's id.
 */
public class EventTimed extends EventEngineEvent
{
	public EventTimed(String eventData, long time)
	{
		super(eventData, time);
	}
}
