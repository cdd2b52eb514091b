/*
 * Runs a firmware upgrade over a Bluetooth OTA link as a state machine spread over two Android
 * handlers. CmdHandler, on its own thread, loads the image, builds request frames and writes them
 * through sendData. BpHandler, on the main looper, owns the timeouts and the progress notices.
 * onReceive parses each device reply under mOtaLock and queues the next command with
 * sendCmdDelayed, so protocol steps run one at a time on the command thread. The usual order is
 * version request, apply-image request, breakpoint check, file information, configuration packets,
 * segmented image with a CRC frame per segment, then the overwriting confirm; mode fields such as
 * dualApply, two_bins_in_one_step and dual_in_one_response_ok_time choose each branch, and
 * startBleOtaUpgrading must run first because init creates the command thread.
 */
package com.quavorio.bluetooth.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.quavorio.bluetooth.R;
import com.quavorio.bluetooth.constantsimp.EnumWriteStatus;
import com.quavorio.bluetooth.listenerimp.BleListener;
import com.quavorio.bluetooth.reqimp.CmdGen;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.bluetooth.utilsimp.ProfileUtils;
import com.quavorio.log.Logger;
import com.quavorio.sdk.message.DevStatus;
import com.quavorio.sdk.message.EnumDeviceStatusType;
import com.quavorio.sdk.ota.OTADfuInfo;
import com.quavorio.sdk.ota.RemoteOTAConfig;
import com.quavorio.sdk.utils.OTAStatus;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Registers itself as the device's BleListener in startBleOtaUpgrading, so replies arrive through
 * onReceived, write completions through onWritten and link readiness through onOTAReady. Each of
 * these can run on a different thread from CmdHandler, which is why the packet indexes are touched
 * only under mOtaLock.
 */
public class BreakPoint extends BaseOta implements BleListener {
    /**
     * Also used as the name of the HandlerThread that initConfig starts, so the command thread can
     * be found by this name in thread dumps.
     */
    protected final String TAG = "BreakPoint";

    /**
     * The APPLY_* values are written to the key_ota_upgrade_way preference by the version reply,
     * by onOtaFailed and by onOtaOver, and read back by checkResumeState and resume. Renumbering
     * them would make a stored way be read as a different mode. This value means no way is stored:
     * checkResumeState returns false for it.
     */
    private final static int APPLY_STEREO_UNDEFINED = 5;
    private final static int STEREO_NEW = 1;
    private final static int STEREO_OLD = 0;
    private final static int TWS = 2;
    private final static int APPLY_BOTH_EAR_BUD_IN_TWO = 3;
    private final static int APPLY_BOTH_EAR_BUD_IN_ONE = 2;
    private final static int APPLY_RIGHT_EAR_BUD_ONLY = 1;
    private final static int APPLY_LEFT_EAR_BUD_ONLY = 0;
    /**
     * Counts 0x84 04 replies within one run. The first two retry by reloading the image; the third
     * resets it to 0, replaces the stored resume code and fails the upgrade.
     */
    private int segment_verify_error_time = 0;
    private final static int CMD_CONNECT = 128;
    /**
     * CMD_* values are message codes for mCmdHandler. They must stay distinct from each other and
     * from the other codes CmdHandler handles, because sendCmdDelayed removes pending messages by
     * code and sendTimeout carries them in arg2 to be replayed later.
     */
    private final static int CMD_LOAD_FILE = 0x82;
    private final static int CMD_PACKAGE_TRANSFER_TIME_OUT = 0x81;
    /**
     * Every timer armed by sendTimeout uses this one code with its target in arg2, so
     * removeTimeout cancels all of them at once. The three other timeout codes below are posted
     * under their own codes and are cancelled only by the reply that answers them.
     */
    private final static int MSG_OTA_TIME_OUT = 2;
    private final static int MSG_SEND_INFO_TIME_OUT = 3;
    private final static int MSG_GET_FIRMWARE_VERSION_TIME_OUT = 16;
    private final static int MSG_RESUME_OTA_TIME_OUT = 17;
    private final static int MSG_GET_DEVICE_STATUS_TIME_OUT = 18;
    /**
     * These two codes are handled by CmdHandler, not BpHandler. MSG_TIME_OUT_EAR_BUD_PAIR reaches
     * it as the arg2 target of a sendTimeout timer armed after an apply-image request.
     */
    private final static int MSG_TIME_OUT_EAR_BUD_PAIR = 158;
    private final static int MSG_CMD_SEND_MTU_DATA_FAILED = 159;
    private final static int CMD_START_OTA = 0x83;
    private final static int CMD_SEND_FILE_INFO = 0x85;
    private final static int CMD_OTA_NEXT = 0x84;
    private final static int CMD_LOAD_FILE_FOR_NEW_PROFILE = 0x86;
    /**
     * Codes for mMsgHandler on the main looper. Only MSG_UPDATE_PROGRESS,
     * MSG_UPDATE_OTA_DUAL_FILE_INFO and MSG_UPDATE_REBOOT do more than log.
     */
    private final static int MSG_UPDATE_PROGRESS = 1;
    private final static int MSG_UPDATE_RESULT_INFO = 4;
    private final static int MSG_UPDATE_BT_CONNECTED_ADDRESS = 8;
    private final static int MSG_UPDATE_BT_CONNECTED_NAME = 9;
    private final static int MSG_UPDATE_OTA_DUAL_FILE_INFO = 6;
    private final static int MSG_UPDATE_FLASH_CONTENT_ITEM = 19;
    private final static int MSG_UPDATE_REBOOT = 20;
    private final static int CMD_SEND_HW_INFO = 142;
    private final static int CMD_APPLY_THE_IMAGE_MSG = 153;
    private final static int CMD_APPLY_CHANGE = 154;
    private final static int CMD_OVERWRITING_CONFIRM = 155;
    private final static int CMD_GET_BUILD_INFO_ADDRESS = 156;
    private final static int CMD_STOP_FLASH_CONTENT = 157;

    private final static int CMD_LOAD_OTA_CONFIG = 144;
    private final static int CMD_START_OTA_CONFIG = 145;
    private final static int CMD_OTA_CONFIG_NEXT = 146;

    private final static int CMD_RESEND_MSG = 0x88;
    /**
     * Values of the function field. It decides how a 0x8A reply is used, and it moves from
     * get_version_address to read_version in getVersionAddress and then to dump_log in
     * readyForGetFlashContent.
     */
    private final static int read_version = 0;
    private final static int dump_log = 1;
    private final static int get_version_address = 2;
    private final static int CMD_READY_FLASH_CONTENT = 147;
    /**
     * Parsed as hex in readFwVersion, giving 1024, and turned into the two bytes 0x04 0x00 for the
     * read request built in getVersionAddress.
     */
    private final static String Version_length = "0400";
    private final static String version_address_point_address = "";
    private final static int CMD_RESUME_OTA_CHECK_MSG = 140;

    /**
     * Values of mState. otaNext sends only in STATE_OTA_ING and otaConfigNext only in
     * STATE_OTA_CONFIG, so moving to any other state stops the matching packet loop at its next
     * call.
     */
    private final static int STATE_IDLE = 0;
    private final static int STATE_CONNECTED = 2;
    private final static int STATE_OTA_ING = 5;
    private final static int STATE_OTA_FAILED = 6;
    private final static int STATE_OTA_CONFIG = 7;
    private final static int STATE_DISCONNECTED = 4;

    /**
     * Set from byte 5 of the version reply: 0 gives the stereo value, 1 left and 2 right. In the
     * two-bud modes it decides which image handleApplyTheImage requests first.
     */
    private final static int DUAL_CONNECT_STEREO = 0;
    private final static int DUAL_CONNECT_LEFT = 1;
    private final static int DUAL_CONNECT_RIGHT = 2;

    private final static int APPLY_STEREO = -1;
    /**
     * Sent as the second byte of the 0x90 apply-image request. The both-buds value 17 is the two
     * single-bud values combined, 1 | 16.
     */
    private final static byte IMAGE_LEFT_EAR_BUD = 1;
    private final static byte IMAGE_RIGHT_EAR_BUD = 16;
    private final static byte IMAGE_BOTH_EAR_BUD_IN_ONE = 17;
    private final static byte IMAGE_STEREO = 0;

    /**
     * Set when the version request gets no reply within 3 seconds. For this way readyOta skips the
     * apply-image request and goes straight to the breakpoint check.
     */
    private final static int APPLY_STEREO_OLD_VERSION = 4;
    /**
     * Both replies are compared whole against the received array. A pass moves on to the next
     * segment; a resend request only rewinds to the first packet of the current segment.
     */
    private final static byte[] OTA_PASS_RESPONSE = new byte[]{0x11, 0x22};
    private final static byte[] OTA_RESEND_RESPONSE = new byte[]{0x33, 0x44};
    /**
     * Built once, when the class is loaded, from CmdGen for the OTA upgrade status type.
     */
    private static byte[] REQ_DEV_STATUS = new CmdGen().generateGetStatusCmd(EnumDeviceStatusType.OTA_UPGRADE_STATUS);
    /** Opcode of the file information request, answered by 0x81 "BEST" (OTACode ..._80). */
    private final static byte OTA_FILE_INFO = (byte) 0x80;
    /** Opcode of a segment's CRC32 after its data, answered by 0x83 (..._83_ERROR). */
    private final static byte OTA_SEGMENT_CRC = (byte) 0x82;
    /** Opcode of the firmware version request, answered by 0x8F "BEST" (..._8E_TIMEOUT). */
    private final static byte OTA_GET_VERSION = (byte) 0x8E;
    /** Opcode of the image overwriting confirm, answered by 0x93 (..._93_ERROR). */
    private final static byte OTA_OVERWRITING_CONFIRM = (byte) 0x92;
    /** "BEST" after the opcode, as in the resume request (0x8C) and the 0x81 and 0x8F replies. */
    private final static byte[] OTA_MAGIC = new byte[]{0x42, 0x45, 0x53, 0x54};
    /**
     * Matched as a prefix. The rest of the reply carries the firmware version in bytes 5–6, the
     * hardware version in bytes 7–8 and the MTU in bytes 9–10, each low byte first.
     */
    private final static byte[] FILE_INFO_RESPONSE = new byte[]{(byte) 0x81, 0x42, 0x45, 0x53, 0x54};
    private final static byte[] VERSION_RESPONSE = new byte[]{(byte) 0x8F, 0x42, 0x45, 0x53, 0x54};
    /**
     * The three four-byte replies below are prefix-matched and also checked for length 4 at each
     * use, so a longer reply with the same start is not taken for them.
     */
    private final static byte[] SEGMENT_CRC_BOTH_OK_RESPONSE = new byte[]{(byte) 0x83, 0x01, (byte) 0x83, 0x01};
    private final static byte[] OVERWRITING_BOTH_OK_RESPONSE = new byte[]{(byte) 0x93, 0x01, (byte) 0x93, 0x01};
    private final static byte[] OVERWRITING_BOTH_FAILED_RESPONSE = new byte[]{(byte) 0x93, 0x00, (byte) 0x93, 0x00};

    /**
     * Serialises otaNext, otaConfigNext, otaNextDelayed and the body of onReceive, which read and
     * change the packet counters from the command thread and the Bluetooth callback threads.
     */
    private final Object mOtaLock = new Object();
    private CmdHandler mCmdHandler;
    private HandlerThread mCmdThread;
    /**
     * Built on the main looper when the instance is created, so timeouts and progress updates are
     * available before init starts the command thread.
     */
    private BpHandler mMsgHandler = new BpHandler(Looper.getMainLooper());
    private Context mContext;
    /**
     * Configuration block split into write-sized packets by loadOtaConfig; each packet starts with
     * 0x86 and otaConfigNext sends them in index order.
     */
    private byte[][] mOtaConfigData;
    /**
     * Indexed as segment, then packet within the segment, then bytes. In the layout built by
     * loadFileForNewProfile each segment ends with its CRC frame, and a final one-packet segment
     * holds the single byte 0x88.
     */
    private byte[][][] mOtaData;

    /**
     * Whole file size in bytes, set by sendFileInfo. onOtaFailed logs a disconnect instead of a
     * speed while it is 0.
     */
    private long otaImgSize = 0;
    private int totalCount = 0;
    private int failedCount = 0;
    /**
     * The upgrade mode from the APPLY_* set. Starts undefined, is set by the version reply or by
     * the resume helpers, and is reset by onDestroy.
     */
    private int dualApply = APPLY_STEREO_UNDEFINED;
    private byte imageApply = IMAGE_STEREO;
    /**
     * Progress of the two-image way: 0 while the first bud is written, 1 for the second, 2 once
     * the apply-change request has been queued; -1 means unused.
     */
    private int dual_step = -1;
    private int stereo_flg = STEREO_OLD;
    /**
     * Pairs replies in the two-buds-in-one way: the first matching reply only moves it from 0 to 1
     * and returns, the second acts and sets it back to 0. handleApplyTheImage sets -1 during its
     * first two steps so stray replies don't match either state.
     */
    private int dual_in_one_response_ok_time = 0;
    /**
     * Same pairing as above for the 0x91 reply after the apply-change request in the two-image
     * way, used only while ota_response_ok is 2.
     */
    private int dual_apply_change_response = 0;
    /**
     * Set to 1 after the first bud of the two-image way finishes and to 2 once the apply-change
     * request is queued; the 0x91 pairing acts only at 2.
     */
    private int ota_response_ok = 0;
    /**
     * Counts 0x93 replies in the two-bud ways: the first is absorbed and the second finishes or
     * fails the upgrade.
     */
    private int img_overwriting_confirm_response_time = 0;
    /**
     * Byte counters for the flash dump and the version read; each *_total_num is the expected byte
     * count including the bytes dropped at every 129th index.
     */
    private int flash_content_byte_num = 0;
    private int flash_content_byte_total_num = 0;
    private int version_content_byte_num = 0;
    private int version_content_byte_total_num = 0;
    private byte[] flash_content_byte;
    private byte[] flash_content_byte_from_firmware;
    private String flash_content_file_path = null;
    /**
     * Starts in the address step, so the first 0x8A reply after construction goes to
     * getVersionAddress.
     */
    private int function = get_version_address;
    /**
     * 1032 bytes: the 1024 read bytes from Version_length times 129 / 128, the same total
     * readFwVersion expects.
     */
    private byte[] version_content_all = new byte[256 * 4 + 2 * 4];
    private byte[] version_content = new byte[256 * 4];
    /**
     * Volatile because the version reply writes it inside onReceive while createInputStream and
     * handleApplyTheImage read it on the command thread.
     */
    private volatile int mDualConnectState = DUAL_CONNECT_STEREO;
    /**
     * Step of the two-buds-in-one way: 0 for the left image, 1 for the right, 2 for the combined
     * image; -1 when unused. It also picks the preference key for the resume code.
     */
    private int two_bins_in_one_step = -1;
    /**
     * Breakpoints reported in 0x8D replies for the left and right image. A resume from the stored
     * offset happens only when both are equal and non-zero.
     */
    private int segment_left;
    private int segment_right;
    /**
     * Set by the resume helpers and by the version reply. When a 0x8D reply reports 0 and it is
     * set, dualApply is taken from resumeUpgradeWay.
     */
    private boolean resume_enable = false;
    /**
     * Step of the two-image way loaded from key_ota_upgrade_step by checkResumeState; -1 means
     * none was stored.
     */
    private int upgradeStep = -1;
    /**
     * 5 is the APPLY_STEREO_UNDEFINED value, so until a stored way is read no resume branch keyed
     * on a way matches.
     */
    private int resumeUpgradeWay = 5;
    private volatile int mState = STATE_IDLE;
    /**
     * mOtaPacketCount is the current segment and mOtaPacketItemCount the next packet in it.
     * Replies advance or rewind them; otaNext only reads the segment index and moves the packet
     * index forward.
     */
    private int mOtaPacketCount = 0;
    private int mOtaPacketItemCount = 0;
    /**
     * Bytes per CRC segment, stored as key_pack_num. A breakpoint offset divided by it gives the
     * segment to restart from.
     */
    private int packNum = 0;
    /**
     * True only after loadFileForNewProfile. otaNext sends packets only while it is true.
     */
    private boolean mSupportNewOtaProfile = false;
    private int mOtaConfigPacketCount = 0;
    private int totalPacketCount = 0;

