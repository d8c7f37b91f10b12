/*
 * A single shared instance keeps one FIFO list of HTTP requests per request type and runs at most
 * one request at a time, each as an AsyncRequest thread. processQueue scans the types in
 * declaration order, so earlier types take priority. When a request finishes, requestComplete
 * removes it. A failure puts a fresh copy back at the head and schedules a retry broadcast with
 * doubling backoff, while a success notifies the listener, pushes the server-comms alert alarm
 * back and starts the next request. setApplicationContext must run before any request, cancel or
 * stop call, because it supplies the context, the system services, both pending intents and the
 * receiver that handles their alarms.
 */
package com.alreza.net;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;

import com.alreza.log.Logger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public enum NetworkManager implements AsyncRequestListener {
	Instance;
	
	/**
	 * Each constant carries its URL path suffix, its own request list and whether it counts toward
	 * uploadRequests; because the lists live on enum constants they are shared process-wide, and
	 * declaration order sets processing priority.
	 */
	public enum RequestType {
		UidRequest("uid", 1, false),
		PubkeyRequest("pubkey", 1, false),
		ConfigRequest("config", 1, false),
		TokenRequest("token", 1, false),
		UploadRequest("upload", 10, true),
		UploadAudioMatching("uploadam", 10, true),
		DebugRequest("uploaddbg", 10, true);

		public String url;
		public ArrayList<AsyncRequest> queue;
		public boolean isUploadQueue;

		private RequestType(String u, int initialCapacity, boolean isUploadQueue) {
			url = u;
			queue = new ArrayList<AsyncRequest>(initialCapacity);
			this.isUploadQueue = isUploadQueue;
		}
	}

	/**
	 * Message codes posted to serverCommsMsgHandler, each with this manager as the message object.
	 */
	public static final int
		LOG_UPLOAD_STATE = 1,
		HTTP_REQUEST_FAILED = 2,
		SERVER_COMMS_ALERT = 3;

	/**
	 * Code posted as an empty message on networkCommsMsgHandler once every upload queue has
	 * drained.
	 */
	public static final int
		UPLOAD_COMPLETE = 1;

	/**
	 * new Handler() binds to the Looper of the thread that first initialises Instance, so that
	 * thread must have a Looper.
	 */
	private Handler serverCommsMsgHandler = new Handler();
	private Handler networkCommsMsgHandler = new Handler();

	private String secureServerUrl = null;

	private static final String serverCommsAlertAlarmAction = "com.alreza.serverCommsAlertAlarmIntent";
	private PendingIntent serverCommsAlertAlarmIntent;
	/**
	 * Measured in hours (it is multiplied by one hour when scheduled); -1 or any value not above
	 * zero means no alert alarm is ever set.
	 */
	private long serverCommsAlertTimeout = -1L;
	private boolean serverCommsTimedOut = false;

	private static final String networkCommsRetryAlarmAction = "com.alreza.networkCommsRetryAlarmIntent";
	private PendingIntent networkCommsRetryAlarmIntent;

	// initial failure backoff & subsequent doubling to maximum
	private static final int
		MIN_FAIL_RETRY_MS = 30 * 1000,	// 30s -> 1min -> 2 -> 4 -> 8
		MAX_WIFI_FAIL_RETRY_MS = 10 * 60 * 1000,
		MAX_MOBILE_FAIL_RETRY_MS = 30 * 60 * 1000;
	/**
	 * Zero means no current network-failure streak; otherwise it holds the last retry interval in
	 * ms.
	 */
	private int failureBackoff = 0;

	// initial failure backoff & subsequent doubling to maximum
	private static final int
		MIN_SERVER_FAIL_RETRY_MS = 10 * 60 * 1000,	// 10min -> 20 -> 40 -> 80 -> maximum of 2hr
		MAX_SERVER_FAIL_RETRY_MS = 2 * 60 * 60 * 1000;
	/**
	 * Zero means no current server-error streak; otherwise it holds the last retry interval in ms.
	 */
	private int serverFailureBackoff = 0;
	
	private static final int
		MIN_SERVER_HTTP_ERROR_RESPONSE_CODE = 400,
		MAX_SERVER_HTTP_ERROR_RESPONSE_CODE = 599;

	/**
	 * Wall-clock time the pending retry is due; it is only reported while one of the backoffs is
	 * non-zero.
	 */
	private long networkResumeTimestamp = 0;

	static public Context applicationContext = null;

	static private AlarmManager alarmManager = null;
	
	static private ConnectivityManager connectivityManager = null;

	static private final String TAG = "NetworkManager";


	public synchronized void setMessageHandler(Handler msgHandler) {
		serverCommsMsgHandler = msgHandler;
	}

	public synchronized void setApplicationContext(Context appContext) {
		applicationContext = appContext;

		connectivityManager = (ConnectivityManager)applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		alarmManager = (AlarmManager)applicationContext.getSystemService(Context.ALARM_SERVICE);
		// Both pending intents use request code 0 but carry different actions, so they are
		// distinct alarms and cancelling one leaves the other set.
		serverCommsAlertAlarmIntent = PendingIntent.getBroadcast(applicationContext, 0, new Intent(serverCommsAlertAlarmAction), 0);
		networkCommsRetryAlarmIntent = PendingIntent.getBroadcast(applicationContext, 0, new Intent(networkCommsRetryAlarmAction), 0);

		// Routes the two alarm broadcasts: the retry alarm restarts queue processing and the alert
		// alarm marks server comms as timed out.
		BroadcastReceiver br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(networkCommsRetryAlarmAction))
					processQueue();
				else if (intent.getAction().equals(serverCommsAlertAlarmAction))
					serverCommsTimeout(true);
			}
		};

		IntentFilter iF = new IntentFilter(serverCommsAlertAlarmAction);
		iF.addAction(networkCommsRetryAlarmAction);
		applicationContext.registerReceiver(br, iF);
	}

	public synchronized void setServerURLAndTimeout(String serverUrl, long serverTimeout) {
		secureServerUrl = serverUrl;
		serverCommsAlertTimeout = serverTimeout;
	}

	// queue a POST request of the given type to the secure server
	public synchronized void request(RequestType type, HashMap<String, Object> params, NetworkManagerListener listener) {
		// if no internet permission, or we don't know server URL, discard request
		if (	(applicationContext.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
			||	(secureServerUrl == null) )
			return;

		// The URL is fixed when the request is queued, so changing the server URL later does not
		// affect requests already waiting; a server URL S and type ConfigRequest give S/config.
		type.queue.add(new AsyncRequest(secureServerUrl + "/" + type.url, "POST", params, listener, this));
		Logger.debug(TAG, "Queued request to " + type.url);
		serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(LOG_UPLOAD_STATE, this));
		// Processing is started only when this is the sole queued request; otherwise either a
		// running request chains to the next on completion or a scheduled retry will resume the
		// queue.
		if (totalRequests() == 1)
			processQueue();
	}

	// convenience method to queue a request for one and only one authentication token
	public synchronized void requestToken(String server, String md5, String uuid, NetworkManagerListener listener) {
		// if no internet permission, or no supplied md5, discard request
		if (	(applicationContext.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
			||	(md5 == null) )
			return;

		// if the queue is not empty, discard request (only one request for one token allowed)
		if (RequestType.TokenRequest.queue.isEmpty() == false) {
			Logger.debug(TAG, "Token request already queued, ignoring the new request");
			return;
		}

		// Unlike request, the URL comes from the supplied server and the package name rather than
		// secureServerUrl, and the call is a GET.
		HashMap<String, Object> param = new HashMap<String, Object>(5);
		String url = server + "/app/" + applicationContext.getPackageName() + "/token";

		// uuid must not be null, since it is upper-cased here.
		param.put("deviceId", uuid.toUpperCase());
		param.put("dateTime", null);
		param.put("locale", Locale.getDefault().toString());
		param.put("md5", md5);

		RequestType.TokenRequest.queue.add(new AsyncRequest(url, "GET", param, listener, this));
		Logger.debug(TAG, "Queued request to " + url);
		if (totalRequests() == 1)
			processQueue();
	}

	/**
	 * Only the retry alarm, the running request and the alert alarm are cancelled; the queued
	 * requests stay in their lists.
	 */
	public synchronized void stop() {
		// remove any pending network comms retry
		alarmManager.cancel(networkCommsRetryAlarmIntent);

		if (currentRequest != null) {
			currentRequest.cancelRequest();
			currentRequest = null;
		}

		alarmManager.cancel(serverCommsAlertAlarmIntent);
	}

	// remove all queued items
	public synchronized void cancelAll() {
		// remove any pending network comms retry
		alarmManager.cancel(networkCommsRetryAlarmIntent);

		if (currentRequest != null) {
			currentRequest.cancelRequest();
			currentRequest = null;
		}

		for (RequestType r : RequestType.values()) {
			synchronized (r.queue) {
				r.queue.clear();
			}
		}

		serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(LOG_UPLOAD_STATE, this));
	}

	// remove all items queued for the given type; a running head is cancelled and the next queue started
	public synchronized void cancelQueue(RequestType r) {
		boolean headRunning;
		synchronized (r.queue) {
			// Processing is restarted only when the running request belonged to this queue; a
			// request running from another queue carries on untouched.
			headRunning = currentRequest != null && r.queue.contains(currentRequest);
			r.queue.clear();
		}
		if (headRunning) {
			currentRequest.cancelRequest();
			currentRequest = null;
			processQueue();
		}

		serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(LOG_UPLOAD_STATE, this));
	}

	// count all queued items
	public synchronized int totalRequests() {
		int requestCount = 0;
		for (RequestType r : RequestType.values()) {
			synchronized (r.queue) {
				requestCount += r.queue.size();
			}
		}
		return requestCount;
	}

	// count queued items in upload queues
	public synchronized int uploadRequests() {
		int requestCount = 0;
		for (RequestType r : RequestType.values()) {
			if (r.isUploadQueue) {
				synchronized (r.queue) {
					requestCount += r.queue.size();
				}
			}
		}
		return requestCount;
	}

	public synchronized int requests(RequestType r) {
		int requestCount = 0;
		synchronized (r.queue) {
			requestCount = r.queue.size();
		}
		return requestCount;
	}

	private AsyncRequest currentRequest = null;

	/**
	 * Takes the first non-empty queue in declaration order and stops there, so lower-priority
	 * queues wait; with one ConfigRequest and three UploadRequest items, the config request runs
	 * first. Any pending retry alarm is cancelled first, so a direct start and the alarm cannot
	 * both start the same head.
	 */
	private void processQueue() {
		alarmManager.cancel(networkCommsRetryAlarmIntent);

		if (currentRequest != null)
			return;

		for (RequestType r : RequestType.values()) {
			synchronized (r.queue) {
				if (r.queue.size() > 0) {
					AsyncRequest ar = r.queue.get(0);
					synchronized (ar) {
						// A Thread can be started only once, so a head that has already been
						// started is left alone.
						if (ar.getState() == Thread.State.NEW) {
							currentRequest = ar;
							Logger.debug(TAG, "Starting request to " + ar.requestUrl);
							ar.start();
						}
					}
					break;
				}
			}
		}
	}
	
	public synchronized void requestComplete(AsyncRequest asyncRequest) {
		Logger.debug(TAG, "Request to " + asyncRequest.requestUrl + " completed");

		boolean requestSuccessful = false;

		// Only 200 and 204 count as success; every other code is handled as a failure.
		if (	(asyncRequest.responseCode == HttpURLConnection.HTTP_OK)
			||	(asyncRequest.responseCode == HttpURLConnection.HTTP_NO_CONTENT) )
			requestSuccessful = true;

		// find the queue holding the request
		RequestType requestType = null;
		// If a cancel already cleared the request, requestType stays null, so there is no removal
		// or retry, but success handling below still runs.
		for (RequestType r : RequestType.values()) {
			synchronized (r.queue) {
				if (r.queue.contains(asyncRequest)) {
					requestType = r;
					break;
				}
			}
		}

		if (requestType != null) {
			// the completed request is no longer needed on its queue, so remove it
			synchronized (requestType.queue) {
				currentRequest = null;
				requestType.queue.remove(asyncRequest);
				Logger.debug(TAG, "Request to " + asyncRequest.requestUrl + (requestSuccessful ? " successful" : " failed") + ", removed from queue, size now " + requestType.queue.size());

				if (requestSuccessful == false) {
					Logger.debug(TAG, "Failure code " + asyncRequest.responseCode + " '" + asyncRequest.responseMessage + "'");

					if (requestType == RequestType.TokenRequest) {
						// special handling for a failed token request - queue is left empty and there will be no re-try
						// to prevent the request from being initiated again immediately, fill in enough reply details from the failed request to indicate success
						requestSuccessful = true;
						asyncRequest.responseCode = HttpURLConnection.HTTP_NO_CONTENT;
						asyncRequest.responseData = null;
					} else {
						// put a copy of the request back on the queue for re-try
						// note that "requestType.queue" is still synchronized here
						requestType.queue.add(0, new AsyncRequest(asyncRequest.requestUrl, asyncRequest.requestType, asyncRequest.requestParams, asyncRequest.netMgrListener, this));
						Logger.debug(TAG, "Re-queued request to " + asyncRequest.requestUrl + " at queue head");

						int retryInterval = 0;
						// A 4xx or 5xx reply grows the server backoff through 10, 20, 40 and 80
						// minutes, then caps it at 2 hours because 160 minutes exceeds the
						// maximum, and it resets the network backoff.
						if (	(asyncRequest.responseCode >= MIN_SERVER_HTTP_ERROR_RESPONSE_CODE)
							&&	(asyncRequest.responseCode <= MAX_SERVER_HTTP_ERROR_RESPONSE_CODE) ) {
							failureBackoff = 0;
							serverFailureBackoff = serverFailureBackoff == 0 ? MIN_SERVER_FAIL_RETRY_MS : Math.min(serverFailureBackoff * 2, MAX_SERVER_FAIL_RETRY_MS);
							retryInterval = serverFailureBackoff;
						} else {
							serverFailureBackoff = 0;
							// Other failures grow the network backoff through 30 s, 1, 2, 4 and 8
							// minutes; the next doubling, 16 minutes, is capped at 10 minutes on
							// Wi-Fi and at 30 minutes otherwise, including when network-state
							// permission is absent.
							if (failureBackoff == 0) failureBackoff = MIN_FAIL_RETRY_MS;
							else {
								boolean onWifi = false;
								if (applicationContext.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)
									onWifi = getCurrentNetworkType() == ConnectivityManager.TYPE_WIFI;

								failureBackoff = Math.min(failureBackoff * 2, onWifi ? MAX_WIFI_FAIL_RETRY_MS : MAX_MOBILE_FAIL_RETRY_MS);
							}

							retryInterval = failureBackoff;
						}

						scheduleAlarm(retryInterval, networkCommsRetryAlarmIntent);
						Logger.debug(TAG, "Queue processing will resume in " + retryInterval + "ms");

						networkResumeTimestamp = System.currentTimeMillis() + retryInterval;

						// The queue is not restarted here; it resumes only when the retry alarm
						// fires or retryNow is called.
						serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(HTTP_REQUEST_FAILED, this));
					}
				}
			}
		}

		if (requestSuccessful) {
			if (asyncRequest.netMgrListener != null) {
				// The server time can be read through serverTimeAtMostRecentRequestComplete only
				// during the listener callback, which runs while this thread holds the manager's
				// lock, and it is null at all other times.
				mServerTimeAtMostRecentRequestComplete = asyncRequest.serverTime();
				asyncRequest.netMgrListener.requestComplete(asyncRequest.requestUrl, asyncRequest.requestParams, asyncRequest.responseCode, asyncRequest.responseMessage, asyncRequest.responseData);
				mServerTimeAtMostRecentRequestComplete = null;
			}

			// Each success pushes the alert alarm forward, e.g. 24 hours gives 86,400,000 ms. The
			// alarm fires only after that long with no success. None is set while the timeout is
			// still unset (-1).
			if (serverCommsAlertTimeout > 0)
				scheduleAlarm(serverCommsAlertTimeout * TimeUnit.HOURS.toMillis(1L), serverCommsAlertAlarmIntent);
			// Clears the timed-out state; SERVER_COMMS_ALERT is posted only if the state actually
			// changes.
			serverCommsTimeout(false);
			failureBackoff = 0;
			serverFailureBackoff = 0;
			processQueue();
		}

		// An upload-state message follows every upload-queue completion, success or failure, but
		// UPLOAD_COMPLETE is sent only when all upload queues are empty, which is never the case
		// right after a failure has been re-queued.
		if (requestType != null && requestType.isUploadQueue) {
			if (uploadRequests() == 0)
				networkCommsMsgHandler.sendEmptyMessage(UPLOAD_COMPLETE);
			serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(LOG_UPLOAD_STATE, this));
		}
	}

	private String mServerTimeAtMostRecentRequestComplete;
	public synchronized String serverTimeAtMostRecentRequestComplete() {
		return mServerTimeAtMostRecentRequestComplete;
	}
	
	public synchronized boolean serverCommsTimedOut() {
		return serverCommsTimedOut;
	}

	/**
	 * Returns 0 when neither backoff is active.
	 */
	public long serverCommsResumeTimestamp() {
		return (failureBackoff > 0 || serverFailureBackoff > 0) ? networkResumeTimestamp : 0;
	}

	/**
	 * Only the network backoff is reset; a running server-error backoff keeps its value, so the
	 * next 4xx or 5xx reply continues doubling from it.
	 */
	public synchronized void retryNow() {
		alarmManager.cancel(networkCommsRetryAlarmIntent);
		failureBackoff = 0;
		processQueue();
	}

	/**
	 * Posts SERVER_COMMS_ALERT only when the flag actually changes, so repeated successes send
	 * nothing.
	 */
	private synchronized void serverCommsTimeout(boolean timeout) {
		if (timeout != serverCommsTimedOut) {
			serverCommsTimedOut = timeout;
			serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(SERVER_COMMS_ALERT, this));
		}
	}

	/**
	 * Setting an alarm with the same PendingIntent replaces the earlier one, and
	 * ELAPSED_REALTIME_WAKEUP fires even while the device sleeps.
	 */
	private void scheduleAlarm(long millis, PendingIntent alarmIntent) {
		if (alarmManager != null)
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + millis, alarmIntent);
	}

	/**
	 * Returns a ConnectivityManager network type constant, or -1 when no network is connected; it
	 * relies on setApplicationContext having been called first.
	 */
	public static int getCurrentNetworkType() {
		int nettype = -1;
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
			nettype = activeNetworkInfo.getType();
		return nettype;
	}
}
