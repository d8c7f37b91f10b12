/*
 * Owns a native boolean configuration value made from a Java boolean; the protected constructor
 * wraps an existing pointer, and delete or finalize frees the value when it is owned.
 */
package com.alreza;

public class BooleanConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected BooleanConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.BooleanConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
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
        NativeConfigurationParameterJNI.delete_BooleanConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * True marks the new native value as owned by this wrapper.
   */
  public BooleanConfigurationParameter(boolean value) {
    this(NativeConfigurationParameterJNI.new_BooleanConfigurationParameter__SWIG_0(value), true);
  }

}
