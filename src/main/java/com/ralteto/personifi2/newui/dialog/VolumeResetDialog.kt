/*
 * Bottom sheet that asks the user to confirm a volume reset through a single OK button whose
 * action comes from the caller. seBtn1Listener stores that action and onViewCreated wires it to
 * the button; tapping it does not close the sheet. The show and dismiss overrides keep a flag that
 * isDialogIsShowing reports, and setViewText writes text into a given view.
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
import com.ralteto.personifi2.databinding.DialogVolumeResetBinding

class VolumeResetDialog : BaseBottomSheetDialog() {
    
    companion object {
        val TAG = VolumeResetDialog::class.simpleName
        
        fun newInstance(): VolumeResetDialog = VolumeResetDialog()
        
    }
    
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogVolumeResetBinding
    
    /**
     * Changed only by the show and dismiss overrides below; closing the sheet by a route that
     * skips dismiss() leaves it true.
     */
    private var mIsShowing = false
    
    private var mBtn1Listener: (() -> Unit)? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_volume_reset, container, false)
        mBinding.btnOk.isClickable = false
        return mBinding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // setOnClickListener makes the button clickable again, overriding the false set in
        // onCreateView; with no listener stored, a tap does nothing.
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
    
    fun isDialogIsShowing(): Boolean = mIsShowing
    
    fun seBtn1Listener(listener: () -> Unit) {
        mBtn1Listener = listener
    }
    
    /**
     * Does nothing for a null view or a null or empty string; a view that is neither kind is left
     * unchanged and only logged.
     */
    fun setViewText(pView: View?, pStr: String?) {
        if (null != pView && !TextUtils.isEmpty(pStr)) {
            when (pView) {
                is TextView -> pView.text = pStr
                
                is Button -> pView.text = pStr
                
                else -> Logger.d(TAG, "setViewText can't recognize this view.")
            }
        }
    }
}
