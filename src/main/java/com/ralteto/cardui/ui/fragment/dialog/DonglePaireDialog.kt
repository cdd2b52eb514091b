/*
 * Shows a bottom dialog with a title, body text and two buttons, set up from its arguments Bundle,
 * and reports button taps through two lambdas supplied by the caller. A companion newInstance
 * packs the title, content and button strings, and optionally two button style ints, into the
 * Bundle. onCreateView reads these back and applies them to the inflated binding. It then
 * reapplies a style, label and theme tint to each button, falling back to style 2 and the
 * continues/cancel strings. onViewCreated wires the buttons to the lambdas, which seBtn1Listener
 * and seBtn2Listener must set before any tap.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogCommon2BtnTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class DonglePaireDialog : BottomDialog() {
    /**
     * Held as lateinit, so if the first button is tapped before seBtn1Listener has run, the click
     * handler's read of this field throws.
     */
    private lateinit var mBtn1Listener: (() -> Unit)
    private lateinit var mBtn2Listener: (() -> Unit)
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?., so calls
     * outside that window do nothing.
     */
    private var binding: DialogCommon2BtnTipsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_common_2_btn_tips,
            container, false
        )
        setViewText(binding?.tvTitle, arguments?.getString(TIPS_TITLE))
        setViewText(binding?.tvContent, arguments?.getString(TIPS_CONTENT))
        // getInt returns -1 when the key is missing, as with the four-argument newInstance, so -1
        // means no style was given. A caller that passes -1 explicitly gets the same treatment.
        // btn1Style is null only when the dialog has no arguments at all.
        val btn1Style = arguments?.getInt(BTN1_STYLE, -1)
        // A null value still reaches setBtn1, where res?.let makes the call a no-op. Any real
        // style, for example 3, is applied here together with the passed text.
        if (btn1Style == null || btn1Style != -1)
            setBtn1(btn1Style, arguments?.getString(TIPS_BUTTON_1_STR))
        val btn2Style = arguments?.getInt(BTN2_STYLE, -1)
        if (btn2Style == null || btn2Style != -1)
            setBtn2(btn2Style, arguments?.getString(TIPS_BUTTON_2_STR))
        setViewText(binding?.btn1, arguments?.getString(TIPS_BUTTON_1_STR))
        setViewText(binding?.btn2, arguments?.getString(TIPS_BUTTON_2_STR))
        binding?.let { binding ->
            binding.popUpConstraintLayout?.background?.setTint(getPopDialogThemeBackgroundColor())
        }
        binding?.let { binding ->
            binding.tvTitle?.setTextColor(getPopDialogThemeTitleColor())
        }

        // setType is called here after the argument-driven calls above; shape 2 and the
        // continues/cancel strings are used only where no style or text was passed in.
        val str1 = arguments?.getString(TIPS_BUTTON_1_STR)
            ?: requireActivity().getString(R.string.continues)
        setBtn1StyleAndColor(
            btn1Style?.takeIf { it != -1 } ?: 2,
            str1,
            getButtonControlThemeSelectBackgroundColor()
        )

        val str2 = arguments?.getString(TIPS_BUTTON_2_STR)
            ?: requireActivity().getString(R.string.cancel)
        setBtn2StyleAndColor(
            btn2Style?.takeIf { it != -1 } ?: 2,
            str2,
            getButtonControlThemeSelectBackgroundColor()
        )

        binding?.let { binding ->
            binding.btn1?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    getPopDialogTheamButtonTextColor()
                )
            )
        }

        binding?.let { binding ->
            binding.btn2?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    getPopDialogTheamButtonTextColor()
                )
            )
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy. The
        // next onCreateView inflates a fresh one.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView has already set binding by this point, so the click handlers attach to the
        // freshly inflated buttons each time a view is created.
        binding?.let {
            it.btn1.setOnClickListener {
                mBtn1Listener.invoke()
            }
            it.btn2.setOnClickListener {
                mBtn2Listener.invoke()
            }
        }
    }

    fun seBtn1Listener(listener: () -> Unit) {
        mBtn1Listener = listener
    }

    fun seBtn2Listener(listener: () -> Unit) {
        mBtn2Listener = listener
    }

    /**
     * Public, so a caller can restyle the button after the dialog is shown. It takes effect only
     * while binding exists. pColorResId goes straight to setBackgroundTint.
     */
    fun setBtn1StyleAndColor(pShap: Int, pText: String, pColorResId: Int) {
        binding?.let { binding ->
            binding.btn1?.setType(pShap, pText)
        }

        binding?.let { binding ->
            binding.btn1?.setBackgroundTint(pColorResId)
        }
    }

    fun setBtn2StyleAndColor(pShap: Int, pText: String, pColorResId: Int) {
        binding?.let { binding ->
            binding.btn2?.setType(pShap, pText)
        }

        binding?.let { binding ->
            binding.btn2?.setBackgroundTint(pColorResId)
        }
    }

    /**
     * Used only for styles that came from the arguments. A null res skips the call entirely.
     */
    private fun setBtn1(res: Int?, text: String?) {
        res?.let {
            binding?.let { binding ->
                binding.btn1?.setType(it, text)
            }
        }
    }

    private fun setBtn2(res: Int?, text: String?) {
        res?.let {
            binding?.let { binding ->
                binding.btn2?.setType(it, text)
            }
        }
    }

    companion object {
        val TIPS_TITLE = "TIPS_TITLE"
        val TIPS_CONTENT = "TIPS_CONTENT"

        val TIPS_BUTTON_1_STR = "TIPS_BUTTON_1_STR"
        val TIPS_BUTTON_2_STR = "TIPS_BUTTON_2_STR"

        val BTN1_STYLE = "BTN1_STYLE"
        val BTN2_STYLE = "BTN2_STYLE"

        val TAG = DonglePaireDialog::class.simpleName
        /**
         * Leaves both style keys unset, so onCreateView falls back to style 2 for both buttons.
         */
        fun newInstance(
            pTitle: String,
            pContent: String,
            pBtn1Str: String,
            pBtn2Str: String
        ): DonglePaireDialog {
            val args = Bundle()
            args.putString(TIPS_TITLE, pTitle)
            args.putString(TIPS_CONTENT, pContent)
            args.putString(TIPS_BUTTON_1_STR, pBtn1Str)
            args.putString(TIPS_BUTTON_2_STR, pBtn2Str)
            val fragment = DonglePaireDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores both style ints. Passing -1 for either one is the same as omitting it.
         */
        fun newInstance(
            pTitle: String,
            pContent: String,
            pBtn1Str: String,
            pBtn2Str: String,
            pBtn1Style: Int,
            pBtn2Style: Int
        ): DonglePaireDialog {
            val args = Bundle()
            args.putString(TIPS_TITLE, pTitle)
            args.putString(TIPS_CONTENT, pContent)
            args.putString(TIPS_BUTTON_1_STR, pBtn1Str)
            args.putString(TIPS_BUTTON_2_STR, pBtn2Str)
            args.putInt(BTN1_STYLE, pBtn1Style)
            args.putInt(BTN2_STYLE, pBtn2Style)
            val fragment = DonglePaireDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
