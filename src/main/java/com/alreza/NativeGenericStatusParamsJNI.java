/*
 * Declares native entry points for a generic status-parameters object that is built from a
 * stringVector or copied from another instance. It also declares clone, delete, Cast from the
 * status-parameters base, GetDescription and an upcast. The field accessors come in set/get pairs,
 * one pair for the string list and one for the description string.
 */
package com.alreza;

class NativeGenericStatusParamsJNI {
  /**
   * The vector is passed both as a raw pointer and as its Java wrapper.
   */
  public final static native long new_GenericStatusParamsNative__SWIG_0(long jarg1, stringVector jarg1_);
  public final static native long new_GenericStatusParamsNative__SWIG_1(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native void delete_GenericStatusParamsNative(long jarg1);
  public final static native long GenericStatusParamsNative_clone(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native long GenericStatusParamsNative_Cast(long jarg1, IProcessorStatusParamsNative jarg1_);
  public final static native String GenericStatusParamsNative_GetDescription(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native void GenericStatusParamsNative_mStatusStrings_set(long jarg1, GenericStatusParamsNative jarg1_, long jarg2, stringVector jarg2_);
  public final static native long GenericStatusParamsNative_mStatusStrings_get(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native void GenericStatusParamsNative_mDescription_set(long jarg1, GenericStatusParamsNative jarg1_, String jarg2);
  public final static native String GenericStatusParamsNative_mDescription_get(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native long GenericStatusParamsNative_SWIGUpcast(long jarg1);
}
