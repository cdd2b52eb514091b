/*
 * Shows a frameless bottom-sheet dialog built from a data-bound tips layout, and dismisses it when
 * the close view is tapped. The style is set in onCreate before any view exists. The binding is
 * created in onCreateView, and the click handler is attached in onViewCreated, which runs only
 * after that binding has been assigned.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogAncTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class ANCTipsDialog : BottomDialog() {

    private lateinit var listener: () -> Unit

    private lateinit var mBinding: DialogAncTipsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_anc_tips,
            container, false
        )

        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Closing is handled here directly, with no callback to the caller.
        mBinding.close.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * The simple class name, for use as a fragment tag when showing the dialog.
         */
        val TAG = ANCTipsDialog::class.simpleName
    }
}
