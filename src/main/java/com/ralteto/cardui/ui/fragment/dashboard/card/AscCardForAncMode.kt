/*
 * Renders a noise-control card whose three rows pick a filter value (1 for ANC, 3 for ambient, 2
 * for the TT row) and whose switch toggles between the last picked filter and 0 (off). Taps update
 * the view at once and queue a command through a main-looper handler, which sends only the latest
 * pick 500 ms after the last tap. Device state arrives through two LiveData observers, registered
 * on attach and removed on detach, and is fed back through onUiUpdate and updateView. The
 * adaptive/everyday sub-mode panel is expanded by animating its height only while filter 1 is
 * active.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.ANCSubModes
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.AscCardForAncModeBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.fragment.anccustomize.CustomizeAncFragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.ASCTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.WeakRefHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The card is its own listener for the switch, the row clicks and the handler, so every UI event
 * and every delayed command ends up in methods of this class.
 */
class AscCardForAncMode : BaseCard, CommandListener, Handler.Callback,
    SelectControlTheme {
    internal lateinit var mBinding: AscCardForAncModeBinding

    /**
     * Last non-zero filter, restored when the switch is turned back on and used to place the
     * indicator while off; it starts on ANC (1).
     */
    private var lastFilter = 1
    /**
     * Full height of the sub-mode panel, measured once after the first layout. It is the target of
     * the expand animation, so it stays 0 until that measurement runs.
     */
    var mAncLinearLayoutHeight: Int = 0
    /**
     * Its messages are delivered to handleMessage on the main thread; it only carries the
     * debounced filter command.
     */
    private val mHandler = WeakRefHandler(this, Looper.getMainLooper())

    /**
     * Reassigned at the start of each showOrHideAnimation call and shared with that call's update
     * listener.
     */
    private lateinit var mLp: LinearLayout.LayoutParams

    /**
     * Wraps the settings in an ANC_STATUS message so that LiveData updates take the same path
     * through onUiUpdate as other card updates.
     */
    private val ancSettingsObserver = Observer<AncSettings> {
        Logger.d(TAG, "ancSettings it  : $it")
        val msg = BaseMessage()
        msg.setMessageId(MessageID.ANC_STATUS)
        msg.msgContent = it
        onUiUpdate(mutableListOf(msg))
    }

    /**
     * OFF and EVERYDAY both show the everyday box checked; values other than OFF, EVERYDAY and
     * ADAPTIVE leave both boxes unchanged.
     */
    private val subANCModesObserver = Observer<Int> { subMode ->
        Logger.d(TAG, "subANCModes subMode  : $subMode")

        if ((subMode == ANCSubModes.OFF.ordinal) or (subMode == ANCSubModes.EVERYDAY.ordinal)) {
            mBinding.adaptiveCheckBox.isChecked = false
            mBinding.everydayCheckBox.isChecked = true
        }else if (subMode == ANCSubModes.ADAPTIVE.ordinal) {
            mBinding.adaptiveCheckBox.isChecked = true
            mBinding.everydayCheckBox.isChecked = false
        }

    }


    companion object {
        val TAG: String = AscCardForAncMode::class.java.simpleName
        /**
         * Value of Message.what for the debounced filter command.
         */
        private const val WAIT_TIME_OUT = 0
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Must run before any other method, because all of them read the lateinit binding.
     */
    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.asc_card_for_anc_mode, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(CardUiUtils.dip2px(activity, 30f), 0, CardUiUtils.dip2px(activity, 30f), 0)
        this.layoutParams = layoutParams
        mBinding.relativeLayoutText1.setOnClickListener(this)
        mBinding.relativeLayoutText2.setOnClickListener(this)
        mBinding.relativeLayoutText3.setOnClickListener(this)
        mBinding.adaptiveCheckBox.setOnClickListener(this)
        mBinding.everydayCheckBox.setOnClickListener(this)
        mBinding.relativeLayoutText3.visibility = View.VISIBLE
        mBinding.textTT.visibility = View.VISIBLE
        addView(mBinding.root)

        // The post runs after the first layout pass, so the panel has a measured height. The
        // height captured is whatever the panel has at that moment.
        mBinding.ancModeLayout.post {
            mAncLinearLayoutHeight = mBinding.ancModeLayout.height
            Logger.d(TAG, "ancModeLayout animationHeight height: $mAncLinearLayoutHeight")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Both observers are removed in onDetachedFromWindow, so each attach registers them afresh
        // against the current lifecycle owner.
        AppManager.appManager.deviceDataModel.ancSettings.observe(viewLifecycleOwner, ancSettingsObserver)
        AppManager.appManager.deviceDataModel.subANCModes.observe(viewLifecycleOwner, subANCModesObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.ancSettings.removeObserver(ancSettingsObserver)
        AppManager.appManager.deviceDataModel.subANCModes.removeObserver(subANCModesObserver)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged ${this.isEnabled}")
        // isPressed limits this to user toggles. The isChecked writes in updateView and setAscOff
        // also fire this listener, but they do not send a command.
        if (buttonView.isEnabled && buttonView.id == R.id.itemSwitchCompat && buttonView.isPressed) {
            if (isChecked) {
                setAnc(lastFilter)
            } else {
                setAnc(0)
            }
        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Clicks on a disabled card do nothing. The mode rows update the view before the device
        // confirms, and the device's later ANC_STATUS report redraws the view again.
        if (!this.isEnabled) {
            return
        }
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}")

        when (v?.id) {
            R.id.relativeLayoutText1 -> {
                // ANC is refused in mono mode and the TT row is refused during a call. A refusal
                // shows a toast, so nothing is sent and the view stays as it is.
                isMonoMode { // anc
                    setAnc(1)
                    updateView(1)
                    showOrHideAnimation(true)
                }
            }
            R.id.relativeLayoutText2 -> { // amb
                setAnc(3)
                updateView(3)
                showOrHideAnimation(false)

            }
            R.id.relativeLayoutText3 -> {
                isCalling { // tt
                    setAnc(2)
                    updateView(2)
                    showOrHideAnimation(false)
                }

            }
            R.id.relativeLayoutMoreSettings -> {
                isMonoMode { // customized
                    // Posts null to the advanced settings before the customize screen opens.
                    AppManager.appManager.deviceDataModel.advanceAncSettings.postValue(null)
                    HelpUtil.switchFragment(activity, CustomizeAncFragment.newInstance(""), 2)
                }

            }
            R.id.itemImageViewInfo -> {
                // Guards against opening two dialogs from a double tap.
                if (!ClickHelper.isFastClick()) {
                    val tipsDialog = ASCTipsDialog(true)
                    tipsDialog.show(activity.supportFragmentManager, ASCTipsDialog.TAG)
                    tipsDialog.setClickListener {
                        tipsDialog.dismiss()
                    }
                }

            }
            R.id.adaptiveCheckBox -> {
                // The two boxes are set by hand so they act as a radio pair. Sub-mode changes are
                // sent at once, not through the debounce.
                mBinding.adaptiveCheckBox.isChecked = true
                mBinding.everydayCheckBox.isChecked = false
                CmdCtrl.setANCSubModes(CardUiUtils.hmDevice , ANCSubModes.ADAPTIVE.ordinal)
            }
            R.id.everydayCheckBox -> {
                mBinding.adaptiveCheckBox.isChecked = false
                mBinding.everydayCheckBox.isChecked = true
                CmdCtrl.setANCSubModes(CardUiUtils.hmDevice , ANCSubModes.EVERYDAY.ordinal)
            }
        }
    }

    /**
     * Runs the action only when not in mono mode; otherwise it shows the feature-disabled toast.
     */
    private fun isMonoMode(onfunc: () -> Unit) {
        if (isMonoMode()) {
            val tips = activity.resources.getString(R.string.feature_disable_tips)
            CardHelper.showFeatureDisableToast(tips)
        } else {
            onfunc.invoke()
        }
    }

    /**
     * Same pattern as isMonoMode, but it blocks while a call is active.
     */
    private fun isCalling(onfunc: () -> Unit) {
        if (isCallingMode()) {
            val tips = activity.resources.getString(R.string.feature_disable_on_call_tips)
            CardHelper.showFeatureDisableToast(tips)
        } else {
            onfunc.invoke()
        }
    }


    /**
     * Runs 500 ms after the last setAnc call. A non-zero filter is remembered as lastFilter. Only
     * the filter field of the new AncSettings is set before sending. Returns true for every
     * message, whatever its what value.
     */
    override fun handleMessage(message: Message): Boolean {
        if (message.what == WAIT_TIME_OUT) {
            Logger.d(TAG, "WAIT_TIME_OUT")
            val filter = message.obj
            if (filter is Int) {
                if (filter != 0) {
                    lastFilter = filter
                }
                //set anc
                val ancSettings = AncSettings()
                ancSettings.filter = filter

                CmdCtrl.setAncSetting(CardUiUtils.hmDevice, ancSettings, 1)
            }
        }
        return true
    }

    /**
     * Debounce: clearing all pending messages means only the last choice within 500 ms is sent.
     * For example, tapping ANC and then ambient 300 ms later sends only filter 3, 500 ms after the
     * second tap.
     */
    private fun setAnc(filter: Int) {
        mHandler.removeCallbacksAndMessages(null)
        val message = Message.obtain()
        message.what = WAIT_TIME_OUT
        message.obj = filter
        mHandler.sendMessageDelayed(message, 500)
    }

    private fun updateView(filter: Int) {
        Logger.d(TAG, "updateView filter: $filter ")
        // Filters outside 0..3 are ignored entirely. 0 takes the off path and 1–3 select a row.
        if (filter in 0..3) {
            val layoutParams = mBinding.imageView.layoutParams
            // The indicator is a third of the row container, e.g. a 900 px container gives a 300
            // px indicator.
            layoutParams.width = ((mBinding.linearLayout.width / 3).toFloat() - 0 * 2f).toInt()
            if (filter != 0) {
                lastFilter = filter
                mBinding.linearLayoutAsc.alpha = 1.0f
                mBinding.itemSwitchCompat.isChecked = true
                // With size 0 the indicator lands at slot × width, e.g. ambient (slot 1) with
                // width 300 goes to 300.
                moveAscBackgroundImageView(0, lastFilter)
                mBinding.text1.drawable.setTint(getSelectControlThemeDrawableColor(filter == 1))
                mBinding.textAnc.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(filter == 1)
                )
                mBinding.text2.drawable.setTint(getSelectControlThemeDrawableColor(filter == 3))
                mBinding.textAmbient.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(filter == 3)
                )
                mBinding.text3.drawable.setTint(getSelectControlThemeDrawableColor(filter == 2))
                mBinding.textTT.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(filter == 2)
                )
                // INVISIBLE keeps the panel in the layout. Its height is set separately by
                // showOrHideAnimation.
                mBinding.ancModeLayout.visibility =
                    if (filter == 1) View.VISIBLE else View.INVISIBLE
                mBinding.ancModeLayout.isEnabled = true
            } else {
                setAscOff(size = 0)
            }
        }
    }

    /**
     * Leaves the indicator on lastFilter's slot, dims the row to half opacity and disables the
     * sub-mode panel, so the user sees which mode the switch will restore.
     */
    private fun setAscOff(size: Int) {
        moveAscBackgroundImageView(size, lastFilter)
        mBinding.itemSwitchCompat.isChecked = false
        mBinding.linearLayoutAsc.alpha = 0.5f
        mBinding.ancModeLayout.isEnabled = false

        mBinding.imageView.background =
            ContextCompat.getDrawable(activity, R.drawable.shape_transparent)

        val filter: Int = lastFilter
        // Slot mapping: 1 → 0, 3 → 1, 2 → 2; any other filter falls back to slot 2.
        var curFilterPos = 2f
        when (filter) {
            1 -> curFilterPos = 0f
            3 -> curFilterPos = 1f
            2 -> curFilterPos = 2f
        }

        // Target = size × (2 × slot + 1) + slot × width. This is the same formula as
        // moveAscBackgroundImageView, here run over 200 ms starting from the view's current x.
        val ascBackgroundImageViewAnimator = ObjectAnimator.ofFloat(
            mBinding.imageView,
            "translationX",
            mBinding.imageView.x,
            size * (curFilterPos * 2 + 1) + curFilterPos * mBinding.imageView.layoutParams.width
        )
        ascBackgroundImageViewAnimator.duration = 200
        ascBackgroundImageViewAnimator.start()

        mBinding.itemSwitchCompat.isChecked = false
        mBinding.linearLayoutAsc.alpha = 0.5f

    }

    /**
     * Slots follow the on-screen row order: ANC, ambient, TT. Example with size 2, width 300 and
     * the TT row (slot 2): 2 × 5 + 2 × 300 = 610.
     */
    private fun moveAscBackgroundImageView(size: Int, filter: Int) {
        var curFilterPos = 2f
        when (filter) {
            1 -> curFilterPos = 0f
            3 -> curFilterPos = 1f
            2 -> curFilterPos = 2f
        }
        mBinding.imageView.background =
            ContextCompat.getDrawable(activity, R.drawable.shape_transparent)
        // Starts from the view's current x, so repeated calls animate from wherever the indicator
        // already is.
        val ascBackgroundImageViewAnimator = ObjectAnimator.ofFloat(
            mBinding.imageView,
            "translationX",
            mBinding.imageView.x,
            size * (2 * curFilterPos + 1) + curFilterPos * mBinding.imageView.layoutParams.width.toFloat()
        )
        ascBackgroundImageViewAnimator.duration = 100
        ascBackgroundImageViewAnimator.start()
    }


    /**
     * Animates the panel's height between 0 and the measured full height over 100 ms. Every frame
     * writes the height and the top margin (16 dp while expanding, 0 while collapsing) back to the
     * layout params.
     */
    fun showOrHideAnimation(pShow: Boolean) {
        mLp = mBinding.ancModeLayout.layoutParams as LinearLayout.LayoutParams
        var animator : ValueAnimator ? = null

        val animationHeight = mBinding.ancModeLayout.height
        Logger.d(TAG, "showOrHideAnimation animationHeight height: $animationHeight")
        Logger.d(TAG, "showOrHideAnimation animationHeight pShow: $pShow")
        Logger.d(TAG, "showOrHideAnimation animationHeight mAncLinearLayoutHeight: $mAncLinearLayoutHeight")
        if(pShow) {
            // Expanding is skipped if the panel already has any height. Collapsing is skipped
            // unless the panel is at or above full height, so a panel of height 0 is not collapsed
            // again.
            if(animationHeight > 0) return

            animator = ValueAnimator.ofInt(0, mAncLinearLayoutHeight)

        } else {
            if(animationHeight < mAncLinearLayoutHeight) return
            animator = ValueAnimator.ofInt(mAncLinearLayoutHeight, 0)
        }

        animator?.let{
            it.addUpdateListener { animation ->
                mLp.height = animation.animatedValue as Int

                if(pShow) mLp.topMargin = CardUiUtils.dip2px(activity, 16f)
                else  mLp.topMargin = 0

                mBinding.ancModeLayout.layoutParams = mLp
            }
            it.duration = 100
            it.start()
        }

        Logger.d(TAG, "showOrHideAnimation mLp : ${mLp.height}, height: $animationHeight, pShow: $pShow")
    }


    /**
     * Reads only the first element, which must be a BaseMessage; an empty list throws. The UI work
     * is launched on the main dispatcher.
     */
    override fun onUiUpdate(recList: List<Any>?) {
        recList?.let {
            val message = recList[0] as BaseMessage
            Logger.d(AscCardEarTips.TAG, "onUiUpdate : $message")
            GlobalScope.launch(Dispatchers.Main) {
                if (message.msgID == MessageID.ANC_STATUS) {
                    val settings = message.msgContent as AncSettings
                    updateView(settings.filter)
                    // 1 expands the panel, 2 and 3 collapse it.
                    if(settings.filter == 1) {
                        showOrHideAnimation(true)
                    } else if(settings.filter == 2 || settings.filter == 3) {
                        showOrHideAnimation(false)
                    } else if(settings.filter == 0){    // off: collapse or expand depending on the layout's current visibility
                        // updateView(0) does not change the panel's visibility, so this test sees
                        // the visibility left by the last non-zero filter.
                        if(mBinding.ancModeLayout.visibility == View.INVISIBLE) {
                            showOrHideAnimation(false)
                        } else {
                            showOrHideAnimation(true)
                        }
                    }
                }

            }
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // same info with the second field cleared
        super.enableCardByCallStatus(callStatusInfo?.let { it.copy(it.component1(), false) })
    }

    fun setTTFeatureVisible(callStatus: Int, voiceAware: Int, isTws: Boolean) {
        // While a call is active (1), the TT row is shown only when voiceAware is 0. For call
        // status 0 it is always shown, and for any other status its visibility is left unchanged.
        when (callStatus) {
            0 -> {
                mBinding.relativeLayoutText3.visibility = View.VISIBLE
                mBinding.textTT.visibility = View.VISIBLE
            }
            1 -> {
                if (voiceAware == 0) {
                    mBinding.relativeLayoutText3.visibility = View.VISIBLE
                    mBinding.textTT.visibility = View.VISIBLE
                } else {
                    mBinding.relativeLayoutText3.visibility = View.GONE
                    mBinding.textTT.visibility = View.GONE
                }
            }
        }
    }


}
