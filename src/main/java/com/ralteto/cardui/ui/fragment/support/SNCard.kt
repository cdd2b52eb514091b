/*
 * Shows a device serial number on a card. setParam stores the lifecycle owner and activity and
 * calls addLayout, which inflates the layout and asks CmdCtrl for the current device's serial
 * number. The reply arrives through AppManager's shared serialNumber LiveData, which is observed
 * only while the view is attached, and is written into itemTextView1. setParam must run before
 * attachment, since the observer and its registration rely on what it sets.
 */
package com.ralteto.cardui.ui.fragment.support

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardSerialNumberBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.util.CardUiUtils

class SNCard : BaseCard, View.OnClickListener {
    lateinit var cardSerialNumberBinding : CardSerialNumberBinding
    /**
     * Reads the lateinit binding, so a value that arrives before addLayout has run would throw.
     */
    private val serialNumberObserver = Observer<String> {
        Logger.d(TAG, "observe serialNumber $it")
        cardSerialNumberBinding.itemTextView1.text = it
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is tied to viewLifecycleOwner, so values arrive only while that owner is
        // started, and the latest value is delivered again on each reattach.
        AppManager.getAppManager().deviceDataModel.serialNumber.observe(
                viewLifecycleOwner, serialNumberObserver
        )
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the observe call above, so a detached card stops updating even while its
        // owner stays active.
        AppManager.getAppManager().deviceDataModel.serialNumber.removeObserver(serialNumberObserver)
    }
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {

        this.viewLifecycleOwner = viewLifecycleOwner
        this.context = context
        addLayout()

    }


    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity, cardViewCfgData: CardViewCfg, type: Int) {

        this.viewLifecycleOwner = viewLifecycleOwner
        this.context = context
        this.cardViewCfgData = cardViewCfgData
        this.type = type
        addLayout()
    }


    /**
     * Each call adds another inflated child and sends another request, and only the latest binding
     * receives values.
     */
    public override fun addLayout() {
        setEffect()
        // Inflate from the activity held by BaseCard, not the view's own context
        cardSerialNumberBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_serial_number, null, false)
        setTheme(cardSerialNumberBinding.itemTextView)
        addView(cardSerialNumberBinding.root)
        Logger.d(TAG, "addLayout getSeriesNumber")
        CmdCtrl.getSeriesNumber(CardUiUtils.getHmDevice())
    }

    companion object {

        val TAG: String = SNCard::class.java.simpleName
        var HELP_CARD = 3
        var ABOUT_CARD = 2

    }
}
