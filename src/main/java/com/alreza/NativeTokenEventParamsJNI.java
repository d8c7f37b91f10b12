/*
 * Declares native entry points for token event parameters: a constructor from a token id string
 * and a short state, a copy constructor, clone, delete, Cast from the base event-parameters type,
 * description lookup and upcast. It also declares set/get pairs for the token id and the state.
 */
package com.alreza;

class NativeTokenEventParamsJNI {
  public final static native long new_TokenEventParamsNative__SWIG_0(String jarg1, short jarg2);
  public final static native long new_TokenEventParamsNative__SWIG_1(long jarg1, TokenEventParamsNative jarg1_);
  public final static native long TokenEventParamsNative_clone(long jarg1, TokenEventParamsNative jarg1_);
  public final static native void delete_TokenEventParamsNative(long jarg1);
  public final static native long TokenEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String TokenEventParamsNative_GetParamsDescription(long jarg1, TokenEventParamsNative jarg1_);
  public final static native void TokenEventParamsNative_mTokenId_set(long jarg1, TokenEventParamsNative jarg1_, String jarg2);
  public final static native String TokenEventParamsNative_mTokenId_get(long jarg1, TokenEventParamsNative jarg1_);
  /**
   * Token state crosses as a Java short here, while TokenEventParams stores it as an int.
   */
  public final static native void TokenEventParamsNative_mTokenState_set(long jarg1, TokenEventParamsNative jarg1_, short jarg2);
  public final static native short TokenEventParamsNative_mTokenState_get(long jarg1, TokenEventParamsNative jarg1_);
  public final static native long TokenEventParamsNative_SWIGUpcast(long jarg1);
}
