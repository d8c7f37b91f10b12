package com.alreza.heartbeatengine;

/**
 * A failure reported to heartbeat listeners, with its message.
 */
public class HeartbeatError {
	
	private String mMessage;
	
	public HeartbeatError(String message) {
		mMessage = message;
	}
	
	public String getMessage() {
		return mMessage;
	}
}
