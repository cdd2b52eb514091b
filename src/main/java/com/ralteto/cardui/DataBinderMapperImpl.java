/*
 * Builds the data-binding object for 219 layouts from a layout id and the tag on the inflated root
 * view, and answers two reverse lookups: which layout a tag string names, and which name a binding
 * variable id has. getDataBinder turns the layout id into a dense internal id from 1 to 219
 * through INTERNAL_LAYOUT_ID_LOOKUP and refuses an untagged root. It then routes by (id - 1) / 50
 * to one of five switch methods, each of which checks the tag string before constructing the
 * binding. The View[] overload serves only the four layouts whose bindings take a view array.
 * getLayoutId and convertBrIdToString read static maps held in two nested classes. The lookup
 * values, the tag literals in the switches and the keys of the tag map must stay in step, or
 * binding throws or returns null.
 */
package com.ralteto.cardui;

import android.util.SparseArray;
import android.util.SparseIntArray;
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

// Maps a layout id and its tag to the matching generated binding class.
public class DataBinderMapperImpl extends DataBinderMapper {


    /**
     * Handles internal ids 1 to 50, the group getDataBinder picks when (id - 1) / 50 is 0. Each
     * case compares the root view's tag with one exact string and, on a match, builds that
     * layout's binding from the shared component and the root. Any other tag, including the tag of
     * a different layout in this table, throws IllegalArgumentException naming the expected layout
     * and echoing the tag received. getDataBinder has already refused a null tag, so tag is never
     * null when this runs.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // internalId is the dense number from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout constant,
        // so each case label must equal the value its layout was given in the static block; a
        // label and a put that disagree send the layout to the wrong case, where the tag check
        // throws.
        switch (internalId) {
        // Id 1 opens the first group: (1 - 1) / 50 = 0, so a call for
        // R.layout.activity_my_product_ui3, which the lookup turns into 1, is handled by this
        // case.
        case  1: {
          // String.equals on the literal returns false for any tag that is not a String with
          // exactly these characters, so a root tagged for another layout is refused here rather
          // than being wrapped in the wrong binding class.
          if ("layout/activity_my_product_ui3_0".equals(tag)) {
            return new ActivityMyProductUi3BindingImpl(component, view);
          }
          // The message uses the bare layout name, without the layout/ prefix and the _0 ending of
          // the tag, and appends whatever tag the view carried, so a log shows both the layout the
          // id pointed to and the layout the view came from.
          throw new IllegalArgumentException("The tag for activity_my_product_ui3 is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/adaptive_anc_0".equals(tag)) {
            return new AdaptiveAncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adaptive_anc is invalid. Received: " + tag);
        }
        // Ids 2 and 3 follow the same pattern as id 1; only the literal and the class differ, and
        // each literal must equal the key the tag map holds for the same layout.
        case  3: {
          if ("layout/ambient_sound_ctr_layout_0".equals(tag)) {
            return new AmbientSoundCtrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ambient_sound_ctr_layout is invalid. Received: " + tag);
        }
        // Id 4 is the first of the four layouts whose binding constructor takes a View array. Here
        // only a single root is known, so it is wrapped in a one-element array; the View[]
        // overload of getDataBinder builds the same class from the caller's whole array.
        case  4: {
          if ("layout/ambient_sound_sub_mode_ctr_layout_0".equals(tag)) {
            return new AmbientSoundSubModeCtrLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ambient_sound_sub_mode_ctr_layout is invalid. Received: " + tag);
        }
        case  5: {
          // Ids 5 to 11 are seven layouts that share the asc_card prefix. Because the comparison
          // is a whole-string equals, layout/asc_card_0 never satisfies a longer name such as
          // asc_card_no_anc, and each variant is reached only through its own number.
          if ("layout/asc_card_0".equals(tag)) {
            return new AscCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asc_card is invalid. Received: " + tag);
        }
        case  6: {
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
        // asc_card_no_anc (10) and asc_card_no_anc_level (11) differ only by a suffix; the exact
        // tag match keeps a root of one from being bound as the other even if the two ids are
        // confused by a caller.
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
        // base_card_layout (12) and base_layout (13) carry separate tags. If their numbers were
        // swapped in the lookup without swapping these cases, R.layout.base_card_layout would
        // become 13, reach the base_layout case, fail the tag test and throw on every bind.
        case  12: {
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
        // card_adaptive_anc (14) is a separate layout from adaptive_anc (2); both sit in the
        // lookup with their own numbers, and a root from one cannot pass the other's tag check.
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
        // Ids 16 to 18 are three card_audio_feedback layouts with distinct tags and binding
        // classes; a root of card_audio_feedback_off routed to 18 would throw with a message
        // naming card_audio_feedback_tone and showing the off tag.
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
        // Id 22 follows the common path: tag layout/card_case_info_0 builds
        // CardCaseInfoBindingImpl, anything else throws before a binding is created, so no
        // half-built object is returned.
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
        // Ids 24 to 26 are three card_dongle layouts; they sit in one group because 23 to 25
        // divided by 50 all give 0, and each still needs its own exact tag.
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
        // Id 34 shows the routing end to end: R.layout.card_message_notification becomes 34 in the
        // lookup, (34 - 1) / 50 = 0 picks this method, and the root must carry
        // layout/card_message_notification_0.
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
        // Id 42 follows the same check; the class constructed is fixed by the id, and the tag only
        // confirms that the root view really belongs to that layout.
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
        // Ids 47 to 49 are three card_smart layouts with separate classes; the switch picks by
        // value, so the order of cases here has no effect on which one runs.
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
        // Id 50 closes the first group: (50 - 1) / 50 = 0, while 51 gives 50 / 50 = 1 and moves to
        // internalGetViewDataBinding1. R.layout.card_software therefore binds here as
        // CardSoftwareBindingImpl when its root carries layout/card_software_0.
        case  50: {
          if ("layout/card_software_0".equals(tag)) {
            return new CardSoftwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_software is invalid. Received: " + tag);
        }
      }
      // Reached only when internalId has no case above. getDataBinder sends only ids 1 to 50 here
      // and each of them has a case, so this null appears only if the lookup gives a number in
      // this range to a layout with no case.
      return null;
    }

  // Data binder mapper. Contains the private helper that picks the binding implementation
  // for an internal layout id, checking the view tag first.

  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 51 to 100, chosen when (id - 1) / 50 is 1. Example: R.layout.card_sound_effect becomes
    // 51 in the lookup, and (51 - 1) / 50 = 1 routes it here rather than to the first method.
    switch(internalId) {
      // First case of the second group; 51 lands here and not in internalGetViewDataBinding0
      // because 51 - 1 is exactly 50, the first value that divides to 1.
      case  51: {
        if ("layout/card_sound_effect_0".equals(tag)) {
          return new CardSoundEffectBindingImpl(component, view);
        }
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
      // card_view_item_l (55) and card_view_l (56) are different layouts; a card_view_l root sent
      // with id 55 fails this equals and throws, naming card_view_item_l in the message.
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
      // card_voice_prompt (58) and card_voice_prompt_check (59) share a prefix; only the full
      // string with the _0 ending matches, so neither tag satisfies the other case.
      case  58: {
        if ("layout/card_voice_prompt_0".equals(tag)) {
          return new CardVoicePromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_voice_prompt is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/card_voice_prompt_check_0".equals(tag)) {
          return new CardVoicePromptCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_voice_prompt_check is invalid. Received: " + tag);
      }
      // Id 60 builds CloseButtonLayoutBindingImpl; layout_button_close at 173 is a separate layout
      // with its own tag and class in another group.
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
      // dialog_asc_tips (64) and dialog_asc_tips_2 (65): the second tag is
      // layout/dialog_asc_tips_2_0, so the _2 inside the name and the _0 ending are both part of
      // the exact match, and a root of 64 never passes the test of 65.
      case  65: {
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
      // Id 70 checks the charging-case battery dialog tag; dialog_battery_low_tips at 68 and
      // popwindow_case_battery_low at 203 are separate layouts with their own tags.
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
      // Ids 72 to 74 are three dialog_common layouts; each has a distinct binding class, so the
      // digits inside the names decide which constructor runs.
      case  72: {
        if ("layout/dialog_common_1_btn_tips_0".equals(tag)) {
          return new DialogCommon1BtnTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_1_btn_tips is invalid. Received: " + tag);
      }
      case  73: {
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
      // Ids 82 to 86 are five dialog_gestures layouts in one group. A new layout would take the
      // next free number, 220, rather than sit between these, because inserting it here would
      // shift every later value in the lookup and every case label after it.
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
      // Id 88 is a separate gesture dialog from those at 82 to 86; it has its own tag and binding
      // class and is matched on its own.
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
      // dialog_permission (90) and dialog_permission_denied (91): the exact comparison keeps the
      // shorter tag from matching the longer layout and the reverse.
      case  90: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new DialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case  91: {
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
      // dialog_remove (94) and dialog_remove_device (95) are also prefix-sharing pairs; each root
      // must carry its own tag, and a root of either built for the other id throws.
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
      // eq_card is 99; (99 - 1) / 50 = 1, so it sits in this second group next to the dialog
      // layouts.
      case  99: {
        if ("layout/eq_card_0".equals(tag)) {
          return new EqCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eq_card is invalid. Received: " + tag);
      }
      // Id 100 closes the second group: (100 - 1) / 50 = 1, whereas 101 gives 2 and goes to
      // internalGetViewDataBinding2.
      case  100: {
        if ("layout/fragment3_web_view_0".equals(tag)) {
          return new Fragment3WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment3_web_view is invalid. Received: " + tag);
      }
    }
    // Only an id between 51 and 100 without a case above could fall through to this null; each of
    // the fifty values has one.
    return null;
  }

  // Maps a layout id and its tag to the matching binding implementation,
  // validating the tag for each known fragment layout and returning null otherwise.

  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 101 to 150, chosen when (id - 1) / 50 is 2. Example: fragment_add_support2 is 101, and
    // (101 - 1) / 50 = 2.
    switch(internalId) {
        case  101: {
          if ("layout/fragment_add_support2_0".equals(tag)) {
            return new FragmentAddSupport2BindingImpl(component, view);
          }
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
        // fragment_audio_source (104) and fragment_audio_source2 (105): the trailing digit is part
        // of the layout name, so layout/fragment_audio_source2_0 matches only 105, and the two
        // build different binding classes.
        case  104: {
          if ("layout/fragment_audio_source_0".equals(tag)) {
            return new FragmentAudioSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_source is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/fragment_audio_source2_0".equals(tag)) {
            return new FragmentAudioSource2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_source2 is invalid. Received: " + tag);
        }
        // fragment_cant_find_device (106) and fragment_cant_find_device2 (107) form the same kind
        // of pair; each root reaches its class only with its own id and tag.
        case  106: {
          if ("layout/fragment_cant_find_device_0".equals(tag)) {
            return new FragmentCantFindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cant_find_device is invalid. Received: " + tag);
        }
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
        // fragment_check_my_best_fit3 (109) and fragment_check_my_best_fit_start3 (110) share a
        // prefix; the exact match keeps them apart, and each builds its own binding.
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
        // Ids 118 to 120 are three ear canal test fragments with consecutive numbers in the lookup
        // and separate tags and classes here.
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
        // Ids 123 to 125 are three pairing-mode fragments; 123 and 124 differ only by the trailing
        // 2, which the tag comparison treats as significant.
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
        // Ids 140 to 145 are six silent_now fragments. Each check is independent, and since the
        // switch selects by value, the order of these cases has no effect on which one matches.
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
        // Ids 148 to 150 share one prefix; each root must carry the tag of its own layout name, or
        // the case throws before any binding is created.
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
        // Id 150 is the last of the third group: (150 - 1) / 50 = 2, and 151 moves to
        // internalGetViewDataBinding3.
        case  150: {
          if ("layout/fragment_stage_plus_dj_signature_0".equals(tag)) {
            return new FragmentStagePlusDjSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stage_plus_dj_signature is invalid. Received: " + tag);
        }
    }
    // Null here only for an id from 101 to 150 without a case, and each such value has one.
    return null;
  }



  /**
   * Picks the binding implementation for internal layout ids 151 to 200,
   * checks the layout tag, and returns the matching binding object.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Ids 151 to 200, chosen when (id - 1) / 50 is 3. Unlike the other four methods this switch
    // ends with a default label returning null; the result is the same as falling out of the
    // switch.
    switch(internalId) {
      // (151 - 1) / 50 = 3, so fragment_stand_alone_mic opens this group; the next two cases share
      // its prefix and are told apart by their full tags.
      case 151: {
        if ("layout/fragment_stand_alone_mic_0".equals(tag)) {
          return new FragmentStandAloneMicBindingImpl(component, view);
        }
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
      // fragment_tips_page (157) and fragment_tips_parent (158) share a prefix; a root tagged for
      // one never satisfies the other.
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
      // fragment_ui3_tone_popup_select (160) and fragment_ui3_tone_select (161) are separate
      // layouts with separate classes and exact tags.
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
      // Ids 170 to 172 are three auto-off layouts; 171 and 172 differ only by the trailing 2 in
      // the name, which the exact comparison keeps apart.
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
      // Ids 175 to 177 use the spelling customzie in both the layout names and the tag literals;
      // the comparison is character for character, so the literal, the lookup constant and the tag
      // map key must use the same spelling.
      case 175: {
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
      // layout_gesture_playback_control (181) and its longer relative at 182 share a prefix; the
      // exact tag decides which binding class is built.
      case 181: {
        if ("layout/layout_gesture_playback_control_0".equals(tag)) {
          return new LayoutGesturePlaybackControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gesture_playback_control is invalid. Received: " + tag);
      }
      case 182: {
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
      // Ids 195 to 197 are my_product layouts; 196 and 197 differ only in the pager digit, so each
      // root must carry its own pager tag.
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
      // Id 200 ends the fourth group, (200 - 1) / 50 = 3, and is the second layout whose binding
      // takes a View array; the single root is wrapped in a one-element array, as in the case for
      // 200 in the View[] overload.
      case 200: {
        if ("layout/navigation_item_0".equals(tag)) {
          return new NavigationItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for navigation_item is invalid. Received: " + tag);
      }
      // Any id outside 151 to 200 returns null here; getDataBinder sends only that range to this
      // method, and each value in it has a case.
      default:
        return null;
    }
  }


  /**
   * Sized for its 219 entries. Keys are R.layout constants and values are the dense ids 1 to 219.
   * SparseIntArray.get returns 0 for an absent key, which is why numbering starts at 1 and why
   * getDataBinder treats only values above zero as known.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(219);

  static {
    // Runs once when the class is initialised, before any getDataBinder call. Each value decides
    // both the group method, through (id - 1) / 50, and the case inside it:
    // activity_my_product_ui3 gets 1, (1 - 1) / 50 = 0, so internalGetViewDataBinding0 handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_product_ui3, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adaptive_anc, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ambient_sound_ctr_layout, 3);
    // 4 is one of the four view-array layouts; it also has a case in the View[] overload of
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ambient_sound_sub_mode_ctr_layout, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asc_card, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asc_card_anc_level_no_aa_level, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asc_card_ear_tips, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asc_card_for_anc_mode, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asc_card_no_aa_tt, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asc_card_no_anc, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asc_card_no_anc_level, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_card_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_adaptive_anc, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_audio_chat_settings, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_audio_feedback_language, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_audio_feedback_off, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_audio_feedback_tone, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_audio_source, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_auto_compensation, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_auto_play_pause, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_case_info, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_check_my_best_fit, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_dongle_available, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_dongle_connect, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_dongle_pairing, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_ear_compensation, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_entertainment_audio_chat, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_entertainment_settigns, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_feature_settings, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_find_my_buds, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_head_gesture, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_left_right_sound_balance, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_message_notification, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_mic_test, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_my_alarm, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_noise_cancelling, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_power_saving, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_product_help, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_product_legal, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_remove, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_safe_sound, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_screen_saver, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sealing_ear_tips, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_serial_number, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_silent_now, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_smart_ambient, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_smart_case_setting, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_smart_gaming_audio_switch, 49);
    // 50 is the last value routed to internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_software, 50);
    // 51 is the first value routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sound_effect, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sound_modify, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_split_view, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_support, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_item_l, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_l, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_voice_assistant, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_voice_prompt, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_voice_prompt_check, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.close_button_layout, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connecting_window_ui3, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_product_featured, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_anc_tips, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_asc_tips, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_asc_tips_2, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auto_compensation, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auto_off, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_battery_low_tips, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_card_close_tips, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_charging_case_battery_tips, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_colume, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_1_btn_tips, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_2_btn_2_red, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_2_btn_tips, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connect_audio_source, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dj_expired_tips, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ear_compensation_tips, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_eq_delete, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_eula, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_ota_tips, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_find_my_buds_tips, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gestures_action_button_gesture, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gestures_play_back_popup, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gestures_touch_panel_gesture, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gestures_ui3_function, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gestures_ui3_quantum_go_function, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gps_switch, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_head_band_gestures_ui3_function, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_how_to_fit_my_buds_tips, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_denied, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_play_and_pause_on_tips, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_power_off, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove_device, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_smart_audio_video_tip, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sound_fit_tips, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_to_personi_fi, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eq_card, 99);
    // 100 is the last value of the second group: (100 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment3_web_view, 100);
    // 101 starts the third group: (101 - 1) / 50 = 2, so internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_support2, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio2, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_feedback, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_source, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_source2, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cant_find_device, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cant_find_device2, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_case_error, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_my_best_fit3, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_my_best_fit_start3, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customize_anc, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dash2, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug3, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list_tab_fragment, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dj_signature_details_new, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dongle_ota, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dongle_pairing_start, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ear_canal_test_check_env_hori, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ear_canal_test_start, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ear_canal_testing, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_eq3, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_name, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_bt_pairing_mode, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_bt_pairing_mode2, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_manual_bt_pair_mode, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eq3, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_settings, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_my_buds3, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general2, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gesture3, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lang_page, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legal_feature, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mic_settings, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mult_lang_voice_prompts, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_mic, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_others2, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_saving, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_psap, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup3, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_silent_now_count_down, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_silent_now_count_down_over_page, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_silent_now_how_to_exit, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_silent_now_setting, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_silent_now_tips, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_silent_now_tutori, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_ambient, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_case, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stage_plus, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stage_plus_custom_eq, 149);
    // 150 is the last value of the third group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stage_plus_dj_signature, 150);
    // 151 starts the fourth group, handled by internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stand_alone_mic, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stand_alone_mic_test, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stand_alone_out_earbud_check, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_help, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suppor3, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supported_devices, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tips_page, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tips_parent, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tips_silentnow, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui3_tone_popup_select, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui3_tone_select, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_case, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_ui3, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_without_dongle, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_use_without_access_feature, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_more, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_assistant_ui3_views, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_prompts_views, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gesture_card, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auto_off_time_in_cardview, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auto_power_off_card, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auto_power_off_card2, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_close, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_checkbox, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_customzie_gesture, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_customzie_peak3_gesture, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_customzie_tour_one_gesture, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dash_three_device_icon_battery, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gesture_call_control, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gesture_info, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gesture_playback_control, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gesture_playback_control_tour_one_2, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hook_checkbox, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_indicator_list, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_padding, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pop_up, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_private_call_mode_card, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_set_up_check_my_best_fit_body, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_smart_talk_card, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_tool_bar, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wave_gesture, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leakage_compensation, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linear_dev_img_battery, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_product, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_product_pager1, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_product_pager2, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_voice_assistant_ctr_view_club_one, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_voice_assistant_ui3_ctr_view, 199);
    // 200 ends the fourth group and is a view-array layout, so it appears in both getDataBinder
    // overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_item, 200);
    // 201 starts the fifth group: (201 - 1) / 50 = 4, so internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_pop_up, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_lang, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_case_battery_low, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_sensor_detector, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_search_item, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seek_bar_view_layout, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_up_card, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_audio_video, 208);
    // 209 is a view-array layout with a case in both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_audio_video_ctr_layout, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_setting_card, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spatial_3d_card, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_plus_card, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_battery_layout, 213);
    // 214 is the last of the four view-array layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tws_gestures_ctr_layout, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_available, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_assistant_ctr_view_club_one, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_assistant_ui2_ctr_view, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_assistant_ui3_ctr_view, 218);
    // 219 is the highest value: (219 - 1) / 50 = 4. A layout added as 220 would still route to
    // internalGetViewDataBinding4 but returns null there until a case is added, and getLayoutId
    // ignores its tag until the tag map has a key for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_aware_card, 219);
  }

  /**
   * Ids 201 to 219, the last and shortest group: (201 - 1) / 50 = 4 and (219 - 1) / 50 = 4. Values
   * 220 to 250 would also route here, since all of them divide to 4 as well.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // 201 is the first value of this group, so the permission pop-up binds here with tag
      // layout/permission_pop_up_0.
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
      // popwindow_case_battery_low (203) and popwindow_sensor_detector (204) share the popwindow
      // prefix but have separate classes and tags.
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
      // smart_audio_video (208) and smart_audio_video_ctr_layout (209) share a prefix; only 209
      // takes a view array.
      case  208: {
        if ("layout/smart_audio_video_0".equals(tag)) {
          return new SmartAudioVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_audio_video is invalid. Received: " + tag);
      }
      // 209 wraps the lone root in a one-element array because this binding's constructor takes
      // View[]; the View[] overload builds the same class from the caller's whole array.
      case  209: {
        if ("layout/smart_audio_video_ctr_layout_0".equals(tag)) {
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
      // 214 is wrapped in the same way as 209; its View[] case is in the other overload.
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
      // Ids 216 to 218 are three voice assistant control layouts whose names differ in the middle;
      // each tag must match in full.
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
      // 219 is the final case; nothing higher is in the lookup, so this is the top of the whole
      // table.
      case  219: {
        if ("layout/voice_aware_card_0".equals(tag)) {
          return new VoiceAwareCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_aware_card is invalid. Received: " + tag);
      }
    }
    // Null only for an id from 201 to 250 without a case; ids 220 to 250 have none, and none of
    // them are in the lookup.
    return null;
  }

  /**
   * Entry point for a single root view. Example: R.layout.voice_aware_card becomes 219, the root's
   * tag must be layout/voice_aware_card_0, (219 - 1) / 50 = 4 picks internalGetViewDataBinding4,
   * and that builds VoiceAwareCardBindingImpl. An unknown layoutId returns null without reading
   * the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 from SparseIntArray.get instead of throwing, which the next
    // test relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of the 219 in the table; the method then skips straight to
    // returning null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so roots of layouts outside this table
      // need no tag for this call.
      final Object tag = view.getTag();
      // A known layout with an untagged root fails here with RuntimeException before any switch
      // runs, so every group method receives a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Integer division: ids 1 to 50 give 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100 give 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150 give 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200 give 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Ids 201 to 219 give 4. An id of 251 or more would give 5, match no case and fall to the
        // null below.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout, or for a known id whose group number has no case.
    return null;
  }

  /**
   * Binds layouts whose root is several views; it handles only ids 4, 200, 209 and 214. It returns
   * null for a null or empty array and for every other layout, so a single-root layout passed here
   * gets no binding even when it is in the lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested before views[0] is read, so an empty array returns null rather than throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; 0 means the layout is not in this table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views go to the constructor unexamined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the dense id directly, with no grouping, since only four cases exist; their
      // order here has no effect on matching.
      switch(localizedLayoutId) {
        // 209 gets the caller's whole array, whereas the single-view path wraps one root.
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
        // 200 builds NavigationItemBindingImpl from all the views given.
        case  200: {
          if ("layout/navigation_item_0".equals(tag)) {
            return new NavigationItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for navigation_item is invalid. Received: " + tag);
        }
        // 4 is the smallest view-array id and sits in the first group of the single-view path.
        case  4: {
          if ("layout/ambient_sound_sub_mode_ctr_layout_0".equals(tag)) {
            return new AmbientSoundSubModeCtrLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ambient_sound_sub_mode_ctr_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null for each known layout outside the four cases above, even one that binds through the
    // single-view overload.
    return null;
  }

  /**
   * The reverse lookup: a tag string such as layout/card_software_0 returns
   * R.layout.card_software. Both a null tag and a tag absent from the table give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 before InnerLayoutIdLookup is touched, so a null tag does not cause that class and
    // its table to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, so the 219 tag
    // entries are built on the first non-null call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null result becomes 0 before unboxing; unboxing the null Integer directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id, for example 12 gives myProductViewModel and
   * 0 gives _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 19, and that null is returned
    // unchanged. The first call initialises InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the two other mappers whose layouts this table does not cover; each call creates two new
   * instances in a fresh list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A second mapper from another package of the app, added after the androidx one.
    result.add(new com.ralteto.personifi2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout map read by getLayoutId. As a nested static class it is initialised on
   * first access to sKeys, not when DataBinderMapperImpl is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 219, one per layout; keys are the same tag literals the switch cases compare
     * against, so a renamed layout has to change in both places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(219);

    static {
      // Each key is the exact tag a bound root carries; if a key and the case literal for the same
      // layout differ, getLayoutId recognises a tag that getDataBinder rejects, or the reverse.
      sKeys.put("layout/activity_my_product_ui3_0", R.layout.activity_my_product_ui3);
      sKeys.put("layout/adaptive_anc_0", R.layout.adaptive_anc);
      sKeys.put("layout/ambient_sound_ctr_layout_0", R.layout.ambient_sound_ctr_layout);
      sKeys.put("layout/ambient_sound_sub_mode_ctr_layout_0", R.layout.ambient_sound_sub_mode_ctr_layout);
      sKeys.put("layout/asc_card_0", R.layout.asc_card);
      sKeys.put("layout/asc_card_anc_level_no_aa_level_0", R.layout.asc_card_anc_level_no_aa_level);
      sKeys.put("layout/asc_card_ear_tips_0", R.layout.asc_card_ear_tips);
      sKeys.put("layout/asc_card_for_anc_mode_0", R.layout.asc_card_for_anc_mode);
      sKeys.put("layout/asc_card_no_aa_tt_0", R.layout.asc_card_no_aa_tt);
      sKeys.put("layout/asc_card_no_anc_0", R.layout.asc_card_no_anc);
      sKeys.put("layout/asc_card_no_anc_level_0", R.layout.asc_card_no_anc_level);
      sKeys.put("layout/base_card_layout_0", R.layout.base_card_layout);
      sKeys.put("layout/base_layout_0", R.layout.base_layout);
      sKeys.put("layout/card_adaptive_anc_0", R.layout.card_adaptive_anc);
      sKeys.put("layout/card_audio_chat_settings_0", R.layout.card_audio_chat_settings);
      sKeys.put("layout/card_audio_feedback_language_0", R.layout.card_audio_feedback_language);
      sKeys.put("layout/card_audio_feedback_off_0", R.layout.card_audio_feedback_off);
      sKeys.put("layout/card_audio_feedback_tone_0", R.layout.card_audio_feedback_tone);
      sKeys.put("layout/card_audio_source_0", R.layout.card_audio_source);
      sKeys.put("layout/card_auto_compensation_0", R.layout.card_auto_compensation);
      sKeys.put("layout/card_auto_play_pause_0", R.layout.card_auto_play_pause);
      sKeys.put("layout/card_case_info_0", R.layout.card_case_info);
      sKeys.put("layout/card_check_my_best_fit_0", R.layout.card_check_my_best_fit);
      sKeys.put("layout/card_dongle_available_0", R.layout.card_dongle_available);
      sKeys.put("layout/card_dongle_connect_0", R.layout.card_dongle_connect);
      sKeys.put("layout/card_dongle_pairing_0", R.layout.card_dongle_pairing);
      sKeys.put("layout/card_ear_compensation_0", R.layout.card_ear_compensation);
      sKeys.put("layout/card_entertainment_audio_chat_0", R.layout.card_entertainment_audio_chat);
      sKeys.put("layout/card_entertainment_settigns_0", R.layout.card_entertainment_settigns);
      sKeys.put("layout/card_feature_settings_0", R.layout.card_feature_settings);
      sKeys.put("layout/card_find_my_buds_0", R.layout.card_find_my_buds);
      sKeys.put("layout/card_head_gesture_0", R.layout.card_head_gesture);
      sKeys.put("layout/card_left_right_sound_balance_0", R.layout.card_left_right_sound_balance);
      sKeys.put("layout/card_message_notification_0", R.layout.card_message_notification);
      sKeys.put("layout/card_mic_test_0", R.layout.card_mic_test);
      sKeys.put("layout/card_my_alarm_0", R.layout.card_my_alarm);
      sKeys.put("layout/card_noise_cancelling_0", R.layout.card_noise_cancelling);
      sKeys.put("layout/card_power_saving_0", R.layout.card_power_saving);
      sKeys.put("layout/card_product_help_0", R.layout.card_product_help);
      sKeys.put("layout/card_product_legal_0", R.layout.card_product_legal);
      sKeys.put("layout/card_remove_0", R.layout.card_remove);
      sKeys.put("layout/card_safe_sound_0", R.layout.card_safe_sound);
      sKeys.put("layout/card_screen_saver_0", R.layout.card_screen_saver);
      sKeys.put("layout/card_sealing_ear_tips_0", R.layout.card_sealing_ear_tips);
      sKeys.put("layout/card_serial_number_0", R.layout.card_serial_number);
      sKeys.put("layout/card_silent_now_0", R.layout.card_silent_now);
      sKeys.put("layout/card_smart_ambient_0", R.layout.card_smart_ambient);
      sKeys.put("layout/card_smart_case_setting_0", R.layout.card_smart_case_setting);
      sKeys.put("layout/card_smart_gaming_audio_switch_0", R.layout.card_smart_gaming_audio_switch);
      sKeys.put("layout/card_software_0", R.layout.card_software);
      sKeys.put("layout/card_sound_effect_0", R.layout.card_sound_effect);
      sKeys.put("layout/card_sound_modify_0", R.layout.card_sound_modify);
      sKeys.put("layout/card_split_view_0", R.layout.card_split_view);
      sKeys.put("layout/card_support_0", R.layout.card_support);
      sKeys.put("layout/card_view_item_l_0", R.layout.card_view_item_l);
      sKeys.put("layout/card_view_l_0", R.layout.card_view_l);
      sKeys.put("layout/card_voice_assistant_0", R.layout.card_voice_assistant);
      sKeys.put("layout/card_voice_prompt_0", R.layout.card_voice_prompt);
      sKeys.put("layout/card_voice_prompt_check_0", R.layout.card_voice_prompt_check);
      sKeys.put("layout/close_button_layout_0", R.layout.close_button_layout);
      sKeys.put("layout/connecting_window_ui3_0", R.layout.connecting_window_ui3);
      sKeys.put("layout/dialog_add_product_featured_0", R.layout.dialog_add_product_featured);
      sKeys.put("layout/dialog_anc_tips_0", R.layout.dialog_anc_tips);
      sKeys.put("layout/dialog_asc_tips_0", R.layout.dialog_asc_tips);
      // The _2 inside dialog_asc_tips_2 comes before the _0 ending, matching the literal in the
      // case for 65.
      sKeys.put("layout/dialog_asc_tips_2_0", R.layout.dialog_asc_tips_2);
      sKeys.put("layout/dialog_auto_compensation_0", R.layout.dialog_auto_compensation);
      sKeys.put("layout/dialog_auto_off_0", R.layout.dialog_auto_off);
      sKeys.put("layout/dialog_battery_low_tips_0", R.layout.dialog_battery_low_tips);
      sKeys.put("layout/dialog_card_close_tips_0", R.layout.dialog_card_close_tips);
      sKeys.put("layout/dialog_charging_case_battery_tips_0", R.layout.dialog_charging_case_battery_tips);
      sKeys.put("layout/dialog_colume_0", R.layout.dialog_colume);
      sKeys.put("layout/dialog_common_1_btn_tips_0", R.layout.dialog_common_1_btn_tips);
      sKeys.put("layout/dialog_common_2_btn_2_red_0", R.layout.dialog_common_2_btn_2_red);
      sKeys.put("layout/dialog_common_2_btn_tips_0", R.layout.dialog_common_2_btn_tips);
      sKeys.put("layout/dialog_connect_audio_source_0", R.layout.dialog_connect_audio_source);
      sKeys.put("layout/dialog_dj_expired_tips_0", R.layout.dialog_dj_expired_tips);
      sKeys.put("layout/dialog_ear_compensation_tips_0", R.layout.dialog_ear_compensation_tips);
      sKeys.put("layout/dialog_eq_delete_0", R.layout.dialog_eq_delete);
      sKeys.put("layout/dialog_eula_0", R.layout.dialog_eula);
      sKeys.put("layout/dialog_exit_ota_tips_0", R.layout.dialog_exit_ota_tips);
      sKeys.put("layout/dialog_find_my_buds_tips_0", R.layout.dialog_find_my_buds_tips);
      sKeys.put("layout/dialog_gestures_action_button_gesture_0", R.layout.dialog_gestures_action_button_gesture);
      sKeys.put("layout/dialog_gestures_play_back_popup_0", R.layout.dialog_gestures_play_back_popup);
      sKeys.put("layout/dialog_gestures_touch_panel_gesture_0", R.layout.dialog_gestures_touch_panel_gesture);
      sKeys.put("layout/dialog_gestures_ui3_function_0", R.layout.dialog_gestures_ui3_function);
      sKeys.put("layout/dialog_gestures_ui3_quantum_go_function_0", R.layout.dialog_gestures_ui3_quantum_go_function);
      sKeys.put("layout/dialog_gps_switch_0", R.layout.dialog_gps_switch);
      sKeys.put("layout/dialog_head_band_gestures_ui3_function_0", R.layout.dialog_head_band_gestures_ui3_function);
      sKeys.put("layout/dialog_how_to_fit_my_buds_tips_0", R.layout.dialog_how_to_fit_my_buds_tips);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_permission_denied_0", R.layout.dialog_permission_denied);
      sKeys.put("layout/dialog_play_and_pause_on_tips_0", R.layout.dialog_play_and_pause_on_tips);
      sKeys.put("layout/dialog_power_off_0", R.layout.dialog_power_off);
      sKeys.put("layout/dialog_remove_0", R.layout.dialog_remove);
      sKeys.put("layout/dialog_remove_device_0", R.layout.dialog_remove_device);
      sKeys.put("layout/dialog_smart_audio_video_tip_0", R.layout.dialog_smart_audio_video_tip);
      sKeys.put("layout/dialog_sound_fit_tips_0", R.layout.dialog_sound_fit_tips);
      sKeys.put("layout/dialog_update_to_personi_fi_0", R.layout.dialog_update_to_personi_fi);
      sKeys.put("layout/eq_card_0", R.layout.eq_card);
      // fragment3_web_view has its digit right after fragment; the key must keep that order to
      // match the case for 100.
      sKeys.put("layout/fragment3_web_view_0", R.layout.fragment3_web_view);
      sKeys.put("layout/fragment_add_support2_0", R.layout.fragment_add_support2);
      sKeys.put("layout/fragment_audio2_0", R.layout.fragment_audio2);
      sKeys.put("layout/fragment_audio_feedback_0", R.layout.fragment_audio_feedback);
      sKeys.put("layout/fragment_audio_source_0", R.layout.fragment_audio_source);
      sKeys.put("layout/fragment_audio_source2_0", R.layout.fragment_audio_source2);
      sKeys.put("layout/fragment_cant_find_device_0", R.layout.fragment_cant_find_device);
      sKeys.put("layout/fragment_cant_find_device2_0", R.layout.fragment_cant_find_device2);
      sKeys.put("layout/fragment_case_error_0", R.layout.fragment_case_error);
      sKeys.put("layout/fragment_check_my_best_fit3_0", R.layout.fragment_check_my_best_fit3);
      sKeys.put("layout/fragment_check_my_best_fit_start3_0", R.layout.fragment_check_my_best_fit_start3);
      sKeys.put("layout/fragment_customize_anc_0", R.layout.fragment_customize_anc);
      sKeys.put("layout/fragment_dash2_0", R.layout.fragment_dash2);
      sKeys.put("layout/fragment_debug3_0", R.layout.fragment_debug3);
      sKeys.put("layout/fragment_device_list_tab_fragment_0", R.layout.fragment_device_list_tab_fragment);
      sKeys.put("layout/fragment_dj_signature_details_new_0", R.layout.fragment_dj_signature_details_new);
      sKeys.put("layout/fragment_dongle_ota_0", R.layout.fragment_dongle_ota);
      sKeys.put("layout/fragment_dongle_pairing_start_0", R.layout.fragment_dongle_pairing_start);
      sKeys.put("layout/fragment_ear_canal_test_check_env_hori_0", R.layout.fragment_ear_canal_test_check_env_hori);
      sKeys.put("layout/fragment_ear_canal_test_start_0", R.layout.fragment_ear_canal_test_start);
      sKeys.put("layout/fragment_ear_canal_testing_0", R.layout.fragment_ear_canal_testing);
      sKeys.put("layout/fragment_edit_eq3_0", R.layout.fragment_edit_eq3);
      sKeys.put("layout/fragment_edit_name_0", R.layout.fragment_edit_name);
      sKeys.put("layout/fragment_enter_bt_pairing_mode_0", R.layout.fragment_enter_bt_pairing_mode);
      sKeys.put("layout/fragment_enter_bt_pairing_mode2_0", R.layout.fragment_enter_bt_pairing_mode2);
      sKeys.put("layout/fragment_enter_manual_bt_pair_mode_0", R.layout.fragment_enter_manual_bt_pair_mode);
      sKeys.put("layout/fragment_eq3_0", R.layout.fragment_eq3);
      sKeys.put("layout/fragment_feature_settings_0", R.layout.fragment_feature_settings);
      sKeys.put("layout/fragment_find_my_buds3_0", R.layout.fragment_find_my_buds3);
      sKeys.put("layout/fragment_general2_0", R.layout.fragment_general2);
      sKeys.put("layout/fragment_gesture3_0", R.layout.fragment_gesture3);
      sKeys.put("layout/fragment_lang_page_0", R.layout.fragment_lang_page);
      sKeys.put("layout/fragment_legal_feature_0", R.layout.fragment_legal_feature);
      sKeys.put("layout/fragment_mic_settings_0", R.layout.fragment_mic_settings);
      sKeys.put("layout/fragment_mult_lang_voice_prompts_0", R.layout.fragment_mult_lang_voice_prompts);
      sKeys.put("layout/fragment_open_mic_0", R.layout.fragment_open_mic);
      sKeys.put("layout/fragment_others2_0", R.layout.fragment_others2);
      sKeys.put("layout/fragment_power_saving_0", R.layout.fragment_power_saving);
      sKeys.put("layout/fragment_psap_0", R.layout.fragment_psap);
      sKeys.put("layout/fragment_setup3_0", R.layout.fragment_setup3);
      sKeys.put("layout/fragment_silent_now_count_down_0", R.layout.fragment_silent_now_count_down);
      sKeys.put("layout/fragment_silent_now_count_down_over_page_0", R.layout.fragment_silent_now_count_down_over_page);
      sKeys.put("layout/fragment_silent_now_how_to_exit_0", R.layout.fragment_silent_now_how_to_exit);
      sKeys.put("layout/fragment_silent_now_setting_0", R.layout.fragment_silent_now_setting);
      sKeys.put("layout/fragment_silent_now_tips_0", R.layout.fragment_silent_now_tips);
      sKeys.put("layout/fragment_silent_now_tutori_0", R.layout.fragment_silent_now_tutori);
      sKeys.put("layout/fragment_smart_ambient_0", R.layout.fragment_smart_ambient);
      sKeys.put("layout/fragment_smart_case_0", R.layout.fragment_smart_case);
      sKeys.put("layout/fragment_stage_plus_0", R.layout.fragment_stage_plus);
      sKeys.put("layout/fragment_stage_plus_custom_eq_0", R.layout.fragment_stage_plus_custom_eq);
      sKeys.put("layout/fragment_stage_plus_dj_signature_0", R.layout.fragment_stage_plus_dj_signature);
      sKeys.put("layout/fragment_stand_alone_mic_0", R.layout.fragment_stand_alone_mic);
      sKeys.put("layout/fragment_stand_alone_mic_test_0", R.layout.fragment_stand_alone_mic_test);
      sKeys.put("layout/fragment_stand_alone_out_earbud_check_0", R.layout.fragment_stand_alone_out_earbud_check);
      sKeys.put("layout/fragment_study_help_0", R.layout.fragment_study_help);
      sKeys.put("layout/fragment_suppor3_0", R.layout.fragment_suppor3);
      sKeys.put("layout/fragment_supported_devices_0", R.layout.fragment_supported_devices);
      sKeys.put("layout/fragment_tips_page_0", R.layout.fragment_tips_page);
      sKeys.put("layout/fragment_tips_parent_0", R.layout.fragment_tips_parent);
      sKeys.put("layout/fragment_tips_silentnow_0", R.layout.fragment_tips_silentnow);
      sKeys.put("layout/fragment_ui3_tone_popup_select_0", R.layout.fragment_ui3_tone_popup_select);
      sKeys.put("layout/fragment_ui3_tone_select_0", R.layout.fragment_ui3_tone_select);
      sKeys.put("layout/fragment_update_case_0", R.layout.fragment_update_case);
      sKeys.put("layout/fragment_update_ui3_0", R.layout.fragment_update_ui3);
      sKeys.put("layout/fragment_update_without_dongle_0", R.layout.fragment_update_without_dongle);
      sKeys.put("layout/fragment_use_without_access_feature_0", R.layout.fragment_use_without_access_feature);
      sKeys.put("layout/fragment_view_more_0", R.layout.fragment_view_more);
      sKeys.put("layout/fragment_voice_assistant_ui3_views_0", R.layout.fragment_voice_assistant_ui3_views);
      sKeys.put("layout/fragment_voice_prompts_views_0", R.layout.fragment_voice_prompts_views);
      sKeys.put("layout/gesture_card_0", R.layout.gesture_card);
      sKeys.put("layout/layout_auto_off_time_in_cardview_0", R.layout.layout_auto_off_time_in_cardview);
      sKeys.put("layout/layout_auto_power_off_card_0", R.layout.layout_auto_power_off_card);
      sKeys.put("layout/layout_auto_power_off_card2_0", R.layout.layout_auto_power_off_card2);
      sKeys.put("layout/layout_button_close_0", R.layout.layout_button_close);
      sKeys.put("layout/layout_circle_checkbox_0", R.layout.layout_circle_checkbox);
      sKeys.put("layout/layout_customzie_gesture_0", R.layout.layout_customzie_gesture);
      sKeys.put("layout/layout_customzie_peak3_gesture_0", R.layout.layout_customzie_peak3_gesture);
      sKeys.put("layout/layout_customzie_tour_one_gesture_0", R.layout.layout_customzie_tour_one_gesture);
      sKeys.put("layout/layout_dash_three_device_icon_battery_0", R.layout.layout_dash_three_device_icon_battery);
      sKeys.put("layout/layout_gesture_call_control_0", R.layout.layout_gesture_call_control);
      sKeys.put("layout/layout_gesture_info_0", R.layout.layout_gesture_info);
      sKeys.put("layout/layout_gesture_playback_control_0", R.layout.layout_gesture_playback_control);
      sKeys.put("layout/layout_gesture_playback_control_tour_one_2_0", R.layout.layout_gesture_playback_control_tour_one_2);
      sKeys.put("layout/layout_hook_checkbox_0", R.layout.layout_hook_checkbox);
      sKeys.put("layout/layout_indicator_list_0", R.layout.layout_indicator_list);
      sKeys.put("layout/layout_padding_0", R.layout.layout_padding);
      sKeys.put("layout/layout_pop_up_0", R.layout.layout_pop_up);
      sKeys.put("layout/layout_private_call_mode_card_0", R.layout.layout_private_call_mode_card);
      sKeys.put("layout/layout_set_up_check_my_best_fit_body_0", R.layout.layout_set_up_check_my_best_fit_body);
      sKeys.put("layout/layout_smart_talk_card_0", R.layout.layout_smart_talk_card);
      sKeys.put("layout/layout_title_bar_0", R.layout.layout_title_bar);
      sKeys.put("layout/layout_title_tool_bar_0", R.layout.layout_title_tool_bar);
      sKeys.put("layout/layout_wave_gesture_0", R.layout.layout_wave_gesture);
      sKeys.put("layout/leakage_compensation_0", R.layout.leakage_compensation);
      sKeys.put("layout/linear_dev_img_battery_0", R.layout.linear_dev_img_battery);
      sKeys.put("layout/my_product_0", R.layout.my_product);
      sKeys.put("layout/my_product_pager1_0", R.layout.my_product_pager1);
      sKeys.put("layout/my_product_pager2_0", R.layout.my_product_pager2);
      sKeys.put("layout/native_voice_assistant_ctr_view_club_one_0", R.layout.native_voice_assistant_ctr_view_club_one);
      sKeys.put("layout/native_voice_assistant_ui3_ctr_view_0", R.layout.native_voice_assistant_ui3_ctr_view);
      // navigation_item's tag is the same string both getDataBinder overloads compare against.
      sKeys.put("layout/navigation_item_0", R.layout.navigation_item);
      sKeys.put("layout/permission_pop_up_0", R.layout.permission_pop_up);
      sKeys.put("layout/popup_window_lang_0", R.layout.popup_window_lang);
      sKeys.put("layout/popwindow_case_battery_low_0", R.layout.popwindow_case_battery_low);
      sKeys.put("layout/popwindow_sensor_detector_0", R.layout.popwindow_sensor_detector);
      sKeys.put("layout/product_search_item_0", R.layout.product_search_item);
      sKeys.put("layout/seek_bar_view_layout_0", R.layout.seek_bar_view_layout);
      sKeys.put("layout/set_up_card_0", R.layout.set_up_card);
      sKeys.put("layout/smart_audio_video_0", R.layout.smart_audio_video);
      sKeys.put("layout/smart_audio_video_ctr_layout_0", R.layout.smart_audio_video_ctr_layout);
      sKeys.put("layout/smart_setting_card_0", R.layout.smart_setting_card);
      sKeys.put("layout/spatial_3d_card_0", R.layout.spatial_3d_card);
      sKeys.put("layout/stage_plus_card_0", R.layout.stage_plus_card);
      sKeys.put("layout/three_battery_layout_0", R.layout.three_battery_layout);
      sKeys.put("layout/tws_gestures_ctr_layout_0", R.layout.tws_gestures_ctr_layout);
      sKeys.put("layout/update_available_0", R.layout.update_available);
      sKeys.put("layout/voice_assistant_ctr_view_club_one_0", R.layout.voice_assistant_ctr_view_club_one);
      sKeys.put("layout/voice_assistant_ui2_ctr_view_0", R.layout.voice_assistant_ui2_ctr_view);
      sKeys.put("layout/voice_assistant_ui3_ctr_view_0", R.layout.voice_assistant_ui3_ctr_view);
      // Last of the 219 keys; a layout added to the lookup needs a key here too before getLayoutId
      // can return it.
      sKeys.put("layout/voice_aware_card_0", R.layout.voice_aware_card);
    }
  }


  // Maps binding variable ids to their variable names.
  private static class InnerBrLookup {
    /**
     * Twenty slots for the variable ids 0 to 19.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // SparseArray keeps its keys sorted, so puts may come in any order; 0 is inserted fourth and
      // is still found like the rest.
      sKeys.put(1, "CheckSealViewModel");
      sKeys.put(2, "LangViewModel");
      sKeys.put(3, "SmartCaseViewModel");
      // Id 0 is stored with the name _all.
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
      // 19 is the highest id; convertBrIdToString returns null for 20 and above.
      sKeys.put(19, "voicePromptsViewModel");
    }
  }

}
