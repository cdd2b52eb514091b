// Stand-in for the chip vendor's binary library (liblinker): a link over an RFCOMM socket opened
// through Android's Bluetooth API, read by its own thread.
package com.lorvevel.liblinker.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.lorvevel.liblinker.model.SppLinkParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SppHost extends AbstractHost {
    public static final int ERROR_SPP_CONNECT = 2001;

    private BluetoothSocket mSocket;
    private OutputStream mOut;
    private Thread mReader;
    private volatile boolean mOpened;

    public SppHost(SppLinkParam param) {
        super(param);
    }

    @Override
    public synchronized void open() {
        if (mOpened)
            return;
        SppLinkParam param = (SppLinkParam) mLinkParam;
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(param.getLinkAddress());
            mSocket = device.createRfcommSocketToServiceRecord(param.getSppUuid());
            mSocket.connect();
            mOut = mSocket.getOutputStream();
            final InputStream in = mSocket.getInputStream();
            mOpened = true;
            mReader = new Thread(() -> readLoop(in), "SppHost-" + param.getLinkAddress());
            mReader.setDaemon(true);
            mReader.start();
        } catch (IOException | SecurityException e) {
            gLogger.e(e);
            mOpened = false;
            notifyError(ERROR_SPP_CONNECT);
            return;
        }
        notifyConnected();
    }

    private void readLoop(InputStream in) {
        byte[] buf = new byte[1024];
        try {
            int n;
            while (mOpened && (n = in.read(buf)) >= 0) {
                if (n > 0)
                    onBytesReceived(buf, n);
            }
        } catch (IOException e) {
            gLogger.d(TAG, "read ended: " + e.getMessage());
        }
        boolean wasOpened;
        synchronized (this) {
            wasOpened = mOpened;
            mOpened = false;
        }
        if (wasOpened)
            notifyDisconnected();
    }

    @Override
    protected synchronized boolean write(byte[] raw) {
        if (!mOpened || mOut == null)
            return false;
        try {
            mOut.write(raw);
            mOut.flush();
            return true;
        } catch (IOException e) {
            gLogger.e(e);
            return false;
        }
    }

    @Override
    public void close() {
        boolean wasOpened;
        synchronized (this) {
            wasOpened = mOpened;
            mOpened = false;
            try {
                if (mSocket != null)
                    mSocket.close();
            } catch (IOException e) {
                gLogger.e(e);
            }
        }
        if (wasOpened)
            notifyDisconnected();
    }

    @Override
    public boolean isOpened() {
        return mOpened;
    }
}
