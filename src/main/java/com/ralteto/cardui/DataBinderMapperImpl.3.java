package com.ralteto.cardui;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralteto.cardui.databinding.FragmentAddSupport2BindingImpl;
import com.ralteto.cardui.databinding.FragmentAudio2BindingImpl;
import com.ralteto.cardui.databinding.FragmentAudioFeedbackBindingImpl;
import com.ralteto.cardui.databinding.FragmentAudioSource2BindingImpl;
import com.ralteto.cardui.databinding.FragmentAudioSourceBindingImpl;
import com.ralteto.cardui.databinding.FragmentCantFindDevice2BindingImpl;
import com.ralteto.cardui.databinding.FragmentCantFindDeviceBindingImpl;
import com.ralteto.cardui.databinding.FragmentCaseErrorBindingImpl;
import com.ralteto.cardui.databinding.FragmentCheckMyBestFit3BindingImpl;
import com.ralteto.cardui.databinding.FragmentCheckMyBestFitStart3BindingImpl;
import com.ralteto.cardui.databinding.FragmentCustomizeAncBindingImpl;
import com.ralteto.cardui.databinding.FragmentDash2BindingImpl;
import com.ralteto.cardui.databinding.FragmentDebug3BindingImpl;
import com.ralteto.cardui.databinding.FragmentDeviceListTabFragmentBindingImpl;
import com.ralteto.cardui.databinding.FragmentDjSignatureDetailsNewBindingImpl;
import com.ralteto.cardui.databinding.FragmentDongleOtaBindingImpl;
import com.ralteto.cardui.databinding.FragmentDonglePairingStartBindingImpl;
import com.ralteto.cardui.databinding.FragmentEarCanalTestCheckEnvHoriBindingImpl;
import com.ralteto.cardui.databinding.FragmentEarCanalTestStartBindingImpl;
import com.ralteto.cardui.databinding.FragmentEarCanalTestingBindingImpl;
import com.ralteto.cardui.databinding.FragmentEditEq3BindingImpl;
import com.ralteto.cardui.databinding.FragmentEditNameBindingImpl;
import com.ralteto.cardui.databinding.FragmentEnterBtPairingMode2BindingImpl;
import com.ralteto.cardui.databinding.FragmentEnterBtPairingModeBindingImpl;
import com.ralteto.cardui.databinding.FragmentEnterManualBtPairModeBindingImpl;
import com.ralteto.cardui.databinding.FragmentEq3BindingImpl;
import com.ralteto.cardui.databinding.FragmentFeatureSettingsBindingImpl;
import com.ralteto.cardui.databinding.FragmentFindMyBuds3BindingImpl;
import com.ralteto.cardui.databinding.FragmentGeneral2BindingImpl;
import com.ralteto.cardui.databinding.FragmentGesture3BindingImpl;
import com.ralteto.cardui.databinding.FragmentLangPageBindingImpl;
import com.ralteto.cardui.databinding.FragmentLegalFeatureBindingImpl;
import com.ralteto.cardui.databinding.FragmentMicSettingsBindingImpl;
import com.ralteto.cardui.databinding.FragmentMultLangVoicePromptsBindingImpl;
import com.ralteto.cardui.databinding.FragmentOpenMicBindingImpl;
import com.ralteto.cardui.databinding.FragmentOthers2BindingImpl;
import com.ralteto.cardui.databinding.FragmentPowerSavingBindingImpl;
import com.ralteto.cardui.databinding.FragmentPsapBindingImpl;
import com.ralteto.cardui.databinding.FragmentSetup3BindingImpl;
import com.ralteto.cardui.databinding.FragmentSilentNowCountDownBindingImpl;
import com.ralteto.cardui.databinding.FragmentSilentNowCountDownOverPageBindingImpl;
import com.ralteto.cardui.databinding.FragmentSilentNowHowToExitBindingImpl;
import com.ralteto.cardui.databinding.FragmentSilentNowSettingBindingImpl;
import com.ralteto.cardui.databinding.FragmentSilentNowTipsBindingImpl;
import com.ralteto.cardui.databinding.FragmentSilentNowTutoriBindingImpl;
import com.ralteto.cardui.databinding.FragmentSmartAmbientBindingImpl;
import com.ralteto.cardui.databinding.FragmentSmartCaseBindingImpl;
import com.ralteto.cardui.databinding.FragmentStagePlusBindingImpl;
import com.ralteto.cardui.databinding.FragmentStagePlusCustomEqBindingImpl;
import com.ralteto.cardui.databinding.FragmentStagePlusDjSignatureBindingImpl;

