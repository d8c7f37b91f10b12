/*
 * Declares the native calls behind a codeword event record: two constructors, clone, release, a
 * cast from the generic processor event type, a text description, and a get/set pair for each
 * field. Instance calls take the record's handle as a long together with its Java wrapper, which
 * keeps the wrapper reachable while native code runs. A handle comes from a constructor, clone or
 * cast, is used through the accessors, and is ended by delete_, which takes the handle alone.
 */
package com.alreza;

/**
 * Package-private and stateless on the Java side: every value lives in native memory reached
 * through the long handles.
 */
class NativeCodewordEventParamsJNI {
  /**
   * Its 19 argument types match, in order, the 19 accessor pairs below, from mSyncState (int)
   * through mCodewordDuration (int), so adding or retyping a field means changing both lists
   * together. Java short is signed 16-bit, so short arguments range from -32768 to 32767.
   */
  public final static native long new_CodewordEventParamsNative__SWIG_0(int jarg1, short jarg2, short jarg3, short jarg4, short jarg5, int jarg6, int jarg7, short jarg8, short jarg9, short jarg10, short jarg11, short jarg12, long jarg13, int jarg14, int jarg15, long jarg16, String jarg17, int jarg18, int jarg19);
  public final static native long new_CodewordEventParamsNative__SWIG_1(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native long CodewordEventParamsNative_clone(long jarg1, CodewordEventParamsNative jarg1_);
  /**
   * After this call the handle refers to released memory, so neither it nor its wrapper may be
   * used again, and it must not be released twice.
   */
  public final static native void delete_CodewordEventParamsNative(long jarg1);
  /**
   * Narrows a handle of the generic processor event type to this record type, returning a long
   * handle.
   */
  public final static native long CodewordEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  /**
   * One native call returns a text form of the whole record, cheaper for logging than nineteen
   * getter calls.
   */
  public final static native String CodewordEventParamsNative_GetParamsDescription(long jarg1, CodewordEventParamsNative jarg1_);
  /**
   * Every accessor pair follows one pattern: _set(handle, wrapper, value) writes a native field
   * and _get(handle, wrapper) reads it back, both using the same Java type.
   */
  public final static native void CodewordEventParamsNative_mSyncState_set(long jarg1, CodewordEventParamsNative jarg1_, int jarg2);
  public final static native int CodewordEventParamsNative_mSyncState_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mMeanVolume_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mMeanVolume_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mMeanSignalStrength_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mMeanSignalStrength_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mCurrentVolume_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mCurrentVolume_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mCurrentSignalStrength_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mCurrentSignalStrength_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mSigConfidence_set(long jarg1, CodewordEventParamsNative jarg1_, int jarg2);
  public final static native int CodewordEventParamsNative_mSigConfidence_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mMsgConfidence_set(long jarg1, CodewordEventParamsNative jarg1_, int jarg2);
  public final static native int CodewordEventParamsNative_mMsgConfidence_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mBitSlicePosSig_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mBitSlicePosSig_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mBitSlicePosMsg_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mBitSlicePosMsg_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mNFecErrors_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mNFecErrors_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mMsgSignalStrength95pc_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mMsgSignalStrength95pc_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mMsgVolume_set(long jarg1, CodewordEventParamsNative jarg1_, short jarg2);
  public final static native short CodewordEventParamsNative_mMsgVolume_get(long jarg1, CodewordEventParamsNative jarg1_);
  /**
   * mMsg and mTimeStamp are the only fields carried as a 64-bit long.
   */
  public final static native void CodewordEventParamsNative_mMsg_set(long jarg1, CodewordEventParamsNative jarg1_, long jarg2);
  public final static native long CodewordEventParamsNative_mMsg_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mMsgScheme_set(long jarg1, CodewordEventParamsNative jarg1_, int jarg2);
  public final static native int CodewordEventParamsNative_mMsgScheme_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mSigScheme_set(long jarg1, CodewordEventParamsNative jarg1_, int jarg2);
  public final static native int CodewordEventParamsNative_mSigScheme_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mTimeStamp_set(long jarg1, CodewordEventParamsNative jarg1_, long jarg2);
  public final static native long CodewordEventParamsNative_mTimeStamp_get(long jarg1, CodewordEventParamsNative jarg1_);
  /**
   * The only String field; JNI converts the text on each call, so _get returns a new Java String
   * rather than a view of native storage.
   */
  public final static native void CodewordEventParamsNative_mEngineRef_set(long jarg1, CodewordEventParamsNative jarg1_, String jarg2);
  public final static native String CodewordEventParamsNative_mEngineRef_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mOffset_set(long jarg1, CodewordEventParamsNative jarg1_, int jarg2);
  public final static native int CodewordEventParamsNative_mOffset_get(long jarg1, CodewordEventParamsNative jarg1_);
  public final static native void CodewordEventParamsNative_mCodewordDuration_set(long jarg1, CodewordEventParamsNative jarg1_, int jarg2);
  public final static native int CodewordEventParamsNative_mCodewordDuration_get(long jarg1, CodewordEventParamsNative jarg1_);
  /**
   * Maps this record's handle to a handle of its native base type, taking and returning bare longs
   * with no wrapper.
   */
  public final static native long CodewordEventParamsNative_SWIGUpcast(long jarg1);
}
