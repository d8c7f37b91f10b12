/*
 * Declares the native entry points for an idle-status parameter type: two constructors,
 * destruction, cloning, a description, a Cast from IProcessorStatusParamsNative and an upcast of
 * its pointer.
 */
package com.alreza;

class NativeAudioProcessorIdleStatusParamsJNI {

    public final static native long new_AudioProcessorIdleStatusParamsNative__SWIG_0(String jarg1);

    public final static native long new_AudioProcessorIdleStatusParamsNative__SWIG_1(long jarg1, AudioProcessorIdleStatusParamsNative jarg1_);

    public final static native void delete_AudioProcessorIdleStatusParamsNative(long jarg1);

    public final static native long AudioProcessorIdleStatusParamsNative_clone(long jarg1, AudioProcessorIdleStatusParamsNative jarg1_);

    /**
     * Takes a pointer of the base status type and returns a raw pointer for this type.
     */
    public final static native long AudioProcessorIdleStatusParamsNative_Cast(long jarg1, IProcessorStatusParamsNative jarg1_);

    public final static native String AudioProcessorIdleStatusParamsNative_GetDescription(long jarg1, AudioProcessorIdleStatusParamsNative jarg1_);

    public final static native long AudioProcessorIdleStatusParamsNative_SWIGUpcast(long jarg1);
}
