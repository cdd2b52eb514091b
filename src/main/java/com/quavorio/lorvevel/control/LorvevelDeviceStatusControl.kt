/*
 * Passes SDK status requests and settings for a connected device on to the matching
 * LorvevelDevice, and hands that device's callbacks back out to every registered global listener.
 * Each request method finds its device with getLorvevelDevice, which looks up device.deviceMAC in
 * the map from LorvevelDeviceMgr.getAllAvnDevices(). If the MAC is found, the method forwards the
 * call; otherwise it does nothing. The per-call listener argument is never read, so results reach
 * callers only through the set in mDeviceListeners. registerGlobalListener attaches this object to
 * every device then in the map. onRead and onChanged then copy each callback to every listener in
 * the set, and unregisterGlobalListener detaches this object once the set is empty.
 */
package com.quavorio.lorvevel.control

import com.quavorio.lorvevel.device.LorvevelDevice
import com.quavorio.log.Logger
import com.quavorio.mgr.LorvevelDeviceMgr
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.DeviceStatusControl
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BluetoothDeviceInfo
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.message.DeviceInfoFeature
import com.quavorio.sdk.message.GameChatBalanceInfo
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.LedBrightnessInfo
import com.quavorio.sdk.message.LightFrameInfo
import com.quavorio.sdk.message.MicSettingsInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.message.SilentNowInfo
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.message.SoundEffectInfo
import com.quavorio.sdk.message.Spatial3DInfo
import com.quavorio.sdk.message.SpeakToChatInfo
import com.quavorio.sdk.message.StandAloneMicInfo
import com.quavorio.sdk.message.StandbyMode
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.utils.StatusCode
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Bridges the SDK status API to Lorvevel devices. Commands go to the device looked up by MAC. Device
 * callbacks come back through this object, which then passes them to every global listener.
 */
class LorvevelDeviceStatusControl : DeviceStatusControl, DeviceListener {
    companion object {
        /**
         * Tag for every Logger call in this class; simpleName is nullable, hence the String? type.
         */
        val TAG: String? = LorvevelDeviceStatusControl::class.simpleName
    }

    /**
     * Global listeners that receive every device callback relayed by onRead and onChanged. A
     * copy-on-write set ignores duplicate adds, and its iterators work on a snapshot, so register
     * or unregister calls made during a dispatch loop cannot disturb it.
     */
    private val mDeviceListeners = CopyOnWriteArraySet<DeviceListener>()

    override fun getDeviceInfo(listener: DeviceListener?) {
    }

    /**
     * Like every forwarding method below, it returns without error or callback when the device's
     * MAC is not in the manager's map, because of the safe call on the lookup result.
     */
    override fun getDeviceInfo(
        device: HmDevice,
        list: List<DeviceInfoFeature>,
        listener: DeviceListener?
    ) {
        // The device call takes no arguments, so the features list passed in does not reach the
        // device through this path.
        getLorvevelDevice(device)?.getDeviceInfo()
    }

    override fun setDeviceName(device: HmDevice, deviceName: String?, listener: DeviceListener?) {
    }

