/*
 * Wraps a native log listener as a director, so a Java subclass that overrides onLog receives
 * messages sent from native code; ownership and deletion follow the swigCPtr and swigCMemOwn
 * rules.
 */
package com.alreza;

public class ILogListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ILogListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ILogListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Runs the native destructor only while owning the object, then sets the pointer to 0, so repeat
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeLogListenerJNI.delete_ILogListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    NativeLogListenerJNI.ILogListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeLogListenerJNI.ILogListener_change_ownership(this, swigCPtr, true);
  }

  public void onLog(String sender, LogParamsNative params) {
    NativeLogListenerJNI.ILogListener_onLog(swigCPtr, this, sender, LogParamsNative.getCPtr(params), params);
  }

  /**
   * The native object is created owned by Java and then connected, so native calls reach the
   * overridden onLog.
   */
  public ILogListener() {
    this(NativeLogListenerJNI.new_ILogListener(), true);
    NativeLogListenerJNI.ILogListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
