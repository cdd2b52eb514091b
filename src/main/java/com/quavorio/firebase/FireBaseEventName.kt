/*
 * Gathers Firebase event names and the string values sent with some of those events. Event names
 * live in the companion object and read as FireBaseEventName.X, and each nested class holds the
 * allowed values for one event. All entries are compile-time constants, so nothing needs
 * initialising before use.
 */
package com.quavorio.firebase

 class FireBaseEventName {
    /**
     * MODEL and SERIES share their text with MODEL_CONTENT and SERIES_CONTENT in
     * FireBaseSelectContentName.
     */
    companion object{
        const val TOUCH_PANEL_SELECT_EVENT = "touch_panel_select"
        const val MODEL = "model"
        const val SERIES = "series"
        const val VOICE_OTA_FAIL_EVENT = "voice_ota_fail"
        const val VOICE_OTA_START_EVENT = "voice_ota_start"
        const val VOICE_OTA_SUCCESS_EVENT = "voice_ota_success"
        const val FUNCTIONN_BUTTON_SELECT_EVENT = "function_button_select"
        const val FACTORY_RESET_EVENT = "factory_reset"
        const val NOISE_CANCELLING_MODE_EVENT = "noise_cancelling_mode"
        const val ANC_TUNING_EVENT = "anc_tuning"
        const val SMART_AUDIO_MODE_EVENT = "smart_audio_mode"
        const val ALARM_SETUP_EVENT = "alarm_setup"
        const val ALARM_CANCEL_EVENT = "alarm_cancel"
        const val UNSUPPORTED_TOPN_CLICK_DEVICE_EVENT = "unsupported_topn_click_device"
        const val UNSUPPORTED_TOPN_CLICK_SUPPORT_EVENT = "unsupported_topn_click_support"
        const val UNSUPPORTED_TOPN_CLICK_QSG_EVENT = "unsupported_topn_click_qsg"
        const val OOBE_AI_SKIP_EVENT = "oobe_ai_skip"
        const val OOBE_AI_START_EVENT = "oobe_ai_start"
        const val OOBE_BEST_FIT_SKIP_EVENT = "oobe_best_fit_skip"
        const val OOBE_BEST_FIT_START_EVENT = "oobe_best_fit_start"
        const val OOBE_TIPS_SKIP_EVENT = "oobe_tips_skip"
        const val OOBE_TIPS_COMPLETE_EVENT = "oobe_tips_complete"
    }
    /**
     * MODE_VOICE_ASSISTANT holds "native_assistant", unlike VOICE_ASSISTANT_VALUE below, so the
     * two events report that choice under different strings.
     */
    class TouchPanelModeValues{
        companion object{
            const val MODE_SOUND_CONTROL = "sound_control"
            const val MODE_VOICE_ASSISTANT = "native_assistant"
            const val MODE_TALK_THRU = "talk_thru"
        }
    }

    /**
     * Values for the function button select event; sound_control is also used in
     * TouchPanelModeValues.
     */
    class FunctionModeValues{
        companion object{
            const val ACTIVE_MODE_VALUE = "active_mode"
            const val SOUND_CONTROL_VALUE = "sound_control"
            const val VOICE_ASSISTANT_VALUE = "voice_assistant"
        }
    }

    /**
     * The same three strings as SmartAudioModeId in FireBaseSelectContentName.
     */
    class SmartAudioModeValues{
        companion object{
            const val Smart_AUDIO = "audio"
            const val Smart_VIDEO = "video"
            const val Smart_NORMAL = "normal"
        }
    }

    /**
     * Identical in text to NoiseCancellingModeId in FireBaseSelectContentName.
     */
    class NoiseCancellingModeValues{
        companion object{
            const val MODE_ACTIVE = "active"
            const val MODE_EVERYDAY = "everyday"
            const val MODE_ADAPTIVE = "adaptive"
            const val MODE_TRAVEL = "travel"
        }
    }
}
