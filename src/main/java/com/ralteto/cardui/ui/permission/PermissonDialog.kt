/*
 * Shows a bottom dialog about Bluetooth use and reports which choice the user made to a single
 * callback. onCreateView inflates the layout, tints it from the two theme interfaces through
 * initView, and builds the title text. For a Chinese locale the title is a plain string; otherwise
 * it is a sentence followed by a tappable, recolored link span. Each button, and the link, sends
 * an INVOKE_TYPE ordinal to the callback set by setClickListener and then closes the dialog. The
 * show and dismiss overrides keep a flag that callers can read.
 */
package com.ralteto.cardui.ui.permission

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonCloseControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PopDialogTheme
import com.ralteto.cardui.databinding.DialogPermissionBinding
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.util.CardUiUtils

class PermissonDialog() : BottomDialog(), PopDialogTheme, ButtonCloseControlTheme {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call.
     */
    private var binding: DialogPermissionBinding? = null
    /**
     * Receives INVOKE_TYPE ordinals: ACCEPT is 0, CLOSE is 1 and ANDROID_SUPPORT_LINK is 2. If it
     * is never set, the isInitialized checks skip the call and clicks still dismiss the dialog.
     */
    private lateinit var listener: (Int) -> Unit

    companion object {
        val TAG = PermissonDialog::class.java.simpleName
    }

    /**
     * Callers get the ordinal, not the enum, so reordering these entries changes the integers they
     * receive.
     */
    enum class INVOKE_TYPE {
        ACCEPT, CLOSE, ANDROID_SUPPORT_LINK
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before initView, which reaches every view through this binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_permission, container, false)
        initView()

        if (CardUiUtils.isLanguageCN()) {
            binding?.title?.setText(getString(R.string.the_app_is_using_bluetooth_zh))
        } else {
            // part 1
            val appIsUsingBleString = getString(R.string.the_app_is_using_bluetooth)
            val spannableStringBuilder = SpannableStringBuilder(appIsUsingBleString)
            // part 2
            val androidSupport = " " + getString(R.string.android_support)
            val clickableSpan = SpannableString(androidSupport)
            // The range runs from 0 to length, covering the whole link text; EXCLUSIVE_EXCLUSIVE
            // keeps text added later at either edge outside the span.
            clickableSpan.setSpan(
                AndroidSupport(),
                0,
                androidSupport.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            clickableSpan.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.jbl_orange
                    )
                ), 0, androidSupport.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Paints the link's background with the transparent color.
            clickableSpan.setSpan(
                BackgroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.transparent
                    )
                ), 0, androidSupport.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Appending a SpannableString carries its spans into the builder.
            spannableStringBuilder.append(clickableSpan)
            // set to tv
            binding?.let {
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan,
                // and AndroidSupport.onClick would never run.
                it.title.movementMethod = LinkMovementMethod.getInstance()
                it.title.setText(spannableStringBuilder)
            }
        }

        return binding?.root
    }

    /**
     * Both button labels take the dialog background color, and both button fills take the select
     * color. Views without a background drawable are skipped by the safe call.
     */
    private fun initView() {
        binding?.let {
            it.viewBox.background?.setTint(getPopDialogThemeBackgroundColor())
        }
        binding?.let {
            it.title.setTextColor(getPopDialogThemeTitleColor())
        }
        binding?.let {
            it.tvNoPersonalCollected.setTextColor(getPopDialogThemeTitleColor())
        }
        binding?.let {
            it.allowButton.setTextColor(getPopDialogThemeBackgroundColor())
        }
        binding?.let {
            it.allowButton.background?.setTint(getPopDialogThemeSelectColor(true))
        }
        binding?.let {
            it.notAllowButton.setTextColor(getPopDialogThemeBackgroundColor())
        }
        binding?.let {
            it.notAllowButton.background?.setTint(getPopDialogThemeSelectColor(true))
        }
        binding?.let {
            it.closeButton.closeBackImage.background?.setTint(getButtonCloseControlThemeBackgroundColor(0))
        }
        binding?.let {
            it.closeButton.closeImage.background?.setTint(getButtonCloseControlThemeThemeCloseColor(0))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Accept dismisses first and then notifies; close and not-allow notify first and then dismiss.
     * Both of those send CLOSE, so the callback receives the same value for either.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.allowButton.setOnClickListener {
                dismiss()
                if (::listener.isInitialized) {
                    listener.invoke(INVOKE_TYPE.ACCEPT.ordinal)
                }
            }
            it.closeButton.closeButtonRelativeLayout.setOnClickListener {
                if (::listener.isInitialized) {
                    listener.invoke(INVOKE_TYPE.CLOSE.ordinal)
                }
                dismiss()
            }
            it.notAllowButton.setOnClickListener {
                if (::listener.isInitialized) {
                    listener.invoke(INVOKE_TYPE.CLOSE.ordinal)
                }
                dismiss()
            }
        }
    }

    private var mIsShowing = false

    /**
     * The flag is set before super.show, so it already reads true while the dialog is being added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        mIsShowing = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        mIsShowing = false
        super.dismiss()
    }

    fun isDialogIsShowing(): Boolean = mIsShowing

    /**
     * A Kotlin property named isDialogIsShowing would get a JVM getter with the same signature as
     * the function above; JvmName gives it a distinct name.
     */
    @get:JvmName("isDialogIsShowingProperty")
    val isDialogIsShowing: Boolean
        get() = mIsShowing

    /**
     * Replaces any earlier callback; only the last one set is invoked.
     */
    fun setClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * An inner class so the span can reach the outer listener and dismiss.
     */
    inner class AndroidSupport : ClickableSpan() {
        override fun onClick(widget: View) {
            if (::listener.isInitialized) {
                listener.invoke(INVOKE_TYPE.ANDROID_SUPPORT_LINK.ordinal)
            }
            dismiss()
        }

        /**
         * super is not called, so the default link color is not applied and the
         * ForegroundColorSpan color stays visible; this only removes the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
