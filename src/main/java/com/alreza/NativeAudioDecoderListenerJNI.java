/*
 * Links IAudioDecoderListener to native code in both directions. The native methods forward Java
 * calls to the native listener, and the static SwigDirector methods are the upcalls native code
 * invokes on a connected listener to reach its Java overrides. The static block loads the library
 * and then runs swig_module_init, which prepares the native side before any of these methods are
 * used.
 */
package com.alreza;

class NativeAudioDecoderListenerJNI {

    static {
        AudioDecoderLibraryLoader.load();
        // Must follow the library load, because swig_module_init is itself native and needs the
        // library linked.
        swig_module_init();
    }

    public final static native void delete_IAudioDecoderListener(long jarg1);

    public final static native void IAudioDecoderListener_onStartIdle(long jarg1, IAudioDecoderListener jarg1_);

    public final static native void IAudioDecoderListener_onInitialisationComplete(long jarg1, IAudioDecoderListener jarg1_);

    public final static native void IAudioDecoderListener_onStartListening(long jarg1, IAudioDecoderListener jarg1_);

    public final static native void IAudioDecoderListener_onLevelMeasured(long jarg1, IAudioDecoderListener jarg1_, short jarg2);

    public final static native void IAudioDecoderListener_onProcessorEvent(long jarg1, IAudioDecoderListener jarg1_, String jarg2, long jarg3, IProcessorEventParamsNative jarg3_);

    public final static native void IAudioDecoderListener_onProcessorStatusChanged(long jarg1, IAudioDecoderListener jarg1_, String jarg2, long jarg3, IProcessorStatusParamsNative jarg3_);

    public final static native void IAudioDecoderListener_onNTPRequired(long jarg1, IAudioDecoderListener jarg1_);

    public final static native void IAudioDecoderListener_onFailed(long jarg1, IAudioDecoderListener jarg1_, long jarg2, FailureParamsNative jarg2_);

    public final static native void IAudioDecoderListener_onAudioSupport(long jarg1, IAudioDecoderListener jarg1_, int jarg2);

    public final static native long new_IAudioDecoderListener();

    /**
     * With weak_global set to true, the native side holds only a weak reference, so the Java
     * listener must be kept reachable elsewhere.
     */
    public final static native void IAudioDecoderListener_director_connect(IAudioDecoderListener obj, long cptr, boolean mem_own, boolean weak_global);

    /**
     * Switches native ownership in the direction take_or_release gives; the wrapper updates
     * swigCMemOwn to match before calling.
     */
    public final static native void IAudioDecoderListener_change_ownership(IAudioDecoderListener obj, long cptr, boolean take_or_release);

    /**
     * Called from native code; dispatching through self reaches the subclass override instead of
     * the base forwarding method.
     */
    public static void SwigDirector_IAudioDecoderListener_onStartIdle(IAudioDecoderListener self) {
        self.onStartIdle();
    }

    public static void SwigDirector_IAudioDecoderListener_onInitialisationComplete(IAudioDecoderListener self) {
        self.onInitialisationComplete();
    }

    public static void SwigDirector_IAudioDecoderListener_onStartListening(IAudioDecoderListener self) {
        self.onStartListening();
    }

    public static void SwigDirector_IAudioDecoderListener_onLevelMeasured(IAudioDecoderListener self, short level) {
        self.onLevelMeasured(level);
    }

    public static void SwigDirector_IAudioDecoderListener_onProcessorEvent(IAudioDecoderListener self, String sender, long params) {
        // Wraps the native params without ownership, so the wrapper never frees them, and a 0
        // pointer arrives as null; clone() gives an owning copy.
        self.onProcessorEvent(sender, ((params == 0) ? null : new IProcessorEventParamsNative(params, false)));
    }

    public static void SwigDirector_IAudioDecoderListener_onProcessorStatusChanged(IAudioDecoderListener self, String sender, long params) {
        self.onProcessorStatusChanged(sender, ((params == 0) ? null : new IProcessorStatusParamsNative(params, false)));
    }

    public static void SwigDirector_IAudioDecoderListener_onNTPRequired(IAudioDecoderListener self) {
        self.onNTPRequired();
    }

    public static void SwigDirector_IAudioDecoderListener_onFailed(IAudioDecoderListener self, long params) {
        // FailureParamsNative is wrapped the same way: without ownership, and as null for a 0
        // pointer.
        self.onFailed(((params == 0) ? null : new FailureParamsNative(params, false)));
    }

    public static void SwigDirector_IAudioDecoderListener_onAudioSupport(IAudioDecoderListener self, int sampleRate) {
        self.onAudioSupport(sampleRate);
    }

    private final static native void swig_module_init();
}
