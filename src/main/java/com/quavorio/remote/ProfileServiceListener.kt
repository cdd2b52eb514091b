/*
 * Gathers the Bluetooth audio devices that are connected over A2DP and, on Android 13 (TIRAMISU)
 * and above, over LE Audio, and reports them to bound clients in one A2DP_ON_FOUND message. Each
 * profile proxy callback appends HmDevice entries to binder.list and records that profile in
 * binder.flagMap. On Android 13 and above, the list is sent only once both the A2DP and LE_AUDIO
 * flags are true, and the flags are then cleared. Below Android 13, every A2DP callback sends
 * straight away. After sending, the list is emptied, and each proxy is closed when its callback
 * ends.
 */
package com.quavorio.remote

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothLeAudio
import android.bluetooth.BluetoothProfile
import android.os.Build
import com.google.gson.Gson
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID

/**
 * The binder's list, flagMap and isNotify fields persist across callbacks. Each proxy callback
 * therefore builds on whatever earlier callbacks have left in them.
 */
class ProfileServiceListener(val binder: RemoteBinder) : BluetoothProfile.ServiceListener {


    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        try {
            if (profile == BluetoothProfile.A2DP) {
                Logger.d(RemoteService.TAG, "onServiceConnected profile == BluetoothProfile.A2DP $this")
                val devices = proxy.getConnectedDevices()
                Logger.d(RemoteService.TAG, "onServiceConnected A2DP deviceSize: " + devices.size)
                if (devices.size > 0) {
                    for (i in devices.indices) {
                        // Each connected A2DP device is stored with its classic address as both
                        // deviceMAC and bleAddress, and marked for SPP.
                        val device1 = HmDevice()
                        device1.deviceName = devices[i].name
                        device1.deviceMAC = devices[i].address
                        device1.bleAddress = devices[i].address
                        device1.preferredProtocol = DeviceProtocol.PROTOCOL_SPP
                        binder.list.add(device1)
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    // On Android 13 and above, a second A2DP callback that arrives while the A2DP
                    // flag is still set marks LE_AUDIO instead. Two A2DP callbacks therefore also
                    // meet the condition for sending.
                    if (binder.flagMap.get(BluetoothProfile.A2DP) == true) {
                        binder.flagMap.put(BluetoothProfile.LE_AUDIO, true)
                    } else {
                        binder.flagMap.put(BluetoothProfile.A2DP, true)
                    }
                }else{
                    binder.flagMap.put(BluetoothProfile.A2DP, true)
                }

            } else if (profile == BluetoothProfile.LE_AUDIO) {
                Logger.d(RemoteService.TAG, "onServiceConnected profile == BluetoothProfile.LE_AUDIO")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    val leAudio = proxy as BluetoothLeAudio
                    val devices = leAudio.getConnectedDevices()
                    Logger.d(
                        RemoteService.TAG,
                        "onServiceConnected LE_AUDIO deviceSize: " + devices.size
                    )
                    val seenGroups = HashSet<Int>()
                    for (i in devices.indices) {
                        val device = devices.get(i)
                        Logger.d(
                            RemoteService.TAG, "onServiceConnected LE_AUDIO name: " + device.name
                                    + ", address: " + device.address
                        )
                        // Each group's lead is added once, for the first connected member of the
                        // group.
                        val groupId = leAudio.getGroupId(device)
                        if (!seenGroups.add(groupId)) continue
                        Logger.d(
                            RemoteService.TAG, "onServiceConnected LE_AUDIO groupId : $groupId"
                        )
                        // If the group has no connected lead, nothing is added for that group. Its
                        // later members are still skipped, because the group ID is already in
                        // seenGroups.
                        val leadDevice = leAudio.getConnectedGroupLeadDevice(groupId)
                        if (leadDevice != null) {
                            val device1 = HmDevice()
                            device1.deviceName = leadDevice.name
                            device1.deviceMAC = leadDevice.address
                            device1.bleAddress = leadDevice.address
                            device1.preferredProtocol =
                                DeviceProtocol.PROTOCOL_LEA
                            binder.list.add(device1)
                        }
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    binder.flagMap.put(BluetoothProfile.LE_AUDIO, true)
                }
            }
            // Example: an A2DP callback leaves flagMap as {A2DP=true}, so nothing is sent. A
            // following LE_AUDIO callback adds LE_AUDIO=true, which sends the combined list and
            // clears the flags for the next round.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Logger.i(RemoteService.TAG, "[RemoteService] TIRAMISU")
                if (binder.flagMap.get(BluetoothProfile.A2DP) == true
                    && binder.flagMap.get(BluetoothProfile.LE_AUDIO) == true
                ) {
                    binder.isNotify = true
                    binder.flagMap.clear()
                }
            }else{
                Logger.i(RemoteService.TAG, "[RemoteService] LE_AUDIO TIRAMISU false, isNotify true")
                binder.isNotify = true
            }
            if (binder.isNotify) {
                val baseMessage = BaseMessage()
                baseMessage.messageId = MessageID.A2DP_ON_FOUND
                val gson = Gson()
                // deviceInfo is the JSON of an empty HmDevice, because the message carries the
                // whole device list instead of a single device.
                var deviceInfo= gson.toJson(HmDevice())
                baseMessage.msgContent = binder.list
                val messageInfo: String = gson.toJson(baseMessage)
                Logger.i(RemoteService.TAG, "[RemoteService] callback2Client: $messageInfo")
                binder.callback2Client(deviceInfo.toString(), messageInfo)
                // The list is cleared only after it has been sent. This keeps one round's devices
                // out of the next message.
                binder.list.clear()
                binder!!.isNotify = false
            }
        } catch (e: Exception) {
            // Any exception is only logged. Devices and flags that were already recorded stay in
            // place for the next callback.
            Logger.e(RemoteService.TAG, "[RemoteService] onServiceConnected error : " + e.message)
        } finally {
            // The proxy is read once and closed, also when anything above throws.
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy)
        }
    }


    /**
     * Disconnecting does nothing here, so binder.list and flagMap keep their current contents.
     */
    override fun onServiceDisconnected(profile: Int) {

    }
}
