package com.alreza;

/**
 * Declares one native getter per token state, eight in all; TokenStateNative calls each once to
 * fill its constants when that class initializes.
 */
class NativeTokenStateJNI {
  public final static native int TokenStateUnknown_get();
  public final static native int TokenValid_get();
  public final static native int TokenFailedToParse_get();
  public final static native int TokenFailedVerification_get();
  public final static native int TokenUnexpectedSchemaVersion_get();
  public final static native int TokenFailedEchoModParameters_get();
  public final static native int TokenExpired_get();
  public final static native int TokenNotYetValid_get();
}
