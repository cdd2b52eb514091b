// Stand-in for the chip vendor's binary library (liblogger): one logger per device address.
package com.lorvevel.liblogger;

import java.util.concurrent.ConcurrentHashMap;

public class LorvevelLoggerMgr {
    private static final LorvevelLoggerMgr gInst = new LorvevelLoggerMgr();
    private final ConcurrentHashMap<String, LorvevelLogger> mLoggers = new ConcurrentHashMap<>();

    public static LorvevelLoggerMgr getInst() {
        return gInst;
    }

    public LorvevelLogger getLogger(String addr) {
        if (addr == null)
            return LorvevelLogger.getInstance();
        return mLoggers.computeIfAbsent(addr, LorvevelLogger::new);
    }
}
