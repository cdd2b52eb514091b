/*
 * Keeps one shared list of auto power-off choices for the power-saving screen. The list is built
 * from the device's AutoOffInfo and from whether the current product config is a headband model,
 * which adds the 180 and 240 options. The object's init fills it once through initList,
 * getDataList(context) rebuilds it, setTimeDataList replaces its contents and updateFocus moves
 * the check mark, all on the same dataList instance. getPosition turns a time into an index using
 * the autoOffStrings array from the last build, so it is only meaningful after one of the builders
 * has run.
 */
package com.ralteto.cardui.ui.fragment.powersaving

import android.content.Context
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AutoOffInfo
import com.ralteto.cardui.json.product.ProductModel
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.TimeInfo
import com.ralteto.cardui.util.CardUiUtils

object AutoOffTime3Mgr {
    val TAG = AutoOffTime3Mgr::class.simpleName
    /**
     * The setter is renamed on the JVM so it does not clash with the explicit setCurrentNum below,
     * which has the same signature.
     */
    @set:JvmName("currentNumAssign")
    var currentNum: Int = -1
    fun setCurrentNum(value: Int) {
        currentNum = value
    }
    var preTime: Int = -1
    private lateinit var autoOffStrings: IntArray
    /**
     * The getter is renamed on the JVM so it does not clash with the explicit no-argument
     * getDataList below.
     */
    @get:JvmName("dataListValue")
    val dataList: ArrayList<TimeInfo> = ArrayList();

    /**
     * The list as the last getDataList(context) or initList filled it.
     */
    fun getDataList(): ArrayList<TimeInfo> = dataList

    init {
        initList()
    }

    /**
     * 初始化数据
     */
    private fun initList() {
        // A null value is replaced by a default AutoOffInfo below, so the loop always has
        // something to compare against.
        var autoOffInfo = AppManager.getAppManager().deviceDataModel.autoOffInfo.value
        autoOffStrings = if (isSupportMax4h()) intArrayOf(30, 60, 120, 180, 240, 0) else
            intArrayOf(30, 60, 120, 0)
        dataList.clear()
        if (autoOffInfo == null) {
            autoOffInfo = AutoOffInfo()
        }
        Logger.d(TAG, "initList autoOffInfo: $autoOffInfo, autoOffStrings len: ${autoOffStrings.size}")
        // The trailing 0 is never turned into a row. Each other value becomes a row that is
        // checked only when auto-off is on and the device's time equals that value.
        for (Item in autoOffStrings) {
            if (Item != 0) {
                val autoOffTimeStr: String = CardUiUtils.getAutoOffTimeStr(
                    Item,
                    AppManager.getAppManager().appContext
                )
                if (autoOffInfo.time == Item && autoOffInfo.isOn) {
                    dataList.add(TimeInfo(autoOffTimeStr, Item, true))
                } else {
                    dataList.add(TimeInfo(autoOffTimeStr, Item, false))
                }
            }
        }

        // support always on
        if (!autoOffInfo.isOn) {
            val position = getPosition(0)
            if (position < dataList.size) {
                dataList[position].isChecked = true
            }
        }
        Logger.d(TAG, "initList dataList: $dataList")
    }


