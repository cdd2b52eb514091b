/*
 * Shows a bottom dialog with a title, content and a single OK button for charging-case battery
 * tips, using the interval variant of the bottom dialog theme. The view is inflated in
 * onCreateView. The click handler and theme colors are applied in onViewCreated, and the binding
 * is released in onDestroyView. The host must call setClickListener before the OK button is
 * tapped, since the lateinit listener is read on click.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogChargingCaseBatteryTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class ChargingCaseBatteryTipsDialog : BottomDialog() {

    companion object {
        val TAG = ChargingCaseBatteryTipsDialog::class.simpleName
    }

    private var binding: DialogChargingCaseBatteryTipsBinding? = null

    private lateinit var listener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<DialogChargingCaseBatteryTipsBinding>(inflater, R.layout.dialog_charging_case_battery_tips, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // stays alive; later binding?. calls become no-ops.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.btnOk.setOnClickListener{ this.listener.invoke() }
        }
        setTheme()
    }

    private fun setTheme() {
        binding?.popUpConstraintLayout?.background?.setTint(getPopDialogThemeBackgroundColor())
        binding?.tvTitle?.setTextColor(getPopDialogThemeTitleColor())
        binding?.tvContent?.setTextColor(getPopDialogThemeContentColor())
        binding?.btnOk?.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        // The button text takes the dialog background color, so it reads against the button's own
        // tint.
        binding?.btnOk?.setTextColor(getPopDialogThemeBackgroundColor())
    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

}
