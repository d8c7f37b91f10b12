/*
 * Declares native calls for a vector of strings: two constructors, size and capacity queries,
 * reserve, isEmpty, clear, add, indexed get and set, and delete. Unlike the other declaration
 * classes here, this one is public.
 */
package com.alreza;

public class NativeStringVectorJNI {
  public final static native long new_stringVector__SWIG_0();
  public final static native long new_stringVector__SWIG_1(long jarg1);
  public final static native long stringVector_size(long jarg1, stringVector jarg1_);
  public final static native long stringVector_capacity(long jarg1, stringVector jarg1_);
  public final static native void stringVector_reserve(long jarg1, stringVector jarg1_, long jarg2);
  public final static native boolean stringVector_isEmpty(long jarg1, stringVector jarg1_);
  public final static native void stringVector_clear(long jarg1, stringVector jarg1_);
  public final static native void stringVector_add(long jarg1, stringVector jarg1_, String jarg2);
  /**
   * Indexes are Java int, while size and capacity come back as long.
   */
  public final static native String stringVector_get(long jarg1, stringVector jarg1_, int jarg2);
  public final static native void stringVector_set(long jarg1, stringVector jarg1_, int jarg2, String jarg3);
  public final static native void delete_stringVector(long jarg1);
}
