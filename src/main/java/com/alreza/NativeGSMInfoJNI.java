/*
 * Binds a native cell record built from two Strings and two longs, copyable and released by
 * handle, with read access to all four fields.
 */
package com.alreza;

class NativeGSMInfoJNI {
  public final static native long new_GSMInfo__SWIG_0(String jarg1, String jarg2, long jarg3, long jarg4);
  public final static native long new_GSMInfo__SWIG_1(long jarg1, GSMInfo jarg1_);
  public final static native void delete_GSMInfo(long jarg1);
  /**
   * Country code and network have getters only, so from Java they are fixed by the constructor's
   * two String arguments, while LAC and CId can still be changed through their setters.
   */
  public final static native String GSMInfo_mCountryCode_get(long jarg1, GSMInfo jarg1_);
  public final static native String GSMInfo_mNetwork_get(long jarg1, GSMInfo jarg1_);
  public final static native void GSMInfo_mLAC_set(long jarg1, GSMInfo jarg1_, long jarg2);
  public final static native long GSMInfo_mLAC_get(long jarg1, GSMInfo jarg1_);
  public final static native void GSMInfo_mCId_set(long jarg1, GSMInfo jarg1_, long jarg2);
  public final static native long GSMInfo_mCId_get(long jarg1, GSMInfo jarg1_);
}
