// Stand-in for the chip vendor's binary library (libfota1568): a pair's FOTA information.
package com.lorvevel.libfota1568.fota.fotaInfo;

public class DualFotaInfo {
    public final SingleFotaInfo agent;
    public final SingleFotaInfo partner;

    public DualFotaInfo(SingleFotaInfo agent, SingleFotaInfo partner) {
        this.agent = agent;
        this.partner = partner;
    }
}
