/*
 * Decodes each frame received from the headset into a BaseMessage and hands it to the device
 * object that DevMgr holds for the current BLE address. parseData turns the frame into lowercase
 * hex and picks a branch from its first two bytes (header byte plus command byte). Each branch
 * fills the message with a typed payload built by inline byte arithmetic, a helper in this class,
 * or a parse method of a command class. The message then goes to onChanged or onPushChanged,
 * chosen by the frame's push flag. A custom EQ reply spread over several frames is rebuilt in the
 * eqRevData field across calls, and parseCustomEQ decodes it once the closing frame arrives.
 * Several branches dereference mHmDevice, so setCurrentHmDevice has to run before frames are
 * parsed.
 */
package com.quavorio.bluetooth.imp.mgr;

import com.quavorio.bluetooth.constantsimp.EnumAAStatus;
import com.quavorio.bluetooth.constantsimp.EnumAppChannel;
import com.quavorio.bluetooth.constantsimp.EnumBooleanStatus;
import com.quavorio.bluetooth.constantsimp.EnumEarBudsBeeping;
import com.quavorio.bluetooth.constantsimp.EnumHeadphoneAvailabilityStatus;
import com.quavorio.bluetooth.constantsimp.EnumMsgCode;
import com.quavorio.bluetooth.constantsimp.EnumMultiAIStatus;
import com.quavorio.bluetooth.constantsimp.EnumPersoniFiTestStatus;
import com.quavorio.bluetooth.constantsimp.EnumRequestCmdId;
import com.quavorio.bluetooth.constantsimp.EnumStatusCode;
import com.quavorio.bluetooth.constantsimp.EnumTuning;
import com.quavorio.bluetooth.constantsimp.EqRevData;
import com.quavorio.bluetooth.constantsimp.SubId;
import com.quavorio.bluetooth.hmota.HmOtaMgr;
import com.quavorio.bluetooth.imp.cmd.AdvancedAncCmd;
import com.quavorio.bluetooth.imp.cmd.AnalyticsCmd;
import com.quavorio.bluetooth.imp.cmd.BeepingCmd;
import com.quavorio.bluetooth.imp.cmd.ChargingCaseDisplayStatusCmd;
import com.quavorio.bluetooth.imp.cmd.ChargingCaseFeatureCmd;
import com.quavorio.bluetooth.imp.cmd.EQCmd;
import com.quavorio.bluetooth.imp.cmd.EarCanalTestingCmd;
import com.quavorio.bluetooth.imp.cmd.EnvironmentNoiseCheckCmd;
import com.quavorio.bluetooth.imp.cmd.GestureCmd;
import com.quavorio.bluetooth.imp.cmd.LeftRightSoundBalanceCmd;
import com.quavorio.bluetooth.imp.cmd.LowEQCompensationCmd;
import com.quavorio.bluetooth.imp.cmd.PSAPCmd;
import com.quavorio.bluetooth.imp.cmd.PersoniFiModeHearingTextCmd;
import com.quavorio.bluetooth.imp.cmd.PreserveSettingsCmd;
import com.quavorio.bluetooth.imp.cmd.SafeSoundCmd;
import com.quavorio.bluetooth.imp.cmd.SegmentEQCmd;
import com.quavorio.bluetooth.imp.cmd.SpatialStatus3DCmd;
import com.quavorio.bluetooth.imp.cmd.SpeakToChatCmd;
import com.quavorio.bluetooth.imp.cmd.TipsTypeCmd;
import com.quavorio.bluetooth.imp.cmd.VoiceAwareCmd;
import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.bluetooth.reqimp.CmdGen;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AckStatus;
import com.quavorio.sdk.message.AdvanceAncSettings;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.AutoOffInfo;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.BatteryInfo;
import com.quavorio.sdk.message.ChargingCaseDisplayInfo;
import com.quavorio.sdk.message.ChargingCaseFeatureInfo;
import com.quavorio.sdk.message.DevStatus;
import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQPayload;
import com.quavorio.sdk.message.EQSettings;
import com.quavorio.sdk.message.EQSettings2;
import com.quavorio.sdk.message.EnumDeviceStatusType;
import com.quavorio.sdk.message.EnvironmentNoiseInfo;
import com.quavorio.sdk.message.EqCatIndex;
import com.quavorio.sdk.message.GestureInfo;
import com.quavorio.sdk.message.HotWord;
import com.quavorio.sdk.message.InEarInfo;
import com.quavorio.sdk.message.LRBalanceInfo;
import com.quavorio.sdk.message.MultiLangVoicePrompt;
import com.quavorio.sdk.message.MyBudsInfo;
import com.quavorio.sdk.message.PSAPInfo;
import com.quavorio.sdk.message.PersoniFi2Info;
import com.quavorio.sdk.message.PersonifyEnDjPresetValue;
import com.quavorio.sdk.message.PreserveSettingsFeatureInfo;
import com.quavorio.sdk.message.RetPersoniFiModeStatus;
import com.quavorio.sdk.message.RetPersoniFiTestStatus;
import com.quavorio.sdk.message.SafeSoundFeatureInfo;
import com.quavorio.sdk.message.SealingInfo;
import com.quavorio.sdk.message.SilentNowInfo;
import com.quavorio.sdk.message.SmartSwitchInfo;
import com.quavorio.sdk.message.Spatial3DInfo;
import com.quavorio.sdk.message.SpeakToChatInfo;
import com.quavorio.sdk.message.StandbyMode;
import com.quavorio.sdk.message.VoiceAwareInfo;
import com.quavorio.sdk.utils.AudioChannel;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.StatusCode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry state from one parseData call to the next (the EQ reassembly buffer and the
 * voice prompt object), so one instance must see a device's frames in arrival order.
 */
public class HandleParse {
    private static final String TAG = "HandleParse";
    private static final int MSG_APP_ACK_CUR_EQ_RECEIVED = 0x01;
    /**
     * Compared with byte 6 of an all-status frame after a cast to byte, so 0xFF matches the signed
     * value -1 stored in the array.
     */
    private static final int INVALID_DATA = 0xFF;
    /**
     * When true, print writes to standard output, parseData returns before notifying any device,
     * and the segment EQ acknowledgement is not written.
     */
    public static boolean unitTest = false;
    /**
     * Supplies the BLE address used to look up the BaseDevice and is filled in place by
     * parseDeviceInfo; null until setCurrentHmDevice is called.
     */
    private HmDevice mHmDevice;
    /**
     * Non-null only while a custom EQ reply is being collected: created by an "aa43" frame,
     * extended by continuation frames, and reset to null after the closing "aa04"/"43" frame is
     * decoded.
     */
    private EqRevData eqRevData;

    /**
     * One object shared by every "aa93" frame, so a version frame and a prompt-type frame each
     * update their own fields on the same instance and listeners always receive that same
     * reference.
     */
    MultiLangVoicePrompt multiLangVoicePrompt = new MultiLangVoicePrompt();

    /**
     * Sets the device whose address routes replies and notifications; later frames use whatever
     * device was set last.
     */
    void setCurrentHmDevice(HmDevice hmDevice) {
        mHmDevice = hmDevice;
    }

