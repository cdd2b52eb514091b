/*
 * Shows a bottom dialog with a title, a message and two buttons, whose texts and actions the
 * caller supplies before the view is built. The caller stores lambdas through the setters, and
 * onCreateView reads them to fill the texts and to wire the buttons and the cancel event. A
 * DialogType chosen with setDialogType then applies one of two fixed OTA update presets on top of
 * those texts. The text lambdas and the type must be set before the view is created. The click and
 * cancel lambdas are looked up only when the event happens.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogExitOtaTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class ExitOtaTipsDialog(private val context: Context? = null) : BottomDialog() {
    companion object {
        val TAG = ExitOtaTipsDialog::class.simpleName
    }

    private var binding: DialogExitOtaTipsBinding? = null

    private var onCancelListener: (() -> Unit)? = null
    private var btnOneClickListener: (() -> Unit)? = null
    private var btnTwoClickListener: (() -> Unit)? = null
    private var titleListener: (() -> String)? = null
    private var contentListener: (() -> String)? = null
    private var btnOneTextListener: (() -> String)? = null
    private var btnTwoTextListener: (() -> String)? = null

    /**
     * DEFAULT applies no preset, so the layout's own texts or the caller's text lambdas stay in
     * place.
     */
    private var dialogType = DialogType.DEFAULT

    enum class DialogType {
        DEFAULT,
        DONGLE_OTA_UPDATE_AVAILABLE,
        EARBUDS_OTA_UPDATE_AVAILABLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme);
        // Re-created by the system, it has lost the caller's values and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_exit_ota_tips, container, false
        )
        // The lambda reads the field at click time, so a click listener set after the view exists
        // still takes effect; with none set, a click does nothing.
        binding?.buttonOne?.setOnClickListener { btnOneClickListener?.invoke() }

        binding?.buttonTwo?.setOnClickListener { btnTwoClickListener?.invoke() }

        // Each text lambda is called once, here; a lambda set after this point is not shown until
        // the view is created again.
        if (titleListener != null)
            binding?.tvTitle?.text = titleListener?.invoke()

        if (contentListener != null)
            binding?.tvContent?.text = contentListener?.invoke()

        if (btnOneTextListener != null)
            binding?.buttonOne?.setButtonText(btnOneTextListener?.invoke() ?: "")

        if (btnTwoTextListener != null)
            binding?.buttonTwo?.setButtonText(btnTwoTextListener?.invoke() ?: "")

        dialog?.setOnCancelListener {
            onCancelListener?.invoke()
        }

        // The preset runs after the caller's texts, so it overwrites them: with
        // DONGLE_OTA_UPDATE_AVAILABLE and a title lambda, the title ends up as the
        // dongle_update_available string.
        if (dialogType == DialogType.DONGLE_OTA_UPDATE_AVAILABLE)
            setDongleOtaUpdateAvailable()
        else if (dialogType == DialogType.EARBUDS_OTA_UPDATE_AVAILABLE)
            setEarbudOtaUpdateAvailable()

        return binding?.root;
    }

    /**
     * Read only in onCreateView, so the type has to be chosen before the view is created.
     */
    fun setDialogType(dialogType: DialogType) {
        this.dialogType = dialogType
    }

    private fun setDongleOtaUpdateAvailable() {
        binding?.tvTitle?.setText(R.string.dongle_update_available)
        binding?.tvContent?.setText(R.string.do_you_want_to_update_now)
        binding?.buttonOne?.setType(1, getString(R.string.update_now))
        binding?.buttonTwo?.setType(2, getString(R.string.later))
    }

    private fun setEarbudOtaUpdateAvailable() {
        binding?.tvTitle?.setText(R.string.headphones_update_available)
        binding?.tvContent?.setText(R.string.do_you_want_to_update_now)
        binding?.buttonOne?.setType(1, getString(R.string.update_now))
        binding?.buttonTwo?.setType(2, getString(R.string.later))
    }

    fun setBtnOneClickListener(listener: () -> Unit) {
        btnOneClickListener = listener
    }

    fun setBtnTwoClickListener(listener: () -> Unit) {
        btnTwoClickListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        onCancelListener = listener
    }

    fun setContentTextListener(listener: () -> String) {
        contentListener = listener
    }

    fun setTitleTextListener(listener: () -> String) {
        titleListener = listener
    }

    fun setBtnOneText(listener: () -> String) {
        btnOneTextListener = listener
    }

    fun setBtnTwoText(listener: () -> String) {
        btnTwoTextListener = listener
    }
}
