/*
 * Shows a bottom sheet tip with three choices, each routed to a callback that the caller supplies
 * through the setters before showing the dialog. A button tap runs its callback and then dismisses
 * the sheet, while a system cancel such as back or an outside tap runs the cancel callback through
 * onCancel. The binding exists only between onCreateView and onDestroyView.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogAscTips2Binding
import com.ralteto.cardui.ui.dialog.BottomDialog

class AscTips2Dialog : BottomDialog() {
    private var binding: DialogAscTips2Binding? = null
    /**
     * All three callbacks are lateinit, so each must be set before its event fires, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mNotShowAgainListener: () -> Unit
    private lateinit var mConfirmListener: () -> Unit
    private lateinit var mCancelListener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_asc_tips_2, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here lets the view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mCancelListener.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            btnNotShowAgain.setOnClickListener {
                mNotShowAgainListener.invoke()
                dismiss()
            }
            btnConfirm.setOnClickListener {
                mConfirmListener.invoke()
                dismiss()
            }
            tvCancel.setOnClickListener {
                // dismiss() does not go through onCancel, so this tap calls the cancel callback
                // only once.
                mCancelListener.invoke()
                dismiss()
            }
        }
    }

    fun setNotShowAgainClickListener(listener: () -> Unit) {
        mNotShowAgainListener = listener
    }

    fun setConfirmClickListener(listener: () -> Unit) {
        mConfirmListener = listener
    }

    fun setCancelClickListener(listener: () -> Unit) {
        mCancelListener = listener
    }

    companion object {
        val TAG: String = AscTips2Dialog::class.java.simpleName
    }
}
