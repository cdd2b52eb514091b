/*
 * Shows a web page inside a themed screen. The page's URL and optional title survive re-creation
 * through the saved state bundle. onCreate restores the two fields before onCreateView reads them.
 * onCreateView tints the header from PageTheme, configures the WebView, wires the back and close
 * buttons by the kind of URL given, then loads the page while a progress bar follows loading. Once
 * the view is built, the stored language choice is applied again.
 */
package com.ralteto.cardui.ui.fragment.webview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.Fragment3WebViewBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

class WebViewFragment : BaseUiFragment, PageTheme {
    /**
     * Null means no page is loaded, because onCreateView skips loadUrl in that case.
     */
    private var mUrl: String? = null
    /**
     * When null or empty, the title view keeps whatever text the layout gives it.
     */
    private var mTitle: String? = null
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var mBinding: Fragment3WebViewBinding

    constructor() : super()

    /**
     * Will show the url and title As designed.
     *
     * @param url   url address.
     * @param title can be null.
     */
    constructor(url: String?, title: String?) : super() {
        // Kept in fields and saved with the page's state, from which onCreate takes them back when
        // the system re-creates the page through the no-arg constructor.
        mUrl = url
        mTitle = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so the constructor's values stay; on re-creation
        // the bundle values replace them.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString("url")
            mTitle = savedInstanceState.getString("title")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putString("url", mUrl)
        outState.putString("title", mTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment3_web_view, container, false)
        // Lets bound expressions follow the view's lifecycle rather than the fragment's.
        mBinding.setLifecycleOwner(viewLifecycleOwner)

        // theme color  about PageTheme.
        mBinding.wbRelativeLayout.background.setTint(pageThemeBackgroundColor)
        mBinding.imageViewWebViewBack.background.setTint(pageThemeInfoIconColor)
        mBinding.textViewTitle.setTextColor(pageThemeTitleTextColor)
        val settings = mBinding.webViewHowToPair.settings
        // Pages are always fetched from the network rather than from the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mBinding.webViewHowToPair.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                Logger.d(TAG, "onProgressChanged progress: $progress")
                // 在进度小于 100 时改变状态值
                if (progress < 100) {
                    // 检查是否在显示状态
                    if (mBinding.progressBar.visibility != View.VISIBLE) {
                        mBinding.progressBar.visibility = View.VISIBLE
                    }
                }
                // Example: progress 40 shows the bar and fills it to 40. Progress 100 first sets
                // the bar full, and the next check then hides it.
                mBinding.progressBar.progress = progress

                if (progress == 100) {
                    mBinding.progressBar.visibility = View.GONE
                }
            }
        }
        val urlTemp = mUrl
        // An exact match on one fixed video address. This branch hides the title and lets back
        // walk the WebView history before leaving the screen.
        if (!TextUtils.isEmpty(urlTemp) && urlTemp == "https://www.youtube.com/embed/hbjG1lCTZio?iv_load_policy=3"
        ) {
            Logger.d(TAG, "onCreateView video url")
            mBinding.textViewTitle.visibility = View.GONE
            mBinding.imageViewWebViewBack.setOnClickListener {
                Logger.d(TAG, "onClick video back")
                if (mBinding.webViewHowToPair.canGoBack()) {
                    // if webView can go back to the previous interface
                    mBinding.webViewHowToPair.goBack()
                } else if (activity != null) {
                    // The activity null check comes first because requireActivity throws when the
                    // fragment is detached.
                    HelpUtil.popBack(requireActivity())
                }
            }
        } else if (!TextUtils.isEmpty(urlTemp) && urlTemp!!.contains(CardUiUtils.feedBackUrl)) {
            // Reached only when the video match failed, and matched by substring. Feedback pages
            // get an extra close button, and their back button leaves the screen at once without
            // using WebView history.
            Logger.d(TAG, "onCreateView feedback url")
            mBinding.imageViewClose.visibility = View.VISIBLE
            mBinding.imageViewClose.setOnClickListener {
                Logger.d(TAG, "onClick feedBack close")
                if (activity != null) {
                    HelpUtil.popBack(requireActivity())
                }
            }
            mBinding.textViewTitle.visibility = View.GONE
            mBinding.imageViewWebViewBack.setOnClickListener {
                Logger.d(TAG, "onClick feedBack back")
                if (activity != null) {
                    HelpUtil.popBack(requireActivity())
                }
            }
        } else {
            Logger.d(TAG, "onCreateView else url")
            // Any other URL, including a null or empty one, keeps the title visible and gets the
            // history-aware back button.
            mBinding.imageViewWebViewBack.setOnClickListener {
                Logger.d(TAG, "onClick else back")
                if (mBinding.webViewHowToPair.canGoBack()) {
                    // if webView can go back to the previous interface
                    mBinding.webViewHowToPair.goBack()
                } else if (activity != null) {
                    HelpUtil.popBack(requireActivity())
                }
            }
        }

        val mUserAgent1 = settings.userAgentString
        Logger.d(TAG, "agentStr 1:  $mUserAgent1")
        // Dropping the "; wv" token makes the user agent read like a regular browser's rather than
        // an embedded WebView's.
        settings.userAgentString = mUserAgent1.replace("; wv", "")
        Logger.d(TAG, "agentStr 2:  " + settings.userAgentString)
        settings.javaScriptEnabled = true
        // Set display to zoom out to fit screen size
        settings.loadWithOverviewMode = true
        //Set to be compatible with Viewport in html
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mBinding.webViewHowToPair.setInitialScale(5)

        // Set whether support zoom.
        settings.setSupportZoom(true)
        // Display the ZoomControls control
        settings.builtInZoomControls = true

        mBinding.webViewHowToPair.visibility = View.VISIBLE

        // This override only logs the current page URL and the target path. Returning the
        // superclass result leaves the WebView to load the link itself.
        mBinding.webViewHowToPair.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = view.url
                val path = request.url.path
                Logger.d(TAG, "setWebViewClient: url1  $url url2:$path")
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        Logger.d(TAG, "onCreateView: mUrl  $mUrl")
        if (null != mUrl) {
            // Loaded after all settings and clients are in place, so the first load uses them and
            // reports its progress.
            mBinding.webViewHowToPair.loadUrl(mUrl!!)
        }
        if (mTitle != null && mTitle!!.isNotEmpty()) {
            mBinding.textViewTitle.text = mTitle
        }
        // recover language
        recoverLanguage()
        return mBinding.root
    }

    companion object {
        val TAG: String = "WebViewFragment"
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Called at the end of every onCreateView, so a saved language is applied again whenever the
     * fragment's view is re-created.
     */
    private fun recoverLanguage() {
        // The empty default means nothing is stored, which falls through to setDefaultLanguage. A
        // stored value is used only when CardUiUtils accepts it as a selected language.
        val languageSelectedString = SharePrefUtil.getString("languageSelectedString", requireContext(), "")
        Logger.d(TAG, "onConfigurationChanged: language selected string  $languageSelectedString")
        // apply the stored language if one was selected, otherwise the default one
        if (!TextUtils.isEmpty(languageSelectedString) && CardUiUtils.isSelectedLanguage(languageSelectedString)) {
            Logger.d(TAG, "onConfigurationChanged: changeAppLanguage")
            CardUiUtils.changeAppLanguage(languageSelectedString, requireContext(), false)
        } else {
            Logger.d(TAG, "onConfigurationChanged: setDefaultLanguage")
            CardUiUtils.setDefaultLanguage(requireContext())
        }
    }
}
