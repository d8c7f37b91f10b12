/*
 * Copies the description and prepared file paths out of a native event object into plain Java
 * fields, so later reads do not touch the native wrapper.
 */
package com.alreza;

import java.util.ArrayList;

public class FilePreparedEventParams implements IProcessorEventParams {

    public ArrayList<String>    mPathToPreparedFiles = new ArrayList<String>();
    private String mDescription;

    public FilePreparedEventParams(FilePreparedEventParamsNative eventParams) {

        mDescription = eventParams.GetParamsDescription();

        // Copies the paths in native list order.
        for (int i = 0; i<eventParams.getMPathToPreparedFiles().size(); i++)
            mPathToPreparedFiles.add(eventParams.getMPathToPreparedFiles().get(i));
    }

    @Override
    public String GetParamsDescription() {
        return mDescription;
    }
}
