package com.ralteto.cardui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralteto.cardui.databinding.CardSoundEffectBindingImpl;
import com.ralteto.cardui.databinding.CardSoundModifyBindingImpl;
import com.ralteto.cardui.databinding.CardSplitViewBindingImpl;
import com.ralteto.cardui.databinding.CardSupportBindingImpl;
import com.ralteto.cardui.databinding.CardViewItemLBindingImpl;
import com.ralteto.cardui.databinding.CardViewLBindingImpl;
import com.ralteto.cardui.databinding.CardVoiceAssistantBindingImpl;
import com.ralteto.cardui.databinding.CardVoicePromptBindingImpl;
import com.ralteto.cardui.databinding.CardVoicePromptCheckBindingImpl;
import com.ralteto.cardui.databinding.CloseButtonLayoutBindingImpl;
import com.ralteto.cardui.databinding.ConnectingWindowUi3BindingImpl;
import com.ralteto.cardui.databinding.DialogAddProductFeaturedBindingImpl;
import com.ralteto.cardui.databinding.DialogAncTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogAscTips2BindingImpl;
import com.ralteto.cardui.databinding.DialogAscTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogAutoCompensationBindingImpl;
import com.ralteto.cardui.databinding.DialogAutoOffBindingImpl;
import com.ralteto.cardui.databinding.DialogBatteryLowTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogCardCloseTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogChargingCaseBatteryTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogColumeBindingImpl;
import com.ralteto.cardui.databinding.DialogCommon1BtnTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogCommon2Btn2RedBindingImpl;
import com.ralteto.cardui.databinding.DialogCommon2BtnTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogConnectAudioSourceBindingImpl;
import com.ralteto.cardui.databinding.DialogDjExpiredTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogEarCompensationTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogEqDeleteBindingImpl;
import com.ralteto.cardui.databinding.DialogEulaBindingImpl;
import com.ralteto.cardui.databinding.DialogExitOtaTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogFindMyBudsTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogGesturesActionButtonGestureBindingImpl;
import com.ralteto.cardui.databinding.DialogGesturesPlayBackPopupBindingImpl;
import com.ralteto.cardui.databinding.DialogGesturesTouchPanelGestureBindingImpl;
import com.ralteto.cardui.databinding.DialogGesturesUi3FunctionBindingImpl;
import com.ralteto.cardui.databinding.DialogGesturesUi3QuantumGoFunctionBindingImpl;
import com.ralteto.cardui.databinding.DialogGpsSwitchBindingImpl;
import com.ralteto.cardui.databinding.DialogHeadBandGesturesUi3FunctionBindingImpl;
import com.ralteto.cardui.databinding.DialogHowToFitMyBudsTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogPermissionBindingImpl;
import com.ralteto.cardui.databinding.DialogPermissionDeniedBindingImpl;
import com.ralteto.cardui.databinding.DialogPlayAndPauseOnTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogPowerOffBindingImpl;
import com.ralteto.cardui.databinding.DialogRemoveBindingImpl;
import com.ralteto.cardui.databinding.DialogRemoveDeviceBindingImpl;
import com.ralteto.cardui.databinding.DialogSmartAudioVideoTipBindingImpl;
import com.ralteto.cardui.databinding.DialogSoundFitTipsBindingImpl;
import com.ralteto.cardui.databinding.DialogUpdateToPersoniFiBindingImpl;
import com.ralteto.cardui.databinding.EqCardBindingImpl;
import com.ralteto.cardui.databinding.Fragment3WebViewBindingImpl;

