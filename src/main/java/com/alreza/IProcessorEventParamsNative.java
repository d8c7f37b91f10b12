/*
 * Wraps a native processor event parameter object that can describe its parameters as text and
 * copy itself into a Java-owned wrapper. Wrappers built without ownership never free the native
 * object; clones do.
 */
package com.alreza;

public class IProcessorEventParamsNative {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IProcessorEventParamsNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IProcessorEventParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only if this wrapper owns it, then zeroes the pointer so later calls
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeProcessorEventParamsJNI.delete_IProcessorEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The copy is wrapped with ownership, so delete or finalize frees it. A 0 pointer from native
   * code gives null.
   */
  public IProcessorEventParamsNative clone() {
    long cPtr = NativeProcessorEventParamsJNI.IProcessorEventParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new IProcessorEventParamsNative(cPtr, true);
  }

  public String GetParamsDescription() {
    return NativeProcessorEventParamsJNI.IProcessorEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

}
