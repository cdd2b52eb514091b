package com.ralteto.cardui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralteto.cardui.databinding.FragmentStandAloneMicBindingImpl;
import com.ralteto.cardui.databinding.FragmentStandAloneMicTestBindingImpl;
import com.ralteto.cardui.databinding.FragmentStandAloneOutEarbudCheckBindingImpl;
import com.ralteto.cardui.databinding.FragmentStudyHelpBindingImpl;
import com.ralteto.cardui.databinding.FragmentSuppor3BindingImpl;
import com.ralteto.cardui.databinding.FragmentSupportedDevicesBindingImpl;
import com.ralteto.cardui.databinding.FragmentTipsPageBindingImpl;
import com.ralteto.cardui.databinding.FragmentTipsParentBindingImpl;
import com.ralteto.cardui.databinding.FragmentTipsSilentnowBindingImpl;
import com.ralteto.cardui.databinding.FragmentUi3TonePopupSelectBindingImpl;
import com.ralteto.cardui.databinding.FragmentUi3ToneSelectBindingImpl;
import com.ralteto.cardui.databinding.FragmentUpdateCaseBindingImpl;
import com.ralteto.cardui.databinding.FragmentUpdateUi3BindingImpl;
import com.ralteto.cardui.databinding.FragmentUpdateWithoutDongleBindingImpl;
import com.ralteto.cardui.databinding.FragmentUseWithoutAccessFeatureBindingImpl;
import com.ralteto.cardui.databinding.FragmentViewMoreBindingImpl;
import com.ralteto.cardui.databinding.FragmentVoiceAssistantUi3ViewsBindingImpl;
import com.ralteto.cardui.databinding.FragmentVoicePromptsViewsBindingImpl;
import com.ralteto.cardui.databinding.GestureCardBindingImpl;
import com.ralteto.cardui.databinding.LayoutAutoOffTimeInCardviewBindingImpl;
import com.ralteto.cardui.databinding.LayoutAutoPowerOffCard2BindingImpl;
import com.ralteto.cardui.databinding.LayoutAutoPowerOffCardBindingImpl;
import com.ralteto.cardui.databinding.LayoutButtonCloseBindingImpl;
import com.ralteto.cardui.databinding.LayoutCircleCheckboxBindingImpl;
import com.ralteto.cardui.databinding.LayoutCustomzieGestureBindingImpl;
import com.ralteto.cardui.databinding.LayoutCustomziePeak3GestureBindingImpl;
import com.ralteto.cardui.databinding.LayoutCustomzieTourOneGestureBindingImpl;
import com.ralteto.cardui.databinding.LayoutDashThreeDeviceIconBatteryBindingImpl;
import com.ralteto.cardui.databinding.LayoutGestureCallControlBindingImpl;
import com.ralteto.cardui.databinding.LayoutGestureInfoBindingImpl;
import com.ralteto.cardui.databinding.LayoutGesturePlaybackControlBindingImpl;
import com.ralteto.cardui.databinding.LayoutGesturePlaybackControlTourOne2BindingImpl;
import com.ralteto.cardui.databinding.LayoutHookCheckboxBindingImpl;
import com.ralteto.cardui.databinding.LayoutIndicatorListBindingImpl;
import com.ralteto.cardui.databinding.LayoutPaddingBindingImpl;
import com.ralteto.cardui.databinding.LayoutPopUpBindingImpl;
import com.ralteto.cardui.databinding.LayoutPrivateCallModeCardBindingImpl;
import com.ralteto.cardui.databinding.LayoutSetUpCheckMyBestFitBodyBindingImpl;
import com.ralteto.cardui.databinding.LayoutSmartTalkCardBindingImpl;
import com.ralteto.cardui.databinding.LayoutTitleBarBindingImpl;
import com.ralteto.cardui.databinding.LayoutTitleToolBarBindingImpl;
import com.ralteto.cardui.databinding.LayoutWaveGestureBindingImpl;
import com.ralteto.cardui.databinding.LeakageCompensationBindingImpl;
import com.ralteto.cardui.databinding.LinearDevImgBatteryBindingImpl;
import com.ralteto.cardui.databinding.MyProductBindingImpl;
import com.ralteto.cardui.databinding.MyProductPager1BindingImpl;
import com.ralteto.cardui.databinding.MyProductPager2BindingImpl;
import com.ralteto.cardui.databinding.NativeVoiceAssistantCtrViewClubOneBindingImpl;
import com.ralteto.cardui.databinding.NativeVoiceAssistantUi3CtrViewBindingImpl;
import com.ralteto.cardui.databinding.NavigationItemBindingImpl;

