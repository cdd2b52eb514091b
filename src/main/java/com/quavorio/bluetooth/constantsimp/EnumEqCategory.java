package com.quavorio.bluetooth.constantsimp;

public enum EnumEqCategory {
    /**
     * PERSONIFY_EQ has ordinal 3, which the trailing comment does not list.
     */
    DESIGN_EQ, GRAPHIC_EQ, TOTAL_EQ, PERSONIFY_EQ
    //0->Design Sound, 1->customized EQ, 2->total EQ output
}
