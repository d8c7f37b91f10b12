package com.alreza;

/**
 * Keyed event values. Walk them with Begin, then while NotEnd read GetCurrentKey and
 * GetCurrentValue and call NextParamsObject.
 */
public class DictionaryEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected DictionaryEventParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeDictionaryEventParamsJNI.delete_DictionaryEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static DictionaryEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new DictionaryEventParamsNative(cPtr, false);
  }

  public void Begin() {
    NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_Begin(swigCPtr, this);
  }

  public void NextParamsObject() {
    NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_NextParamsObject(swigCPtr, this);
  }

  public String GetCurrentKey() {
    return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_GetCurrentKey(swigCPtr, this);
  }

  /**
   * The value stays owned by this object; the returned wrapper does not free it.
   */
  public NativeSWIGIEventParamsObject GetCurrentValue() {
    long cPtr = NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_GetCurrentValue(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSWIGIEventParamsObject(cPtr, false);
  }

  public boolean NotEnd() {
    return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_NotEnd(swigCPtr, this);
  }

  public long getMTimeStamp() {
    return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_mTimeStamp_get(swigCPtr, this);
  }

}
