/*
 * Converts a Java configuration parameter into its native counterpart by reading the element type
 * from the runtime class's generic superclass and building the matching wrapper for Boolean,
 * Integer, Double, Long or String. Any other type, a null value, or an exception during conversion
 * is logged at debug level under the Decoder tag and leaves the result null.
 */
package com.alreza;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class NativeConfigurationParameter {

  protected static NativeSWIGIConfigurationParameter makeNative(IConfigurationParameter configParam) {
    NativeSWIGIConfigurationParameter nativeSWIGParam = null;
    Type paramGenericType = null;

    try {
      // Works only when the runtime class directly extends a parameterized type; for class P
      // extends ConfigurationParameter<Integer> this yields Integer.class. If the superclass is
      // not parameterized, the cast throws ClassCastException and the catch below leaves the
      // result null.
      paramGenericType = ((ParameterizedType)configParam.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

      // The test is on Class identity, so a type argument that is itself generic or a type
      // variable matches no branch. A null value also skips its branch and lands in the else log,
      // so an Integer parameter with no value returns null.
      if (paramGenericType == Boolean.class && ((ConfigurationParameter<Boolean>)configParam).getValue() != null) {
        nativeSWIGParam = new BooleanConfigurationParameter(((ConfigurationParameter<Boolean>)configParam).getValue());
      } else if (paramGenericType == Integer.class && ((ConfigurationParameter<Integer>)configParam).getValue() != null) {
        nativeSWIGParam = new IntegerConfigurationParameter(((ConfigurationParameter<Integer>)configParam).getValue());
      } else if (paramGenericType == Double.class && ((ConfigurationParameter<Double>)configParam).getValue() != null) {
        nativeSWIGParam = new DoubleConfigurationParameter(((ConfigurationParameter<Double>)configParam).getValue());
      } else if (paramGenericType == Long.class && ((ConfigurationParameter<Long>)configParam).getValue() != null) {
        nativeSWIGParam = new LongConfigurationParameter(((ConfigurationParameter<Long>)configParam).getValue());
      } else if (paramGenericType == String.class && ((ConfigurationParameter<String>)configParam).getValue() != null) {
        nativeSWIGParam = new StringConfigurationParameter(((ConfigurationParameter<String>)configParam).getValue());
      }
      else {
        Log.d("Decoder", "No Native conversion available for ConfigurationParameter of "+paramGenericType+" called "+configParam.getName());
      }
    }
    catch (Exception ex)
    {
      Log.d("Decoder", "Failed to convert to native representation ConfigurationParameter of "+paramGenericType+" called "+configParam.getName());
    }

    // Null on every path that built no wrapper; callers must handle it.
    return nativeSWIGParam;
  }
}
