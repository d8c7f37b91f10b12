/*
 * Declares the native calls for five typed configuration parameters, Boolean, Integer, Double,
 * Long and String, each with the same set: a value constructor, a copy constructor, clone,
 * release, a text form of the value and a get/set pair for mValue, plus one Upcast per type at the
 * end. Instance calls pass the native handle as a long and then the Java wrapper.
 */
package com.alreza;

class NativeConfigurationParameterJNI {
  /**
   * The suffixes split two native overloads: _0 takes the primitive value to store, _1 the handle
   * of a parameter to copy.
   */
  public final static native long new_BooleanConfigurationParameter__SWIG_0(boolean jarg1);
  public final static native long new_BooleanConfigurationParameter__SWIG_1(long jarg1, BooleanConfigurationParameter jarg1_);
  /**
   * Returns a new long handle, not a Java object.
   */
  public final static native long BooleanConfigurationParameter_clone(long jarg1, BooleanConfigurationParameter jarg1_);
  /**
   * Only the handle is passed; after this, neither the handle nor a wrapper around it may go to
   * any other call here.
   */
  public final static native void delete_BooleanConfigurationParameter(long jarg1);
  /**
   * Native code formats the value, so a double's text follows native formatting rather than
   * Double.toString.
   */
  public final static native String BooleanConfigurationParameter_GetValueAsString(long jarg1, BooleanConfigurationParameter jarg1_);
  public final static native void BooleanConfigurationParameter_mValue_set(long jarg1, BooleanConfigurationParameter jarg1_, boolean jarg2);
  public final static native boolean BooleanConfigurationParameter_mValue_get(long jarg1, BooleanConfigurationParameter jarg1_);
  public final static native long new_IntegerConfigurationParameter__SWIG_0(int jarg1);
  public final static native long new_IntegerConfigurationParameter__SWIG_1(long jarg1, IntegerConfigurationParameter jarg1_);
  public final static native long IntegerConfigurationParameter_clone(long jarg1, IntegerConfigurationParameter jarg1_);
  public final static native void delete_IntegerConfigurationParameter(long jarg1);
  public final static native String IntegerConfigurationParameter_GetValueAsString(long jarg1, IntegerConfigurationParameter jarg1_);
  public final static native void IntegerConfigurationParameter_mValue_set(long jarg1, IntegerConfigurationParameter jarg1_, int jarg2);
  public final static native int IntegerConfigurationParameter_mValue_get(long jarg1, IntegerConfigurationParameter jarg1_);
  public final static native long new_DoubleConfigurationParameter__SWIG_0(double jarg1);
  public final static native long new_DoubleConfigurationParameter__SWIG_1(long jarg1, DoubleConfigurationParameter jarg1_);
  public final static native long DoubleConfigurationParameter_clone(long jarg1, DoubleConfigurationParameter jarg1_);
  public final static native void delete_DoubleConfigurationParameter(long jarg1);
  public final static native String DoubleConfigurationParameter_GetValueAsString(long jarg1, DoubleConfigurationParameter jarg1_);
  public final static native void DoubleConfigurationParameter_mValue_set(long jarg1, DoubleConfigurationParameter jarg1_, double jarg2);
  public final static native double DoubleConfigurationParameter_mValue_get(long jarg1, DoubleConfigurationParameter jarg1_);
  /**
   * Here jarg1 is the value to store, whereas in __SWIG_1 the first long is a handle; the extra
   * wrapper argument of __SWIG_1 is what tells them apart.
   */
  public final static native long new_LongConfigurationParameter__SWIG_0(long jarg1);
  public final static native long new_LongConfigurationParameter__SWIG_1(long jarg1, LongConfigurationParameter jarg1_);
  public final static native long LongConfigurationParameter_clone(long jarg1, LongConfigurationParameter jarg1_);
  public final static native void delete_LongConfigurationParameter(long jarg1);
  public final static native String LongConfigurationParameter_GetValueAsString(long jarg1, LongConfigurationParameter jarg1_);
  public final static native void LongConfigurationParameter_mValue_set(long jarg1, LongConfigurationParameter jarg1_, long jarg2);
  public final static native long LongConfigurationParameter_mValue_get(long jarg1, LongConfigurationParameter jarg1_);
  /**
   * The String is converted to native text as it crosses JNI, in this constructor and in the
   * mValue setter alike.
   */
  public final static native long new_StringConfigurationParameter__SWIG_0(String jarg1);
  public final static native long new_StringConfigurationParameter__SWIG_1(long jarg1, StringConfigurationParameter jarg1_);
  public final static native long StringConfigurationParameter_clone(long jarg1, StringConfigurationParameter jarg1_);
  public final static native void delete_StringConfigurationParameter(long jarg1);
  public final static native String StringConfigurationParameter_GetValueAsString(long jarg1, StringConfigurationParameter jarg1_);
  public final static native void StringConfigurationParameter_mValue_set(long jarg1, StringConfigurationParameter jarg1_, String jarg2);
  public final static native String StringConfigurationParameter_mValue_get(long jarg1, StringConfigurationParameter jarg1_);
  /**
   * Each Upcast maps a typed handle to its base-type handle; all five take and return bare longs,
   * so the compiler cannot catch a handle of the wrong type.
   */
  public final static native long BooleanConfigurationParameter_SWIGUpcast(long jarg1);
  public final static native long IntegerConfigurationParameter_SWIGUpcast(long jarg1);
  public final static native long DoubleConfigurationParameter_SWIGUpcast(long jarg1);
  public final static native long LongConfigurationParameter_SWIGUpcast(long jarg1);
  public final static native long StringConfigurationParameter_SWIGUpcast(long jarg1);
}
