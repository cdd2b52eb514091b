/*
 * A dashboard card that shows the earbuds' left and right gesture assignments and opens the
 * gesture settings screen for a chosen side. addLayout inflates the layout, wires the click and
 * side-selection listeners, sets the side icons from the device resource config, and sends two
 * requests to the device. While the card is attached, three LiveData observers on the shared
 * device data model refresh the icons when mid changes and the labels when the function or
 * touch-panel values change. They are removed on detach. mBinding is lateinit, so setCardMonoMode
 * and the observers must not run before addLayout.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.FuncButtonCategory
import com.quavorio.sdk.message.FuncTouchCategory
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.databinding.GestureCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumAppChannel
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.gesture.GestureUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.view.GesturesCtrView

class HeadTourOneGestureCard : BaseCard, View.OnClickListener, GesturesCtrView.OnSelectChangedListener{

    private lateinit var mBinding: GestureCardBinding
    /**
     * Defaults to true, so until setCardMonoMode is called a click on the card body opens the left
     * side.
     */
    private var mIsTws: Boolean = true

    companion object {
        val TAG = "HeadTourOneGestureCard"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context, attributeSet
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        // Inflated with a null parent and without attaching; the addView call below is what places
        // the root inside the card.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.gesture_card, null, false
        )
        mBinding.itemTextView.setTheme()
        addView(mBinding.root)
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        mBinding.gesturesCtrView.setOnSelectChangedListener(this@HeadTourOneGestureCard)

        // Sets the starting icons from the mid read at this moment; midObserver repeats the same
        // lookup whenever mid changes later.
        val mid = CardUiUtils.mid
        val currentDevice = CardUiUtils.currentDevice
        val deviceRes = DeviceUiConfig.getRes(currentDevice.deviceName, mid)
        mBinding.gesturesCtrView.setLeftGestureSpeakerIcon(deviceRes.imageGestureLeft)
        mBinding.gesturesCtrView.setRightGestureSpeakerIcon(deviceRes.imageGestureRight)

        // 获取当前device的功能配置
        CmdCtrl.reqFunctionControl(CardUiUtils.hmDevice)
        // The gesture labels are not set here; they change only when the observers registered in
        // onAttachedToWindow receive values.
        CmdCtrl.reqTouchPanelControl(CardUiUtils.hmDevice)
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "Click mIsTws: $mIsTws")
        // The stored channel is compared with an enum ordinal. In mono mode a value equal to
        // STEREO_LEFT.ordinal opens "left" and any other value opens "right"; in TWS mode the card
        // body always opens "left".
        val channel = SharePrefUtil.getInt("device_channel", AppManager.getAppManager().appContext)
        if (!mIsTws){
            if (channel == EnumAppChannel.STEREO_LEFT.ordinal) {
                goGesture3Fragment("left")
            } else {
                goGesture3Fragment("right")
            }
        }else{
            goGesture3Fragment("left")
        }
    }

    /**
     * A disabled side shows a toast instead of navigating, and any selector other than "left" or
     * "right" does nothing.
     */
    override fun onSelect(selector: String) {
        Logger.d(TAG, "Click selector: $selector")
        if (selector == "left"){
            if (mBinding.gesturesCtrView.getLeftCardEnable()) {
                goGesture3Fragment(selector)
            }else{
                CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
            }
        }else if (selector == "right"){
            if (mBinding.gesturesCtrView.getRightCardEnable()) {
                goGesture3Fragment(selector)
            }else{
                CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
            }
        }
    }

    /**
     * Builds a new GestureUiFragment on every call; "selectChanel" carries the chosen side and
     * "from_what_page" marks the gestures card as the origin.
     */
    private fun goGesture3Fragment(from: String) {
        val gesture3Fragment = GestureUiFragment()
        val bundle = Bundle()
        bundle.putString("selectChanel", from)
        bundle.putString("from_what_page", "from_gestures")
        gesture3Fragment.setArguments(bundle)
        HelpUtil.switchFragment(context, gesture3Fragment, 2)
    }


    /**
     * Stores the flag for onClick and passes it to the view, so both stay in the same mode.
     */
    fun setCardMonoMode(isTws: Boolean){
        Logger.d(TAG, "setCardMonoMode isTws: $isTws")
        mIsTws = isTws
        mBinding.gesturesCtrView.setCardMonoMode(isTws)
    }

    // Updates the gesture speaker icons when the mid changes
    private val midObserver = Observer<Int> {
        Logger.d(TAG, "getBody mid it: $it")
        val currentDevice = CardUiUtils.currentDevice
        val deviceRes = DeviceUiConfig.getRes(currentDevice.deviceName, it)
        mBinding.gesturesCtrView.setLeftGestureSpeakerIcon(deviceRes.imageGestureLeft)
        mBinding.gesturesCtrView.setRightGestureSpeakerIcon(deviceRes.imageGestureRight)
    }


    /**
     * Left values are matched against FuncButtonCategory ordinals and right values against
     * FuncTouchCategory ordinals. For example, a left value equal to
     * FuncButtonCategory.VoiceAssistant.ordinal sets the left label to voice_assistant. A value
     * that matches none of the listed ordinals leaves the current label unchanged.
     */
    private fun updateFunctionUi(chanel: String, functionValue: Int) {
        if(chanel == "left") {
            if (functionValue == FuncButtonCategory.VoiceAssistant.ordinal) {
                mBinding.gesturesCtrView.setTvLeftGesture(context.getString(R.string.voice_assistant))
            } else if (functionValue == FuncButtonCategory.AmbientSoundControl.ordinal) {
                mBinding.gesturesCtrView.setTvLeftGesture(context.getString(R.string.sound_modes))
            }
        } else {
            if (functionValue == FuncTouchCategory.VoiceAssistant.ordinal) {
                mBinding.gesturesCtrView.setTvRightGesture(context.getString(R.string.native_voice_assistant))
            } else if (functionValue == FuncTouchCategory.AmbientSoundControl.ordinal) {
                mBinding.gesturesCtrView.setTvRightGesture(context.getString(R.string.anc_aa))
            } else if (functionValue == FuncTouchCategory.TalkThru.ordinal) {
                mBinding.gesturesCtrView.setTvRightGesture(context.getString(R.string.talkthru))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData delivers a value that is already set once the owner is active, so the icons and
        // labels can fill in right after the card attaches.
        AppManager.getAppManager().deviceDataModel.mid.observe(viewLifecycleOwner, midObserver)
        // Left touch data
        AppManager.getAppManager().deviceDataModel.functionControl.observe(viewLifecycleOwner, functionControlObserver)
        AppManager.getAppManager().deviceDataModel.touchPanelControl.observe(viewLifecycleOwner, touchPanelControlObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed explicitly so a detached card stops updating even while viewLifecycleOwner is
        // still alive.
        AppManager.getAppManager().deviceDataModel.mid.removeObserver(midObserver)
        AppManager.getAppManager().deviceDataModel.functionControl.removeObserver(functionControlObserver)
        AppManager.getAppManager().deviceDataModel.touchPanelControl.removeObserver(touchPanelControlObserver)
    }

    // Updates the left gesture text from the function control value
    private val functionControlObserver = Observer<Int> {
        Logger.d(TAG, "observeDeviceRetData onChanged functionControl: $it")
        updateFunctionUi("left", it)
    }
    
    // Updates the right gesture text from the touch panel control value
    private val touchPanelControlObserver = Observer<Int> {
        Logger.d(TAG, "observeDeviceRetData onChanged touchPanelControl: $it")
        updateFunctionUi("right", it)
    }

    /**
     * Runs unit only when isCallingMode is false; during a call it shows the on-call toast
     * instead.
     */
    private fun isCalling(unit :()->Unit){
        if(isCallingMode){
            CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_on_call_tips))
        }else{
            unit()
        }
    }
}
