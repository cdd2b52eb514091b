/*
 * A RetestDialog variant that keeps the parent's view and swaps in the texts for leaving the
 * hearing test, with "resume" on the OK button and "exit" on the cancel button.
 */
package com.ralteto.personifi2.newui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralteto.personifi2.R

class ExitHeaingTestDialog : RetestDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The text setters run only after the parent has built its view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitleText(getString(R.string.exit_hear_test))
        setContentText(getString(R.string.exit_no_save))
        setButtonOkText(getString(R.string.resume))
        setCancelText(getString(R.string.exit))
        return view
    }

    companion object {
        val TAG: String = ExitHeaingTestDialog::class.java.simpleName
        fun newInstance(): ExitHeaingTestDialog {
            return ExitHeaingTestDialog()
        }
    }
}
