package com.alreza.eventengine;

/**
 * The XML event data could not be parsed or held no valid events.
 */
public class ResponseXmlParseFail extends EventEngineResponse
{
	public ResponseXmlParseFail(String message)
	{
		super(message);
	}
}
