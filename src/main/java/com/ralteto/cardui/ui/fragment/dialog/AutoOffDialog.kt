/*
 * Shows a one-button bottom sheet notice from the dialog_auto_off layout, styled with the interval
 * bottom-dialog theme. The OK button only closes the sheet, and setClickListener just stores a
 * callback.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogAutoOffBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class AutoOffDialog : BottomDialog() {
    private lateinit var listener: () -> Unit
    private lateinit var mBinding: DialogAutoOffBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit and never cleared, so it stays set for the fragment's life and
        // is reassigned whenever the view is created again.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_auto_off, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnOk.setOnClickListener {
            dismiss()
        }
    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    companion object {
        val TAG: String = AutoOffDialog::class.java.simpleName
    }
}
