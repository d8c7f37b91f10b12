package com.alreza;

/**
 * Turns native event params into their Java counterparts and back. Native timestamps are
 * steady-clock milliseconds; the Java ones are epoch milliseconds, mapped through one calibration
 * pair of readings taken together.
 */
public class ProcessorEventParamsFactory {

	private static long sEpochMillis = 0;
	private static long sBootMillis = 0;

	/**
	 * epochMillis and bootMillis are the wall clock and the steady clock read at the same moment.
	 * Until this is called both are 0 and timestamps pass through unchanged.
	 */
	public static void setTimeCalibration(long epochMillis, long bootMillis) {
		sEpochMillis = epochMillis;
		sBootMillis = bootMillis;
	}

	private static long toEpochMillis(long steadyClockMillis) {
		return steadyClockMillis - sBootMillis + sEpochMillis;
	}

	private static long toSteadyClockMillis(long epochMillis) {
		return epochMillis - sEpochMillis + sBootMillis;
	}

	/**
	 * Returns null for a native type with no Java counterpart.
	 */
	public static IProcessorEventParams Create(IProcessorEventParamsNative eventParams) {
		CodewordEventParamsNative codewordParams = CodewordEventParamsNative.Cast(eventParams);
		if (codewordParams != null)
			return new CodewordEventParams(codewordParams, toEpochMillis(codewordParams.getMTimeStamp()));

		TokenEventParamsNative tokenParams = TokenEventParamsNative.Cast(eventParams);
		if (tokenParams != null)
			return new TokenEventParams(tokenParams);

		FilePreparedEventParamsNative filePreparedParams = FilePreparedEventParamsNative.Cast(eventParams);
		if (filePreparedParams != null)
			return new FilePreparedEventParams(filePreparedParams);

		GenericProcessorEventParamsNative genericParams = GenericProcessorEventParamsNative.Cast(eventParams);
		if (genericParams != null)
			return new GenericProcessorEventParams(genericParams);

		DictionaryEventParamsNative dictionaryParams = DictionaryEventParamsNative.Cast(eventParams);
		if (dictionaryParams != null)
			return new DictionaryEventParams(dictionaryParams, toEpochMillis(dictionaryParams.getMTimeStamp()));

		// The native RadiusT event carries no timestamp, so it is stamped on arrival.
		RadiusTEventParamsNative radiusTParams = RadiusTEventParamsNative.Cast(eventParams);
		if (radiusTParams != null)
			return new RadiusTEventParams(radiusTParams, System.currentTimeMillis());

		return null;
	}

	/**
	 * Builds a new native object from the Java fields. A dictionary has no native way to be filled
	 * again, so it gives null, as does any other type.
	 */
	public static IProcessorEventParamsNative CreateNative(IProcessorEventParams eventParams) {
		if (eventParams instanceof CodewordEventParams) {
			CodewordEventParams p = (CodewordEventParams) eventParams;
			return new CodewordEventParamsNative(p.mSyncState, p.mMeanVolume, p.mMeanSignalStrength,
					p.mCurrentVolume, p.mCurrentSignalStrength, p.mSigConfidence, p.mMsgConfidence,
					p.mBitSlicePosSig, p.mBitSlicePosMsg, p.mNFecErrors, p.mMsgSignalStrength95pc,
					p.mMsgVolume, p.mMsg, p.mMsgScheme, p.mSigScheme,
					toSteadyClockMillis(p.getTimeStamp()), p.mEngineRef, p.mOffset, p.mCodewordDuration);
		} else if (eventParams instanceof TokenEventParams) {
			TokenEventParams p = (TokenEventParams) eventParams;
			return new TokenEventParamsNative(p.mTokenId, (short) p.mTokenState);
		} else if (eventParams instanceof FilePreparedEventParams) {
			stringVector paths = new stringVector();
			for (String path : ((FilePreparedEventParams) eventParams).mPathToPreparedFiles)
				paths.add(path);
			return new FilePreparedEventParamsNative(paths);
		} else if (eventParams instanceof GenericProcessorEventParams) {
			return new GenericProcessorEventParamsNative(eventParams.GetParamsDescription());
		} else if (eventParams instanceof RadiusTEventParams) {
			RadiusTEventParams p = (RadiusTEventParams) eventParams;
			return new RadiusTEventParamsNative(p.mEncoderID, p.mTimeShift, p.mStartTime, p.mStopTime,
					p.mStartTimeFinal, p.mStopTimeFinal, p.mEncodingScheme, p.mMetricInit, p.mMetricSum,
					p.mMetricNMerge, p.mNCodewords);
		}
		return null;
	}
}
