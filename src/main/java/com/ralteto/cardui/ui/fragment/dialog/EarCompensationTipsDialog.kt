/*
 * Shows a fixed bottom dialog from its own layout, with two buttons whose taps go to lambdas set
 * through setKeepClickListener and setNotNowClickListener. The binding exists from onCreateView
 * until onDestroyView clears it. onViewCreated attaches the click handlers to that binding.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogEarCompensationTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class EarCompensationTipsDialog : BottomDialog() {
    private var binding: DialogEarCompensationTipsBinding? = null
    /**
     * Both listeners are lateinit, so each must be set before its button is tapped. Reading one
     * that is still unset throws instead of being ignored.
     */
    private lateinit var mKeepItListener: (() -> Unit)
    private lateinit var mNotNowListener: (() -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_ear_compensation_tips,
            container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handlers only forward the tap. Nothing in this class dismisses the dialog in
        // response.
        binding?.let {
            it.btnKeepIt.setOnClickListener {
                mKeepItListener.invoke()
            }
            it.btnNotNow.setOnClickListener {
                mNotNowListener.invoke()
            }
        }
    }

    fun setKeepClickListener(listener: () -> Unit) {
        mKeepItListener = listener
    }

    fun setNotNowClickListener(listener: () -> Unit) {
        mNotNowListener = listener
    }

    companion object {
        val TAG = EarCompensationTipsDialog::class.simpleName
    }
}
