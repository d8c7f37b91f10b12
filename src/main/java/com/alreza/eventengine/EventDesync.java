package com.alreza.eventengine;

/**
 * No codeword kept the track synchronised within its sync timeout.
 */
public class EventDesync extends EventEngineEvent
{
	public EventDesync(String eventData, long time)
	{
		super(eventData, time);
	}
}
