/*
 * Gathers the content names used when selections are reported to Firebase, plus the fixed item ids
 * that go with several of them. Names sit in the companion object as FireBaseSelectContentName.X,
 * and each nested class lists the ids for one kind of choice. Many strings repeat values in
 * FireBaseEventName, so the two files have to be kept in step for reports to stay consistent.
 */
package com.quavorio.firebase

 class FireBaseSelectContentName {
    companion object{
        const val VOICE_PROMPT_TOGGLE_CONTENT = "voice_prompt_toggle"
        const val VOICE_PROMPTS_LANGUAGE_CONTENT = "voice_prompts_language"
        const val MODEL_CONTENT = "model"
        const val SERIES_CONTENT = "series"
        const val DEVICE_COLOR_CONTENT = "device_color"
        /**
         * Awareness level, ANC toggle and ambient aware mode each pair with a key whose text ends
         * in _source; for ambient aware mode, the constant's name puts SOURCE earlier than its
         * string does.
         */
        const val AWARENESS_LEVEL_CHANGE_CONTENT = "awareness_level_change"
        const val AWARENESS_LEVEL_SOURCE_CONTENT = "awareness_level_source"
        const val AWARENESS_LEVEL_CONTENT ="awareness_level"
        const val ANC_TOGGLE_CONTENT = "anc_toggle"
        const val ANC_TOGGLE_SOURCE_CONTENT = "anc_toggle_source"
        const val AMBIENT_AWARE_MODE_CONTENT = "ambient_aware_mode"
        const val AMBIENT_AWARE_SOURCE_MODE_CONTENT = "ambient_aware_mode_source"
        const val FIRMWARE_UPDATE_CONTENT = "firmware_update"
        /**
         * Pairs with FIRMWARE_UPDATE_CONTENT above, as a separate key for the update's duration.
         */
        const val FIRMWARE_UPDATE_DURATION_CONTENT = "firmware_update_duration"
        const val OTA_MODE_CONTENT = "ota_mode"
        const val DEVICE_MODULE_CONTENT = "device_module"
        const val PERSONIFI_CONTENT = "personifi"
        const val PERSONIFI_PROFILE_CONTENT = "personifi_profile"
        const val GESTURE_LEFT_CONTENT = "gesture_left"
        const val GESTURE_RIGHT_CONTENT = "gesture_right"
        const val ADD_EQ_CONTENT = "add_eq"
        const val SELECT_EQ_CONTENT = "select_eq"
        const val MY_BEST_FIT_CONTENT = "my_best_fit"
        const val PERSONIFI_HEARING_TEST_CONTENT = "personifi_hearing_test"
        const val SMART_AMBIENT_MODE_CONTENT = "smart_ambient_mode"
        const val MODIFY_EQ_CONTENT = "modify_eq"
        /**
         * FUNCTION_BUTTON_SELECT_CONTENT, TOUCH_PANEL_SELECT_CONTENT,
         * NOISE_CANCELLING_MODE_CONTENT and SMART_AUDIO_MODE_CONTENT carry the same text as event
         * names in FireBaseEventName.
         */
        const val FUNCTION_BUTTON_SELECT_CONTENT = "function_button_select"
        const val TOUCH_PANEL_SELECT_CONTENT = "touch_panel_select"
        const val CLUB_DJ_SIGNATURE_CONTENT = "club_dj_signature"
        const val CLUB_STAGE_SWITCHER_CONTENT = "club_stage_switcher"
        const val TUTORIAL_CONTENT = "tutorial"
        const val APP_RATING_CONTENT = "app_rating"
        const val VOICE_ASSISTANT_SELECT_CONTENT = "voice_assistant_select"
        const val LANGUAGE_SELECT_CONTENT = "language_select"
        const val MONO_MODE_CONTENT = "mono_mode"
        const val ALARM_MUSIC_ON_TIME_CONTENT = "alarm_music_on_time"
        const val ALARM_SILENT_TIME_CONTENT  = "alarm_silent_time"
        const val AUTO_OFF_TIME_CONTENT = "auto_off_time"
        const val PLAY_PAUSE_AUTOMATION_TOGGLE_CONTENT = "play_pause_automation_toggle"
        const val AUTO_OFF_TOGGLE_CONTENT = "auto_off_toggle"
        const val SMART_BUTTON_SELECT_CONTENT = "smart_button_select"
        const val NOISE_CANCELLING_MODE_CONTENT = "noise_cancelling_mode"
        const val SMART_AUDIO_MODE_CONTENT = "smart_audio_mode"
    }
    /**
     * The same three strings as FireBaseEventName.TouchPanelModeValues, including native_assistant
     * for the assistant choice.
     */
    class TouchPanelSelectModeId{
        companion object{
            const val ID_SOUND_CONTROL = "sound_control"
            const val ID_VOICE_ASSISTANT = "native_assistant"
            const val ID_TALK_THRU = "talk_thru"
        }
    }

    /**
     * The same strings as FireBaseEventName.FunctionModeValues, where the assistant id is
     * voice_assistant.
     */
    class FunctionSelectModeId{
        companion object{
            const val ID_ACTIVE_MODE = "active_mode"
            const val ID_SOUND_CONTROL = "sound_control"
            const val ID_VOICE_ASSISTANT = "voice_assistant"
        }
    }

    /**
     * The same three values as FireBaseEventName.SmartAudioModeValues, listed here with normal
     * first.
     */
    class SmartAudioModeId{
        companion object{
            const val ID_NORMAL = "normal"
            const val ID_AUDIO = "audio"
            const val ID_VIDEO = "video"
        }
    }

    /**
     * Ids are lowercase English language names; LANG_NL holds "dutch".
     */
    class VoicePromptsLanguageModeId{
        companion object{
            const val LANG_ENGLISH = "english"
            const val LANG_GERMAN = "german"
            const val LANG_NL = "dutch"
            const val LANG_JAPANESE = "japanese"
            const val LANG_SPANISH = "spanish"
            const val LANG_RUSSIAN = "russian"
            const val LANG_FRENCH = "french"
            const val LANG_KOREAN = "korean"
            const val LANG_CHINESE = "chinese"
            const val LANG_ITALIAN = "italian"
            const val LANG_PORTUGUESE = "portuguese"
        }
    }

    /**
     * Matches FireBaseEventName.NoiseCancellingModeValues value for value.
     */
    class NoiseCancellingModeId{
        companion object{
            const val ID_ACTIVE = "active"
            const val ID_EVERYDAY = "everyday"
            const val ID_ADAPTIVE = "adaptive"
            const val ID_TRAVEL = "travel"
        }
    }


}
