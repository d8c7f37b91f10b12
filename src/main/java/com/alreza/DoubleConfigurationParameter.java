/*
 * Owns a native double configuration value made from a Java double; the protected constructor
 * wraps an existing pointer, and delete or finalize frees the value when it is owned.
 */
package com.alreza;

public class DoubleConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected DoubleConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.DoubleConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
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
        NativeConfigurationParameterJNI.delete_DoubleConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * True marks the new native value as owned by this wrapper.
   */
  public DoubleConfigurationParameter(double value) {
    this(NativeConfigurationParameterJNI.new_DoubleConfigurationParameter__SWIG_0(value), true);
  }

}