    /**
     * Unlike initList, a null AutoOffInfo stays null here, so no row is checked, and labels come
     * from the given context. The 15 option is never added, because isSupport15Min always returns
     * false. It returns the shared list itself, so a later rebuild changes what the caller holds.
     */
    fun getDataList(context: Context): List<TimeInfo> {
        val autoOffInfo = AppManager.getAppManager().deviceDataModel.autoOffInfo.value
        autoOffStrings = if (isSupportMax4h()) (
                if (isSupport15Min()) intArrayOf(
                    15,
                    30,
                    60,
                    120,
                    180,
                    240,
                    0
                ) else
                    intArrayOf(30, 60, 120, 180, 240, 0)
                ) else (
                if (isSupport15Min()) intArrayOf(
                    15,
                    30,
                    60,
                    120,
                    0
                ) else
                    intArrayOf(30, 60, 120, 0));
        dataList.clear()
        Logger.d(TAG, "getDataList autoOffInfo: $autoOffInfo, autoOffStrings len: ${autoOffStrings.size}")
        for (Item in autoOffStrings) {
            if (Item != 0) {
                val autoOffTimeStr: String = CardUiUtils.getAutoOffTimeStr(
                    Item,
                    context
                )
                if (autoOffInfo != null &&
                    autoOffInfo.time == Item && autoOffInfo.isOn
                ) {
                    dataList.add(TimeInfo(autoOffTimeStr, Item, true))
                } else {
                    dataList.add(TimeInfo(autoOffTimeStr, Item, false))
                }
            }
        }
        // support always on
        if (autoOffInfo != null && !autoOffInfo.isOn) {
            val position = getPosition(0)
            if (position < dataList.size) {
                dataList[position].isChecked = true
            }
        }
        Logger.d(TAG, "getDataList dataList: $dataList")
        return dataList
    }

    /**
     * Copies the entries into the shared list instead of keeping data. autoOffStrings is left as
     * it was, so getPosition still maps by the option set of the last build.
     */
    fun setTimeDataList(data: ArrayList<TimeInfo>) {
        dataList.clear()
        dataList.addAll(data)
    }


    /**
     * Clears every check, then checks the row for the device's time, or for 0 when auto-off is
     * off. For example, on a headband device with isOn and time 120, getPosition gives 2, the 120
     * row of 30, 60, 120, 180, 240.
     */
    fun updateFocus(autoOffInfo: AutoOffInfo) {
        for (item in dataList) {
            item.isChecked = false
        }
        val position = getPosition(if (autoOffInfo.isOn) autoOffInfo.time else 0)
        // Any index at or past the end of the list leaves every entry unchecked.
        if (position < dataList.size) {
            dataList[position].isChecked = true
            Logger.d(TAG, "updateFocus dataList: $dataList")
        }
    }

    /**
     * Indexes follow the order of the option arrays, shifted down by one when the leading 15 is
     * absent. 180 and 240 get their own index only on headband devices. Time 0, and any value not
     * listed, maps to autoOffStrings.size - 1.
     */
    private fun getPosition(time: Int): Int {
        val position: Int
        if (isSupport15Min()) {
            position = if (time == 0) autoOffStrings.size - 1
            else {
                when (time) {
                    15 -> 0
                    30 -> 1
                    60 -> 2
                    120 -> 3
                    180 ->
                        if (isSupportMax4h()) 4
                        else autoOffStrings.size - 1

                    240 ->
                        if (isSupportMax4h()) 5
                        else autoOffStrings.size - 1

                    else -> autoOffStrings.size - 1
                }
            }
        } else {
            position = if (time == 0) {
                autoOffStrings.size - 1
            } else {
                when (time) {
                    30 -> 0
                    60 -> 1
                    120 -> 2
                    180 ->
                        if (isSupportMax4h()) 3
                        else autoOffStrings.size - 1

                    240 ->
                        if (isSupportMax4h()) 4
                        else autoOffStrings.size - 1

                    else -> autoOffStrings.size - 1
                }
            }
        }
        return position;
    }

    /**
     * True only when a product config exists for the current device name and its earphone type
     * equals the headband type.
     */
    private fun isSupportMax4h(): Boolean {
        val curDeviceName = CardUiUtils.getDeviceName()
        val deviceParseData: ProductModel? = ProductsParse.getConfigDevice(curDeviceName)
        return deviceParseData != null && deviceParseData.earphoneType == EarphoneType.HEADBAND.type

    }


    // The 15-minute option is currently never offered.
    private fun isSupport15Min(): Boolean {
        CardUiUtils.getCurrentDevice()
        return false

    }
}
