/*
 * Java handle over a native token event. The public constructor creates an owned native object
 * from a token id and a state, Cast gives a non-owning view of a base-typed event, and the getters
 * read the native fields on each call. delete frees the native object only when it is owned, then
 * lets the base class finish.
 */
package com.alreza;

/**
 * Token event: the token id and its state value (see TokenStateNative).
 */
public class TokenEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected TokenEventParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeTokenEventParamsJNI.TokenEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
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
        // Runs at most once per owned object, because the flag is cleared just before.
        NativeTokenEventParamsJNI.delete_TokenEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public TokenEventParamsNative(String tokenId, short tokenState) {
    this(NativeTokenEventParamsJNI.new_TokenEventParamsNative__SWIG_0(tokenId, tokenState), true);
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static TokenEventParamsNative Cast(IProcessorEventParamsNative p) {
    long cPtr = NativeTokenEventParamsJNI.TokenEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(p), p);
    return (cPtr == 0) ? null : new TokenEventParamsNative(cPtr, false);
  }

  public String getMTokenId() {
    return NativeTokenEventParamsJNI.TokenEventParamsNative_mTokenId_get(swigCPtr, this);
  }

  public short getMTokenState() {
    return NativeTokenEventParamsJNI.TokenEventParamsNative_mTokenState_get(swigCPtr, this);
  }

}