// Maps a layout id and its tag to the matching binding implementation,
// validating the tag for each known fragment layout and returning null otherwise.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resolves a binding only for internal ids 101 through 150, each tied to one fragment layout. A
   * known id always yields a new binding instance or an exception. Nothing is cached here, so two
   * calls with the same view build two separate bindings.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The ids run consecutively from 101 in alphabetical order of layout name, for example
    // fragment_audio_source is 104 and fragment_audio_source2 is 105. Each case number, tag string
    // and binding class must stay paired. Moving one without the others makes a correctly inflated
    // view fail the tag check.
    switch(internalId) {
        case  101: {
          // The literal is the receiver of equals, so a null tag does not raise
          // NullPointerException; it just fails the match and reaches the exception with
          // "Received: null". The match is exact and case-sensitive, including the "layout/"
          // prefix and the "_0" suffix.
          if ("layout/fragment_add_support2_0".equals(tag)) {
            return new FragmentAddSupport2BindingImpl(component, view);
          }
          // A recognized id with a wrong or missing tag is an error rather than a null result.
          // This keeps a view inflated from another layout from being bound to this layout's
          // fields.
          throw new IllegalArgumentException("The tag for fragment_add_support2 is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/fragment_audio2_0".equals(tag)) {
            return new FragmentAudio2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio2 is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/fragment_audio_feedback_0".equals(tag)) {
            return new FragmentAudioFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_feedback is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/fragment_audio_source_0".equals(tag)) {
            return new FragmentAudioSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_source is invalid. Received: " + tag);
        }
        // The trailing 2 is part of the tag, so fragment_audio_source and fragment_audio_source2
        // never accept each other's views despite their near-identical names.
        case  105: {
          if ("layout/fragment_audio_source2_0".equals(tag)) {
            return new FragmentAudioSource2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_source2 is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/fragment_cant_find_device_0".equals(tag)) {
            return new FragmentCantFindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cant_find_device is invalid. Received: " + tag);
        }
        // Same exact-match rule as above: fragment_cant_find_device at 106 and
        // fragment_cant_find_device2 at 107 are separate entries with separate binding classes.
        case  107: {
          if ("layout/fragment_cant_find_device2_0".equals(tag)) {
            return new FragmentCantFindDevice2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cant_find_device2 is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/fragment_case_error_0".equals(tag)) {
            return new FragmentCaseErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_case_error is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/fragment_check_my_best_fit3_0".equals(tag)) {
            return new FragmentCheckMyBestFit3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_my_best_fit3 is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/fragment_check_my_best_fit_start3_0".equals(tag)) {
            return new FragmentCheckMyBestFitStart3BindingImpl(component, view);
          }
          // fragment_enter_bt_pairing_mode at 123 and fragment_enter_bt_pairing_mode2 at 124
          // differ only by the trailing 2. Their tags and classes must not be swapped between the
          // two cases.
          throw new IllegalArgumentException("The tag for fragment_check_my_best_fit_start3 is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/fragment_customize_anc_0".equals(tag)) {
            return new FragmentCustomizeAncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customize_anc is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/fragment_dash2_0".equals(tag)) {
            return new FragmentDash2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dash2 is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/fragment_debug3_0".equals(tag)) {
            return new FragmentDebug3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug3 is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/fragment_device_list_tab_fragment_0".equals(tag)) {
            return new FragmentDeviceListTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list_tab_fragment is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/fragment_dj_signature_details_new_0".equals(tag)) {
            return new FragmentDjSignatureDetailsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dj_signature_details_new is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/fragment_dongle_ota_0".equals(tag)) {
            return new FragmentDongleOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dongle_ota is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/fragment_dongle_pairing_start_0".equals(tag)) {
            return new FragmentDonglePairingStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dongle_pairing_start is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/fragment_ear_canal_test_check_env_hori_0".equals(tag)) {
            return new FragmentEarCanalTestCheckEnvHoriBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ear_canal_test_check_env_hori is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/fragment_ear_canal_test_start_0".equals(tag)) {
            return new FragmentEarCanalTestStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ear_canal_test_start is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/fragment_ear_canal_testing_0".equals(tag)) {
            return new FragmentEarCanalTestingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ear_canal_testing is invalid. Received: " + tag);
        }
        case  121: {
          if ("layout/fragment_edit_eq3_0".equals(tag)) {
            return new FragmentEditEq3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_eq3 is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/fragment_edit_name_0".equals(tag)) {
            return new FragmentEditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_name is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/fragment_enter_bt_pairing_mode_0".equals(tag)) {
            return new FragmentEnterBtPairingModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_bt_pairing_mode is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/fragment_enter_bt_pairing_mode2_0".equals(tag)) {
            return new FragmentEnterBtPairingMode2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_bt_pairing_mode2 is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/fragment_enter_manual_bt_pair_mode_0".equals(tag)) {
            return new FragmentEnterManualBtPairModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_manual_bt_pair_mode is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/fragment_eq3_0".equals(tag)) {
            return new FragmentEq3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eq3 is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/fragment_feature_settings_0".equals(tag)) {
            return new FragmentFeatureSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feature_settings is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/fragment_find_my_buds3_0".equals(tag)) {
            return new FragmentFindMyBuds3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_my_buds3 is invalid. Received: " + tag);
        }
        case  129: {
          if ("layout/fragment_general2_0".equals(tag)) {
            return new FragmentGeneral2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general2 is invalid. Received: " + tag);
        }
        case  130: {
          if ("layout/fragment_gesture3_0".equals(tag)) {
            return new FragmentGesture3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gesture3 is invalid. Received: " + tag);
        }
        case  131: {
          if ("layout/fragment_lang_page_0".equals(tag)) {
            return new FragmentLangPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lang_page is invalid. Received: " + tag);
        }
        case  132: {
          if ("layout/fragment_legal_feature_0".equals(tag)) {
            return new FragmentLegalFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal_feature is invalid. Received: " + tag);
        }
        case  133: {
          if ("layout/fragment_mic_settings_0".equals(tag)) {
            return new FragmentMicSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mic_settings is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/fragment_mult_lang_voice_prompts_0".equals(tag)) {
            return new FragmentMultLangVoicePromptsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mult_lang_voice_prompts is invalid. Received: " + tag);
        }
        case  135: {
          if ("layout/fragment_open_mic_0".equals(tag)) {
            return new FragmentOpenMicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_mic is invalid. Received: " + tag);
        }
        case  136: {
          if ("layout/fragment_others2_0".equals(tag)) {
            return new FragmentOthers2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_others2 is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/fragment_power_saving_0".equals(tag)) {
            return new FragmentPowerSavingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_saving is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/fragment_psap_0".equals(tag)) {
            return new FragmentPsapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_psap is invalid. Received: " + tag);
        }
        case  139: {
          if ("layout/fragment_setup3_0".equals(tag)) {
            return new FragmentSetup3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup3 is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/fragment_silent_now_count_down_0".equals(tag)) {
            return new FragmentSilentNowCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_silent_now_count_down is invalid. Received: " + tag);
        }
        case  141: {
          if ("layout/fragment_silent_now_count_down_over_page_0".equals(tag)) {
            return new FragmentSilentNowCountDownOverPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_silent_now_count_down_over_page is invalid. Received: " + tag);
        }
        case  142: {
          if ("layout/fragment_silent_now_how_to_exit_0".equals(tag)) {
            return new FragmentSilentNowHowToExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_silent_now_how_to_exit is invalid. Received: " + tag);
        }
        case  143: {
          if ("layout/fragment_silent_now_setting_0".equals(tag)) {
            return new FragmentSilentNowSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_silent_now_setting is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/fragment_silent_now_tips_0".equals(tag)) {
            return new FragmentSilentNowTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_silent_now_tips is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/fragment_silent_now_tutori_0".equals(tag)) {
            return new FragmentSilentNowTutoriBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_silent_now_tutori is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/fragment_smart_ambient_0".equals(tag)) {
            return new FragmentSmartAmbientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_ambient is invalid. Received: " + tag);
        }
        case  147: {
          if ("layout/fragment_smart_case_0".equals(tag)) {
            return new FragmentSmartCaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_case is invalid. Received: " + tag);
        }
        case  148: {
          if ("layout/fragment_stage_plus_0".equals(tag)) {
            return new FragmentStagePlusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stage_plus is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/fragment_stage_plus_custom_eq_0".equals(tag)) {
            return new FragmentStagePlusCustomEqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stage_plus_custom_eq is invalid. Received: " + tag);
        }
        // 150 is the highest id this method accepts; any larger id skips every case and reaches
        // the null return.
        case  150: {
          if ("layout/fragment_stage_plus_dj_signature_0".equals(tag)) {
            return new FragmentStagePlusDjSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stage_plus_dj_signature is invalid. Received: " + tag);
        }
    }
    // Reached for any id outside 101..150, including zero or negative values. The tag is not
    // inspected on this path, so null here means only that the id is not one of this method's
    // layouts, not that the tag was bad.
    return null;
  }
}
