/*
 * Sends each log entry to Android logcat, choosing the logcat call from the entry's level. A
 * lazily created shared instance is what the log Logger falls back to as its listener.
 */
package com.alreza.log;

import android.util.Log;

import com.alreza.LogParams;

public class LogCatLogger implements LoggerListener
{

    private static LogCatLogger sInstance = null;

    public static LogCatLogger getInstance()
    {
        if(sInstance == null)
        {
            sInstance = new LogCatLogger();
        }

        return sInstance;
    }

    @Override
    public void onLog(String sender, LogParams params)
    {
        // Only DEBUG, ERROR, WARN, ASSERT and INFO are written. Any other level, such as VERBOSE,
        // reaches default and is dropped without output.
        switch(params.mLevel)
        {
            case Log.DEBUG:
                android.util.Log.d(sender,params.mMessage);
                break;
            case Log.ERROR:
                android.util.Log.e(sender,params.mMessage);
                break;
            case Log.WARN:
                android.util.Log.w(sender,params.mMessage);
                break;
            case Log.ASSERT:
                // ASSERT is routed to wtf, logcat's assert-priority call.
                android.util.Log.wtf(sender,params.mMessage);
                break;
            case Log.INFO:
                android.util.Log.i(sender,params.mMessage);
                break;
            default:
                break;
        }
    }

}
