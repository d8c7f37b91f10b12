/*
 * Bridges a native audio decoding core to app listeners and to engines, and manages the licence
 * token and the time sync that gate decoding. A single shared instance registers itself with the
 * core when it is built, and setApplicationContext must then run to set storage paths, load or
 * create the stored identity values, and reapply any stored token. Core callbacks fan out to
 * weakly held DecoderListeners and to engines in mEngines, which get processor events only while
 * the current token authorises them. A token with a positive ttl and a server schedules repeat
 * downloads through Handlers, and NTP queries run on a background thread that passes the result
 * back to the core.
 */
package com.alreza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alreza.TokenEventParams.State;
import com.alreza.analyticsengine.internal.AnalyticsEngine;
import com.alreza.net.NetworkManager;
import com.alreza.net.NetworkManagerListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Extends the core's listener type so the constructor can register this object for its callbacks,
 * and implements NetworkManagerListener so token download responses arrive in requestComplete.
 */
public class DecoderPrivate extends IAudioDecoderListener implements NetworkManagerListener {
	private String tag = "Decoder";
	private AudioDecoder mAudioDecoder;
	/**
	 * Weak references let a registered component be collected without unregistering. onStartIdle
	 * removes cleared entries, and unRegisterListener(null) does too; the other fan-out loops just
	 * skip them.
	 */
	private ArrayList<WeakReference<DecoderListener>> mListeners = new ArrayList<WeakReference<DecoderListener>>();
	/**
	 * Keyed by the engine's own getName(), so connecting a second engine with the same name
	 * replaces the first. Codeword events look engines up by their mEngineRef, and the analytics
	 * callbacks look up the key "ANALYTICS".
	 */
	private HashMap<String,Engine> mEngines; // ref string, engine
	/**
	 * Together with lastScheme, records the last confidence reported to listeners and the
	 * signature scheme it came from. It starts at Invalid and scheme 0.
	 */
	private DecoderConfidence currentConfidence = DecoderConfidence.Invalid;
	private int lastScheme = 0;

	private boolean mFilePathAvailabilityFixed = false;
	private boolean mFixedFilePathIsAvailable = true;
	private boolean mExternalStorageIsAvailable = true;
	private String mFilePath = "<none>";
	private String mInternalFilePath = "<none>";
	private String mFinalFilePath = "<none>";
	private boolean mFinalFilePathAvailable = false;
	
	private String mUuid = null;
	private String mUdid = null;
	// ---- Token Management ---------------------------------------------------------------------------
	private DecoderToken decoderToken = null;
	private Handler delayedTokenRequestHandler = null;
	private static final String DECODER_PREFS = "DECODER_PREFS";
	public static final String DECODER_TOKEN = "DecoderToken";

	// Decoder uuid used to request a token from server
	public static final String DECODER_TOKEN_UUID = "DecoderTokenUuid";

	// Last requested time when the decoder asked for a new token at the server repository
	public static final String DECODER_TOKEN_TS = "DecoderTokenTimestamp";
	
	public static final String PLUGIN_IDENTITY_UDID = "PluginIdentityUdid";

	/**
	 * Static, and set only in setApplicationContext, so setToken and both token Handlers depend on
	 * that call having run first.
	 */
	public static SharedPreferences decoderPreferences = null;
	/**
	 * Message codes that requestComplete hands to tokenDownloadCompletionHandler. The failure code
	 * has no branch in that handler, so it leaves the stored token and timestamp as they are.
	 */
	private static final int NEW_TOKEN_DOWNLOADED_MSG = 1;
	private static final int NO_NEW_TOKEN_MSG = 2;
	private static final int NEW_TOKEN_DOWNLOAD_FAILED_MSG = 3;
	// ---- end of Token Management --------------------------------------------------------------------

	// ---- NTP Management ------------------------------------------------------------------------------
	private SntpClient mSntpClient = null;
	/**
	 * Holds the last map passed to configure(); handleNTPRequired reads the NTP server keys from
	 * it. It stays null until configure is called, because the constructor's empty map is not
	 * stored here.
	 */
	private Map<String, IConfigurationParameter> mConfiguration; //List of all the processor configuration parameters
	// ---- end of NTP Management -----------------------------------------------------------------------
	
	// Singleton
	private static DecoderPrivate sInstance;

