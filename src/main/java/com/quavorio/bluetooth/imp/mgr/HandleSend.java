/*
 * A sender thread that takes one command at a time from a ListQueue and writes it to the current
 * device found through DevMgr. After a successful write it waits for notifyCommand, as SppDevice
 * calls when a reply arrives, or for the command's wait time, then takes the next one. The lock
 * guards the isNotify flag and the wait, and also serializes addCommand and getMaxPriority.
 * setCurrentHmDevice must be called before the first command is taken, since send looks the device
 * up by its address.
 */
package com.quavorio.bluetooth.imp.mgr;

import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;

/**
 * Detailed description: 要发送的指令添加到队列里面
 */
public class HandleSend extends Thread {
    private final static String TAG = HandleSend.class.getSimpleName();
    //指令队列
    private ListQueue listQueue;
    private final Object lock = new Object();
    //当前正在控制的设备
    private HmDevice mHmDevice = null;
    /**
     * Set by notifyCommand and cleared at the start of each send, so a reply that arrives before
     * waitCommand starts is still seen and the wait is skipped.
     */
    private boolean isNotify = false;

    public HandleSend() {
        listQueue = new ListQueue();
    }

    /**
     * 获取当前的优先级
     */
    int getListQueuePriority() {
        return listQueue.getPriority();
    }

    //设置当前控制的设备
    void setCurrentHmDevice(HmDevice hmDevice) {
        this.mHmDevice = hmDevice;
    }

    //添加指令到队列里面
    void addCommand(CmdData cmdData) {
        synchronized (lock) {
            listQueue.add(cmdData);
        }
        Logger.d(TAG, "listQueue: " + listQueue.toString());
    }

    //获取队列中最大的优先级
    int getMaxPriority() {
        synchronized (lock) {
            return listQueue.getMaxPriority();
        }
    }

    //清空指令队列
    public void clearCommand() {
        listQueue.clearCommand();
    }

    //数据通知
    public void notifyCommand() {
        synchronized (lock) {
            Logger.d(TAG, "notifyCommand ");
            isNotify = true;
            lock.notify();
        }
    }

    //等待数据
    private void waitCommand(int millis) {
        synchronized (lock) {
            try {
                //同步锁等待时间
                if (!isNotify) {
                    // wait releases the lock, so addCommand and getMaxPriority can run while the
                    // sender waits.
                    lock.wait(millis);
                }
            } catch (InterruptedException e) {
                Logger.e(TAG, "waitCommand Exception:" + e.getLocalizedMessage());
            }

        }
    }

    public void run() {
        super.run();
        while (true) {
            try {
                //从队列中拿出要发送的指令
                CmdData cmdData = listQueue.take();
                Logger.d(TAG, "take command: " + cmdData);
                send(cmdData);
            } catch (Exception e) {
                // Any exception from take or send, such as no device registered under the address,
                // is logged and the loop goes on to the next command.
                Logger.e(TAG, "take command error");
            }
        }
    }

    private void send(CmdData cmdData) {
        synchronized (lock) { isNotify = false; }
        //将指令发送到当前选中的设备
        boolean write = DevMgr.getInstance().getDevice(mHmDevice.getBleAddress()).write(cmdData);
        // A failed write skips the wait, and the next command goes out at once.
        if (!write) {
            return;
        }
        //发送成功后等待回复，notify回来就去取出下一条指令去发送
        // -1 means 1000 ms. A wait of 0 blocks until notifyCommand. Other negative values throw
        // IllegalArgumentException, which run logs.
        if (cmdData.getWait() == -1) {
            waitCommand(1000);
            Logger.d(TAG, "send wait " + 1000);
        } else {
            waitCommand(cmdData.getWait());
            Logger.d(TAG, "send wait " + cmdData.getWait());
        }
    }
}
