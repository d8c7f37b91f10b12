/*
 * Engine listener that also receives event engine events, such as EventSync or EventTimed.
 */
package com.alreza.eventengine;

import com.alreza.IEngineListener;

public interface IEventEngineListener extends IEngineListener
{
	void onEventEngineEvent(EventEngineEvent details);
}