    override fun getFirmwareVer(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getFirmwareVer(
        device: HmDevice,
        firmwareTypes: List<FirmwareType>,
        listener: DeviceListener?

    ) {
        // Unlike getDeviceInfo, the requested firmware types are passed through, so the device can
        // limit its answer to them.
        getLorvevelDevice(device)?.getFirmwareVer(firmwareTypes)
    }

    override fun getAncSetting(device: HmDevice, listener: DeviceListener?) {
        // Only asks the device for its current ANC state; any reply comes back as a device
        // callback rather than through the listener argument.
        getLorvevelDevice(device)?.getAncSetting()
    }

    override fun setAncSetting(
        device: HmDevice,
        anc: AncSettings,
        saveOrNot: Boolean,
        listener: DeviceListener?
    ) {
        // The device method takes an integer flag rather than a Boolean: saveOrNot = true sends 1
        // and false sends 0.
        val saveSettings = if (saveOrNot) 1 else 0
        getLorvevelDevice(device)?.setAncSetting(anc, saveSettings)
    }

    override fun getANCSubMode(device: HmDevice, listener: DeviceListener?) {

    }

    override fun setANCSubMode(
        device: HmDevice,
        ancSubModes: Int,
        saveOrNot: Boolean,
        listener: DeviceListener?
    ) {

    }

    override fun getAdvanceAnc(device: HmDevice, listener: DeviceListener?) {
        // The SDK name getAdvanceAnc maps onto the device method getAdvancedAnc.
        getLorvevelDevice(device)?.getAdvancedAnc()
    }

    override fun setAdvanceAnc(
        device: HmDevice,
        advanceAncSettings: AdvanceAncSettings,
        listener: DeviceListener?
    ) {
        // The whole AdvanceAncSettings object is handed over unchanged; no field is checked or
        // converted here.
        getLorvevelDevice(device)?.setAdvanceAnc(advanceAncSettings)
    }

    override fun environmentNoiseChecking(device: HmDevice, listener: DeviceListener?) {
        // Starts a measurement on the device; this method neither waits for the measurement to
        // finish nor reports its result.
        getLorvevelDevice(device)?.environmentNoiseChecking()
    }

    override fun earCanalTesting(device: HmDevice, listener: DeviceListener?) {
        // As with the noise check, only the trigger is sent here.
        getLorvevelDevice(device)?.earCanalTesting()
    }

    override fun getVoiceAwareStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getVoiceAware()
    }

    override fun setVoiceAwareStatus(
        device: HmDevice,
        voiceAwareInfo: VoiceAwareInfo,
        listener: DeviceListener?
    ) {
        // The VoiceAwareInfo object is forwarded as given.
        getLorvevelDevice(device)?.setVoiceAware(voiceAwareInfo)
    }

