/*
 * Wraps one value of any type and renders it as text: Booleans as "Yes"/"No", and null as the word
 * "null".
 */
package com.alreza;

public class EventParamsObject<ParameterType> implements IEventParamsObject {

    protected ParameterType mValue;

    public EventParamsObject (ParameterType value) {
        mValue = value;
    }
    
    public ParameterType getValue() {
        return mValue;
    }
    
    public String getValueAsString() {
        
        String result = "null";

        if (mValue==null) {
            result = "null";
        } else if (mValue instanceof Boolean) {
            // Boolean true gives "Yes", false gives "No".
            result = ((Boolean)mValue==true?"Yes":"No");
        } else {
            result = mValue.toString();
        }
        
        return result;
    }
}
