/*
 * A dashboard card that starts the best-fit check. addLayout inflates and themes the layout and
 * makes the whole card clickable. When the card is enabled, a tap opens
 * CheckMyBestFitStartUiFragment marked as coming from the dashboard. It then passes the tapped
 * view's tag to the card listener. Both update callbacks are empty.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardCheckMyBestFitBinding
import com.ralteto.cardui.ui.fragment.checkmybestfit.CheckMyBestFitStartUiFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.HelpUtil

open class CheckMyBestFitCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommandListener {
    private lateinit var mBinding: CardCheckMyBestFitBinding

    companion object {
        val TAG = "CheckMyBestFitCard"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(context)
        // The binding is inflated with no parent and must be added with addView below, or the card
        // stays blank.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.card_check_my_best_fit, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = " + v?.id?.let { resources.getResourceEntryName(it) } + " ,isEnabled = " + isEnabled)
        // A disabled card ignores taps entirely: there is no navigation and no listener
        // notification.
        if (isEnabled) {
            when (v?.id) {
                R.id.baseCardLayoutLinearLayout -> {
                    val fragment = CheckMyBestFitStartUiFragment()
                    val args = Bundle()
                    // This argument tells the start screen it was opened from the dashboard rather
                    // than from another page.
                    args.putString("key_from_what_page", "from_dashboard")
                    fragment.arguments = args
                    HelpUtil.switchFragment(context, fragment, 2)
                }
            }
            // The listener is notified after the navigation for any clicked view, and the list
            // holds only that view's tag.
            if (v != null) {
                notifyCardListener(listOf(v.tag))
            }
        }
    }

    /**
     * Empty: neither update callback changes this card.
     */
    override fun onUiUpdate(recList: List<Any>?) {
    }

    override fun updateView(recList: List<Any>) {
    }
}
