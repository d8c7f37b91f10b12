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

  protected static long getCPtr(DictionaryEventParamsNative obj) {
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
        NativeDictionaryEventParamsJNI.delete_DictionaryEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DictionaryEventParamsNative() {
    this(NativeDictionaryEventParamsJNI.new_DictionaryEventParamsNative(), true);
  }

  /**
   * The copy is wrapped without ownership; pointer 0 gives null.
   */
  public DictionaryEventParamsNative clone() {
    long cPtr = NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new DictionaryEventParamsNative(cPtr, false);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static DictionaryEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new DictionaryEventParamsNative(cPtr, false);
  }

  public String GetParamsDescription() {
    return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_GetParamsDescription(swigCPtr, this);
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

  public void setMTimeStamp(long value) {
    NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_mTimeStamp_set(swigCPtr, this, value);
  }

  public long getMTimeStamp() {
    return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_mTimeStamp_get(swigCPtr, this);
  }

}
