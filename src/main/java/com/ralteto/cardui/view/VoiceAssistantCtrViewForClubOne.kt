/*
 * Shows a voice-assistant card that has a collapsed form and a selected, expanded form. It turns
 * taps into `OnClickLinkListener` callbacks that carry the assistant type and the gesture
 * selection. `init` reads the title, the link text and an assistant-type integer from XML, then
 * picks the icon and the `vaType` that callbacks report. The view never changes its own selected
 * state: a tap on the card only calls `onClickSelect`, and the card expands or collapses only when
 * `setSelectStatus` runs `updateUi`. Settings such as `setHideTapHold`, `updateChanelIcon` and
 * `showVoiceAssistantItem` only store values, which later clicks or the next `updateUi` read.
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
import com.ralteto.cardui.databinding.VoiceAssistantCtrViewClubOneBinding
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.util.CardUiUtils

class VoiceAssistantCtrViewForClubOne @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs) {
    companion object {
        private const val TAG = "VoiceAssistantUi3CtrView"
    }

    var selector = 0
    /**
     * `init` replaces this placeholder with the attribute value, or with `LORVEVEL_XIAOWEI`. This
     * is the value passed to `onClickMoreSetting` and `onClickSelect`.
     */
    private var vaType = EnumMultiAIStatus.DEFAULT.ordinal
    private lateinit var mBinding: VoiceAssistantCtrViewClubOneBinding
    var mOnClickLinkListener: OnClickLinkListener? = null
    var mOnCheckedHotWordChangeListener: OnCheckedHotWordChangeListener? = null
    /**
     * Changed only through `setSelectStatus`; while it is true, taps on `layoutVA` are ignored.
     */
    private var onSelectStatus = false
    /**
     * Holds a `GestureSelector` ordinal as set by `updateChanelIcon`, starting at `NONE` (0), and
     * is passed unchanged to `onClickTapHold`.
     */
    private var selectType = GestureSelector.NONE.ordinal
    var mShowVoiceEntryItem = true

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.VoiceAssistantCtrViewStyle, defStyleAttr, 0
        )
        val labelText = typedArray.getString(R.styleable.VoiceAssistantCtrViewStyle_labelText)
        val moreSettingLinkText = typedArray.getString(R.styleable.VoiceAssistantCtrViewStyle_moreSettingLinkText)
        // Falls back to `GA`'s ordinal when the attribute is missing. The raw integer is compared
        // with enum ordinals, so the attribute's values have to follow `EnumMultiAIStatus`
        // declaration order.
        val vaT = typedArray.getInteger(R.styleable.VoiceAssistantCtrViewStyle_vaType, EnumMultiAIStatus.GA.ordinal)
        typedArray.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DataBindingUtil.inflate(inflater,
            R.layout.voice_assistant_ctr_view_club_one, this, true)

        vaType = vaT
        // Only `ALEX` and `XIAOWEI` replace the icon; any other type keeps the image set in the
        // layout.
        if (vaT == EnumMultiAIStatus.ALEX.ordinal) {
            mBinding.ivGoogleAssistant.setImageResource(R.drawable.alexa_icon)
        } else if (vaT == EnumMultiAIStatus.XIAOWEI.ordinal) {
            mBinding.ivGoogleAssistant.setImageResource(R.drawable.xiaowei)
            // On an Lorvevel device the icon stays the Xiaowei one. The more-setting and select
            // callbacks then report LORVEVEL_XIAOWEI instead.
            if (CardUiUtils.isLorvevelDevice(CardUiUtils.deviceName)) {
                vaType = EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal
            }
        }
        mBinding.tvTitleOne.text = labelText
        mBinding.tvMoreSettingLink.text = moreSettingLinkText
        // A tap-hold click is forwarded only while `mShowVoiceEntryItem` is true, and it reports
        // the last `selectType`.
        mBinding.tvTapHold.setOnClickListener {
            if (mShowVoiceEntryItem) {
                mOnClickLinkListener?.onClickTapHold(this, selectType)
            }
        }
        mBinding.tvMoreSettingLink.setOnClickListener {
            Logger.d(TAG, "tvMoreSettingLink, vaType $vaType")
            mOnClickLinkListener?.onClickMoreSetting(vaType)
        }
        // Asks the listener to select this card only when it isn't selected yet. The view itself
        // stays collapsed until `setSelectStatus(true)` is called.
        mBinding.layoutVA.setOnClickListener {
            if (!onSelectStatus) {
                mOnClickLinkListener?.onClickSelect(true, vaType)
            }
        }
        // `onSelectStatus` starts false, so the card is first drawn in its collapsed form.
        updateUi(onSelectStatus)
    }

    fun setOnListener(onClickLinkListener: OnClickLinkListener, onCheckedHotWordChangeListener: OnCheckedHotWordChangeListener) {
        this.mOnClickLinkListener = onClickLinkListener
        mOnCheckedHotWordChangeListener = onCheckedHotWordChangeListener
    }

    fun setOnClickLinkListener(onClickLinkListener: OnClickLinkListener) {
        this.mOnClickLinkListener = onClickLinkListener
    }

    /**
     * Read only by the selected branch of `updateUi`, so a change shows up at the next
     * `setSelectStatus` call, not right away.
     */
    private var hideTapAndHold = false
    fun setHideTapHold(hide: Boolean) {
        hideTapAndHold = hide
    }

    fun setTapHoldText(text: String) {
        mBinding.tvTapHold.text = text
    }

    /**
     * Switches between two styles. Selected shows the hotword and more-setting block, an orange
     * title and tap-hold (unless hidden), with side margins from 8f and vertical margins from 0f.
     * Collapsed shows the sub-message, a grey title and hides tap-hold, with margins from 16f and
     * 8f. Elevation is 0 in both.
     */
    private fun updateUi(onSelectStatus: Boolean) {
        if (onSelectStatus) {
            mBinding.layoutHotwordMoreSetting.visibility = VISIBLE
            mBinding.tvTitleOne.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))
            mBinding.tvVaSubMsg.visibility = GONE
            mBinding.tvTapHold.visibility = if (hideTapAndHold) GONE else VISIBLE
            mBinding.vaCardView.setBackgroundResource(R.drawable.shadow_gradient_layer_list)
            mBinding.vaCardView.cardElevation = 0f
            // The cast needs `vaCardView`'s parent to be a FrameLayout; any other parent type
            // would throw here.
            val layoutParams = mBinding.vaCardView.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = CardUiUtils.dip2px(context, 8f)
            layoutParams.rightMargin = CardUiUtils.dip2px(context, 8f)
            layoutParams.topMargin = CardUiUtils.dip2px(context, 0f)
            layoutParams.bottomMargin = CardUiUtils.dip2px(context, 0f)
            mBinding.vaCardView.layoutParams = layoutParams
        } else {
            mBinding.layoutHotwordMoreSetting.visibility = GONE
            mBinding.tvTitleOne.setTextColor(ContextCompat.getColor(context, R.color.jbl_grey_3))
            mBinding.tvVaSubMsg.visibility = VISIBLE
            mBinding.tvTapHold.visibility = GONE
            mBinding.vaCardView.setBackgroundResource(R.drawable.rectangle_round_corner_white_solid)
            mBinding.vaCardView.cardElevation = 0f
            val layoutParams = mBinding.vaCardView.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = CardUiUtils.dip2px(context, 16f)
            layoutParams.rightMargin = CardUiUtils.dip2px(context, 16f)
            layoutParams.topMargin = CardUiUtils.dip2px(context, 8f)
            layoutParams.bottomMargin = CardUiUtils.dip2px(context, 8f)
            mBinding.vaCardView.layoutParams = layoutParams
        }
        Logger.d(TAG, "updateUi, $onSelectStatus")
    }

    /**
     * The only way the card changes between collapsed and selected; it stores the flag and redraws
     * right away.
     */
    fun setSelectStatus(selectStatus: Boolean) {
        onSelectStatus = selectStatus
        Logger.d(TAG, "setSelectStatus, $selectStatus")
        updateUi(onSelectStatus)
    }

    fun isSelectedStatus() : Boolean {
        return onSelectStatus
    }

    /**
     * Only stores the value for the next tap-hold callback; nothing is redrawn.
     */
    fun updateChanelIcon(selectType: Int) {
        this.selectType = selectType
    }

    fun showVoiceAssistantItem(showVoiceAssistant: Boolean) {
        mShowVoiceEntryItem = showVoiceAssistant
    }

    /**
     * `onClickSelect` is only ever called with true, from an unselected card.
     */
    interface OnClickLinkListener {
        fun onClickTapHold(view: View, selectType: Int)
        fun onClickMoreSetting(vaType: Int)
        fun onClickSelect(selected: Boolean, vaType: Int)
    }

    interface OnCheckedHotWordChangeListener {
        fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)
    }

    /**
     * The ordinals 0 to 3 are the integers kept in `selectType` and passed to `onClickTapHold`.
     */
    enum class GestureSelector {
        NONE, LEFT, RIGHT, ALL
    }
}
