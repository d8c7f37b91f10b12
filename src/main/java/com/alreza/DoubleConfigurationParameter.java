package com.alreza;

public class DoubleConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected DoubleConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.DoubleConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DoubleConfigurationParameter obj) {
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
        NativeConfigurationParameterJNI.delete_DoubleConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DoubleConfigurationParameter(double value) {
    this(NativeConfigurationParameterJNI.new_DoubleConfigurationParameter__SWIG_0(value), true);
  }

  public DoubleConfigurationParameter(DoubleConfigurationParameter other) {
    this(NativeConfigurationParameterJNI.new_DoubleConfigurationParameter__SWIG_1(DoubleConfigurationParameter.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public DoubleConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.DoubleConfigurationParameter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new DoubleConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.DoubleConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(double value) {
    NativeConfigurationParameterJNI.DoubleConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public double getMValue() {
    return NativeConfigurationParameterJNI.DoubleConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
