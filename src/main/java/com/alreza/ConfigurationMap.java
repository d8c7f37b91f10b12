/*
 * Holds a native configuration map through a raw pointer. Both constructors create a new native
 * map and take ownership of it. set stores a parameter under a key on the native side. delete,
 * also reached from finalize, frees the native map only when owned and then zeroes the pointer, so
 * repeat calls do nothing.
 */
package com.alreza;

public class ConfigurationMap {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ConfigurationMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConfigurationMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeConfigurationMapJNI.delete_ConfigurationMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConfigurationMap() {
    this(NativeConfigurationMapJNI.new_ConfigurationMap__SWIG_0(), true);
  }

  /**
   * Passes the original's pointer, or 0 when original is null, to the native copy function.
   */
  public ConfigurationMap(ConfigurationMap original) {
    this(NativeConfigurationMapJNI.new_ConfigurationMap__SWIG_1(ConfigurationMap.getCPtr(original), original), true);
  }

  public void set(String key, NativeSWIGIConfigurationParameter value) {
    NativeConfigurationMapJNI.ConfigurationMap_set(swigCPtr, this, key, NativeSWIGIConfigurationParameter.getCPtr(value), value);
  }

}
