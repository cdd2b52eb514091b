// Stand-in for the chip vendor's binary library (liblogger): a tagged logger that writes to
// android.util.Log and to any printers added to it.
package com.lorvevel.liblogger;

import android.util.Log;

import com.lorvevel.liblogger.printer.CallbackPrinter;

import java.util.concurrent.CopyOnWriteArrayList;

public class LorvevelLogger {
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_ERROR = 2;

    private static final LorvevelLogger gInstance = new LorvevelLogger("");
    /** Printers are shared by all loggers, so one added to the default logger hears every device. */
    private static final CopyOnWriteArrayList<CallbackPrinter> gPrinters = new CopyOnWriteArrayList<>();
    private static volatile int gLogLevel = LEVEL_DEBUG;

    private final String mPrefix;

    LorvevelLogger(String prefix) {
        mPrefix = prefix;
    }

    public static LorvevelLogger getInstance() {
        return gInstance;
    }

    public void addPrinter(CallbackPrinter printer) {
        if (printer != null && !gPrinters.contains(printer))
            gPrinters.add(printer);
    }

    public void setLogLevel(int level) {
        gLogLevel = level;
    }

    public void d(String tag, String msg) {
        if (gLogLevel > LEVEL_DEBUG)
            return;
        String text = mPrefix.isEmpty() ? msg : "[" + mPrefix + "] " + msg;
        Log.d(tag, text);
        print("D/" + tag + ": " + text);
    }

    public void e(String tag, String msg) {
        String text = mPrefix.isEmpty() ? msg : "[" + mPrefix + "] " + msg;
        Log.e(tag, text);
        print("E/" + tag + ": " + text);
    }

    public void e(Throwable t) {
        String text = Log.getStackTraceString(t);
        Log.e("LorvevelLogger", text);
        print("E/LorvevelLogger: " + text);
    }

    private void print(String line) {
        for (CallbackPrinter p : gPrinters)
            p.print(line);
    }
}