    override fun getAutoPlayPauseStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getAutoPlayPauseStatus()
    }

    override fun setAutoPlayPauseStatus(
        device: HmDevice,
        enableOrNot: Boolean,
        listener: DeviceListener?
    ) {
        // Same Boolean-to-integer mapping as setAncSetting: enabled becomes 1, disabled becomes 0.
        getLorvevelDevice(device)?.setAutoPlayPauseStatus(if (enableOrNot) 1 else 0)
    }

    override fun startManualAncCompensation(device: HmDevice, listener: DeviceListener?) {
        // Only starts the compensation; nothing here tracks its progress.
        getLorvevelDevice(device)?.startManualAncCompensation()
    }

    override fun getAutoPowerOffStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getAutoPowerOffStatus()

    }

    override fun setAutoPowerOffStatus(
        device: HmDevice,
        autoPowerOff: AutoOffInfo,
        listener: DeviceListener?
    ) {
        // AutoOffInfo is passed through without checks.
        getLorvevelDevice(device)?.setAutoPowerOffStatus(autoPowerOff)
    }

    override fun getMultiAIStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getMultiAIStatus()
    }

    override fun setMultiAIStatus(device: HmDevice, ai: Int, listener: DeviceListener?) {
        // The ai value is passed through as a raw integer; no range is checked here.
        getLorvevelDevice(device)?.setMultiAIStatus(ai)
    }

    override fun getA2DPConnectionStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getA2DPConnectionStatus()
    }

    override fun pairDongle(device: HmDevice, listener: DeviceListener?) {
        // Dongle pairing is started on the device looked up by the headset's MAC; no dongle
        // identifier is involved.
        getLorvevelDevice(device)?.pairDongle()
    }

    override fun switchDongleSource(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.switchDongleSource()
    }

    override fun getFindMyBuds(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getFindMyBuds()
    }

    override fun setFindMyBuds(device: HmDevice, myBudsInfo: MyBudsInfo, listener: DeviceListener?) {
        getLorvevelDevice(device)?.setFindMyBuds(myBudsInfo)
    }

    override fun getGestureStatus(device: HmDevice, gestureId: Int, listener: DeviceListener?) {
        // gestureId picks which gesture's status to read and is forwarded as given.
        getLorvevelDevice(device)?.getGestureStatus(gestureId)
    }

    override fun resetGestureStatus(device: HmDevice, gesture: Int, listener: DeviceListener?) {
        // The gesture number is forwarded as given, so only that gesture's status is asked to
        // reset.
        getLorvevelDevice(device)?.resetGestureStatus(gesture)
    }

    override fun setGestureStatus(device: HmDevice, gestureInfoList: MutableList<GestureInfo>, listener: DeviceListener?) {
        // The caller's gesture list is handed to the device method as it is.
        getLorvevelDevice(device)?.setGestureStatus(gestureInfoList)
    }

    override fun getRunningOTAInfo(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getRunningOTAInfo()
    }

    override fun getTwsConnectStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getTwsConnectStatus()
    }

    override fun syncCrcWithDevice(device: HmDevice, crc: String, listener: DeviceListener?) {
        // The crc string is forwarded as given; nothing here compares or validates it.
        getLorvevelDevice(device)?.syncCrcWithDevice(crc)
    }

    override fun send(device: HmDevice, message: BaseMessage, listener: DeviceListener?) {
    }

    override fun getSealingStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getSealingStatus()
    }

    override fun getInEarStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getInEarStatus()
    }

    override fun getCallStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getCallStatus()
    }

    override fun getSmartSwitchStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getSmartSwitchStatus()
    }

    override fun setSpeakToChatStatus(
        device: HmDevice,
        info: SpeakToChatInfo,
        listener: DeviceListener?
    ) {
        // SpeakToChatInfo is forwarded without checks.
        getLorvevelDevice(device)?.setSpeakToChatStatus(info)
    }

    override fun getSpeakToChatStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getSpeakToChatStatus()
    }

    override fun setSmartSwitchStatus(
        device: HmDevice,
        info: SmartSwitchInfo,
        listener: DeviceListener?
    ) {
        // SmartSwitchInfo is forwarded without checks.
        getLorvevelDevice(device)?.setSmartSwitchStatus(info)
    }

    override fun getBatteryInfo(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getBatteryInfo()
    }

    override fun getAudioChannel(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getAudioChannel()
    }

    override fun getLRBalanceStatus(device: HmDevice, listener: DeviceListener?) {

        getLorvevelDevice(device)?.getLRBalanceStatus()
    }

    override fun setLRBalanceStatus(
        device: HmDevice,
        lrBalanceInfo: LRBalanceInfo,
        listener: DeviceListener?
    ) {
        // LRBalanceInfo is forwarded without checks, so any range limits on the balance are
        // outside this class.
        getLorvevelDevice(device)?.setLRBalanceStatus(lrBalanceInfo)
    }

    override fun getCaseVersion(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getCaseVersion()
    }

    override fun getSeriesNumber(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getSeriesNumber()

    }

    override fun setFactoryReset(device: HmDevice, listener: DeviceListener?) {
        // Sent straight away if the device is found; there is no confirmation step at this layer.
        getLorvevelDevice(device)?.setFactoryReset()
    }

    override fun getVoicePromptsStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getVoicePromptStatus()
    }

    override fun setVoicePromptsStatus(
        device: HmDevice,
        multiLangVoicePrompt: MultiLangVoicePrompt,
        listener: DeviceListener?
    ) {
        // The SDK method name says VoicePrompts, but the device method is setVoicePromptStatus, in
        // the singular.
        getLorvevelDevice(device)?.setVoicePromptStatus(multiLangVoicePrompt)
    }

    override fun shutDownDevice(device: HmDevice, listener: DeviceListener?) {
        // The SDK name shutDownDevice maps onto LorvevelDevice.shutDown.
        getLorvevelDevice(device)?.shutDown()
    }

    override fun getHotWordStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getHotWordStatus()
    }

    override fun setHotWordStatus(
        device: HmDevice,
        hotWordList: List<HotWord>,
        listener: DeviceListener?
    ) {
        // The whole hot-word list is forwarded in one call.
        getLorvevelDevice(device)?.setHotWordStatus(hotWordList)
    }

    override fun getAutoStandbyMode(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getAutoStandbyMode()
    }

    override fun setAutoStandbyMode(device: HmDevice, autoStandby: Int, listener: DeviceListener?) {
        // The standby value is a raw integer, forwarded unchecked.
        getLorvevelDevice(device)?.setAutoStandbyMode(autoStandby)
    }

    override fun getAutoStandbyModeList(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getAutoStandbyModeList()
    }

    override fun setAutoStandbyModeList(device: HmDevice, standbyModeList: List<StandbyMode>, listener: DeviceListener?) {
        // The whole list of standby modes is forwarded in one call, next to the single-value
        // setter above.
        getLorvevelDevice(device)?.setAutoStandbyModeList(standbyModeList)
    }

    override fun requestDeviceAnalyticsInfo(device: HmDevice, listener: DeviceListener?) {
        // Sends nothing to the device. It only logs an error that points callers to
        // requestDeviceAnalyticsInfo2, which is the variant that forwards the request.
        Logger.e(TAG, "requestDeviceAnalyticsInfo error: API changed, please use requestDeviceAnalyticsInfo2!")
    }

    override fun cleanDeviceAnalyticsInfo(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.cleanDeviceAnalyticsInfo()
    }

    override fun getStandAloneMicStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getStandAloneMicStatus()
    }

    override fun requestDeviceAnalyticsInfo2(device: HmDevice, listener: DeviceListener?){
        // The analytics request that reaches the device; the older requestDeviceAnalyticsInfo only
        // logs.
        getLorvevelDevice(device)?.requestDeviceAnalyticsInfo2()
    }

    override fun setStandAloneMicStatus(
        device: HmDevice,
        standAloneMicInfo: StandAloneMicInfo,
        listener: DeviceListener?
    ) {
        getLorvevelDevice(device)?.setStandAloneMicStatus(standAloneMicInfo)
    }

    override fun get3DSpatialStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.get3DSpatialStatus()
    }

    override fun set3DSpatialStatus(
        device: HmDevice,
        info: Spatial3DInfo,
        listener: DeviceListener?
    ) {
        // Spatial3DInfo is forwarded without checks.
        getLorvevelDevice(device)?.set3DSpatialStatus(info)
    }

    override fun getSafeSoundStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getSafeSoundStatus()
    }

    override fun setSafeSoundStatus(
        device: HmDevice,
        safeSoundFeatureInfo: SafeSoundFeatureInfo,
        listener: DeviceListener?
    ) {
        // SafeSoundFeatureInfo is forwarded without checks.
        getLorvevelDevice(device)?.setSafeSoundStatus(safeSoundFeatureInfo)
    }

    override fun setLightFrameInfo(
        device: HmDevice,
        lightFrameInfo: LightFrameInfo,
        listener: DeviceListener?
    ) {
        // LightFrameInfo is forwarded without checks.
        getLorvevelDevice(device)?.setLightFrameInfo(lightFrameInfo)
    }

    override fun getLightFrameInfo(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getLightFrameInfo()
    }

    override fun setLedBrightness(
        device: HmDevice,
        ledBrightnessInfo: LedBrightnessInfo,
        listener: DeviceListener?
    ) {
        // LedBrightnessInfo is forwarded without checks; any brightness range is enforced
        // elsewhere, if at all.
        getLorvevelDevice(device)?.setLedBrightness(ledBrightnessInfo)
    }

    override fun getLedBrightness(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getLedBrightness()
    }

    override fun setGameChatBalanceInfo(
        device: HmDevice,
        gameChatBalanceInfo: GameChatBalanceInfo,
        listener: DeviceListener?
    ) {
        // GameChatBalanceInfo is forwarded without checks.
        getLorvevelDevice(device)?.setGameChatBalanceInfo(gameChatBalanceInfo)
    }

    override fun getGameChatBalanceInfo(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getGameChatBalanceInfo()
    }

    override fun setMicSettingsInfo(
        device: HmDevice,
        micSettingsInfo: MicSettingsInfo,
        listener: DeviceListener?
    ) {
        // MicSettingsInfo is forwarded without checks.
        getLorvevelDevice(device)?.setMicSettingsInfo(micSettingsInfo)
    }

    override fun getSoundEffectStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getSoundEffectStatus()
    }

    override fun setSoundEffectStatus(
        device: HmDevice,
        soundEffectInfo: SoundEffectInfo,
        listener: DeviceListener?
    ) {
        // SoundEffectInfo is forwarded without checks.
        getLorvevelDevice(device)?.setSoundEffectStatus(soundEffectInfo)
    }

    override fun getMicSettingsInfo(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getMicSettingsInfo()
    }

    override fun getAudioLimiterStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getAudioLimiterStatus()
    }

    override fun setAudioLimiterStatus(
        device: HmDevice,
        audioLimiterFeatureInfo: AudioLimiterFeatureInfo,
        listener: DeviceListener?
    ) {
        // AudioLimiterFeatureInfo is forwarded without checks.
        getLorvevelDevice(device)?.setAudioLimiterStatus(audioLimiterFeatureInfo)
    }

    override fun getChatOptimizerStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getChatOptimizerStatus()
    }

    override fun setChatOptimizerStatus(
        device: HmDevice,
        chatOptimizerInfo: ChatOptimizerInfo,
        listener: DeviceListener?
    ) {
        // ChatOptimizerInfo is forwarded without checks.
        getLorvevelDevice(device)?.setChatOptimizerStatus(chatOptimizerInfo)
    }

    override fun getAudioSourceStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getAudioSourceStatus()
    }

    override fun setActiveAudioSourceType(
        device: HmDevice,
        audioSourceType: AudioSourceType,
        listener: DeviceListener?
    ) {
        // The chosen AudioSourceType enum value is forwarded as is.
        getLorvevelDevice(device)?.setActiveAudioSourceType(audioSourceType)
    }

    override fun setPairedBluetoothDeviceInfoList(
        device: HmDevice,
        bluetoothDeviceInfoList: List<BluetoothDeviceInfo>,
        listener: DeviceListener?
    ) {
        // The full list of paired Bluetooth devices is sent in one call.
        getLorvevelDevice(device)?.setPairedBluetoothDeviceInfoList(bluetoothDeviceInfoList)
    }

    override fun connectBtDevice(device: HmDevice, macAddress: String, listener: DeviceListener?) {
        // Two MACs are involved here. device.deviceMAC picks the LorvevelDevice through the
        // lookup, while macAddress names the Bluetooth device to connect to, and only macAddress
        // is forwarded.
        getLorvevelDevice(device)?.connectBtDevice(macAddress)
    }

    override fun deleteBtDevice(device: HmDevice, macAddress: String, listener: DeviceListener?) {
        // As in connectBtDevice, macAddress is the Bluetooth device to delete and is separate from
        // the MAC used for the lookup.
        getLorvevelDevice(device)?.deleteBtDevice(macAddress)
    }

    override fun getAudioSettingStatus(
        device: HmDevice,
        audioSourceType: AudioSourceType,
        listener: DeviceListener?
    ) {
        // audioSourceType picks which source's audio settings are read.
        getLorvevelDevice(device)?.getAudioSettingStatus(audioSourceType)
    }

    override fun setAudioSettingStatus(
        device: HmDevice,
        audioSourceType: AudioSourceType?,
        audioInfo: AudioInfo,
        listener: DeviceListener?
    ) {
        // audioSourceType is nullable here, unlike in the getter, and a null value is forwarded
        // unchanged.
        getLorvevelDevice(device)?.setAudioSettingStatus(audioSourceType, audioInfo)
    }

    override fun getSilentNowStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getSilentNowStatus()
    }

    override fun setSilentNowStatus(
        device: HmDevice,
        silentNowInfo: SilentNowInfo,
        listener: DeviceListener?
    ) {
        getLorvevelDevice(device)?.setSilentNowStatus(silentNowInfo)
    }

    override fun pairBt(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.pairBt()
    }

    override fun cancelReceiveLeAudio(device: HmDevice, macAddress: String, listener: DeviceListener?) {
        // macAddress names the LE Audio peer and is separate from the MAC of the device looked up.
        getLorvevelDevice(device)?.cancelReceiveLeAudio(macAddress)
    }

    override fun getHiResAudioType(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getHiResAudioType()
    }

    override fun setHiResAudioType(device: HmDevice, resAudioType: Int, listener: DeviceListener?) {
        // The integer resAudioType is forwarded unchecked.
        getLorvevelDevice(device)?.setHiResAudioType(resAudioType)
    }

    // Looks up the Lorvevel device by MAC; null when it is not (or no longer) known
    private fun getLorvevelDevice(device: HmDevice) : LorvevelDevice?
    {
        // A missing key yields null.
        return LorvevelDeviceMgr.getAllAvnDevices().get(device.deviceMAC)
    }

    /**
     * Adds the listener to the set, then attaches this object, not the caller's listener, to every
     * device now in the manager's map. Devices added to the map later are not attached by this
     * method. Calling it again re-registers this object on each device, so any duplicate handling
     * there belongs to LorvevelDevice.
     */
    override fun registerGlobalListener(listener: DeviceListener
    ) {


        Logger.d(TAG,"registerGlobalListener ${listener}")
        // The listener goes into the set before the devices are attached, so any callback
        // delivered once a device is attached already finds it there.
        mDeviceListeners.add(listener)
        // The map is read once per call; only the devices in it at this moment are attached.
        val allAvnDevices =  LorvevelDeviceMgr.getAllAvnDevices()
        Logger.d(TAG,"registerGlobalListener ${allAvnDevices}")
        for (m in allAvnDevices.entries) {
            val nowDevice = m.value
            Logger.d(TAG,"registerGlobalListener ${nowDevice}")
            // Passing this makes every device report to onRead and onChanged, which then fan out
            // to all global listeners.
            nowDevice.registerDeviceListener(this)
        }
    }

    /**
     * Detaches this object from every device currently in the map once no other listener remains
     * in the set.
     */
    override fun unregisterGlobalListener(listener: DeviceListener
    ) {
        // Removing a listener that is not in the set changes nothing, but the emptiness check
        // below still runs.
        Logger.d(TAG,"unregisterGlobalListener ${listener}")
        mDeviceListeners.remove(listener)
        // Devices stay attached while any listener remains. With A and B registered, removing A
        // returns here; removing B then empties the set and detaches this object from all devices.
        if (mDeviceListeners.isNotEmpty()) return
        // Walks the map as it is now, so a device that has already left the map is not detached
        // here.
        for (m in LorvevelDeviceMgr.getAllAvnDevices().entries) {
            val nowDevice = m.value
            nowDevice.unregisterDeviceListener(this)

        }
    }


    /**
     * Relays a read result to every global listener in the set's order. The device may be null and
     * is passed on unchanged, together with the code and message.
     */
    override fun onRead(device: HmDevice?, code: StatusCode?, msg: BaseMessage?) {
        val iter = mDeviceListeners!!.iterator()
        while (iter.hasNext()) {
            // Each listener gets the same device, code and message objects; nothing is copied or
            // filtered.
            iter.next()!!.onRead(device, code, msg)
        }
    }

    /**
     * Same fan-out as onRead, but for change notifications; here the device parameter is non-null.
     */
    override fun onChanged(device: HmDevice, code: StatusCode?, msg: BaseMessage?) {
        val iter = mDeviceListeners!!.iterator()
        while (iter.hasNext()) {
            iter.next()!!.onChanged(device, code, msg)
        }
    }
}
