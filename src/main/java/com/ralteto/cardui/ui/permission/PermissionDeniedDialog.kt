/*
 * Bottom-sheet dialog telling the user a permission was denied, with a title built from three
 * string resources and allow and close buttons reported to a callback as INVOKE_TYPE ordinals.
 * onCreateView builds the styled title, onViewCreated wires the buttons, and setClickListener must
 * have been called before either button is tapped. mIsShowing is set in show and cleared in
 * dismiss and onDestroyView, so isDialogIsShowing follows the sheet's lifetime.
 */
package com.ralteto.cardui.ui.permission

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogPermissionDeniedBinding
import com.ralteto.cardui.ui.dialog.BottomDialog

/**
 * Bottom sheet dialog shown when permission is denied
 *
 */
class PermissionDeniedDialog : BottomDialog() {

    private var binding: DialogPermissionDeniedBinding? = null

    fun isDialogIsShowing(): Boolean {
        return mIsShowing
    }

    /**
     * JvmName keeps this getter from clashing on the JVM with the isDialogIsShowing() function.
     */
    @get:JvmName("isDialogIsShowingProperty")
    val isDialogIsShowing: Boolean
        get() = mIsShowing

    private var mIsShowing = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_permission_denied,
            container,
            false
        )
        val text1 = getString(R.string.pls_go_allow)
        val text2 = getString(R.string.permission_to_discovery)
        var text3 = getString(R.string.location_with_dot)
        // On API 31 and above the middle fragment uses the location-and-nearby wording instead of
        // the location-only one.
        if (Build.VERSION.SDK_INT >= 31) {
            text3 = getString(R.string.location_and_nearby)
        }
        Logger.d(TAG, "PermissionDeniedDialog")

        // Both spans cover text3 from 0 to its length, so only the middle fragment is recoloured;
        // text1 and text2 keep the view's default style.
        val spannableText = SpannableString(text3)
        //add color text
        spannableText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.white)
            ), 0,
            text3.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //change bg color
        spannableText.setSpan(
            BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.transparent)),
            0,
            text3.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spannableStringBuilder = SpannableStringBuilder()
        // The append order gives text1, then the styled middle fragment, then text2 as the title.
        spannableStringBuilder.append(text1).append(spannableText).append(text2)
        binding?.title?.text = spannableStringBuilder
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView")
        // Clearing the flag here covers ways the sheet closes without going through dismiss().
        mIsShowing = false
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            allowButton.setOnClickListener {
                dismiss()
                // ACCEPT.ordinal is 0 and CLOSE.ordinal is 1; these ints are what the callback
                // receives.
                listener.invoke(INVOKE_TYPE.ACCEPT.ordinal)
            }
            closeButton.setOnClickListener {
                listener.invoke(INVOKE_TYPE.CLOSE.ordinal)
                dismiss()
            }
        }
    }

    private lateinit var listener: (Int) -> Unit
    fun setClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        mIsShowing = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        mIsShowing = false
        super.dismiss()
    }

    enum class INVOKE_TYPE {
        ACCEPT, CLOSE
    }

    companion object {
        val TAG: String = PermissionDeniedDialog::class.java.simpleName
    }
}
