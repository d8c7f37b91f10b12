/*
 * Wraps a native configuration-parameter pointer and frees it through delete only when this
 * wrapper owns it; finalize calls delete as a fallback.
 */
package com.alreza;

public class NativeSWIGIConfigurationParameter {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected NativeSWIGIConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NativeSWIGIConfigurationParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed after, so repeated
   * calls, or finalize after an explicit delete, free nothing twice. A non-owning wrapper just
   * drops the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeIConfigurationParameterJNI.delete_NativeSWIGIConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The copy's wrapper owns it, so its delete() frees it; pointer 0 gives null.
   */
  public NativeSWIGIConfigurationParameter clone() {
    long cPtr = NativeIConfigurationParameterJNI.NativeSWIGIConfigurationParameter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSWIGIConfigurationParameter(cPtr, true);
  }

  public String GetValueAsString() {
    return NativeIConfigurationParameterJNI.NativeSWIGIConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

}
