package com.alreza;

/**
 * Declares native delete, clone and description lookup for the base processor status-parameters
 * type, each keyed by its pointer.
 */
class NativeProcessorStatusParamsJNI {
  public final static native void delete_IProcessorStatusParamsNative(long jarg1);
  public final static native long IProcessorStatusParamsNative_clone(long jarg1, IProcessorStatusParamsNative jarg1_);
  public final static native String IProcessorStatusParamsNative_GetDescription(long jarg1, IProcessorStatusParamsNative jarg1_);
}
