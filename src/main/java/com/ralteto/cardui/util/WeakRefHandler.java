package com.ralteto.cardui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Handler that passes its messages to a callback it holds only weakly, so a pending message does
 * not keep a fragment, dialog or view alive. Once the callback is collected, messages are dropped.
 */
public class WeakRefHandler extends Handler {

    private final WeakReference<Handler.Callback> mCallback;

    public WeakRefHandler(Handler.Callback callback) {
        this(callback, Looper.getMainLooper());
    }

    public WeakRefHandler(Handler.Callback callback, Looper looper) {
        super(looper);
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Handler.Callback callback = mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
