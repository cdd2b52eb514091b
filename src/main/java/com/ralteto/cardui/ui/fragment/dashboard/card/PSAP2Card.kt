/*
 * Shows a card saying whether the device's PSAP feature is on, and opens PsapFragment when the
 * card body is tapped. The subtitle follows the shared psapStatus LiveData. addLayout draws its
 * current value and registers a lambda observer, and attaching to the window registers
 * psapStatusObserver, which is removed on detach. Both observers redraw only while
 * psapStatus.byPass is true. While the card is disabled, dispatchTouchEvent swallows all touches
 * and treats a short, nearly still tap as a trigger for the calling-mode check.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.quavorio.sdk.message.PSAPInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardVoiceAssistantBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.psap.PsapFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

class PSAP2Card : BaseCard, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, CommandListener
{
    companion object {
        val TAG = "PSAP2Card"
    }

    private lateinit var mBinding: CardVoiceAssistantBinding
    // Values that arrive while byPass is false leave the subtitle as it was.
    private val psapStatusObserver:Observer<PSAPInfo> = Observer {
        if (AppManager.getAppManager().deviceDataModel.psapStatus.byPass) {
            Logger.d(TAG, "psapStatus = it $it")
            updateView(it)
        }
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_voice_assistant,
            null, false
        )
        setTheme(mBinding.itemTextView)

        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)

        mBinding.itemTextView.setText(R.string.pspa)
        // The subtitle starts as Enabled in the unhighlighted colour until updateView runs with a
        // real status.
        mBinding.itemTextView1.setText(R.string.enabled)

        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(false))

        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        setObserver()
        addView(mBinding.root)
    }

    private fun setObserver() {
        // The current value is drawn at once without the byPass check the observers apply, so a
        // card built after the status arrived still shows it.
        AppManager.getAppManager().deviceDataModel.psapStatus.value?.let {
            updateView(it)
        }
        // Skips null values and, like psapStatusObserver, redraws only while byPass is true.
        AppManager.getAppManager().deviceDataModel.psapStatus.observe(viewLifecycleOwner) {
            if ((it != null) && AppManager.getAppManager().deviceDataModel.psapStatus.byPass) {
                Logger.d(TAG, "psapStatus = it $it")
                updateView(it)
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.getAppManager().deviceDataModel.psapStatus.observe(viewLifecycleOwner, psapStatusObserver)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.psapStatus.removeObserver(psapStatusObserver)
    }

    private fun updateView(pPsapInfo: PSAPInfo) {
        // An isOn of 1 shows Enabled in the highlighted colour, and any other value, such as 0 or
        // 2, shows Disabled in the plain colour.
        if (pPsapInfo.isOn == 1) {
            mBinding.itemTextView1.setText(R.string.enabled)
        } else {
            mBinding.itemTextView1.setText(R.string.disabled)
        }
        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(pPsapInfo.isOn==1))
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.baseCardLayoutLinearLayout) {
                if (!ClickHelper.isFastClick()) {
                    Logger.d(
                        TAG,
                        "onClick id = " + resources.getResourceEntryName(v.id)
                    ) //控制台log
                    // Reached only for taps on the card body that ClickHelper does not flag as
                    // fast clicks.
                    HelpUtil.switchFragment(
                        context,
                        PsapFragment(),
                        2
                    )
                }
            }
        }
    }


    // Only logs the received list, and nothing on the card changes.
    override fun onUiUpdate(recList: List<Any>?) {
        Logger.d(TAG, "onUiUpdate $recList")

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Logger.d(TAG, "onInterceptTouchEvent " + isEnabled + " action " + ev?.action)

        // Returning true below consumes every event while disabled, so the card's children and
        // click listener never see it.
        if (!isEnabled) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                // Press time and position are kept so ACTION_UP can decide whether the gesture was
                // a tap.
                startClickTime = System.currentTimeMillis()
                Logger.d(TAG, "onInterceptTouchEvent ACTION_DOWN startClickTime $startClickTime")
                pressedX = ev.x
                pressedY = ev.y
                Logger.d(
                    TAG,
                    "onInterceptTouchEvent ACTION_DOWN pressedX $pressedX, pressedY $pressedY"
                )
            } else if (ev?.action == MotionEvent.ACTION_UP) {
                clickDuration = System.currentTimeMillis() - startClickTime
                Logger.d(
                    TAG,
                    "onInterceptTouchEvent ACTION_UP clickDuration $clickDuration, startClickTime $startClickTime"
                )
                Logger.d(
                    TAG,
                    "onInterceptTouchEvent ACTION_UP pressedX $pressedX; pressedY $pressedY"
                )
                // A tap needs under 200 ms between down and up and a distance result under 15. For
                // example, down at 1000 ms and up at 1150 ms gives 150 and passes on time, while
                // up at 1250 ms gives 250 and fails.
                if (clickDuration < 200 && distance(pressedX, pressedY, ev.x, ev.y) < 15F) {
                    clickAction = true
                    val callStatusInfo = AppManager.getAppManager().deviceDataModel.callStatusInfo.value
                    Logger.d(TAG, "MotionEvent.ACTION_UP callStatusInfo: $callStatusInfo")
                    // With no call status known, nothing more happens. Otherwise isCallingMode is
                    // told whether callStatus equals 1 and given an empty callback.
                    callStatusInfo?.let {
                        CardHelper.isCallingMode(
                            it.callStatus==1,
                            context
                        ) {}
                    }
                }
            }
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
