/*
 * Logs messages under a tag built from the calling class, method and line, read from the stack at
 * call time. Each level has its own static switch, and when a handler is set the output goes to it
 * instead of android.util.Log.
 */
package com.lidroid.xutils.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * Null means output goes to android.util.Log; set it to redirect every level.
     */
    public static LogHandler handler;
    public static String tagPrefix = "";
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean verboseEnabled = true;
    public static boolean wtfEnabled = true;

    // Tag is "ClassName.method(L:line)" of the caller, prefixed with tagPrefix when set
    private static String buildTag(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        String tag = String.format("%s.%s(L:%d)",
                className.substring(className.lastIndexOf(".") + 1),
                stackTraceElement.getMethodName(),
                stackTraceElement.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            tag = new StringBuilder(tagPrefix).append(":").append(tag).toString();
        }
        return tag;
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            String tag = buildTag(SystemUtils.getCallerStackTrace());
            if (handler != null) {
                handler.logDebug(tag, msg);
            } else {
                Log.d(tag, msg);
            }
        }
    }

    public static void error(String msg, Throwable ex) {
        if (errorEnabled) {
            String tag = buildTag(SystemUtils.getCallerStackTrace());
            if (handler != null) {
                handler.logError(tag, msg, ex);
            } else {
                Log.e(tag, msg, ex);
            }
        }
    }
}
