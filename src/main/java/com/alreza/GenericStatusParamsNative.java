package com.alreza;

public class GenericStatusParamsNative extends IProcessorStatusParamsNative {
  private long swigCPtr;

  protected GenericStatusParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeGenericStatusParamsJNI.GenericStatusParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GenericStatusParamsNative obj) {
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
        NativeGenericStatusParamsJNI.delete_GenericStatusParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GenericStatusParamsNative(stringVector statusStrings) {
    this(NativeGenericStatusParamsJNI.new_GenericStatusParamsNative__SWIG_0(stringVector.getCPtr(statusStrings), statusStrings), true);
  }

  public GenericStatusParamsNative(GenericStatusParamsNative other) {
    this(NativeGenericStatusParamsJNI.new_GenericStatusParamsNative__SWIG_1(GenericStatusParamsNative.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public GenericStatusParamsNative clone() {
    long cPtr = NativeGenericStatusParamsJNI.GenericStatusParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new GenericStatusParamsNative(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static GenericStatusParamsNative Cast(IProcessorStatusParamsNative p) {
    long cPtr = NativeGenericStatusParamsJNI.GenericStatusParamsNative_Cast(IProcessorStatusParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new GenericStatusParamsNative(cPtr, false);
  }

  public String GetDescription() {
    return NativeGenericStatusParamsJNI.GenericStatusParamsNative_GetDescription(swigCPtr, this);
  }

  public void setMStatusStrings(stringVector value) {
    NativeGenericStatusParamsJNI.GenericStatusParamsNative_mStatusStrings_set(swigCPtr, this, stringVector.getCPtr(value), value);
  }

  /**
   * The vector stays owned by the native object; the wrapper must not outlive it.
   */
  public stringVector getMStatusStrings() {
    long cPtr = NativeGenericStatusParamsJNI.GenericStatusParamsNative_mStatusStrings_get(swigCPtr, this);
    return (cPtr == 0) ? null : new stringVector(cPtr, false);
  }

  public void setMDescription(String value) {
    NativeGenericStatusParamsJNI.GenericStatusParamsNative_mDescription_set(swigCPtr, this, value);
  }

  public String getMDescription() {
    return NativeGenericStatusParamsJNI.GenericStatusParamsNative_mDescription_get(swigCPtr, this);
  }

}
