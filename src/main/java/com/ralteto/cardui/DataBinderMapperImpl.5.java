package com.ralteto.cardui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralteto.cardui.databinding.AmbientSoundSubModeCtrLayoutBindingImpl;
import com.ralteto.cardui.databinding.NavigationItemBindingImpl;
import com.ralteto.cardui.databinding.PermissionPopUpBindingImpl;
import com.ralteto.cardui.databinding.PopupWindowLangBindingImpl;
import com.ralteto.cardui.databinding.PopwindowCaseBatteryLowBindingImpl;
import com.ralteto.cardui.databinding.PopwindowSensorDetectorBindingImpl;
import com.ralteto.cardui.databinding.ProductSearchItemBindingImpl;
import com.ralteto.cardui.databinding.SeekBarViewLayoutBindingImpl;
import com.ralteto.cardui.databinding.SetUpCardBindingImpl;
import com.ralteto.cardui.databinding.SmartAudioVideoBindingImpl;
import com.ralteto.cardui.databinding.SmartAudioVideoCtrLayoutBindingImpl;
import com.ralteto.cardui.databinding.SmartSettingCardBindingImpl;
import com.ralteto.cardui.databinding.Spatial3dCardBindingImpl;
import com.ralteto.cardui.databinding.StagePlusCardBindingImpl;
import com.ralteto.cardui.databinding.ThreeBatteryLayoutBindingImpl;
import com.ralteto.cardui.databinding.TwsGesturesCtrLayoutBindingImpl;
import com.ralteto.cardui.databinding.UpdateAvailableBindingImpl;
import com.ralteto.cardui.databinding.VoiceAssistantCtrViewClubOneBindingImpl;
import com.ralteto.cardui.databinding.VoiceAssistantUi2CtrViewBindingImpl;
import com.ralteto.cardui.databinding.VoiceAssistantUi3CtrViewBindingImpl;
import com.ralteto.cardui.databinding.VoiceAwareCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local ids. Absent keys read back as 0, which is
   * why callers treat only values above 0 as known.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(219);

  /**
   * Handles local ids 201 to 250, since (id - 1) / 50 is 4 for that range. The view tag must equal
   * "layout/<name>_0" for the matched id, or an IllegalArgumentException is thrown.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  201: {
        if ("layout/permission_pop_up_0".equals(tag)) {
          return new PermissionPopUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_pop_up is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/popup_window_lang_0".equals(tag)) {
          return new PopupWindowLangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_lang is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/popwindow_case_battery_low_0".equals(tag)) {
          return new PopwindowCaseBatteryLowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_case_battery_low is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/popwindow_sensor_detector_0".equals(tag)) {
          return new PopwindowSensorDetectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_sensor_detector is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/product_search_item_0".equals(tag)) {
          return new ProductSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_search_item is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/seek_bar_view_layout_0".equals(tag)) {
          return new SeekBarViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seek_bar_view_layout is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/set_up_card_0".equals(tag)) {
          return new SetUpCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for set_up_card is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/smart_audio_video_0".equals(tag)) {
          return new SmartAudioVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_audio_video is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/smart_audio_video_ctr_layout_0".equals(tag)) {
          // This binding's constructor takes an array of root views, so the single root is wrapped
          // in a one-element array. Case 214 does the same.
          return new SmartAudioVideoCtrLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for smart_audio_video_ctr_layout is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/smart_setting_card_0".equals(tag)) {
          return new SmartSettingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_setting_card is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/spatial_3d_card_0".equals(tag)) {
          return new Spatial3dCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spatial_3d_card is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/stage_plus_card_0".equals(tag)) {
          return new StagePlusCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_plus_card is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/three_battery_layout_0".equals(tag)) {
          return new ThreeBatteryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for three_battery_layout is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/tws_gestures_ctr_layout_0".equals(tag)) {
          return new TwsGesturesCtrLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for tws_gestures_ctr_layout is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/update_available_0".equals(tag)) {
          return new UpdateAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for update_available is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/voice_assistant_ctr_view_club_one_0".equals(tag)) {
          return new VoiceAssistantCtrViewClubOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_assistant_ctr_view_club_one is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/voice_assistant_ui2_ctr_view_0".equals(tag)) {
          return new VoiceAssistantUi2CtrViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_assistant_ui2_ctr_view is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/voice_assistant_ui3_ctr_view_0".equals(tag)) {
          return new VoiceAssistantUi3CtrViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_assistant_ui3_ctr_view is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/voice_aware_card_0".equals(tag)) {
          return new VoiceAwareCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_aware_card is invalid. Received: " + tag);
      }
    }
    // Ids 220 to 250 reach this method but match no case, so they get null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0 and falls through to the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is an error here, not a null result, because the
        // tag is what picks and checks the binding class.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // For example, local id 50 gives (50 - 1) / 50 = 0, id 51 gives 1, and id 219 gives 218 /
        // 50 = 4.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup. Otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only ids 4, 200, 209 and 214 are served here. Any other id, even one the table knows,
      // returns null from this overload.
      switch(localizedLayoutId) {
        case  209: {
          if ("layout/smart_audio_video_ctr_layout_0".equals(tag)) {
            return new SmartAudioVideoCtrLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for smart_audio_video_ctr_layout is invalid. Received: " + tag);
        }
        case  214: {
          if ("layout/tws_gestures_ctr_layout_0".equals(tag)) {
            return new TwsGesturesCtrLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for tws_gestures_ctr_layout is invalid. Received: " + tag);
        }
        case  200: {
          if ("layout/navigation_item_0".equals(tag)) {
            return new NavigationItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for navigation_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/ambient_sound_sub_mode_ctr_layout_0".equals(tag)) {
            return new AmbientSoundSubModeCtrLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ambient_sound_sub_mode_ctr_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives the same 0 as an unknown tag, so callers need only one "not found" check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing to int. Without it, an unknown tag would throw a
    // NullPointerException instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. Their order is the order in which
    // they appear in the returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralteto.personifi2.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(219);
  }
}
