/*
 * Reacts to the dialog's connect click by logging only the password length, closing the dialog and
 * showing the device name at position in the fragment's second device field.
 */
package com.ralteto.cardui.ui.fragment.audiosource2

import com.quavorio.log.Logger
import com.ralteto.cardui.ui.fragment.dialog.ConnectAudioSourceDialog

class ConnectAudioSourceClickListener(private val dialog: ConnectAudioSourceDialog, private val fragment: AudioSourceFragment2, private val position: Int) : ConnectAudioSourceDialog.OnConnectClickListener {
    override fun onConnectClicked(pwd: String) {
        Logger.d(AudioSourceFragment2.TAG, "onConnectClicked pwd length ${pwd.length}")
        dialog.dismiss()
        fragment.mBinding.tvDevice2Name.text = fragment.mLeAudioDeviceNameList[position].deviceName
    }
}
