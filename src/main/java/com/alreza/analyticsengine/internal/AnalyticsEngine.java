package com.alreza.analyticsengine.internal;

import com.alreza.DecoderPrivate;
import com.alreza.Engine;
import com.alreza.GPSInfo;
import com.alreza.GSMInfo;
import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.IProcessorStatusParams;
import com.alreza.TokenEventParams;
import com.alreza.analyticsengine.IAnalyticsEngine;
import com.alreza.analyticsengine.IAnalyticsEngineListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Singleton that forwards every call to the shared DecoderPrivate instance and fans decoder
 * notifications out to listeners. The lifecycle methods do nothing, so it always reports running
 * and never paused.
 */
public class AnalyticsEngine extends Engine implements IAnalyticsEngine
{
	private String						tag = "AnalyticsEngine";
	public static String				name = "ANALYTICS";

	// Singleton pattern
	private static AnalyticsEngine		instance = null;
	
	// Decoder holding the current token
	private DecoderPrivate				mDecoder = null; 

	/**
	 * Created lazily on first call, and the check is not synchronized.
	 */
	public static AnalyticsEngine getInstance()
	{
		if (instance == null)
			instance = new AnalyticsEngine();
		
		return instance;
	} // public static AnalyticsEngine getInstance()

	private AnalyticsEngine()
	{
		// The device id is 0 until setDeviceId is called.
		mDecoder = DecoderPrivate.getInstance();
		mDecoder.setDeviceId(0);
	} // private AnalyticsEngine()

	
	public void setEngineParameters (JSONObject params)
	{
		// Nothing to configure
	} // public void setEngineParameters (JSONObject params)

	public void setDeviceId(int id) {
		mDecoder.setDeviceId (id);
	} // public void setDeviceId(int id)

	public void prepareData() {
		mDecoder.prepareData ();
	} // public void prepareData() {

	public void startUpdateNTPInfo() {
		mDecoder.handleNTPRequired ();
	} //public void startUpdateNTPInfo() {

	public void updateGSMInfo (GSMInfo info) {
		mDecoder.updateGSMInfo (info);
	} // public void updateGSMInfo (GSMInfo info) {

	public void updateGPSInfo (GPSInfo info) {
		mDecoder.updateGPSInfo (info);
	} // public void updateGPSInfo (GPSInfo info) {

	public void neglectData (String sender, IProcessorEventParams params) {
		mDecoder.neglectData (sender, params);
	} // public void neglectData (String sender, IProcessorEventParams params) {
	
	public void handleLevelMeasured(short level)
	{
		synchronized (this) {
			// Listeners are held weakly and cleared references are skipped. The engine lock stays
			// held while each callback runs.
			for (WeakReference<IEngineListener> listener : listeners) {
				// Every registered listener must implement IAnalyticsEngineListener, or this cast
				// throws ClassCastException.
				IAnalyticsEngineListener l = (IAnalyticsEngineListener) listener.get();
				if (l != null)
					l.onLevelMeasured(level);
			}
		}
	} //public void handleLevelMeasured(short level)

	@Override
	public void processEventParams(String sender, IProcessorEventParams params)
	{
		// Token events are rebuilt with the decoder's current token id and state, so listeners see
		// the decoder's view rather than the incoming values.
		if (params instanceof TokenEventParams)
		{
			params = new TokenEventParams (mDecoder.currentToken().tokenId, mDecoder.currentToken().tokenState.asInt(), (TokenEventParams) params);
		} // if (params instanceof TokenEventParams)

		synchronized (this) {
			for (WeakReference<IEngineListener> listener : listeners) {
				IAnalyticsEngineListener l = (IAnalyticsEngineListener) listener.get();
				if (l != null) {
					l.onProcessorEvent(sender, params);
				}
			} // for (WeakReference<IEngineListener> listener : listeners) {
		} // synchronized (this) {
	} // public void processEventParams(String sender, IProcessorEventParams params)

	public void handleProcessorStatusChanged(String sender, IProcessorStatusParams params)
	{
		synchronized (this) {
			for (WeakReference<IEngineListener> listener : listeners) {
				IAnalyticsEngineListener l = (IAnalyticsEngineListener) listener.get();
				if (l != null)
					l.onProcessorStatusChanged(sender, params);
			} 
		}
	} //public void handleProcessorStatusChanged(String sender, IProcessorStatusParams params)

	public void handleAudioSupport(int maxrate)
	{
		synchronized (this) {
			for (WeakReference<IEngineListener> listener : listeners) {
				// Only this loop also tolerates a null weak reference in the list.
				if (listener != null) {
					IAnalyticsEngineListener l = (IAnalyticsEngineListener) listener.get();
					if (l != null)
						l.onAudioSupport(maxrate);
				}
			} 
		}
	} //public void handleAudioSupport(int maxrate)

	public boolean allowsComplianceEngine() {
		// Reads the decoder's current token on every call, so the answer follows token changes.
		return mDecoder.currentToken().allowsEngine("COMPLIANCE");
	} // public boolean allowsComplianceEngine()

	public void start() { } //public void start()

	public void pause() { } //public void pause()

	public void stop() { } //public void stop()
	public boolean isRunning () { return true; } //public boolean isRunning ()
	public boolean isPaused () { return false; } //public boolean isPaused ()
} //-public class AnalyticsEngine extends Engine implements IAnalyticsEngine
