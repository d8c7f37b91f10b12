package com.alreza;

public class StringEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected StringEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.StringEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringEventParamsObject obj) {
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
        NativeEventParamsObjectJNI.delete_StringEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public StringEventParamsObject(String value) {
    this(NativeEventParamsObjectJNI.new_StringEventParamsObject__SWIG_0(value), true);
  }

  public StringEventParamsObject(StringEventParamsObject other) {
    this(NativeEventParamsObjectJNI.new_StringEventParamsObject__SWIG_1(StringEventParamsObject.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public StringEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.StringEventParamsObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new StringEventParamsObject(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static StringEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    long cPtr = NativeEventParamsObjectJNI.StringEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new StringEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.StringEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(String value) {
    NativeEventParamsObjectJNI.StringEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public String getMValue() {
    return NativeEventParamsObjectJNI.StringEventParamsObject_mValue_get(swigCPtr, this);
  }

}