    /**
     * Decodes one received frame, updates shared state where the frame calls for it, and, unless a
     * branch returns early or unitTest is set, delivers the resulting message. Frames with an
     * unrecognised command id are still delivered, with id UNKNOWN and the raw hex as content.
     */
    public void parseData(CmdData cmd) {
        BaseMessage msg = new BaseMessage();
        // The raw bytes are used for index arithmetic, while receivedData holds two hex characters
        // per byte, so byte n sits at substring(2n, 2n + 2); byte 3, for example, is substring(6,
        // 8).
        byte[] recieveDate = cmd.getData();
        String receivedData = ArrayUtil.bytesToHex(cmd.getData()).toLowerCase();
        // The first byte separates framed replies, which start with 0xAA, from bare EQ
        // continuation frames.
        String headerData = receivedData.substring(0, 2);
        msg.setMessageId(MessageID.UNKNOWN);
        msg.setPush(cmd.isPush());

        // While a custom EQ reply still expects frames, any frame not starting with 0xAA is a
        // continuation. Its first byte is dropped, the rest is appended to the buffer, the count
        // goes down and the pending command is marked done. No message is delivered. With count 2,
        // two such frames are appended and the count reaches 0; after that, frames go through the
        // switch again.
        if (eqRevData != null && eqRevData.isEqReceived &&
            eqRevData.count > 0 && !headerData.equalsIgnoreCase("aa")) {
            eqRevData.count--;
            eqRevData.curEqData += receivedData.substring(2);
            notifyDone();
            return;
        }

        // The header and command byte together pick the branch; bytes AA 25 ... give "aa25".
        String commandID = receivedData.substring(0, 4);
        print("parseData receive cmdId:" + commandID);
        switch (commandID) {
            case "aa00":
                msg.setMessageId(MessageID.DEVICE_ACK);
                msg.setChangeParam(false);
                // In an acknowledgement, byte 3 names the command being acknowledged and byte 4
                // carries its status code.
                int receiveCmdId = (recieveDate[3] & 0xff);
                AckStatus ackStatus = new AckStatus();
                int statusCode = recieveDate[4] & 0xff;
                ackStatus.setStatus(statusCode);
                print(
                        "parseData RET_DEV_ACK receiveCmdId: 0x" + Integer.toHexString(receiveCmdId) +
                        ", statusCode: " + statusCode);
                // Only the listed command ids get a sub id; any other acknowledgement is delivered
                // with the status alone.
                if (receiveCmdId == 0x41) {
                    ackStatus.setMessageSubID((MessageID.RUNNING_EQ_STATUS));
                } else if (receiveCmdId == 0x31) {
                    ackStatus.setMessageSubID(MessageID.DEV_ACK_ANC);
                } else if (receiveCmdId == 0x32) {
                    ackStatus.setMessageSubID(MessageID.DEV_ACK_AA);
                } else if (receiveCmdId == 0x40) {
                    ackStatus.setMessageSubID(MessageID.DEV_ACK_PRESET_EQ);
                } else if (receiveCmdId == 0x33) {
                    ackStatus.setMessageSubID(MessageID.DEV_ACK_AUTO_OFF);
                } else if (receiveCmdId == SegmentEQCmd.INSTANCE.getCmd()) {
                    ackStatus.setMessageSubID(MessageID.EQ_STATUS);
                }
                msg.setMsgContent(ackStatus);
                break;
            case "aa02":
                msg.setMessageId(MessageID.DEV_BYE);
                msg.setChangeParam(false);
                // Byte 3 holds the reason code; parseMsgCode returns null for anything other than
                // "00" or "01", and that null becomes the message content.
                String msgCode = receivedData.substring(6, 8);
                msg.setMsgContent(parseMsgCode(msgCode));
                print("parseData RET_DEV_BYE: " + msgCode);
                break;
            case "aa04":
                // Byte 2 is checked here. A message is built only for "43" with collected EQ data.
                // Any other case leaves the id UNKNOWN and the content empty, and that message is
                // still delivered after the switch.
                String type = receivedData.substring(4, 6);
                if (type.equals("43")) {
                    if ((eqRevData != null) && (eqRevData.curEqData != null) &&
                        (eqRevData.curEqData.length() > 0)) {
                        msg.setMessageId(MessageID.RUNNING_EQ_STATUS);
                        msg.setChangeParam(true);
                        // Decoding reads eqRevData, so it must happen before the field is reset
                        // below.
                        msg.setMsgContent(parseCustomEQ());
                        print("parseData RUNNING_EQ_STATUS 43: " + msg.getMsgContent());
                        // Resetting ends reassembly, so later non-0xAA frames are no longer
                        // appended and a repeated closing frame finds no data to decode.
                        eqRevData = null;
                    }
                }
                break;
            case "aa12":
                msg.setMessageId(MessageID.DEVICE_INFO);
                msg.setChangeParam(false);
                // parseDeviceInfo writes straight into mHmDevice, and that same object becomes the
                // message content.
                parseDeviceInfo(cmd.getData());
                print("parseData RET_DEV_INFO: " + mHmDevice);
                msg.setMsgContent(mHmDevice);
                break;
            case "aa13":
                // A null result from AnalyticsCmd ends processing with no message delivered.
                String json = AnalyticsCmd.INSTANCE.parse(recieveDate);
                if (json == null) {
                    print("parseData Error: REQ_ANALYTICS_INFO_DATA json is null");
                    return;
                }
                msg.setMessageId(MessageID.REQ_ANALYTICS_INFO_DATA);
                print("parseData REQ_ANALYTICS_INFO_DATA version 2 json: " + json);
                msg.setMsgContent(json);
                break;
            case "aa14":
                msg.setMessageId(MessageID.ANALYTICS_INFO_DATA);
                msg.setChangeParam(false);
                // The content is a JSON string; it is "{}" when the frame declares fewer than 76
                // payload bytes.
                String data = parseAnalyticsInfoData(cmd.getData());
                print("parseData RET_ANALYTICS_INFO_DATA: " + data);
                msg.setMsgContent(data);
                break;
            case "aa22":
                msg.setMessageId(MessageID.DEV_STATUS);
                msg.setChangeParam(false);
                // invert the push flag
                msg.setPush(!cmd.isPush());
                // Byte 3 selects the status type and is passed as two hex characters. The delivery
                // step below reads cmd.isPush(), not the message flag, so the inversion changes
                // only the flag carried inside the message.
                DevStatus devStatus = parseDevStatus(recieveDate, receivedData.substring(6, 8), receivedData, msg.isPush());
                // The status is stored on the device DevMgr currently holds, not on mHmDevice, and
                // may be null when parseDevStatus does not know the type. The whole HmDevice
                // becomes the content.
                DevMgr.getInstance().getHmDevice().setDevStatus(devStatus);
                print("parseData RET_DEV_STATUS: " + devStatus);
                msg.setMsgContent(DevMgr.getInstance().getHmDevice());
                break;
            case "aa23":
                // Beep state decoding is left entirely to BeepingCmd.
                MyBudsInfo myBudsInfo = new BeepingCmd().parse(recieveDate);
                msg.setMessageId(MessageID.FIND_ME_STATUS);
                msg.setChangeParam(false);
                msg.setMsgContent(myBudsInfo);
                print("parseData BeepingCmd myBudsInfo: " + myBudsInfo);
                break;
            case "aa24":
                msg.setMessageId(MessageID.FIND_ME_STATUS);
                msg.setChangeParam(false);
                // Byte 3 is the beep state.
                String budStatus = receivedData.substring(6, 8);
                MyBudsInfo budsInfo = new MyBudsInfo();
                AudioChannel channel = DevMgr.getInstance().getHmDevice().getChannel();
                byte BUD_ROLE_LEFT = (byte) EnumAppChannel.STEREO_RIGHT.ordinal();
                print(
                        "parseData RET_EAR_BUDS_BEEPING, budStatus: " + budStatus + "，channel: " +
                        channel);
                if (channel != null) {
                    if (channel.getValue() == EnumAppChannel.NONE_CHANNEL.ordinal()) {
                        BUD_ROLE_LEFT = (byte) EnumAppChannel.STEREO_RIGHT.ordinal();
                    } else if (channel.getValue() == EnumAppChannel.STEREO_LEFT.ordinal()) {
                        BUD_ROLE_LEFT = (byte) EnumAppChannel.STEREO_LEFT.ordinal();
                    } else if (channel.getValue() == EnumAppChannel.STEREO_RIGHT.ordinal()) {
                        BUD_ROLE_LEFT = (byte) EnumAppChannel.STEREO_RIGHT.ordinal();
                    }
                }

                // "01" sets both buds beeping, "02" only the right, "03" only the left; any other
                // code clears both.
                switch (budStatus) {
                    case "01":
                        budsInfo.setLeftBeeping(1);
                        budsInfo.setRightBeeping(1);
                        break;
                    case "02":
                        budsInfo.setLeftBeeping(0);
                        budsInfo.setRightBeeping(1);
                        break;
                    case "03":
                        budsInfo.setLeftBeeping(1);
                        budsInfo.setRightBeeping(0);
                        break;
                    default:
                        budsInfo.setLeftBeeping(0);
                        budsInfo.setRightBeeping(0);
                        break;
                }
                msg.setMsgContent(budsInfo);
                break;
            case "aa25":
                msg.setMessageId(MessageID.BATTERY_STATUS);
                msg.setChangeParam(false);
                // Byte 2 is the declared length and byte 3 the sub command. Only sub command 0x01
                // fills the BatteryInfo; any other value delivers an empty BatteryInfo.
                print("parseData length: " + (recieveDate[2] & 0xff));
                int subCommand = recieveDate[3] & 0xff;
                print("parseData subCommand: " + subCommand);
                BatteryInfo batteryInfo = new BatteryInfo();
                if (subCommand == 0x01) {
                    // Bytes 4 to 9 hold charge flag and level in the order secondary bud, primary
                    // bud, then (bytes 8 and 9) the case.
                    byte SLAVECHARGESTATUS = (byte) (recieveDate[4] & 0xff);
                    byte MASTERCHARGESTATUS = (byte) (recieveDate[5] & 0xff);
                    byte SLAVEBATTERYLEVEL = (byte) (recieveDate[6] & 0xff);
                    byte MASTERBATTERYLEVEL = (byte) (recieveDate[7] & 0xff);
                    byte CASECHARGESTATUS = (byte) (recieveDate[8] & 0xff);
                    byte CASEBATTERYLEVEL = (byte) (recieveDate[9] & 0xff);
                    print("parseData boxBatteryLevel: " + CASEBATTERYLEVEL);
                    // Each voltage is two bytes, low byte first: bytes 10 = 0x2C and 11 = 0x0F
                    // give 0x0F2C = 3884. The short cast turns any value above 0x7FFF negative.
                    short slaveVoltage = (short) (((recieveDate[11] & 0xff) << 8) | (recieveDate[10] & 0xff));
                    short masterVoltage = (short) (((recieveDate[13] & 0xff) << 8) | (recieveDate[12] & 0xff));
                    byte tempAndHumidity = recieveDate[15];
                    byte light = recieveDate[14];
                    // Any non-zero charge byte counts as charging.
                    batteryInfo.setSlaveCharging(SLAVECHARGESTATUS != 0x00);
                    batteryInfo.setSlaveLevel(SLAVEBATTERYLEVEL);
                    batteryInfo.setMasterCharging(MASTERCHARGESTATUS != 0x00);
                    batteryInfo.setMasterLevel(MASTERBATTERYLEVEL);
                    batteryInfo.setBoxCharging(CASECHARGESTATUS != 0x00);
                    batteryInfo.setBoxLevel(CASEBATTERYLEVEL);
                    batteryInfo.setSlaveVoltage(slaveVoltage);
                    batteryInfo.setMasterVoltage(masterVoltage);
                }
                print("parseData RET_BATTERY_INFO: " + batteryInfo);
                msg.setMsgContent(batteryInfo);
                break;
            case "aa26":
                msg.setMessageId(MessageID.CASE_VERSION);
                msg.setChangeParam(false);
                // A case version frame must declare length 4 and carry sub id 0x01, otherwise it
                // is dropped without a message. Bytes 4 to 6 are joined as unsigned decimals, so
                // 01 02 0A gives "1.2.10".
                int len = recieveDate[2] & 0xff;
                if (len != 0x04) {
                    print("RET_CASE_BATTER received invalid length");
                    return;
                }
                int subId = recieveDate[3] & 0xff;
                if (subId != 0x01) {
                    print("RET_CASE_BATTER received invalid subId");
                    return;
                }
                String caseVersion =
                        (recieveDate[4] & 0xff) + "." + (recieveDate[5] & 0xff) + "." +
                        (recieveDate[6] & 0xff);
                msg.setMsgContent(caseVersion);
                print("parseData RET_CASE_BATTER caseVersion: " + caseVersion);
                break;
            case "aa43":
                // Byte 3, read as hex, is how many continuation frames follow. A new EqRevData
                // replaces any collection still in progress.
                int count = Integer.parseInt(receivedData.substring(6, 8), 16);
                eqRevData = new EqRevData();
                eqRevData.count = count;
                eqRevData.isEqReceived = true;
                // The header is acknowledged right away, and sendEqData receives the ack together
                // with count + 1. This branch then falls through to delivery with the message id
                // still UNKNOWN.
                byte[] appEqAck = new CmdGen().generateAppAck(EnumRequestCmdId.CMD_ID_CUSTOM_EQ,
                                                              EnumStatusCode.SUCCESS);
                DevMgr.getInstance().getDevice(mHmDevice.getBleAddress())
                        .sendEqData(mHmDevice, count + 1, appEqAck);
                print("parseData RET_CURRENT_EQ eqRevData: " + eqRevData);
                break;
            case "aa46":
                msg.setMessageId(MessageID.PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER);
                msg.setChangeParam(false);
                // Any byte 3 other than 0x00 means enabled.
                boolean enumBooleanStatus =
                        parseToBool(receivedData.substring(6, 8));
                // Bytes 4 and 5 go into the first two slots of a zeroed four-byte buffer, so the
                // last two bytes of the converted value are always zero.
                byte[] tempArray = new byte[4];
                tempArray[0] = cmd.getData()[4];
                tempArray[1] = cmd.getData()[5];
                int djPresetIdx = ArrayUtil.bytesToInt(tempArray);
                msg.setMsgContent(new PersonifyEnDjPresetValue(enumBooleanStatus, djPresetIdx));
                print("parseData RET_PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER enumBooleanStatus: " +
                      enumBooleanStatus + ",djPresetIdx:" + djPresetIdx);
                break;
            case "aa48":
                msg.setMessageId(MessageID.PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER);
                msg.setChangeParam(false);
                // Bytes 3 and 4 are status codes; parsePersoniFiTestStatus splits each into a
                // stage (high digit) and an outcome (low digit).
                EnumPersoniFiTestStatus personiFiModeStatus =
                        parsePersoniFiTestStatus(
                                receivedData.substring(6, 8));
                EnumPersoniFiTestStatus hearingTestStatus =
                        parsePersoniFiTestStatus(
                                receivedData.substring(8, 10));
                msg.setMsgContent(new RetPersoniFiTestStatus(personiFiModeStatus.ordinal(),
                                                             hearingTestStatus.ordinal()));
                print("parseData RET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER personiFiModeStatus: " +
                      personiFiModeStatus + ",hearingTestStatus: " + hearingTestStatus);
                break;
            case "aa49":
                msg.setMessageId(MessageID.PERSONIFI_MODE_AND_HEARING_TEST_MODE_STATUS_HEADER);
                msg.setChangeParam(false);
                // Bytes 3 and 4 are on/off flags, where both "01" and "02" read as ON.
                EnumBooleanStatus personiFiStatus =
                        parseBoolean(receivedData.substring(6, 8));
                EnumBooleanStatus hearingTestStatus1 =
                        parseBoolean(receivedData.substring(8, 10));
                msg.setMsgContent(new RetPersoniFiModeStatus(personiFiStatus.ordinal(),
                                                             hearingTestStatus1.ordinal()));
                print("parseData RET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_STATUS_HEADER: " +
                      personiFiStatus + ",hearingTestStatus: " + hearingTestStatus1);
                break;
            case "aa73":
                msg.setMessageId(MessageID.GESTURE_CONTROL);
                msg.setChangeParam(false);
                // Byte 3 is the enable flag, and bytes 4 and 5 are device gesture and action codes
                // converted into the app's ids. The result is always a one-item list.
                EnumBooleanStatus enableStatus =
                        parseBoolean(receivedData.substring(6, 8));
                int touchType =
                        parseGestureId(receivedData.substring(8, 10));
                int touchFunType =
                        parseActionId(receivedData.substring(10, 12));
                List<GestureInfo> gestureInfoList = new ArrayList<>();
                gestureInfoList.add(new GestureInfo(enableStatus == EnumBooleanStatus.ON,
                                                     touchType, touchFunType));
                print("parseData RET_HEADER_OF_TOUCH_PANEL enumTouchType: " + touchType +
                      ",enumTouchFunType: " + touchFunType + " -->  GestureInfoList: " +
                      gestureInfoList);
                msg.setMsgContent(gestureInfoList);
                break;
            case "aa76":
                msg.setMessageId(MessageID.ANC_TUNING);
                msg.setChangeParam(false);
                // Byte 3 picks the tuning filter, and bytes 4 to 7 are decoded as a float level by
                // ArrayUtil.bytesToFloat.
                int id = parseAncTuning(receivedData.substring(6, 8));
                byte[] levelByte = new byte[4];
                System.arraycopy(cmd.getData(), 4, levelByte, 0, 4);
                float level = ArrayUtil.bytesToFloat(levelByte);
                AncSettings ancSettings = new AncSettings();
                ancSettings.setFilter(id);
                ancSettings.setLevel(level);
                msg.setMsgContent(ancSettings);
                print("parseData RET_HEADER_ANC_TUNING ancSettings: " + ancSettings);
                break;
            case "aa77":
                //current is reset gesture command
                byte[] sendData = cmd.getSendData();
                // The outgoing request is checked, not the reply. A reply to a reset breaks out
                // with the id still UNKNOWN, and that message is still delivered.
                if (new GestureCmd().isReset(sendData)) {
                    print("parseData current is reset gesture Command");
                    break;
                }
                msg.setMessageId(MessageID.GESTURE_CONTROL_IN_BATCH);
                msg.setChangeParam(false);
                // Byte 2, read as hex, is parsed as the gesture type. The payload from byte 3
                // onward is decoded only when present; a three-byte frame leaves the content null.
                int gestureType = Integer.parseInt(receivedData.substring(4, 6), 16);
                if (receivedData.length() > 6) {
                    msg.setMsgContent(
                            parseGestureData(gestureType, receivedData.substring(6)));
                }
                break;
            case "aa78":
                // The declared length in byte 2 must equal the bytes after the three-byte header
                // (a six-byte frame must declare 3). Otherwise the frame is dropped silently.
                len = recieveDate[2] & 0xff;
                if (len != cmd.getData().length - 3) {
                    return;
                }
                msg.setMessageId(MessageID.FUNC_BUTTON_CONTROL);
                msg.setChangeParam(false);
                subId = recieveDate[3] & 0xff;
                int functionID = recieveDate[4] & 0xff;
                int functionCategory = recieveDate[5] & 0xff;
                // Only the function category reaches listeners; the sub id and function id are
                // only logged.
                msg.setMsgContent(functionCategory);
                print("parseData FUNC_BUTTON_CONTROL subId: " + subId + " functionID: " + functionID +
                      " functionCategory: " + functionCategory);
                break;
            case "aa79":
                // Same length rule as the function button frame, but a mismatch is logged before
                // the frame is dropped.
                int length = recieveDate[2] & 0xff;
                if (length != (cmd.getData().length - 3)) {
                    print("parseData TOUCH_PANEL_STATUS ERROR: length(" + length + ")!=payloadLength(" +
                          cmd.getData().length + ")");
                    return;
                }
                msg.setMessageId(MessageID.TOUCH_PANEL_STATUS);
                msg.setChangeParam(false);
                subId = recieveDate[3] & 0xff;
                functionID = recieveDate[4] & 0xff;
                functionCategory = recieveDate[5] & 0xff;
                msg.setMsgContent(functionCategory);
                print("parseData TOUCH_PANEL_STATUS, subId: " + subId + " functionID: " + functionID +
                      " functionCategory: " + functionCategory);
                break;
            case "aa83":
                len = recieveDate[2] & 0xff;
                if (len != cmd.getData().length - 3) {
                    return;
                }
                msg.setMessageId(MessageID.SMART_SWITCH_STATUS);
                msg.setChangeParam(false);

                SmartSwitchInfo smartSwitchStatus = new SmartSwitchInfo();

                // Four 16-bit values are read low byte first from bytes 3 to 10. Shift binds
                // tighter than & and | here, so bytes 3 = 0x10 and 4 = 0x01 give 0x0110 = 272.
                smartSwitchStatus.setAac((recieveDate[4] & 0xFF) << 8 | recieveDate[3] & 0xFF);
                smartSwitchStatus.setSbc((recieveDate[6] & 0xFF) << 8 | recieveDate[5] & 0xFF);
                smartSwitchStatus.setLatency((recieveDate[8] & 0xFF) << 8 | recieveDate[7] & 0xFF);
                smartSwitchStatus.setLatency2(
                        (recieveDate[10] & 0xFF) << 8 | recieveDate[9] & 0xFF);

                msg.setMsgContent(smartSwitchStatus);
                print("parseData RET_HEADER_SMART_SWITCH smartSwitchStatus: " + smartSwitchStatus);
                break;
            case "aa90":
                len = recieveDate[2] & 0xff;
                if (len != cmd.getData().length - 3) {
                    return;
                }
                msg.setMessageId(MessageID.SILENT_NOW_STATUS);
                msg.setChangeParam(false);

                SilentNowInfo retSleepBud = new SilentNowInfo();

                // Byte 4 is the active status as an unsigned value.
                retSleepBud.setActiveStatus(recieveDate[4] & 0xff);

                // Byte 5 packs two fields: values above 3 set the wakeup flag and store the value
                // minus 3. So 5 gives wakeup 1 and sleep 2, while 2 gives wakeup 0 and sleep 2.
                int sleepStatus = recieveDate[5] & 0xff;
                if (sleepStatus > 3) {
                    retSleepBud.setWakeupStatus(1);
                    retSleepBud.setSleepStatus(sleepStatus - 3);
                } else {
                    retSleepBud.setWakeupStatus(0);
                    retSleepBud.setSleepStatus(sleepStatus);
                }

                byte[] durationToSleep = new byte[4];
                byte[] durationToWakeup = new byte[4];
                byte[] sleepCountDownTime = new byte[4];

                // Three four-byte durations start at bytes 6, 10 and 14. Bytes past the end of a
                // short frame stay zero instead of failing, so a truncated frame still yields
                // values.
                for (int i = 0; i < 4; i++) {
                    if (recieveDate.length > (6 + i)) {
                        durationToSleep[i] = recieveDate[6 + i];
                    }
                    if (recieveDate.length > (10 + i)) {
                        durationToWakeup[i] = recieveDate[10 + i];
                    }
                    if (recieveDate.length > (14 + i)) {
                        sleepCountDownTime[i] = recieveDate[14 + i];
                    }
                }

                retSleepBud.setDurationToSleep(ArrayUtil.bytesToInt(durationToSleep));
                retSleepBud.setDurationToWakeup(ArrayUtil.bytesToInt(durationToWakeup));
                retSleepBud.setSleepCountDownTime(ArrayUtil.bytesToInt(sleepCountDownTime));

                msg.setMsgContent(retSleepBud);
                print("parseData RET_SLEEP_BUD retSleepBud: " + retSleepBud);
                break;
            case "aa91":
                System.out.println("receivedData: " + ArrayUtil.toHexString(recieveDate));
                // Frames whose declared length differs from the bytes after the header are
                // dropped. Byte 3 then selects among three sub ids, and any other sub id is
                // delivered with id UNKNOWN.
                int payloadLength = recieveDate[2] & 0xff;
                if (payloadLength != (recieveDate.length - 3)) {
                    return;
                }
                int subCommandId = recieveDate[3] & 0xff;
                if ((subCommandId) == 0x02) {
                    int ancModes = recieveDate[4] & 0xff;
                    // A mode byte of 0xFF ends processing with no message.
                    if (ancModes == 0xFF) {
                        return;
                    }
                    print("parseData RET_ANC_SUB_MODES ancModes: " + ancModes);
                    msg.setMessageId(MessageID.ANC_SUB_MODES);
                    msg.setChangeParam(false);
                    msg.setMsgContent(ancModes);

                } else if (subCommandId == SubId.INSTANCE.getSUB_CMD_VALUES()[(SubId.Idx.RET).ordinal()]) {
                    AncSettings ancStatusSettings = new AncSettings();
                    int cnt = (payloadLength - 1) / 2;
                    // payload pairs: channel id, enable flag
                    for (int i = 0; i < cnt; i++) {
                        int enable = (recieveDate[(i * 2 + 1 + 4)] & 0xff);
                        int ch = (recieveDate[(i * 2 + 0 + 4)] & 0xff);

                        if (ch == 0x01 && enable != 0) {
                            ancStatusSettings.setFilter(0x01);
                        } else if (ch == 0x02 && enable != 0) {
                            ancStatusSettings.setFilter(0x03);
                        } else if (ch == 0x03 && enable != 0) {
                            ancStatusSettings.setFilter(0x02);
                        }
                    }
                    print("parseData RET_ANC_SUB_MODES ancSettings: " + ancStatusSettings);
                    msg.setMessageId(MessageID.ANC_STATUS);
                    msg.setMsgContent(ancStatusSettings);
                } else if ((subCommandId) == 0x22) {
                    // The advanced ANC layout is decoded entirely by AdvancedAncCmd from the whole
                    // frame.
                    AdvancedAncCmd advancedAncCmd = new AdvancedAncCmd();
                    AdvanceAncSettings advanceAncSettings = advancedAncCmd.parse(recieveDate);
                    print("parseData ADVANCED_ANC_STATUS advanceAncSettings: " + advanceAncSettings);
                    msg.setMessageId(MessageID.ADVANCED_ANC_STATUS);
                    msg.setMsgContent(advanceAncSettings);
                }
                break;
            case "aa92":
                msg.setMessageId(MessageID.HOT_WORD_MODE);
                msg.setChangeParam(false);
                // The length is checked before any content is set, so a bad frame is dropped even
                // though the message id was already assigned.
                payloadLength = recieveDate[2] & 0xff;
                if (payloadLength != recieveDate.length - 3) {
                    return;
                }
                List<HotWord> hotWordsList = new ArrayList<>();
                // After the sub id byte come (index, status) pairs starting at byte 4; a length of
                // 5 yields two hot words.
                int weights = (payloadLength - 1) / 2;
                for (int i = 0; i < weights; i++) {
                    int index = (recieveDate[i * 2 + 0 + 4] & 0xff);
                    int hotWordsStatus = (recieveDate[i * 2 + 1 + 4] & 0xff);
                    hotWordsList.add(new HotWord(index, hotWordsStatus));
                }
                msg.setMsgContent(hotWordsList);
                print("parseData REQ_HEADER_HOT_WORD_MODE hotWordsList: " + hotWordsList);
                break;
            case "aa93":
                msg.setChangeParam(false);
                payloadLength = recieveDate[2] & 0xff;
                if (payloadLength != recieveDate.length - 3) {
                    return;
                }
                // Only sub id 0x02 (language and version) and 0x05 (prompt type) are accepted; any
                // other sub id, like a length mismatch, drops the frame.
                subId = recieveDate[3] & 0xff;
                if (subId != 0x02 && subId != 0x05) {
                    return;
                }
                if (subId == 0x02) {
                    msg.setMessageId(MessageID.MULTI_LANG_VOICE_PROMPT);
                    // Byte 4 is the language and bytes 5 to 7 the version as unsigned decimals.
                    // The prompt type is reset to NONE until a type frame arrives.
                    int languageType = recieveDate[4] & 0xff;
                    String version = (recieveDate[5] & 0xff) + "." + (recieveDate[6] & 0xff)
                                     + "." + (recieveDate[7] & 0xff);
                    multiLangVoicePrompt.setVoiceType(MultiLangVoicePrompt.VoiceType.NONE);
                    multiLangVoicePrompt.setLanguageType(languageType);
                    multiLangVoicePrompt.setVersion(version);
                    msg.setMsgContent(multiLangVoicePrompt);
                    print("parseData MULTI_LANG_VOICE_PROMPT multiLangVoicePrompt: " +
                          multiLangVoicePrompt);
                } else {
                    msg.setMessageId(MessageID.REQ_VOICE_PROMPTS_STATUS);
                    // Byte 4 equal to 0x00 means tones, anything else means spoken language.
                    // Language and version keep the values from the last version frame.
                    if ((recieveDate[4] & 0xff) == 0x00) {
                        multiLangVoicePrompt.setVoiceType(MultiLangVoicePrompt.VoiceType.TONE);
                    } else {
                        multiLangVoicePrompt.setVoiceType(MultiLangVoicePrompt.VoiceType.LANGUAGE);
                    }
                    msg.setMsgContent(multiLangVoicePrompt);
                    print("parseData REQ_VOICE_PROMPTS_STATUS voicePromptStatus: " +
                          multiLangVoicePrompt);
                }
                break;
            case "aa94":
                msg.setMessageId(MessageID.SERIES_NUMBER);
                msg.setChangeParam(false);

                len = recieveDate[2] & 0xff;
                // The declared length counts the sub id byte, so the serial number is len - 1
                // bytes from byte 4. The bound check keeps the copy inside the array: len 11
                // copies bytes 4 to 13 and needs at least 14 bytes. The bytes become a String
                // through the platform default charset.
                int subCommandId1 = recieveDate[3] & 0xff;
                if (subCommandId1 != 0x02) {
                    print("RET_SERIES received invalid subId");
                    return;
                }
                if (len < 1 || len - 1 > recieveDate.length - 4) {
                    print("RET_SERIES received invalid length");
                    return;
                }
                byte[] datas = new byte[len - 1];
                System.arraycopy(recieveDate, 4, datas, 0, datas.length);
                String sn = new String(datas);
                print("parseData RET_SERIES sn: " + sn + ", len: " + len);
                msg.setMsgContent(sn);
                break;
            case "aa96":
                // Modes come as (type, time) byte pairs at bytes 4/5, 6/7 and so on, and
                // numOfModes is the length halved. A length of 5 gives 2 modes. A type equal to
                // the KeepAncMode ordinal picks that mode; any other type reads as NormalMode.
                payloadLength = recieveDate[2] & 0xff;
                if (payloadLength != recieveDate.length - 3) {
                    return;
                }
                int dataReturned = recieveDate[3] & 0xff;
                msg.setMessageId(MessageID.REQ_STANDBY_MODE);
                List<StandbyMode> standbyModeList = new ArrayList<>();
                int numOfModes = payloadLength / 2;
                for (int i = 0; i < numOfModes; i++) {
                    int standbyModeType = recieveDate[2 * (i + 1) + 2] & 0xff;
                    int standbyTime = recieveDate[2 * (i + 1) + 3] & 0xff;
                    StandbyMode.ModeType modeType = StandbyMode.ModeType.NormalMode;
                    if (standbyModeType == StandbyMode.ModeType.KeepAncMode.ordinal()) {
                        modeType = StandbyMode.ModeType.KeepAncMode;
                    }
                    standbyModeList.add(new StandbyMode(modeType, standbyTime));
                }
                print("parseData SET_REQ_HEADER_STANDBY_MODE standbyModeList = " + standbyModeList);
                msg.setMsgContent(standbyModeList);
                break;
            case "aa98":
                // This branch and the ones below hand the whole frame to a command class and only
                // attach the result under their message id.
                VoiceAwareInfo voiceAwareInfo = new VoiceAwareCmd().parseVoiceAwareInfo(recieveDate);
                print("parseData SET_REQ_HEADER_VOICE_AWARE_MODE voiceAwareMode = " + voiceAwareInfo);
                msg.setMessageId(MessageID.REQ_VOICE_AWARE_STATUS);
                msg.setMsgContent(voiceAwareInfo);
                break;
            case "aa99":
                EnvironmentNoiseInfo environmentNoiseInfo = new EnvironmentNoiseCheckCmd().parse(recieveDate);
                print("parseData REQ_RET_HEADER_ENVIRONMENT_NOISE_CHECK environmentNoiseInfo = " + environmentNoiseInfo);
                msg.setMessageId(MessageID.ENVIRONMENT_CHECKING);
                msg.setMsgContent(environmentNoiseInfo);
                break;
            case "aa9a":
                int statusOfTheTest = new EarCanalTestingCmd().parse(recieveDate);
                print("parseData REQ_RET_HEADER_EAR_CANAL_TESTING result = " + statusOfTheTest);
                msg.setMessageId(MessageID.EAR_CANAL_TEST_CHECKING);
                msg.setMsgContent(statusOfTheTest);
                break;
            case "aa9b":
                // After the length check, bytes 3 and 4 are skipped and only byte 5, the call
                // status, is delivered.
                len = recieveDate[2] & 0xff;
                if (len != recieveDate.length - 3) {
                    return;
                }
                int callStatus = recieveDate[5] & 0xff;
                print("parseData RET_HEADER_DEVICE_MULTI_STATUS callStatus = " + callStatus);
                msg.setMessageId(MessageID.REQ_DEVICE_MULTI_STATUS);
                msg.setMsgContent(callStatus);
                break;
            case "aa9c":
                int type1 = new TipsTypeCmd().parse(recieveDate);
                print("parseData SET_REQ_HEADER_TIPS_TYPE type = " + type1);
                msg.setMessageId(MessageID.EAR_TIPS_TYPE);
                msg.setMsgContent(type1);
                break;
            case "aa9d":
                Spatial3DInfo spatial3DInfo = new SpatialStatus3DCmd().parse(recieveDate);
                print("parseData Spatial3DInfo  = " + spatial3DInfo);
                msg.setMessageId(MessageID.SPATIAL_3D);
                msg.setMsgContent(spatial3DInfo);
                break;
            case "aa9e":
                int onOff = new LowEQCompensationCmd().parse(recieveDate);
                print("parseData LowEQCompensationCmd  = " + onOff);
                msg.setMessageId(MessageID.LOW_EQ_COMPENSATION_STATUS);
                msg.setMsgContent(onOff);
                break;
            case "aa9f":
                SpeakToChatInfo speakToChatInfo = new SpeakToChatCmd().parse(recieveDate);
                print("parseData SpeakToChatInfo  = " + speakToChatInfo);
                msg.setMessageId(MessageID.SPEAK_TO_CHAT_STATUS);
                msg.setMsgContent(speakToChatInfo);
                break;
            case "aaa0":
                PSAPInfo psapInfo = new PSAPCmd().parse(recieveDate);
                print("parseData PSAPCmd  = " + psapInfo);
                msg.setMessageId(MessageID.PSAP_STATUS);
                msg.setMsgContent(psapInfo);
                break;
            case "aaa1":
                // Keys absent from the parsed map become -1 in the info object.
                Map<Integer, Integer> personiFi2Map = new PersoniFiModeHearingTextCmd().parse(recieveDate);
                // The pairs are keyed as BesEQControl.setPersoniFiStatus writes them; readers take a PersoniFi2Info.
                PersoniFi2Info personiFi2Info = new PersoniFi2Info(personiFi2Map.getOrDefault(1, -1),
                        personiFi2Map.getOrDefault(2, -1), personiFi2Map.getOrDefault(3, -1),
                        personiFi2Map.getOrDefault(4, -1));
                print("parseData PersoniFi2Info = " + personiFi2Info);
                msg.setMessageId(MessageID.PERSONIFI2_STATUS);
                msg.setMsgContent(personiFi2Info);
                break;
            case "aaa2":
                EQSettings2 retEqSettings2 = new EQCmd().parse(recieveDate);
                print("parseData EQSettings2 = " + retEqSettings2);
                msg.setMessageId(MessageID.EQ_SETTINGS2);
                msg.setMsgContent(retEqSettings2);
                break;
            case "aaa3":
                // The seven display fields are copied into a new object, so listeners get only
                // those fields and not the parsed instance.
                ChargingCaseDisplayInfo smartCaseInfo = new ChargingCaseDisplayStatusCmd().parse(recieveDate);
                print("parseData SmartCaseCmd = " + smartCaseInfo);
                ChargingCaseDisplayInfo smartCaseDisplay = new ChargingCaseDisplayInfo();
                smartCaseDisplay.setBrightnessLevel(smartCaseInfo.getBrightnessLevel());
                smartCaseDisplay.setMessageNotification(smartCaseInfo.getMessageNotification());
                smartCaseDisplay.setScreenSaverIndex(smartCaseInfo.getScreenSaverIndex());
                smartCaseDisplay.setScreenSaverTime(smartCaseInfo.getScreenSaverTime());
                smartCaseDisplay.setMessagePreview(smartCaseInfo.getMessagePreview());
                smartCaseDisplay.setCustomizeScreenSaverStatus(
                        smartCaseInfo.getCustomizeScreenSaverStatus());
                smartCaseDisplay.setDfuCRC32(smartCaseInfo.getDfuCRC32());
                msg.setMessageId(MessageID.SMART_CASE_INFO);
                msg.setMsgContent(smartCaseDisplay);
                break;

            case "aaa4":
                // The sub id in byte 3 is read only when the frame is longer than four bytes;
                // otherwise it stays 0. A value other than 2 (feature info) or 5 (case OTA
                // preparation) delivers a message with id UNKNOWN.
                int odd_even = 0;
                if(recieveDate.length > 4) {
                    odd_even = recieveDate[3] & 0xff;
                }
                print("parseData ChargingCaseFeatureCmd: " + odd_even);
                ChargingCaseFeatureCmd feature = new ChargingCaseFeatureCmd();
                if (odd_even == 2) {
                    msg.setMessageId(MessageID.SMART_CASE_FEATURE);
                    ChargingCaseFeatureInfo chargingCaseFeatureInfo = feature
                            .parseInfo(recieveDate);
                    print("parseData ChargingCaseFeatureInfo = "
                            + chargingCaseFeatureInfo);
                    msg.setMsgContent(chargingCaseFeatureInfo);
                } else if (odd_even == 5) {
                    msg.setMessageId(MessageID.PREPARE_CHARGING_CASE_OTA);
                    int lunchOTA = feature.parsePrePare(recieveDate);
                    print("parseData PREPARE_CHARGING_CASE_OTA lunchOTA: " + lunchOTA);
                    msg.setMsgContent(lunchOTA);
                }
                break;
            case "aaa5":
                SafeSoundFeatureInfo safeSoundFeatureInfo = new SafeSoundCmd().parseSafeSoundStatus(recieveDate);
                print("parseData SafeSoundCmd = " + safeSoundFeatureInfo);
                msg.setMessageId(MessageID.SAFE_SOUND_STATUS);
                msg.setMsgContent(safeSoundFeatureInfo);
                break;
            case "aaa6":
                // Segment EQ packets are collected in the SegmentEQCmd singleton. Status 0 means
                // more segments are expected: an app ack is written back (skipped under unitTest)
                // and nothing is delivered. Status 1 means the set is complete and is converted to
                // EQSettings2. Any other status delivers a message with id UNKNOWN.
                int status = SegmentEQCmd.INSTANCE.assembleEqPackage(recieveDate);
                print("parseData SegmentEQCmd status = " + status);
                if (status == 0) {
                    CmdData cmdData = new CmdData();
                    cmdData.setData(SegmentEQCmd.INSTANCE.generateSegmentEqAppAck());
                    if (!unitTest) {
                        DevMgr.getInstance().getDevice(mHmDevice.getBleAddress()).write(cmdData);
                    }
                    return;
                }else {
                    if (status == 1) {
                        msg.setMessageId(MessageID.EQ_SETTINGS2);
                        msg.setMsgContent(SegmentEQCmd.INSTANCE.rtkEqBytesToEqSetting2());
                    }
                }
                break;
            case "aaa8":
                LRBalanceInfo lrBalanceCmd = new LeftRightSoundBalanceCmd().parse(recieveDate);
                print("parseData LeftRightSoundBalanceCmd  = " + lrBalanceCmd);
                msg.setMessageId(MessageID.LR_BALANCE_STATUS);
                msg.setMsgContent(lrBalanceCmd);
                break;
            case "aaaa":
                PreserveSettingsFeatureInfo preserveSettingsFeatureInfo = new PreserveSettingsCmd().retPreserveSettingsStatus(recieveDate);
                print("parseData preserveSettingsFeatureInfo = " + preserveSettingsFeatureInfo);
                msg.setMessageId(MessageID.PRESERVE_SETTINGS_STATUS);
                msg.setMsgContent(preserveSettingsFeatureInfo);
                break;
            case "aaf0":
                // OTA frames go straight to HmOtaMgr; the pending command is marked done and no
                // message is built.
                HmOtaMgr.INSTANCE.onReceived(recieveDate);
                notifyDone();
                return;
            default:
                print("parseData default........");
                // Unhandled command ids keep the UNKNOWN id and carry the raw lowercase hex
                // string.
                msg.setMsgContent(receivedData);
        }

        // Tests stop here, so no DevMgr device is needed to reach it.
        if (unitTest) {
            return;
        }

        // Delivery needs both a current device and a registered BaseDevice for its address; if
        // either is missing, the message is dropped silently. The frame's own push flag decides
        // between a reply to a request and an unsolicited push.
        if (mHmDevice != null) {
            print("hmDevice is not null notify onChanged or onPushChanged");

            BaseDevice device = DevMgr.getInstance().getDevice(mHmDevice.getBleAddress());
            if (device != null) {
                if (!cmd.isPush()) {
                    device.onChanged(StatusCode.STATUS_SUCCESS, msg);
                } else {
                    device.onPushChanged(StatusCode.STATUS_SUCCESS, msg);
                }
            }
        }
    }

