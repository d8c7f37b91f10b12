/*
 * Exposes four native confidence constants, each read through its own native getter.
 */
package com.alreza;

class NativeConfidenceJNI {
  public final static native int Invalid_get();
  public final static native int Low_get();
  public final static native int Medium_get();
  public final static native int High_get();
}
