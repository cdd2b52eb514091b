/*
 * Shows a bottom dialog with a title, a message and two buttons, whose texts and optional styles
 * come from the arguments Bundle that one of the two newInstance overloads builds. onCreateView
 * inflates the layout and fills in the texts. It then applies any button styles and picks either a
 * white background or the theme content color. onViewCreated then attaches the two button
 * callbacks. Both callbacks must be set through seBtn1Listener and seBtn2Listener before the
 * matching button is pressed. The binding exists only between onCreateView and onDestroyView.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogCommon2Btn2RedBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

/**
 * 默认弹框样式，2个按钮的提示弹框
 * title，content，button在使用前需单独设置文言
 * */
class Common2Btn2RedDialog : BottomDialog() {
    /**
     * Cleared in onDestroyView; safe calls skip every view update while it is null.
     */
    private var binding: DialogCommon2Btn2RedBinding? = null
    /**
     * Both callbacks are lateinit: pressing a button whose listener was never set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBtn1Listener: () -> Unit
    private lateinit var mBtn2Listener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_common_2_btn_2_red, container, false)
        // Holds the title, falling back to an empty string when there are no arguments; it is used
        // only in the comparison below.
        val content = arguments?.getString(TIPS_TITLE) ?: ""
        setViewText(binding?.tvTitle, arguments?.getString(TIPS_TITLE))
        setViewText(binding?.tvContent, arguments?.getString(TIPS_CONTENT))
        setViewText(binding?.btn1, arguments?.getString(TIPS_BUTTON_1_STR))
        setViewText(binding?.btn2, arguments?.getString(TIPS_BUTTON_2_STR))
        // Style is applied after the text is set, and setType receives that text too. A missing
        // key reads as -1, so a dialog from the four-argument newInstance keeps the layout's
        // button look. Null arguments give a null shape, with the same result.
        setBtn1Style(arguments?.getInt(TIPS_BUTTON_1_STYLE, -1), arguments?.getString(TIPS_BUTTON_1_STR))
        setBtn2Style(arguments?.getInt(TIPS_BUTTON_2_STYLE, -1), arguments?.getString(TIPS_BUTTON_2_STR))
        // A title equal to the start_silent_now string swaps the container background for the
        // white drawable and leaves the content color as laid out. Any other title, for example
        // "Delete", keeps the background and tints the content with the theme content color.
        if (getString(R.string.start_silent_now) == content) {
            binding?.popUpConstraintLayout?.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bottom_sheet_dialog_background_white)
        } else {
            binding?.tvContent?.setTextColor(getPopDialogThemeContentColor())
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.btn1.setOnClickListener {
                mBtn1Listener()
            }

            it.btn2.setOnClickListener {
                mBtn2Listener()
            }
        }
    }

    /**
     * Returns at once for null or -1. Otherwise it passes the style to setType, with null or empty
     * text sent as "", so the !! is reached only with non-empty text.
     */
    private fun setBtn1Style(shape: Int?, text: String?) {
        if (shape == null || shape == -1) return
        if (TextUtils.isEmpty(text))
            binding?.btn1?.setType(shape, "")
        else
            binding?.btn1?.setType(shape, text!!)
    }

    /**
     * Same rules as setBtn1Style, applied to the second button.
     */
    private fun setBtn2Style(shape: Int?, text: String?) {
        if (shape == null || shape == -1) return
        if (TextUtils.isEmpty(text))
            binding?.btn2?.setType(shape, "")
        else
            binding?.btn2?.setType(shape, text!!)
    }

    /**Set first button listener*/
    fun seBtn1Listener(listener: () -> Unit) {
        // Must run before btn1 is clicked; a later call replaces the earlier listener, since the
        // click handler reads the field at click time.
        this.mBtn1Listener = listener
    }

    /**Set second button listener*/
    fun seBtn2Listener(listener: () -> Unit) {
        // Must run before btn2 is clicked; like the first listener, it is read at click time.
        this.mBtn2Listener = listener
    }

    companion object {
        val TAG = Common2Btn2RedDialog::class.simpleName
        val TIPS_TITLE = "TIPS_TITLE"
        val TIPS_CONTENT = "TIPS_CONTENT"
        val TIPS_BUTTON_1_STR = "TIPS_BUTTON_1_STR"
        val TIPS_BUTTON_2_STR = "TIPS_BUTTON_2_STR"
        val TIPS_BUTTON_1_STYLE = "TIPS_BUTTON_1_STYLE"
        val TIPS_BUTTON_2_STYLE = "TIPS_BUTTON_2_STYLE"

        /**
         * Get instance of this dialog fragment
         * @param pTitle dialog title
         * @param pContent dialog content
         * @param pBtn1Str dialog first button's text
         * @param pBtn2Str dialog second button's text
         * */
        fun newInstance(pTitle: String, pContent: String, pBtn1Str: String, pBtn2Str: String): Common2Btn2RedDialog {
            // No style keys are stored, so both buttons keep the layout's default style.
            val args = Bundle()
            args.putString(TIPS_TITLE, pTitle)
            args.putString(TIPS_CONTENT, pContent)
            args.putString(TIPS_BUTTON_1_STR, pBtn1Str)
            args.putString(TIPS_BUTTON_2_STR, pBtn2Str)
            val fragment = Common2Btn2RedDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * Get instance of this dialog fragment
         * @param pTitle dialog title
         * @param pContent dialog content
         * @param pBtn1Str dialog first button's text
         * @param pBtn1Style dialog first button's style, -1 keeps the default style
         * @param pBtn2Str dialog second button's text
         * @param pBtn2Style dialog second button's style, -1 keeps the default style
         * */
        fun newInstance(pTitle: String, pContent: String, pBtn1Str: String, pBtn1Style: Int, pBtn2Str: String, pBtn2Style: Int): Common2Btn2RedDialog {
            // Styles are stored as ints; passing -1 acts like leaving the style out. With
            // pBtn1Style -1 and any other pBtn2Style, only btn2 is restyled.
            val args = Bundle()
            args.putString(TIPS_TITLE, pTitle)
            args.putString(TIPS_CONTENT, pContent)
            args.putString(TIPS_BUTTON_1_STR, pBtn1Str)
            args.putString(TIPS_BUTTON_2_STR, pBtn2Str)
            args.putInt(TIPS_BUTTON_1_STYLE, pBtn1Style)
            args.putInt(TIPS_BUTTON_2_STYLE, pBtn2Style)
            val fragment = Common2Btn2RedDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
