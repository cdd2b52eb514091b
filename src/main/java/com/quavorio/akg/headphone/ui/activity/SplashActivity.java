/*
 * Plays a four-step launch animation and then sends the user to the next screen. After applying
 * the saved or default language, onCreate posts the first step 300 ms later. Each step's animation
 * listener posts the next step on the shared handler, so the logo, the line and the second image
 * appear one after another. The last step fades all three views out together and counts the
 * finished fades in finishCount, calling finishAnimation once all three are done. finishAnimation
 * picks the walkthrough, the legal screen or the product dashboard, and onDestroy clears any step
 * still queued on the handler.
 */
package com.quavorio.akg.headphone.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.utils.StatusBarUtil;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.legallib.LegalManager;
import com.quavorio.log.Logger;
import com.ralteto.cardui.ui.MyProductActivity;

public class SplashActivity extends BaseActivity {
    /**
     * These fields stay null if onCreate returns early, and in that case no step is ever posted.
     */
    private ImageView logoImageView, estViennaImage;
    private View splashLineView;
    /**
     * Created in onCreate on the main thread. Every step is queued here, so onDestroy can drop
     * them all in one call.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, the splash closes at once so the
        // animation and routing do not run again.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);

        handler = new Handler();
        logoImageView = findViewById(R.id.logoImageView);
        estViennaImage = findViewById(R.id.estViennaImage);
        splashLineView = findViewById(R.id.splashLineView);
        String language = PreferenceUtils.getString("languageSelected_String", this, "");
        // A saved language is applied only when it is non-empty and UiUtils accepts it; an empty
        // or unknown value falls back to the default.
        if (!TextUtils.isEmpty(language) && UiUtils.isSelectedLanguage(language)) {
            UiUtils.changeAppLanguage(language, this, false);
        } else {
            UiUtils.setDefaultLanguage(this);
        }
        // The first step starts 300 ms after the layout is set, not immediately.
        handler.postDelayed(firstStepRunnable, 300);
    }

    /**
     * Step one reveals the logo with its fade-in and queues step two when that ends. These
     * runnables are built when the fields are initialised, but they only read the view fields when
     * run, by which time onCreate has set them.
     */
    private Runnable firstStepRunnable = new Runnable() {
        @Override
        public void run() {
            logoImageView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_splash_logo_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.post(secondStepRunnable);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            logoImageView.startAnimation(animation);
        }
    };

    /**
     * Step two reveals the line view and queues step three when its animation ends.
     */
    private Runnable secondStepRunnable = new Runnable() {
        @Override
        public void run() {
            splashLineView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_splash_line);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.post(thirdStepRunnable);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            splashLineView.startAnimation(animation);
        }
    };

    /**
     * Step three reveals the second image and queues the fade-out step when its animation ends.
     */
    private Runnable thirdStepRunnable = new Runnable() {
        @Override
        public void run() {
            estViennaImage.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_splash_est_vienna);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.post(forthStepRunnable);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            estViennaImage.startAnimation(animation);
        }
    };

    /**
     * Counts the fade-outs that have ended in step four. The third end triggers finishAnimation,
     * whatever the order: for example, A ends (1), C ends (2), B ends (3), and routing starts.
     */
    int finishCount = 0;
    /**
     * Step four loads a separate instance of the same logo-out animation for each of the three
     * views, each with its own listener feeding finishCount.
     */
    private Runnable forthStepRunnable = new Runnable() {
        @Override
        public void run() {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_splash_logo_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finishCount++;
                    Logger.d(TAG, "animation A end, finish count: " + finishCount);
                    if (finishCount == 3) {
                        finishAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            logoImageView.startAnimation(animation);

            Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.anim_splash_logo_out);
            animation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation2) {

                }

                @Override
                public void onAnimationEnd(Animation animation2) {
                    finishCount++;
                    Logger.d(TAG, "animation B end, finish count: " + finishCount);
                    if (finishCount == 3) {
                        finishAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation2) {

                }
            });
            splashLineView.startAnimation(animation2);

            Animation animation3 = AnimationUtils.loadAnimation(mContext, R.anim.anim_splash_logo_out);
            animation3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation3) {

                }

                @Override
                public void onAnimationEnd(Animation animation3) {
                    finishCount++;
                    Logger.d(TAG, "animation C end, finish count: " + finishCount);
                    if (finishCount == 3) {
                        finishAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation3) {

                }
            });
            estViennaImage.startAnimation(animation3);
        }
    };

    private void finishAnimation() {
        // Routing starts new activities, so it is wrapped to run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the install and update times of a fixed package only to log them. If
                    // that package is absent, the error is logged and routing continues.
                    PackageInfo packInfo = getPackageManager().getPackageInfo("com.quavorio.akgn20lt.debug", 0);
                    long firstInstallTime = packInfo.firstInstallTime;
                    long lastUpdateTime = packInfo.lastUpdateTime;
                    Logger.d(TAG, "finishAnimation firstInstallTime: " + firstInstallTime + " lastUpdateTime: " + lastUpdateTime);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.e(TAG, "finishAnimation  getPackageInfo error " + e.getMessage() );
                }

                // The first-launch flag defaults to true when unset and takes priority over a
                // pending legal update. The dashboard is shown when neither applies.
                if (PreferenceUtils.getBoolean("first_launcher", true, SplashActivity.this)) {
                    showWalkThrough();
                } else if (LegalManager.INSTANCE.isNewVersionAvailable(SplashActivity.this)) {
                    showLegalUI();
                } else {
                    showDashBoard();
                }
            }
        });
    }

    /**
     * Hides the animated views and opens the walkthrough, then finishes so Back does not return to
     * the splash.
     */
    private void showWalkThrough() {
        logoImageView.setVisibility(View.INVISIBLE);
        splashLineView.setVisibility(View.INVISIBLE);
        estViennaImage.setVisibility(View.INVISIBLE);
        Logger.d(TAG, "finish animation, show walk through activity");
        Intent intent = new Intent(SplashActivity.this, WalkThroughActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDashBoard() {
        super.showDashBoard();
        logoImageView.setVisibility(View.INVISIBLE);
        splashLineView.setVisibility(View.INVISIBLE);
        estViennaImage.setVisibility(View.INVISIBLE);
        Logger.d(TAG, "finish animation");
        Intent intent = new Intent(SplashActivity.this, MyProductActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Paints the status bar with the black page background color after the base setup.
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.page_bg_black));
    }


    @Override
    protected void onDestroy() {
        // Drops any queued step so none runs after destruction. The handler is null when onCreate
        // exited at the task-root check.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to analytics each time it comes to the foreground.
        AnalyticsManager.setScreenName(this, "Launch");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults.length >= 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
        }
        // The dashboard opens after any permission result, granted or not.
        showDashBoard();
    }
}
