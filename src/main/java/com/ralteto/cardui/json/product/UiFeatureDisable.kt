/*
 * Lists ten constants; the enum carries no data or behavior.
 */
package com.ralteto.cardui.json.product

enum class UiFeatureDisable {
    BT, HiRes, DisconnectedStatus, BTMono, BTCallingVoiceAwareOn, BTCallingVoiceAwareOff, DongleVoiceAwareOn, DongleVoiceAwareOff, DongleMono, Aux
}
