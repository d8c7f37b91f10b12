/*
 * Wraps a native event that lists prepared file paths. The public constructor builds an owned
 * event from a stringVector, and the getter returns a non-owning stringVector wrapper.
 */
package com.alreza;

public class FilePreparedEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected FilePreparedEventParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned and clears the pointer, so a second call, or finalize after delete,
   * frees nothing more here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeFilePreparedEventParamsJNI.delete_FilePreparedEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The vector goes in as its native pointer together with its Java wrapper; the new event is
   * owned by this wrapper.
   */
  public FilePreparedEventParamsNative(stringVector pathToPreparedFiles) {
    this(NativeFilePreparedEventParamsJNI.new_FilePreparedEventParamsNative__SWIG_0(stringVector.getCPtr(pathToPreparedFiles), pathToPreparedFiles), true);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static FilePreparedEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new FilePreparedEventParamsNative(cPtr, false);
  }

  /**
   * The text comes from the native side on each call, not from a Java field.
   */
  public String GetParamsDescription() {
    return NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

  /**
   * The vector stays owned by the native object; the wrapper must not outlive it.
   */
  public stringVector getMPathToPreparedFiles() {
    long cPtr = NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_mPathToPreparedFiles_get(swigCPtr, this);
    return (cPtr == 0) ? null : new stringVector(cPtr, false);
  }

}
