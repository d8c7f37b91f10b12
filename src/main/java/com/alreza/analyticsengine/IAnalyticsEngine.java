/*
 * Declares the analytics engine contract. It covers setting a device id and preparing data, NTP,
 * GSM and GPS updates, and setting processor events aside. It also has a compliance-engine check,
 * plus start, pause and stop with running and paused queries.
 */
package com.alreza.analyticsengine;

import com.alreza.GPSInfo;
import com.alreza.GSMInfo;
import com.alreza.IEngine;
import com.alreza.IProcessorEventParams;

public interface IAnalyticsEngine extends IEngine {
    public void setDeviceId (int id);

	public void prepareData ();

	public void startUpdateNTPInfo ();

	public void updateGSMInfo (GSMInfo info);

	public void updateGPSInfo (GPSInfo info);

	public void neglectData (String sender, IProcessorEventParams params);
	
    public boolean allowsComplianceEngine ();

    public void start();
    
    public void pause();
    
    public void stop();
    
    public boolean isRunning();
    
    public boolean isPaused();
} //-public interface IAnalyticsEngine extends IEngine
