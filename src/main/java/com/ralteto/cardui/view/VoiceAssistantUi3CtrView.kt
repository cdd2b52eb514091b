/*
 * A selectable voice-assistant card that shows the assistant's icon and labels and switches
 * between a compact unselected look and an expanded selected look with tap-and-hold, hotword and
 * more-settings controls. The init block reads XML attributes, picks the icon and the reported
 * assistant type, wires every click to the host listeners and renders the unselected state.
 * Selection is driven from outside: a tap on the card only tells the host through onClickSelect.
 * The host must then call setSelectStatus, which stores the flag and calls updateUi to restyle the
 * card.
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
import com.quavorio.sdk.message.HotWord
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.VoiceAssistantUi3CtrViewBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.util.CardUiUtils

class VoiceAssistantUi3CtrView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs) {

    private lateinit var mBinding: VoiceAssistantUi3CtrViewBinding
    interface OnClickLinkListener {
        fun onClickTapHold(view: View, type: Int)
        fun onClickSelect(b: Boolean, vaType: Int)
        fun onClickMoreSetting(vaType: Int)
    }

    interface OnCheckedHotWordChangeListener {
        fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)
    }

    /**
     * These are null until setOnListener or a direct assignment sets them, and every call site
     * uses a safe call, so events before that are dropped.
     */
    var mOnClickLinkListener: OnClickLinkListener? = null
    var mOnCheckedHotWordChangeListener: OnCheckedHotWordChangeListener? = null

    /**
     * This flag is read only in updateUi's selected branch, so a change made through
     * setHideTapHold shows up on the next setSelectStatus call.
     */
    private var hideTapAndHold = false
    private var onSelectStatus = false
    var selector = 0
    private var vaType = EnumMultiAIStatus.DEFAULT.ordinal

    /**
     * Holds the last channel passed to updateChanelIcon as a GestureSelector ordinal (NONE 0, LEFT
     * 1, RIGHT 2, ALL 3), and onClickTapHold receives this value.
     */
    private var selectType = GestureSelector.NONE.ordinal

    /**
     * This flag gates only the two tap-and-hold click handlers; the more-settings link, the
     * hotword switch and card selection ignore it.
     */
    var mShowVoiceEntryItem = true

    enum class GestureSelector{
        NONE,
        LEFT,
        RIGHT,
        ALL, // both
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceAssistantCtrViewStyle, defStyleAttr, 0)
        val exampleString = ta.getString(R.styleable.VoiceAssistantCtrViewStyle_labelText)
        val exampleColor = ta.getString(R.styleable.VoiceAssistantCtrViewStyle_moreSettingLinkText)
        // The type defaults to the GA ordinal when the attribute is missing, and that case sets no
        // icon, so the card keeps the image declared in the layout.
        val vaType_str = ta.getInteger(R.styleable.VoiceAssistantCtrViewStyle_vaType,EnumMultiAIStatus.GA.ordinal)
        ta.recycle()
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.voice_assistant_ui3_ctr_view, this, true);
        vaType = vaType_str
        // The icon follows the attribute value. vaType may later be switched to LORVEVEL_XIAOWEI,
        // and that is the value reported to onClickSelect and onClickMoreSetting.
        if(vaType_str == EnumMultiAIStatus.ALEX.ordinal){
            mBinding.ivGoogleAssistant.setImageResource(R.drawable.alexa_icon)
        }else if(vaType_str == EnumMultiAIStatus.XIAOWEI.ordinal){
            mBinding.ivGoogleAssistant.setImageResource(R.drawable.xiaowei)
            if(CardUiUtils.isLorvevelDevice(CardUiUtils.getDeviceName())){
                vaType =  EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal
            }
        }
        mBinding.tvTitleOne.text = exampleString
        mBinding.tvMoreSettingLink.text = exampleColor
        // The text and the arrow share one action, and both report selectType, so the host learns
        // the active gesture channel, for example 1 for LEFT.
        mBinding.tvTapHold.setOnClickListener {
            if (mShowVoiceEntryItem) {
                mOnClickLinkListener?.onClickTapHold(this@VoiceAssistantUi3CtrView, selectType)
            }
        }
        mBinding.ivRightArrow.setOnClickListener {
            if (mShowVoiceEntryItem) {
                mOnClickLinkListener?.onClickTapHold(this@VoiceAssistantUi3CtrView, selectType)
            }
        }
        mBinding.tvMoreSettingLink.setOnClickListener {
            Logger.d(TAG, "tvMoreSettingLink, vaType ${ vaType}")
            mOnClickLinkListener?.onClickMoreSetting(vaType)
        }
        mBinding.switchHotWord.setOnCheckedChangeListener { buttonView, isChecked ->
            mOnCheckedHotWordChangeListener?.onCheckedChanged(buttonView, isChecked)
        }

        // Only an unselected card reports a tap, and always with true. The flag is not changed
        // here, so repeated taps keep calling the host until it calls setSelectStatus(true, ...).
        mBinding.layoutVA.setOnClickListener {
            if(!onSelectStatus){
                mOnClickLinkListener?.onClickSelect(true, vaType)
            }
        }

        // init hotword status
        val hotword: HotWord? = AppManager.getAppManager().deviceDataModel.hotWordMode.value as HotWord?
        var status  = false
        if (hotword != null) {
            if (hotword.hotWordStatus == 1){
                status = true
            }
        }

        // onSelectStatus is still false at this point, so this call renders the unselected look.
        updateUi(status)
    }

    fun setOnListener(onClickListener: OnClickLinkListener, changeListener: OnCheckedHotWordChangeListener) {
        this.mOnClickLinkListener = onClickListener
        this.mOnCheckedHotWordChangeListener = changeListener
    }

    fun setHideTapHold(hide: Boolean){
        this.hideTapAndHold = hide
    }

    fun setTapHoldText(text: String){
        mBinding.tvTapHold.text = text
    }

    /**
     * hostwordStatus sets the switch's checked state only in the selected branch; the unselected
     * branch leaves it as it was.
     */
    private fun updateUi(hostwordStatus : Boolean) {
        if (onSelectStatus) {
            mBinding.layoutHotwordMoreSetting.visibility = View.VISIBLE
            mBinding.tvTitleOne.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))
            mBinding.tvVaSubMsg.visibility = View.GONE
            mBinding.tapHoldLayout.visibility = if (hideTapAndHold) View.GONE else View.VISIBLE
            mBinding.vaCardView.setBackgroundResource(R.drawable.shadow_gradient_layer_list)
            mBinding.vaCardView.cardElevation = 0f
            // Assigning layoutParams back after editing the margins makes the view request a new
            // layout. The cast throws if the card's params are not of this LayoutParams type.
            val params = mBinding.vaCardView.layoutParams as LayoutParams
            params.leftMargin = CardUiUtils.dip2px(context, 8f).toInt()
            params.rightMargin = CardUiUtils.dip2px(context, 8f).toInt()
            params.topMargin = CardUiUtils.dip2px(context, 0f).toInt()
            params.bottomMargin = CardUiUtils.dip2px(context, 0f).toInt()
            mBinding.vaCardView.layoutParams = params

            CardUiUtils.getCurrentDevice()
            // vaType is compared after init may have switched it, so only a card whose type is
            // ALEX shows the hotword title, subtitle and switch, and every other type hides them.
            if (vaType == EnumMultiAIStatus.ALEX.ordinal) {
                mBinding.switchHotWord.visibility = View.VISIBLE
                mBinding.tvHotwordSub.visibility = View.VISIBLE
                mBinding.tvHotwordTitle.visibility = View.VISIBLE

                mBinding.switchHotWord.visibility = View.VISIBLE
                mBinding.tvHotwordSub.visibility = View.VISIBLE
                mBinding.tvHotwordTitle.visibility = View.VISIBLE
            } else {
                mBinding.switchHotWord.visibility = View.GONE
                mBinding.tvHotwordSub.visibility = View.GONE
                mBinding.tvHotwordTitle.visibility = View.GONE
            }
            mBinding.switchHotWord.isChecked = hostwordStatus
        } else {
            mBinding.layoutHotwordMoreSetting.visibility = View.GONE
            mBinding.tvTitleOne.setTextColor(ContextCompat.getColor(context, R.color.jbl_grey_3))
            mBinding.tvVaSubMsg.visibility = View.VISIBLE
            mBinding.tapHoldLayout.visibility = View.GONE
            mBinding.vaCardView.setBackgroundResource(R.drawable.rectangle_round_corner_white_solid)
            mBinding.vaCardView.cardElevation = 0f

            // The unselected margins are 8dp larger on each side than the selected ones (16
            // against 8 sideways, 8 against 0 above and below).
            val params = mBinding.vaCardView.layoutParams as LayoutParams
            params.leftMargin = CardUiUtils.dip2px(context, 16f).toInt()
            params.rightMargin = CardUiUtils.dip2px(context, 16f).toInt()
            params.topMargin = CardUiUtils.dip2px(context, 8f).toInt()
            params.bottomMargin = CardUiUtils.dip2px(context, 8f).toInt()
            mBinding.vaCardView.layoutParams = params

            // Only an ALEX card hides its hotword widgets here; for other types their visibility
            // is left unchanged.
            if (vaType == EnumMultiAIStatus.ALEX.ordinal) {
                mBinding.switchHotWord.visibility = View.GONE
                mBinding.tvHotwordSub.visibility = View.GONE
                mBinding.tvHotwordTitle.visibility = View.GONE
            }
        }

        Logger.d(TAG, "updateUi, ${onSelectStatus}")
    }

    /**
     * Callers pass the current hotword state with the flag because updateUi applies it to the
     * switch when the card is selected.
     */
    fun setSelectStatus(status: Boolean, hostwordStatus: Boolean) {
        onSelectStatus = status
        Logger.d(TAG, "setSelectStatus, ${status}")
        updateUi(hostwordStatus)
    }

    /**
     * This reflects only the last setSelectStatus call; tapping the card does not change it.
     */
    val isSelectedStatus: Boolean
        get() {
        return onSelectStatus
    }

    /**
     * update current voice assistant tap select channel
     */
    fun updateChanelIcon(whichChannel : Int){
        // The channel is stored even when it matches no branch, for example 5, and then both icons
        // keep their previous visibility.
        selectType = whichChannel
        if(whichChannel == GestureSelector.NONE.ordinal){
            mBinding.gestureLeftIcon.visibility = View.GONE
            mBinding.gestureRightIcon.visibility = View.GONE
        }else if(whichChannel == GestureSelector.LEFT.ordinal){
            mBinding.gestureLeftIcon.visibility = View.VISIBLE
            mBinding.gestureRightIcon.visibility = View.GONE
        }else if(whichChannel == GestureSelector.RIGHT.ordinal){
            mBinding.gestureLeftIcon.visibility = View.GONE
            mBinding.gestureRightIcon.visibility = View.VISIBLE
        }else if(whichChannel == GestureSelector.ALL.ordinal){
            mBinding.gestureLeftIcon.visibility = View.VISIBLE
            mBinding.gestureRightIcon.visibility = View.VISIBLE
        }
    }

    /**
     * control voice assistant item tap right arrow display or not, if not display, can't jump to
     * forward voice assistant ctr page. but not affect behavior of hotword mode.
     */
    fun showVoiceAssistantItem(show: Boolean){
        // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not shift.
        mShowVoiceEntryItem = show
        if(show){
            mBinding.ivRightArrow.visibility = View.VISIBLE
        }else{
            mBinding.ivRightArrow.visibility = View.INVISIBLE
        }
    }

    companion object {
        private const val TAG = "VoiceAssistantUi3CtrView"
    }
}
