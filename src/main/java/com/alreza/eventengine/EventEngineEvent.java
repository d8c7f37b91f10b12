package com.alreza.eventengine;

/**
 * What the event engine reports to its listeners: the event's data (null for state events) and
 * the wall-clock time in ms at which it was posted.
 */
public class EventEngineEvent
{
	private String eventData;
	private long time;

	public EventEngineEvent(String eventData, long time)
	{
		this.eventData = eventData;
		this.time = time;
	}

	public String getEventData()
	{
		return eventData;
	}

	public long getTime()
	{
		return time;
	}
}
