package com.alreza.eventengine;

/**
 * The result of registering an event sequence, with a message (null on success).
 */
public class EventEngineResponse
{
	private String message;

	public EventEngineResponse(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
