/*
 * A bottom dialog saying a preset EQ has expired. The title shows the preset's name, and the
 * content fills a localized string with the expiry date. That date is parsed from the yyyy-MM-dd
 * form and printed in long style for the current app language, which is applied from preferences
 * before the string is read. OK runs the lambda from setClickListener; if the system re-creates
 * the dialog with saved state, it dismisses itself.
 */
package com.ralteto.cardui.ui.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.DialogDjExpiredTipsBinding
import com.ralteto.cardui.json.eq.PresetEQ
import com.ralteto.cardui.ui.dialog.BottomDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class DjExpiredDialog(
    context: Context? = null, private val presetEQ: PresetEQ = PresetEQ()
) : BottomDialog() {

    /**
     * Lazy, and falls back to the fragment's own context only when none was passed to the
     * constructor. It is first read in initViews, once the fragment is attached.
     */
    private val mContext: Context by lazy { context ?: requireContext() }

    private var binding: DialogDjExpiredTipsBinding? = null

    private var listener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppBottomDialogIntervalTheme)
        // Re-created by the system, it has lost the caller's values and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_dj_expired_tips,
            container,
            false
        )
        initViews()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnOk?.setOnClickListener{
            // setClickListener must be called before the button is pressed; this call assumes a
            // listener is present.
            listener!!.invoke()
        }
    }

    private fun initViews() {
        binding?.run {
            tvTitle.text = presetEQ.name
            val language = SharePrefUtil.getString("languageSelectedString", mContext, "")
            // The language is applied before getString so that prefix comes from the chosen
            // locale.
            CardUiUtils.changeAppLanguage(language, mContext, false)

            val prefix = mContext.getString(R.string.dj_expired_tips)
            val curLangAbbr = CardUiUtils.curLangAbbr
            // LONG style gives a fuller, locale-specific form than the numeric yyyy-MM-dd input,
            // for example with the month written out.
            val instance = DateFormat.getDateInstance(DateFormat.LONG, Locale(curLangAbbr))
            // parse throws ParseException when expDate does not match the pattern. The following
            // check covers only a null result.
            val parse = SimpleDateFormat("yyyy-MM-dd", Locale(curLangAbbr)).parse(presetEQ.expDate)
            parse?.run {
                // prefix needs a format placeholder such as %s to receive the formatted date. If
                // parsing gave null, tvContent keeps its layout text.
                tvContent.text = String.format(prefix, instance.format(parse))
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view. initViews and the click wiring use safe calls on
        // it.
        binding = null
    }

    fun setClickListener(listener:(() -> Unit)){
        this.listener = listener
    }

    companion object {
        val TAG: String = DjExpiredDialog::class.java.simpleName
    }
}
