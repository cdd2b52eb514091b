/*
 * Renders one side's gesture configuration as a card and lets the user change it. The side comes
 * from Gesture3ViewModel.currentSide, and the device's gesture list comes from AppManager's
 * deviceDataModel. setParam stores its inputs and calls addLayout, which inflates the binding,
 * themes it, reads the initial side and then registers LiveData observers. Each gesture-list
 * update fills deviceGestureInfoMap (gestureId to actionId), resolves a gesture name for each side
 * and redraws the rows through updateGestureViews and updateTextForViews. User edits return to the
 * device through CmdCtrl.setGestureStatus, either from the three sound-mode checkboxes via
 * setSignalAmbientCommand or from the GestureControlsConfigDialog picker.
 */
package com.ralteto.cardui.ui.fragment.gesture.refactorconfig

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.GestureInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.GestureDotTheme
import com.ralteto.cardui.custheme.view.CheckBoxHook
import com.ralteto.cardui.databinding.LayoutCustomzieGestureBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.gesture.Gesture3ViewModel
import com.ralteto.cardui.ui.fragment.voiceassistant.VA3PopWindow
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.ToastUtil
import jbl.stc.com.ui3.fragment.gesture.refactorconfig.GestureControlsConfigDialog

/**
 * Card view that also implements the click listener for its own rows and GestureDotTheme for the
 * dot tint colours. setParam must be called before any other member, because viewBinding and
 * gesture3ViewModel are lateinit and are only assigned on that path.
 */
class CustomizeGestureUi3Card : BaseCard, View.OnClickListener, GestureDotTheme {
    companion object {
        const val MSG_UPDATE_GESTURES = 0
        private const val TAG = "CustomizeGestureUi3Card"
        const val SELECT_AA_MODE_ACTION_ID_LEFT = "select_aa_mode_action_id_left"
        const val SELECT_AA_MODE_ACTION_ID_RIGHT = "select_aa_mode_action_id_right"
    }

    private lateinit var viewBinding: LayoutCustomzieGestureBinding
    private lateinit var gesture3ViewModel: Gesture3ViewModel
    private var mFromWhatPage: String = ""

    /**
     * Action id last reported by the device for each gesture id. Entries are overwritten per
     * gestureId and never removed, so an id missing from a newer list keeps its earlier action.
     * Left-side rows read keys 1, 3, 7 and 49, and right-side rows read keys 2, 4, 8 and 50.
     */
    private val deviceGestureInfoMap = mutableMapOf<Int, Int>()

    /**
     * Gesture name of the side currently shown. updateCurrentGestureType copies it from
     * leftGestureName or rightGestureName, and it is empty until the first gesture list arrives,
     * which hides tvSetupVa.
     */
    private var currentGestureName: String = ""
    private var leftGestureName: String = ""
    private var rightGestureName: String = ""
    /**
     * Holds "left" or "right". updateGestureViews treats any value other than "right" as left,
     * while setSignalAmbientCommand treats any value other than "left" as right.
     */
    private var selectedSide: String = "left"
    /**
     * Replaced with a new dialog on each showControlsDialog call.
     */
    private lateinit var gestureControlsConfigDialog: GestureControlsConfigDialog

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Entry point. It stores the owner, activity, view model and source page, then builds the card
     * at once. cardViewCfgData and type are accepted but not read here.
     */
    fun setParam(
        viewLifecycleOwner: LifecycleOwner,
        context: FragmentActivity,
        cardViewCfgData: CardViewCfg,
        type: Int,
        gesture3ViewModel: Gesture3ViewModel,
        pFromWhatPage: String
    ) {
        this.context = context
        this.gesture3ViewModel = gesture3ViewModel
        this.viewLifecycleOwner = viewLifecycleOwner
        this.mFromWhatPage = pFromWhatPage
        addLayout()
    }

