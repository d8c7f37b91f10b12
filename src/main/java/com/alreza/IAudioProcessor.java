/*
 * Wraps a native audio processor pointer with a flag saying whether Java owns it; delete frees an
 * owned object once, then zeroes the pointer, and finalize calls delete.
 */
package com.alreza;

public class IAudioProcessor {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IAudioProcessor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper gives pointer 0 to native calls.
   */
  protected static long getCPtr(IAudioProcessor obj) {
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
        NativeIAudioProcessorJNI.delete_IAudioProcessor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