/**
 * Maps internal layout ids to generated binding classes. Each id is tied to exactly one layout
 * name and one binding class, and the three must stay paired. A wrong pairing would either build a
 * binding for a view hierarchy it was not made for, or reject a tag that is valid.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Picks the binding implementation for internal layout ids 151 to 200,
   * checks the layout tag, and returns the matching binding object.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Every case either returns a new binding or throws, so no case falls through into the next.
    // Only the default branch yields null.
    switch(internalId) {
      // Ids in this block run from 151 to 200, and the cases follow the layout names in ascending
      // order. Each id appears once, so a duplicated case label would not compile.
      case 151: {
        // The expected tag is "layout/" plus the layout name plus "_0". The string literal is the
        // receiver of equals, so a null tag does not raise NullPointerException. A null tag fails
        // the match and reaches the throw below.
        if ("layout/fragment_stand_alone_mic_0".equals(tag)) {
          // A new binding object is created on each successful call. Nothing is cached per view
          // here, so repeated calls with the same view produce separate instances.
          return new FragmentStandAloneMicBindingImpl(component, view);
        }
        // A tag that does not match exactly is rejected with IllegalArgumentException. This
        // includes null, an empty tag, or a tag belonging to another layout. The message names the
        // layout this id expects and echoes the received tag, so a wrong id-to-view pairing shows
        // up at once.
        throw new IllegalArgumentException("The tag for fragment_stand_alone_mic is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/fragment_stand_alone_mic_test_0".equals(tag)) {
          return new FragmentStandAloneMicTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stand_alone_mic_test is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/fragment_stand_alone_out_earbud_check_0".equals(tag)) {
          return new FragmentStandAloneOutEarbudCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stand_alone_out_earbud_check is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/fragment_study_help_0".equals(tag)) {
          return new FragmentStudyHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_help is invalid. Received: " + tag);
      }
      case 155: {
        // Same character-for-character rule: the tag literal and the binding class name must both
        // keep the name fragment_suppor3 exactly as written.
        if ("layout/fragment_suppor3_0".equals(tag)) {
          return new FragmentSuppor3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suppor3 is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/fragment_supported_devices_0".equals(tag)) {
          return new FragmentSupportedDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_supported_devices is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/fragment_tips_page_0".equals(tag)) {
          return new FragmentTipsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tips_page is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/fragment_tips_parent_0".equals(tag)) {
          return new FragmentTipsParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tips_parent is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/fragment_tips_silentnow_0".equals(tag)) {
          return new FragmentTipsSilentnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tips_silentnow is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/fragment_ui3_tone_popup_select_0".equals(tag)) {
          return new FragmentUi3TonePopupSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ui3_tone_popup_select is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/fragment_ui3_tone_select_0".equals(tag)) {
          return new FragmentUi3ToneSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ui3_tone_select is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/fragment_update_case_0".equals(tag)) {
          return new FragmentUpdateCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_case is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/fragment_update_ui3_0".equals(tag)) {
          return new FragmentUpdateUi3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_ui3 is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/fragment_update_without_dongle_0".equals(tag)) {
          return new FragmentUpdateWithoutDongleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_without_dongle is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/fragment_use_without_access_feature_0".equals(tag)) {
          return new FragmentUseWithoutAccessFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_use_without_access_feature is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/fragment_view_more_0".equals(tag)) {
          return new FragmentViewMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_more is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/fragment_voice_assistant_ui3_views_0".equals(tag)) {
          return new FragmentVoiceAssistantUi3ViewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_assistant_ui3_views is invalid. Received: " + tag);
      }
      case 168: {
        // layout_auto_power_off_card2 is a layout distinct from layout_auto_power_off_card at 171.
        // Its tag ends in "card2_0", so a view tagged for one is refused by the other's case.
        if ("layout/fragment_voice_prompts_views_0".equals(tag)) {
          return new FragmentVoicePromptsViewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_prompts_views is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/gesture_card_0".equals(tag)) {
          return new GestureCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gesture_card is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/layout_auto_off_time_in_cardview_0".equals(tag)) {
          return new LayoutAutoOffTimeInCardviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auto_off_time_in_cardview is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/layout_auto_power_off_card_0".equals(tag)) {
          return new LayoutAutoPowerOffCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auto_power_off_card is invalid. Received: " + tag);
      }
      case 172: {
        // my_product_pager1 and my_product_pager2 are separate layouts with separate tags and
        // binding classes. Swapping their ids would make both cases throw for correctly tagged
        // views.
        if ("layout/layout_auto_power_off_card2_0".equals(tag)) {
          return new LayoutAutoPowerOffCard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auto_power_off_card2 is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/layout_button_close_0".equals(tag)) {
          return new LayoutButtonCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_button_close is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/layout_circle_checkbox_0".equals(tag)) {
          return new LayoutCircleCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_checkbox is invalid. Received: " + tag);
      }
      case 175: {
        // The layout name in the tag is matched character for character, spelling included.
        // Changing the spelling in this literal alone would make every view still tagged with the
        // current spelling fail the check.
        if ("layout/layout_customzie_gesture_0".equals(tag)) {
          return new LayoutCustomzieGestureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_customzie_gesture is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/layout_customzie_peak3_gesture_0".equals(tag)) {
          return new LayoutCustomziePeak3GestureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_customzie_peak3_gesture is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/layout_customzie_tour_one_gesture_0".equals(tag)) {
          return new LayoutCustomzieTourOneGestureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_customzie_tour_one_gesture is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/layout_dash_three_device_icon_battery_0".equals(tag)) {
          return new LayoutDashThreeDeviceIconBatteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dash_three_device_icon_battery is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/layout_gesture_call_control_0".equals(tag)) {
          return new LayoutGestureCallControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gesture_call_control is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/layout_gesture_info_0".equals(tag)) {
          return new LayoutGestureInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gesture_info is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/layout_gesture_playback_control_0".equals(tag)) {
          return new LayoutGesturePlaybackControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gesture_playback_control is invalid. Received: " + tag);
      }
      case 182: {
        // Worked example of the tag rule for a name that already ends in a digit.
        // layout_gesture_playback_control_tour_one_2 gives
        // "layout/layout_gesture_playback_control_tour_one_2_0". The "_2" belongs to the name, and
        // only the trailing "_0" is the suffix. Trimming it to "_2" would reject every valid view.
        if ("layout/layout_gesture_playback_control_tour_one_2_0".equals(tag)) {
          return new LayoutGesturePlaybackControlTourOne2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gesture_playback_control_tour_one_2 is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/layout_hook_checkbox_0".equals(tag)) {
          return new LayoutHookCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hook_checkbox is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/layout_indicator_list_0".equals(tag)) {
          return new LayoutIndicatorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_indicator_list is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/layout_padding_0".equals(tag)) {
          return new LayoutPaddingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_padding is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/layout_pop_up_0".equals(tag)) {
          return new LayoutPopUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pop_up is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/layout_private_call_mode_card_0".equals(tag)) {
          return new LayoutPrivateCallModeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_private_call_mode_card is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/layout_set_up_check_my_best_fit_body_0".equals(tag)) {
          return new LayoutSetUpCheckMyBestFitBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_set_up_check_my_best_fit_body is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/layout_smart_talk_card_0".equals(tag)) {
          return new LayoutSmartTalkCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_smart_talk_card is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/layout_title_bar_0".equals(tag)) {
          return new LayoutTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/layout_title_tool_bar_0".equals(tag)) {
          return new LayoutTitleToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_tool_bar is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/layout_wave_gesture_0".equals(tag)) {
          return new LayoutWaveGestureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wave_gesture is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/leakage_compensation_0".equals(tag)) {
          return new LeakageCompensationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leakage_compensation is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/linear_dev_img_battery_0".equals(tag)) {
          return new LinearDevImgBatteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for linear_dev_img_battery is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/my_product_0".equals(tag)) {
          return new MyProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_product is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/my_product_pager1_0".equals(tag)) {
          return new MyProductPager1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_product_pager1 is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/my_product_pager2_0".equals(tag)) {
          return new MyProductPager2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_product_pager2 is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/native_voice_assistant_ctr_view_club_one_0".equals(tag)) {
          return new NativeVoiceAssistantCtrViewClubOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for native_voice_assistant_ctr_view_club_one is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/native_voice_assistant_ui3_ctr_view_0".equals(tag)) {
          return new NativeVoiceAssistantUi3CtrViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for native_voice_assistant_ui3_ctr_view is invalid. Received: " + tag);
      }
      case 200: {
        if ("layout/navigation_item_0".equals(tag)) {
          // NavigationItemBindingImpl is the only binding in this range whose constructor takes an
          // array of root views instead of a single View. The view is wrapped in a one-element
          // array to match that signature. Passing the bare view here would not compile against
          // this constructor.
          return new NavigationItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for navigation_item is invalid. Received: " + tag);
      }
      // Any id outside 151 to 200 returns null instead of throwing. A caller must treat null as
      // not handled in this range and must not use the result without checking it.
      default:
        return null;
    }
  }
}
