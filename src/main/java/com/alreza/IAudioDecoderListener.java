/*
 * Wraps a native listener object so a Java subclass can receive decoder callbacks. The public
 * constructor creates the native object and connects it as a director, so native code reaches
 * overridden on* methods through NativeAudioDecoderListenerJNI. The base on* methods forward to
 * the native implementations. swigCPtr and swigCMemOwn decide whether delete, finalize or the
 * ownership calls free the native object.
 */
package com.alreza;

public class IAudioDecoderListener {
  /**
   * Raw native address, 0 once deleted; every forwarding call passes it unchanged.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IAudioDecoderListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAudioDecoderListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * A second call does nothing because the pointer is zeroed, and the native destructor runs only
   * while this wrapper owns the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeAudioDecoderListenerJNI.delete_IAudioDecoderListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared first, so the following delete only drops the pointer and never frees the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands the native object to native code so that delete and finalize stop freeing it, and tells
   * the director about the change.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_change_ownership(this, swigCPtr, true);
  }

  public void onStartIdle() {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onStartIdle(swigCPtr, this);
  }

  public void onInitialisationComplete() {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onInitialisationComplete(swigCPtr, this);
  }

  public void onStartListening() {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onStartListening(swigCPtr, this);
  }

  public void onLevelMeasured(short level) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onLevelMeasured(swigCPtr, this, level);
  }

  public void onProcessorEvent(String sender, IProcessorEventParamsNative params) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onProcessorEvent(swigCPtr, this, sender, IProcessorEventParamsNative.getCPtr(params), params);
  }

  public void onProcessorStatusChanged(String sender, IProcessorStatusParamsNative params) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onProcessorStatusChanged(swigCPtr, this, sender, IProcessorStatusParamsNative.getCPtr(params), params);
  }

  public void onNTPRequired() {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onNTPRequired(swigCPtr, this);
  }

  public void onFailed(FailureParamsNative params) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onFailed(swigCPtr, this, FailureParamsNative.getCPtr(params), params);
  }

  public void onAudioSupport(int sampleRate) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onAudioSupport(swigCPtr, this, sampleRate);
  }

  /**
   * Creates a native object owned by this wrapper, then connects the director so native calls
   * reach this object's overrides; the connect must come second because it needs swigCPtr set.
   */
  public IAudioDecoderListener() {
    this(NativeAudioDecoderListenerJNI.new_IAudioDecoderListener(), true);
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
