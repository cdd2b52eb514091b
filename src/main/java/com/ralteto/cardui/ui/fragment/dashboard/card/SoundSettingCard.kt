/*
 * Shows a dashboard card where the user steps through a fixed list of sound effect presets with
 * left and right arrows, and sends each choice to the device through CmdCtrl. addLayout inflates
 * the binding, themes it, shows the label for mCurrentEffectIndex and asks the device for its
 * current effect. While the card is attached, an observer on the shared soundEffectInfo LiveData
 * overwrites the index from device reports. Clicks change the same index and send a new
 * SoundEffectInfo, so the local index and device reports both drive what the label and arrow alpha
 * show.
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
import com.quavorio.sdk.message.SoundEffectInfo
import com.quavorio.sdk.message.SoundEffectInfo.SoundEffectType
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SlideControlTheme
import com.ralteto.cardui.databinding.CardSoundEffectBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper

class SoundSettingCard : BaseCard, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, CommandListener, SlideControlTheme {
    companion object {
        val TAG = "SoundSettingCard"
    }

    private lateinit var mBinding: CardSoundEffectBinding

    /**
     * Position in mEffectList of the preset shown; arrow clicks keep it within 0..2, but device
     * reports assign it directly from the enum ordinal.
     */
    private var mCurrentEffectIndex = 0

    /**
     * Label resources in display order; its size (3) bounds the arrows and the index range.
     */
    private var mEffectList =
        arrayOf(
            R.string.natural,
            R.string.increased_treble,
            R.string.increased_bass,
        )

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<CardSoundEffectBinding>(
            inflater,
            R.layout.card_sound_effect,
            null,
            false
        )
        mBinding = binding
        setTheme(binding.tvCardTitle)
        addView(binding.root)

        mBinding.tvName.background.setTint(getSlideControlThemeMiddleBackgroundColor())

        mBinding.ivLeft.background.setTint(getSlideControlThemeSelectColor(true))
        mBinding.ivRight.background.setTint(getSlideControlThemeSelectColor(true))

        mBinding.tvName.setDefText(context.getString(mEffectList[mCurrentEffectIndex]))
        mBinding.tvName.setTextColor(getSlideControlThemeSelectColor(true))

        // Arrows render half transparent at the ends of the list; with index 0 the left is 0.5 and
        // the right 1, since 0 < 2.
        mBinding.ivLeft.alpha = if (mCurrentEffectIndex <= 0) 0.5f else 1f
        mBinding.ivRight.alpha = if (mCurrentEffectIndex < mEffectList.size - 1) 1f else 0.5f

        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemSwitchCompat.setOnClickListener(this)
        // The on/off switch is wired to listeners but kept hidden, so its click branch only runs
        // if something makes it visible.
        mBinding.itemSwitchCompat.visibility = View.GONE
        mBinding.ivRelativeLeft.setOnClickListener(this)
        mBinding.ivRelativeRight.setOnClickListener(this)

        // Only requests the status; the answer is expected to arrive through the soundEffectInfo
        // observer registered in onAttachedToWindow.
        CmdCtrl.getSoundEffectStatus(CardUiUtils.hmDevice)
    }

    /**
     * The observer is added on attach and removed on detach, so detached cards receive no updates
     * and repeated attach cycles do not stack observers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.appManager.deviceDataModel.soundEffectInfo.observe(
            viewLifecycleOwner,
            soundEffectInfoObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.soundEffectInfo.removeObserver(
            soundEffectInfoObserver
        )
    }

    /**
     * Applies the device-reported effect; a null effectType leaves the card unchanged.
     */
    private val soundEffectInfoObserver = Observer<SoundEffectInfo> {
        Logger.d(TAG, "observeForever soundEffectInfo : $it")
        it.effectType?.apply {
            mCurrentEffectIndex = ordinal
            updateUI()
            // The bounds check guards only the label lookup; updateUI has already run with the
            // reported index.
            if (mCurrentEffectIndex >= 0 && mCurrentEffectIndex < mEffectList.size) {
                mBinding.tvName.setDefText(context.getString(mEffectList[mCurrentEffectIndex]))
            } else {
                Logger.d(TAG, "soundEffectInfo mCurrentEffectIndex out of bunds")
            }
        }
    }

    /**
     * Handles the info icon, both arrows and the switch, and ignores every click while the card is
     * disabled.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        // Resolves the resource entry name only for the log line.
        val id = if (null != v) resources.getResourceEntryName(v.id) else null
        Logger.d(TAG, "onClick id = $id, isEnabled: ${isEnabled()}")
        if (isEnabled()) {
            val viewId = v?.id
            if (viewId == R.id.itemImageViewInfo) {
                // isFastClick filters rapid repeats so one tap does not open several dialogs.
                if (!ClickHelper.isFastClick()) {
                    val title = context.getString(R.string.sound_setting)
                    val content = context.getString(R.string.sound_setting_description)
                    val btnStr = context.getString(R.string.got_it_upper)
                    val dialog = Common1BtnTipsDialog.newInstance(title, content, btnStr)

                    dialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)

                    // The dialog's single button just dismisses it.
                    dialog.setClickListener { dialog.dismiss() }
                }
            } else if (viewId == R.id.ivRelativeLeft) {
                // Does nothing at index 0, so the left arrow cannot go below the first preset.
                if (mCurrentEffectIndex > 0) {
                    mCurrentEffectIndex--
                    mBinding.tvName.showPre(context.getString(mEffectList[mCurrentEffectIndex]))
                    updateUI()
                    // The first argument is fixed at 1, while the switch branch sends 1 or 0
                    // depending on its checked state.
                    CmdCtrl.setSoundEffectStatus(
                        CardUiUtils.hmDevice,
                        SoundEffectInfo(
                            1,
                            getSoundEffectType(mCurrentEffectIndex)
                        )
                    )
                    // Arrow changes always pass true for the toast, unlike the switch branch which
                    // passes its checked state.
                    CardHelper.showFeatureTakeEffectToast(
                        AudioType.Call,
                        true,
                        context
                    )
                }
            } else if (viewId == R.id.ivRelativeRight) {
                // For example, at index 1 a right click moves to 2, slides in the third label with
                // showNext, and updateUI dims the right arrow; at 2 the click does nothing.
                if (mCurrentEffectIndex < mEffectList.size - 1) {
                    mCurrentEffectIndex++
                    mBinding.tvName.showNext(context.getString(mEffectList[mCurrentEffectIndex]))
                    updateUI()
                    CmdCtrl.setSoundEffectStatus(
                        CardUiUtils.hmDevice,
                        SoundEffectInfo(
                            1,
                            getSoundEffectType(mCurrentEffectIndex)
                        )
                    )
                    CardHelper.showFeatureTakeEffectToast(
                        AudioType.Call,
                        true,
                        context
                    )
                }
            } else if (viewId == R.id.itemSwitchCompat) {
                // Re-sends the current preset, with the first field taken from the switch state at
                // click time.
                CmdCtrl.setSoundEffectStatus(
                    CardUiUtils.hmDevice,
                    SoundEffectInfo(
                        if (mBinding.itemSwitchCompat.isChecked) 1 else 0,
                        getSoundEffectType(mCurrentEffectIndex)
                    )
                )
                CardHelper.showFeatureTakeEffectToast(
                    AudioType.Call,
                    mBinding.itemSwitchCompat.isChecked,
                    context
                )
            }
        }
    }

    /**
     * Sets arrow alpha from the index: 0 or below dims left, size-1 or above dims right, anything
     * between shows both at full.
     */
    private fun updateUI() {
        // 根据 mCurrentEffectIndex 更新UI
        if (mCurrentEffectIndex <= 0) {
            mBinding.ivLeft.alpha = 0.5f
            mBinding.ivRight.alpha = 1f
        } else if (mCurrentEffectIndex >= mEffectList.size - 1) {
            mBinding.ivRight.alpha = 0.5f
            mBinding.ivLeft.alpha = 1f
        } else {
            mBinding.ivLeft.alpha = 1f
            mBinding.ivRight.alpha = 1f
        }
    }

    /**
     * Recolors the label and arrow backgrounds to follow the switch state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed is true only during a user touch, so programmatic setChecked calls leave the
        // colors unchanged.
        if (buttonView.isPressed) {
            mBinding.tvName.setTextColor(getSlideControlThemeSelectColor(isChecked))
            mBinding.ivLeft.background.setTint(getSlideControlThemeSelectColor(isChecked))
            mBinding.ivRight.background.setTint(getSlideControlThemeSelectColor(isChecked))
        }
    }

    override fun onUiUpdate(recList: List<Any?>) {

    }

    /**
     * Maps an index to the SoundEffectType whose ordinal equals it, by comparing against three
     * constants.
     */
    private fun getSoundEffectType(index: Int): SoundEffectType {
        return when (index) {
            SoundEffectType.Standard.ordinal -> SoundEffectType.Standard
            SoundEffectType.BassBoost.ordinal -> SoundEffectType.BassBoost
            SoundEffectType.TrebleBoost.ordinal -> SoundEffectType.TrebleBoost
            else -> {
                // Any index matching none of the three ordinals falls back to Standard instead of
                // failing.
                SoundEffectType.Standard
            }
        }
    }
}