    /**
     * Marks the outstanding command as finished on the current device, for paths that return
     * before the normal delivery. It dereferences mHmDevice and the device lookup directly.
     */
    private void notifyDone() {
        DevMgr.getInstance().getDevice(mHmDevice.getBleAddress()).notifyCommandDone();
    }

    /**
     * Builds a DevStatus from a status frame whose type byte (byte 3) arrives as two hex
     * characters, with fields read from byte 4 onward (character 8). Types outside the switch
     * return null.
     */
    private DevStatus parseDevStatus(byte[] recieveDate, String cmdId, String receivedData, boolean push) {
        DevStatus devStatus = new DevStatus(0);
        EnumBooleanStatus enumAncStatus;
        EnumBooleanStatus enumAutoOff;
        EnumMultiAIStatus enumMultiAIStatus;
        String ambientAware;
        EnumAAStatus enumAAStatus;
        int percentage;
        boolean val;
        int time;
        switch (cmdId) {
            // The all-status layout is byte 4 ANC, 5 ambient mode, 6 one-byte auto-off, 7 EQ
            // preset, 8 multi-AI, 10 upgrade status, 11 auto play/pause, 12 TWS, 13 auto-off flag
            // and 14 to 15 auto-off time. Fields after the preset are read only when the hex
            // string is long enough to hold them.
            case "30":
                devStatus.setType(EnumDeviceStatusType.ALL_STATUS.ordinal());
                enumAncStatus = parseBoolean(receivedData.substring(8, 10));
                print(
                        "parseData parseDevStatus ALL_STATUS_TYPE enumAncStatus : " +
                        enumAncStatus);

                ambientAware = receivedData.substring(10, 12);
                enumAAStatus = parseAmbientAware(ambientAware);
                print(
                        "parseData parseDevStatus ALL_STATUS_TYPE enumAAStatus : " + enumAAStatus +
                        " ambientAware: " + ambientAware);

                AncSettings ancSettings = new AncSettings();
                // Any ANC code other than "00" takes the ANC-on branch, including unknown codes
                // for which parseBoolean returns null. With ANC off and neither ambient mode
                // active, the filter is left as AncSettings sets it by default.
                if (enumAncStatus == EnumBooleanStatus.OFF) {    //ancOff

                    if (enumAAStatus == EnumAAStatus.AMBIENT_AWARE) { //Ambient Aware
                        ancSettings.setFilter(0x03);
                    } else if (enumAAStatus == EnumAAStatus.TALK_THRU) { //Talk-Thru
                        ancSettings.setFilter(0x02);
                    }
                } else {    //ancON
                    ancSettings.setFilter(0x01);
                }
                devStatus.setAncSettings(ancSettings);

                String autoOff = receivedData.substring(12, 14);
                // Byte 6 equal to 0xFF means there is no one-byte auto-off. Otherwise bit 7 is the
                // on flag and bits 0 to 6 the time, so 0x8A gives on with time 10.
                if (recieveDate[6] != (byte) INVALID_DATA) {
                    enumAutoOff = ((Integer.valueOf(autoOff, 16) & 0x80) >> 7) == 1 ?
                            EnumBooleanStatus.ON :
                            EnumBooleanStatus.OFF;
                    percentage = Integer.valueOf(autoOff, 16) & 0x7F;

                    AutoOffInfo retAutoOff = new AutoOffInfo();
                    retAutoOff.setOn(enumAutoOff == EnumBooleanStatus.ON);
                    retAutoOff.setTime(percentage);
                    devStatus.setAutoOff(retAutoOff);
                    print(
                            "parseData parseDevStatus ALL_STATUS_TYPE retAutoOff : " +
                            retAutoOff);
                }

                // The device preset code is mapped to a category id; unknown codes fall back to
                // OFF.
                String EqID = receivedData.substring(14, 16);
                int enumEqCatIdx = parseEqCatIdx(EqID);
                devStatus.setPresetIdx(enumEqCatIdx);
                print(
                        "parseData parseDevStatus ALL_STATUS_TYPE device PresetIdx : " + EqID +
                        ", transfer to categoryID:" + devStatus.getPresetIdx());

                if (receivedData.length() >= 18) {
                    enumMultiAIStatus = parseMultiAI(receivedData.substring(16, 18));
                    devStatus.setMultiAi(enumMultiAIStatus.ordinal());
                    print(
                            "parseData parseDevStatus ALL_STATUS_TYPE enumMultiAIStatus : " +
                            devStatus.getMultiAi());
                }

                // Byte 9 is skipped. Byte 10 is parsed with radix 10, not 16, so "12" gives 12.
                if (receivedData.length() >= 22) {
                    devStatus.setUpgradingStatus(Integer.valueOf(receivedData.substring(20, 22)));
                    print(
                            "parseData parseDevStatus ALL_STATUS_TYPE enumUpgradeStatus : " +
                            devStatus.getUpgradingStatus());
                }

                // Only "00" reads as off; any other byte means enabled. The TWS byte that follows
                // uses the same rule.
                if (receivedData.length() >= 24) {
                    EnumBooleanStatus enumAutoPlayPauseEnableStatus = receivedData.substring(
                            22,
                            24)
                            .equalsIgnoreCase("00") ?
                            EnumBooleanStatus.OFF :
                            EnumBooleanStatus.ON;
                    devStatus.setAutoPlayPauseStatus(enumAutoPlayPauseEnableStatus.ordinal());
                    print(
                            "parseData parseDevStatus ALL_STATUS_TYPE " +
                            "enumAutoPlayPauseEnableStatus : " +
                            devStatus.getAutoPlayPauseStatus());
                }

                if (receivedData.length() >= 26) {
                    EnumBooleanStatus enumTwsConnectionStatus = receivedData.substring(24, 26)
                            .equalsIgnoreCase("00") ?
                            EnumBooleanStatus.OFF :
                            EnumBooleanStatus.ON;
                    devStatus.setTwsStatus(enumTwsConnectionStatus.ordinal());
                    print(
                            "parseData parseDevStatus ALL_STATUS_TYPE enumTwsConnectionStatus : " +
                            devStatus.getTwsStatus());
                }

                // When bytes 13 to 15 are present they replace the one-byte auto-off set above.
                // The two time bytes are padded with "0000" to eight hex digits before conversion,
                // and "ffff" marks the time as absent, which keeps the earlier value.
                if (receivedData.length() >= 32) {
                    enumAutoOff = parseBoolean(receivedData.substring(26, 28));
                    String autoOffTime0 = receivedData.substring(28, 32) + "0000";
                    print("parseData timeStr : " + autoOffTime0);
                    if (!autoOffTime0.equalsIgnoreCase("ffff0000")) {
                        val = enumAutoOff == EnumBooleanStatus.ON;
                        time = ArrayUtil.hexStrToInt(autoOffTime0);

                        AutoOffInfo retAutoOff = new AutoOffInfo();
                        retAutoOff.setOn(val);
                        retAutoOff.setTime(time);
                        devStatus.setAutoOff(retAutoOff);
                        print(
                                "parseData parseDevStatus ALL_STATUS_TYPE 3bytes retAutoOff : " +
                                devStatus.getAutoOff());
                    }
                }

                return devStatus;
            case "31":
                // Only an ON code sets filter 0x01; "00" and unknown codes both give 0x00.
                devStatus.setType(EnumDeviceStatusType.ANC.ordinal());
                enumAncStatus = parseBoolean(receivedData.substring(8, 10));
                AncSettings ancSettings1 = new AncSettings();
                if (enumAncStatus == EnumBooleanStatus.ON) {
                    ancSettings1.setFilter(0x01);
                } else {
                    ancSettings1.setFilter(0x00);
                }
                devStatus.setAncSettings(ancSettings1);
                print("parseData parseDevStatus ANC_TYPE enumAncStatus : " + devStatus.getAncSettings());
                return devStatus;
            case "32":
                // Ambient aware maps to filter 0x03, talk-through to 0x02, and off or unknown
                // codes to 0x00.
                devStatus.setType(EnumDeviceStatusType.AMBIENT_AWARE_MODE.ordinal());
                AncSettings ancSettings2 = new AncSettings();
                ambientAware = receivedData.substring(8, 10);
                enumAAStatus = parseAmbientAware(ambientAware);
                if (enumAAStatus == EnumAAStatus.AMBIENT_AWARE) {    //Ambient Aware
                    ancSettings2.setFilter(0x03);
                } else if (enumAAStatus == EnumAAStatus.TALK_THRU) { //Talk-Thru
                    ancSettings2.setFilter(0x02);
                } else {    //OFF
                    ancSettings2.setFilter(0x00);
                }
                devStatus.setAncSettings(ancSettings2);
                print(
                        "parseData parseDevStatus AA_MODE_TYPE enumAAStatus : " +
                        devStatus.getAncSettings() + " ambientAware: " + ambientAware +
                        "enumAAStatus: " + enumAAStatus);
                return devStatus;
            case "33":
                // Any exception, such as a substring past the end of a short frame, is logged and
                // the status is returned with its type set but no auto-off info.
                try {
                    devStatus.setType(EnumDeviceStatusType.AUTO_OFF.ordinal());
                    boolean onOff = false;
                    // Five bytes or fewer (10 hex characters) means the one-byte format. Longer
                    // frames carry a flag in byte 4 and a two-byte time in bytes 5 and 6, padded
                    // to eight hex digits as in the all-status case.
                    if (receivedData.length() <= 10) {
                        // old one-byte format: bit7 on/off, bits0-6 time
                        String rAutoOff = receivedData.substring(8, 10);
                        onOff = ((Integer.valueOf(rAutoOff, 16) & 0x80) >> 7) == 1;
                        percentage = Integer.valueOf(rAutoOff, 16) & 0x7F;
                        print("parseData parseDevStatus AUTO_OFF_TYPE old");
                    } else {
                        enumAutoOff = parseBoolean(receivedData.substring(8, 10));
                        autoOff = receivedData.substring(10, 14) + "0000";
                        onOff = enumAutoOff == EnumBooleanStatus.ON;
                        percentage = ArrayUtil.hexStrToInt(autoOff);
                    }

                    AutoOffInfo retAutoOff = new AutoOffInfo();
                    retAutoOff.setOn(onOff);
                    retAutoOff.setTime(percentage);
                    devStatus.setAutoOff(retAutoOff);
                    print(
                            "parseData parseDevStatus AUTO_OFF_TYPE 3bytes retAutoOff : " +
                            devStatus.getAutoOff());
                } catch (Exception e) {
                    print("AUTO_OFF_TYPE Exception:" + e.getLocalizedMessage());
                }
                return devStatus;
            case "34":
                // Byte 4 is a device EQ preset code mapped through parseEqCatIdx.
                devStatus.setType(EnumDeviceStatusType.EQ_PRESET.ordinal());
                String EqID1 = receivedData.substring(8, 10);
                int enumEqCatIdx1 = parseEqCatIdx(EqID1);
                devStatus.setPresetIdx(enumEqCatIdx1);
                print("parseData parseDevStatus EQ_PRESET_TYPE enumEqPresetIdx : " + devStatus.getPresetIdx());
                return devStatus;
            case "35":
                // Byte 4 is the assistant code; unknown codes become OFF.
                devStatus.setType(EnumDeviceStatusType.MULTI_AI.ordinal());
                enumMultiAIStatus = parseMultiAI(receivedData.substring(8, 10));
                devStatus.setMultiAi(enumMultiAIStatus.ordinal());
                print("parseData parseDevStatus HEADER_MULTI_AI enumMultiAIStatus : " + devStatus.getMultiAi());
                return devStatus;
            case "36":
                // This type is returned as it was constructed, with no fields decoded.
                print("parseData parseDevStatus HEADER_BT_CONNECTION_STATUS not handle this command");
                return devStatus;
            case "37":
                // Byte 4 is parsed with radix 10. If the device asked for this status during OTA,
                // the flag is cleared and the status goes to the OTA handler as well as to the
                // normal delivery.
                devStatus.setType(EnumDeviceStatusType.OTA_UPGRADE_STATUS.ordinal());
                String upgradeStatus = receivedData.substring(8, 10);
                devStatus.setUpgradingStatus(Integer.valueOf(upgradeStatus));
                print("parseData parseDevStatus OTA_UPGRADE_STATUS enumUpgradeStatus : " + upgradeStatus);
                BaseDevice device = DevMgr.getInstance().getDevice(DevMgr.getInstance().getHmDevice().getBleAddress());
                if (device.isOTARequestAIStatus()) {
                    print("parseData isOTARequestAIStatus true");
                    device.setOTARequestAIStatus(false);
                    device.notifyOtaParseOtaUpgradeStatus(devStatus);
                    return devStatus;
                }
                return devStatus;
            case "38":
                // "00" reads as disabled; any other byte as enabled.
                devStatus.setType(EnumDeviceStatusType.AUTO_PLAY_PAUSE_ENABLE_STATUS.ordinal());
                EnumBooleanStatus enumAutoPlayPauseEnableStatus = receivedData.substring(8, 10)
                        .equalsIgnoreCase("00") ?
                        EnumBooleanStatus.OFF :
                        EnumBooleanStatus.ON;
                devStatus.setAutoPlayPauseStatus(enumAutoPlayPauseEnableStatus.ordinal());
                print("parseData parseDevStatus AUTO_PLAY_PAUSE_ENABLTE_STATUS enumAutoPlayPauseEnableStatus : " +
                      devStatus.getAutoPlayPauseStatus());
                return devStatus;
            case "39":
                // "00" reads as disconnected; any other byte as connected.
                devStatus.setType(EnumDeviceStatusType.TWS_CONNECTION_STATUS.ordinal());
                EnumBooleanStatus enumTwsConnectionStatus = receivedData.substring(8, 10)
                        .equalsIgnoreCase("00") ?
                        EnumBooleanStatus.OFF :
                        EnumBooleanStatus.ON;
                devStatus.setTwsStatus((enumTwsConnectionStatus).ordinal());
                print("parseData parseDevStatus TWS_CONNECTION_STATUS enumTwsConnectionStatus : " +
                      devStatus.getTwsStatus());
                return devStatus;
            case "41":
                // Bytes 4 and 5 are the left and right in-ear states, parsed as decimal integers.
                devStatus.setType(EnumDeviceStatusType.IN_EAR_STATUS.ordinal());
                InEarInfo inEarInfo = new InEarInfo();

                String state = receivedData.substring(8, 10);
                inEarInfo.setLeftInEar(Integer.parseInt(state));

                state = receivedData.substring(10, 12);
                inEarInfo.setRightInEar(Integer.parseInt(state));

                devStatus.setInEarInfo(inEarInfo);
                print("parseData parseDevStatus IIR_IN_EAR_STATUS inEarInfo : " + inEarInfo);
                return devStatus;
            case "42":
                // Bytes 4 and 5 are the left and right seal results, parsed as decimal integers.
                devStatus.setType(EnumDeviceStatusType.SEAL_CHECK_STATUS.ordinal());
                SealingInfo sealingInfo = new SealingInfo();
                state = receivedData.substring(8, 10);

                sealingInfo.setLeftSealing(Integer.parseInt(state));
                state = receivedData.substring(10, 12);
                sealingInfo.setRightSealing(Integer.parseInt(state));

                devStatus.setSealingInfo(sealingInfo);
                print("parseData parseDevStatus SEAL_CHECK_STATUS_42 sealingInfo : " + sealingInfo);
                return devStatus;
            case "3a":
                // Only byte 4 is read; "00" maps to busy, "01" to free.
                devStatus.setType(EnumDeviceStatusType.PERSONIFI_TEST_MODE_STATUS.ordinal());
                EnumHeadphoneAvailabilityStatus sealCheckLeft = parseHeadphoneAvailabilityStatus(
                        receivedData.substring(8, 10));
                devStatus.setPersonFiTestModeStatus(sealCheckLeft.ordinal());
                print("parseData parseDevStatus PERSONIFI_TEST_MODE_STATUS sealCheckLeft : " +
                      devStatus.getPersonFiTestModeStatus());
                return devStatus;
            default:
                break;
        }
        return null;
    }

