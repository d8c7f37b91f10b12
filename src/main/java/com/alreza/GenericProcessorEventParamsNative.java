package com.alreza;

public class GenericProcessorEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected GenericProcessorEventParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GenericProcessorEventParamsNative obj) {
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
        NativeGenericProcessorEventParamsJNI.delete_GenericProcessorEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GenericProcessorEventParamsNative(String description) {
    this(NativeGenericProcessorEventParamsJNI.new_GenericProcessorEventParamsNative__SWIG_0(description), true);
  }

  public GenericProcessorEventParamsNative(GenericProcessorEventParamsNative other) {
    this(NativeGenericProcessorEventParamsJNI.new_GenericProcessorEventParamsNative__SWIG_1(GenericProcessorEventParamsNative.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public GenericProcessorEventParamsNative clone() {
    long cPtr = NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new GenericProcessorEventParamsNative(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static GenericProcessorEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new GenericProcessorEventParamsNative(cPtr, false);
  }

  public String GetParamsDescription() {
    return NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

}
