/*
 * EqDeleteDialog is a bottom dialog asking whether to delete the named custom EQ. The name travels
 * in arguments so a recreated dialog still shows it. The delete and cancel taps go to
 * targetFragment as Listener calls, and the dialog neither deletes nor dismisses anything itself.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.ralteto.cardui.ui.fragment.eq.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogEqDeleteBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.view.Ui3Button

/**
 * Asks before a custom EQ is deleted. The answer goes to the target fragment, which implements
 * Listener; the dialog itself deletes nothing.
 */
class EqDeleteDialog() : BottomDialog() {

    /**
     * Stays empty when the no-argument constructor is used and no name was saved in the arguments.
     */
    private var eqName: String = ""
    private var binding: DialogEqDeleteBinding? = null

    constructor(eqName: String) : this() {
        this.eqName = eqName
        // The platform recreates the dialog through the no-argument constructor, so the name is
        // also kept in arguments.
        arguments = Bundle().apply { putString(KEY_EQ_NAME, eqName) }
    }

    interface Listener {
        fun onButtonDeleteClicked()
        fun onButtonCancelClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A saved name replaces the field; with no arguments, the field keeps its current value.
        arguments?.getString(KEY_EQ_NAME)?.let { eqName = it }
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_eq_delete, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            cannotHearDialogTitle.text = getString(R.string.carduieq_delete_eq_title, eqName)
            buttonDelete.setType(Ui3Button.Primary_button, getString(R.string.carduieq_delete))
            buttonCancel.setType(Ui3Button.Secondary_button, getString(R.string.cancel))
            // If there is no target fragment, or it does not implement Listener, the tap has no
            // effect.
            buttonDelete.setOnClickListener { (targetFragment as? Listener)?.onButtonDeleteClicked() }
            buttonCancel.setOnClickListener { (targetFragment as? Listener)?.onButtonCancelClicked() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the dialog object itself may live
        // on.
        binding = null
    }

    companion object {
        const val TAG = "EqDeleteDialog"
        /**
         * This is the arguments key that both the constructor and onCreateView use.
         */
        private const val KEY_EQ_NAME = "eq_name"
    }
}
