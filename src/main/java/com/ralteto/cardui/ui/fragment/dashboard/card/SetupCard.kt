/*
 * A dashboard card that inflates its own layout, tints itself from theme colors, and handles taps.
 * addLayout assigns mBinding and then calls setTheme, which reads mBinding, so that order matters.
 * A tap on the card body reports analytics and opens the setup fragment. A tap on the close area
 * shows a confirmation dialog whose close action marks setup as done and posts true to the shared
 * setup-card status.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SetupControlTheme
import com.ralteto.cardui.databinding.SetUpCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dialog.CardCloseTipsDialog
import com.ralteto.cardui.ui.welcome.SetupUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

class SetupCard : BaseCard, View.OnClickListener, SetupControlTheme {

    /**
     * Assigned only in addLayout; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: SetUpCardBinding

    override fun getSetUpControlBackgroundColor(): Int {
        // Returns a color resource id, not a color, so setTheme resolves it through
        // ContextCompat.getColor.
        return super<SetupControlTheme>.getSetUpControlBackgroundColor()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent and attachToRoot false, so the root is attached only by the
        // addView call below.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.set_up_card, null, false)
        setTheme(
            mBinding.tvTipsOne,
            mBinding.tvTipsTwo
        )
        mBinding.clRootView.setOnClickListener(this)
        mBinding.relativeClose.setOnClickListener(this)
        addView(mBinding.root)
    }

    fun setTheme(textViewTitle: TextView, textViewTitle2: TextView) {
        setCardBackgroundColor(
            ContextCompat.getColor(context, getSetUpControlBackgroundColor())
        )
        textViewTitle.setTextColor(getCardThemeTitleTextColor())
        textViewTitle2.setTextColor(getCardThemeTitleTextColor())
        mBinding.rlSetupIcon.background.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.ivSetupIcon.background.setTint(getCardThemeBackgroundColor())
    }

    override fun onClick(v: View?) {
        // A disabled card ignores every click.
        if (isEnabled) {
            if (v?.id == R.id.cl_root_view) {
                Fb3AnalyticsMgr.reportOOBBannerClick()
                HelpUtil.switchFragment(
                    context,
                    SetupUiFragment.newInstance(SetupUiFragment.TYPE.DEFAULT.ordinal),
                    2
                )
            } else if (v?.id == R.id.relativeClose && !ClickHelper.isFastClick()) {
                val cardCloseTipsDialog = CardCloseTipsDialog()
                cardCloseTipsDialog.show(
                    context.supportFragmentManager,
                    "SetupCard"
                )
                // The content text comes from a lambda, so the string is read when the dialog asks
                // for it.
                cardCloseTipsDialog.setContentListener {
                    context.getString(R.string.setup_card_close_tips_content)
                }
                cardCloseTipsDialog.setCloseListener {
                    Logger.d(TAG, "Close setup card")
                    Fb3AnalyticsMgr.reportOOBEBannerDismiss()
                    CardUiUtils.currentDeviceSetup(true)
                    // postValue lets observers of the setup-card status receive true
                    // asynchronously on the main thread.
                    AppManager.getAppManager().deviceDataModel.setupCardSetStatus
                        .postValue(true)
                    cardCloseTipsDialog.dismiss()
                }
                // Cancelling only dismisses the dialog, so the card stays and no analytics are
                // reported.
                cardCloseTipsDialog.setCancelListener {
                    cardCloseTipsDialog.dismiss()
                }
            }
        }
    }


    companion object {
        val TAG = SetupCard::class.simpleName
    }
}
