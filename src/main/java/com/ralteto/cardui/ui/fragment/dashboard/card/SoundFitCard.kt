/*
 * A dashboard card that shows and sets which ear-tip type, open or sealing, is selected. It builds
 * its layout through data binding and observes the device model's earTipsType while attached to a
 * window. Each accepted value is drawn onto the two option containers. Tapping an option redraws
 * the card at once, then queues a message that sends the choice through CmdCtrl 500 ms later. A
 * newer tap within that window replaces the queued send.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardSoundModifyBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dialog.SoundFitTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.WeakRefHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SoundFitCard : BaseCard, CommandListener, Handler.Callback {
    companion object {
        /**
         * TIPS_OPEN and TIPS_SEALING are the only values the observer passes on, the only cases
         * updateView draws, and the value sent to the device.
         */
        const val TIPS_OPEN = 0
        const val TIPS_SEALING = 1
        /**
         * The only message code handleMessage acts on, used for the delayed send.
         */
        private const val WAIT_TIME_OUT = 0

        val TAG: String = SoundFitCard::class.java.simpleName
    }
    private lateinit var mBinding: CardSoundModifyBinding

    /**
     * Built on the main looper with this card as callback, so handleMessage runs on the main
     * thread.
     */
    private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Must run before updateView or setCardEnable, because both read the lateinit mBinding.
     */
    override fun addLayout() {
        setEffect()
        val layoutInflater= LayoutInflater.from(activity)
        // Inflated with no parent and without attaching; addView below adds the root to this card.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.card_sound_modify, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)

        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.rlOpenContainer.setOnClickListener(this)
        mBinding.rlSealingContainer.setOnClickListener(this)

        addView(mBinding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is removed again in onDetachedFromWindow, so a detached card stops
        // redrawing.
        AppManager.appManager.deviceDataModel.earTipsType.observe(viewLifecycleOwner,earTipsTypeObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.earTipsType.removeObserver(earTipsTypeObserver)
    }

    private val earTipsTypeObserver = Observer<Int>{ earTipsType ->
        Logger.d(TAG, "earTipsType $earTipsType")
        // Any value other than 0 or 1 is dropped, leaving the current display as it is.
        if (earTipsType != TIPS_OPEN && earTipsType != TIPS_SEALING)
            return@Observer
        onUiUpdate(mutableListOf(earTipsType))
    }


    /**
     * Marks the chosen option with its visible indicator, its "on" background and orange text, and
     * the other with the opposite. For example, filter 1 shows imageView2, hides imageView1 and
     * colours the sealing label orange. Both cases also check the switch and set full alpha. Any
     * other filter changes nothing.
     */
    private fun updateView(filter: Int) {
        Logger.d(TAG, "updateView filter: $filter")
        when (filter) {
            TIPS_OPEN -> {
                mBinding.linearLayoutAsc.alpha = 1.0f
                mBinding.itemSwitchCompat.isChecked = true
                mBinding.imageView1.visibility = View.VISIBLE
                mBinding.imageView2.visibility = View.INVISIBLE
                mBinding.tvAudio.setBackgroundResource(R.drawable.ic_sound_fit_open_on)
                mBinding.tvVidio.setBackgroundResource(R.drawable.ic_sound_fit_sealing_off)
                mBinding.tvOpenEarTips.setTextColor(ContextCompat.getColor(activity,R.color.jbl_orange))
                mBinding.tvSealingEarTips.setTextColor(ContextCompat.getColor(activity,R.color.gray_6))
            }
            TIPS_SEALING -> {
                mBinding.linearLayoutAsc.alpha = 1.0f
                mBinding.itemSwitchCompat.isChecked = true
                mBinding.imageView1.visibility = View.INVISIBLE
                mBinding.imageView2.visibility = View.VISIBLE
                mBinding.tvAudio.setBackgroundResource(R.drawable.ic_sound_fit_open_off)
                mBinding.tvVidio.setBackgroundResource(R.drawable.ic_sound_fit_sealing_on)
                mBinding.tvOpenEarTips.setTextColor(ContextCompat.getColor(activity,R.color.gray_6))
                mBinding.tvSealingEarTips.setTextColor(ContextCompat.getColor(activity,R.color.jbl_orange))
            }
            else -> {}
        }
    }

    /**
     * UI更新开关显示
     */
    override fun onUiUpdate(value: List<Any>?) {
        // A null list is ignored. An empty list or a non-Int first element throws. Drawing is
        // moved to the main dispatcher, so callers may run on any thread.
        value?.let { values ->
            val tipsType = values[0] as Int
            Logger.d(TAG, "onUiUpdate: $tipsType")
            GlobalScope.launch(Dispatchers.Main) {
                updateView(tipsType)
            }
        }
    }

    /**
     * 同步开关的可用状态
     * @param enable
     */
    override fun setCardEnable(enable: Boolean) {
        super.setCardEnable(enable)
        // The switch's enabled state follows the card's.
        mBinding.itemSwitchCompat.isEnabled = enable
    }

    override fun onClick(v: View?) {
        // While the card is disabled, every click is ignored, including the info icon.
        if (!isEnabled) return
        when (v?.id) {
            R.id.itemImageViewInfo -> {
                // Only the dialog is guarded against rapid repeat clicks.
                if (ClickHelper.isFastClick()) {
                    Logger.d(TAG, "fast click")
                    return
                }
                val soundFitTipsDialog = SoundFitTipsDialog(activity, SoundFitTipsDialog.FROM_DASHBOARD)
                soundFitTipsDialog.show(activity.supportFragmentManager, SoundFitTipsDialog.TAG)
                soundFitTipsDialog.setCloseListener {
                    soundFitTipsDialog.dismiss()
                }
            }
            R.id.rlOpenContainer -> {
                setTipsType(TIPS_OPEN)
            }
            R.id.rlSealingContainer -> {
                setTipsType(TIPS_SEALING)
            }
        }
    }

    /**
     * Example: tapping open and then sealing 200 ms later redraws the card twice. The queued
     * message for 0 is removed, and only 1 is sent, 500 ms after the second tap.
     */
    fun setTipsType(type: Int) {
        updateView(type)

        // Clears every pending message and callback on this handler, so only the latest selection
        // is sent.
        mHandler.removeCallbacksAndMessages(null)
        val message = Message.obtain()
        message.what = WAIT_TIME_OUT
        message.obj = type
        mHandler.sendMessageDelayed(message, 500)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            WAIT_TIME_OUT -> {
                Logger.d(TAG, "WAIT_TIME_OUT")
                val value = msg.obj
                // Only an Int payload is sent. A message with any other object is logged and
                // dropped.
                if (value is Int) {
                    CmdCtrl.setTipsType(CardUiUtils.hmDevice, value)
                }
            }
            else -> {}
        }

        // Returns true for every message, so each counts as handled.
        return true
    }

}
