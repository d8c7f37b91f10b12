package com.alreza;

public class BooleanEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected BooleanEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.BooleanEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BooleanEventParamsObject obj) {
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
        NativeEventParamsObjectJNI.delete_BooleanEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BooleanEventParamsObject(boolean value) {
    this(NativeEventParamsObjectJNI.new_BooleanEventParamsObject__SWIG_0(value), true);
  }

  public BooleanEventParamsObject(BooleanEventParamsObject other) {
    this(NativeEventParamsObjectJNI.new_BooleanEventParamsObject__SWIG_1(BooleanEventParamsObject.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public BooleanEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.BooleanEventParamsObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new BooleanEventParamsObject(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static BooleanEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    long cPtr = NativeEventParamsObjectJNI.BooleanEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new BooleanEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.BooleanEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(boolean value) {
    NativeEventParamsObjectJNI.BooleanEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public boolean getMValue() {
    return NativeEventParamsObjectJNI.BooleanEventParamsObject_mValue_get(swigCPtr, this);
  }

}
