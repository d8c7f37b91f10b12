/*
 * Java handle over a native string configuration parameter. The public constructor creates a
 * native object holding value, owned by this wrapper and freed by delete or finalize.
 */
package com.alreza;

public class StringConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected StringConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.StringConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared first, so a second delete does not free the native object again.
        swigCMemOwn = false;
        NativeConfigurationParameterJNI.delete_StringConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public StringConfigurationParameter(String value) {
    this(NativeConfigurationParameterJNI.new_StringConfigurationParameter__SWIG_0(value), true);
  }

}
