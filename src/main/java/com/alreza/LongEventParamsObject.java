/*
 * Wraps a native long event value; Cast narrows a generic event-value wrapper to this type, and
 * getMValue reads the long through JNI on every call.
 */
package com.alreza;

public class LongEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected LongEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.LongEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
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
        NativeEventParamsObjectJNI.delete_LongEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static LongEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    long cPtr = NativeEventParamsObjectJNI.LongEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new LongEventParamsObject(cPtr, false);
  }

  /**
   * Reads live from the native object, so call it before delete clears swigCPtr.
   */
  public long getMValue() {
    return NativeEventParamsObjectJNI.LongEventParamsObject_mValue_get(swigCPtr, this);
  }

}
