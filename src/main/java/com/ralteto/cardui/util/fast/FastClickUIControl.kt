/*
 * Delays a listener callback after clicks. Each sendTimeOutMsg call replaces any pending timeout
 * message on a main-looper handler, and posts it at once or 500 ms later depending on
 * ClickHelper.isFastClick(). The handler then calls onCall on the listener stored most recently,
 * on the main thread.
 */
package com.ralteto.cardui.util.fast

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.quavorio.log.Logger
import com.ralteto.cardui.util.ClickHelper

/**
 * 快速点击UI显示时间
 */
class FastClickUIControl {
    companion object {
        private const val TAG = "FastClickUIControl"
        private const val MSG_CLICK_TIME_OUT = 0
    }

    private val gestureHandler: GestureHandler
    private var fastListener: FastListener? = null
    /**
     * The listener is stored before scheduling, so a pending message fires for whichever listener
     * was passed last.
     */
    fun sendTimeOutMsg(fastListener: FastListener) {
        this.fastListener = fastListener
        if (!ClickHelper.isFastClick()) {
            Logger.d(TAG, "sendTimeOutMsg not fast click")
            gestureHandler.removeMessages(MSG_CLICK_TIME_OUT)
            gestureHandler.sendEmptyMessage(MSG_CLICK_TIME_OUT)
        } else {
            Logger.d(TAG, "sendTimeOutMsg fast click ------ delay 500ms")
            gestureHandler.removeMessages(MSG_CLICK_TIME_OUT)
            gestureHandler.sendEmptyMessageDelayed(MSG_CLICK_TIME_OUT, 500)
        }
    }

    /**
     * Drops every pending message, so no onCall follows.
     */
    fun removeAllMessage() {
        gestureHandler.removeCallbacksAndMessages(null)
    }

    private inner class GestureHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_CLICK_TIME_OUT) {
                Logger.d(TAG, "handleMessage MSG_CLICK_TIME_OUT onCall: $fastListener")
                fastListener?.onCall()
            }
        }
    }

    init {
        val looper = Looper.getMainLooper()
        gestureHandler = GestureHandler(looper)
    }
}
