/*
 * Shows a dialog whose title, content and single button label come from fragment arguments.
 * Callers build it with newInstance, register the button callback with seBtn1Listener and then
 * show it. onCreateView inflates the layout and fills the three texts, and onViewCreated routes
 * button clicks to the stored callback. A flag set in show and cleared in dismiss lets callers ask
 * whether the dialog is showing.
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
import androidx.fragment.app.FragmentManager
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.DialogCommon1btBinding

/**
 * Desc: Common 1 bt dialog.
 *
 */
class Common1BtDialog : BaseBottomSheetDialog() {
    private lateinit var mBinding: DialogCommon1btBinding

    private var mBtn1Listener: (() -> Unit)? = null

    /**
     * Follows only calls to this class's show and dismiss overrides, not the dialog's actual
     * window state.
     */
    private var mIsShowing = false

    companion object {
        val TAG = Common1BtDialog::class.simpleName
        val DIALOG_TITLE = "DIALOG_TITLE"
        val DIALOG_CONTENT = "DIALOG_CONTENT"
        val DIALOG_BUTTON_1_STR = "DIALOG_BUTTON_1_STR"

        /**
         * The strings go into an arguments Bundle so that they are kept across fragment
         * re-creation and read back in onCreateView.
         */
        fun newInstance(pTitle: String, pContent: String, pBtn1Str: String):
                Common1BtDialog {
            val args = Bundle()
            args.putString(DIALOG_TITLE, pTitle)
            args.putString(DIALOG_CONTENT, pContent)
            args.putString(DIALOG_BUTTON_1_STR, pBtn1Str)
            val fragment = Common1BtDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_common_1bt,
            container,
            false
        )

        setViewText(mBinding.tvTitle, arguments?.getString(DIALOG_TITLE))
        setViewText(mBinding.tvContent, arguments?.getString(DIALOG_CONTENT))
        setViewText(mBinding.btnOk, arguments?.getString(DIALOG_BUTTON_1_STR))

        // setOnClickListener in onViewCreated makes the button clickable again, so this holds only
        // until then.
        mBinding.btnOk.isClickable = false
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda reads mBtn1Listener when the click happens, so a listener set after view
        // creation still fires; with none set, a click does nothing.
        mBinding.btnOk.setOnClickListener { mBtn1Listener?.invoke() }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        mIsShowing = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        mIsShowing = false
        super.dismiss()
    }

    fun isDialogIsShowing(): Boolean {
        return mIsShowing
    }

    fun seBtn1Listener(listener: (() -> Unit)) {
        mBtn1Listener = listener
    }

    /**
     * 给 view 设置文字
     */
    fun setViewText(pView: View?, pStr: String?) {
        // A null or empty string leaves the text that the layout already gives the view.
        if (pView == null || TextUtils.isEmpty(pStr)) {
            return
        }
        if (pView is TextView) {
            pView.text = pStr
        } else if (pView is Button) {
            pView.text = pStr
        } else {
            // Any view that is not a TextView only produces a log line.
            Logger.d(TAG, "setViewText can't recognize this view.")
        }
    }
}
