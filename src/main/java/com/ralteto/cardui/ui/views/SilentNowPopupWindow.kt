/*
 * Full-screen popup that lets the user pick either a sleep delay or a wake-up duration, and
 * reports one integer to a listener on confirm. The constructor inflates the layout and wires the
 * three pickers. Callers then choose a mode with showSleepPicker or showWakeupPicker, may preset
 * values through setMinuteSleepValue or setDurationValue, and must register an
 * OnConfirmPickerListener before confirm is tapped. Picker listeners keep minuteSleepValue,
 * minuteWakeValue and hoursValue current, and onClick combines them according to the mode flags.
 * Showing dims the activity window, and both dismiss and setDismiss restore its alpha.
 */
package com.ralteto.cardui.ui.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.earcanaltest.start.PopupAnimation

class SilentNowPopupWindow(private val mActivity: Activity) : PopupWindow(mActivity) , View.OnClickListener,
    PopupAnimation {

    private lateinit var view: View
    /**
     * lateinit: onClick reads this on confirm, so it must be set through
     * setOnConfirmPickerListener before the confirm button can be tapped.
     */
    private lateinit var mOnConfirmPickerListener: OnConfirmPickerListener

    //Sleep timer picker
    private var mNumberSleepPickerView: NumberPickerView? = null
    private var sleepPickerLayout: ConstraintLayout? = null

    //Wake-up time picker
    private var mNumberWakeupHoursPickerView: NumberPickerView? = null
    private var mNumberWakeupMinsPickerView: NumberPickerView? = null
    private var wakeupPickerLayout: ConstraintLayout? = null

    private var showSleepPicker = false
    private var showWakeupPicker = false
    /**
     * Sleep picker index, except that index 7 (90) is stored as 8; the default 2 selects "10".
     */
    private var minuteSleepValue = 2
    /**
     * Index into the minute entries 0/15/30/45, not a minute count.
     */
    private var minuteWakeValue = 0
    /**
     * Hour picker index, which equals the hour because its entries are "0" to "8".
     */
    private var hoursValue = 4
    private var titleTv: TextView? = null

    companion object {
        private const val TAG = "SilentNowPopupWindow"
    }

    init {
        // Runs during construction, so every view and picker listener exists before any public
        // method is called.
        init(mActivity)
    }

    override fun start(context: Context?, view: View?) {
        super.start(context, view)
    }

    override fun stop(popup: PopupWindow?, view: View?) {
        super.stop(popup, view)
    }

    //Inflate and set up the popup content
    private fun init(activity: Activity) {
        val inflater = LayoutInflater.from(activity)
        val mMenuView: View = inflater.inflate(R.layout.popup_window_silent_now, null, false)
        contentView = mMenuView
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        // Lets the window extend past the screen bounds, which the status-bar-inclusive height set
        // in setPopupWindowFullScreen relies on.
        isClippingEnabled = false
        //Bind click listeners
        mMenuView.findViewById<View>(R.id.rLayoutButton).setOnClickListener(this)
        mMenuView.findViewById<View>(R.id.rl).setOnClickListener(this)
        mMenuView.findViewById<View>(R.id.ivClose).setOnClickListener(this)

        //Sleep timer layout
        sleepPickerLayout = mMenuView.findViewById(R.id.sleep_timer_layout)
        //Wake-up time layout
        wakeupPickerLayout = mMenuView.findViewById(R.id.wake_up_time_layout)
        //Title
        titleTv = mMenuView.findViewById(R.id.textViewTitle)
        //Sleep timer picker
        mNumberSleepPickerView = mMenuView.findViewById(R.id.sleep_timer_picker_view_mins)
        //Wake-up time pickers
        mNumberWakeupMinsPickerView = mMenuView.findViewById(R.id.wake_up_time_picker_view_mins)
        mNumberWakeupHoursPickerView = mMenuView.findViewById(R.id.wake_up_time_picker_view_hour)
        //Popup content view, tinted white background
        view = mMenuView.findViewById(R.id.ll)
        view.background.setTint(mActivity.resources.getColor(R.color.white))
        initSleepTimePickView()
        initWakeupTimePickView()
        initWakeUpTimeHourPickView()
        // Replaces the MATCH_PARENT height set above with an explicit pixel height.
        setPopupWindowFullScreen()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The activity behind is dimmed only after the popup is actually shown.
        setParentBackgroundAlpha(0.5f)
        start(mActivity, view)
    }

    // The back key and the screen's onDestroyView close the popup here, past setDismiss.
    override fun dismiss() {
        super.dismiss()
        setParentBackgroundAlpha(1f)
    }

    //Cover the whole screen including the status bar
    fun setPopupWindowFullScreen() {
        // For example, a 2340 px display plus an 80 px status bar gives 2420.
        height = mActivity.resources.displayMetrics.heightPixels + getStatusBarHeight()
    }

    /**
     * Returns the status bar height in pixels, or 0 if unavailable.
     */
    private fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceId: Int = AppManager.appManager.appContext.getResources()
            .getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, so the height then stays 0.
        if (resourceId > 0) {
            statusBarHeight = AppManager.appManager.appContext.getResources()
                .getDimensionPixelSize(resourceId)
        }
        Logger.d(TAG, "getStatusBarHeight: $statusBarHeight")
        return statusBarHeight
    }

    /**
     * Sets the listener notified when the selection is confirmed.
     *
     * @param onConfirmPickerListener
     */
    fun setOnConfirmPickerListener(onConfirmPickerListener: OnConfirmPickerListener) {
        mOnConfirmPickerListener = onConfirmPickerListener
    }

    //Selection confirmed callback
    interface OnConfirmPickerListener {
        fun onDone(duringTime: Int)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rLayoutButton -> { // 计算出当前选择的时间长度
                // The sleep mode wins if both flags are set. Index 7 (90) arrives here as 8.
                val duringTime = if (showSleepPicker) {
                    minuteSleepValue
                } else if (showWakeupPicker) {
                    if (hoursValue > 0) {
                        // This counts quarter hours. For example, 2 hours with minute index 2 (30)
                        // gives 2 * 4 + 2 = 10.
                        hoursValue * 4 + minuteWakeValue
                    } else {
                        // With 0 hours only the minute index is sent, so 45 gives 3.
                        minuteWakeValue
                    }
                } else {
                    // Neither mode is shown, so 0 is reported.
                    0
                }
                mOnConfirmPickerListener.onDone(duringTime)
                setDismiss()
            }
            // The backdrop and the close icon close the popup without notifying the listener.
            R.id.rl, R.id.ivClose -> setDismiss()
            else -> {
            }
        }
    }

    /**
     * Closes the popup.
     */
    private fun setDismiss() {
        // Alpha is restored first, then closing is handed to the PopupAnimation stop with this
        // popup and its content view.
        setParentBackgroundAlpha(1f)
        stop(this@SilentNowPopupWindow, view)
    }

    /**
     * Sets the parent window's alpha; the dim flag is set below 1 and cleared at 1.
     *
     * @param alpha
     */
    private fun setParentBackgroundAlpha(alpha: Float) {
        if (null != mActivity) {
            val mLayoutParams = mActivity.window.attributes
            mLayoutParams.alpha = alpha
            if (alpha == 1f) {
                mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // Assigning the attributes back is what makes the window apply the changed alpha and
            // flags.
            mActivity.window.attributes = mLayoutParams
        }
    }

    /**
     * Sleep timer picker
     */
    private fun initSleepTimePickView() {
        mNumberSleepPickerView!!.setOnValueChangedListener { picker, oldVal, newVal ->
            Logger.d(
                TAG,
                " SleepPickerView, oldVal: $oldVal newVal: $newVal"
            )
            // Index 0 is the "now" entry, so it gets no minute unit hint.
            if (newVal == 0) {
                mNumberSleepPickerView!!.setHintText("")
            } else {
                mNumberSleepPickerView!!.setHintText(mActivity.getString(R.string.min))
            }
            // Index 7 is stored as 8, matching getSleepIndex's 90 -> 8, and setMinuteSleepValue
            // maps it back to 7.
            minuteSleepValue = if (newVal == 7) 8 else newVal
        }
        // Eight entries, so valid indices are 0 to 7.
        val sleepTimeTexts = arrayOf(mActivity.getString(R.string.now), "5", "10", "15", "30", "45", "60", "90")
        mNumberSleepPickerView!!.refreshByNewDisplayedValues(sleepTimeTexts)
        mNumberSleepPickerView!!.value = minuteSleepValue
    }

    /**
     * Wake-up minutes picker
     */
    private fun initWakeupTimePickView() {
        // This listener only logs. State is updated by the in-scrolling listener below.
        mNumberWakeupMinsPickerView!!.setOnValueChangedListener { picker, oldVal, newVal ->
            Logger.d(
                TAG,
                " WakupTimePickView, oldVal: " + oldVal + " newVal: " + newVal
                        + " hoursValue: " + hoursValue
            )
        }
        mNumberWakeupMinsPickerView!!.setOnValueChangeListenerInScrolling { picker, oldVal, newVal ->
            Logger.d(
                TAG,
                " OnValueChangeListenerInScrolling, WakupTimePickView, oldVal: " + oldVal + " newVal: " + newVal
                        + " hoursValue: " + hoursValue
            )

            minuteWakeValue = newVal
            // A zero duration is not allowed: at 0 hours, minute index 0 is pushed to 1 (15), so
            // the smallest total is 0:15.
            if (hoursValue == 0) {
                if (newVal == 0) {
                    minuteWakeValue = 1
                    mNumberWakeupMinsPickerView!!.value = 1
                    return@setOnValueChangeListenerInScrolling
                }
            }

            // From 8 hours up the minutes are forced to 0, so the longest choice is 8:00.
            if (hoursValue >= 8) {
                minuteWakeValue = 0
                mNumberWakeupMinsPickerView!!.value = minuteWakeValue
            }
        }

        val wakeupMinTexts = arrayOf("0", "15", "30", "45")
        mNumberWakeupMinsPickerView!!.refreshByNewDisplayedValues(wakeupMinTexts)
        mNumberWakeupMinsPickerView!!.value = minuteWakeValue
    }

    /**
     * Wake-up hours picker
     */
    private fun initWakeUpTimeHourPickView() {
        mNumberWakeupHoursPickerView!!.setOnValueChangedListener { picker, oldVal, newVal ->
            Logger.d(
                TAG,
                " NumberWakeupHoursPickerView, oldVal: $oldVal newVal: $newVal minuteWakeValue: $minuteWakeValue"
            )
        }
        mNumberWakeupHoursPickerView!!.setOnValueChangeListenerInScrolling { picker, oldVal, newVal ->
            Logger.d(
                TAG,
                " NumberWakeupHoursPickerView, ValueChangeListenerInScrolling, oldVal: $oldVal newVal: $newVal"
            )
            // Picking 8 hours clears the minutes. Picking 0 hours while the minutes are 0 bumps
            // the hour back to 1, mirroring the minute rule above.
            hoursValue = newVal
            if (hoursValue == 8) {
                minuteWakeValue = 0
                mNumberWakeupMinsPickerView!!.value = 0
            } else if (hoursValue == 0 && minuteWakeValue == 0) {
                hoursValue = 1
                mNumberWakeupHoursPickerView!!.value = 1
            }
            val wakeupMinTexts = arrayOf("0", "15", "30", "45")
            // The minute picker is refilled and reset to minuteWakeValue, so it shows any minute
            // change made above.
            mNumberWakeupMinsPickerView!!.refreshByNewDisplayedValues(wakeupMinTexts)
            mNumberWakeupMinsPickerView!!.value = minuteWakeValue
        }
        val wakeupHourTexts = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8")
        mNumberWakeupHoursPickerView!!.refreshByNewDisplayedValues(wakeupHourTexts)
        mNumberWakeupHoursPickerView!!.value = hoursValue
    }

    /**
     * Shows or hides the sleep timer picker
     */
    fun showSleepPicker(show: Boolean) {
        // Showing also hides the wake-up layout and sets the "starts in" title. Hiding only hides
        // the sleep layout and sets the "duration" title, leaving the wake-up layout as it was.
        showSleepPicker = show
        if (showSleepPicker) {
            sleepPickerLayout!!.visibility = View.VISIBLE
            wakeupPickerLayout!!.visibility = View.GONE
            titleTv!!.setText(R.string.starts_in)
        } else {
            titleTv!!.setText(R.string.duration)
            sleepPickerLayout!!.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the wake-up time picker
     */
    fun showWakeupPicker(show: Boolean) {
        showWakeupPicker = show
        // Unlike showSleepPicker, this never changes the title. showSleepPicker(false) is what
        // sets the "duration" title for this mode.
        if (showWakeupPicker) {
            wakeupPickerLayout!!.visibility = View.VISIBLE
            sleepPickerLayout!!.visibility = View.GONE
        }else{
            wakeupPickerLayout!!.visibility = View.GONE
        }
    }

    fun setMinuteSleepValue(minuteSleepValue: Int) {
        // Minutes are converted to the stored value and then to a picker index. For example, 90 ->
        // 8 -> index 7, while an unlisted 20 keeps the current selection.
        this.minuteSleepValue = getSleepIndex(minuteSleepValue)
        val index = if (this.minuteSleepValue == 8) 7 else this.minuteSleepValue
        mNumberSleepPickerView?.value = index
    }

    /**
     * Sets the wake-up pickers from a duration in minutes.
     *
     * @param duringTime
     */
    fun setDurationValue(duringTime: Int) {
        // Negative durations leave both pickers unchanged.
        if (duringTime < 0) return
        // For example, 150 minutes gives hour 2 and minute 30, which becomes index 2.
        val hour = duringTime / 60
        val minute: Int = duringTime % 60
        minuteWakeValue = getWakeMinIndex(minute)
        var minuteWakeIndex = minuteWakeValue
        hoursValue = hour
        mNumberWakeupMinsPickerView?.value = minuteWakeIndex
        mNumberWakeupHoursPickerView?.value = hoursValue
    }

    /**
     * This maps minutes to the value onDone returns: the picker index, but 8 for 90 (index 7).
     * Negative or unlisted values keep the current value.
     */
    private fun getSleepIndex(inputValue: Int): Int {
        // A negative input keeps the current stored value.
        if (inputValue < 0) return minuteSleepValue
        return when(inputValue) {
            0 -> 0
            5 -> 1
            10 -> 2
            15 -> 3
            30 -> 4
            45 -> 5
            60 -> 6
            90 -> 8
            else -> {
                minuteSleepValue
            }
        }
    }

    /**
     * Maps 0, 15, 30 and 45 minutes to indices 0 to 3. Negative or other values keep the current
     * minuteWakeValue, so 20 leaves the picker where it was.
     */
    private fun getWakeMinIndex(inputValue: Int): Int {
        if (inputValue < 0) return minuteWakeValue
        return when(inputValue) {
            0 -> 0
            15 -> 1
            30 -> 2
            45 -> 3
            else -> {
                minuteWakeValue
            }
        }
    }
}
