package com.alreza;

public class AudioProcessorIdleStatusParamsNative extends IProcessorStatusParamsNative {
  private long swigCPtr;

  protected AudioProcessorIdleStatusParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudioProcessorIdleStatusParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeAudioProcessorIdleStatusParamsJNI.delete_AudioProcessorIdleStatusParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AudioProcessorIdleStatusParamsNative(String description) {
    this(NativeAudioProcessorIdleStatusParamsJNI.new_AudioProcessorIdleStatusParamsNative__SWIG_0(description), true);
  }

  public AudioProcessorIdleStatusParamsNative(AudioProcessorIdleStatusParamsNative other) {
    this(NativeAudioProcessorIdleStatusParamsJNI.new_AudioProcessorIdleStatusParamsNative__SWIG_1(AudioProcessorIdleStatusParamsNative.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public AudioProcessorIdleStatusParamsNative clone() {
    long cPtr = NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new AudioProcessorIdleStatusParamsNative(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static AudioProcessorIdleStatusParamsNative Cast(IProcessorStatusParamsNative p) {
    long cPtr = NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_Cast(IProcessorStatusParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new AudioProcessorIdleStatusParamsNative(cPtr, false);
  }

  public String GetDescription() {
    return NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_GetDescription(swigCPtr, this);
  }

}
