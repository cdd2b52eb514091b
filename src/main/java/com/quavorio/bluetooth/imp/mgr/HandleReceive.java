/*
 * A consumer thread that drains received CmdData from its queue and hands each to
 * HandleParse.parseData, one at a time. setCurrentHmDevice passes the same device to the parser,
 * so both refer to it.
 */
package com.quavorio.bluetooth.imp.mgr;

import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;

/**
 * Detailed description: 接收数据，放到接收队列里面
 */
public class HandleReceive extends Thread {

    private static final String TAG = HandleReceive.class.getSimpleName();
    //接收到的数据队列
    private ListQueue receivedDataQueue = new ListQueue();
    private HandleParse parseData = new HandleParse();
    private HmDevice mHmDevice;

    //设置当前控制的设备
    void setCurrentHmDevice(HmDevice hmDevice) {
        mHmDevice = hmDevice;
        parseData.setCurrentHmDevice(mHmDevice);
    }

    //添加要解析的数据
    void addToParseQueue(CmdData cmdData) {
        /**
         * 优先级一样，使用普通添加方法
         */
        receivedDataQueue.addNormalPriority(cmdData);
    }

    /**
     * Runs forever. take blocks while the queue is empty. An interrupt is logged and the loop goes
     * on. A parse exception is logged, so one bad packet does not end the thread.
     */
    public void run() {
        super.run();
        while (true) {
            Logger.d(TAG, "runnable start size: " + receivedDataQueue.getTotalSize());
            CmdData cmdData = null;
            //queue.take跟queue.poll相比的优势是：当队列中没有数据的时候阻塞，而不是返回null
            try {
                cmdData = receivedDataQueue.take();
            } catch (InterruptedException e) {
                Logger.e(TAG, "receive data exception");
            }
            // cmdData stays null only when take was interrupted.
            if (cmdData != null) {
                Logger.d(TAG, "receive data: " + cmdData.toString());
                try {
                    //解析数据
                    parseData.parseData(cmdData);
                } catch (Exception e) {
                    Logger.e(TAG, "Exception: " + e.getLocalizedMessage());
                }
            }
        }
    }
}
