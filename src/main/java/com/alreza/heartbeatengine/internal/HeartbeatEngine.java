package com.alreza.heartbeatengine.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alreza.CodewordEventParams;
import com.alreza.Engine;
import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.heartbeatengine.BeatAtTimeParams;
import com.alreza.heartbeatengine.ErrorDesync;
import com.alreza.heartbeatengine.HeartbeatError;
import com.alreza.heartbeatengine.IHeartbeatEngine;
import com.alreza.heartbeatengine.IHeartbeatEngineListener;
import com.alreza.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HeartbeatEngine extends Engine implements IHeartbeatEngine {

	/**
	 * This is the default only. Each codeword replaces mCodewordDuration with its own value.
	 */
	private final long kCodewordDuration = 20160; // milliseconds

	private final int kMinTimeoutSecs = 45;
	private final int kMaxTimeoutSecs = 105;

	// Extra delay in milliseconds added before the automatic beat that follows a codeword
	private final long kAutoBeatDelay = 200; 
	
	// Tolerance in milliseconds for an expected channel change
	private final long kChannelChangeAccuracy = kAutoBeatDelay; 
	
	private final int kTimeoutMessage = 1;
	private final int kBeatMessage = 2;
	
	
	public final static String name = "HEARTBEAT"; 
	public static String TAG = "HeartbeatEngine";

	private static Engine instance = null;
	
	private int mTimeoutMillis;
	private long mCodewordDuration;

	private long mLastCalculatedIntervalFromStartOfCycle;
	private long mRealTimeOfLastCalculatedDate;
	private long mLastCodewordTimestamp;
	
	private int mLastChannel;
	private boolean mSynchronised;
	private IHeartbeatEngineListener.HeartbeatCycle mLastCycle;
	private IHeartbeatEngineListener.HeartbeatCycle mLicensedCycle;
	
	HashMap<IHeartbeatEngineListener.HeartbeatCycle, HeartbeatCycleParams> cycleParams = null;

	/**
	 * The first call creates the engine, and later calls return the same instance.
	 */
	public static Engine getInstance() {
		if ( instance == null ){
			instance = new HeartbeatEngine();
		}
		return instance;
	}
	
	public HeartbeatEngine(){
		super();
	}

	@Override
	public void setEngineParameters(JSONObject engineParameters)
	{
		IHeartbeatEngineListener.HeartbeatCycle licensedCycle = IHeartbeatEngineListener.HeartbeatCycle.ISHeartbeatCycleUnknown;
		try {
			String cycle = engineParameters.getString("cycle");
		
			licensedCycle = IHeartbeatEngineListener.HeartbeatCycle.cycleFromString(cycle);
		} catch (Exception e) {
			Logger.wtf(TAG, "Failed to extract the licenced Heartbeat Engine cycle from the supplied token.");
		}
		// If the token has no readable cycle, the licence becomes the unknown cycle.
		initHeartbeatEngine(licensedCycle);
	}
	
	
	public void initHeartbeatEngine(IHeartbeatEngineListener.HeartbeatCycle licenceCycle) {

		synchronized(this){
			mLicensedCycle = licenceCycle;
			// The timeout starts at the 45 s minimum (45000 ms) until setTimeoutSecs changes it.
			mTimeoutMillis = (int)TimeUnit.SECONDS.toMillis(kMinTimeoutSecs);
			mCodewordDuration = kCodewordDuration;
			// Resetting clears the cycle, channel and sync state and cancels pending messages
			// before the table is rebuilt.
			resetHeartbeatEngine();
		}
		
		
		/* Setting up the structure and params for calculating new times of day from codeword updates */
		
		/* From this we can extract the cycle based on minCodeword/maxCodeword and the period fraction based on 
		 * the running cycle
		 */

		int[] daily = {1};
		int[] weekly = {7};
		int[] monthly = {28, 29, 30, 31};
		int[] quarterly = {90, 91};
		int[] annual = {365, 366};
				
		cycleParams = new HashMap<IHeartbeatEngineListener.HeartbeatCycle, HeartbeatCycleParams>(5);
		cycleParams.put(IHeartbeatEngineListener.HeartbeatCycle.ISHeartbeatCycleDaily, new HeartbeatCycleParams(604220000,  604228500,     daily));

		cycleParams.put(IHeartbeatEngineListener.HeartbeatCycle.ISHeartbeatCycleWeekly, new HeartbeatCycleParams(604159000,  604219999,   weekly));
		cycleParams.put(IHeartbeatEngineListener.HeartbeatCycle.ISHeartbeatCycleMonthly, new HeartbeatCycleParams(603895000,  604158999,  monthly));
		cycleParams.put(IHeartbeatEngineListener.HeartbeatCycle.ISHeartbeatCycleQuarterly, new HeartbeatCycleParams(603105000,603894999, quarterly));
		cycleParams.put(IHeartbeatEngineListener.HeartbeatCycle.ISHeartbeatCycleAnnual, new HeartbeatCycleParams(600000000,  603104999,   annual));

		// The cycle table must exist before start(), since processEventParams iterates it for
		// every codeword.
		start();
	}
	
	/* Initialise to the 'unknown' cycle and leave unsynchronised (so we will discard all heartbeats received 
	 * until we next receive a codeword)
	 * 
	 * */
	private void resetHeartbeatEngine(){
		synchronized(this){
			mLastCycle = IHeartbeatEngineListener.HeartbeatCycle.ISHeartbeatCycleUnknown;
			mLastChannel = 0;
			mSynchronised = false;
			mLastCalculatedIntervalFromStartOfCycle = -1; // True time milliseconds from start of the cycle given by mLastCycle
			mRealTimeOfLastCalculatedDate = -1;
			mLastCodewordTimestamp = -1; // This is the actual time at which the codeword was received, or of the last freewheel check
			
			// Both pending messages are dropped, so no stale timeout or beat fires after a reset.
			timeoutHandler.removeMessages(kTimeoutMessage);
			timeoutHandler.removeMessages(kBeatMessage);
		}
	}

	/******************************************************************************************
	 * stop
	 * Resets all synchronisation state, so the next codeword received starts from cold
	 ******************************************************************************************
	 */
	@Override
	public void stop(){
		resetHeartbeatEngine();
	}
	

	/********************************************************************************************************************
	 * setTimeoutSecs
	 * If no codeword keeps the synchronisation alive within the next N seconds, then the synchronisation is broken and
	 * we should do a cold start.
	 * 
	 * @param timeoutSecs N - Integer which must be between 45 and 105 seconds and defaults to 45 seconds
	 * @throws IllegalArgumentException if timeoutSecs is not within the acceptable range
	 */
	public void setTimeoutSecs(int timeoutSecs) {
		// The range 45 to 105 is inclusive. A rejected value leaves the current timeout unchanged.
		if (timeoutSecs < kMinTimeoutSecs || timeoutSecs > kMaxTimeoutSecs) {
			throw new IllegalArgumentException("setTimeoutSecs argument value " + timeoutSecs + " must be between " + kMinTimeoutSecs + " and " + kMaxTimeoutSecs);
		}
		
		synchronized(this){ 
			mTimeoutMillis = (int)TimeUnit.SECONDS.toMillis(timeoutSecs);
			if (mSynchronised){ // Already got a codeword, so reset the timeout handler with the new time
				timeoutHandler.removeMessages(kTimeoutMessage);
				// The delay counts from the last codeword's timestamp, not from now. Handler
				// treats a negative delay, for an already-expired codeword, as zero.
				timeoutHandler.sendEmptyMessageDelayed(kTimeoutMessage, (mLastCodewordTimestamp + mTimeoutMillis - System.currentTimeMillis()));
			}
		}
	}

	/******************************************************************************************
	 * processEventParams
	 * When new data is received from the module there should be a call to this function. Only
	 * codeword events with a positive message are handled; the listeners are then called
	 * if appropriate.
	 * 
	 * @param pEventParams packs in various event parameters in a class
	 ******************************************************************************************
	 */
	@Override
	public void processEventParams(String sender, IProcessorEventParams pEventParams) {

		if (!(pEventParams instanceof CodewordEventParams))
			return;
		CodewordEventParams pCodewordParams = (CodewordEventParams) pEventParams;
		// Zero and negative messages carry no codeword and are ignored.
		if (pCodewordParams.mMsg <= 0)
			return;
		
		/* Cancel any pending automatic beat; it is scheduled again below while synchronised */
		timeoutHandler.removeMessages(kBeatMessage);
		
		
		final long codeword = pCodewordParams.mMsg;
		mLastCodewordTimestamp = pCodewordParams.getTimeStamp();
		
		Logger.debug(TAG, "Codeword: "+ codeword);

		/* The state below is shared with the timeout handler */
		synchronized(this){ 
			// Just update the codewordduration since we have this information
			mCodewordDuration = pCodewordParams.mCodewordDuration;

			final long kOneCodewordInterval = mCodewordDuration;

			IHeartbeatEngineListener.HeartbeatCycle processingCycle = null;
			long startOfCycleMillis  = -1;

			// For each of the cycle ranges determine if the codeword is within the range

			for (Map.Entry<IHeartbeatEngineListener.HeartbeatCycle, HeartbeatCycleParams> e : cycleParams.entrySet()){

				IHeartbeatEngineListener.HeartbeatCycle cycle = e.getKey();
				HeartbeatCycleParams params = e.getValue();
				// The five ranges are contiguous and disjoint, so at most one matches. The HashMap
				// iteration order therefore does not change the result.
				if (params!=null && params.inCycleRange(codeword)){
					/* We have determined which cycle we are in but if it is past / greater than our licence then *only then* 
					 * we assign our new 'to process' cycle to 'unknown'. Otherwise, we use the cycle we actually worked out.
					 */
					if(mLicensedCycle.ordinal() >= cycle.ordinal()){
						processingCycle = cycle;
						/* New code word specifies the actual cycle, so calculate the time of day coordinates */
						startOfCycleMillis = (codeword-params.minCodeword)*2+1;
						startOfCycleMillis *= kOneCodewordInterval;
					}	else {
						processingCycle = IHeartbeatEngineListener.HeartbeatCycle.ISHeartbeatCycleUnknown;
					}
					break;
				}
			}
			/* If processingCycle is not null then we matched a cycle */
			/* startOfCycle is the elapsed milliseconds from the start of the specified cycle which has been calculated ONLY 
			 * if the 'to be processed' cycle which has been determined from this codeword is LESS than or equal to the actual 
			 * licenced cycle. *
			 */
			if (processingCycle !=null){  // This just means that the codeword matched the range of one of the cycle types
				
				mRealTimeOfLastCalculatedDate = mLastCodewordTimestamp;
				mLastCycle = processingCycle;
				mLastCalculatedIntervalFromStartOfCycle = startOfCycleMillis;
			} else { 
				/* A codeword outside every cycle range gives the channel; an unexpected channel change 
				 * while synchronised terminates the heartbeat
				 */
				if (mSynchronised) { 

					// Ignore a repeat of the current channel
					if(codeword != mLastChannel){

						// If we are unexpectedly returned a different codeword then we should notify the heartbeat app
						if(Math.abs(System.currentTimeMillis() - (mRealTimeOfLastCalculatedDate + kOneCodewordInterval)) > kChannelChangeAccuracy){
							resetHeartbeatEngine();
							onHBEngineDidFailWithError(new ErrorDesync("Unexpected channel change detected"));
						}
					}
					
				}
				
				mLastChannel = (int)codeword;
			}
				
			/* Reset the timeout count if we're now synced, terminate everything if we're not */

			boolean isNowSynchronised = false;
			// Sync needs both a channel codeword (non-zero mLastChannel) and a licensed cycle
			// codeword. The latest codeword must also come less than the timeout after that cycle
			// codeword.
			if (mLastChannel !=0 && mLastCalculatedIntervalFromStartOfCycle != -1 && mRealTimeOfLastCalculatedDate > -1){
				// Cycle details needed to calculate pause time span are valid, so now check the timer 
				if (mLastCodewordTimestamp - mRealTimeOfLastCalculatedDate < mTimeoutMillis){
					isNowSynchronised = true;
				}
			}
			
			if (isNowSynchronised){
				/* If we are sync'ed then reset the sync timeout */
				timeoutHandler.removeMessages(kTimeoutMessage);
				/* Consider the synchronisation lost unless a further codeword arrives within the timeout */
				timeoutHandler.sendEmptyMessageDelayed(kTimeoutMessage,(mLastCodewordTimestamp + mTimeoutMillis - System.currentTimeMillis()));
				
				if (!mSynchronised){ 
					mSynchronised = true;
				}
				
			} else {
				
				// Losing sync is only reported if the engine was synchronised before. Otherwise
				// the codeword is absorbed silently.
				if (mSynchronised){
					
					resetHeartbeatEngine();

					/* Call out to the app and inform it that the codeword engine can no longer continue */
					onHBEngineDidFailWithError(new ErrorDesync("Synchronisation unexpectedly lost"));
				}
			}
			
			if (mSynchronised){
				/* Send the message with the correct data to the app */
				long beatTime = mLastCalculatedIntervalFromStartOfCycle + (System.currentTimeMillis() - mRealTimeOfLastCalculatedDate);
				// Beat time is the cycle offset plus the real time elapsed since that cycle
				// codeword arrived.
				onHBEngineDidBeatAtTime(beatTime, mLastCycle, mLastChannel);
				/* Wait before beating again as we are still on the one channel */
				timeoutHandler.sendEmptyMessageDelayed(kBeatMessage,  kOneCodewordInterval + kAutoBeatDelay );
			}
		}
	}
	
	
	private class HeartbeatCycleParams {

		public HeartbeatCycleParams(long pmin, long pmax, int[] cyclePeriods){
			minCodeword = pmin;
			maxCodeword = pmax;
			possibleCyclePeriods = cyclePeriods;
		}
		
		public boolean inCycleRange(long msg){
			return (msg >= minCodeword && msg <= maxCodeword);
		}
		
		/* Allows freewheeling on a timeout when the end of the first still-running cycle period 
		 * lies within the timeout
		 */
		public boolean allowCycleResetFreewheel(){
			// A value of -1 means no cycle codeword has set the offset yet, so freewheeling is
			// refused.
			if (mLastCalculatedIntervalFromStartOfCycle >= 0){
				Logger.debug(TAG, "Checking for cycle reset freewheel");
				
				for (int cycleSpan : this.possibleCyclePeriods){
					long cycleElapsedTime = cycleSpan * this.kOneDayInMillis;
					long lastCalculatedTimeWithinCycle = mLastCalculatedIntervalFromStartOfCycle + (mLastCodewordTimestamp - mRealTimeOfLastCalculatedDate);
					long remainingTimeWithinCycle = cycleElapsedTime - lastCalculatedTimeWithinCycle;
					Logger.debug(TAG, "Remaining time for " + cycleSpan + "-day period is " + remainingTimeWithinCycle);
					
					// Periods are checked in ascending order, and the first period whose end still
					// lies ahead decides. For monthly, a 28-day end that is already past moves on
					// to 29, and so on.
					if (remainingTimeWithinCycle > 0){
						boolean result = (remainingTimeWithinCycle <= mTimeoutMillis);
						Logger.debug(TAG, "Allowing freewheel for timeout " + mTimeoutMillis +": " + (result ? "YES" : "NO"));
						return result;
					}
					
				}
			}
			
			return false;
		}
		
		public final long minCodeword;
		public final long maxCodeword;
		public final int[] possibleCyclePeriods;
		public final long kOneDayInMillis = TimeUnit.DAYS.toMillis(1);
	}
	
	
	private Handler timeoutHandler = new Handler(Looper.getMainLooper())
	{
	  public void handleMessage(Message msg) 
	  {
			// Messages run on the main looper. They lock the engine so they see the same state as
			// processEventParams.
			synchronized(HeartbeatEngine.this){
		  	switch(msg.what){
		  		case kTimeoutMessage:
		  			/* No codeword has kept the synchronisation alive within the timeout. Near the end of a 
		  			 * cycle period the engine may freewheel instead of failing.
		  			 */
		  			
		  			boolean allowFreewheelTimeout = false;
		  			if (mLastCycle != null){
			  			HeartbeatCycleParams params = cycleParams.get(mLastCycle);
			  			allowFreewheelTimeout = (null != params && params.allowCycleResetFreewheel());
		  			}
		  			
		  			if(allowFreewheelTimeout){
		  				// Freewheeling leaves the offset and its real-time base alone, so beats keep
		  				// to the clock. The time of this check stands in for the last codeword's, so
		  				// the next check, re-armed after one duration, sees how far the cycle has run.
		  				mLastCodewordTimestamp = System.currentTimeMillis();
		  				timeoutHandler.sendEmptyMessageDelayed(kTimeoutMessage, mCodewordDuration);
		  				
		  			} else {
		  				resetHeartbeatEngine();
		  				/* Call out to the app and inform it that the codeword engine can no longer be continued */
		  				onHBEngineDidFailWithError(new ErrorDesync("Synchronisation timeout due to missed codewords"));
		  			}
		  			break;
		  		case kBeatMessage:
		  			// A beat that fires after sync has been lost does nothing and is not re-armed.
		  			if (mSynchronised){
		  				timeoutHandler.sendEmptyMessageDelayed(kBeatMessage,  mCodewordDuration);
		
		  				HeartbeatCycleParams params =  cycleParams.get(mLastCycle);
		  				     	
		  				// Wrapping uses the longest possible period and subtracts it at most once.
		  				// For monthly this is 31 days = 2678400000 ms.
		  				long cycleTime = params.kOneDayInMillis * params.possibleCyclePeriods[params.possibleCyclePeriods.length-1];
		
		  				long timeToBeat = mLastCalculatedIntervalFromStartOfCycle + (System.currentTimeMillis()  - mRealTimeOfLastCalculatedDate);
		  				if (timeToBeat > cycleTime){
		  					timeToBeat -= cycleTime;
		  				}
		
		  				/* Send the message with the correct data to the app */
		  				onHBEngineDidBeatAtTime(timeToBeat, mLastCycle, mLastChannel);
		  			}
		  			break;
		  		default:
		  			break;
		  	}
		 }
	  }
	};

  protected void onHBEngineDidFailWithError(HeartbeatError error){
		Logger.debug(TAG, "onHBEngineDidFailWithError entry heartbeat");
  	synchronized(this){
  		
    	 Iterator<WeakReference<IEngineListener>> listenerIterator = listeners.iterator(); 
       while(listenerIterator.hasNext()){
     		// Listeners are held weakly, and collected ones are skipped. Every listener must
     		// implement IHeartbeatEngineListener, or the cast throws.
     		IHeartbeatEngineListener listener = (IHeartbeatEngineListener) listenerIterator.next().get();
     		if(listener!=null)
     			listener.onHBEngineDidFailWithError(error);
       }  
  	}
  }
  
  protected void onHBEngineDidBeatAtTime(long intervalFromStartOfCycle, IHeartbeatEngineListener.HeartbeatCycle cycle, int channelNumber){
  	synchronized(this){
    	 Iterator<WeakReference<IEngineListener>> listenerIterator = listeners.iterator(); 
       while(listenerIterator.hasNext()){
     		IHeartbeatEngineListener listener = (IHeartbeatEngineListener) listenerIterator.next().get();
     		if(listener!=null) {
					Logger.debug(TAG, "onHBEngineDidBeatAtTime about to send stuff to the listener");

					BeatAtTimeParams beatAtTimeParams = new BeatAtTimeParams(intervalFromStartOfCycle, cycle, channelNumber);
       			listener.onHBEngineDidBeatAtTime(beatAtTimeParams);
				}
       }  
  	}
  }
}
