/*
 * Wraps a native event-params object pointer. The swigCMemOwn flag decides whether delete frees
 * it, and finalize falls back to delete.
 */
package com.alreza;

public class NativeSWIGIEventParamsObject {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected NativeSWIGIEventParamsObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0, the same value delete leaves behind.
   */
  protected static long getCPtr(NativeSWIGIEventParamsObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent calls cannot both pass the owner check. The flag is cleared
   * first, so each owned pointer is freed natively only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeIEventParamsObjectJNI.delete_NativeSWIGIEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The copy is wrapped as owning, so its delete() frees it. Pointer 0 returns null.
   */
  public NativeSWIGIEventParamsObject clone() {
    long cPtr = NativeIEventParamsObjectJNI.NativeSWIGIEventParamsObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSWIGIEventParamsObject(cPtr, true);
  }

  public String GetValueAsString() {
    return NativeIEventParamsObjectJNI.NativeSWIGIEventParamsObject_GetValueAsString(swigCPtr, this);
  }

}