    /**
     * Decodes the hex string collected from the EQ continuation frames into preset, category,
     * sample rate, gains, band count and a list of IIR bands. Each field is read only when the
     * string is long enough, so a short buffer leaves later fields at their defaults instead of
     * failing.
     */
    private EQSettings parseCustomEQ() {
        print("parseCustomEQ eqRevData: " + eqRevData);
        EQSettings eqSettings = new EQSettings();
        EQPayload eqPayload = new EQPayload();
        // Lengths are counted in hex characters, two per byte. The three header fields are one
        // byte each and the rest four bytes each, so bands start at character 2+2+2+8+8+8 = 30 and
        // each band takes 32 characters.
        int presetLength = 2 * 1;
        int eqCategoryLength = 2 * 1;
        int sampleRateLength = 2 * 1;
        int leftGainLength = 4 * 2;
        int rightGainLength = 4 * 2;
        int boundCountLength = 4 * 2;
        int bandTypeLength = 4 * 2;
        int gainValueLength = 4 * 2;
        int frequencyLength = 4 * 2;
        int qValueLength = 4 * 2;
        int bandIndex = presetLength + eqCategoryLength + sampleRateLength + leftGainLength +
                        rightGainLength + boundCountLength;
        int bandLength = bandTypeLength + gainValueLength + frequencyLength + qValueLength;
        int presetIdx;
        float leftGain;
        float rightGain;
        int boundCount;
        int totalIirParamsCount;

        int begin = 0;
        if (eqRevData.curEqData.length() >= begin + presetLength) {
            String presetIdxStr = eqRevData.curEqData.substring(begin, begin + presetLength);
            print("parseCustomEQ presetIdx: " + presetIdxStr);
            // The preset index is parsed as a decimal number, so "12" gives 12, whereas the sample
            // rate below is read as hex.
            presetIdx = Integer.parseInt(presetIdxStr);
            eqPayload.setIndex(presetIdx);
        }

        begin = begin + presetLength;
        if (eqRevData.curEqData.length() >= begin + eqCategoryLength) {
            String categoryStr =
                    eqRevData.curEqData.substring(begin, begin + eqCategoryLength);
            print("parseCustomEQ eqCategory: " + categoryStr);
            eqSettings.setCategoryId(parseEqCategory(categoryStr));
        }

        begin = begin + eqCategoryLength;
        if (eqRevData.curEqData.length() >= begin + sampleRateLength) {
            int sampleRate =
                    Integer.valueOf(eqRevData.curEqData.substring(begin, begin + sampleRateLength), 16);
            print("parseCustomEQ sampleRate: " + sampleRate);
            eqPayload.setSampleRate(sampleRate);
        }
        begin = begin + sampleRateLength;
        if (eqRevData.curEqData.length() >= begin + leftGainLength) {
            String currentEqPreset =
                    eqRevData.curEqData.substring(begin, begin + leftGainLength);
            leftGain = ArrayUtil.hexStrToFloat(currentEqPreset);
            print("parseCustomEQ leftGain: " + leftGain);
            eqPayload.setLeftGain(leftGain);
        }
        begin = begin + leftGainLength;
        if (eqRevData.curEqData.length() >= begin + rightGainLength) {
            String currentEqPreset =
                    eqRevData.curEqData.substring(begin, begin + rightGainLength);
            rightGain = ArrayUtil.hexStrToFloat(currentEqPreset);
            print("parseCustomEQ rightGain: " + rightGain);
            eqPayload.setRightGain(rightGain);
        }
        begin = begin + rightGainLength;
        if (eqRevData.curEqData.length() >= begin + boundCountLength) {
            String countStr = eqRevData.curEqData.substring(begin, begin + boundCountLength);
            print("parseCustomEQ boundCount: " + countStr);
            boundCount = ArrayUtil.hexStrToInt(countStr);
            eqPayload.setBandCount(boundCount);
        }
        eqSettings.setEqPayload(eqPayload);
        // Band counts above 15 return the settings without any band list.
        totalIirParamsCount = (new Float(eqPayload.getBandCount())).intValue();
        if (totalIirParamsCount > 15) {
            Logger.e(TAG, "parseCustomEQ error, count >15,so return");
            return eqSettings;
        }
        LinkedList<EQIDParam> iirParamsList = new LinkedList<>();
        for (int i = 0; i < totalIirParamsCount; i++) {
            EQIDParam eqIdParam = new EQIDParam();
            // Band i starts at character 30 + 32i, with type, gain, frequency and Q following in
            // eight-character fields. For i = 2 the type covers characters 94 to 102 and the Q
            // ends at 126.
            int every = (i * bandLength);
            if (eqRevData.curEqData.length() >= bandIndex + bandTypeLength + every) {
                String bandTypeStr = eqRevData.curEqData.substring(bandIndex + every,
                                                                   bandIndex + bandTypeLength + every);
                eqIdParam.setBandType(ArrayUtil.hexStrToInt(bandTypeStr));
            }
            if (eqRevData.curEqData.length() >=
                bandIndex + bandTypeLength + gainValueLength + every) {
                String gain = eqRevData.curEqData.substring(bandIndex + bandTypeLength + every,
                                                            bandIndex + bandTypeLength +
                                                            gainValueLength + every);
                eqIdParam.setGainValue(ArrayUtil.hexStrToFloat(gain));
            }
            if (eqRevData.curEqData.length() >=
                bandIndex + bandTypeLength + gainValueLength + frequencyLength + every) {
                String frequencyStr = eqRevData.curEqData.substring(
                        bandIndex + bandTypeLength + gainValueLength + every,
                        bandIndex + bandTypeLength + gainValueLength + frequencyLength + every);
                eqIdParam.setFrequency(ArrayUtil.hexStrToFloat(frequencyStr));
            }
            if (eqRevData.curEqData.length() >=
                bandIndex + bandTypeLength + gainValueLength + frequencyLength + qValueLength +
                every) {
                String qValueStr = eqRevData.curEqData.substring(
                        bandIndex + bandTypeLength + gainValueLength + frequencyLength + every,
                        bandIndex + bandTypeLength + gainValueLength + frequencyLength + qValueLength +
                        every);
                eqIdParam.setQValue(ArrayUtil.hexStrToFloat(qValueStr));
            }
            iirParamsList.add(eqIdParam);
        }
        eqPayload.setIirParams(iirParamsList);

        return eqSettings;
    }

