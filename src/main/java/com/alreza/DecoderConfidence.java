/*
 * Defines four fixed confidence constants, each pairing a display name with an integer read from
 * native code when the class loads, and maps integers back to constants. toString gives the name
 * and swigValue gives the integer.
 */
package com.alreza;

/*! The decoder confidence used to indicate the quality of a decoding process.
 */
public final class DecoderConfidence {
  public final static DecoderConfidence Invalid = new DecoderConfidence("Invalid", NativeConfidenceJNI.Invalid_get());
  public final static DecoderConfidence Low = new DecoderConfidence("Low", NativeConfidenceJNI.Low_get());
  public final static DecoderConfidence Medium = new DecoderConfidence("Medium", NativeConfidenceJNI.Medium_get());
  public final static DecoderConfidence High = new DecoderConfidence("High", NativeConfidenceJNI.High_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * First tries the value as an index into swigValues, which only works when a constant's value
   * equals its position. Otherwise it scans all four constants and throws IllegalArgumentException
   * if none match. For example, a native value of 7 fails the index check (7 is not below 4) and
   * can only be found by the scan.
   */
  public static DecoderConfidence swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DecoderConfidence.class + " with value " + swigValue);
  }

  private DecoderConfidence(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Stores the given value and sets swigNext one past it, so a following name-only constructor
   * would carry on the sequence.
   */
  private DecoderConfidence(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DecoderConfidence(String swigName, DecoderConfidence swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DecoderConfidence[] swigValues = { Invalid, Low, Medium, High };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
