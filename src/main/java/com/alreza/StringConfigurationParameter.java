package com.alreza;

public class StringConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected StringConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.StringConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringConfigurationParameter obj) {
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
        NativeConfigurationParameterJNI.delete_StringConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public StringConfigurationParameter(String value) {
    this(NativeConfigurationParameterJNI.new_StringConfigurationParameter__SWIG_0(value), true);
  }

  public StringConfigurationParameter(StringConfigurationParameter other) {
    this(NativeConfigurationParameterJNI.new_StringConfigurationParameter__SWIG_1(StringConfigurationParameter.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public StringConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.StringConfigurationParameter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new StringConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.StringConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(String value) {
    NativeConfigurationParameterJNI.StringConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public String getMValue() {
    return NativeConfigurationParameterJNI.StringConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