    /**
     * Fills mHmDevice from a device info frame. Each field is guarded by a minimum array length,
     * so a shorter frame sets only the leading fields and leaves the rest as they were.
     */
    private void parseDeviceInfo(byte[] data) {
        // name: 16-bytes, 字符串，字符串表示在数组下标为 03 -- 18 字节
        if (data.length >= 19) {
            // The 16 name bytes become a String through the platform default charset, and any
            // padding bytes stay in the name.
            String deviceName = new String(data, 3, 16);
            print("parseDeviceInfo deviceName: " + deviceName);
            mHmDevice.setDeviceName(deviceName);
        }
        /**
         * pid: 2-bytes, little endian, shown as upper case hex
         */
        if (data.length >= 21) {
            // The two bytes are swapped before formatting, so byte 19 = 0x34 and byte 20 = 0x12
            // give "1234".
            byte[] bytes = new byte[]{data[20], data[19]};
            String pid = ArrayUtil.bytesToHexString(bytes);
            if (pid != null) {
                mHmDevice.setDevicePid(pid.toUpperCase(Locale.ROOT));
            }
        }
        /**
         * mid: 1-byte
         */
        if (data.length >= 22) {
            // The single byte is stored as its unsigned decimal text, so 0xC8 becomes "200".
            String mid = String.valueOf((data[21] & 0xFF));
            print("parseDeviceInfo mid: " + mid);
            mHmDevice.setDeviceMid(mid);
        }

        /**
         * Battery Status: 1-byte, bit7 charging, bits0-6 level
         */
        if(data.length >= 23) {
            // For example, 0xE4 gives charging with level 100.
            boolean isCharging = ((data[22] & 0x80) >> 7) == 1;
            int batteryLevel = data[22] & 0x7F;

            BatteryInfo batteryInfo = new BatteryInfo();

            batteryInfo.setMasterCharging(isCharging);
            batteryInfo.setMasterLevel(batteryLevel);

            print("parseDeviceInfo batteryInfo: " + batteryInfo);
            mHmDevice.setBatteryInfo(batteryInfo);
        }

        /**
         * MAC Address: 6-bytes in reversed order, formatted as hex
         */
        if (data.length >= 29) {
            // Bytes 28 down to 23 are printed in that order, so the last received byte becomes the
            // first octet. "%02x" on a Byte always gives two hex digits, negative values included.
            String mac = String.format("%02x", data[28]) +  ":" +
                         String.format("%02x", data[27]) + ":" +
                         String.format("%02x", data[26]) + ":" +
                         String.format("%02x", data[25]) + ":" +
                         String.format("%02x", data[24]) + ":" +
                         String.format("%02x", data[23]);
            print("parseDeviceInfo mac: " + mac);
            mHmDevice.setDeviceMAC(mac);
        }

        /**
         * fwVersion: 3-bytes , 例如：如 04070A，表示的版本是 v4.7.10
         */
        if (data.length >= 32) {
            String version =
                    (data[29] & 0xFF) + "." + (data[30] & 0xFF) + "." + (data[31] & 0xFF);
            print("parseDeviceInfo fwVersion: " + version);
            mHmDevice.setFirmwareVer(version);
        }

        if (data.length >= 34) {
            byte value1 = data[32];
            byte value2 = data[33];
        }

        /**
         * Battery Voltage: 2-bytes each, little endian; master then slave
         */
        if (data.length >= 38) {
            int masterVoltage = ((data[35] & 0xFF) << 8) | (data[34] & 0xFF);
            // The BatteryInfo read here is the one set above, which always exists at this point
            // because a 38-byte frame also passes the 23-byte check.
            mHmDevice.getBatteryInfo().setMasterVoltage(masterVoltage);

            int slaveVoltage = ((data[37] & 0xFF) << 8) | (data[36] & 0xFF);
            mHmDevice.getBatteryInfo().setSlaveVoltage(slaveVoltage);
        }

        /**
         * Tws Status: bit0 of byte 38; 0x01- true; 0x00- false
         */
        if(data.length >= 39) {
            // Bit 0 of byte 38 is stored as 0x01 or 0x00.
            boolean isTws = (data[38] & 0x01) == 0x01;
            mHmDevice.setTwsStatus(isTws ? 0x01 : 0x00);
        }

        /**
         * Audio Channel: bit1 of byte 38;
         * 0x00- none channel;
         * 0x01- stereo left;
         */
        if(data.length >= 39) {
            // Shifting byte 38 right by one and masking with 0x01 leaves bit 1 alone, so 0x03
            // gives 1 and maps to STEREO_LEFT.
            byte byteValue = (byte) ((data[38] >> 1) & 0x01);

            AudioChannel audioChannel = AudioChannel.NONE_CHANNEL;

            switch (byteValue) {
                case 0x00:
                    audioChannel = AudioChannel.NONE_CHANNEL;
                    break;
                case 0x01:
                    audioChannel = AudioChannel.STEREO_LEFT;
                    break;
                case 0x02:
                    audioChannel = AudioChannel.STEREO_RIGHT;
                    break;
                default:
                    audioChannel = AudioChannel.UNKNOWN;
                    break;
            }
            print("parseDeviceInfo audioChannel: " + audioChannel);
            mHmDevice.setChannel(audioChannel);
        }

        /**
         * CountryCode: 1-byte, 国家码
         */
        if(data.length >= 40) {
            // Byte 39 is stored as its unsigned decimal text.
            String countryCode = String.valueOf((data[39] & 0xFF));
            mHmDevice.setCountryCode(countryCode);
        }

        print("parseDeviceInfo: " + mHmDevice.toString());
    }

