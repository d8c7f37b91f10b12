/*
 * Turns a native event parameter value into a Java EventParamsObject of the matching boxed type by
 * trying the cast to each of five typed native wrappers and copying out the value of the first
 * that matches. An unknown type or any exception is logged under the Decoder tag and gives null.
 */
package com.alreza;

import android.util.Log;

class NativeEventParamsObject {
  public static IEventParamsObject fromNative(NativeSWIGIEventParamsObject nativeEventParamsObject) {
    IEventParamsObject eventParamsObject = null;

    try {
      // All five casts run up front, even when the first matches; the null checks below treat a
      // null cast result as not matching.
      BooleanEventParamsObject boolObj = BooleanEventParamsObject.Cast(nativeEventParamsObject);
      IntegerEventParamsObject intObj = IntegerEventParamsObject.Cast(nativeEventParamsObject);
      DoubleEventParamsObject doubleObj = DoubleEventParamsObject.Cast(nativeEventParamsObject);
      LongEventParamsObject longObj = LongEventParamsObject.Cast(nativeEventParamsObject);
      StringEventParamsObject stringObj = StringEventParamsObject.Cast(nativeEventParamsObject);

      // Order matters only if more than one cast succeeds: Boolean wins, then Integer, Double,
      // Long, String.
      if (boolObj != null) {
        eventParamsObject = new EventParamsObject<Boolean>(boolObj.getMValue());
      } else if (intObj != null) {
        eventParamsObject = new EventParamsObject<Integer>(intObj.getMValue());
      } else if (doubleObj != null) {
        eventParamsObject = new EventParamsObject<Double>(doubleObj.getMValue());
      } else if (longObj != null) {
        eventParamsObject = new EventParamsObject<Long>(longObj.getMValue());
      } else if (stringObj != null) {
        eventParamsObject = new EventParamsObject<String>(stringObj.getMValue());
      }
      else {
        Log.d("Decoder", "No Native conversion available for EventParamsObject");
      }
    }
    catch (Exception ex)
    {
      Log.d("Decoder", "Failed to convert from native representation EventParamsObject");
    }

    return eventParamsObject;
  }
}
