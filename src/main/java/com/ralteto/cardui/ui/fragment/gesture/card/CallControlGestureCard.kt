/*
 * Builds a card that lists the call-control gestures and shows or hides them according to the side
 * reported by the shared view model. setParam is the entry point: it stores the host activity,
 * view model and lifecycle owner, caches whether the device is a headband, then calls addLayout.
 * addLayout inflates the layout, applies theme colours and headband wording, attaches the view and
 * starts observing currentSide. Visibility only changes when the cached headband flag is true.
 */
package com.ralteto.cardui.ui.fragment.gesture.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutGestureCallControlBinding
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.gesture.Gesture3ViewModel
import com.ralteto.cardui.util.CardUiUtils

class CallControlGestureCard : BaseCard, View.OnClickListener {

    companion object {
        val TAG: String = CallControlGestureCard::class.java.simpleName
    }

    private lateinit var viewBinding: LayoutGestureCallControlBinding
    private lateinit var gesture3ViewModel: Gesture3ViewModel
    /**
     * Cached once in setParam and read by the observer, so it must be set before addLayout
     * registers that observer.
     */
    private var mIsHeadBand = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    fun setParam(
            viewLifecycleOwner: LifecycleOwner,
            context: FragmentActivity,
            cardViewCfgData: CardViewCfg,
            type: Int,
            gesture3ViewModel: Gesture3ViewModel,
            pFromWhatPage: String ) {
        // These assignments must come before addLayout: inflation uses context, and observeStatus
        // reads the lateinit gesture3ViewModel and the lifecycle owner, so reaching it first would
        // throw.
        this.context = context
        this.gesture3ViewModel = gesture3ViewModel
        this.viewLifecycleOwner = viewLifecycleOwner
        mIsHeadBand = CardUiUtils.isHeadBand()

        addLayout()
    }

    override fun addLayout() {
        super.addLayout()
        // attachToParent is false so the root is added by addView below, only after its listener
        // and colours are set.
        viewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_gesture_call_control,
                this,
                false
        )
        // Clicks on the whole gesture block go to this card as its View.OnClickListener.
        viewBinding.callControlGesRelativeLayout.setOnClickListener(this)
        setThemeSelf()
        addView( viewBinding.root )

        observeStatus()
    }

    override fun getHead(): View? {
        return null
    }

    private fun setThemeSelf(){
        viewBinding.tvTitleSubDes.setTextColor(getCardThemeSubTitleTextColor(true))
        viewBinding.textViewTapHold.setTextColor(getCardThemeTitleTextColor())
        viewBinding.textViewDoubleTap.setTextColor(getCardThemeTitleTextColor())
        viewBinding.textViewTapHoldSubTwo.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.textViewTapHoldSub.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.textViewTt.setTextColor(getCardThemeSubTitleTextColor(false))
        viewBinding.textViewTtTwo.setTextColor(getCardThemeSubTitleTextColor(false))

        // On a headband the two gesture titles switch to press-based wording; other devices keep
        // the layout's default text.
        if (CardUiUtils.isHeadBand()) {
            viewBinding.textViewDoubleTap.text = context.getString(R.string.double_press)
            viewBinding.textViewTapHold.text = context.getString(R.string.press_with_hold)
        }

        setTheme(viewBinding.textViewCustomize)
    }

    private fun observeStatus() {
        // Tied to viewLifecycleOwner, so the observer follows that lifecycle rather than the
        // view's.
        gesture3ViewModel.currentSide.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe currentSide: $it mIsHeadBand: $mIsHeadBand")
            // On devices that are not headbands the block's visibility is never changed, so it
            // stays as inflated.
            if (mIsHeadBand) {
                // Call control gestures are hidden for the left side of a headband
                val isLeft = TextUtils.equals(it, "left")
                // Only the exact string "left" hides the block; any other value, null included,
                // makes it visible.
                if (isLeft) {
                    viewBinding.callControlGesRelativeLayout.visibility = GONE
                } else {
                    viewBinding.callControlGesRelativeLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
