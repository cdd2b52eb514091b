/*
 * A FrameLayout card for a voice assistant option that inflates its own data-binding layout, takes
 * its title from the labelText styled attribute, and switches between a selected and an unselected
 * look. Clicks go to a link listener set from outside. The card body asks for selection only while
 * the card is unselected. The tap-and-hold text and the arrow report the stored gesture side only
 * while the entry item is shown. The selected flag, the hide flag and the gesture side live in
 * fields that are read at click or redraw time, so setHideTapHold shows its effect only after a
 * later setSelectStatus call.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.NativeVoiceAssistantUi3CtrViewBinding
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.util.CardUiUtils

class NativeVoiceAssistantUi3CtrView : FrameLayout {

    var selector = 0

    /**
     * Assigning this directly does not redraw the card; setSelectStatus stores it and then calls
     * updateUi.
     */
    var onSelectStatus = false
    private var hideTapAndHold = false
    /**
     * Holds a GestureSelector ordinal, starting at NONE (0), and is passed unchanged to
     * onClickTapHold.
     */
    private var selectType = GestureSelector.NONE.ordinal

    var mOnClickLinkListener: VoiceAssistantUi3CtrView.OnClickLinkListener? = null

    var mOnCheckedHotWordChangeListener: VoiceAssistantUi3CtrView.OnCheckedHotWordChangeListener? = null
    private lateinit var mBinding: NativeVoiceAssistantUi3CtrViewBinding

    /**
     * Defaults to true, so tap-and-hold clicks are forwarded until showVoiceAssistantItem(false)
     * is called.
     */
    var mShowVoiceEntryItem = true

    /**
     * Only context and attrs reach the superclass; defStyleAttr is used just to resolve the styled
     * attributes below.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs
    ) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.VoiceAssistantCtrViewStyle,
            defStyleAttr,
            0
        )
        val labelText = ta.getString(R.styleable.VoiceAssistantCtrViewStyle_labelText)
        // The label is read before recycling, because the TypedArray must not be used after
        // recycle.
        ta.recycle()
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this frame.
        mBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.native_voice_assistant_ui3_ctr_view,
                this,
                true
            )
        mBinding.tvNativeTitleOne.text = labelText
        mBinding.tvTapHoldNative.setOnClickListener {
            if (mShowVoiceEntryItem) {
                mOnClickLinkListener?.onClickTapHold(this@NativeVoiceAssistantUi3CtrView, selectType)
            }
        }
        mBinding.ivRightArrow1.setOnClickListener {
            if (mShowVoiceEntryItem) {
                mOnClickLinkListener?.onClickTapHold(this@NativeVoiceAssistantUi3CtrView, selectType)
            }
        }
        // Taps on an already selected card report nothing, and a request always carries the
        // DEFAULT ordinal.
        mBinding.layoutNativeVA.setOnClickListener {
            if (!onSelectStatus) {
                mOnClickLinkListener?.onClickSelect(true, EnumMultiAIStatus.DEFAULT.ordinal)
            }
        }
        // onSelectStatus is still false here, so the card first draws in its unselected look.
        updateUi()
    }

    fun setOnListener(
        onClickListener: VoiceAssistantUi3CtrView.OnClickLinkListener,
        changeListener: VoiceAssistantUi3CtrView.OnCheckedHotWordChangeListener
    ) {
        mOnClickLinkListener = onClickListener
        mOnCheckedHotWordChangeListener = changeListener
    }

    private fun updateUi() {
        if (onSelectStatus) {
            mBinding.tvNativeTitleOne.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))
            mBinding.tvNativeVaSubMsg.visibility= View.GONE
            mBinding.tapHoldLayoutNative.visibility= View.VISIBLE
            mBinding.tvVaSubMsgNative.visibility= View.VISIBLE
            // The hide flag matters only in the selected branch, because the unselected branch
            // hides the whole tapHoldLayoutNative.
            if (hideTapAndHold) {
                mBinding.tvTapHoldNative.visibility = View.GONE
            } else {
                mBinding.tvTapHoldNative.visibility = View.VISIBLE
            }
            mBinding.nativeVaCardView.setBackgroundResource(R.drawable.shadow_gradient_layer_list)
            mBinding.nativeVaCardView.cardElevation=0f
            mBinding.ivNativeVAssistant.setImageResource(R.drawable.ic_native_va_activated)
            // LayoutParams resolves to FrameLayout.LayoutParams, so this cast throws if the card's
            // parent gives it another params type.
            val layoutParams = mBinding.nativeVaCardView.layoutParams as LayoutParams
            // The selected look uses 8dp side margins and no vertical margin, against 16dp and 8dp
            // when unselected, so the card grows wider and taller when selected.
            layoutParams.leftMargin = CardUiUtils.dip2px(context, 8f)
            layoutParams.rightMargin = CardUiUtils.dip2px(context, 8f)
            layoutParams.topMargin = CardUiUtils.dip2px(context, 0f)
            layoutParams.bottomMargin = CardUiUtils.dip2px(context, 0f)
            // Reassigning the params object is what makes the new margins take effect through a
            // relayout.
            mBinding.nativeVaCardView.layoutParams = layoutParams
        } else {

            mBinding.tvNativeTitleOne.setTextColor(ContextCompat.getColor(context, R.color.jbl_grey_3))
            mBinding.tvNativeVaSubMsg.visibility= View.VISIBLE
            mBinding.tapHoldLayoutNative.visibility= View.GONE
            mBinding.tvVaSubMsgNative.visibility= View.GONE
            mBinding.nativeVaCardView.setBackgroundResource(R.drawable.rectangle_round_corner_white_solid)
            mBinding.nativeVaCardView.cardElevation=0f
            val layoutParams = mBinding.nativeVaCardView.layoutParams as LayoutParams
            layoutParams.leftMargin = CardUiUtils.dip2px(context, 16f)
            layoutParams.rightMargin = CardUiUtils.dip2px(context, 16f)
            layoutParams.topMargin = CardUiUtils.dip2px(context, 8f)
            layoutParams.bottomMargin = CardUiUtils.dip2px(context, 8f)
            mBinding.nativeVaCardView.layoutParams = layoutParams
            mBinding.ivNativeVAssistant.setImageResource(R.drawable.ic_native_va)
        }
    }


    fun setSelectStatus(status: Boolean) {
        onSelectStatus = status
        updateUi()
    }

    val isSelectedStatus: Boolean
        get() = onSelectStatus

    /**
     * hide or show tap and hold
     */
    fun setHideTapHold(hideTapAndHold: Boolean) {
        this.hideTapAndHold = hideTapAndHold
    }

    fun setTapHoldText(tapHoldText: String) {
        mBinding.tvTapHoldNative.text = tapHoldText
    }

    /**
     * The value is stored before the checks, so an ordinal outside 0..3 still reaches click
     * callbacks but leaves both icons as they were. For example, 2 (RIGHT) shows only the right
     * icon.
     */
    fun  updateChanelIcon(selectType: Int) {
        this.selectType = selectType
        if (selectType == GestureSelector.NONE.ordinal) {
            mBinding.gestureLeftIconNa.visibility = View.GONE
            mBinding.gestureRightIconNa.visibility = View.GONE
        } else if (selectType == GestureSelector.LEFT.ordinal) {
            mBinding.gestureLeftIconNa.visibility= View.VISIBLE
            mBinding.gestureRightIconNa.visibility= View.GONE
        } else if (selectType == GestureSelector.RIGHT.ordinal) {
            mBinding.gestureLeftIconNa.visibility= View.GONE
            mBinding.gestureRightIconNa.visibility= View.VISIBLE
        } else if (selectType == GestureSelector.ALL.ordinal) {
            mBinding.gestureLeftIconNa.visibility= View.VISIBLE
            mBinding.gestureRightIconNa.visibility= View.VISIBLE
        }
    }

    fun showVoiceAssistantItem(show: Boolean) {
        mShowVoiceEntryItem = show
        if (show) {
            mBinding.ivRightArrow1.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the arrow's space, so the row does not shift when the item is
            // hidden.
            mBinding.ivRightArrow1.visibility=View.INVISIBLE
        }
    }

    /**
     * The ordinals NONE=0, LEFT=1, RIGHT=2 and ALL=3 are the integers this view stores and passes
     * to listeners.
     */
    enum class GestureSelector {
        NONE, LEFT, RIGHT, ALL
    }

    companion object {
        private const val TAG = "NativeVoiceAssistantUi3CtrView"
    }
}
