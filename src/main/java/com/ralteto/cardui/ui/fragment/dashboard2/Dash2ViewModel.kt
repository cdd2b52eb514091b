/*
 * Holds the second dashboard's view model, which on a connection tells the shared ConnectManager
 * to stop scanning.
 */
package com.ralteto.cardui.ui.fragment.dashboard2

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.ralteto.cardui.mgr.ConnectManager

class Dash2ViewModel : ViewModel() {
    companion object {
        val TAG = Dash2ViewModel::class.simpleName
    }

    fun onConnected(activity: Activity) {
        ConnectManager.connectManager.stopScan()
    }
}
