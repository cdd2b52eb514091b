// Stand-in for the chip vendor's binary library (liblinker): an RFCOMM (SPP) link.
package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.LinkTypeEnum;
import com.lorvevel.liblinker.constant.UuidTable;

import java.util.UUID;

public class SppLinkParam extends LinkParam {
    private final UUID mSppUuid;

    public SppLinkParam(String targetAddr) {
        this(targetAddr, UuidTable.LORVEVEL_SPP_UUID);
    }

    public SppLinkParam(String targetAddr, UUID sppUuid) {
        super(targetAddr, LinkTypeEnum.SPP, 1024);
        mSppUuid = sppUuid;
    }

    public UUID getSppUuid() {
        return mSppUuid;
    }
}
