/*
 * Wraps a native processor status parameter object that can return a text description and copy
 * itself into a Java-owned wrapper. Wrappers built without ownership never free the native object;
 * clones do.
 */
package com.alreza;

public class IProcessorStatusParamsNative {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IProcessorStatusParamsNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IProcessorStatusParamsNative obj) {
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
        NativeProcessorStatusParamsJNI.delete_IProcessorStatusParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The copy is wrapped with ownership, so delete or finalize frees it. A 0 pointer from native
   * code gives null.
   */
  public IProcessorStatusParamsNative clone() {
    long cPtr = NativeProcessorStatusParamsJNI.IProcessorStatusParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new IProcessorStatusParamsNative(cPtr, true);
  }

  public String GetDescription() {
    return NativeProcessorStatusParamsJNI.IProcessorStatusParamsNative_GetDescription(swigCPtr, this);
  }

}
