package com.alreza;

public class DoubleEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected DoubleEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.DoubleEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DoubleEventParamsObject obj) {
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
        NativeEventParamsObjectJNI.delete_DoubleEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DoubleEventParamsObject(double value) {
    this(NativeEventParamsObjectJNI.new_DoubleEventParamsObject__SWIG_0(value), true);
  }

  public DoubleEventParamsObject(DoubleEventParamsObject other) {
    this(NativeEventParamsObjectJNI.new_DoubleEventParamsObject__SWIG_1(DoubleEventParamsObject.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public DoubleEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.DoubleEventParamsObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new DoubleEventParamsObject(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static DoubleEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    long cPtr = NativeEventParamsObjectJNI.DoubleEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new DoubleEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.DoubleEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(double value) {
    NativeEventParamsObjectJNI.DoubleEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public double getMValue() {
    return NativeEventParamsObjectJNI.DoubleEventParamsObject_mValue_get(swigCPtr, this);
  }

}
