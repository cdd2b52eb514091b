/*
 * A full-screen popup that lets the user assign action 10 to the left side, the right side or
 * both, and then sends that choice to the device. Building the popup inflates the layout, binds
 * its views and marks a side as selected when its current single-tap action is already 10. It then
 * sets the labels and slides the panel up into view. The selection state lives only in the
 * isSelected flags of ivSelectLeft and ivSelectRight. Clicks toggle those flags and refresh the
 * labels, and the Next button turns the flags into gesture commands before it notifies the
 * listener and closes.
 */
package com.ralteto.cardui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.ui.fragment.gesture.GestureConfig
import com.ralteto.cardui.util.CardUiUtils

/**
 * vaType is not used for display; it only reaches GestureConfig.getGestureList in actionNext, so
 * it decides which gesture list is sent.
 */
class SetUpVAGesturePopWindow(private val mContext: Context, private val vaType: Int) : PopupWindow(mContext),
    View.OnClickListener {

    companion object {
        private const val TAG = "SetUpVAGesturePopWindow"
    }

    interface OnPopupListener {
        fun onOK()
        fun onDismiss()
    }

    /**
     * Stays null until setonPopupListener is called; dismissing still works without it, but onOK
     * and onDismiss are then skipped silently.
     */
    private var mOnPopupListener: OnPopupListener? = null
    fun setonPopupListener(onPopupListener: OnPopupListener) {
        this.mOnPopupListener = onPopupListener
    }

    private lateinit var ivClose: ImageView
    private lateinit var gestureLeftLayout: ConstraintLayout
    private lateinit var gestureRightLayout: ConstraintLayout
    private lateinit var ivLeftGestureIcon: ImageView
    private lateinit var ivRightGestureIcon: ImageView
    private lateinit var tvLeftGesture: TextView
    private lateinit var tvRightGesture: TextView
    private lateinit var buttonNext: ShadowButton
    private lateinit var ivSelectLeft: ImageView
    private lateinit var ivSelectRight: ImageView
    /**
     * This is nullable because the view is looked up with a safe call; if the layout has no view
     * with id rl, tapping outside the panel does nothing.
     */
    private var rl: View? = null

    /**
     * This block must stay below the property declarations, because Kotlin runs initializers in
     * textual order. A `rl = null` placed later would wipe the value that initViews assigns.
     */
    init {
        init(mContext)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_setup_va_gesture, null, false)

        contentView = view
        initViews()
    }

    private fun initViews() {
        // A colour of 0 is fully transparent, so only the inflated layout is visible over the
        // screen.
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        buttonNext = contentView.findViewById<ShadowButton>(R.id.buttonNext).apply {
            setOnClickListener(this@SetUpVAGesturePopWindow)
        }
        gestureLeftLayout = contentView.findViewById<ConstraintLayout>(R.id.gestureLeftLayout).apply {
            setOnClickListener(this@SetUpVAGesturePopWindow)
        }
        gestureRightLayout = contentView.findViewById<ConstraintLayout>(R.id.gestureRightLayout).apply {
            setOnClickListener(this@SetUpVAGesturePopWindow)
        }
        ivLeftGestureIcon = contentView.findViewById(R.id.ivLeftGestureIcon)
        ivRightGestureIcon = contentView.findViewById(R.id.ivRightGestureIcon)
        // The gesture icons come from a resource set chosen by the current device name and mid.
        val res = DeviceUiConfig.getRes(CardUiUtils.getCurrentDevice().deviceName, CardUiUtils.getMid())
        ivLeftGestureIcon.setImageResource(res.imageGestureLeft)
        ivRightGestureIcon.setImageResource(res.imageGestureRight)
        ivSelectLeft = contentView.findViewById<ImageView>(R.id.ivSelectLeft).apply {
            setOnClickListener(this@SetUpVAGesturePopWindow)
        }
        ivSelectRight = contentView.findViewById<ImageView>(R.id.ivSelectRight).apply {
            setOnClickListener(this@SetUpVAGesturePopWindow)
        }
        ivClose = contentView.findViewById<ImageView>(R.id.ivClose).apply {
            setOnClickListener(this@SetUpVAGesturePopWindow)
        }
        tvLeftGesture = contentView.findViewById(R.id.tvLeftGesture)
        tvRightGesture = contentView.findViewById(R.id.tvRightGesture)
        // 10 is the playback / voice assistant control action
        if (10 == GestureConfig.getCurrentSingleTapAction("left")) {
            ivSelectLeft.isSelected = true
        }
        if (10 == GestureConfig.getCurrentSingleTapAction("right")) {
            ivSelectRight.isSelected = true
        }
        // This runs after the pre-selection so the labels and the Next button match the restored
        // state.
        updateUIs()

        rl = contentView.findViewById<View>(R.id.rl)?.apply {
            setOnClickListener(this@SetUpVAGesturePopWindow)
        }
        val viewBg = contentView.findViewById<View>(R.id.view_bg)
        val layout = contentView.findViewById<LinearLayout>(R.id.ll)
        // Posting waits for layout, so measuredHeight is known. For example, a 600 px panel starts
        // 600 px lower and moves to its resting place over 300 ms.
        viewBg.post {
            val animator = ObjectAnimator.ofFloat(
                layout, "translationY", layout.measuredHeight.toFloat(), 0f)
            animator.setDuration(300L).start()
        }
    }

    override fun onClick(v: View) {
        Logger.d(TAG, "onClick id = ${mContext.resources.getResourceEntryName(v.id)}")
        when (v.id) {
            R.id.rl,R.id.ivClose -> {
                dismissWindow()
            }
            R.id.buttonNext -> {
                // The order here is actionNext, then onOK, then dismissWindow, which also fires
                // onDismiss. A listener therefore receives both callbacks when Next is pressed.
                actionNext()
                mOnPopupListener?.onOK()
                dismissWindow()
            }
            // Tapping the whole tile and tapping its checkbox image do the same thing, a toggle.
            R.id.gestureLeftLayout, R.id.ivSelectLeft -> {
                Logger.d(TAG, "onClick ivSelectLeft.isChecked = ${ivSelectLeft.isSelected}")
                ivSelectLeft.isSelected = !ivSelectLeft.isSelected
                updateUIs()
            }
            R.id.gestureRightLayout, R.id.ivSelectRight -> {
                Logger.d(TAG, "onClick ivSelectLeft.ivSelectRight = ${ivSelectRight.isSelected}")
                ivSelectRight.isSelected = !ivSelectRight.isSelected
                updateUIs()
            }
            else -> {
            }
        }
    }

    /**
     * Every close path goes through here, so onDismiss fires after the window is gone.
     */
    private fun dismissWindow() {
        dismiss()
        mOnPopupListener?.onDismiss()
    }

    /**
     * If both sides are selected, the "ALL" list is sent. If only one side is selected, that
     * side's list replaces it. If neither is selected, the "ALL" list is kept, although updateUIs
     * makes Next unclickable in that state. Every branch resets the gesture status with 0xff
     * before setting it, so earlier assignments do not linger.
     */
    private fun actionNext() {
        var list = GestureConfig.getGestureList(10, "ALL", vaType)
        if (ivSelectLeft.isSelected && ivSelectRight.isSelected) {
            CmdCtrl.resetGestureStatus(CardUiUtils.getHmDevice(), 0xff)
            CmdCtrl.setGestureStatus(CardUiUtils.getHmDevice(), 1, list.list)
            return
        } else {
            if (ivSelectRight.isSelected) {
                list = GestureConfig.getGestureList(10, "right", vaType)
            } else if (ivSelectLeft.isSelected) {
                list = GestureConfig.getGestureList(10, "left", vaType)
            }
            CmdCtrl.resetGestureStatus(CardUiUtils.getHmDevice(), 0xff)
            CmdCtrl.setGestureStatus(CardUiUtils.getHmDevice(), 1, list.list)
        }
    }

    /**
     * A selected side shows the label for action 10 with the solid background. An unselected side
     * shows the label for whatever action the device currently has on that side, with the outlined
     * background.
     */
    private fun updateUIs() {
        Logger.d(TAG, "updateUIs, ")
        if (ivSelectLeft.isSelected) {
            tvLeftGesture.text = transferGestureName(10)
            gestureLeftLayout.setBackgroundResource(R.drawable.rectangle_round_corner_solid)
            tvLeftGesture.setTextColor(ContextCompat.getColor(mContext, R.color.jbl_orange))
        } else {
            tvLeftGesture.text = transferGestureName(GestureConfig.getCurrentSingleTapAction("left"))
            gestureLeftLayout.setBackgroundResource(R.drawable.rectangle_round_corner_stroke)
            tvLeftGesture.setTextColor(ContextCompat.getColor(mContext, R.color.jbl_grey_5))
        }

        if (ivSelectRight.isSelected) {
            tvRightGesture.text = transferGestureName(10)
            gestureRightLayout.setBackgroundResource(R.drawable.rectangle_round_corner_solid)
            tvRightGesture.setTextColor(ContextCompat.getColor(mContext, R.color.jbl_orange))
        } else {
            tvRightGesture.text = transferGestureName(GestureConfig.getCurrentSingleTapAction("right"))
            gestureRightLayout.setBackgroundResource(R.drawable.rectangle_round_corner_stroke)
            tvRightGesture.setTextColor(ContextCompat.getColor(mContext, R.color.jbl_grey_5))
        }

        // When no side is selected, Next gets type 4 and stops accepting clicks. Any selection
        // switches it to type 1 and makes it clickable again.
        if (!ivSelectLeft.isSelected && !ivSelectRight.isSelected) {
            buttonNext.setType(4, mContext.getString(R.string.next))
            buttonNext.isClickable = false
        } else {
            buttonNext.setType(1,mContext.getString(R.string.next))
            buttonNext.isClickable = true
        }
    }

    /**
     * This turns an action code into its label. For example, 12 falls into the shared group and
     * returns sound_modes, while a code outside the listed cases, such as 5, returns none.
     */
    private fun transferGestureName(gestureAction: Int): String {
        return when (gestureAction) {
            0 -> {
                mContext.getString(R.string.none)
            }
            1 -> {
                mContext.getString(R.string.volume_control)
            }
            10 -> {
                mContext.getString(R.string.play_back_va_control)
            }
            9, 11, 12, 13 -> {
                mContext.getString(R.string.sound_modes)
            }
            else -> {
                mContext.getString(R.string.none)
            }
        }
    }


}
