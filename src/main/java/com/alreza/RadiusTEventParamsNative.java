/*
 * Java handle over a native RadiusT event-params object. The public constructor builds an owned
 * native object from the field values, Cast gives a non-owning view of a base-typed event, and
 * each getter reads one native field through the JNI class. delete frees the native object,
 * whether called directly or from finalize, only when this wrapper owns it.
 */
package com.alreza;

public class RadiusTEventParamsNative extends IProcessorEventParamsNative {
  /**
   * Pointer to the native object as this type, or 0 once deleted; the base class keeps its own
   * pointer, converted to the base type.
   */
  private long swigCPtr;

  protected RadiusTEventParamsNative(long cPtr, boolean cMemoryOwn) {
    // The base gets the pointer converted to the base type together with the ownership flag, so
    // both views refer to the one native object.
    super(NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so a second call, or finalize after an
        // explicit delete, never frees the object twice.
        swigCMemOwn = false;
        NativeRadiusTEventParamsJNI.delete_RadiusTEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base class's delete runs even when this pointer was already 0.
    super.delete();
  }

  /**
   * Values in field order.
   */
  public RadiusTEventParamsNative(int encoderID, long timeShift, long startTime, long stopTime, char startTimeFinal, char stopTimeFinal, int encodingScheme, int metricInit, int metricSum, int metricNMerge, int nCodewords) {
    this(NativeRadiusTEventParamsJNI.new_RadiusTEventParamsNative__SWIG_0(encoderID, timeShift, startTime, stopTime, startTimeFinal, stopTimeFinal, encodingScheme, metricInit, metricSum, metricNMerge, nCodewords), true);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static RadiusTEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new RadiusTEventParamsNative(cPtr, false);
  }

  public int getMEncoderID() {
    // Each getter asks the native object on every call; no value is cached in Java.
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncoderID_get(swigCPtr, this);
  }

  public long getMTimeShift() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mTimeShift_get(swigCPtr, this);
  }

  public long getMStartTime() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTime_get(swigCPtr, this);
  }

  public long getMStopTime() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTime_get(swigCPtr, this);
  }

  public char getMStartTimeFinal() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTimeFinal_get(swigCPtr, this);
  }

  public char getMStopTimeFinal() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTimeFinal_get(swigCPtr, this);
  }

  public int getMEncodingScheme() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncodingScheme_get(swigCPtr, this);
  }

  public int getMMetricInit() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricInit_get(swigCPtr, this);
  }

  public int getMMetricSum() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricSum_get(swigCPtr, this);
  }

  public int getMMetricNMerge() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricNMerge_get(swigCPtr, this);
  }

  public int getMNCodewords() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mNCodewords_get(swigCPtr, this);
  }

}
