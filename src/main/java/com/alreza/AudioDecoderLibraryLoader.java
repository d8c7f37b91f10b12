package com.alreza;

/**
 * Loads the native decoder library for the JNI classes. Only the first call loads it; later calls
 * do nothing.
 */
class AudioDecoderLibraryLoader {
  private static boolean sLoaded = false;

  static synchronized void load() {
    if (!sLoaded) {
      System.loadLibrary("audiodecoder");
      sLoaded = true;
    }
  }
}
