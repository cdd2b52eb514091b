package com.quavorio.log;

/**
 * Logging front of the app: every line goes to logcat and, once {@link DebugHelper#init} has
 * opened a log file, is appended to that file as well.
 */
public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
        DebugHelper.INSTANCE.write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
        DebugHelper.INSTANCE.write("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
        DebugHelper.INSTANCE.write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
        DebugHelper.INSTANCE.write("E", tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
        DebugHelper.INSTANCE.write("E", tag, msg + " " + android.util.Log.getStackTraceString(tr));
    }
}
