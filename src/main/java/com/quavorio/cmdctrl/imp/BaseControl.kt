/*
 * Defines the per-device command contract of the control layer and keeps the listener set through
 * which device messages are passed on. Nearly every command has a default body that only writes a
 * log line, so an implementing class overrides the features its hardware supports and inherits
 * log-only defaults for the rest. Only three members have no default: the listeners property and
 * the two connection-state checks, which every implementer must supply. Callers register a
 * ControlListener and then issue commands that mostly name the target HmDevice first. The only
 * reply path the interface itself defines is notifyOnReceived, which hands each message to every
 * registered listener.
 */
package com.quavorio.cmdctrl.imp

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import com.quavorio.cmdctrl.cst.ConnectType
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.cmdctrl.mode.DevInfo
import com.quavorio.log.Logger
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
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.GameChatBalanceInfo
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.LedBrightnessInfo
import com.quavorio.sdk.message.LightFrameInfo
import com.quavorio.sdk.message.MicSettingsInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.PSAPInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.message.PersoniFiVolumeRequest
import com.quavorio.sdk.message.PreserveSettingsFeatureInfo
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.message.SilentNowInfo
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.message.SoundEffectInfo
import com.quavorio.sdk.message.Spatial3DInfo
import com.quavorio.sdk.message.SpeakToChatInfo
import com.quavorio.sdk.message.StandAloneMicInfo
import com.quavorio.sdk.message.StandbyMode
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.RemoteOTAConfig
import java.util.LinkedHashSet

/**
 * A Kotlin interface property has no backing field, so the listener storage and any connection
 * state live in the implementing class, not here.
 */
interface BaseControl {

    /**
     * 初始化
     */
    fun init() {
        Logger.d(this@BaseControl.javaClass.simpleName, "init")
    }

    /**
     * 初始化 control
     * @param hmDevice 设备
     * @param classForName
     */
    fun init(hmDevice: HmDevice, classForName: String): BaseControl? {
        // The default logs the device name and MAC at debug level and then returns null, so a
        // caller must treat null as no control having been created for this device and
        // classForName.
        Logger.d(
            this@BaseControl.javaClass.simpleName,
            "init ${hmDevice.deviceName}  ${hmDevice.deviceMAC} $classForName"
        )
        return null

    }

    /**
     * 初始化 control 单例
     * @param devInfo
     */
    fun init(devInfo: DevInfo) {
        // The DevInfo is only logged through its toString; nothing is stored, so an implementer
        // that needs the info later must keep it itself.
        Logger.d(this@BaseControl.javaClass.simpleName, "init $devInfo")
    }

    fun initControl(){
        // By default initControl and init() differ only in their log text; neither touches the
        // listener set or any device state.
        Logger.d(this@BaseControl.javaClass.simpleName, "initControl")
    }

    /**
     * 获取log文件路径
     */
    fun getLogFilePath(): String {
        // The default logs at debug level and returns a fixed value rather than a real file path,
        // so callers that open the returned path need an override.
        Logger.d(this@BaseControl.javaClass.simpleName, "getLogFilePath")
        return ""
    }

    /**
     * Set Current Control
     * @param classForName
     */
    @Throws(RemoteException::class)
    fun setCurrentDevice(hmDevice: HmDevice, classForName: String) {
        // @Throws(RemoteException::class) puts RemoteException in the JVM throws clause, so Java
        // callers must catch it while Kotlin callers are not forced to; this default body never
        // throws. Only classForName is logged, not the device.
        Logger.d(this@BaseControl.javaClass.simpleName, "setCurrentDevice $classForName")
    }

    /**
     * Request Permission
     */
    @Throws(RemoteException::class)
    fun requestPermission() {
        // This lifecycle group (permission and scanning) logs at debug level, while the feature
        // commands further down log at error level with a not-implemented message, so a missing
        // override here does not show up in error-level log filters.
        Logger.d(this@BaseControl.javaClass.simpleName, "requestPermission")
    }

    /**
     * Start Scan
     */
    fun startScan() {
        // Classic scanning and the BLE pair below are separate calls; a caller that wants both
        // kinds of scan must start and stop each pair.
        Logger.d(this@BaseControl.javaClass.simpleName, "startScan")
    }

    /**
     * Stop Scan
     */
    fun stopScan() {
        Logger.d(this@BaseControl.javaClass.simpleName, "stopScan")
    }

    /**
     * Start Ble Scan
     */
    @Throws(RemoteException::class)
    fun startBleScan() {
        // Unlike startScan, the BLE variant declares RemoteException for Java callers.
        Logger.d(this@BaseControl.javaClass.simpleName, "startBleScan")
    }

    /**
     * Stop Ble Scan
     */
    @Throws(RemoteException::class)
    fun stopBleScan() {
        Logger.d(this@BaseControl.javaClass.simpleName, "stopBleScan")
    }


    /**
     * Nullable by contract: null means no set has been created yet. registerListener assigns a new
     * LinkedHashSet here on first use, so the implementer's setter must keep that assignment for
     * later reads of the getter to see it.
     */
    var listeners: MutableSet<ControlListener>?

    /**
     * 注册监听
     * @param listener 监听器
     */
    fun registerListener(listener: ControlListener) {
        // Lazy creation: the first registration replaces null with an insertion-ordered
        // LinkedHashSet, so listeners are later notified in the order they first registered.
        if (listeners == null) {
            listeners = LinkedHashSet()
        }
        // The second null check covers an implementer whose getter still returns null after the
        // assignment above; then nothing is added and nothing is logged. Duplicates are filtered
        // by equals and hashCode: registering A, B, then A again leaves the set as [A, B].
        if (listeners != null && !listeners!!.contains(listener)) {
            Logger.d(
                this@BaseControl.javaClass.simpleName,
                "registerListener: $listener"

            )
            // A listener already present was rejected by the check above, so this add only ever
            // inserts a new entry.
            listeners?.add(listener)
        }
    }

