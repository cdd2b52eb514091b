/*
 * Manages one Bluetooth SPP connection over an insecure RFCOMM socket and moves commands and
 * replies through a HandleSend and a HandleReceive thread, both started in the constructor.
 * connect resolves the device from its address and opens the socket on a new thread, choosing the
 * OTA or the normal SPP service UUID by isTransferring. Once connected, a reader thread feeds
 * every chunk to onReceive. Outgoing commands go from addToSendQueue to HandleSend to write, and a
 * reply reaching onChanged wakes HandleSend for the next one. An I/O failure reports status 0 and
 * closes the socket.
 */
package com.quavorio.bluetooth.imp.mgr;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.quavorio.bluetooth.constantsimp.EnumPriority;
import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.bluetooth.ota.spp.cst.BesSdkConstants;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.DevStatus;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.StatusCode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class SppDevice extends BaseDevice {
    private static final String TAG = SppDevice.class.getSimpleName();
    /**
     * Both threads loop for the rest of the process; disconnect closes only the socket.
     */
    private final HandleReceive receiveThread = new HandleReceive();
    private final HandleSend sendThread = new HandleSend();
    private BluetoothDevice mDevice;
    private BluetoothSocket mBluetoothSocket;
    private HmDevice mHmDevice;
    private ConnectedRunnable mConnectedRunnable;
    /**
     * Set by ConnectRunnable to the service UUID it connected to; used here only in log lines.
     */
    UUID uuid;
    private Object mCallbackLock = new Object();
    private Object mListenerLock = new Object();
    public SppDevice() {
        mDevice = null;
        receiveThread.start();
        sendThread.start();
    }

    @Override
    public void connect(Context context, HmDevice hmDevice) {
        Logger.d(TAG, "connect device: " + hmDevice);
        // Resolved from the address on the first connect call and reused by later calls.
        if (mDevice == null) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            mDevice = mBluetoothAdapter.getRemoteDevice(hmDevice.getBleAddress());
        }
        if (mDevice == null) {
            Logger.d(TAG, "connect mDevice is null ");
            return;
        }
        this.mHmDevice = hmDevice;
        // The worker threads address the device by its address, as BleDevice's do.
        sendThread.setCurrentHmDevice(hmDevice);
        receiveThread.setCurrentHmDevice(hmDevice);
        connectWithListener();
    }

    private void connectWithListener() {
        Logger.d(TAG, "connect: -----" + mHmDevice.getDeviceMAC().toString());
        startConnect();
    }

    private void startConnect() {
        Logger.d(TAG, "startConnect: -----spp");
        // BluetoothSocket.connect blocks until it succeeds or fails, so it runs off the caller's
        // thread.
        new Thread(new ConnectRunnable(mDevice)).start();
    }

    /**
     * Reports 2 for connected and 0 otherwise; on a loss it also closes the socket.
     */
    private void onConnectionStateChanged(boolean isConnect) {
        Logger.d(TAG, "onConnectionStateChanged: -----" + isConnect);
        synchronized (mCallbackLock) {
            //连接状态变化
            onStatusChanged(mHmDevice.getDeviceMAC(), isConnect ? 2 : 0, DeviceProtocol.PROTOCOL_BLE);
        }
        if (!isConnect) {
            disconnect();
        }
    }

    @Override
    public synchronized boolean write(CmdData cmdData) {
        byte[] result = cmdData.getData();
        return write(result);
    }

    public boolean write(byte[] data) {
        // Before a connection exists this returns false, so HandleSend sends the next command
        // without waiting.
        if (mConnectedRunnable != null) {
            return mConnectedRunnable.write(data);
        }
        return false;
    }

    @Override
    public void addToSendQueue(CmdData cmdData) {
        sendThread.addCommand(cmdData);
    }

    @Override
    public void notifyCommandDone() {
        Logger.d(TAG, "notifyCommandDone");
        sendThread.notifyCommand();
    }

    @Override
    public void onChanged(StatusCode status, BaseMessage baseMessage) {
        onRead(status, baseMessage);
        //如果收到返回的数据，就唤醒等待进程，进行下一条数据的传输
        Logger.d(TAG, "onChanged notifyCommand");
        sendThread.notifyCommand();
    }

    @Override
    public void onPushChanged(StatusCode status, BaseMessage baseMessage) {
        onRead(status, baseMessage);
        //Push主动推送， 不做数据发送的下一步，所以不用管sendThread.notifyCommand()
        Logger.d(TAG, "onPushChanged");
    }

    @Override
    public void sendEqData(HmDevice hmDevice, int count, byte[] bytes) {
        Logger.d(TAG, "sendEqData count: " + count);
        for (int i = 0; i < count + 1; i++) {
            CmdData cmdData = new CmdData();
            //设置优先级
            cmdData.setPriority(i - 100);
            cmdData.setData(bytes);

            cmdData.setLongCmd(true);
            //当发送到最后一个的时候设置wait时间
            if (i == count) {
                cmdData.setWait(100);
            }
            addToSendQueue(cmdData);
        }
    }

    @Override
    public void notifyOtaParseOtaUpgradeStatus(DevStatus baseDevStatus) {
        synchronized (mListenerLock) {
        }
    }

    private void onReceive(byte[] msg) {
        Logger.d(TAG, "[" + uuid + "]onReceive :" + ArrayUtil.toHexString(msg));
        //升级过程中不给APP抛数据，并且不进入队列
        if (isTransferring()) {
            // The chunk goes to onChanged, which also wakes HandleSend so the next queued command
            // can go out.
            BaseMessage baseMessage = new BaseMessage();
            baseMessage.setMsgContent(msg);
            onChanged(StatusCode.STATUS_SUCCESS, baseMessage);
            return;
        }
        /**
         * 使用低优先级添加数据
         */
        CmdData cmdData = new CmdData();
        cmdData.setPush(false);
        //设置数据优先级
        cmdData.setPriority(EnumPriority.LOW.ordinal());
        cmdData.setData(msg);
        // addNormalPriority keeps this priority as set.
        receiveThread.addToParseQueue(cmdData);
    }


    @Override
    public void disconnect() {
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCmdMaxPriority() {
        // Largest priority value in the send queue, or 0 when it is empty.
        return sendThread.getMaxPriority();
    }

    private class ConnectRunnable implements Runnable {
        private BluetoothDevice mDevice;

        public ConnectRunnable(BluetoothDevice device) {
            this.mDevice = device;
        }

        @Override
        public void run() {
            try {
                //升级时连接OTA服务，否则连接普通SPP服务
                if (isTransferring()) {
                    uuid = BesSdkConstants.BES_OTA_SERVICE_OTA_UUID;
                } else {
                    uuid = BesSdkConstants.BES_SPP_CONNECT;
                }

                Logger.d(TAG, "run: ------" + uuid);

                mBluetoothSocket = mDevice.createInsecureRfcommSocketToServiceRecord(uuid);
                mBluetoothSocket.connect();
                // mConnectedRunnable is set before the connected status is reported, so writes
                // started from that callback can already go out; reading starts right after.
                mConnectedRunnable = new ConnectedRunnable(mBluetoothSocket.getInputStream(), mBluetoothSocket.getOutputStream());
                onConnectionStateChanged(true);
                new Thread(mConnectedRunnable).start();
            } catch (IOException e) {
                e.printStackTrace();
                onConnectionStateChanged(false);
            }
        }
    }

    private class ConnectedRunnable implements Runnable {
        private InputStream mRead;
        private OutputStream mWrite;

        public ConnectedRunnable(InputStream read, OutputStream write) {
            this.mRead = read;
            this.mWrite = write;
        }

        @Override
        public void run() {
            try {
                // A 1 MiB buffer reused for every read. Each chunk passed on is whatever one read
                // returned, so a message may be split across chunks or share one with another.
                byte[] buffer = new byte[1024 * 1024 * 1];
                while (true) {
                    int len = mRead.read(buffer);
                    //流已结束，按断开处理
                    if (len < 0) {
                        throw new IOException("stream closed");
                    }
                    onReceive(ArrayUtil.extractBytes(buffer, 0, len));
                }
            } catch (IOException e) {
                e.printStackTrace();
                onConnectionStateChanged(false);
            } finally {
                // Only the input stream is closed here; the socket is closed by disconnect through
                // onConnectionStateChanged.
                try {
                    if (mRead != null) {
                        mRead.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 发送
         */
        public boolean write(byte[] bytes) {
            // An I/O error reports the loss and returns false, so HandleSend skips its wait.
            // mConnectedRunnable still points here after a disconnect, so later writes fail the
            // same way.
            try {
                Logger.d(TAG, "[" + uuid + "]write     :" + ArrayUtil.toHexString(bytes));
                mWrite.write(bytes);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                onConnectionStateChanged(false);
            }
            return false;
        }
    }
}
