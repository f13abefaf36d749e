/*
 * A callback pair for debug and error log lines, each tagged, with the error line carrying its
 * throwable.
 */
package com.lidroid.xutils.util;

/**
 * Receives LogUtils' output in place of android.util.Log when set as LogUtils.handler.
 */
public interface LogHandler {
    void logDebug(String tag, String msg);

    void logError(String tag, String msg, Throwable ex);
}
