/*
 * Declares VoicePromptsViewModel, an empty class with no members or state.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts

class VoicePromptsViewModel
