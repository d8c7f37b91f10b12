package com.alreza;

public class IntegerEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected IntegerEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.IntegerEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegerEventParamsObject obj) {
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
        NativeEventParamsObjectJNI.delete_IntegerEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public IntegerEventParamsObject(int value) {
    this(NativeEventParamsObjectJNI.new_IntegerEventParamsObject__SWIG_0(value), true);
  }

  public IntegerEventParamsObject(IntegerEventParamsObject other) {
    this(NativeEventParamsObjectJNI.new_IntegerEventParamsObject__SWIG_1(IntegerEventParamsObject.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public IntegerEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.IntegerEventParamsObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new IntegerEventParamsObject(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static IntegerEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    long cPtr = NativeEventParamsObjectJNI.IntegerEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new IntegerEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.IntegerEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(int value) {
    NativeEventParamsObjectJNI.IntegerEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public int getMValue() {
    return NativeEventParamsObjectJNI.IntegerEventParamsObject_mValue_get(swigCPtr, this);
  }

}
