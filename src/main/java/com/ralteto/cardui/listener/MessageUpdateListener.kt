package com.ralteto.cardui.listener

import com.quavorio.sdk.message.BaseMessage

/**
 * Single abstract callback receiving a BaseMessage; implementers must override it.
 */
interface MessageUpdateListener {

    fun onMessageReceived(baseMessage: BaseMessage)

 }
