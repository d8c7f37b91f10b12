/*
 * Base for event parameters that hold a timestamp set in the constructor; subclasses supply the
 * description.
 */
package com.alreza;

public abstract class ProcessorEventParams implements IProcessorEventParams {
	
	protected long mTimeStamp;
	
	public ProcessorEventParams(long timeStamp) {
		mTimeStamp = timeStamp;
	}
	
	public long getTimeStamp() {
		return mTimeStamp;
	}

	@Override
	abstract public String GetParamsDescription();

}
