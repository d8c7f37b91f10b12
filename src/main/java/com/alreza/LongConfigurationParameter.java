/*
 * Owns a native long configuration value made from a Java long; the protected constructor wraps an
 * existing pointer, and delete or finalize frees the value when it is owned.
 */
package com.alreza;

public class LongConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected LongConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.LongConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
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
        NativeConfigurationParameterJNI.delete_LongConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * True marks the new native value as owned by this wrapper.
   */
  public LongConfigurationParameter(long value) {
    this(NativeConfigurationParameterJNI.new_LongConfigurationParameter__SWIG_0(value), true);
  }

}
