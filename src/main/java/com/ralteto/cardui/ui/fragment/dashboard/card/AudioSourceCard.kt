/*
 * A dashboard card that leads to the audio source screen. addLayout builds the view from a
 * data-bound layout, themes the title and icons, and registers the card as click listener for the
 * whole card and for the info icon. onClick then either shows a one-button tips dialog about audio
 * sources or opens AudioSourceFragment through HelpUtil. Both update callbacks are empty, so the
 * binding is the card's only state.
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
import com.ralteto.cardui.databinding.CardAudioSourceBinding
import com.ralteto.cardui.ui.fragment.audiosource.AudioSourceFragment
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

open class AudioSourceCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommandListener {
    private lateinit var mBinding: CardAudioSourceBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Intentionally empty: no incoming list changes what this card shows.
     */
    override fun updateView(recList: List<Any>) {

    }

    /**
     * The listeners are set only here, so onClick cannot run before the lateinit binding exists.
     */
    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with no parent and without attaching, so the addView call below
        // is what puts it inside the card.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.card_audio_source, null, false)
        setTheme(mBinding.tvCardTitle)
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        addView(mBinding.root)
        Logger.d(TAG, "addLayout AudioSourceCard")
    }

    /**
     * isEnabled is logged but does not gate either branch.
     */
    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = " + v?.id?.let { resources.getResourceEntryName(it) } + " ,isEnabled = " + isEnabled)
        when (v?.id) {
            R.id.itemImageViewInfo -> {
                // Only the info icon is debounced, so a quick double tap opens one dialog instead
                // of stacking two.
                if (ClickHelper.isFastClick()) return
                val title = context.getString(R.string.audio_source)
                val desc = context.getString(R.string.audio_source_desciption)
                val oneButtonText = context.getString(R.string.got_it_upper)
                val dialog = Common1BtnTipsDialog.newInstance(title, desc, oneButtonText)
                dialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)
                // The dialog's only button just dismisses it.
                dialog.setClickListener {
                    dialog.dismiss()
                }
            }

            R.id.baseCardLayoutLinearLayout -> {
                val fragment = AudioSourceFragment()
                HelpUtil.switchFragment(context, fragment, 2)
            }
        }
    }

    /**
     * Empty: updates from commands leave this card unchanged.
     */
    override fun onUiUpdate(recList: List<Any>?) {
    }

    companion object {
        val TAG = "AudioSourceCard"
    }
}