    /**
     * The order matters: the binding must exist before theming and before listeners; getInitValues
     * sets selectedSide before setInitViews draws with it; observers are registered last, so their
     * first emissions redraw the views that have already been built.
     */
    override fun addLayout() {
        setEffect()
        // The layout is inflated with attachToParent false and then added explicitly with addView
        // below.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_customzie_gesture,
            this,
            false
        )
        Logger.d(TAG, "fromWhatPage: $mFromWhatPage")
        setThemeSelf()
        addView(viewBinding.root)
        // Reads the initial side before requesting gestures. The later currentSide observer then
        // ignores an emission that carries the same side.
        getInitValues()
        initListeners()
        setInitViews()
        observeStatus()
    }

    /**
     * A null currentSide keeps the default "left". reqGestures asks the view model for gesture
     * data, and the result reaches this card through deviceDataModel.listGestureInfo.
     */
    private fun getInitValues() {
        gesture3ViewModel.currentSide.value?.let {
            selectedSide = it
        }
        gesture3ViewModel.reqGestures()
    }

    /**
     * Applies theme colours to text and to drawable backgrounds. Titles and row headers use the
     * title colour, descriptors use the subtitle colour, and the dot shapes are tinted with the
     * card background so they stand out against the dot-rect colour.
     */
    private fun setThemeSelf() {
        //color
        viewBinding.tvGestureTitle.setTextColor(getCardThemeSubTitleTextColor(true))
        viewBinding.tvSetupVa.setTextColor(getCardThemeSubTitleTextColor(true))

        viewBinding.textViewTap.setTextColor(getCardThemeTitleTextColor())
        viewBinding.textViewDoubleTap.setTextColor(getCardThemeTitleTextColor())
        viewBinding.textViewTripleTap.setTextColor(getCardThemeTitleTextColor())
        viewBinding.textViewTapHold.setTextColor(getCardThemeTitleTextColor())

        viewBinding.textViewDoubleTapSubDes.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.textViewTriTapSub.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.textViewTapHoldSub.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.textViewTapHoldSubTwo.setTextColor(getCardThemeSubTitleTextColor(false))

        viewBinding.tvTapSubContext1.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.textViewAmbientAware.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.textViewNoiseCancel.setTextColor(getCardThemeSubTitleTextColor(false))

        viewBinding.textViewOff.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.ostvAaOff.setTextColor(getCardThemeSubTitleTextColor(false))
        //background
        viewBinding.ivGestureDownIcon.background.setTint(getCardThemeTitleTextColor())
        viewBinding.relativeLayoutDot.background.setTint(getGestureDotThemeRectColor())
        viewBinding.relativeLayoutTwoDot.background.setTint(getGestureDotThemeRectColor())
        viewBinding.relativeLayoutThreeDot.background.setTint(getGestureDotThemeRectColor())

        viewBinding.imageViewDotF.background.setTint(getCardThemeBackgroundColor())
        viewBinding.imageViewDotOne.background.setTint(getCardThemeBackgroundColor())
        viewBinding.imageViewDotTwo.background.setTint(getCardThemeBackgroundColor())
        viewBinding.imageViewDotThree.background.setTint(getCardThemeBackgroundColor())
        viewBinding.imageViewDotF1.background.setTint(getCardThemeBackgroundColor())
        viewBinding.imageViewDot.background.setTint(getCardThemeBackgroundColor())
        viewBinding.imageViewRoundRec.background.setTint(getCardThemeBackgroundColor())
        setTheme(viewBinding.textViewCustomize)
    }

    /**
     * Draws the first state before any observer fires. The gesture rows use whatever
     * deviceGestureInfoMap and the gesture names hold at this point, which is empty on a fresh
     * card.
     */
    private fun setInitViews() {
        updateVaEnableViews(AppManager.appManager.deviceDataModel.isTws.value)
        updateGestureViews()
        controlVoiceAssistantUi(inputGestureType = currentGestureName)
        updateDownIconView()
        updateTopTitleName()
    }

    /**
     * Only changes the heading when isHeadBand is set. The left side gets ambient_button and the
     * right side gets multi_function_utton; otherwise textViewCustomize keeps its layout text.
     */
    private fun updateTopTitleName() {
        if (CardUiUtils.isHeadBand) {
            var leftTitle: String = context.getString(R.string.ambient_button)
            if (selectedSide == "right") {
                leftTitle = context.getString(R.string.multi_function_utton)
            }
            viewBinding.textViewCustomize.text = leftTitle
        }
    }

    /**
     * The picker is only useful when the configured list for this side and device has more than
     * one choice. With one entry or none, the down icon is hidden and both it and its row are
     * disabled.
     */
    private fun updateDownIconView() {
        val gestureList: List<String> = GestureParse.getConfigGestureListByChanel(selectedSide, CardUiUtils.deviceName)
        if (gestureList.size <= 1) {
            viewBinding.ivGestureDownIcon.visibility = GONE
            viewBinding.relativeLayoutItemOne.isEnabled = false
            viewBinding.ivGestureDownIcon.isEnabled = false
        } else {
            viewBinding.ivGestureDownIcon.visibility = VISIBLE
            viewBinding.relativeLayoutItemOne.isEnabled = true
            viewBinding.ivGestureDownIcon.isEnabled = true
            // Listeners are set again here even though initListeners already set them, so a side
            // change that re-enables the picker leaves it clickable.
            viewBinding.relativeLayoutItemOne.setOnClickListener(this)
            viewBinding.ivGestureDownIcon.setOnClickListener(this)
        }
    }

    /**
     * The row, the arrow and the three text labels go to onClick. Each sound-mode checkbox gets
     * its own hook listener, and those listeners enforce the same rule: at least two of the three
     * modes must stay checked.
     */
    private fun initListeners() {
        viewBinding.relativeLayoutItemOne.setOnClickListener(this)
        viewBinding.ivGestureDownIcon.setOnClickListener(this)
        viewBinding.tvSetupVa.setOnClickListener(this)

        viewBinding.textViewOff.setOnClickListener(this)
        viewBinding.textViewAmbientAware.setOnClickListener(this)
        viewBinding.textViewNoiseCancel.setOnClickListener(this)
        viewBinding.checkBoxNoiseCancel.setOnHookCheckedChangeListener(object :
            CheckBoxHook.OnHookCheckedChangeListener {
            override fun onCheckedChanged(view: FrameLayout, isChecked: Boolean) {
                Logger.d(TAG, "setOnCheckedChangeListener, checkBoxNoiseCancel. ")
                // Unchecking noise cancel is undone unless ambient aware and off are both checked.
                // For example, with ambient aware checked and off unchecked, clearing noise cancel
                // re-checks it and sends nothing.
                if (!(viewBinding.checkBoxAmbientAware.isChecked && viewBinding.checkBoxOff.isChecked)) {
                    if (!isChecked) {
                        viewBinding.checkBoxNoiseCancel.setCheck(true)
                        return
                    }
                }
                // On a checkbox that is not clickable the change is reverted to unchecked instead
                // of sent. updateTwsViewsForAsc and updateAmbientSoundUis control clickability.
                if (viewBinding.checkBoxNoiseCancel.isClickable) {
                    setSignalAmbientCommand()
                } else {
                    viewBinding.checkBoxNoiseCancel.setCheck(false)
                }
            }
        }
        )
        // When noise cancel and off are both checked, any change is sent. Otherwise unchecking
        // ambient aware is reverted, so two modes stay on.
        viewBinding.checkBoxAmbientAware.setOnHookCheckedChangeListener(object :
            CheckBoxHook.OnHookCheckedChangeListener {
            override fun onCheckedChanged(view: FrameLayout, isChecked: Boolean) {
                Logger.d(TAG, "setOnCheckedChangeListener, checkBoxAmbientAware. ")

                if (viewBinding.checkBoxNoiseCancel.isChecked && viewBinding.checkBoxOff.isChecked) {
                    setSignalAmbientCommand()
                } else {
                    if (!isChecked) {
                        viewBinding.checkBoxAmbientAware.setCheck(true)
                        return
                    }
                    setSignalAmbientCommand()
                }
            }
        }
        )
        // Unchecking off is allowed only when the other two are checked. Checking it is always
        // sent.
        viewBinding.checkBoxOff.setOnHookCheckedChangeListener(object :
            CheckBoxHook.OnHookCheckedChangeListener {
            override fun onCheckedChanged(view: FrameLayout, isChecked: Boolean) {
                Logger.d(TAG, "setOnCheckedChangeListener, checkBoxOff. ")
                if (!isChecked) {
                    if (viewBinding.checkBoxNoiseCancel.isChecked && viewBinding.checkBoxAmbientAware.isChecked) {
                        setSignalAmbientCommand()
                    } else {
                        viewBinding.checkBoxOff.setCheck(true)
                    }
                } else {
                    setSignalAmbientCommand()
                }
            }
        }
        )
    }

    /**
     * Shows the tap, double, triple and tap-and-hold rows of the selected side. A row is visible
     * only when the side's UI config has a non-empty entry for that gesture key and the device
     * reports a non-zero action for it. The resolved texts are then passed to updateTextForViews.
     */
    private fun updateGestureViews() {
        val currentSide = selectedSide
        Logger.d(
            TAG,
            " updateGestureViews, leftGestureName: $leftGestureName, rightGestureName: $rightGestureName, selectedSide: $currentSide"
        )
        // The right side reads keys 2, 4, 8 and 50 from both the UI config and
        // deviceGestureInfoMap.
        if (currentSide == "right") {
            val rightUiConfigMap = GestureParse.getGestureUiConfig(
                "right",
                rightGestureName,
                CardUiUtils.deviceName
            )
            Logger.d(
                TAG,
                " updateGestureViews, rightGestureName: $rightGestureName, rightUiConfigMap: $rightUiConfigMap"
            )
            var singleType: String? = null
            var singleGestureId = -1

            //singe
            if (!rightUiConfigMap[2].isNullOrEmpty()) {
                // A missing map entry counts as 0 and hides the row. singleGestureId keeps -1
                // unless the row is shown, and updateAmbientSoundUis ignores -1.
                if ((deviceGestureInfoMap[2] ?: 0) != 0) {
                    viewBinding.relativeLayoutTap.visibility = VISIBLE
                    viewBinding.relativeOneTapSubContext.visibility = GONE
                    singleGestureId = deviceGestureInfoMap[2] ?: -1
                    if (CardUiUtils.isHeadBand) {
                        singleType = context.getString(R.string.singel_press)
                        viewBinding.textViewTap.text = singleType
                    }
                } else {
                    viewBinding.relativeLayoutTap.visibility = View.GONE
                    viewBinding.relativeOneTapSubContext.visibility = View.GONE
                }
                Logger.d(TAG, "singleGestureId: $singleGestureId")
            } else {
                viewBinding.relativeLayoutTap.visibility = View.GONE
            }

            //double
            var doubleType: String? = rightUiConfigMap[4]
            // Example: config[4] is non-empty and the map holds 4→6. getGestureIdText(6) gives the
            // next_track string, the row becomes visible, and updateTextForViews puts that text
            // into textViewDoubleTapSubDes.
            var doubleGestureId = deviceGestureInfoMap[4]
            val doubleText = getGestureIdText(doubleGestureId)
            if (!doubleType.isNullOrEmpty()) {
                if (doubleGestureId != null && doubleGestureId != 0) {
                    viewBinding.relativeLayoutDoubleTap.visibility = VISIBLE
                    viewBinding.textViewDoubleTap.visibility = VISIBLE
                    if (CardUiUtils.isHeadBand) {
                        doubleType = context.getString(R.string.double_press)
                        viewBinding.textViewDoubleTap.text = doubleType
                    }
                } else {
                    viewBinding.relativeLayoutDoubleTap.visibility = GONE
                    viewBinding.textViewDoubleTap.visibility = GONE
                }
            } else {
                viewBinding.relativeLayoutDoubleTap.visibility = GONE
                viewBinding.textViewDoubleTap.visibility = GONE
            }

            //triple
            var thirtType: String? = rightUiConfigMap[8]
            val thirGestureId = deviceGestureInfoMap[8]
            val triText = getGestureIdText(thirGestureId)
            if (!thirtType.isNullOrEmpty()) {
                if (thirGestureId != null && thirGestureId != 0) {
                    viewBinding.relativeLayoutTripleTap.visibility = VISIBLE
                    viewBinding.textViewTripleTap.visibility = VISIBLE
                    if (CardUiUtils.isHeadBand) {
                        thirtType = context.getString(R.string.triple_press)
                        viewBinding.textViewTripleTap.text =
                            thirtType
                    }
                } else {
                    viewBinding.relativeLayoutTripleTap.visibility = GONE
                    viewBinding.textViewTripleTap.visibility = GONE
                }
            } else {
                viewBinding.relativeLayoutTripleTap.visibility = GONE
                viewBinding.textViewTripleTap.visibility = GONE
            }

            //tap and hold
            var tapAndHoldType: String? = rightUiConfigMap[50]
            // Visibility here follows the resolved text, not the raw id. An id of 0 or an absent
            // id gives null and hides the row, while an unknown id gives "" and still shows it.
            val tapAndHoldId = deviceGestureInfoMap[50]
            val tapHoldText = getTapAndHoldText(tapAndHoldId)
            if (!tapAndHoldType.isNullOrEmpty()) {
                if (tapHoldText != null) {
                    viewBinding.relativeLayoutTapAndHold.visibility =
                        VISIBLE
                    if (CardUiUtils.isHeadBand) {
                        tapAndHoldType = context.getString(R.string.press_with_hold)
                        viewBinding.textViewTapHold.text =
                            tapAndHoldType
                    }
                    Logger.d(TAG, "tapHoldText: $tapHoldText")
                } else {
                    viewBinding.relativeLayoutTapAndHold.visibility = GONE
                }
            } else {
                viewBinding.relativeLayoutTapAndHold.visibility = GONE
            }

            //update text views
            updateTextForViews(
                rightGestureName,
                singleGestureId,
                rightUiConfigMap[2],
                doubleText,
                triText,
                tapHoldText
            )
        } else {
            // Left-side branch. It mirrors the right side with keys 1, 3, 7 and 49, and under
            // isHeadBand it uses press_and_hold rather than press_with_hold for the tap-and-hold
            // header.
            val leftUiConfig = GestureParse.getGestureUiConfig(
                "left",
                leftGestureName,
                CardUiUtils.deviceName
            )
            Logger.d(
                TAG,
                " updateGestureViews, gestureTypeLeft: $leftGestureName, leftUiConfigMap: $leftUiConfig"
            )
            var singleType: String? = null
            var singleGestureId = -1

            //singe
            if (!leftUiConfig[1].isNullOrEmpty()) {
                // The single-tap row needs a non-zero action for key 1. The config value
                // leftUiConfig[1] is later passed on as singleType and picks the descriptor
                // layout.
                if ((deviceGestureInfoMap[1] ?: 0) != 0) {
                    viewBinding.relativeLayoutTap.visibility = VISIBLE
                    viewBinding.relativeOneTapSubContext.visibility =
                        VISIBLE
                    viewBinding.relativeOneTapSubContext.visibility =
                        GONE
                    singleGestureId = deviceGestureInfoMap[1] ?: -1
                    if (CardUiUtils.isHeadBand) {
                        singleType = context.getString(R.string.singel_press)
                        viewBinding.textViewTap.text = singleType
                    }
                } else {
                    viewBinding.relativeLayoutTap.visibility = View.GONE
                    viewBinding.relativeOneTapSubContext.visibility =
                        View.GONE
                }
                Logger.d(TAG, "singleGestureId: $singleGestureId")
            } else {
                viewBinding.relativeLayoutTap.visibility = View.GONE
            }

            //double
            var doubleType: String? = leftUiConfig[3]
            // The text is computed before the visibility check, so a null text from an id of 0
            // goes with a hidden row.
            var doubleGestureId = deviceGestureInfoMap[3]
            val doubleText = getGestureIdText(doubleGestureId)
            if (!doubleType.isNullOrEmpty()) {
                if (doubleGestureId != null && doubleGestureId != 0) {
                    viewBinding.relativeLayoutDoubleTap.visibility = VISIBLE
                    viewBinding.textViewDoubleTap.visibility = VISIBLE
                    if (CardUiUtils.isHeadBand) {
                        doubleType = context.getString(R.string.double_press)
                        viewBinding.textViewDoubleTap.text =
                            doubleType
                    }
                } else {
                    viewBinding.relativeLayoutDoubleTap.visibility = GONE
                    viewBinding.textViewDoubleTap.visibility = GONE
                }
            } else {
                viewBinding.relativeLayoutDoubleTap.visibility = GONE
                viewBinding.textViewDoubleTap.visibility = GONE
            }

            //triple
            var thirtType: String? = leftUiConfig[7]
            val thirGestureId = deviceGestureInfoMap[7]
            val triText = getGestureIdText(thirGestureId)
            if (!thirtType.isNullOrEmpty()) {
                if (thirGestureId != null && thirGestureId != 0) {
                    viewBinding.relativeLayoutTripleTap.visibility = VISIBLE
                    viewBinding.textViewTripleTap.visibility = VISIBLE
                    if (CardUiUtils.isHeadBand) {
                        thirtType = context.getString(R.string.triple_press)
                        viewBinding.textViewTripleTap.text =
                            thirtType
                    }
                } else {
                    viewBinding.relativeLayoutTripleTap.visibility =
                        GONE
                    viewBinding.textViewTripleTap.visibility = GONE
                }
            } else {
                viewBinding.relativeLayoutTripleTap.visibility =
                    GONE
                viewBinding.textViewTripleTap.visibility = GONE
            }

            //tap and hold
            val tapAndHoldType: String? = leftUiConfig[49]
            // getTapAndHoldText also changes the visibility of textViewTapHoldSubTwo as a side
            // effect, even when the row ends up hidden.
            val template = deviceGestureInfoMap[49]
            val tapHoldText = getTapAndHoldText(template)
            if (!tapAndHoldType.isNullOrEmpty()) {
                Logger.d(TAG, "tapHoldText: $tapHoldText")
                if (tapHoldText != null) {
                    viewBinding.relativeLayoutTapAndHold.visibility = VISIBLE
                    if (CardUiUtils.isHeadBand) {
                        viewBinding.textViewTapHold.text =
                            context.getString(R.string.press_and_hold)
                    }
                } else {
                    viewBinding.relativeLayoutTapAndHold.visibility = GONE
                }
            } else {
                viewBinding.relativeLayoutTapAndHold.visibility = GONE
            }

            //update text views
            updateTextForViews(
                leftGestureName,
                singleGestureId,
                leftUiConfig[1],
                doubleText,
                triText,
                tapHoldText
            )
        }
    }

    /**
     * tvSetupVa is enabled only when the card was opened with "from_gestures" and the device is
     * known to be TWS or isHeadBand is set. A null isTws counts as not TWS here.
     */
    private fun updateVaEnableViews(isTws: Boolean?) {
        val fromGesture = TextUtils.equals(mFromWhatPage, "from_gestures")
        // The disabled branch passes false on to updateTwsViewsForAsc. Unless isHeadBand is set,
        // that forces noise cancel off and leaves ambient aware and off checked, even on a TWS
        // device opened from another page.
        if (fromGesture && (isTws == true || CardUiUtils.isHeadBand)) {
            viewBinding.tvSetupVa.alpha = 1.0f
            viewBinding.tvSetupVa.setTextColor(getCardThemeSubTitleTextColor(true))
            viewBinding.tvSetupVa.isEnabled = true
            updateTwsViewsForAsc(true)
        } else {
            viewBinding.tvSetupVa.alpha = 0.5f
            viewBinding.tvSetupVa.setTextColor(getCardThemeSubTitleTextColor(false))
            viewBinding.tvSetupVa.isEnabled = false
            updateTwsViewsForAsc(false)
        }
    }

    /**
     * When false and not isHeadBand, the checkboxes are put into the only state that
     * setSignalAmbientCommand sends for non-TWS devices: ambient aware plus off, which is action
     * 13.
     */
    private fun updateTwsViewsForAsc(isTws: Boolean) {
        if (isTws || CardUiUtils.isHeadBand) {
            viewBinding.checkBoxNoiseCancel.isEnabled = true
            viewBinding.checkBoxNoiseCancel.isClickable = true
            viewBinding.textViewNoiseCancel.isEnabled = true
            viewBinding.textViewNoiseCancel.isClickable = true
            updateViews()
        } else {
            viewBinding.checkBoxNoiseCancel.setCheck(false)
            viewBinding.checkBoxNoiseCancel.isEnabled = false
            viewBinding.checkBoxNoiseCancel.isClickable = false
            viewBinding.textViewNoiseCancel.isEnabled = false
            viewBinding.textViewNoiseCancel.isClickable = false
            viewBinding.checkBoxOff.setCheck(true)
            viewBinding.checkBoxAmbientAware.setCheck(true)
        }
    }

    /**
     * Sets the card title from the gesture name and fills descriptor texts for the rows.
     * singleType is the side's single-tap config value: "0" shows one fixed descriptor, and for
     * ambientSoundControl the values "1" to "3" choose other layouts. A name that matches no
     * branch leaves the title unchanged.
     */
    private fun updateTextForViews(
        inputGestureType: String,
        singleGestureId: Int,
        singleType: String?,
        doubleType: String?,
        tripleType: String?,
        tapHoldText: String?,
    ) {
        // Only these six names are handled here; any other name falls through to the tap-and-hold
        // text below.
        when (inputGestureType) {
            "playPauseControl" -> {
                viewBinding.tvGestureTitle.text =
                    context.getString(R.string.playback_control)
                if (singleType != null) {
                    if (singleType == "0") {
                        viewBinding.relativeLayoutTap.visibility = VISIBLE
                        viewBinding.relativeOneTapSubContext.visibility =
                            VISIBLE
                        viewBinding.relativeOneTapSubContextCheckBox.visibility =
                            GONE
                        viewBinding.tvTapSubContext1.visibility = GONE
                        viewBinding.ostvAaOff.visibility = VISIBLE
                        viewBinding.ostvAaOff.text =
                            context.getString(R.string.play_and_pause)
                    }
                }
                if (doubleType != null) {
                    viewBinding.textViewDoubleTapSubDes.text = doubleType
                }
                if (tripleType != null) {
                    viewBinding.textViewTriTapSub.text = tripleType
                }
                if (tapHoldText != null) {
                    viewBinding.textViewTapHoldSub.text = tapHoldText
                }
            }
            "playbackVoiceAssistantControl" -> {
                viewBinding.tvGestureTitle.text = context.getString(R.string.play_back_va_control)
                if (singleType != null) {
                    if (singleType == "0") {
                        viewBinding.relativeLayoutTap.visibility = VISIBLE
                        viewBinding.relativeOneTapSubContext.visibility =
                            VISIBLE
                        viewBinding.relativeOneTapSubContextCheckBox.visibility =
                            GONE
                        viewBinding.tvTapSubContext1.visibility = GONE
                        viewBinding.ostvAaOff.visibility = VISIBLE
                        viewBinding.ostvAaOff.text =
                            context.getString(R.string.play_and_pause)
                    }
                }
                if (doubleType != null) {
                    viewBinding.textViewDoubleTapSubDes.text = doubleType
                }
                if (tripleType != null) {
                    viewBinding.textViewTriTapSub.text = tripleType
                }
                if (tapHoldText != null) {
                    viewBinding.textViewTapHoldSub.text = tapHoldText
                }
            }
            "none" -> {
                // "none" hides all four rows and the voice-assistant entry, whatever
                // updateGestureViews decided before.
                viewBinding.tvGestureTitle.text = context.getString(R.string.none)
                viewBinding.relativeLayoutTap.visibility = GONE
                viewBinding.relativeLayoutDoubleTap.visibility = GONE
                viewBinding.relativeLayoutTripleTap.visibility = GONE
                viewBinding.relativeLayoutTapAndHold.visibility = GONE
                viewBinding.tvSetupVa.visibility = GONE
            }
            "ambientSoundControl" -> {
                viewBinding.tvGestureTitle.text = context.getString(R.string.sound_modes)
                if (singleType != null) {
                    // Values "0" to "2" show a fixed text in ostvAaOff. "3" swaps in the
                    // three-checkbox layout and sets the boxes from the device's single-tap
                    // action; any other value leaves the single-tap descriptor as it was.
                    when (singleType) {
                        "0" -> {
                            viewBinding.relativeOneTapSubContextCheckBox.visibility =
                                View.GONE
                            viewBinding.ostvAaOff.visibility = View.VISIBLE
                            viewBinding.ostvAaOff.text = context.getString(R.string.anc_aa_off)
                        }
                        "1" -> {
                            viewBinding.relativeOneTapSubContextCheckBox.visibility =
                                View.GONE
                            viewBinding.ostvAaOff.visibility = View.VISIBLE
                            viewBinding.ostvAaOff.text =
                                context.getString(R.string.noise_cancelling_on_off)
                        }
                        "2" -> {
                            viewBinding.relativeOneTapSubContextCheckBox.visibility =
                                View.GONE
                            viewBinding.ostvAaOff.visibility = View.VISIBLE
                            viewBinding.ostvAaOff.text = context.getString(R.string.aa_on_off)
                        }
                        "3" -> {
                            viewBinding.relativeOneTapSubContextCheckBox.visibility =
                                View.VISIBLE
                            viewBinding.ostvAaOff.visibility = View.GONE
                            viewBinding.relativeOneTapSubContext.visibility =
                                View.GONE
                            updateAmbientSoundUis(singleGestureId)
                        }
                    }
                }
                if (doubleType != null) {
                    viewBinding.textViewDoubleTapSubDes.text = doubleType
                }
                if (tripleType != null) {
                    viewBinding.textViewTriTapSub.text = tripleType
                }
                if (tapHoldText != null) {
                    viewBinding.textViewTapHoldSub.text = tapHoldText
                }
            }
            "voiceAssistant" -> {
                viewBinding.tvGestureTitle.text = context.getString(R.string.voice_assistant)
                if (singleType != null) {
                    if (singleType == "0") {
                        viewBinding.relativeOneTapSubContext.visibility =
                            View.VISIBLE
                        viewBinding.tvTapSubContext1.visibility = View.GONE
                        viewBinding.ostvAaOff.visibility = View.VISIBLE
                        viewBinding.ostvAaOff.text =
                            context.getString(R.string.cancel_google_assistant)
                        viewBinding.relativeLayoutTap.visibility = View.VISIBLE
                    }
                }
                if (doubleType != null) {
                    viewBinding.textViewDoubleTapSubDes.text = doubleType
                }
                // The voiceAssistant branch always hides the triple-tap row and does not use
                // tripleType.
                viewBinding.relativeLayoutTripleTap.visibility =
                    View.GONE
                if (tapHoldText != null) {
                    viewBinding.textViewTapHoldSub.text = tapHoldText
                }
            }
            "volumeControl" -> {
                viewBinding.tvGestureTitle.text = context.getString(R.string.volume_control)
                if (singleType != null) {
                    if (singleType == "0") {
                        viewBinding.tvTapSubContext1.visibility = View.GONE
                        viewBinding.ostvAaOff.visibility = View.VISIBLE
                        viewBinding.ostvAaOff.text = context.getString(R.string.volume_up)
                        viewBinding.relativeOneTapSubContextCheckBox.visibility =
                            View.GONE
                    }
                }
                if (doubleType != null) {
                    viewBinding.textViewDoubleTapSubDes.text = doubleType
                }
                if (tripleType != null) {
                    viewBinding.textViewTriTapSub.text = tripleType
                }
                if (tapHoldText != null) {
                    viewBinding.textViewTapHoldSub.text = tapHoldText
                }
            }
        }
        // This runs for every gesture name, including "none" and names with no branch, so the
        // tap-and-hold descriptor always follows the latest text.
        if (tapHoldText != null) {
            viewBinding.textViewTapHoldSub.text = tapHoldText
        }
    }

    /**
     * Maps a tap-and-hold action id to its descriptor and sets the second descriptor line as a
     * side effect. null and 0 give null, which hides the row in updateGestureViews; an unlisted id
     * gives "" and leaves textViewTapHoldSubTwo untouched.
     */
    private fun getTapAndHoldText(inputGestureId: Int?): String? {
        return if (inputGestureId == null) {
            Logger.d(TAG, "getTapAndHoldText,  inputGestureId is null, return null")
            null
        } else {
            when (inputGestureId) {
                161 -> {
                    val leftTitle = context.getString(R.string.activat_native_va)
                    viewBinding.textViewTapHoldSubTwo.visibility = GONE
                    leftTitle
                }
                // With id 164 the two cases return the same text; only the non-isHeadBand case
                // shows the extra sub-descriptor line.
                164 -> {
                    if (CardUiUtils.isHeadBand) {
                        val leftTitle = context.getString(R.string.talk_to_google_assistant)
                        viewBinding.textViewTapHoldSubTwo.visibility =
                            GONE
                        leftTitle
                    } else {
                        val leftTitle = context.getString(R.string.talk_to_google_assistant)
                        viewBinding.textViewTapHoldSubTwo.text =
                            context.getString(R.string.tap_and_hold_sub_descriptor_two)
                        viewBinding.textViewTapHoldSubTwo.visibility = VISIBLE
                        leftTitle
                    }
                }
                166 -> {
                    val leftTitle = context.getString(R.string.talk_to_amazon_alexa)
                    viewBinding.textViewTapHoldSubTwo.visibility = GONE
                    leftTitle
                }

                168 -> {
                    val leftTitle = context.getString(R.string.talk_to_xiaowei)
                    viewBinding.textViewTapHoldSubTwo.visibility = GONE
                    leftTitle
                }

                0 -> {
                    viewBinding.textViewTapHoldSubTwo.visibility = GONE
                    null
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Maps double and triple tap action ids to descriptor strings. null and 0 give null, and an
     * unlisted id gives "", which callers treat as present but blank.
     */
    private fun getGestureIdText(inputGestureId: Int?): String? {
        return if (inputGestureId == null) {
            Logger.d(TAG, "getTapAndHoldText,  inputGestureId is null, return null")
            null
        } else {
            when (inputGestureId) {
                5 -> context.getString(R.string.talkthru_on_off_title)
                14 -> context.getString(R.string.double_tap_dongle)
                8 -> context.getString(R.string.play_and_pause)
                6 -> context.getString(R.string.next_track)
                7 -> context.getString(R.string.previous_track)
                1 -> context.getString(R.string.volume_up)
                2 -> context.getString(R.string.volume_dwon)
                0 -> null
                else -> {
                    ""
                }
            }
        }
    }

    private fun setTextToViewsByIDs(
        inputGestureType: String,
        singleGestureId: Int,
        singleType: String?,
        doubleType: String?,
        tripleType: String?,
        tapHoldText: String?,
    ) {
        if (selectedSide == "right") {
            val rightUiConfigMap = GestureParse.getGestureUiConfig(
                "right",
                rightGestureName,
                CardUiUtils.deviceName
            )

            var leftTitle: String? = null
            val tapActionId = rightUiConfigMap[2]
            if (!tapActionId.isNullOrEmpty()) {
                if ((deviceGestureInfoMap[2] ?: 0) != 0) {
                    val singleAction = 4
                    leftTitle = GestureManager.getGestureText(singleAction, context)
                }
            }
        } else {
            val leftUiConfigMap = GestureParse.getGestureUiConfig(
                "right",
                leftGestureName,
                CardUiUtils.deviceName
            )
            val fisrtTapActionId = leftUiConfigMap[2]
        }
        if (doubleType != null) {
            viewBinding.relativeLayoutDoubleTap.visibility = VISIBLE
            viewBinding.textViewDoubleTap.visibility = VISIBLE
            viewBinding.textViewDoubleTapSubDes.text = doubleType
        } else {
            viewBinding.relativeLayoutDoubleTap.visibility = GONE
            viewBinding.textViewDoubleTap.visibility = GONE
        }
        if (tripleType != null) {
            viewBinding.textViewTriTapSub.text = context.getString(R.string.triple_tap_dongle)
        }
        if (tapHoldText != null) {
            viewBinding.textViewTapHoldSub.text = tapHoldText
        }
        if (tapHoldText != null) {
            viewBinding.textViewTapHoldSub.text = tapHoldText
        }
    }

    /**
     * Turns the device's single-tap action into checkbox states. It is the reverse of
     * setSignalAmbientCommand: 9 checks all three, 11 is noise cancel plus ambient aware, 12 is
     * noise cancel plus off, and 13 is ambient aware plus off. Any other id leaves the checks
     * unchanged, but clickability is still updated.
     */
    private fun updateAmbientSoundUis(singleGestureId: Int) {
        if (singleGestureId == -1) {
            Logger.d(TAG, "updateAmbientSoundUis, singleGestureId is -1.")
        } else {
            var isTws = AppManager.appManager.deviceDataModel.isTws.value
            Logger.d(TAG, "updateAmbientSoundUis, actionValue: $singleGestureId , isTws: $isTws")
            // An unknown isTws, or isHeadBand, is treated as TWS, so all six controls stay
            // clickable.
            if (isTws == null || CardUiUtils.isHeadBand) {
                isTws = true
            }
            when (singleGestureId) {
                9 -> {
                    viewBinding.checkBoxNoiseCancel.setCheck(true)
                    viewBinding.checkBoxAmbientAware.setCheck(true)
                    viewBinding.checkBoxOff.setCheck(true)
                }
                11 -> {
                    viewBinding.checkBoxNoiseCancel.setCheck(true)
                    viewBinding.checkBoxAmbientAware.setCheck(true)
                    viewBinding.checkBoxOff.setCheck(false)
                }
                12 -> {
                    viewBinding.checkBoxNoiseCancel.setCheck(true)
                    viewBinding.checkBoxAmbientAware.setCheck(false)
                    viewBinding.checkBoxOff.setCheck(true)
                }
                13 -> {
                    viewBinding.checkBoxNoiseCancel.setCheck(false)
                    viewBinding.checkBoxAmbientAware.setCheck(true)
                    viewBinding.checkBoxOff.setCheck(true)
                }
            }
            viewBinding.checkBoxNoiseCancel.isClickable = isTws
            viewBinding.textViewNoiseCancel.isClickable = isTws
            viewBinding.checkBoxAmbientAware.isClickable = isTws
            viewBinding.textViewAmbientAware.isClickable = isTws
            viewBinding.checkBoxOff.isClickable = isTws
            viewBinding.textViewOff.isClickable = isTws
            // Only the noise-cancel pair is dimmed; the other four controls lose clickability
            // without any visual change.
            if (isTws == false) {
                viewBinding.checkBoxNoiseCancel.alpha = 0.5f
                viewBinding.textViewNoiseCancel.alpha = 0.5f
            } else {
                viewBinding.checkBoxNoiseCancel.alpha = 1.0f
                viewBinding.textViewNoiseCancel.alpha = 1.0f
            }
        }
    }

    /**
     * Encodes the three checkbox states as one single-tap GestureInfo for the selected side, with
     * gesture id 1 for left and 2 for right, and sends it. The action ids match those read back by
     * updateAmbientSoundUis.
     */
    private fun setSignalAmbientCommand() {
        val gestureList = ArrayList<GestureInfo>()
        val gestureId = if (selectedSide == "left") {
            1
        } else {
            2
        }
        Logger.d(TAG, "setAmbientSignalGesture: gestureList: $gestureList")
        val isTws = AppManager.appManager.deviceDataModel.isTws.value
        // A null isTws is treated like TWS. A device known to be non-TWS (and not isHeadBand)
        // always gets 13, whatever the boxes show.
        if (isTws == null || isTws || CardUiUtils.isHeadBand) {
            if (viewBinding.checkBoxNoiseCancel.isChecked && viewBinding.checkBoxAmbientAware.isChecked && viewBinding.checkBoxOff.isChecked) {
                gestureList.add(
                    GestureInfo(
                        gestureId,
                        9
                    )
                )
            } else if (viewBinding.checkBoxNoiseCancel.isChecked && viewBinding.checkBoxAmbientAware.isChecked) {
                gestureList.add(
                    GestureInfo(
                        gestureId,
                        11
                    )
                )
            } else if (viewBinding.checkBoxAmbientAware.isChecked && viewBinding.checkBoxOff.isChecked) {
                gestureList.add(
                    GestureInfo(
                        gestureId,
                        13
                    )
                )
            } else if (viewBinding.checkBoxNoiseCancel.isChecked && viewBinding.checkBoxOff.isChecked) {
                gestureList.add(
                    GestureInfo(
                        gestureId,
                        12
                    )
                )
            }
        } else {
            // Same action as ambient aware plus off, the state updateTwsViewsForAsc(false) puts on
            // screen.
            gestureList.add(
                GestureInfo(
                    gestureId,
                    13
                )
            )
        }
        Logger.d(TAG, "setAmbientSignalGesture: gestureList: $gestureList")
        // A single checked mode matches no branch, which leaves the list empty, and then no
        // command is sent.
        if (gestureList.isNotEmpty()) {
            CmdCtrl.setGestureStatus(CardUiUtils.hmDevice, 1, gestureList)
        }
    }

    /**
     * Registers four observers tied to viewLifecycleOwner. Side changes and gesture-list updates
     * redraw the card, isTws updates the voice-assistant enablement, and the multiAi observer only
     * logs. The voice-assistant label is refreshed on side and gesture changes, not on a multiAi
     * change alone.
     */
    private fun observeStatus() {
        gesture3ViewModel.currentSide.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe channel Value: $it")
            // An emission for the side already shown is skipped. The first emission normally
            // matches the value that getInitValues copied.
            if (selectedSide != it) {
                selectedSide = it
                updateCurrentGestureType()
                updateGestureViews()
                updateDownIconView()
                controlVoiceAssistantUi(inputGestureType = currentGestureName)
                updateTopTitleName()
            }

        }
        val dataModel = AppManager.appManager.deviceDataModel
        dataModel.listGestureInfo.observe(viewLifecycleOwner) {
            // A null list is ignored and the card keeps its last state.
            it?.let { gestureInfoList ->
                updateGestureMap(gestureInfoList.toMutableList(), deviceGestureInfoMap)

                Logger.d(TAG, " listGestureInfo, ${deviceGestureInfoMap}")
                val leftList: ArrayList<GestureInfo> = arrayListOf()
                val rightList: ArrayList<GestureInfo> = arrayListOf()
                // The full list is split into per-side lists; each side's name is then resolved
                // from its list, with the current name passed as the third argument.
                GestureManager.getGestureInfoLeftRight(
                    gestureInfoList,
                    leftList,
                    rightList
                )
                Logger.d(TAG, " listGestureInfo, observe, leftGestureInfoList: $leftList, rightGestureInfoList: $rightList")
                leftGestureName = GestureManager.getGestureNameByGestureInfoList(
                    "left",
                    leftList,
                    leftGestureName
                )
                rightGestureName = GestureManager.getGestureNameByGestureInfoList(
                    "right",
                    rightList,
                    rightGestureName
                )
                val gestureTypeRight = rightGestureName
                Logger.d(TAG, " listGestureInfo, $leftGestureName, gestureTypeRight: $gestureTypeRight")
                //获取当前gestureType
                updateCurrentGestureType()

                updateGestureViews()
                controlVoiceAssistantUi(inputGestureType = currentGestureName)
                // Enablement is refreshed only once isTws is known; a null value keeps the
                // previous state.
                AppManager.appManager.deviceDataModel.isTws.value?.let { value -> updateVaEnableViews(value) }
            }
        }

        dataModel.multiAi.observe(viewLifecycleOwner) {
            val value = it as Int
            Logger.d(TAG, "observer multiAi, $value")
        }

        dataModel.isTws.observe(viewLifecycleOwner) {
            val value = it as Boolean
            Logger.d(TAG, "observer isTws, $value")
            updateVaEnableViews(value)
        }
    }

    /**
     * The picker row and arrow open the controls dialog for the selected side, debounced by
     * ClickHelper. The three text labels toggle their checkbox under the same rule the checkbox
     * listeners keep.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.relativeLayoutItemOne, R.id.ivGestureDownIcon -> {
                    if (!ClickHelper.isFastClick()) {
                        if (selectedSide == "left") {
                            showControlsDialog(
                                GestureParse.getConfigGestureListByChanel(
                                    selectedSide,
                                    CardUiUtils.deviceName
                                ), leftGestureName
                            )
                        } else {
                            showControlsDialog(
                                GestureParse.getConfigGestureListByChanel(
                                    selectedSide,
                                    CardUiUtils.deviceName
                                ), rightGestureName
                            )
                        }
                        Logger.d(TAG, "ivGestureDownIcon. ")
                    }
                }
                R.id.tvSetupVa -> {
                }
                // Checking is always allowed. Unchecking is allowed only when all three are
                // checked, so at least two modes stay on; in both cases the new state is sent at
                // once.
                R.id.textViewNoiseCancel -> {
                    Logger.d(TAG, "click, textViewNoiseCancel. ")
                    if (!viewBinding.checkBoxNoiseCancel.isChecked) {
                        viewBinding.checkBoxNoiseCancel.setCheck(true)
                        setSignalAmbientCommand()
                    } else {
                        if (checkAmbientControlUi()) {
                            viewBinding.checkBoxNoiseCancel.setCheck(false)
                            setSignalAmbientCommand()
                        }
                    }
                }
                R.id.textViewAmbientAware -> {
                    Logger.d(TAG, "click, textViewAmbientAware. ")
                    if (!viewBinding.checkBoxAmbientAware.isChecked) {
                        viewBinding.checkBoxAmbientAware.setCheck(true)
                        setSignalAmbientCommand()
                    } else {
                        if (checkAmbientControlUi()) {
                            viewBinding.checkBoxAmbientAware.setCheck(false)
                            setSignalAmbientCommand()
                        }
                    }
                }
                R.id.textViewOff -> {
                    Logger.d(TAG, "click, textViewOff. ")
                    if (!viewBinding.checkBoxOff.isChecked) {
                        viewBinding.checkBoxOff.setCheck(true)
                        setSignalAmbientCommand()
                    } else {
                        if (checkAmbientControlUi()) {
                            viewBinding.checkBoxOff.setCheck(false)
                            setSignalAmbientCommand()
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes each gestureId→actionId pair into outputMap. On a duplicate gestureId in one list,
     * the later entry wins.
     */
    private fun updateGestureMap(
        inputGestureList: MutableList<GestureInfo>,
        outputMap: MutableMap<Int, Int>
    ) {
        for (x in 0 until inputGestureList.size) {
            val gesture = inputGestureList[x]
            outputMap[gesture.gestureId] = gesture.actionId
        }
    }

    /**
     * True only when all three sound modes are checked, which is the only state from which one
     * mode may be turned off.
     */
    private fun checkAmbientControlUi(): Boolean {
        return viewBinding.checkBoxNoiseCancel.isChecked && viewBinding.checkBoxAmbientAware.isChecked && viewBinding.checkBoxOff.isChecked
    }

    /**
     * Shows the pop-up at the root view's origin, with the gesture list and the window handed to
     * RestartPopUpListener. This path does not call setGestureStatus itself.
     */
    private fun showRestartPopUp(gestureList: List<GestureInfo>) {
        val window = VA3PopWindow(context, 1)
        window.setVAType(
            RestartPopUpListener(
                popUpWindow = window,
                targetGestureList = gestureList
            ), EnumMultiAIStatus.DEFAULT.ordinal
        )
        window.showAtLocation(viewBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * Both this wrapper and isNeedSwitchMultiAiForCnProduct return isNeedChangeMultiAi's result
     * unchanged.
     */
    private fun isNeedRestartForGlobalProduct(inputGestureType: String): Boolean {
        return if (isNeedChangeMultiAi(inputGestureType)) {
            true
        } else {
            false
        }
    }

    private fun isNeedSwitchMultiAiForCnProduct(inputGestureType: String): Boolean {
        return if (isNeedChangeMultiAi(inputGestureType)) {
            true
        } else {
            false
        }
    }

    /**
     * True only when the device supports voice assistant, multiAi is known and not the default for
     * this device, the target gesture is not a voice-assistant type, and the other side's stored
     * name is not one either. In that case, after the change neither side would hold a
     * voice-assistant gesture.
     */
    private fun isNeedChangeMultiAi(inputGestureType: String): Boolean {
        if (!GestureParse.isSupportVa(CardUiUtils.deviceName)) {
            Logger.d(TAG, "checkForRestart, is not support va.")
            return false
        }
        val currentMultiAi = AppManager.appManager.deviceDataModel.multiAi.value
        if (currentMultiAi == null) {
            Logger.d(TAG, "checkForRestart, currentMultiAi is null.")
            return false
        }
        if (CardUiUtils.isDefaultMultiAi(currentMultiAi, CardUiUtils.deviceName)) {
            Logger.d(TAG, "checkForRestart, currentMultiAi is default.")
            return false
        }
        if ((inputGestureType == "voiceAssistant" || inputGestureType == "playbackVoiceAssistantControl")) {
            Logger.d(TAG, "checkForRestart, switch to VoiceAssistant or PlaybackVoiceAssistantControl.")
            return false
        }
        // The other side is read from the stored names, so a name not yet resolved counts as not
        // voice-assistant.
        if (selectedSide == "left" && (rightGestureName == "voiceAssistant" || rightGestureName == "playbackVoiceAssistantControl")) {
            Logger.d(TAG, "checkForRestart, currentSide is left, and right is VoiceAssistant or PlaybackVoiceAssistantControl.")
            return false
        }
        if (selectedSide == "right" && (leftGestureName == "voiceAssistant" || leftGestureName == "playbackVoiceAssistantControl")) {
            Logger.d(TAG, "checkForRestart, currentSide is right, and left is VoiceAssistant or PlaybackVoiceAssistantControl.")
            return false
        }
        return true
    }

    /**
     * Shows tvSetupVa only for voice-assistant gesture names on supported devices and labels it by
     * multiAi ordinal. GA, ALEX and both XIAOWEI variants get their own strings, and null or any
     * other value falls back to set_up_va.
     */
    private fun controlVoiceAssistantUi(inputGestureType: String) {
        if (inputGestureType.isEmpty()) {
            Logger.d(TAG, "setVoiceAssistantUi, inputGestureType is empty.")
            viewBinding.tvSetupVa.visibility = GONE
            return
        }
        if (!isNeedShowVoiceAssistant(inputGestureType)) {
            Logger.d(TAG, "setVoiceAssistantUi, no need to show va views")
            viewBinding.tvSetupVa.visibility = GONE
            return
        }
        viewBinding.tvSetupVa.visibility = VISIBLE
        val currentMultiAi = AppManager.appManager.deviceDataModel.multiAi.value
        when {
            currentMultiAi != null && currentMultiAi == EnumMultiAIStatus.GA.ordinal -> {
                viewBinding.tvSetupVa.text = context.getString(R.string.google_assistant)
            }
            currentMultiAi != null && currentMultiAi == EnumMultiAIStatus.ALEX.ordinal -> {
                viewBinding.tvSetupVa.text = context.getString(R.string.amazon_alexa)
            }
            (currentMultiAi != null && currentMultiAi == EnumMultiAIStatus.XIAOWEI.ordinal) || (currentMultiAi != null && currentMultiAi == EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal) -> {
                viewBinding.tvSetupVa.text = context.getString(R.string.xiaowei)
            }
            else -> {
                viewBinding.tvSetupVa.text = context.getString(R.string.set_up_va)
            }
        }
    }

    /**
     * Both checks are needed: a voice-assistant gesture name on an unsupported device still hides
     * the entry.
     */
    private fun isNeedShowVoiceAssistant(inputGestureType: String): Boolean {
        if (!GestureParse.isSupportVa(CardUiUtils.deviceName)) {
            Logger.d(TAG, "isNeedShowVoiceAssistant, isn't support voice assistant.")
            return false
        }
        if ((inputGestureType == "voiceAssistant" || inputGestureType == "playbackVoiceAssistantControl")) {
            return true
        }
        Logger.d(TAG, "isNeedShowVoiceAssistant, isn't va gesture.")
        return false
    }

    /**
     * Must run after selectedSide or the side names change. controlVoiceAssistantUi reads
     * currentGestureName right after it.
     */
    private fun updateCurrentGestureType() {
        if (selectedSide == "left") {
            currentGestureName = leftGestureName
        } else {
            currentGestureName = rightGestureName
        }
    }


    /**
     * Opens the picker with the configured names for this side and the current name.
     * onResetGesture applies the chosen gesture.
     */
    private fun showControlsDialog(mTypeList: List<String>, currentGuestType: String) {
        gestureControlsConfigDialog = GestureControlsConfigDialog(context,
            mTypeList,
            currentGuestType,
            object : GestureControlsConfigDialog.OnDismissListener {
                override fun onResetGesture(operationGesture: String) {
                    Logger.d(TAG, " onResetGesture, operationGesture: $operationGesture")
                    // A non-TWS device (not isHeadBand) that would need a multi-AI change gets a
                    // toast and no command. A null isTws skips this check.
                    val isTws = AppManager.appManager.deviceDataModel.isTws.value
                    if (isTws != null) {
                        if (!isTws && isNeedChangeMultiAi(operationGesture) && !CardUiUtils.isHeadBand) {
                            ToastUtil.ToastFeatureDisable(
                                context,
                                context.resources.getString(R.string.feature_disable_tips),
                                3
                            )
                            return
                        }
                    }
                    // When a multi-AI change is needed the list goes to the restart pop-up;
                    // otherwise it is sent directly.
                    val gestureList = generateGestureList(selectedSide, operationGesture)
                    if (isNeedRestartForGlobalProduct(operationGesture)) {
                        showRestartPopUp(gestureList)
                    } else {
                        CmdCtrl.setGestureStatus(CardUiUtils.hmDevice, 1, gestureList.toList())
                        if (isNeedSwitchMultiAiForCnProduct(operationGesture)) {
                            CmdCtrl.setMultiAIStatus(
                                CardUiUtils.hmDevice,
                                EnumMultiAIStatus.DEFAULT.ordinal
                            )
                        }
                    }
                }
            })
        // The side is set after construction and before show.
        gestureControlsConfigDialog.currentChanel = selectedSide
        if (!gestureControlsConfigDialog.isAdded) {
            gestureControlsConfigDialog.show(
                context.supportFragmentManager,
                GestureControlsConfigDialog.TAG
            )
        }
    }

    /**
     * Builds the device gesture entries for a side and target gesture name from the device's
     * parsed configuration.
     */
    private fun generateGestureList(
        chanel: String,
        targetGestureType: String
    ): List<GestureInfo> {
        return GestureParse.generateGestureInfoList(
            chanel,
            targetGestureType,
            CardUiUtils.deviceName
        )
    }

    private fun updateViews() {

    }

    /**
     * This card supplies no head view.
     */
    override fun getHead(): View? {
        return null
    }
}
