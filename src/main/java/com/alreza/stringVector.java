/*
 * Wraps a native string vector reached through NativeStringVectorJNI, passing the stored native
 * pointer on every call. swigCMemOwn decides whether delete frees the native object, and finalize
 * calls delete.
 */
package com.alreza;

public class stringVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected stringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0.
   */
  protected static long getCPtr(stringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, and the pointer is zeroed either way, so later
   * calls to delete do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeStringVectorJNI.delete_stringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public stringVector() {
    this(NativeStringVectorJNI.new_stringVector__SWIG_0(), true);
  }

  public stringVector(long n) {
    this(NativeStringVectorJNI.new_stringVector__SWIG_1(n), true);
  }

  public long size() {
    return NativeStringVectorJNI.stringVector_size(swigCPtr, this);
  }

  public long capacity() {
    return NativeStringVectorJNI.stringVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NativeStringVectorJNI.stringVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NativeStringVectorJNI.stringVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NativeStringVectorJNI.stringVector_clear(swigCPtr, this);
  }

  public void add(String x) {
    NativeStringVectorJNI.stringVector_add(swigCPtr, this, x);
  }

  /**
   * The index is an int, while size reports a long.
   */
  public String get(int i) {
    return NativeStringVectorJNI.stringVector_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    NativeStringVectorJNI.stringVector_set(swigCPtr, this, i, val);
  }

}
