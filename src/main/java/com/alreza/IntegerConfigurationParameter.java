/*
 * Owns a native integer configuration value made from a Java int; the protected constructor wraps
 * an existing pointer, and delete or finalize frees the value when it is owned.
 */
package com.alreza;

public class IntegerConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected IntegerConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.IntegerConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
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
        NativeConfigurationParameterJNI.delete_IntegerConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * True marks the new native value as owned by this wrapper.
   */
  public IntegerConfigurationParameter(int value) {
    this(NativeConfigurationParameterJNI.new_IntegerConfigurationParameter__SWIG_0(value), true);
  }

}
