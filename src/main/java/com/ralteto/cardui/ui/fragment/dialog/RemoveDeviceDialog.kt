/*
 * Shows a bottom dialog with a title and two buttons whose texts and first-button style come from
 * arguments built by newInstance. Because the values are kept in the fragment arguments Bundle,
 * onCreateView can read them again whenever the view is rebuilt. onCreateView fills in the texts,
 * applies the optional style to the first button and then sets the theme and warning colors.
 * onViewCreated wires each button to the callback set through seBtn1Listener or seBtn2Listener,
 * and each of these must be called before the matching tap.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogRemoveDeviceBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class RemoveDeviceDialog : BottomDialog() {

    companion object {
        val TIPS_TITLE = "TIPS_TITLE"
        val TIPS_BUTTON_1_STR = "TIPS_BUTTON_1_STR"
        val TIPS_BUTTON_2_STR = "TIPS_BUTTON_2_STR"
        val TIPS_BUTTON_1_STYLE = "TIPS_BUTTON_1_STYLE"
        val TAG = RemoveDeviceDialog::class.simpleName

        /**
         * Use this rather than the constructor so the values travel in the arguments Bundle. A
         * pBtn1Style of -1 means no style is applied.
         */
        fun newInstance(
            pTitle: String,
            pBtn1Str: String,
            pBtn1Style: Int,
            pBtn2Str: String
        ): RemoveDeviceDialog {
            val args = Bundle()
            args.run {
                args.putString(TIPS_TITLE, pTitle)
                args.putString(TIPS_BUTTON_1_STR, pBtn1Str)
                args.putString(TIPS_BUTTON_2_STR, pBtn2Str)
                args.putInt(TIPS_BUTTON_1_STYLE, pBtn1Style)
            }
            val fragment = RemoveDeviceDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: DialogRemoveDeviceBinding? = null
    private lateinit var mBtn1Listener: () -> Unit
    private lateinit var mBtn2Listener: () -> Unit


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

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_remove_device,
            container, false
        )

        setViewText(binding?.tvTitle, arguments?.getString(TIPS_TITLE))
        setViewText(binding?.btn1, arguments?.getString(TIPS_BUTTON_1_STR))
        setViewText(binding?.btn2, arguments?.getString(TIPS_BUTTON_2_STR))
        // getInt falls back to -1 when the key is absent, and a null arguments Bundle yields null.
        // setBtn1Style treats both cases as no style.
        setBtn1Style(arguments?.getInt(TIPS_BUTTON_1_STYLE, -1),arguments?.getString(TIPS_BUTTON_1_STR))
        binding?.tvTitle?.setTextColor(getPopDialogThemeTitleColor())
        // These warning colors are set after setBtn1Style, so they are the last tint and text
        // color given to btn1.
        binding?.btn1?.setBackgroundTint( ContextCompat.getColor(requireActivity(), getPopDialogTheamWarningBackGroundColor()))
        binding?.btn1?.setTextColor(ContextCompat.getColor(requireActivity(), getPopDialogTheamWarningTextColor()))
        binding?.popUpConstraintLayout?.background?.setTint(getPopDialogThemeBackgroundColor())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            btn1.setOnClickListener { mBtn1Listener.invoke() }
            btn2.setOnClickListener { mBtn2Listener.invoke() }
        }
    }

    /**
     * With a shape of 5 and the text "Remove", the call is setType(5, "Remove"). If the text is
     * null or empty, an empty string is passed instead, so setType never receives null.
     */
    private fun setBtn1Style(shape: Int?, text: String?) {
        if (shape == null || shape == -1) {
            return
        }
        if (TextUtils.isEmpty(text)){
            binding?.btn1?.setType(shape,"")
        }else{
            binding?.btn1?.setType(shape, text)
        }
    }


    fun seBtn1Listener(listener: () -> Unit) {
        mBtn1Listener = listener
    }

    fun seBtn2Listener(listener: () -> Unit) {
        mBtn2Listener = listener
    }

}
