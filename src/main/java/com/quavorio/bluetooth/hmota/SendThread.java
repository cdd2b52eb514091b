/*
 * Runs a worker thread that takes commands from its SendQueue one at a time and writes each to the
 * device found by the current HmDevice's BLE address. After starting a write, the worker waits on
 * a shared lock until notifyCommand is called or the command's wait time runs out, so only one
 * command is in flight at a time. setCurrentHmDevice must be called before the first command is
 * sent, and setSendListener before any timeout can occur.
 */
package com.quavorio.bluetooth.hmota;

import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.bluetooth.imp.mgr.BaseDevice;
import com.quavorio.bluetooth.imp.mgr.DevMgr;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;

public class SendThread extends Thread{
    private static final String TAG = SendThread.class.getSimpleName();

    private final Object lock = new Object();
    private HmDevice mHmDevice = null;
    /**
     * Checked only between commands; a worker blocked in take keeps waiting until a command
     * arrives or the thread is interrupted.
     */
    private boolean stop = false;
    /** Set by notifyCommand, under the lock, so a notify that comes before the wait is not lost. */
    private boolean notified = false;
    private final SendQueue listQueue;
    private SendListener mSendListener;

    public SendThread(){
        this.listQueue = new SendQueue();
        stop = false;
    }

    public SendListener getSendListener() {
        return mSendListener;
    }

    public void setSendListener(SendListener mSendListener) {
        this.mSendListener = mSendListener;
    }

    interface SendListener{
        void onTimeOut();
    }

    int getListQueuePriority() {
        return listQueue.getPriority();
    }

    void setCurrentHmDevice(HmDevice HmDevice) {
        this.mHmDevice = HmDevice;
    }

    void addCommand(CmdData cmdData) {
        listQueue.add(cmdData);
    }

    /**
     * Reads the queue snapshot under the same lock that waitCommand and notifyCommand use.
     */
    int getMaxPriority() {
        synchronized (lock){
            return listQueue.getMaxPriority();
        }
    }

    @Override
    public synchronized void start() {
        super.start();
        Logger.d(TAG, "thread is started...");
    }

    void stopThread(){
        this.stop = true;
    }

    public void clearCommand(){
        listQueue.clearCommand();
    }


    public void notifyCommand(){
        synchronized (lock){
            notified = true;
            lock.notify();
        }
    }

    private void waitCommand(int millisecond){
        synchronized (lock){
            try {
                // Skips the wait when notifyCommand has already run since send reset the flag, for
                // example after a write that failed at once.
                if (!notified) {
                    lock.wait(millisecond);
                }
            } catch (Exception e) {
                Logger.e(TAG, "waitCommand Exception:" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable was given to the constructor; the loop
        // below is the worker.
        super.run();
        while (!stop){
            try {
                // Blocks until a command is queued. Any exception, including interruption, is
                // logged and the loop goes on.
                CmdData cmdData = listQueue.take();
                Logger.d(TAG, "threadRun take offset: " + DfuCmd.INSTANCE.getSendDfuDataOffset(cmdData.getData()));
                send(cmdData);
            } catch (Exception e) {
                Logger.e(TAG, "threadRun error:  " + e.getLocalizedMessage());
            }
        }
        Logger.d(TAG, "threadRun is stopped...");
    }

    private void send(final CmdData cmdData){
        BaseDevice device =  DevMgr.getInstance().getDevice(mHmDevice.getBleAddress());
        if(device != null ){
            final long pedTimeStart = System.currentTimeMillis();
            synchronized (lock){
                // Cleared before the write thread starts, so that only a notify for this command
                // can end the wait that follows.
                notified = false;
            }
            // The write runs on its own thread so this thread can time the wait. A failed write
            // ends the wait early; otherwise the wait lasts until notifyCommand is called or the
            // time runs out. A notify that comes before the wait starts ends it at once.
            new Thread(new Runnable() {
                @Override
                public void run(){
                    if(!device.write(cmdData)){
                        notifyCommand();
                    }
                }
            }).start();
            // A wait of -1, the CmdData default, becomes 4000 ms. A wait of 0 makes Object.wait
            // block until notified.
            int wait = cmdData.getWait();
            if(cmdData.getWait() == -1){
                wait = 4000;
            }
            waitCommand(wait);
            long pedTime = System.currentTimeMillis() - pedTimeStart;
            // With a wait of 4000, a notify after 4100 ms, or no notify at all, calls onTimeOut. A
            // wait of 0 never reports a timeout.
            if(wait != 0 && pedTime > wait){
                Logger.e(TAG, "send pedTime:  " + pedTime);
                mSendListener.onTimeOut();
            }
        }else {
            Logger.e(TAG, "send error: BleDevice is null");
        }
    }


}
