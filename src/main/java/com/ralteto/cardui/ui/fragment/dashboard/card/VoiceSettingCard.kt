/*
 * Shows a dashboard card for picking one of three microphone effect presets with left and right
 * arrows, and sends each pick to the connected device. addLayout inflates and themes the view,
 * then registers a forever observer on the device data model's mic settings LiveData and requests
 * the device's current settings. Incoming settings set mCurrentEffectIndex and the label, while
 * arrow clicks change the index, dim the arrows through updateUi and send a MicSettingsInfo built
 * from getMiCEffect. The observer reference is kept so onDetachedFromWindow can remove it and
 * onAttachedToWindow can add it again.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.message.MicSettingsInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SlideControlTheme
import com.ralteto.cardui.databinding.CardSoundEffectBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper

class VoiceSettingCard : BaseCard, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, CommandListener, SlideControlTheme {
    companion object {
        private val TAG: String = "VoiceSettingCard"

        /**
         * Exposes the private tag that this card passes to every Logger call.
         */
        public fun getTAG(): String {
            return TAG
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private lateinit var mBinding: CardSoundEffectBinding
    /**
     * mCurrentEffectIndex serves both as an index into this array and as a MicEffect ordinal,
     * through getMiCEffect and the observer. Array positions and enum ordinals are therefore
     * paired only by their order.
     */
    private val mEffectList = arrayOf(R.string.natural, R.string.powerful, R.string.bright)
    /**
     * The arrows keep this within 0..2. The observer can set any ordinal, so that path checks the
     * range before it looks up a label.
     */
    private var mCurrentEffectIndex = 0
    /**
     * Stays null until addLayout runs. The attach and detach callbacks skip it while it is null,
     * and otherwise add or remove this same instance.
     */
    private var mMicSettingObserver: Observer<MicSettingsInfo?>? = null

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.card_sound_effect, null, false)
        setTheme(mBinding.tvCardTitle)
        mBinding.tvCardTitle.text = "${activity.getString(R.string.voice_setting)}"
        addView(mBinding.root)

        mBinding.tvName.background.setTint(slideControlThemeMiddleBackgroundColor)
        mBinding.tvName.setDefText(activity.getString(mEffectList[mCurrentEffectIndex]))
        mBinding.ivLeft.background.setTint(getSlideControlThemeSelectColor(true))
        mBinding.ivRight.background.setTint(getSlideControlThemeSelectColor(true))
        mBinding.tvName.setTextColor(getSlideControlThemeSelectColor(true))
        // Sets the starting arrow state. For example, at index 0 the left arrow is dimmed to 0.5
        // and the right arrow is at 1. At index 2 the right arrow is dimmed instead.
        mBinding.ivLeft.alpha = if (mCurrentEffectIndex > 0) 1f else 0.5f
        mBinding.ivRight.alpha = if (mCurrentEffectIndex < mEffectList.size - 1) 1f else 0.5f
        mBinding.ivRelativeLeft.setOnClickListener(this)
        mBinding.ivRelativeRight.setOnClickListener(this)

        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)

        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.visibility = GONE
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)

        // Ignores a null info or a null effect. Otherwise it adopts the effect's ordinal and
        // refreshes the arrows, and it updates the label only when that ordinal is a valid index
        // into mEffectList.
        val observer = Observer<MicSettingsInfo?> {
                Logger.d(TAG, "observeForever micSettingInfo : $it")
                it?.let { info ->
                    info.effect?.let { effect ->
                        mCurrentEffectIndex = effect.ordinal
                        // Runs before the range check. An ordinal of 5 would still go through
                        // updateUi's last-entry branch and dim the right arrow.
                        updateUi()
                        if (mCurrentEffectIndex >= 0 && mCurrentEffectIndex < mEffectList.size) {
                            mBinding.tvName.setDefText(activity.getString(mEffectList[mCurrentEffectIndex]))
                        } else {
                            Logger.d(TAG,"micSettingInfo mCurrentEffectIndex out of bunds")
                        }
                    }
                }
            }
        mMicSettingObserver = observer
        // observeForever ties the observer to no lifecycle, so only the removal in
        // onDetachedFromWindow stops it.
        AppManager.getAppManager().getDeviceDataModel().getMicSettingInfo().observeForever(observer)
        // Asks the device for its current settings. The observer registered just above receives
        // any value the model then publishes.
        CmdCtrl.getMicSettingsInfo(CardUiUtils.getHmDevice())
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}, isEnabled: $isEnabled")
        // A disabled card ignores every click, but super.onClick has already run by this point.
        if (isEnabled) {
            when (v?.id) {
                R.id.itemImageViewInfo -> {
                    // The isFastClick guard drops rapid repeat taps so that only one dialog opens.
                    if (!ClickHelper.isFastClick()) {
                        with(
                            Common1BtnTipsDialog.newInstance(
                                activity.getString(R.string.voice_setting),
                                activity.getString(R.string.voice_setting_description),
                                activity.getString(R.string.got_it_upper)
                            )
                        ) {
                            this.show(this@VoiceSettingCard.activity.supportFragmentManager, Common1BtnTipsDialog.TAG)
                            // The dialog's single button only closes the dialog.
                            this.setClickListener {
                                this.dismiss()
                            }
                        }
                    }
                }
                R.id.ivRelativeLeft -> {
                    if (!ClickHelper.isFastClick()) {
                        // At the first preset a left press does nothing: it sends no command and
                        // shows no toast.
                        if (mCurrentEffectIndex > 0) {
                            mCurrentEffectIndex--
                            mBinding.tvName.showPre(activity.getString(mEffectList[mCurrentEffectIndex]))
                            updateUi()
                            // Always sends on = 1, so choosing a preset also turns the feature on.
                            // The effect comes from the index that was just decremented.
                            CmdCtrl.setMicSettingsInfo(
                                CardUiUtils.getHmDevice(),
                                MicSettingsInfo().apply {
                                    on = 1
                                    effect = getMiCEffect()
                                })
                            CardHelper.showFeatureTakeEffectToast(
                                AudioType.Call,
                                true,
                                activity
                            )
                        }
                    }
                }
                R.id.ivRelativeRight -> {
                    if (!ClickHelper.isFastClick()) {
                        // For example, index 1 becomes 2 and the label slides forward with
                        // showNext. updateUi then dims the right arrow, and any further right
                        // presses fail this check.
                        if (mCurrentEffectIndex < mEffectList.size - 1) {
                            mCurrentEffectIndex++
                            mBinding.tvName.showNext(activity.getString(mEffectList[mCurrentEffectIndex]))
                            updateUi()
                            CmdCtrl.setMicSettingsInfo(
                                CardUiUtils.getHmDevice(),
                                MicSettingsInfo().apply {
                                    on = 1
                                    effect = getMiCEffect()
                                })
                            CardHelper.showFeatureTakeEffectToast(
                                AudioType.Call,
                                true,
                                activity
                            )
                        }
                    }
                }
                R.id.itemSwitchCompat -> {
                    // Unlike the arrow branches, this one is not debounced. It sends on according
                    // to the switch state with the current effect, and the toast reports that same
                    // state.
                    CmdCtrl.setMicSettingsInfo(
                        CardUiUtils.getHmDevice(),
                        MicSettingsInfo().also {
                            it.on = if (mBinding.itemSwitchCompat.isChecked) 1 else 0
                            it.effect = getMiCEffect()
                        })
                    CardHelper.showFeatureTakeEffectToast(
                        AudioType.Call,
                        mBinding.itemSwitchCompat.isChecked,
                        activity
                    )
                }
            }
        }
    }

    /**
     * Maps the index to the enum by comparing it with each ordinal in turn. Any index that matches
     * none of the three ordinals falls back to Meeting.
     */
    private fun getMiCEffect(): MicSettingsInfo.MicEffect {
        return if (mCurrentEffectIndex == MicSettingsInfo.MicEffect.Meeting.ordinal){
            MicSettingsInfo.MicEffect.Meeting
        }else if (mCurrentEffectIndex == MicSettingsInfo.MicEffect.Performance.ordinal){
            MicSettingsInfo.MicEffect.Performance
        }else if (mCurrentEffectIndex == MicSettingsInfo.MicEffect.Studio.ordinal){
            MicSettingsInfo.MicEffect.Studio
        }else MicSettingsInfo.MicEffect.Meeting
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Returns early for changes made in code rather than by a press. A pressed change also
        // reaches the end of the method without any further action.
        if (buttonView.isPressed.not()) return
    }

    override fun onUiUpdate(recList: List<Any>?) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adds the observer again after a detach removed it. Before addLayout has run, the field
        // is null and nothing is added.
        mMicSettingObserver?.let {
            AppManager.getAppManager().getDeviceDataModel().getMicSettingInfo().observeForever(it)
        }
    }

    override fun onDetachedFromWindow() {
        mMicSettingObserver?.let {
            // Removes the observer before the superclass detaches, so the model stops calling into
            // this view after detach.
            AppManager.getAppManager().getDeviceDataModel().getMicSettingInfo().removeObserver(it)
        }
        super.onDetachedFromWindow()
    }

    /**
     * The first two branches cover the ends of the list. With three entries, only index 1 reaches
     * the last branch, where both arrows are fully opaque.
     */
    private fun updateUi() {
        if (mCurrentEffectIndex <= 0) {
            mBinding.ivLeft.alpha = 0.5f
            mBinding.ivRight.alpha = 1f
        } else if ( mCurrentEffectIndex >= mEffectList.size - 1){
            mBinding.ivRight.alpha = 0.5f
            mBinding.ivLeft.alpha = 1f
        }else{
            mBinding.ivLeft.alpha = 1f
            mBinding.ivRight.alpha = 1f
        }
    }
}
