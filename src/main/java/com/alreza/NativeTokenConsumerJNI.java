package com.alreza;

/**
 * Declares native delete, Cast from an audio processor pointer, setToken with a string, and upcast
 * for the token-consumer type.
 */
class NativeTokenConsumerJNI {
  public final static native void delete_TokenConsumer(long jarg1);
  public final static native long TokenConsumer_Cast(long jarg1, IAudioProcessor jarg1_);
  public final static native void TokenConsumer_setToken(long jarg1, TokenConsumer jarg1_, String jarg2);
  public final static native long TokenConsumer_SWIGUpcast(long jarg1);
}
