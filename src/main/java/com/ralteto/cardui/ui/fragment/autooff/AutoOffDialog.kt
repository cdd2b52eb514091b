/*
 * Shows a bottom sheet of auto-off times for the connected device and sends the picked one to it.
 * Rows come from the shared list held by AutoOffTimeMgr. A pick moves that list's check mark,
 * sends the setting through CmdCtrl, reports analytics on on/off changes and closes the sheet.
 * When the device acks the setting, the dialog's autoOffInfo is published to the app-wide device
 * data model, and building the view also asks the device for its current auto-off status.
 */
package com.ralteto.cardui.ui.fragment.autooff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AckStatus
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutAutoOffTimeInCardviewBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.util.CardUiUtils

/**
 * Implements View.OnClickListener only for the arrow-down button, which closes the sheet.
 */
class AutoOffDialog(private val commonCard: BaseCard? = null) : BottomDialog(), View.OnClickListener {

    /**
     * Holds the setting last picked in this sheet; it is both the payload sent to the device and
     * the value published once the ack arrives.
     */
    val autoOffInfo = AutoOffInfo()

    companion object {
        val TAG: String? = AutoOffDialog::class.java.simpleName
    }

    interface OnDismissListener {
        fun onDismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
        // Re-created by the system, it has lost the caller's card, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDataBinding: LayoutAutoOffTimeInCardviewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_auto_off_time_in_cardview,
            container,
            false
        )
        viewDataBinding.autoOffTimeRv.layoutManager = LinearLayoutManager(context)
        // The adapter gets the manager's list instance itself, so checked flags changed later by
        // updateFocus show after notifyDataSetChanged; with no context no adapter is set, and the
        // click listener below is never attached.
        viewDataBinding.autoOffTimeRv.adapter =
            context?.let { AutoTimeOffAdapter(it, AutoOffTimeMgr.getDataList()) }
        val adapter = viewDataBinding.autoOffTimeRv.adapter
        if (adapter is AutoTimeOffAdapter) {
            adapter.setOnItemClickListener(object : AutoTimeOffAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val info = AutoOffTimeMgr.getDataList()[position]
                    // Tapping the row that is already checked sends nothing, but the list is still
                    // redrawn and the sheet still closes.
                    if (!info.isChecked) {
                        AutoOffTimeMgr.currentNum = position
                        val autoOffTime: Int = info.timeInMin
                        Logger.d(TAG, "onItemClick autoOffInfo: $position,time: $autoOffTime")
                        // Minutes of 0 is the off row, so isOn is derived from it: picking 30
                        // sends isOn true with time 30, and picking the off row sends isOn false
                        // with time 0.
                        autoOffInfo.isOn = autoOffTime != 0
                        autoOffInfo.time = autoOffTime
                        AutoOffTimeMgr.updateFocus(autoOffInfo)
                        CmdCtrl.setAutoPowerOffStatus(CardUiUtils.getHmDevice(), autoOffInfo)
                        // Analytics fire only on an off/on transition: going from preTime 0 to 30
                        // reports on with "30" plus a select-content event, any pick of 0 from
                        // another time reports off, and 30 to 60 reports nothing; from the
                        // starting preTime of -1, only a pick of 0 is reported.
                        if (AutoOffTimeMgr.preTime != autoOffTime) {
                            if (autoOffTime == 0) {
                                FbAwsAnalyticsManager.reportAutoOffToggle(
                                    AppManager.getAppManager().appContext,
                                    CardUiUtils.getDeviceName(),
                                    false,
                                    null
                                )
                            } else if (AutoOffTimeMgr.preTime == 0) {
                                FbAwsAnalyticsManager.reportAutoOffToggle(
                                    AppManager.getAppManager().appContext,
                                    CardUiUtils.getDeviceName(),
                                    true,
                                    autoOffTime.toString()
                                )
                                FbAwsAnalyticsManager.reportSelectContent(
                                    this@AutoOffDialog.context,
                                    "auto_off_time",
                                    autoOffTime.toString()
                                )
                            }
                        }
                        // Recorded after the comparison above, so the next pick is compared with
                        // this one.
                        AutoOffTimeMgr.preTime = autoOffTime
                    }
                    viewDataBinding.autoOffTimeRv.adapter?.notifyDataSetChanged()
                    dismiss()
                }
            })
        }

        // 监听AutoOffTime
        // Observed for the card's screen, as the sheet closes on a pick before the ack arrives; a
        // re-created sheet, which has no card and closes, observes for its own view.
        AppManager.getAppManager().deviceDataModel.ackStatus.observe(
            commonCard?.viewLifecycleOwner ?: viewLifecycleOwner
        ) { ackStatus: AckStatus? ->
            if (ackStatus != null) {
                // Only a successful auto-off ack publishes, and it publishes this dialog's
                // autoOffInfo, not data from the ack, once a row has set it (time -1 is unset),
                // so an earlier ack redelivered on opening publishes nothing.
                if (ackStatus.messageSubID == MessageID.DEV_ACK_AUTO_OFF && ackStatus.status == 0 && autoOffInfo.time != -1) {
                    AppManager.getAppManager().deviceDataModel.autoOffInfo.value =
                        autoOffInfo
                }
            }
        }

        // Requests the current auto-off status from the device each time the view is created,
        // passing the AUTO_OFF enum ordinal as the status type.
        CmdCtrl.getDeviceStatus(
            CardUiUtils.getHmDevice(),
            EnumDeviceStatusType.AUTO_OFF.ordinal
        )

        viewDataBinding.ivArrowDown.setOnClickListener(this)
        return viewDataBinding.root
    }

    /**
     * Only the arrow-down button is registered with this listener, so any click here closes the
     * sheet.
     */
    override fun onClick(v: View?) {
        dismiss()
    }
}
