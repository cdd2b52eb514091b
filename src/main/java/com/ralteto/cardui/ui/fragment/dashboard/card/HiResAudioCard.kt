/*
 * Shows a dashboard card with a switch for the device's hi-res audio mode and an info icon.
 * addLayout builds the view, seeds the switch from the cached hiResAudioType value, observes that
 * value for later updates and then asks the device for its current type. A tap on the switch opens
 * a confirmation dialog. Confirming sends the new type (1 for on, 0 for off) and sets a reboot
 * flag, while cancelling puts the switch back. For call status, the base class decides the enable
 * state from a copy with ignoreVoiceAwareEnableDefault set.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioType
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAutoPlayPauseBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.ColumnDialog
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.Common2BtnTipsDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper

class HiResAudioCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    companion object {
        val TAG = HiResAudioCard::class.simpleName
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Holds the inflated card layout. It is set in addLayout, so onClick and the observers must
     * not run before that.
     */
    private lateinit var mBinding: CardAutoPlayPauseBinding


    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.card_auto_play_pause,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        addView(mBinding.root)
        mBinding.itemTextView.text = activity.getString(R.string.hi_res_audio)
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemSwitchCompat.setOnClickListener(this)
        //set default val of hi-res audio status
        mBinding.itemSwitchCompat.isChecked = false
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        // Applies the last cached value at once, so the switch is right before any update arrives.
        // Only 1 counts as on; any other value leaves the switch off.
        AppManager.getAppManager().deviceDataModel.hiResAudioType.value?.let {
            Logger.d(TAG,"observe hiResAudioType cache this $it")
            mBinding.itemSwitchCompat.isChecked = (it == 1)
        }
        // Tied to viewLifecycleOwner, so updates stop when that owner is destroyed. Null values
        // are skipped and keep the current switch state.
        AppManager.getAppManager().deviceDataModel.hiResAudioType.observe(viewLifecycleOwner) {
            Logger.d(TAG,"observe hiResAudioType it $it")
            it?.let {
                mBinding.itemSwitchCompat.isChecked = (it == 1)
            }
        }

        // Sent after the observer is registered, so a value posted to hiResAudioType in reply is
        // picked up by it.
        CmdCtrl.getHiResAudioType(CardUiUtils.getHmDevice())
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.itemSwitchCompat -> {
                // The switch has already toggled when onClick runs, so checked means the user is
                // turning the mode on. For example, going from off to on shows the select dialog,
                // and going from on to off shows the turn-off dialog.
                if (mBinding.itemSwitchCompat.isChecked) {
                    val columnDialog = ColumnDialog.newInstance()
                    columnDialog.setType(ColumnDialog.Type.SELECT)
                    columnDialog.show(
                        fragmentActivity.supportFragmentManager,
                        Common1BtnTipsDialog.TAG
                    )
                    // Confirming sends type 1 and marks that a reboot is pending; the switch stays
                    // checked.
                    columnDialog.setClickListener {
                        CmdCtrl.setHiResAudioType(CardUiUtils.getHmDevice(), 1)
                        CardUiUtils.markFlagForHiresReboot(true, activity)
                        columnDialog.dismiss()
                    }

                    columnDialog.setOnCancelListener {
                        // update btn ui
                        mBinding.itemSwitchCompat.isChecked = false
                        columnDialog.dismiss()
                    }

                } else {

                    val common2BtnTipsDialog =
                        Common2BtnTipsDialog.newInstance(
                            activity.getString(R.string.turn_off_hi_res_audio),
                            activity.getString(R.string.device_will_reboot_to_turn_off),
                            activity.getString(R.string.turn_off_and_reboot),
                            activity.getString(
                                R.string.cancel
                            ), 1, 2
                        )
                    common2BtnTipsDialog.show(
                        activity.supportFragmentManager,
                        Common2BtnTipsDialog.TAG
                    )
                    // Button 1 confirms: it dismisses the dialog, sends type 0 and marks the
                    // reboot flag. Button 2 rolls the switch back to checked.
                    common2BtnTipsDialog.seBtn1Listener {
                        common2BtnTipsDialog.dismiss()

                        CmdCtrl.setHiResAudioType(CardUiUtils.getHmDevice(), 0)
                        CardUiUtils.markFlagForHiresReboot(true, activity)
                    }
                    common2BtnTipsDialog.seBtn2Listener {
                        mBinding.itemSwitchCompat.isChecked = true
                        common2BtnTipsDialog.dismiss()
                    }
                }

                // Runs right after the dialog is shown, not after the user answers, so it reports
                // the state the tap produced.
                CardHelper.showFeatureTakeEffectToast(
                    AudioType.Music,
                    mBinding.itemSwitchCompat.isChecked,
                    activity
                )
            }

            R.id.itemImageViewInfo -> {
                // Returns early when ClickHelper reports a fast click, which keeps info dialogs
                // from stacking up.
                if (ClickHelper.isFastClick()) return

                val columnDialog = ColumnDialog.newInstance()
                columnDialog.setType(ColumnDialog.Type.INFO)
                columnDialog.show(fragmentActivity.supportFragmentManager, Common1BtnTipsDialog.TAG)

                columnDialog.setClickListener {
                    columnDialog.dismiss()
                }

                columnDialog.setOnCancelListener {
                    columnDialog.dismiss()
                }

                Logger.d(
                    TAG,
                    "onClick id = ${v?.id?.let { resources.getResourceEntryName(it) }}"
                )
            }
        }
    }

    /**
     * Hands the base class a copy with ignoreVoiceAwareEnableDefault set to true, leaving the
     * caller's object unchanged. A null info stays null.
     */
    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        val mNewInfo = callStatusInfo?.copy(ignoreVoiceAwareEnableDefault = true)
        super.enableCardByCallStatus(mNewInfo)
    }


}