    /**
     * 取消注册监听
     * @param listener
     */
    fun unRegisterListener(listener: ControlListener) {
        // The log line is written even when the listener was never registered; removing from a
        // null set or removing an absent listener changes nothing.
        Logger.d(this@BaseControl.javaClass.simpleName, "unRegisterListener: $listener")
        listeners?.remove(listener)
    }

    /**
     * 通知监听
     * @param baseMessage
     */
    fun notifyOnReceived(hmDevice: HmDevice, baseMessage: BaseMessage) {
        // isNullOrEmpty treats a missing set and an empty set alike: the message is dropped after
        // an error-level log, so a reply arriving before any registerListener call reaches no one.
        if (listeners.isNullOrEmpty()) {
            Logger.e(
                this@BaseControl.javaClass.simpleName,
                "notifyOnReceived error: listeners isNullOrEmpty"
            )
            return
        }
        // Listeners run synchronously on the calling thread in set order, and an exception thrown
        // by one stops delivery to the ones after it. A listener that registers or unregisters
        // inside onReceived changes the set during this iteration, which a LinkedHashSet iterator
        // rejects with ConcurrentModificationException.
        listeners?.forEach {
            // The message is logged once per listener, so with three listeners the same line
            // appears three times.
            Logger.d(
                this@BaseControl.javaClass.simpleName,
                "notifyOnReceived: $baseMessage"
            )
            // Every listener receives the same HmDevice and message instance; if the message is
            // mutable, changes made by one listener are seen by the listeners after it.
            it.onReceived(hmDevice, baseMessage)
        }
    }

    /**
     * 获取所有 Dashboard 命令
     * @param hmDevice
     */
    fun getAllDashboardCommands(hmDevice: HmDevice) {
        // From here on each feature command follows the same default: an error-level
        // not-implemented log line and nothing sent to the device.
        Logger.e(this@BaseControl.javaClass.simpleName, "getAllDashboardCommands not implement")
    }

    /***************** BEG 统一入口 ***************/

    /**
     * 连接设备
     *  @param type 连接方式
     *  @param context 上下文
     *  @param mac 设备MAC
     *  @param deviceName 设备名字
     */
    fun connect(type: ConnectType, context: Context, mac: String, deviceName: String, pid: String) {
        // This overload takes raw identifiers (MAC, name, pid) plus a connection type for callers
        // that hold no HmDevice yet; the default reads none of them.
        Logger.e(this@BaseControl.javaClass.simpleName, "connect not implement")
    }

    /**
     * 连接设备
     * @param context
     * @param hmDevice
     */
    fun connect(context: Activity, hmDevice: HmDevice) {
        // Overload choice is by static type: an argument typed Activity selects this overload, one
        // typed Context selects the next, even when the object is an Activity at runtime.
        Logger.e(this@BaseControl.javaClass.simpleName, "connect Activity+hmDevice not implement")
    }

    /**
     * 连接设备
     * @param context
     * @param hmDevice
     */
    fun connect(context: Context, hmDevice: HmDevice) {
        // The log text names the parameter pair, so error logs show which of the three connect
        // overloads was reached.
        Logger.e(this@BaseControl.javaClass.simpleName, "connect Context+hmDevice not implement")
    }

    /**
     * 断开连接
     */
    fun disconnectAll(hmDevice: HmDevice) {
        // The default changes no state, so isConnected and isConnecting keep reporting whatever
        // the implementer tracks.
        Logger.e(this@BaseControl.javaClass.simpleName, "disconnectAll not implement")
    }

    /**
     * 判断是否连接上设备
     */
    fun isConnected(hmDevice: HmDevice) : Boolean

    /**
     * Together with isConnected and listeners, one of the three members without a default body;
     * every implementing class must provide it.
     */
    fun isConnecting(hmDevice: HmDevice) : Boolean

    /**
     * 上报App SYNC状态
     */
    @Throws(RemoteException::class)
    fun reportSyncAppStatus(hmDevice: HmDevice, crc: String) {
        // The crc argument is neither logged nor checked by the default.
        Logger.e(this@BaseControl.javaClass.simpleName, "reportSyncAppStatus not implement")
    }