    /**
     * Lazy singleton: the JVM creates InstanceHolder.instance on the first call, once, under class
     * initialisation.
     */
    public static BreakPoint getInstance() {
        return BreakPoint.InstanceHolder.instance;
    }

    public BreakPoint() {

    }

    /**
     * Entry point of a run. init creates a fresh command thread on each call, so onDestroy must
     * run between runs to stop the previous one. With the status check on, the upgrade waits up to
     * 15 seconds for parseUpgradeStatus; otherwise isBegin enables write pacing and the write
     * characteristic is requested, after which onOTAReady starts the protocol.
     */
    @Override
    public void startBleOtaUpgrading(RemoteOTAConfig config, OTADfuInfo upgradeInfo) {
        super.startBleOtaUpgrading(config, upgradeInfo);
        updateProgress(0
        );
        init();
        mLeDevice.setBesListener(this);
        mFile = config.getLocalPath();
        Logger.d(TAG, "startBleOtaUpgrading upgradeInfo: " + upgradeInfo);
        if (upgradeInfo.getAiOTACheck() == 1) {
            requestUpgradeStatus();
            // Clears any older shared timer first so only the 15 s status wait is pending; when it
            // fires, BpHandler turns it into MSG_GET_DEVICE_STATUS_TIME_OUT and fails with the
            // status timeout code.
            removeTimeout();
            sendTimeout(MSG_GET_DEVICE_STATUS_TIME_OUT, 15_000);
        } else {
            isBegin = true;
            mLeDevice.getOtaWriteCharacter();
        }
    }

    @Override
    public void parseUpgradeStatus(DevStatus devStatus) {
        super.parseUpgradeStatus(devStatus);
        removeTimeout();
    }


    /**
     * Runs on the main looper, posted from the version reply. Stereo ways go to readyOta and every
     * other way to readyOtaDual, which acts only while mState is STATE_CONNECTED.
     */
    private void beginUpdateOta() {
        Logger.d(TAG, "beginUpdateOta = " + dualApply);
        if (dualApply == APPLY_STEREO || dualApply == APPLY_STEREO_OLD_VERSION) {
            readyOta();
        } else {
            readyOtaDual();
        }
    }


    /**
     * Rebuilds the mode fields from resumeUpgradeWay and the key_pack_num preference. A single-bud
     * or stereo resume is enabled only when a non-zero segment size was stored, while the
     * two-buds-in-one case clears both segment offsets and is always enabled.
     */
    private void resume() {
        Logger.d(TAG, "resumeUpgradeWay = " + resumeUpgradeWay);
        if (resumeUpgradeWay == APPLY_BOTH_EAR_BUD_IN_TWO || resumeUpgradeWay == APPLY_LEFT_EAR_BUD_ONLY || resumeUpgradeWay == APPLY_RIGHT_EAR_BUD_ONLY || resumeUpgradeWay == APPLY_BOTH_EAR_BUD_IN_ONE) {
            if (resumeUpgradeWay == APPLY_LEFT_EAR_BUD_ONLY) {
                // key_pack_num is written by loadFileForNewProfile, so 0 means no image was ever
                // split for this way and nothing can be resumed.
                packNum = (Integer) mStoreListener.getPreference("key_pack_num", 0);
                Logger.d(TAG, "resume 0 packNum = " + packNum);
                if (packNum == 0) {
                    resume_enable = false;
                } else {
                    resume_enable = true;
                    imageApply = IMAGE_LEFT_EAR_BUD;
                    dualApply = APPLY_LEFT_EAR_BUD_ONLY;
                }
            } else if (resumeUpgradeWay == APPLY_BOTH_EAR_BUD_IN_ONE) {
                segment_right = 0;
                segment_left = 0;
                two_bins_in_one_step = 0;
                resume_enable = true;
                dualApply = APPLY_BOTH_EAR_BUD_IN_ONE;
                packNum = (Integer) mStoreListener.getPreference("key_pack_num", 0);
                Logger.d(TAG, "resume 1 packNum = " + packNum);

            } else if (resumeUpgradeWay == APPLY_RIGHT_EAR_BUD_ONLY) {
                dualApply = APPLY_RIGHT_EAR_BUD_ONLY;
                imageApply = IMAGE_RIGHT_EAR_BUD;
                resume_enable = true;
                packNum = (Integer) mStoreListener.getPreference("key_pack_num", 0);
                Logger.d(TAG, "resume 2 packNum = " + packNum);
                if (packNum == 0) {
                    resume_enable = false;
                } else {
                    resume_enable = true;
                }
            } else {
                dualApply = resumeUpgradeWay;
                resume_enable = true;
                packNum = (Integer) mStoreListener.getPreference("key_pack_num", 0);
                Logger.d(TAG, "resume 2.5 packNum = " + packNum);
                if (packNum == 0) {
                    resume_enable = false;
                } else {
                    resume_enable = true;
                }
            }

        } else if (resumeUpgradeWay == APPLY_STEREO || resumeUpgradeWay == APPLY_STEREO_OLD_VERSION) {
            packNum = (Integer) mStoreListener.getPreference("key_pack_num", 0);
            Logger.d(TAG, "resume 3 packNum = " + packNum);
            imageApply = IMAGE_STEREO;
            dualApply = resumeUpgradeWay;
            if (packNum == 0) {
                resume_enable = false;
            } else {
                resume_enable = true;
                Logger.d(TAG, "packNum = " + packNum);
            }

        }
    }


