package com.alreza.eventengine.internal;

import java.util.ArrayList;

/**
 * The timed events registered for one track, with the track's sync timeout.
 */
public class EventSequence
{
	public ArrayList<TimedEvent> events;	// Events sorted by time
	public int syncTimeoutSecs;				// Seconds without codewords before desync, 0 for none

	public EventSequence(ArrayList<TimedEvent> events, int syncTimeoutSecs)
	{
		this.events = events;
		this.syncTimeoutSecs = syncTimeoutSecs;
	} // public EventSequence(ArrayList<TimedEvent> events, int syncTimeoutSecs)
} // public class EventSequence
