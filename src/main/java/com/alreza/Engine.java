/*
 * Base class for engines, plus a static factory that maps engine interface types to implementation
 * classes and authorises each against a DecoderToken. The factory reads a class's static "name"
 * field by reflection, asks the token whether that name is allowed, gets the instance from a
 * static getInstance, then passes on the authorisation flag and any token parameters. Instances
 * keep weakly referenced listeners and running/paused flags. Removing the last listener, or all of
 * them, stops the engine.
 */
package com.alreza;

import com.alreza.analyticsengine.IAnalyticsEngine;
import com.alreza.analyticsengine.internal.AnalyticsEngine;
import com.alreza.eventengine.IEventEngine;
import com.alreza.eventengine.internal.EventEngine;
import com.alreza.heartbeatengine.IHeartbeatEngine;
import com.alreza.heartbeatengine.internal.HeartbeatEngine;
import com.alreza.log.Logger;
import com.alreza.pluginengine.IPluginEngine;
import com.alreza.pluginengine.internal.PluginEngine;
import com.alreza.triggerengine.ITriggerEngine;
import com.alreza.triggerengine.internal.TriggerEngine;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class Engine implements IEngine {

    /**
     * getDeclaredField only finds a field declared in the class itself. A subclass without its own
     * static name therefore reports "ENGINE" from getName and is treated as not allowed in
     * getEngineOfType.
     */
    protected static String name= "ENGINE";
    /**
     * Weak references, so registering here does not keep a listener alive.
     */
    protected ArrayList<WeakReference<IEngineListener>> listeners = new ArrayList<WeakReference<IEngineListener>>();
    /**
     * Built on the first factory call; the key must be the interface class itself, and an unmapped
     * type makes the factory return null.
     */
    private static HashMap <Class<? extends IEngine>, Class<? extends Engine>> engineMap = null;
    private Boolean isRunning = false;
    private Boolean isPaused = false;
    private static String tag = "Engine";
    private Boolean _authorised = false;

    /**
     * Returns null when the interface is not mapped or getInstance fails. It can return an engine
     * the token does not allow, with authorise(false), so callers must check isAuthorised.
     */
    public static Engine getEngineOfType (Class<? extends IEngine>engineInterfaceType, DecoderToken decoderToken) {
        Logger.debug(tag, "getEngineOfType entry");
        
        String   engineName = null;
        Engine   engine     = null;
        
        // Map the engine interfaces to the actual classes
        if (engineMap==null) {
            engineMap = new HashMap<Class<? extends IEngine>, Class<? extends Engine>>(2);
            engineMap.put(ITriggerEngine.class,   TriggerEngine.class);
            engineMap.put(IEventEngine.class,     EventEngine.class);
            engineMap.put(IHeartbeatEngine.class, HeartbeatEngine.class);
            engineMap.put(IAnalyticsEngine.class, AnalyticsEngine.class);
            engineMap.put(IPluginEngine.class, PluginEngine.class);
        }
        Class<? extends Engine> engineType = engineMap.get(engineInterfaceType);

        if (engineType!=null) {
            // Find out whether the token allows us to use the engine
            boolean engineAuthorised = false;
            try {
                Field field = engineType.getDeclaredField("name");
                // get(null) needs a static field; an instance field throws here and the engine is
                // treated as not allowed.
                engineName = (String) field.get(null);
                engineAuthorised = decoderToken.allowsEngine(engineName);
                if (!engineAuthorised) {
                    Logger.wtf(tag, "Requested engine '"+engineName+"' is not authorised by the current token");
                }
            } catch (Exception e) {
                Logger.wtf (tag, "Failed to get engine name");
                Logger.exception(tag, e);
            }

            // Instantiate the engine
            try {
                Method method = engineType.getDeclaredMethod("getInstance");
                // getInstance must be a static no-argument method declared on the class itself.
                engine = (Engine)method.invoke(null);
                
                // Authorise the engine and pass it the token's parameters for it
                JSONObject parameters = decoderToken.parametersForEngine(engineName);
                // Called even when false, so an instance authorised under an earlier token loses
                // that authorisation.
                engine.authorise(engineAuthorised);
                if (parameters!=null) {
                    engine.setEngineParameters(parameters);
                }
            } catch (Exception e) {
                Logger.wtf ("Engine", "Failed to instantiate engine"+(engineName!=null?" '"+engineName+"'":""));
                Logger.exception("Engine", e);
            }
        }
        
        return engine;
    }
    
    /**
     * Reads the runtime class's own static name, falling back to "ENGINE" if it has none.
     */
    public String getName() {
        String name;
        try {
            Field field = this.getClass().getDeclaredField("name");
            name = (String) field.get(null);
          } catch (Exception e) {
            name = "ENGINE";
            e.printStackTrace();
          }
          
          return name;
    }

    public boolean isAuthorised() {
        return _authorised ;
    }

    public void authorise(boolean authorisation) {
        _authorised = authorisation;
    }

    //
    // IEngine methods
    //
    public void registerListener(IEngineListener listener) {
        if (listener!=null) {
            synchronized (this) {
                listeners.add(new WeakReference<IEngineListener>(listener));
            }
        }
    }

    /**
     * Removes every registration of this listener, since registerListener accepts duplicates. If
     * the list is then empty, stop() runs while holding the lock.
     */
    public void unregisterListener(IEngineListener listener) {
        
        if (listener != null) {
            synchronized (this) {
                // remove the specified listener (which will be wrapped as a WeakReference)
                Iterator<WeakReference<IEngineListener>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().get() == listener) {
                        iterator.remove();
                    }
                }
                // if there are no other registered listeners, stop the detecter working
                if (listeners.isEmpty()) {
                    
                    stop();
                }
            }
        }
    }
    
    /**
     * Stops the engine even if no listeners were registered.
     */
    public void unregisterAllListeners() {
        synchronized (this) {
            listeners.clear();
        }
        stop();
    }
    
    /**
     * No-op here; subclasses override it to take their token parameters.
     */
    public void setEngineParameters(JSONObject engineParameters) {
        
    }

    public void processEventParams(String sender, IProcessorEventParams eventParams) {
    }

    /**
     * Only acts when stopped; it does not clear a pause, since a paused engine still counts as
     * running.
     */
    public void start() {
        if (!isRunning()) {
            setRunning(true);
            setPaused(false);
        }
    }
    
    /**
     * Marks paused only when running; running stays true, so isRunning still reports true while
     * paused.
     */
    public void pause() {
        setPaused(isRunning());
    }
    
    public void stop() {
        setRunning(false);
        setPaused(false);
    }
    
    public boolean isRunning() {
        boolean res = false;
        synchronized(isRunning) {
            res = isRunning;
        }
        return res;
    }
    
    public boolean isPaused() {
        boolean res = false;
        synchronized(isPaused) {
            res = isPaused;
        }
        return res;
    }
    //
    // Internal methods
    //
    private void setRunning(boolean value) {
        
        // Stopping also clears paused, so a stopped engine never reports paused.
        synchronized(isRunning) {
            isRunning = value;
            if (!isRunning) {
                setPaused(false);
            }
        }
    }
    
    private void setPaused(boolean value) {
        
        synchronized(isPaused) {
            isPaused = value;
        }
    }
}
