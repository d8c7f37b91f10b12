/*
 * Registers and forgets timed event sequences keyed by codeword, and starts, pauses or stops the
 * engine.
 */
package com.alreza.eventengine;

import com.alreza.IEngine;

public interface IEventEngine extends IEngine
{
    public EventEngineResponse registerEventSequence(long codeword, String eventData, int timeoutInSeconds);

	public void forgetEventSequence(long codeword);
	
	public void start();
	
	public void pause();
	
	public void stop();
}
