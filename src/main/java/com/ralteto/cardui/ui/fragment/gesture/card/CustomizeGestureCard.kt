/*
 * Renders and edits the earbud tap gestures for the side selected in a Gesture3ViewModel, as a
 * dashboard card. setParam must run first: it stores the view model and lifecycle owner and reads
 * feature flags, then builds the layout, which reads them. updateGestureUI takes the device
 * gesture list held in AppManager's deviceDataModel and routes each entry for the current side to
 * a per-gesture renderer; the observers re-run it when the side, the gesture list or the multi-AI
 * value changes. Ticking sound-mode boxes turns the checked set into one action value, which is
 * sent to the device through CmdCtrl as a reset followed by the new gesture list.
 */
package com.ralteto.cardui.ui.fragment.gesture.card

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.GestureInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutCustomzieGestureBinding
import com.ralteto.cardui.listener.OnVAPopupListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dashboard.card.VoiceAssistantCard
import com.ralteto.cardui.ui.fragment.gesture.Gesture3ViewModel
import com.ralteto.cardui.ui.fragment.gesture.GestureConfig
import com.ralteto.cardui.ui.fragment.gesture.GestureControlsNewDialog
import com.ralteto.cardui.ui.fragment.gesture.GestureGroup
import com.ralteto.cardui.ui.fragment.voiceassistant.VA3PopWindow
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantUIUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.ToastUtil

/**
 * The card is also the click listener for its own rows, labels and set-up button, and onClick
 * dispatches on the view id.
 */
class CustomizeGestureCard : BaseCard, View.OnClickListener {

    companion object {
        private const val TAG = "CustomizeGestureCard"
        /**
         * Holds the last sound-mode action value rendered for each side, keyed by the side string
         * from GestureConfig. It lives in the companion object, so every instance of the card
         * shares it.
         */
        var actionMap = mutableMapOf<String, Int>()
    }

    /**
     * Compared with "from_gestures" in addLayout to decide whether the set-up button is enabled.
     * This is the default until setParam overwrites it.
     */
    private var mFromWhatPage = "from_gestures"
    /**
     * These three flags are overwritten in setParam before addLayout reads them, so these defaults
     * apply only if addLayout runs first.
     */
    private var mIsSupportANC = true
    private var mIsSupportVoiceAssistant = true
    private var mIsHeadBand = false
    private lateinit var viewBinding: LayoutCustomzieGestureBinding
    private lateinit var gesture3ViewModel: Gesture3ViewModel
    /**
     * A new dialog is built each time the gesture row or arrow is clicked.
     */
    private lateinit var gestureControlsNewDialog: GestureControlsNewDialog

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The steps must run in this order, because addLayout uses the view model, the lifecycle owner
     * and the three flags set above it.
     */
    fun setParam(viewLifecycleOwner: LifecycleOwner,context: FragmentActivity, cardViewCfgData: CardViewCfg,type: Int,gesture3ViewModel:Gesture3ViewModel,pFromWhatPage:String) {
        setContext(context)
        this.gesture3ViewModel = gesture3ViewModel
        setViewLifecycleOwner(viewLifecycleOwner)
        mFromWhatPage = pFromWhatPage
        mIsSupportANC = AppSopUtil.isSupportByConfig(AppSopUtil.ANC)
        mIsSupportVoiceAssistant = AppSopUtil.isSupportByCard(VoiceAssistantCard.TAG,false)
        mIsHeadBand = CardUiUtils.isHeadBand()
        // Inflates the layout, renders cached gestures, requests fresh ones and attaches the
        // observers.
        addLayout()
    }

    /**
     * The card supplies no head view.
     */
    override fun getHead(): View? {
        return null
    }

