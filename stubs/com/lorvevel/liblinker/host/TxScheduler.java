// Stand-in for the chip vendor's binary library (liblinker): lets one command manager own the
// link while its commands run; packets others send meanwhile wait until it unlocks.
package com.lorvevel.liblinker.host;

import java.util.ArrayDeque;

public class TxScheduler {

    public interface ITxScheduledData {
        byte[] getData();
    }

    private String mOwner;
    /** Packets that wait, each with the manager that sent it (null: anyone's). */
    private final ArrayDeque<Object[]> mWaiting = new ArrayDeque<>();

    /** True when the caller now owns the link (or already did). */
    public synchronized boolean lock(String owner) {
        if (mOwner == null || mOwner.equals(owner)) {
            mOwner = owner;
            return true;
        }
        return false;
    }

    /**
     * Releases the link if owner holds it and returns the packets that may go now: the link passes
     * to the manager whose packet waited first, so its commands and their replies do not mix with
     * another manager's; the packets of others keep waiting for it to unlock.
     */
    public synchronized byte[][] unlock(String owner) {
        if (mOwner == null || !mOwner.equals(owner))
            return new byte[0][];
        mOwner = null;
        java.util.ArrayList<byte[]> out = new java.util.ArrayList<>();
        for (java.util.Iterator<Object[]> it = mWaiting.iterator(); it.hasNext(); ) {
            Object[] w = it.next();
            String sender = (String) w[0];
            if (sender != null && mOwner == null)
                mOwner = sender;
            if (sender == null ? mOwner == null : sender.equals(mOwner)) {
                out.add((byte[]) w[1]);
                it.remove();
            }
        }
        return out.toArray(new byte[0][]);
    }

    /** True when the packet may go now; otherwise it is kept until the owner unlocks. */
    public synchronized boolean admit(String sender, byte[] raw) {
        if (mOwner == null || mOwner.equals(sender))
            return true;
        mWaiting.add(new Object[]{sender, raw});
        return false;
    }

    public synchronized void clear() {
        mOwner = null;
        mWaiting.clear();
    }
}
