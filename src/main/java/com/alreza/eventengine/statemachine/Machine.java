/*
 * Drives the event engine's state machine as a single enum instance that holds the current State,
 * the codeword of the track being followed and the reverse sync anchor, and forwards timing and
 * sync calls to TimingEngine and EventEngine. Codewords and timing-engine callbacks are posted to
 * Handlers, so the State methods they reach and the changeState calls those make run on the looper
 * thread the Handlers were built on, not on the caller's thread. States switch through
 * changeState, which calls onExit on the old state and then onEntry on the new one.
 */
package com.alreza.eventengine.statemachine;

import android.os.Handler;
import android.os.Message;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.EventEngineEvent;
import com.alreza.eventengine.EventSequenceEnd;
import com.alreza.eventengine.EventTimed;
import com.alreza.eventengine.internal.EventEngine;
import com.alreza.eventengine.internal.EventSequence;
import com.alreza.eventengine.internal.SyncAnchor;
import com.alreza.eventengine.internal.TimingEngine;
import com.alreza.log.Logger;

public enum Machine
{
	instance;

    private static String TAG = "EventEngine StateMachine";
    public EventEngine eventEngine;
    public State currentState = null;
    public long currentTrackId;
    
    public SyncAnchor reverseSyncAnchor = null;
    /**
     * Milliseconds without a sync or track codeword before StateSynchronised raises a desync;
     * prepareWithEventsForTrack sets it, and zero turns that timer off.
     */
    public long syncTimeoutMs = 0;

    private final int timingEngineSeqEndMsg = 1;
    private final int timingEngineEventMsg = 2;
    
    /**
     * Class of the last event passed on; because it starts as EventSequenceEnd, a first
     * sequence-end event is not forwarded, though timing is still paused.
     */
    private Class<? extends EventEngineEvent> lastStateEvent = EventSequenceEnd.class;


    private Machine()
    {
    	eventEngine = EventEngine.getInstance();
        // Assigned directly, so StateIdle.onEntry is not run for the initial state.
        currentState = StateIdle.instance();
    }
    
    public void changeState(State state)
    {
    	if (currentState != state)
    	{
    		Logger.debug(TAG, "Leaving state " + ((currentState == null) ? "null" : currentState.getName()));
    		if (currentState != null)
    			currentState.onExit();
    		// currentState is set before onEntry runs, so an onEntry that calls changeState with
    		// the same state returns at the inequality check instead of re-entering.
    		currentState = state;
    		Logger.debug(TAG, "Entering state " + ((currentState == null) ? "null" : currentState.getName()));
    		if (currentState != null)
    			currentState.onEntry();
    	}
    }
    
    public void onCodewordReceived(CodewordEventParams codewordParams)
    {
    	// Posted rather than handled inline, so the current state receives codewords on the
    	// handler's thread in arrival order.
    	onCodewordReceivedHandler.sendMessage(onCodewordReceivedHandler.obtainMessage(0, codewordParams));
    }
    
    /**
     * Notifies that the timing sequence has ended; handled on the handler's thread.
     */
    public void onTimingSequenceEnded()
    {
    	timingEngineHandler.sendMessage(timingEngineHandler.obtainMessage(timingEngineSeqEndMsg));
    }
    
    /**
     * Notifies about a timing event; handled on the handler's thread.
     * @param event The timed event.
     */
    public void onTimedEvent(EventEngineEvent event)
    {
    	timingEngineHandler.sendMessage(timingEngineHandler.obtainMessage(timingEngineEventMsg, event));
    }
    
    public boolean isSyncCodeword(long codeword)
    {
    	return TimingEngine.instance.isSyncCodeword(codeword);
    }
    
    public void syncWithAnchor(SyncAnchor anchor)
    {
    	TimingEngine.instance.syncWithAnchor(anchor);
    }
    
    public void syncWithCodeword(long codeword, long timeStamp)
    {
    	TimingEngine.instance.syncWithCodeword(codeword, timeStamp);
    }
    
    public long getCodewordSyncTime(long codeword)
    {
    	return TimingEngine.instance.getCodewordSyncTime(codeword);
    }
    
    public boolean codewordHasSequence(long codeword)
    {
    	Logger.debug(TAG, "Checking whether codeword " + codeword + " has a sequence");
    	Logger.debug(TAG, "Codeword " + codeword + " has "
    		+ ((eventEngine.codewordHasEventSequence(codeword))? "a" : "no")
    		+ " sequence");
    	return eventEngine.codewordHasEventSequence(codeword);
    }
    
    public void prepareWithEventsForTrack(long codeword)
    {
    	EventSequence eventSequence = eventEngine.eventSequence(codeword);
    	TimingEngine.instance.prepareWithEvents(eventSequence.events);
    	// Seconds to milliseconds, e.g. 5 gives 5000; the long literal keeps the product in long
    	// arithmetic.
    	syncTimeoutMs = eventSequence.syncTimeoutSecs * 1000L;
    }

    public void resetEventFlags()
    {
    	TimingEngine.instance.resetEventFlags();
    }

    public void stopSequenceIfRunning(long codeword)
    {
    	// Only stop if sequence running is for the same track...
    	if ((currentTrackId == codeword) && eventEngine.isRunning())
    		stopTiming();
    }

    public void stopTiming()
    {
    	// From a non-idle state the engine is reset twice: here, and again when StateIdle.onEntry
    	// calls stopTiming, whose changeState then stops because idle is already current.
    	TimingEngine.instance.resetEngine();
    	changeState(StateIdle.instance());
    }

    public void pauseTiming()
    {
    	// The state reacts first, e.g. StateSynchronised moves to StatePaused, before the timing
    	// engine is stopped.
    	currentState.onPause();
    	TimingEngine.instance.stopTiming();
    }

    public void onEventEngineEvent(EventEngineEvent details)
    {
    	// A sequence end stops timing even when the event itself is filtered out below.
    	if (details instanceof EventSequenceEnd)
    		pauseTiming();
    	
    	// This prevents the same state event from being posted multiple times in a row
    	if (!(details instanceof EventTimed) && lastStateEvent == details.getClass())
    		return;
    	
    	// Timed events skip the check but still update this, so EventSync, EventSync forwards only
    	// the first, while EventSync, a timed event, EventSync forwards all three.
    	lastStateEvent = details.getClass();
    	
    	eventEngine.onEventEngineEvent(details);
    }
    
    private Handler onCodewordReceivedHandler = new Handler()
    {
    	@Override
	    public void handleMessage(Message msg) {
    		CodewordEventParams codewordParams = (CodewordEventParams) msg.obj;
        	Logger.debug(TAG, "Passing codeword to state " + currentState.getName());
        	currentState.onCodewordReceived(codewordParams);
	    }
    };
    
    private Handler timingEngineHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The message's what value selects the callback; any other value is ignored.
            switch(msg.what){
                case timingEngineSeqEndMsg:
                	changeState(StateSequenceEnded.instance());
                	break;
                case timingEngineEventMsg:
                	onEventEngineEvent((EventEngineEvent) msg.obj);
                    break;
            }
        }
    };
}
