/*
 * Presents a bottom sheet from which the user picks the function a touch panel gesture triggers:
 * voice assistant, ambient sound control or talk-through. onCreateView reads the device data model
 * twice. The first read is the multi-AI status that gates the voice assistant row, and the second
 * is the current selection, which updateSelectUI marks with a filled circle. A tap on a listed row
 * or icon reports the chosen FuncTouchCategory ordinal to the OnDismissListener and then dismisses
 * the dialog.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.quavorio.log.Logger
import com.quavorio.sdk.message.FuncTouchCategory
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogGesturesTouchPanelGestureBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.ui.dialog.BottomDialog

class TouchPanelControlsDialog(
        private val mContext: Context,
        private val onDismissListener: OnDismissListener
) : BottomDialog(), View.OnClickListener {

    companion object {
        val TAG: String = TouchPanelControlsDialog::class.java.simpleName
    }

    /**
     * Assigned in onCreateView. onClick and updateSelectUI both read it and rely on the view
     * having been created first.
     */
    private lateinit var mBinding: DialogGesturesTouchPanelGestureBinding


    interface OnDismissListener {

        /**
         * Receives a channel name and a FuncTouchCategory ordinal. This dialog always passes
         * "right" as the channel.
         */
        fun onFunctionSelect(chanel: String, value: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_gestures_touch_panel_gesture,
                container,
                false
        )
        // The voice assistant row is only selectable when the multi-AI status ordinal is DEFAULT
        // or OFF. Otherwise it is dimmed to 0.6 and gets no listener, so taps on it do nothing.
        val multiAiStatus: Int? =
                AppManager.getAppManager().deviceDataModel.multiAi.value

        // A null status counts as neither DEFAULT nor OFF, so the row is also dimmed when no
        // status has been stored yet.
        if (multiAiStatus != null &&
                (multiAiStatus == EnumMultiAIStatus.DEFAULT.ordinal ||
                multiAiStatus == EnumMultiAIStatus.OFF.ordinal)) {
            mBinding.rlNativeVoiceAssistant.setOnClickListener(this)
            mBinding.ivNativeVAssistant.setOnClickListener(this)
        } else {
            mBinding.rlNativeVoiceAssistant.alpha = 0.6f
            mBinding.tvNativeVAssistant.alpha = 0.6f
        }
        mBinding.rlNoiseAA.setOnClickListener(this)
        mBinding.ivNoiseAA.setOnClickListener(this)
        mBinding.rlTalkthru.setOnClickListener(this)
        mBinding.ivTalkthru.setOnClickListener(this)
        // This view is routed to onClick too, but its id matches none of the branches there. A tap
        // on it therefore neither reports a selection nor dismisses.
        mBinding.rl.setOnClickListener(this)

        val touch: Any? =
                AppManager.getAppManager().deviceDataModel.touchPanelControl.value
        // When the stored value is null, the icons keep their layout defaults. A non-null value is
        // cast to Int and treated as a FuncTouchCategory ordinal.
        touch?.let {
            Logger.d(TAG, touch.toString())
            updateSelectUI(it as Int)
        }
        return mBinding.root
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rlNativeVoiceAssistant, R.id.ivNativeVAssistant ->
                onDismissListener.onFunctionSelect("right", FuncTouchCategory.VoiceAssistant.ordinal)
            R.id.rlNoiseAA, R.id.ivNoiseAA ->
                onDismissListener.onFunctionSelect("right", FuncTouchCategory.AmbientSoundControl.ordinal)
            R.id.rlTalkthru, R.id.ivTalkthru ->
                onDismissListener.onFunctionSelect("right", FuncTouchCategory.TalkThru.ordinal)
            else -> return
        }
        // Reached only after one of the three listed branches has reported a selection, because
        // unlisted ids return early.
        dismiss()
    }

    /**
     * In each matched case, one icon gets the filled drawable and the other two get the empty
     * circle. An ordinal matching none of the three cases leaves every icon as it was.
     */
    private fun updateSelectUI(currentItem: Int) {
        when (currentItem) {
            FuncTouchCategory.VoiceAssistant.ordinal -> {
                // 原生语音助手
                mBinding.ivNativeVAssistant.setImageResource(R.drawable.svg_circle_in_and_out)
                mBinding.ivNoiseAA.setImageResource(R.drawable.ic_circle_white)
                mBinding.ivTalkthru.setImageResource(R.drawable.ic_circle_white)
            }
            FuncTouchCategory.AmbientSoundControl.ordinal -> {
                mBinding.ivNativeVAssistant.setImageResource(R.drawable.ic_circle_white)
                mBinding.ivNoiseAA.setImageResource(R.drawable.svg_circle_in_and_out)
                mBinding.ivTalkthru.setImageResource(R.drawable.ic_circle_white)
            }
            FuncTouchCategory.TalkThru.ordinal -> {
                // talk through
                mBinding.ivNativeVAssistant.setImageResource(R.drawable.ic_circle_white)
                mBinding.ivNoiseAA.setImageResource(R.drawable.ic_circle_white)
                mBinding.ivTalkthru.setImageResource(R.drawable.svg_circle_in_and_out)
            }
        }
    }

}
