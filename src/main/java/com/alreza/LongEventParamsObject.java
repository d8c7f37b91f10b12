package com.alreza;

public class LongEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected LongEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.LongEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LongEventParamsObject obj) {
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
        NativeEventParamsObjectJNI.delete_LongEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public LongEventParamsObject(long value) {
    this(NativeEventParamsObjectJNI.new_LongEventParamsObject__SWIG_0(value), true);
  }

  public LongEventParamsObject(LongEventParamsObject other) {
    this(NativeEventParamsObjectJNI.new_LongEventParamsObject__SWIG_1(LongEventParamsObject.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public LongEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.LongEventParamsObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new LongEventParamsObject(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static LongEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    long cPtr = NativeEventParamsObjectJNI.LongEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new LongEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.LongEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(long value) {
    NativeEventParamsObjectJNI.LongEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public long getMValue() {
    return NativeEventParamsObjectJNI.LongEventParamsObject_mValue_get(swigCPtr, this);
  }

}
