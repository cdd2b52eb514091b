/*
 * Shows a one-button bottom sheet notice whose colours are applied at view creation from the theme
 * colour getters inherited from BottomDialog. Its OK button only closes the sheet.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogAutoCompensationBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class AutoCompensationDialog : BottomDialog() {
    private lateinit var listener: () -> Unit
    /**
     * Assigned in onCreateView; onViewCreated runs after that, so the OK handler can use it
     * without a null check.
     */
    private lateinit var mBinding: DialogAutoCompensationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_auto_compensation, container, false)
        // setTint works on the root's background drawable, so the layout must give clRootView a
        // background; otherwise background is null and this line throws.
        mBinding.clRootView.background.setTint(getPopDialogThemeBackgroundColor())
        mBinding.tvTitle.setTextColor(getPopDialogThemeTitleColor())
        mBinding.tvContent.setTextColor(getPopDialogThemeContentColor())
        mBinding.btnOk.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        // The button text takes the popup background colour, which sets it apart from the
        // selected-button colour used as the button's tint.
        mBinding.btnOk.setTextColor(getPopDialogThemeBackgroundColor())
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
        val TAG: String = AutoCompensationDialog::class.java.simpleName
    }
}
