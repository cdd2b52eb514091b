/*
 * Keeps an in-memory map from device key to MyDevice, seeded from shared preferences under
 * "my_device", and tracks each device's connection status. initDeviceSet runs first and marks
 * every stored device unconnected. Later scan results, connect events and HmDevice updates change
 * the statuses, and most of those updates notify one optional OnProductListListener. Reads drop
 * devices whose name has no product config in ProductsParse, and getDeviceByKey also deletes such
 * devices from preferences.
 */
package com.ralteto.cardui.mgr

import android.content.Context
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.util.SharePrefUtil

object ProductListManager {

    private val TAG = ProductListManager::class.java.simpleName

    private var mOnProductListListener: OnProductListListener? = null
    /**
     * Callers pass MAC strings as the key in removeDevice, updateDevConnectStatus and
     * updateDeviceByHmDevice.
     */
    private var myDeviceMap: MutableMap<String, MyDevice> = HashMap()

    fun setOnProductListListener(onProductListListener: OnProductListListener?) {
        this.mOnProductListListener = onProductListListener
    }

    fun romveOnProductListListener() {
        this.mOnProductListListener = null
    }

    fun initDeviceSet(context: Context) {
        try {
            // Clearing first makes sure that a reload does not keep devices that are no longer
            // stored.
            myDeviceMap.clear()
            val set = SharePrefUtil.readSet(context, "my_device")
            if (set != null && set.isNotEmpty()) {
                for (device in set) {
                    // Stored devices without a key are skipped.
                    device?.key?.let {
                        device.connectStatus = ConnectStatus.DEVICE_UNCONNECTED
                        Logger.i(TAG, "initDeviceSet key: $it connectStatus: ${device.connectStatus}")
                        myDeviceMap[it] = device
                    }
                }
            }
        } catch (e: Exception) {
            // An exception part-way through leaves the map holding only the devices loaded up to
            // that point.
            Logger.e(TAG, "Exception:${e.localizedMessage}")
        }
    }


    @get:JvmName("myDeviceListProperty")
    val myDeviceList: MutableList<MyDevice>
        get() = getMyDeviceList()

    fun getMyDeviceList(): MutableList<MyDevice> {
        val myDeviceList = mutableListOf<MyDevice>()
        for (entry in myDeviceMap) {
            val myDevice = entry.value
            Logger.i(TAG, "getMyDeviceList myDevice: $myDevice")
            // Devices without a product config are left out of the result but stay in the map.
            if (ProductsParse.getConfigDevice(myDevice.deviceName) != null) {
                myDeviceList.add(myDevice)
            }
        }
        Logger.i(TAG, "getMyDeviceList myDeviceList: $myDeviceList")
        return myDeviceList
    }

    fun getDeviceByKey(context: Context?, key: String): MyDevice? {
        if (myDeviceMap[key] == null) {
            return null
        } else if (ProductsParse.getConfigDevice(myDeviceMap[key]!!.deviceName) == null) {
            context?.let {
                SharePrefUtil.remove(it, myDeviceMap[key])
            }
            return null
        }
        return myDeviceMap[key]
    }

    /**
     * Returns the first match in HashMap iteration order; when several devices share a status,
     * which one comes back is not defined.
     */
    fun getSelectDevice(status: ConnectStatus): MyDevice? {
        for (entry in myDeviceMap) {
            val myDevice = entry.value
            if (myDevice.connectStatus == status) {
                return myDevice
            }
        }
        return null
    }

    fun getSelectDevice(deviceName: String?): MyDevice? {
        for (entry in myDeviceMap) {
            val myDevice = entry.value
            if (myDevice.deviceName == deviceName) {
                return myDevice
            }
        }
        return null
    }

    fun removeDevice(mac: String) {
        myDeviceMap.remove(mac)
        // The listener is notified even when the MAC was not in the map.
        mOnProductListListener?.onDeviceStatusChanged()
    }

