/*
 * Handles broadcasts that control the headphone from outside the UI. A command broadcast carries a
 * JSON message that either applies noise-cancelling settings or asks for firmware versions from
 * the device held in CardUiUtils.hmDevice. Every other broadcast only stores whether cyclic OTA is
 * on, in shared preferences.
 */
package com.quavorio.akg.headphone.debug

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil

class MyReceiver : BroadcastReceiver() {
    companion object {
        private const val ACTION_DEBUG = "com.quavorio.akg.headphone.ACTION_DEBUG"
        private const val ACTION_COMMANDS = "com.quavorio.akg.headphone.ACTION_COMMANDS"
    }

    private val TAG = MyReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        var isCycle: String?
        Logger.d(TAG, "onReceive $intent ")
        intent?.let {
            // equals on a nullable action gives false when the action is null, so an intent
            // without an action goes to the preference branch.
            if (intent.action.equals(ACTION_COMMANDS)) {
                val baseMessageStr = intent.extras?.getString("BaseMessage")
                Logger.d(TAG, "onReceive $baseMessageStr ")
                // Gson returns null for a null or empty string, and then handling ends here
                // without sending anything to the device.
                val msg = Gson().fromJson(baseMessageStr, BaseMessage::class.java) ?: return
                Logger.d(TAG, "onReceive $msg ")
                val messageID = msg.msgID
                // Any message id other than ANC_STATUS, not only a firmware request, starts the
                // firmware version query for the case and the dongle.
                if(messageID==MessageID.ANC_STATUS){
                    // Gson reads msgContent (an Object) as a JSON map: convert it to the settings it describes.
                    val ancSettings = Gson().fromJson(Gson().toJsonTree(msg.msgContent), AncSettings::class.java)
                    CmdCtrl.setAncSetting(CardUiUtils.hmDevice, ancSettings, 0)
                }else{
                    CmdCtrl.getFirmwareVer(
                        CardUiUtils.hmDevice, mutableListOf(
                            FirmwareType.Case,
                            FirmwareType.Dongle,
                        )
                    )
                }

            } else {
                intent.extras?.let { extras ->
                    isCycle = extras.getString("isCycle")
                    context?.let {
                        Logger.d(TAG, "onReceive isCycle: $isCycle ")
                        // Only the exact string "true" turns cycling on, and a missing or
                        // differently cased value stores false. Nothing is stored when the extras
                        // or the context are null.
                        if (isCycle == "true") {
                            SharePrefUtil.setBoolean("CYCLE_OTA", true, context)
                        } else {
                            SharePrefUtil.setBoolean("CYCLE_OTA", false, context)
                        }
                    }
                }


            }
        }
    }
}
