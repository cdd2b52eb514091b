/*
 * Runs a three-page horizontal onboarding walkthrough. A custom horizontal scroll view reports its
 * scroll offset x, and the listener turns it into a background color blended between two colors,
 * fade levels for two background images and their text, and parallax offsets for text and device
 * views that were first pushed off to the right with scrollTo. initView must run first, because
 * the listener and initValue read the views and screen sizes it stores. When a page is selected,
 * the page indicator gives way to a start button on the last page, and that button leaves the
 * walkthrough for the product screen.
 */
package com.quavorio.akg.headphone.ui.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.akg.headphone.views.HollowOutTextView;
import com.quavorio.akg.headphone.views.MyHorizontalScrollView;
import com.quavorio.akg.headphone.views.PageIndicatorView;
import com.quavorio.log.Logger;
import com.ralteto.cardui.ui.MyProductActivity;

public class WalkThroughActivity extends BaseActivity {

    /**
     * Scales the screen width into pageWidth, the scroll distance between the start of the second
     * page and the point where third-page items settle. It is read once, in initView.
     */
    public static float PAGE_OFFSET_RATIO = 0.8f;
    /**
     * Text moves 1.6 times the scroll distance, against 0.4 and 0.2 for the background images,
     * which gives the parallax effect.
     */
    private static final float PAGE_TEXT_RATIO = 1.6f;

    private PageIndicatorView pageIndicatorView;
    private TextView getStartBtn;

    private MyHorizontalScrollView scrollView;
    private LinearLayout contentView;

    private View pageFirstText;
    private View pageSecondText;

    private ImageView firstPageBgImage;
    private ImageView secondPageBgImage;


    private View deviceLayoutView;
    private View pageThirdText;
    private View deviceLogoImageN700CM2;
    private View pageSecondTextN200;
    private View deviceLayoutViewN200;

    private float mWidth;
    private float mHeight;
    private float pageWidth;

    private float colorRatio;
    private int startBgColor;
    private int endBgColor;

    private float firstPageAlpha;
    private float secondPageAlpha;

