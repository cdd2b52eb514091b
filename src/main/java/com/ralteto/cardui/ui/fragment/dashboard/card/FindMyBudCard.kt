/*
 * Builds a dashboard card from the card_find_my_buds layout. When the card is enabled and its base
 * layout is tapped, it opens FindMyBudsUiFragment through HelpUtil.switchFragment and then passes
 * the tapped view's tag to notifyCardListener. addLayout must run before any click can be handled,
 * because it both creates the binding and registers this card as the click listener.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardFindMyBudsBinding
import com.ralteto.cardui.ui.fragment.findmybuds.FindMyBudsUiFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.HelpUtil

open class FindMyBudCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    CommandListener {

    companion object {
        val TAG: String = "FindMyBudCard"
    }

    /**
     * Assigned only in addLayout; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: CardFindMyBudsBinding


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onUiUpdate(recList: List<Any>?) {
    }

    override fun updateView(recList: List<Any>) {

    }
    override fun addLayout() {
        setEffect()
        // Inflated with a null parent and attachToParent set to false, so nothing is attached
        // until addView adds the root at the end of this method.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_find_my_buds,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        // Tints the arrow with cardThemeInfoIconBackgroundColor so that it follows the card's
        // theme.
        mBinding.itemImageViewArrow.drawable.setTint(
            cardThemeInfoIconBackgroundColor)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
    }


    override fun onClick(v: View?) {
        Logger.d(
            TAG,
            "onClick id = ${v?.id?.let {
                resources.getResourceEntryName(
                    it
                )
            }} ,isEnabled = $isEnabled"
        )
        // A disabled card only logs the click, so it neither navigates nor notifies.
        if (isEnabled) {
            when (v?.id) {
                R.id.baseCardLayoutLinearLayout -> {
                    HelpUtil.switchFragment(context, FindMyBudsUiFragment(), 2)
                }
            }
            // Any non-null clicked view triggers the notification, not only the base layout; the
            // list always holds exactly one element, the view's tag, which may be null.
            if (v != null) {
                notifyCardListener(listOf(v.tag))
            }
        }
    }

}
