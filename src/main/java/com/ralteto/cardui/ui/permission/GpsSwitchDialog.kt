/*
 * Bottom-sheet dialog with allow and close buttons that reports the tapped button to a
 * caller-supplied callback as an INVOKE_TYPE ordinal. The caller must register the callback with
 * setClickListener before any button is tapped, because it is a lateinit field. show, dismiss and
 * onDismiss keep mIsShowing in step, so callers can ask whether the sheet is up.
 */
package com.ralteto.cardui.ui.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogGpsSwitchBinding

class GpsSwitchDialog : BottomSheetDialogFragment() {
    private var binding: DialogGpsSwitchBinding? = null
    fun isDialogIsShowing(): Boolean {
        return mIsShowing
    }

    /**
     * JvmName renames this getter so it does not clash on the JVM with the isDialogIsShowing()
     * function above.
     */
    @get:JvmName("isDialogIsShowingProperty")
    val isDialogIsShowing: Boolean
        get() = mIsShowing

    private var mIsShowing = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_gps_switch,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            allowButton.setOnClickListener {
                dismiss()
                // Sends 0 for allow; the sheet is dismissed before the callback runs, while close
                // invokes the callback first and then dismisses.
                listener.invoke(INVOKE_TYPE.ACCEPT.ordinal)
            }
            closeButton.setOnClickListener {
                listener.invoke(INVOKE_TYPE.CLOSE.ordinal)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        mIsShowing = false
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        mIsShowing = true
        super.show(manager, tag)
    }

    /**
     * Also clears the flag when the sheet goes away without dismiss() being called on this
     * fragment, such as by back or swipe.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mIsShowing = false
        super.onDismiss(dialog)
    }

    private lateinit var listener: (Int) -> Unit
    fun setClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    enum class INVOKE_TYPE {
        ACCEPT, CLOSE
    }

    companion object {
        val TAG: String = GpsSwitchDialog::class.java.simpleName
    }
}
