package com.alreza;

/**
 * The Java face of a decoder failure: its description.
 */
public class FailureParams {
	private String mDescription;

	public FailureParams(String description) {
		mDescription = description;
	}

	public FailureParams(FailureParamsNative params) {
		mDescription = params.GetDescription();
	}

	public String getDescription() {
		return mDescription;
	}
}