    /**
     * 请求分析数据的全部信息
     */
    fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        // Reads the analytics data; reqCleanAnalyticsInfoData further down clears it. Neither
        // default contacts the device.
        Logger.e(this@BaseControl.javaClass.simpleName, "reqAnalyticsInfoData not implement")
    }

    /**
     * EQ补偿
     * @param designEqPayload EQ模式
     * @param customEQPayload 自定义EQ
     */
    fun getCalibration(
        hmDevice: HmDevice, designEqPayload: EQPayload, customEQPayload: EQPayload
    ): Float {
        // The default logs and returns 0.0f, the only Float result in this interface; without an
        // override that zero looks the same as a computed zero calibration.
        Logger.e(this@BaseControl.javaClass.simpleName, "getCalibration not implement")
        return 0.0f
    }

    /** END 统一入口 */


    /************** BEG ANC ******************* */

    /**
     * 设置anc子模式
     */
    fun setANCSubModes(hmDevice: HmDevice, mode: Int) {
        // ANC setters here take plain Int mode codes whose meaning is set by the implementer and
        // device, not by this interface.
        Logger.e(this@BaseControl.javaClass.simpleName, "setANCSubModes not implement")
    }

    /**
     * 获取anc子模式
     */
    @Throws(RemoteException::class)
    fun getANCSubModes(hmDevice: HmDevice) {
        // Like most getters in this interface it returns Unit; any value read from the device has
        // to reach callers another way, and the way defined here is notifyOnReceived.
        Logger.e(this@BaseControl.javaClass.simpleName, "getANCSubModes not implement")
    }


    /**
     * 获取智能开关状态
     */
    @Throws(RemoteException::class)
    fun getSmartSwitchStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getSmartSwitchStatus not implement")
    }

    /**
     * 设置智能开关状态
     */
    fun setSmartSwitchStatus(hmDevice: HmDevice, smartSwitchInfo: SmartSwitchInfo) {
        // The whole SmartSwitchInfo is passed in one call, so an implementer writes the switch
        // state as one unit.
        Logger.e(this@BaseControl.javaClass.simpleName, "setSmartSwitchStatus not implement")
    }

    /** END ANC */

    /** BEG SPEAKER SETTINGS */

    /**
     * 获取ANC设置
     */
    fun getAncSetting(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getAncSetting not implement")
    }

    /**
     * 设置ANC设置
     * @param ancSettings
     * @param saveOrNot
     */
    fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        // saveOrNot is an Int here but a Boolean in setEQSetting; each implementer converts it as
        // its protocol requires, and the default reads neither.
        Logger.e(this@BaseControl.javaClass.simpleName, "setAncSetting not implement")
    }


    /**
     * 获取高级的ANC设置
     */
    fun getAdvanceAnc(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getAdvanceAnc not implement")
    }

    /**
     * 设置高级的ANC设置
     * @param dvanceAncSettings
     */
    fun setAdvanceAnc(ahmDevice: HmDevice, dvanceAncSettings: AdvanceAncSettings) {
        // The parameter names ahmDevice and dvanceAncSettings are part of the Kotlin signature:
        // callers using named arguments must spell them this way, and renaming them changes the
        // API for such callers.
        Logger.e(this@BaseControl.javaClass.simpleName, "setAdvanceAnc not implement")
    }

    /** END SPEAKER SETTINGS */

    /** BEG DEVICE INFO */

    /**
     * 获取设备状态
     */
    fun getDeviceStatus(hmDevice: HmDevice, status: Int) {
        // status selects what is queried; the default ignores it.
        Logger.e(this@BaseControl.javaClass.simpleName, "getDeviceStatus not implement")
    }

    /**
     * 获取是否佩戴状态
     */
    fun getInEarStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getInEarStatus not implement")
    }

    /**
     * 获取TWS连接状态
     */
    fun getTwsConnectStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getTwsConnectStatus not implement")
    }

    /**
     * 获取设备信息
     */
    fun getDeviceInfo(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getDeviceInfo not implement")
    }

    /**
     * 获取电池信息
     */
    fun getBatteryInfo(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getBatteryInfo not implement")
    }

    /** END DEVICE INFO */

    /** BEG EQ */

    /**
     * 设置EQ预设
     * @param preset
     * @param eqSettings
     */
    @Throws(RemoteException::class)
    fun setEQPreset(hmDevice: HmDevice, preset: Int, eqSettings: EQSettings?) {
        // eqSettings is nullable, so a caller may send a preset number alone; an implementer has
        // to handle the null case.
        Logger.e(this@BaseControl.javaClass.simpleName, "setEQPreset not implement")
    }

    /**
     * 获取密封状态
     */
    fun getSealingStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getSealingStatus not implement")
    }

    /**
     * 获取充电盒版本信息
     */
    fun getCaseVersion(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getCaseVersion not implement")
    }
    /**
     * 获取序列号
     */
    fun getSeriesNumber(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getSeriesNumber not implement")
    }

    /** END EQ */

    /** BEG SETTINGS */

    /**
     * 设置恢复出厂设置
     */
    fun setFactoryReset(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "setFactoryReset not implement")
    }

    /** END SETTINGS */

    /** PERSONIFY*/

    /**
     * 获取运行中的EQ设置
     * @param type
     */
    @Throws(RemoteException::class)
    fun getRunningEQSetting(hmDevice: HmDevice, type: Int) {
        // type selects which running EQ setting is requested.
        Logger.e(this@BaseControl.javaClass.simpleName, "getRunningEQSetting not implement")
    }

    /**
     * 获取多个AI特性状态
     */
    fun getMultiAIStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getMultiAIStatus not implement")
    }

    /**
     * 设置EQ
     * @param customEQ
     * @param saveOrNot
     */
    @Throws(RemoteException::class)
    fun setEQSetting(hmDevice: HmDevice, customEQ: EQSettings, saveOrNot : Boolean) {
        // Here saveOrNot is a Boolean, unlike the Int flag in setAncSetting.
        Logger.e(this@BaseControl.javaClass.simpleName, "setEQSetting not implement")
    }

    /**
     * 获取手势状态
     * @param type
     */
    fun getGestureStatus(hmDevice: HmDevice, type: Int) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getGestureStatus not implement")
    }

    /**
     * 重置手势状态
     * @param gesture
     */
    fun resetGestureStatus(hmDevice: HmDevice, gesture: Int) {
        // gesture is an Int code naming which gesture to reset.
        Logger.e(this@BaseControl.javaClass.simpleName, "resetGestureStatus not implement")
    }

    /**
     * 设置手势状态
     * @param isOn
     * @param list
     */
    fun setGestureStatus(hmDevice: HmDevice, isOn: Int, list: List<GestureInfo>) {
        // isOn is an Int flag and list carries one entry per gesture; an empty list is passed
        // through like any other.
        Logger.e(this@BaseControl.javaClass.simpleName, "setGestureStatus not implement")
    }

    /**
     * 请求DJ和Personify状态
     */
    @Throws(RemoteException::class)
    fun reqPersonifyEnableAndDjPreset(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "reqPersonifyEnableAndDjPreset not implement")
    }

    /**
     * 设置DJ和Personify状态
     * @param enable
     * @param djPresetIdx
     */
    @Throws(RemoteException::class)
    fun setPersonifyEnableAndDjPreset(hmDevice: HmDevice, enable: Int, djPresetIdx: Int) {
        // Writes the enable flag and the DJ preset index in a single call;
        // reqPersonifyEnableAndDjPreset above is its read counterpart.
        Logger.e(this@BaseControl.javaClass.simpleName, "setPersonifyEnableAndDjPreset not implement")
    }

    /** END PERSONIFY */

    /** BEG ADDITIONAL FEATURE */

    /**
     * 获取自动播放暂停状态
     */
    fun getAutoPlayPauseStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getAutoPlayPauseStatus not implement")
    }

    /**
     * 设置自动播放暂停状态
     * @param status
     */
    fun setAutoPlayPauseStatus(hmDevice: HmDevice, status: Int) {
        // status is a raw Int; the default does not check its range.
        Logger.e(this@BaseControl.javaClass.simpleName, "setAutoPlayPauseStatus not implement")
    }

    /**
     * 获取自动关机状态
     */
    fun getAutoPowerOffStatus(hmDevice: HmDevice) {
        Logger.e(
        this@BaseControl.javaClass.simpleName,
        "getAutoPowerOffStatus not implement"
        )
    }

    /**
     * 设置自动关机状态
     * @param status
     * @param time
     */
    fun setAutoPowerOffStatus(hmDevice: HmDevice, status: Int, time: Float) {
        // Two overloads share this name: this one takes status and time as separate values, the
        // next one a single AutoOffInfo.
        Logger.e(
        this@BaseControl.javaClass.simpleName,
        "setAutoPowerOffStatus not implement"
        )
    }

    fun setAutoPowerOffStatus(hmDevice: HmDevice,  autoOffInfo : AutoOffInfo){
        // Logged as setAutoPowerOffStatus2 so error logs tell the two overloads apart.
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "setAutoPowerOffStatus2 not implement"
        )
    }

    /**
     * Unlike its neighbours this default body is empty and writes no log, so a call to an
     * implementer without an override leaves no trace.
     */
    fun getAccessoryUniqueID(
        hmDevice: HmDevice,
        firmwareType: FirmwareType
    ){}

    /**
     * 设置多个AI特性状态
     * @param status
     */
    fun setMultiAIStatus(hmDevice: HmDevice, status: Int) {
        Logger.e(this@BaseControl.javaClass.simpleName, "setMultiAIStatus not implement")
    }

    /**
     * 获取查找耳机设备状态
     */
    fun getFindMyBuds(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getFindMyBuds not implement")
    }

    /**
     * 设置查找耳机设备状态
     * @param status
     */
    fun setFindMyBuds(hmDevice: HmDevice, status: Int) {
        Logger.e(this@BaseControl.javaClass.simpleName, "setFindMyBuds not implement")
    }

    /**
     * 唤醒词列表 与设置
     * @param hotWordList 唤醒词列表
     */
    fun setHotWordStatus(hmDevice: HmDevice, hotWordList: List<HotWord>) {
        // An empty hotWordList is accepted as is; the default does not look at its size.
        Logger.e(this@BaseControl.javaClass.simpleName, "setHotWordMod not implement")
    }

    /**
     * 获取唤醒词
     */
    fun getHotWordStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getHotWordStatus not implement")
    }

    /**
     * get the language currently support for voice prompt
     */
    fun getMultiLangVoicePrompt(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getMultiLangVoicePrompt not implement")
    }

    /**
     * 获取固件版本
     */
    fun getFirmwareVer(hmDevice: HmDevice) {
        // Two overloads exist: this one takes only the device, the next a list of FirmwareType
        // values to query in one call.
        Logger.e(this@BaseControl.javaClass.simpleName, "getFirmwareVer not implement")
    }

    /**
     * 获取多个固件版本
     */
    fun getFirmwareVer(hmDevice: HmDevice, firmwareTypes: List<FirmwareType>) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getFirmwareVer firmwareTypes not implement")
    }

    /**
     * 设置多个语言设置
     * @param voicePromptStatus 语言设置
     */
    fun setVoicePromptStatus(hmDevice: HmDevice, voicePromptStatus: MultiLangVoicePrompt) {
        // setVoicePromptStatus and getVoicePromptStatus form a pair with getMultiLangVoicePrompt
        // above, which reads the supported languages.
        Logger.e(this@BaseControl.javaClass.simpleName, "setVoicePromptStatus not implement")
    }

    /**
     * 请求多个语言设置
     */
    fun getVoicePromptStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getVoicePromptStatus not implement")
    }

    /**
     * 设置静音模式
     * @param sleepTime 静音模式
     */
    fun setSilentNowStatus(hmDevice: HmDevice, sleepTime: SilentNowInfo) {
        // The whole SilentNowInfo object is passed in one call.
        Logger.e(this@BaseControl.javaClass.simpleName, "setSilentNowStatus not implement")
    }

    /**
     * 获取静音模式
     */
    fun getSilentNowStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getSilentNowStatus not implement")
    }

    /**
     * 设置功能控制
     * @param type 功能控制类型
     */
    @Throws(RemoteException::class)
    fun setFunctionControl(hmDevice: HmDevice, type: Int) {
        // type is a raw Int code; reqFunctionControl below reads the current setting back.
        Logger.e(this@BaseControl.javaClass.simpleName, "setFunctionControl not implement")
    }

    /**
     * 请求功能控制状态
     */
    fun reqFunctionControl(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "reqFunctionControl not implement")
    }

    /**
     * 设置触控板控制
     * @param type  触控控制类型
     */
    @Throws(RemoteException::class)
    fun setTouchPanelControl(hmDevice: HmDevice, type: Int) {
        // Mirrors setFunctionControl for the touch panel, with reqTouchPanelControl as its reader.
        Logger.e(this@BaseControl.javaClass.simpleName, "setTouchPanelControl not implement")
    }

    /**
     * 请求触控板控制状态
     */
    fun reqTouchPanelControl(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "reqTouchPanelControl not implement")
    }
    /**
     * 清除分析数据
     */
    @Throws(RemoteException::class)
    fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        // Pairs with reqAnalyticsInfoData, which reads the data this call clears.
        Logger.e(this@BaseControl.javaClass.simpleName, "reqCleanAnalyticsInfoData not implement")
    }

    /**
     * 设置PersoniFi和听力测试模式
     */
    @Throws(RemoteException::class)
    fun setPersoniFiAndHearingTestMode(hmDevice: HmDevice, personiFiMode: Int, hearingTestMode: Int) {
        // Sets both modes in one call, so an implementer can apply them together;
        // getPersoniFiAndHearingTestMode is its reader.
        Logger.e(this@BaseControl.javaClass.simpleName, "setPersoniFiAndHearingTestMode not implement")
    }

    /**
     * 获取PersoniFi和听力测试模式
     */
    @Throws(RemoteException::class)
    fun getPersoniFiAndHearingTestMode(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getPersoniFiAndHearingTestMode not implement")
    }

    /**
     * 设置PersoniFi音量
     * @param personiFiVolume  PersoniFi音量
     */
    @Throws(RemoteException::class)
    fun setPersoniFiVolume(
        hmDevice: HmDevice, personiFiVolume: PersoniFiVolumeRequest
    ) {
        // The volume arrives wrapped in a PersoniFiVolumeRequest rather than as a bare number.
        Logger.e(this@BaseControl.javaClass.simpleName, "setPersoniFiVolume not implement")
    }

    /**
     * 环境噪音检查
     */
    fun environmentNoiseChecking(hmDevice: HmDevice) {
        // environmentNoiseChecking and earCanalTesting take only the device; any result would have
        // to come back through notifyOnReceived.
        Logger.e(this@BaseControl.javaClass.simpleName, "environmentNoiseChecking not implement")
    }

    /**
     * 耳道测试
     */
    fun earCanalTesting(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "earCanalTesting not implement")
    }

    /** END ADDITIONAL FEATURE */

    /** BEG CALL STATUS */

    /**
     * 获取通话状态
     */
    fun getCallStatus(hmDevice: HmDevice) {
        // Call status is read-only here; no matching setter exists in this interface.
        Logger.e(this@BaseControl.javaClass.simpleName, "getCallStatus not implement")
    }

    /** END CALL STATUS */

    /** BEG IS TYPE */

    /**
     * 判断是否为tws
     */
    fun isTws(hmDevice: HmDevice): Boolean {
        Logger.e(this@BaseControl.javaClass.simpleName, "isTws not implement")
        // The default returns true, so without an override every device is reported as TWS and
        // code branching on this result takes the TWS path.
        return true
    }

    /**
     * 判断是否正在升级
     */
    fun isUpgrading(hmDevice: HmDevice): Boolean {
        Logger.e(this@BaseControl.javaClass.simpleName, "isUpgrading not implement")
        // The default returns false: without an override no device is ever reported as upgrading,
        // whatever OTA calls were made.
        return false
    }

    /** END IS TYPE */

    /************ BEG OTA ***************/

    // 服务注册

    /**
     * 注册服务
     * @param listener
     */
    @Throws(RemoteException::class)
    fun registerServiceListener(listener: ControlListener) {

    }

    /**
     * 取消注册服务
     */
    @Throws(RemoteException::class)
    fun unRegisterServiceListener() {

    }

    /**
     * 开始OTA
     * @param dfuInfo
     * @param remoteOTAConfig
     */
    fun startOta(hmDevice: HmDevice, dfuInfo: OTADfuInfo, remoteOTAConfig: RemoteOTAConfig) {
        // Takes both the firmware package description and the remote OTA config; stopOTA below is
        // its counterpart.
        Logger.e(this@BaseControl.javaClass.simpleName, "startOta not implement")
    }

    /**
     * 停止OTA
     */
    fun stopOTA(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "stopOTA not implement")
    }
    /**
     * 准备OTA
     */
    fun startPrepareOTA(hmDevice: HmDevice,  firmwareType: FirmwareType) {

    }

    /**
     * stopPrepareOTA declares RemoteException while startPrepareOTA does not; both defaults are
     * empty and write no log.
     */
    @Throws(RemoteException::class)
    fun stopPrepareOTA(hmDevice: HmDevice,  firmwareType: FirmwareType) {

    }
    /************ END OTA ***************/

    // 设备关机
    /**
     * 设备关机
     */
    fun shutDown(hmDevice: HmDevice) {
        // The default sends nothing, so the device stays on and isConnected is unaffected.
        Logger.e(this@BaseControl.javaClass.simpleName, "shutDown not implement")
    }

    /************** BEG SET AUTO STANDBY MODE LIST***************/

    /**
     * 设置自动待机模式列表
     * @param statusMode
     */
    fun setAutoStandbyModeList(hmDevice: HmDevice, statusMode: List<StandbyMode>) {
        // The whole StandbyMode list is written in one call; getAutoStandbyModeList reads it back.
        Logger.e(this@BaseControl.javaClass.simpleName, "setAutoStandbyModeList not implement")
    }

    /**
     * 获取自动待机模式列表
     */
    fun getAutoStandbyModeList(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getAutoStandbyModeList not implement")
    }

    /************** END SET AUTO STANDBY MODE LIST***************/

    /************** BEG SET VOICE AWARE MOD ***************/

    /**
     * 设置语音感应
     * @param voiceAwareInfo
     */
    fun setVoiceAware(hmDevice: HmDevice, voiceAwareInfo: VoiceAwareInfo) {
        // VoiceAwareInfo is passed whole; reqVoiceAwareStatus below is its reader.
        Logger.e(this@BaseControl.javaClass.simpleName, "setVoiceAware not implement")
    }

    /**
     * 请求语音感应状态
     */
    @Throws(RemoteException::class)
    fun reqVoiceAwareStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "reqVoiceAwareStatus not implement")
    }

    /************** END SET VOICE AWARE MOD ***************/

    /************** BEG MULTI STATUS ***************/

    /**
     * 设备多个状态请求
     */
    @Throws(RemoteException::class)
    fun reqDeviceMultiStatus(hmDevice: HmDevice) {
        // Requests several device states in one call rather than one getter per state.
        Logger.e(this@BaseControl.javaClass.simpleName, "reqDeviceMultiStatus not implement")
    }

    /************** END MULTI STATUS ***************/

    /************** BEG DONGLE ***************/

    /**
     * get the audio channel that need to follow Android settings
     */
    fun getAudioChannel(hmDevice: HmDevice) {
        // The dongle calls take only the device; none carries a target source or pairing data.
        Logger.e(this@BaseControl.javaClass.simpleName, "getAudioChannel not implement")
    }

    /**
     * 配对Dongle
     */
    fun pairDongle(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "pairDongle not implement")
    }

    /**
     * 切换Dongle源
     */
    fun switchDongleSource(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "switchDongleSource not implement")
    }

    /************** END DONGLE ***************/

    /************** BEG STAND ALONE MIC ***************/
    /**
     * 获取单独麦克风状态
     */
    fun getStandAloneMicStatus(hmDevice: HmDevice) {
        // getStandAloneMicStatus and setStandAloneMicStatus form a get/set pair over
        // StandAloneMicInfo.
        Logger.e(this@BaseControl.javaClass.simpleName, "getStandAloneMicStatus not implement")
    }

    /**
     * 设置单独麦克风状态
     * @param standAloneIfo
     */
    fun setStandAloneMicStatus(hmDevice: HmDevice, standAloneIfo: StandAloneMicInfo) {
        Logger.e(this@BaseControl.javaClass.simpleName, "setStandAloneMicStatus not implement")
    }

    /************** END STAND ALONE MIC ***************/


    /**
     * 设置穿戴提示
     * @param pType
     */
    fun setTipsType(hmDevice: HmDevice, pType: Int) {
        // pType is a raw Int; getTipsType reads the current value back.
        Logger.e(this@BaseControl.javaClass.simpleName, "setTipsType not implement")
    }

    /**
     * 获取穿戴验证状态
     */
    @Throws(RemoteException::class)
    fun getTipsType(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getTipsType not implement")
    }


    /**
     * 获取3D空间状态
     */
    @Throws(RemoteException::class)
    fun get3DSpatialStatus(hmDevice: HmDevice) {
        // Read counterpart of set3DSpatialStatus, which takes a full Spatial3DInfo.
        Logger.e(this@BaseControl.javaClass.simpleName, "get3DSpatialStatus not implement")
    }

    /**
     *
     * 设置3D空间状态
     * @param info
     */
    fun set3DSpatialStatus(hmDevice: HmDevice, info: Spatial3DInfo) {
        Logger.e(this@BaseControl.javaClass.simpleName, "set3DSpatialStatus not implement")
    }

    /**
     * 获取Speak-to-Chat状态
     */
    fun getSpeakToChatStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getSpeakToChatStatus not implement")
    }

    /**
     * 设置Speak-to-Chat状态
     * @param info
     */
    fun setSpeakToChatStatus(hmDevice: HmDevice, info: SpeakToChatInfo) {
        // SpeakToChatInfo is passed whole.
        Logger.e(this@BaseControl.javaClass.simpleName, "setSpeakToChatStatus not implement")
    }

    /**
     * 获取低频补偿状态
     */
    @Throws(RemoteException::class)
    fun getLowEQCompensation(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getLowEQCompensation not implement")
    }

    /**
     * 设置低频补偿状态
     * @param status
     */
    fun setLowEQCompensation(hmDevice: HmDevice, status: Int) {
        // status is a raw Int; getLowEQCompensation is its reader.
        Logger.e(this@BaseControl.javaClass.simpleName, "setLowEQCompensation not implement")
    }

    /**
     * 获取PSAP状态
     */
    @Throws(RemoteException::class)
    fun getPSAPStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getPSAPStatus not implement")
    }

    /**
     * 设置PSAP状态
     * @param psapInfo
     */
    fun setPSAPStatus(hmDevice: HmDevice, psapInfo: PSAPInfo) {
        // PSAPInfo is passed whole; getPSAPStatus above reads it.
        Logger.e(this@BaseControl.javaClass.simpleName, "setPSAPStatus not implement")
    }

    /**
     * 获取均衡器L/R状态
     */
    @Throws(RemoteException::class)
    fun getLRBalanceStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getLRBalanceStatus not implement")
    }

    /**
     * 设置均衡器L/R状态
     * @param lrBalanceInfo
     */
    fun setLRBalanceStatus(hmDevice: HmDevice, lrBalanceInfo: LRBalanceInfo) {
        // LRBalanceInfo is passed whole; getLRBalanceStatus above reads it.
        Logger.e(this@BaseControl.javaClass.simpleName, "setLRBalanceStatus not implement")
    }

    /**
     * 获取PersoniFi状态
     */
    fun getPersoniFiStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getPersoniFiStatus not implement")
    }

    /**
     * 设置PersoniFi状态
     * @param personiFi2Info
     */
    fun setPersoniFiStatus(hmDevice: HmDevice, personiFi2Info: PersoniFi2Info) {
        // PersoniFi2Info is passed whole; getPersoniFiStatus above reads it.
        Logger.e(this@BaseControl.javaClass.simpleName, "setPersoniFiStatus not implement")
    }

    /**
     * 获取EQ设置2
     */
    fun getEQSettings2(hmDevice: HmDevice, category: Int) {
        // category selects which EQ settings set to read; the setter below takes no such argument.
        Logger.e(this@BaseControl.javaClass.simpleName, "getEQSettings2 not implement")
    }

    /**
     * 设置EQ设置2
     * @param eqSettings2
     */
    fun setEQSettings2(hmDevice: HmDevice, eqSettings2: EQSettings2, isNotify :Boolean = true) {
        // isNotify defaults to true. Kotlin does not let an overriding function redeclare a
        // default value, so overrides inherit this one and calls that omit the argument pass true.
        Logger.e(this@BaseControl.javaClass.simpleName, "setEQSettings2 not implement")
    }

    /**
     * 获取充电盒显示设置状态
     */
    fun getChargingCaseDisplaySettingsStatus(hmDevice: HmDevice) {
        Logger.e(
            this@BaseControl.javaClass.simpleName, "getChargingCaseDisplaySettingsStatus not implement"
        )
    }

    /**
     * 设置充电盒显示设置状态
     * @param displayInfo
     */
    fun setChargingCaseDisplaySettingsStatus(
        hmDevice: HmDevice, displayInfo: ChargingCaseDisplayInfo
    ) {
        // The display settings are passed as one ChargingCaseDisplayInfo object.
        Logger.e(
            this@BaseControl.javaClass.simpleName, "setChargingCaseDisplaySettingsStatus not implement"
        )
    }

    /**
     * 删除自定义屏幕保护程序
     */
    fun delCustomizeScreenSaver(hmDevice: HmDevice) {
        // Takes only the device; the default deletes nothing.
        Logger.e(this@BaseControl.javaClass.simpleName, "delCustomizeScreenSaver not implement")
    }

    /**
     * 获取充电盒特性设置状态
     */
    fun getChargingCaseFeatureSettingsStatus(hmDevice: HmDevice) {
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "getChargingCaseFeatureSettingsStatus not implement"
        )
    }

    /**
     * 设置充电盒特性设置状态
     * @param featureInfo
     */
    fun setChargingCaseFeatureSettingsStatus(
        hmDevice: HmDevice, featureInfo: ChargingCaseFeatureInfo
    ) {
        // The case feature settings are passed as one ChargingCaseFeatureInfo object.
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "setChargingCaseFeatureSettingsStatus not implement"
        )
    }

    /**
     * 设置安全声音状态
     * @param safeSoundFeatureInfo
     */
    fun setSafeSoundStatus(hmDevice: HmDevice, safeSoundFeatureInfo: SafeSoundFeatureInfo) {
        // setSafeSoundStatus and getSafeSoundStatus form a get/set pair over SafeSoundFeatureInfo.
        Logger.e(this@BaseControl.javaClass.simpleName, "setSafeSoundStatus not implement")
    }

    /**
     * 获取安全声音状态
     */
    fun getSafeSoundStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getSafeSoundStatus not implement")
    }

    /**
     * 设置保存设置状态
     * @param preserveSettingsFeatureInfo
     */
    @Throws(RemoteException::class)
    fun setPreserveSettingsStatus(
        hmDevice: HmDevice, preserveSettingsFeatureInfo: PreserveSettingsFeatureInfo
    ) {
        // Declares RemoteException for Java callers, as does reqPreserveSettingsStatus below.
        Logger.e(
            this@BaseControl.javaClass.simpleName, "setPreserveSettingsStatus not implement"
        )
    }

    /**
     * 获取保存设置状态
     */
    @Throws(RemoteException::class)
    fun reqPreserveSettingsStatus(hmDevice: HmDevice) {
        Logger.e(
            this@BaseControl.javaClass.simpleName, "reqPreserveSettingsStatus not implement"
        )
    }

    /**
     * 设置设备时间
     * @param systemTime
     */
    fun setDeviceTime(hmDevice: HmDevice, systemTime: Long) {
        // systemTime is a Long; the default neither reads nor converts it.
        Logger.e(this@BaseControl.javaClass.simpleName, "setDeviceTime not implement")
    }

    /**
     * 启动充电盒OTA
     * @param launchType
     */
    fun launchChargingCaseOTA(hmDevice: HmDevice, launchType: Int) {
        // launchType is a raw Int; the default does not start any transfer.
        Logger.e(this@BaseControl.javaClass.simpleName, "launchCaseOTA not implement")
    }

    /**
     * 设置通知状态
     * @param actionType
     * @param titleContext
     * @param bodyContext
     * @param appName
     */
    fun setNotificationStatus(
        hmDevice: HmDevice,
        actionType: Int,
        titleContext: String,
        bodyContext: String,
        appName: String
    ) {
        // Title, body and app name arrive as separate strings with an Int action type; the default
        // logs none of them.
        Logger.e(this@BaseControl.javaClass.simpleName, "setNotificationStatus not implement")
    }

    /**
     * 设置灯光框信息
     * @param lightFrameInfo
     */
    @Throws(RemoteException::class)
    fun setLightFrameInfo(hmDevice: HmDevice, lightFrameInfo: LightFrameInfo) {
        // setLightFrameInfo and getLightFrameInfo form a get/set pair over LightFrameInfo.
        Logger.e(this@BaseControl.javaClass.simpleName, "setLightFrameInfo not implement")
    }

    /**
     * 获取灯光框信息
     */
    @Throws(RemoteException::class)
    fun getLightFrameInfo(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getLightFrameInfo")
    }

    /**
     * 设置空间音效状态
     * @param status
     */
    fun setSpatialSoundStatus(hmDevice: HmDevice, status: Int) {
        // This and several later defaults interpolate their argument into the log line, so the
        // value a caller sent shows up in logs even without an override.
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "setSpatialSoundStatus status $status not implement"
        )
    }

    /**
     * 获取空间音效状态
     */
    fun getSpatialSoundStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getSpatialSoundStatus not implement")
    }

    /**
     * 设置头部追踪器状态
     */
    fun setHeadTrackerStatus(hmDevice: HmDevice, isOn: Int) {
        // isOn is an Int flag and appears in the log line.
        Logger.e(
            this@BaseControl.javaClass.simpleName, "setHeadTrackerStatus isOn $isOn not implement"
        )
    }

    /**
     * 获取头部追踪器状态
     */
    fun getHeadTrackerStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getHeadTrackerStatus not implement")
    }

    /**
     * 设置灯光亮度
     * @param ledBrightnessInfo
     */
    @Throws(RemoteException::class)
    fun setLedBrightness(hmDevice: HmDevice, ledBrightnessInfo: LedBrightnessInfo) {
        // The info object appears in the log through its toString.
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "setLedBrightness ledBrightnessInfo $ledBrightnessInfo not implement"
        )
    }

    /**
     * 获取灯光亮度
     */
    @Throws(RemoteException::class)
    fun getLedBrightness(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getLedBrightness not implement")
    }

    /**
     * 设置游戏聊天平衡信息
     * @param gameChatBalanceInfo
     */
    @Throws(RemoteException::class)
    fun setGameChatBalanceInfo(hmDevice: HmDevice, gameChatBalanceInfo: GameChatBalanceInfo) {
        // The GameChatBalanceInfo appears in the log through its toString.
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "setGameChatBalanceInfo gameChatBalanceInfo $gameChatBalanceInfo not implement"
        )
    }

    /**
     * 获取游戏聊天平衡信息
     */
    @Throws(RemoteException::class)
    fun getGameChatBalanceInfo(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getGameChatBalanceInfo not implement")
    }

    /**
     * 设置麦克风设置信息
     * @param micSettingsInfo
     */
    fun setMicSettingsInfo(hmDevice: HmDevice, micSettingsInfo: MicSettingsInfo) {
        // setMicSettingsInfo pairs with getMicSettingsInfo below.
        Logger.e(this@BaseControl.javaClass.simpleName, "setMicSettingsInfo not implement")
    }

    /**
     * getSoundEffectStatus and setSoundEffectStatus form a get/set pair over SoundEffectInfo.
     */
    fun getSoundEffectStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getSoundEffectStatus not implement")
    }

    fun setSoundEffectStatus(hmDevice: HmDevice, soundEffectInfo: SoundEffectInfo) {
        Logger.e(this@BaseControl.javaClass.simpleName, "setSoundEffectStatus not implement")
    }

    /**
     * 获取麦克风设置信息
     */
    fun getMicSettingsInfo(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getMicSettingsInfo not implement")
    }

    /**
     * 获取音频限制器状态
     */
    fun getAudioLimiterStatus(hmDevice: HmDevice) {
        // getAudioLimiterStatus pairs with setAudioLimiterStatus, which logs the info it receives.
        Logger.e(this@BaseControl.javaClass.simpleName, "getAudioLimiterStatus not implement")
    }

    /**
     * 设置音频限制器状态
     */
    fun setAudioLimiterStatus(
        hmDevice: HmDevice, audioLimiterFeatureInfo: AudioLimiterFeatureInfo
    ) {
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "setAudioLimiterStatus audioLimiterFeatureInfo $audioLimiterFeatureInfo not implement"
        )
    }

    /**
     * getChatOptimizerStatus and setChatOptimizerStatus form a get/set pair over
     * ChatOptimizerInfo.
     */
    fun getChatOptimizerStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getNoiseFilteringStatus not implement")
    }

    fun setChatOptimizerStatus(hmDevice: HmDevice, chatOptimizerInfo: ChatOptimizerInfo) {
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "setNoiseFilteringStatus chatOptimizerInfo $chatOptimizerInfo not implement"
        )
    }

    /**
     * Takes only the device; getAudioSettingStatus below narrows the query to one AudioSourceType.
     */
    fun getAudioSourceStatus(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getAudioSourceStatus not implement")
    }

    fun getAudioSettingStatus(hmDevice: HmDevice, audioSourceType: AudioSourceType) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getAudioSettingStatus not implement")
    }

    /**
     * audioSourceType may be null here, unlike in getAudioSettingStatus and
     * setActiveAudioSourceType, so an implementer has to decide what a null source means.
     */
    fun setAudioSettingStatus(hmDevice: HmDevice, audioSourceType: AudioSourceType?, audioInfo: AudioInfo) {
        Logger.e(this@BaseControl.javaClass.simpleName, "setAudioSettingStatus not implement")
    }

    /**
     * The chosen source type appears in the log line.
     */
    fun setActiveAudioSourceType(hmDevice: HmDevice, audioSourceType: AudioSourceType) {
        Logger.e(
            this@BaseControl.javaClass.simpleName,
            "setActiveAudioSourceType audioSourceType $audioSourceType not implement"
        )
    }

    /**
     * connectBtDevice and deleteBtDevice take the Bluetooth device's MAC as a String, and both
     * defaults log it.
     */
    fun connectBtDevice(hmDevice: HmDevice, macAddress: String) {
        Logger.e(
            this@BaseControl.javaClass.simpleName, "connectBtDevice macAddress $macAddress not implement"
        )
    }

    /**
     * The paired device list is written as a whole; an empty list is passed through unchanged.
     */
    fun setPairedBluetoothDeviceInfoList(
        hmDevice: HmDevice, bluetoothDeviceInfoList: List<BluetoothDeviceInfo>
    ) {
        Logger.e(
            this@BaseControl.javaClass.simpleName, "setPairedBluetoothDeviceInfoList not implement"
        )
    }

    fun deleteBtDevice(hmDevice: HmDevice, macAddress: String) {
        Logger.e(
            this@BaseControl.javaClass.simpleName, "deleteBtDevice macAddress $macAddress not implement"
        )
    }

    /**
     * Takes only the device; the default starts nothing.
     */
    fun startManualAncCompensation(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "startManualAncCompensation is not implement")
    }

    fun pairBt(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "pairBt is not implement")
    }

    /**
     * Declares RemoteException for Java callers; macAddress is not logged here.
     */
    @Throws(RemoteException::class)
    fun cancelReceiveLeAudio(hmDevice: HmDevice, macAddress: String) {
        Logger.e(this@BaseControl.javaClass.simpleName, "cancelReceiveLeAudio is not implement")
    }

    fun getHiResAudioType(hmDevice: HmDevice) {
        Logger.e(this@BaseControl.javaClass.simpleName, "getHiResAudioType is not implement")
    }

    /**
     * resAudioType is a raw Int; getHiResAudioType above is its reader.
     */
    fun setHiResAudioType(hmDevice: HmDevice, resAudioType: Int) {
        Logger.e(this@BaseControl.javaClass.simpleName, "setHiResAudioType is not implement")
    }

    /**
     * reqAncTuning and setAncTuning have empty defaults with no log line, so a call to an
     * implementer without an override leaves nothing in the logs.
     */
    fun reqAncTuning(hmDevice: HmDevice) {

    }

    fun setAncTuning(hmDevice: HmDevice, ancSettings: AncSettings) {

    }
}
