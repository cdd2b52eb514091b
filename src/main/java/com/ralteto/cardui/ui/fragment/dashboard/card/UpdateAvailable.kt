/*
 * Shows a dashboard card announcing that a firmware update is available and routes taps to the
 * update screen for the matching device. addLayout inflates the binding, colours it from the
 * UpdateAvailableControlTheme values and makes this view the click listener for the close button
 * and the card body. When a child view is added, the card subscribes to
 * MyProductViewModel.card_updateAvailableOtaType; each emitted type is stored in otaType and used
 * to pick the title text. onClick reads the stored type to choose the destination fragment. For
 * the close button, it opens a confirmation dialog that disables the card for that type and
 * refreshes the dashboard.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.UpdateAvailableControlTheme
import com.ralteto.cardui.databinding.UpdateAvailableBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.MyProductViewModel
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.dialog.CardCloseTipsDialog
import com.ralteto.cardui.ui.fragment.dongleota.DongleOtaFragment
import com.ralteto.cardui.ui.fragment.ota.OTAUiUiFragment
import com.ralteto.cardui.ui.fragment.smartcase.ota.CaseFragment
import com.ralteto.cardui.ui.fragment.support.Support3Fragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

class UpdateAvailable : BaseCard, View.OnClickListener, UpdateAvailableControlTheme {

    private lateinit var mBinding: UpdateAvailableBinding

    /**
     * Until the first value arrives from the view model, a body tap routes to OTAUiUiFragment,
     * because EARBUD is the starting value.
     */
    private var otaType: OtaDevTYPE = OtaDevTYPE.EARBUD

    companion object {
        val TAG = UpdateAvailable::class.java.simpleName
    }


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun addLayout() {
        Logger.d(TAG, "addLayout")
        setEffect()
        // mBinding must be assigned before addView below. Adding the root triggers onViewAdded,
        // which registers the observer, and a value the LiveData already holds may be delivered
        // right away into updateUiContext, which reads mBinding.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.update_available, null, false
        )
        val textViewTitle = mBinding.textView
        setTheme(textViewTitle)
        mBinding.relativeClose.setOnClickListener(this)
        mBinding.itemRelativeLayout.setOnClickListener(this)
        addView(mBinding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.d(TAG, "onAttachedToWindow $this")
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // This runs once for every child added, not once per card. LiveData accepts the same
        // observer again for the same owner.
        MyProductViewModel.card_updateAvailableOtaType.observe(viewLifecycleOwner, cardUpdateAvailableOtaTypeObserver)

        Logger.d(TAG, "onViewAdded $this")
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        Logger.d(TAG, "onViewRemoved $this")
        // Removing any child detaches the observer, so later type changes stop updating otaType
        // and the title until a child is added again.
        MyProductViewModel.card_updateAvailableOtaType.removeObserver(cardUpdateAvailableOtaTypeObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(TAG, "onDetachedFromWindow  $this")
    }

    override fun setTheme(textViewTitle: TextView) {
        // Only the card background goes through ContextCompat.getColor as a colour resource id.
        // The next three theme values are applied directly as colour ints.
        setCardBackgroundColor(
            ContextCompat.getColor(
                context, updateAvailableControlThemeBackgroundColor
            )
        )
        mBinding.rlUpdateAvailable.background.setTint(updateAvailableControlArrowThemeBackgroundColor)
        mBinding.imageViewUpdateAvailable.background.setTint(updateAvailableControlThemeImageColor)
        mBinding.textView.setTextColor(updateAvailableControlThemeTextColor)
    }


    override fun onClick(v: View?) {
        v?.let { Logger.d(TAG, "onClick: ${v.tag}") }

        // A disabled card ignores both the body tap and the close tap.
        if (isEnabled) {
            if (v?.id == R.id.itemRelativeLayout) {
                Fb3AnalyticsMgr.reportOTAActionBannerClick()

                // Only DONGLE, EARBUD and CASE have their own screens. For example, BOTH falls to
                // the else branch and opens Support3Fragment, even though its title reads the same
                // as EARBUD.
                when (otaType) {
                    OtaDevTYPE.DONGLE -> {
                        HelpUtil.switchFragment(context, DongleOtaFragment(), 2)
                    }

                    OtaDevTYPE.EARBUD -> {
                        HelpUtil.switchFragment(context, OTAUiUiFragment(), 2)
                    }

                    OtaDevTYPE.CASE -> {
                        HelpUtil.switchFragment(context, CaseFragment(), 2)
                    }

                    else -> {
                        HelpUtil.switchFragment(context, Support3Fragment(), 2)
                    }
                }
            } else if (v?.id == R.id.relativeClose) {
                // Only the close path is guarded against rapid repeat clicks, so a quick double
                // tap cannot stack two dialogs.
                if (ClickHelper.isFastClick()) return
                val cardCloseTipsDialog = CardCloseTipsDialog()
                cardCloseTipsDialog.show(
                    context.supportFragmentManager, "FirmwareUpdateCard"
                )
                // The dialog asks this lambda for its body text, so the firmware-specific close
                // message is supplied here rather than by the dialog.
                cardCloseTipsDialog.setContentListener {
                    context.getString(R.string.firmware_update_card_close_tips_content)
                }
                cardCloseTipsDialog.setCloseListener {
                    Fb3AnalyticsMgr.reportOTAActionBannerDismiss()
                    // Passes the type shown at the moment of confirmation, so the disable applies
                    // to the device the card currently describes.
                    CardUiUtils.disableUpdateAvailable(otaType, true)
                    cardCloseTipsDialog.dismiss()
                    // The dashboard is looked up by its class-name tag. If no fragment has that
                    // tag, the nullable cast gives null and the refresh is skipped.
                    val fragment = AppManager.getAppManager().activity.supportFragmentManager.findFragmentByTag(Dash2Fragment::class.java.name) as Dash2Fragment?
                    fragment?.update()
                }
                // Cancel only closes the dialog; the card stays visible and no dismiss event is
                // reported.
                cardCloseTipsDialog.setCancelListener {
                    cardCloseTipsDialog.dismiss()
                }
            }
        }
    }

    private fun setOtaType(type: OtaDevTYPE) {
        otaType = type
    }

    /**
     * BOTH and EARBUD share the same software-update text. Any other type leaves the previous
     * title unchanged.
     */
    private fun updateUiContext() {
        Logger.d(TAG, "updateUiContext otaType: $otaType")
        when (otaType) {
            OtaDevTYPE.BOTH -> {
                mBinding.textView.text = context.getString(R.string.software_update_available)
            }

            OtaDevTYPE.EARBUD -> {
                mBinding.textView.text = context.getString(R.string.software_update_available)
            }

            OtaDevTYPE.CASE -> {
                mBinding.textView.text = context.getString(R.string.smart_case_update_available)
            }

            OtaDevTYPE.DONGLE -> {
                mBinding.textView.text = context.getString(R.string.dongle_update_available)
            }

            else -> {
            }
        }
    }

    /**
     * The type is stored before the text is refreshed, because updateUiContext and later clicks
     * read otaType rather than the emitted value.
     */
    private val cardUpdateAvailableOtaTypeObserver = Observer<OtaDevTYPE> {
        Logger.d(TAG, "observe card_updateAvailableOtaType: $it  $this")
        setOtaType(it)
        updateUiContext()
    }
}
