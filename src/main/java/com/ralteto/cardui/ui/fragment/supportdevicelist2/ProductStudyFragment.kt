/*
 * Shows a product guide page bundled in the app's assets inside a WebView, and redirects some link
 * clicks inside it. onCreateView reads a model name and a relative page path from the arguments,
 * configures the WebView, installs a client that intercepts navigation, and then loads the page.
 * Links containing "qsg" are reduced to a device name and handed to goToQSGPage. That method looks
 * up the device's first product id and switches to a WebViewFragment on the matching quick-start
 * URL. Links containing "action" are consumed without loading.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentStudyHelpBinding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.qsg.QSGParse
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

open class ProductStudyFragment : BaseUiFragment()
{
    private lateinit var mBinding: FragmentStudyHelpBinding

    private var deviceModelName: String? = null

    private var linkUrl: String? = null
    companion object
    {
        val TAG: String = ProductStudyFragment::class.java.simpleName

        fun newInstance(id: Boolean): ProductStudyFragment
        {
            val args = Bundle()
            args.putBoolean("id", id)
            val fragment = ProductStudyFragment()
            fragment.arguments = args
            return fragment
        }
    }



    /**
     * Enabling JavaScript below would otherwise raise a lint warning.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        super.onCreateView(inflater, container, savedInstanceState)

        CardUiUtils.transparencyBar(requireActivity())

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_study_help, container, false)

        deviceModelName = arguments?.getString("DEVICE MODEL NAME")
        // String concatenation never yields null, so a missing argument gives a path ending in
        // "null", and the check before loadUrl always passes.
        linkUrl =  "file:///android_asset/products_guide/" + arguments?.getString("DEVICE MODEL LINK URL")

        mBinding.backImageView.setOnClickListener { popBack() }

        //1 与js交互
        val webSettings = mBinding.studyHelpWebView.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //自适应屏幕
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //显示横向和纵向视图进行缩放
        webSettings.displayZoomControls = false

        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true  // 不要对资源文件访问做约束 允许加载 file:///android_asset/ 路径下的网页
        webSettings.builtInZoomControls = true // 支持缩放 and 放大
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true

        // These assignments come after the earlier ones, so the controls end up shown even though
        // displayZoomControls was set to false above.
        webSettings.displayZoomControls = true
        webSettings.builtInZoomControls = true

        // Fixes text at 100% so the page ignores the system font scale.
        webSettings.textZoom = 100


        mBinding.studyHelpWebView.visibility = View.VISIBLE
        mBinding.studyHelpWebView.webViewClient = object : WebViewClient()
        {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean
            {
                Logger.d(TAG, " shouldOverrideUrlLoading, request url: ${request.url}")
                val url = request.url.toString()
                // Both checks ignore case, and "qsg" is tested first, so a URL containing both
                // words takes this branch. Example: "...?name=Pro%20X" gives "Pro X". Only "%20"
                // is decoded. If there is no "=", indexOf returns -1 and the whole URL becomes the
                // name.
                if (url.contains("qsg", true))
                {
                    val startIndexZ = url.indexOf("=", 0, true)
                    var deviceName = url.substring(startIndexZ + 1, url.length)
                    deviceName = deviceName.replace("%20", " ", true)
                    Logger.d(TAG, " shouldOverrideUrlLoading, deviceName: $deviceName, startIndexZ: $startIndexZ")

                    // When no quick-start page is found, control falls through to the default
                    // handling below.
                    if (goToQSGPage(deviceName))
                    {
                        return true
                    }
                } else if (url.contains("action", true))
                {
                    val startIndexZ = url.indexOf("=", 0, true)
                    val action = url.substring(startIndexZ + 1, url.length)
                    action.replace("%20", " ", true)
                    Toast.makeText(requireContext(), "todo", Toast.LENGTH_SHORT).show()
                    // Returning true stops the WebView from navigating to this URL.
                    return true
                }

                // The default returns false, which lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, request)
            }



            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?)
            {
                super.onPageStarted(view, url, favicon)
                Logger.d(TAG, "onPageStarted $url")
            }


        }



        if (this.linkUrl != null)
            mBinding.studyHelpWebView.loadUrl(this.linkUrl!!)


        return mBinding.root
    }

    /**
     * Returns true only after switching fragments. An unknown device or an empty pidS returns
     * false. The return inside run exits this method, not just the lambda.
     */
    fun goToQSGPage(deviceName: String): Boolean
    {
        val cDevice = ProductsParse.getConfigDevice(deviceName)
        Logger.d(TAG, " goToQSGPage, cDevice: $cDevice , deviceName: $deviceName")
        cDevice?.run {
            if (pidS.size >= 1)
            {
                val qsgUrl = QSGParse.getQsgUrlByPid(pidS[0], deviceName)
                HelpUtil.switchFragment(requireActivity(), WebViewFragment(qsgUrl, ""), 2)
                return true
            }
        }
        return false
    }


}
