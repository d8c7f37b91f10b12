package com.alreza;

/**
 * A decoded codeword with its signal measurements, as reported by the native decoder.
 */
public class CodewordEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected CodewordEventParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeCodewordEventParamsJNI.CodewordEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CodewordEventParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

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
    this(NativeCodewordEventParamsJNI.new_CodewordEventParamsNative__SWIG_0(syncState.swigValue(), meanVolume, meanSignalStrength, currentVolume, currentSignalStrength, sigConfidence, msgConfidence, bitSlicePosSig, bitSlicePosMsg, nFecErrors, msgSignalStrength95pc, msgVolume, msg, msgScheme, sigScheme, timeStamp, engineRef, offset, codewordDuration), true);
  }

  public CodewordEventParamsNative(CodewordEventParamsNative other) {
    this(NativeCodewordEventParamsJNI.new_CodewordEventParamsNative__SWIG_1(CodewordEventParamsNative.getCPtr(other), other), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public CodewordEventParamsNative clone() {
    long cPtr = NativeCodewordEventParamsJNI.CodewordEventParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new CodewordEventParamsNative(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static CodewordEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeCodewordEventParamsJNI.CodewordEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new CodewordEventParamsNative(cPtr, false);
  }

  public String GetParamsDescription() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

  public void setMSyncState(DecoderConfidence value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSyncState_set(swigCPtr, this, value.swigValue());
  }

  public DecoderConfidence getMSyncState() {
    return DecoderConfidence.swigToEnum(NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSyncState_get(swigCPtr, this));
  }

  public void setMMeanVolume(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanVolume_set(swigCPtr, this, value);
  }

  public short getMMeanVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanVolume_get(swigCPtr, this);
  }

  public void setMMeanSignalStrength(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanSignalStrength_set(swigCPtr, this, value);
  }

  public short getMMeanSignalStrength() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanSignalStrength_get(swigCPtr, this);
  }

  public void setMCurrentVolume(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentVolume_set(swigCPtr, this, value);
  }

  public short getMCurrentVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentVolume_get(swigCPtr, this);
  }

  public void setMCurrentSignalStrength(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentSignalStrength_set(swigCPtr, this, value);
  }

  public short getMCurrentSignalStrength() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentSignalStrength_get(swigCPtr, this);
  }

  public void setMSigConfidence(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigConfidence_set(swigCPtr, this, value);
  }

  public int getMSigConfidence() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigConfidence_get(swigCPtr, this);
  }

  public void setMMsgConfidence(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgConfidence_set(swigCPtr, this, value);
  }

  public int getMMsgConfidence() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgConfidence_get(swigCPtr, this);
  }

  public void setMBitSlicePosSig(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosSig_set(swigCPtr, this, value);
  }

  public short getMBitSlicePosSig() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosSig_get(swigCPtr, this);
  }

  public void setMBitSlicePosMsg(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosMsg_set(swigCPtr, this, value);
  }

  public short getMBitSlicePosMsg() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosMsg_get(swigCPtr, this);
  }

  public void setMNFecErrors(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mNFecErrors_set(swigCPtr, this, value);
  }

  public short getMNFecErrors() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mNFecErrors_get(swigCPtr, this);
  }

  public void setMMsgSignalStrength95pc(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgSignalStrength95pc_set(swigCPtr, this, value);
  }

  public short getMMsgSignalStrength95pc() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgSignalStrength95pc_get(swigCPtr, this);
  }

  public void setMMsgVolume(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgVolume_set(swigCPtr, this, value);
  }

  public short getMMsgVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgVolume_get(swigCPtr, this);
  }

  public void setMMsg(long value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsg_set(swigCPtr, this, value);
  }

  public long getMMsg() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsg_get(swigCPtr, this);
  }

  public void setMMsgScheme(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgScheme_set(swigCPtr, this, value);
  }

  public int getMMsgScheme() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgScheme_get(swigCPtr, this);
  }

  public void setMSigScheme(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigScheme_set(swigCPtr, this, value);
  }

  public int getMSigScheme() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigScheme_get(swigCPtr, this);
  }

  public void setMTimeStamp(long value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mTimeStamp_set(swigCPtr, this, value);
  }

  public long getMTimeStamp() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mTimeStamp_get(swigCPtr, this);
  }

  public void setMEngineRef(String value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mEngineRef_set(swigCPtr, this, value);
  }

  public String getMEngineRef() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mEngineRef_get(swigCPtr, this);
  }

  public void setMOffset(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mOffset_set(swigCPtr, this, value);
  }

  public int getMOffset() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mOffset_get(swigCPtr, this);
  }

  public void setMCodewordDuration(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCodewordDuration_set(swigCPtr, this, value);
  }

  public int getMCodewordDuration() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCodewordDuration_get(swigCPtr, this);
  }

}
