/*
 * Shows a bottom confirmation dialog for closing the card, themed with the pop-dialog colors from
 * BottomDialog, with close and cancel buttons whose actions come from the host. The host must call
 * setContentListener before the view is created, because onCreateView invokes it to fill the
 * content text. The close and cancel lambdas are only invoked on click. initViews runs first to
 * apply the colors and a default tips string, and the content lambda then replaces that string.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogCardCloseTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.util.CardUiUtils

class CardCloseTipsDialog : BottomDialog() {

    companion object {
        val TAG = CardCloseTipsDialog::class.simpleName
    }

    private var binding: DialogCardCloseTipsBinding? = null

    private lateinit var closeListener: () -> Unit
    private lateinit var cancelListener: () -> Unit
    /**
     * Supplies the content text; being lateinit, reading it before setContentListener is called
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var setContentListener: () -> String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme);
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_card_close_tips, container, false)
        initViews()

        binding?.buttonClose?.setOnClickListener { closeListener.invoke() }
        binding?.buttonCancel?.setOnClickListener { cancelListener.invoke() }
        // Runs after initViews, so the string returned here overwrites the headband or default
        // tips text set there.
        binding?.tvContent?.text = setContentListener.invoke()

        return binding?.root
    }

    private fun initViews() {
        binding?.let {
            val titleColor = getPopDialogThemeTitleColor()
            val contentColor = getPopDialogThemeContentColor()
            // Unlike the other theme getters, this value is passed to ContextCompat.getColor
            // below, so it is used as a color resource id rather than a resolved color.
            val buttonTextColor = getPopDialogTheamButtonTextColor()

            it.apply {
                tvTitle.apply {
                    setTextColor(titleColor)
                }

                tvContent.setTextColor(contentColor)

                popUpConstraintLayout.background.apply {
                    setTint(getPopDialogThemeBackgroundColor())
                }

                buttonClose.apply {
                    setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
                    setTextColor(ContextCompat.getColor(requireActivity(),buttonTextColor))
                }

                buttonCancel.apply {
                    setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
                    setTextColor(ContextCompat.getColor(requireActivity(),buttonTextColor))
                }


                // Picks the headphone wording when CardUiUtils reports a headband device,
                // otherwise the general power-off tips.
                if(CardUiUtils.isHeadBand()) {
                    tvContent.text = requireContext().getString(R.string.power_off_tips_headphone)
                }else {
                    tvContent.text = requireContext().getString(R.string.power_off_tips)
                }

            }
        }
    }

    fun setCloseListener(listener: () -> Unit) {
        this.closeListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }

    fun setContentListener(listener: () -> String) {
        this.setContentListener = listener
    }
}
