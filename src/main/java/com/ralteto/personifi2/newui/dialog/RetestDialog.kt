/*
 * Builds a two-button retest prompt on the shared bottom sheet. onCreateView inflates
 * dialog_retest and fills the default strings through the same public setters that callers use.
 * onViewCreated then wires each button to a lambda that reads the stored listener only when the
 * button is clicked. Callers can therefore set listeners before or after the dialog is shown, and
 * the latest listener set is the one that runs.
 */
package com.ralteto.personifi2.newui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.DialogRetestBinding

/**
 * Asks whether to take the test again. Button 1 (OK) and button 2 (cancel) call the listeners set
 * through seBtn1Listener and seBtn2Listener; the dialog closes only when a listener dismisses it.
 * The text setters work once the view exists (from onCreateView on).
 */
open class RetestDialog : BaseBottomSheetDialog() {
    /**
     * Any text setter called before onCreateView reads this uninitialised lateinit and throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: DialogRetestBinding
    /**
     * While a listener is null its button does nothing and the sheet stays open.
     */
    private var mBtn1Listener: (() -> Unit)? = null
    private var mBtn2Listener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_retest, container, false)
        setTitleText(getString(R.string.personifi_retest_title))
        setContentText(getString(R.string.personifi_retest_content))
        setButtonOkText(getString(R.string.personifi_retest_ok))
        setCancelText(getString(R.string.personifi_cancel))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener field is read on every click, so replacing it later through seBtn1Listener
        // takes effect without rewiring the button.
        mBinding.btnOk.setOnClickListener { mBtn1Listener?.invoke() }
        mBinding.btnCanel.setOnClickListener { mBtn2Listener?.invoke() }
    }

    fun setTitleText(text: String) {
        mBinding.tvTitle.text = text
    }

    fun setContentText(text: String) {
        mBinding.tvContent.text = text
    }

    fun setButtonOkText(text: String) {
        mBinding.btnOk.text = text
    }

    fun setCancelText(text: String) {
        mBinding.btnCanel.text = text
    }

    fun seBtn1Listener(listener: () -> Unit) {
        mBtn1Listener = listener
    }

    fun seBtn2Listener(listener: () -> Unit) {
        mBtn2Listener = listener
    }

    companion object {
        val TAG: String = RetestDialog::class.java.simpleName
        /**
         * Texts and listeners are held only in fields, not in the arguments Bundle. A copy that
         * the system re-creates therefore starts with the default strings and no listeners.
         */
        fun newInstance(): RetestDialog {
            return RetestDialog()
        }
    }
}
