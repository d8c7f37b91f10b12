/*
 * Declares the native calls for five typed event parameter values, Boolean, Integer, Double, Long
 * and String, each with the same set: a value constructor, a copy constructor, clone, release, a
 * cast from the shared base type, a text form and a get/set pair for mValue. The Cast entries let
 * a value of the shared base type be tested against each typed form.
 */
package com.alreza;

/**
 * Holds no Java state; each instance call names its native object by a long handle followed by the
 * Java wrapper.
 */
class NativeEventParamsObjectJNI {
  /**
   * __SWIG_0 builds from a primitive value and __SWIG_1 copies an existing object; only the suffix
   * separates the two overloads in native code.
   */
  public final static native long new_BooleanEventParamsObject__SWIG_0(boolean jarg1);
  public final static native long new_BooleanEventParamsObject__SWIG_1(long jarg1, BooleanEventParamsObject jarg1_);
  public final static native long BooleanEventParamsObject_clone(long jarg1, BooleanEventParamsObject jarg1_);
  /**
   * Takes only the handle; once called, the handle and its wrapper must not reach any other call
   * in this class.
   */
  public final static native void delete_BooleanEventParamsObject(long jarg1);
  /**
   * Takes a handle of the shared base type and returns a long handle typed as Boolean; fromNative
   * treats a null result of the wrapper-level Cast as no match.
   */
  public final static native long BooleanEventParamsObject_Cast(long jarg1, NativeSWIGIEventParamsObject jarg1_);
  /**
   * The text comes from native code, so its format follows the native conversion rather than
   * Java's toString.
   */
  public final static native String BooleanEventParamsObject_GetValueAsString(long jarg1, BooleanEventParamsObject jarg1_);
  public final static native void BooleanEventParamsObject_mValue_set(long jarg1, BooleanEventParamsObject jarg1_, boolean jarg2);
  public final static native boolean BooleanEventParamsObject_mValue_get(long jarg1, BooleanEventParamsObject jarg1_);
  public final static native long new_IntegerEventParamsObject__SWIG_0(int jarg1);
  public final static native long new_IntegerEventParamsObject__SWIG_1(long jarg1, IntegerEventParamsObject jarg1_);
  public final static native long IntegerEventParamsObject_clone(long jarg1, IntegerEventParamsObject jarg1_);
  public final static native void delete_IntegerEventParamsObject(long jarg1);
  public final static native long IntegerEventParamsObject_Cast(long jarg1, NativeSWIGIEventParamsObject jarg1_);
  public final static native String IntegerEventParamsObject_GetValueAsString(long jarg1, IntegerEventParamsObject jarg1_);
  public final static native void IntegerEventParamsObject_mValue_set(long jarg1, IntegerEventParamsObject jarg1_, int jarg2);
  public final static native int IntegerEventParamsObject_mValue_get(long jarg1, IntegerEventParamsObject jarg1_);
  public final static native long new_DoubleEventParamsObject__SWIG_0(double jarg1);
  public final static native long new_DoubleEventParamsObject__SWIG_1(long jarg1, DoubleEventParamsObject jarg1_);
  public final static native long DoubleEventParamsObject_clone(long jarg1, DoubleEventParamsObject jarg1_);
  public final static native void delete_DoubleEventParamsObject(long jarg1);
  public final static native long DoubleEventParamsObject_Cast(long jarg1, NativeSWIGIEventParamsObject jarg1_);
  public final static native String DoubleEventParamsObject_GetValueAsString(long jarg1, DoubleEventParamsObject jarg1_);
  public final static native void DoubleEventParamsObject_mValue_set(long jarg1, DoubleEventParamsObject jarg1_, double jarg2);
  public final static native double DoubleEventParamsObject_mValue_get(long jarg1, DoubleEventParamsObject jarg1_);
  /**
   * The first long is the stored value here, whereas in __SWIG_1 it is a handle; the extra wrapper
   * argument of __SWIG_1 is what tells them apart.
   */
  public final static native long new_LongEventParamsObject__SWIG_0(long jarg1);
  public final static native long new_LongEventParamsObject__SWIG_1(long jarg1, LongEventParamsObject jarg1_);
  public final static native long LongEventParamsObject_clone(long jarg1, LongEventParamsObject jarg1_);
  public final static native void delete_LongEventParamsObject(long jarg1);
  public final static native long LongEventParamsObject_Cast(long jarg1, NativeSWIGIEventParamsObject jarg1_);
  public final static native String LongEventParamsObject_GetValueAsString(long jarg1, LongEventParamsObject jarg1_);
  public final static native void LongEventParamsObject_mValue_set(long jarg1, LongEventParamsObject jarg1_, long jarg2);
  public final static native long LongEventParamsObject_mValue_get(long jarg1, LongEventParamsObject jarg1_);
  /**
   * The String argument crosses JNI and is converted to native text during the call.
   */
  public final static native long new_StringEventParamsObject__SWIG_0(String jarg1);
  public final static native long new_StringEventParamsObject__SWIG_1(long jarg1, StringEventParamsObject jarg1_);
  public final static native long StringEventParamsObject_clone(long jarg1, StringEventParamsObject jarg1_);
  public final static native void delete_StringEventParamsObject(long jarg1);
  public final static native long StringEventParamsObject_Cast(long jarg1, NativeSWIGIEventParamsObject jarg1_);
  public final static native String StringEventParamsObject_GetValueAsString(long jarg1, StringEventParamsObject jarg1_);
  public final static native void StringEventParamsObject_mValue_set(long jarg1, StringEventParamsObject jarg1_, String jarg2);
  public final static native String StringEventParamsObject_mValue_get(long jarg1, StringEventParamsObject jarg1_);
  /**
   * Each Upcast maps a typed handle to its base-type handle; all five take and return bare longs,
   * so the compiler cannot catch a handle of the wrong type.
   */
  public final static native long BooleanEventParamsObject_SWIGUpcast(long jarg1);
  public final static native long IntegerEventParamsObject_SWIGUpcast(long jarg1);
  public final static native long DoubleEventParamsObject_SWIGUpcast(long jarg1);
  public final static native long LongEventParamsObject_SWIGUpcast(long jarg1);
  public final static native long StringEventParamsObject_SWIGUpcast(long jarg1);
}
