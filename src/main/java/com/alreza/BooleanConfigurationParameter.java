package com.alreza;

public class BooleanConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected BooleanConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.BooleanConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BooleanConfigurationParameter obj) {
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
        NativeConfigurationParameterJNI.delete_BooleanConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BooleanConfigurationParameter(boolean value) {
    this(NativeConfigurationParameterJNI.new_BooleanConfigurationParameter__SWIG_0(value), true);
  }

  public BooleanConfigurationParameter(BooleanConfigurationParameter other) {
    this(NativeConfigurationParameterJNI.new_BooleanConfigurationParameter__SWIG_1(BooleanConfigurationParameter.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public BooleanConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.BooleanConfigurationParameter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new BooleanConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.BooleanConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(boolean value) {
    NativeConfigurationParameterJNI.BooleanConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public boolean getMValue() {
    return NativeConfigurationParameterJNI.BooleanConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
