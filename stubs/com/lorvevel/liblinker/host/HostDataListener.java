// Stand-in for the chip vendor's binary library (liblinker): receives every complete RACE packet;
// returning true means the packet was taken.
package com.lorvevel.liblinker.host;

public interface HostDataListener {
    boolean onHostPacketReceived(byte[] packet);

    void onHostScheduleTimeout(TxScheduler.ITxScheduledData data);
}
