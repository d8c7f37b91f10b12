/*
 * Java handle for native cell data: country code, network, LAC and cell id, reached through
 * NativeGSMInfoJNI. Country code and network are read-only here, while LAC and cell id also have
 * setters. The values live in native memory, and each accessor call crosses JNI.
 */
package com.alreza;

public class GSMInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected GSMInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GSMInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the pointer makes repeat or finalizer calls do nothing; only an owning wrapper frees
   * native memory.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeGSMInfoJNI.delete_GSMInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both public constructors own their native object, so delete frees it.
   */
  public GSMInfo(String inCountryCode, String inNetwork, long inLAC, long inCId) {
    this(NativeGSMInfoJNI.new_GSMInfo__SWIG_0(inCountryCode, inNetwork, inLAC, inCId), true);
  }

  public GSMInfo(GSMInfo arg0) {
    this(NativeGSMInfoJNI.new_GSMInfo__SWIG_1(GSMInfo.getCPtr(arg0), arg0), true);
  }

  public String getMCountryCode() {
    return NativeGSMInfoJNI.GSMInfo_mCountryCode_get(swigCPtr, this);
  }

  public String getMNetwork() {
    return NativeGSMInfoJNI.GSMInfo_mNetwork_get(swigCPtr, this);
  }

  public void setMLAC(long value) {
    NativeGSMInfoJNI.GSMInfo_mLAC_set(swigCPtr, this, value);
  }

  public long getMLAC() {
    return NativeGSMInfoJNI.GSMInfo_mLAC_get(swigCPtr, this);
  }

  public void setMCId(long value) {
    NativeGSMInfoJNI.GSMInfo_mCId_set(swigCPtr, this, value);
  }

  public long getMCId() {
    return NativeGSMInfoJNI.GSMInfo_mCId_get(swigCPtr, this);
  }

}
