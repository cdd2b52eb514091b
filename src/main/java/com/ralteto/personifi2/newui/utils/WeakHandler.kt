/*
 * A Handler that passes each message to a Handler.Callback held only through a weak reference, so
 * the handler never keeps the callback alive. Once the callback is collected, messages are
 * dropped.
 */
package com.ralteto.personifi2.newui.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakHandler : Handler {
    private var mWeakReference: WeakReference<Callback>? = null

    constructor(callback: Callback) {
        mWeakReference = WeakReference(callback)
    }

    /**
     * A null looper throws NullPointerException here.
     */
    constructor(callback: Callback, looper: Looper?) : super(looper!!) {
        mWeakReference = WeakReference(callback)
    }

    override fun handleMessage(msg: Message) {
        if (mWeakReference != null) {
            if (mWeakReference!!.get() != null) {
                mWeakReference!!.get()!!.handleMessage(msg)
            }
        }
    }
}
