// Stand-in for the chip vendor's binary library (liblinker): lets one command manager own the
// link while its commands run; packets others send meanwhile wait until it unlocks.
package com.lorvevel.liblinker.host;

import java.util.ArrayDeque;

public class TxScheduler {

    public interface ITxScheduledData {
        byte[] getData();
    }

    private String mOwner;
    private final ArrayDeque<byte[]> mWaiting = new ArrayDeque<>();

    /** True when the caller now owns the link (or already did). */
    public synchronized boolean lock(String owner) {
        if (mOwner == null || mOwner.equals(owner)) {
            mOwner = owner;
            return true;
        }
        return false;
    }

    /** Releases the link if owner holds it and returns the packets that waited meanwhile. */
    public synchronized byte[][] unlock(String owner) {
        if (mOwner != null && mOwner.equals(owner)) {
            mOwner = null;
            byte[][] out = mWaiting.toArray(new byte[0][]);
            mWaiting.clear();
            return out;
        }
        return new byte[0][];
    }

    /** True when the packet may go now; otherwise it is kept until the owner unlocks. */
    public synchronized boolean admit(String sender, byte[] raw) {
        if (mOwner == null || mOwner.equals(sender))
            return true;
        mWaiting.add(raw);
        return false;
    }

    public synchronized void clear() {
        mOwner = null;
        mWaiting.clear();
    }
}
