/*
 * Declares native entry points for the RadiusT event-parameters type: a full constructor, a copy
 * constructor, clone, delete, Cast from the base event-parameters type, description lookup and
 * upcast. It also declares a set/get pair for each of its eleven fields. Wrappers pass a raw
 * pointer with each call, and Cast and SWIGUpcast move a pointer between this type and its base.
 */
package com.alreza;

class NativeRadiusTEventParamsJNI {
  /**
   * The argument types run int, three longs, two chars, then five ints, the same sequence as the
   * field accessors declared below.
   */
  public final static native long new_RadiusTEventParamsNative__SWIG_0(int jarg1, long jarg2, long jarg3, long jarg4, char jarg5, char jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11);
  public final static native long new_RadiusTEventParamsNative__SWIG_1(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native long RadiusTEventParamsNative_clone(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void delete_RadiusTEventParamsNative(long jarg1);
  /**
   * Cast takes a base event-parameters pointer together with its wrapper and returns a long
   * pointer for this type.
   */
  public final static native long RadiusTEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String RadiusTEventParamsNative_GetParamsDescription(long jarg1, RadiusTEventParamsNative jarg1_);
  /**
   * Every set takes the object pointer and its wrapper, then the new value; the matching get takes
   * the same pair and returns the value.
   */
  public final static native void RadiusTEventParamsNative_mEncoderID_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mEncoderID_get(long jarg1, RadiusTEventParamsNative jarg1_);
  /**
   * Time shift, start time and stop time are Java long, a signed 64-bit value.
   */
  public final static native void RadiusTEventParamsNative_mTimeShift_set(long jarg1, RadiusTEventParamsNative jarg1_, long jarg2);
  public final static native long RadiusTEventParamsNative_mTimeShift_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mStartTime_set(long jarg1, RadiusTEventParamsNative jarg1_, long jarg2);
  public final static native long RadiusTEventParamsNative_mStartTime_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mStopTime_set(long jarg1, RadiusTEventParamsNative jarg1_, long jarg2);
  public final static native long RadiusTEventParamsNative_mStopTime_get(long jarg1, RadiusTEventParamsNative jarg1_);
  /**
   * Both Final flags travel as Java char, an unsigned 16-bit value, into set and out of get.
   */
  public final static native void RadiusTEventParamsNative_mStartTimeFinal_set(long jarg1, RadiusTEventParamsNative jarg1_, char jarg2);
  public final static native char RadiusTEventParamsNative_mStartTimeFinal_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mStopTimeFinal_set(long jarg1, RadiusTEventParamsNative jarg1_, char jarg2);
  public final static native char RadiusTEventParamsNative_mStopTimeFinal_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mEncodingScheme_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mEncodingScheme_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mMetricInit_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mMetricInit_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mMetricSum_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mMetricSum_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mMetricNMerge_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mMetricNMerge_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mNCodewords_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mNCodewords_get(long jarg1, RadiusTEventParamsNative jarg1_);
  /**
   * SWIGUpcast turns a pointer to this type into a pointer to its base, a plain long-to-long
   * conversion that takes no wrapper argument.
   */
  public final static native long RadiusTEventParamsNative_SWIGUpcast(long jarg1);
}