    override fun addLayout() {
        super.addLayout()
        // attachToParent is false, so the root is added explicitly further down, after its
        // children are configured.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_customzie_gesture, this, false
        )
        // The ANC checkbox group and the plain ostvAaOff text are alternatives. Exactly one of
        // them is visible, depending on whether ANC is supported.
        if (mIsSupportANC) {
            viewBinding.relativeOneTapSubContextCheckBox.visibility = VISIBLE
            viewBinding.ostvAaOff.visibility = GONE
        } else {
            viewBinding.relativeOneTapSubContextCheckBox.visibility = GONE
            viewBinding.ostvAaOff.visibility = VISIBLE
        }
        viewBinding.relativeLayoutItemOne.setOnClickListener(this)
        viewBinding.ivGestureDownIcon.setOnClickListener(this)
        viewBinding.tvSetupVa.setOnClickListener(this)
        Logger.d(TAG, "fromWhatPage: $mFromWhatPage")
        // The button is always visible, but it is clickable and orange only when the card was
        // opened from the gestures page. On any other page it is dimmed to half alpha, grey and
        // disabled. Later renders can hide it again.
        if (TextUtils.equals(mFromWhatPage,"from_gestures")) {
            viewBinding.tvSetupVa.visibility = VISIBLE
            viewBinding.tvSetupVa.alpha = 1f
            viewBinding.tvSetupVa.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))
            viewBinding.tvSetupVa.isEnabled = true
        } else {
            viewBinding.tvSetupVa.visibility = VISIBLE
            viewBinding.tvSetupVa.alpha = 0.5f
            viewBinding.tvSetupVa.setTextColor(ContextCompat.getColor(context, R.color.jbl_grey_5))
            viewBinding.tvSetupVa.isEnabled = false
        }
        // On a headband the arrow and title start hidden. The side observer shows them again when
        // the right side is selected.
        if (mIsHeadBand) {
            viewBinding.ivGestureDownIcon.visibility = INVISIBLE
            viewBinding.tvGestureTitle.visibility = GONE
        }
        addView(viewBinding.root)
        // updateGestureUI filters by GestureConfig's side, so the side must be copied there before
        // the first render.
        gesture3ViewModel.currentSide.value?.let {
            GestureConfig.setCurrentSide(it)
        }
        // Shows any cached gesture list at once, then asks the view model for a fresh one, which
        // reaches the listGestureInfo observer below.
        AppManager.getAppManager().deviceDataModel.listGestureInfo.value?.let {
            updateGestureUI(it)
        }
        gesture3ViewModel.reqGestures()
        initListeners()
        observeStatus()
    }

    private fun initListeners() {
        viewBinding.textViewOff.setOnClickListener(this)
        viewBinding.textViewAmbientAware.setOnClickListener(this)
        viewBinding.textViewNoiseCancel.setOnClickListener(this)
    }

    private fun observeStatus() {
        // On every side change, GestureConfig is synced first and the cached list is then
        // re-rendered for the new side.
        gesture3ViewModel.currentSide.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe channel Value: $it")
            GestureConfig.setCurrentSide(it)
            if (mIsHeadBand) {
                // A side value other than "left" counts as right here, which makes the arrow and
                // title visible.
                val isLeft = TextUtils.equals(it, "left")
                if (isLeft) {
                    viewBinding.ivGestureDownIcon.visibility = INVISIBLE
                    viewBinding.tvGestureTitle.visibility = GONE
                } else {
                    viewBinding.ivGestureDownIcon.visibility = VISIBLE
                    viewBinding.tvGestureTitle.visibility = VISIBLE
                }
            }
            AppManager.getAppManager().deviceDataModel.listGestureInfo.value?.let {
                updateGestureUI(it)
            }
        }
        // A new gesture list from the device replaces the rendered state for the current side.
        AppManager.getAppManager().deviceDataModel.listGestureInfo.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observer listGestureInfo, $it")
            updateGestureUI(it!!)
        }
        // When the multi-AI value changes, the cached gesture list is re-rendered.
        AppManager.getAppManager().deviceDataModel.multiAi.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observer multiAi, $it")
            AppManager.getAppManager().deviceDataModel.listGestureInfo.value?.let {
                updateGestureUI(it)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The row and the arrow both open the controls dialog. ClickHelper's fast-click guard
            // stops double taps from opening it twice.
            R.id.relativeLayoutItemOne, R.id.ivGestureDownIcon -> {
                if (!ClickHelper.isFastClick()) {
                    initControlsDialog()
                    Logger.d(TAG, "ivGestureDownIcon. ")
                }
            }
            R.id.tvSetupVa -> {
                // Opens the voice assistant screen, passing the origin under "key_from_what_page".
                val voiceAssistantUIUiFragment = VoiceAssistantUIUiFragment()
                val args = Bundle().apply {
                    putString("key_from_what_page", "from_gesture")
                }
                voiceAssistantUIUiFragment.arguments = args
                HelpUtil.switchFragment(context, voiceAssistantUIUiFragment, 2)
            }
            R.id.textViewNoiseCancel -> {
                Logger.d(TAG, "click, textViewNoiseCancel. ")
                // Ticking an unchecked box always succeeds. A box can be unticked only while all
                // three are checked, so at least two stay selected, matching the 9/11/12/13
                // combinations. For example, unticking Off from the all-checked state leaves NC+AA
                // and sends 11.
                if (!viewBinding.checkBoxNoiseCancel.isChecked) {
                    viewBinding.checkBoxNoiseCancel.isCheck = true
                    setASCGroupGesture()
                } else {
                    if (checkAmbientControlUi()) {
                        viewBinding.checkBoxNoiseCancel.isCheck = false
                        setASCGroupGesture()
                    } else {
                        // Unticking is refused without sending anything when fewer than three
                        // boxes are checked.
                        return
                    }
                }
            }
            R.id.textViewAmbientAware -> {
                Logger.d(TAG, "click, textViewAmbientAware. ")
                if (!viewBinding.checkBoxAmbientAware.isChecked) {
                    viewBinding.checkBoxAmbientAware.isCheck = true
                    setASCGroupGesture()
                } else {
                    if (checkAmbientControlUi()) {
                        viewBinding.checkBoxAmbientAware.isCheck = false
                        setASCGroupGesture()
                    } else {
                        return
                    }
                }
            }
            R.id.textViewOff -> {
                Logger.d(TAG, "click, textViewOff. ")
                if (!viewBinding.checkBoxOff.isChecked) {
                    viewBinding.checkBoxOff.isCheck = true
                    setASCGroupGesture()
                } else {
                    if (checkAmbientControlUi()) {
                        viewBinding.checkBoxOff.isCheck = false
                        setASCGroupGesture()
                    } else {
                        return
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun setASCGroupGesture() {
        // 13 is the fallback, used for the AA+Off case, for any unmatched combination, and
        // whenever the device is known to be non-TWS.
        var gestureAction = 13
        // The condition is true when isTws is true or still null. Only an explicit false skips the
        // mapping below.
        if (AppManager.getAppManager().deviceDataModel.isTws.value?.not() != true) {
            when {
                // The all-three case must be tested first, because every two-box test below would
                // also match it.
                viewBinding.checkBoxNoiseCancel.isChecked
                        && viewBinding.checkBoxAmbientAware.isChecked
                        && viewBinding.checkBoxOff.isChecked -> gestureAction = 9
                viewBinding.checkBoxNoiseCancel.isChecked
                        && viewBinding.checkBoxAmbientAware.isChecked -> gestureAction = 11
                viewBinding.checkBoxAmbientAware.isChecked && viewBinding.checkBoxOff.isChecked -> gestureAction = 13
                viewBinding.checkBoxNoiseCancel.isChecked && viewBinding.checkBoxOff.isChecked -> gestureAction = 12
                else -> {}
            }
        }
        Logger.d(TAG,"setASCGroupGesture gestureAction: $gestureAction")
        // The VA id is derived from the current multi-AI value, so the group built below carries
        // the assistant now in use.
        val vaIndex = GestureConfig.getVAId(AppManager.getAppManager().deviceDataModel.multiAi.value)
        // Builds the gesture list that belongs to the chosen action value on the current side.
        val gestureGroup = GestureConfig.getGestureList(gestureAction,GestureConfig.getCurrentSide(),vaIndex)
        Logger.d(TAG,"setASCGroupGesture gestureGroup: $gestureGroup")
        // 253 resets the left side, 254 the right side.
        CmdCtrl.resetGestureStatus(
            CardUiUtils.getHmDevice(),
            if (gestureGroup.side == "left") 253 else 254
        )
        // The reset is sent before the new list, so the list is applied to a cleared side.
        CmdCtrl.setGestureStatus(CardUiUtils.getHmDevice(), 1, gestureGroup.list.toList())
    }

    /**
     * Returns true only when all three boxes are checked. onClick uses this to gate unticking.
     */
    private fun checkAmbientControlUi(): Boolean {
        if (viewBinding.checkBoxNoiseCancel.isChecked) {
            if (viewBinding.checkBoxAmbientAware.isChecked) {
                if (viewBinding.checkBoxOff.isChecked) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 更新一组手势的UI.
     */
    private fun initAmbientControlUi(actionValue: Int) {
        // Records the value for the current side in the shared map, then sets the boxes to match
        // it. For example, 12 gives NC and Off checked and AA unchecked.
        var currentSide = GestureConfig.getCurrentSide()
        actionMap.put(currentSide,actionValue)
        val isTwsValue = AppManager.getAppManager().deviceDataModel.isTws.value
        Logger.d(TAG, "initAmbientControlUi, actionValue: $actionValue , isTws: $isTwsValue")
        // An unknown TWS state is treated as TWS, which keeps the controls enabled.
        val isTws = isTwsValue ?: true
        // Callers pass only 9, 11, 12 or 13. Any other value would leave the checkboxes unchanged.
        when(actionValue) {
            9 -> {
                viewBinding.checkBoxNoiseCancel.isCheck = true
                viewBinding.checkBoxAmbientAware.isCheck = true
                viewBinding.checkBoxOff.isCheck = true
            }
            11 -> {
                viewBinding.checkBoxNoiseCancel.isCheck = true
                viewBinding.checkBoxAmbientAware.isCheck = true
                viewBinding.checkBoxOff.isCheck = false
            }
            13 -> {
                viewBinding.checkBoxNoiseCancel.isCheck = false
                viewBinding.checkBoxAmbientAware.isCheck = true
                viewBinding.checkBoxOff.isCheck = true
            }
            12 -> {
                viewBinding.checkBoxNoiseCancel.isCheck = true
                viewBinding.checkBoxAmbientAware.isCheck = false
                viewBinding.checkBoxOff.isCheck = true
            }
        }
        // On a non-TWS device, the boxes and labels stop responding to taps, but they still show
        // the device's setting.
        viewBinding.checkBoxNoiseCancel.isClickable = isTws
        viewBinding.textViewNoiseCancel.isClickable = isTws
        viewBinding.checkBoxAmbientAware.isClickable = isTws
        viewBinding.textViewAmbientAware.isClickable = isTws
        viewBinding.checkBoxOff.isClickable = isTws
        viewBinding.textViewOff.isClickable = isTws

        // Only the noise-cancel pair is dimmed when the device is not TWS. The other two keep full
        // alpha.
        if (!isTws) {
            viewBinding.checkBoxNoiseCancel.alpha = 0.5f
            viewBinding.textViewNoiseCancel.alpha = 0.5f
        } else {
            viewBinding.checkBoxNoiseCancel.alpha = 1f
            viewBinding.textViewNoiseCancel.alpha = 1f
        }
    }

    /**
     * Asks for confirmation before applying a gesture list, with the reset channel given directly
     * by the caller. On OK it resets that channel, sends the list, then sets multi-AI to the
     * DEFAULT ordinal.
     */
    private fun showRestartPopUp(gestureChannel: Int, gestureList: List<GestureInfo>) {
        val popupWindow = VA3PopWindow(context, 1).apply {
            setVAType(object : OnVAPopupListener {
                override fun onDismiss() {
                    Logger.d(TAG, "onDismiss. ")
                    dismiss()
                }

                override fun onOK() {
                    Logger.d(TAG, "onOK.")
                    // The reset and the list are sent before the multi-AI change, in the same
                    // order setASCGroupGesture uses.
                    CmdCtrl.resetGestureStatus(CardUiUtils.getHmDevice(), gestureChannel)
                    CmdCtrl.setGestureStatus(CardUiUtils.getHmDevice(), 1, gestureList.toList())
                    CmdCtrl.setMultiAIStatus(
                        CardUiUtils.getHmDevice(),
                        EnumMultiAIStatus.DEFAULT.ordinal
                    )
                }
            }, EnumMultiAIStatus.DEFAULT.ordinal)
        }
        popupWindow.showAtLocation(viewBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * Works like the channel overload, except the reset channel comes from the group's side, using
     * the same left/right mapping as setASCGroupGesture.
     */
    private fun showRestartPopUp(gestureGroup: GestureGroup) {
        val popupWindow = VA3PopWindow(context, 1).apply {
            setVAType(object : OnVAPopupListener {
                override fun onDismiss() {
                    Logger.d(TAG, "onDismiss. ")
                    dismiss()
                }

                override fun onOK() {
                    Logger.d(TAG, "onOK.")
                    CmdCtrl.resetGestureStatus(
                        CardUiUtils.getHmDevice(),
                        if (gestureGroup.side == "left") 253 else 254
                    )
                    CmdCtrl.setGestureStatus(CardUiUtils.getHmDevice(), 1, gestureGroup.list.toList())
                    CmdCtrl.setMultiAIStatus(
                        CardUiUtils.getHmDevice(),
                        EnumMultiAIStatus.DEFAULT.ordinal
                    )
                }
            }, EnumMultiAIStatus.DEFAULT.ordinal)
        }
        popupWindow.showAtLocation(viewBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * The dialog reports a chosen gesture group through onResetGesture, and the group is then
     * confirmed through the restart popup.
     */
    private fun initControlsDialog() {
        gestureControlsNewDialog = GestureControlsNewDialog(context,
            object : GestureControlsNewDialog.OnDismissListener {
                override fun onResetGesture(gestureGroup: GestureGroup) {
                    // If isTws is still null, nothing happens. If it is false, a feature-disabled
                    // toast is shown instead of the popup.
                    AppManager.getAppManager().deviceDataModel.isTws.value?.let {
                        if (!it) {
                            ToastUtil.ToastFeatureDisable(
                                context,
                                context.resources.getString(R.string.feature_disable_tips), 3
                            )
                            return
                        }
                        showRestartPopUp(gestureGroup)
                    }
                }

            })
        // Avoids showing the dialog again if it is already attached to the fragment manager.
        if (!gestureControlsNewDialog.isAdded) {
            gestureControlsNewDialog.show(context.supportFragmentManager, TAG)
        }
    }

    /**
     * Gesture ids come in left/right pairs: 1/2 single tap, 3/4 double tap, 7/8 triple tap, 49/50
     * tap and hold. The odd id of each pair is used on the left side and the even id on the right.
     * Entries for the other side, and any other id, are skipped.
     */
    private fun updateGestureUI(gestureList: List<GestureInfo>) {
        val currentChanel = GestureConfig.getCurrentSide()
        Logger.d(
            TAG,
            "updateGestureUI " + gestureList.toString() + " getCurrentChanel: " + currentChanel
        )
        // Entries are applied in list order, so a later entry for the same gesture overwrites an
        // earlier one.
        gestureList.forEach {
            when (it.gestureId) {
                // For example, on the "left" side an entry with gestureId 1 and actionId 11
                // renders the sound-mode group with NC and AA checked.
                1 -> {
                    if (currentChanel == "left") {
                        forSingleTapActionUI(it.actionId)
                    }
                }
                2 -> {
                    if (currentChanel == "right") {
                        forSingleTapActionUI(it.actionId)
                    }
                }
                3 -> {
                    if (currentChanel == "left") {
                        forDoubleTapActionUI(it.actionId)
                    }
                }
                4 -> {
                    if (currentChanel == "right") {
                        forDoubleTapActionUI(it.actionId)
                    }
                }
                7 -> {
                    if (currentChanel == "left") {
                        forTrippleTapActionUI(it.actionId)
                    }
                }
                8 -> {
                    if (currentChanel == "right") {
                        forTrippleTapActionUI(it.actionId)
                    }
                }

                49 -> {
                    if (currentChanel == "left") {
                        forTapAndholdActionUI(it.actionId)
                    }
                }
                50 -> {
                    if (currentChanel == "right") {
                        forTapAndholdActionUI(it.actionId)
                    }
                }
            }
        }
    }

    /**
     * Each branch sets the title and chooses which single-tap sub-view is shown. It also controls
     * the set-up button's visibility, which is shown only for action 10.
     */
    private fun forSingleTapActionUI(actionValue: Int) {
        Logger.d(TAG, "forSingleTapActionUI $actionValue")
        when (actionValue) {
            1 -> {
                viewBinding.tvGestureTitle.visibility = VISIBLE
                viewBinding.tvGestureTitle.text = context.getString(R.string.volume_control)

                viewBinding.relativeLayoutTap.visibility = VISIBLE
                viewBinding.relativeOneTapSubContextCheckBox.visibility = GONE
                viewBinding.tvTapSubContext1.visibility = GONE
                viewBinding.ostvAaOff.visibility = VISIBLE
                viewBinding.ostvAaOff.text = context.getString(R.string.volume_up)
                viewBinding.relativeOneTapSubContext.visibility = VISIBLE
                viewBinding.tvSetupVa.visibility = GONE // 设置va是否可见。

            }
            // Hiding tvSetupVa in the other branches does not change the enabled state set in
            // addLayout.
            10 -> {
                viewBinding.tvGestureTitle.visibility = VISIBLE
                viewBinding.tvGestureTitle.text = context.getString(R.string.play_back_va_control)

                viewBinding.relativeLayoutTap.visibility = VISIBLE
                viewBinding.relativeOneTapSubContextCheckBox.visibility = GONE
                viewBinding.tvTapSubContext1.visibility = GONE
                viewBinding.ostvAaOff.visibility = VISIBLE
                viewBinding.ostvAaOff.text = context.getString(R.string.play_and_pause_no_space)
                viewBinding.relativeOneTapSubContext.visibility = VISIBLE
                viewBinding.tvSetupVa.visibility = VISIBLE
            }
            // The four sound-mode values share one layout, and initAmbientControlUi picks the
            // checkbox states.
            9, 11, 12, 13 -> {
                //展开 ANC控制
                viewBinding.tvGestureTitle.visibility = VISIBLE
                viewBinding.tvGestureTitle.text = context.getString(R.string.sound_modes)

                viewBinding.relativeLayoutTap.visibility = VISIBLE
                viewBinding.relativeOneTapSubContextCheckBox.visibility = VISIBLE
                viewBinding.tvSetupVa.visibility = GONE
                viewBinding.ostvAaOff.visibility = GONE

                initAmbientControlUi(actionValue)
            }
            else -> {
                // Unknown actions hide the tap block and show the "none" title. The title's
                // visibility is left as it was.
                viewBinding.relativeOneTapSubContextCheckBox.visibility = GONE
                viewBinding.relativeLayoutTap.visibility = GONE
                viewBinding.tvGestureTitle.text = context.getString(R.string.none)

                viewBinding.tvSetupVa.visibility = GONE
                viewBinding.ostvAaOff.visibility = GONE
            }
        }
    }

    /**
     * Values 2, 6 and 5 show the double-tap row with their own description. Any other value hides
     * the row.
     */
    private fun forDoubleTapActionUI(actionValue: Int) {
        Logger.d(TAG, "forDoubleTapActionUI $actionValue")
        when (actionValue) {
            2 -> {
                viewBinding.relativeLayoutDoubleTap.visibility = VISIBLE
                viewBinding.textViewDoubleTapSubDes.text = context.getString(R.string.volume_dwon)
            }
            6 -> {
                viewBinding.relativeLayoutDoubleTap.visibility = VISIBLE
                viewBinding.textViewDoubleTapSubDes.text = context.getString(R.string.next_track)
            }
            5 -> {
                viewBinding.relativeLayoutDoubleTap.visibility = VISIBLE
                viewBinding.textViewDoubleTapSubDes.text = context.getString(R.string.talkthru_on_off)
            }
            else -> {
                viewBinding.relativeLayoutDoubleTap.visibility = GONE
            }
        }
    }


    /**
     * Values 9 and 7 show the triple-tap row with their own description. Any other value hides the
     * row.
     */
    private fun forTrippleTapActionUI(actionValue: Int) {
        Logger.d(TAG, "forTrippleTapActionUI $actionValue")
        when (actionValue) {
            9 -> {
                viewBinding.relativeLayoutTripleTap.visibility = VISIBLE
                viewBinding.textViewTriTapSub.text = context.getString(R.string.triple_tap_dongle)
            }
            7 -> {
                viewBinding.relativeLayoutTripleTap.visibility = VISIBLE
                viewBinding.textViewTriTapSub.text = context.getString(R.string.previous_track)
            }
            else -> {
                viewBinding.relativeLayoutTripleTap.visibility = GONE
            }
        }
    }

    /**
     * Each known value sets the description lines and the set-up button's label. Whether that
     * button is visible is decided by the single-tap handler, not here.
     */
    private fun forTapAndholdActionUI(actionValue: Int) {
        Logger.d(TAG, "forTapAndholdActionUI $actionValue")
        when (actionValue) {
            // 161 shows only the first description line and resets the button label to the generic
            // set-up text.
            161 -> {
                viewBinding.relativeLayoutTapAndHold.visibility = VISIBLE

                viewBinding.tvSetupVa.text = context.getString(R.string.set_up_va)
                viewBinding.textViewTapHoldSub.visibility = VISIBLE
                viewBinding.textViewTapHoldSub.text = context.getString(R.string.activat_native_va)
                viewBinding.textViewTapHoldSubTwo.visibility = GONE
            }
            164 -> {
                viewBinding.relativeLayoutTapAndHold.visibility = VISIBLE

                viewBinding.textViewTapHoldSub.visibility = VISIBLE
                viewBinding.textViewTapHoldSub.text = context.getString(R.string.talk_to_google_assistant)
                viewBinding.textViewTapHoldSubTwo.text = context.getString(R.string.tap_and_hold_sub_descriptor_two)
                viewBinding.textViewTapHoldSubTwo.visibility = VISIBLE
                viewBinding.tvSetupVa.text = context.getString(R.string.google_assistant)
            }
            166 -> {
                viewBinding.relativeLayoutTapAndHold.visibility = VISIBLE

                viewBinding.textViewTapHoldSub.visibility = VISIBLE
                viewBinding.textViewTapHoldSub.text = context.getString(R.string.talk_to_amazon_alexa)
                viewBinding.textViewTapHoldSubTwo.visibility = GONE
                viewBinding.tvSetupVa.text = context.getString(R.string.amazon_alexa)
            }
            168 -> {
                viewBinding.relativeLayoutTapAndHold.visibility = VISIBLE

                viewBinding.textViewTapHoldSub.visibility = VISIBLE
                viewBinding.textViewTapHoldSub.text = context.getString(R.string.talk_to_xiaowei)
                viewBinding.textViewTapHoldSubTwo.visibility = GONE
                viewBinding.tvSetupVa.text = context.getString(R.string.xiaowei)
            }
            else -> {
                // Unknown values hide the tap-and-hold row and both description lines, and leave
                // the button label unchanged.
                viewBinding.textViewTapHoldSub.visibility = GONE
                viewBinding.textViewTapHoldSubTwo.visibility = GONE
                viewBinding.relativeLayoutTapAndHold.visibility = GONE
            }
        }
    }
}
