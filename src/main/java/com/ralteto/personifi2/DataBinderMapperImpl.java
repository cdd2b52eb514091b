/*
 * Maps Android layout resource ids and view tags to the binding classes of the app's data-binding
 * layouts, and maps binding-variable ids to their names. A static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns each of 39 R.layout ids into a private case number from 1
 * to 39. getDataBinder uses that number to pick a switch case, checks the root view's tag against
 * one expected string, and builds the matching BindingImpl. getLayoutId runs the reverse path,
 * from a tag string back to an R.layout id, through the nested InnerLayoutIdLookup table, which is
 * loaded on first use. convertBrIdToString reads InnerBrLookup, and collectDependencies hands back
 * the base adapters mapper from the data binding library.
 */
package com.ralteto.personifi2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.databinding.BaseLayout2BindingImpl;
import com.ralteto.personifi2.databinding.DialogCommon1btBindingImpl;
import com.ralteto.personifi2.databinding.DialogCommon2btBindingImpl;
import com.ralteto.personifi2.databinding.DialogHowToFitMyBudsTips2BindingImpl;
import com.ralteto.personifi2.databinding.DialogRetakeTestBindingImpl;
import com.ralteto.personifi2.databinding.DialogRetestBindingImpl;
import com.ralteto.personifi2.databinding.DialogReviseBasicProfileBindingImpl;
import com.ralteto.personifi2.databinding.DialogSealCheckCannotHear2BindingImpl;
import com.ralteto.personifi2.databinding.DialogSelectBirthYearBindingImpl;
import com.ralteto.personifi2.databinding.DialogSelectListeningExpBindingImpl;
import com.ralteto.personifi2.databinding.DialogTurnOffHiresBindingImpl;
import com.ralteto.personifi2.databinding.DialogVolumeResetBindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvanced2EarTestBindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvanced3EarTestBindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvanced3EarTestVer2BindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvanced3TestResultBindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvancedEnable2BindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvancedEnableAfterDoneBindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvancedEnableAfterDoneVer2BindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvancedEnableBindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvancedNewUi2BindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvancedNewUiBindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvancedTestBindingImpl;
import com.ralteto.personifi2.databinding.FragmentAdvancedTestReprotBindingImpl;
import com.ralteto.personifi2.databinding.FragmentCheckEnvAndSealingBindingImpl;
import com.ralteto.personifi2.databinding.FragmentCheckEnvNoSealingBindingImpl;
import com.ralteto.personifi2.databinding.FragmentCheckSeal2BindingImpl;
import com.ralteto.personifi2.databinding.FragmentCreateBasicProfileBindingImpl;
import com.ralteto.personifi2.databinding.FragmentEditBasicProfileBindingImpl;
import com.ralteto.personifi2.databinding.FragmentGenerateBasicProfileBindingImpl;
import com.ralteto.personifi2.databinding.FragmentReviseBasicProfileBindingImpl;
import com.ralteto.personifi2.databinding.FragmentSealing1BindingImpl;
import com.ralteto.personifi2.databinding.FragmentSealing2BindingImpl;
import com.ralteto.personifi2.databinding.FragmentSelectPersonifiTypeBindingImpl;
import com.ralteto.personifi2.databinding.FragmentWelcomeSetupPersonifiBindingImpl;
import com.ralteto.personifi2.databinding.ItemSelectBirthYearBindingImpl;
import com.ralteto.personifi2.databinding.ItemSelectGenderBindingImpl;
import com.ralteto.personifi2.databinding.ItemSelectListeningExperienceBindingImpl;
import com.ralteto.personifi2.databinding.LayoutAdvancedTestResultVer2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. The three tables must agree: every R.layout
 * id put in INTERNAL_LAYOUT_ID_LOOKUP needs a switch case in getDataBinder. The tag string that
 * case compares against must also equal the key that InnerLayoutIdLookup maps back to the same
 * R.layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private case numbers for the switch in getDataBinder, one per layout, numbered 1 through 39
   * with no gaps or repeats. They must stay positive, because a miss in INTERNAL_LAYOUT_ID_LOOKUP
   * yields 0 and getDataBinder treats anything not above 0 as an unknown layout. The values are
   * only used inside this class and are never returned to callers.
   */
  private static final int LAYOUT_BASELAYOUT2 = 1;

  private static final int LAYOUT_DIALOGCOMMON1BT = 2;

  private static final int LAYOUT_DIALOGCOMMON2BT = 3;

  private static final int LAYOUT_DIALOGHOWTOFITMYBUDSTIPS2 = 4;

  private static final int LAYOUT_DIALOGRETAKETEST = 5;

  private static final int LAYOUT_DIALOGRETEST = 6;

  private static final int LAYOUT_DIALOGREVISEBASICPROFILE = 7;

  private static final int LAYOUT_DIALOGSEALCHECKCANNOTHEAR2 = 8;

  private static final int LAYOUT_DIALOGSELECTBIRTHYEAR = 9;

  private static final int LAYOUT_DIALOGSELECTLISTENINGEXP = 10;

  private static final int LAYOUT_DIALOGTURNOFFHIRES = 11;

  private static final int LAYOUT_DIALOGVOLUMERESET = 12;

  private static final int LAYOUT_FRAGMENTADVANCED2EARTEST = 13;

  private static final int LAYOUT_FRAGMENTADVANCED3EARTEST = 14;

  private static final int LAYOUT_FRAGMENTADVANCED3EARTESTVER2 = 15;

  private static final int LAYOUT_FRAGMENTADVANCED3TESTRESULT = 16;

  private static final int LAYOUT_FRAGMENTADVANCEDENABLE = 17;

  private static final int LAYOUT_FRAGMENTADVANCEDENABLE2 = 18;

  private static final int LAYOUT_FRAGMENTADVANCEDENABLEAFTERDONE = 19;

  private static final int LAYOUT_FRAGMENTADVANCEDENABLEAFTERDONEVER2 = 20;

  private static final int LAYOUT_FRAGMENTADVANCEDNEWUI = 21;

  private static final int LAYOUT_FRAGMENTADVANCEDNEWUI2 = 22;

  private static final int LAYOUT_FRAGMENTADVANCEDTEST = 23;

  private static final int LAYOUT_FRAGMENTADVANCEDTESTREPROT = 24;

  private static final int LAYOUT_FRAGMENTCHECKENVANDSEALING = 25;

  private static final int LAYOUT_FRAGMENTCHECKENVNOSEALING = 26;

  private static final int LAYOUT_FRAGMENTCHECKSEAL2 = 27;

  private static final int LAYOUT_FRAGMENTCREATEBASICPROFILE = 28;

  private static final int LAYOUT_FRAGMENTEDITBASICPROFILE = 29;

  private static final int LAYOUT_FRAGMENTGENERATEBASICPROFILE = 30;

  private static final int LAYOUT_FRAGMENTREVISEBASICPROFILE = 31;

  private static final int LAYOUT_FRAGMENTSEALING1 = 32;

  private static final int LAYOUT_FRAGMENTSEALING2 = 33;

  private static final int LAYOUT_FRAGMENTSELECTPERSONIFITYPE = 34;

  private static final int LAYOUT_FRAGMENTWELCOMESETUPPERSONIFI = 35;

  private static final int LAYOUT_ITEMSELECTBIRTHYEAR = 36;

  private static final int LAYOUT_ITEMSELECTGENDER = 37;

  private static final int LAYOUT_ITEMSELECTLISTENINGEXPERIENCE = 38;

  /**
   * Last case number; its value 39 equals the number of layouts, which is also the capacity given
   * to both layout lookup tables below.
   */
  private static final int LAYOUT_LAYOUTADVANCEDTESTRESULTVER2 = 39;

  /**
   * Keyed by the R.layout resource id, which is assigned at build time and is neither small nor
   * dense, so a SparseIntArray maps it to the compact case number. A capacity of 39 holds every
   * entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read it. Adding
    // a layout means adding a constant, a put here, a switch case and a tag entry in
    // InnerLayoutIdLookup. If the put is left out, getDataBinder returns null for that layout even
    // though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout2, LAYOUT_BASELAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_1bt, LAYOUT_DIALOGCOMMON1BT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_2bt, LAYOUT_DIALOGCOMMON2BT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_how_to_fit_my_buds_tips2, LAYOUT_DIALOGHOWTOFITMYBUDSTIPS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_retake_test, LAYOUT_DIALOGRETAKETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_retest, LAYOUT_DIALOGRETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_revise_basic_profile, LAYOUT_DIALOGREVISEBASICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_seal_check_cannot_hear2, LAYOUT_DIALOGSEALCHECKCANNOTHEAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_birth_year, LAYOUT_DIALOGSELECTBIRTHYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_listening_exp, LAYOUT_DIALOGSELECTLISTENINGEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_turn_off_hires, LAYOUT_DIALOGTURNOFFHIRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_volume_reset, LAYOUT_DIALOGVOLUMERESET);
    // The constant names drop the underscores of the resource names, so
    // fragment_advanced_2_ear_test becomes LAYOUT_FRAGMENTADVANCED2EARTEST; only the value matters
    // to the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_2_ear_test, LAYOUT_FRAGMENTADVANCED2EARTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_3_ear_test, LAYOUT_FRAGMENTADVANCED3EARTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_3_ear_test_ver2, LAYOUT_FRAGMENTADVANCED3EARTESTVER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_3_test_result, LAYOUT_FRAGMENTADVANCED3TESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_enable, LAYOUT_FRAGMENTADVANCEDENABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_enable_2, LAYOUT_FRAGMENTADVANCEDENABLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_enable_after_done, LAYOUT_FRAGMENTADVANCEDENABLEAFTERDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_enable_after_done_ver2, LAYOUT_FRAGMENTADVANCEDENABLEAFTERDONEVER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_new_ui, LAYOUT_FRAGMENTADVANCEDNEWUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_new_ui2, LAYOUT_FRAGMENTADVANCEDNEWUI2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_test, LAYOUT_FRAGMENTADVANCEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_test_reprot, LAYOUT_FRAGMENTADVANCEDTESTREPROT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_env_and_sealing, LAYOUT_FRAGMENTCHECKENVANDSEALING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_env_no_sealing, LAYOUT_FRAGMENTCHECKENVNOSEALING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_seal_2, LAYOUT_FRAGMENTCHECKSEAL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_basic_profile, LAYOUT_FRAGMENTCREATEBASICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_basic_profile, LAYOUT_FRAGMENTEDITBASICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generate_basic_profile, LAYOUT_FRAGMENTGENERATEBASICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_revise_basic_profile, LAYOUT_FRAGMENTREVISEBASICPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sealing1, LAYOUT_FRAGMENTSEALING1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sealing2, LAYOUT_FRAGMENTSEALING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_personifi_type, LAYOUT_FRAGMENTSELECTPERSONIFITYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_setup_personifi, LAYOUT_FRAGMENTWELCOMESETUPPERSONIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_birth_year, LAYOUT_ITEMSELECTBIRTHYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_gender, LAYOUT_ITEMSELECTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_listening_experience, LAYOUT_ITEMSELECTLISTENINGEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_advanced_test_result_ver2, LAYOUT_LAYOUTADVANCEDTESTRESULTVER2);
  }

  /**
   * Builds the binding object for a single inflated root view. layoutId is an R.layout id, not a
   * case number. The result is null when this mapper does not know the layout; when it does know
   * the layout but the view's tag is missing or different, an exception is thrown instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so an R.layout id this table does
    // not hold comes back as 0 here. For example, R.layout.dialog_retest comes back as 6, which is
    // LAYOUT_DIALOGRETEST.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip all tag checks and fall through to return null, so a caller can try
    // another mapper instead of failing.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, so the caller must pass the root of the inflated
      // layout, which carries the tag, not one of its children.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class, so this is a
      // hard error rather than a null result.
      if(tag == null) {
        // This is a plain RuntimeException, unlike the IllegalArgumentException thrown for a wrong
        // tag, so a caller that catches only IllegalArgumentException will not catch a missing
        // tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every case below has the same shape. It calls equals on a fixed string literal, which also
      // works on the tag as an Object without a cast. On a match it constructs the binding from
      // the component and the view; otherwise it throws with the received tag in the message. No
      // case falls through to the next, because each block ends by returning or throwing.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.base_layout2 gives case 1. A root tagged
        // "layout/base_layout2_0" yields a new BaseLayout2BindingImpl, while any other tag, such
        // as another layout's string, throws IllegalArgumentException naming base_layout2.
        case  LAYOUT_BASELAYOUT2: {
          if ("layout/base_layout2_0".equals(tag)) {
            return new BaseLayout2BindingImpl(component, view);
          }
          // The message includes the received tag. A mismatch, such as a view inflated from one
          // layout passed with another layout's id, therefore shows both names in the exception
          // text.
          throw new IllegalArgumentException("The tag for base_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON1BT: {
          if ("layout/dialog_common_1bt_0".equals(tag)) {
            return new DialogCommon1btBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_1bt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON2BT: {
          if ("layout/dialog_common_2bt_0".equals(tag)) {
            return new DialogCommon2btBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_2bt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOWTOFITMYBUDSTIPS2: {
          if ("layout/dialog_how_to_fit_my_buds_tips2_0".equals(tag)) {
            return new DialogHowToFitMyBudsTips2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_how_to_fit_my_buds_tips2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRETAKETEST: {
          if ("layout/dialog_retake_test_0".equals(tag)) {
            return new DialogRetakeTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_retake_test is invalid. Received: " + tag);
        }
        // This is the case from the worked example above: R.layout.dialog_retest maps to 6, and a
        // root tagged "layout/dialog_retest_0" returns a DialogRetestBindingImpl.
        case  LAYOUT_DIALOGRETEST: {
          if ("layout/dialog_retest_0".equals(tag)) {
            return new DialogRetestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_retest is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREVISEBASICPROFILE: {
          if ("layout/dialog_revise_basic_profile_0".equals(tag)) {
            return new DialogReviseBasicProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_revise_basic_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEALCHECKCANNOTHEAR2: {
          if ("layout/dialog_seal_check_cannot_hear2_0".equals(tag)) {
            return new DialogSealCheckCannotHear2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_seal_check_cannot_hear2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTBIRTHYEAR: {
          if ("layout/dialog_select_birth_year_0".equals(tag)) {
            return new DialogSelectBirthYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_birth_year is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLISTENINGEXP: {
          if ("layout/dialog_select_listening_exp_0".equals(tag)) {
            return new DialogSelectListeningExpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_listening_exp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTURNOFFHIRES: {
          if ("layout/dialog_turn_off_hires_0".equals(tag)) {
            return new DialogTurnOffHiresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_turn_off_hires is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOLUMERESET: {
          if ("layout/dialog_volume_reset_0".equals(tag)) {
            return new DialogVolumeResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_volume_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCED2EARTEST: {
          if ("layout/fragment_advanced_2_ear_test_0".equals(tag)) {
            return new FragmentAdvanced2EarTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_2_ear_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCED3EARTEST: {
          if ("layout/fragment_advanced_3_ear_test_0".equals(tag)) {
            return new FragmentAdvanced3EarTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_3_ear_test is invalid. Received: " + tag);
        }
        // fragment_advanced_3_ear_test and its _ver2 layout are separate resources with separate
        // case numbers, tags and binding classes, so a root tagged for one throws here when passed
        // with the other's id.
        case  LAYOUT_FRAGMENTADVANCED3EARTESTVER2: {
          if ("layout/fragment_advanced_3_ear_test_ver2_0".equals(tag)) {
            return new FragmentAdvanced3EarTestVer2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_3_ear_test_ver2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCED3TESTRESULT: {
          if ("layout/fragment_advanced_3_test_result_0".equals(tag)) {
            return new FragmentAdvanced3TestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_3_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDENABLE: {
          if ("layout/fragment_advanced_enable_0".equals(tag)) {
            return new FragmentAdvancedEnableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_enable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDENABLE2: {
          if ("layout/fragment_advanced_enable_2_0".equals(tag)) {
            return new FragmentAdvancedEnable2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_enable_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDENABLEAFTERDONE: {
          if ("layout/fragment_advanced_enable_after_done_0".equals(tag)) {
            return new FragmentAdvancedEnableAfterDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_enable_after_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDENABLEAFTERDONEVER2: {
          if ("layout/fragment_advanced_enable_after_done_ver2_0".equals(tag)) {
            return new FragmentAdvancedEnableAfterDoneVer2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_enable_after_done_ver2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDNEWUI: {
          if ("layout/fragment_advanced_new_ui_0".equals(tag)) {
            return new FragmentAdvancedNewUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_new_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDNEWUI2: {
          if ("layout/fragment_advanced_new_ui2_0".equals(tag)) {
            return new FragmentAdvancedNewUi2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_new_ui2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDTEST: {
          if ("layout/fragment_advanced_test_0".equals(tag)) {
            return new FragmentAdvancedTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDTESTREPROT: {
          if ("layout/fragment_advanced_test_reprot_0".equals(tag)) {
            return new FragmentAdvancedTestReprotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_test_reprot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKENVANDSEALING: {
          if ("layout/fragment_check_env_and_sealing_0".equals(tag)) {
            return new FragmentCheckEnvAndSealingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_env_and_sealing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKENVNOSEALING: {
          if ("layout/fragment_check_env_no_sealing_0".equals(tag)) {
            return new FragmentCheckEnvNoSealingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_env_no_sealing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKSEAL2: {
          if ("layout/fragment_check_seal_2_0".equals(tag)) {
            return new FragmentCheckSeal2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_seal_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEBASICPROFILE: {
          if ("layout/fragment_create_basic_profile_0".equals(tag)) {
            return new FragmentCreateBasicProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_basic_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITBASICPROFILE: {
          if ("layout/fragment_edit_basic_profile_0".equals(tag)) {
            return new FragmentEditBasicProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_basic_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERATEBASICPROFILE: {
          if ("layout/fragment_generate_basic_profile_0".equals(tag)) {
            return new FragmentGenerateBasicProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generate_basic_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVISEBASICPROFILE: {
          if ("layout/fragment_revise_basic_profile_0".equals(tag)) {
            return new FragmentReviseBasicProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_revise_basic_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEALING1: {
          if ("layout/fragment_sealing1_0".equals(tag)) {
            return new FragmentSealing1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sealing1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEALING2: {
          if ("layout/fragment_sealing2_0".equals(tag)) {
            return new FragmentSealing2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sealing2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPERSONIFITYPE: {
          if ("layout/fragment_select_personifi_type_0".equals(tag)) {
            return new FragmentSelectPersonifiTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_personifi_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMESETUPPERSONIFI: {
          if ("layout/fragment_welcome_setup_personifi_0".equals(tag)) {
            return new FragmentWelcomeSetupPersonifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_setup_personifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTBIRTHYEAR: {
          if ("layout/item_select_birth_year_0".equals(tag)) {
            return new ItemSelectBirthYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_birth_year is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTGENDER: {
          if ("layout/item_select_gender_0".equals(tag)) {
            return new ItemSelectGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTLISTENINGEXPERIENCE: {
          if ("layout/item_select_listening_experience_0".equals(tag)) {
            return new ItemSelectListeningExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_listening_experience is invalid. Received: " + tag);
        }
        // Last case; its tag string must stay identical to the last key in InnerLayoutIdLookup, or
        // getLayoutId and this method will disagree about the layout.
        case  LAYOUT_LAYOUTADVANCEDTESTRESULTVER2: {
          if ("layout/layout_advanced_test_result_ver2_0".equals(tag)) {
            return new LayoutAdvancedTestResultVer2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_advanced_test_result_ver2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not found in INTERNAL_LAYOUT_ID_LOOKUP, since the switch
    // has a case for each of the 39 numbers and each case returns or throws.
    return null;
  }

  /**
   * Variant that takes several root views as an array. It returns null for a null or empty array.
   * For a known layout it throws if the first view has no tag. It constructs no binding for any of
   * the layouts listed in this class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: an unknown R.layout id gives 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a view tag string back into its R.layout id, the reverse of the tag check in
   * getDataBinder. A null tag and any tag missing from the table both give 0, which is never a
   * case number and never an R.layout id in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map lookup so that a null tag always returns 0 without
    // consulting the table.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here first loads that nested class and runs its static block, so
    // its HashMap is built on the first getLayoutId call, not when this mapper is created. For
    // example, "layout/fragment_sealing1_0" returns R.layout.fragment_sealing1, which
    // getDataBinder then maps to case 32.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is checked for null before unboxing; returning tmpVal directly would throw
    // NullPointerException on a miss.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. SparseArray.get gives null for a
   * missing key, so ids other than 0 and 1 return null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on. Here that is a single new instance of the data binding
   * library's base adapters mapper, built afresh on each call, so the list is sized 1 and holds
   * exactly one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested static class, it is initialised
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 names "_all" and id 1 names CheckSealViewModel. A new variable needs its id and name
      // added here, with the capacity raised to match.
      sKeys.put(0, "_all");
      sKeys.put(1, "CheckSealViewModel");
    }
  }

  /**
   * Holds the tag-to-layout table that only getLayoutId reads. It maps in the opposite direction
   * from INTERNAL_LAYOUT_ID_LOOKUP, from strings to R.layout ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Created with capacity 39 for the 39 tags. Keys compare with String equals, so a tag matches
     * only if it is identical, including case and the _0 ending.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key is the same literal that getDataBinder compares against for that layout. Each
      // value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the matching case number,
      // so a tag found here leads to a case that accepts it.
      sKeys.put("layout/base_layout2_0", com.ralteto.personifi2.R.layout.base_layout2);
      sKeys.put("layout/dialog_common_1bt_0", com.ralteto.personifi2.R.layout.dialog_common_1bt);
      sKeys.put("layout/dialog_common_2bt_0", com.ralteto.personifi2.R.layout.dialog_common_2bt);
      sKeys.put("layout/dialog_how_to_fit_my_buds_tips2_0", com.ralteto.personifi2.R.layout.dialog_how_to_fit_my_buds_tips2);
      sKeys.put("layout/dialog_retake_test_0", com.ralteto.personifi2.R.layout.dialog_retake_test);
      sKeys.put("layout/dialog_retest_0", com.ralteto.personifi2.R.layout.dialog_retest);
      sKeys.put("layout/dialog_revise_basic_profile_0", com.ralteto.personifi2.R.layout.dialog_revise_basic_profile);
      sKeys.put("layout/dialog_seal_check_cannot_hear2_0", com.ralteto.personifi2.R.layout.dialog_seal_check_cannot_hear2);
      sKeys.put("layout/dialog_select_birth_year_0", com.ralteto.personifi2.R.layout.dialog_select_birth_year);
      sKeys.put("layout/dialog_select_listening_exp_0", com.ralteto.personifi2.R.layout.dialog_select_listening_exp);
      sKeys.put("layout/dialog_turn_off_hires_0", com.ralteto.personifi2.R.layout.dialog_turn_off_hires);
      sKeys.put("layout/dialog_volume_reset_0", com.ralteto.personifi2.R.layout.dialog_volume_reset);
      sKeys.put("layout/fragment_advanced_2_ear_test_0", com.ralteto.personifi2.R.layout.fragment_advanced_2_ear_test);
      sKeys.put("layout/fragment_advanced_3_ear_test_0", com.ralteto.personifi2.R.layout.fragment_advanced_3_ear_test);
      sKeys.put("layout/fragment_advanced_3_ear_test_ver2_0", com.ralteto.personifi2.R.layout.fragment_advanced_3_ear_test_ver2);
      sKeys.put("layout/fragment_advanced_3_test_result_0", com.ralteto.personifi2.R.layout.fragment_advanced_3_test_result);
      sKeys.put("layout/fragment_advanced_enable_0", com.ralteto.personifi2.R.layout.fragment_advanced_enable);
      sKeys.put("layout/fragment_advanced_enable_2_0", com.ralteto.personifi2.R.layout.fragment_advanced_enable_2);
      sKeys.put("layout/fragment_advanced_enable_after_done_0", com.ralteto.personifi2.R.layout.fragment_advanced_enable_after_done);
      sKeys.put("layout/fragment_advanced_enable_after_done_ver2_0", com.ralteto.personifi2.R.layout.fragment_advanced_enable_after_done_ver2);
      sKeys.put("layout/fragment_advanced_new_ui_0", com.ralteto.personifi2.R.layout.fragment_advanced_new_ui);
      sKeys.put("layout/fragment_advanced_new_ui2_0", com.ralteto.personifi2.R.layout.fragment_advanced_new_ui2);
      sKeys.put("layout/fragment_advanced_test_0", com.ralteto.personifi2.R.layout.fragment_advanced_test);
      sKeys.put("layout/fragment_advanced_test_reprot_0", com.ralteto.personifi2.R.layout.fragment_advanced_test_reprot);
      sKeys.put("layout/fragment_check_env_and_sealing_0", com.ralteto.personifi2.R.layout.fragment_check_env_and_sealing);
      sKeys.put("layout/fragment_check_env_no_sealing_0", com.ralteto.personifi2.R.layout.fragment_check_env_no_sealing);
      sKeys.put("layout/fragment_check_seal_2_0", com.ralteto.personifi2.R.layout.fragment_check_seal_2);
      sKeys.put("layout/fragment_create_basic_profile_0", com.ralteto.personifi2.R.layout.fragment_create_basic_profile);
      sKeys.put("layout/fragment_edit_basic_profile_0", com.ralteto.personifi2.R.layout.fragment_edit_basic_profile);
      sKeys.put("layout/fragment_generate_basic_profile_0", com.ralteto.personifi2.R.layout.fragment_generate_basic_profile);
      sKeys.put("layout/fragment_revise_basic_profile_0", com.ralteto.personifi2.R.layout.fragment_revise_basic_profile);
      sKeys.put("layout/fragment_sealing1_0", com.ralteto.personifi2.R.layout.fragment_sealing1);
      sKeys.put("layout/fragment_sealing2_0", com.ralteto.personifi2.R.layout.fragment_sealing2);
      sKeys.put("layout/fragment_select_personifi_type_0", com.ralteto.personifi2.R.layout.fragment_select_personifi_type);
      sKeys.put("layout/fragment_welcome_setup_personifi_0", com.ralteto.personifi2.R.layout.fragment_welcome_setup_personifi);
      sKeys.put("layout/item_select_birth_year_0", com.ralteto.personifi2.R.layout.item_select_birth_year);
      sKeys.put("layout/item_select_gender_0", com.ralteto.personifi2.R.layout.item_select_gender);
      sKeys.put("layout/item_select_listening_experience_0", com.ralteto.personifi2.R.layout.item_select_listening_experience);
      // Last entry: the table has 39 keys, as many as INTERNAL_LAYOUT_ID_LOOKUP has entries, and
      // the two tables must be changed together.
      sKeys.put("layout/layout_advanced_test_result_ver2_0", com.ralteto.personifi2.R.layout.layout_advanced_test_result_ver2);
    }
  }
}
