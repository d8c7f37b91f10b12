package com.alreza.eventengine.internal;

import com.alreza.eventengine.EventEngineEvent;
import com.alreza.eventengine.EventTimed;
import com.alreza.eventengine.statemachine.Machine;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Singleton that runs one background thread. It fires TimedEvents when the sync time, derived from
 * the latest anchor, reaches them.
 */
public enum TimingEngine implements Runnable
{
	instance;
	private static String TAG = "TimingEngine";
	
	// Sequence of events in current session
	private ArrayList<TimedEvent> timedEvents = null;
	
	// Sync anchors received from codewords
	private ArrayList<SyncAnchor> syncAnchors = new ArrayList<SyncAnchor>(20);
	
	// How much earlier an event may be and still get fired (ms)
	private final long PAST_EVENT_TRIGGER_TIME = 500;
	
	// Trigger events when they are due in N ms
	private final long EVENT_TRIGGER_TIME = 5;
	
	private Thread timingThread = null;
	private boolean stopTimingThread = false;
	
	/* Stats of timing errors */
	private long minerr, maxerr, sumerr;
	private int errcnt;
	
	public void setCodewordOffset(long codewordOffset)
	{
		m_codewordOffset = codewordOffset;
	} // public void setCodewordOffset(long codewordOffset)

	public void setSyncTimePeriod(long period)
	{
		m_syncTimePeriod = period;
	} // public void setSyncTimePeriod(long period)

	/**
	 * Stops the thread and drops the anchors before adopting the list. The list reference itself
	 * is kept, and triggered flags are left as they are.
	 */
	public void prepareWithEvents(ArrayList<TimedEvent> eventList)
	{
		resetEngine();
		timedEvents = eventList;
		minerr = maxerr = sumerr = 0;
		errcnt = 0;
	} // public void prepareWithEvents(ArrayList<TimedEvent> eventList)
	
	/**
	 * Requires prepareWithEvents first; with no list this throws NullPointerException.
	 */
	public void resetEventFlags()
	{
		for (TimedEvent e : timedEvents)
			e.eventTriggered = false;
	} // public void resetEventFlags()
	
	private final long INVALID_SYNC_TIME = -1;
	/**
	 * Sync codewords are 31744 to 32767 inclusive, which is 1024 values.
	 */
	private final long MIN_SYNC_CODEWORD = 31*1024;	// Lowest codeword value to be treated as sync codeword
	private final long MAX_SYNC_CODEWORD = 32*1024-1;	// Highest codeword value to be treated as sync codeword
	/**
	 * These are defaults until setSyncTimePeriod and setCodewordOffset are called from
	 * EventEngine.
	 */
	private long m_syncTimePeriod = 20160;
	private long m_codewordOffset = 108;
	
	public boolean isSyncCodeword(long codeword)
	{
		return codeword >= MIN_SYNC_CODEWORD && codeword <= MAX_SYNC_CODEWORD;
	} // public boolean isSyncCodeword(long codeword)

	// Sync time of a sync codeword: (index above MIN_SYNC_CODEWORD + 1) sync periods, plus the codeword offset
	public long getCodewordSyncTime(long codeword)
	{
		long syncTime = INVALID_SYNC_TIME;
		if (Machine.instance.isSyncCodeword(codeword)) {
			// With the defaults, codeword 31744 gives 1*20160+108 = 20268 ms, and 31745 gives
			// 40428 ms. The range test used is Machine's, not this class's.
			syncTime = (codeword - MIN_SYNC_CODEWORD + 1)*m_syncTimePeriod + m_codewordOffset;
		}
		return syncTime;
	} // public long getCodewordSyncTime(long codeword)

	public void syncWithCodeword(long codeword, long codewordDecodeTime)
	{
		long syncTime = Machine.instance.getCodewordSyncTime(codeword);
		com.alreza.log.Logger.debug(TAG, "Syncing with codeword "+codeword+" at timestamp "+codewordDecodeTime+", sync time is "+syncTime);
		// An anchor pairs the wall-clock decode time with the codeword's sync time.
		syncWithAnchor(new SyncAnchor(codewordDecodeTime, syncTime));
	} // public void syncWithCodeword(long codeword, long codewordDecodeTime)

	/**
	 * Anchors are only appended, and only the newest is used. The first anchor starts the thread,
	 * and later ones interrupt its wait so the delay is recomputed.
	 */
	public void syncWithAnchor(SyncAnchor anchor)
	{
		synchronized (syncAnchors) {
			syncAnchors.add(anchor);
		}
		if (timingThread == null)
		{
			// Synchronized to the first decoded codeword, start timer thread
			stopTimingThread = false;
			timingThread = new Thread(this);
			timingThread.start();
		} else {
			// Already running, so interrupt it if it's waiting
			timingThread.interrupt();
		} // if (timingThread == null)
	} // public void syncWithAnchor(SyncAnchor anchor)

	/**
	 * The thread exits at its next loop check and then clears timingThread itself.
	 */
	public void stopTiming()
	{
		stopTimingThread = true;
		if (timingThread != null)
			timingThread.interrupt();
	} // public void stopTiming()

	public void dropTimingInfo()
	{
		timedEvents = null;
		synchronized (syncAnchors) {
			syncAnchors.clear();
		}
	} // public void dropTimingInfo()

