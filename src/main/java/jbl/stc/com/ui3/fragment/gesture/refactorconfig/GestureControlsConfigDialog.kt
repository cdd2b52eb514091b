/*
 * A bottom dialog that lists gesture functions, lets the user pick one, reports the pick and then
 * closes. In onCreateView the binding is inflated, initViews hides every option row, setTheme
 * tints the panels and labels, showConfigUi reveals and wires only the rows named in mTypeList,
 * and updateSelectUI ticks the current type. A tap goes through onClick, which maps the view id to
 * a type string and passes it to clickAction, which tells the listener. onClick then moves the
 * tick, sends an analytics event chosen by currentChanel and dismisses. Every helper reads
 * mBinding, so none may run before onCreateView has inflated it.
 */
package jbl.stc.com.ui3.fragment.gesture.refactorconfig

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PopDialogTheme
import com.ralteto.cardui.databinding.DialogGesturesUi3FunctionBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr

/**
 * mTypeList decides which rows appear: strings outside the six handled types are ignored, and a
 * repeated string only repeats the same visibility and listener calls. If currentGestureType is
 * not one of those six, no tick is changed when the dialog opens. With a null onDismissListener, a
 * tap still moves the tick, reports analytics and closes the dialog, but nothing outside learns
 * the choice.
 */
