/*
 * Shows a bottom-sheet dialog with two text links and accept/cancel buttons, built directly on the
 * Material BottomSheetDialogFragment rather than on BottomDialog. Taps on the two links and on
 * accept reach one optional listener as the ordinal of an INVOKE_TYPE value. Cancel only dismisses
 * the dialog.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogEulaBinding

class EulaDialog : BottomSheetDialogFragment() {
    private var binding: DialogEulaBinding? = null
    /**
     * Nullable, unlike the lateinit listeners in the other dialogs, so taps made before
     * setClickListener are silently ignored.
     */
    private var listener: ((Int) -> Unit)? = null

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
            R.layout.dialog_eula,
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

        binding?.let {
            it.textEula.setOnClickListener {
                listener?.invoke(INVOKE_TYPE.EULA.ordinal)
            }

            it.textHarmanPrivacyPolicy.setOnClickListener {
                listener?.invoke(INVOKE_TYPE.HARMAN_PRIVACY_POLICY.ordinal)
            }
            it.btnAccept.setOnClickListener {
                listener?.invoke(INVOKE_TYPE.ACCEPT.ordinal)
            }
            // Cancel never reaches the listener.
            it.btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Listeners receive ordinal ints: ACCEPT is 0, EULA is 1 and the third constant is 2.
     * Reordering the constants changes the numbers callers receive.
     */
    enum class INVOKE_TYPE {
        ACCEPT,
        EULA,
        HARMAN_PRIVACY_POLICY
    }

    companion object {
        val TAG = EulaDialog::class.simpleName
    }
}
