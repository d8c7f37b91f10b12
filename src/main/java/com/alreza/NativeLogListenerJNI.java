/*
 * Declares native calls for a log listener (delete, onLog, construction and director hookup) and
 * forwards log events to the listener's Java onLog.
 */
package com.alreza;

class NativeLogListenerJNI {
  public final static native void delete_ILogListener(long jarg1);
  public final static native void ILogListener_onLog(long jarg1, ILogListener jarg1_, String jarg2, long jarg3, LogParamsNative jarg3_);
  public final static native long new_ILogListener();
  public final static native void ILogListener_director_connect(ILogListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ILogListener_change_ownership(ILogListener obj, long cptr, boolean take_or_release);
  static {
    AudioDecoderLibraryLoader.load();
    swig_module_init();
  }

  /**
   * A params pointer of 0 arrives as null; otherwise the wrapper is built with ownership false.
   */
  public static void SwigDirector_ILogListener_onLog(ILogListener self, String sender, long params) {
    self.onLog(sender, (params == 0) ? null : new LogParamsNative(params, false));
  }

  private final static native void swig_module_init();
}
