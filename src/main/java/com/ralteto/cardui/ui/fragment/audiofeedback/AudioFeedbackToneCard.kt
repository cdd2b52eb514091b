/*
 * Builds a card the same way as the other audio feedback cards. The setup routine, run from each
 * constructor, inflates a fixed layout, applies the rounded background and reports taps by posting
 * this class's name to the shared view model.
 */
package com.ralteto.cardui.ui.fragment.audiofeedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAudioFeedbackToneBinding

class AudioFeedbackToneCard : BaseAudioFeedbackCard {

    private lateinit var mBinding: CardAudioFeedbackToneBinding

    constructor(context: Context) : super(context) {
        addVoicePromptLangView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addVoicePromptLangView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        addVoicePromptLangView()
    }

    private fun addVoicePromptLangView() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_audio_feedback_tone,
            null,
            false
        )
        background = ContextCompat.getDrawable(
            context,
            R.drawable.rectangle_round_corner
        )
        mBinding.clRootView.setOnClickListener {
            audioFeedbackViewModel?.feedbackClicked?.postValue(TAG)
        }

        addView(mBinding.root)
    }


    companion object {
        /**
         * KClass.simpleName is nullable, so the tag is typed String? even though this named class
         * always yields a value.
         */
        val TAG: String? = AudioFeedbackToneCard::class.simpleName
    }
}
