/*
 * Declares only the native delete and upcast for an audio processor pointer.
 */
package com.alreza;

class NativeIAudioProcessorJNI {
  public final static native void delete_IAudioProcessor(long jarg1);
  public final static native long IAudioProcessor_SWIGUpcast(long jarg1);
}
