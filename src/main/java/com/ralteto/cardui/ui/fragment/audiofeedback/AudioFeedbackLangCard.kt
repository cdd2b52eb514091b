/*
 * Builds a card that shows a language name in its own inflated layout and reports taps by posting
 * its class name to the shared feedback view model. Each constructor runs the same setup routine,
 * so the binding exists before any setter is called. Callers then drive the text and the dot
 * through the setters.
 */
package com.ralteto.cardui.ui.fragment.audiofeedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAudioFeedbackLanguageBinding
import com.ralteto.cardui.mgr.AppManager

class AudioFeedbackLangCard : BaseAudioFeedbackCard {

    /**
     * Assigned in the setup routine that every constructor calls, so the setters below never see
     * it uninitialised.
     */
    private lateinit var mBinding: CardAudioFeedbackLanguageBinding

    constructor(context: Context) : super(context) {
        addVoicePromptLangView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addVoicePromptLangView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addVoicePromptLangView()
    }

    private fun addVoicePromptLangView() {
        setEffect()
        // Inflated with no parent and not attached, so the layout root's own layout parameters are
        // not applied; addView below gives it this card's default parameters instead.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_audio_feedback_language,
            null,
            false
        )
        background = ContextCompat.getDrawable(context, R.drawable.rectangle_round_corner)
        mBinding.clRootView.setOnClickListener {
            audioFeedbackViewModel?.feedbackClicked?.postValue(TAG)
        }
        addView(mBinding.root)
    }

    fun setLang(lang: String) {
        mBinding.itemTextViewLangDetail.text = lang
    }

    fun setLangTextColor(pColor: Int) {
        mBinding.itemTextViewLangDetail.setTextColor(pColor)
    }

    /**
     * Text and dot always share one color: blue when selected, gray otherwise.
     */
    fun showSelect(isShow: Boolean) {
        var color = ContextCompat.getColor(AppManager.getAppManager().appContext,R.color.gray_a5a5a5)
        if (isShow) {
            color = ContextCompat.getColor(AppManager.getAppManager().appContext,R.color.blue_00C4C4)
        }
        mBinding.itemTextViewLangDetail.setTextColor(color)
        mBinding.itemImageViewDot.background.setTint(color)
    }

    fun setUpdateDot(isShow: Boolean) {

        // GONE rather than INVISIBLE, so the hidden dot also gives up its space in the layout.
        mBinding.itemImageViewDot.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }


    companion object {
        val TAG: String? = AudioFeedbackLangCard::class.simpleName
    }
}
