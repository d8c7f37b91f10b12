/*
 * Callback for log output, receiving the sender and its log parameters.
 */
package com.alreza.log;

import com.alreza.LogParams;

public interface LoggerListener
{
    void onLog(String sender, LogParams params);
}
