/*
 * Shows a full-screen dialog that asks the user to accept the legal terms, with the EULA and
 * privacy-policy phrases inside the description made tappable. The constructor inflates the
 * layout, wires the buttons, styles the text and sets a blurred background in one pass, so the
 * dialog is ready as soon as it is built. Taps are passed to an OnConfirmAgreeListener that can be
 * set at any time afterwards, because the spans and buttons read that field only when tapped.
 */
package com.quavorio.akg.headphone.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavorio.akg.headphone.R
import com.quavorio.akg.headphone.interfaces.OnConfirmAgreeListener
import com.quavorio.akg.headphone.views.BlurBuilder
import com.ralteto.cardui.view.ShadowButton

class ConfirmAgreementDialog(context: Context) : Dialog(context, R.style.AppDialog),
    View.OnClickListener {
    /**
     * Null until setOnDialogListener is called, and every callback uses a safe call, so taps
     * before then do nothing.
     */
    private var onConfirmAgreeListener: OnConfirmAgreeListener? = null
    private var btnAccept: ShadowButton? = null
    private var btnNotAccept: ShadowButton? = null
    private var eulaTextView: TextView? = null

    init {
        initUI(context)
    }

    fun setOnDialogListener(onConfirmAgreeListener: OnConfirmAgreeListener?) {
        this.onConfirmAgreeListener = onConfirmAgreeListener
    }

    private fun initUI(context: Context) {
        setContentView(R.layout.dialog_confirm_agreement)
        findViewById<View>(R.id.agreeEula).setOnClickListener(this)

        btnAccept = findViewById(R.id.btnAccept)
        btnAccept!!.setOnClickListener(this)

        btnNotAccept = findViewById(R.id.btnNotAccept)
        btnNotAccept!!.setOnClickListener(this)

        eulaTextView = findViewById(R.id.agreeEula)
        applyLinkForText()

        // MATCH_PARENT in both directions makes the window fill the screen, and the attributes are
        // assigned back so the changes take effect.
        val window = window
        val wlp = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setWindowAnimations(R.style.dialog_style)
        window.attributes = wlp

        applyBlur()
    }

    private fun applyLinkForText() {
        val styledText = SpannableStringBuilder()
        val firstStr = this.context.getString(R.string.legal_description_text)
        val eulaStr = this.context.getString(R.string.agree_to_eula)
        val policyStr = this.context.getString(R.string.harman_privacy_policy_no_the)

        // indexOf returns -1 when a phrase is not in the description. The start is then clamped to
        // 0, so that phrase's styling falls on the opening characters instead.
        var eulaStart = firstStr.indexOf(eulaStr)
        var policyStart = firstStr.indexOf(policyStr)
        if (eulaStart < 0) {
            eulaStart = 0
        }
        if (policyStart < 0) {
            policyStart = 0
        }

        styledText.append(firstStr)
        val eulaClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onConfirmAgreeListener?.onToEULA()
            }
        }
        val policyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onConfirmAgreeListener?.onPrivacyPolicy()
            }
        }
        val eulaUnderlineSpan = NoUnderlineSpan()
        val eulaSizeSpan = RelativeSizeSpan(1.2f)

        val eulaForegroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color))
        // Each phrase gets four spans over the same range: click handling, link colour without
        // underline, 1.2 times size, and the main colour. For example, a 4-character phrase found
        // at index 9 is covered from 9 up to 13, with the end excluded.
        styledText.setSpan(
            eulaClickableSpan,
            eulaStart,
            eulaStart + eulaStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        styledText.setSpan(
            eulaUnderlineSpan,
            eulaStart,
            eulaStart + eulaStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        styledText.setSpan(
            eulaSizeSpan, eulaStart, eulaStart + eulaStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        styledText.setSpan(
            eulaForegroundColorSpan,
            eulaStart,
            eulaStart + eulaStr.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        // privacy policy
        val privacyPolicyForegroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color))
        val policyUnderlineSpan = NoUnderlineSpan()
        val sizeSpan = RelativeSizeSpan(1.2f)

        styledText.setSpan(
            policyClickableSpan,
            policyStart,
            policyStart + policyStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        styledText.setSpan(
            policyUnderlineSpan,
            policyStart,
            policyStart + policyStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        styledText.setSpan(
            sizeSpan,
            policyStart,
            policyStart + policyStr.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The span flags only decide whether text inserted at a span's edges is covered, which
        // matters only if the text is edited later.
        styledText.setSpan(
            privacyPolicyForegroundColorSpan,
            policyStart,
            policyStart + policyStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod routes taps on the text to the ClickableSpans, and the transparent
        // highlight hides the tint a tap would leave.
        eulaTextView?.movementMethod = LinkMovementMethod.getInstance()
        eulaTextView?.highlightColor = ContextCompat.getColor(context, R.color.transparent)
        eulaTextView?.setText(styledText)
    }

    private fun applyBlur() {
        val containerView = findViewById<View>(R.id.fr_contentView)
        // The container's background becomes the bitmap that BlurBuilder.blur makes from the
        // container itself. The container is made visible only when isBlurFlag() is true;
        // otherwise it keeps its layout visibility.
        val bitmap = BlurBuilder.blur(containerView)
        val bitmapDrawable = BitmapDrawable(bitmap)
        containerView.background = bitmapDrawable
        if (BlurBuilder.isBlurFlag()) {
            containerView.visibility = View.VISIBLE
        }
    }

    /**
     * Accepting dismisses the dialog before onConfirm runs, while declining only dismisses. Clicks
     * on any other view, including the description text, match no branch and do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnAccept -> {
                this.dismiss()
                onConfirmAgreeListener?.onConfirm()
            }

            R.id.btnNotAccept -> {
                this.dismiss()
            }
        }
    }


    /**
     * super sets up underlining, then this turns it off and paints the text in the paint's link
     * colour, so a phrase looks like a link without an underline.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
