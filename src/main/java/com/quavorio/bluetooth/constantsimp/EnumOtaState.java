/*
 * Lists nine update states, from progress and success to failure, unknown and init.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumOtaState {
    Progress, TransferDone, Success, Reboot, Canceled, Fail, GAV_IS_UPDATING, Unknown, Init
}
