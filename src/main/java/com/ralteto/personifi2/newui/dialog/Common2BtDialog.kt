/*
 * A bottom-sheet dialog with a title, a content line and two buttons. The button texts,
 * backgrounds and text colors come from the arguments Bundle that newInstance builds. onCreateView
 * inflates the binding and applies each argument, and skips any that are missing. onViewCreated
 * then wires both buttons to callback fields and fires the create callback. Methods that touch
 * mBinding work only once onCreateView has run.
 */
package com.ralteto.personifi2.newui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.DialogCommon2btBinding

class Common2BtDialog : BaseBottomSheetDialog() {
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogCommon2btBinding
    private var mBtn1Listener: (() -> Unit)? = null
    private var mBtn2Listener: (() -> Unit)? = null
    private var mOnDialogCreateListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.dialog_common_2bt,
            container,
            false
        ) as DialogCommon2btBinding
        // A missing key or null arguments gives null, which setViewText ignores, so the layout's
        // own text stays.
        setViewText(mBinding.tvTitle, arguments?.getString(DIALOG_TITLE))
        setViewText(mBinding.tvContent, arguments?.getString(DIALOG_CONTENT))
        setViewText(mBinding.btnOk, arguments?.getString(DIALOG_BUTTON_1_STR))
        setViewText(mBinding.btnCanel, arguments?.getString(DIALOG_BUTTON_2_STR))
        // -1 is the "not set" sentinel. The short newInstance stores no ints, so getInt returns -1
        // and the call does nothing. Null arguments pass null, which is skipped too.
        setBtn1BackGroundRes(arguments?.getInt(DIALOG_BUTTON_1_RES, -1))
        setBtn2BackGroundRes(arguments?.getInt(DIALOG_BUTTON_2_RES, -1))
        setBtn1TextColor(arguments?.getInt(DIALOG_BUTTON_1_TEXT_COLOR, -1))
        setBtn2TextColor(arguments?.getInt(DIALOG_BUTTON_2_TEXT_COLOR, -1))
        return mBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The lambdas read the listener fields at click time, so a listener set after this still
        // takes effect. With no listener, the click does nothing.
        mBinding.btnOk.setOnClickListener {
            mBtn1Listener?.invoke()
        }
        mBinding.btnCanel.setOnClickListener {
            mBtn2Listener?.invoke()
        }
        // Runs after the clicks are wired, so the callback may adjust the buttons. It fires only
        // if it was registered before the view was created.
        mOnDialogCreateListener?.invoke()
    }

    /**
     * Null or -1 keeps the layout's background. Being public, it can restyle the button after the
     * view exists.
     */
    fun setBtn1BackGroundRes(pResInt: Int?) {
        pResInt?.takeIf { it != -1 }?.let {
            mBinding.btnOk.setBackgroundResource(pResInt)
        }
    }

    private fun setBtn2BackGroundRes(pResInt: Int?) {
        pResInt?.takeIf { it != -1 }?.let {
            mBinding.btnCanel.setBackgroundResource(pResInt)
        }
    }

    private fun setBtn1TextColor(pTextColor: Int?) {
        pTextColor?.takeIf { it != -1 }?.let {
            mBinding.btnOk.setTextColor(pTextColor)
        }
    }

    /**
     * Needs the view to be created first, since it goes through mBinding.
     */
    fun setBtn1Enable(pEnable: Boolean) {
        mBinding.btnOk.isEnabled = pEnable
        Logger.d(TAG, "setBtn1Enable  ${mBinding.btnOk.isEnabled}")
    }

    fun isBtn1Enable(): Boolean {
        return mBinding.btnOk.isEnabled
    }

    /** Property form of isBtn1Enable. */
    val isBtn1Enable: Boolean
        /**
         * The JvmName keeps this getter from clashing with the function isBtn1Enable(), because
         * both would otherwise compile to the same JVM method.
         */
        @JvmName("btn1EnableProperty") get() = isBtn1Enable()

    private fun setBtn2TextColor(pTextColor: Int?) {
        pTextColor?.takeIf { it != -1 }?.let {
            mBinding.btnCanel.setTextColor(pTextColor)
        }
    }


    /**
     * Bundle keys shared by newInstance (writing) and onCreateView (reading).
     */
    companion object {
        val TAG: String = Common2BtDialog::class.java.simpleName
        val DIALOG_TITLE: String = "DIALOG_TITLE"
        val DIALOG_CONTENT: String = "DIALOG_CONTENT"
        val DIALOG_BUTTON_1_STR: String = "DIALOG_BUTTON_1_STR"
        val DIALOG_BUTTON_2_STR: String = "DIALOG_BUTTON_2_STR"
        val DIALOG_BUTTON_1_RES: String = "DIALOG_BUTTON_1_RES"
        val DIALOG_BUTTON_2_RES: String = "DIALOG_BUTTON_2_RES"
        val DIALOG_BUTTON_1_TEXT_COLOR: String = "DIALOG_BUTTON_1_TEXT_COLOR"
        val DIALOG_BUTTON_2_TEXT_COLOR: String = "DIALOG_BUTTON_2_TEXT_COLOR"

        /**
         * Stores only strings, so every button's background and color stay as the layout defines
         * them.
         */
        fun newInstance(
            pTitle: String,
            pContent: String,
            pBtn1Str: String,
            pBtn2Str: String
        ): Common2BtDialog {
            val args = Bundle()
            args.putString(DIALOG_TITLE, pTitle)
            args.putString(DIALOG_CONTENT, pContent)
            args.putString(DIALOG_BUTTON_1_STR, pBtn1Str)
            args.putString(DIALOG_BUTTON_2_STR, pBtn2Str)
            val fragment = Common2BtDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * Passing -1 for any int keeps that button's layout default, because onCreateView skips
         * -1.
         */
        fun newInstance(
            pTitle: String,
            pContent: String,
            pBtn1Str: String,
            pBtn2Str: String,
            pBt1Res: Int,
            pBt2Res: Int,
            pBt1TextColor: Int,
            pBt2TextColor: Int
        ): Common2BtDialog {
            val args = Bundle()
            args.putString(DIALOG_TITLE, pTitle)
            args.putString(DIALOG_CONTENT, pContent)
            args.putString(DIALOG_BUTTON_1_STR, pBtn1Str)
            args.putString(DIALOG_BUTTON_2_STR, pBtn2Str)
            args.putInt(DIALOG_BUTTON_1_RES, pBt1Res)
            args.putInt(DIALOG_BUTTON_2_RES, pBt2Res)
            args.putInt(DIALOG_BUTTON_1_TEXT_COLOR, pBt1TextColor)
            args.putInt(DIALOG_BUTTON_2_TEXT_COLOR, pBt2TextColor)
            val fragment = Common2BtDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun seBtn1Listener(listener: () -> Unit) {
        mBtn1Listener = listener
    }


    fun seBtn2Listener(listener: () -> Unit) {
        mBtn2Listener = listener
    }

    fun seDialogCreateListener(listener: () -> Unit) {
        mOnDialogCreateListener = listener
    }

    /**
     * Changes the view only when it is non-null and pStr is non-empty. Otherwise it leaves the
     * view untouched, and a view that is not a TextView or Button is only logged.
     */
    fun setViewText(pView: View?, pStr: String?) {
        if (null != pView && !TextUtils.isEmpty(pStr)) {
            when (pView) {
                is TextView -> {
                    pView.text = pStr
                }

                is Button -> {
                    pView.text = pStr
                }

                else -> {
                    Logger.d(TAG, "setViewText can't recognize this view.")
                }
            }
        }
    }
}
