/*
 * Wraps a native event that carries only a description string. The public constructor builds an
 * owned native event from that string, Cast narrows a generic event wrapper, and
 * GetParamsDescription reads the text back through JNI.
 */
package com.alreza;

public class GenericProcessorEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected GenericProcessorEventParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Checks swigCPtr first, so repeat calls free nothing; super.delete() always runs.
   */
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

  /**
   * True makes this wrapper free the native event on delete or finalize.
   */
  public GenericProcessorEventParamsNative(String description) {
    this(NativeGenericProcessorEventParamsJNI.new_GenericProcessorEventParamsNative__SWIG_0(description), true);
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
