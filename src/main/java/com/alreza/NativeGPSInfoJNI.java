/*
 * Binds a native holder of two double coordinates, built from two doubles or copied from another,
 * released by handle, with longitude and latitude each readable and writable.
 */
package com.alreza;

class NativeGPSInfoJNI {
  /**
   * The two doubles are unnamed here, so the setters are the unambiguous way to place each
   * coordinate.
   */
  public final static native long new_GPSInfo__SWIG_0(double jarg1, double jarg2);
  public final static native long new_GPSInfo__SWIG_1(long jarg1, GPSInfo jarg1_);
  public final static native void delete_GPSInfo(long jarg1);
  public final static native void GPSInfo_mLongitude_set(long jarg1, GPSInfo jarg1_, double jarg2);
  public final static native double GPSInfo_mLongitude_get(long jarg1, GPSInfo jarg1_);
  public final static native void GPSInfo_mLatitude_set(long jarg1, GPSInfo jarg1_, double jarg2);
  public final static native double GPSInfo_mLatitude_get(long jarg1, GPSInfo jarg1_);
}
