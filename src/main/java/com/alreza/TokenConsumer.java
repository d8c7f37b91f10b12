package com.alreza;

/**
 * An audio processor that accepts a token string.
 */
public class TokenConsumer extends IAudioProcessor {
  private long swigCPtr;

  protected TokenConsumer(long cPtr, boolean cMemoryOwn) {
    super(NativeTokenConsumerJNI.TokenConsumer_SWIGUpcast(cPtr), cMemoryOwn);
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
        NativeTokenConsumerJNI.delete_TokenConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Null when p is not this type; otherwise a wrapper that does not own the object.
   */
  public static TokenConsumer Cast(IAudioProcessor p) {
    long cPtr = NativeTokenConsumerJNI.TokenConsumer_Cast(IAudioProcessor.getCPtr(p), p);
    return (cPtr == 0) ? null : new TokenConsumer(cPtr, false);
  }

  public void setToken(String token) {
    NativeTokenConsumerJNI.TokenConsumer_setToken(swigCPtr, this, token);
  }

}
