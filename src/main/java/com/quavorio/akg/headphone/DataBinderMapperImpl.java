/*
 * Resolves data-binding layouts and variable ids for this module, and hands other modules'
 * bindings to their own mappers through collectDependencies. Both layout lookup tables are empty,
 * so every layout query here returns null or 0, and bindings come from the two dependency mappers.
 */
package com.quavorio.akg.headphone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key and the table has no entries, so the tag
    // check never runs and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any unknown tag both give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 19 return the names in BR, for example 5 gives dash2ViewModel; any other id gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added: the base adapters of the binding library and the
    // card UI library's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralteto.cardui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "CheckSealViewModel");
      sKeys.put(2, "LangViewModel");
      sKeys.put(3, "SmartCaseViewModel");
      sKeys.put(4, "audioViewModel");
      sKeys.put(5, "dash2ViewModel");
      sKeys.put(6, "eQ3ViewModel");
      sKeys.put(7, "earCanalTestCheckEnv3ViewModel");
      sKeys.put(8, "earCanalTesting3ViewModel");
      sKeys.put(9, "editEq3ViewModel");
      sKeys.put(10, "generalViewModel");
      sKeys.put(11, "gesture3ViewModel");
      sKeys.put(12, "myProductViewModel");
      sKeys.put(13, "oViewModel");
      sKeys.put(14, "othersViewModel");
      sKeys.put(15, "silentNowSettingViewModel");
      sKeys.put(16, "support3ViewModel");
      sKeys.put(17, "updateVoicePromptsViewModel");
      sKeys.put(18, "voiceAssistantViewModel");
      sKeys.put(19, "voicePromptsViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
