/*
 * Holds one device's identity, names, firmware, connection state and preferred protocol in a
 * mutable serializable record that can be refilled in place, from another record or from an SDK
 * HmDevice. Identity is key alone: equals and hashCode ignore every other field. The update
 * methods change a field only when the given pid or key matches this record's.
 */
package com.ralteto.cardui.model

import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.utils.DeviceProtocol
import java.io.Serializable

/**
 * 通用的设备数据类
 *
 */
data class MyDevice(
    var key: String = "", //设备标识，取自设备的MAC地址
    @get:JvmName("deviceNameProperty")
    var deviceName: String = "",

    @get:JvmName("pidProperty")

    var pid: String = "",
    var btName: String = "",
    var usingBTName: Boolean = false,
    @get:JvmName("midProperty")
    var mid: Int = 0,
    var crc: String = "",
    var bleMac: String = "",
    var fwVersion: String = "",
    var connectStatus: ConnectStatus = ConnectStatus.DEVICE_UNCONNECTED,

    var countryCode: String = "",
    var isCRCPass: Boolean = true,
    var preferredProtocol: DeviceProtocol = DeviceProtocol.PROTOCOL_BLE
) : Serializable {

    /**
     * The property getters are renamed with JvmName, so these explicit getters can keep the plain
     * Java names without a signature clash.
     */
    fun getDeviceName(): String = deviceName

    fun getPid(): String = pid

    fun getMid(): Int = mid

    /**
     * Whether the list shows btName (the name the headset advertises) rather than the product
     * name; the same flag as usingBTName.
     */
    var isUsingBTName: Boolean
        get() = usingBTName
        /**
         * Without this name the setter would compile to setUsingBTName, the same JVM signature as
         * the usingBTName setter.
         */
        @JvmName("setIsUsingBTName")
        set(value) {
            usingBTName = value
        }

    //pid一致时更新设备的固件版本信息
    fun updateFirmwareVersion(pid:String,fwVersion: String){
        if(this.pid.equals(pid)){
            this.fwVersion = fwVersion
        }
    }

    fun updateConnectStatus(key: String, connectStatus: ConnectStatus) {
        if (this.key == key)
            this.connectStatus = connectStatus
    }

    /**
     * Copies every field including key, so afterwards this record equals myDevice.
     */
    fun setMyDevice(myDevice: MyDevice) {
        this.key = myDevice.key
        this.deviceName = myDevice.deviceName
        this.pid = myDevice.pid
        this.btName = myDevice.btName
        this.usingBTName = myDevice.usingBTName
        this.mid = myDevice.mid
        this.crc = myDevice.crc
        this.bleMac = myDevice.bleMac
        this.fwVersion = myDevice.fwVersion
        this.connectStatus = myDevice.connectStatus
        this.countryCode = myDevice.countryCode
        this.isCRCPass = myDevice.isCRCPass
        this.preferredProtocol = myDevice.preferredProtocol
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MyDevice

        if (key != other.key) return false

        return true
    }

    /**
     * Hashes key alone to match equals, so a record stays findable in sets and maps while fields
     * other than key change.
     */
    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

    /**
     * Leaves connectStatus, usingBTName and isCRCPass unchanged.
     */
    fun setMyDevice(hmDevice: HmDevice) {
        key = hmDevice.deviceMAC
        deviceName = hmDevice.deviceName
        pid = hmDevice.devicePid
        btName = hmDevice.getDeviceName()
        // A null or empty mid becomes 0, and "12" becomes 12; text that is not an integer makes
        // toInt throw.
        mid = if (hmDevice.deviceMid.isNullOrEmpty()) 0 else hmDevice.deviceMid.toInt()
        crc = hmDevice.getCrc()
        bleMac = hmDevice.getBleAddress()
        fwVersion = hmDevice.firmwareVer
        countryCode = hmDevice.countryCode
        preferredProtocol = hmDevice.getPreferredProtocol()
    }
}
