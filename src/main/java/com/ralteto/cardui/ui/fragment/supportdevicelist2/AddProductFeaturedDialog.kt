/*
 * A dialog that lets the user choose between featured products and all products, shown as two
 * check boxes that are always set to opposite states. newInstance stores the starting choice in
 * the arguments, and onCreateView applies it. onViewCreated wires each box to flip the checks and
 * then run the callback registered on the dialog. The binding exists only between onCreateView and
 * onDestroyView, so updateView does nothing outside that window.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogAddProductFeaturedBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class AddProductFeaturedDialog : BottomDialog() {
    companion object {
        val TAG = AddProductFeaturedDialog::class.simpleName

        val IS_FEATURE = "IS_FEATURE"

        /**
         * The choice goes in the arguments bundle rather than a field, so it survives the dialog
         * being recreated.
         */
        fun newInstance(pIsFeature: Boolean): AddProductFeaturedDialog {
            val args = Bundle()
            args.putBoolean(IS_FEATURE,pIsFeature)
            val fragment = AddProductFeaturedDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is nullable so it can be dropped in onDestroyView, and every access goes through a null
     * check.
     */
    private var binding:DialogAddProductFeaturedBinding? = null

    /**
     * The callbacks are plain fields and are not part of the arguments, so they must be set
     * through the setters after the dialog is created.
     */
    private var mFeaturedClickListener: (() -> Unit)? = null
    private var mAllClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        binding = DataBindingUtil.inflate<DialogAddProductFeaturedBinding>(inflater,
            R.layout.dialog_add_product_featured, container, false)

        arguments?.let {
            updateView(it.getBoolean(IS_FEATURE))
        }

        return this.binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding?.let {
            it.llFeatureBox.setOnClickListener {
                // A tap does nothing until its callback is set. Once it is set, the checks are
                // updated first and then the callback runs.
                if(mFeaturedClickListener != null){
                    updateView(true)
                    mFeaturedClickListener?.invoke()
                }
            }

            it.llAllBox.setOnClickListener {
                if(mAllClickListener != null){
                    updateView(false)
                    mAllClickListener?.invoke()
                }
            }
        }
    }

    /**
     * Sets the two boxes to opposite states. For example, true checks the featured box and clears
     * the all box.
     */
    fun updateView(pIsFeature: Boolean){
        binding?.let {
            it.cbFearture?.let {
                it.isChecked = pIsFeature
            }
        }

        binding?.let {
            it.cbAll?.let {
                it.isChecked = !pIsFeature
            }
        }
    }

    fun setFeaturedClickListener(pFeaturedClickListener: () -> Unit) {
        this.mFeaturedClickListener = pFeaturedClickListener
    }

    fun setAllClickListener(pAllClickListener: () -> Unit) {
        this.mAllClickListener = pAllClickListener
    }
}
