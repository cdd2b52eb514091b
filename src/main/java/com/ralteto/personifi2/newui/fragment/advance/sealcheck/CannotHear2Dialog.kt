/*
 * A bottom sheet shown when the user cannot hear the seal-check tone. It passes the retry and skip
 * buttons, and a cancel, to the fragment set as its target, which must implement Listener. The
 * listener is read in onCreate, and the view binding exists only from onCreateView until
 * onDestroyView.
 */
package com.ralteto.personifi2.newui.fragment.advance.sealcheck

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralteto.personifi2.databinding.DialogSealCheckCannotHear2Binding
import com.ralteto.personifi2.newui.dialog.BaseBottomSheetDialog

class CannotHear2Dialog : BaseBottomSheetDialog() {

    private var listener: Listener? = null
    private var binding: DialogSealCheckCannotHear2Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no target fragment is set or if the target does not implement Listener.
        listener = targetFragment as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSealCheckCannotHear2Binding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * Cancelling the sheet is reported as a retry, the same as pressing the retry button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onRetryButtonClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            retryCheckSealButton.setOnClickListener { listener?.onRetryButtonClicked() }
            skipCheckSealButton.setOnClickListener { listener?.onSkipButtonClicked() }
        }
    }

    interface Listener {

        fun onRetryButtonClicked()
        fun onSkipButtonClicked()
    }
}