    /**
     * Replaces any entry with the same key and does not notify the listener.
     */
    fun addDevice(myDevice: MyDevice?) {
        if (myDevice != null && myDevice.key != null) {
            myDeviceMap.put(myDevice.key!!, myDevice)
        }
    }

    /**
     * Devices in devicesSet become half connected and every other mapped device becomes
     * unconnected, but DEVICE_CONNECTED devices are never changed. Example: with A connected, B
     * unconnected, C half connected and a set holding {B}, B becomes half connected, A stays
     * connected and C becomes unconnected.
     */
    fun checkHalfConnectDevice(devicesSet: Set<MyDevice>) {
        val needRemone = hashSetOf<MyDevice>()
        for (entry in myDeviceMap) {
            needRemone.add(entry.value)
        }
        // What is left in needRemone are the mapped devices that no element of devicesSet matches
        // by equals.
        needRemone.removeAll(devicesSet)
        if (devicesSet.isNotEmpty()) {
            for (device in devicesSet) {
                val tempDevice = myDeviceMap.get(device.key)
                if (tempDevice != null && tempDevice.connectStatus != ConnectStatus.DEVICE_CONNECTED) {
                    tempDevice.connectStatus = ConnectStatus.DEVICE_HALF_CONNECTED
                }
            }
        }
        for (device in needRemone) {
            val tempDevice = myDeviceMap.get(device.key)
            if (tempDevice != null && tempDevice.connectStatus != ConnectStatus.DEVICE_CONNECTED) {
                tempDevice.connectStatus = ConnectStatus.DEVICE_UNCONNECTED
            }
        }
        // Skipped if no listener is set. The same holds for the other update methods.
        this.mOnProductListListener?.onDeviceStatusChanged()
    }

    /**
     * Resets every device, including connected ones, and does not notify the listener.
     */
    fun updateDeviceUnconnected() {
        for (entry in myDeviceMap) {
            val myDevice = entry.value
            myDevice.connectStatus = ConnectStatus.DEVICE_UNCONNECTED
        }
        Logger.i(TAG, "updateDeviceUnconnected myDeviceMap: $myDeviceMap")
    }

    fun updateDevConnectStatus(mac: String, connectStatus: ConnectStatus) {
        Logger.i(TAG, "checkConnectStatus btMac: $mac")
        val device = myDeviceMap[mac]
        // An unknown MAC is ignored and no notification is sent.
        device?.let {
            device.connectStatus = connectStatus
            Logger.i(TAG, "checkConnectStatus myDevice: $device")
            mOnProductListListener?.onDeviceStatusChanged()
        }
    }

    fun updateDeviceByHmDevice(hmDevice: HmDevice) {
        Logger.i(TAG, "updateDeviceByHmDevice: $hmDevice")
        val device = myDeviceMap[hmDevice.deviceMAC]
        device?.let {
            device.setMyDevice(hmDevice)
            Logger.i(TAG, "updateDeviceByHmDevice: $device")
            mOnProductListListener?.onDeviceStatusChanged()
        }
    }

    /**
     * Sets mid on the first connected device found and returns it, or null if no device is
     * connected.
     */
    fun debugForUpdateSelectDeviceMid(mid: Int): MyDevice? {
        for (entry in myDeviceMap) {
            val myDevice = entry.value
            if (myDevice.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
                myDevice.mid = mid
                return myDevice
            }
        }
        return null
    }

    /**
     * Only devices in DEVICE_HALF_CONNECTED are collected; fully connected devices are excluded.
     */
    fun getBtConnectedDevice(): List<MyDevice> {
        var myDeviceList = mutableListOf<MyDevice>()
        for (entry in myDeviceMap) {
            val myDevice = entry.value
            if (myDevice.connectStatus == ConnectStatus.DEVICE_HALF_CONNECTED) {
                myDeviceList.add(myDevice);
            }
        }
        return myDeviceList
    }

    /**
     * The callback carries no data, so listeners must query the manager again for the new
     * statuses.
     */
    interface OnProductListListener {
        fun onDeviceStatusChanged()
    }
}
