package com.alreza;

/**
 * Declares native clone, delete and description lookup for the base processor event-parameters
 * type, each keyed by its pointer.
 */
class NativeProcessorEventParamsJNI {
  public final static native long IProcessorEventParamsNative_clone(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native void delete_IProcessorEventParamsNative(long jarg1);
  public final static native String IProcessorEventParamsNative_GetParamsDescription(long jarg1, IProcessorEventParamsNative jarg1_);
}
