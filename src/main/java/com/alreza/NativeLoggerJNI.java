/*
 * Native calls that get the logger handle and add or remove its log listeners; the static block
 * loads the library before any of them runs.
 */
package com.alreza;

class NativeLoggerJNI {
  static {
    AudioDecoderLibraryLoader.load();
  }

  public final static native long Logger_getInstance();
  public final static native void Logger_registerLogListener(long jarg1, Logger jarg1_, long jarg2, ILogListener jarg2_);
  public final static native void Logger_unRegisterLogListener(long jarg1, Logger jarg1_, long jarg2, ILogListener jarg2_);
}
