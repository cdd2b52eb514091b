/*
 * Shows a silent-now card that opens one of four silent-now screens when its layout is tapped.
 * addLayout inflates the view and asks the device for its silent-now status through CmdCtrl. While
 * the card is attached to a window, an observer on the shared sleepBudsModes data keeps
 * isSilentNowEnable current. onClick uses a preference flag, the connection state and that field
 * to pick the screen, then passes the tapped view's tag to the card listeners.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.SilentNowInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardSilentNowBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDownFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDownOverFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowSettingFragment
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowTutoriFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

open class SilentNowCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    CommandListener {

    companion object {
        val TAG = "SilentNowCard"
    }

    private lateinit var mBinding: CardSilentNowBinding

    private var mIsTws = true

    /**
     * Only the sleepBudsModes observer writes this field, and it starts false. Before the first
     * emission, a tap therefore goes to the setting screen unless the device is reported
     * disconnected.
     */
    private var isSilentNowEnable = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_silent_now,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        mBinding.itemImageViewArrow.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        // No return value is read here; the card learns the silent-now state only from the
        // sleepBudsModes observer.
        CmdCtrl.getSilentNowStatus(CardUiUtils.getHmDevice())
        addView(mBinding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is registered only when a lifecycle owner is available. Without one, the
        // card gets no updates while it is attached.
        viewLifecycleOwner?.let { it ->
            AppManager.getAppManager().deviceDataModel.sleepBudsModes.observe(it,sleepBudsModesObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer on detach stops updates to a card that is off screen, and lets the
        // next attach register it again.
        AppManager.getAppManager().deviceDataModel.sleepBudsModes.removeObserver(sleepBudsModesObserver)
    }

    private val sleepBudsModesObserver = Observer<SilentNowInfo> {
        Logger.d(TAG, "onChanged retSleepBud: $it")
        // Both conditions must hold. For example, activeStatus 1 with sleepCountDownTime 300 gives
        // true, while activeStatus 1 with 0 or activeStatus 0 with 300 gives false.
        isSilentNowEnable = it.activeStatus == 1 && it.sleepCountDownTime > 0
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }} ,isEnabled = ${isEnabled}")
        // A disabled card does nothing on tap: it neither navigates nor notifies listeners, and
        // only the log line above runs.
        if(isEnabled){
            when (v?.id) {
                R.id.baseCardLayoutLinearLayout -> {
                    // The default is true, so a missing key counts as the first visit. The flag is
                    // then stored as false, and the tutorial shows only once per stored
                    // preferences.
                    if (SharePrefUtil.getBoolean(
                            "is_first_time_show_silent_now",
                            true,
                            context
                        )
                    ) {
                        HelpUtil.switchFragment(context, SilentNowTutoriFragment(), 2)
                        SharePrefUtil.setBoolean(
                            "is_first_time_show_silent_now",
                            false,
                            context
                        )
                    } else {
                        // go time setting or countdown
                        val connecting =
                            AppManager.getAppManager().deviceDataModel?.connectingStatus?.value
                        // A null value means no connection state is known yet. It is not treated
                        // as disconnected, so the choice falls through to the enable check.
                        if (connecting != null && !connecting) {
                            HelpUtil.switchFragment(context, SilentNowCountDownOverFragment(), 2)
                        } else if (isSilentNowEnable) {
                            HelpUtil.switchFragment(context, SilentNowCountDownFragment(), 2)
                        } else {
                            HelpUtil.switchFragment(context, SilentNowSettingFragment(), 2)
                        }
                    }
                }
            }
            // Listeners are notified with the view's tag after any navigation, for every view
            // clicked while the card is enabled.
            v?.let { notifyCardListener(listOf<Any>(it.tag)) }
        }
    }

    override fun updateView(recList: List<Any>) {

    }

    override fun onUiUpdate(recList: List<Any>) {
    }
}
