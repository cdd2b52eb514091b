/*
 * Shows a dialog with a confirm and a cancel button, each passing clicks to a callback registered
 * through seBtn1Listener or seBtn2Listener. onCreateView inflates the layout and tints the confirm
 * button's background with the main color. onViewCreated then wires both clicks and fires the
 * optional create callback. The button setters use mBinding, so they must run after onCreateView,
 * for example from inside that create callback.
 */
package com.ralteto.personifi2.newui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.DialogTurnOffHiresBinding

/**
 * Desc: Common 2 bt dialog.
 *
 */
class Common2AkgBtDialog : BaseBottomSheetDialog() {
    private lateinit var mBinding: DialogTurnOffHiresBinding

    private var mBtn1Listener: (() -> Unit)? = null
    private var mBtn2Listener: (() -> Unit)? = null
    private var mOnDialogCreateListener: (() -> Unit)? = null

    companion object {
        val TAG = Common2AkgBtDialog::class.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_turn_off_hires,
            container,
            false
        )

        // Tint the confirm button with the main color.
        (mBinding.btnOk.background).setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.main_color
            )
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.btnOk.setOnClickListener { mBtn1Listener?.invoke() }

        mBinding.btnCanel.setOnClickListener { mBtn2Listener?.invoke() }

        // Runs after both click handlers are set, so the callback sees fully wired views.
        mOnDialogCreateListener?.invoke()
    }

    /**
     * Null or -1 keeps the current background; any other id replaces the drawable that was tinted
     * in onCreateView.
     */
    fun setBtn1BackGroundRes(pResInt: Int?) {
        if (pResInt == null || pResInt == -1) {
            return
        }
        mBinding.btnOk.setBackgroundResource(pResInt)
    }

    /**
     * While the button is disabled it ignores clicks, so mBtn1Listener does not fire.
     */
    fun setBtn1Enable(pEnable: Boolean) {
        mBinding.btnOk.isEnabled = pEnable
        Logger.d(TAG, "setBtn1Enable  " + mBinding.btnOk.isEnabled)
    }

    fun isBtn1Enable(): Boolean {
        return mBinding.btnOk.isEnabled
    }

    /**
     * The value is a color int, not a resource id, and -1 is skipped; since opaque white
     * (0xFFFFFFFF) also equals -1, it cannot be set here.
     */
    private fun setBtn1TextColor(pTextColor: Int?) {
        if (pTextColor == null || pTextColor == -1) {
            return
        }
        mBinding.btnOk.setTextColor(pTextColor)
    }

    private fun setBtn2TextColor(pTextColor: Int?) {
        if (pTextColor == null || pTextColor == -1) {
            return
        }
        mBinding.btnCanel.setTextColor(pTextColor)
    }

    private fun setBtn2BackGroundRes(pResInt: Int?) {
        if (pResInt == null || pResInt == -1) {
            return
        }
        mBinding.btnCanel.setBackgroundResource(pResInt);
    }

    fun seBtn1Listener(listener: (() -> Unit)) {
        mBtn1Listener = listener
    }

    fun seDialogCreateListener(listener: (() -> Unit)) {
        mOnDialogCreateListener = listener
    }

    fun seBtn2Listener(listener: (() -> Unit)) {
        mBtn2Listener = listener
    }

    /**
     * 给 view 设置文字
     */
    fun setViewText(pView: View?, pStr: String?) {
        // A null or empty string leaves the view's current text unchanged.
        if (pView == null || TextUtils.isEmpty(pStr)) {
            return
        }
        if (pView is TextView) {
            pView.text = pStr
        } else if (pView is Button) {
            pView.text = pStr
        } else {
            Logger.d(TAG, "setViewText can't recognize this view.")
        }
    }
}
