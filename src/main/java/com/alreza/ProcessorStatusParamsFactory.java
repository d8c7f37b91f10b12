package com.alreza;

/**
 * Turns native status params into their Java counterparts.
 */
public class ProcessorStatusParamsFactory {

	/**
	 * Returns null for a native type with no Java counterpart.
	 */
	public static IProcessorStatusParams Create(IProcessorStatusParamsNative statusParams) {
		AudioProcessorIdleStatusParamsNative idleParams = AudioProcessorIdleStatusParamsNative.Cast(statusParams);
		if (idleParams != null)
			return new AudioProcessorIdleStatusParams(idleParams);

		GenericStatusParamsNative genericParams = GenericStatusParamsNative.Cast(statusParams);
		if (genericParams != null)
			return new GenericStatusParams(genericParams);

		return null;
	}
}
