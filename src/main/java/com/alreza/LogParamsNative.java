/*
 * Wraps a native log record that holds a level and a message. Each getter and setter reads or
 * writes the native field directly and converts the level through its int value.
 */
package com.alreza;

public class LogParamsNative {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected LogParamsNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LogParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeLogParamsJNI.delete_LogParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The level is passed as its int value, so a null level throws NullPointerException before any
   * native call.
   */
  public LogParamsNative(LogLevelNative level, String message) {
    this(NativeLogParamsJNI.new_LogParamsNative__SWIG_0(level.swigValue(), message), true);
  }

  /**
   * Creates a new native record from the original's pointer and owns it.
   */
  public LogParamsNative(LogParamsNative original) {
    this(NativeLogParamsJNI.new_LogParamsNative__SWIG_1(LogParamsNative.getCPtr(original), original), true);
  }

  public void setMLevel(LogLevelNative value) {
    NativeLogParamsJNI.LogParamsNative_mLevel_set(swigCPtr, this, value.swigValue());
  }

  /**
   * The native int is mapped back through swigToEnum, which throws if it matches no level.
   */
  public LogLevelNative getMLevel() {
    return LogLevelNative.swigToEnum(NativeLogParamsJNI.LogParamsNative_mLevel_get(swigCPtr, this));
  }

  public void setMMessage(String value) {
    NativeLogParamsJNI.LogParamsNative_mMessage_set(swigCPtr, this, value);
  }

  public String getMMessage() {
    return NativeLogParamsJNI.LogParamsNative_mMessage_get(swigCPtr, this);
  }

}
