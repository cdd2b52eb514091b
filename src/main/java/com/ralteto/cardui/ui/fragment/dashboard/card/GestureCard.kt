/*
 * A dashboard card that shows which gesture action is assigned to the left and right earbud and
 * opens the gesture settings screen when tapped. addLayout inflates the binding, applies theme
 * colours and device icons, restores the last saved gesture names for the connected device, then
 * renders the current gesture list. While the card is attached to a window, three LiveData values
 * from the device data model drive it: mid refreshes the icons, listGestureInfo recomputes, saves
 * and reports the names, and isTws switches mono mode. The observers and the click handlers all
 * use mBinding, which only addLayout initializes, so addLayout must run before any of them.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.quavorio.sdk.message.GestureInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.databinding.GestureCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.ui.data.EnumAppChannel
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.gesture.GestureConfig
import com.ralteto.cardui.ui.fragment.gesture.GestureUiFragment
import com.ralteto.cardui.ui.fragment.gesture.refactorconfig.GestureManager
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.view.GesturesCtrView

/**
 * Also acts as its own click listener and as the selection listener of the gestures control view,
 * so taps on the card body and on either side arrive here.
 */
class GestureCard : BaseCard, View.OnClickListener, GesturesCtrView.OnSelectChangedListener {

    companion object {
        val TAG: String = "GestureCard"
        /**
         * Used as a prefix joined with the connected device's key, so each device keeps its own
         * saved left and right names.
         */
        val SAVE_GESTURE_NAME_LEFT: String = "SAVE_GESTURE_NAME_LEFT"
        val SAVE_GESTURE_NAME_RIGHT: String = "SAVE_GESTURE_NAME_RIGHT"
    }

    private lateinit var mBinding: GestureCardBinding
    /**
     * Starts as true and changes only through setCardMonoMode; onClick reads it to pick which side
     * to open.
     */
    private var mIsTws: Boolean = true

