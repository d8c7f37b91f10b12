/*
 * Copies the native status strings into a Java list and builds a description with each string
 * followed by a newline.
 */
package com.alreza;

import java.util.ArrayList;

public class GenericStatusParams implements IProcessorStatusParams {

    public ArrayList<String> mStatusStrings = new ArrayList<String>();
    private String mDescription;

    public GenericStatusParams(GenericStatusParamsNative statusParams) {

        for (int i = 0; i < statusParams.getMStatusStrings().size(); i++)
            mStatusStrings.add(statusParams.getMStatusStrings().get(i));

        mDescription = "";
        for (String statusString : mStatusStrings) {
            mDescription = mDescription.concat(statusString).concat("\n");
        }
        // ["a","b"] gives "a\nb\n"; with no strings the description becomes "empty status\n".
        if (mDescription.contentEquals("")) {
            mDescription = "empty status\n";
        }
    }

    @Override
    public String GetDescription() {

        return mDescription;
    }
}
