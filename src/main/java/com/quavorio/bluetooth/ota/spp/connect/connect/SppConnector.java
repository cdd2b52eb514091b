/*
 * Keeps one shared connector that opens an RFCOMM socket to a device looked up by MAC address,
 * then runs a reader thread that wraps each read in a pushed BaseMessage. The connect work runs on
 * a background thread. Once the socket is up, a ConnectedRunnable serves both reads and writes.
 * Each state change and each message goes to the listener handed to connect and to every
 * registered listener. getsConnector must have been called with a non-null context before connect
 * does anything, since both connect methods check the static context. A reported state of false
 * always closes the socket.
 */
package com.quavorio.bluetooth.ota.spp.connect.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.quavorio.bluetooth.ota.spp.cst.BesSdkConstants;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.utils.BtHelper;
import com.quavorio.bluetooth.utilsimp.SPHelper;
import com.quavorio.log.Logger;
import com.quavorio.sdk.connect.DeviceConnector;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.DeviceProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SppConnector implements DeviceConnector {
    private final String TAG=this.getClass().getSimpleName();
    /**
     * volatile so the double-checked creation in getsConnector never exposes a half-built
     * instance.
     */
    private static volatile SppConnector sConnector;
    /**
     * Static and created only inside the first getsConnector call, so it is null until then;
     * guarded by mListenerLock.
     */
    private static List<ConnectionListener> mConnectListeners;
    /**
     * Current reader/writer for the open socket, null before the first successful connect. The
     * reader compares itself to it by identity to decide whether its own failure should be
     * reported.
     */
    private ConnectedRunnable mConnectedRunnable;
    /**
     * Listener from the last connect call that supplied one; connect(device) without a listener
     * keeps the earlier one.
     */
    ConnectionListener mConnectionListener;
    private BluetoothDevice mDevice;
    private HmDevice mHmDevice;
    private BluetoothSocket mBluetoothSocket;
    /**
     * Separate locks, so the single listener and the registered list are each guarded by their own
     * lock.
     */
    private Object mCallbackLock = new Object();
    private Object mListenerLock = new Object();

  /**
   * Overwritten on every getsConnector call, even when the instance already exists.
   */
  private static Context mContext;
    public static SppConnector getsConnector(Context context) {
        mContext=context;
        if (sConnector == null) {
            synchronized (SppConnector.class) {
                if (sConnector == null) {
                    sConnector = new SppConnector();
                    // Created together with the instance, so the list is made exactly once.
                    mConnectListeners = new ArrayList<>();
                }
            }
        }
        return sConnector;
    }


    @Override
    public List<DeviceProtocol> getSupportedProtocols() {
        List<DeviceProtocol> l = new ArrayList<>();
        l.add(DeviceProtocol.PROTOCOL_SPP);
        return l;

    }

    @Override
    public boolean isProtocolSupported(DeviceProtocol deviceProtocol) {
        return deviceProtocol==DeviceProtocol.PROTOCOL_SPP;
    }

    @Override
    public void connect(HmDevice device) {
        if (device != null&&mContext!=null ) {
            this.mHmDevice = device;
            connectWithListener(null);

        }
    }

    @Override
    public void connect(HmDevice device, ConnectionListener listener) {
        if (device != null&&listener!=null&&mContext!=null) {
            this.mHmDevice = device;
            connectWithListener(listener);

        }
    }

    private void connectWithListener(ConnectionListener listener){
        if (listener!=null){
            this.mConnectionListener=listener;
        }
        LOG(TAG, "connect: -----"+ mHmDevice.getDeviceMAC().toString());

            try {

                // Android's getRemoteDevice expects an upper-case address and throws
                // IllegalArgumentException on a malformed one, which is reported here as state
                // false.
                mDevice = BtHelper.getBluetoothAdapter(mContext).getRemoteDevice(mHmDevice.getDeviceMAC().toUpperCase());
                LOG(TAG, "connect: -----"+mDevice.getName());
            } catch (Exception e) {
                e.printStackTrace();
                onConnectionStateChanged(false);
                return;
            }
            if (mDevice!=null){
                startConnect();
            }


    }

    private void startConnect() {
        LOG(TAG, "startConnect: -----spp");
        // The socket connect blocks, so it runs off the caller's thread.
        new Thread(new ConnectRunnable(mDevice)).start();
    }

    /**
     * Runs on whichever thread triggers it (connect, reader or writer caller), so listeners must
     * not assume the main thread.
     */
    private void onConnectionStateChanged(boolean state) {
        LOG(TAG, "onConnectionStateChanged: -----"+state);

        // status codes: 666 = connected, 444 = disconnected
        synchronized (mCallbackLock) {
            if (this.mConnectionListener != null) {
                this.mConnectionListener.onStatusChanged(mHmDevice, state ? 666 : 444, DeviceProtocol.PROTOCOL_SPP);
            }
        }
        synchronized (mListenerLock) {
            for (ConnectionListener l:mConnectListeners) {
                l.onStatusChanged(mHmDevice, state ? 666 : 444, DeviceProtocol.PROTOCOL_SPP);
            }
        }
        // Closing the socket also makes the reader's blocking read throw, ending that thread.
        if (!state){
            disconnect();
        }

    }

    @Override
    public void disconnect(HmDevice device) {
        // Ignores the argument and closes whatever socket is current.
        disconnect();

    }


    /**
     * Returns false when no link has been established yet; the write itself runs on the caller's
     * thread.
     */
    public boolean write(byte[] data) {
        LOG(TAG, "spp write: -------"+data.length);
        LOG(TAG, "spp write: -------"+ArrayUtil.toHex(data));

            if (mConnectedRunnable != null) {
                return mConnectedRunnable.write( data);
            }
        return false;
    }

    private   void onReceive(byte[] data) {
        LOG(TAG, "spp onReceive: ------"+ArrayUtil.toHex(data));

        // One message object is built per read and the same instance is handed to every listener.
        BaseMessage message = new BaseMessage();
        message.setPush(true);
        message.setMsgContent(data);
        if (mConnectionListener!=null){
            mConnectionListener.onDataReceived(message);
        }
        synchronized (mListenerLock){
            for (ConnectionListener l:mConnectListeners) {
                l.onDataReceived(message);
            }
        }
    }




    private class ConnectRunnable implements Runnable {

        private BluetoothDevice mDevice;

        public ConnectRunnable(BluetoothDevice device) {
            this.mDevice = device;
        }

        @Override
        public void run() {
            try {
                // The service UUID comes from preferences, with the BES SPP constant as default. A
                // malformed stored string makes UUID.fromString throw, which ends in state false.
                UUID conn= UUID.fromString((String)SPHelper.getPreference(mContext,"CONNECT_SERVICE", BesSdkConstants.BES_SPP_CONNECT.toString()));

                LOG(TAG, "run: ------"+conn);
                // A link still open from an earlier connect is closed first. Its reader, no longer
                // the current one, then ends without reporting state false.
                mConnectedRunnable = null;
                disconnect();
                // Insecure socket, so the link does not require an authenticated link key.
                mBluetoothSocket = mDevice.createInsecureRfcommSocketToServiceRecord(conn);
                mBluetoothSocket.connect();
                // The reader exists before state true is reported, so a listener can call write
                // from inside that callback.
                mConnectedRunnable=new ConnectedRunnable(mBluetoothSocket.getInputStream(),mBluetoothSocket.getOutputStream());
                onConnectionStateChanged(true);

                new Thread(mConnectedRunnable).start();
            } catch (Exception e) {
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
                // A 1 MiB buffer reused for every read; only the first len bytes of each read are
                // passed on.
                byte[] buff = new byte[1024 * 1024];
                while (true) {
                    // Blocks until data arrives. Closing the socket makes it throw, which ends the
                    // loop and, while this is still the current reader, reports state false.
                    int len = mRead.read(buff);

                    onReceive(ArrayUtil.extractBytes(buff,0,len));
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (mConnectedRunnable == this) {
                    onConnectionStateChanged(false);
                }
            } finally {
                // Only the input stream is closed here; the socket itself is closed by disconnect.
                try {
                    if (mRead != null) {
                        mRead.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        public boolean write(byte[] data) {
            try {

                mWrite.write(data);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write reports state false, which closes the socket and so also ends the
                // reader.
                onConnectionStateChanged(false);
                return false;
            }
        }
    }

    @Override
    public void registerConnectionListener(ConnectionListener listener) {
        synchronized (mListenerLock){
            // Duplicates, judged by equals, are ignored, so each listener is notified once per
            // event.
            if (!mConnectListeners.contains(listener)) {
                mConnectListeners.add(listener);
            }
        }


    }

    @Override
    public void unregisterConnectionListener(ConnectionListener listener) {
        synchronized (mListenerLock) {
            if (mConnectListeners.contains(listener)) {
                mConnectListeners.remove(listener);
            }
        }
    }
    /**
     * An IOException from close is only printed, never reported to listeners.
     */
    public void disconnect(){
        try {
            if (mBluetoothSocket!=null){
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
    /**
     * Does nothing without a context; otherwise it reads both log preferences on every call and
     * then logs through Logger.d.
     */
    public void LOG(String tag,String msg) {
        if (mContext==null){
            return;
        }
        String fileName= (String) SPHelper.getPreference(mContext, "BES_SAVE_LOG_NAME", "");
        boolean isSave=(boolean)SPHelper.getPreference(mContext, "BES_SAVE_LOG",true) ;
        if (isSave&&!fileName.equals("BESOTA.txt")){
            fileName.length();
        }
        Logger.d(tag,msg);
    }
}
