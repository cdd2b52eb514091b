/*
 * Shows a bottom dialog where the user picks the single-tap gesture action for the side held in
 * GestureConfig.currentSide. onCreateView inflates the binding, shows and wires the rows that fit
 * the connected device type, and checks the row for the current action. onClick then checks the
 * chosen row, sends the new gesture group through clickAction and reports an analytics event for
 * the side. Because mBinding is created in onCreateView, updateSelectUI and onClick only work
 * after the view exists. A group that needs a restart goes to the caller through
 * OnDismissListener; any other group is sent straight to the device.
 */
package com.ralteto.cardui.ui.fragment.gesture

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogGesturesUi3FunctionBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard.card.VoiceAssistantCard
import com.ralteto.cardui.ui.fragment.gesture.card.CustomizeGestureCard
import com.ralteto.cardui.util.CardUiUtils

/**
 * The optional listener receives gesture groups that cannot be applied directly; if it is null,
 * those groups are dropped.
 */
class GestureControlsNewDialog(private val mContext: Context, private val onDismissListener: OnDismissListener?) : BottomDialog(),
    View.OnClickListener {

    private var listener: (() -> Unit)? = null
    private var mSelectAAmodeActionId = -1
    private lateinit var mBinding: DialogGesturesUi3FunctionBinding
    /**
     * Refreshed from GestureConfig.currentSide on every click; only the exact string "left" picks
     * the left analytics events, and any other value picks the right ones.
     */
    private var currentChanel = "left"

    companion object {
        val TAG = GestureControlsNewDialog::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the view is built.
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_gestures_ui3_function,
            container, false
        )
        mBinding.apply {
            rlSmartAmbient.setOnClickListener(this@GestureControlsNewDialog)
            ivSmartAmbient.setOnClickListener(this@GestureControlsNewDialog)

            rlVolumeControl.setOnClickListener(this@GestureControlsNewDialog)
            ivVolumeControl.setOnClickListener(this@GestureControlsNewDialog)

            rlNone.setOnClickListener(this@GestureControlsNewDialog)
            ivNone.setOnClickListener(this@GestureControlsNewDialog)

            // The title row gets a listener too; onClick has no action for it, so clicking it just
            // closes the dialog.
            rl.setOnClickListener(this@GestureControlsNewDialog)

            // Endurance Race / Reflect Flow Pro TWS: play-pause and voice assistant instead of playback
            if (CardUiUtils.isEnduranceRaceTws(CardUiUtils.getDeviceName()) || CardUiUtils.isReflectFlowProTws(CardUiUtils.getDeviceName())) {
                rlPlayBackControl.visibility = View.GONE
                rlPlayPauseControlLine.visibility = View.GONE

                rlPlayPauseControl.setOnClickListener(this@GestureControlsNewDialog)
                ivPlayPauseControl.setOnClickListener(this@GestureControlsNewDialog)
                rlVoiceAssistantControl.setOnClickListener(this@GestureControlsNewDialog)
                ivVoiceAssistantControl.setOnClickListener(this@GestureControlsNewDialog)
            } else {
                if (CardUiUtils.isHeadBand()) {
                    // Headband: only playback and none are offered
                    rlPlayBackControl.setOnClickListener(this@GestureControlsNewDialog)
                    ivPlayBackControl.setOnClickListener(this@GestureControlsNewDialog)
                    rlPlayPauseControl.visibility = View.GONE
                    rlPlayPauseControlLine.visibility = View.GONE
                    rlVoiceAssistantControl.visibility = View.GONE
                    rlVAControlLine.visibility = View.GONE
                    rlSmartAmbient.visibility = View.GONE
                    rlSmartAmbientLine.visibility = View.GONE
                    rlVolumeControl.visibility = View.GONE
                    rlVolumeControlLine.visibility = View.GONE
                } else {
                    // All other devices offer playback, smart ambient, volume and none, with the
                    // play-pause and voice assistant rows hidden.
                    rlPlayBackControl.setOnClickListener(this@GestureControlsNewDialog)
                    ivPlayBackControl.setOnClickListener(this@GestureControlsNewDialog)

                    rlPlayPauseControl.visibility = View.GONE
                    rlPlayPauseControlLine.visibility = View.GONE
                    rlVoiceAssistantControl.visibility = View.GONE
                    rlVAControlLine.visibility = View.GONE
                }
            }

            // The current action is preselected only after gesture info has loaded; until then no
            // row is checked.
            if (AppManager.appManager.deviceDataModel.listGestureInfo.value != null) {
                updateSelectUI(GestureConfig.getCurrentSingleTapAction(GestureConfig.currentSide))
            }
            // When the voice assistant card is not supported, the playback row gets the plain
            // playback label.
            if (!AppSopUtil.isSupportByCard(VoiceAssistantCard.TAG, false)) {
                optvPaybackVAC.text = requireContext().getString(R.string.playback_control)
            }
        }
        return mBinding.root
    }

    override  fun onClick(view: View) {
        var dismiss = true
        // The side is read again at each click, so a side change made after the dialog opened
        // still reaches the analytics events.
        currentChanel = GestureConfig.currentSide.toString()
        when (view.id) {
            R.id.rlPlayBackControl, R.id.ivPlayBackControl -> {
                updateSelectUI(10)
                // Only the playback row passes the live multi-AI status to getVAId, while every
                // other row passes the DEFAULT ordinal.
                dismiss = clickAction(10, AppManager.appManager.deviceDataModel.multiAi.value)
                if ("left" == currentChanel) {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_playback_va")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_playback_va")
                }
            }
            R.id.rlSmartAmbient, R.id.ivSmartAmbient -> {
                // With no current device, nothing is sent, but dismiss stays true, so the dialog
                // still closes.
                if (CardUiUtils.getCurrentDevice() != null) {
                    // If actionMap has no entry for the side, action 11 is used. For example, a
                    // missing entry gives 11, which checks the smart ambient row.
                    var actionId: Int? = CustomizeGestureCard.actionMap[GestureConfig.currentSide]
                    if (actionId == null) {
                        actionId = 11
                    }
                    dismiss = clickAction(actionId, EnumMultiAIStatus.DEFAULT.ordinal)
                    clickAscItem(actionId)
                }
            }
            // Title row only closes the dialog
            R.id.rl -> {
            }
            R.id.rlVolumeControl, R.id.ivVolumeControl -> {
                dismiss = clickAction(1, EnumMultiAIStatus.DEFAULT.ordinal)
                updateSelectUI(1)
                if ("left" == currentChanel) {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_volume")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_volume")
                }
            }
            R.id.rlNone, R.id.ivNone -> {
                dismiss = clickAction(0, EnumMultiAIStatus.DEFAULT.ordinal)
                updateSelectUI(0)
                if ("left" == currentChanel) {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_none")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_none")
                }
            }
        }
        // dismiss starts true and clickAction always returns true, so every click closes the
        // dialog.
        if (dismiss) {
            dismiss()
        }
    }

    /**
     * Checks the row for the given id and logs the side's smart ambient event. updateSelectUI maps
     * 9, 11, 12 and 13 to the ambient row, 10 to the playback row, and leaves the selection
     * unchanged for ids outside 0, 1 and 9..13.
     */
    private fun clickAscItem(actionId: Int) {
        updateSelectUI(actionId)
        if ("left" == currentChanel) {
            Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_asc")
        } else {
            Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_asc")
        }
    }

    fun setSelectAAModeActionId(mSelectAAmodeActionId: Int) {
        this.mSelectAAmodeActionId = mSelectAAmodeActionId
    }


    /**
     * Clears all six check marks, then sets the one that matches the id. For example, 12 checks
     * smart ambient, and 5 returns before anything is cleared.
     */
    private fun updateSelectUI(actionId: Int) {
        // Actions without an option in this dialog leave the selection unchanged
        if (actionId != 0 && actionId != 1 && actionId !in 9..13) return
        mBinding.ivPlayBackControl.check = false
        mBinding.ivNone.check = false
        mBinding.ivVolumeControl.check = false
        mBinding.ivSmartAmbient.check = false
        mBinding.ivVoiceAssistantControl.check = false
        mBinding.ivPlayPauseControl.check = false
        when (actionId) {
            0 -> mBinding.ivNone.check = true
            1 -> mBinding.ivVolumeControl.check = true
            9, 11, 12, 13 -> mBinding.ivSmartAmbient.check = true
            10 -> mBinding.ivPlayBackControl.check = true
        }
    }

    /**
     * Builds the gesture group from the action, the current side and the VA id derived from
     * multiAI. If the group needs a restart, it is handed to the listener; otherwise the side is
     * reset on the device and the group's list is sent. The method always returns true.
     */
    private fun clickAction(actionId: Int, multiAI: Int?): Boolean {
        val gestureGroup = GestureConfig.getGestureList(
            actionId,
            GestureConfig.currentSide,
            GestureConfig.getVAId(multiAI)
        )
        Logger.d(TAG, "clickAction gestureGroup: $gestureGroup")

        if (gestureGroup.needRestart) {
            onDismissListener?.let {
               it.onResetGesture(gestureGroup)
            }
        } else {
            // The reset code comes from the group's own side: 253 for a "left" group and 254 for
            // any other value. The reset is sent before setGestureStatus, so the new list is
            // applied after that side has been reset.
            CmdCtrl.resetGestureStatus(CardUiUtils.getHmDevice(), if (gestureGroup.side == "left") 253 else 254)
            CmdCtrl.setGestureStatus(
                CardUiUtils.getHmDevice(),
                1,
                gestureGroup.list.toList()
            )
        }
        return true
    }

    /**
     * Implemented by the caller to apply gesture groups whose needRestart flag is set; the dialog
     * calls it instead of sending those groups itself.
     */
    interface OnDismissListener {
        fun onResetGesture(gestureGroup: GestureGroup)
    }
}
