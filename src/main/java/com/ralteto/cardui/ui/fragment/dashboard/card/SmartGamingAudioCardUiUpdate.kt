/*
 * Updates a SmartGamingAudioCard from a device message; only SMART_SWITCH_STATUS changes the card,
 * and any other message ID is ignored.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.ui.data.SmartSwitchDefault

suspend fun smartGamingAudioCardUiUpdate(msg: BaseMessage, card: SmartGamingAudioCard) {
    when (msg.msgID) {
        MessageID.SMART_SWITCH_STATUS -> {
            // This cast throws ClassCastException if the content is not a SmartSwitchInfo.
            val info = msg.msgContent as SmartSwitchInfo
            var type = SmartSwitchDefault.getType2(info)
            // A reported type 1 keeps the previously selected filter 4
            if (type == 1 && card.lastFilter == 4) {
                type = 4
            }
            card.updateView(type)
        }
        else -> {}
    }
}
