/*
 * Declares a view model class with no members or state.
 */
package com.ralteto.cardui.ui.fragment.voiceassistant

class VoiceAssistantViewModel
