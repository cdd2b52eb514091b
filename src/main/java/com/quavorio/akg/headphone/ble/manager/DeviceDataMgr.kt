package com.quavorio.akg.headphone.ble.manager

import com.quavorio.akg.headphone.entity.DeviceInfo
import com.quavorio.akg.headphone.entity.UpgradeStatus
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BatteryInfo

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide shared state. Only mDeviceConnected is atomic; the other vars are plain fields with
 * no synchronization, so writes from another thread may not be seen at once.
 */
object DeviceDataMgr {
    var mid: Int = 0
    var isUpgradeSuccessful=false
    var isUpgradedAndConnectedStart=false
    var isSupportedHeadphoneFragment = false
    var isInfoFragment=false
    var isConnectionFragment=false
    var isPairHeadphonesFragment=false//current fragment is pair headphones fragment
    var isSmartAmbientFragment=false//current fragment is smart ambient fragment
    var isLanguageSelectFragment=false
    var deviceInfo: DeviceInfo = DeviceInfo()
        @JvmName("deviceInfoProperty") get

    /**
     * The device info, for callers (Kotlin and Java) that ask for it by its getter.
     */
    @JvmStatic
    fun getDeviceInfo(): DeviceInfo = deviceInfo
    var isUpgradeAvailableShow=false

    /**
     * The same flag as isUpgradeAvailableShow, under the name DashboardActivity writes it by.
     */
    var upgradeAvailableShow: Boolean
        @JvmName("getUpgradeAvailableShowFlag") get() = isUpgradeAvailableShow
        @JvmName("setUpgradeAvailableShowFlag") set(value) {
            isUpgradeAvailableShow = value
        }
    var isAddEqFragment = false
    var mDeviceConnected = AtomicBoolean(false)  //是否连接成功
    var mHmDevice=HmDevice()
    var btMac:String?=null
    var bleMac:String?=null
    var deviceName:String?=null
    var crc:String?=null

    /**
     * The last battery report the dashboard received (the debug page shows it); null until the
     * first, so readers must handle the null case.
     */
    var retBatteryStatus: BatteryInfo? = null
    var currUpgradeStatus = UpgradeStatus.NONE

    var isInUpgradeFragment=false

}