    /**
     * Used for the two-bud ways. Without resume_enable it only resets dual_step and the reply
     * pairing and sends nothing; with it, it queues the apply-image request, picking the step
     * first so handleApplyTheImage requests the right image.
     */
    private void readyOtaDual() {
        Logger.d(TAG, "readyOtaDual resumeUpgradeWay: " + resumeUpgradeWay + ",mState: " + mState + ",dualApply: " + dualApply + "，resume_enable：" + resume_enable);
        if (mState == STATE_CONNECTED) {
            if (dualApply != APPLY_STEREO) {
                if (!resume_enable) {
                    dual_step = 0;
                    dual_in_one_response_ok_time = 0;
                } else {
                    if (dualApply == APPLY_LEFT_EAR_BUD_ONLY || dualApply == APPLY_RIGHT_EAR_BUD_ONLY) {
                        sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                    } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE) {
                        two_bins_in_one_step = 0;
                        sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                    } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO) {
                        // Step 1 means the first bud was finished before, so the run restarts at
                        // the second bud with ota_response_ok already 1.
                        if (upgradeStep == 1) {
                            dual_step = upgradeStep;
                            ota_response_ok = 1;
                        } else {
                            dual_step = 0;
                            ota_response_ok = 0;
                        }
                        sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                    }
                }

            }
        }
    }

    /**
     * Reads the stored way into resumeUpgradeWay and decides whether a resume is possible. It
     * returns false when none is stored, for the two-buds-in-one way, and for the two-image way
     * without a stored step; stereo ways fall through to true.
     */
    private boolean checkResumeState() {
        resumeUpgradeWay = (Integer) mStoreListener.getPreference("key_ota_upgrade_way", APPLY_STEREO_UNDEFINED);
        Logger.e(TAG, "checkResumeState" + resumeUpgradeWay);
        String lastUpgradingFile;
        if (resumeUpgradeWay == APPLY_STEREO_UNDEFINED) {
            return false;
        } else if (resumeUpgradeWay == APPLY_BOTH_EAR_BUD_IN_ONE) {
            return false;
        } else if (resumeUpgradeWay == APPLY_BOTH_EAR_BUD_IN_TWO) {
            lastUpgradingFile = (String) mStoreListener.getPreference("ota_file_daul_right", "");
            if (lastUpgradingFile == null)
                return false;
            lastUpgradingFile = (String) mStoreListener.getPreference("ota_file_daul_left", "");
            if (lastUpgradingFile == null)
                return false;
            // The step is written by onOtaFailed, so -1 means the earlier run never got far enough
            // to store one.
            upgradeStep = (int) mStoreListener.getPreference("key_ota_upgrade_step", -1);
            if (upgradeStep == -1)
                return false;
            dualApply = resumeUpgradeWay;
            dual_step = upgradeStep;
            Logger.e(TAG, "checkResumeState dual_step = " + dual_step);
            return true;
        } else if (resumeUpgradeWay == APPLY_RIGHT_EAR_BUD_ONLY) {
            Logger.e(TAG, "checkResumeState resumeUpgradeWay==BleOtaBP.APPLY_RIGHT_EAR_BUD_ONLY");
            lastUpgradingFile = (String) mStoreListener.getPreference("ota_file_daul_right", "");
            if (lastUpgradingFile == null) {
                return false;
            } else {
                Logger.e(TAG, "file :" + lastUpgradingFile);
                dualApply = resumeUpgradeWay;
            }
        } else if (resumeUpgradeWay == APPLY_LEFT_EAR_BUD_ONLY) {
            Logger.e(TAG, "resumeUpgradeWay==BleOtaBP.APPLY_LEFT_EAR_BUD_ONLY");
            lastUpgradingFile = (String) mStoreListener.getPreference("ota_file_daul_left", "");
            if (lastUpgradingFile == null || lastUpgradingFile.equals("")) {
                Logger.e(TAG, "file == null");
                return false;
            } else {
                dualApply = resumeUpgradeWay;
                Logger.e(TAG, "file :" + lastUpgradingFile);
            }
        }
        return true;
    }


    /**
     * Reads key_ack_enable with false as default and writes the same value back, so the key holds
     * an explicit boolean after init; otaNextDelayed and onReceive read it to choose between
     * write-complete pacing and 0x8B pacing.
     */
    private void initAckEn() {
        if ((Boolean) mStoreListener.getPreference("key_ack_enable", false)) {
            mStoreListener.putPreference("key_ack_enable", true);
            Logger.d(TAG, "ack_enable = true ack_enable = true;");
        } else {
            Logger.d(TAG, "ack_enable = false; ack_enable = false;");
            mStoreListener.putPreference("key_ack_enable", false);
        }
    }

    /**
     * Run on the main looper for MSG_UPDATE_OTA_DUAL_FILE_INFO. It derives imageApply and resets
     * the step fields from dualApply; the two-buds-in-one way also clears the pairing counter and
     * both breakpoints.
     */
    private void handleOtaFileShow() {
        Logger.d(TAG, "handleOtaFileShow = " + dualApply);
        if (dualApply == APPLY_LEFT_EAR_BUD_ONLY) {
            imageApply = IMAGE_LEFT_EAR_BUD;
            dual_step = -1;
        } else if (dualApply == APPLY_RIGHT_EAR_BUD_ONLY) {
            imageApply = IMAGE_RIGHT_EAR_BUD;
            dual_step = -1;
        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE) {
            imageApply = IMAGE_BOTH_EAR_BUD_IN_ONE;
            dual_step = -1;
            dual_in_one_response_ok_time = 0;
            two_bins_in_one_step = 0;
            segment_right = 0;
            segment_left = 0;
        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO) {
            dual_step = 0;
        }
    }

    /**
     * True in the states where no transfer is running: idle, failed or disconnected.
     */
    private boolean isIdle() {
        return (mState == STATE_IDLE || mState == STATE_OTA_FAILED || mState == STATE_DISCONNECTED);
    }

    /**
     * Stores false under key_firmware_type, so later reads treat the firmware as new unless
     * something else changes it; with the ack flag this selects how packets are paced.
     */
    private void init() {
        Logger.d(TAG, "init");
        mStoreListener.putPreference("key_firmware_type", false);
        initConfig();
        initAckEn();
    }

    /**
     * HandlerThread.getLooper waits until the new thread has prepared its looper, so mCmdHandler
     * is usable as soon as this returns.
     */
    private void initConfig() {
        mCmdThread = new HandlerThread(TAG);
        mCmdThread.start();
        mCmdHandler = new CmdHandler(mCmdThread.getLooper());
    }

    /**
     * Resets the mode fields and stops the command thread. Looper.quit drops whatever commands are
     * still queued, and a later startBleOtaUpgrading creates a new thread through init.
     */
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy");
        dual_in_one_response_ok_time = 0;
        dualApply = APPLY_STEREO_UNDEFINED;
        dual_step = -1;
        // Remove pending timeouts and commands.
        if (mMsgHandler != null) {
            mMsgHandler.removeMessages(MSG_SEND_INFO_TIME_OUT);
            mMsgHandler.removeMessages(MSG_OTA_TIME_OUT);
        }
        if (mCmdHandler != null) {
            mCmdHandler.removeMessages(CMD_OTA_NEXT);
            mCmdHandler.removeMessages(CMD_OTA_CONFIG_NEXT);
        }
        // Stop the command thread.
        if (mCmdThread != null && mCmdThread.isAlive()) {
            mCmdThread.quit();
        }
    }

    /**
     * The main handler only logs MSG_UPDATE_RESULT_INFO, so the text reaches the log and not the
     * caller.
     */
    private void updateResultInfo(String info) {
        Message msg = mMsgHandler.obtainMessage(MSG_UPDATE_RESULT_INFO);
        msg.obj = info;
        mMsgHandler.sendMessage(msg);
    }

    /**
     * The value is boxed as a Float; BpHandler unboxes it and, when it is exactly 100, also
     * reports transfer done and schedules the reboot notice.
     */
    private void updateProgress(float progress) {
        Message msg = mMsgHandler.obtainMessage(MSG_UPDATE_PROGRESS);
        msg.obj = progress;
        mMsgHandler.sendMessage(msg);
    }

    /**
     * Removes any pending message with the same code first, so each command is queued at most
     * once; a second request before the first runs replaces it, and delay 0 posts it to the back
     * of the queue at once.
     */
    private void sendCmdDelayed(int cmd, long delay) {
        mCmdHandler.removeMessages(cmd);
        if (delay == 0) {
            mCmdHandler.sendEmptyMessage(cmd);
        } else {
            mCmdHandler.sendEmptyMessageDelayed(cmd, delay);
        }
    }

    /**
     * The target code rides in arg2 and is replayed when the timer fires:
     * MSG_GET_DEVICE_STATUS_TIME_OUT goes back to the main handler, any other target to the
     * command handler.
     */
    private void sendTimeout(int targetCmd, long delay) {
        Logger.d(TAG, "sendTimeout cmd: " + targetCmd + ", millis: " + delay);
        Message msg = mMsgHandler.obtainMessage(MSG_OTA_TIME_OUT);
        msg.arg2 = targetCmd;
        mMsgHandler.sendMessageDelayed(msg, delay);
    }

    private void removeTimeout() {
        Logger.d(TAG, "removeTimeout");
        mMsgHandler.removeMessages(MSG_OTA_TIME_OUT);
    }

    /**
     * Called when the write path is ready. The version request is queued to the command thread,
     * and mState becomes STATE_CONNECTED, which readyOtaDual checks once the version reply
     * arrives.
     */
    private void onConnected() {
        Logger.d(TAG, "onConnected");
        status = UpgradingStatus.START.ordinal();
        sendCmdDelayed(CMD_SEND_HW_INFO, 0);
        mState = STATE_CONNECTED;
    }

    /**
     * Called from both load methods after mOtaData is built; CMD_START_OTA then sets STATE_OTA_ING
     * and sends the first packet.
     */
    private void onLoadFileSuccessfully() {
        Logger.d(TAG, "onLoadFileSuccessfully");
        sendCmdDelayed(CMD_START_OTA, 0);
    }

    private void onLoadOtaConfigSuccessfully() {
        Logger.d(TAG, "onLoadOtaConfigSuccessfully");
        sendCmdDelayed(CMD_START_OTA_CONFIG, 0);
    }

    /**
     * Successful end of a run. It reports 100, clears the packet counters and mode fields, and
     * stores the undefined way so checkResumeState sees nothing to resume. setTransferring(false)
     * makes onWritten stop pacing.
     */
    private void onOtaOver() {
        Logger.d(TAG, "");
        String result = null, speed = null;
        totalCount++;
        result = "Result：OTA SUCCESSFULL !!! Total count = " + totalCount + "  Failure count = " + failedCount;
        updateResultInfo(result);
        Logger.d(TAG, "" + result);
        long current = System.currentTimeMillis() / 1000;
        int timecost = (int) current;
        speed = "Successful time-cost " + timecost + " s Speed :" + otaImgSize / ((timecost == 0) ? otaImgSize : timecost) + "";
        Logger.d(TAG, "" + speed);
        updateProgress(100);
        removeTimeout();
        mOtaPacketCount = 0;
        mOtaPacketItemCount = 0;
        mOtaConfigPacketCount = 0;
        mState = STATE_IDLE;
        dual_step = -1;
        dual_in_one_response_ok_time = 0;
        dual_apply_change_response = 0;
        mStoreListener.putPreference("key_ota_upgrade_way", APPLY_STEREO_UNDEFINED);
        resume_enable = false;
        upgradeStep = -1;
        two_bins_in_one_step = -1;
        segment_right = 0;
        segment_left = 0;
        isBegin = false;
        if (mLeDevice != null) {
            mLeDevice.setTransferring(false);
        }
    }

    /**
     * Ends the first bud of the two-image way. Clearing mOtaData and going idle stops otaNext
     * until the second image is loaded, while dual_step and dualApply are kept for the second
     * pass.
     */
    private void onOtaOverDaulOneStep() {
        Logger.d(TAG, "onOtaOverDualOneStep");
        String result = null;
        totalCount++;
        result = "Result：Total count = " + totalCount + "  Failure count = " + failedCount;
        updateResultInfo(result);
        updateProgress(100);
        mOtaPacketCount = 0;
        mOtaPacketItemCount = 0;
        mOtaConfigPacketCount = 0;
        mOtaData = null;
        mState = STATE_IDLE;
    }

    /**
     * Ends a single-bud upgrade before the overwriting confirm; the 0x93 reply then calls
     * onOtaOver.
     */
    private void onOtaOverSingleStep() {
        Logger.e(TAG, "onOtaOverSingleStep");
        String result = null;
        result = "Result：Total count = " + totalCount + "  Failure count = " + failedCount;
        updateResultInfo(result);
        updateProgress(100);
        mOtaPacketCount = 0;
        mOtaPacketItemCount = 0;
        mOtaConfigPacketCount = 0;
        mOtaData = null;
        mState = STATE_IDLE;
    }

    @Override
    public void onOtaFailed() {
        super.onOtaFailed();
    }

    /**
     * Failure path for every error. It stores dual_step and dualApply under the resume keys before
     * clearing them, so checkResumeState can read where the run stopped. Going to STATE_OTA_FAILED
     * and dropping mOtaData stops otaNext and otaConfigNext, and the failure status is reported
     * last.
     */
    private void onOtaFailed(final OTACode code) {
        onOtaFailed();
        String result = null;
        Logger.e(TAG, "");
        totalCount++;
        failedCount++;
        result = "Result：Total count = " + totalCount + "  Failure count = " + failedCount;
        updateResultInfo(result);
        long current = System.currentTimeMillis() / 1000;
        int timecost = (int) current;
        String speed;
        if (otaImgSize == 0)
            speed = "Disconnected";
        else
            speed = "Failed time-cost " + timecost + " s Retransmission count 0 Speed :" + otaImgSize / ((timecost == 0) ? otaImgSize : timecost) + "";
        Logger.e(TAG, "" + speed);
        mOtaPacketCount = 0;
        mOtaPacketItemCount = 0;
        mOtaConfigPacketCount = 0;
        mState = STATE_OTA_FAILED;
        mOtaData = null;
        removeTimeout();
        mStoreListener.putPreference("key_ota_upgrade_step", dual_step);
        mStoreListener.putPreference("key_ota_upgrade_way", dualApply);
        dual_step = -1;
        dual_in_one_response_ok_time = 0;
        dual_apply_change_response = 0;
        two_bins_in_one_step = -1;
        segment_right = 0;
        segment_left = 0;
        isBegin = false;
        notifyOTAStatus(OTAStatus.STATUS_FAILED);
    }

    /**
     * Chooses the preference key holding the resume code: one per bud in the two-buds-in-one steps
     * 0 and 1, and a shared one for every other way and step.
     */
    private void sendBreakPointCheckReq() {
        if (this.dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && this.two_bins_in_one_step == 0) {
            Logger.d(TAG, "sendBreakPointCheckReq ear bud in one, step 0");
            initOtaResumeData("key_resume_vertify_random_code_left");
        } else if (this.dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && this.two_bins_in_one_step == 1) {
            Logger.d(TAG, "sendBreakPointCheckReq ear bud in one, step 1");
            initOtaResumeData("key_resume_vertify_random_code_right");
        } else {
            Logger.d(TAG, "sendBreakPointCheckReq else");
            initOtaResumeData("ota_resume_vertify_random_code");
        }
    }

    /**
     * Builds the 45-byte breakpoint request: byte 0 is 0x8C, bytes 1–4 OTA_MAGIC, 5–36 the 32-byte
     * resume code, 37–40 the fixed bytes 1 to 4, and 41–44 the CRC32 of bytes 5–40 (36 bytes) low
     * byte first. A stored code longer than 40 bytes makes the copy throw, which is logged, and
     * then neither the request nor its timer is sent.
     */
    private void initOtaResumeData(String key) {
        try {
            byte[] mOtaResumeDataReq = new byte[45];
            byte[] random_code = new byte[32];
            byte[] random_code_content = null;
            String random_code_str = (String) mStoreListener.getPreference(key, "");
            // No stored code yet: a code of 32 bytes of value 1 is used and stored as hex, so the
            // next request for this key sends the same code.
            if (random_code_str == null || random_code_str.equals("")) {
                for (int i = 0; i < 32; i++) {
                    random_code[i] = 1;
                    mOtaResumeDataReq[i + 5] = random_code[i];
                }
                mStoreListener.putPreference(key, ArrayUtil.toHex(random_code));
                Logger.e(TAG, "initOtaResumeData no randomCode： " + ArrayUtil.bytesToHex(random_code));

            } else {
                random_code_content = ArrayUtil.toBytes(random_code_str);
                Logger.e(TAG, "initOtaResumeData have randomCode:" + ArrayUtil.bytesToHex(random_code_content));
                System.arraycopy(random_code_content, 0, mOtaResumeDataReq, 5, random_code_content.length);
            }
            mOtaResumeDataReq[0] = (byte) 0x8c;
            mOtaResumeDataReq[1] = (byte) 0x42;
            mOtaResumeDataReq[2] = (byte) 0x45;
            mOtaResumeDataReq[3] = (byte) 0x53;
            mOtaResumeDataReq[4] = (byte) 0x54;
            mOtaResumeDataReq[37] = (byte) 0x01;
            mOtaResumeDataReq[38] = (byte) 0x02;
            mOtaResumeDataReq[39] = (byte) 0x03;
            mOtaResumeDataReq[40] = (byte) 0x04;
            byte[] tempData = new byte[36];
            System.arraycopy(mOtaResumeDataReq, 5, tempData, 0, 36);
            final long value_crc = ArrayUtil.crc32(tempData, 0, 36);
            mOtaResumeDataReq[41] = (byte) (value_crc & 0xFF);
            mOtaResumeDataReq[42] = (byte) (value_crc >> 8 & 0xFF);
            mOtaResumeDataReq[43] = (byte) (value_crc >> 16 & 0xFF);
            mOtaResumeDataReq[44] = (byte) (value_crc >> 24 & 0xFF);
            Logger.e(TAG, "initOtaResumeData mOtaResumeDataReq " + ArrayUtil.bytesToHex(mOtaResumeDataReq));
            sendData(mOtaResumeDataReq);
            // If no 0x8D reply removes this within 5 seconds, BpHandler queues the file
            // information request anyway, starting the upgrade without a breakpoint.
            Message msg = mMsgHandler.obtainMessage(MSG_RESUME_OTA_TIME_OUT);
            msg.arg2 = CMD_SEND_FILE_INFO;
            mMsgHandler.sendMessageDelayed(msg, 5_000);
        } catch (Exception e) {
            Logger.e(TAG, "initOtaResumeData Exception:" + e.getLocalizedMessage());
        }
    }


    /**
     * Sends the file information frame: OTA_FILE_INFO, OTA_MAGIC, padded size and CRC32, 13 bytes.
     * The last four bytes of the file are left out and the rest is padded up to a multiple of 256:
     * a 1004-byte file gives 1000, then 1000 % 256 = 232, pad 24, size 1024. Bytes the read does
     * not fill stay zero and are covered by the CRC.
     */
    private void sendFileInfo() {
        Logger.e(TAG, "sendFileInfo dual apply" + dualApply);
        int file_size = 0;
        InputStream is = null;


        try {
            is = createInputStream();
            file_size = is.available();

            otaImgSize = file_size;
            file_size = file_size - 4;
            int right_pad = file_size % 0x100;
            int req_file_size = file_size;
            if (right_pad > 0) {
                right_pad = 0x100 - right_pad;
                req_file_size = file_size + right_pad;
            } else {
                right_pad = 0;
            }
            byte[] chk = new byte[req_file_size];
            int actual_read_size = is.read(chk, 0, req_file_size);
            if (actual_read_size > 0) {
                long crc_file = ArrayUtil.crc32(chk, 0, req_file_size);
                byte[] mOtaFileInfoReq = frame(OTA_FILE_INFO, OTA_MAGIC, req_file_size, crc_file);
                // On success a 3 s timer waits for the 0x81 reply; on a resend status the request
                // is retried after 3 s; any other status arms neither.
                int writeStatus = sendData(mOtaFileInfoReq);
                if (EnumWriteStatus.SUCCESS.ordinal() == writeStatus) {
                    Message msg = mMsgHandler.obtainMessage(MSG_SEND_INFO_TIME_OUT);
                    msg.arg2 = CMD_LOAD_FILE;
                    mMsgHandler.sendMessageDelayed(msg, 3_000);
                } else if (writeStatus == EnumWriteStatus.FAILED_TRY_RESEND.ordinal()) {
                    sendCmdDelayed(CMD_SEND_FILE_INFO, 3_000);
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
            final OTACode otaError = OTACode.SEND_FILE_INFO_EXCEPTION_80;
            onOtaFailed(otaError);
            Logger.e(TAG, "sendFileInfo error: " + otaError);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Builds the 92-byte configuration block: bytes 0–3 a fixed header, 4–7 the last four file
     * bytes, 8 the option bits, 12–43 and 44–75 the names truncated to 32 bytes, 76–81 and 82–87
     * the two addresses, 88–91 the CRC32 of bytes 0–87 low byte first. It then splits the block
     * into mtu − 1 byte payloads, each behind a 0x86 byte. A file shorter than four bytes throws
     * and fails the run.
     */
    private void loadOtaConfig() {
        Logger.e(TAG, "loadOtaConfig file: " + mFile);
        InputStream is = null;
        try {
            is = createInputStream();
            int length = is.available();
            Logger.d(TAG, "loadOtaConfig file dataSize: " + length);
            byte[] otaFileData = new byte[length];
            if (is.read(otaFileData, 0, length) > 0) {
                byte[] otaConfigInfo = null;
                otaConfigInfo = new byte[92];
                otaConfigInfo[0] = 0x58;
                otaConfigInfo[1] = 0x00;
                otaConfigInfo[2] = 0x00;
                otaConfigInfo[3] = 0x00;
                otaConfigInfo[4] = otaFileData[length - 4];
                otaConfigInfo[5] = otaFileData[length - 3];
                otaConfigInfo[6] = otaFileData[length - 2];
                otaConfigInfo[7] = otaFileData[length - 1];
                final boolean clearUserData = (boolean) mStoreListener.getPreference("ota_config_clear_user_data", false);
                final boolean updateSppAddr = (boolean) mStoreListener.getPreference("ota_config_update_bt_address", false);
                final boolean updateSppName = (boolean) mStoreListener.getPreference("ota_config_update_bt_name", false);
                final boolean updateBleAddr = (boolean) mStoreListener.getPreference("ota_config_update_ble_address", false);
                final boolean updateBleName = (boolean) mStoreListener.getPreference("ota_config_update_ble_name", false);
                // Option bits from the preferences: bit 0 clear user data, bit 1 classic name, bit
                // 2 BLE name, bit 3 classic address, bit 4 BLE address. Example: only the BLE name
                // set gives 0x04.
                otaConfigInfo[8] = (byte) (((byte) 0) | (clearUserData ? 0x1 << 0 : 0x0));
                otaConfigInfo[8] = (byte) (otaConfigInfo[8] | (updateSppName ? 0x1 << 1 : 0x0));
                otaConfigInfo[8] = (byte) (otaConfigInfo[8] | (updateBleName ? 0x1 << 2 : 0x0));
                otaConfigInfo[8] = (byte) (otaConfigInfo[8] | (updateSppAddr ? 0x1 << 3 : 0x0));
                otaConfigInfo[8] = (byte) (otaConfigInfo[8] | (updateBleAddr ? 0x1 << 4 : 0x0));
                if (updateSppName) {
                    final String sppName = (String) mStoreListener.getPreference("ota_config_update_bt_name_value", "");
                    if (sppName != null) {
                        // getBytes uses the platform default charset, so the 32-byte limit counts
                        // encoded bytes, not characters.
                        byte[] sppNameData = sppName.getBytes();
                        int sppNameLen = sppNameData.length;
                        if (sppNameLen > 32) {
                            sppNameLen = 32;
                        }
                        System.arraycopy(sppNameData, 0, otaConfigInfo, 12, sppNameLen);
                    }
                }
                if (updateBleName) {
                    final String bleName = (String) mStoreListener.getPreference("ota_config_update_ble_name_value", "");
                    if (bleName != null) {
                        byte[] bleNameData = bleName.getBytes();
                        int bleNameLen = bleNameData.length;
                        if (bleNameLen > 32) {
                            bleNameLen = 32;
                        }
                        System.arraycopy(bleNameData, 0, otaConfigInfo, 44, bleNameLen);
                    }
                }
                // MAC addresses are written byte-reversed from two hex chars per byte
                if (updateSppAddr) {
                    // The address must be at least 12 hex digits with no separators: the first
                    // pair goes to byte 81 and the sixth to byte 76. A value with colons or fewer
                    // digits throws, which fails the run through the catch below.
                    final String sppMacAddr = (String) mStoreListener.getPreference("ota_config_update_bt_address_value", "");
                    if (sppMacAddr != null) {
                        for (int i = 0; i < 6; i++) {
                            otaConfigInfo[81 - i] = Integer.valueOf(sppMacAddr.substring(i * 2, (i * 2 + 2)), 16).byteValue();
                        }
                    }
                }
                if (updateBleAddr) {
                    final String bleMacAddr = (String) mStoreListener.getPreference("ota_config_update_ble_address_value", "");
                    if (bleMacAddr != null) {
                        for (int i = 0; i < 6; i++) {
                            otaConfigInfo[87 - i] = Integer.valueOf(bleMacAddr.substring(i * 2, (i * 2 + 2)), 16).byteValue();
                        }
                    }
                }
                final long data_crc = ArrayUtil.crc32(otaConfigInfo, 0, 88);
                otaConfigInfo[88] = (byte) (data_crc & 0xFF);
                otaConfigInfo[89] = (byte) (data_crc >> 8 & 0xFF);
                otaConfigInfo[90] = (byte) (data_crc >> 16 & 0xFF);
                otaConfigInfo[91] = (byte) (data_crc >> 24 & 0xFF);
                Logger.d(TAG, "loadOtaConfig config data: " + ArrayUtil.toHexAppendToByteStr(otaConfigInfo));
                // Example with an MTU of 23: payload 22, packetCount (92 + 21) / 22 = 5, packets
                // of 22, 22, 22, 22 and 4 data bytes, each sent with its 0x86 byte in front.
                final int mtu = getMtu();
                int packetPayLoad = mtu - 1;
                Logger.d(TAG, "loadOtaConfig packetPayload: " + packetPayLoad + "" + mtu);
                int packetCount = (otaConfigInfo.length + packetPayLoad - 1) / packetPayLoad;
                Logger.d(TAG, "loadOtaConfig packetCount: " + packetCount);
                mOtaConfigData = new byte[packetCount][];
                int totalLen = 0;
                for (int i = 0; i < packetCount; ++i) {
                    // Shrinks only the last payload to the bytes that remain, so the packets
                    // together carry exactly the 92 bytes.
                    if (totalLen + packetPayLoad > otaConfigInfo.length) {
                        packetPayLoad = otaConfigInfo.length - totalLen;
                    }
                    mOtaConfigData[i] = new byte[packetPayLoad + 1];
                    mOtaConfigData[i][0] = (byte) 0x86;
                    System.arraycopy(otaConfigInfo, totalLen, mOtaConfigData[i], 1, packetPayLoad);
                    totalLen += packetPayLoad;
                }
                for (int i = 0; i < mOtaConfigData.length; i++) {
                    Logger.d(TAG, "loadOtaConfig mOtaConfigData[" + i + "]: " + ArrayUtil.toHexAppendToByteStr(mOtaConfigData[i]));
                }
            }
        } catch (final Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
            final OTACode otaError = OTACode.SEND_OTA_CONFIG_EXCEPTION_86;
            onOtaFailed(otaError);
            Logger.e(TAG, "loadOtaConfig error: " + otaError);
            mOtaConfigData = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
                }
            }
        }
        // Starts sending only when packets were built; after a failure onOtaFailed has already
        // reported the error.
        if (mOtaConfigData != null) {
            onLoadOtaConfigSuccessfully();
        }
    }

    /**
     * Builds the segmented image: the file minus its last four bytes, padded to a multiple of 256
     * like in sendFileInfo, cut into CRC segments of onePercentBytes. Each segment becomes data
     * packets of up to packetPayLoad bytes with a 0x85 byte in front, followed by an
     * OTA_SEGMENT_CRC frame with the CRC32 of that segment. A last segment holding only 0x88 is
     * added.
     */
    private void loadFileForNewProfile() {
        mSupportNewOtaProfile = true;
        InputStream is = null;
        try {
            is = createInputStream();
            int real_size = is.available() - 4;
            int right_pad = real_size % 0x100;
            int req_file_size = real_size;
            if (right_pad > 0) {
                right_pad = 0x100 - right_pad;
                req_file_size = real_size + right_pad;
            }
            int packetPayLoad = ProfileUtils.calculateBLESinglePacketLen(req_file_size, getMtu(), isBle(), stereo_flg);
            // Calculate the real packet count,prevent the last package not full
            int packetCount = (req_file_size + packetPayLoad - 1) / packetPayLoad;
            final int onePercentBytes = ProfileUtils.calculateBLEOnePercentBytes(req_file_size, isBle(), stereo_flg);
            int crcCount = (req_file_size + onePercentBytes - 1) / onePercentBytes;
            // The segment size is stored as key_pack_num so a later breakpoint offset can be
            // turned back into a segment index.
            packNum = onePercentBytes;
            Logger.d(TAG, "loadFileForNewProfile resume 3 packNum = " + packNum);
            mStoreListener.putPreference("key_pack_num", packNum);
            // A breakpoint offset stored from a 0x8D reply selects the first segment to send:
            // offset 512 with 256-byte segments gives mOtaPacketCount 2, so segments 0 and 1 are
            // skipped. The key is then reset to 0 so the next load starts from the beginning.
            int savedSize = (int) mStoreListener.getPreference("key_segment", 0);
            if (savedSize > 0) {
                Logger.e(TAG, "loadFileForNewProfile packNum: " + packNum + ",segment_left: " + segment_left);
                mOtaPacketCount = savedSize / packNum;

                Logger.e(TAG, "loadFileForNewProfile segment: " + savedSize + ",mOtaPacketCount: " + mOtaPacketCount);
                mMtu = (int) mStoreListener.getPreference("", 0);
            } else {
                mOtaPacketCount = 0;
            }
            mStoreListener.putPreference("key_segment", 0);

            totalPacketCount = packetCount;
            // Example: 1024 bytes with 256-byte segments and 100-byte packets gives crcCount 4 and
            // five segment slots. Segments 0–3 each hold packets of 100, 100 and 56 bytes plus a
            // 9-byte CRC frame, and slot 4 holds the 0x88 byte.
            mOtaData = new byte[crcCount + 1][][];
            Logger.i(TAG, "loadFileForNewProfile image size: " + req_file_size + "; totalPacketCount " + packetCount + "; onePercentBytes " + onePercentBytes + "; crcCount " + crcCount);
            byte[] otaFileData = new byte[req_file_size];
            int start = 0;
            int realLen;
            if (is.read(otaFileData, 0, req_file_size) > 0) {
                for (int i = 0; i < crcCount; i++) {
                    packetCount = (onePercentBytes + packetPayLoad - 1) / packetPayLoad;
                    realLen = onePercentBytes;
                    // Only the last segment can be shorter than onePercentBytes; its packet count
                    // is recomputed from the bytes that remain.
                    if (crcCount - 1 == i) {
                        realLen = req_file_size - start;
                        packetCount = (realLen + packetPayLoad - 1) / packetPayLoad;
                    }
                    mOtaData[i] = new byte[packetCount + 1][];
                    int temp = start;
                    for (int j = 0; j < packetCount; j++) {
                        int singlePacketLenTemp = packetPayLoad;
                        if (j == packetCount - 1) {
                            // An exact multiple keeps a full last packet, because the remainder
                            // would be 0.
                            if (realLen % packetPayLoad != 0) {
                                singlePacketLenTemp = realLen % packetPayLoad;
                            }
                        }
                        mOtaData[i][j] = new byte[singlePacketLenTemp + 1];
                        System.arraycopy(otaFileData, temp, mOtaData[i][j], 1, singlePacketLenTemp);
                        mOtaData[i][j][0] = (byte) 0x85;
                        temp += singlePacketLenTemp;
                    }
                    long crc_segm = ArrayUtil.crc32(otaFileData, start, realLen);
                    mOtaData[i][packetCount] = frame(OTA_SEGMENT_CRC, OTA_MAGIC, crc_segm);
                    start = temp;
                }
                mOtaData[crcCount] = new byte[1][];
                mOtaData[crcCount][0] = new byte[]{(byte) 0x88};
            }
        } catch (final Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
            mOtaData = null;
            final OTACode otaError = OTACode.LOAD_FILE_EXCEPTION;
            onOtaFailed(otaError);
            Logger.e(TAG, "loadFile error: " + otaError);
        } finally {

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
                }
            }
        }

        // Only a complete layout starts the transfer; onOtaFailed has already reported a load
        // failure.
        if (mOtaData != null) {
            onLoadFileSuccessfully();
        }
    }


    /**
     * Every branch opens the same mFile, and the branches differ only in what they log. In the
     * two-image way an unknown connected side at step 0, a step other than 0 or 1, or a failed
     * open leaves the stream null, which callers meet as an exception and a failed run.
     */
    private FileInputStream createInputStream() {
        FileInputStream is = null;
        try {
            if (stereo_flg == STEREO_OLD || stereo_flg == STEREO_NEW) {
                Logger.e(TAG, "createInputStream stereo old/new, file: " + mFile);
                is = new FileInputStream(mFile);
            } else if (dualApply == APPLY_LEFT_EAR_BUD_ONLY) {
                Logger.e(TAG, "createInputStream left ear bud only, file: " + mFile);
                is = new FileInputStream(mFile);
            } else if (dualApply == APPLY_RIGHT_EAR_BUD_ONLY) {
                Logger.e(TAG, "createInputStream right ear bud only, file: " + mFile);
                is = new FileInputStream(mFile);
            } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE) {
                Logger.e(TAG, "createInputStream ear bud in one, file: " + mFile);
                is = new FileInputStream(mFile);
            } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO && dual_step == 0) {
                if (mDualConnectState == DUAL_CONNECT_LEFT) {
                    Logger.e(TAG, "createInputStream ear bud in two, step 0, connect left, file: " + mFile);
                    is = new FileInputStream(mFile);
                } else if (mDualConnectState == DUAL_CONNECT_RIGHT) {
                    Logger.e(TAG, "createInputStream ear bud in two, step 0, connect right, file: " + mFile);
                    is = new FileInputStream(mFile);
                }
            } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO && dual_step == 1) {
                if (mDualConnectState == DUAL_CONNECT_LEFT) {
                    Logger.e(TAG, "createInputStream ear bud in two, step 1, connect left, file: " + mFile);
                    is = new FileInputStream(mFile);
                } else {
                    is = new FileInputStream(mFile);
                    Logger.e(TAG, "createInputStream ear bud in two, step 1, connect right, file: " + mFile);
                }
            } else {
                Logger.e(TAG, "createInputStream else");
            }
        } catch (final Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
        return is;
    }

    /**
     * Computes the segment size the same way loadFileForNewProfile does and stores it in packNum
     * without building packets. 1000 bytes after dropping the last four round up to 256 × (1000 /
     * 256 + 1) = 1024.
     */
    private void getOnePercentBytes(InputStream is) throws IOException {
        int real_size = is.available() - 4;
        int right_pad = real_size % 0x100;
        int req_file_size = real_size;
        if (right_pad > 0) {
            req_file_size = 0x100 * (real_size / 0x100 + 1);
        }
        packNum = ProfileUtils.calculateBLEOnePercentBytes(req_file_size, isBle(), stereo_flg);
    }

    /**
     * Older layout: the file minus its last four bytes is read in 256-byte packets, each behind a
     * 16-byte header. 1000 bytes give (1000 + 255) / 256 = 4 packets, the last holding 1000 − 768
     * = 232 bytes.
     */
    private void loadFile() {
        mSupportNewOtaProfile = false;
        InputStream is = null;
        try {
            is = createInputStream();
            int real_size = is.available() - 4;
            int packetPayLoad = 0x100;
            int packetCount = (real_size + packetPayLoad - 1) / packetPayLoad;
            mOtaData = new byte[packetCount][][];
            Logger.e(TAG, "loadFile totalLength: " + (real_size + 4) + " packetCount " + packetCount + " packet payload " + packetPayLoad);
            int totalLen = 0, packetLen;
            for (int i = 0; i < packetCount; i++) {
                packetLen = packetPayLoad;
                if (totalLen + packetPayLoad > real_size) {
                    packetLen = real_size - totalLen;
                }
                mOtaData[i] = new byte[1][];
                mOtaData[i][0] = new byte[16 + packetLen];
                // Header: bytes 0–1 fixed, 2–3 the packet count, 4–7 this packet's length, 8–11
                // the CRC32 of the payload, 12–13 the packet index, 14 zero, 15 the bitwise
                // complement of ArrayUtil.checkSum over bytes 0–14; multi-byte fields are low byte
                // first.
                if (is.read(mOtaData[i][0], 16, packetLen) > 0) {
                    final long value_crc = ArrayUtil.crc32(mOtaData[i][0], 16, packetLen);
                    mOtaData[i][0][0] = (byte) 0xBE;
                    mOtaData[i][0][1] = (byte) 0x64;
                    mOtaData[i][0][2] = (byte) (packetCount & 0xFF);
                    mOtaData[i][0][3] = (byte) (packetCount >> 8 & 0xFF);
                    mOtaData[i][0][4] = (byte) (packetLen & 0xFF);
                    mOtaData[i][0][5] = (byte) (packetLen >> 8 & 0xFF);
                    mOtaData[i][0][6] = (byte) (packetLen >> 16 & 0xFF);
                    mOtaData[i][0][7] = (byte) (packetLen >> 24 & 0xFF);
                    mOtaData[i][0][8] = (byte) (value_crc & 0xFF);
                    mOtaData[i][0][9] = (byte) (value_crc >> 8 & 0xFF);
                    mOtaData[i][0][10] = (byte) (value_crc >> 16 & 0xFF);
                    mOtaData[i][0][11] = (byte) (value_crc >> 24 & 0xFF);
                    mOtaData[i][0][12] = (byte) (i & 0xFF);
                    mOtaData[i][0][13] = (byte) (i >> 8 & 0xFF);
                    mOtaData[i][0][14] = (byte) (0 & 0xFF);
                    // Byte 15 is computed last because the checksum covers bytes 0–14, which must
                    // all be filled first.
                    mOtaData[i][0][15] = (byte) ~ArrayUtil.checkSum(mOtaData[i][0], 15);
                    totalLen += packetLen;
                }
            }
        } catch (final Exception e) {
            mOtaData = null;
            final OTACode otaError = OTACode.LOAD_FILE_EXCEPTION;
            onOtaFailed(otaError);
            Logger.e(TAG, "loadFile error: " + otaError);

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
                }
            }
        }
        if (mOtaData != null) {
            onLoadFileSuccessfully();
        }
    }

    /**
     * Wraps every write. A missing GATT is reported as a failure, ends the run through disconnect,
     * and is returned as FAILED, so callers neither retry it as a resend nor arm a reply timer.
     */
    public int sendData(byte[] data) {
        int writeStatus = mLeDevice.writeOTA(data);
        if (writeStatus == EnumWriteStatus.FAILED_GATT_IS_NULL.ordinal()) {
            notifyOTAStatus(OTAStatus.STATUS_FAILED);
            disconnect();
            writeStatus = EnumWriteStatus.FAILED.ordinal();
        }
        return writeStatus;
    }

    /**
     * The failure is recorded before the link is dropped, so the stored resume step and way and
     * the failed status are in place before any disconnect callback arrives.
     */
    public void disconnect() {
        onOtaFailed(OTACode.ERROR_CODE_15);
        if (mLeDevice != null) {
            mLeDevice.disconnect();
        }
    }

    /**
     * The old-version way skips the apply-image request and asks for the breakpoint at once; other
     * stereo ways first request the stereo image, and the 0x91 reply then leads to the breakpoint
     * check.
     */
    private void readyOta() {
        Logger.d(TAG, "readyOta " + mState + ",resume_enable = " + resume_enable);
        if (dualApply == APPLY_STEREO_OLD_VERSION) {
            sendCmdDelayed(CMD_RESUME_OTA_CHECK_MSG, 0);
        } else {
            sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
        }
    }

    /**
     * Setting STATE_OTA_ING before queuing the first packet is required: otaNext returns without
     * sending in any other state.
     */
    private void startOta() {
        Logger.d(TAG, "startOta mSupportNewOtaProfile: " + mSupportNewOtaProfile);
        mState = STATE_OTA_ING;
        sendCmdDelayed(CMD_OTA_NEXT, 0);
    }

    /**
     * Refuses while an image transfer is running, so a configuration load queued late cannot take
     * the state away from the packet loop.
     */
    private void startOtaConfig() {
        Logger.e(TAG, "startOtaConfig mState: " + mState);
        if (mState == STATE_OTA_ING) {
            return;
        }
        mState = STATE_OTA_CONFIG;
        sendCmdDelayed(CMD_OTA_CONFIG_NEXT, 0);
    }

    /**
     * Sends the packet at mOtaPacketCount / mOtaPacketItemCount and advances only the packet
     * index. The next call comes from write-complete pacing, a 0x8B ack or the resend timer;
     * moving to the next segment is left to the replies. It returns without sending outside
     * STATE_OTA_ING, when no image is loaded or when every segment has been sent.
     */
    private void otaNext() {
        synchronized (mOtaLock) {
            Logger.e(TAG, "otaNext  -> mState " + mState);
            if (mState != STATE_OTA_ING || mOtaData == null) {
                Logger.d(TAG, "otaNext  -> mState != STATE_OTA_ING || mOtaData == null ");
                return;
            }
            if (mOtaPacketCount == mOtaData.length) {
                Logger.d(TAG, "otaNext mOtaPacketCount != mOtaData.length ");
                return;
            }
            if (mOtaPacketCount == -1) {
                Logger.d(TAG, "otaNext mOtaPacketCount is -1 ");
                return;
            }
            Logger.d(TAG, "otaNext totalPacketCount = " + totalPacketCount + " ; subCount " + mOtaPacketCount + "; " + mOtaPacketItemCount + "; " + mOtaData[mOtaPacketCount].length);
            if (mSupportNewOtaProfile) {
                if (mOtaPacketItemCount < mOtaData[mOtaPacketCount].length) {
                    final int writeStatus = sendData(mOtaData[mOtaPacketCount][mOtaPacketItemCount]);
                    if (EnumWriteStatus.FAILED_TRY_RESEND.ordinal() == writeStatus) {
                        Logger.d(TAG, "otaNext write failed , try to resend");
                        // The write could not be queued, so the same packet is retried 40 ms later
                        // without advancing.
                        sendCmdDelayed(CMD_OTA_NEXT, 40);
                    } else if (writeStatus == EnumWriteStatus.SUCCESS.ordinal()) {
                        if (!mSupportNewOtaProfile) {
                            if (mOtaPacketCount == mOtaData.length - 1) {
                                Logger.d(TAG, "");
                                onOtaOver();
                                return;
                            }
                        }
                        if (mOtaPacketItemCount == 0) {
                            Logger.d(TAG, "otaNext ---------------------------------START--------------------------------------");
                            Logger.d(TAG, "otaNext >>START " + ArrayUtil.bytesToHex(mOtaData[mOtaPacketCount][mOtaPacketItemCount]));
                        } else if (mOtaPacketItemCount == mOtaData[mOtaPacketCount].length - 1) {
                            Logger.d(TAG, "otaNext ---------------------------------END--------------------------------------");
                            Logger.d(TAG, "otaNext >>END " + ArrayUtil.bytesToHex(mOtaData[mOtaPacketCount][mOtaPacketItemCount]));
                        }
                        // After the last packet of a segment, normally its CRC frame, the device
                        // has 30 s to answer before the run fails; after any earlier packet, a 10
                        // s timer re-runs otaNext if nothing else drives it.
                        ++mOtaPacketItemCount;
                        if (mOtaPacketItemCount == mOtaData[mOtaPacketCount].length) {
                            removeTimeout();
                            sendTimeout(CMD_PACKAGE_TRANSFER_TIME_OUT, 30_000);
                        } else {
                            removeTimeout();
                            sendTimeout(CMD_RESEND_MSG, 10_000);
                        }
                    }
                }
            } else {
                Logger.d(TAG, "otaNext  -> mSupportNewOtaProfile is false");
            }
        }
    }

    /**
     * Sends one configuration packet per call; the next call comes from write-complete pacing or,
     * on a resend status, a retry 10 ms later. After the last packet a 5 s timer waits for the
     * 0x87 reply; no removeTimeout precedes it, so an older shared timer can still be pending
     * beside it.
     */
    private void otaConfigNext() {
        synchronized (mOtaLock) {
            Logger.e(TAG, "otaConfigNext mState： " + mState);
            if (mOtaConfigData == null) {
                Logger.e(TAG, "ConfigNext  ConfigData ==null");
            }
            if (mState != STATE_OTA_CONFIG || mOtaConfigData == null) {
                Logger.d(TAG, "otaConfigNext mState != STATE_OTA_CONFIG || mOtaConfigData == null");
                return;
            }

            if (mOtaConfigPacketCount == mOtaConfigData.length) {
                Logger.d(TAG, "otaConfigNext mOtaConfigPacketCount == mOtaConfigData.length");
                return;
            }
            Logger.d(TAG, "otaConfigNext " + mOtaConfigPacketCount + "; " + mOtaConfigData.length);
            final int writeStatus = sendData(mOtaConfigData[mOtaConfigPacketCount]);
            if (EnumWriteStatus.FAILED_TRY_RESEND.ordinal() == writeStatus) {
                Logger.e(TAG, "otaConfigNext write failed");
                sendCmdDelayed(CMD_OTA_CONFIG_NEXT, 10);
            } else if (writeStatus == EnumWriteStatus.SUCCESS.ordinal()) {
                ++mOtaConfigPacketCount;
                if (mOtaConfigPacketCount == mOtaConfigData.length) {
                    sendTimeout(CMD_PACKAGE_TRANSFER_TIME_OUT, 5_000);
                }
            }
        }
    }

    /**
     * Called on each successful write. Over BLE, as isBle() reports, it always queues the next
     * packet 10 ms later; otherwise only for old firmware without acks, because in the other cases
     * each 0x8B reply drives the next packet instead.
     */
    private void otaNextDelayed() {
        final boolean isOldFirmware = (boolean) mStoreListener.getPreference("key_firmware_type", true);
        final boolean isAckEnable = (boolean) mStoreListener.getPreference("key_ack_enable", false);
        synchronized (mOtaLock) {
            if (mState == STATE_OTA_ING) {
                if (!isBle()) {
                    if (isOldFirmware && !isAckEnable) {
                        Logger.d(TAG, "ota next delay...10,send ota next");
                        sendCmdDelayed(CMD_OTA_NEXT, 10);
                    }
                } else {
                    Logger.d(TAG, "ota next delay...10,send ota next");
                    sendCmdDelayed(CMD_OTA_NEXT, 10);
                }
            } else if (mState == STATE_OTA_CONFIG) {
                Logger.d(TAG, "ota next delay...10, send ota config next");
                sendCmdDelayed(CMD_OTA_CONFIG_NEXT, 10);
            }
        }
    }

    /**
     * Sends the five-byte version request, OTA_GET_VERSION plus OTA_MAGIC. If no reply removes the
     * 3 s timer, BpHandler marks the device as old-version stereo and fails the run.
     */
    private void handleGetCurrentVersion() {
        Logger.d(TAG, "handleGetCurrentVersion");
        try {
            byte[] GET_VERSION = frame(OTA_GET_VERSION, OTA_MAGIC);
            sendData(GET_VERSION);
            Message msg = mMsgHandler.obtainMessage(MSG_GET_FIRMWARE_VERSION_TIME_OUT);
            msg.arg1 = R.string.old_ota_profile;
            msg.arg2 = R.string.old_ota_profile;
            mMsgHandler.sendMessageDelayed(msg, 3_000);
        } catch (final Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Chooses imageApply and sends 0x90 with it. In the two-image way the bud not connected is
     * written first (connected left gives the right image at step 0) and the connected bud at step
     * 1. In the two-buds-in-one way steps 0, 1 and 2 request left, right and both. The 0x91 reply
     * must arrive within 6 s or the run fails.
     */
    private void handleApplyTheImage() {
        Logger.d(TAG, "handleApplyTheImage CMD_APPLY_THE_IMAGE_MSG two_bins_in_one_step: " + two_bins_in_one_step);
        if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO && dual_step == 0) {
            if (mDualConnectState == DUAL_CONNECT_LEFT) {
                Logger.d(TAG, "handleApplyTheImage ear bud in two, step 0, connect left");
                imageApply = IMAGE_RIGHT_EAR_BUD;
            } else if (mDualConnectState == DUAL_CONNECT_RIGHT) {
                Logger.d(TAG, "handleApplyTheImage ear bud in two, step 0, connect right");
                imageApply = IMAGE_LEFT_EAR_BUD;
            }
        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO && dual_step == 1) {
            if (mDualConnectState == DUAL_CONNECT_LEFT) {
                Logger.d(TAG, "handleApplyTheImage ear bud in two, step 1, connect left");
                imageApply = IMAGE_LEFT_EAR_BUD;
            } else if (mDualConnectState == DUAL_CONNECT_RIGHT) {
                Logger.d(TAG, "handleApplyTheImage ear bud in two, step 1, connect right");
                imageApply = IMAGE_RIGHT_EAR_BUD;
            }
        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 0) {
            Logger.d(TAG, "handleApplyTheImage ear bud in one, step 0");
            imageApply = IMAGE_LEFT_EAR_BUD;
            dual_in_one_response_ok_time = -1;
        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 1) {
            Logger.d(TAG, "handleApplyTheImage ear bud in one, step 1");
            imageApply = IMAGE_RIGHT_EAR_BUD;
            // -1 matches neither 0 nor 1, so during steps 0 and 1 the paired-reply branches in
            // onReceive are skipped; step 2 resets it to 0 so the two 0x91 replies are paired.
            dual_in_one_response_ok_time = -1;
        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 2) {
            Logger.d(TAG, "handleApplyTheImage ear bud in one, step 2");
            imageApply = IMAGE_BOTH_EAR_BUD_IN_ONE;
            dual_in_one_response_ok_time = 0;
        }

        try {
            byte[] mAPPLY_IMAGE_MSG = new byte[2];
            mAPPLY_IMAGE_MSG[0] = (byte) 0x90;
            mAPPLY_IMAGE_MSG[1] = imageApply;
            Logger.d(TAG, "handleApplyTheImage imageApply: " + imageApply);
            sendData(mAPPLY_IMAGE_MSG);
            String mAPPLY_IMAGE_MSG_STR = ArrayUtil.bytesToHex(mAPPLY_IMAGE_MSG);
            removeTimeout();
            sendTimeout(MSG_TIME_OUT_EAR_BUD_PAIR, 6_000);
            Logger.d(TAG, "handleApplyTheImage: " + mAPPLY_IMAGE_MSG_STR);
        } catch (final Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Requests the combined image, the same value as IMAGE_BOTH_EAR_BUD_IN_ONE, after both images
     * of the two-image way are written; no timer is armed and the paired 0x91 replies lead to the
     * overwriting confirm.
     */
    private void handleChangeApply() {
        try {
            byte[] mUpdate_applay = new byte[2];
            mUpdate_applay[0] = (byte) 0x90;
            mUpdate_applay[1] = (byte) 0x11;
            sendData(mUpdate_applay);
            String mApply_change_applay = ArrayUtil.bytesToHex(mUpdate_applay);
            Logger.d(TAG, "handleChangeApply" + mApply_change_applay);
        } catch (final Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
    }


    /**
     * A single OTA_OVERWRITING_CONFIRM byte with no timer; the 0x93 replies end the run.
     */
    private void handleConfirmOverWriting() {
        Logger.d(TAG, "handleConfirmOverWriting");
        try {
            byte[] mUpdate_applay = new byte[]{OTA_OVERWRITING_CONFIRM};
            sendData(mUpdate_applay);
        } catch (final Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Dispatches on the first byte or on a whole prefix, under mOtaLock. It returns false only for
     * the two file-information branches of the two-buds-in-one way and true everywhere else,
     * including null input and errors. An empty or too-short reply throws on indexing and is only
     * logged.
     */
    public boolean onReceive(final byte[] data) {
        if (data == null) {
            Logger.d(TAG, "onReceive, but the data is null. ");
            return true;
        }
        try {
            Logger.d(TAG, "received data = " + ArrayUtil.toHexAppendToByteStr(data));
            // Read before taking the lock. With the value init stores the firmware counts as new,
            // so 0x8B acks are followed unless the preference is changed.
            final boolean isOldFirmware = (boolean) mStoreListener.getPreference("key_firmware_type", true);
            final boolean isAckEnable = (boolean) mStoreListener.getPreference("key_ack_enable", false);
            Logger.d(TAG, "received isOld = " + isOldFirmware);

            synchronized (mOtaLock) {
                // 0x8B acknowledges a packet. With acks on or new firmware it drives the next
                // packet and clears the reply timer; otherwise write completions pace the transfer
                // and this reply is ignored.
                if ((0xFF & data[0]) == 0x8B) {
                    Logger.e(TAG, "received 0x8b ack_enable: " + isAckEnable + ",isOld: " + isOldFirmware);
                    if (isAckEnable || !isOldFirmware) {
                        removeTimeout();
                        sendCmdDelayed(CMD_OTA_NEXT, 0);
                    }
                } else if (ArrayUtil.isEqual(OTA_PASS_RESPONSE, data)) {
                    // Second pass reply in the two-buds-in-one way: move to the next segment,
                    // report progress and, where writes pace the transfer, send its first packet
                    // at once. Example: segment 3 of 5 done gives 3 × 100 / 5 = 60 percent.
                    if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                        Logger.e(TAG, "received 0x1112 ear bud in one, response ok 1");
                        dual_in_one_response_ok_time = 0;
                        removeTimeout();
                        ++mOtaPacketCount;
                        mOtaPacketItemCount = 0;
                        updateProgress(mOtaPacketCount * 100.0f / mOtaData.length);
                        if (isBle() || (isOldFirmware && !isAckEnable)) {
                            sendCmdDelayed(CMD_OTA_NEXT, 0);
                        }
                    } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                        Logger.e(TAG, "received 0x1112 ear bud in one, response ok 0");
                        removeTimeout();
                        dual_in_one_response_ok_time = 1;
                        return true;
                    } else {
                        Logger.e(TAG, "received 0x1112 else, ack_enable:" + isAckEnable);
                        removeTimeout();
                        ++mOtaPacketCount;
                        mOtaPacketItemCount = 0;
                        updateProgress(mOtaPacketCount * 100.0f / mOtaData.length);
                        if (isBle() || (isOldFirmware && !isAckEnable)) {
                            sendCmdDelayed(CMD_OTA_NEXT, 0);
                        }
                    }
                } else if (ArrayUtil.isEqual(OTA_RESEND_RESPONSE, data)) {
                    // Resend request: mOtaPacketCount is kept and only the packet index returns to
                    // 0, so the current segment is sent again from its first packet.
                    if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                        Logger.e(TAG, "received 0x3344 ear bud in one, response ok 0");
                        removeTimeout();

                        dual_in_one_response_ok_time = 1;
                        return true;
                    } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                        Logger.e(TAG, "received 0x3344 ear bud in one, response ok 1");
                        dual_in_one_response_ok_time = 0;
                        removeTimeout();
                        mOtaPacketItemCount = 0;
                        if (isBle() || (isOldFirmware && !isAckEnable)) {
                            sendCmdDelayed(CMD_OTA_NEXT, 0);
                        }
                    } else {
                        Logger.e(TAG, "received 0x3344 else");
                        removeTimeout();
                        mOtaPacketItemCount = 0;
                        if (isBle() || (isOldFirmware && !isAckEnable)) {
                            sendCmdDelayed(CMD_OTA_NEXT, 0);
                        }
                    }
                } else if (ArrayUtil.startsWith(data, FILE_INFO_RESPONSE)) {
                    // Second file-information reply in the two-buds-in-one way; the first already
                    // read the MTU, so this one only moves on to the configuration block.
                    if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                        Logger.e(TAG, "received 0x818242455354 ear bud in one, response ok 1");
                        dual_in_one_response_ok_time = 0;
                        sendCmdDelayed(CMD_LOAD_OTA_CONFIG, 0);
                        return false;
                    } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                        Logger.e(TAG, "received 0x818242455354 ear bud in one, response ok 0");
                        dual_in_one_response_ok_time = 1;
                        mMsgHandler.removeMessages(MSG_SEND_INFO_TIME_OUT);
                        // Bytes 5–10 are three 16-bit values, low byte first: firmware version,
                        // hardware version and MTU. Bytes 9 and 10 of 0xF4, 0x00 give an MTU of
                        // 244, which loadOtaConfig then uses for its packet size.
                        int device_fw_version = (0xFF & data[5]) | ((0xFF & data[6]) << 8);
                        int hardware_version = (0xFF & data[7]) | ((0xFF & data[8]) << 8);
                        Logger.e(TAG, "received softwareVersion " + Integer.toHexString(device_fw_version) + "; hardwareVersion " + Integer.toHexString(hardware_version));
                        mMtu = (0xFF & data[9]) | ((0xFF & data[10]) << 8);
                        mStoreListener.putPreference("", mMtu);
                        int onePercent = (int) mStoreListener.getPreference("", 0);
                        Logger.d(TAG, "received mtu 1 " + onePercent);
                        return false;
                    } else {
                        Logger.e(TAG, "received 0x818242455354 else");
                        mMsgHandler.removeMessages(MSG_SEND_INFO_TIME_OUT);
                        int device_fw_version = (0xFF & data[5]) | ((0xFF & data[6]) << 8);
                        int hardware_version = (0xFF & data[7]) | ((0xFF & data[8]) << 8);
                        Logger.e(TAG, "received softwareVersion " + Integer.toHexString(device_fw_version) + "; hardwareVersion " + Integer.toHexString(hardware_version));
                        mMtu = (0xFF & data[9]) | ((0xFF & data[10]) << 8);
                        mStoreListener.putPreference("", mMtu);
                        int onePercent = (int) mStoreListener.getPreference("", 0);
                        Logger.d(TAG, "received mtu 2 " + onePercent);
                        sendCmdDelayed(CMD_LOAD_OTA_CONFIG, 0);
                    }
                } else if ((0xFF & data[0]) == 0x83) {
                    if (data.length == 4 && ((0xFF & data[2]) == 0x84)) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            Logger.d(TAG, "received 0x83xx84xx ear bud in one, response ok 0");
                            dual_in_one_response_ok_time = 1;
                            return true;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            Logger.d(TAG, "received 0x83xx84xx ear bud in one, response ok 1");
                            dual_in_one_response_ok_time = 0;
                            removeTimeout();
                            // Byte 3 carries the result: 1 moves on to the overwriting confirm, 0
                            // fails with the segment CRC error; any other value only rewinds the
                            // packet index.
                            if ((0xFF & data[3]) == 1) {
                                Logger.d(TAG, "received 0x83xx8401 ear bud in one, response ok 1");
                                sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                            } else if ((0xFF & data[3]) == 0) {
                                final OTACode otaError = OTACode.RECEIVE_ONE_SEGMENT_CRC_CHECK_83_ERROR;
                                onOtaFailed(otaError);
                                Logger.d(TAG, "onReceive 0x83xx8400 error: " + otaError);
                            }
                            mOtaPacketItemCount = 0;
                        } else if (dualApply == APPLY_LEFT_EAR_BUD_ONLY || dualApply == APPLY_RIGHT_EAR_BUD_ONLY) {
                            Logger.d(TAG, "received 0x83xx8400 left/right ear bud only");
                            sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                            mOtaPacketItemCount = 0;
                        } else if (dualApply == APPLY_STEREO_OLD_VERSION) {
                            Logger.d(TAG, "received 0x83xx8400 onOtaOver stereo old version");
                            onOtaOver();
                            mOtaPacketItemCount = 0;
                        } else {
                            Logger.d(TAG, "received 0x83xx8400 else");
                            removeTimeout();
                            if ((0xFF & data[3]) == 1) {
                                sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                            } else if ((0xFF & data[3]) == 0) {
                                final OTACode otaError = OTACode.RECEIVE_ONE_SEGMENT_CRC_CHECK_83_ERROR;
                                onOtaFailed(otaError);
                                Logger.d(TAG, "onReceive 0x83xx8400 else error: " + otaError);
                            }
                            mOtaPacketItemCount = 0;
                        }
                    } else {
                        // The delayed task reads dualApply and the counters when it runs, not when
                        // the reply arrived, and ends by queuing CMD_OTA_NEXT unless a branch
                        // returned first.
                        mCmdHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // 0x83 01 means the segment was accepted: the segment index
                                    // advances and progress is reported before the next segment
                                    // starts.
                                    if ((data[1] & 0xFF) == 0x01 && data.length == 2) {
                                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                                            Logger.d(TAG, "received 0x8301 ear bud in one, response ok 1");
                                            removeTimeout();
                                            ++mOtaPacketCount;
                                            updateProgress(mOtaPacketCount * 100.0f / mOtaData.length);
                                            dual_in_one_response_ok_time = 0;
                                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                                            Logger.d(TAG, "received 0x8301 ear bud in one, response ok 0");
                                            removeTimeout();
                                            dual_in_one_response_ok_time = 1;
                                            return;
                                        } else {
                                            Logger.d(TAG, "received 0x8301 else");
                                            removeTimeout();
                                            ++mOtaPacketCount;
                                            updateProgress(mOtaPacketCount * 100.0f / mOtaData.length);
                                        }


                                    } else if (ArrayUtil.startsWith(data, SEGMENT_CRC_BOTH_OK_RESPONSE) && data.length == 4) {
                                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE) {
                                            Logger.d(TAG, "received 0x83018301 ear bud in one");
                                            removeTimeout();
                                            ++mOtaPacketCount;
                                            updateProgress(mOtaPacketCount * 100.0f / mOtaData.length);
                                            dual_in_one_response_ok_time = 0;
                                        } else {
                                            Logger.d(TAG, "received 0x83018301 else");
                                            removeTimeout();
                                            ++mOtaPacketCount;
                                            updateProgress(mOtaPacketCount * 100.0f / mOtaData.length);
                                        }

                                    } else if ((0xFF & data[1]) == 0) {
                                        removeTimeout();
                                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                                            updateProgress(mOtaPacketCount * 100.0f / mOtaData.length);
                                            Logger.d(TAG, "received 0x8300 dual_in_one_response_ok_time 1");
                                            final OTACode otaError = OTACode.RECEIVE_ONE_SEGMENT_CRC_CHECK_83_ERROR;
                                            dual_in_one_response_ok_time = 0;
                                            onOtaFailed(otaError);
                                            Logger.d(TAG, "onReceive 0x8300 error: " + otaError);

                                            return;
                                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                                            Logger.d(TAG, "received 8300 dual_in_one_response_ok_time 0");
                                            dual_in_one_response_ok_time = 1;
                                            return;
                                        } else {
                                            updateProgress(mOtaPacketCount * 100.0f / mOtaData.length);
                                            Logger.d(TAG, "received 8300 else");
                                        }
                                    }
                                    mOtaPacketItemCount = 0;
                                    Logger.e(TAG, "received test before time " + System.currentTimeMillis());
                                    sendCmdDelayed(CMD_OTA_NEXT, 0);
                                } catch (Exception e) {
                                    Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
                                }
                            }
                        }, 200);
                    }
                } else if ((0xFF & data[0]) == 0x84) {
                    Logger.d(TAG, "received 0x84 data: " + ArrayUtil.bytesToHex(data) + " daul apply: " + dualApply);
                    removeTimeout();
                    if ((0xFF & data[1]) == 1) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            dual_in_one_response_ok_time = 1;
                            Logger.d(TAG, "received 0x8401 ear bud in one, response ok 0");
                            return true;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            Logger.d(TAG, "received 0x8401 ear bud in one, response ok 1");
                            dual_in_one_response_ok_time = 0;
                            mState = STATE_IDLE;
                            sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                        } else if (dual_step == 0 && dualApply == APPLY_BOTH_EAR_BUD_IN_TWO) {
                            Logger.d(TAG, "received 0x8401 ear bud in two, step 0");
                            dual_step = 1;
                            onOtaOverDaulOneStep();
                            sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                            ota_response_ok = 1;
                            return true;
                        } else if (dual_step == 1 && dualApply == APPLY_BOTH_EAR_BUD_IN_TWO) {
                            Logger.d(TAG, "received 0x8401 ear bud in two, step 1");
                            ota_response_ok = 2;
                            dual_step = 2;
                            sendCmdDelayed(CMD_APPLY_CHANGE, 0);
                        } else if (dualApply == APPLY_LEFT_EAR_BUD_ONLY || dualApply == APPLY_RIGHT_EAR_BUD_ONLY) {
                            Logger.d(TAG, "received 0x8401 left/right ear bud only");
                            onOtaOverSingleStep();
                            sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                        } else if (dualApply == APPLY_STEREO) {
                            Logger.d(TAG, "received 0x8401 stereo");
                            sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                        } else if (dualApply == APPLY_STEREO_OLD_VERSION) {
                            Logger.d(TAG, "received 0x8401 stereo old version ");
                            sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                        } else {
                            Logger.d(TAG, "received 0x8401 else ");
                            sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                        }


                    } else if ((0xFF & data[1]) == 0) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            dual_in_one_response_ok_time = 1;
                            Logger.d(TAG, "received 0x8400 ear bud in one, response ok 0");
                            return true;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                            onOtaFailed(otaError);
                            Logger.d(TAG, "received 0x8400 ERROR: " + otaError);
                            dual_in_one_response_ok_time = 0;
                        } else {
                            final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                            onOtaFailed(otaError);
                            Logger.d(TAG, "received 0x8400 else ERROR: " + otaError);
                        }
                    } else if ((0xFF & data[1]) == 2) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            dual_in_one_response_ok_time = 1;
                            Logger.d(TAG, "received 0x8402 ear bud in one, response ok 0");
                            return true;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            dual_in_one_response_ok_time = 0;
                            final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                            onOtaFailed(otaError);
                            Logger.d(TAG, "received 0x8402 ERROR: " + otaError);
                        } else {
                            final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                            onOtaFailed(otaError);
                            Logger.d(TAG, "received 0x8402 else ERROR: " + otaError);
                        }
                    } else if ((0xFF & data[1]) == 3) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            Logger.d(TAG, "received 0x8403 ear bud in one, response ok 0");
                            dual_in_one_response_ok_time = 1;
                            return true;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            dual_in_one_response_ok_time = 0;
                            final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                            onOtaFailed(otaError);
                            Logger.d(TAG, "received 0x8403 ERROR: " + otaError);
                        } else {
                            final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                            onOtaFailed(otaError);
                            Logger.d(TAG, "received 0x8403 else ERROR: " + otaError);
                        }

                    } else if ((0xFF & data[1]) == 4) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            Logger.d(TAG, "received 0x8404 dual_in_one_response_ok_time 0 ");
                            dual_in_one_response_ok_time = 1;
                            return true;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            dual_in_one_response_ok_time = 0;
                            // Pre-increment: the first two 0x84 04 replies give 1 and 2 and retry
                            // from one segment back; the third gives 3, resets the counter and
                            // fails the run.
                            if (++segment_verify_error_time < 3) {
                                Logger.d(TAG, "received 0x8404 times resend segment_verify_error_time: " + segment_verify_error_time);
                                if (mOtaPacketCount > 0) {
                                    mOtaPacketCount--;
                                } else {
                                    mOtaPacketCount = 0;
                                }
                                sendCmdDelayed(CMD_LOAD_FILE_FOR_NEW_PROFILE, 0);
                            } else {
                                Logger.d(TAG, "received 0x8404 resend fail segment_verify_error_time: " + segment_verify_error_time);
                                segment_verify_error_time = 0;
                                byte[] random_code = new byte[32];
                                for (int i = 0; i < 32; i++) {
                                    random_code[i] = 0;
                                }
                                // The shared resume code is replaced with 32 zero bytes before
                                // failing, and the next breakpoint request sends it as stored.
                                mStoreListener.putPreference("ota_resume_vertify_random_code", ArrayUtil.toHex(random_code));
                                final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                                onOtaFailed(otaError);
                                Logger.d(TAG, "received 0x8404 ERROR: " + otaError);
                            }

                        } else {
                            if (++segment_verify_error_time < 3) {
                                mOtaPacketCount--;
                                sendCmdDelayed(CMD_LOAD_FILE_FOR_NEW_PROFILE, 0);
                            } else {
                                segment_verify_error_time = 0;
                                byte[] random_code = new byte[32];
                                for (int i = 0; i < 32; i++) {
                                    random_code[i] = 0;
                                }
                                mStoreListener.putPreference("ota_resume_vertify_random_code", ArrayUtil.toHex(random_code));
                                final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                                onOtaFailed(otaError);
                                Logger.d(TAG, "received 0x8404 else ERROR: " + otaError);
                            }
                        }
                    } else if ((0xFF & data[1]) == 5) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            dual_in_one_response_ok_time = 0;
                            final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                            onOtaFailed(otaError);
                            Logger.d(TAG, "received 0x8405 ERROR: " + otaError);
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            dual_in_one_response_ok_time = 1;
                            return true;
                        } else {
                            final OTACode otaError = OTACode.RECEIVE_WHOLE_CRC_CHECK_84_ERROR;
                            onOtaFailed(otaError);
                            Logger.d(TAG, "received 0x8405 else ERROR: " + otaError);
                        }
                    }
                    mOtaPacketItemCount = 0;
                } else if ((0xFF & data[0]) == 0x8D) {
                    Logger.e(TAG, "received 0x8d data: " + ArrayUtil.bytesToHex(data));
                    removeTimeout();
                    mMsgHandler.removeMessages(MSG_RESUME_OTA_TIME_OUT);
                    byte[] point = ArrayUtil.extractBytes(data, 1, 4);
                    Logger.e(TAG, "received breakpoint: " + ArrayUtil.bytesToHex(point));
                    // All-ones and all-zero breakpoints both mean nothing to resume. In the
                    // two-buds-in-one way the code is stored for the current bud and the next
                    // image is requested; otherwise a fresh upgrade begins with the file
                    // information request.
                    if (ArrayUtil.isEqual(point, new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF})) {
                        Logger.e(TAG, "received 0xffffffff dual apply: " + dualApply);
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 0) {
                            two_bins_in_one_step = 1;
                            mState = STATE_CONNECTED;
                            final byte[] random_code = ArrayUtil.extractBytes(data, 5, 32);
                            String random_code_str = ArrayUtil.toHex(random_code);
                            Logger.d(TAG, "received ear bud in one step 0,random_code_str: " + random_code_str);
                            mStoreListener.putPreference("key_resume_vertify_random_code_left", random_code_str);
                            sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 1) {
                            two_bins_in_one_step = 2;
                            mState = STATE_CONNECTED;
                            final byte[] random_code = ArrayUtil.extractBytes(data, 5, 32);
                            String random_code_str = ArrayUtil.toHex(random_code);
                            Logger.d(TAG, "received ear bud in one step 1,random_code_str: " + random_code_str);
                            mStoreListener.putPreference("key_resume_vertify_random_code_right", random_code_str);
                            sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                        } else {
                            sendCmdDelayed(CMD_SEND_FILE_INFO, 0);
                            mState = STATE_CONNECTED;
                            final byte[] random_code = ArrayUtil.extractBytes(data, 5, 32);
                            String random_code_str = ArrayUtil.toHex(random_code);
                            Logger.d(TAG, "received ear bud in one step else,random_code_str: " + random_code_str);
                            mStoreListener.putPreference("ota_resume_vertify_random_code", random_code_str);
                        }
                    } else if (ArrayUtil.isEqual(point, new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00})) {
                        Logger.e(TAG, "received 0x00000000 dual apply: " + dualApply);
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 0) {
                            two_bins_in_one_step = 1;
                            mState = STATE_CONNECTED;
                            final byte[] random_code = ArrayUtil.extractBytes(data, 5, 32);
                            String random_code_str = ArrayUtil.toHex(random_code);
                            Logger.d(TAG, "received ear bud in one step 0,random_code_str: " + random_code_str);
                            mStoreListener.putPreference("key_resume_vertify_random_code_left", random_code_str);
                            sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 1) {
                            two_bins_in_one_step = 2;
                            mState = STATE_CONNECTED;
                            final byte[] random_code = ArrayUtil.extractBytes(data, 5, 32);
                            String random_code_str = ArrayUtil.toHex(random_code);
                            Logger.d(TAG, "received ear bud in one step 1,random_code_str= " + random_code_str);
                            mStoreListener.putPreference("key_resume_vertify_random_code_right", random_code_str);
                            sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                        } else {
                            // Only the all-zero case switches dualApply to resumeUpgradeWay when a
                            // resume was enabled; the all-ones case keeps the current mode.
                            if (resume_enable) {
                                dualApply = resumeUpgradeWay;
                            }
                            sendCmdDelayed(CMD_SEND_FILE_INFO, 0);
                            mState = STATE_CONNECTED;
                            final byte[] random_code = ArrayUtil.extractBytes(data, 5, 32);
                            String random_code_str = ArrayUtil.toHex(random_code);
                            Logger.d(TAG, "received ear bud in one step else,random_code_str:  " + random_code_str);
                            mStoreListener.putPreference("ota_resume_vertify_random_code", random_code_str);
                        }
                    } else {
                        Logger.e(TAG, "");
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 1) {
                            segment_right = ArrayUtil.bytesToIntLittle(point);
                            two_bins_in_one_step = 2;
                            mState = STATE_CONNECTED;
                            Logger.e(TAG, "received resume ear bud in one, step 1,segment_right: " + segment_right);
                            sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 0) {
                            segment_left = ArrayUtil.bytesToIntLittle(point);
                            two_bins_in_one_step = 1;
                            Logger.e(TAG, "received resume ear bud in one, step 0,segment_left: " + segment_left);
                            mState = STATE_CONNECTED;
                            sendCmdDelayed(CMD_APPLY_THE_IMAGE_MSG, 0);
                        } else if (resumeUpgradeWay == APPLY_RIGHT_EAR_BUD_ONLY || resumeUpgradeWay == APPLY_LEFT_EAR_BUD_ONLY || resumeUpgradeWay == APPLY_BOTH_EAR_BUD_IN_TWO) {
                            dualApply = resumeUpgradeWay;
                            int segment = ArrayUtil.bytesToIntLittle(point);
                            Logger.e(TAG, "received ear bud segment = " + segment + ", packNum = " + packNum);
                            if (segment != 0) {
                                Logger.e(TAG, "received 0x9101 then do CMD_LOAD_OTA_CONFIG");
                                mStoreListener.putPreference("key_segment", segment);
                                mStoreListener.putPreference("key_sent_file_size", segment);
                                sendCmdDelayed(CMD_LOAD_OTA_CONFIG, 0);
                            }
                        } else {
                            int segment = ArrayUtil.bytesToIntLittle(point);
                            Logger.e(TAG, "received else segment = " + segment);
                            if (segment != 0) {
                                Logger.e(TAG, "received else then do CMD_LOAD_OTA_CONFIG");
                                mStoreListener.putPreference("key_segment", segment);
                                mStoreListener.putPreference("key_sent_file_size", segment);
                                sendCmdDelayed(CMD_LOAD_OTA_CONFIG, 0);
                            }
                        }
                    }
                } else if ((0xFF & data[0]) == 0x87) {
                    removeTimeout();
                    if ((0xFF & data[1]) == 0x01) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            Logger.e(TAG, "received 0x8701 response ok 0");
                            dual_in_one_response_ok_time = 1;
                            return true;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            Logger.e(TAG, "received 0x8701 response ok 1");
                            dual_in_one_response_ok_time = 0;
                            sendCmdDelayed(CMD_LOAD_FILE_FOR_NEW_PROFILE, 0);
                        } else {
                            Logger.e(TAG, "received 0x8701 else");
                            sendCmdDelayed(CMD_LOAD_FILE_FOR_NEW_PROFILE, 0);
                        }
                    } else {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            dual_in_one_response_ok_time = 1;
                            Logger.e(TAG, "received 0x87xx ear bud in one, response ok 0");
                            return true;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            dual_in_one_response_ok_time = 0;
                            final OTACode otaError = OTACode.RECEIVE_OTA_CONFIG_87_ERROR;
                            onOtaFailed(otaError);
                            Logger.e(TAG, "onReceived 0x87xx ERROR: " + otaError);
                            return true;
                        } else {
                            final OTACode otaError = OTACode.RECEIVE_OTA_CONFIG_87_ERROR;
                            onOtaFailed(otaError);
                            Logger.e(TAG, "onReceived 0x87xx error ERROR: " + otaError);
                        }
                    }
                } else if (ArrayUtil.startsWith(data, VERSION_RESPONSE)) {
                    mMsgHandler.removeMessages(MSG_GET_FIRMWARE_VERSION_TIME_OUT);
                    if ((0xFF & data[5]) == 0) {
                        Logger.e(TAG, "received 0x8f4245535400 stereo device");
                        byte[] versionRaw = ArrayUtil.extractBytes(data, 6, 4);
                        String version_str = ArrayUtil.bytesToVersion(versionRaw);
                        mDualConnectState = DUAL_CONNECT_STEREO;
                        Logger.e(TAG, "received 0x8f42455354 version_str: " + version_str);
                        dualApply = APPLY_STEREO;
                        mStoreListener.putPreference("key_ota_upgrade_way", dualApply);
                        imageApply = IMAGE_STEREO;
                        stereo_flg = STEREO_NEW;
                        mMsgHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resume_enable = true;
                                beginUpdateOta();
                            }
                        });
                    } else if ((0xFF & data[5]) == 1) {
                        Logger.d(TAG, "received FWS device, current connected device is left ear bud");
                        byte[] leftVersionRaw = ArrayUtil.extractBytes(data, 6, 4);
                        String leftVersion = ArrayUtil.bytesToVersion(leftVersionRaw);
                        Logger.d(TAG, "received left ear bud version: " + leftVersion);
                        byte[] rightVersionRaw = ArrayUtil.extractBytes(data, 10, 4);
                        String rightVersion = ArrayUtil.bytesToVersion(rightVersionRaw);
                        Logger.d(TAG, "received right ear bud version: " + rightVersion);
                        mDualConnectState = DUAL_CONNECT_LEFT;
                        dualApply = APPLY_BOTH_EAR_BUD_IN_ONE;
                        mStoreListener.putPreference("key_ota_upgrade_way", dualApply);
                        stereo_flg = TWS;

                        mMsgHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resume_enable = true;
                                beginUpdateOta();

                            }
                        });
                    } else if ((0xFF & data[5]) == 2) {
                        Logger.d(TAG, "received FWS device, current connected device is right ear bud");
                        byte[] leftVersionRaw = ArrayUtil.extractBytes(data, 6, 4);
                        String leftVersion = ArrayUtil.bytesToVersion(leftVersionRaw);
                        Logger.d(TAG, "received left ear bud version: " + leftVersion);
                        byte[] rightVersionRaw = ArrayUtil.extractBytes(data, 10, 4);
                        String rightVersion = ArrayUtil.bytesToVersion(rightVersionRaw);
                        Logger.d(TAG, "received right ear bud version: " + rightVersion);
                        mDualConnectState = DUAL_CONNECT_RIGHT;
                        dualApply = APPLY_BOTH_EAR_BUD_IN_ONE;
                        mStoreListener.putPreference("key_ota_upgrade_way", dualApply);
                        stereo_flg = TWS;
                        mMsgHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resume_enable = true;
                                beginUpdateOta();

                            }
                        });
                    }
                } else if ((0xFF & data[0]) == 0x89) {
                    if (data.length == 2 && ((0xFF & data[1]) == 0x01)) {
                        Logger.d(TAG, "received 0x8901 len 2");
                        if (function == dump_log) {
                            sendCmdDelayed(CMD_READY_FLASH_CONTENT, 0);
                        }

                    } else if (data.length == 4 && ((0xFF & data[1]) == 1) && ((0xFF & data[2]) == 0x89) && ((0xFF & data[3]) == 1)) {
                        Logger.e(TAG, "received 0x89018901 len 4");

                    }

                } else if ((0xFF & data[0]) == 0x8a) {
                    Logger.e(TAG, "received 0x8A data: " + ArrayUtil.bytesToHex(data));
                    if (function == dump_log) {
                        updateFlashContent(data);
                    } else if (function == get_version_address) {
                        getVersionAddress(data);
                    } else if (function == read_version) {
                        readFwVersion(data);
                    }
                } else if ((0xFF & data[0]) == 0x91) {
                    removeTimeout();
                    if ((0xFF & data[1]) == 1) {
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 0) {
                            Logger.d(TAG, "received 0x9101, step 0,CMD_RESUME_OTA_CHECK_MSG");
                            sendCmdDelayed(CMD_RESUME_OTA_CHECK_MSG, 0);
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 1) {
                            Logger.d(TAG, "received 0x9101, step 1, CMD_RESUME_OTA_CHECK_MSG");
                            sendCmdDelayed(CMD_RESUME_OTA_CHECK_MSG, 0);
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 2 && dual_in_one_response_ok_time == 1) {
                            dual_in_one_response_ok_time = 0;
                            two_bins_in_one_step = 0;
                            // Both buds reported the same non-zero breakpoint, so the image
                            // continues from that offset; otherwise a fresh upgrade starts with
                            // the file information request.
                            if (segment_left == segment_right && segment_left != 0) {
                                Logger.e(TAG, "received 0x9101 then do CMD_LOAD_OTA_CONFIG");
                                mStoreListener.putPreference("key_segment", segment_left);
                                mStoreListener.putPreference("key_sent_file_size", segment_left);
                                sendCmdDelayed(CMD_LOAD_OTA_CONFIG, 0);
                            } else {
                                Logger.e(TAG, "received 0x9101 else");
                                sendCmdDelayed(CMD_SEND_FILE_INFO, 0);
                                mState = STATE_CONNECTED;
                            }

                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && two_bins_in_one_step == 2 && dual_in_one_response_ok_time == 0) {
                            dual_in_one_response_ok_time = 1;
                            Logger.e(TAG, "received 0x9101 ear bud in one, step 2, response ok 0");
                            return true;

                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            Logger.e(TAG, "onReceive 0x9101 ear bud in one, response ok 0");
                            dual_in_one_response_ok_time = 1;
                            return true;

                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            Logger.e(TAG, "onReceive 0x9101 ear bud in one, response ok 1");
                            dual_in_one_response_ok_time = 0;
                            sendCmdDelayed(CMD_RESUME_OTA_CHECK_MSG, 0);

                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO && ota_response_ok == 2 && dual_apply_change_response == 1) {
                            Logger.d(TAG, "onReceive 0x9101 ear bud in two, response ok 2, apply change 1");
                            dual_apply_change_response = 0;
                            ota_response_ok = 0;
                            sendCmdDelayed(CMD_OVERWRITING_CONFIRM, 0);
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO && ota_response_ok == 2 && dual_apply_change_response == 0) {
                            Logger.d(TAG, "onReceive 0x9101 ear bud in two, response ok 2, apply change 0");
                            dual_apply_change_response = 1;
                            return true;
                        } else {
                            Logger.d(TAG, "onReceive 0x9101 CMD_RESUME_OTA_CHECK_MSG");
                            sendCmdDelayed(CMD_RESUME_OTA_CHECK_MSG, 0);
                        }
                    } else if ((0xFF & data[1]) == 0) {
                        Logger.e(TAG, "onReceive 0x9100,is fail");
                        if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 0) {
                            dual_in_one_response_ok_time = 1;
                            return true;

                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_ONE && dual_in_one_response_ok_time == 1) {
                            dual_in_one_response_ok_time = 0;

                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO && ota_response_ok == 2 && dual_apply_change_response == 1) {
                            dual_apply_change_response = 0;
                            ota_response_ok = 0;
                        } else if (dualApply == APPLY_BOTH_EAR_BUD_IN_TWO && ota_response_ok == 2 && dual_apply_change_response == 0) {
                            dual_apply_change_response = 1;
                            return true;
                        } else {
                            Logger.e(TAG, "onReceive 0x9100 else,is fail");
                        }
                    }
                } else if (ArrayUtil.startsWith(data, OVERWRITING_BOTH_OK_RESPONSE) && data.length == 4 && dualApply == APPLY_BOTH_EAR_BUD_IN_TWO) {
                    img_overwriting_confirm_response_time = 0;
                    Logger.d(TAG, "onReceive 0x93019301");
                    onOtaOver();
                } else if (ArrayUtil.startsWith(data, OVERWRITING_BOTH_FAILED_RESPONSE) && data.length == 4 && dualApply == APPLY_BOTH_EAR_BUD_IN_TWO) {
                    img_overwriting_confirm_response_time = 0;
                    final OTACode otaError = OTACode.RECEIVE_RESTART_93_ERROR;
                    onOtaFailed(otaError);
                    Logger.e(TAG, "onReceive 0x93009300 ERROR: " + otaError);
                } else if ((0xFF & data[0]) == 0x93) {
                    if (data.length == 2) {
                        removeTimeout();
                        if ((0xFF & data[1]) == 1) {
                            // In the two-bud ways the first 0x93 01 only sets the counter and the
                            // second ends the run; stereo and every other way end on the first.
                            if ((dualApply == APPLY_BOTH_EAR_BUD_IN_TWO || dualApply == APPLY_BOTH_EAR_BUD_IN_ONE) && img_overwriting_confirm_response_time == 1) {
                                img_overwriting_confirm_response_time = 0;
                                Logger.d(TAG, "onReceive 0x9301 len 2 , response 0k time 0");
                                onOtaOver();
                            } else if ((dualApply == APPLY_BOTH_EAR_BUD_IN_TWO || dualApply == APPLY_BOTH_EAR_BUD_IN_ONE) && img_overwriting_confirm_response_time == 0) {
                                img_overwriting_confirm_response_time = 1;
                                Logger.d(TAG, "onReceive 0x9301 len 2, response 0k time 1");
                                return true;
                            } else if (dualApply == APPLY_STEREO) {
                                Logger.d(TAG, "onReceive 0x9301 len 2 APPLY_STEREO");
                                onOtaOver();
                            } else {
                                Logger.d(TAG, "onReceive 0x9301 len 2 else");
                                onOtaOver();
                            }
                        } else if ((0xFF & data[1]) == 0) {
                            Logger.e(TAG, "onReceive 0x9300 is fail");
                            if ((dualApply == APPLY_BOTH_EAR_BUD_IN_TWO || dualApply == APPLY_BOTH_EAR_BUD_IN_ONE) && img_overwriting_confirm_response_time == 0) {
                                img_overwriting_confirm_response_time = 1;
                                Logger.e(TAG, "onReceive 0x9300 ear bud in one or two, img over write confirm 0, is fail");
                                return true;
                            } else if ((dualApply == APPLY_BOTH_EAR_BUD_IN_TWO || dualApply == APPLY_BOTH_EAR_BUD_IN_ONE) && img_overwriting_confirm_response_time == 1) {
                                img_overwriting_confirm_response_time = 0;
                                final OTACode otaError = OTACode.RECEIVE_RESTART_93_ERROR;
                                onOtaFailed(otaError);
                                Logger.e(TAG, "onReceive 0x9300 earBbud ERROR: " + otaError);
                            } else if (dualApply == APPLY_STEREO) {
                                final OTACode otaError = OTACode.RECEIVE_RESTART_93_ERROR;
                                onOtaFailed(otaError);
                                Logger.e(TAG, "onReceive 0x9300 stereo ERROR: " + otaError);
                            } else {
                                final OTACode otaError = OTACode.RECEIVE_RESTART_93_ERROR;
                                onOtaFailed(otaError);
                                Logger.e(TAG, "onReceive 0x9300 else ERROR: " + otaError);
                            }
                        }
                    }
                }
            }
        } catch (final Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
        return true;
    }


    /**
     * Builds a 10-byte 0x89 01 read request: bytes 2–4 are the three address bytes from the
     * reply's bytes 1–3 and bytes 6–7 the two length bytes of Version_length. It then switches
     * function so the next 0x8A data goes to readFwVersion.
     */
    private void getVersionAddress(byte[] data) {
        String sret = null;
        byte[] dump_req = new byte[10];
        sret = ArrayUtil.bytesToHex(data);
        Logger.e(TAG, "getVersionAddress " + sret);
        System.arraycopy(data, 1, dump_req, 2, 3);
        byte[] dump_len = ArrayUtil.hexStringToByte(Version_length);
        System.arraycopy(dump_len, 0, dump_req, 6, dump_len.length);
        try {
            dump_req[0] = (byte) 0x89;
            dump_req[1] = 0x01;
            Logger.e(TAG, "getVersionAddress data_req " + ArrayUtil.bytesToHex(dump_req));
            sendData(dump_req);
            function = read_version;
            version_content_byte_total_num = 0;
            version_content_byte_num = 0;
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Collects version data until 1024 × 129 / 128 = 1032 bytes have arrived, never copying past
     * that total or the buffer. It then drops the byte at every index divisible by 129 (0, 129,
     * 258, ...), eight in all, leaving 1024 bytes for the version text.
     */
    private void readFwVersion(byte[] data) {
        Logger.e(TAG, "readFwVersion" + ArrayUtil.bytesToHex(data));
        Logger.e(TAG, "data.length" + data.length);
        version_content_byte_total_num = Integer.parseInt(Version_length, 16) * 129 / 128;
        Logger.e(TAG, "readFwVersion total" + version_content_byte_total_num);
        if (version_content_byte_num < version_content_byte_total_num) {
            int copyLen = Math.min(data.length, Math.min(version_content_byte_total_num, version_content_all.length) - version_content_byte_num);
            if (copyLen <= 0) {
                return;
            }
            System.arraycopy(data, 0, version_content_all, version_content_byte_num, copyLen);
            version_content_byte_num += copyLen;
            if (version_content_byte_num == version_content_byte_total_num) {
                // Drop every byte at an index divisible by 129
                int count = 0;
                for (int i = 0; i < version_content_byte_total_num; i++) {
                    if ((i % 129) > 0) {
                        version_content[count] = version_content_all[i];
                        count++;
                    }
                }
                String version_fw_content_ascii = ArrayUtil.toASCII(version_content);
                readyForGetFlashContent(version_fw_content_ascii);
            }
        }
    }


    /**
     * Takes the dump address and size as hex text from the ninth and tenth fields of the version
     * text and sends a 10-byte 0x89 01 request with the address at byte 2 onward, byte 5 forced to
     * 0 and the size from byte 6. Any parse problem throws out of this method into the catch of
     * onReceive.
     */
    private void readyForGetFlashContent(String str) {
        String dump_size_info = null;
        String dump_addr_info = null;
        String[] s = str.substring(0, str.indexOf("")).replaceFirst("", "VERSION_INFO").split("");
        dump_addr_info = s[8];
        int flenght = dump_addr_info.indexOf("");
        Logger.e(TAG, "len" + flenght);
        dump_addr_info = dump_addr_info.substring(flenght + 4);
        Logger.e(TAG, "dump_address_info" + dump_addr_info);
        byte[] dump_req = new byte[10];
        byte[] dump_ret = ArrayUtil.hexStringToByte(dump_addr_info);
        Logger.e(TAG, "dump_address_req" + ArrayUtil.bytesToHex(dump_ret));
        System.arraycopy(dump_ret, 0, dump_req, 2, dump_ret.length);
        dump_req[5] = (byte) 0x00;
        dump_size_info = s[9];
        flenght = dump_size_info.indexOf("");
        dump_size_info = dump_size_info.substring(flenght + 2);
        Logger.e(TAG, "dump_size_info" + dump_size_info);
        // Odd-length hex gets a leading zero so hexStringToByte sees whole bytes: "FFF" becomes
        // "0FFF".
        if (dump_size_info.length() % 2 > 0) {
            dump_size_info = "0" + dump_size_info;
        }

        byte[] dumpsize = ArrayUtil.hexStringToByte(dump_size_info);
        // The size must fit the four bytes from index 6 to 9 of the request; the total must be
        // positive and stay within int after the ×129/128 growth. Example: "1000" is 4096 bytes,
        // so 4128 bytes are expected.
        if (dumpsize.length > dump_req.length - 6) {
            Logger.e(TAG, "dump_size_info out of range: " + dump_size_info);
            return;
        }
        long dumpSize = Long.parseLong(dump_size_info, 16);
        long dumpTotal = dumpSize * 129 / 128;
        if (dumpSize <= 0 || dumpTotal > Integer.MAX_VALUE) {
            Logger.e(TAG, "dump_size_info out of range: " + dump_size_info);
            return;
        }
        try {
            // Both buffers are sized here: the raw buffer for the full received total, the
            // stripped buffer for the size itself. If the allocation fails both are cleared and
            // nothing is requested.
            flash_content_byte_from_firmware = new byte[(int) dumpTotal];
            flash_content_byte = new byte[(int) dumpSize];
        } catch (OutOfMemoryError e) {
            Logger.e(TAG, "dump size too large: " + dump_size_info);
            flash_content_byte_from_firmware = null;
            flash_content_byte = null;
            flash_content_byte_total_num = 0;
            return;
        }
        flash_content_byte_total_num = (int) dumpTotal;
        Logger.d(TAG, "flash_content_byte_total_num:" + flash_content_byte_total_num);
        System.arraycopy(dumpsize, 0, dump_req, 6, dumpsize.length);
        try {
            dump_req[0] = (byte) 0x89;
            dump_req[1] = 0x01;
            Logger.e(TAG, "flash_content_req" + ArrayUtil.bytesToHex(dump_req));
            sendData(dump_req);
            function = dump_log;
            flash_content_byte_num = 0;
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Appends dump data only when flash_content_file_path is set. When the total is reached it
     * drops every byte at an index divisible by 129, appends the rest to the file in append mode,
     * and posts a main-looper notice. An IO error is printed and the partial data stays in memory.
     */
    private void updateFlashContent(byte[] data) {
        if (flash_content_file_path != null) {
            try {
                if (flash_content_byte_num < flash_content_byte_total_num) {
                    int copyLen = Math.min(data.length, Math.min(flash_content_byte_total_num, flash_content_byte_from_firmware.length) - flash_content_byte_num);
                    if (copyLen <= 0) {
                        return;
                    }
                    System.arraycopy(data, 0, flash_content_byte_from_firmware, flash_content_byte_num, copyLen);
                    flash_content_byte_num += copyLen;
                    Logger.d(TAG, "" + flash_content_byte_num);
                    if (flash_content_byte_num == flash_content_byte_total_num) {
                        int count = 0;
                        for (int i = 0; i < flash_content_byte_from_firmware.length; i++) {
                            if ((i % 129) > 0) {
                                flash_content_byte[count] = flash_content_byte_from_firmware[i];
                                count++;
                            }
                        }
                        Logger.d(TAG, "flash_content_byte = " + ArrayUtil.bytesToHex(flash_content_byte));
                        FileOutputStream fw = new FileOutputStream(flash_content_file_path, true);
                        fw.write(flash_content_byte);
                        fw.flush();
                        fw.close();
                        Message msgUpdateFlashContentItem = mMsgHandler.obtainMessage(MSG_UPDATE_FLASH_CONTENT_ITEM);
                        msgUpdateFlashContentItem.obj = "get flash content info ready";
                        mMsgHandler.sendMessage(msgUpdateFlashContentItem);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLeConnectStatus(BluetoothDevice device, boolean isConnected) {
        Logger.d(TAG, "onLeConnectStatus isConnected: " + isConnected + ",status: " + status);
        if ((status != UpgradingStatus.TRANSFER_DONE.ordinal()) && (status != UpgradingStatus.REBOOT.ordinal())) {
            notifyOtaConnection(device, isConnected);
            if (!isConnected) {
                removeTimeout();
                final OTACode error = OTACode.DISCONNECTED_WITH_DEVICE;
                onOtaFailed(error);
                Logger.d(TAG, "onLeConnectStatus CODE: " + error);
            }
        }
    }

    @Override
    public void onMtuChanged(int mtu) {
        mMtu = mtu;
    }

    @Override
    public boolean onReceived(byte[] data) {
        return onReceive(data);
    }


    @Override
    public void onOTAReady() {
        onConnected();
    }

    @Override
    public void onWritten(int status) {
        if (isBegin && (status == BluetoothGatt.GATT_SUCCESS) && mLeDevice.isTransferring()) {
            Logger.d(TAG, "onWritten SUCCESS");
            otaNextDelayed();
        } else {
            Logger.d(TAG, "onWritten return false status is " + status);
            return;
        }
    }

    /**
     * Runs on the main looper: progress and status notices, the timers from sendTimeout, and the
     * three timeouts with their own codes.
     */
    private class BpHandler extends Handler {
        BpHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            float progress;
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    progress = (float) msg.obj;
                    Logger.d(TAG, "MSG_UPDATE_PROGRESS progress: " + progress);
                    notifyOTAProgress((int) progress);
                    // Exactly 100 marks the transfer as done and schedules the reboot status one
                    // second later; any other value keeps the status at TRANSFER.
                    if (progress == 100) {
                        Logger.d(TAG, "MSG_UPDATE_PROGRESS MSG_UPDATE_REBOOT 100");
                        status = UpgradingStatus.TRANSFER_DONE.ordinal();
                        notifyOTAStatus(OTAStatus.STATUS_TRANSFER_DONE);
                        Message msgUpdateReboot = mMsgHandler.obtainMessage(MSG_UPDATE_REBOOT);
                        mMsgHandler.sendMessageDelayed(msgUpdateReboot, 1_000);
                    } else {
                        status = UpgradingStatus.TRANSFER.ordinal();
                    }

                    break;
                case MSG_UPDATE_RESULT_INFO:
                    Logger.d(TAG, "MSG_UPDATE_RESULT_INFO");
                    break;
                case MSG_UPDATE_BT_CONNECTED_ADDRESS:
                    Logger.d(TAG, "MSG_UPDATE_BT_CONNECTED_ADDRESS");
                    break;
                case MSG_UPDATE_BT_CONNECTED_NAME:
                    Logger.d(TAG, "MSG_UPDATE_BT_CONNECTED_NAME");
                    break;
                case MSG_UPDATE_OTA_DUAL_FILE_INFO:
                    Logger.d(TAG, "MSG_UPDATE_OTA_DUAL_FILE_INFO");
                    handleOtaFileShow();
                    break;
                case MSG_OTA_TIME_OUT:
                    // The timeout set by sendTimeout runs its target: the upgrade status wait's
                    // case here, the resend and the other timeouts on the command thread.
                    Logger.d(TAG, "MSG_OTA_TIME_OUT target: " + msg.arg2);
                    if (msg.arg2 == MSG_GET_DEVICE_STATUS_TIME_OUT) {
                        sendEmptyMessage(msg.arg2);
                    } else {
                        sendCmdDelayed(msg.arg2, 0);
                    }
                    break;
                case MSG_SEND_INFO_TIME_OUT:
                    Logger.d(TAG, "MSG_SEND_INFO_TIME_OUT time out");
                    onOtaFailed(OTACode.OTA_UPGRADE_TIMEOUT);
                    break;
                case MSG_GET_FIRMWARE_VERSION_TIME_OUT:
                    Logger.d(TAG, "msg get firmware time out");
                    // No version reply: the device is stored as the old-version stereo way for a
                    // later run, and this run fails with the version timeout code.
                    dualApply = APPLY_STEREO_OLD_VERSION;
                    mStoreListener.putPreference("key_ota_upgrade_way", dualApply);
                    onOtaFailed(OTACode.SEND_GET_FIRMWARE_VERSION_8E_TIMEOUT);
                    Logger.e(TAG, "handleMessage get fw version time out ERROR: " + OTACode.SEND_GET_FIRMWARE_VERSION_8E_TIMEOUT);
                    break;
                case MSG_GET_DEVICE_STATUS_TIME_OUT:
                    onOtaFailed(OTACode.SEND_GET_UPGRADE_STATUS_TIMEOUT);
                    Logger.e(TAG, "handleMessage get upgrade status time out ERROR: " + OTACode.SEND_GET_UPGRADE_STATUS_TIMEOUT);
                    break;
                case MSG_UPDATE_FLASH_CONTENT_ITEM:
                    String ss = msg.obj.toString() + "\nfile path:" + flash_content_file_path;
                    Logger.d(TAG, "MSG_UPDATE_FL_ITEM str = " + ss);
                    break;
                case MSG_UPDATE_REBOOT:
                    Logger.d(TAG, "MSG_UPDATE_REBOOT");
                    status = UpgradingStatus.REBOOT.ordinal();
                    notifyOTAStatus(OTAStatus.STATUS_REBOOT);
                    break;
                // The breakpoint reply never came, so the target in arg2, the file information
                // request, runs anyway and the upgrade starts from the beginning.
                case MSG_RESUME_OTA_TIME_OUT:
                    Logger.d(TAG, "MSG_RESUME_OTA_TIME_OUT");
                    int finalAction = msg.arg2;
                    sendCmdDelayed(finalAction, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the thread from initConfig, so loading files and writing frames stay off the main
     * looper. Only CMD_OTA_NEXT has its own catch here; the other methods catch their own errors.
     */
    public class CmdHandler extends Handler {

        CmdHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case CMD_LOAD_FILE:
                    loadFile();
                    break;

                case CMD_LOAD_FILE_FOR_NEW_PROFILE:
                    loadFileForNewProfile();
                    break;

                // Reached through a sendTimeout timer armed after the last packet of a segment or
                // of the configuration block.
                case CMD_PACKAGE_TRANSFER_TIME_OUT:
                    onOtaFailed(OTACode.ONE_PERCENT_TIMEOUT);
                    Logger.e(TAG, "handleMessage ERROR: " + OTACode.ONE_PERCENT_TIMEOUT);
                    break;
                case MSG_TIME_OUT_EAR_BUD_PAIR:
                    onOtaFailed(OTACode.SEND_APPLY_IMAGE_90_TIMEOUT);
                    Logger.e(TAG, "handleMessage timeOut: " + OTACode.SEND_APPLY_IMAGE_90_TIMEOUT);
                    break;
                // Resend timer armed after a non-final packet: while still connected it just runs
                // otaNext again, which resends nothing already acknowledged because the packet
                // index has already advanced.
                case CMD_RESEND_MSG:
                    Logger.d(TAG, "resend the msg");
                    if (mLeDevice.isConnected()) {
                        sendCmdDelayed(CMD_OTA_NEXT, 0);
                    } else {
                        onOtaFailed(OTACode.DISCONNECTED_WITH_DEVICE);
                        Logger.d(TAG, "handleMessage CMD_RESEND_MSG CODE: " + OTACode.DISCONNECTED_WITH_DEVICE);
                    }
                    break;
                case MSG_CMD_SEND_MTU_DATA_FAILED:
                    Logger.e(TAG, "handle message send mtu data failed, ota failed error code 3");
                    onOtaFailed(OTACode.ERROR_CODE_3);
                    break;
                case CMD_START_OTA:
                    Logger.d(TAG, "CMD_START_OTA");
                    startOta();
                    break;

                case CMD_LOAD_OTA_CONFIG:
                    loadOtaConfig();
                    break;

                case CMD_START_OTA_CONFIG:
                    startOtaConfig();
                    break;

                case CMD_OTA_CONFIG_NEXT:
                    otaConfigNext();
                    break;

                case CMD_SEND_FILE_INFO:
                    sendFileInfo();
                    break;

                case CMD_SEND_HW_INFO:
                    Logger.d(TAG, "CMD_SEND_HW_INFO");
                    handleGetCurrentVersion();
                    break;

                case CMD_OTA_NEXT:
                    Logger.d(TAG, "handleMessage CMD_OTA_NEXT");
                    try {
                        otaNext();
                    } catch (Exception e) {
                        Logger.e(TAG, "handleMessage CMD_OTA_NEXT failed");
                    }
                    break;
                case CMD_RESUME_OTA_CHECK_MSG:
                    Logger.e(TAG, "CMD_RESUME_OTA_CHECK_MSG");
                    sendBreakPointCheckReq();
                    break;
                case CMD_APPLY_THE_IMAGE_MSG:
                    Logger.d(TAG, "CMD_APPLY_THE_IMAGE_MSG");
                    handleApplyTheImage();
                    break;
                case CMD_APPLY_CHANGE:
                    Logger.d(TAG, "CMD_APPLY_CHANGE");
                    handleChangeApply();
                    break;
                case CMD_OVERWRITING_CONFIRM:
                    Logger.d(TAG, "CMD_OVERWRITING_CONFIRM");
                    handleConfirmOverWriting();
                    break;
                case CMD_GET_BUILD_INFO_ADDRESS:
                    GetBuildInfoAddress();
                    break;
                case CMD_READY_FLASH_CONTENT:
                    ReadyFlashContent();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Resets the dump byte counter so updateFlashContent starts filling from index 0.
     */
    private void ReadyFlashContent() {
        flash_content_byte_num = 0;
    }

    /**
     * Sends a 10-byte 0x89 01 request with a one-byte length from index 6, without changing
     * function, so the reply goes to whichever 0x8A handler is current.
     */
    private void GetBuildInfoAddress() {
        byte[] dump_req = new byte[10];
        Logger.e(TAG, "GetBuildInfoAddress length 04");
        byte[] ret;
        ret = ArrayUtil.hexStringToByte("04");
        Logger.d(TAG, "GetBuildInfoAddress flash_length =" + ArrayUtil.bytesToHex(ret));
        System.arraycopy(ret, 0, dump_req, 6, ret.length);
        ret = ArrayUtil.hexStringToByte("");
        System.arraycopy(ret, 0, dump_req, 2, ret.length);
        try {
            dump_req[0] = (byte) 0x89;
            dump_req[1] = 0x01;
            sendData(dump_req);
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
    }

    /** opcode, magic, then each value as four bytes, low byte first. */
    private static byte[] frame(byte opcode, byte[] magic, long... values) {
        // Example: an OTA_SEGMENT_CRC frame with CRC 0x12345678 is 1 + 4 + 4 = 9 bytes, ending 78
        // 56 34 12. With no values only the opcode and magic are sent, as in the version request.
        byte[] frame = new byte[1 + magic.length + 4 * values.length];
        frame[0] = opcode;
        System.arraycopy(magic, 0, frame, 1, magic.length);
        for (int i = 0; i < values.length; i++) {
            for (int b = 0; b < 4; b++) {
                frame[1 + magic.length + 4 * i + b] = (byte) (values[i] >> (8 * b) & 0xFF);
            }
        }
        return frame;
    }

    /**
     * Holder class: the JVM creates the instance the first time getInstance reads it, and class
     * initialisation makes that happen once even across threads.
     */
    private static class InstanceHolder {
        public static final BreakPoint instance = new BreakPoint();
    }

}
