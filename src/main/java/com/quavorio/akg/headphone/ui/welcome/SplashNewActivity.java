/*
 * Plays an intro video on the splash screen on first use, then shows a welcome panel and the legal
 * UI; later launches skip the video and go to a legal-version check and then the product
 * dashboard. onCreate reads the "first_launcher" preference: when set it skips the video,
 * otherwise it flips the ViewSwitcher and the SurfaceView callback creates a MediaPlayer once the
 * surface exists. Playback starts only after onPrepared and a valid onVideoSizeChanged have both
 * fired, because each sets one of two flags and calls startVideo. Completion stores the preference
 * and shows the welcome panel and legal UI, while an error falls back to the repeat-launch path.
 * The player is released when the surface or the activity is destroyed.
 */
package com.quavorio.akg.headphone.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.BaseActivity;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.legallib.LegalManager;
import com.quavorio.log.Logger;
import com.ralteto.cardui.ui.MyProductActivity;
import com.ralteto.cardui.util.CardUiUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SplashNewActivity extends BaseActivity implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private static final String TAG = SplashNewActivity.class.getSimpleName();
    /**
     * Holds the display size at first; onVideoSizeChanged replaces it with the video's size, which
     * startVideoPlayback passes to setFixedSize.
     */
    private int mVideoWidth;

    private int mVideoHeight;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder holder;
    private Context mContext;
    private LinearLayout linearLayoutWelcome;
    private Button buttonGetStarted;
    private LocationManager manager;
    private static final String GAS_PROVIDERS = "android.location.PROVIDERS_CHANGED";
    private static final int REQUEST_CODE = 0; // 请求码
    private static final int PERMISSION_REQUEST_LOCATION = 1;
    /**
     * Starts true and is cleared when the ViewSwitcher flips or the video is skipped; nothing here
     * sets it back.
     */
    private boolean isNeedToPlayed = true;
    /**
     * This flag and the next gate startVideo: each listener sets one, and the video starts only
     * when both are true; doCleanUp clears them.
     */
    private boolean mIsVideoSizeKnown = false;
    private boolean mIsVideoReadyToBePlayed = false;
    private SurfaceView mPreview;
    private ViewSwitcher viewSwitcher;
    /**
     * Only logged; nothing in this class changes it from 0.
     */
    int lastPosition = 0;
    /**
     * Set on completion or on the skip path; onResume and surfaceCreated check it together with
     * the preference so the video is not shown or played again.
     */
    private boolean isPlayComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate " + this);
        setContentView(R.layout.activity_splash_new);
        getWindow().setNavigationBarColor(Color.parseColor("#3A3A3A"));
        CardUiUtils.INSTANCE.transparencyBar(SplashNewActivity.this);
        mPreview = findViewById(R.id.videoHolder);
        viewSwitcher = findViewById(R.id.viewswicther);
        viewSwitcher.requestFocus();
        holder = mPreview.getHolder();
        // Registering here lets surfaceCreated start playback as soon as the SurfaceView's surface
        // exists.
        holder.addCallback(this);

        linearLayoutWelcome = findViewById(R.id.linearLayout);
        buttonGetStarted = findViewById(R.id.btnGetStart);
        buttonGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegalFragmentFirstTime();

            }
        });
        mContext = this;
        // These values are overwritten before startVideoPlayback reads them, because startVideo
        // waits for a valid size from onVideoSizeChanged.
        mVideoWidth = getWindowManager().getDefaultDisplay().getWidth();
        mVideoHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Only onCompletion writes this as true, so it means the intro video has already played
        // through once; the default false means the video should play.
        boolean isShowJBLBrandManyTimes = PreferenceUtils.getBoolean("first_launcher", false, this);
        Logger.d(TAG, "onCreate, isShowJBLBrandManyTimes: " + isShowJBLBrandManyTimes);
        if (isShowJBLBrandManyTimes) {
            showItemsContent();
        } else if (isNeedToPlayed) {
            findViewById(R.id.relative_layout_jbl).setVisibility(View.GONE);
            // Posting defers the flip until the view's message queue runs after onCreate returns;
            // the video itself is started from surfaceCreated, not here.
            viewSwitcher.post(new Runnable() {
                @Override
                public void run() {
                    viewSwitcher.showNext();
                    isNeedToPlayed = false;
                    Logger.d(TAG, "onCreate playVideo");
                }
            });
        } else {
            return;
        }

        // An empty or unrecognized stored language falls back to the default language.
        String languageSelected = PreferenceUtils.getString("languageSelected_String", this, "");
        if (!TextUtils.isEmpty(languageSelected) && UiUtils.isSelectedLanguage(languageSelected)) {
            UiUtils.changeAppLanguage(languageSelected, this, false);
        } else {
            UiUtils.setDefaultLanguage(this);
        }
    }

    /**
     * Marks playback as finished so surfaceCreated and onResume do not start or show the video,
     * then waits 500 ms before picking the next screen. When LegalManager reports a newer legal
     * version, the welcome panel is raised and the legal UI shown; otherwise the activity goes
     * straight to the dashboard.
     */
    private void showItemsContent() {
        isNeedToPlayed = false;
        isPlayComplete = true;
        viewSwitcher.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LegalManager.INSTANCE.isNewVersionAvailable(SplashNewActivity.this)) {
                    linearLayoutWelcome.bringToFront();
                    linearLayoutWelcome.setVisibility(View.VISIBLE);
                    findViewById(R.id.relative_layout_jbl).setVisibility(View.VISIBLE);
                    showLegalFragmentFirstTime();
                } else {
                    findViewById(R.id.relative_layout_jbl).setVisibility(View.VISIBLE);
                    linearLayoutWelcome.setVisibility(View.GONE);
                    showDashBoard();
                }
            }
        }, 500);
    }


    @Override
    public void finish() {
        super.finish();
        Logger.d(TAG, "finish");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume isPlayComplete: " + isPlayComplete);
        boolean isShowJBLBrandManyTimes = PreferenceUtils.getBoolean("first_launcher", false, this);
        // The SurfaceView stays visible only while the video may still play; once it is done or
        // skipped, the view is hidden.
        if (isPlayComplete || isShowJBLBrandManyTimes) {
            mPreview.setVisibility(View.GONE);
        } else {
            mPreview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        // After the player is released, both start flags are reset so no later callback can pass
        // startVideo with stale values.
        releaseMediaPlayer();
        doCleanUp();
    }

    /**
     * Called from the button, from completion and from the legal-version path; showLegalUI is
     * inherited, and onLegalConfirm continues the flow to the dashboard.
     */
    private void showLegalFragmentFirstTime() {
        Logger.d(TAG, "showLegalFragmentFirstTime");
        showLegalUI();
    }

    @Override
    public void onLegalConfirm() {
        showDashBoard();
    }


    /**
     * overridePendingTransition is called right after finish so the slide animation applies to
     * this switch to the product screen.
     */
    @Override
    public void showDashBoard() {
        super.showDashBoard();
        Intent intent = new Intent(this, MyProductActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }


    /**
     * Does nothing once the field is null, so repeated calls from onError, surfaceDestroyed and
     * onDestroy are harmless. If stop or release throws, the exception is logged and the field
     * keeps its old value.
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            Logger.d(TAG, "releaseMediaPlayer called lastPosition: " + lastPosition);
            try {
                if (mMediaPlayer.isPlaying())
                    mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
                Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Reached only through startVideo; the null checks cover a player already released by
     * surfaceDestroyed or onError. The surface buffer is fixed to the video's pixel size, while
     * onVideoSizeChanged scales the view itself.
     */
    private void startVideoPlayback() {
        Logger.d(TAG, "startVideoPlayback lastPosition: " + lastPosition);
        if (mMediaPlayer == null) {
            Logger.d(TAG, "mMediaPlayer is null");
            return;
        }
        if (holder == null) {
            Logger.d(TAG, "holder is null");
            return;
        }
        holder.setFixedSize(mVideoWidth, mVideoHeight);
        Logger.d(TAG, "setFixedSize mVideoWidth: " + mVideoWidth + " mVideoHeight: " + mVideoHeight);
        mMediaPlayer.start();
    }

    /**
     * Each call creates a new player bound to the given surface and loads the raw splash video by
     * its resource URI. prepareAsync returns at once, and onPrepared and onVideoSizeChanged arrive
     * later on the listeners set below. If setDataSource or setDisplay throws, prepareAsync is
     * skipped, onPrepared never fires and the video never starts.
     */
    private void playVideo(SurfaceHolder holder) {
        mMediaPlayer = new MediaPlayer();
        Logger.d(TAG, "playVideo holder=" + holder);

        try {
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video);

            mMediaPlayer.setDataSource(SplashNewActivity.this, uri);
            mMediaPlayer.setDisplay(holder);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(SplashNewActivity.this);
            mMediaPlayer.setOnVideoSizeChangedListener(SplashNewActivity.this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
            Logger.e(TAG, "playVideo e=" + e);
        }

    }

    /**
     * Clears only the two start flags; the player itself is handled by releaseMediaPlayer.
     */
    private void doCleanUp() {
        Logger.d(TAG, "doCleanUp called");
        mIsVideoReadyToBePlayed = false;
        mIsVideoSizeKnown = false;
    }

    private void startVideo() {
        // Start only once the player is prepared and the video size is known.
        if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
            startVideoPlayback();
        }
    }


    /**
     * Reads the whole asset into a buffer sized by available() with a single read and decodes it
     * as UTF-8; an IOException is logged and an empty string is returned.
     */
    private String readFileContentFromAsset(String fileName) {
        String result = "";
        try {
            InputStream is = getApplicationContext().getAssets().open(fileName);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // byte buffer into a string 将byte类型的buffer转为String类型
            result = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            Logger.d(TAG, ex.getMessage());
        }
        return result;
    }

    /**
     * Storing first_launcher here is what makes later launches skip the video in onCreate.
     * Removing the surface callback keeps a recreated surface from calling playVideo again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        PreferenceUtils.setBoolean("first_launcher", true, getApplicationContext());
        isPlayComplete = true;
        holder.removeCallback(SplashNewActivity.this);
        findViewById(R.id.relative_layout_jbl).setVisibility(View.VISIBLE);
        Logger.d(TAG, "onCompletion called lastPosition: " + lastPosition);
        linearLayoutWelcome.bringToFront();
        linearLayoutWelcome.setVisibility(View.VISIBLE);
        showLegalFragmentFirstTime();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e(TAG, "onError called what=" + what + ",extra=" + extra);
        releaseMediaPlayer();
        if (holder != null) {
            holder.removeCallback(SplashNewActivity.this);
        }
        findViewById(R.id.relative_layout_jbl).setVisibility(View.VISIBLE);
        mPreview.setVisibility(View.GONE);
        showItemsContent();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        Logger.d(TAG, "onPrepared called");
        mIsVideoReadyToBePlayed = true;
        startVideo();
    }


    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Logger.d(TAG, "onVideoSizeChanged called, width: " + width + ", height: " + height);
        // A zero width or height gives no usable size; returning leaves the size flag false, so
        // playback keeps waiting.
        if (width == 0 || height == 0) {
            Logger.d(TAG, "invalid video width(" + width + ") or height(" + height + ")");
            return;
        }
        mIsVideoSizeKnown = true;
        mVideoWidth = width;
        mVideoHeight = height;
        if (mp != null) {
            Integer screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            Integer screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            Logger.d(TAG, "onVideoSizeChanged called, screenWidth: " + screenWidth + ", screenHeight: " + screenHeight);
            //获取视频控件的布局参数
            ViewGroup.LayoutParams videoParams = mPreview.getLayoutParams();
            // The view is scaled by the larger of the two screen-to-video ratios, so it fills the
            // screen and overflows on the other axis. Example: screen 1080x2340 and video
            // 1080x1920 give ratioWidth 1.0 and ratioHeight 1.21875, so the else branch sets width
            // 1316 and height 2340 plus the status bar height.
            float ratioWidth = (float) screenWidth / width;
            float ratioHeight = (float) screenHeight / height;
            Logger.d(TAG, "onVideoSizeChanged called, ratioWidth: " + ratioWidth + ", ratioHeight: " + ratioHeight);
            if (ratioHeight < ratioWidth) {
                Logger.d(TAG, "onVideoSizeChanged called, width big");
                videoParams.width = screenWidth;
                videoParams.height = (int) (height * ratioWidth);
            } else {
                Logger.d(TAG, "onVideoSizeChanged called, height big");
                videoParams.width = (int) (width * ratioHeight);
                videoParams.height = screenHeight + CardUiUtils.INSTANCE.getStatusBarHeight();
            }
            Logger.d(TAG, "onVideoSizeChanged called,videoParams width: " + videoParams.width + ", height: " + videoParams.height);
            //设置视频控件的布局参数
            mPreview.setLayoutParams(videoParams);
        }
        // Whichever of onPrepared and this callback arrives second starts the video.
        startVideo();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceCreated called");
        // Skipped once the video is done or first_launcher is set, so a surface created after
        // completion does not replay it.
        boolean isShowJBLBrandManyTimes = PreferenceUtils.getBoolean("first_launcher", false, this);
        if (isPlayComplete || isShowJBLBrandManyTimes) {
            return;
        }
        playVideo(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        Logger.d(TAG, "surfaceChanged called");
    }

    /**
     * The player is bound to this surface, so it is released here; a recreated surface starts a
     * new player from the beginning, subject to surfaceCreated's guard.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Logger.d(TAG, "surfaceDestroyed called");
        releaseMediaPlayer();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Logger.d(TAG,  "onInfo called");
        return false;
    }
}
