/*
 * Routes log entries to one swappable LoggerListener. A lazily made singleton registers itself
 * with com.alreza.Logger when it is built, so LogParamsNative entries arrive through the
 * overridden onLog. The static helpers wrap a message in LogParams with an android.util.Log level
 * and pass it through that same instance. Both paths end at the volatile listener field, which
 * starts as the LogCat logger and is replaced under the instance lock.
 */
package com.alreza.log;

import android.util.Log;

import com.alreza.ILogListener;
import com.alreza.LogParams;
import com.alreza.LogParamsNative;

public class Logger extends ILogListener
{
    private static Logger sInstance = null;

    public static Logger getInstance()
    {
        if(sInstance == null)
        {
            sInstance = new Logger();
        }

        return sInstance;
    }

    private Logger()
    {
        // Registration happens once, when the first getInstance call or static helper builds the
        // singleton. finalize removes it again.
        com.alreza.Logger.getInstance().registerLogListener(this);
    }

    @Override
    protected void finalize()
    {
        try
        {
            com.alreza.Logger.getInstance().unRegisterLogListener(this);
        }
        finally
        {
            super.finalize();
        }
    }

    public void setLoggerListener(LoggerListener loggerListener)
    {
        synchronized (this)
        {
            // The field is volatile, so onLog on other threads sees the new target without taking
            // this lock.
            loggerlistener = loggerListener;
        }
    }

    public void unSetLoggerListener(LoggerListener loggerListener)
    {
        synchronized (this)
        {
            // Goes back to the LogCat target rather than leaving no listener, so entries keep
            // reaching logcat.
            loggerlistener = LogCatLogger.getInstance();
        }
    }

    private volatile LoggerListener loggerlistener = LogCatLogger.getInstance();

    public static void debug(String sender, String msg)
    {
        Logger.getInstance().onLog(sender,  new LogParams(Log.DEBUG, msg));
    }

    public static void info(String sender, String msg)
    {
        Logger.getInstance().onLog(sender,  new LogParams(Log.INFO, msg));
    }

    public static void warn(String sender, String msg)
    {
        Logger.getInstance().onLog(sender,  new LogParams(Log.WARN, msg));
    }

    public static void error(String sender, String msg)
    {
        Logger.getInstance().onLog(sender,  new LogParams(Log.ERROR, msg));
    }

    public static void wtf(String sender, String msg)
    {
        Logger.getInstance().onLog(sender,  new LogParams(Log.ASSERT, msg));
    }

    public static void exception(String sender, Exception e)
    {
        // Takes the first non-null of localized message, message and toString(), then appends one
        // stack frame per line. For example, message "x" with two frames gives
        // "x\nframe1\nframe2\n", logged at ERROR.
        String message = e.getLocalizedMessage();
        if(message == null)
        {
            message = e.getMessage();
        }
        if(message == null)
        {
            message = e.toString();
        }
        if(message == null)
        {
            message = "Unknown exception";
        }
        message += "\n";
        for(StackTraceElement line : e.getStackTrace())
        {
            message += line.toString() + "\n";
        }
        Logger.getInstance().onLog(sender,  new LogParams(Log.ERROR, message));
    }

    public void onLog(String sender, LogParams params)
    {
        loggerlistener.onLog(sender, params);
    }

    @Override
    public void onLog(String sender, LogParamsNative logParamsNative)
    {
        // Converting here means the listener only ever handles LogParams, whichever path the entry
        // came from.
        LogParams logParams = new LogParams(logParamsNative);
        loggerlistener.onLog(sender, logParams);
    }
}
