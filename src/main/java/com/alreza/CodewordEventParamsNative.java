/*
 * Wraps a native codeword event for Java. The public constructor builds an owned native object
 * from nineteen values, and Cast narrows a generic event wrapper to this type. Each getter reads
 * one native field through JNI on every call, with no caching. CodewordEventParams copies the
 * values out once, so its fields need no live native object afterwards. delete, also run by
 * finalize, frees the native object when it is owned.
 */
package com.alreza;

/**
 * A decoded codeword with its signal measurements, as reported by the native decoder.
 */
public class CodewordEventParamsNative extends IProcessorEventParamsNative {
  /**
   * Pointer to this type's native object, while the base keeps the upcast pointer; it is 0 after
   * delete.
   */
  private long swigCPtr;

  protected CodewordEventParamsNative(long cPtr, boolean cMemoryOwn) {
    // SWIGUpcast converts the pointer for the base type before the base constructor stores it.
    super(NativeCodewordEventParamsJNI.CodewordEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Lets garbage collection free an owned native object when delete was never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Guarded by swigCPtr, so repeated calls free at most once here; swigCMemOwn is cleared before
   * the JNI delete, and super.delete() runs either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCodewordEventParamsJNI.delete_CodewordEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Values in field order; syncState must not be null.
   */
  public CodewordEventParamsNative(DecoderConfidence syncState, short meanVolume, short meanSignalStrength, short currentVolume, short currentSignalStrength, int sigConfidence, int msgConfidence, short bitSlicePosSig, short bitSlicePosMsg, short nFecErrors, short msgSignalStrength95pc, short msgVolume, long msg, int msgScheme, int sigScheme, long timeStamp, String engineRef, int offset, int codewordDuration) {
    // syncState.swigValue() is evaluated first, so a null syncState throws before any native
    // object exists; the true flag makes this wrapper own the result.
    this(NativeCodewordEventParamsJNI.new_CodewordEventParamsNative__SWIG_0(syncState.swigValue(), meanVolume, meanSignalStrength, currentVolume, currentSignalStrength, sigConfidence, msgConfidence, bitSlicePosSig, bitSlicePosMsg, nFecErrors, msgSignalStrength95pc, msgVolume, msg, msgScheme, sigScheme, timeStamp, engineRef, offset, codewordDuration), true);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static CodewordEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeCodewordEventParamsJNI.CodewordEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new CodewordEventParamsNative(cPtr, false);
  }

  public DecoderConfidence getMSyncState() {
    // The native field is an int; DecoderConfidence.swigToEnum maps it back to the enum constant.
    return DecoderConfidence.swigToEnum(NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSyncState_get(swigCPtr, this));
  }

  public short getMMeanVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanVolume_get(swigCPtr, this);
  }

  public short getMMeanSignalStrength() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanSignalStrength_get(swigCPtr, this);
  }

  public short getMCurrentVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentVolume_get(swigCPtr, this);
  }

  public short getMCurrentSignalStrength() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentSignalStrength_get(swigCPtr, this);
  }

  public int getMSigConfidence() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigConfidence_get(swigCPtr, this);
  }

  public int getMMsgConfidence() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgConfidence_get(swigCPtr, this);
  }

  public short getMBitSlicePosSig() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosSig_get(swigCPtr, this);
  }

  public short getMBitSlicePosMsg() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosMsg_get(swigCPtr, this);
  }

  public short getMNFecErrors() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mNFecErrors_get(swigCPtr, this);
  }

  public short getMMsgSignalStrength95pc() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgSignalStrength95pc_get(swigCPtr, this);
  }

  public short getMMsgVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgVolume_get(swigCPtr, this);
  }

  public long getMMsg() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsg_get(swigCPtr, this);
  }

  public int getMMsgScheme() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgScheme_get(swigCPtr, this);
  }

  public int getMSigScheme() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigScheme_get(swigCPtr, this);
  }

  /**
   * Returns the native copy of the timestamp; CodewordEventParams takes its timestamp from its own
   * constructor argument instead.
   */
  public long getMTimeStamp() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mTimeStamp_get(swigCPtr, this);
  }

  public String getMEngineRef() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mEngineRef_get(swigCPtr, this);
  }

  public int getMOffset() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mOffset_get(swigCPtr, this);
  }

  public int getMCodewordDuration() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCodewordDuration_get(swigCPtr, this);
  }

}
