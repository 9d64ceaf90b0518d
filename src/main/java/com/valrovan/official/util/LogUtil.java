package com.valrovan.official.util;

import android.util.Log;

/**
 * Logcat writers: Default at debug level, logger at error level.
 */
public class LogUtil {

    public static final LogUtil Default = new LogUtil(Log.DEBUG);

    public static final LogUtil logger = new LogUtil(Log.ERROR);

    private final int priority;

    private LogUtil(int priority) {
        this.priority = priority;
    }

    public void log(String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
