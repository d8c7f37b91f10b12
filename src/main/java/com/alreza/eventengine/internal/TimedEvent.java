package com.alreza.eventengine.internal;

public class TimedEvent implements Comparable<TimedEvent>
{
	public String eventData;				// Event data
	public long eventTime;					// Event time in ms
	public boolean eventTriggered;			// Event has already fired?
	
	public TimedEvent()
	{
		eventData = null;
		eventTime = 0;
		eventTriggered = false;
	} // public TimedEvent()
	
	public TimedEvent(String id, double time)
	{
		eventData = id;
		// For example, 1.5 s becomes 1500 ms. Fractions of a ms are truncated, so 0.0019 s becomes
		// 1 ms.
		eventTime = (long) (time * 1000); // Event time is given in seconds, convert to ms
	} // public TimedEvent(String id, double time)

	@Override
	public int compareTo(TimedEvent another)
	{
		// Orders events by ascending eventTime, which is what Collections.sort relies on in
		// EventEngine.
		return (int)(eventTime - another.eventTime);
	} // public int compareTo(TimedEvent another)	
} // public class TimedEvent
