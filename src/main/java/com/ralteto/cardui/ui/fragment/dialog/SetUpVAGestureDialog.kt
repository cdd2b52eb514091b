/*
 * Shows a bottom sheet where the user assigns the voice assistant action (gesture code 10) to the
 * single tap of the left side, the right side or both, or, on a headband, to the left side only.
 * onCreateView reads CardUiUtils.isHeadBand, and initViews uses it to choose the headband or
 * two-side setup, then fills the gesture icons and slides the panel up. Tapping a side flips its
 * selector, and updateUIs redraws the labels, colors and Next button from those selector states.
 * Next writes the chosen sides to the device through CmdCtrl, then tells the listener onOK and
 * then onDismiss.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.ui.fragment.gesture.GestureConfig
import com.ralteto.cardui.util.CardUiUtils
import java.util.Locale

/**
 * vaType is passed to GestureConfig.getVAId when the gestures are sent. If context is null, the
 * fragment's own context is used instead.
 */
class SetUpVAGestureDialog(
    context: Context? = null,
    private val vaType: Int = 0
) : BottomDialog(), View.OnClickListener {

    companion object {
        private const val TAG = "SetUpVAGestureDialog"
    }

    /**
     * Lazy, so requireContext runs only on first use. Without a constructor context, that first
     * use must come after the dialog is attached, which holds for onCreateView and everything it
     * calls.
     */
    private val mContext: Context by lazy { context ?: requireContext() }
    private lateinit var contentView: View
    /**
     * Held only in memory. Set it before the user can tap, or onOK and onDismiss reach no one.
     */
    private var mOnPopupListener: OnPopupListener? = null
    private var rl: View? = null

    // headband views
    private lateinit var tvSubContent : TextView


    private lateinit var textPopupTitle: TextView
    private lateinit var gestureLeftLayout: ConstraintLayout
    private lateinit var gestureRightLayout: ConstraintLayout
    private lateinit var leftLayout: ConstraintLayout
    private lateinit var rightLayout: ConstraintLayout
    private lateinit var ivLeftGestureIcon: ImageView
    private lateinit var ivRightGestureIcon: ImageView
    private lateinit var tvLeftGesture: TextView
    private lateinit var tvRightGesture: TextView
    private lateinit var ivSelectLeft: ImageView
    private lateinit var ivSelectRight: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var buttonNext: com.ralteto.cardui.view.ShadowButton
    /**
     * Set once in onCreateView before initViews. It decides which setup branch runs, and so which
     * view fields get initialized.
     */
    private var  mIsHeadBand = false



    interface OnPopupListener {
        /**
         * Called after next button was clicked.
         */
        fun onOK()

        /**
         * Called when the dialog is dismissed.
         */
        fun onDismiss()
    }

    fun setonPopupListener(onPopupListener: OnPopupListener) {
        mOnPopupListener = onPopupListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost the caller's values and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_setup_va_gesture_ui3, null, false)
        mIsHeadBand = CardUiUtils.isHeadBand()
        initViews()
        return contentView
    }

    private fun initViews(){
        buttonNext = contentView.findViewById(R.id.buttonNext)
        buttonNext.setOnClickListener(this)
        // Both branches must initialize ivLeftGestureIcon and ivRightGestureIcon, because the
        // lines after the branch use them. Only the two-side branch calls updateUIs; the headband
        // branch sets its fixed label and enabled button itself.
        if (mIsHeadBand) {
            showHeadBandUi()
        } else { // ----------Tws---------------
            showTwsUi()
            updateUIs()
        }

        // The gesture icons come from the resource set looked up by the current device name and
        // mid.
        val model = DeviceUiConfig.getRes(CardUiUtils.getCurrentDevice().getDeviceName(), CardUiUtils.getMid())
        ivLeftGestureIcon.setImageResource(model.imageGestureLeft)
        ivRightGestureIcon.setImageResource(model.imageGestureRight)

        ivClose = contentView.findViewById(R.id.ivClose)
        ivClose.setOnClickListener(this)
        rl = contentView.findViewById(R.id.rl)
        rl?.setOnClickListener(this)

        val activity = (contentView.findViewById(R.id.view_bg) as View)
        val ll = contentView.findViewById(R.id.ll) as LinearLayout
        // Posted so that ll has been measured first. It then animates from its own height to 0
        // over 300 ms, which slides the panel up into place.
        activity.post {
            ObjectAnimator
                .ofFloat(ll, "translationY", ll.measuredHeight.toFloat(), 0f)
                .setDuration(300)
                .start()
        }

    }

    private fun showTwsUi() {
        gestureLeftLayout = contentView.findViewById(R.id.gestureLeftLayout)
        gestureRightLayout = contentView.findViewById(R.id.gestureRightLayout)
        ivLeftGestureIcon = contentView.findViewById(R.id.ivLeftGestureIcon)
        ivRightGestureIcon = contentView.findViewById(R.id.ivRightGestureIcon)
        ivSelectLeft = contentView.findViewById(R.id.ivSelectLeft)
        ivSelectRight = contentView.findViewById(R.id.ivSelectRight)
        // Reads the single-tap action stored for each side, so a side that already has the voice
        // assistant action starts out selected.
        val leftSingleTap = GestureConfig.getCurrentSingleTapAction("left")
        val rightSingleTap = GestureConfig.getCurrentSingleTapAction("right")
        // 10: single tap already set to voice assistant control, the side stays selected and dimmed
        if (10 == leftSingleTap) {
            ivSelectLeft.isSelected = true
            ivSelectLeft.setAlpha(.5f)
        } else {
            // Only sides not already on code 10 get click listeners. A preset side stays selected
            // and cannot be turned off, so if one or both sides are preset, updateUIs enables Next
            // at once.
            gestureLeftLayout!!.setOnClickListener(this)
            ivSelectLeft.setOnClickListener(this)
        }
        if (10 == rightSingleTap) {
            ivSelectRight.isSelected = true
            ivSelectRight.setAlpha(.5f)
        } else {
            ivSelectRight.setOnClickListener(this)
            gestureRightLayout!!.setOnClickListener(this)
        }
        // These must be found before initViews calls updateUIs, which writes into them.
        tvLeftGesture = contentView.findViewById(R.id.tvLeftGesture)
        tvRightGesture = contentView.findViewById(R.id.tvRightGesture)
    }

    private fun showHeadBandUi() {

        textPopupTitle = contentView.findViewById(R.id.textPopupTitle)
        textPopupTitle.text = mContext.getString(R.string.set_up_va_title)
        // The headband has one target side that is always used, so Next starts enabled and the
        // label shows the voice assistant action without a selector.
        buttonNext.isClickable = true
        buttonNext.setType(
            15,
            mContext.getString(R.string.next).uppercase(Locale.ROOT)
        )
        rightLayout = contentView.findViewById(R.id.rightLayout)
        // Hides the right side. ivSelectRight, tvRightGesture and gestureRightLayout are never
        // initialized on this path.
        rightLayout.visibility = View.GONE
        gestureLeftLayout = contentView.findViewById(R.id.gestureLeftLayout)
        gestureLeftLayout.setBackgroundResource(R.drawable.rectangle_round_corner_solid)
        tvLeftGesture = contentView.findViewById(R.id.tvLeftGesture)
        tvLeftGesture!!.text = transferGestureName(10)
        tvLeftGesture!!.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.jbl_orange
            )
        )
        ivSelectLeft = contentView.findViewById(R.id.ivSelectLeft)
        ivSelectLeft!!.setOnClickListener(this)
        // The left selector is hidden and stays unselected, so actionNext falls through to "left".
        ivSelectLeft!!.visibility = View.GONE
        ivLeftGestureIcon = contentView.findViewById(R.id.ivLeftGestureIcon)
        ivRightGestureIcon = contentView.findViewById(R.id.ivRightGestureIcon)
        tvSubContent = contentView.findViewById(R.id.textPopupContent)
        tvSubContent.text = mContext.getString(R.string.setup_gesture_head_sub_des_left)

    }

    /**
     * Ids not listed here are ignored. Each side toggle ends in updateUIs, so the labels and Next
     * always match the selector states.
     */
    override fun onClick(v: View) {
        Logger.d(TAG, "onClick id = " + mContext.resources.getResourceEntryName(v.id))
        when (v.id) {
            R.id.rl, R.id.ivClose -> { dismissWindow() }
            // Order: write to the device, call onOK, then dismiss, which also fires onDismiss. A
            // listener therefore always sees onOK before onDismiss.
            R.id.buttonNext -> {
                actionNext()
                mOnPopupListener?.onOK()
                dismissWindow()
            }
            R.id.gestureLeftLayout, R.id.ivSelectLeft -> {
                Logger.d(TAG, "onClick ivSelectLeft.isSelected = " + ivSelectLeft!!.isSelected())
                ivSelectLeft!!.isSelected = !ivSelectLeft!!.isSelected()
                updateUIs()
            }
            R.id.gestureRightLayout, R.id.ivSelectRight -> {
                Logger.d(TAG, "onClick ivSelectRight.isSelected = " + ivSelectRight!!.isSelected())
                ivSelectRight!!.isSelected = !ivSelectRight!!.isSelected()
                updateUIs()
            }
        }
    }

    /**
     * Shared close path for Next, ivClose and R.id.rl. onDismiss runs after dismiss has been
     * requested.
     */
    private fun dismissWindow() {
        dismiss()
        mOnPopupListener?.onDismiss()
    }

    /**
     * Maps the selectors to a hand string. Both selected gives "ALL", only the right gives
     * "right", and anything else gives "left". Example: left off and right on gives "right"; left
     * on and right off, or the headband case, gives "left".
     */
    private fun actionNext() {
        // the headband layout has no right-side selector
        val rightSelected = ::ivSelectRight.isInitialized && ivSelectRight.isSelected
        var hand = "left"
        if (ivSelectLeft.isSelected && rightSelected) {
            hand = "ALL"
        } else if (rightSelected) {
            hand = "right"
        }
        // Builds the gesture list for action 10 on that hand, with the assistant id taken from
        // vaType.
        val builder = GestureConfig.getGestureList(
            10, hand,
            GestureConfig.getVAId(vaType)
        )
        // The status is first reset with 255, then the new list is set with 1, both on the same
        // device.
        CmdCtrl.resetGestureStatus(CardUiUtils.getHmDevice(), 255)
        CmdCtrl.setGestureStatus(CardUiUtils.getHmDevice(), 1, builder.getList())
    }

    /**
     * Rebuilds each side from its selector. A selected side shows the voice assistant name on a
     * filled background. An unselected side shows its stored single-tap action, read again from
     * GestureConfig each time, on an outlined background.
     */
    private fun updateUIs() {
        Logger.d(TAG, "updateUIs, ")
        if (ivSelectLeft!!.isSelected()) {
            tvLeftGesture!!.text = transferGestureName(10)
            gestureLeftLayout!!.setBackgroundResource(R.drawable.rectangle_round_corner_solid)
            tvLeftGesture!!.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.jbl_orange
                )
            )
        } else {
            val singleTapGesture = GestureConfig.getCurrentSingleTapAction("left")
            tvLeftGesture!!.text = transferGestureName(singleTapGesture)
            gestureLeftLayout!!.setBackgroundResource(R.drawable.rectangle_round_corner_stroke)
            tvLeftGesture!!.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.jbl_grey_5
                )
            )
        }
        // Example: left preset to 10 and right stored as 1 gives a filled left side with the
        // assistant label and an outlined right side with the volume control label. Next is
        // enabled because the left side is selected.
        if (ivSelectRight!!.isSelected()) {
            tvRightGesture!!.text = transferGestureName(10)
            gestureRightLayout!!.setBackgroundResource(R.drawable.rectangle_round_corner_solid)
            tvRightGesture!!.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.jbl_orange
                )
            )
        } else {
            val singleTapGesture = GestureConfig.getCurrentSingleTapAction("right")
            tvRightGesture!!.text = transferGestureName(singleTapGesture)
            gestureRightLayout!!.setBackgroundResource(R.drawable.rectangle_round_corner_stroke)
            tvRightGesture!!.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.jbl_grey_5
                )
            )
        }
        // button type 15: enabled, 0: disabled
        if (ivSelectLeft!!.isSelected() || ivSelectRight!!.isSelected()) {
            buttonNext.setType(
                15,
                mContext.getString(com.ralteto.cardui.R.string.next).uppercase(Locale.ROOT)
            )
            buttonNext.isClickable = true
        } else {
            buttonNext.setType(
                0,
                mContext.getString(R.string.next).uppercase(Locale.ROOT)
            )
            buttonNext.isClickable = false
        }
    }

    /**
     * Codes other than 10, 1 and 13 map to the none string, the same as 0. A new gesture code
     * needs its own branch here to get a name.
     */
    private fun transferGestureName(gesture: Int): String {
        return when (gesture) {
            10 -> mContext.getString(R.string.play_back_va_control)
            1 -> mContext.getString(R.string.volume_control)
            13 -> mContext.getString(R.string.sound_modes)
            0 -> mContext.getString(R.string.none)
            else -> mContext.getString(R.string.none)
        }
    }

}
