/*
 * Names four touch function categories with no attached values; ordinals follow declaration order.
 */
package com.quavorio.sdk.message

enum class FuncTouchCategory() {
    Default,
    VoiceAssistant,//Activate Assistant
    AmbientSoundControl,
    TalkThru,
}
