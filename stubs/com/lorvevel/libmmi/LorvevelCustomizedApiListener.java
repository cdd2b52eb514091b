// Stand-in for the chip vendor's binary library (libmmi): outcome of a list of customised stages.
package com.lorvevel.libmmi;

public interface LorvevelCustomizedApiListener {
    void onSucceed(String stageName);

    void onRspTimeout(String stageName);

    void onStopped(String stageName);
}
