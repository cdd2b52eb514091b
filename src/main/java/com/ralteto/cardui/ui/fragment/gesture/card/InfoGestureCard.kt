/*
 * A card view that lets the user choose which side, left or right, the gesture settings apply to,
 * showing a device image above two side buttons. setParam must run before anything else: it stores
 * the fragment, activity and shared view model, then inflates the layout, applies any side already
 * chosen and starts observing. Every visual change goes through switchGestureUI, which restyles
 * both buttons and sets the enable flags that onClick checks. Taps post the chosen side to the
 * view model's currentSide, and observers of the device's TWS state and of currentSide call
 * switchGestureUI again.
 */
package com.ralteto.cardui.ui.fragment.gesture.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.LayoutGestureInfoBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumAppChannel
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.gesture.Gesture3ViewModel
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FontUtil
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.ToastUtil

class InfoGestureCard : RelativeLayout, View.OnClickListener, ButtonControlTheme {
    /**
     * Lifecycle owner for both LiveData observers registered in observeDataStatus; it must be
     * assigned before init runs.
     */
    lateinit var mBaseUiFragment: BaseUiFragment
    /**
     * Cached once in setParam and read by init and the currentSide observer, while switchGestureUI
     * and the TWS observer query CardUiUtils.isHeadBand() again.
     */
    private var mIsHeadBand = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Assignment order matters because init reads every lateinit field set here, and reading a
     * lateinit field before assignment throws.
     */
    fun setParam(baseUiFragment: BaseUiFragment, context: FragmentActivity, gesture3ViewModel: Gesture3ViewModel) {
        mBaseUiFragment = baseUiFragment
        this.context = context
        this.gesture3ViewModel = gesture3ViewModel
        mIsHeadBand = CardUiUtils.isHeadBand()
        init()
    }

    private lateinit var context: FragmentActivity
    private lateinit var gesture3ViewModel: Gesture3ViewModel
    private lateinit var viewBinding: LayoutGestureInfoBinding
    /**
     * Both flags start true and are rewritten only by switchGestureUI; onClick reads them to
     * choose between switching sides and showing the disabled tip.
     */
    private var leftButtonEnable = true
    private var rightButtonEnable = true
    private fun init() {
        // Inflated with attachToRoot false, so the root joins this layout only through the addView
        // call below.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_gesture_info,
            this,
            false
        )
        // The left gesture image is shown until switchGestureUI picks the image for the actual
        // side.
        val res = DeviceUiConfig.getRes(CardUiUtils.currentDevice.deviceName, CardUiUtils.mid)
        viewBinding.imageViewTwsDevice.setImageResource(res.imageGestureLeft)

        // Only headbands relabel the buttons; other devices keep the text from the layout.
        if (mIsHeadBand) {
            viewBinding.buttonLeft.text = context.getString(R.string.left)
            viewBinding.buttonRight.text = context.getString(R.string.right)
        }

