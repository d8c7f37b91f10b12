package com.alreza;

import android.util.Log;

/**
 * A log message with its android.util.Log level.
 */
public class LogParams {
	public int mLevel;
	public String mMessage;

	public LogParams(int level, String message) {
		mLevel = level;
		mMessage = message;
	}

	/**
	 * Maps the native level to the android.util.Log level of the same name.
	 */
	public LogParams(LogParamsNative params) {
		LogLevelNative level = params.getMLevel();
		if (level == LogLevelNative.Debug) {
			mLevel = Log.DEBUG;
		} else if (level == LogLevelNative.Info) {
			mLevel = Log.INFO;
		} else if (level == LogLevelNative.Warning) {
			mLevel = Log.WARN;
		} else if (level == LogLevelNative.Error) {
			mLevel = Log.ERROR;
		} else {
			mLevel = Log.ASSERT;
		}
		mMessage = params.getMMessage();
	}
}
