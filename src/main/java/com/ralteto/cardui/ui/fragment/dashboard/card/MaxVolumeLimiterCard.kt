/*
 * Shows a card with a switch that mirrors and changes the connected device's safe-sound setting,
 * plus an info icon that opens a tips dialog. addLayout asks the device for its status and builds
 * the view. The card then follows the shared safeSoundStatus LiveData while attached to the window
 * and stops on detach. User toggles send the new status to the device, while LiveData updates only
 * move the switch.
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
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardSafeSoundBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.SafeSoundTipsDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper

class MaxVolumeLimiterCard : BaseCard, View.OnClickListener {
    companion object {
        val TAG = MaxVolumeLimiterCard::class.simpleName
    }

    private lateinit var mBinding: CardSafeSoundBinding
    /**
     * Maps status 1 to checked and any other value to unchecked, so status 2 leaves the switch
     * off. It writes the switch only when the state differs, and because it reads mBinding,
     * addLayout must have run before the card is attached.
     */
    private val safeSoundStatusObserver = Observer<SafeSoundFeatureInfo> {
        Logger.d(TAG, "safeSoundStatus = it $it")
        if (mBinding.itemSwitchCompat.isChecked != (it.status == 1)) {
            mBinding.itemSwitchCompat.isChecked = it.status == 1
        }
    }


    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }
    override fun addLayout() {
        setEffect()

        // The request goes out before the view exists, and the switch reflects a status only once
        // safeSoundStatusObserver runs after attach.
        CmdCtrl.getSafeSoundStatus(CardUiUtils.hmDevice)

        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_safe_sound,
            null, false
        )

        setTheme(mBinding.itemTextView)

        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        // Every checked change reaches onCheckedChanged, including ones made by
        // safeSoundStatusObserver, which is why that method filters on isPressed.
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)

        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(false))

        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        addView(mBinding.root)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.getAppManager().deviceDataModel.safeSoundStatus.observe(viewLifecycleOwner,safeSoundStatusObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.safeSoundStatus.removeObserver(safeSoundStatusObserver)
    }
    override fun onClick(v: View?) {
        if (!isEnabled)
            return
        if (v?.id == R.id.itemImageViewInfo) {
            if (!ClickHelper.isFastClick()) {
                // The dialog receives the switch's current state, and the tap is dropped when
                // ClickHelper reports a fast click.
                val tipsDialog = SafeSoundTipsDialog(mBinding.itemSwitchCompat.isChecked)
                tipsDialog.show(context.supportFragmentManager, "SafeSoundTipsDialog")
                tipsDialog.setClickListener {
                    tipsDialog.dismiss()
                }
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only a pressed button counts as a user toggle, so programmatic changes from the observer
        // never echo a command back to the device.
        if (buttonView.isPressed) {
            val safeSoundFeatureInfo = SafeSoundFeatureInfo()
            if (isChecked)
                safeSoundFeatureInfo.status = 1
            else
                safeSoundFeatureInfo.status = 0
            CmdCtrl.setSafeSoundStatus(CardUiUtils.hmDevice, safeSoundFeatureInfo)
            CardHelper.showFeatureTakeEffectToast(AudioType.Music, isChecked, buttonView.context)
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // Passes a copy with ignoreVoiceAwareEnableDefault set to true, leaving the caller's
        // object unchanged, and a null status stays null.
        super.enableCardByCallStatus(callStatusInfo?.copy(ignoreVoiceAwareEnableDefault = true))
    }
}
