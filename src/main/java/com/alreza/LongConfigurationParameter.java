package com.alreza;

public class LongConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected LongConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.LongConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LongConfigurationParameter obj) {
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
        NativeConfigurationParameterJNI.delete_LongConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public LongConfigurationParameter(long value) {
    this(NativeConfigurationParameterJNI.new_LongConfigurationParameter__SWIG_0(value), true);
  }

  public LongConfigurationParameter(LongConfigurationParameter other) {
    this(NativeConfigurationParameterJNI.new_LongConfigurationParameter__SWIG_1(LongConfigurationParameter.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public LongConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.LongConfigurationParameter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new LongConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.LongConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(long value) {
    NativeConfigurationParameterJNI.LongConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public long getMValue() {
    return NativeConfigurationParameterJNI.LongConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