    /**
     * Holds the last known gesture name for its side. It is overwritten from preferences in
     * addLayout and from GestureManager in updateGestureView, and it feeds both the label text and
     * the analytics codes.
     */
    var leftGestureName: String = "none"
    var rightGestureName: String = "none"

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and without attaching, then added to this card by the addView
        // call below.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.gesture_card, null, false)
        setTheme(mBinding.itemTextView)
        this.addView(mBinding.root)

        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)

        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        mBinding.gesturesCtrView.setOnSelectChangedListener(this)

        // Icons here use CardUiUtils.mid at inflate time; midObserver later swaps them when the
        // mid LiveData changes.
        val resource = DeviceUiConfig.getRes(CardUiUtils.currentDevice.deviceName, CardUiUtils.mid)
        mBinding.gesturesCtrView.setLeftGestureSpeakerIcon(resource.imageGestureLeft)
        mBinding.gesturesCtrView.setRightGestureSpeakerIcon(resource.imageGestureRight)
        mBinding.gesturesCtrView.setTvLeftColor(getCardThemeSubTitleTextColor(true))
        mBinding.gesturesCtrView.setTvRightColor(getCardThemeSubTitleTextColor(true))

        val deviceInfo = ProductListManager.getSelectDevice(ConnectStatus.DEVICE_CONNECTED)

        if (deviceInfo != null) {
            // Restoring happens before updateGestureView, so the saved names are what
            // GestureManager receives as each side's current name. With no connected device, both
            // stay "none".
            leftGestureName = SharePrefUtil.getString(SAVE_GESTURE_NAME_LEFT + deviceInfo.key, context, leftGestureName)
            rightGestureName = SharePrefUtil.getString(SAVE_GESTURE_NAME_RIGHT + deviceInfo.key, context, rightGestureName)
        }
        // If the LiveData has no value yet, updateGestureView skips everything, and the names
        // restored above are not rendered here.
        updateGestureView(AppManager.appManager.deviceDataModel.listGestureInfo.value)

        AppManager.appManager.deviceDataModel.isTws.value?.let {
            showMonoGestureUi(it)
        }
    }

    //live data mid
    private val midObserver = Observer<Int> { it ->
        Logger.d(TAG, "getBody mid it: $it")
        // Same icon lookup as in addLayout, but keyed by the newly emitted mid.
        val resource = DeviceUiConfig.getRes(CardUiUtils.currentDevice.deviceName, it)
        mBinding.gesturesCtrView.setLeftGestureSpeakerIcon(resource.imageGestureLeft)
        mBinding.gesturesCtrView.setRightGestureSpeakerIcon(resource.imageGestureRight)
    }

    //listGestureInfo
    private val listGestureInfoObserver = Observer<MutableList<GestureInfo>> { it ->
        Logger.d(TAG, "listGestureInfo  it: $it")
        updateGestureView(it)
        // Runs after updateGestureView, so it reports the freshly derived names. Any name outside
        // the five known ones is reported as an empty string.
        Fb3AnalyticsMgr.reportFeatureSettingsGesture(leftGestureName.genFirebaseSettings(), rightGestureName.genFirebaseSettings())
    }

    // isTws
    private val isTwsObserver = Observer<Boolean> {
        Logger.d(TAG, "getBody isTws it: $it")
        showMonoGestureUi(it)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each observe here is paired with a removeObserver in onDetachedFromWindow. LiveData
        // hands its latest value to a newly active observer, so every re-attach re-renders the
        // card and re-sends the analytics report.
        AppManager.appManager.deviceDataModel.mid.observe(viewLifecycleOwner, midObserver)
        AppManager.appManager.deviceDataModel.listGestureInfo.observe(viewLifecycleOwner, listGestureInfoObserver)
        AppManager.appManager.deviceDataModel.isTws.observe(viewLifecycleOwner, isTwsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.mid.removeObserver(midObserver)
        AppManager.appManager.deviceDataModel.listGestureInfo.removeObserver(listGestureInfoObserver)
        AppManager.appManager.deviceDataModel.isTws.removeObserver(isTwsObserver)
    }

    // stereo or mono in common
    private fun showMonoGestureUi(isTws: Boolean) {
        setCardMonoMode(isTws)
    }

    /**
     * Maps each gestureId to its actionId. A repeated gestureId keeps the last actionId, e.g.
     * entries (1,5) then (1,7) give {1=7}.
     */
    private fun updateGestureMap(inputGestureList: MutableList<GestureInfo>, outputMap: MutableMap<Int, Int>) {
        var i = 0
        val size = inputGestureList.size
        while (i < size) {
            val motion = inputGestureList[i].gestureId
            outputMap[motion] = inputGestureList[i].actionId
            i++
        }
    }

    private fun updateGestureView(listGestureInfo: List<GestureInfo>?) {
        listGestureInfo?.let { list ->
            val gestureMap = mutableMapOf<Int, Int>()
            // The map built here is used only by the log line that follows.
            updateGestureMap(list.toMutableList(), gestureMap)
            Logger.d(
                TAG, " listGestureInfo, $gestureMap"
            )
            val leftGestureInfoList = mutableListOf<GestureInfo>()
            val rightGestureInfoList = mutableListOf<GestureInfo>()

            // GestureManager fills the two empty lists from the full list, splitting it into
            // left-side and right-side entries.
            GestureManager.getGestureInfoLeftRight(list, leftGestureInfoList, rightGestureInfoList)

            Logger.d(
                TAG, " listGestureInfo, observe, leftGestureInfoList: $leftGestureInfoList, rightGestureInfoList: $rightGestureInfoList"
            )
            // The current name is passed in together with the side's entries, and the returned
            // name replaces it.
            leftGestureName = GestureManager.getGestureNameByGestureInfoList("left", leftGestureInfoList, leftGestureName)
            rightGestureName = GestureManager.getGestureNameByGestureInfoList("right", rightGestureInfoList, rightGestureName)
            Logger.d(
                TAG, " listGestureInfo, $leftGestureName, gestureTypeRight: $rightGestureName"
            )

            val deviceInfo = ProductListManager.getSelectDevice(ConnectStatus.DEVICE_CONNECTED)
            // With no connected device, the names are still shown but not saved, so the next
            // addLayout would not restore them.
            if (deviceInfo != null) {
                SharePrefUtil.setString(SAVE_GESTURE_NAME_LEFT + deviceInfo.key, leftGestureName, context)
                SharePrefUtil.setString(SAVE_GESTURE_NAME_RIGHT + deviceInfo.key, rightGestureName, context)
            }
            // Displays a localized label for each internal name; unknown names, including "none",
            // show the none string.
            mBinding.gesturesCtrView.setTvLeftGesture(leftGestureName.getGestureName())
            mBinding.gesturesCtrView.setTvRightGesture(rightGestureName.getGestureName())
        }
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "Click mIsTws: $mIsTws")
        val channel = SharePrefUtil.getInt("device_channel", AppManager.appManager.appContext)
        // In mono mode the side is read from the stored "device_channel" integer: a match with
        // STEREO_LEFT's ordinal opens left, and any other value opens right. In stereo mode the
        // card always opens left.
        if (mIsTws == false) {
            if (channel == EnumAppChannel.STEREO_LEFT.ordinal) {
                goGesture3Fragment("left")
            } else {
                goGesture3Fragment("right")
            }
        } else {
            goGesture3Fragment("left")
        }
    }

    override fun onSelect(selector: String) {
        Logger.d(TAG, "Click selector: $selector")
        // A side opens only if the control view reports it enabled, otherwise a disabled-feature
        // toast is shown. Selectors other than "left" and "right" do nothing.
        if (selector.equals("left")) {
            if (mBinding.gesturesCtrView.leftCardEnable)
                goGesture3Fragment(selector)
            else
                CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
        } else if (selector.equals("right")) {
            if (mBinding.gesturesCtrView.rightCardEnable)
                goGesture3Fragment(selector)
            else
                CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
        }
    }

    private fun goGesture3Fragment(chanel: String) {
        val bundle = Bundle()
        // GestureUiFragment receives the side under "selectChanel" and its origin under
        // "from_what_page".
        bundle.putString("selectChanel", chanel)
        bundle.putString("from_what_page", "from_gestures")
        val fragment = GestureUiFragment()
        fragment.arguments = bundle
        HelpUtil.switchFragment(context, fragment, 2)
    }


    /**
     * Records the mode for onClick, then forwards the same flag to the control view.
     */
    fun setCardMonoMode(isTws: Boolean) {
        Logger.d(TAG, "setCardMonoMode isTws: $isTws")
        mIsTws = isTws
        mBinding.gesturesCtrView.setCardMonoMode(isTws)
    }

    /**
     * Reads each side's current single-tap action ID from GestureConfig and shows the matching
     * label.
     */
    private fun setGestureText() {
        val leftID = GestureConfig.getCurrentSingleTapAction("left")
        val rightID = GestureConfig.getCurrentSingleTapAction("right")

        mBinding.gesturesCtrView.setTvLeftGesture(leftID.getGestureTextFromID())
        mBinding.gesturesCtrView.setTvRightGesture(rightID.getGestureTextFromID())
    }


    /**
     * Action IDs 9, 11, 12 and 13 share one label, so 12 shows the sound modes text; any ID not
     * listed shows none.
     */
    private fun Int.getGestureTextFromID(): String {
        return when (this) {
            1 -> context.getString(R.string.volume_control)
            9, 11, 12, 13 -> context.getString(R.string.sound_modes)
            10 -> context.getString(R.string.play_back_va_control)
            else -> context.getString(R.string.none)
        }
    }

    private fun String.getGestureName(): String {
        return when (this) {
            "playPauseControl" -> context.getString(R.string.playback_control)
            "playbackVoiceAssistantControl" -> context.getString(R.string.play_back_va_control)
            "ambientSoundControl" -> context.getString(R.string.sound_modes)
            "voiceAssistant" -> context.getString(R.string.voice_assistant)
            "volumeControl" -> context.getString(R.string.volume_control)
            else -> context.getString(R.string.none)
        }
    }

    /**
     * Converts an internal gesture name to the short code sent to analytics; "none" maps to
     * itself, and unknown names map to "".
     */
    private fun String.genFirebaseSettings(): String {
        return when (this) {
            "playPauseControl" -> "playback"
            "playbackVoiceAssistantControl" -> "pva"
            "ambientSoundControl" -> "asc"
            "voiceAssistant" -> "va"
            "volumeControl" -> "vc"
            "none" -> "none"
            else -> ""
        }
    }

    /**
     * A null status leaves the card untouched. Otherwise the card is enabled and setMonoMode gets
     * the inverse of isTws, e.g. isTws false leads to setMonoMode(true).
     */
    override fun enableCardByTwsStatus(isTws: Boolean?) {
        isTws?.let {
            setCardEnable(true)
            setCardMonoMode(it)
            setMonoMode(!it)
        }
    }

    /**
     * Runs the block only when the card is not in mono mode; otherwise it shows the
     * disabled-feature toast instead.
     */
    private inline fun isMonoMode(unit: () -> Unit) {
        if (isMonoMode()) {
            CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
        } else unit.invoke()
    }

    /**
     * Runs the block only when no call is in progress; otherwise it shows the on-call toast
     * instead.
     */
    private inline fun isCalling(unit: () -> Unit) {
        if (isCallingMode()) {
            CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_on_call_tips))
        } else unit.invoke()
    }

}
