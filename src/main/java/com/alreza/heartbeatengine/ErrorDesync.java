package com.alreza.heartbeatengine;

/**
 * The heartbeat engine lost synchronisation and starts again from cold.
 */
public class ErrorDesync extends HeartbeatError {
	
	public ErrorDesync(String message) {
		super(message);
	}
}
