/*
 * Shows one legal text, chosen by the shared LegalType.type: open-source licenses, the EULA, or
 * the privacy statement for any other type. onCreateView picks the title string and analytics
 * screen name, then fetches the content from LegalContentUtils. It either sets the content as
 * plain text or, for non-open-source content that is an http or https URL, loads it in the
 * WebView. The back button hands control to the activity's back handling.
 */
package com.ralteto.cardui.ui.fragment.legal

import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.legal.LegalType
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FontUtil
import java.io.StringReader

class CardEULAFragment : BaseUiFragment(), View.OnClickListener {
    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d(TAG, "onCreateView")
        rootView = inflater.inflate(R.layout.fragment_eula, container, false)
        rootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        // Every branch of the when below assigns all three of these vars, which is why they can be
        // declared without initial values.
        var isWebViewStyle: Boolean
        var textId: Int
        var screenName: String

        // The else branch covers every type other than OPEN_SOURCE and EULA and falls back to the
        // privacy statement.
        when (LegalType.type) {
            LegalType.Type.OPEN_SOURCE -> {
                textId = R.string.open_source
                screenName = "Open Source licenses"
                isWebViewStyle = true
            }

            LegalType.Type.EULA -> {
                textId = R.string.agree_to_eula_no_the
                screenName = "EULA"
                isWebViewStyle = false
            }

            else -> {
                textId = R.string.harman_privacy_policy_no_the
                screenName = "Harman privacy statement"
                isWebViewStyle = false
            }
        }
        rootView.findViewById<TextView>(R.id.text_title).setText(textId)
        val content = LegalContentUtils.getLegalContent(LegalType.type)
        Logger.d(TAG, " ${CardUiUtils.isLanguageCN()},  content: $content")
        StringReader(content)
        // Open-source content always goes to the text view, even if it looks like a URL. Only the
        // other types are checked for a URL prefix.
        if (isWebViewStyle) {
            rootView.findViewById<TextView>(R.id.text_view).setText(content)
        } else {
            if (content.startsWith("https://") || content.startsWith("http://")) {
                showPrivacyMulLang(content)
            } else {
                rootView.findViewById<TextView>(R.id.text_view).setText(content)
                val tp = TextPaint(Paint.ANTI_ALIAS_FLAG)
                tp.color = ContextCompat.getColor(requireContext(), R.color.white)
                tp.style = Paint.Style.FILL
                FontUtil.setAttribute(
                    context,
                    tp,
                    "open_sans_regular",
                    requireContext().resources.getDimension(R.dimen.dp9)
                )
            }
        }
        // The screen name is reported on every view creation, so recreating the view reports it
        // again.
        FbAwsAnalyticsManager.reportScreenName(activity, screenName)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
    }

    override fun onClick(v: View) {
        if (v.id == R.id.back_btn) {
            // Popping this screen depends entirely on how the host activity handles back presses.
            requireActivity().onBackPressed()
        }
    }

    private fun showPrivacyMulLang(url: String) {
        // Visibility is only set on this URL path. On the text paths, the WebView keeps whatever
        // visibility the layout gives it.
        val webViewContent = rootView.findViewById<WebView>(R.id.webViewContent)
        webViewContent.visibility = View.VISIBLE
        val webSettings = webViewContent.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true //自动打开窗口
        webSettings.useWideViewPort = true //将图片调整到适合WebView的大小
        webSettings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局,有三种：NORMAL普通, SINGLE_COLUMN单行,NARROW_COLUMNS窄行
        webSettings.displayZoomControls = false //隐藏原生的缩放控件
        webSettings.allowFileAccess = true //设置可以访问文件
        webSettings.builtInZoomControls = true //用于设定支持语法缩放
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.loadWithOverviewMode = true //缩放至屏幕的大小
        // These two lines set the zoom options a second time. The last assignment wins, so zoom is
        // enabled and the zoom controls end up displayed.
        webSettings.displayZoomControls = true
        webSettings.builtInZoomControls = true
        webSettings.textZoom = 100 // WebView字体大小不随系统字体大小发生变化
        webViewContent.loadUrl(url)
        Logger.d(TAG, "showPrivacyMulLang, url: $url")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
    }

    companion object {

        /**
         * simpleName is nullable, so TAG is a String? shared by every log call in this fragment.
         */
        val TAG = CardEULAFragment::class.simpleName
    }
}