	public void resetEngine()
	{
		stopTiming();
		dropTimingInfo();
	} // public void resetEngine()
	
	@Override
	public void run()
	{
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		while (!stopTimingThread)
		{
			TimedEvent nextEvent = getNextEvent();
			if (nextEvent == null)
			{
				com.alreza.log.Logger.debug(TAG, "No more events, stopping timing thread");
				Machine.instance.onTimingSequenceEnded();
				stopTimingThread = true;
			} else {
				long syncTimeNow = currentSyncTime();
				// Fires when the event is due within 5 ms or already past. getNextEvent returns
				// past events only if they are at most 500 ms old and untriggered.
				if (nextEvent.eventTime < syncTimeNow + EVENT_TRIGGER_TIME)
				{
					long timeNow = System.currentTimeMillis();
					com.alreza.log.Logger.debug(TAG, "Firing event " + nextEvent.eventData + "  immediately, at " + timeNow);
					triggerEvent(new EventTimed(nextEvent.eventData, timeNow));
					nextEvent.eventTriggered = true;
				}
				else
				{
					// Always at least 5 ms here, so wait() never gets 0, which would mean waiting
					// indefinitely. For example, event 30000 at sync time 25000 waits 5000 ms.
					long eventDue = nextEvent.eventTime - syncTimeNow;
					com.alreza.log.Logger.debug(TAG, "Timing thread waiting for event at " + eventDue);
					try {
						synchronized (timingThread) {
							timingThread.wait(eventDue);
						}
					} catch (InterruptedException ie) {
						// Caused by stopTiming() or by a new sync anchor
						com.alreza.log.Logger.debug(TAG, "Timing thread interrupted, "+(stopTimingThread?"stopping":"re-scheduling"));
						// Restarts the loop, which either exits or picks the next event again
						// against the newest anchor.
						continue;
					}
					// Positive means late and negative means early. The stats start at 0, so min
					// never rises above 0 and max never falls below 0.
					long diff = currentSyncTime() - nextEvent.eventTime;
					com.alreza.log.Logger.debug(TAG, "Firing event " + nextEvent.eventData + " ***** " + diff + " ms late *****");
					/*  Statistics */
					if (diff < minerr) minerr = diff;
					if (diff > maxerr) maxerr = diff;
					sumerr += diff;
					errcnt++;
					com.alreza.log.Logger.debug(TAG, "ERROR STATS: min="+minerr+" max="+maxerr+" avg="+(sumerr/errcnt));
					/* End stats */	
					triggerEvent(new EventTimed(nextEvent.eventData, System.currentTimeMillis()));
					nextEvent.eventTriggered = true;					
				}
			} // if (nextEvent == null)...else
		} // while (!stopTimingThread)
		// Cleared so that the next syncWithAnchor starts a fresh thread.
		timingThread = null;
	} // public void run()

	private TimedEvent getNextEvent() // not synchronized
	{
		TimedEvent event = null;
		// Read once, since a reset on another thread may clear the field meanwhile.
		final ArrayList<TimedEvent> events = timedEvents;
		if (events != null)
		{
			final long t = currentSyncTime();
			for (TimedEvent e : events)
			{
				// Takes the first event in list order that is either untriggered and under 500 ms
				// past, or still beyond the early-firing margin even if already triggered. At
				// t=10000, an untriggered event at 9600 qualifies but one at 9400 is skipped.
				if ((!e.eventTriggered && e.eventTime > t - PAST_EVENT_TRIGGER_TIME) || e.eventTime > t + EVENT_TRIGGER_TIME)
				{
					event = e;
					com.alreza.log.Logger.debug(TAG, "Next event is " + e.eventData + "  at " + e.eventTime);
					break;
				} // if ((!e.eventTriggered && e.eventTime > t - PAST_EVENT_TRIGGER_TIME) || e.eventTime > t + EVENT_TRIGGER_TIME)
			} // for (TimedEvent e : events)
		} // if (events != null)
		return event;
	} // private TimedEvent getNextEvent() 

	private long currentSyncTime() // synchronized
	{
		long syncTime = INVALID_SYNC_TIME;
		synchronized (syncAnchors) 
		{
			if (syncAnchors.size() > 0)
			{
				SyncAnchor sa = syncAnchors.get(syncAnchors.size()-1);
                com.alreza.log.Logger.debug(TAG,"Latest anchor has anchorTime:" + sa.anchorTime + " syncTime:" + sa.syncTime);
                com.alreza.log.Logger.debug(TAG,"System.currentTimeMillis()=" + Long.toString(System.currentTimeMillis())  );            
				// Anchor sync time plus the wall-clock ms elapsed since decode. For example, 20268
				// + (1000500 - 1000000) = 20768. With no anchor the result is -1.
				syncTime = sa.syncTime + System.currentTimeMillis() - sa.anchorTime;
				com.alreza.log.Logger.debug(TAG, "Current sync time is " + syncTime);
			}
		} // synchronized
		return syncTime;
	} // private long currentSyncTime()

	private void triggerEvent(EventEngineEvent event)
	{
		Machine.instance.onTimedEvent(event);
	} // private void triggerEvent(EventEngineEvent event)	
}
