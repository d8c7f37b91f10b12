/*
 * Singleton engine that parses an event sequence from XML or JSON into a list of TimedEvents
 * sorted by time, stored per track id. processEventParams passes each positive codeword's duration
 * and offset to TimingEngine, then hands the codeword to the shared state machine.
 * onEventEngineEvent fans results out to the registered listeners. setEngineParameters must run
 * before any register, forget or lookup call, because it is what creates the sequence map.
 */
package com.alreza.eventengine.internal;

import android.util.Xml;

import com.alreza.CodewordEventParams;
import com.alreza.Engine;
import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.eventengine.EventEngineEvent;
import com.alreza.eventengine.EventEngineResponse;
import com.alreza.eventengine.IEventEngine;
import com.alreza.eventengine.IEventEngineListener;
import com.alreza.eventengine.ResponseJsonParseFail;
import com.alreza.eventengine.ResponseOK;
import com.alreza.eventengine.ResponseXmlParseFail;
import com.alreza.eventengine.statemachine.Machine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class EventEngine extends Engine implements IEventEngine
{
	private static String TAG = "EventEngine";
	public static String name = "EVENT";

	// Singleton pattern
	private static EventEngine instance = null;
	
	// Active session
	private static Machine stateMachine = null;

	/**
	 * The state machine reference is copied from Machine.instance once, only when the singleton is
	 * first built.
	 */
	public static EventEngine getInstance()
	{
		if (instance == null) {
			instance = new EventEngine();
			stateMachine = Machine.instance;
		}
		return instance;
	}


	// Codeword event sequences in memory
	private HashMap<Long, EventSequence> sequences = null;

	/**
	 * The map is created only if absent, so repeated calls keep sequences already registered.
	 */
	public void setEngineParameters (JSONObject params)
	{
		if (sequences == null)
		{
			sequences = new HashMap<Long, EventSequence>();
		} // if (sequences == null)
	} // public void setEngineParameters (JSONObject params)

	public EventEngineResponse registerEventSequence(long trackId, String eventData, int timeoutInSeconds)
	{
		com.alreza.log.Logger.debug(TAG, "Preparing event engine for track id "+trackId);

		EventEngineResponse response = null;
		
		ArrayList<TimedEvent> eventList = new ArrayList<TimedEvent>();
		
		// The first character picks the format: '<' means XML, '{' means JSON. Anything else
		// leaves response null, so nothing is stored and null is returned.
		if (eventData.startsWith("<"))
		{
			try
			{
				Xml.parse(eventData, new XmlEventHandler(eventList));
				// The handler drops elements with an empty id or a non-positive time, so XML with
				// no valid events fails.
				if (eventList.size() > 0)
					response = new ResponseOK(null);
				else
					response = new ResponseXmlParseFail("No events found in XML");
			}
			catch (SAXException se)
			{
				se.printStackTrace();
				response = new ResponseXmlParseFail("Failed to parse events XML: "+se.getMessage());
			} // try...catch
		}
		else if (eventData.startsWith("{"))
		{
			try
			{
				// Each entry needs a string "id" and a numeric "time" in seconds, for example 1.25
				// becoming 1250 ms. Unlike XML, an empty "events" array still yields ResponseOK.
				JSONObject root = new JSONObject(eventData);
				JSONArray events = root.getJSONArray("events");
				
				for (int i = 0; i < events.length(); ++i)
				{
					JSONObject event = events.getJSONObject(i);
					String id = event.getString("id");
					double time = event.getDouble("time");
					eventList.add(new TimedEvent(id, time));
				} // for (int i = 0; i < events.length(); ++i)
				response = new ResponseOK(null);
			}
			catch (JSONException je)
			{
				je.printStackTrace();
				response = new ResponseJsonParseFail("Failed to parse events JSON: "+je.getMessage());
			} // try...catch
		} // if (eventData.startsWith("<"))...else if (eventData.startsWith("{"))

		// Sorting relies on TimedEvent.compareTo, giving ascending event time. put replaces any
		// sequence already held for the same track id.
		if (response instanceof ResponseOK) {
			Collections.sort(eventList);
			sequences.put(trackId, new EventSequence(eventList, timeoutInSeconds));
		}

		return response;
	} // public EventEngineResponse registerEventSequence(long trackId, String eventData, int timeoutInSeconds)

	public void forgetEventSequence(long codeword)
	{
		// The machine is asked to stop a running sequence for this codeword before its entry is
		// removed. Removing an unknown codeword changes nothing.
		stateMachine.stopSequenceIfRunning(codeword);
		sequences.remove(codeword);
	} // public void forgetEventSequence(long codeword)

	public boolean codewordHasEventSequence(long codeword)
	{
		return sequences.containsKey(codeword);
	} // public boolean codewordHasEventSequence(long codeword)

	public EventSequence eventSequence(long codeword)
	{
		return sequences.get(codeword);
	} // public EventSequence eventSequence(long codeword)

	public void pause()
	{
		// Base engine state is updated first, then the machine's timing is paused.
		super.pause();
		stateMachine.pauseTiming();
	} // public void pause()

	public void stop()
	{
		super.stop();
		stateMachine.stopTiming();
	} // public void stop()

	public void processEventParams(String sender, IProcessorEventParams params)
	{
		if (params instanceof CodewordEventParams)
		{
			CodewordEventParams codewordParams = (CodewordEventParams) params;
			// Only positive codeword values are acted on; zero or negative ones are ignored.
			if (codewordParams.mMsg > 0)
			{
				com.alreza.log.Logger.debug(TAG, "Received codeword: "+codewordParams.mMsg+" at " + codewordParams.getTimeStamp() + " ms (" + codewordParams.mCodewordDuration + "+" + codewordParams.mOffset + ")");
				// The sync period is twice the codeword duration: a duration of 10080 ms gives
				// 20160, TimingEngine's default. Both values are set before the machine sees the
				// codeword.
				TimingEngine.instance.setSyncTimePeriod(2*codewordParams.mCodewordDuration);
				TimingEngine.instance.setCodewordOffset(codewordParams.mOffset);
				stateMachine.onCodewordReceived(codewordParams);
			} // if (codewordParams.mMsg > 0)
		} // if (params instanceof CodewordEventParams)
	} // public void processEventParams(String sender, IProcessorEventParams params)

	public void onEventEngineEvent(EventEngineEvent details) {
		// Listeners are walked under this object's lock. Entries whose referent was collected are
		// skipped, and every live listener is cast to IEventEngineListener.
		synchronized (this) {
			for (WeakReference<IEngineListener> listener : listeners) {
				IEventEngineListener l = (IEventEngineListener) listener.get();
				if (l != null)
					l.onEventEngineEvent(details);
			} // for (WeakReference<IEngineListener> listener : listeners) {
		} // synchronized (this) {
	} // public void onEventEngineEvent(EventEngineEvent details) {
} // public class EventEngine extends Engine
