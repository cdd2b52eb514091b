/*
 * Runs a timed, one-at-a-time pass over queued Bluetooth devices, with timers posted to a Handler
 * bound to the Looper of the thread that constructs the manager. start opens a session, empties
 * the queue and arms a session timeout, and toConnect queues a device and tries to begin. Each
 * device taken from the queue arms a timer whose expiry calls initAudioManager and then next,
 * which takes the following device. When the session timer expires, stop ends the session and
 * initLibrary is called. stop and start both cancel the two timers.
 */
package com.quavorio.akg.headphone.manager;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.quavorio.akg.headphone.interfaces.OnConnectManagerListener;
import com.quavorio.log.Logger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class ConnectManager {
    /**
     * 20 * 1000 = 20000 ms after start, waitTimeOutRunnable fires even if devices remain queued.
     */
    private static final long START_WAIT_TIME_OUT = 20*1000;
    /**
     * Time each taken device gets before connectTimeOutRunnable moves on. Within one 20000 ms
     * session, six full slots fit (6 × 3050 = 18300 ms).
     */
    private static final long DEFAULT_READ_TIME_OUT = 3050;
    private OnConnectManagerListener connectManagerListener;
    private boolean isWorking = false;
    private boolean isStart = false;
    private Handler mHandler = new Handler();
    private final static String TAG = ConnectManager.class.getSimpleName();
    private Runnable connectTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG,"connect device timeout ");
            if (isStart) {
                if (connectManagerListener != null) {
                    connectManagerListener.initAudioManager();
                }
                next();
            }

        }
    };
    private Runnable waitTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG,"connect device timeout ");
            if (isStart) {
                stop();
                Logger.d(TAG,"connect device timeout ");
                if (connectManagerListener != null) {
                    connectManagerListener.initLibrary();
                }
            }

        }
    };
    /**
     * Holds up to 1024 devices, and put blocks the caller while it is full. Both start and stop
     * empty it.
     */
    private BlockingQueue connectDeviceQueue = new ArrayBlockingQueue<BluetoothDevice>(1024);

    public ConnectManager() {
    }

    public void setConnectManagerListener(OnConnectManagerListener connectManagerListener) {
        this.connectManagerListener = connectManagerListener;
    }

    public void toConnect(BluetoothDevice bluetoothDevice){
        try {
            connectDeviceQueue.put(bluetoothDevice);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        execute();
    }

    /**
     * Call start before toConnect. start clears the queue, so devices queued earlier are dropped,
     * and until isStart is set execute takes nothing.
     */
    public void start() {
        isStart = true;
        connectDeviceQueue.clear();
        isWorking = false;
        mHandler.removeCallbacks(connectTimeOutRunnable);
        mHandler.removeCallbacks(waitTimeOutRunnable);
        mHandler.postDelayed(waitTimeOutRunnable, START_WAIT_TIME_OUT);
    }

    public void stop() {
        connectDeviceQueue.clear();
        isWorking = false;
        isStart = false;
        mHandler.removeCallbacks(connectTimeOutRunnable);
        mHandler.removeCallbacks(waitTimeOutRunnable);
    }

    public void next() {
        isWorking = false;
        mHandler.removeCallbacks(connectTimeOutRunnable);
        execute();
    }

    // Takes one queued device; the connect timeout moves on to the next one.
    private void execute() {
        try {
            // isWorking lets only one device run at a time: while a device's timer is armed,
            // further toConnect calls only enqueue.
            if (isStart && !isWorking) {
                isWorking = true;
                if (!connectDeviceQueue.isEmpty()) {
                    BluetoothDevice connectDevice = (BluetoothDevice) connectDeviceQueue.take();
                    if (null != connectDevice) {
                        Logger.d(TAG,"connectDevice =" + connectDevice.getName() + ",address=" + connectDevice.getAddress());
                        mHandler.postDelayed(connectTimeOutRunnable, DEFAULT_READ_TIME_OUT);
                    } else {
                        next();
                    }
                } else {
                    // An empty queue releases the gate, so the next toConnect starts at once.
                    isWorking = false;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
