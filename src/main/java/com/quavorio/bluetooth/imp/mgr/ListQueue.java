/*
 * Wraps a PriorityBlockingQueue of CmdData ordered by ascending priority value, so take returns
 * the command with the smallest value and blocks while empty. add rewrites a command's priority
 * relative to what is queued, while addNormalPriority keeps it as set. getPriority and
 * getMaxPriority scan a snapshot of the contents.
 */
package com.quavorio.bluetooth.imp.mgr;

import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.log.Logger;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Detailed description:
 * 在DevMgr中，我们保存了手机当前支持连接的多个设备。这里采用的是ConcurrentHashMap的同步技术，使集合更
 * 轻量和高效。
 * 对于每个设备都保存了有一个发送ListQueue，和一个接收ListQueue，用来处理设备的当前需要发送和需要处理的数据。
 */
public class ListQueue {
    private static final String TAG = ListQueue.class.getSimpleName();
    private final PriorityBlockingQueue<CmdData> queue;
    CustomerComparator customerComparator = new CustomerComparator();

    public ListQueue() {
        //队列中的数据，将会按照优先级进行排序。如果他们的优先级相同，他们的排序将是随机的
        queue = new PriorityBlockingQueue<CmdData>(1024, customerComparator);
    }

    public PriorityBlockingQueue<CmdData> get() {
        return queue;
    }

    /**
     * Returns the smallest priority above 100 and at most 1000, or 1000 if none qualifies; e.g.
     * values 50, 150 and 300 give 150.
     */
    public int getPriority() {
        Object[] array = queue.toArray();
        int priority = 1000;
        for (Object obj : array) {
            CmdData cmdData = (CmdData) obj;
            int tempPriority = cmdData.getPriority();
            if (tempPriority > 100 && tempPriority <= priority) {
                priority = tempPriority;
            }
        }
        return priority;
    }

    /**
     * 添加元素到这个优先级队列。因为这个PriorityBlockingQueue没有边界的约束，这个方法永远不会阻塞或返回false
     */
    public void add(CmdData cmdData) {
        synchronized (queue) {
            //设置优先级 = 最大优先级 + 1 + 要发送的优先级
            //作用：当添加数据的时候就提高要添加数据的优先级
            cmdData.setPriority(getMaxPriority() + 1 + cmdData.getPriority());
            //先设置优先级再添加
            queue.add(cmdData);
        }
    }

    /**
     * 按数据原有的优先级添加，不重新计算优先级
     */
    public void addNormalPriority(CmdData cmdData) {
        synchronized (queue) {
            //添加
            queue.add(cmdData);
        }
    }
    /**
     * 从这个优先级队列中去移除一个单一实例的指定元素。
     */
    public void remove(CmdData cmdData) {
        synchronized (queue) {
            queue.remove(cmdData);
        }
    }

    /**
     * 获取并移除队列的头部，在必要的情况下它会一直将等待线程进行等待，直到元素变得可用
     */
    CmdData take() throws InterruptedException {
        Logger.d(TAG, "take: " + queue);
        return queue.take();
    }

    /**
     * 如果此队列不包含任何元素，则返回ture
     */
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * 返回此队列中的元素数
     */
    int getTotalSize() {
        return queue.size();
    }

    //清空队列
    void clearCommand() {
        queue.clear();
    }

    /**
     * Starts from 0, so an empty queue or one with only negative values gives 0; e.g. values -3, 4
     * and 9 give 9.
     */
    int getMaxPriority() {
        int size = 0;
        Object[] array = queue.toArray();
        for (Object obj : array) {
            CmdData cmdData = (CmdData) obj;
            int item = cmdData.getPriority();
            if (size < item) {
                size = item;
            }
        }
        return size;
    }

    @Override
    public String toString() {
        // toArray returns heap order, not the order take will follow.
        return "ListQueue{" +
                "queue=" + Arrays.toString(queue.toArray()) +
                '}';
    }

    //用于排序的类
    static class CustomerComparator implements Comparator<CmdData> {
        @Override
        public boolean equals(Object obj) {
            return false;
        }

        @Override
        public int compare(CmdData firs, CmdData second) {
            // A lower value sorts first, so it comes out of take first.
            if (firs.getPriority() < second.getPriority()) {
                return -1;
            } else if (firs.getPriority() > second.getPriority()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
