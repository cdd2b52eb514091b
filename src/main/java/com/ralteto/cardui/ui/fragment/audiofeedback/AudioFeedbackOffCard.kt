/*
 * Builds a card with a fixed layout and no setters. Its only behaviour is to post its class name
 * to the shared feedback view model when tapped, so observers can tell by that name which card was
 * chosen.
 */
package com.ralteto.cardui.ui.fragment.audiofeedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAudioFeedbackOffBinding

class AudioFeedbackOffCard : BaseAudioFeedbackCard {
    private lateinit var mBinding: CardAudioFeedbackOffBinding

    constructor(context: Context) : super(context) {
        addVoicePromptLangView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addVoicePromptLangView()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        addVoicePromptLangView()
    }

    private fun addVoicePromptLangView() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_audio_feedback_off,
            null,
            false
        )
        background = ContextCompat.getDrawable(context, R.drawable.rectangle_round_corner)
        mBinding.clRootView.setOnClickListener {
            // The safe calls make the tap do nothing when no view model or LiveData is attached.
            // postValue delivers the tag on the main thread later rather than immediately.
            audioFeedbackViewModel?.feedbackClicked?.postValue(TAG)
        }
        addView(mBinding.root)
    }
    companion object {
        val TAG: String? = AudioFeedbackOffCard::class.simpleName
    }
}
