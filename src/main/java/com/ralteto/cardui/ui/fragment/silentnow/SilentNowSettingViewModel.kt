/*
 * Reads the latest battery info from the shared device data model and posts to isBatteryOver50
 * whether each relevant battery level is at least BATTERY_THRESHOLD_VALUE, which is 20.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavorio.log.Logger
import com.quavorio.sdk.message.BatteryInfo
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.CardUiUtils

class SilentNowSettingViewModel (application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG = "SilentNowSettingViewModel"
        const val BATTERY_THRESHOLD_VALUE = 20
    }
    /**
     * The JVM name keeps the property getter from clashing with the explicit isBatteryOver50()
     * function; both return the same LiveData.
     */
    @get:JvmName("isBatteryOver50Value")
    var isBatteryOver50 = MutableLiveData<Boolean>()
    fun isBatteryOver50(): MutableLiveData<Boolean> = isBatteryOver50

    fun step1CheckBattery() {
        val battery:BatteryInfo?= AppManager.getAppManager().deviceDataModel.batteryInfo.value
        Logger.d(TAG,"step1CheckBattery: $battery")
        // With no battery info yet, nothing is posted and observers keep any earlier value.
        battery?.let {
            val isTwsEarbuds = CardUiUtils.isTwsFromConfig()
            Logger.d(TAG,"step1CheckBattery isTwsEarbuds: $isTwsEarbuds")
            if(isTwsEarbuds){
                // True only when both levels are at least 20; for example master 80 and slave 19
                // posts false. postValue also works when called off the main thread.
                isBatteryOver50.postValue(!(battery.masterLevel < BATTERY_THRESHOLD_VALUE || battery.slaveLevel < BATTERY_THRESHOLD_VALUE))
            }else{
                isBatteryOver50.postValue(!(battery.masterLevel < BATTERY_THRESHOLD_VALUE))
            }
        }
    }
}
