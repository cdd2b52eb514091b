package com.ralteto.cardui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.databinding.ActivityMyProductUi3BindingImpl;
import com.ralteto.cardui.databinding.AdaptiveAncBindingImpl;
import com.ralteto.cardui.databinding.AmbientSoundCtrLayoutBindingImpl;
import com.ralteto.cardui.databinding.AmbientSoundSubModeCtrLayoutBindingImpl;
import com.ralteto.cardui.databinding.AscCardAncLevelNoAaLevelBindingImpl;
import com.ralteto.cardui.databinding.AscCardBindingImpl;
import com.ralteto.cardui.databinding.AscCardEarTipsBindingImpl;
import com.ralteto.cardui.databinding.AscCardForAncModeBindingImpl;
import com.ralteto.cardui.databinding.AscCardNoAaTtBindingImpl;
import com.ralteto.cardui.databinding.AscCardNoAncBindingImpl;
import com.ralteto.cardui.databinding.AscCardNoAncLevelBindingImpl;
import com.ralteto.cardui.databinding.BaseCardLayoutBindingImpl;
import com.ralteto.cardui.databinding.BaseLayoutBindingImpl;
import com.ralteto.cardui.databinding.CardAdaptiveAncBindingImpl;
import com.ralteto.cardui.databinding.CardAudioChatSettingsBindingImpl;
import com.ralteto.cardui.databinding.CardAudioFeedbackLanguageBindingImpl;
import com.ralteto.cardui.databinding.CardAudioFeedbackOffBindingImpl;
import com.ralteto.cardui.databinding.CardAudioFeedbackToneBindingImpl;
import com.ralteto.cardui.databinding.CardAudioSourceBindingImpl;
import com.ralteto.cardui.databinding.CardAutoCompensationBindingImpl;
import com.ralteto.cardui.databinding.CardAutoPlayPauseBindingImpl;
import com.ralteto.cardui.databinding.CardCaseInfoBindingImpl;
import com.ralteto.cardui.databinding.CardCheckMyBestFitBindingImpl;
import com.ralteto.cardui.databinding.CardDongleAvailableBindingImpl;
import com.ralteto.cardui.databinding.CardDongleConnectBindingImpl;
import com.ralteto.cardui.databinding.CardDonglePairingBindingImpl;
import com.ralteto.cardui.databinding.CardEarCompensationBindingImpl;
import com.ralteto.cardui.databinding.CardEntertainmentAudioChatBindingImpl;
import com.ralteto.cardui.databinding.CardEntertainmentSettignsBindingImpl;
import com.ralteto.cardui.databinding.CardFeatureSettingsBindingImpl;
import com.ralteto.cardui.databinding.CardFindMyBudsBindingImpl;
import com.ralteto.cardui.databinding.CardHeadGestureBindingImpl;
import com.ralteto.cardui.databinding.CardLeftRightSoundBalanceBindingImpl;
import com.ralteto.cardui.databinding.CardMessageNotificationBindingImpl;
import com.ralteto.cardui.databinding.CardMicTestBindingImpl;
import com.ralteto.cardui.databinding.CardMyAlarmBindingImpl;
import com.ralteto.cardui.databinding.CardNoiseCancellingBindingImpl;
import com.ralteto.cardui.databinding.CardPowerSavingBindingImpl;
import com.ralteto.cardui.databinding.CardProductHelpBindingImpl;
import com.ralteto.cardui.databinding.CardProductLegalBindingImpl;
import com.ralteto.cardui.databinding.CardRemoveBindingImpl;
import com.ralteto.cardui.databinding.CardSafeSoundBindingImpl;
import com.ralteto.cardui.databinding.CardScreenSaverBindingImpl;
import com.ralteto.cardui.databinding.CardSealingEarTipsBindingImpl;
import com.ralteto.cardui.databinding.CardSerialNumberBindingImpl;
import com.ralteto.cardui.databinding.CardSilentNowBindingImpl;
import com.ralteto.cardui.databinding.CardSmartAmbientBindingImpl;
import com.ralteto.cardui.databinding.CardSmartCaseSettingBindingImpl;
import com.ralteto.cardui.databinding.CardSmartGamingAudioSwitchBindingImpl;
import com.ralteto.cardui.databinding.CardSoftwareBindingImpl;

