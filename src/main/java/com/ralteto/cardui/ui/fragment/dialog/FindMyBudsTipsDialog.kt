/*
 * Shows a bottom dialog that tells the user to take off an earbud, with a close button and a
 * continue button that stays disabled through a three-second countdown. newInstance puts the
 * left-or-right choice into the fragment arguments. onCreateView first runs initView to apply the
 * theme colours and the disabled "(3)" label, then reads the arguments to pick the image.
 * countDownBtText then reschedules itself once a second on the button until the count reaches
 * zero. The caller supplies both click actions through setBtn1Listener and setCloseListener.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonCloseControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PopDialogTheme
import com.ralteto.cardui.databinding.DialogFindMyBudsTipsBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

class FindMyBudsTipsDialog : BottomDialog(), PopDialogTheme, ButtonCloseControlTheme {
    companion object {
        val TAG = FindMyBudsTipsDialog::class.simpleName
        val IS_LEFT_EARBUDS = "IS_LEFT_EARBUDS"
        /**
         * Because the flag is passed in the arguments rather than a field, it survives re-creation
         * of the fragment.
         */
        fun newInstance(pIsLeftEarBuds: Boolean): FindMyBudsTipsDialog {
            val bundle = Bundle()
            bundle.putBoolean(IS_LEFT_EARBUDS, pIsLeftEarBuds)
            val findMyBudsTipsDialog = FindMyBudsTipsDialog()
            findMyBudsTipsDialog.arguments = bundle
            return findMyBudsTipsDialog
        }
    }

    private lateinit var mBtn1Listener: (() -> Unit)
    private lateinit var mCloseListener: (() -> Unit)
    /**
     * Seconds left on the countdown; it starts at 3 to match the "(3)" label set in initView.
     */
    private var mCountDown = 3

    private var binding: DialogFindMyBudsTipsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_find_my_buds_tips, container, false
        )
        initView()
        val arguments = arguments
        var isLeft = false
        if (arguments != null) {
            isLeft = arguments.getBoolean(IS_LEFT_EARBUDS, false)
        }
        // With no arguments, isLeft stays false and the right-earbud image is used; for a left
        // earbud the layout's own image stays.
        if (!isLeft) {
            binding?.ivImageBox?.setImageResource(R.drawable.take_off_right_earbuds)
        }

        countDownBtText()

        return binding?.root
    }

    private fun initView() {
        binding?.viewBox?.background?.setTint(getPopDialogThemeBackgroundColor())
        binding?.tvContent?.setTextColor(getPopDialogThemeTitleColor())
        binding?.btn1?.setTextColor(getPopDialogThemeSelectColor(false))
        binding?.btn1?.setBackgroundTint(getButtonControlThemeBackgroundColor())
        binding?.btn1?.setButtonText(getString(R.string.continues) + "(3)")
        binding?.btn1?.isEnabled = false
        binding?.close?.closeBackImage?.background?.setTint(getButtonCloseControlThemeBackgroundColor(0))
        binding?.close?.closeImage?.background?.setTint(getButtonCloseControlThemeThemeCloseColor(0))
    }

    fun countDownBtText() {
        if (context == null) {
            Logger.d(TAG, "context==null")
            return
        }
        binding?.btn1?.isEnabled = false
        // Worked case: one second in, mCountDown drops from 3 to 2 and the label shows "(2)". It
        // then drops to 1 with "(1)". After three seconds it reaches 0, and the button gets the
        // selected colours and the plain label and is enabled.
        binding?.btn1?.postDelayed(Runnable {
            // If the dialog is not visible when a tick fires, nothing changes and no further tick
            // is posted.
            if (isVisible) {
                if (--mCountDown <= 0) {
                    binding?.btn1?.setTextColor(getPopDialogThemeBackgroundColor())
                    binding?.btn1?.setBackgroundTint(getPopDialogThemeSelectColor(true))
                    binding?.btn1?.setButtonText(getString(R.string.continues))
                    binding?.btn1?.isEnabled = true
                } else {
                    binding?.btn1?.setButtonText(getString(R.string.continues) + "(" + mCountDown + ")")
                    countDownBtText()
                }
            }
        }, 1000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending ticks go through binding?., so a tick that runs after this point does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        if (binding != null) {
            binding.btn1.setOnClickListener { view ->
                Logger.d(TAG, "setOnClickListener btn.isenalble " + binding.btn1.isEnabled())
                // The enabled check stops a click during the countdown from running the action;
                // mBtn1Listener is lateinit, so it has to be set before the button is enabled and
                // pressed.
                if (binding.btn1.isEnabled()) {
                    mBtn1Listener.invoke()
                }
            }

            binding.close.closeButtonRelativeLayout.setOnClickListener { view: View ->
                mCloseListener.invoke() }
        }
    }


    fun setBtn1Listener(listener: (() -> Unit)){
        mBtn1Listener = listener
    }

    fun setCloseListener(listener: (() -> Unit)){
        mCloseListener = listener
    }

}
