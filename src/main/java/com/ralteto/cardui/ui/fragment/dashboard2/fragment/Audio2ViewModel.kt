/*
 * Stops the ConnectManager scan when the connect callback fires, but only if the current device
 * already reports DEVICE_CONNECTED.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.fragment

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.util.CardUiUtils

class Audio2ViewModel : ViewModel() {


    fun onConnected(activity: Activity) {
        // Any other connect status leaves a running scan untouched.
        if (CardUiUtils.getCurrentDevice().connectStatus == ConnectStatus.DEVICE_CONNECTED) {
            ConnectManager.getConnectManager().stopScan()
        }
    }

    companion object {
        val TAG = Audio2ViewModel::class.simpleName
    }
}