// Maps a layout id and its tag to the matching generated binding class.
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Returns a new binding for the layout selected by internalId, or throws if the root's tag
     * does not belong to that layout. Each call builds a fresh instance and nothing is cached
     * here. The tag is compared as an Object, so any value that is not an equal String is treated
     * as a mismatch, including a tag of a different type.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
        // Case ids run from 1 to 50 in the alphabetical order of the layout names. A new layout
        // inserted by name therefore shifts the ids of every layout after it.
        case  1: {
          // equals is called on the string literal, not on tag, so a null tag never throws
          // NullPointerException. It simply fails the comparison and reaches the
          // IllegalArgumentException below. The same holds in every case. The match is exact and
          // case-sensitive, covering the "layout/" prefix, the layout name and the "_0" suffix. A
          // tag with any other suffix is rejected even when the layout name is the same.
          if ("layout/activity_my_product_ui3_0".equals(tag)) {
            return new ActivityMyProductUi3BindingImpl(component, view);
          }
          // The message includes the tag that was received, so a wrong or missing tag shows up
          // directly in the stack trace. A null tag is printed as "null" by string concatenation.
          // Throwing here means a view cannot be paired with a binding class that belongs to a
          // different layout.
          throw new IllegalArgumentException("The tag for activity_my_product_ui3 is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/adaptive_anc_0".equals(tag)) {
            return new AdaptiveAncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adaptive_anc is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/ambient_sound_ctr_layout_0".equals(tag)) {
            return new AmbientSoundCtrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ambient_sound_ctr_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/ambient_sound_sub_mode_ctr_layout_0".equals(tag)) {
            // This layout's binding constructor takes an array of root views rather than a single
            // view, so the one root that arrives here is wrapped in a one-element array. It is the
            // only case in this method built that way. Changing it to pass the bare view would
            // call a different constructor, and the other cases cannot be switched to the array
            // form without the same change to their binding classes.
            return new AmbientSoundSubModeCtrLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ambient_sound_sub_mode_ctr_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/asc_card_0".equals(tag)) {
            return new AscCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asc_card is invalid. Received: " + tag);
        }
        case  6: {
          // Each asc_card variant from here through id 11 has its own tag and its own binding
          // class. A root tagged for one variant is rejected under another variant's id, even
          // though the names share the same prefix.
          if ("layout/asc_card_anc_level_no_aa_level_0".equals(tag)) {
            return new AscCardAncLevelNoAaLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asc_card_anc_level_no_aa_level is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/asc_card_ear_tips_0".equals(tag)) {
            return new AscCardEarTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asc_card_ear_tips is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/asc_card_for_anc_mode_0".equals(tag)) {
            return new AscCardForAncModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asc_card_for_anc_mode is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/asc_card_no_aa_tt_0".equals(tag)) {
            return new AscCardNoAaTtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asc_card_no_aa_tt is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/asc_card_no_anc_0".equals(tag)) {
            return new AscCardNoAncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asc_card_no_anc is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/asc_card_no_anc_level_0".equals(tag)) {
            return new AscCardNoAncLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asc_card_no_anc_level is invalid. Received: " + tag);
        }
        case  12: {
          // base_card_layout and base_layout have similar names but separate ids, tags and binding
          // classes. The tag check keeps a view inflated from one of them from being bound with
          // the other's class.
          if ("layout/base_card_layout_0".equals(tag)) {
            return new BaseCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_card_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/base_layout_0".equals(tag)) {
            return new BaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/card_adaptive_anc_0".equals(tag)) {
            return new CardAdaptiveAncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_adaptive_anc is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/card_audio_chat_settings_0".equals(tag)) {
            return new CardAudioChatSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_audio_chat_settings is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/card_audio_feedback_language_0".equals(tag)) {
            return new CardAudioFeedbackLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_audio_feedback_language is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/card_audio_feedback_off_0".equals(tag)) {
            return new CardAudioFeedbackOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_audio_feedback_off is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/card_audio_feedback_tone_0".equals(tag)) {
            return new CardAudioFeedbackToneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_audio_feedback_tone is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/card_audio_source_0".equals(tag)) {
            return new CardAudioSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_audio_source is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/card_auto_compensation_0".equals(tag)) {
            return new CardAutoCompensationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_auto_compensation is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/card_auto_play_pause_0".equals(tag)) {
            return new CardAutoPlayPauseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_auto_play_pause is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/card_case_info_0".equals(tag)) {
            return new CardCaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_case_info is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/card_check_my_best_fit_0".equals(tag)) {
            return new CardCheckMyBestFitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_check_my_best_fit is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/card_dongle_available_0".equals(tag)) {
            return new CardDongleAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_dongle_available is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/card_dongle_connect_0".equals(tag)) {
            return new CardDongleConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_dongle_connect is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/card_dongle_pairing_0".equals(tag)) {
            return new CardDonglePairingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_dongle_pairing is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/card_ear_compensation_0".equals(tag)) {
            return new CardEarCompensationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_ear_compensation is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/card_entertainment_audio_chat_0".equals(tag)) {
            return new CardEntertainmentAudioChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_entertainment_audio_chat is invalid. Received: " + tag);
        }
        case  29: {
          // The tag text, the layout name in the error message and the class name must all agree
          // character for character, including this spelling. If only one of them is changed, the
          // tag check fails and every inflation of this layout throws.
          if ("layout/card_entertainment_settigns_0".equals(tag)) {
            return new CardEntertainmentSettignsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_entertainment_settigns is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/card_feature_settings_0".equals(tag)) {
            return new CardFeatureSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_feature_settings is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/card_find_my_buds_0".equals(tag)) {
            return new CardFindMyBudsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_find_my_buds is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/card_head_gesture_0".equals(tag)) {
            return new CardHeadGestureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_head_gesture is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/card_left_right_sound_balance_0".equals(tag)) {
            return new CardLeftRightSoundBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_left_right_sound_balance is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/card_message_notification_0".equals(tag)) {
            return new CardMessageNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_message_notification is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/card_mic_test_0".equals(tag)) {
            return new CardMicTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_mic_test is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/card_my_alarm_0".equals(tag)) {
            return new CardMyAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_my_alarm is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/card_noise_cancelling_0".equals(tag)) {
            return new CardNoiseCancellingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_noise_cancelling is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/card_power_saving_0".equals(tag)) {
            return new CardPowerSavingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_power_saving is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/card_product_help_0".equals(tag)) {
            return new CardProductHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_product_help is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/card_product_legal_0".equals(tag)) {
            return new CardProductLegalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_product_legal is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/card_remove_0".equals(tag)) {
            return new CardRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_remove is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/card_safe_sound_0".equals(tag)) {
            return new CardSafeSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_safe_sound is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/card_screen_saver_0".equals(tag)) {
            return new CardScreenSaverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_screen_saver is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/card_sealing_ear_tips_0".equals(tag)) {
            return new CardSealingEarTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_sealing_ear_tips is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/card_serial_number_0".equals(tag)) {
            return new CardSerialNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_serial_number is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/card_silent_now_0".equals(tag)) {
            return new CardSilentNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_silent_now is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/card_smart_ambient_0".equals(tag)) {
            return new CardSmartAmbientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_smart_ambient is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/card_smart_case_setting_0".equals(tag)) {
            return new CardSmartCaseSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_smart_case_setting is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/card_smart_gaming_audio_switch_0".equals(tag)) {
            return new CardSmartGamingAudioSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_smart_gaming_audio_switch is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/card_software_0".equals(tag)) {
            return new CardSoftwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_software is invalid. Received: " + tag);
        }
      }
      // Only ids 1 to 50 have a case. Any other id, whether zero, negative or above 50, falls out
      // of the switch and yields null instead of an exception. Callers must handle null separately
      // from the IllegalArgumentException thrown for a bad tag. A new case added above this line
      // stops that id from returning null.
      return null;
    }

}
