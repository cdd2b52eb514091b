/*
 * A bottom sheet that asks the user to confirm a remove action. The remove button dismisses the
 * sheet and then calls the listener with the ACCEPT ordinal, 0. Cancel only dismisses it. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.ralteto.cardui.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogRemoveBinding

class RemoveDialog : BottomSheetDialogFragment() {

    private var binding: DialogRemoveBinding? = null
    /**
     * setClickListener must be called before the remove button is pressed; otherwise the lateinit
     * access throws.
     */
    private lateinit var listener: (Int) -> Unit

    companion object{
        /**
         * Renames the property getter so it does not clash with the explicit getTAG function on
         * the JVM.
         */
        @get:JvmName("tagProperty")
        val TAG = RemoveDialog::class.simpleName
        fun getTAG(): String? {
            return TAG
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_remove, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed.
        binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            removeButton.setOnClickListener {
                dismiss()
                // Sends 0. The CLOSE value is never sent by this class.
                listener.invoke(INVOKE_TYPE.ACCEPT.ordinal)
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    enum class INVOKE_TYPE {
        ACCEPT,
        CLOSE
    }
}
