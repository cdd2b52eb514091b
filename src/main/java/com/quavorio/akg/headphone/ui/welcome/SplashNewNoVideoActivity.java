/*
 * Splash screen without a video: it applies the stored or default language, waits 500 ms, and then
 * shows the welcome panel and legal UI on a first launch or when LegalManager reports a newer
 * legal version; otherwise it opens the product dashboard. Both confirming the legal UI and the
 * no-legal path end in showDashBoard, which replaces this activity.
 */
package com.quavorio.akg.headphone.ui.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.BaseActivity;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.legallib.LegalManager;
import com.quavorio.log.Logger;
import com.ralteto.cardui.ui.MyProductActivity;
import com.ralteto.cardui.util.CardUiUtils;

public class SplashNewNoVideoActivity extends BaseActivity {
    private static final String TAG = SplashNewNoVideoActivity.class.getSimpleName();
    private LinearLayout linearLayoutWelcome;
    private Button buttonGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate " + this);
        setContentView(R.layout.activity_splash_new_no_video);
        getWindow().setNavigationBarColor(Color.parseColor("#3A3A3A"));
        CardUiUtils.INSTANCE.transparencyBar(SplashNewNoVideoActivity.this);

        linearLayoutWelcome = findViewById(R.id.linearLayout);
        buttonGetStarted = findViewById(R.id.btnGetStart);
        // The button reopens the legal UI from the welcome panel.
        buttonGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegalFragmentFirstTime();

            }
        });
        String languageSelected = PreferenceUtils.getString("languageSelected_String", this, "");
        if (!TextUtils.isEmpty(languageSelected) && UiUtils.isSelectedLanguage(languageSelected)) {
            UiUtils.changeAppLanguage(languageSelected, this, false);
        } else {
            UiUtils.setDefaultLanguage(this);
        }

        showItemsContent();
    }

    private void showItemsContent() {
        // The Handler posts to the looper of the thread running onCreate; the isDestroyed check
        // keeps the delayed step from touching views or starting activities after the activity is
        // gone.
        new Handler().postDelayed(() -> {
            if (isDestroyed()) {
                return;
            }
            // Here a missing key counts as a first launch. It is stored as false before the legal
            // UI appears, so later launches take the version check even if this one is left before
            // confirming.
            boolean firstLaunch = PreferenceUtils.getBoolean("first_launcher", true, this);
            Logger.d(TAG, "onCreate firstLaunch:" + firstLaunch);
            if (firstLaunch) {
                PreferenceUtils.setBoolean("first_launcher", false, getApplicationContext());
                linearLayoutWelcome.bringToFront();
                linearLayoutWelcome.setVisibility(View.VISIBLE);
                showLegalFragmentFirstTime();
            } else if (LegalManager.INSTANCE.isNewVersionAvailable(SplashNewNoVideoActivity.this)) {
                linearLayoutWelcome.bringToFront();
                linearLayoutWelcome.setVisibility(View.VISIBLE);
                showLegalFragmentFirstTime();
            } else {
                linearLayoutWelcome.setVisibility(View.GONE);
                showDashBoard();
            }

        }, 500);
    }


    private void showLegalFragmentFirstTime() {
        Logger.d(TAG, "showLegalFragmentFirstTime");
        showLegalUI();
    }

    @Override
    public void onLegalConfirm() {
        showDashBoard();
    }


    /**
     * overridePendingTransition follows finish so the slide animation applies to the switch to
     * MyProductActivity.
     */
    @Override
    public void showDashBoard() {
        super.showDashBoard();
        Intent intent = new Intent(this, MyProductActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }


}
