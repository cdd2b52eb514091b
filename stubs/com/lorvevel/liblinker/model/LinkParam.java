// Stand-in for the chip vendor's binary library (liblinker): what a link connects to.
package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.LinkTypeEnum;

public class LinkParam {
    private final String mTargetAddr;
    private final LinkTypeEnum mLinkType;
    private final int mMtu;

    public LinkParam(String targetAddr, LinkTypeEnum linkType, int mtu) {
        mTargetAddr = targetAddr;
        mLinkType = linkType;
        mMtu = mtu;
    }

    public String getLinkAddress() {
        return mTargetAddr;
    }

    public LinkTypeEnum getLinkType() {
        return mLinkType;
    }

    public int getMtu() {
        return mMtu;
    }
}
