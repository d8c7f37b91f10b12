/*
 * Declares native entry points for log parameters: a constructor from an int level and a message
 * string, a copy constructor, delete, and get/set pairs for the level and message fields.
 */
package com.alreza;

class NativeLogParamsJNI {
  public final static native long new_LogParamsNative__SWIG_0(int jarg1, String jarg2);
  public final static native long new_LogParamsNative__SWIG_1(long jarg1, LogParamsNative jarg1_);
  public final static native void delete_LogParamsNative(long jarg1);
  public final static native void LogParamsNative_mLevel_set(long jarg1, LogParamsNative jarg1_, int jarg2);
  public final static native int LogParamsNative_mLevel_get(long jarg1, LogParamsNative jarg1_);
  public final static native void LogParamsNative_mMessage_set(long jarg1, LogParamsNative jarg1_, String jarg2);
  public final static native String LogParamsNative_mMessage_get(long jarg1, LogParamsNative jarg1_);
}
