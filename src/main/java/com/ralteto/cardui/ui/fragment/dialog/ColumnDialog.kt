/*
 * Shows a bottom dialog in one of two layouts chosen by Type: INFO has a single "got it" button,
 * and SELECT has a reboot button plus a visible cancel button. setType must be called before the
 * view is created, since onCreateView reads the type once; the default is INFO. Theme colors and
 * button setup happen in onCreateView and the click and cancel handlers in onViewCreated, after
 * which the optional create listener runs.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogColumeBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.personifi2.newui.UiUtils

class ColumnDialog : BottomDialog() {

    companion object {
        const val TIPS_TITLE = "TIPS_TITLE"
        val TAG = ColumnDialog::class.simpleName

        /**
         * The attached Bundle is empty, and no arguments are read by this class.
         */
        fun newInstance(): ColumnDialog {
            val bundle = Bundle()
            val dialog = ColumnDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    enum class Type { INFO, SELECT }


    /**
     * Assigned in onCreateView, so calling setContentTextStartGravity or any other binding access
     * before then throws.
     */
    private lateinit var binding: DialogColumeBinding
    private lateinit var listener: () -> Unit
    /**
     * Optional; it is called both when the dialog is cancelled and when the cancel button is
     * tapped, and nothing happens if it is unset.
     */
    private var cancelListener: (() -> Unit)? = null
    private var dialogCreateListener: (() -> Unit)? = null
    private var type: Type = Type.INFO
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_colume, container, false)
        binding.tvTitle.setTextColor(getPopDialogThemeTitleColor())
        binding.tvContent.setTextColor(getPopDialogThemeContentColor())
        binding.popUpConstraintLayout.background?.setTint(getPopDialogThemeBackgroundColor())
        binding.btnOk.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        binding.btnOk.setTextColor(getPopDialogThemeBackgroundColor())
        if (type == Type.INFO) {
            with(binding) {
                (popUpConstraintLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = UiUtils.dip2px(requireContext(), 16f)
                    rightMargin = UiUtils.dip2px(requireContext(), 16f)
                    bottomMargin = UiUtils.dip2px(requireContext(), 30f)
                }

                (btnOk.layoutParams as RelativeLayout.LayoutParams).apply {
                    bottomMargin = UiUtils.dip2px(requireContext(), 24f)
                    btnOk.layoutParams = this
                }
                btnOk.setButtonText(requireActivity().getString(R.string.got_it))
                btnCancel.visibility = View.GONE
            }
        } else {
            binding.btnOk.setButtonText(requireActivity().getString(R.string.reboot))
            binding.btnCancel.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnOk.setOnClickListener { this.listener.invoke() }

        // Cancelling the dialog, such as with a back press, reaches the same cancel listener as
        // the cancel button.
        dialog?.setOnCancelListener {
            Logger.d(TAG, "setOnCancelListener")
            cancelListener?.invoke()
        }

        binding.btnCancel.setOnClickListener { cancelListener?.invoke() }

        // Runs last, so the host's callback sees the view already themed and its handlers already
        // wired.
        dialogCreateListener?.invoke()
    }

    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }

    fun setOnDialogCreateListener(listener: () -> Unit) {
        this.dialogCreateListener = listener
    }

    fun setContentTextStartGravity() {
        binding.tvContent.gravity = (Gravity.START)
    }

    fun setType(type: Type) {
        this.type = type
    }
}
