/*
 * Shows a bottom sheet tip built from the dialog_battery_low_tips layout, whose OK button hands
 * control to a callback set through setClickListener. The binding is held only between
 * onCreateView and onDestroyView, so the click wiring reaches it through a null-safe apply.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogBatteryLowTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class BatteryLowTipsDialog : BottomDialog() {
    private var binding: DialogBatteryLowTipsBinding? = null
    private lateinit var listener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_battery_low_tips, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Tapping OK only runs the callback and does not dismiss the sheet here; the callback
            // must be set first, because listener is lateinit and reading it unset throws.
            btnOk.setOnClickListener {
                listener.invoke()
            }
        }
    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    companion object {
        val TAG: String = BatteryLowTipsDialog::class.java.simpleName
    }
}
