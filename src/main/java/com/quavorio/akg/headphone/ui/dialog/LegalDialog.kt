/*
 * Shows one legal document in a full-screen dialog, choosing the title and the content from the
 * type that LegalType.getType() reports. LegalContentUtils supplies the content: an http or https
 * address is loaded into the WebView, and any other string is set as plain text in the TextView.
 * onCreateDialog builds the full-size window. onCreateView fills it and wires the close buttons
 * and a root touch listener, all of which dismiss the dialog. The close-all button also sends a
 * local "backDashBroadCast" broadcast.
 */
package com.quavorio.akg.headphone.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.quavorio.akg.headphone.R
import com.quavorio.akg.headphone.interfaces.MyOnTouchListener
import com.quavorio.akg.headphone.interfaces.OnThresholdListener
import com.quavorio.akg.headphone.manager.AnalyticsManager
import com.ralteto.personifi2.newui.custview.AppImageView
import com.quavorio.legal.LegalType
import com.quavorio.log.Logger
import com.ralteto.cardui.ui.fragment.legal.CardEULAFragment
import com.ralteto.cardui.ui.fragment.legal.LegalContentUtils

class LegalDialog : DialogFragment(), View.OnClickListener {
    private var contentText: TextView? = null
    private var mBackBtn: ImageView? = null

    /**
     * Read only in onCreateView, so it must be set before the dialog is shown; changing it later
     * does not show or hide the close-all button.
     */
    var isShownCloseAll: Boolean = false;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.dialog_legal, container, false)
        Logger.d(TAG,"onCreateView")
        // Any type other than EULA or OPEN_SOURCE falls to the privacy policy title. For example,
        // OPEN_SOURCE gives title_open_source.
        val type: LegalType.Type = LegalType.getType()
        val titleId: Int = when(type) {
            LegalType.Type.EULA-> {
                R.string.agree_eula
            }
            LegalType.Type.OPEN_SOURCE-> {
                R.string.title_open_source
            }
            else-> {
                R.string.title_privacy_policy
            }
        }

        contentText = rootView.findViewById(R.id.contentText)
        mBackBtn = rootView.findViewById(R.id.closeImageView)
        rootView.findViewById<TextView>(R.id.titleText).setText(titleId)
        mBackBtn!!.setOnClickListener(this)
        val webView: WebView = rootView.findViewById(R.id.webViewContent)
        // The type is read again here, so the title and the content agree only if getType()
        // returns the same value both times.
        val content: String = LegalContentUtils.getLegalContent(LegalType.getType())
        // URLs are shown in the web view, anything else as plain text
        if (content.startsWith("https://") || content.startsWith("http://")) {
            contentText?.visibility = View.GONE
            webView.visibility = View.VISIBLE
            showPrivacyMulLang(rootView, content)
        } else {
            webView.visibility = View.GONE
            contentText?.visibility = View.VISIBLE
            contentText!!.text = content
        }
        // When MyOnTouchListener reports that its threshold was reached, the dialog is dismissed
        // the same way as with the close button.
        rootView.setOnTouchListener(MyOnTouchListener(object : OnThresholdListener {
            override fun onThresholdTrigger() {
                dismiss()
            }

            override fun triggerTouchOver(): Boolean {
                return true
            }
        }))

        // Its id matches the closeAllImageView branch in onClick.
        val buttonTalkThrough = rootView.findViewById<AppImageView>(R.id.closeAllImageView)

        if (isShownCloseAll) {
            buttonTalkThrough.visibility = View.VISIBLE
        }else{
            buttonTalkThrough.visibility = View.GONE
        }

        // The listener is attached even when the button is GONE; a gone view gets no taps, so the
        // branch runs only when isShownCloseAll was true.
        buttonTalkThrough.setOnClickListener(this)

        AnalyticsManager.setScreenName(activity, "Open Source license")

        return rootView
    }

    /**
     * Finds the WebView again by id, applies its settings and then loads content as the URL. The
     * settings must come before loadUrl so that the page loads with them. The later
     * setDisplayZoomControls(true) call overrides the earlier false, so built-in zoom shows its
     * controls. textZoom 100 keeps page text at normal scale.
     */
    private fun showPrivacyMulLang(view: View, content: String) {
        val webView: WebView = view.findViewById(R.id.webViewContent)
        webView.visibility = View.VISIBLE
        val webSettings: WebSettings = webView.getSettings()
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = false
        webSettings.allowFileAccess = true
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true
        webSettings.setDisplayZoomControls(true)
        webSettings.builtInZoomControls = true
        webSettings.textZoom = 100
        webView.loadUrl(content)
        Logger.d(CardEULAFragment.TAG, "showPrivacyMulLang, url: $content")

    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG,"onResume")
    }

    /**
     * Uses a no-title theme and stretches the window to MATCH_PARENT in both directions, with the
     * app_dialog_bg colour behind the content and a right-side enter animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar)
        val colorDrawable: Drawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.app_dialog_bg))
        dialog.window!!.setBackgroundDrawable(colorDrawable)
        dialog.window!!.setWindowAnimations(R.style.dialog_style_enter_right)
        val attributes = dialog.window!!.attributes
        attributes.width = FrameLayout.LayoutParams.MATCH_PARENT
        attributes.height = FrameLayout.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * Both branches dismiss the dialog. The close-all branch also sends its broadcast.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeImageView -> {
                dismiss()
            }
            R.id.closeAllImageView -> {
                dismiss()
                val intent = Intent()
                intent.setAction("backDashBroadCast")
                // LocalBroadcastManager delivers only inside this process, to receivers registered
                // for the "backDashBroadCast" action. The intent carries no extras.
                val manager = LocalBroadcastManager.getInstance(dialog!!.context);
                manager.sendBroadcast(intent)
            }
        }
    }

    companion object {
        /**
         * Tag used for this dialog's log lines.
         */
        val TAG = "LegalDialog"
    }
}
