/*
 * Shows the open source license screen, closes it from its close icon and reports the screen name
 * to analytics on each resume.
 */
package com.quavorio.akg.headphone.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.manager.AnalyticsManager;

public class OpenSourceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source);

        // Tapping the close icon finishes the activity, which returns to the screen that started
        // it.
        findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.setScreenName(this, "Open Source license");
    }
}