    private ArgbEvaluator mColorEvaluator;
    private HollowOutTextView hollowOutTextView;
    /**
     * Color last passed to hollowOutTextView. It is boxed because ArgbEvaluator returns an Object.
     */
    private Integer currBgColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);

        initView();
        initEvent();

        initValue();
    }

    private void initView() {
        pageIndicatorView = findViewById(R.id.pageIndicatorView);
        getStartBtn = findViewById(R.id.getStartBtn);
        scrollView = findViewById(R.id.scrollView);
        contentView = findViewById(R.id.contentView);
        firstPageBgImage = findViewById(R.id.firstPageBgImage);
        secondPageBgImage = findViewById(R.id.secondPageBgImage);
        deviceLayoutView = findViewById(R.id.deviceLayoutView);
        pageFirstText = findViewById(R.id.pageFirstText);
        pageSecondText = findViewById(R.id.pageSecondText);

        pageThirdText = findViewById(R.id.pageThirdText);
        deviceLogoImageN700CM2 = findViewById(R.id.deviceLogoImageN700CM2);

        pageSecondTextN200 = findViewById(R.id.pageThirdTextN200);
        deviceLayoutViewN200 = findViewById(R.id.deviceLayoutViewN200);

        firstPageBgImage.setImageBitmap(AppUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.walk_through_image_1, 2));
        secondPageBgImage.setImageBitmap(AppUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.walk_through_image_2, 2));


        DisplayMetrics display = UiUtils.getScreenDisplayMetrics(this);
        mWidth = display.widthPixels;
        mHeight = UiUtils.getRealScressHeight(this);

        Logger.d(TAG, "mWidth=" + display.widthPixels + ",mHeight=" + mHeight);
        // For example, a 1080 px wide screen gives a pageWidth of 864.
        pageWidth = mWidth * PAGE_OFFSET_RATIO;

        // The content is three screen widths wide, so the scroll offset x covers all three pages.
        contentView.setLayoutParams(new FrameLayout.LayoutParams((int) (mWidth * 3), (int) mHeight));

        // Built in code rather than the layout. Its background color follows the scroll, and
        // onDestroy releases its bitmap.
        hollowOutTextView = new HollowOutTextView(mContext);
        contentView.addView(hollowOutTextView);


        // A negative scrollTo shifts content to the right, so the second-page text starts one
        // screen width away.
        pageSecondText.scrollTo(-((int) mWidth), 0);

        Logger.d(TAG, "mWidth=" + mWidth + ",pageWidth=" + pageWidth);
        // Third-page items start offset by mWidth + pageWidth. This matches the listener's zero
        // point, where x - (pageWidth + mWidth) becomes 0.
        pageThirdText.scrollTo(-((int) (mWidth + pageWidth)), 0);
        deviceLogoImageN700CM2.scrollTo(-((int) (mWidth + pageWidth)), 0);

        pageSecondTextN200.scrollTo(-((int) (mWidth + pageWidth)), 0);
        deviceLayoutView.scrollTo(-((int) (mWidth + pageWidth)), 0);
        deviceLayoutViewN200.scrollTo(-((int) (mWidth + pageWidth)), 0);

        showLegalUI();

    }


    private void initEvent() {
        getStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDashBoard();
            }
        });

        scrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView myHorizontalScrollView, int x, int y, int oldX, int oldY) {

                // Runs from 0 at x = 0 to 1 at x = mWidth + pageWidth. With 1080 and 864, x = 972
                // gives 0.5.
                colorRatio = x / (pageWidth + mWidth);

                // Within the first screen the second page fades in linearly. At x = 540 of 1080,
                // both alphas are 0.5.
                if (x < mWidth) {
                    secondPageAlpha = x / mWidth;
                    firstPageAlpha = 1 - secondPageAlpha;

                    pageFirstText.scrollTo((int) (x * PAGE_TEXT_RATIO), 0);
                    firstPageBgImage.scrollTo((int) (0.4f * x), 0);

                } else {
                    // Past the first screen the second page fades out over pageWidth. At x = 1080
                    // + 432 its alpha is 0.5, and third-page items fade in through 1 -
                    // secondPageAlpha. deviceLayoutView moves 1:1 here, without the 1.6 factor.
                    secondPageAlpha = 1 - (x - mWidth) / pageWidth;
                    firstPageAlpha = 0;

                    pageThirdText.scrollTo((int) ((x - (pageWidth + mWidth)) * PAGE_TEXT_RATIO), 0);

                    deviceLogoImageN700CM2.scrollTo((int) ((x - (pageWidth + mWidth)) * PAGE_TEXT_RATIO), 0);
                    pageSecondTextN200.scrollTo((int) ((x - (pageWidth + mWidth)) * PAGE_TEXT_RATIO), 0);
                    deviceLayoutView.scrollTo((int) ((x - (pageWidth + mWidth))), 0);
                    deviceLayoutViewN200.scrollTo((int) ((x - (pageWidth + mWidth)) * PAGE_TEXT_RATIO), 0);
                }


                // Applied on every callback. Before x reaches mWidth these offsets are negative,
                // which keeps the second image and text to the right.
                secondPageBgImage.scrollTo((int) ((x - mWidth) * 0.2f), 0);
                pageSecondText.scrollTo((int) ((x - mWidth) * PAGE_TEXT_RATIO), 0);


                // The fade-out formula goes below 0 once x passes mWidth + pageWidth, so the value
                // is clamped.
                if (secondPageAlpha < 0) {
                    secondPageAlpha = 0;
                }
                if (secondPageAlpha > 1) {
                    secondPageAlpha = 1;
                }

                // Below 0.3 the first page drops by an extra 0.13, so it disappears early. For
                // example, 0.2 becomes 0.07, and 0.1 becomes -0.03, which is clamped to 0.
                if (firstPageAlpha < 0.3f) {
                    firstPageAlpha = firstPageAlpha - 0.13f;
                    if (firstPageAlpha < 0) {
                        firstPageAlpha = 0;

                    }
                }


                currBgColor = (Integer) mColorEvaluator.evaluate(colorRatio, startBgColor, endBgColor);
                hollowOutTextView.setBgColor(currBgColor);

                firstPageBgImage.setAlpha(firstPageAlpha);
                secondPageBgImage.setAlpha(secondPageAlpha);

                pageFirstText.setAlpha(firstPageAlpha);

                pageSecondText.setAlpha(secondPageAlpha);

                // Only the third text and the N700CM2 logo get an alpha here. pageSecondTextN200
                // and both device layouts only move.
                pageThirdText.setAlpha(1 - secondPageAlpha);
                deviceLogoImageN700CM2.setAlpha(1 - secondPageAlpha);
            }

            @Override
            public void onPageSelected(int pageIndex) {
                Logger.d(TAG, "onPageSelected pageIndex=" + pageIndex);
                // Snaps the image alphas to the selected page and switches between the indicator
                // and the start button. Indexes outside 0–2 change nothing.
                switch (pageIndex) {
                    case 0:
                        firstPageBgImage.setAlpha(1f);
                        secondPageBgImage.setAlpha(0f);
                        pageIndicatorView.setCurrentPage(pageIndex);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        getStartBtn.setVisibility(View.GONE);
                        break;
                    case 1:

                        firstPageBgImage.setAlpha(0f);
                        secondPageBgImage.setAlpha(1f);
                        pageIndicatorView.setCurrentPage(pageIndex);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        getStartBtn.setVisibility(View.GONE);

                        break;
                    case 2:
                        secondPageBgImage.setAlpha(0f);
                        pageIndicatorView.setVisibility(View.GONE);
                        getStartBtn.setVisibility(View.VISIBLE);

                        break;
                }

            }
        });

    }

    @Override
    public void showDashBoard() {
        super.showDashBoard();
        PreferenceUtils.setBoolean("first_launcher", false, mContext);
        startActivity(new Intent(mContext, MyProductActivity.class));
        finish();
    }

    private void initValue() {
        // The evaluator and both colors are read by the scroll listener registered in initEvent.
        mColorEvaluator = new ArgbEvaluator();
        startBgColor = ContextCompat.getColor(mContext, R.color.page_bg_black);
        endBgColor = ContextCompat.getColor(mContext, R.color.page_bg_5B);

        // Three pages, matching the content width of three screens.
        pageIndicatorView.setTotalPage(3);
        pageIndicatorView.setCurrentPage(0);

        pageIndicatorView.setIconWidthAndSpace(UiUtils.dip2px(mContext, 8), UiUtils.dip2px(mContext, 10));
        pageIndicatorView.setBitmap(R.drawable.shape_circle_point_solid_white, R.drawable.shape_circle_point_hollow_gray);

        // Stays hidden until page index 2 is selected.
        getStartBtn.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.setScreenName(WalkThroughActivity.this, "WalkThrough");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops references to the scroll view and evaluator, and frees the overlay view's bitmap.
        scrollView = null;

        if(hollowOutTextView!=null){
            hollowOutTextView.releaseBitmap();
        }

        mColorEvaluator = null;
        System.gc();
    }
}
