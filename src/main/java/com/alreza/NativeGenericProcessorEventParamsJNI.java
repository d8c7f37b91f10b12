/*
 * Declares the native entry points behind a generic processor event-parameters object: a
 * constructor from a string, a copy constructor, delete, clone, Cast from the base
 * event-parameters type, description lookup and upcast.
 */
package com.alreza;

class NativeGenericProcessorEventParamsJNI {
  public final static native long new_GenericProcessorEventParamsNative__SWIG_0(String jarg1);
  public final static native void delete_GenericProcessorEventParamsNative(long jarg1);
  public final static native long new_GenericProcessorEventParamsNative__SWIG_1(long jarg1, GenericProcessorEventParamsNative jarg1_);
  public final static native long GenericProcessorEventParamsNative_clone(long jarg1, GenericProcessorEventParamsNative jarg1_);
  public final static native long GenericProcessorEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String GenericProcessorEventParamsNative_GetParamsDescription(long jarg1, GenericProcessorEventParamsNative jarg1_);
  public final static native long GenericProcessorEventParamsNative_SWIGUpcast(long jarg1);
}
