/*
 * Wraps a native double event value; Cast narrows a generic event-value wrapper to this type, and
 * getMValue reads the double through JNI on every call.
 */
package com.alreza;

public class DoubleEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected DoubleEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.DoubleEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only an owned object and clears swigCPtr so later calls skip the free, then always runs
   * super.delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeEventParamsObjectJNI.delete_DoubleEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static DoubleEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    long cPtr = NativeEventParamsObjectJNI.DoubleEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new DoubleEventParamsObject(cPtr, false);
  }

  /**
   * Reads live from the native object, so call it before delete clears swigCPtr.
   */
  public double getMValue() {
    return NativeEventParamsObjectJNI.DoubleEventParamsObject_mValue_get(swigCPtr, this);
  }

}
