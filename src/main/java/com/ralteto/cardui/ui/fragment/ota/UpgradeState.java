/*
 * Stages of an over-the-air upgrade, from checking and downloading through transfer and restart to
 * the final outcome.
 */
package com.ralteto.cardui.ui.fragment.ota;

public enum  UpgradeState {

    INIT,

    CHECK_UPDATE,

    DOWNLOADING,

    DOWNLOADING_FAILED,

    TRANSFERRING,

    TRANSFERRING_DONE,

    UPGRADE_UNSUCCESSFUL,

    CONNECT_BACK_FAILED,

    RESTARTING,

    UPGRADE_SUCCESSFUL
}
