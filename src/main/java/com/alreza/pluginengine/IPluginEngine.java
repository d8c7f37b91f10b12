package com.alreza.pluginengine;

import com.alreza.IEngine;

/**
 * The interface for controlling the PluginEngine object
 *
 */
public interface IPluginEngine extends IEngine {
	
	public void start();
	
	public void pause();
	
	public void stop();
	
	/**
	 * Running and paused are reported by separate queries, not one state value.
	 */
	public boolean isRunning();
	
	public boolean isPaused();
}
