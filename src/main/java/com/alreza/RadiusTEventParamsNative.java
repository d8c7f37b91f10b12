package com.alreza;

public class RadiusTEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected RadiusTEventParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RadiusTEventParamsNative obj) {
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
        NativeRadiusTEventParamsJNI.delete_RadiusTEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Values in field order.
   */
  public RadiusTEventParamsNative(int encoderID, long timeShift, long startTime, long stopTime, char startTimeFinal, char stopTimeFinal, int encodingScheme, int metricInit, int metricSum, int metricNMerge, int nCodewords) {
    this(NativeRadiusTEventParamsJNI.new_RadiusTEventParamsNative__SWIG_0(encoderID, timeShift, startTime, stopTime, startTimeFinal, stopTimeFinal, encodingScheme, metricInit, metricSum, metricNMerge, nCodewords), true);
  }

  public RadiusTEventParamsNative(RadiusTEventParamsNative other) {
    this(NativeRadiusTEventParamsJNI.new_RadiusTEventParamsNative__SWIG_1(RadiusTEventParamsNative.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public RadiusTEventParamsNative clone() {
    long cPtr = NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new RadiusTEventParamsNative(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static RadiusTEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new RadiusTEventParamsNative(cPtr, false);
  }

  public String GetParamsDescription() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

  public void setMEncoderID(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncoderID_set(swigCPtr, this, value);
  }

  public int getMEncoderID() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncoderID_get(swigCPtr, this);
  }

  public void setMTimeShift(long value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mTimeShift_set(swigCPtr, this, value);
  }

  public long getMTimeShift() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mTimeShift_get(swigCPtr, this);
  }

  public void setMStartTime(long value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTime_set(swigCPtr, this, value);
  }

  public long getMStartTime() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTime_get(swigCPtr, this);
  }

  public void setMStopTime(long value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTime_set(swigCPtr, this, value);
  }

  public long getMStopTime() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTime_get(swigCPtr, this);
  }

  public void setMStartTimeFinal(char value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTimeFinal_set(swigCPtr, this, value);
  }

  public char getMStartTimeFinal() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTimeFinal_get(swigCPtr, this);
  }

  public void setMStopTimeFinal(char value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTimeFinal_set(swigCPtr, this, value);
  }

  public char getMStopTimeFinal() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTimeFinal_get(swigCPtr, this);
  }

  public void setMEncodingScheme(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncodingScheme_set(swigCPtr, this, value);
  }

  public int getMEncodingScheme() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncodingScheme_get(swigCPtr, this);
  }

  public void setMMetricInit(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricInit_set(swigCPtr, this, value);
  }

  public int getMMetricInit() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricInit_get(swigCPtr, this);
  }

  public void setMMetricSum(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricSum_set(swigCPtr, this, value);
  }

  public int getMMetricSum() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricSum_get(swigCPtr, this);
  }

  public void setMMetricNMerge(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricNMerge_set(swigCPtr, this, value);
  }

  public int getMMetricNMerge() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricNMerge_get(swigCPtr, this);
  }

  public void setMNCodewords(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mNCodewords_set(swigCPtr, this, value);
  }

  public int getMNCodewords() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mNCodewords_get(swigCPtr, this);
  }

}
