package com.alreza.heartbeatengine;

import com.alreza.IEngine;

/**
 * The interface for controlling the HeartbeatEngine object
 *
 */
public interface IHeartbeatEngine extends IEngine {

	/**
	 * @param timeoutSecs seconds without a codeword before synchronisation is lost, 45 to 105
	 * @throws IllegalArgumentException if timeoutSecs is outside that range
	 */
	public void setTimeoutSecs(int timeoutSecs);
}
