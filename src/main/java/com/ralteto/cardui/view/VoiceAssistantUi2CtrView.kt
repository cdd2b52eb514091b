/*
 * Draws a voice-assistant card with a main switch, an optional hot-word switch, a tap-and-hold row
 * with left and right gesture icons, and a more-setting link. The constructor reads the styled
 * attributes (label, link text, assistant type), inflates the data-binding layout, chooses the
 * icon, wires the click listeners and draws the collapsed state. The host registers callbacks with
 * setOnListener and then drives the look through setSelectStatus, updateChanelIcon and
 * showVoiceAssistantItem. Each user action goes to OnClickLinkListener with the stored vaType or
 * selectType, and onSelectStatus is the one flag updateUi reads to choose between the expanded and
 * collapsed layout.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.VoiceAssistantUi2CtrViewBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.util.CardUiUtils

class VoiceAssistantUi2CtrView : FrameLayout {
    /**
     * Receives hot-word switch changes; while null, toggles are not forwarded.
     */
    var mOnCheckedHotWordChangeListener: OnCheckedHotWordChangeListener? = null
    /**
     * False until setSelectStatus is called, so the constructor's updateUi always draws the
     * collapsed card.
     */
    private var onSelectStatus = false
    var mOnClickLinkListener: OnClickLinkListener? = null
    /**
     * Read only in updateUi's selected branch; setHideTapHold does not redraw, so it takes effect
     * on the next setSelectStatus call.
     */
    private var hideTapAndHold = false
    private lateinit var mBinding: VoiceAssistantUi2CtrViewBinding
    var selector = 0

    /**
     * Holds an EnumMultiAIStatus ordinal rather than the enum, and every comparison uses ordinals.
     */
    private var vaType = EnumMultiAIStatus.DEFAULT.ordinal

    /**
     * A GestureSelector ordinal, NONE until updateChanelIcon stores one; it is handed unchanged to
     * onClickTapHold.
     */
    private var selectType = GestureSelector.NONE.ordinal
    /**
     * Gates the tap-hold and arrow clicks; the constructor sets it to true, and
     * showVoiceAssistantItem changes it.
     */
    var mShowVoiceEntryItem = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs
    ) {
        // All attributes must be read before the recycle call that follows, since the typed array
        // may not be used after it.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.VoiceAssistantCtrViewStyle, defStyleAttr, 0
        )
        mShowVoiceEntryItem = true
        val labelText = array.getString(R.styleable.VoiceAssistantCtrViewStyle_labelText)
        val moreSetting =
            array.getString(R.styleable.VoiceAssistantCtrViewStyle_moreSettingLinkText)
        // Falls back to the GA ordinal when the attribute is absent; this local shadows the field
        // until it is copied in below.
        val vaType = array.getInteger(
            R.styleable.VoiceAssistantCtrViewStyle_vaType,
            EnumMultiAIStatus.GA.ordinal
        )
        array.recycle()
        val layoutInflater = getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.voice_assistant_ui2_ctr_view,
            this, true
        )
        this.vaType = vaType
        // For example, an ALEX ordinal loads the Alexa icon; types other than ALEX and XIAOWEI
        // keep the image set in the layout.
        if (vaType == EnumMultiAIStatus.ALEX.ordinal) {
            mBinding.ivGoogleAssistant.setImageResource(R.drawable.alexa_icon)
        } else if (vaType == EnumMultiAIStatus.XIAOWEI.ordinal) {
            mBinding.ivGoogleAssistant.setImageResource(R.drawable.xiaowei)
            // On an Lorvevel device only the field is remapped to LORVEVEL_XIAOWEI, so the icon stays
            // Xiaowei while the more-setting and select callbacks report the remapped type.
            if (CardUiUtils.isLorvevelDevice(CardUiUtils.deviceName)) {
                this.vaType = EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal
            }
        }
        mBinding.tvTitleOne.text = labelText
        mBinding.tvMoreSettingLink.text = moreSetting
        // The tap-hold text and the right arrow report the same selectType and both do nothing
        // while mShowVoiceEntryItem is false.
        mBinding.tvTapHold.setOnClickListener {
            if (!mShowVoiceEntryItem) return@setOnClickListener
            if (mOnClickLinkListener != null) {
                mOnClickLinkListener!!.onClickTapHold(this@VoiceAssistantUi2CtrView, selectType)
            }
        }

        mBinding.ivRightArrow.setOnClickListener {
            if (!mShowVoiceEntryItem) return@setOnClickListener
            if (mOnClickLinkListener != null) {
                mOnClickLinkListener!!.onClickTapHold(this@VoiceAssistantUi2CtrView, selectType)
            }
        }
        // Reads the field at click time, so a Lorvevel device reports the remapped
        // LORVEVEL_XIAOWEI ordinal.
        mBinding.tvMoreSettingLink.setOnClickListener {

            do {
                Logger.d(TAG, "tvMoreSettingLink, vaType ${this@VoiceAssistantUi2CtrView.vaType}")
                if (mOnClickLinkListener != null) {
                    mOnClickLinkListener!!.onClickMoreSetting(this@VoiceAssistantUi2CtrView.vaType)
                }
            } while (false)
        }
        mBinding.switchHotWord.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mOnCheckedHotWordChangeListener != null) {
                mOnCheckedHotWordChangeListener!!.onCheckedChanged(buttonView, isChecked)
            }
        }

        mBinding.layoutVA.setOnClickListener {
            if (!onSelectStatus) {
            }
        }
        // The isPressed check skips isChecked changes made in code by updateUi, so only user
        // touches reach onClickSelect.
        mBinding.switchVoiceAssistant.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (mOnClickLinkListener != null) {
                    mOnClickLinkListener!!.onClickSelect(isChecked, this@VoiceAssistantUi2CtrView.vaType)
                }
            }
        }
        // A hotWordStatus of 1 counts as on; a null hotWordMode value counts as off.
        var isHotWordOn = false
        if (AppManager.getAppManager().deviceDataModel.hotWordMode.value != null) {
            isHotWordOn =
                AppManager.getAppManager().deviceDataModel.hotWordMode.value!!.hotWordStatus == 1
        }
        updateUi(isHotWordOn)
    }

    /**
     * Replaces both callbacks together; a view without this call forwards nothing.
     */
    fun setOnListener(
        onClickListener: OnClickLinkListener,
        changeListener: OnCheckedHotWordChangeListener
    ) {
        mOnClickLinkListener = onClickListener
        mOnCheckedHotWordChangeListener = changeListener
    }

    fun setHideTapHold(hideTapAndHold: Boolean) {
        this.hideTapAndHold = hideTapAndHold
    }

    /**
     * Only the ordinals are used, as selectType values 0 to 3.
     */
    enum class GestureSelector {
        NONE,
        LEFT,
        RIGHT,
        ALL
    }

    interface OnClickLinkListener {
        fun onClickMoreSetting(vaType: Int)
        fun onClickTapHold(view: View, selectType: Int)
        fun onClickSelect(selectStatus: Boolean, vaType: Int)
    }

    interface OnCheckedHotWordChangeListener {
        fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)
    }

    /**
     * Selected shows the hot-word and more-setting block, an orange title and the tap-hold row
     * unless hidden; unselected reverses these. Both branches apply the same background and 16dp
     * side and 8dp vertical margins.
     */
    private fun updateUi(hotWord: Boolean) {
        mBinding.switchVoiceAssistant.isChecked = onSelectStatus
        if (onSelectStatus) {
            mBinding.layoutHotwordMoreSetting.visibility = View.VISIBLE
            mBinding.tvTitleOne.setTextColor(
                ContextCompat.getColor(
                    context, R.color.jbl_orange
                )
            )
            mBinding.tvVaSubMsg.visibility = View.GONE
            mBinding.tapHoldLayout.visibility = if (hideTapAndHold) View.GONE else View.VISIBLE
            mBinding.vaCardView.setBackgroundResource(R.drawable.rectangle_round_corner_white_solid)
            // LayoutParams here means FrameLayout.LayoutParams, so the cast needs the card to sit
            // in a FrameLayout.
            var params = mBinding.vaCardView.layoutParams as LayoutParams
            params.leftMargin = CardUiUtils.dip2px(getContext(), 16f)
            params.rightMargin = CardUiUtils.dip2px(getContext(), 16f)
            params.topMargin = CardUiUtils.dip2px(getContext(), 8f)
            params.bottomMargin = CardUiUtils.dip2px(getContext(), 8f)
            mBinding.vaCardView.layoutParams = params
            mBinding.switchVoiceAssistant.isChecked = true

            // Hot word options are only shown for Alexa on Reflect Flow Pro TWS
            if (vaType == EnumMultiAIStatus.ALEX.ordinal && CardUiUtils.isReflectFlowProTws(CardUiUtils.deviceName)) {
                mBinding.switchHotWord.visibility = View.VISIBLE
                mBinding.tvHotwordSub.visibility = View.VISIBLE
                mBinding.tvHotwordTitle.visibility = View.VISIBLE
            } else {
                mBinding.switchHotWord.visibility = View.GONE
                mBinding.tvHotwordSub.visibility = View.GONE
                mBinding.tvHotwordTitle.visibility = View.GONE
            }
            // The hot-word state is applied even when the switch is hidden, so it is correct if it
            // is shown later.
            mBinding.switchHotWord.isChecked = hotWord
        } else {
            mBinding.layoutHotwordMoreSetting.visibility = View.GONE
            mBinding.tvTitleOne.setTextColor(
                ContextCompat.getColor(
                    context, R.color.jbl_grey_3
                )
            )
            mBinding.tvVaSubMsg.visibility = View.VISIBLE
            mBinding.tapHoldLayout.visibility = View.GONE
            mBinding.vaCardView.setBackgroundResource(R.drawable.rectangle_round_corner_white_solid)
            var params = mBinding.vaCardView.layoutParams as LayoutParams
            params.leftMargin = CardUiUtils.dip2px(getContext(), 16f)
            params.rightMargin = CardUiUtils.dip2px(getContext(), 16f)
            params.topMargin = CardUiUtils.dip2px(getContext(), 8f)
            params.bottomMargin = CardUiUtils.dip2px(getContext(), 8f)
            mBinding.vaCardView.layoutParams = params
            mBinding.switchVoiceAssistant.isChecked = false
            // Only Alexa hides the hot-word views here; other types leave them as the selected
            // branch or the layout left them.
            if (vaType == EnumMultiAIStatus.ALEX.ordinal) {
                mBinding.switchHotWord.visibility = View.GONE
                mBinding.tvHotwordSub.visibility = View.GONE
                mBinding.tvHotwordTitle.visibility = View.GONE
            }
        }
        Logger.d(TAG, "updateUi, $onSelectStatus")
    }

    /**
     * status becomes the selection flag, while isChecked is the hot-word switch state passed to
     * updateUi, not the main switch.
     */
    fun setSelectStatus(status: Boolean, isChecked: Boolean) {
        onSelectStatus = status
        Logger.d(TAG, "setSelectStatus, $status")
        updateUi(isChecked)
    }

    fun isSelectedStatus(): Boolean {
        return onSelectStatus
    }

    /**
     * For example, RIGHT (2) shows only the right icon; a value outside 0 to 3 is stored but
     * leaves both icons as they were.
     */
    fun updateChanelIcon(selectType: Int) {
        this.selectType = selectType
        if (selectType == GestureSelector.NONE.ordinal) {
            mBinding.gestureLeftIcon.visibility = View.GONE
            mBinding.gestureRightIcon.visibility = View.GONE
        } else if (selectType == GestureSelector.LEFT.ordinal) {
            mBinding.gestureLeftIcon.visibility = View.VISIBLE
            mBinding.gestureRightIcon.visibility = View.GONE
        } else if (selectType == GestureSelector.RIGHT.ordinal) {
            mBinding.gestureLeftIcon.visibility = View.GONE
            mBinding.gestureRightIcon.visibility = View.VISIBLE
        } else if (selectType == GestureSelector.ALL.ordinal) {
            mBinding.gestureLeftIcon.visibility = View.VISIBLE
            mBinding.gestureRightIcon.visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE keeps the arrow's space, so the row does not shift, while the flag also blocks
     * tap-hold clicks.
     */
    fun showVoiceAssistantItem(show: Boolean) {
        mShowVoiceEntryItem = show
        if (mShowVoiceEntryItem) {
            mBinding.ivRightArrow.visibility = VISIBLE
        } else {
            mBinding.ivRightArrow.visibility = INVISIBLE
        }
    }

    companion object Companion {
        private const val TAG = "VoiceAssistantUi2CtrView"
    }
}
