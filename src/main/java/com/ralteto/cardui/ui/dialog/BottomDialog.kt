/*
 * A base bottom sheet that closes itself when device messages report a lost connection, a dropped
 * TWS status or an active call. onCreate sets the frameless theme and registers the message
 * listener, and onDestroy unregisters it, so the listener lives as long as the fragment.
 * onViewCreated sets the window animation and opens the sheet fully expanded. setViewText writes a
 * string into one of several view kinds.
 */
package com.ralteto.cardui.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PopDialogTheme
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirmwareUtil
import com.ralteto.cardui.view.OpenSansTextView
import com.ralteto.cardui.view.ShadowButton

open class BottomDialog : BottomSheetDialogFragment(), PopDialogTheme, ButtonControlTheme {
    /**
     * Starts false and is set true after the first TWS_STATUS message; nothing shown resets it.
     */
    private var initFlag = false
    /**
     * Assigned in onCreate, so onDestroy relies on onCreate having run first.
     */
    private lateinit var mListener: ControlListener

    companion object {
        const val TAG = "BottomDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
        mListener = ControlListener { device, message ->
            if (isAdded) {
                when(message.msgID) {
                    MessageID.CONNECT_STATUS -> {
                        // The content is cast directly, so content that is not a Boolean throws
                        // ClassCastException.
                        val status = message.msgContent as Boolean
                        if(!status) {
                            dismiss()
                        }
                    }
                    MessageID.TWS_STATUS -> {
                        val status = message.msgContent as Boolean
                        // The first TWS status only marks the dialog as initialized
                        if(initFlag) {
                            val isHeadBand = CardUiUtils.isHeadBand()
                            // All three must hold to dismiss. For example, a false status during
                            // an OTA leaves the dialog open.
                            if(!status && !isHeadBand && !FirmwareUtil.isOtaDoing.get())
                                dismiss()
                        }
                        initFlag = true
                    }
                    MessageID.CALL_STATUS -> {
                        val state = message.msgContent as Int
                        // Any nonzero state dismisses, e.g. 1, while 0 keeps the dialog.
                        if(state != 0) {
                            dismiss()
                        }
                    }
                    else -> {}
                }
            }
        }
        // Paired with the unregister call in onDestroy.
        CmdCtrl.registerListener(mListener)
    }

    override fun onDestroy() {
        CmdCtrl.unRegisterListener(mListener)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialogStyle
        (view.parent as View).let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * A null view or a null or empty string leaves the view unchanged, and an unrecognised view
     * type is only logged.
     */
    fun setViewText(pView: View?, pStr: String?) {
        pView ?: return
        if (TextUtils.isEmpty(pStr)) return
        if (pView is TextView) {
            pView.text = pStr
        } else if (pView is OpenSansTextView) {
            pView.text = pStr
        } else if (pView is ShadowButton) {
            pView.setButtonText(pStr)
        } else {
            Logger.d(TAG, "setViewText can't recognize this view.")
        }
    }

}
