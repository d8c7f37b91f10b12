/*
 * Wraps a native record of time sync data: elapsed real time, transmit timestamp, round trip delay
 * and drift, all stored as long values. Every getter and setter reads or writes the native field
 * directly, so nothing is cached in Java. Both public constructors create objects that this
 * wrapper owns and frees on delete or finalize.
 */
package com.alreza;

public class NTPInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected NTPInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NTPInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only while owning it, then sets the pointer to 0, so any later delete
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeNTPInfoJNI.delete_NTPInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The arguments go to the native constructor in this order, and Java makes no check on their
   * values.
   */
  public NTPInfo(long inElapsedRealTime, long inTransmitTimestamp, long inRoundTripDelay, long inDrift) {
    this(NativeNTPInfoJNI.new_NTPInfo__SWIG_0(inElapsedRealTime, inTransmitTimestamp, inRoundTripDelay, inDrift), true);
  }

  /**
   * Creates a new native object from the original's pointer, owned by this wrapper.
   */
  public NTPInfo(NTPInfo original) {
    this(NativeNTPInfoJNI.new_NTPInfo__SWIG_1(NTPInfo.getCPtr(original), original), true);
  }

  public void setMElapsedRealTime(long value) {
    NativeNTPInfoJNI.NTPInfo_mElapsedRealTime_set(swigCPtr, this, value);
  }

  public long getMElapsedRealTime() {
    return NativeNTPInfoJNI.NTPInfo_mElapsedRealTime_get(swigCPtr, this);
  }

  public void setMTransmitTimestamp(long value) {
    NativeNTPInfoJNI.NTPInfo_mTransmitTimestamp_set(swigCPtr, this, value);
  }

  public long getMTransmitTimestamp() {
    return NativeNTPInfoJNI.NTPInfo_mTransmitTimestamp_get(swigCPtr, this);
  }

  public void setMRoundTripDelay(long value) {
    NativeNTPInfoJNI.NTPInfo_mRoundTripDelay_set(swigCPtr, this, value);
  }

  public long getMRoundTripDelay() {
    return NativeNTPInfoJNI.NTPInfo_mRoundTripDelay_get(swigCPtr, this);
  }

  public void setMDrift(long value) {
    NativeNTPInfoJNI.NTPInfo_mDrift_set(swigCPtr, this, value);
  }

  public long getMDrift() {
    return NativeNTPInfoJNI.NTPInfo_mDrift_get(swigCPtr, this);
  }

}
