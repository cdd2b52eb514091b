package com.lorvevel.adapter.harman;

import com.quavorio.sdk.message.GestureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One gesture entry of the 1568 v3 key table (8 bytes: key type, key id, action event LE, state
 * mask LE). Unlike the older tables each entry carries its key id, so one table serves both sides.
 * The layout, constants and states are the 1568 table's; the v3 table keeps its own list to set.
 */
public class LorvevelHmGestureInfo1568v3 extends LorvevelHmGestureInfo1568 {

    public static List <GestureInfo> gToSetGestureSetting = new ArrayList<>();

    public LorvevelHmGestureInfo1568v3(byte keyType, short keyEvent) {
        super(keyType, keyEvent);
    }

    public LorvevelHmGestureInfo1568v3(byte keyType, byte keyId, short keyEvent) {
        this(keyType, keyEvent);
        this.keyID = keyId;
    }
}
