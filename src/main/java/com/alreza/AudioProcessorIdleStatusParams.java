/*
 * Copies the description out of a native idle-status object once, at construction. GetDescription
 * then returns that stored String without touching the native object again.
 */
package com.alreza;

//! This class implements IProcessorStatusParams.
public class AudioProcessorIdleStatusParams implements IProcessorStatusParams
{
    public AudioProcessorIdleStatusParams( AudioProcessorIdleStatusParamsNative nativeParams )
    {
        mDescription = nativeParams.GetDescription();
    }

    public String GetDescription()
    {
        return mDescription;
    }

    private String mDescription;
}
