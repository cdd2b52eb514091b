/*
 * Serves device status requests by forwarding some of them to the CommandManager singleton, and
 * fans device events out to global listeners. The get and set methods return nothing; data reaches
 * callers through the DeviceListener callbacks, which AvnDevice objects deliver to this control
 * and which it relays to each listener in mDeviceListeners. Registering a global listener is what
 * attaches this control to the devices, and it attaches only to devices AvnDeviceMgr holds at that
 * moment, so a device added later is reached after the next registration. The forwarding methods
 * do not pass on the listener given to each request.
 */
package com.obmevik.imp.control

import com.obmevik.imp.device.AvnDevice
import com.obmevik.imp.mgr.AvnDeviceMgr
import com.obmevik.imp.mgr.CommandManager
import com.quavorio.log.Logger
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.DeviceStatusControl
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.message.StandbyMode
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.utils.StatusCode
import java.util.concurrent.CopyOnWriteArraySet

class AvnDeviceStatusControl : DeviceStatusControl, DeviceListener {

    companion object {
        val TAG = AvnDeviceStatusControl::class.simpleName
    }

    /**
     * Sends the getFwInfo command, which is a different command from the one getFirmwareVer sends.
     */
    override fun getDeviceInfo(listener: DeviceListener?) {
        CommandManager.get().getFwInfo()
    }

