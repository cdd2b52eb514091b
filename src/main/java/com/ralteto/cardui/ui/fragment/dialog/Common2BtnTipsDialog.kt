/*
 * Shows a bottom dialog with a title, a content text and two buttons, all read from the arguments
 * Bundle that a newInstance factory fills. onCreateView inflates the data-binding layout and
 * applies the texts, any button styles and the theme colours. onViewCreated then wires both
 * buttons and the dialog's cancel event to callbacks. Those callbacks live only in fields set
 * through the setters, not in the arguments, and are read when an event fires, so setting them any
 * time before the user acts is enough.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogCommon2BtnTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class Common2BtnTipsDialog : BottomDialog() {

    private var binding: DialogCommon2BtnTipsBinding? = null
    private lateinit var mBtn1Listener: () -> Unit
    private lateinit var mBtn2Listener: () -> Unit
    private var cancelListener:(()->Unit)? = null
    companion object {
        val TIPS_TITLE = "TIPS_TITLE"
        val TIPS_CONTENT = "TIPS_CONTENT"
        val TIPS_BUTTON_1_STR = "TIPS_BUTTON_1_STR"
        val TIPS_BUTTON_2_STR = "TIPS_BUTTON_2_STR"
        val BTN1_STYLE = "BTN1_STYLE"
        val BTN2_STYLE = "BTN2_STYLE"
        val TAG = Common2BtnTipsDialog::class.simpleName

        fun newInstance(
            pTitle: String,
            pContent: String,
            pBtn1Str: String,
            pBtn2Str: String
        ): Common2BtnTipsDialog {
            val bundle = Bundle()
            bundle.putString(TIPS_TITLE, pTitle)
            bundle.putString(TIPS_CONTENT, pContent)
            bundle.putString(TIPS_BUTTON_1_STR, pBtn1Str)
            bundle.putString(TIPS_BUTTON_2_STR, pBtn2Str)
            return Common2BtnTipsDialog().apply {
                arguments = bundle
            }
        }

        /**
         * Also stores two style ints, which make onCreateView call setType on the matching button.
         * The first factory omits them, so getInt falls back to -1 and no style is applied.
         */
        fun newInstance(
            pTitle: String,
            pContent: String,
            pBtn1Str: String,
            pBtn2Str: String,
            pBtn1Style:Int,
            pBtn2Style:Int
        ): Common2BtnTipsDialog {
            val bundle = Bundle()
            bundle.putString(TIPS_TITLE, pTitle)
            bundle.putString(TIPS_CONTENT, pContent)
            bundle.putString(TIPS_BUTTON_1_STR, pBtn1Str)
            bundle.putString(TIPS_BUTTON_2_STR, pBtn2Str)
            bundle.putInt(BTN1_STYLE, pBtn1Style)
            bundle.putInt(BTN2_STYLE, pBtn2Style)
            return Common2BtnTipsDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is built, which is why it runs
        // here rather than in onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_common_2_btn_tips, container, false)
        setViewText(binding?.tvTitle, arguments?.getString(TIPS_TITLE))
        setViewText(binding?.tvContent, arguments?.getString(TIPS_CONTENT))

        // -1 means no button style was supplied
        val btn1Style = arguments?.getInt(BTN1_STYLE,-1)
        // Because getInt is reached through arguments?, btn1Style is Int?. With no arguments it is
        // null, which is not -1, so setBtn1 is still called with null and returns early.
        if(btn1Style != -1)
            setBtn1(btn1Style,arguments?.getString(TIPS_BUTTON_1_STR))
        val btn2Style = arguments?.getInt(BTN2_STYLE,-1)
        if(btn2Style != -1)
            setBtn2(btn2Style,arguments?.getString(TIPS_BUTTON_2_STR))

        // Both button texts are applied whether or not a style was stored.
        setViewText(binding?.btn1, arguments?.getString(TIPS_BUTTON_1_STR))
        setViewText(binding?.btn2, arguments?.getString(TIPS_BUTTON_2_STR))

        binding?.tvTitle?.setTextColor(getPopDialogThemeTitleColor())
        binding?.tvContent?.setTextColor(getPopDialogThemeContentColor())
        binding?.popUpConstraintLayout?.background?.setTint(getPopDialogThemeBackgroundColor())

        binding?.btn1?.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        binding?.btn2?.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released, and every later binding?. call
        // then does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // A click does nothing while its lateinit listener has not been set.
            it.btn1.setOnClickListener(View.OnClickListener {
               if (::mBtn1Listener.isInitialized) mBtn1Listener.invoke()
            })
            it.btn2.setOnClickListener(View.OnClickListener {
                if (::mBtn2Listener.isInitialized) mBtn2Listener.invoke()
            })
            // This fires only when the dialog is cancelled, not on a button click. The button
            // handlers do not dismiss the dialog themselves.
            dialog?.setOnCancelListener {
                Logger.d(TAG, "setOnCancelListener")
                cancelListener?.invoke()
            }
        }
    }

    fun seBtn1Listener(listener: () -> Unit) {
        mBtn1Listener = listener
    }
    fun setOnCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }
    /**
     * Returning on a null style leaves btn1 untouched when the arguments Bundle is missing.
     */
    private fun setBtn1(res:Int?,text: String?)
    {
        if(res == null)
            return
        binding?.btn1?.apply {
            setType(res,text)
        }
    }
    private fun setBtn2(res:Int?,text: String?)
    {
        if(res == null)
            return
        binding?.btn2?.apply {
            setType(res,text)
        }
    }

    fun seBtn2Listener(listener: () -> Unit) {
        mBtn2Listener = listener
    }
}
