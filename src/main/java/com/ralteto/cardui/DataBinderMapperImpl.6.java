package com.ralteto.cardui;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps binding variable ids to their variable names.
  private static class InnerBrLookup {
    /**
     * Initial capacity 20 matches the twenty ids 0 through 19 put below, so the array never has to
     * grow during class initialization.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(1, "CheckSealViewModel");
      sKeys.put(2, "LangViewModel");
      sKeys.put(3, "SmartCaseViewModel");
      // Entries run in ASCII order of name, which places "_all" after the capitalized names, yet
      // it keeps id 0.
      sKeys.put(0, "_all");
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
}
