/*
 * Bottom tip dialog for the safe sound setting. The constructor flag picks the title and body
 * text, theme colours are applied when the view is built, and the OK button runs a callback the
 * caller supplies. setClickListener must be called before the button can be tapped, because that
 * callback is lateinit and is only read on click.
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

class SafeSoundTipsDialog(private val isOn: Boolean = false) : BottomDialog() {
    /**
     * Nullable so it can be dropped in onDestroyView; every access uses safe calls, so a missing
     * view skips the call instead of throwing.
     */
    private var binding: DialogPlayAndPauseOnTipsBinding? = null
    private lateinit var listener: () -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
        // Re-created by the system, it has lost the caller's values and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<DialogPlayAndPauseOnTipsBinding>(
            inflater,
            R.layout.dialog_play_and_pause_on_tips,
            container,
            false
        )
        val safeSound = getString(R.string.akg_safe_sound_tips_title)
        val on = getString(R.string.personifi_status_on)
        val off = getString(R.string.off_trans)
        // The title string is a format pattern that takes the status word: the "on" word when isOn
        // is true, the "off" word otherwise.
        val tips = String.format(safeSound, on)
        val noTips = String.format(safeSound, off)
        if (isOn) {
            binding?.tvTitle?.text = tips
            binding?.tvContent?.text = getString(R.string.akg_safe_sound_on_tips_2)
        } else {
            binding?.tvTitle?.text = noTips
            binding?.tvContent?.text = getString(R.string.akg_safe_sound_off_tips_2)
        }
        //主题化代码
        binding?.tvTitle?.setTextColor(getPopDialogThemeTitleColor())
        binding?.tvContent?.setTextColor(getPopDialogThemeContentColor())
        binding?.popUpConstraintLayout?.background?.setTint(getPopDialogThemeBackgroundColor())
        binding?.btnOk?.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        // The button label takes the dialog's background colour so it contrasts with the button
        // tint set just above.
        binding?.btnOk?.setTextColor(getPopDialogThemeBackgroundColor())
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnOk?.setOnClickListener {
            listener()
        }

    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }


    companion object {
        val TAG = SafeSoundTipsDialog::class.simpleName
    }
}
