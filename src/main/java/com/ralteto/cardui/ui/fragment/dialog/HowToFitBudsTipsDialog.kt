/*
 * Shows a bottom dialog with a device fit image and a close button that hands control back to the
 * caller. onCreate sets the frameless style, onCreateView inflates the binding and fills the
 * image, and onViewCreated wires the close button to the callback given through setClickListener.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogHowToFitMyBudsTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.util.CardUiUtils

class HowToFitBudsTipsDialog : BottomDialog() {

    companion object {
        val TAG = HowToFitBudsTipsDialog::class.simpleName
    }

    /**
     * Assigned in onCreateView; initView and onViewCreated both read it, so both must run after
     * inflation.
     */
    private lateinit var mBinding: DialogHowToFitMyBudsTipsBinding
    /**
     * The callback has no default, so setClickListener has to be called before the close button is
     * tapped.
     */
    private lateinit var listener: () -> Unit

    val list = arrayListOf<ImageView>()
    val mExplainTextList = arrayListOf<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = STYLE_NO_FRAME
        val theme = R.style.AppBottomDialogIntervalTheme
        setStyle(style, theme)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_how_to_fit_my_buds_tips,
            container, false
        )

        initView()
        return mBinding.root
    }

    private fun initView() {
        // When getDeviceName returns null, the image view keeps whatever image the layout gives
        // it.
        CardUiUtils.getDeviceName()?.let {
            mBinding.ivDeviceImage.setImageResource(
                CardUiUtils.getCheckMyBestFitImage(
                    it
                )
            )
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.close.setOnClickListener { listener.invoke() }
    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

}
