/*
 * Sends a firmware image to the device over SPP as a chain of request and reply steps.
 * startDataTransfer reads the whole image into memory, fixes the segment and packet sizes, starts
 * a handler thread and connects with this object as the listener. The connected status posts the
 * first step, and each passed reply, handled in onReply on that same thread, sends the next step.
 * Success, a refused step, a write failure, link loss and stopDataTransfer all clear mRunning,
 * which gates every later callback. Call setOtaConfig before startDataTransfer.
 */
package com.quavorio.bluetooth.ota.spp.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.quavorio.bluetooth.ota.spp.connect.connect.SppConnector;
import com.quavorio.bluetooth.ota.spp.service.base.BesServiceConfig;
import com.quavorio.bluetooth.ota.spp.service.base.BesServiceListener;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.bluetooth.utilsimp.ProfileUtils;
import com.quavorio.log.Logger;
import com.quavorio.sdk.connect.DeviceConnector;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.ota.OTADfuInfo;
import com.quavorio.sdk.ota.OTATask;
import com.quavorio.sdk.ota.RemoteOTAConfig;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.OTAStatus;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Firmware transfer over the SPP link (SppConnector). Every frame is OP_TOTA_OTA and a payload
 * length (both two bytes, low byte first), then the step code (the low byte of the
 * BesOTAConstants command) and its parameters; the device answers each step with the same code
 * and CONFIRM_BYTE_PASS or CONFIRM_BYTE_FAIL. Steps: protocol version, OTA user, upgrade type,
 * configure (image size, CRC32 and the new version as three bytes), then the image in segments
 * of about one percent, each followed by a segment CRC check, then the whole-image CRC check and
 * the image-over confirm.
 * The confirm is reported as onStateChangedMessage(OTA_CMD_IMAGE_OVER_CONFIRM), a lost link as
 * 444, a refused step through onErrorMessage.
 */
public class BesOtaService implements DeviceConnector.ConnectionListener {
    private static final String TAG = "BesOtaService";
    /**
     * Connector status codes that onStatusChanged compares against; 444 is also passed on to the
     * service listener when the link drops.
     */
    private static final int STATUS_CONNECTED = 666;
    private static final int STATUS_DISCONNECTED = 444;

    private final BesServiceConfig mConfig;
    private final BesServiceListener mServiceListener;
    private final Context mContext;
    private RemoteOTAConfig mOtaConfig;
    private OTATask.StatusListener mStatusListener;
    private SppConnector mConnector;
    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Holds the bytes of an unfinished frame between onBytes calls.
     */
    private final ByteArrayOutputStream mReceived = new ByteArrayOutputStream();

    /**
     * The whole image, read again for each transfer in startDataTransfer.
     */
    private byte[] mImage;
    /**
     * Bytes per segment; each segment is followed by its own CRC check.
     */
    private int mSegmentLen;
    /**
     * Maximum image bytes per data packet within a segment.
     */
    private int mPacketLen;
    /**
     * Start of the segment in flight; it moves forward only when the device passes that segment's
     * CRC check.
     */
    private int mOffset;
    /**
     * Volatile because the connector callbacks and stopDataTransfer read and write it from threads
     * other than the handler thread.
     */
    private volatile boolean mRunning;

    public BesOtaService(BesServiceConfig config, BesServiceListener listener, Context context) {
        this.mConfig = config;
        this.mServiceListener = listener;
        this.mContext = context;
    }

    public void setOtaConfig(RemoteOTAConfig otaConfig) {
        this.mOtaConfig = otaConfig;
    }

