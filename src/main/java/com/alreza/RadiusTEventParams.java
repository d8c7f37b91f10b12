package com.alreza;

/**
 * Java copy of a native RadiusT event. The fields are copied unchanged; the native event has no
 * timestamp of its own, so the one given is that of its arrival in Java.
 */
public class RadiusTEventParams extends ProcessorEventParams {

	public int mEncoderID;
	public long mTimeShift;
	public long mStartTime;
	public long mStopTime;
	public char mStartTimeFinal;
	public char mStopTimeFinal;
	public int mEncodingScheme;
	public int mMetricInit;
	public int mMetricSum;
	public int mMetricNMerge;
	public int mNCodewords;

	public RadiusTEventParams(RadiusTEventParamsNative eventParams, long timeStamp) {
		super(timeStamp);
		mEncoderID = eventParams.getMEncoderID();
		mTimeShift = eventParams.getMTimeShift();
		mStartTime = eventParams.getMStartTime();
		mStopTime = eventParams.getMStopTime();
		mStartTimeFinal = eventParams.getMStartTimeFinal();
		mStopTimeFinal = eventParams.getMStopTimeFinal();
		mEncodingScheme = eventParams.getMEncodingScheme();
		mMetricInit = eventParams.getMMetricInit();
		mMetricSum = eventParams.getMMetricSum();
		mMetricNMerge = eventParams.getMMetricNMerge();
		mNCodewords = eventParams.getMNCodewords();
	}

	/**
	 * One "name=value" line per field; the two Final flags are printed as numbers.
	 */
	@Override
	public String GetParamsDescription() {
		return "mEncoderID=" + mEncoderID + "\n"
				+ "mTimeShift=" + mTimeShift + "\n"
				+ "mStartTime=" + mStartTime + "\n"
				+ "mStopTime=" + mStopTime + "\n"
				+ "mStartTimeFinal=" + (int) mStartTimeFinal + "\n"
				+ "mStopTimeFinal=" + (int) mStopTimeFinal + "\n"
				+ "mEncodingScheme=" + mEncodingScheme + "\n"
				+ "mMetricInit=" + mMetricInit + "\n"
				+ "mMetricSum=" + mMetricSum + "\n"
				+ "mMetricNMerge=" + mMetricNMerge + "\n"
				+ "mNCodewords=" + mNCodewords + "\n";
	}
}
