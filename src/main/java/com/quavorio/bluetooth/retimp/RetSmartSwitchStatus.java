/*
 * Holds aac and sbc values plus two latency values. The latencies start at -1 rather than 0, so -1
 * shows they were never set.
 */
package com.quavorio.bluetooth.retimp;

public class RetSmartSwitchStatus {
    public int aac;
    public int sbc;
    public int latency = -1;
    public int latency2 = -1;

    @Override
    public String toString() {
        return "RetSmartSwitchStatus{" +
                "aac=" + aac +
                ", sbc=" + sbc +
                ", latency=" + latency +
                ", latency2=" + latency2 +
                '}';
    }
}
