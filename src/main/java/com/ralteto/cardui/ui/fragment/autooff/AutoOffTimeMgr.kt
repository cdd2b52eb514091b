/*
 * Keeps one process-wide list of auto-off rows and marks which row is checked. Each row is an
 * option in minutes, and 0 is the last row, the off row. The list is built from the device data
 * model's autoOffInfo when the object is first used. It is rebuilt whenever the current device's
 * headband status differs from the cached one, since that changes the options offered. The dialog
 * reads the list and calls updateFocus after a pick to move the check mark; currentNum and preTime
 * keep the last pick for it.
 */
package com.ralteto.cardui.ui.fragment.autooff

import com.quavorio.log.Logger
import com.quavorio.sdk.message.AutoOffInfo
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.TimeInfo
import com.ralteto.cardui.util.CardUiUtils

import java.util.ArrayList

object AutoOffTimeMgr {
    val TAG: String? = AutoOffTimeMgr::class.java.simpleName


    private lateinit var autoOffStrings: IntArray
    private val dataList: MutableList<TimeInfo> = ArrayList()

    var currentNum = -1
    /**
     * Minutes of the last pick made in the dialog, -1 until one is made.
     */
    var preTime = -1

    private var supportMax4h = false

    fun getDataList(): MutableList<TimeInfo> {
        refreshIfDeviceChanged()
        return dataList
    }

    private fun refreshIfDeviceChanged() {
        // Compares the current device's headband status with the one used to build the list, so
        // switching between devices rebuilds the options.
        if (isSupportMax4h() != supportMax4h) {
            initList()
        }
    }


    init {
        initList()
    }


    private fun initList() {
        val autoOffInfo  :AutoOffInfo ? = AppManager.getAppManager().deviceDataModel.autoOffInfo.value
        supportMax4h = isSupportMax4h()
        autoOffStrings = if (supportMax4h) {
            intArrayOf(15, 30, 60, 120, 180, 240, 0)
        } else {
            // 默认15,30,60,120min
            intArrayOf(15, 30, 60, 120, 0)
        }
        dataList.clear()
        val info = autoOffInfo ?:  AutoOffInfo()
        val len = autoOffStrings.size
        Logger.d(TAG, "initList autoOffInfo: $info, autoOffStrings len: $len")
        autoOffStrings.forEachIndexed { index, time ->
            if (info.time == time && info.isOn) {
                dataList.add(TimeInfo(CardUiUtils.getAutoOffTimeToStr(time, AppManager.getAppManager().appContext), time, true))
            } else {
                dataList.add(TimeInfo(CardUiUtils.getAutoOffTimeToStr(time, AppManager.getAppManager().appContext), time, false))
            }
        }
        if (!info.isOn) {
            val posistion = getPosition(0)
            if (posistion < dataList.size) {
                dataList[posistion].isChecked = true
            }
        }
        Logger.d(TAG, "initList dataList: ${dataList}")
    }

    fun setTimeDataList(data: ArrayList<TimeInfo>) {
        dataList.clear()
        dataList.addAll(data)
    }

    fun updateFocus(autoOffInfo: AutoOffInfo) {
        refreshIfDeviceChanged()
        dataList.forEach {
            it.isChecked = false
        }
        val time = if (autoOffInfo.isOn) autoOffInfo.time else 0
        val pos = getPosition(time)
        if (pos < dataList.size) {
            dataList[pos].isChecked = true
            Logger.d(TAG, "updateFocus dataList: $dataList")
        }
    }

    private fun getPosition(time: Int): Int {
        // Minutes outside the options fall back to the last index, the off row: 90, or 180 on a
        // device without 4 h support, gives that index.
        var pos = autoOffStrings.size - 1
        if (time == 0) {
            pos = autoOffStrings.size - 1
        } else if (time == 15) {
            pos = 0
        } else if (time == 30) {
            pos = 1
        } else if (time == 60) {
            pos = 2
        } else if (time == 120) {
            pos = 3
        } else if (time == 180 && supportMax4h) {
            pos = 4
        } else if (time == 240 && supportMax4h) {
            pos = 5
        }
        return pos
    }


    /**
     * A device with no parsed config counts as not supporting the 4 h options.
     */
    private fun isSupportMax4h() = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        ?.let {
            it.earphoneType == EarphoneType.HEADBAND.type
        }
        ?: false
}
