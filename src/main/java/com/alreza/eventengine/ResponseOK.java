package com.alreza.eventengine;

/**
 * The event sequence was parsed and registered.
 */
public class ResponseOK extends EventEngineResponse
{
	public ResponseOK(String message)
	{
		super(message);
	}
}