/**
 * Data binder mapper. Contains the private helper that picks the binding implementation
 * for an internal layout id, checking the view tag first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Picks the binding class for one layout from its internal id, with ids 51 to 100 handled here.
   * The view's tag must confirm the id before anything is built, so an id paired with the wrong
   * view fails loudly instead of binding to the wrong layout. The result has one of three
   * outcomes: a new binding, an IllegalArgumentException, or null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case ties one id to one tag string and one binding class. All three must change
    // together: if one is renamed or renumbered alone, every inflation of that layout throws. The
    // ids run contiguously in the same order as the layout names, from card_sound_effect at 51 to
    // fragment3_web_view at 100.
    switch(internalId) {
      // Every case has the same shape. It compares the whole tag, builds the binding only on an
      // exact match, and otherwise throws. It never returns null, so null from this method can
      // only mean the id is not listed.
      case  51: {
        // The tag is an Object, and the check is called on the string literal. A null tag or a
        // non-String tag is therefore simply unequal and reaches the throw, never a
        // NullPointerException. The "_0" suffix is part of the required text, so a tag with any
        // other suffix is rejected here.
        if ("layout/card_sound_effect_0".equals(tag)) {
          return new CardSoundEffectBindingImpl(component, view);
        }
        // The received tag is concatenated into the message as is, so a missing tag shows up as
        // "Received: null". That helps tell a view that was never tagged from one that carries
        // another layout's tag.
        throw new IllegalArgumentException("The tag for card_sound_effect is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/card_sound_modify_0".equals(tag)) {
          return new CardSoundModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_sound_modify is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/card_split_view_0".equals(tag)) {
          return new CardSplitViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_split_view is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/card_support_0".equals(tag)) {
          return new CardSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_support is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/card_view_item_l_0".equals(tag)) {
          return new CardViewItemLBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_item_l is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/card_view_l_0".equals(tag)) {
          return new CardViewLBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_l is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/card_voice_assistant_0".equals(tag)) {
          return new CardVoiceAssistantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_voice_assistant is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/card_voice_prompt_0".equals(tag)) {
          return new CardVoicePromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_voice_prompt is invalid. Received: " + tag);
      }
      case  59: {
        // The match must stay exact rather than a prefix test. "layout/card_voice_prompt_0" and
        // "layout/card_voice_prompt_check_0" share their opening characters, and a prefix check
        // would let case 58 accept a view of case 59.
        if ("layout/card_voice_prompt_check_0".equals(tag)) {
          return new CardVoicePromptCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_voice_prompt_check is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/close_button_layout_0".equals(tag)) {
          return new CloseButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for close_button_layout is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/connecting_window_ui3_0".equals(tag)) {
          return new ConnectingWindowUi3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connecting_window_ui3 is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/dialog_add_product_featured_0".equals(tag)) {
          return new DialogAddProductFeaturedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_product_featured is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/dialog_anc_tips_0".equals(tag)) {
          return new DialogAncTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_anc_tips is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/dialog_asc_tips_0".equals(tag)) {
          return new DialogAscTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_asc_tips is invalid. Received: " + tag);
      }
      case  65: {
        // Here the layout name itself ends in "_2", so the full tag is
        // "layout/dialog_asc_tips_2_0". Cutting the "_0" off and comparing the rest would still
        // not equal case 64's "layout/dialog_asc_tips_0", but a startsWith test against case 64
        // would.
        if ("layout/dialog_asc_tips_2_0".equals(tag)) {
          return new DialogAscTips2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_asc_tips_2 is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/dialog_auto_compensation_0".equals(tag)) {
          return new DialogAutoCompensationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_compensation is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/dialog_auto_off_0".equals(tag)) {
          return new DialogAutoOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_off is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/dialog_battery_low_tips_0".equals(tag)) {
          return new DialogBatteryLowTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_battery_low_tips is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/dialog_card_close_tips_0".equals(tag)) {
          return new DialogCardCloseTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_card_close_tips is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/dialog_charging_case_battery_tips_0".equals(tag)) {
          return new DialogChargingCaseBatteryTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charging_case_battery_tips is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/dialog_colume_0".equals(tag)) {
          return new DialogColumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_colume is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/dialog_common_1_btn_tips_0".equals(tag)) {
          return new DialogCommon1BtnTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_1_btn_tips is invalid. Received: " + tag);
      }
      case  73: {
        // Two layouts begin with "dialog_common_2_btn_": this one and "dialog_common_2_btn_tips"
        // at 74. Only the whole string separates them.
        if ("layout/dialog_common_2_btn_2_red_0".equals(tag)) {
          return new DialogCommon2Btn2RedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_2_btn_2_red is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/dialog_common_2_btn_tips_0".equals(tag)) {
          return new DialogCommon2BtnTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_2_btn_tips is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/dialog_connect_audio_source_0".equals(tag)) {
          return new DialogConnectAudioSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_connect_audio_source is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/dialog_dj_expired_tips_0".equals(tag)) {
          return new DialogDjExpiredTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dj_expired_tips is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/dialog_ear_compensation_tips_0".equals(tag)) {
          return new DialogEarCompensationTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ear_compensation_tips is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/dialog_eq_delete_0".equals(tag)) {
          return new DialogEqDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_eq_delete is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/dialog_eula_0".equals(tag)) {
          return new DialogEulaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_eula is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/dialog_exit_ota_tips_0".equals(tag)) {
          return new DialogExitOtaTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_ota_tips is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/dialog_find_my_buds_tips_0".equals(tag)) {
          return new DialogFindMyBudsTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_find_my_buds_tips is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/dialog_gestures_action_button_gesture_0".equals(tag)) {
          return new DialogGesturesActionButtonGestureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gestures_action_button_gesture is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/dialog_gestures_play_back_popup_0".equals(tag)) {
          return new DialogGesturesPlayBackPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gestures_play_back_popup is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/dialog_gestures_touch_panel_gesture_0".equals(tag)) {
          return new DialogGesturesTouchPanelGestureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gestures_touch_panel_gesture is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/dialog_gestures_ui3_function_0".equals(tag)) {
          return new DialogGesturesUi3FunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gestures_ui3_function is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/dialog_gestures_ui3_quantum_go_function_0".equals(tag)) {
          return new DialogGesturesUi3QuantumGoFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gestures_ui3_quantum_go_function is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/dialog_gps_switch_0".equals(tag)) {
          return new DialogGpsSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gps_switch is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/dialog_head_band_gestures_ui3_function_0".equals(tag)) {
          return new DialogHeadBandGesturesUi3FunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_head_band_gestures_ui3_function is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/dialog_how_to_fit_my_buds_tips_0".equals(tag)) {
          return new DialogHowToFitMyBudsTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_how_to_fit_my_buds_tips is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new DialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case  91: {
        // "dialog_permission" at 90 is a prefix of this name. The exact comparison is what keeps a
        // denied-permission view from being built as case 90's binding. The same holds for
        // "dialog_remove" at 94 and "dialog_remove_device" at 95.
        if ("layout/dialog_permission_denied_0".equals(tag)) {
          return new DialogPermissionDeniedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_denied is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/dialog_play_and_pause_on_tips_0".equals(tag)) {
          return new DialogPlayAndPauseOnTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_play_and_pause_on_tips is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/dialog_power_off_0".equals(tag)) {
          return new DialogPowerOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_power_off is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/dialog_remove_0".equals(tag)) {
          return new DialogRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remove is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/dialog_remove_device_0".equals(tag)) {
          return new DialogRemoveDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remove_device is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/dialog_smart_audio_video_tip_0".equals(tag)) {
          return new DialogSmartAudioVideoTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_smart_audio_video_tip is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/dialog_sound_fit_tips_0".equals(tag)) {
          return new DialogSoundFitTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sound_fit_tips is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/dialog_update_to_personi_fi_0".equals(tag)) {
          return new DialogUpdateToPersoniFiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_to_personi_fi is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/eq_card_0".equals(tag)) {
          return new EqCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eq_card is invalid. Received: " + tag);
      }
      case  100: {
        if ("layout/fragment3_web_view_0".equals(tag)) {
          return new Fragment3WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment3_web_view is invalid. Received: " + tag);
      }
    }
    // This is reached only when the id matches no case, such as 50 or 101. Nothing is checked
    // against the tag on this path, and the null tells the caller that this range does not cover
    // the id. A listed id with a bad tag never gets here, because its case has already thrown.
    return null;
  }

}
