/*
 * Mirrors the native token-state values as a fixed set of Java constants. Each constant pairs a
 * name with a value read from native code while the class initializes. swigValue and toString
 * expose that pair, and swigToEnum maps an integer back to its constant through the swigValues
 * array.
 */
package com.alreza;

public final class TokenStateNative {
  public final static TokenStateNative TokenStateUnknown = new TokenStateNative("TokenStateUnknown", NativeTokenStateJNI.TokenStateUnknown_get());
  public final static TokenStateNative TokenValid = new TokenStateNative("TokenValid", NativeTokenStateJNI.TokenValid_get());
  public final static TokenStateNative TokenFailedToParse = new TokenStateNative("TokenFailedToParse", NativeTokenStateJNI.TokenFailedToParse_get());
  public final static TokenStateNative TokenFailedVerification = new TokenStateNative("TokenFailedVerification", NativeTokenStateJNI.TokenFailedVerification_get());
  public final static TokenStateNative TokenUnexpectedSchemaVersion = new TokenStateNative("TokenUnexpectedSchemaVersion", NativeTokenStateJNI.TokenUnexpectedSchemaVersion_get());
  public final static TokenStateNative TokenFailedEchoModParameters = new TokenStateNative("TokenFailedEchoModParameters", NativeTokenStateJNI.TokenFailedEchoModParameters_get());
  public final static TokenStateNative TokenExpired = new TokenStateNative("TokenExpired", NativeTokenStateJNI.TokenExpired_get());
  public final static TokenStateNative TokenNotYetValid = new TokenStateNative("TokenNotYetValid", NativeTokenStateJNI.TokenNotYetValid_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot at the value's own index first, which hits when the values run 0, 1, 2 in
   * order; otherwise it scans every constant. Example: 5 checks swigValues[5] and returns it if
   * that constant's value is 5. A value that no constant holds throws IllegalArgumentException.
   */
  public static TokenStateNative swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TokenStateNative.class + " with value " + swigValue);
  }

  private TokenStateNative(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Every constant above uses this form, so its value comes straight from the native getter.
   */
  private TokenStateNative(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TokenStateNative(String swigName, TokenStateNative swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialize in textual order, so this array must stay below the constants; placed
   * above them, it would be filled with nulls. It lists the constants in declaration order, so the
   * index fast path in swigToEnum hits when the native values are 0 through 7.
   */
  private static TokenStateNative[] swigValues = { TokenStateUnknown, TokenValid, TokenFailedToParse, TokenFailedVerification, TokenUnexpectedSchemaVersion, TokenFailedEchoModParameters, TokenExpired, TokenNotYetValid };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
