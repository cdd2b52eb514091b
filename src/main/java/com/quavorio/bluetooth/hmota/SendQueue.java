/*
 * Wraps a PriorityBlockingQueue of CmdData ordered by priority, so take returns the command with
 * the lowest priority value first and blocks while the queue is empty. SendThread adds commands to
 * it and drains it. The scan methods read a toArray snapshot, so a command added during a scan may
 * be missed.
 */
package com.quavorio.bluetooth.hmota;

import com.quavorio.bluetooth.imp.data.CmdData;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

public class SendQueue {

    private static final String TAG = SendQueue.class.getSimpleName();

    CustomerComparator customerComparator = new CustomerComparator();

    private final PriorityBlockingQueue<CmdData> queue = new PriorityBlockingQueue<>(1024, customerComparator);

    public PriorityBlockingQueue<CmdData> get() {
        return queue;
    }

    /**
     * Returns the smallest priority above 100 and at most 1000, or 1000 when none is queued. For
     * queued priorities 50, 300 and 200 it returns 200.
     */
    public int getPriority() {
        int number = 1000;
        Object[] cmds = queue.toArray();
        for (Object cmd : cmds) {
            CmdData cmdData = (CmdData) cmd;
            int priority = cmdData.getPriority();
            if (priority > 100 && priority <= number) {
                number = priority;
            }
        }
        return number;
    }

    public void add(CmdData cmdData) {
        queue.add(cmdData);
    }

    public void addNormalPriority(CmdData cmdData) {
        synchronized (queue) {
            queue.add(cmdData);
        }
    }

    public void remove(CmdData cmdData) {
        synchronized (queue) {
            queue.remove(cmdData);
        }
    }

    CmdData take() throws InterruptedException {
        return queue.take();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }


    int getTotalSize() {
        return queue.size();
    }

    void clearCommand() {
        queue.clear();
    }

    /**
     * Returns the highest queued priority, or 0 when the queue is empty or holds no positive
     * priority.
     */
    int getMaxPriority() {
        int max_priority = 0;
        Object[] cmds = queue.toArray();
        for (Object cmd : cmds) {
            CmdData cmdData = (CmdData) cmd;
            int priority = cmdData.getPriority();
            if (max_priority < priority) {
                max_priority = priority;
            }
        }
        return max_priority;
    }

    static class CustomerComparator implements Comparator<CmdData> {

        @Override
        public int compare(CmdData o1, CmdData o2) {
            // A lower priority value sorts first. Equal priorities compare as 0, and the queue
            // keeps no insertion order among them.
            if (o1.getPriority() < o2.getPriority()) {
                return -1;
            } else if (o1.getPriority() > o2.getPriority()) {
                return 1;
            }
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }
}
