/*
 * Writes INFO-priority messages to the Android log, returning the value Log.println gives back.
 */
package cn.belrotor.ioslikeui.util;

import android.util.Log;

public final class LogUtil {
    public static final boolean DEBUG = false;
    private static final int sLogLevel = Log.VERBOSE;

    public static int info(String tag, String msg) {
        return Log.println(Log.INFO, tag, msg);
    }
}
