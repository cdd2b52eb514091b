/*
 * Lists eight feature-name constants; no properties are declared.
 */
package com.ralteto.cardui.json.product

enum class UiFeatureName {
    AudioSourceSwitch, DonglePairing, ANC, AA, TT, CustomizeAnc, ResetToFactoryRest, OTA
}