        viewBinding.buttonLeft.setOnClickListener(this)
        viewBinding.buttonRight.setOnClickListener(this)
        FontUtil.setOpenStyle(context, viewBinding.buttonLeft.paint, 22)
        FontUtil.setOpenStyle(context, viewBinding.buttonRight.paint, 22)
        addView(viewBinding.root)
        // With no side stored yet, the buttons keep their layout styling until an observer
        // delivers a value.
        if (gesture3ViewModel.currentSide.value != null) {
            Logger.d(TAG, "init: " + gesture3ViewModel.currentSide.value)
            switchGestureUI(gesture3ViewModel.currentSide.value!!, getTwsStatus())
        }
        observeDataStatus()
    }

    private fun getTwsStatus(): Boolean {
        // An unknown TWS state counts as true, so the unselected button stays enabled.
        return AppManager.appManager.deviceDataModel.isTws.value ?: true
    }

    /**
     * An enabled side updates the UI at once and then posts the side; because postValue is
     * delivered later, on headbands the currentSide observer applies the same side a second time.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id == viewBinding.buttonLeft.id) {
                if (leftButtonEnable) {
                    switchGestureUI(
                        "left",
                        AppManager.appManager.deviceDataModel.isTws.value ?: true
                    )
                    gesture3ViewModel.currentSide.postValue("left")
                } else {
                    CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
                }
            } else if (view.id == viewBinding.buttonRight.id) {
                if (rightButtonEnable) {
                    switchGestureUI(
                        "right",
                        AppManager.appManager.deviceDataModel.isTws.value ?: true
                    )
                    gesture3ViewModel.currentSide.postValue("right")
                }else{
                    CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
                }
            }
        }
    }

    private fun observeDataStatus() {
        // The TWS observer changes nothing for headbands, whose updates come from the currentSide
        // observer below.
        AppManager.appManager.deviceDataModel.isTws.observe(
            mBaseUiFragment
        ) { tws: Boolean ->
            var channel = gesture3ViewModel.currentSide.value
            Logger.d(
                TAG,
                "observeDataStatus, isTws: $tws , channel: $channel"
            )
            if (!CardUiUtils.isHeadBand()) {
                // Without TWS only the stored device channel can be configured
                if (!tws) {
                    // Example: with tws false and a stored value equal to STEREO_RIGHT.ordinal,
                    // the side becomes "right" and the left button drops to alpha 0.2 and rejects
                    // taps; any other stored value selects "left". The forced side is not posted
                    // to currentSide.
                    val deviChannel = SharePrefUtil.getInt(
                        "device_channel",
                        AppManager.appManager.appContext
                    )
                    Logger.d(TAG, "isTws is false, deviChannel: $deviChannel")
                    channel = if (deviChannel == EnumAppChannel.STEREO_RIGHT.ordinal) {
                        "right"
                    } else {
                        "left"
                    }
                }
                // With TWS on and no side chosen yet, channel is null and the UI is left as it is.
                channel?.let {
                    switchGestureUI(
                        it,
                        tws
                    )
                }
            }
        }
        gesture3ViewModel.currentSide.observe(
            mBaseUiFragment
        ) {
            Logger.d(TAG, "observe currentSide: $it")
            // Non-headband taps already restyle the buttons directly in onClick, so this observer
            // only acts for headbands.
            if (mIsHeadBand) {
                switchGestureUI(
                    it, getTwsStatus()
                )
            }
        }
    }

    /**
     * The selected side gets the enabled drawable and selected text color, the other side the
     * disabled ones. Any channel other than "left" or "right" changes nothing.
     */
    private fun switchGestureUI(channel: String, isTws: Boolean) {
        val isHeadBand = CardUiUtils.isHeadBand()
        // Only when neither TWS nor headband is true does the unselected side become untappable
        // and dimmed.
        val isNormal: Boolean = (isTws || isHeadBand)
        Logger.d(
            TAG,
            "switchGestureUI isNormal:$isNormal, isHeadBand: $isHeadBand, isTws: $isTws ,channel: $channel"
        )
        if (channel == "left") {
            val res = DeviceUiConfig.getRes(
                CardUiUtils.currentDevice.deviceName,
                CardUiUtils.mid
            )
            viewBinding.imageViewTwsDevice.setImageResource(res.imageGestureLeft)
            viewBinding.buttonLeft.setBackgroundResource(R.drawable.gesture_btn_enable)
            // Setting a new background resource replaces the drawable, so the theme tint has to be
            // applied after each swap; both buttons get the same tint color.
            viewBinding.buttonLeft.background.setTint(buttonControlThemeSelectButtonBackgroundColor)
            viewBinding.buttonLeft.setTextColor(getButtonControlThemeSelectTextColor(true))
            viewBinding.buttonRight.setBackgroundResource(R.drawable.gesture_btn_disable)
            viewBinding.buttonRight.background.setTint(buttonControlThemeSelectButtonBackgroundColor)
            viewBinding.buttonRight.setTextColor(getButtonControlThemeSelectTextColor(false))
            leftButtonEnable = true
            rightButtonEnable = isNormal
            viewBinding.buttonLeft.alpha = 1f
            viewBinding.buttonRight.alpha = if (isNormal) 1f else 0.2f
        } else if (channel == "right") {
            val res = DeviceUiConfig.getRes(
                CardUiUtils.currentDevice.deviceName,
                CardUiUtils.mid
            )
            viewBinding.imageViewTwsDevice.setImageResource(res.imageGestureRight)
            viewBinding.buttonLeft.setBackgroundResource(R.drawable.gesture_btn_disable)
            viewBinding.buttonLeft.background.setTint(buttonControlThemeSelectButtonBackgroundColor)
            viewBinding.buttonLeft.setTextColor(getButtonControlThemeSelectTextColor(false))
            viewBinding.buttonRight.setBackgroundResource(R.drawable.gesture_btn_enable)
            viewBinding.buttonRight.background.setTint(buttonControlThemeSelectButtonBackgroundColor)
            viewBinding.buttonRight.setTextColor(getButtonControlThemeSelectTextColor(true))
            leftButtonEnable = isNormal
            rightButtonEnable = true
            viewBinding.buttonLeft.alpha = if (isNormal) 1f else 0.2f
            viewBinding.buttonRight.alpha = 1f
        }
    }

    private fun showFeatureDisableToast() {
        // Shows the same feature-disabled tip text through ToastUtil, using the stored activity as
        // context.
        ToastUtil.ToastFeatureDisable(
            context,
            context.resources.getString(R.string.feature_disable_tips),
            3
        )
    }


    companion object {
        /**
         * Tag for every Logger.d call in this card.
         */
        private const val TAG = "InfoGestureCard"
    }
}
