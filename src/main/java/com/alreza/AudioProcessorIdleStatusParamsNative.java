/*
 * Wraps a native idle-status object whose description GetDescription reads through JNI, and frees
 * that object in delete or finalize when this wrapper owns it.
 */
package com.alreza;

public class AudioProcessorIdleStatusParamsNative extends IProcessorStatusParamsNative {
  private long swigCPtr;

  protected AudioProcessorIdleStatusParamsNative(long cPtr, boolean cMemoryOwn) {
    // SWIGUpcast converts the pointer for the base class, while swigCPtr keeps this type's own
    // pointer for its JNI calls.
    super(NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Guarded by swigCPtr, so a repeat call frees nothing here; swigCMemOwn is cleared before
   * super.delete() runs.
   */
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
