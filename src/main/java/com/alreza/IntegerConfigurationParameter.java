package com.alreza;

public class IntegerConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected IntegerConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    super(NativeConfigurationParameterJNI.IntegerConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegerConfigurationParameter obj) {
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
        NativeConfigurationParameterJNI.delete_IntegerConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public IntegerConfigurationParameter(int value) {
    this(NativeConfigurationParameterJNI.new_IntegerConfigurationParameter__SWIG_0(value), true);
  }

  public IntegerConfigurationParameter(IntegerConfigurationParameter other) {
    this(NativeConfigurationParameterJNI.new_IntegerConfigurationParameter__SWIG_1(IntegerConfigurationParameter.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public IntegerConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.IntegerConfigurationParameter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new IntegerConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.IntegerConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(int value) {
    NativeConfigurationParameterJNI.IntegerConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public int getMValue() {
    return NativeConfigurationParameterJNI.IntegerConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
