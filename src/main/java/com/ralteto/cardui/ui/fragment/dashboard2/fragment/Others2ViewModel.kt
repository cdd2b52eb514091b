/*
 * Keeps one connection callback for its screen and exposes its class name as a tag.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.fragment

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.ralteto.cardui.mgr.ConnectManager

class Others2ViewModel : ViewModel() {

    fun onConnected(activity: Activity) {
        // Asks the shared ConnectManager to stop scanning once a connection is reported.
        ConnectManager.getConnectManager().stopScan()
    }

    companion object {
        private val TAG = Others2ViewModel::class.simpleName
        fun getTAG(): String? {
            return TAG
        }
    }
}
