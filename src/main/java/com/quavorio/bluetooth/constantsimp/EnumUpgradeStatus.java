/*
 * Lists three upgrade states: one available state and two updating states.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumUpgradeStatus {
    UPGRADE_AVAILABLE, JBL_IS_UPGRADING, GA_IS_UPGRADING
}
