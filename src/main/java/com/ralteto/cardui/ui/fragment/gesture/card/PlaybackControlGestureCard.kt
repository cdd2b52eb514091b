/*
 * A card view that shows the playback-control gesture layout and, on a headband, hides or shows it
 * as the view model's current side changes. After construction, setParam must be called once: it
 * stores the context, view model and lifecycle owner, reads the headband flag, and then calls
 * addLayout. addLayout inflates the layout, attaches it, and starts observing currentSide for the
 * lifetime of the view lifecycle owner.
 */
package com.ralteto.cardui.ui.fragment.gesture.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutGesturePlaybackControlBinding
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.gesture.Gesture3ViewModel
import com.ralteto.cardui.util.CardUiUtils

class PlaybackControlGestureCard : BaseCard, View.OnClickListener {
    companion object {
        val TAG = PlaybackControlGestureCard::class.simpleName
    }

    private lateinit var viewBinding: LayoutGesturePlaybackControlBinding

    /**
     * Read once in setParam and never refreshed, so the headband check in the observer uses the
     * value captured at setup time.
     */
    private var mIsHeadBand = false
    private lateinit var gesture3ViewModel: Gesture3ViewModel

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The card supplies no head view, only the body added in addLayout.
     */
    override fun getHead(): View? {
        return null
    }

    /**
     * The view model and lifecycle owner must be set before addLayout, because observeStatus reads
     * both; calling addLayout first would fail on the uninitialised lateinit gesture3ViewModel.
     */
    fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity, cardViewCfgData: CardViewCfg, type: Int, gesture3ViewModel: Gesture3ViewModel, pFromWhatPage: String) {
        setContext(context)
        this.gesture3ViewModel = gesture3ViewModel
        setViewLifecycleOwner(viewLifecycleOwner)
        mIsHeadBand = CardUiUtils.isHeadBand()
        addLayout()
    }

    override fun addLayout() {
        super.addLayout()
        // The layout is inflated unattached and then added explicitly. Each call to addLayout adds
        // another copy of the layout and registers another observer, so it should run once per
        // card.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_gesture_playback_control,
            this, false
        )

        addView(viewBinding.root)

        observeStatus()
    }

    private fun observeStatus() {
        // The observer is tied to viewLifecycleOwner, so updates stop when that lifecycle is
        // destroyed.
        gesture3ViewModel.currentSide.observe(viewLifecycleOwner, Observer { currentSide ->
            Logger.d(TAG, "observe currentSide: $currentSide")
            // On a headband the playback control is only shown for the right side
            if (mIsHeadBand) {
                // Only the exact string "left" hides the layout. Any other value, such as "right"
                // or null, makes it visible.
                val isLeft = currentSide == "left"
                if (isLeft) {
                    viewBinding.playbackControlGesRelativeLayout.visibility = View.GONE
                } else {
                    viewBinding.playbackControlGesRelativeLayout.visibility = View.VISIBLE
                }
            }
        })
    }
}
