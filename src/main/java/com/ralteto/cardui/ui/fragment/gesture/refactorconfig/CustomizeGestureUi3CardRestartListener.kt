/*
 * Handles the two buttons of a voice-assistant popup. Dismissing closes the popup; confirming
 * sends the stored gesture list and a default multi-AI status to the current device. onOK does not
 * close the popup itself.
 */
package com.ralteto.cardui.ui.fragment.gesture.refactorconfig

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.GestureInfo
import com.ralteto.cardui.listener.OnVAPopupListener
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.ui.fragment.voiceassistant.VA3PopWindow
import com.ralteto.cardui.util.CardUiUtils

class CustomizeGestureUi3CardRestartListener(
    private val vA3PopWindow: VA3PopWindow,
    private val gestureList: List<GestureInfo>
) :
    OnVAPopupListener {
    override fun onDismiss() {
        Logger.d("CustomizeGestureUi3Card", "onDismiss. ")
        vA3PopWindow.dismiss()
    }

    override fun onOK() {
        Logger.d("CustomizeGestureUi3Card", "onOK.")
        // toList hands the command a separate copy, so later changes to the caller's list do not
        // affect what is sent.
        CmdCtrl.setGestureStatus(CardUiUtils.getHmDevice(), 1, gestureList.toList())
        CmdCtrl.setMultiAIStatus(
            CardUiUtils.getHmDevice(),
            EnumMultiAIStatus.DEFAULT.ordinal
        )
    }
}