class GestureControlsConfigDialog(
    private val mContext: Context,
    private val mTypeList: List<String>,
    private val currentGestureType: String,
    private val onDismissListener: OnDismissListener?
) : BottomDialog(), View.OnClickListener, PopDialogTheme {

    /**
     * The side being edited, set by the card that opens the dialog. It decides whether the left or
     * the right analytics event is reported for a selection.
     */
    var currentChanel = "left"
    /**
     * Set only in onCreateView, so touching it earlier throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogGesturesUi3FunctionBinding

    /**
     * Receives the chosen type string once per tap, before the tick moves and before the dialog
     * dismisses.
     */
    interface OnDismissListener {
        /**
         * operationGesture 操作的类型
         */
        fun onResetGesture(operationGesture: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame style and theme are set here in onCreate, before any view is created, so the
        // dialog is built with them.
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_gestures_ui3_function,
            container,
            false
        )
        // Order matters: initViews hides the rows first and showConfigUi then reveals the listed
        // ones, so swapping them would leave every option hidden. The initial tick is applied
        // last, once the rows exist in their final state.
        initViews()
        setTheme()
        showConfigUi()
        updateSelectUI(currentGestureType)
        return mBinding.root
    }

    /**
     * Hides each option row with its tick view and divider line, so that showConfigUi decides on
     * its own which options the user sees. The "none" option has no divider here.
     */
    private fun initViews() {
        mBinding.rlVoiceAssistantControl.visibility = View.GONE
        mBinding.rlVAControlLine.visibility = View.GONE
        mBinding.ivVoiceAssistantControl.visibility = View.GONE

        mBinding.rlPlayBackControl.visibility = View.GONE
        mBinding.ivPlayBackControl.visibility = View.GONE
        mBinding.vPlayBackControl.visibility = View.GONE

        mBinding.rlVolumeControl.visibility = View.GONE
        mBinding.rlVolumeControlLine.visibility = View.GONE
        mBinding.rlVolumeControlLine.visibility = View.GONE
        mBinding.rlPlayPauseControl.visibility = View.GONE
        mBinding.ivPlayPauseControl.visibility = View.GONE
        mBinding.rlPlayPauseControlLine.visibility = View.GONE
        mBinding.rlSmartAmbient.visibility = View.GONE

        mBinding.ivSmartAmbient.visibility = View.GONE
        mBinding.rlSmartAmbientLine.visibility = View.GONE
        mBinding.rlNone.visibility = View.GONE
        mBinding.ivNone.visibility = View.GONE
    }

    /**
     * Both background panels get the same tint, and each option label gets the theme's title
     * colour, both taken from PopDialogTheme.
     */
    private fun setTheme() {
        mBinding.relativeLayoutControlsPopRoot.background.setTint(getPopDialogThemeBackgroundColor())
        mBinding.lrPopRoot.background.setTint(getPopDialogThemeBackgroundColor())

        mBinding.optvPaybackVAC.setTextColor(getPopDialogThemeTitleColor())
        mBinding.tvSmartAmbient.setTextColor(getPopDialogThemeTitleColor())
        mBinding.tvVolumeControl.setTextColor(getPopDialogThemeTitleColor())
        mBinding.optvPlayPauseVAC.setTextColor(getPopDialogThemeTitleColor())
        mBinding.optvVoiceAssistantVAC.setTextColor(getPopDialogThemeTitleColor())
        mBinding.tvNone.setTextColor(getPopDialogThemeTitleColor())
    }

    /**
     * clickAction always returns true and the flag starts as true, so every tap that reaches here
     * dismisses the dialog, even for an id not matched below. For example, with currentChanel
     * "right", a tap on rlVolumeControl sends "volumeControl" to the listener, ticks
     * ivVolumeControl, reports "gesture_select_right_volume" and closes the dialog.
     */
    override fun onClick(view: View) {
        var clickAction = true
        when (view.id) {
            R.id.rlPlayBackControl, R.id.ivPlayBackControl -> {
                clickAction = clickAction("playbackVoiceAssistantControl")
                updateSelectUI("playbackVoiceAssistantControl")
                // Only the exact string "left" gives the left event. Any other value of
                // currentChanel reports the right-side event.
                if ("left" == currentChanel) {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_playback_va")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_playback_va")
                }
            }
            R.id.rlPlayPauseControl, R.id.ivPlayPauseControl -> {
                clickAction = clickAction("playPauseControl")
                updateSelectUI("playPauseControl")
                if ("left" == currentChanel) {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_playback")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_playback")
                }
            }

            R.id.rlSmartAmbient, R.id.ivSmartAmbient -> {
                clickAction = clickAction("ambientSoundControl")
                // The ambient branch hands the tick and analytics to clickAscItem but keeps the
                // same order as the others: the listener first, then the tick, then the event.
                clickAscItem()
            }

            R.id.rlVoiceAssistantControl, R.id.ivVoiceAssistantControl -> {
                clickAction = clickAction("voiceAssistant")
                updateSelectUI("voiceAssistant")
                if ("left" == currentChanel) {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_va")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_va")
                }
            }
            R.id.rlVolumeControl, R.id.ivVolumeControl -> {
                clickAction = clickAction("volumeControl")
                updateSelectUI("volumeControl")
                if ("left" == currentChanel) {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_volume")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_volume")
                }
            }
            R.id.rlNone, R.id.ivNone -> {
                clickAction = clickAction("none")
                updateSelectUI("none")
                if ("left" == currentChanel) {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_none")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_none")
                }
            }
        }
        if (clickAction) {
            dismiss()
        }
    }

    /**
     * Ticks the ambient option and reports the ambient event for the current side. It does not
     * notify the listener itself, because onClick has already done so through clickAction.
     */
    private fun clickAscItem() {
        updateSelectUI("ambientSoundControl")
        if ("left" == currentChanel) {
            Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_left_asc")
        } else {
            Fb3AnalyticsMgr.reportFeatureActionGesture("gesture_select_right_asc")
        }
    }

    /**
     * Click listeners are attached only to the rows listed here, so an option left out of
     * mTypeList stays hidden and cannot be tapped. For example, ["none", "volumeControl"] shows
     * and wires only those two options.
     */
    private fun showConfigUi() {
        mTypeList.forEach {
            when (it) {
                "voiceAssistant" -> {
                    mBinding.apply {
                        rlVoiceAssistantControl.visibility = View.VISIBLE
                        ivVoiceAssistantControl.visibility = View.VISIBLE
                        rlVAControlLine.visibility = View.VISIBLE
                        rlVoiceAssistantControl.setOnClickListener(this@GestureControlsConfigDialog)
                        ivVoiceAssistantControl.setOnClickListener(this@GestureControlsConfigDialog)
                    }
                }
                "volumeControl" -> {
                    mBinding.apply {
                        rlVolumeControl.visibility = View.VISIBLE
                        rlVolumeControlLine.visibility = View.VISIBLE
                        ivVolumeControl.visibility = View.VISIBLE
                        rlVolumeControl.setOnClickListener(this@GestureControlsConfigDialog)
                        ivVolumeControl.setOnClickListener(this@GestureControlsConfigDialog)
                    }
                }
                "playPauseControl" -> {
                    mBinding.apply {
                        rlPlayPauseControlLine.visibility = View.VISIBLE
                        rlPlayPauseControl.visibility = View.VISIBLE
                        ivPlayPauseControl.visibility = View.VISIBLE
                        rlPlayPauseControl.setOnClickListener(this@GestureControlsConfigDialog)
                        ivPlayPauseControl.setOnClickListener(this@GestureControlsConfigDialog)
                    }
                }
                "ambientSoundControl" -> {
                    mBinding.apply {
                        rlSmartAmbient.visibility = View.VISIBLE
                        ivSmartAmbient.visibility = View.VISIBLE
                        rlSmartAmbientLine.visibility = View.VISIBLE
                        rlSmartAmbient.setOnClickListener(this@GestureControlsConfigDialog)
                        ivSmartAmbient.setOnClickListener(this@GestureControlsConfigDialog)
                    }
                }
                "none" -> {
                    // Unlike the other options, the "none" row has no divider to reveal.
                    mBinding.apply {
                        rlNone.visibility = View.VISIBLE
                        ivNone.visibility = View.VISIBLE
                        rlNone.setOnClickListener(this@GestureControlsConfigDialog)
                        ivNone.setOnClickListener(this@GestureControlsConfigDialog)
                    }
                }
                "playbackVoiceAssistantControl" -> {
                    mBinding.apply {
                        rlPlayBackControl.visibility = View.VISIBLE
                        ivPlayBackControl.visibility = View.VISIBLE
                        vPlayBackControl.visibility = View.VISIBLE
                        rlPlayBackControl.setOnClickListener(this@GestureControlsConfigDialog)
                        ivPlayBackControl.setOnClickListener(this@GestureControlsConfigDialog)
                    }
                }
            }
        }
    }

    /**
     * For each of the six known values, exactly one tick view is set true and the other five
     * false, including ticks on rows that are hidden. An unknown value matches no branch and
     * leaves every tick as it was.
     */
    private fun updateSelectUI(guestValue: String) {
        when (guestValue) {
            "none" -> {
                mBinding.apply {
                    ivPlayBackControl.setCheck(false)
                    ivNone.setCheck(true)
                    ivVolumeControl.setCheck(false)
                    ivSmartAmbient.setCheck(false)
                    ivVoiceAssistantControl.setCheck(false)
                    ivPlayPauseControl.setCheck(false)
                }
            }
            "volumeControl" -> {
                mBinding.apply {
                    ivPlayBackControl.setCheck(false)
                    ivNone.setCheck(false)
                    ivVolumeControl.setCheck(true)
                    ivSmartAmbient.setCheck(false)
                    ivVoiceAssistantControl.setCheck(false)
                    ivPlayPauseControl.setCheck(false)
                }
            }
            "ambientSoundControl" -> {
                mBinding.apply {
                    ivPlayBackControl.setCheck(false)
                    ivNone.setCheck(false)
                    ivVolumeControl.setCheck(false)
                    ivSmartAmbient.setCheck(true)
                    ivVoiceAssistantControl.setCheck(false)
                    ivPlayPauseControl.setCheck(false)
                }
            }
            "voiceAssistant" -> {
                mBinding.apply {
                    ivPlayBackControl.setCheck(false)
                    ivNone.setCheck(false)
                    ivVolumeControl.setCheck(false)
                    ivSmartAmbient.setCheck(false)
                    ivVoiceAssistantControl.setCheck(true)
                    ivPlayPauseControl.setCheck(false)
                }
            }
            "playPauseControl" -> {
                mBinding.apply {
                    ivPlayBackControl.setCheck(false)
                    ivNone.setCheck(false)
                    ivVolumeControl.setCheck(false)
                    ivSmartAmbient.setCheck(false)
                    ivVoiceAssistantControl.setCheck(false)
                    ivPlayPauseControl.setCheck(true)
                }
            }
            "playbackVoiceAssistantControl" -> {
                mBinding.apply {
                    ivPlayBackControl.setCheck(true)
                    ivNone.setCheck(false)
                    ivVolumeControl.setCheck(false)
                    ivSmartAmbient.setCheck(false)
                    ivVoiceAssistantControl.setCheck(false)
                    ivPlayPauseControl.setCheck(false)
                }
            }
        }
    }

    /**
     * Notifies the listener if one is set, then logs the type. It returns true on every path, so
     * each handled tap closes the dialog.
     */
    private fun clickAction(guestType: String): Boolean {
        onDismissListener?.onResetGesture(guestType)
        Logger.d(TAG, "clickAction, guestType:$guestType")
        return true
    }

    companion object {
        /**
         * simpleName is nullable, so TAG is a String? that the Logger calls receive as is.
         */
        val TAG = GestureControlsConfigDialog::class.simpleName
    }
}
