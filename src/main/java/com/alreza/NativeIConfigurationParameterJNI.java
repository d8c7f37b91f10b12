/*
 * Declares the native clone, delete and string-value read used by
 * NativeSWIGIConfigurationParameter, each taking the raw pointer it holds.
 */
package com.alreza;

class NativeIConfigurationParameterJNI {
  public final static native long NativeSWIGIConfigurationParameter_clone(long jarg1, NativeSWIGIConfigurationParameter jarg1_);
  public final static native void delete_NativeSWIGIConfigurationParameter(long jarg1);
  public final static native String NativeSWIGIConfigurationParameter_GetValueAsString(long jarg1, NativeSWIGIConfigurationParameter jarg1_);
}
