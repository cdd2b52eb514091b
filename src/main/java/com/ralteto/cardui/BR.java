/*
 * Fixed integer ids that data binding code uses to name layout variables. Each binding's
 * setVariable compares its argument against these ids, and BR._all appears as the field id in
 * change callbacks.
 */
package com.ralteto.cardui;

public class BR {
  public static final int CheckSealViewModel = 1;

  public static final int LangViewModel = 2;

  public static final int SmartCaseViewModel = 3;

  /**
   * Zero is the field id that ActivityMyProductUi3BindingImpl treats as "the whole observed object
   * changed", so it is never used for a variable.
   */
  public static final int _all = 0;

  public static final int audioViewModel = 4;

  public static final int dash2ViewModel = 5;

  public static final int eQ3ViewModel = 6;

  public static final int earCanalTestCheckEnv3ViewModel = 7;

  public static final int earCanalTesting3ViewModel = 8;

  public static final int editEq3ViewModel = 9;

  public static final int generalViewModel = 10;

  public static final int gesture3ViewModel = 11;

  public static final int myProductViewModel = 12;

  public static final int oViewModel = 13;

  public static final int othersViewModel = 14;

  public static final int silentNowSettingViewModel = 15;

  public static final int support3ViewModel = 16;

  public static final int updateVoicePromptsViewModel = 17;

  public static final int voiceAssistantViewModel = 18;

  public static final int voicePromptsViewModel = 19;
}