    public void startDataTransfer(OTADfuInfo dfuInfo, OTATask.StatusListener listener) {
        mStatusListener = listener;
        // A missing config, path or file is caught here and reported as a start error before any
        // thread or connection exists.
        try (FileInputStream is = new FileInputStream(mOtaConfig.getLocalPath())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            mImage = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "startDataTransfer cannot read image: " + e.getLocalizedMessage());
            mServiceListener.onErrorMessage(BesOTAConstants.OTA_START_OTA_ERROR);
            return;
        }
        // Both sizes stay fixed for the whole transfer.
        mSegmentLen = ProfileUtils.calculateBLEOnePercentBytes(mImage.length, false, 0);
        mPacketLen = ProfileUtils.calculateBLESinglePacketLen(mImage.length, 0, false, 0);
        mOffset = 0;
        mReceived.reset();
        // A fresh thread for each transfer; steps, replies and packets run on it one at a time, in
        // order.
        mThread = new HandlerThread(TAG);
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mRunning = true;
        // STARTED is reported before the link is up; the first step waits for the connected
        // status.
        mStatusListener.onOTAStatusChanged(OTAStatus.STATUS_STARTED);
        HmDevice device = mConfig.getDevice();
        mConnector = SppConnector.getsConnector(mContext);
        // The connector reports back through onStatusChanged and onDataReceived on this object.
        mConnector.connect(device, this);
    }

    public void stopDataTransfer() {
        // Once the transfer has ended by success, failure or link loss, this does nothing, so
        // CANCELED is reported only for a transfer still running.
        if (!mRunning) {
            return;
        }
        mRunning = false;
        if (mConnector != null) {
            mConnector.disconnect();
        }
        if (mThread != null) {
            // Messages already queued still run after quitSafely, but onReply returns early and
            // the packet loop stops once mRunning is false.
            mThread.quitSafely();
        }
        if (mStatusListener != null) {
            mStatusListener.onOTAStatusChanged(OTAStatus.STATUS_CANCELED);
        }
    }

    @Override
    public void onStatusChanged(HmDevice hmDevice, int status, DeviceProtocol deviceProtocol) {
        Logger.d(TAG, "onStatusChanged " + status);
        if (status == STATUS_CONNECTED) {
            mServiceListener.onTotaConnectState(true);
            if (mRunning) {
                // Posted so that the protocol-version request runs on the handler thread, like
                // every later step.
                mHandler.post(() -> send(BesOTAConstants.OTA_CMD_GET_PROTOCOL_VERSION, new byte[0]));
            }
        } else if (status == STATUS_DISCONNECTED) {
            mServiceListener.onTotaConnectState(false);
            // A drop during a transfer ends it and is reported as 444 through
            // onStateChangedMessage, not onErrorMessage. A drop after success or failure only
            // updates the connect state.
            if (mRunning) {
                mRunning = false;
                mThread.quitSafely();
                mServiceListener.onStateChangedMessage(STATUS_DISCONNECTED, "link lost");
            }
        }
    }

    @Override
    public void onDataReceived(BaseMessage message) {
        // Payloads that are not byte arrays are ignored. The bytes are posted so that reassembly
        // runs on the handler thread in order with the sends.
        if (!mRunning || !(message.getMsgContent() instanceof byte[])) {
            return;
        }
        final byte[] data = (byte[]) message.getMsgContent();
        mHandler.post(() -> onBytes(data));
    }

    /**
     * Frames can arrive split or joined. For example, 10 bytes holding a 6-byte frame with len 2
     * plus the first 4 bytes of the next frame: the first frame is handled and the 4 bytes are
     * kept.
     */
    private void onBytes(byte[] data) {
        mReceived.write(data, 0, data.length);
        byte[] all = mReceived.toByteArray();
        int pos = 0;
        while (all.length - pos >= 4) {
            int len = (all[pos + 2] & 0xFF) | ((all[pos + 3] & 0xFF) << 8);
            // The rest of the frame has not arrived yet; it is kept in mReceived below.
            if (all.length - pos - 4 < len) {
                break;
            }
            short op = (short) ((all[pos] & 0xFF) | ((all[pos + 1] & 0xFF) << 8));
            // A reply needs at least the step code and the confirm byte, at pos+4 and pos+5.
            if (op == BesOTAConstants.OP_TOTA_OTA && len >= 2) {
                onReply(all[pos + 4] & 0xFF, all[pos + 5] == BesOTAConstants.CONFIRM_BYTE_PASS);
            } else {
                Logger.e(TAG, "onBytes unknown frame " + ArrayUtil.toHexString(all));
            }
            // Unknown frames are skipped by their length, so the frames after them are still
            // parsed.
            pos += 4 + len;
        }
        mReceived.reset();
        mReceived.write(all, pos, all.length - pos);
    }

    private void onReply(int code, boolean pass) {
        Logger.d(TAG, "onReply 0x" + Integer.toHexString(code) + " pass: " + pass);
        if (!mRunning) {
            return;
        }
        // Replies carry only the low byte of the step; OR-ing restores the command value, e.g.
        // reply code 0x05 becomes 0x905.
        int command = 0x900 | code;
        // A refused step is turned into its own error code by errorFor and ends the transfer.
        if (!pass) {
            fail(errorFor(command));
            return;
        }
        switch (command) {
            case BesOTAConstants.OTA_CMD_GET_PROTOCOL_VERSION:
                // Each passed step sends the next one; here the protocol version is followed by
                // the OTA user byte from the config.
                send(BesOTAConstants.OTA_CMD_SET_OAT_USER_OK, new byte[]{(byte) mConfig.getCurUser()});
                break;
            case BesOTAConstants.OTA_CMD_SET_OAT_USER_OK:
                // Upgrade type 1 selects normal; any other value selects fast.
                send(mConfig.getCurUpgateType() == 1 ? BesOTAConstants.OTA_CMD_SET_UPGRADE_TYPE_NORMAL
                        : BesOTAConstants.OTA_CMD_SET_UPGRADE_TYPE_FAST, new byte[0]);
                break;
            case BesOTAConstants.OTA_CMD_SET_UPGRADE_TYPE_NORMAL:
            case BesOTAConstants.OTA_CMD_SET_UPGRADE_TYPE_FAST:
                // Bytes 0-3 hold the image length, 4-7 the CRC32 of the whole image and 8-10 the
                // version. For "1.2.3" these are 1, 2 and 3; missing or non-numeric parts stay 0,
                // parts after the third are ignored and values over 255 keep only their low byte.
                byte[] configure = new byte[11];
                System.arraycopy(ArrayUtil.intToByteArray(mImage.length), 0, configure, 0, 4);
                System.arraycopy(ArrayUtil.intToByteArray((int) ArrayUtil.crc32(mImage, 0, mImage.length)), 0, configure, 4, 4);
                String[] version = mOtaConfig.getVersion() == null ? new String[0] : mOtaConfig.getVersion().split("\\.");
                for (int i = 0; i < 3 && i < version.length; i++) {
                    try {
                        configure[8 + i] = (byte) Integer.parseInt(version[i].trim());
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, "version part not a number: " + version[i]);
                    }
                }
                send(BesOTAConstants.OTA_CMD_SEND_CONFIGURE_OK, configure);
                break;
            case BesOTAConstants.OTA_CMD_SEND_CONFIGURE_OK:
                sendSegment();
                break;
            case BesOTAConstants.OTA_CMD_CRC_CHECK_PACKAGE:
                // Capped so that a short last segment ends exactly at the image length.
                mOffset = Math.min(mImage.length, mOffset + mSegmentLen);
                // Widened to long so that offset times 100 cannot overflow an int. Example: a
                // 1000-byte image at offset 40 gives 4.
                int progress = (int) (mOffset * 100L / mImage.length);
                mStatusListener.onOTAProgressChanged(progress);
                mServiceListener.onStateChangedMessage(BesOTAConstants.OTA_SEND_DATA_PROGRESS, String.valueOf(progress));
                if (mOffset < mImage.length) {
                    sendSegment();
                } else {
                    send(BesOTAConstants.OTA_CMD_WHOLE_CRC_CHECK, new byte[0]);
                }
                break;
            case BesOTAConstants.OTA_CMD_WHOLE_CRC_CHECK:
                send(BesOTAConstants.OTA_CMD_IMAGE_OVER_CONFIRM, new byte[0]);
                break;
            case BesOTAConstants.OTA_CMD_IMAGE_OVER_CONFIRM:
                // Cleared first so that the disconnect status caused by the call below is not
                // reported as link loss.
                mRunning = false;
                mServiceListener.onSuccessMessage(BesOTAConstants.OTA_CMD_IMAGE_OVER_CONFIRM);
                mServiceListener.onStateChangedMessage(BesOTAConstants.OTA_CMD_IMAGE_OVER_CONFIRM, "image over confirmed");
                mConnector.disconnect();
                mThread.quitSafely();
                break;
            default:
                Logger.e(TAG, "onReply unexpected step 0x" + Integer.toHexString(command));
        }
    }

    /** One segment in packets of mPacketLen, each carrying its image offset, then its CRC check. */
    private void sendSegment() {
        // The last segment can be shorter. Example: offset 0, segment 500 and packet 200 give
        // packets at 0, 200 and 400 carrying 200, 200 and 100 bytes.
        int end = Math.min(mImage.length, mOffset + mSegmentLen);
        for (int start = mOffset; start < end && mRunning; start += mPacketLen) {
            int len = Math.min(mPacketLen, end - start);
            byte[] packet = new byte[4 + len];
            System.arraycopy(ArrayUtil.intToByteArray(start), 0, packet, 0, 4);
            System.arraycopy(mImage, start, packet, 4, len);
            send(BesOTAConstants.OTA_CMD_SEND_OTA_DATA, packet);
            // The optional delay from the config blocks the handler thread between packets; an
            // interrupt returns without the segment check.
            if (mConfig.getSppSendDataDelay() > 0) {
                try {
                    Thread.sleep(mConfig.getSppSendDataDelay());
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        // Offset, length and CRC32 of the segment, each four bytes.
        byte[] check = new byte[12];
        System.arraycopy(ArrayUtil.intToByteArray(mOffset), 0, check, 0, 4);
        System.arraycopy(ArrayUtil.intToByteArray(end - mOffset), 0, check, 4, 4);
        System.arraycopy(ArrayUtil.intToByteArray((int) ArrayUtil.crc32(mImage, mOffset, end - mOffset)), 0, check, 8, 4);
        send(BesOTAConstants.OTA_CMD_CRC_CHECK_PACKAGE, check);
    }

    private void send(int command, byte[] params) {
        byte[] frame = new byte[5 + params.length];
        frame[0] = (byte) BesOTAConstants.OP_TOTA_OTA;
        frame[1] = (byte) (BesOTAConstants.OP_TOTA_OTA >> 8);
        // The length counts the step byte plus the parameters.
        frame[2] = (byte) (params.length + 1);
        frame[3] = (byte) ((params.length + 1) >> 8);
        // Only the low byte of the step is sent; the device echoes it, and onReply adds 0x900
        // back.
        frame[4] = (byte) command;
        System.arraycopy(params, 0, frame, 5, params.length);
        // A write the connector rejects ends the transfer as a start error.
        if (!mConnector.write(frame)) {
            fail(BesOTAConstants.OTA_START_OTA_ERROR);
        }
    }

    /**
     * Steps with no error code of their own, such as protocol version and upgrade type, fall back
     * to the start error.
     */
    private int errorFor(int command) {
        switch (command) {
            case BesOTAConstants.OTA_CMD_SET_OAT_USER_OK:
                return BesOTAConstants.OTA_CMD_SET_OAT_USER_ERROR;
            case BesOTAConstants.OTA_CMD_SEND_CONFIGURE_OK:
                return BesOTAConstants.OTA_CMD_SEND_CONFIGURE_ERROR;
            case BesOTAConstants.OTA_CMD_CRC_CHECK_PACKAGE:
                return BesOTAConstants.OTA_CMD_CRC_CHECK_PACKAGE_ERROR;
            case BesOTAConstants.OTA_CMD_WHOLE_CRC_CHECK:
                return BesOTAConstants.OTA_CMD_WHOLE_CRC_CHECK_ERROR;
            case BesOTAConstants.OTA_CMD_IMAGE_OVER_CONFIRM:
                return BesOTAConstants.OTA_CMD_IMAGE_OVER_CONFIRM_ERROR;
            default:
                return BesOTAConstants.OTA_START_OTA_ERROR;
        }
    }

    private void fail(int error) {
        // Only the first failure of a transfer reaches the listener; later ones find mRunning
        // false.
        if (!mRunning) {
            return;
        }
        mRunning = false;
        Logger.e(TAG, "fail 0x" + Integer.toHexString(error));
        mServiceListener.onErrorMessage(error);
        mConnector.disconnect();
        if (mThread != null) {
            mThread.quitSafely();
        }
    }
}
