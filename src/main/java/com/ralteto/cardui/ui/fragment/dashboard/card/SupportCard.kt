/*
 * A dashboard card view that inflates a support row, themes it, and opens a support fragment when
 * tapped while enabled. While attached to a window it observes four device data model values, and
 * a change in any of them reruns updateDotLogic. That method reads CardHelper's update and
 * download flags and either shows the hint icon with an update-available subtitle or hides it and
 * restores the default subtitle. addLayout must run before the first observer callback, because
 * every show and hide method reads the binding it creates.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardSupportBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.support.Support3Fragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.HelpUtil

class SupportCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommandListener {
    /**
     * Set only in addLayout; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: CardSupportBinding

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun addLayout() {
        setEffect()

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and without attaching, so the root joins this card only through
        // the addView call at the end.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.card_support, null, false)

        setTheme(mBinding.itemTextView)
        mBinding.itemImageViewArrow.drawable.setTint(getCardThemeInfoIconBackgroundColor())

        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)

        addView(mBinding.root)
    }

    override fun onClick(v: View?) {
        Logger.d(
            TAG,
            "onClick id = " + v?.let { resources.getResourceEntryName(it.id) } + " ,isEnabled = $isEnabled"
        )
        // When the card is disabled, a click is only logged: it neither navigates nor notifies
        // listeners.
        if (isEnabled) {
            when (v?.id) {
                R.id.baseCardLayoutLinearLayout -> {
                    // Only the card's root layout id navigates, but the listener notification
                    // below still runs for any non-null view.
                    HelpUtil.switchFragment(context, Support3Fragment(), 2)
                }
            }
            if (v != null) {
                // Passes a one-element list holding the clicked view's tag, which may be null.
                notifyCardListener(listOf(v.tag))
            }
        }
    }

    override fun onUiUpdate(recList: List<*>?) {
    }

    override fun updateView(recList: List<Any>) {
    }

    /**
     * DEFAULT means no component has an update that is both available and downloaded.
     */
    private enum class AvailableTYPE {
        DEFAULT, EARBUD, CASE, DONGLE
    }

    // Shows the hint for the first downloaded update, checking earbuds, then case, then dongle
    private fun updateDotLogic() {
        var updateType = SupportCard.AvailableTYPE.DEFAULT
        // Each branch needs both flags, and earlier branches win. For example, if the earbuds have
        // an update that is not downloaded and the case has one that is, the result is CASE. If
        // both earbuds and case are ready, only EARBUD is shown.
        if (CardHelper.isEarbudsHasUpdate() && CardHelper.isEarbudsDownloaded()) {
            updateType = SupportCard.AvailableTYPE.EARBUD
        } else if (CardHelper.isCaseHasUpdate() && CardHelper.isCaseDownloaded()) {
            updateType = SupportCard.AvailableTYPE.CASE
        } else if (CardHelper.isDongleHasUpdate() && CardHelper.isDongleDownloaded()) {
            updateType = SupportCard.AvailableTYPE.DONGLE
        }

        Logger.d(TAG,"updateDotLogic updateType " + updateType)
        when (updateType) {
            SupportCard.AvailableTYPE.EARBUD -> showEarBudDot()
            SupportCard.AvailableTYPE.CASE -> showCaseDot()
            SupportCard.AvailableTYPE.DONGLE -> showDongleDot()
            else -> hideDot()
        }
    }

    private fun showEarBudDot() {
        mBinding.imageViewOtaHintSupport.visibility = View.VISIBLE
        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(true))
        // Every "!" is removed from the localized string before it is shown, and the same happens
        // in the case and dongle variants.
        mBinding.itemTextView1.text = context.getString(R.string.software_update_available).replace("!","")
    }

    private fun showCaseDot() {
        mBinding.imageViewOtaHintSupport.visibility = View.VISIBLE
        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(true))
        mBinding.itemTextView1.text = context.getString(R.string.smart_case_update_available).replace("!","")
    }

    private fun showDongleDot() {
        mBinding.imageViewOtaHintSupport.visibility = View.VISIBLE
        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(true))
        mBinding.itemTextView1.text = context.getString(R.string.dongle_update_available).replace("!","")
    }

    private fun hideDot() {
        mBinding.imageViewOtaHintSupport.visibility = View.GONE
        // Passing false selects the non-highlighted subtitle colour, undoing the true used by the
        // show methods.
        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(false))
        mBinding.itemTextView1.text = context.getString(R.string.support_descriptor_new_uis)
    }

    /**
     * The emitted value is only logged, and the decision is re-derived from CardHelper, so all
     * four observers lead to the same recomputation.
     */
    private val isAvailableObserver = Observer<Boolean> {
        Logger.d(TAG,"Observer isAvailable =  $it")
        updateDotLogic()
    }

    private val isCaseOtaAvailableObserver = Observer<Boolean> {
        Logger.d(TAG,"Observer isCaseOtaAvailable =  $it")
        updateDotLogic()
    }

    private val isDongleOtaAvailableObserver = Observer<Boolean> {
        Logger.d(TAG,"Observer isDongleOtaAvailable =  $it")
        updateDotLogic()
    }

    private val fwVersionObserver = Observer<String> {
        Logger.d(TAG,"Observer fwVersion =  $it")
        updateDotLogic()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // These registrations are paired with the removals in onDetachedFromWindow. LiveData sends
        // an already-set value once the owner is active, so the hint is refreshed soon after
        // attach.
        AppManager.appManager.deviceDataModel.isAvailable.observe(viewLifecycleOwner, isAvailableObserver)
        AppManager.appManager.deviceDataModel.isCaseOtaAvailable.observe(viewLifecycleOwner, isCaseOtaAvailableObserver)
        AppManager.appManager.deviceDataModel.isDongleOtaAvailable.observe(viewLifecycleOwner, isDongleOtaAvailableObserver)
        AppManager.appManager.deviceDataModel.fwVersion.observe(viewLifecycleOwner, fwVersionObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removing the observers here stops updates once the card leaves the window, even while
        // viewLifecycleOwner is still alive.
        AppManager.appManager.deviceDataModel.isAvailable.removeObserver(isAvailableObserver)
        AppManager.appManager.deviceDataModel.isCaseOtaAvailable.removeObserver(isCaseOtaAvailableObserver)
        AppManager.appManager.deviceDataModel.isDongleOtaAvailable.removeObserver(isDongleOtaAvailableObserver)
        AppManager.appManager.deviceDataModel.fwVersion.removeObserver(fwVersionObserver)
    }

    companion object {
        val TAG = "SupportCard"
    }

}
