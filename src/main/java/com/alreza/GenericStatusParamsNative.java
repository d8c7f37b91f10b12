package com.alreza;

public class GenericStatusParamsNative extends IProcessorStatusParamsNative {
  private long swigCPtr;

  protected GenericStatusParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeGenericStatusParamsJNI.GenericStatusParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeGenericStatusParamsJNI.delete_GenericStatusParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GenericStatusParamsNative(stringVector statusStrings) {
    this(NativeGenericStatusParamsJNI.new_GenericStatusParamsNative__SWIG_0(stringVector.getCPtr(statusStrings), statusStrings), true);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static GenericStatusParamsNative Cast(IProcessorStatusParamsNative p) {
    long cPtr = NativeGenericStatusParamsJNI.GenericStatusParamsNative_Cast(IProcessorStatusParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new GenericStatusParamsNative(cPtr, false);
  }

  /**
   * The vector stays owned by the native object; the wrapper must not outlive it.
   */
  public stringVector getMStatusStrings() {
    long cPtr = NativeGenericStatusParamsJNI.GenericStatusParamsNative_mStatusStrings_get(swigCPtr, this);
    return (cPtr == 0) ? null : new stringVector(cPtr, false);
  }

}
