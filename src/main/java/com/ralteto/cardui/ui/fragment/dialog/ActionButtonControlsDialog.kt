/*
 * Shows a bottom sheet where the user picks what the action button does: voice assistant or
 * ambient sound control. When the view is built, it reads functionControl from AppManager's device
 * data model and marks the active option with the in-and-out circle. A tap on either option's row
 * or icon reports the choice through the constructor's OnDismissListener and then closes the
 * sheet.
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
import com.quavorio.sdk.message.FuncButtonCategory
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogGesturesActionButtonGestureBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.dialog.BottomDialog

class ActionButtonControlsDialog(
    private val mContext: Context? = null,
    private val onDismissListener: OnDismissListener? = null,
) : BottomDialog(), View.OnClickListener {

    private lateinit var mBinding: DialogGesturesActionButtonGestureBinding

    interface OnDismissListener {
        fun onFunctionSelect(chanel: String, value: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
        // Re-created by the system, it has lost the caller's values and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_gestures_action_button_gesture, container, false
            )
        mBinding.rlVoiceAssistantControl.setOnClickListener(this)
        mBinding.ivVoiceAssistantControl.setOnClickListener(this)
        mBinding.rlSmartAmbient.setOnClickListener(this)
        mBinding.ivSmartAmbient.setOnClickListener(this)
        // rl shares this handler, but onClick has no branch for its id, so a tap on it leaves the
        // sheet open.
        mBinding.rl.setOnClickListener(this)
        // Only a non-null value changes the icons; when the model holds no value yet, both keep
        // the layout's default drawables.
        val functionControl: Int? = AppManager.appManager.deviceDataModel.functionControl.value
        if (functionControl != null) {
            Logger.d(ActionButtonControlsDialog.TAG, functionControl.toString())
            // Any value other than the voice assistant ordinal marks ambient control as selected;
            // for example, if functionControl equals FuncButtonCategory.VoiceAssistant.ordinal,
            // only the voice icon gets svg_circle_in_and_out.
            if (functionControl != FuncButtonCategory.VoiceAssistant.ordinal) {
                mBinding.ivSmartAmbient.setImageResource(R.drawable.svg_circle_in_and_out)
                mBinding.ivVoiceAssistantControl.setImageResource(R.drawable.ic_circle_white)
            } else {
                mBinding.ivSmartAmbient.setImageResource(R.drawable.ic_circle_white)
                mBinding.ivVoiceAssistantControl.setImageResource(R.drawable.svg_circle_in_and_out)
            }
        }
        return mBinding.root
    }

    companion object {
        val TAG: String = ActionButtonControlsDialog::class.java.simpleName
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rlVoiceAssistantControl, R.id.ivVoiceAssistantControl -> {
                // The value sent is the enum ordinal, so reordering FuncButtonCategory changes
                // what the listener receives; both options report on the "left" channel.
                onDismissListener?.onFunctionSelect("left", FuncButtonCategory.VoiceAssistant.ordinal)
                dismiss()
            }

            R.id.rlSmartAmbient, R.id.ivSmartAmbient -> {
                onDismissListener?.onFunctionSelect("left", FuncButtonCategory.AmbientSoundControl.ordinal)
                dismiss()
            }
        }
    }
}
