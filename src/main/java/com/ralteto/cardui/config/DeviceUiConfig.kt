/*
 * Picks UI resources for a headset: dashboard background colors from parsed product config,
 * drawable sets keyed by device name and color index, and supported devices grouped into N and Y
 * series. The color and drawable lookups fall back to fixed defaults when no entry matches.
 * getAllSeries fills the shared supportedList on its first call and returns that same list
 * afterwards.
 */
package com.ralteto.cardui.config

import android.graphics.Color
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.ColorId
import com.ralteto.cardui.ui.fragment.supportdevicelist.SupportedDevice
import com.ralteto.cardui.util.CardUiUtils

object DeviceUiConfig {
    private const val TAG = "DeviceUiConfig"
    /**
     * Cache for getAllSeries; each inner list holds a string resource id followed by
     * SupportedDevice items.
     */
    private val supportedList = mutableListOf<List<Any>>() // Specify the type explicitly

    /**
     * Used by getRes when no per-model or per-color entry is found.
     */
    private val DEFAULT_DRAWABLE_MODEL = DrawableModel(
        confirmDeviceIconId = R.drawable.tws_common,
        welcomeIconId = R.drawable.tws_common,
        monoLeftEarId = R.drawable.akg_n5_black_mono_left,
        monoRightEarId = R.drawable.akg_n5_black_mono_right,
        earTipMonoLeftImg = R.drawable.ic_ear_canal_test_stick_before,
        earTipMonoRightImg = R.drawable.ic_ear_canal_test_stick_after,
        dualLeftEarId = R.drawable.akg_n5_black_left,
        dualRightEarId = R.drawable.akg_n5_black_right
    )

    /**
     * Keyed by DeviceNameConfig display name, then by ColorId ordinal. N9 entries leave out the
     * mono and ear-tip images, so those fields take DrawableModel's default values.
     */
    private val IMAGE_RESOURCE_MAP: Map<String, Map<Int, DrawableModel>> = mapOf(
        DeviceNameConfig.AKG_N5.deviceName to mapOf(
            ColorId.Black.ordinal to DrawableModel(
                confirmDeviceIconId = R.drawable.device_n5_welcome_icon_black,
                welcomeIconId = R.drawable.akg_n5_black,
                monoLeftEarId = R.drawable.akg_n5_black_mono_left,
                monoRightEarId = R.drawable.akg_n5_black_mono_right,
                earTipMonoLeftImg = R.drawable.ic_ear_canal_test_stick_before,
                earTipMonoRightImg = R.drawable.ic_ear_canal_test_stick_after,
                dualLeftEarId = R.drawable.akg_n5_black_left,
                dualRightEarId = R.drawable.akg_n5_black_right
            ),
            ColorId.White.ordinal to DrawableModel(
                confirmDeviceIconId = R.drawable.device_n5_welcome_icon_white,
                welcomeIconId = R.drawable.akg_n5_white,
                monoLeftEarId = R.drawable.akg_n5_white_mono_left,
                monoRightEarId = R.drawable.akg_n5_white_mono_right,
                earTipMonoLeftImg = R.drawable.ic_ear_canal_test_stick_before,
                earTipMonoRightImg = R.drawable.ic_ear_canal_test_stick_after,
                dualLeftEarId = R.drawable.akg_n5_white_left,
                dualRightEarId = R.drawable.akg_n5_white_right
            )
        ),
        DeviceNameConfig.AKG_N9.deviceName to mapOf(
            ColorId.Black.ordinal to DrawableModel(
                confirmDeviceIconId = R.drawable.akg_n9_black,
                welcomeIconId = R.drawable.akg_n9_black,
                dualLeftEarId = R.drawable.akg_n9_black_left,
                dualRightEarId = R.drawable.akg_n9_black_right
            ),
            ColorId.White.ordinal to DrawableModel(
                confirmDeviceIconId = R.drawable.akg_n9_white,
                welcomeIconId = R.drawable.akg_n9_white,
                dualLeftEarId = R.drawable.akg_n9_white_left,
                dualRightEarId = R.drawable.akg_n9_white_right
            )
        )
    )

    fun getDeviceBgColors(deviceName: String?, mid: Int): IntArray{
        val config = ProductsParse.getConfigDevice(deviceName)
        config?.dashboardBackgroundColors?.forEach {
            // Each entry is a string list: the color id as a number, then color strings. For
            // example, ["1","#FF000000","#FFFFFFFF"] with mid 1 returns two colors. The first
            // matching entry of size 3 or 4 wins.
            if (it[0].toInt() == mid) {
                // entries of other sizes are skipped
                if (it.size == 3) return intArrayOf(Color.parseColor(it[1]), Color.parseColor(it[2]))
                if (it.size == 4) return intArrayOf(Color.parseColor(it[1]), Color.parseColor(it[2]), Color.parseColor(it[3]))
            }
        }

        // Used when the config is null or has no usable entry for mid.
        return intArrayOf(Color.parseColor("#FFD7EFFA"), Color.parseColor("#FF374A68"))

    }

    fun getRes(deviceName: String, mid: Int): DrawableModel{
        // Legacy devices take only a welcome icon, the first item of the first list in
        // AppManager's old config; if that is missing, the method ends at the default below.
        if (CardUiUtils.isOldAkgBleDevice(deviceName,"") || CardUiUtils.isAkgN700NC(deviceName)) {
            Logger.d(TAG, "getRes deviceName: $deviceName")
            val iconMap = AppManager.appManager.getOldUiConfig(deviceName)
            val icon = iconMap?.get(0)?.get(0)
            icon?.let {
                return DrawableModel(welcomeIconId = it)
            }
        } else {
            Logger.d(TAG, "getRes deviceName: $deviceName mid: $mid")
            val iconMap = IMAGE_RESOURCE_MAP[deviceName]
            // An unknown mid falls back to the entry at key 0 and then to the global default. For
            // example, AKG N5 with mid 7 gets the key 0 set.
            val default =iconMap?.get(0)
            return iconMap?.get(mid) ?: default ?: DEFAULT_DRAWABLE_MODEL
        }
        return DEFAULT_DRAWABLE_MODEL
    }

    fun getAllSeries(): List<List<Any>> {
        // After the first call the list holds two series lists, even if they contain no devices,
        // so it is not rebuilt.
        if (supportedList.isEmpty()) {
            val supportDeviceList = ProductsParse.getSupportDeviceList()

            val tempNList  = getList(supportDeviceList, R.string.n_series, "N")
            val tempYList  = getList(supportDeviceList, R.string.y_series, "Y")
            supportedList.add(tempNList)
            supportedList.add(tempYList)
            Logger.d(TAG, "getAllSeries: ${supportedList.size}" )
        }

        return supportedList
    }

    private fun getList(
        supportedDeviceList: List<SupportedDevice>,
        seriesRes: Int,
        seriesName: String
    ): MutableList<Any> {
        val tempN = mutableListOf<Any>()
        // Element 0 is always the series string resource, and the matching devices follow it.
        tempN.add(seriesRes)
        val findN = supportedDeviceList.filter { item -> item.seriesName == seriesName }
        Logger.d(TAG, "getList: $findN")
        // The matches are added in the reverse of their order in the source list.
        tempN.addAll(findN.asReversed())
        return tempN
    }
}