    /**
     * Turns an analytics frame into a JSON string. Fields are read only when byte 2 declares at
     * least 76 payload bytes, which covers bytes 3 to 78; otherwise the result is "{}". A
     * JSONException is logged and whatever was already added is returned.
     */
    private String parseAnalyticsInfoData(byte[] data) {
        JSONObject jsonObject = new JSONObject();
        if( (data[2] & 0xFF) >= 76 ){
            try {
                // Byte 3 packs flags: bit 1 TWS, bit 2 role switch, bits 3 to 6 state. The masks
                // remove the sign extension that >> applies to the signed byte.
                int isTWS = ((data[3]  >> 1) & 0x01);
                int roleSwitchEnabled = ((data[3]  >> 2) & 0x01);
                int state = ((data[3]  >> 3) & 0x0F);

                int voiceAssistant = (data[4] & 0xFF);

                int firmwareVersionMajor = ((data[5] ) & 0x0F);
                int firmwareVersionMinor = (data[5] >> 4 & 0x0F);
                int firmwareVersionRelease = ((data[6] ) & 0x0F);

                String voiceRecognitionServiceAnswerType = firmwareVersionRelease + "." + firmwareVersionMinor + "." + firmwareVersionMajor;

                // Counters are 16-bit little-endian values from bytes 7 to 26: bytes 7 = 0x05 and
                // 8 = 0x01 give 0x0105 = 261.
                int gATimes = (data[8] & 0xFF) << 8 | (data[7] & 0xFF) ;
                int aMATimes = (data[10] & 0xFF) << 8 | (data[9] & 0xFF) ;
                int xiaoweiTimes = (data[12] & 0xFF) << 8 | (data[11] & 0xFF) ;

                int playPauseTimes = (data[14] & 0xFF) << 8 | (data[13] & 0xFF) ;
                int prevNextTimes = (data[16] & 0xFF) << 8  | (data[15] & 0xFF) ;
                int vAActivityTimes = (data[18] & 0xFF) << 8 | (data[17] & 0xFF) ;
                int manualPairingTimes = (data[20] & 0xFF) << 8 | (data[19] & 0xFF) ;
                int aAActiveTimes = (data[22] & 0xFF) << 8 | (data[21] & 0xFF) ;
                int tTActiveTimes = (data[24] & 0xFF) << 8 | (data[23] & 0xFF) ;
                int aNCTimes = (data[26] & 0xFF) << 8 | (data[25] & 0xFF);
                // Durations are 32-bit little-endian values. Bytes 27 to 30 of 3C 00 00 00 give
                // 60, and a top byte of 0x80 or more makes the int negative.
                int durationInMinutesOfBudsActiveTime = (data[30] & 0xFF) << 24 | (data[29] & 0xFF) << 16 | (data[28] & 0xFF) << 8 | (data[27] & 0xFF);
                int playtimeDurationTWS = (data[34] & 0xFF) << 24 | (data[33] & 0xFF) << 16 | (data[32] & 0xFF) << 8 | (data[31] & 0xFF);
                int bTConnectionDurationTWS = (data[38] & 0xFF) << 24 | (data[37] & 0xFF) << 16 | (data[36] & 0xFF) << 8 | (data[35] & 0xFF);
                int voicecallDurationTWS = (data[42] & 0xFF) << 24 | (data[41] & 0xFF) << 16 | (data[40] & 0xFF) << 8 | (data[39] & 0xFF);
                // The per-bud blocks are right first, then left: warning counts at 43 to 46, right
                // durations at 47 to 62, left durations at 63 to 78.
                int lowBattWarningTimesR = (data[44] & 0xFF) << 8 | (data[43] & 0xFF);
                int lowBattWarningTimesL = (data[46] & 0xFF) << 8 | (data[45] & 0xFF);
                int powerOnDurationSingleR = (data[50] & 0xFF) << 24 | (data[49] & 0xFF) << 16  | (data[48] & 0xFF) << 8 | (data[47] & 0xFF);
                int playtimeDurationSingleR = (data[54] & 0xFF) << 24 | (data[53] & 0xFF) << 16  | (data[52] & 0xFF) << 8 | (data[51] & 0xFF);
                int btConnectionDurationSingleR = (data[58] & 0xFF) << 24 | (data[57] & 0xFF) << 16  | (data[56] & 0xFF) << 8 | (data[55] & 0xFF);
                int voicecallDurationSingleR = (data[62] & 0xFF) << 24 | (data[61] & 0xFF) << 16  | (data[60] & 0xFF) << 8 | (data[59] & 0xFF);
                int powerOnDurationSingleL = (data[66] & 0xFF) << 24 | (data[65] & 0xFF) << 16 | (data[64] & 0xFF) << 8 | (data[63] & 0xFF);
                int playtimeDurationSingleL = (data[70] & 0xFF) << 24 | (data[69] & 0xFF) << 16  | (data[68] & 0xFF) << 8 | (data[67] & 0xFF);
                int btConnectionDurationSingleL = (data[74] & 0xFF) << 24 | (data[73] & 0xFF) << 16  | (data[72] & 0xFF) << 8 | (data[71] & 0xFF);
                int voicecallDurationSingleL = (data[78] & 0xFF) << 24 | (data[77] & 0xFF) << 16  | (data[76] & 0xFF) << 8 | (data[75] & 0xFF);

                jsonObject.put("isTWS", isTWS);
                jsonObject.put("roleSwitchEnabled", roleSwitchEnabled);
                jsonObject.put("state", state);
                jsonObject.put("voiceAssistant", voiceAssistant);
                jsonObject.put("gATimes", gATimes);
                jsonObject.put("aMATimes", aMATimes);
                jsonObject.put("xiaoweiTimes", xiaoweiTimes);
                jsonObject.put("playPauseTimes", playPauseTimes);
                jsonObject.put("prevNextTimes", prevNextTimes);
                jsonObject.put("vAActivityTimes", vAActivityTimes);
                jsonObject.put("manualPairingTimes", manualPairingTimes);
                jsonObject.put("aAActiveTimes", aAActiveTimes);
                jsonObject.put("tTActiveTimes", tTActiveTimes);
                jsonObject.put("aNCTimes", aNCTimes);
                // The active-time value is published under the key "powerOnDurationTWS".
                jsonObject.put("powerOnDurationTWS", durationInMinutesOfBudsActiveTime);
                jsonObject.put("playtimeDurationTWS", playtimeDurationTWS);
                jsonObject.put("bTConnectionDurationTWS", bTConnectionDurationTWS);
                jsonObject.put("voicecallDurationTWS", voicecallDurationTWS);
                jsonObject.put("lowBattWarningTimesL", lowBattWarningTimesL);
                jsonObject.put("lowBattWarningTimesR", lowBattWarningTimesR);
                jsonObject.put("powerOnDurationSingleL", powerOnDurationSingleL);
                jsonObject.put("powerOnDurationSingleR", powerOnDurationSingleR);
                jsonObject.put("playtimeDurationSingleL", playtimeDurationSingleL);
                jsonObject.put("playtimeDurationSingleR", playtimeDurationSingleR);
                jsonObject.put("bTConnectionDurationSingleL", btConnectionDurationSingleL);
                jsonObject.put("bTConnectionDurationSingleR", btConnectionDurationSingleR);
                jsonObject.put("voicecallDurationSingleL", voicecallDurationSingleL);
                jsonObject.put("voicecallDurationSingleR", voicecallDurationSingleR);
            } catch (JSONException e) {
                print("parseAnalyticsInfoData Exception:" + e.getLocalizedMessage());
            }
        }
        print("parseAnalyticsInfoData: " + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * "01" maps to power off and "00" to unknown; any other code returns null.
     */
    private EnumMsgCode parseMsgCode(String msgCode) {
        switch (msgCode) {
            case "01":
                return EnumMsgCode.DEVICE_POWER_OFF;
            case "00":
                return EnumMsgCode.UNKNOWN;
            default:
                return null;
        }
    }

    /**
     * Everything except the exact string "00" counts as true, so "ff" and "02" are both true.
     */
    private boolean parseToBool(String msgCode) {
        return !"00".equals(msgCode);
    }

    /**
     * Both "01" and "02" mean ON and "00" means OFF. Any other code returns null, so callers
     * comparing with OFF treat it as on and callers comparing with ON treat it as off.
     */
    private EnumBooleanStatus parseBoolean(String msgCode) {
        switch (msgCode) {
            case "00":
                return EnumBooleanStatus.OFF;
            case "01":
            case "02":
                return EnumBooleanStatus.ON;
            default:
                return null;
        }
    }

    /**
     * Starts from OFF, so unknown codes also read as OFF. "df" is the only non-numeric code and
     * maps to DEFAULT.
     */
    private EnumMultiAIStatus parseMultiAI(String msgCode) {
        EnumMultiAIStatus enumMultiAIStatus = EnumMultiAIStatus.OFF;
        switch (msgCode) {
            case "01":
                enumMultiAIStatus = EnumMultiAIStatus.GA;
                break;
            case "02":
                enumMultiAIStatus = EnumMultiAIStatus.ALEX;
                break;
            case "df":
                enumMultiAIStatus = EnumMultiAIStatus.DEFAULT;
                break;
            case "03":
                enumMultiAIStatus = EnumMultiAIStatus.XIAOWEI;
                break;
            case "04":
                enumMultiAIStatus = EnumMultiAIStatus.LORVEVEL_XIAOWEI;
                break;
            case "00":
                enumMultiAIStatus = EnumMultiAIStatus.OFF;
                break;
        }

        return enumMultiAIStatus;
    }

    private EnumEarBudsBeeping parseEarBudsBeeping(String msgCode) {
        switch (msgCode) {
            case "00":
                return EnumEarBudsBeeping.NO_BEEPING;
            case "01":
                return EnumEarBudsBeeping.ALL_BEEPING;
            case "02":
                return EnumEarBudsBeeping.MASTER_BEEPING;
            case "03":
                return EnumEarBudsBeeping.SLAVE_BEEPING;
            default:
                return EnumEarBudsBeeping.UNKNOWN;
        }
    }

    /**
     * Device filter codes 1 to 3 map to ANC, ambient aware and talk-through ordinals; anything
     * else maps to the UNKNOWN ordinal.
     */
    private int parseAncTuning(String msgCode) {
        switch (msgCode) {
            case "01":
                return EnumTuning.ANC.ordinal();
            case "02":
                return EnumTuning.AA.ordinal();
            case "03":
                return EnumTuning.TT.ordinal();
            default:
                return EnumTuning.UNKNOWN.ordinal();
        }
    }

    /**
     * Converts a device gesture code (two lowercase hex characters) to the app's gesture id. "00"
     * and "fd" both give 0xFD, "01" and "fe" both give 0xFE, and unknown codes give 0xFF.
     */
    private int parseGestureId(String type) {
        int gestureId;
        switch (type) {
            case "00":
                gestureId = 0xFD;
                break;
            case "01":
                gestureId = 0xFE;
                break;
            case "02":
                gestureId = 0x11;
                break;
            case "03":
                gestureId = 0x13;
                break;
            case "04":
                gestureId = 0x12;
                break;
            case "05":
                gestureId = 0x14;
                break;
            case "06":
                gestureId = 0x01;
                break;
            case "07":
                gestureId = 0x03;
                break;
            case "08":
                gestureId = 0x07;
                break;
            case "09":
                gestureId = 0x02;
                break;
            case "0a":
                gestureId = 0x04;
                break;
            case "0b":
                gestureId = 0x08;
                break;
            case "0c":
                gestureId = 0x31;
                break;
            case "0d":
                gestureId = 0x33;
                break;
            case "0e":
                gestureId = 0x32;
                break;
            case "0f":
                gestureId = 0x34;
                break;
            case "fd":
                gestureId = 0xFD;
                break;
            case "fe":
                gestureId = 0xFE;
                break;
            default:
                gestureId = 0xFF;
        }
        return gestureId;
    }

    /**
     * Converts a device action code to the app's action id. Most codes map to themselves, but "03"
     * to "06" shift up by one (to 0x04 through 0x07) and "07" becomes 0x03. Unknown codes give
     * 0x00.
     */
    private int parseActionId(String type) {
        int actionId;
        switch (type) {
            case "00":
                actionId = 0x00;
                break;
            case "01":
                actionId = 0x01;
                break;
            case "02":
                actionId = 0x02;
                break;
            case "03":
                actionId = 0x04;
                break;
            case "04":
                actionId = 0x05;
                break;
            case "05":
                actionId = 0x06;
                break;
            case "06":
                actionId = 0x07;
                break;
            case "07":
                actionId = 0x03;
                break;
            case "08":
                actionId = 0x08;
                break;
            case "09":
                actionId = 0x09;
                break;
            case "0a":
                actionId = 0x0a;
                break;
            case "0b":
                actionId = 0x0b;
                break;
            case "0c":
                actionId = 0x0c;
                break;
            case "0d":
                actionId = 0x0d;
                break;
            case "a0":
                actionId = 0xa0;
                break;
            case "a1":
                actionId = 0xa1;
                break;
            case "a2":
                actionId = 0xa2;
                break;
            case "a3":
                actionId = 0xa3;
                break;
            case "a4":
                actionId = 0xa4;
                break;
            case "a5":
                actionId = 0xa5;
                break;
            case "a6":
                actionId = 0xa6;
                break;
            case "a7":
                actionId = 0xa7;
                break;
            case "a8":
                actionId = 0xa8;
                break;
            default:
                actionId = 0x00;
        }
        return actionId;
    }

    /**
     * msgState starts with an enable byte followed by (gesture, action) byte pairs, four hex
     * characters per pair. The list is filled only when the enable byte is 1 or 2, and every entry
     * shares that flag. For "0106010702" the pairs "0601" and "0702" give gesture 0x01 with action
     * 0x01 and gesture 0x03 with action 0x02.
     */
    private List<GestureInfo> parseGestureData(int actionType, String msgState) {
        List<GestureInfo> responseList = new ArrayList<>();
        if (msgState != null) {
            String temp = msgState.substring(2);
            String hexEnable = msgState.substring(0, 2);
            EnumBooleanStatus booleanStatus = parseBoolean(hexEnable);
            if ((2 == Integer.parseInt(hexEnable, 16)) || (1 == Integer.parseInt(hexEnable, 16))) {
                for (int i = 0; i < temp.length(); i += 4) {
                    String id = temp.substring(i, i + 2);
                    String hexType = temp.substring(i + 2, i + 4);
                    int typeId = parseGestureId(id);
                    int actionId = parseActionId(hexType);
                    GestureInfo gestureInfo =
                            new GestureInfo(booleanStatus == EnumBooleanStatus.ON, typeId, actionId);
                    print("parseData parseGestureData touchType: " + typeId + " touchFunType： " + actionId +
                          ", --> gestureInfo: " + gestureInfo);
                    responseList.add(gestureInfo);
                }
            }
        }
        return responseList;
    }

    /**
     * "01" is talk-through and "02" ambient aware; codes other than "00" return null, which the
     * status parsers treat as neither mode.
     */
    private EnumAAStatus parseAmbientAware(String msgCode) {
        switch (msgCode) {
            case "00":
                return EnumAAStatus.OFF;
            case "01":
                return EnumAAStatus.TALK_THRU;
            case "02":
                return EnumAAStatus.AMBIENT_AWARE;
            default:
                return null;
        }
    }

    /**
     * Starts from OFF, so unknown codes also read as OFF. Device preset codes are not ordered like
     * the category ids: "11" is ROCK while "01" is JAZZ.
     */
    private int parseEqCatIdx(String presetIdx) {
        int eqPresetIdx = EqCatIndex.OFF.getValue();

        switch (presetIdx) {
            case "11":
                eqPresetIdx = EqCatIndex.ROCK.getValue();
                break;
            case "01":
                eqPresetIdx = EqCatIndex.JAZZ.getValue();
                break;
            case "12":
                eqPresetIdx = EqCatIndex.PIANO.getValue();
                break;
            case "03":
                eqPresetIdx = EqCatIndex.BASS.getValue();
                break;
            case "13":
                eqPresetIdx = EqCatIndex.CLUB.getValue();
                break;
            case "02":
                eqPresetIdx = EqCatIndex.VOCAL.getValue();
                break;
            case "14":
                eqPresetIdx = EqCatIndex.STUDIO.getValue();
                break;
            case "04":
                eqPresetIdx = EqCatIndex.CUSTOM_EQ.getValue();
                break;
            case "00":
                eqPresetIdx = EqCatIndex.OFF.getValue();
                break;
            default:
                break;
        }

        return eqPresetIdx;
    }

    /**
     * Codes other than "00" and "01" return null.
     */
    private EnumHeadphoneAvailabilityStatus parseHeadphoneAvailabilityStatus(String msgCode) {
        switch (msgCode) {
            case "00":
                return EnumHeadphoneAvailabilityStatus.DEVICE_BUSY;
            case "01":
                return EnumHeadphoneAvailabilityStatus.DEVICE_FREE;
            default:
                return null;
        }
    }

    /**
     * The code is upper-cased first, so "ff" and "FF" both match. The high digit picks the stage
     * (1 backup in progress, 2 backup completed, 3 restore in progress, 4 restore completed) and
     * the low digit the outcome (1 success, 0 failure). Unmatched codes return null.
     */
    private EnumPersoniFiTestStatus parsePersoniFiTestStatus(String msgCode) {
        switch (msgCode.toUpperCase()) {
            case "FF":
                return EnumPersoniFiTestStatus.INVALID;
            case "11":
                return EnumPersoniFiTestStatus.BACKUP_IN_PROGRESS_SUCCESS;
            case "10":
                return EnumPersoniFiTestStatus.BACKUP_IN_PROGRESS_FAILURE;
            case "21":
                return EnumPersoniFiTestStatus.BACKUP_COMPLETED_SUCCESS;
            case "20":
                return EnumPersoniFiTestStatus.BACKUP_COMPLETED_FAILURE;
            case "31":
                return EnumPersoniFiTestStatus.RESTORE_IN_PROGRESS_SUCCESS;
            case "30":
                return EnumPersoniFiTestStatus.RESTORE_IN_PROGRESS_FAILURE;
            case "41":
                return EnumPersoniFiTestStatus.RESTORE_COMPLETED_SUCCESS;
            case "40":
                return EnumPersoniFiTestStatus.RESTORE_COMPLETED_FAILURE;
            default:
                return null;
        }
    }

    /**
     * Category codes "00" to "03" map to design, custom, total and personalised EQ; anything else
     * maps to NONE.
     */
    private int parseEqCategory(String categoryId) {
        int eqCategory;
        switch (categoryId) {
            case "00":
                eqCategory = EqCatIndex.DESIGN_EQ.getValue();
                break;
            case "01":
                eqCategory = EqCatIndex.CUSTOM_EQ.getValue();
                break;
            case "02":
                eqCategory = EqCatIndex.TOTAL_EQ.getValue();
                break;
            case "03":
                eqCategory = EqCatIndex.PERSONIFY_EQ.getValue();
                break;
            default:
                eqCategory = EqCatIndex.NONE.getValue();
        }
        return eqCategory;
    }

    /**
     * Under unitTest, messages go to standard output so tests need no logger; otherwise they go to
     * Logger at debug level.
     */
    private void print(String data) {
        if (unitTest) {
            System.out.println(data);
        } else {
            Logger.d(TAG, data);
        }
    }
}
