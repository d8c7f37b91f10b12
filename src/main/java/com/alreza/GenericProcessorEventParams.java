/*
 * Keeps only the description text of a native processor event, read once at construction.
 */
package com.alreza;

public class GenericProcessorEventParams implements IProcessorEventParams {

    private String mDescription;

    public GenericProcessorEventParams(GenericProcessorEventParamsNative eventParams) {

        mDescription = eventParams.GetParamsDescription();
    }

    @Override
    public String GetParamsDescription() {

        return mDescription;
    }
}
