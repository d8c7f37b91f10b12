/*
 * Java handle for a native failure object built, through NativeFailureParamsJNI, from an exception
 * pointer, a description or a copy. swigCPtr holds the native address and swigCMemOwn says whether
 * this wrapper frees it. delete, called directly or from finalize, frees an owned object once and
 * then zeroes the pointer.
 */
package com.alreza;

public class FailureParamsNative {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected FailureParamsNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FailureParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer makes repeat calls do nothing; a pointer this wrapper does not own is
    // only dropped, not freed.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeFailureParamsJNI.delete_FailureParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FailureParamsNative(SWIGTYPE_p_std__exception e) {
    this(NativeFailureParamsJNI.new_FailureParamsNative__SWIG_0(SWIGTYPE_p_std__exception.getCPtr(e)), true);
  }

  public FailureParamsNative(String desc) {
    this(NativeFailureParamsJNI.new_FailureParamsNative__SWIG_1(desc), true);
  }

  public FailureParamsNative(FailureParamsNative arg0) {
    // getCPtr gives 0 for a null argument.
    this(NativeFailureParamsJNI.new_FailureParamsNative__SWIG_2(FailureParamsNative.getCPtr(arg0), arg0), true);
  }

  public FailureParamsNative clone() {
    long cPtr = NativeFailureParamsJNI.FailureParamsNative_clone(swigCPtr, this);
    // The returned wrapper owns the copy, so delete or finalize frees the native object.
    return (cPtr == 0) ? null : new FailureParamsNative(cPtr, true);
  }

  public String GetDescription() {
    return NativeFailureParamsJNI.FailureParamsNative_GetDescription(swigCPtr, this);
  }

  public SWIGTYPE_p_std__exception GetException() {
    long cPtr = NativeFailureParamsJNI.FailureParamsNative_GetException(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__exception(cPtr, false);
  }

}
