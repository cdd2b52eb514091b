/*
 * Shows a help page in a WebView. onCreateView inflates the layout, sets the WebView up for
 * scripts and zooming, and keeps every link inside the same WebView. It then loads the release
 * page with the current language abbreviation added as a lang query parameter. After that it
 * reapplies the saved app language, or the default language when the stored string is empty or
 * rejected by isSelectedLanguage. The back button walks back through the WebView's history and
 * leaves the fragment only when no history is left.
 */
package com.ralteto.cardui.ui.fragment.faq;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.BaseUiFragment;
import com.ralteto.cardui.util.CardUiUtils;
import com.ralteto.cardui.util.HelpUtil;
import com.ralteto.cardui.util.SharePrefUtil;

public class FAQFragment extends BaseUiFragment implements View.OnClickListener {

    public static final String TAG = "FAQFragment";
    private static final String faq_test_url = "http://192.168.2.1/faqhtml5/FAQ_Index.html?lang=en";

    /**
     * Page roots for the different headset lines. The root that is loaded gets a lang query
     * parameter appended.
     */
    public static final String FAQ_RELEASE_URL = "https://storage.vendor.example/AKGHeadphones/Web/FAQ_UNIFY/FAQ_Index.html" ;// 正式FAQ board
    public static final String FAQ_DEBUG_URL = "https://storage.vendor.example/Testing/AKGHeadphones/Web/FAQ_UNIFY/FAQ_Index.html"; // 测试FAQ board

    private static final String TWS_FAQ_RELEASE_URL = "https://storage.vendor.example/MyJBLHeadphones/Web/FAQ/TWS/FAQ_Index.html";// 正式FAQ
    private static final String TWS_FAQ_DEBUG_URL = "https://storage.vendor.example/Testing/MyJBLHeadphones/Web/FAQ/TWS/FAQ_Index.html"; // 测试FAQ board

    private static final String HEADBAND2_FAQ_RELEASE_URL = "https://storage.vendor.example/MyJBLHeadphones/Web/FAQ/HEADBAND2/FAQ_Index.html";// 正式FAQ
    private static final String HEADBAND2_FAQ_DEBUG_URL = "https://storage.vendor.example/Testing/MyJBLHeadphones/Web/FAQ/HEADBAND2/FAQ_Index.html"; // 测试FAQ board

    private static final String HEADBAND_FAQ_RELEASE_URL = "https://storage.vendor.example/MyJBLHeadphones/Web/FAQ/HEADBAND/FAQ_Index.html";// 正式FAQ
    private static final String HEADBAND_FAQ_DEBUG_URL = "https://storage.vendor.example/Testing/MyJBLHeadphones/Web/FAQ/HEADBAND/FAQ_Index.html"; // 测试FAQ board


    private View rootView;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_faq, container, false);
        webView = rootView.findViewById(R.id.faq_web_view);
        rootView.findViewById(R.id.faq_image_view_back).setOnClickListener(FAQFragment.this);
        rootView.findViewById(R.id.faq_image_view_close).setOnClickListener(FAQFragment.this);

        // The wide viewport together with overview mode fits the page to the screen width, and a
        // text zoom of 100 keeps text at the page's own size.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);

        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDisplayZoomControls(true);
        settings.setBuiltInZoomControls(true);
        settings.setTextZoom(100);

        webView.setVisibility(View.VISIBLE);

        // Loading the URL here and returning true keeps every navigation inside this WebView
        // instead of handing it to another app. It also adds each page to the history that the
        // back button walks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Example: if getCurLangAbbr returns "de", the request goes to the release root followed
        // by "?lang=de".
        String faqUrlForLang = FAQ_RELEASE_URL + "?lang=" + CardUiUtils.INSTANCE.getCurLangAbbr();
        Logger.d(TAG, "faqUrlForLang = " + faqUrlForLang);
        webView.loadUrl(faqUrlForLang);
        // Runs on every view creation, after the page request has been issued. It uses
        // requireContext, so it needs the fragment to be attached, which is the case during
        // onCreateView.
        recoverLanguage();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the string stored under "languageSelectedString", with an empty default. It applies
     * that language only when the string is non-empty and accepted by isSelectedLanguage;
     * otherwise it falls back to setDefaultLanguage.
     */
    private void recoverLanguage() {
        String languageSelectedString = SharePrefUtil.INSTANCE.getString(
                "languageSelectedString", requireContext(), "");
        Logger.d(TAG, "onConfigurationChanged: language selected string  " + languageSelectedString);
        if (!TextUtils.isEmpty(languageSelectedString) &&
                CardUiUtils.INSTANCE.isSelectedLanguage(languageSelectedString)) {
            Logger.d(TAG, "onConfigurationChanged: changeAppLanguage");
            CardUiUtils.INSTANCE.changeAppLanguage(languageSelectedString, requireContext(), false);
        } else {
            Logger.d(TAG, "onConfigurationChanged: setDefaultLanguage");
            CardUiUtils.INSTANCE.setDefaultLanguage(requireContext());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.faq_image_view_back) {
            // Steps back through pages opened inside the WebView first, so the fragment is popped
            // only from the first page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // getActivity is null once the fragment is detached, and in that case the pop is
                // skipped.
                if (getActivity() != null) {
                    HelpUtil.INSTANCE.popBack(getActivity());
                }
            }
        } else if (v.getId() == R.id.faq_image_view_close) {
        }
    }
}
