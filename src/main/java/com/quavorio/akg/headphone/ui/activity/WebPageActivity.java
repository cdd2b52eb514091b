/*
 * Shows a single web page in a WebView under a title bar with a back button. Callers use the
 * static startActivity, which packs the URL and title into intent extras. onCreate sets up the
 * WebView, then initValue reads the extras back, sets the title and loads the URL. The back button
 * just finishes the activity.
 */
package com.quavorio.akg.headphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.log.Logger;

public class WebPageActivity extends BaseActivity {

    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_TITLE_TEXT = "TITLE_TEXT";
    private ImageView backBtn;
    private WebView mWebView;
    private TextView titleText;

    private String loadUrl;
    private String title;

    /**
     * The extra keys must match the ones initValue reads.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE_TEXT, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        // Covers the case of an intent with no extras. If extras exist but lack INTENT_URL,
        // getString returns null and replaces this value.
        this.loadUrl = "";

        initView();
        initEvent();

        initValue();
    }

    private void initView() {
        backBtn = findViewById(R.id.backBtn);
        titleText = findViewById(R.id.titleText);
        mWebView = findViewById(R.id.webView);

        WebSettings webSettings = mWebView.getSettings();
        // Overview mode with a wide viewport fits pages to the screen width. LOAD_NO_CACHE fetches
        // from the network instead of using the cache.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initValue() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loadUrl = bundle.getString(INTENT_URL);
            title = bundle.getString(INTENT_TITLE_TEXT);
        }
        // If the title is null or empty, the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        mWebView.loadUrl(loadUrl);
        Logger.d(TAG, "加载URL：" + loadUrl);
    }
}
