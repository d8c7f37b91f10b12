package com.alreza.triggerengine.internal;

import com.alreza.Engine;
import com.alreza.triggerengine.ITriggerEngine;

/**
 * Singleton engine; its lifecycle is the one Engine provides.
 */
public class TriggerEngine extends Engine implements ITriggerEngine
{
	public static String				name = "TRIGGER";

	// Singleton pattern
	private static TriggerEngine		instance = null;

	/**
	 * Created lazily on first call, then reused.
	 */
	public static TriggerEngine getInstance()
	{
		if (instance == null)
			instance = new TriggerEngine();
		
		return instance;
	} // public static TriggerEngine getInstance()
} // public class TriggerEngine extends Engine implements ITriggerEngine
