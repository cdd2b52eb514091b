/*
 * Lists five sub-modes, from off and on to three named modes.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumANCSubModes {
    ANC_SUB_MODES_OFF, ANC_SUB_MODES_ON, EVERYDAY_MODE_ON, TRAVEL_MODE_ON, ACTIVE_MODE_ON,
}
