/*
 * Binds a native event record carrying a list of prepared file paths held as a native string
 * vector. The constructor and setter take the vector as a handle plus wrapper, and the getter
 * returns only a long handle, so the paths are read through a native vector rather than a Java
 * list.
 */
package com.alreza;

class NativeFilePreparedEventParamsJNI {
  public final static native long new_FilePreparedEventParamsNative__SWIG_0(long jarg1, stringVector jarg1_);
  public final static native long new_FilePreparedEventParamsNative__SWIG_1(long jarg1, FilePreparedEventParamsNative jarg1_);
  public final static native long FilePreparedEventParamsNative_clone(long jarg1, FilePreparedEventParamsNative jarg1_);
  public final static native void delete_FilePreparedEventParamsNative(long jarg1);
  public final static native long FilePreparedEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String FilePreparedEventParamsNative_GetParamsDescription(long jarg1, FilePreparedEventParamsNative jarg1_);
  /**
   * The vector is passed by handle, so it must still be live, not yet released, when this call
   * runs.
   */
  public final static native void FilePreparedEventParamsNative_mPathToPreparedFiles_set(long jarg1, FilePreparedEventParamsNative jarg1_, long jarg2, stringVector jarg2_);
  public final static native long FilePreparedEventParamsNative_mPathToPreparedFiles_get(long jarg1, FilePreparedEventParamsNative jarg1_);
  public final static native long FilePreparedEventParamsNative_SWIGUpcast(long jarg1);
}
