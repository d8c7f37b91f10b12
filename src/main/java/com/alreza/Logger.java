/*
 * Exposes the native logger singleton to Java so callers can register and remove ILogListener
 * objects.
 */
package com.alreza;

public class Logger {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Wrappers from getInstance never own the pointer, so this only zeroes it; an owning wrapper
   * would throw UnsupportedOperationException instead.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static Logger getInstance() {
    long cPtr = NativeLoggerJNI.Logger_getInstance();
    // Wrapped without ownership, so deleting it never frees the native logger; a 0 pointer gives
    // null.
    return (cPtr == 0) ? null : new Logger(cPtr, false);
  }

  public void registerLogListener(ILogListener listener) {
    NativeLoggerJNI.Logger_registerLogListener(swigCPtr, this, ILogListener.getCPtr(listener), listener);
  }

  public void unRegisterLogListener(ILogListener listener) {
    NativeLoggerJNI.Logger_unRegisterLogListener(swigCPtr, this, ILogListener.getCPtr(listener), listener);
  }

}
