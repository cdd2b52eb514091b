/*
 * Builds a dashboard card with a themed label, a theme-styled switch and an info icon, inflating
 * its data-binding layout when BaseCard calls addLayout. The card itself listens to both the
 * switch and the info icon. A tap on the icon goes through onClick, which returns early when
 * ClickHelper.isFastClick() reports true and otherwise logs the tapped view's resource entry name.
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
import com.ralteto.cardui.databinding.CardSealingEarTipsBinding
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.ClickHelper

class SealingEartipsCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommandListener {

    companion object {
        val TAG = "SealingEartipsCard"
    }

    private lateinit var mBinding: CardSealingEarTipsBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        // The layout is inflated with a null parent and no attaching, so the root joins the card
        // only through the addView call below. mBinding is lateinit, so it must be assigned here
        // before any listener or theme call reads it.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_sealing_ear_tips,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        addView(mBinding.root)
        // The switch's default thumb and track are replaced with the card theme's drawables, so
        // the switch matches the other themed elements.
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val isPressed = buttonView.isPressed
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.itemImageViewInfo -> {
                if (ClickHelper.isFastClick()) return
                // Inside this branch v already matched the icon's id and so is non-null, which
                // means the let always produces the entry name.
                Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}")
            }
        }
    }

    override fun onUiUpdate(recList: List<Any>) {
    }
}
