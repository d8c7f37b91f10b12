/*
 * Binds a native configuration map that can be created empty or copied, released, and given a
 * parameter under a String key; no lookup is exposed here.
 */
package com.alreza;

class NativeConfigurationMapJNI {
  public final static native long new_ConfigurationMap__SWIG_0();
  public final static native long new_ConfigurationMap__SWIG_1(long jarg1, ConfigurationMap jarg1_);
  public final static native void delete_ConfigurationMap(long jarg1);
  public final static native void ConfigurationMap_set(long jarg1, ConfigurationMap jarg1_, String jarg2, long jarg3, NativeSWIGIConfigurationParameter jarg3_);
}
