/*
 * Declares the native clone, delete and string-value read that NativeSWIGIEventParamsObject calls
 * with its held pointer.
 */
package com.alreza;

class NativeIEventParamsObjectJNI {
  public final static native long NativeSWIGIEventParamsObject_clone(long jarg1, NativeSWIGIEventParamsObject jarg1_);
  public final static native void delete_NativeSWIGIEventParamsObject(long jarg1);
  public final static native String NativeSWIGIEventParamsObject_GetValueAsString(long jarg1, NativeSWIGIEventParamsObject jarg1_);
}
