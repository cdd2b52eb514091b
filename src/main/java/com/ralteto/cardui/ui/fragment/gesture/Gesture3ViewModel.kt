/*
 * Keeps the selected earbud side as observable data, starting at GestureConfig.LEFT_SIDE, and asks
 * the device for its gesture status.
 */
package com.ralteto.cardui.ui.fragment.gesture

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.model.CustomMutableLiveData
import com.ralteto.cardui.util.CardUiUtils

class Gesture3ViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG = Gesture3ViewModel::class.simpleName
    }

    var currentSide: CustomMutableLiveData<String> = CustomMutableLiveData()

    init {
        Logger.d(TAG, "init LEFT_SIDE")
        currentSide.value = GestureConfig.LEFT_SIDE
    }

    /**
     * Only sends the request to CardUiUtils.hmDevice; nothing is returned here.
     */
    fun reqGestures() {
        // 255 requests the gestures of all sides
        CmdCtrl.getGestureStatus(CardUiUtils.hmDevice, 255)
    }
}