    /**
     * Builds a mask of the capture rates the device accepts for mono 16-bit PCM. getMinBufferSize
     * returns a negative error code for an unsupported rate, so a positive size sets that rate's
     * bit. Bit 0 is unused, 8000 Hz is bit 1 and 192000 Hz is bit 13, which still fits in a short.
     * A device taking only 8000, 16000 and 44100 Hz yields 2 | 16 | 256 = 274.
     */
    protected DecoderPrivate() {
       	// Populate the list of available sample rates 
    	short sampleRates = (short) (
                (AudioRecord.getMinBufferSize(8000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<1 : 0) |
                (AudioRecord.getMinBufferSize(11025,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<2 : 0) |
                (AudioRecord.getMinBufferSize(12000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<3 : 0) |
                (AudioRecord.getMinBufferSize(16000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<4 : 0) |
                (AudioRecord.getMinBufferSize(22050,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<5 : 0) |
                (AudioRecord.getMinBufferSize(24000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<6 : 0) |
                (AudioRecord.getMinBufferSize(32000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<7 : 0) |
                (AudioRecord.getMinBufferSize(44100,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<8 : 0) |
                (AudioRecord.getMinBufferSize(48000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<9 : 0) |
                (AudioRecord.getMinBufferSize(64000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<10 : 0) |
                (AudioRecord.getMinBufferSize(88200,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<11 : 0) |
                (AudioRecord.getMinBufferSize(96000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<12 : 0) |
                (AudioRecord.getMinBufferSize(192000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT) > 0 ? 1<<13 : 0));
        // Registering here routes the core's on* callbacks below to this object from the moment it
        // exists.
        mAudioDecoder = AudioDecoder.getInstance();
        mAudioDecoder.registerDecoderListener(this);
        //update time calibration for the ProcessorEventParams events 
        long timeFromSystemBootNanos  = mAudioDecoder.getSteadyClockTimeNow();
        // Both readings are taken back to back so the event factory can relate boot-relative times
        // to wall-clock time. For example, 5,000,000,000 ns since boot becomes 5000 ms, paired
        // with the current epoch milliseconds.
        long timeFromSystemBootMillis = TimeUnit.NANOSECONDS.toMillis(timeFromSystemBootNanos);
        long epochSystemTimeMillis = System.currentTimeMillis();
        ProcessorEventParamsFactory.setTimeCalibration(epochSystemTimeMillis, timeFromSystemBootMillis);
        // Setup the audioDecoder for configuring
        mAudioDecoder.setAvailableSampleRates(sampleRates);
        mEngines = new HashMap<String, Engine>();
        final Map<String, IConfigurationParameter> m = new LinkedHashMap<String, IConfigurationParameter>();
        // Sends an initial empty configuration to the core. A later configure() call replaces it
        // and is also kept in mConfiguration.
        mAudioDecoder.configure(m);
        // One client is shared by every NTP task, and its mRequestInProgress flag is what
        // handleNTPRequired uses to avoid starting overlapping queries.
        mSntpClient = new SntpClient();
    }
    
    /**
     * Detaches this object from the core's listener list before collection. The finally block
     * makes super.finalize run even if the unregister throws.
     */
    @Override
    protected void finalize() {
    	try {
    		mAudioDecoder.unRegisterDecoderListener(this);
    		mAudioDecoder = null;
    	} finally {
    		super.finalize();
    	}
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards. Building it
     * also creates tokenDownloadCompletionHandler, which binds to the calling thread's Looper.
     */
    public static DecoderPrivate getInstance() {
		if (sInstance == null) {
			sInstance = new DecoderPrivate();
		}

		return sInstance;
	}

    /**
     * Pins availability to the given value regardless of external storage. When true, the internal
     * files directory is used.
     */
    public void fixFilePathAvailability(boolean availability) {
    	mFixedFilePathIsAvailable = availability;
    	mFilePathAvailabilityFixed = true;
		internalSetFilePathAvailability();
    }

    /**
     * Returns to following external storage. The media broadcast receiver calls this too, so a
     * storage change also ends any earlier fixed setting.
     */
    public void floatFilePathAvailability() {
    	mFilePathAvailabilityFixed = false;
		internalSetFilePathAvailability();
    }
    
    private void internalSetFilePathAvailability() {
    	if (mFilePathAvailabilityFixed) {
    		if (mFixedFilePathIsAvailable) {
    			mFinalFilePath = mInternalFilePath;
    			mFinalFilePathAvailable = true;
    		} else {
    			mFinalFilePath = "<none>";
    			mFinalFilePathAvailable = false;
    		}
    	} else {
    		if (mExternalStorageIsAvailable) {
    			mFinalFilePath = mFilePath;
    			mFinalFilePathAvailable = true;
    		} else {
    			mFinalFilePath = "<none>";
    			mFinalFilePathAvailable = false;
    		}
    	}
    	mAudioDecoder.setFilePath(mFinalFilePath);
    	mAudioDecoder.setFilePathAvailable(mFinalFilePathAvailable);
    }

    public String getFinalFilePath() {
    	return mFinalFilePath;
    }

    public String getFilePathForPlugin(String pluginName) {
    	return mAudioDecoder.getAudioProcessorFilePath(pluginName);
    }
    
    public void setApplicationContext(Context context) {
    	// The core is told where the app's native libraries are unpacked.
    	mAudioDecoder.setLibraryPath(context.getApplicationInfo().nativeLibraryDir);
    	File extPath = context.getExternalFilesDir(null);
    	File intPath = context.getFilesDir();
    	mInternalFilePath = intPath.getAbsolutePath();
    	// getExternalFilesDir returns null when shared storage is unusable. The path is then
    	// pinned to internal storage so a storage broadcast does not leave it pointing nowhere.
    	if (extPath == null) {
    		// there's no external storage option, so fix it.
    		mExternalStorageIsAvailable = false;
    		mFilePath = "<none>";
    		fixFilePathAvailability(true);
    	} else {
    		// Mounted state is checked separately because a non-null directory does not guarantee
    		// the media is mounted right now.
    		mExternalStorageIsAvailable = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    		mFilePath = extPath.getAbsolutePath();
    		floatFilePathAvailability();
    	}
    	final IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
    	intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    	intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
    	intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
    	intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
    	intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
    	// Media broadcasts carry a file: data URI, and an IntentFilter with no data scheme will
    	// not match intents that carry data, so this line is needed for the receiver to fire.
    	intentFilter.addDataScheme("file");
    	context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The previous value is kept so the final path is re-resolved only when
				// availability actually flips.
				boolean previousStorageAvailability = mExternalStorageIsAvailable;
				String action = intent.getAction();
				if (action.contains(Intent.ACTION_MEDIA_REMOVED)
						|| action.contains(Intent.ACTION_MEDIA_UNMOUNTED)
						|| action.contains(Intent.ACTION_MEDIA_UNMOUNTABLE)
						|| action.contains(Intent.ACTION_MEDIA_BAD_REMOVAL)
						|| action.contains(Intent.ACTION_MEDIA_EJECT)) {
					// external storage removed
					com.alreza.log.Logger.warn(tag, "SD card listener  sd card removed ...");
					mExternalStorageIsAvailable = false;
					mFilePath = "<none>";
				}
				else if (action.contains(Intent.ACTION_MEDIA_MOUNTED)) {
					// external storage added
					com.alreza.log.Logger.debug(tag, "SD card listener  sd card added/mounted");
					mExternalStorageIsAvailable = true;
					// The directory is queried again because it can still be null after a mount
					// broadcast, in which case storage is treated as unavailable.
					File extPath = context.getExternalFilesDir(null);
					if (extPath == null) {
						mExternalStorageIsAvailable = false;
						mFilePath = "<none>";
					}
					else {
						mFilePath = extPath.getAbsolutePath();
					}
				}
				// A path change with unchanged availability, such as mounted to mounted, does not
				// reach the core.
				if (previousStorageAvailability != mExternalStorageIsAvailable) {
					// storage availability has changed
					floatFilePathAvailability();
				}
			}}, intentFilter);

		//Read the preferences
		decoderPreferences = context.getSharedPreferences(DECODER_PREFS, Context.MODE_PRIVATE);
		//read the Plugin Identity Unique Device Id (UDID)
		mUdid = decoderPreferences.getString(PLUGIN_IDENTITY_UDID, null);
		if (mUdid == null) {			
			//create a new UDID
			SecureRandom random = new SecureRandom();
	        // Gives a random number below 2^64 as lowercase hex. It has up to 16 digits, with
	        // leading zeros dropped, so 255 would give "ff".
	        int bits = 64; 
	        mUdid = new BigInteger(bits, random).toString(16);
	        //store it in the preferences
	        SharedPreferences.Editor editor = decoderPreferences.edit();
	        editor.putString(PLUGIN_IDENTITY_UDID, mUdid);
	        // commit writes synchronously, so the UDID is on disk before setIdentity uses it. The
	        // UUID below uses apply, which writes in the background.
	        editor.commit();	        	                
		}
		//read the UUID
		mUuid = decoderPreferences.getString(DECODER_TOKEN_UUID, null);
        // This UUID is sent with each token download request in prepareTokenDownloadRequest. Once
        // stored, it is reused across runs.
        if (mUuid == null) {
        	mUuid = UUID.randomUUID().toString();
            SharedPreferences.Editor prefsEdit = decoderPreferences.edit(); 
            prefsEdit.putString(DECODER_TOKEN_UUID, mUuid);
            prefsEdit.apply();
        }
        // The core gets the package name and the persistent UDID as its identity.
        mAudioDecoder.setIdentity(context.getPackageName(), mUdid);
        //set context on NetworkManager for URL connections
        NetworkManager.Instance.setApplicationContext(context);

		// A previously downloaded token is reapplied at startup, which authorises the connected
		// engines, hands the token to the core and schedules the next download.
		String storedToken = decoderPreferences.getString(DECODER_TOKEN, null);
		if (storedToken != null) {
			decoderToken = new DecoderToken(storedToken);
			com.alreza.log.Logger.debug(tag, "Using stored token: " + decoderToken.tokenId);
			updateForNewToken();
		}
	}

	public void registerListener(DecoderListener listener) {
		if (listener != null) {
			// The device id mode is set on each registration, so the most recently registered
			// listener decides it. Registering the same listener twice adds a second entry, and it
			// then gets every callback twice.
			if (listener instanceof IDeviceIdProviderDecoderListener) {
				mAudioDecoder.setDeviceId(0);
			}
			else {
				// the listener can't supply a specific devidId, so set it to be DEVICEID_DEFAULT.
				mAudioDecoder.setDeviceId(-1);
			}
			synchronized (mListeners) {
				mListeners.add(new WeakReference<DecoderListener>(listener));
			}
		}
	}

	public void unRegisterListener(DecoderListener listener) {
		synchronized (mListeners) {
	    	Iterator<WeakReference<DecoderListener>> i = mListeners.iterator();
			while (i.hasNext()) {
				WeakReference<DecoderListener> o = i.next();
				// Identity comparison removes every entry for this listener. Passing null removes
				// the entries whose referent has been collected.
				if(o.get() == listener) {
					i.remove();
				}
			}
		}
	}

	/**
	 * Returns null, and raises an UnlicensedEngine failure, when there is no token or the factory
	 * yields no engine. An engine that is created but not authorised is still stored and returned,
	 * and a failure is raised for it as well.
	 */
	public IEngine connectEngineListener(IEngineListener listener, Class<? extends IEngine> engineType) {		
		Engine e = null; 
		com.alreza.log.Logger.debug(tag, "connectEngineListener entry");
		
		if (decoderToken != null) {
			e = (Engine)Engine.getEngineOfType(engineType, decoderToken);
		}
		if (e != null) {
			com.alreza.log.Logger.debug(tag, "connectEngineListener, engine: " + e.getName());
			synchronized (mEngines) {
				mEngines.put(e.getName(), e);
			}
			if(listener==null) {
				com.alreza.log.Logger.debug(tag, "connectEngineListener, listener null");
			} else {
				com.alreza.log.Logger.debug(tag, "connectEngineListener, listener: " + listener);
				e.registerListener(listener);
			}
		} else {
			com.alreza.log.Logger.warn(tag, "cannot create required engine");
			raiseFailure(new FailureParams(State.description(State.UnlicensedEngine.asInt())));
		}		
		if (e != null && !e.isAuthorised()){
			com.alreza.log.Logger.warn(tag, "unlicensed engine");
			raiseFailure(new FailureParams(State.description(State.UnlicensedEngine.asInt())));
		}
		return e;
	}

	public void disconnectFromEngine(IEngineListener listener, IEngine engine) {
		Engine engineImpl = (Engine)engine;
		// A null listener detaches all listeners from the engine. In both cases the engine stays
		// in mEngines and keeps receiving events.
		if (listener != null){
			engineImpl.unregisterListener(listener);
		}
		else
		engineImpl.unregisterAllListeners();
	}
	
	public DecoderToken currentToken() {
		return decoderToken;
	}

	public void setDeviceId(int deviceId) {
		mAudioDecoder.setDeviceId(deviceId);
	}

	/**
	 * Decoding without recording to a file.
	 */
	public void startDecoding() {
		startDecoding(false);
	}

	public void startDecoding(boolean recordToFile) {
		mAudioDecoder.startDecoding(recordToFile);
	}

	public void stopDecoding() {
		mAudioDecoder.stopDecoding();
	}

	/**
	 * The reference is stored, not copied, so later changes to the caller's map are seen by
	 * handleNTPRequired.
	 */
	public void configure(final Map<String, IConfigurationParameter> params) {
		mConfiguration = params;
		mAudioDecoder.configure(params);
	}
	
	public void prepareData(){
		mAudioDecoder.prepareData();
	}

	public void neglectData(String sender, IProcessorEventParams previousEventParams){
		// The previous event is converted back to its native form before the core gets it.
		IProcessorEventParamsNative previousEventParamsNative = ProcessorEventParamsFactory.CreateNative(previousEventParams);
		mAudioDecoder.neglectData(sender, previousEventParamsNative);
	}
	
	public void updateGSMInfo(GSMInfo gsmInfo){
		mAudioDecoder.updateGSMInfo(gsmInfo);
	}
	
	public void updateGPSInfo(GPSInfo gpsInfo){
    	mAudioDecoder.updateGPSInfo(gpsInfo);
	}
	
	public void updateNTPInfo(NTPInfo ntpInfo, byte[] rawNTPInfo){
		// A null raw packet is sent as an empty string. Otherwise the bytes are Base64-encoded
		// with DEFAULT flags, which adds line breaks.
		if (rawNTPInfo == null)
			mAudioDecoder.updateNTPInfo(ntpInfo, "");
		else 
			mAudioDecoder.updateNTPInfo(ntpInfo, Base64.encodeToString(rawNTPInfo, Base64.DEFAULT));
	}

	public boolean isIdle() {
		return mAudioDecoder.isIdle();
	}

	public boolean isListening() {
		return mAudioDecoder.isListening();
	}

	public boolean hasFailed() {
		return mAudioDecoder.hasFailed();
	}
	
	/**
	 * The only fan-out that also removes cleared references from the list.
	 */
	@Override
	public void onStartIdle() {
		synchronized (mListeners) {
			Iterator<WeakReference<DecoderListener>> i = mListeners.iterator();
			while (i.hasNext()) {
				WeakReference<DecoderListener> wr = i.next();
				DecoderListener l = wr.get();
				if (l != null) {
					l.onDecoderIdle();
				}
				else {
					i.remove();
				}
			}
		}
	}

	@Override
	public void onInitialisationComplete() {
	}

	@Override
	public void onStartListening() {
		synchronized (mListeners) {
			Iterator<WeakReference<DecoderListener>> i = mListeners.iterator();
			while (i.hasNext()) {
				WeakReference<DecoderListener> wr = i.next();
				DecoderListener l = wr.get();
				if (l != null) {
					l.onDecoderStartedListening();
				}
			}
		}
	}

	@Override
	public void onFailed(FailureParamsNative nFailureParams) {
		FailureParams failureParams = new FailureParams(nFailureParams); 
		raiseFailure(failureParams);
	}

	/**
	 * Every live listener gets the description and the current time. Failures from the core, from
	 * token validation and from engine licensing all come through here.
	 */
	private void raiseFailure(FailureParams aFailureParams){
		synchronized (mListeners) {
			Iterator<WeakReference<DecoderListener>> i = mListeners.iterator();
			while (i.hasNext()) {
				WeakReference<DecoderListener> wr = i.next();
				DecoderListener l = wr.get();
				if (l != null) {
					l.onDecoderFailed(aFailureParams.getDescription(), new Date());
				}
			}
		}
	}
	
	/**
	 * Level readings reach only an engine connected under the key "ANALYTICS", and the cast
	 * requires that engine to be an AnalyticsEngine.
	 */
	@Override
	public void onLevelMeasured(short level) {

		// Pass measured audio levels to the analytics engine
		Engine e = mEngines.get("ANALYTICS");
		if (e != null) {
			AnalyticsEngine ae = (AnalyticsEngine) e;
			ae.handleLevelMeasured(level);
		}
	}

	@Override
	public void onProcessorEvent(final String engineRef, IProcessorEventParamsNative nEventParams) {
		IProcessorEventParams eventParams = ProcessorEventParamsFactory.Create(nEventParams);
		// Codeword events go only to the engine named in the event, and only if it is authorised.
		// The confidence tracking below runs whether or not that engine exists.
		if (eventParams instanceof CodewordEventParams) {
			CodewordEventParams codewordEventParams = (CodewordEventParams)eventParams;
			Engine e = mEngines.get(codewordEventParams.mEngineRef);
			if (e != null) {
				if(e.isAuthorised()){
					e.processEventParams(engineRef,codewordEventParams);
				}
			}
			// ---- trigger confidence event as necessary -------------------------------------------------------------------------------------
			DecoderConfidence newConfidence = codewordEventParams.mSyncState; // latest sync state, assuming this processor currently 'owns' the result
			// Invalid confidence and negative schemes never change the reported state. A suggested
			// change is reported at once from the same scheme; from a new scheme it is reported
			// only at start-up or when confidence rises.
			if(newConfidence!= DecoderConfidence.Invalid){
				int newScheme = codewordEventParams.mSigScheme;
				if (newScheme >= 0) {
					// Trace from start (Invalid, scheme 0): an event with confidence A on scheme 2
					// is reported because the current value is Invalid, leaving A and scheme 2.
					// Confidence B on scheme 2 is then reported as a same-scheme change. A lower C
					// on scheme 3 is dropped, and lastScheme stays 2.
					if (newConfidence != currentConfidence) {
						// we should note that there's a *suggestion* of a change in confidence
						if (newScheme == lastScheme) {
							synchronized (mListeners) {
								for (WeakReference<DecoderListener> wr : mListeners) {
									DecoderListener decoderListener = wr.get();
									if (decoderListener != null) {
										decoderListener.onDecoderConfidenceChanged(newConfidence);
									}
								}
							}
							// State is updated only after listeners are told, and only on the
							// branches that notify, so a dropped suggestion leaves both fields
							// unchanged.
							currentConfidence = newConfidence;
							lastScheme = newScheme;
						} else {
							// We don't require consecutive notifications for triggering a change of confidence upon signature scheme swing 
							if (currentConfidence == DecoderConfidence.Invalid) {
								// we're just starting out, so we don't expect a sequence of events to trigger anything - just trigger on first occurrence.
								synchronized (mListeners) {
									for (WeakReference<DecoderListener> wr : mListeners) {
										DecoderListener decoderListener = wr.get();
										if (decoderListener != null) {
											decoderListener.onDecoderConfidenceChanged(newConfidence);
										}
									}
								}
								currentConfidence = newConfidence;
								lastScheme = newScheme;
							}
							else if (newConfidence.swigValue() > currentConfidence.swigValue()) {
								// We're changing signature scheme, but the confidence has increased. So we should trigger upon single occurrence
								synchronized (mListeners) {
									for (WeakReference<DecoderListener> wr : mListeners) {
										DecoderListener decoderListener = wr.get();
										if (decoderListener != null) {
											decoderListener.onDecoderConfidenceChanged(newConfidence);
										}
									}
								}
								currentConfidence = newConfidence;
								lastScheme = newScheme;
							}	
						}
					}
				}
			}
			// ---- End of confidence event trigger --------------------------------------------------------------------------------------------			
		}
		else{
			// non-codeword events go to every authorised engine; the token, once there is one, is rechecked first
			if (decoderToken != null)
				decoderToken.isValid();
			// Each authorised engine gets the same params object. Holding the lock keeps the map
			// from changing while it is iterated.
			synchronized (mEngines) {
				Set<String> enginesKeys = mEngines.keySet();
				Iterator<String> enginesKeysIterator = enginesKeys.iterator();
				while (enginesKeysIterator.hasNext()) {
					String engineKey = enginesKeysIterator.next();
					Engine e = mEngines.get(engineKey);
					if (e != null) {
						if(e.isAuthorised()){
							e.processEventParams(engineRef,eventParams);
						}
					}
				}
			}
		}
	}

	@Override
	public void onProcessorStatusChanged(final String engineRef, IProcessorStatusParamsNative nEventParams) {
		// here the processor status parameters is used to manage the Analytics
		IProcessorStatusParams statusParams = ProcessorStatusParamsFactory.Create(nEventParams);
		// Status changes feed only the analytics engine. Other engines never see them.
		Engine e = mEngines.get("ANALYTICS");
		if (e != null) {
			AnalyticsEngine ae = (AnalyticsEngine) e;
			ae.handleProcessorStatusChanged(engineRef, statusParams);
		}
	}
	
	@Override
	public void onNTPRequired() {
		com.alreza.log.Logger.debug(tag, "onNTPRequired");
		handleNTPRequired();
	}

	/**
	 * The supported-audio value is passed on only when an analytics engine is connected.
	 */
	@Override
	public void onAudioSupport(int audioSupport) {
		// Pass the supported sample rate to the analytics engine
		Engine e = mEngines.get("ANALYTICS");
		if (e != null) {
			AnalyticsEngine ae = (AnalyticsEngine) e;
			ae.handleAudioSupport(audioSupport);
		}
	}
	
	/*****************************************************************************************************************************************************************************
	Handling an audio token and initialising an appropriate engine
 	*****************************************************************************************************************************************************************************/

	public boolean setToken(String token) {
		// The supplied token is kept unless the stored one has a strictly later createdDate; equal
		// dates keep the supplied token. It is not written to preferences here; only downloaded
		// tokens are. The return value is true only if the chosen token's state is Valid after
		// updateForNewToken has checked it.
		decoderToken =  new DecoderToken(token);
		String storedToken = decoderPreferences.getString(DECODER_TOKEN, null);
		if (storedToken != null) {
			DecoderToken storeddt = new DecoderToken(storedToken);
			if (storeddt.createdDate.after(decoderToken.createdDate)) {
				decoderToken = storeddt;
				com.alreza.log.Logger.debug(tag, "Using stored token: " + decoderToken.tokenId);
			}
			else {
				com.alreza.log.Logger.debug(tag, "Using supplied token: " + decoderToken.tokenId);
			}
		}
		updateForNewToken();
		return (decoderToken.tokenState.compareTo(State.Valid) == 0);
	}

	private void updateForNewToken() {
		// Downloads are scheduled before validity is checked, so even an expired token can still
		// lead to a replacement being fetched.
		prepareTokenDownloadRequest();
		// An invalid token stops listening and raises a failure with the token's own state
		// description. Engines and the core keep whatever they were given before.
		if (!decoderToken.isValid()) {
			// The audio data is unlicensed : either expired or bogus
			if (isListening()) stopDecoding();
			raiseFailure(new FailureParams(State.description(decoderToken.tokenState.asInt())));
		} 
		else {
			synchronized (mEngines) {
				Set<String> enginesKeys = mEngines.keySet();
				// need to check that there is license installed for all engines
				Iterator<String> enginesKeysIterator = enginesKeys.iterator();
				while (enginesKeysIterator.hasNext()) {
					String engineKey = enginesKeysIterator.next();
					final Engine e = mEngines.get(engineKey);
					if (e != null) {
						// Allowed engines are authorised and given their token parameters. A
						// disallowed engine raises UnlicensedEngine, but its earlier authorisation
						// is not changed.
						if (decoderToken.allowsEngine(e.getName())) {
							e.authorise(decoderToken.allowsEngine(e.getName()));
							JSONObject params = decoderToken.parametersForEngine(e.getName());
							if (params != null) {
								e.setEngineParameters(params);
							}
							continue;
						}
						else {
							com.alreza.log.Logger.debug(tag, "unlicensed engine: " + e.getName());
							raiseFailure(new FailureParams(State.description(State.UnlicensedEngine.asInt())));
						}
					}
				}
			}
			// The core gets the token's own form for it only when the token is valid.
			mAudioDecoder.setToken(decoderToken.echoModToken());
		}
	}

	private void prepareTokenDownloadRequest() {
		// Only tokens that have both a refresh interval and a download server schedule anything.
		if(decoderToken.ttl > 0 && decoderToken.server != null) {
			// Only one delayed request is pending at a time; any earlier one is cancelled before a
			// new delay is worked out.
			if (delayedTokenRequestHandler != null) {
				delayedTokenRequestHandler.removeMessages(0);
			}
			// The timestamp is stored in seconds and means the last time a download was asked for,
			// or the token start date when none was. It is shared across tokens.
			long ts = decoderPreferences.getLong(DECODER_TOKEN_TS, 0);
			if (ts == 0) {
				// This is the very first time we use this token, so we need to initialise & store the timestamp
				ts = TimeUnit.MILLISECONDS.toSeconds(decoderToken.startDate.getTime());
				SharedPreferences.Editor prefsEdit = decoderPreferences.edit();
				prefsEdit.putLong(DECODER_TOKEN_TS, ts);
				prefsEdit.apply();
			}
			// We work out when we should initiate the next token download, adding the 'ttl' to the timestamp of the previous download
			ts += decoderToken.ttl;
			// and we subtract from this the current time 
			long requestIn = ts - TimeUnit.MILLISECONDS.toSeconds(new Date().getTime());
			if (requestIn <= 0) {
				// we've past the moment the token should be requested, so we request it now
				if (mUuid != null) {
					com.alreza.log.Logger.debug(tag, "Requesting a new token now");
					// The response comes back through requestComplete on this object.
					NetworkManager.Instance.requestToken(decoderToken.server, decoderToken.md5, mUuid, this);
				} else {
					com.alreza.log.Logger.error(tag, "Internal error, application context has not been passed to the decoder."); 
				}
			} else {
				// we create(if necessary) and start a message handler that will be fired when the token should be requested
				com.alreza.log.Logger.debug(tag, "Requesting a new token in " + requestIn + " secs");
				if (delayedTokenRequestHandler == null) {
					// The no-argument Handler binds to the calling thread's Looper. When it fires
					// it reruns this method, which recomputes the delay and normally requests now.
					delayedTokenRequestHandler = new Handler() {
						@Override
						public void handleMessage(Message m) {
							prepareTokenDownloadRequest();
						}
					};
				}
				delayedTokenRequestHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(requestIn));
			}
		}
	}
	
	/**
	 * Created during construction, so it runs on the thread that first called getInstance.
	 * requestComplete posts here so the token is stored and applied on that thread.
	 */
	private Handler tokenDownloadCompletionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			SharedPreferences.Editor prefsEdit = decoderPreferences.edit();
			if (msg.what == NEW_TOKEN_DOWNLOADED_MSG) {
				// Store the new token
				String newdt = (String) msg.obj;
				prefsEdit.putString(DECODER_TOKEN,  newdt);
				prefsEdit.apply();
				// The string was just stored, so setToken finds equal creation dates and keeps it.
				// It then reschedules from the unchanged stored timestamp.
				setToken(newdt); //Silently apply the new token
			}
			else if (msg.what == NO_NEW_TOKEN_MSG) {
				// we put now as the time when we last asked for a new token download
				prefsEdit.putLong(DECODER_TOKEN_TS, TimeUnit.MILLISECONDS.toSeconds((new Date()).getTime()));
				// Storing now as the last request time pushes the next download a full ttl into
				// the future.
				prefsEdit.apply();
				prepareTokenDownloadRequest();
			}
		}
	};
	
	@Override
	public void requestComplete(String url, HashMap<String, Object> params, int responseCode, String responseMessage, byte[] responseData) {
		// 'responseCode' is the HTTP response code
		int msgType = NEW_TOKEN_DOWNLOAD_FAILED_MSG;
		String newTokenString = null;
		if (responseCode == 204) {
			// only one scenario here as no token has been downloaded
			com.alreza.log.Logger.debug(tag, "No token received, response " + responseCode + " (" + responseMessage + ")");
			msgType = NO_NEW_TOKEN_MSG;
		} else {
			if (responseData == null) {
				com.alreza.log.Logger.debug(tag, "Empty token received, response " + responseCode + " (" + responseMessage + ")");
			} else {
				// we only deal with response code '200'
				if (responseCode == 200) {
					// The body is decoded with the platform default charset.
					newTokenString = new String(responseData);
					com.alreza.log.Logger.debug(tag, "Token received");
					DecoderToken downloadedToken =  new DecoderToken(newTokenString);
					// Expired and not-yet-valid tokens are accepted as well as valid ones; all
					// other states are ignored.
					if (downloadedToken.isValid() || downloadedToken.tokenState==State.Expired || downloadedToken.tokenState==State.NotYetValid) {
						// A token whose createdDate is not strictly later than the current one
						// keeps the failure code, so the stored timestamp is not refreshed.
						if (downloadedToken.createdDate.after(decoderToken.createdDate)) {
							com.alreza.log.Logger.debug(tag, "Downloaded token is newer, storing and using it");
							msgType = NEW_TOKEN_DOWNLOADED_MSG;
							if (downloadedToken.shouldAdvertiseUpdate) {
								// Listeners that implement ITokenUpdateListener hear about the
								// update here, before the completion handler stores and applies
								// the token.
								for (WeakReference<DecoderListener> l : mListeners) {
									if (l.get() != null && l.get() instanceof ITokenUpdateListener) {
										((ITokenUpdateListener)l.get()).onTokenUpdated(downloadedToken.tokenId, downloadedToken.startDate, downloadedToken.endDate, downloadedToken.ttl);
									}
								}								
							}
						} else {
							com.alreza.log.Logger.debug(tag, "Downloaded token is not newer than current token, ignoring it");
						}
					} else {
						com.alreza.log.Logger.debug(tag, "Downloaded token is invalid, ignoring it");
					}
				}
			}
		}
		// The message carries the body even when it was rejected; the handler reads it only for
		// the new-token code.
		tokenDownloadCompletionHandler.sendMessage(tokenDownloadCompletionHandler.obtainMessage(msgType, newTokenString));
	}
	
	/*****************************************************************************************************************************************************************************
	NTP Handling
	*****************************************************************************************************************************************************************************/
	public void handleNTPRequired(){
		// Locking on this makes the in-progress check and the flag set a single step across
		// concurrent callers.
		synchronized (this) {
	    	if(!mSntpClient.mRequestInProgress){
				String serverURLDefault 	= "ntp.decoder.example";
				String serverURL2	    	= "pool.ntp.org";
				// The same timeout is later used for both servers, not just the first.
				Integer serverURLDefTimeOut = 2000;  // Default time out for the first NTP Server
				if(mConfiguration!=null){
					IConfigurationParameter param = mConfiguration.get("NTPServer");
					IConfigurationParameter paramServerDefTimeOut = mConfiguration.get("NTPServer1TimeOut");
					IConfigurationParameter paramServer2 = mConfiguration.get("NTPServer2");
					if(param!=null){
						@SuppressWarnings("unchecked")
						ConfigurationParameter<String> serverURLParam = (ConfigurationParameter<String>)param;
						// Configured empty strings are ignored, so the default server names are
						// kept.
						if(serverURLParam!=null && !serverURLParam.getValue().isEmpty()){
							serverURLDefault = serverURLParam.getValue();
						}
					}
					
					if(paramServer2!=null){
						@SuppressWarnings("unchecked")
						ConfigurationParameter<String> serverURLParam = (ConfigurationParameter<String>)paramServer2;
						if(serverURLParam!=null && !serverURLParam.getValue().isEmpty()){
							serverURL2 = serverURLParam.getValue();
						}
					}
					
					if(paramServerDefTimeOut!=null){
						@SuppressWarnings("unchecked")
						ConfigurationParameter<Integer> serverURLtime = (ConfigurationParameter<Integer>)paramServerDefTimeOut;
						// Any value above -1 is accepted, including 0.
						if(serverURLtime!=null && serverURLtime.getValue() >-1){
							serverURLDefTimeOut = serverURLtime.getValue();
						}
					}
				}
				// The servers are queried on a separate thread so the caller is not held while
				// they respond.
				// It is marked in progress before the thread starts, so a second call made
				// meanwhile is dropped.
				mSntpClient.mRequestInProgress = true;
				new Thread(new UpdateNTPTask(serverURLDefault, serverURLDefTimeOut, serverURL2), "UpdateNTPTask").start();
	    	}
    	}
    }
 
    //Get NTP from Server Task
	private class UpdateNTPTask implements Runnable {
		/**
		 * The server names and one timeout are copied when the task is built, so a later configure
		 * call does not affect a task already started.
		 */
		private String mNTPServerURLDefault;
		private int mNTPServerURLDefTimeOut;
		private String mNTPServerURL2;
		public UpdateNTPTask(String ntpServerURLDefault, int ntpServerURLTimeOut, String ntpServerURL2){
			mNTPServerURLDefault = ntpServerURLDefault;	
			mNTPServerURLDefTimeOut = ntpServerURLTimeOut;
			mNTPServerURL2 = ntpServerURL2;
		}
		
		@Override
		public void run() {
			
			com.alreza.log.Logger.debug(tag, "Requesting NTP from " + mNTPServerURLDefault);
			// Both stay null unless a server answers, and the updateNTPInfo call at the end runs
			// either way. If both servers fail, the core receives null info and an empty raw
			// string.
			NTPInfo ntpInfo = null;
			byte[] rawNTPInfo = null;
			//try to get the NTP from the Default Server
			if (mSntpClient.requestTime(mNTPServerURLDefault, mNTPServerURLDefTimeOut)) {
	        	com.alreza.log.Logger.debug(tag, "Received NTP from Default Server: " + mNTPServerURLDefault);
				ntpInfo  = new NTPInfo(mSntpClient.getNtpTimeReference(), mSntpClient.getTransmitTime(), mSntpClient.getRoundTripTime(),mSntpClient.getClockOffset());
				rawNTPInfo = mSntpClient.getRawNTPPacket();
			} else if(mSntpClient.requestTime(mNTPServerURL2, mNTPServerURLDefTimeOut)){
	        	com.alreza.log.Logger.debug(tag, "Received NTP from Secondary Server: " + mNTPServerURL2);
				ntpInfo  = new NTPInfo(mSntpClient.getNtpTimeReference(), mSntpClient.getTransmitTime(), mSntpClient.getRoundTripTime(),mSntpClient.getClockOffset());
				rawNTPInfo = mSntpClient.getRawNTPPacket();
			}else{
				com.alreza.log.Logger.warn(tag, "Failed to get NTP from " + mNTPServerURLDefault + " or from " + mNTPServerURL2);
			}
			//update the NTP Info
			updateNTPInfo(ntpInfo,rawNTPInfo);
		}
	}
	
	
}
