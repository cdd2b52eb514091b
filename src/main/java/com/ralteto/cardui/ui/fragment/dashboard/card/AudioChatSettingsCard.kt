/*
 * A dashboard card whose title row switches the shared LiveData deviceDataModel.audioType between
 * AUDIO_CHAT_HIDE and AUDIO_CHAT_SHOW. addLayout inflates the layout and sets the arrow from the
 * current value. A click posts the opposite state and turns the arrow. The observer, registered
 * only while the card is attached to a window, turns the arrow when the value changes elsewhere.
 * The arrow's rotation serves as the card's own state: 0 means shown and -90 means hidden.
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
import com.quavorio.sdk.cst.AudioSourceType
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAudioChatSettingsBinding
import com.ralteto.cardui.mgr.AppManager

open class AudioChatSettingsCard : BaseCard, View.OnClickListener {

    companion object {
        val TAG = "AudioChatSettingsCard"
    }

    /**
     * Set only in addLayout; initView, onClick and the observer all read it, so addLayout must run
     * before any of them.
     */
    private lateinit var mBinding: CardAudioChatSettingsBinding

    constructor(context: Context) : super(context) {
        Logger.d(TAG, "constructor context")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Logger.d(TAG, "constructor context & attrs")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        Logger.d(TAG, "constructor context & attrs & defStyleAttr")
    }

    override fun addLayout() {
        Logger.d(TAG, "addLayout")
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.card_audio_chat_settings, null, false
        )
        // initView runs before the root is added, so the listener and the arrow angle are ready
        // when the view appears.
        initView()
        addView(mBinding.root)
    }


    private fun initView() {
        mBinding.itemRelativeLayoutTitle.setOnClickListener(this)
        // No shadow and a transparent fill, so only the inflated content shows.
        this.cardElevation = 0f
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent))
        mBinding.tvTitle.setTextColor(cardThemeTitleTextColor)
        //判断当前的type
        val value: Int? = AppManager.getAppManager().deviceDataModel.audioType.value
        // With no value posted yet, the arrow keeps the angle set in the layout.
        if (value != null) {
            if (value == EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_CHAT_HIDE) {
                mBinding.ivArrowShowOrHide.animate().rotation(-90F)
            } else {
                mBinding.ivArrowShowOrHide.animate().rotation(0F)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData sends the latest value to a new observer, so each attach re-syncs the arrow;
        // removing it on detach avoids stacking observers across attachments.
        AppManager.getAppManager().deviceDataModel.audioType.observe(
            viewLifecycleOwner,
            audioTypeObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.audioType.removeObserver(
            audioTypeObserver
        )

    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.itemRelativeLayoutTitle) {
            val rotation = mBinding.ivArrowShowOrHide.rotation
            // Any angle other than exactly 0 counts as hidden, so a click during an animation
            // posts SHOW.
            if (rotation == 0f) {
                AppManager.getAppManager().deviceDataModel.audioType.postValue(
                    EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_CHAT_HIDE
                )
            } else {
                AppManager.getAppManager().deviceDataModel.audioType.postValue(
                    EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_CHAT_SHOW
                )
            }
            // Turns the arrow right away instead of waiting for the posted value, e.g. from 0 to
            // -90 when hiding.
            mBinding.ivArrowShowOrHide.animate().rotation(if (rotation == 0f) -90f else 0f)
            val audioSourceInfo =
                AppManager.getAppManager().deviceDataModel.audioSourceInfo.value
            // Falls back to Bluetooth when no source info is set; the result is only logged.
            val currentType = audioSourceInfo?.activeSourceType ?: AudioSourceType.Bluetooth
            Logger.d(TAG, "onClick activeSourceType: $currentType")
        }

    }

    /**
     * Returns early when the arrow already rests at the target angle. Values other than HIDE and
     * SHOW change nothing.
     */
    private val audioTypeObserver = Observer<Int> { audioType ->
        Logger.d(TAG, "audioType: $audioType")
        if (audioType == EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_CHAT_HIDE) {
            if (mBinding.ivArrowShowOrHide.rotation == -90F) {
                return@Observer
            }
            mBinding.ivArrowShowOrHide.animate().rotation(-90F)
        } else if (audioType == EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_CHAT_SHOW) {
            if (mBinding.ivArrowShowOrHide.rotation == 0F) {
                return@Observer
            }
            mBinding.ivArrowShowOrHide.animate().rotation(0F)
        }
    }

}
