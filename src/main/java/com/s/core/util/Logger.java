/*
 * Writes debug messages to the Android log under the single tag SDK, which the tests filter on.
 */
package com.s.core.util;

import android.util.Log;

/**
 * 日志工具
 */
public final class Logger {

    private static final String TAG = "SDK";

    private Logger() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