    override fun switchDongleSource(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setDeviceName(device: HmDevice, deviceName: String?, listener: DeviceListener?) {
    }

    override fun pairDongle(device: HmDevice, listener: DeviceListener?) {
    }

    override fun cleanDeviceAnalyticsInfo(device: HmDevice, listener: DeviceListener?) {
    }

    override fun requestDeviceAnalyticsInfo(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setSmartSwitchStatus(device: HmDevice, info: SmartSwitchInfo?, listener: DeviceListener?) {

    }

    override fun getSmartSwitchStatus(device: HmDevice, listener: DeviceListener?) {

    }

    override fun getGestureStatus(device: HmDevice, gestureId: Int, listener: DeviceListener?) {

    }

    override fun setGestureStatus(
        device: HmDevice,
        gestureInfoList: MutableList<GestureInfo>?,
        listener: DeviceListener?
    ) {

    }

    override fun resetGestureStatus(device: HmDevice, gesture: Int, listener: DeviceListener?) {

    }

    /**
     * Uses the device-less getFirmwareVersion command; neither device nor listener is passed on.
     */
    override fun getFirmwareVer(device: HmDevice, listener: DeviceListener?) {
        CommandManager.get().getFirmwareVersion()
    }

    override fun getFirmwareVer(device: HmDevice, firmwareTypes: MutableList<FirmwareType>, listener: DeviceListener?) {
    }

    override fun shutDownDevice(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setVoicePromptsStatus(
        device: HmDevice,
        multiLangVoicePrompt: MultiLangVoicePrompt,
        listener: DeviceListener?
    ) {
    }

    override fun getVoicePromptsStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getANCSubMode(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setANCSubMode(device: HmDevice, ancSubModes: Int, saveOrNot: Boolean, listener: DeviceListener?) {
    }

    override fun getSealingStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setAdvanceAnc(
        device: HmDevice,
        advanceAncSettings: AdvanceAncSettings?,
        listener: DeviceListener?
    ) {
    }

    override fun getAdvanceAnc(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setAutoPlayPauseStatus(device: HmDevice, enableOrNot: Boolean, listener: DeviceListener?) {
    }

    override fun getAutoPlayPauseStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun send(device: HmDevice, message: BaseMessage, listener: DeviceListener?) {
    }

    override fun setMultiAIStatus(device: HmDevice, ai: Int, listener: DeviceListener?) {
    }

    override fun getMultiAIStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setFactoryReset(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getInEarStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getAutoStandbyMode(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setAutoStandbyMode(device: HmDevice, autoStandby: Int, listener: DeviceListener?) {
    }

    override fun setAutoStandbyModeList(
        device: HmDevice,
        standbyModeList: MutableList<StandbyMode>,
        listener: DeviceListener?
    ) {
    }

    override fun getAutoStandbyModeList(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setFindMyBuds(device: HmDevice, myBudsInfo: MyBudsInfo?, listener: DeviceListener?) {
    }

    override fun getFindMyBuds(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getHotWordStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setHotWordStatus(device: HmDevice, hotWordList: MutableList<HotWord>, listener: DeviceListener?) {
    }

    override fun getCaseVersion(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getTwsConnectStatus(device: HmDevice, listener: DeviceListener?) {
    }

    /**
     * Collapses the ANC filter to an on/off smart-button value: filter 2 gives 1, and any other
     * filter, such as 0 or 1, gives 0. The device argument and saveOrNot are not passed to
     * CommandManager.
     */
    override fun setAncSetting(device: HmDevice, anc: AncSettings, saveOrNot: Boolean, listener: DeviceListener?) {
        val smartButton = if (anc.filter == 2) 1 else 0
        CommandManager.get().setSmartButton(smartButton)
    }

    /**
     * Reads the smart-button value, the same setting setAncSetting writes from whether the filter
     * is 2.
     */
    override fun getAncSetting(device: HmDevice, listener: DeviceListener?) {
        CommandManager.get().getSmartButton()
    }

    override fun getAutoPowerOffStatus(device: HmDevice, listener: DeviceListener?) {
        CommandManager.get().getAutoOffEnable()
    }

    /**
     * Any nonzero value enables auto-off, so 1 and -1 both send true and only 0 sends false.
     */
    override fun setAutoPowerOffStatus(device: HmDevice, autoPowerOff: Int, listener: DeviceListener?) {
        CommandManager.get().setAutoOffEnable(autoPowerOff != 0)
    }

    override fun getCallStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun earCanalTesting(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getStandAloneMicStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun setVoiceAwareStatus(
        device: HmDevice,
        voiceAwareInfo: VoiceAwareInfo,
        listener: DeviceListener?
    ) {
    }

    override fun getSeriesNumber(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getVoiceAwareStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun environmentNoiseChecking(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getAudioChannel(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getBatteryInfo(device: HmDevice, listener: DeviceListener?) {
        // The command is issued with no device argument and this method returns at once; any level
        // the device reports arrives through onRead or onChanged.
        CommandManager.get().getBatteryLevel()
    }

    override fun getRunningOTAInfo(device: HmDevice, listener: DeviceListener?) {
    }

    override fun syncCrcWithDevice(device: HmDevice, crc: String?, listener: DeviceListener?) {
    }

    override fun getA2DPConnectionStatus(device: HmDevice, listener: DeviceListener?) {
    }

    /**
     * A copy-on-write set: adding a listener already present changes nothing, and iteration in
     * onRead and onChanged walks a snapshot in insertion order, so listeners may register or
     * unregister during a callback.
     */
    private val mDeviceListeners = CopyOnWriteArraySet<DeviceListener>()
    /**
     * Each registration subscribes this control to every device in AvnDeviceMgr again, even when
     * the listener was already present; each map value is cast to AvnDevice, and any other type
     * throws ClassCastException.
     */
    override fun registerGlobalListener(listener: DeviceListener) {
        mDeviceListeners.add(listener)
        AvnDeviceMgr.allAvnDevices.forEach {
            (it.value as AvnDevice).registerDeviceListener(this)
        }
    }

    override fun unregisterGlobalListener(listener: DeviceListener) {
        Logger.d(TAG, "unregisterGlobalListener $listener")
        mDeviceListeners.remove(listener)
        // Detaches this control from every current device once no listener remains in
        // mDeviceListeners. While any listener remains, the devices stay attached.
        if (mDeviceListeners.isEmpty()) AvnDeviceMgr.allAvnDevices.forEach {
            (it.value as AvnDevice).unregisterDeviceListener(this)
        }
    }

    /**
     * Relays a device reply to every global listener; with none registered, the event is dropped.
     */
    override fun onRead(device: HmDevice?, code: StatusCode?, msg: BaseMessage?) {
        mDeviceListeners.forEach {
            it.onRead(device, code, msg)
        }
    }

    /**
     * Same fan-out as onRead, for change notifications; here the device parameter is non-null.
     */
    override fun onChanged(device: HmDevice, code: StatusCode?, msg: BaseMessage?) {
        mDeviceListeners.forEach {
            it.onChanged(device, code, msg)
        }
    }
}
