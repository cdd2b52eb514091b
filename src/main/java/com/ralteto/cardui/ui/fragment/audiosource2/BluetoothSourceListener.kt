/*
 * Switches the headset's active audio source to Bluetooth when the fast listener fires, logging
 * first and then sending the request through CmdCtrl for CardUiUtils.hmDevice.
 */
package com.ralteto.cardui.ui.fragment.audiosource2

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.fast.FastListener

class BluetoothSourceListener : FastListener {
    public override fun onCall() {
        Logger.d(AudioSourceFragment2.TAG, "useBluetooth setActiveAudioSourceType Bluetooth")
        CmdCtrl.setActiveAudioSourceType(CardUiUtils.hmDevice, AudioSourceType.Bluetooth)
    }
}
