package com.alreza.pluginengine.internal;

import com.alreza.Engine;
import com.alreza.pluginengine.IPluginEngine;

/**
 * Singleton engine; its lifecycle is the one Engine provides.
 */
public class PluginEngine extends Engine implements IPluginEngine
{
	public static String				name = "PLUGIN";

	// Singleton pattern
	private static PluginEngine		instance = null;

	/**
	 * Created lazily on first call, then reused.
	 */
	public static PluginEngine getInstance()
	{
		if (instance == null)
			instance = new PluginEngine();
		
		return instance;
	} // public static PluginEngine getInstance()
} // public class PluginEngine extends Engine implements IPluginEngine
