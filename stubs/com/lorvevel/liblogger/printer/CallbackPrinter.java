// Stand-in for the chip vendor's binary library (liblogger): hands every log line to a callback.
package com.lorvevel.liblogger.printer;

public class CallbackPrinter {

    public interface ILogCallback {
        void outputLog(String msg);
    }

    private final ILogCallback mCallback;

    public CallbackPrinter(ILogCallback callback) {
        mCallback = callback;
    }

    public void print(String line) {
        if (mCallback != null)
            mCallback.outputLog(line);
    }
}
