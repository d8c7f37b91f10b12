/*
 * Copies the fields of a native codeword event into public Java fields, so the values stay
 * readable after the native object is freed, and renders them as text. The constructor reads each
 * value once through the native getters; GetParamsDescription later reads only the Java fields.
 */
package com.alreza;

/**
 * Java copy of a native codeword event. The fields are read once from the native object; the
 * timestamp is given separately, already in epoch milliseconds.
 */
public class CodewordEventParams extends ProcessorEventParams {

	/**
	 * Turned from the native int into the enum by DecoderConfidence.swigToEnum inside
	 * getMSyncState.
	 */
	public DecoderConfidence mSyncState;
	public short mMeanVolume;
	public short mMeanSignalStrength;
	public short mCurrentVolume;
	public short mCurrentSignalStrength;
	public int mSigConfidence;
	public int mMsgConfidence;
	public short mBitSlicePosSig;
	public short mBitSlicePosMsg;
	public short mNFecErrors;
	public short mMsgSignalStrength95pc;
	public short mMsgVolume;
	public long mMsg;
	public int mMsgScheme;
	public int mSigScheme;
	public String mEngineRef;
	public int mOffset;
	public int mCodewordDuration;

	/**
	 * Keeps no reference to eventParams; timeStamp goes to the base as mTimeStamp, and the native
	 * getMTimeStamp is not read here.
	 */
	public CodewordEventParams(CodewordEventParamsNative eventParams, long timeStamp) {
		super(timeStamp);
		mSyncState = eventParams.getMSyncState();
		mMeanVolume = eventParams.getMMeanVolume();
		mMeanSignalStrength = eventParams.getMMeanSignalStrength();
		mCurrentVolume = eventParams.getMCurrentVolume();
		mCurrentSignalStrength = eventParams.getMCurrentSignalStrength();
		mSigConfidence = eventParams.getMSigConfidence();
		mMsgConfidence = eventParams.getMMsgConfidence();
		mBitSlicePosSig = eventParams.getMBitSlicePosSig();
		mBitSlicePosMsg = eventParams.getMBitSlicePosMsg();
		mNFecErrors = eventParams.getMNFecErrors();
		mMsgSignalStrength95pc = eventParams.getMMsgSignalStrength95pc();
		mMsgVolume = eventParams.getMMsgVolume();
		mMsg = eventParams.getMMsg();
		mMsgScheme = eventParams.getMMsgScheme();
		mSigScheme = eventParams.getMSigScheme();
		mEngineRef = eventParams.getMEngineRef();
		mOffset = eventParams.getMOffset();
		mCodewordDuration = eventParams.getMCodewordDuration();
	}

	/**
	 * One "name=value" line per field, in the native field order, with the timestamp in epoch
	 * milliseconds.
	 */
	@Override
	public String GetParamsDescription() {
		// mTimeStamp comes from the base class and sits between mSigScheme and mEngineRef; every
		// line, the last one included, ends in a newline, so with mOffset 12 the text holds
		// "mOffset=12" followed by a newline.
		return "mSyncState=" + mSyncState + "\n"
				+ "mMeanVolume=" + mMeanVolume + "\n"
				+ "mMeanSignalStrength=" + mMeanSignalStrength + "\n"
				+ "mCurrentVolume=" + mCurrentVolume + "\n"
				+ "mCurrentSignalStrength=" + mCurrentSignalStrength + "\n"
				+ "mSigConfidence=" + mSigConfidence + "\n"
				+ "mMsgConfidence=" + mMsgConfidence + "\n"
				+ "mBitSlicePosSig=" + mBitSlicePosSig + "\n"
				+ "mBitSlicePosMsg=" + mBitSlicePosMsg + "\n"
				+ "mNFecErrors=" + mNFecErrors + "\n"
				+ "mMsgSignalStrength95pc=" + mMsgSignalStrength95pc + "\n"
				+ "mMsgVolume=" + mMsgVolume + "\n"
				+ "mMsg=" + mMsg + "\n"
				+ "mMsgScheme=" + mMsgScheme + "\n"
				+ "mSigScheme=" + mSigScheme + "\n"
				+ "mTimeStamp=" + mTimeStamp + "\n"
				+ "mEngineRef=" + mEngineRef + "\n"
				+ "mOffset=" + mOffset + "\n"
				+ "mCodewordDuration=" + mCodewordDuration + "\n";
	}
}
