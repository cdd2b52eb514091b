/*
 * A dashboard card that opens the dongle pairing flow. addLayout inflates and themes the layout,
 * then registers the card for taps on the info icon and on the whole card. onClick debounces both
 * taps, and only the card tap navigates, to DonglePairingStartFragment marked as coming from the
 * dashboard. Unlike the best-fit card, it neither checks isEnabled nor notifies a card listener.
 * The update callback is empty.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardDonglePairingBinding
import com.ralteto.cardui.ui.fragment.donglepairing.start.DonglePairingStartFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

class DonglePairingCard : BaseCard, View.OnClickListener, CommandListener {
    private lateinit var mBinding: CardDonglePairingBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Here addView runs before tinting and wiring the listeners, which is fine because the binding
     * is already fully inflated.
     */
    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.card_dongle_pairing, null, false)
        setTheme(mBinding.itemTextView)
        addView(mBinding.root)
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = " + v?.id?.let { resources.getResourceEntryName(it) })

        when (v?.id) {
            R.id.itemImageViewInfo -> {
                // The info icon only debounces the click; nothing else is shown
                if (ClickHelper.isFastClick()) return

            }

            // The card tap is debounced before switching to the pairing screen.
            R.id.baseCardLayoutLinearLayout -> {
                if (ClickHelper.isFastClick()) return
                val fragment = DonglePairingStartFragment()
                val args = Bundle()
                // This tells the pairing start screen that the dashboard opened it.
                args.putString("key_from_what_page", "from_dashboard")
                fragment.arguments = args
                HelpUtil.switchFragment(context, fragment, 2)
            }
        }
    }

    /**
     * Intentionally empty: the card shows no data that depends on device updates.
     */
    override fun onUiUpdate(recList: List<Any>?) {
    }

    companion object {
        /**
         * Used as the log tag for this card's click logging.
         */
        val TAG = "DonglePairingCard"
    }
}
