/*
 * Draws a collapsible title card whose arrow shows whether the entertainment section is shown or
 * hidden, and keeps that arrow in step with the shared audioType value in the app's device data
 * model. addLayout inflates the binding and sets the arrow from the current value. While the card
 * is attached, an observer turns the arrow to 0 degrees for show or -90 for hide. A title click
 * posts the opposite state and turns the arrow at once. mBinding is set only in addLayout, so the
 * observer and the click handler must not run before it.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardEntertainmentSettignsBinding
import com.ralteto.cardui.mgr.AppManager

open class EntertainmentSettingsCard : BaseCard, View.OnClickListener {

    private lateinit var mBinding: CardEntertainmentSettignsBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        val TAG = "EntertainmentSettingsCard"

        // Values written to audioType here; onClick posts only 0x01 or 0x02, and in initView any
        // value other than 0x01, 0x05 included, sets the arrow to -90.
        val AUDIO_TYPE_ENTERTAINMENT_SHOW = 0x01
        val AUDIO_TYPE_ENTERTAINMENT_HIDE = 0x02
        val AUDIO_TYPE_ENTERTAINMENT_HIDE_AUDIO_SHOW = 0x05
    }

    override fun addLayout() {
        val mInflater = LayoutInflater.from(context)
        // Inflated with no parent and attachToParent false, so the root is attached by addView
        // below, after initView has wired it.
        mBinding = DataBindingUtil.inflate(
            mInflater,
            R.layout.card_entertainment_settigns,
            null,
            false
        )
        initView()
        addView(mBinding.root)
    }

    private fun initView() {
        mBinding.itemRelativeLayoutTitle.setOnClickListener(this)
        cardElevation = 0f
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        // A null value leaves the arrow at its layout rotation; for example 0x02 gives -90 and
        // 0x01 gives 0.
        AppManager.getAppManager().deviceDataModel.audioType.value?.let {
            when (it) {
                AUDIO_TYPE_ENTERTAINMENT_SHOW -> {
                    mBinding.ivArrowShowOrHide.animate().rotation(0f)
                }
                else -> {
                    mBinding.ivArrowShowOrHide.animate().rotation(-90f)
                }
            }
        }


    }

    private val audioTypeObserver = Observer<Int> { audioType ->
        Logger.d(TAG, "audioType: $audioType")
        // Compares against EntertainmentAudioChatCard's constants, not this class's; a value that
        // matches neither branch leaves the arrow as it is. The early returns skip a new animation
        // when the arrow already rests at the target angle.
        if (audioType == EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_HIDE) {
            if (mBinding.ivArrowShowOrHide.rotation == -90f) return@Observer
            mBinding.ivArrowShowOrHide.animate().rotation(-90f)
        } else if (audioType == EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_SHOW) {
            if (mBinding.ivArrowShowOrHide.rotation == 0f) return@Observer
            mBinding.ivArrowShowOrHide.animate().rotation(0f)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.getAppManager().deviceDataModel.audioType.observe(
            viewLifecycleOwner,
            audioTypeObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the observe call on attach, so the shared model stops updating this card
        // while it is off screen.
        AppManager.getAppManager().deviceDataModel.audioType.removeObserver(
            audioTypeObserver
        )
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.itemRelativeLayoutTitle -> {
                // Reads the arrow's current angle: 0 means shown, so the click posts hide, and any
                // other angle posts show.
                val rotationY = mBinding.ivArrowShowOrHide.rotation
                if (rotationY == 0f) {
                    AppManager.getAppManager().deviceDataModel.audioType.postValue(
                        AUDIO_TYPE_ENTERTAINMENT_HIDE
                    )
                } else {
                    AppManager.getAppManager().deviceDataModel.audioType.postValue(
                        AUDIO_TYPE_ENTERTAINMENT_SHOW
                    )
                }
                // Turns the arrow right away instead of waiting for postValue, which reaches the
                // observer later on the main thread.
                mBinding.ivArrowShowOrHide.animate().rotation(if (rotationY == 0f) -90f else 0f)
                return
            }
        }
    }
}
