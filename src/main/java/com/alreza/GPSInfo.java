/*
 * Java handle for a native longitude/latitude pair. Every getter and setter goes straight through
 * NativeGPSInfoJNI to the native fields, with nothing cached on the Java side.
 */
package com.alreza;

public class GPSInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected GPSInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GPSInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when this wrapper owns it, as objects from both public
   * constructors do; afterwards the pointer is 0 and later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeGPSInfoJNI.delete_GPSInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Note the order: longitude first, then latitude.
   */
  public GPSInfo(double inLongitude, double inLatitude) {
    this(NativeGPSInfoJNI.new_GPSInfo__SWIG_0(inLongitude, inLatitude), true);
  }

  public GPSInfo(GPSInfo arg0) {
    // getCPtr gives 0 for a null argument.
    this(NativeGPSInfoJNI.new_GPSInfo__SWIG_1(GPSInfo.getCPtr(arg0), arg0), true);
  }

  public void setMLongitude(double value) {
    NativeGPSInfoJNI.GPSInfo_mLongitude_set(swigCPtr, this, value);
  }

  public double getMLongitude() {
    return NativeGPSInfoJNI.GPSInfo_mLongitude_get(swigCPtr, this);
  }

  public void setMLatitude(double value) {
    NativeGPSInfoJNI.GPSInfo_mLatitude_set(swigCPtr, this, value);
  }

  public double getMLatitude() {
    return NativeGPSInfoJNI.GPSInfo_mLatitude_get(swigCPtr, this);
  }

}
