package com.alreza.triggerengine;

import com.alreza.IEngine;

/**
 * The interface for controlling the TriggerEngine object
 *
 */
public interface ITriggerEngine extends IEngine {
	
	public void start();
	
	public void pause();
	
	public void stop();
	
	/**
	 * Running and paused are reported by separate queries, not one state value.
	 */
	public boolean isRunning();
	
	public boolean isPaused();
}
