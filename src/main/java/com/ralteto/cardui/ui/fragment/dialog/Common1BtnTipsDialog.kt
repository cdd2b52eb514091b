/*
 * Shows a bottom dialog with a title, a message and one button, whose texts come from the
 * arguments Bundle that newInstance fills. onCreateView inflates the layout, sets the three texts
 * and tints the views with theme colors. onViewCreated then wires the button and the cancel
 * callback, and fires the create callback. The click listener must be set before the button can be
 * pressed. The binding lives only from onCreateView to onDestroyView, so calls outside that span
 * do nothing.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogCommon1BtnTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

/**
 * 默认弹框样式，1个按钮的提示弹框
 * title，content，button在使用前需单独设置文言
 */
class Common1BtnTipsDialog : BottomDialog() {
    /**
     * Null outside the view's lifetime; every use goes through safe calls, so work aimed at a
     * missing view is skipped instead of failing.
     */
    private var binding: DialogCommon1BtnTipsBinding? = null
    /**
     * Because this is lateinit, pressing the button before setClickListener was called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: () -> Unit
    private var cancelListener: (() -> Unit)? = null
    private var dialogCreateListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_common_1_btn_tips, container, false)
        setViewText(binding?.tvTitle, arguments?.getString(TIPS_TITLE))
        setViewText(binding?.tvContent, arguments?.getString(TIPS_CONTENT))
        setViewText(binding?.btnOk, arguments?.getString(TIPS_BUTTON_STR))
        binding?.tvTitle?.setTextColor(getPopDialogThemeTitleColor())
        binding?.tvContent?.setTextColor(getPopDialogThemeContentColor())
        binding?.popUpConstraintLayout?.background?.setTint(getPopDialogThemeBackgroundColor())
        binding?.btnOk?.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        // The button label takes the same color as the dialog background, while the button fill
        // uses the button theme color.
        binding?.btnOk?.setTextColor(getPopDialogThemeBackgroundColor())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.btnOk.setOnClickListener {
                listener()
            }

            // Set here because the dialog only exists by now; it runs when the dialog is
            // cancelled, not when the button is clicked.
            dialog?.setOnCancelListener {
                Logger.d(TAG, "setOnCancelListener")
                cancelListener?.invoke()
            }
            // Invoked on each view creation, after the click and cancel handlers are attached, so
            // the callback can count on them.
            dialogCreateListener?.invoke()
        }
    }

    /**Set button listener*/
    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }

    fun setOnDialogCreateListener(listener: () -> Unit) {
        this.dialogCreateListener = listener
    }

    /**
     * Has effect only while the view exists; before onCreateView the binding is null and nothing
     * changes, and a recreated view goes back to the layout's gravity.
     */
    fun setContentTextStartGravity() {
        binding?.tvContent?.gravity = Gravity.START
    }

    companion object {
        val TAG = Common1BtnTipsDialog::class.simpleName
        val TIPS_TITLE = "TIPS_TITLE"
        val TIPS_CONTENT = "TIPS_CONTENT"
        val TIPS_BUTTON_STR = "TIPS_BUTTON_STR"

        /**
         * Get instance of this dialog fragment
         * @param pTitle dialog title
         * @param pContent dialog content
         * @param pButtonStr dialog button's text
         * */
        fun newInstance(pTitle: String, pContent: String, pButtonStr: String): Common1BtnTipsDialog {
            // Texts go into arguments so they come back when the fragment is recreated; the
            // listeners given to the setters are plain fields and are not kept that way.
            val args = Bundle()
            args.putString(TIPS_TITLE, pTitle)
            args.putString(TIPS_CONTENT, pContent)
            args.putString(TIPS_BUTTON_STR, pButtonStr)
            val fragment = Common1BtnTipsDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
