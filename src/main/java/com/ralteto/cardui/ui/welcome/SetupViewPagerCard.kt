/*
 * Builds the body of a setup card and sends taps on it to one of several fragments. addLayout
 * inflates a data-bound layout, styles its title and detail text with the card theme, fills them
 * from the card's config items, and adds the result to the card. The binding is only assigned in
 * addLayout, so setBackground must not run before it. onClick matches the tapped view's tag
 * against string resource ids and hands a new fragment to HelpUtil.switchFragment.
 */
package com.ralteto.cardui.ui.welcome

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutSetUpCheckMyBestFitBodyBinding
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.checkmybestfit.CheckMyBestFitStartUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.earcanaltest.start.EarCanalTestStartFragment
import com.ralteto.cardui.ui.fragment.support.TipsUiFragment
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantUIUiFragment
import com.ralteto.cardui.util.HelpUtil

class SetupViewPagerCard : BaseCard, View.OnClickListener {

    /**
     * Assigned only in addLayout; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkMyBestFitBodyBinding: LayoutSetUpCheckMyBestFitBodyBinding

    companion object {
        val TAG: String? = SetupViewPagerCard::class.simpleName
        const val SWITCH_AUTO_PLAY_PAUSE = 0
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Both arguments are resource ids: colorId is resolved to a color through ContextCompat, and
     * imgId is passed straight to the image view.
     */
    fun setBackground(colorId: Int, imgId: Int) {
        checkMyBestFitBodyBinding.relativeLayout.setBackgroundColor(
            ContextCompat.getColor(
                context,
                colorId
            )
        )
        checkMyBestFitBodyBinding.imageView.setImageResource(imgId)
    }

    override fun addLayout() {
        setEffect()

        // attachToRoot is false, so the views are filled in first and the root is added once, at
        // the end of addLayout.
        checkMyBestFitBodyBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_set_up_check_my_best_fit_body,
                this,
                false
            )
        setTheme(checkMyBestFitBodyBinding.itemTextView)
        checkMyBestFitBodyBinding.itemTextView1.setTextColor(getCardThemeTitleTextColor())
        // Every ItemInCardViewCfg writes to the same views, so with several matching items the
        // last one decides the title and detail text.
        getCardViewCfgData().itemInCardViewCfgList.forEach { item ->
            if (item is ItemInCardViewCfg) {
                checkMyBestFitBodyBinding.apply {
                    itemTextView.setText(item.titleResource)
                    // A negative detail id hides the detail text, zero shows it empty
                    if (item.detail1TextResId < 0) {
                        checkMyBestFitBodyBinding.itemTextView1.visibility = GONE
                    } else {
                        checkMyBestFitBodyBinding.itemTextView1.visibility = VISIBLE
                        if (item.detail1TextResId == 0) {
                            checkMyBestFitBodyBinding.itemTextView1.text = ""
                        } else {
                            checkMyBestFitBodyBinding.itemTextView1.text =
                                context.getString(item.detail1TextResId)
                        }
                    }
                    // This only turns the arrow on and never hides it, so the arrow keeps whatever
                    // visibility the layout gives it unless an item asks for ARROW.
                    if (item.rightIconType == IconType.ARROW.ordinal) {
                        itemImageViewArrow.visibility = VISIBLE
                    }
                }
            }
        }

        addView(checkMyBestFitBodyBinding.root)
    }


    override fun updateView(list: List<Any>) {
    }

    /**
     * The tag must be an Int equal to one of these string ids. A null view gives a null tag, and
     * then no branch runs.
     */
    override fun onClick(v: View?) {
        when (v?.tag) {
            R.string.seal_check -> {
                var checkMyBestFitStartUiFragment = CheckMyBestFitStartUiFragment()
                HelpUtil.switchFragment(context, checkMyBestFitStartUiFragment, 2)
            }
            R.string.ear_canel_test -> {
                HelpUtil.switchFragment(context, EarCanalTestStartFragment(), 2)
            }
            R.string.voice_assistant -> {
                HelpUtil.switchFragment(
                    context,
                    VoiceAssistantUIUiFragment(),
                    2
                )
            }
            R.string.product_tips->{
                HelpUtil.switchFragment(
                    context,
                    TipsUiFragment(),
                    2
                )
            }
        }
    }
}
