/*
 * Shows a native voice assistant card inside a FrameLayout, with its title taken from the
 * labelText styled attribute. Tapping the card while it is unselected only reports a selection
 * request to the click listener, and the view's state does not change. The caller must then call
 * setSelectStatus, which stores the flag and has updateUi restyle the card: title color, which
 * sub-message shows, background, icon and margins. The other setters only store values on the
 * view.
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
import com.ralteto.cardui.databinding.NativeVoiceAssistantCtrViewClubOneBinding
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.util.CardUiUtils

/**
 * Native voice assistant control card
 */
class NativeVoiceAssistantCtrViewForClubOne @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs) {
    // Both listener types are nested in VoiceAssistantCtrViewForClubOne; in this class only
    // onClickSelect of the click listener is ever invoked.
    var mOnClickLinkListener: VoiceAssistantCtrViewForClubOne.OnClickLinkListener? = null
    var mOnCheckedHotWordChangeListener: VoiceAssistantCtrViewForClubOne.OnCheckedHotWordChangeListener? = null
    // updateUi reads this flag. Assigning it directly does not restyle the card, so go through
    // setSelectStatus to keep the UI in step.
    var onSelectStatus: Boolean = false
    var selector: Int = 0
    private var hideTapAndHold: Boolean = false
    // Holds a GestureSelector ordinal (0 to 3), starting at NONE (0).
    private var selectType: Int = GestureSelector.NONE.ordinal
    var mShowVoiceEntryItem: Boolean = true
    private lateinit var mBinding: NativeVoiceAssistantCtrViewClubOneBinding

    init {
        // The typed array is recycled as soon as the label is read. If the attribute is absent,
        // labelText is null and the title shows no text.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceAssistantCtrViewStyle, defStyleAttr, 0)
        val labelText  = ta.getString(R.styleable.VoiceAssistantCtrViewStyle_labelText)
        ta.recycle()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child. mBinding
        // must be assigned here, before the listener and updateUi touch it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.native_voice_assistant_ctr_view_club_one, this, true)
        mBinding.tvNativeTitleOne.text = labelText

        // Taps are reported only while unselected, with true and OFF's ordinal. Since no state
        // changes here, repeated taps before setSelectStatus(true) each fire the callback again.
        mBinding.layoutNativeVA.setOnClickListener {
            if (!onSelectStatus) {
                mOnClickLinkListener?.onClickSelect(true, EnumMultiAIStatus.OFF.ordinal)
            }
        }
        //update ui
        updateUi()
    }

    // Sets both listeners together. setOnClickLinkListener below replaces only the click listener
    // and leaves the hot-word one as it was.
    fun setOnListener(onClickListener: VoiceAssistantCtrViewForClubOne.OnClickLinkListener,
                      onCheckedHotWordChangeListener: VoiceAssistantCtrViewForClubOne.OnCheckedHotWordChangeListener) {
        mOnClickLinkListener = onClickListener
        mOnCheckedHotWordChangeListener = onCheckedHotWordChangeListener
    }

    fun setOnClickLinkListener(onClickListener: VoiceAssistantCtrViewForClubOne.OnClickLinkListener) {
        mOnClickLinkListener = onClickListener
    }

    /**
     * update ui
     */
    private fun updateUi() {

        // Selected state shows tvVaSubMsgNative instead of tvNativeVaSubMsg, the gradient
        // background and the activated icon. The unselected branch reverses each of these.
        if (onSelectStatus) {
            mBinding.tvNativeTitleOne.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))
            mBinding.tvNativeVaSubMsg.visibility = View.GONE
            mBinding.tvVaSubMsgNative.visibility = View.VISIBLE

            //set content item
            mBinding.nativeVaCardView.setBackgroundResource(R.drawable.shadow_gradient_layer_list)
            mBinding.nativeVaCardView.cardElevation = 0f
            mBinding.ivNativeVAssistant.setImageResource(R.drawable.ic_native_va_activated)

            //set card view margins
            var mLayoutParams = mBinding.nativeVaCardView.layoutParams as FrameLayout.LayoutParams
            // The cast requires the card's parent to use FrameLayout.LayoutParams. Selected
            // margins are 8 horizontally and 0 vertically, against 16 and 8 when unselected, so a
            // selected card grows by 16 in width and 16 in height.
            mLayoutParams.leftMargin = CardUiUtils.dip2px(context, 8f)
            mLayoutParams.rightMargin = CardUiUtils.dip2px(context, 8f);
            mLayoutParams.topMargin = CardUiUtils.dip2px(context, 0f);
            mLayoutParams.bottomMargin = CardUiUtils.dip2px(context, 0f);
            // Assigning layoutParams back requests a new layout; changing the margin fields alone
            // would not.
            mBinding.nativeVaCardView.layoutParams = mLayoutParams

        } else {
            mBinding.tvNativeTitleOne.setTextColor(ContextCompat.getColor(context, R.color.jbl_grey_3))
            mBinding.tvNativeVaSubMsg.visibility = View.VISIBLE
            mBinding.tvVaSubMsgNative.visibility = View.GONE

            //set frame layout item
            mBinding.nativeVaCardView.setBackgroundResource(R.drawable.rectangle_round_corner_white_solid)
            mBinding.nativeVaCardView.cardElevation = 0f
            //set card view margins
            var mLayoutParams = mBinding.nativeVaCardView.layoutParams as FrameLayout.LayoutParams
            mLayoutParams.leftMargin = CardUiUtils.dip2px(context, 16f)
            mLayoutParams.rightMargin = CardUiUtils.dip2px(context, 16f);
            mLayoutParams.topMargin = CardUiUtils.dip2px(context, 8f);
            mLayoutParams.bottomMargin = CardUiUtils.dip2px(context, 8f);

            mBinding.nativeVaCardView.layoutParams = mLayoutParams

            mBinding.ivNativeVAssistant.setImageResource(R.drawable.ic_native_va)
        }
    }

    // The only entry point that both changes the state and restyles the card.
    fun setSelectStatus(status: Boolean) {
        onSelectStatus = status
        updateUi()
    }

    // Read-only view of onSelectStatus.
    val isSelectedStatus: Boolean
        get() = onSelectStatus

    fun setHideTapHold(hideTapAndHold: Boolean) {
        this.hideTapAndHold = hideTapAndHold
    }

    fun setTapHoldText(tapHoldText: String) {
    }

    fun updateChanelIcon(selectType: Int) {
        this.selectType = selectType
    }

    fun showVoiceAssistantItem(show: Boolean) {
        mShowVoiceEntryItem = show
    }


    /**
     * Gesture selector
     */
    enum class GestureSelector {
        /**
         * selectType stores these ordinals: NONE 0, LEFT 1, RIGHT 2, ALL 3.
         */
        NONE, LEFT, RIGHT, ALL
    }

    companion object {

        private const val TAG = "NativeVoiceAssistantUi3CtrView"
    }
}
