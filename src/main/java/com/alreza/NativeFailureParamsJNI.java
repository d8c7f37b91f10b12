/*
 * Binds a native failure record built from a long, from a String, or as a copy, with a text
 * description and an exception returned as another native handle.
 */
package com.alreza;

class NativeFailureParamsJNI {
  /**
   * Here jarg1 comes with no wrapper beside it, unlike the handle in the copy constructor.
   */
  public final static native long new_FailureParamsNative__SWIG_0(long jarg1);
  public final static native long new_FailureParamsNative__SWIG_1(String jarg1);
  public final static native long new_FailureParamsNative__SWIG_2(long jarg1, FailureParamsNative jarg1_);
  public final static native void delete_FailureParamsNative(long jarg1);
  public final static native long FailureParamsNative_clone(long jarg1, FailureParamsNative jarg1_);
  public final static native String FailureParamsNative_GetDescription(long jarg1, FailureParamsNative jarg1_);
  public final static native long FailureParamsNative_GetException(long jarg1, FailureParamsNative jarg1_);
}
