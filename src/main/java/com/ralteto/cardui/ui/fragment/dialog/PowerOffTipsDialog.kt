/*
 * Shows a bottom confirmation dialog for powering off, with a power-off button and a cancel
 * button, each forwarding to its own caller-supplied callback. onCreateView inflates the binding
 * and initViews applies the theme colors and picks the body text. Then onViewCreated attaches the
 * two click handlers, and onDestroyView releases the binding. setPowerOffClickListener and
 * setCancelClickListener must each be called before the matching button is tapped, because the
 * callbacks are lateinit.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogPowerOffBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.util.CardUiUtils

class PowerOffTipsDialog : BottomDialog() {

    companion object {
        val TAG = PowerOffTipsDialog::class.simpleName
    }

    private var binding: DialogPowerOffBinding? = null
    /**
     * Nothing in this class dismisses the dialog, so the caller's callback decides what a tap
     * leads to.
     */
    private lateinit var mPowerOffListener: () -> Unit
    private lateinit var mCancelListener: () -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = STYLE_NO_FRAME
        val theme = R.style.AppBottomDialogTheme
        setStyle(style, theme)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_power_off, container, false)
        initViews()
        return binding?.root
    }

    private fun initViews() {
        // run executes only when binding is non-null, so initViews does nothing if it is called
        // without an inflated view.
        binding?.run {
            tvTitle.setTextColor(getPopDialogThemeTitleColor())
            tvContent.setTextColor(getPopDialogThemeContentColor())
            popUpConstraintLayout.background.setTint(getPopDialogThemeBackgroundColor())
            btnPowerOff.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
            btnCancel.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
            // Both buttons share one theme-selected text color resource, which is resolved to a
            // color through the activity.
            btnPowerOff.setTextColor(ContextCompat.getColor(requireActivity(), getPopDialogTheamButtonTextColor()))
            btnCancel.setTextColor(ContextCompat.getColor(requireActivity(), getPopDialogTheamButtonTextColor()))
            // isHeadBand switches only the body text; the title and buttons stay the same for
            // every device.
            if (CardUiUtils.isHeadBand()){
                tvContent.text = requireContext().getString(R.string.power_off_tips_headphone)
            }else{
                tvContent.text = requireContext().getString(R.string.power_off_tips)
            }
        }
        //弹出框背景色，按钮色适配主题
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            btnPowerOff.setOnClickListener { mPowerOffListener.invoke() }
            btnCancel.setOnClickListener { mCancelListener.invoke() }
        }
    }


    fun setPowerOffClickListener(listener: () -> Unit) {
        mPowerOffListener = listener
    }

    fun setCancelClickListener(listener: () -> Unit) {
        mCancelListener = listener
    }
}
