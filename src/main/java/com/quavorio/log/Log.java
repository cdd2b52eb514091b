package com.quavorio.log;

/**
 * Long-named logging calls used by the chip engines; each forwards to {@link Logger}.
 */
public class Log {

    private Log() {
    }

    public static void debug(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
