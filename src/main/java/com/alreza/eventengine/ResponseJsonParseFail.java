package com.alreza.eventengine;

/**
 * The JSON event data could not be parsed.
 */
public class ResponseJsonParseFail extends EventEngineResponse
{
	public ResponseJsonParseFail(String message)
	{
		super(message);
	}
}
