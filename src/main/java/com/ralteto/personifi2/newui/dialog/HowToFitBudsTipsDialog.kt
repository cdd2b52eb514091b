/*
 * A bottom-sheet dialog that shows a picture of how to fit the buds, chosen from the device name
 * stored in SpUtils, and has one OK button. onCreate sets a frameless style, onCreateView inflates
 * the binding and picks the image, and onViewCreated wires the button to a callback set through
 * setClickListener.
 */
package com.ralteto.personifi2.newui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.DialogHowToFitMyBudsTips2Binding
import com.ralteto.personifi2.newui.utils.PersonifiUiUtils
import com.ralteto.personifi2.newui.utils.SpUtils

class HowToFitBudsTipsDialog : BaseBottomSheetDialog() {
    private lateinit var mBinding: DialogHowToFitMyBudsTips2Binding
    private var listener: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the theme is in place when the dialog is
        // created.
        setStyle(STYLE_NO_FRAME, R.style.PersoniFiBottomDialogIntervalTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.dialog_how_to_fit_my_buds_tips2,
                container,
                false
            ) as DialogHowToFitMyBudsTips2Binding

        initView()
        return mBinding.root
    }

    private fun initView() {
        // The third argument is the fallback when no name is stored. A stored empty string skips
        // the image lookup and leaves the layout's image.
        val deviceName = SpUtils.getString("key_device_name", requireContext(), "JBL TOUR ONE M2")
        if (!TextUtils.isEmpty(deviceName)) {
            val imageRes = PersonifiUiUtils.getCheckMyBestFitImage(deviceName)
            mBinding.ivDeviceImage.setImageResource(imageRes)
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener field is read at click time, so setClickListener may be called before or
        // after this. With no listener, the click does nothing.
        mBinding.btnOk.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    companion object {
        val TAG: String = HowToFitBudsTipsDialog::class.java.simpleName
    }

    val list = ArrayList<ImageView>()

    val mExplainTextList = ArrayList<String>()


}
