/*
 * Keeps one Bluetooth LE connection object per device address and sends control and query commands
 * to the device picked by the most recent connect call. connect replaces any earlier object for
 * the same address and sets that address as current. Until connect has run, every command method
 * does nothing. Each command method builds a byte payload with CommandBuilder, wraps it in a
 * Command marked as expecting a response and tagged for the callback, and hands it to sendCommand,
 * which queues it on the current device. The class also picks and starts an OTA upgrader by type,
 * and computes an EQ calibration value through a native library loaded when the class is
 * initialized.
 */
package com.quavorio.bluetooth.engine;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quavorio.bluetooth.connection.Command;
import com.quavorio.bluetooth.connection.LeDevice;
import com.quavorio.bluetooth.listener.EngineListener;
import com.quavorio.bluetooth.constants.AaMode;
import com.quavorio.bluetooth.constants.AncMode;
import com.quavorio.bluetooth.constants.AncTuningType;
import com.quavorio.bluetooth.constants.Band;
import com.quavorio.bluetooth.constants.DevStatusType;
import com.quavorio.bluetooth.constants.EarBeepingType;
import com.quavorio.bluetooth.constants.EnumEqCategory;
import com.quavorio.bluetooth.constants.EnumEqPresetIdx;
import com.quavorio.bluetooth.constants.EqConfig;
import com.quavorio.bluetooth.constants.MultiAiMode;
import com.quavorio.bluetooth.constants.PersoniFiMode;
import com.quavorio.bluetooth.constants.Priority;
import com.quavorio.bluetooth.constants.ToggleState;
import com.quavorio.bluetooth.constants.TouchPanelStatus;
import com.quavorio.bluetooth.constants.TouchPanelType;
import com.quavorio.bluetooth.constants.VolumeRequest;
import com.quavorio.bluetooth.ota.BreakPointUpgrader;
import com.quavorio.bluetooth.ota.GeneralOtaUpgrader;
import com.quavorio.bluetooth.ota.OtaCallback;
import com.quavorio.bluetooth.ota.OtaUpgradeInfo;
import com.quavorio.bluetooth.ota.OtaUpgrader;
import com.quavorio.bluetooth.ota.RoleSwitchUpgrader;
import com.quavorio.bluetooth.ota.UserOtaLangUpgrader;
import com.quavorio.bluetooth.command.CommandBuilder;
import com.quavorio.bluetooth.entity.IIR_PARAM_T;
import com.quavorio.bluetooth.entity.designer_cfg;
import com.quavorio.bluetooth.model.SleepTimer;
import com.quavorio.log.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BesEngine {
    private static final String TAG = BesEngine.class.getSimpleName();
    /**
     * Declared volatile so that the double-checked locking in getInstance works: a thread that
     * reads a non-null value here also sees a fully built engine.
     */
    private static volatile BesEngine instance;

    /**
     * Private, so the only way to get an engine is through getInstance.
     */
    private BesEngine() {
    }

    /**
     * Looks the address up in the devices map. An unknown cid logs an error and returns null, so
     * callers must check for null before use.
     */
    public LeDevice getDevice(String cid) {
        LeDevice leDevice = devices.get(cid);
        if (leDevice == null) {
            Log.error(TAG, "update image error, leDevice is null");
            return null;
        }
        return leDevice;
    }

    /**
     * The first null check skips locking once the engine exists. The second check, inside the
     * class lock, stops two threads that both saw null from each creating an engine.
     */
    public static BesEngine getInstance() {
        if (instance == null) {
            synchronized (BesEngine.class) {
                if (instance == null) {
                    instance = new BesEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 断开所有设备
     */
    public void disconnectAll() {
        Log.info(TAG, "disconnectAll");
        // Visits every known device, but only connected ones are disconnected and closed. Entries
        // stay in the map and currentMac is left as it was, so sendCommand still finds the closed
        // device afterwards.
        for (Map.Entry<String, LeDevice> entry : devices.entrySet()) {
            if (entry.getValue().isConnected()) {
                entry.getValue().disconnect();
                entry.getValue().close();
            }
        }
    }

    /**
     * In this class the lock is taken only by setListener. getListener, connect and
     * startOtaUpgrade read the listener without it.
     */
    private final Object lock = new Object();
    /**
     * Keyed by the address string from BluetoothDevice.getAddress(). connect removes any old entry
     * before putting a new one, so an address maps to at most one LeDevice.
     */
    private Map<String, LeDevice> devices = new HashMap<>();
    /**
     * Target of every command sent through sendCommand. It is null until the first connect, which
     * makes all command methods silent no-ops. Nothing in this class sets it back to null, so
     * after disconnect it still names the last device.
     */
    private String currentMac;

    /**
     * Given to each new LeDevice in connect and to each OTA upgrader when it starts. Changing it
     * later with setListener does not reach a LeDevice that already exists.
     */
    private EngineListener listener;

    /**
     * 获取电池信息
     */
    public void queryBatteryInfo() {
        try {
            // All command methods below follow this pattern. A null currentMac skips the request
            // without logging. The boolean from sendCommand is dropped, so the caller cannot tell
            // whether the command was queued. Any exception while building or sending is logged
            // and swallowed.
            if (currentMac != null) {
                Command command = new Command(Priority.LOW, new CommandBuilder().buildGetBatteryInfo(), false);
                command.setNeedResponse(true);
                command.setTag("getBatteryInfo"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    public EngineListener getListener() {
        return listener;
    }

    /**
     * 获取充电盒版本
     */
    public void queryCaseVersion() {
        try {
            if (currentMac != null) {
                // Same pattern, asking for the charging case version. The payload comes from
                // buildGetCaseVersion.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildGetCaseVersion(), false);
                command.setNeedResponse(true);
                command.setTag("getCaseVersion"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取语音提示音设置
     */
    public void queryVoicePrompt() {
        try {
            if (currentMac != null) {
                // Reads the current voice prompt setting. setMultiLangVoicePrompt writes it.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildGetMultiLangVoicePrompt(), false);
                command.setNeedResponse(true);
                command.setTag("getMultiLangVoicePrompt"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取PersoniFi和听力保护测试的状态
     */
    public void queryPersonifiAndHearingTestMode() {
        try {
            if (currentMac != null) {
                // Unlike most methods here, a failure is reported with printStackTrace, not
                // through Log.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildGetPersoniFiAndHearingTestMode(), false);
                command.setNeedResponse(true);
                command.setTag("getPersoniFiAndHearingTestMode"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取佩戴特征状态
     */
    public void querySealingStatus() {
        try {
            if (currentMac != null) {
                // Sent at Priority.HIGH, where most queries in this class use LOW.
                Command command = new Command(Priority.HIGH, new CommandBuilder().buildGetSealingStatus(), false);
                command.setNeedResponse(true);
                command.setTag("getSealingStatus"); // add to callback tag
                sendCommand(command);

            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取耳机序列号
     */
    public void querySeriesNumber() {
        try {
            if (currentMac != null) {
                // Low priority request for the serial number, tagged getSeriesNumber.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildGetSeriesNumber(), false);
                command.setNeedResponse(true);
                command.setTag("getSeriesNumber"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 获取入耳状态
     */
    public void queryInEarStatus() {
        try {
            if (currentMac != null) {
                // Also sent at HIGH priority. It shares the tag getInEarStatus with
                // queryInEarStatusWithPriority, but the payload comes from a different builder
                // method.
                Command command = new Command(Priority.HIGH, new CommandBuilder().buildGetInEarStatus(), false);
                command.setNeedResponse(true);
                command.setTag("getInEarStatus"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 是否已连接设备
     */
    public boolean isConnected() {
        // Returns true if any device in the map is connected, not only the one at currentMac, and
        // stops at the first match. An empty map gives false.
        for (Map.Entry<String, LeDevice> entry : devices.entrySet()) {
            if (entry.getValue().isConnected()) {
                Log.debug(TAG, "is connected true, currentBleMac = " + entry.getKey());
                return true;
            }
        }
        return false;
    }

    /**
     * Implemented in the native library loaded by the static block. In this class it is called
     * only from computeCalibration, which passes each band count equal to the length of the array
     * next to it.
     */
    public native float calculateCalib(designer_cfg bleDesignEq, IIR_PARAM_T[] designEqBands, int designEqBand, designer_cfg customEQ, IIR_PARAM_T[] customEQBands,
                                       int customEQBand);

    /**
     * 获取模式开关列表
     */
    public void queryAncModes() {
        try {
            if (currentMac != null) {
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqAncModes(), false);
                command.setNeedResponse(true);
                command.setTag("reqANCModes"); // add to callback tag
                // This is the only query that logs the command before queuing it.
                Log.debug(TAG, "data: " + command);
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 获取Anc子模式
     */
    public void queryAncSubModes() {
        try {
            if (currentMac != null) {
                // Reads the ANC sub-mode. setAncSubMode writes it.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqAncSubModes(), false);
                command.setNeedResponse(true);
                command.setTag("reqANCSubModes"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取数据分析数据
     */
    public void queryAnalyticsData() {
        try {
            if (currentMac != null) {
                // Low priority request tagged reqAnalyticsData. The payload comes from
                // buildReqAnalyticsData.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqAnalyticsData(), false);
                command.setNeedResponse(true);
                command.setTag("reqAnalyticsData"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 获取数据分析信息
     */
    public void queryAnalyticsInfo() {
        try {
            if (currentMac != null) {
                // The payload comes from buildReqAnalyticsInfo. The tag is built the same way as
                // in queryAnalyticsData.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqAnalyticsInfo(), false);
                command.setNeedResponse(true);
                command.setTag("reqAnalyticsData"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取设备信息
     */
    public void queryDevInfo() {
        try {
            if (currentMac != null) {
                // Device info request. The tag has no trailing comment or parameter.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqDevInfo(), false);
                command.setNeedResponse(true);
                command.setTag("reqDevInfo");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取耳机提示音信息
     */
    public void requestEarBudsBeeping() {
        try {
            if (currentMac != null) {
                // Reads the beeping setting. setEarBeeping writes it.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqEarBudsBeeping(), false);
                command.setNeedResponse(true);
                command.setTag("reqEarBudsBeeping");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取功能控制信息
     */
    public void requestFunctionControl() {
        try {
            if (currentMac != null) {
                // Reads the function control value. setFunctionControl writes it as a raw int.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqFunctionControl(), false);
                command.setNeedResponse(true);
                command.setTag("reqFunctionControl.");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取热字词状态
     */
    public void requestHotWordMode() {
        try {
            if (currentMac != null) {
                // Reads the hot word mode. setHotWordMode writes it.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqHotWordMode(), false);
                command.setNeedResponse(true);
                command.setTag("reqHotWordMode.");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取PersonifyEnable和DjPreset
     */
    public void requestPersonifyAndDjPreset() {
        try {
            if (currentMac != null) {
                // Reads both values in one request. setPersonifyEnableAndDjPreset writes them
                // together.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqPersonifyEnableAndDjPreset(), false);
                command.setNeedResponse(true);
                command.setTag("reqPersonifyEnableAndDjPreset"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * get sleep timer
     * 获取睡眠定时器
     */
    public void requestSleepTimer() {
        try {
            if (currentMac != null) {
                // Reads the sleep timer. setSleepTimer writes it from a SleepTimer model.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqSleepTimer(), false);
                command.setNeedResponse(true);
                command.setTag("reqSleepTimer.");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * request touch panel control status
     * 请求触摸板(用户设置的)打开或关闭
     */
    public void requestTouchPanelControl() {
        try {
            if (currentMac != null) {
                // Reads the user's touch panel enable setting. setTouchPanelControl writes it.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqTouchPanelControl(), false);
                command.setNeedResponse(true);
                command.setTag("reqTouchPanelControl.");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置模式为关闭
     */
    public void setAncModeOff() {
        try {
            if (currentMac != null) {
                // A fixed payload with no argument, in contrast to setAncModes, which sends a
                // whole list.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetAncModeOff(), false);
                command.setNeedResponse(true);
                command.setTag("setANCModeOFF");
                sendCommand(command);
            }

        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 恢复出厂设置
     */
    public void factoryReset() {
        try {
            if (currentMac != null) {
                // No confirmation step happens here. Once currentMac is set, the reset request is
                // queued right away like any other command.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildFactoryReset(), false);
                command.setNeedResponse(true);
                command.setTag("setFactoryReset ");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置静音
     */
    public void setSilentNow() {
        try {
            if (currentMac != null) {
                // A fixed payload from buildSetSilentNow with no argument.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetSilentNow(), false);
                command.setNeedResponse(true);
                command.setTag("setSilentNow.");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 设置多语言提示音
     *
     * @param languageType 语言类型
     */
    public void setMultiLangVoicePrompt(int languageType) {
        try {
            if (currentMac != null) {
                // languageType goes to the builder unchanged. This method does no range check, and
                // the value is also copied into the tag.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetMultiLangVoicePrompt(languageType), false);
                command.setNeedResponse(true);
                command.setTag("setMultiLangVoicePrompt languageType: " + languageType);
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 连接设备
     */
    public boolean connect(Context context, BluetoothDevice device) {
        // Any earlier LeDevice for this address is taken out of the map here. If it is still
        // connected, it is disconnected and closed first.
        LeDevice oldLeDevice = devices.get(device.getAddress());
        if (oldLeDevice != null) {
            if (oldLeDevice.isConnected()) {
                oldLeDevice.disconnect();
                oldLeDevice.close();
            }
            devices.remove(device.getAddress());
        }

        // currentMac is set before the connection attempt. If the attempt fails, currentMac and
        // the map still point at the new, closed LeDevice, and later commands are queued on it.
        currentMac = device.getAddress();
        // initialize the ble connector
        LeDevice newLeDevice = new LeDevice();
        // The new object is stored before connecting, so getDevice and sendCommand can already see
        // it while the connect is in progress.
        devices.put(currentMac, newLeDevice);
        // Only when a freshly created LeDevice reports connection state 0 is the listener attached
        // and connect called. Any other state returns true without a connect call and without a
        // listener.
        if (newLeDevice.getConnectionState() == 0) {
            // Passes the listener as it is at this moment. A later setListener call does not
            // update this LeDevice.
            newLeDevice.setListener(listener);
            Log.debug(TAG, "connect currentBleMac: " + currentMac);
            boolean isConnected = newLeDevice.connect(context, device);
            if (!isConnected) {
                Log.debug(TAG, "connect failed, close le connector");
                // The failed device is closed but stays in the map under currentMac, so
                // isConnected and getDevice still see its entry.
                newLeDevice.close();
            }
            return isConnected;
        } else {
            return true;
        }
    }

    /**
     * 获取智能开关状态
     *
     * @param priority 优先级
     */
    public void requestSmartSwitch(Priority priority) {
        try {
            if (currentMac != null) {
                // The caller picks the priority, unlike the fixed LOW or HIGH used by most
                // methods.
                Command command = new Command(priority, new CommandBuilder().buildReqSmartSwitch(), false);
                command.setNeedResponse(true);
                command.setTag("reqSmartSwitch");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置功能控制
     */
    public void setFunctionControl(int value) {
        try {
            if (currentMac != null) {
                // The int goes to the builder unchanged. The tag does not record its value.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetFunctionControl(value), false);
                command.setNeedResponse(true);
                command.setTag("setFunctionControl.");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置触摸功能
     */
    public void setTouchPanelControl(int controlValue) {
        try {
            if (currentMac != null) {
                // controlValue goes to the builder without checks. The tag does not record it.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetTouchPanelControl(controlValue), false);
                command.setNeedResponse(true);
                command.setTag("setTouchPanelControl.");
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置Anc子模式
     */
    public void setAncSubMode(int mode) {
        try {
            if (currentMac != null) {
                // mode is passed through unchanged and is recorded in the tag for the response
                // callback.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetAncSubMode(mode), false);
                command.setNeedResponse(true);
                command.setTag("setANCSubMode mode: " + mode);
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * disconnect
     */
    public void disconnect() {
        Log.info(TAG, "disconnect currentBleMac: " + currentMac);
        // Only the current device is disconnected and closed. Its entry stays in the map and
        // currentMac is kept. A null currentMac only logs an error.
        if (currentMac != null) {
            LeDevice leDevice = devices.get(currentMac);
            if (leDevice != null) {
                Log.debug(TAG, "disconnect, currentBleMac: " + currentMac);
                leDevice.disconnect();
                leDevice.close();
            }
        } else {
            Log.error(TAG, "disconnect Failed");
        }
    }

    /**
     * 写触摸板状态
     */
    public void setTouchPanelStatusList(List<TouchPanelStatus> touchPanelStatusList) {
        try {
            if (currentMac != null) {
                // Sends the whole list in one command, where setTouchPanelStatus sends a single
                // status. The tag embeds the list's toString.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetTouchPanelStatusList(touchPanelStatusList), false);
                command.setNeedResponse(true);
                command.setTag("setTouchPanelStatus status: " + touchPanelStatusList);
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * The single path from the engine to a device. It rejects an empty payload before any lookup;
     * for example, a Command with a zero-length array returns false. It then queues the command on
     * the device at currentMac, never on an address the caller chooses.
     */
    private boolean sendCommand(Command command) {
        if (command.getData().length <= 0) {
            Log.error(TAG, "addCmdToQueue error, data is null");
            return false;
        }
        LeDevice leDevice = devices.get(currentMac);
        // Reached when currentMac names an address with no map entry, for example when no connect
        // has put one there.
        if (leDevice == null) {
            Log.error(TAG, "addCmdToQueue error, mLeDevice is null");
            return false;

        }
        Log.debug(TAG, "addCmdToQueue currentBleMac: " + currentMac + " : " + command);
        // Returns the queue's result. Every caller in this class ignores it.
        return leDevice.addCmdToQueue(command);
    }

    public void queryTouchPanelStatusOne(final TouchPanelType touchPanelType) {
        try {
            if (currentMac != null) {
                Command mCommand = new Command(Priority.LOW, new CommandBuilder().buildGetTouchPanelStatusOneByOne(touchPanelType), false);
                mCommand.setNeedResponse(true);
                // If touchPanelType is null, ordinal() here throws, unless the builder threw
                // first. Either way the catch block is reached and sendCommand never runs.
                mCommand.setTag("getTouchPanelStatusOneByOne type: " + touchPanelType + " value: " + touchPanelType.ordinal()); // add to callback tag
                sendCommand(mCommand);
            }
        } catch (Exception e) {
            Log.error(TAG, "Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * 监听初始化
     */
    public void setListener(EngineListener listener) {
        // Replaces the listener used by later connect and startOtaUpgrade calls. LeDevices that
        // already exist keep the one they were given.
        synchronized (lock) {
            this.listener = listener;
        }
    }

    /**
     * startOtaUpgrade compares its int argument against these ordinals (STEREO 0, BREAK_POINT 1,
     * ROLE_SWITCH 2, USER_OTA_LANG 3). Reordering the constants changes which upgrader a given
     * number selects.
     */
    public enum OtaType {
        /**
         * 立体声
         */
        STEREO,
        /**
         * 断点升级
         */
        BREAK_POINT,
        /**
         * 角色切换
         */
        ROLE_SWITCH,
        /**
         * 用户语言
         */
        USER_OTA_LANG
    }

    /**
     * Holds the upgrader from the most recent startOtaUpgrade call. Each call replaces it.
     */
    private OtaUpgrader otaUpgrader;

    /**
     * 开始ota升级
     *
     * @param otaCallback  ota回调
     * @param otaType      ota类型
     * @param upgradeInfo  升级信息
     */
    public void startOtaUpgrade(OtaCallback otaCallback, int otaType, OtaUpgradeInfo upgradeInfo) {
        // Any value other than 1, 2 or 3 falls through to GeneralOtaUpgrader. For example, 2 gives
        // RoleSwitchUpgrader, and both 0 (STEREO) and 9 give GeneralOtaUpgrader.
        if (otaType == OtaType.BREAK_POINT.ordinal()) {
            otaUpgrader = new BreakPointUpgrader();
        } else if (otaType == OtaType.USER_OTA_LANG.ordinal()) {
            otaUpgrader = new UserOtaLangUpgrader();
        } else if(otaType == OtaType.ROLE_SWITCH.ordinal()){
            otaUpgrader = new RoleSwitchUpgrader();
        } else {
            otaUpgrader = new GeneralOtaUpgrader();
        }
        // The device is found by the address in upgradeInfo, not by currentMac. An upgrade can
        // therefore target any address still in the map.
        LeDevice leDevice = devices.get(upgradeInfo.getDeviceAddress());
        // By this point otaUpgrader has already been replaced. On this early return it holds a new
        // upgrader that was never started.
        if (leDevice == null) {
            Log.error(TAG, "startBleOtaUpgrading update image error, leDevice is null");
            return;
        }
        Log.debug(TAG, "startBleOtaUpgrading otaType: " + otaType + "," + "upgradeInfo:" + upgradeInfo);
        // The device and listener are given to the upgrader before startUpgrade runs.
        otaUpgrader.setLeDevice(leDevice);
        otaUpgrader.setListener(listener);
        otaUpgrader.startUpgrade(otaCallback, upgradeInfo);
    }

    /**
     * 向耳机报告app内语言
     */
    public void reportSyncAppStatus(String langCrc) {
        try {
            if (currentMac != null) {
                // The langCrc string goes to the builder as given and is copied into the tag.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReportSyncAppStatus(langCrc), false);
                command.setNeedResponse(true);
                command.setTag("reportSyncAppStatus crc: " + langCrc);
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 计算校准值
     *
     * @param bleDesignEq 设计师EQ
     * @param customEQ    自定义eq
     * @return 校准后的值
     */
    public float computeCalibration(EqConfig bleDesignEq, EqConfig customEQ) {
        // 0.0f is returned both for a null design EQ and for any exception. A result of 0.0f can
        // therefore also mean the calculation did not run.
        float calibratedValue = 0.0f;
        Log.debug(TAG, "getCalib bleDesignEq: " + bleDesignEq);
        Log.debug(TAG, "getCalib customEQ: " + customEQ);
        try {
            // Only the design EQ is checked for null. A null customEQ throws at getBands below, is
            // caught, and the method returns 0.0f.
            if (bleDesignEq == null) {
                Log.error(TAG, "getCalib bleDesignEq is null");
                return calibratedValue;
            }
            Band[] designEqBands = bleDesignEq.getBands();
            // Takes the two cfg values, the band count and the extra value from the EqConfig. The
            // count always equals the length of the band array.
            designer_cfg designEq = new designer_cfg(bleDesignEq.getCfgFirstValue(), bleDesignEq.getCfgSecondValue(), designEqBands.length, bleDesignEq.getCfgExtraValue());
            int designEqBand = designEqBands.length;
            IIR_PARAM_T[] designEqIir = new IIR_PARAM_T[designEqBand];
            // Copies each Band into an IIR_PARAM_T in the same order, with type, gain, fc and q.
            // For example, a three-band design EQ gives a three-element array and designEqBand
            // equal to 3.
            for (int i = 0; i < designEqBands.length; i++) {
                designEqIir[i] = new IIR_PARAM_T(designEqBands[i].type, designEqBands[i].gain, designEqBands[i].fc, designEqBands[i].q);
            }
            Log.debug(TAG, "getCalib designedEq bands: " + Arrays.toString(designEqIir));

            Band[] customEqBands = customEQ.getBands();
            designer_cfg usPresetIir = new designer_cfg(customEQ.getCfgFirstValue(), customEQ.getCfgSecondValue(), customEqBands.length, customEQ.getCfgExtraValue());
            int customEQBand = customEqBands.length;
            IIR_PARAM_T[] customEqIir = new IIR_PARAM_T[customEQBand];
            // The custom EQ's bands are converted the same way into a separate array of its own
            // length.
            for (int i = 0; i < customEqBands.length; i++) {
                customEqIir[i] = new IIR_PARAM_T(customEqBands[i].type, customEqBands[i].gain, customEqBands[i].fc, customEqBands[i].q);
            }
            Log.debug(TAG, "getCalib userEq bands: " + Arrays.toString(customEqIir));

            // Both arrays and their counts go to the native code in one call, design EQ first and
            // custom EQ second.
            calibratedValue = calculateCalib(designEq, designEqIir, designEqBand, usPresetIir, customEqIir, customEQBand);
            Log.debug(TAG, "getCalib calculate value:" + calibratedValue);
        } catch (Exception e) {
            Log.error(TAG, "getCalib Exception: " + e.getLocalizedMessage());
        }
        return calibratedValue;
    }

    static {
        // Runs when the class is first initialized. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown at that point, before getInstance can return an engine.
        System.loadLibrary("calculateCalib");
    }

    /**
     * 请求设备状态
     *
     * @param priority    优先级
     * @param devStatType 设备状态类型
     */
    public void requestDevStatus(Priority priority, DevStatusType devStatType) {
        try {
            if (currentMac != null) {
                // The caller chooses both the priority and the status type, and the type is
                // written into the tag.
                Command command = new Command(priority, new CommandBuilder().buildReqDevStatus(devStatType), false);
                command.setNeedResponse(true);
                command.setTag("reqDevStatus type " + devStatType); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置ANC开或者关
     */
    public void requestSetAnc(Priority priority, ToggleState anc) {
        try {
            if (currentMac != null) {
                // The caller chooses the priority. The ToggleState goes straight to buildSetAnc.
                Command command = new Command(priority, new CommandBuilder().buildSetAnc(anc), false);
                command.setNeedResponse(true);
                command.setTag("reqSetANC anc: " + anc); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }


    /**
     * 告知耳机双端的信息
     */
    public void setSmartSwitch(short aacOfLeft, short sbcOfLeft, short delayLeftToRight, short delayLeftToPhone) {
        try {
            if (currentMac != null) {
                // The four shorts go to the builder in argument order. The tag labels them aac,
                // sbc, latency and secLatency.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetSmartSwitch(aacOfLeft, sbcOfLeft, delayLeftToRight, delayLeftToPhone),
                        false);
                command.setNeedResponse(true);
                command.setTag("reqSetSmartSwitch aac: " + aacOfLeft + ", sbc: " + sbcOfLeft + ", latency: " + delayLeftToRight + ", secLatency: " + delayLeftToPhone); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 获取入耳状态
     */
    public void queryInEarStatusWithPriority(Priority priority) {
        try {
            if (currentMac != null) {
                // The caller chooses the priority, and the payload comes from buildReqInEarStatus,
                // not the buildGetInEarStatus used by queryInEarStatus.
                Command command = new Command(priority, new CommandBuilder().buildReqInEarStatus(), false);
                command.setNeedResponse(true);
                command.setTag("getInEarStatus"); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置AA
     */
    public void setAaMode(AaMode aaMode) {
        try {
            if (currentMac != null) {
                // The AaMode value goes straight to the builder and into the tag.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetAaMode(aaMode), false);
                command.setNeedResponse(true);
                command.setTag("reqSetAAMode AA: " + aaMode); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置模式开关列表
     * @param ancModes 模式开关列表
     */
    public void setAncModes(List<AncMode> ancModes) {
        try {
            if (currentMac != null) {
                // The whole list is encoded as one command. The tag embeds the list's toString.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetAncModes(ancModes), false);
                command.setNeedResponse(true);
                command.setTag("setANCModes ancModes: " + ancModes); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置自动关机
     * @param enable 开或关
     * @param time 时间
     * @param cmd 命令
     */
    public void setAutoOff(boolean enable, int time, int cmd) {
        try {
            if (currentMac != null) {
                CommandBuilder builder = new CommandBuilder();
                // Only cmd equal to 1 uses buildSetAutoOffCmd1. Any other value, such as 0 or 2,
                // uses buildSetAutoOff with the same enable and time.
                byte[] data = cmd == 1 ? builder.buildSetAutoOffCmd1(enable, time) : builder.buildSetAutoOff(enable, time);
                Command command = new Command(Priority.LOW,data, false);
                command.setNeedResponse(true);
                command.setTag("reqSetAutoOff isOn: " + enable + ",time: " + time); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置多AI模式
     * @param AiType ai模式
     */
    public void setMultiAiMode(MultiAiMode AiType) {
        try {
            if (currentMac != null) {
                // The MultiAiMode value goes straight to the builder and into the tag.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetMultiAiMode(AiType), false);
                command.setNeedResponse(true);
                command.setTag("reqSetMultiAIMode aiType: " + AiType); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置EQ预设的索引
     * @param idx 索引
     */
    public void setEqPreset(EnumEqPresetIdx idx, int dir) {
        try {
            if (currentMac != null) {
                // Only idx reaches the builder and the tag. The payload depends on the preset
                // index alone.
                byte[] data = new CommandBuilder().buildSetEqPreset(idx);
                Command command = new Command(Priority.LOW, data, false);
                command.setNeedResponse(true);
                command.setTag("reqSetEQPreset presetIdx: " + idx); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 设置耳机提示音
     * @param type 类型
     */
    public void setEarBeeping(EarBeepingType type) {
        try {
            if (currentMac != null) {
                // The EarBeepingType goes straight to buildSetEarBeeping.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetEarBeeping(type), false);
                command.setNeedResponse(true);
                command.setTag("setEarBeeping type: " + type); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置自定义eq
     * @param eq 自定义eq
     */
    public void setCustomEq(EqConfig eq) {
        try {
            if (currentMac != null) {
                // This is the only command built with true as the third Command argument. Every
                // other method passes false.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetCustomEq(eq), true);
                command.setNeedResponse(true);
                // A null eq ends in the catch block, because either the builder or eq.toString()
                // throws before sendCommand is reached.
                command.setTag("reqSetCustomEQ: " + eq.toString()); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 请求当前eq
     * @param category 类别
     */
    public void requestCurrentEq(EnumEqCategory category) {
        try {
            if (currentMac != null) {
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqCurrentEq(category), false);
                command.setNeedResponse(true);
                // This is the only command marked as expecting more than one response.
                command.setMultiResponse(true);
                command.setTag("reqCurrentEQ category: " + category); // add to callback tag
                sendCommand(command);
            }
        } catch (
                Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 设置个性化特征和DJ预设的索引
     * @param enable 开关状态
     * @param djPreset dj预设的索引
     */
    public void setPersonifyEnableAndDjPreset(ToggleState enable, int djPreset) {
        try {
            if (currentMac != null) {
                // The toggle and the preset index travel in one payload. djPreset is passed
                // without a range check.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetPersonifyEnableAndDjPreset(enable, djPreset), false);
                command.setNeedResponse(true);
                command.setTag("setPersonifyEnableAndDjPreset enable: " + enable + ",djPresetIdx: " + djPreset); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置PersoniFi和听力保护测试的状态
     * @param personiFi personiFi模式
     * @param hearingTest 听力保护测试的状态
     */
    public void setPersoniFiAndHearingTestMode(PersoniFiMode personiFi, PersoniFiMode hearingTest) {
        try {
            if (currentMac != null) {
                // Both modes use the PersoniFiMode type and go to the builder in this order,
                // PersoniFi first and hearing test second.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetPersoniFiAndHearingTestMode(personiFi, hearingTest), false);
                command.setNeedResponse(true);
                command.setTag("setPersoniFiAndHearingTestMode personiFiMode: " + personiFi + ",hearingTestMode: " + hearingTest); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置PersoniFi调节音量
     */
    public void setPersoniFiVolume(VolumeRequest volume) {
        try {
            if (currentMac != null) {
                // Failures are reported with printStackTrace, like the other PersoniFi methods.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetPersoniFiVolume(volume), false);
                command.setNeedResponse(true);
                command.setTag("setPersoniFiVolume volumeRequest" + volume); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 写触摸板的状态
     *
     * @param touchPanelStatus 触摸板状态
     */
    public void setTouchPanelStatus(TouchPanelStatus touchPanelStatus) {
        try {
            if (currentMac != null) {
                // Sends one status, where setTouchPanelStatusList sends several in one command.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetTouchPanelStatus(touchPanelStatus), false);
                command.setNeedResponse(true);
                command.setTag("setTouchPanelStatus status: " + touchPanelStatus); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 发送读取触摸板的状态命令给耳机,get touch panel status from headset
     *
     * @param touchPanelType 触摸板类型
     */
    public void queryTouchPanelStatus(TouchPanelType touchPanelType) {
        try {
            if (currentMac != null) {
                // As in queryTouchPanelStatusOne, a null type ends in the catch block, because
                // ordinal() in the tag throws before sendCommand.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildGetTouchPanelStatus(touchPanelType), false);
                command.setNeedResponse(true);
                command.setTag("getTouchPanelStatus type: " + touchPanelType + " value: " + touchPanelType.ordinal()); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置自动播放和暂停
     * @param enableStatus 开或关
     */
    public void setAutoPlayPause(ToggleState enableStatus) {
        try {
            if (currentMac != null) {
                // The ToggleState goes straight to buildSetAutoPlayPause.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetAutoPlayPause(enableStatus), false);
                command.setNeedResponse(true);
                command.setTag("setAutoPlayPauseCmd enable: " + enableStatus); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置ANC调优值
     * @param tuningType 调优类型
     * @param tuningValue 调优值
     */
    public void setAncTuningValue(AncTuningType tuningType, float tuningValue) {
        try {
            if (currentMac != null) {
                // Both the type and the float value reach the builder, but only the type is
                // recorded in the tag.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetAncTuning(tuningType, tuningValue), false);
                command.setNeedResponse(true);
                command.setTag("setAncTuning enumTuning:" + tuningType); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 请求anc调优
     * @param type 调优类型
     */
    public void requestAncTuning(AncTuningType type) {
        try {
            if (currentMac != null) {
                // Reads the tuning value for one type. setAncTuningValue writes it.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildReqAncTuning(type), false);
                command.setNeedResponse(true);
                command.setTag("reqAncTuning type: " + type); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }

    }

    /**
     * 重置手势状态
     * @param gestureType 重置手势的类型
     */
    public void resetGestureStatus(int gestureType) {
        try {
            if (currentMac != null) {
                // gestureType is a raw int passed through unchanged and recorded in the tag.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildResetGestureStatus(gestureType), false);
                command.setNeedResponse(true);
                command.setTag("resetGestureStatus gestureType: " + gestureType); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置热字词
     * @param action 提示类型
     * @param mode 模式
     */
    public void setHotWordMode(int action, int mode) {
        try {
            if (currentMac != null) {
                // The builder gets both action and mode. Only mode appears in the tag.
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetHotWordMode(action, mode), false);
                command.setNeedResponse(true);
                command.setTag("setHotWordMode hotWordMode: " + mode); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

    /**
     * 设置睡眠定时器
     * @param sleepTimer 睡眠定时器
     */
    public void setSleepTimer(SleepTimer sleepTimer) {
        try {
            if (currentMac != null) {
                Command command = new Command(Priority.LOW, new CommandBuilder().buildSetSleepTimer(sleepTimer), false);
                command.setNeedResponse(true);
                // The tag is built from the Command's own toString after it has been constructed
                // with the timer payload.
                command.setTag("setSleepTimer. data: "+command); // add to callback tag
                sendCommand(command);
            }
        } catch (Exception ex) {
            Log.error(TAG, "Exception:" + ex.getLocalizedMessage());
        }
    }

}
