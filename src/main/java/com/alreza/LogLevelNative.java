/*
 * Enum-like class over the native log levels Debug through Assert; their int values are the ones
 * LogParamsNative passes to and from native code.
 */
package com.alreza;

public final class LogLevelNative {
  public final static LogLevelNative Debug = new LogLevelNative("Debug");
  public final static LogLevelNative Info = new LogLevelNative("Info");
  public final static LogLevelNative Warning = new LogLevelNative("Warning");
  public final static LogLevelNative Error = new LogLevelNative("Error");
  public final static LogLevelNative Assert = new LogLevelNative("Assert");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, so 2 gives swigValues[2], Warning. Otherwise it scans
   * every entry, and it throws IllegalArgumentException for a value no level has, such as 7.
   */
  public static LogLevelNative swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LogLevelNative.class + " with value " + swigValue);
  }

  /**
   * Takes the next counter value, so declaration order gives Debug 0, Info 1, Warning 2, Error 3
   * and Assert 4.
   */
  private LogLevelNative(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private LogLevelNative(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private LogLevelNative(String swigName, LogLevelNative swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static LogLevelNative[] swigValues = { Debug, Info, Warning, Error, Assert };
  /**
   * The constants are built before this initializer runs, so they count up from the default zero,
   * and this line then resets the counter to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
