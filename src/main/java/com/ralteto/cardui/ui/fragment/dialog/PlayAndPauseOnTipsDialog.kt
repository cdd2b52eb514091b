/*
 * Shows a bottom dialog about automatic play and pause, with title and body text chosen by the
 * isOn flag passed to the constructor. onCreateView writes every text and theme color into the
 * binding, onViewCreated wires the OK button to the caller's callback, and onDestroyView drops the
 * binding. The callback must be set through setClickListener before OK is tapped, and nothing in
 * this class dismisses the dialog on a tap.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogPlayAndPauseOnTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class PlayAndPauseOnTipsDialog(private val isOn: Boolean = false) : BottomDialog() {

    companion object {
        val TAG = PlayAndPauseOnTipsDialog::class.simpleName
    }

    /**
     * It is nullable so onDestroyView can release the view tree, and every access goes through
     * safe calls.
     */
    private var binding: DialogPlayAndPauseOnTipsBinding? = null
    private lateinit var listener: () -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = STYLE_NO_FRAME
        val theme = R.style.AppBottomDialogIntervalTheme
        setStyle(style, theme)
        // Re-created by the system, it has lost the caller's values and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_play_and_pause_on_tips,
            container, false
        )
        binding?.popUpConstraintLayout?.background?.setTint(getPopDialogThemeBackgroundColor())
        // The status text is appended with no separator. With isOn true, the title is the
        // auto_play_and_Pause_on string followed directly by the personifi_status_on string;
        // otherwise it is followed by off_trans.
        val onOffText = getString(R.string.auto_play_and_Pause_on) + (if (isOn) getString(R.string.personifi_status_on) else  getString(R.string.off_trans))
        binding?.tvTitle?.text = onOffText
        binding?.tvTitle?.setTextColor(getPopDialogThemeTitleColor())
        binding?.tvContent?.text = getString(if (isOn)R.string.settings_play_pause_automation_tips_on else R.string.play_pause_tips_off)
        binding?.tvContent?.setTextColor(getPopDialogThemeContentColor())

        binding?.btnOk?.setType(9, getString(R.string.got_it_upper))
        binding?.btnOk?.setBackgroundTint( getButtonControlThemeSelectBackgroundColor())
        // The button text takes the popup background color, the same color used to tint the panel
        // above.
        binding?.btnOk?.setTextColor(getPopDialogThemeBackgroundColor())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnOk?.setOnClickListener { listener.invoke() }
    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }
}
