/*
 * Java view of a native event-params object that carries one string value, which getMValue reads
 * from the native side on each call. Instances made by Cast do not own the native object, so their
 * delete only drops the pointer.
 */
package com.alreza;

public class StringEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected StringEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.StringEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete calls and finalize cannot both pass the ownership
   * check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeEventParamsObjectJNI.delete_StringEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static StringEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    long cPtr = NativeEventParamsObjectJNI.StringEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new StringEventParamsObject(cPtr, false);
  }

  public String getMValue() {
    return NativeEventParamsObjectJNI.StringEventParamsObject_mValue_get(swigCPtr, this);
  }

}
