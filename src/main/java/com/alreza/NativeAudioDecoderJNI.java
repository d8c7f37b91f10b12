/*
 * Declares the native entry points behind the AudioDecoder wrapper. Each call takes the decoder's
 * raw pointer and its Java wrapper, plus a pointer and a wrapper for each object argument. The
 * static block loads the native library before any of these methods can be bound. The methods
 * cover singleton access, listener registration, setup and configuration, decoding control, data
 * and time updates, state queries and audio callbacks.
 */
package com.alreza;

class NativeAudioDecoderJNI {

    static {
        // Must run before the first native call; otherwise the JVM cannot link these methods and
        // throws UnsatisfiedLinkError.
        AudioDecoderLibraryLoader.load();
    }

    /**
     * Returns a raw pointer rather than an object, so the caller has to wrap it and handle 0.
     */
    public final static native long AudioDecoder_getInstance();

    /**
     * Passing the wrapper next to its pointer keeps the wrapper reachable for the whole native
     * call.
     */
    public final static native String AudioDecoder_GetName(long jarg1, AudioDecoder jarg1_);

    public final static native void AudioDecoder_registerDecoderListener(long jarg1, AudioDecoder jarg1_, long jarg2, IAudioDecoderListener jarg2_);

    public final static native void AudioDecoder_unRegisterDecoderListener(long jarg1, AudioDecoder jarg1_, long jarg2, IAudioDecoderListener jarg2_);

    public final static native void AudioDecoder_setAvailableSampleRates(long jarg1, AudioDecoder jarg1_, int jarg2);

    public final static native void AudioDecoder_setLibraryPath(long jarg1, AudioDecoder jarg1_, String jarg2);

    public final static native String AudioDecoder_getAudioProcessorFilePath(long jarg1, AudioDecoder jarg1_, String jarg2);

    public final static native void AudioDecoder_setDeviceId(long jarg1, AudioDecoder jarg1_, int jarg2);

    public final static native void AudioDecoder_setFilePath(long jarg1, AudioDecoder jarg1_, String jarg2);

    public final static native void AudioDecoder_setFilePathAvailable(long jarg1, AudioDecoder jarg1_, boolean jarg2);

    public final static native void AudioDecoder_setIdentity(long jarg1, AudioDecoder jarg1_, String jarg2, String jarg3);

    public final static native void AudioDecoder_setToken(long jarg1, AudioDecoder jarg1_, String jarg2);

    /**
     * The configuration map crosses as a pointer plus its wrapper, the same way as the decoder.
     */
    public final static native void AudioDecoder_configure(long jarg1, AudioDecoder jarg1_, long jarg2, ConfigurationMap jarg2_);

    public final static native long AudioDecoder_getSteadyClockTimeNow(long jarg1, AudioDecoder jarg1_);

    /**
     * Two overloads of the same native decoding start: one without the boolean argument and one
     * with it.
     */
    public final static native void AudioDecoder_startDecoding__SWIG_0(long jarg1, AudioDecoder jarg1_);

    public final static native void AudioDecoder_startDecoding__SWIG_1(long jarg1, AudioDecoder jarg1_, boolean jarg2);

    public final static native void AudioDecoder_stopDecoding(long jarg1, AudioDecoder jarg1_);

    public final static native void AudioDecoder_prepareData(long jarg1, AudioDecoder jarg1_);

    /**
     * Object arguments are passed as a pointer plus a wrapper; a null wrapper becomes a 0 pointer
     * through getCPtr on the Java side.
     */
    public final static native void AudioDecoder_neglectData(long jarg1, AudioDecoder jarg1_, String jarg2, long jarg3, IProcessorEventParamsNative jarg3_);

    public final static native void AudioDecoder_updateNTPInfo(long jarg1, AudioDecoder jarg1_, long jarg2, NTPInfo jarg2_, String jarg3);

    public final static native void AudioDecoder_updateGSMInfo(long jarg1, AudioDecoder jarg1_, long jarg2, GSMInfo jarg2_);

    public final static native void AudioDecoder_updateGPSInfo(long jarg1, AudioDecoder jarg1_, long jarg2, GPSInfo jarg2_);

    public final static native void AudioDecoder_onFailed(long jarg1, AudioDecoder jarg1_, long jarg2, FailureParamsNative jarg2_);

    public final static native void AudioDecoder_onNTPRequired(long jarg1, AudioDecoder jarg1_);

    /**
     * State queries return the native state directly, and the Java side caches nothing.
     */
    public final static native boolean AudioDecoder_isIdle(long jarg1, AudioDecoder jarg1_);

    public final static native boolean AudioDecoder_isListening(long jarg1, AudioDecoder jarg1_);

    public final static native boolean AudioDecoder_hasFailed(long jarg1, AudioDecoder jarg1_);

    public final static native void AudioDecoder_recorderCallback(long jarg1, AudioDecoder jarg1_, short jarg2, long jarg3);

    public final static native void AudioDecoder_audioSessionCallback(long jarg1, AudioDecoder jarg1_, short jarg2);
}
