/*
 * Binds a native event record holding a keyed collection of parameter values plus a timestamp,
 * with construct, clone, release, cast and description calls like the other event records. The key
 * and value getters take no index, so what they return depends on position state kept in the
 * native object, moved by Begin and NextParamsObject and tested by NotEnd.
 */
package com.alreza;

class NativeDictionaryEventParamsJNI {
  public final static native long new_DictionaryEventParamsNative();
  public final static native void delete_DictionaryEventParamsNative(long jarg1);
  public final static native long DictionaryEventParamsNative_clone(long jarg1, DictionaryEventParamsNative jarg1_);
  public final static native long DictionaryEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String DictionaryEventParamsNative_GetParamsDescription(long jarg1, DictionaryEventParamsNative jarg1_);
  /**
   * Because that position lives in the native object, two loops over the same handle share it and
   * disturb each other.
   */
  public final static native void DictionaryEventParamsNative_Begin(long jarg1, DictionaryEventParamsNative jarg1_);
  public final static native void DictionaryEventParamsNative_NextParamsObject(long jarg1, DictionaryEventParamsNative jarg1_);
  public final static native String DictionaryEventParamsNative_GetCurrentKey(long jarg1, DictionaryEventParamsNative jarg1_);
  /**
   * The current value comes back as a long handle, not as a Java object.
   */
  public final static native long DictionaryEventParamsNative_GetCurrentValue(long jarg1, DictionaryEventParamsNative jarg1_);
  public final static native boolean DictionaryEventParamsNative_NotEnd(long jarg1, DictionaryEventParamsNative jarg1_);
  public final static native void DictionaryEventParamsNative_mTimeStamp_set(long jarg1, DictionaryEventParamsNative jarg1_, long jarg2);
  public final static native long DictionaryEventParamsNative_mTimeStamp_get(long jarg1, DictionaryEventParamsNative jarg1_);
  public final static native long DictionaryEventParamsNative_SWIGUpcast(long jarg1);
}
