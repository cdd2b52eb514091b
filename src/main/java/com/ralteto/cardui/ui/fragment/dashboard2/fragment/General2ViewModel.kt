/*
 * Stops the ConnectManager scan whenever the connect callback fires, without checking the device's
 * connect status first.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.fragment

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.ralteto.cardui.mgr.ConnectManager

class General2ViewModel : ViewModel() {

    fun onConnected(activity: Activity) {
        ConnectManager.getConnectManager().stopScan()
    }

    companion object {
        val TAG = General2ViewModel::class.simpleName
    }
}
