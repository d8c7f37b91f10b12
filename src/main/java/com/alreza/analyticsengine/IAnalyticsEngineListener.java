/*
 * Callbacks delivered to analytics engine listeners: processor events and status changes, each
 * tagged with the sender's name, plus a measured level and a maximum audio rate.
 */
package com.alreza.analyticsengine;

import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.IProcessorStatusParams;

public abstract interface IAnalyticsEngineListener extends IEngineListener
{
	public abstract void onProcessorEvent (String sender, IProcessorEventParams params);
	
	public abstract void onProcessorStatusChanged (String sender, IProcessorStatusParams params);
	
	public abstract void onLevelMeasured (short level);

	public abstract void onAudioSupport (int maxrate);
} // public abstract interface IAnalyticsEngineListener extends IEngineListener
