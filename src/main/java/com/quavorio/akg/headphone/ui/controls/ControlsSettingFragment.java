/*
 * Shows and edits the headset's touch-gesture settings, with a left and a right earcup image in a
 * strip where one side sits in front at full size and the other is shrunk to 0.7. Tapping or
 * dragging the strip (initEvents, makeTransition) ends in turnToLeft or turnToRight, which place
 * the images and show that side's gesture rows. Row values are read from PreferenceUtils string
 * keys. onReceived writes headset replies into those same keys, and the dialogs opened from
 * onClick change them too. Which side is in front is judged by comparing the two images' scaleX,
 * or by the isRight flag that only the turn methods set. A chained tutorial (page zero, one,
 * three) runs on at most the first two creations, counted in preferences.
 */
package com.quavorio.akg.headphone.ui.controls;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.fragment.BaseFragment;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.ralteto.personifi2.newui.utils.ClickHelper;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.akg.headphone.views.BlurBuilder;
import com.quavorio.akg.headphone.views.CustomScrollView;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.GestureInfo;
import com.quavorio.sdk.utils.MessageID;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title bar, the more icon, the double and triple tap icons and
 * the tap-twice-hold row. It is also registered with CmdCtrl as the receiver of headset messages
 * through onReceived.
 */
public class ControlsSettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * mPosX is the touch x at ACTION_DOWN, taken relative to rlImage, and mCurPosX is the latest
     * move x. Their difference gives the drag direction by its sign and the drag progress by its
     * size.
     */
    private float mPosX = 0, mCurPosX;
    /**
     * The what-code that handler turns into the first tutorial page.
     */
    public static final int MSG_SHOW_CONTROL_TUTORIAL = 1;

    /**
     * Labels and values of the gesture rows; the "Two" views are secondary lines that only the
     * turn methods show or hide.
     */
    private TextView tvLeft, tvRight, textViewTap, textViewTapTwice, textViewPressHold, textViewTapTwiceResult,
            textViewTapTwiceResultTwo, textViewTapResult, textViewTapResultTwo, textViewPressHoldResult,
            textViewPressHoldResultTwo, textViewSwipeForwardTitle, textViewSwipeForward, textViewTapTriple,
            textViewTapTwiceHold, textViewTapTwiceHoldResult, textViewTapTwiceHoldResultTwo, textViewTapTripleResult;

    /**
     * Row containers whose alpha dims or hides a row when the left side is in front.
     */
    private RelativeLayout rlTap, rlTapTwice, rlTapTriple, rlPressHold, rlTapTwiceHold;

    /**
     * Raw screen coordinates at down and at up/cancel, used only to tell a tap from a drag.
     */
    private float x1, y1, x2, y2;

    /**
     * Set at ACTION_DOWN: true when the right image is smaller, meaning the left side is in front.
     * Equal scales keep the old value. A tap then flips sides: true leads to turnToRight, false to
     * turnToLeft.
     */
    private boolean isRightScale = true;

    /**
     * Set only by turnToLeft (false) and turnToRight (true). It chooses the first argument each
     * ControlsDialog gets.
     */
    private boolean isRight = false;

    private CustomScrollView scrollView;

    /**
     * Translations captured at ACTION_DOWN; makeTransition only logs them, and positions come from
     * xLeft/xRight.
     */
    private float currentRightTransitionX, currentLeftTransitionX;

    private View rlImage, llImageRight, llImageLeft;

    /**
     * Layout width used for all image positions: screen width plus 80 dp. Example: a 1080 px
     * screen at density 3 gives 1080 + 240 = 1320.
     */
    private int fullWidth;

    /**
     * At most one ControlsDialog is opened at a time; every click path returns early while one is
     * showing.
     */
    private ControlsDialog controlsDialog;

    private int imageWidth;

    private ImageView nextTrackImageView;

    private ImageView trippleTapImageView;

    private ControlsTutorialDialog controlsTutorialDialog;

    /**
     * Tutorial count read from and written back to the "is_gesture_left_confirm_showed_twice"
     * preference in onCreateView.
     */
    private int showedControlTutorialCount = 0;

    /**
     * Image x positions at ACTION_DOWN. Each drag step offsets both images from these, not from
     * their current places.
     */
    private float xLeft, xRight;

    /**
     * Computed at ACTION_DOWN as fullWidth/2 - leftWidth/2 - rightWidth. Example: fullWidth 1320
     * and both widths 400 give 660 - 200 - 400 = 60. The right image may then go no further left
     * than 400 + 60 = 460, which is the centred x that turnToRight gives it (660 - 200).
     */
    private int margin = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_controls_setting, container, false);
        // Computed before initView, because every later position calculation depends on it.
        fullWidth = getActivity().getResources().getDisplayMetrics().widthPixels + UiUtils.dip2px(getActivity(), 80);
        initView();
        initEvents();

        // The stored count goes up before the tutorial is shown. Stored 0 is written as 1 and the
        // tutorial is shown; stored 1 is written as 2 and it is shown again; at 2 nothing is
        // scheduled.
        showedControlTutorialCount = PreferenceUtils.getInt("is_gesture_left_confirm_showed_twice", 0,
                AkgApplication.getAkgAppContext());
        Logger.d(TAG, "showedControlTutorialCount: " + showedControlTutorialCount);
        if (showedControlTutorialCount < 2) {
            PreferenceUtils.setInt("is_gesture_left_confirm_showed_twice", showedControlTutorialCount + 1,
                    AkgApplication.getAkgAppContext());
            // Posted with a 500 ms delay; the handler opens page zero only if the fragment is
            // still added at that point.
            handler.sendEmptyMessageDelayed(MSG_SHOW_CONTROL_TUTORIAL, 500);
        }

        // Registering before the status request means a reply that arrives after this line reaches
        // onReceived. onDestroy removes the registration.
        CmdCtrl.INSTANCE.registerListener(this);
        CmdCtrl.INSTANCE.getGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 0xFF);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the first tutorial page. On dismiss it re-reads the count, which onCreateView has
     * already raised. On the first run the count reads 1, so page one follows; on the second run
     * it reads 2, so the chain stops after page zero. Exceptions in the dismiss path are caught
     * and only logged.
     */
    private void showControlTutorialPageZero() {
        controlsTutorialDialog = new ControlsTutorialDialog(getActivity());
        controlsTutorialDialog.showPageZero(new ControlsTutorialDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    controlsTutorialDialog = null;
                    if (PreferenceUtils.getInt("is_gesture_left_confirm_showed_twice", 0, getActivity()) < 2) {
                        showControlTutorialPageOne();
                    }
                } catch (Exception e) {
                    Logger.d(TAG, e.toString());
                }
            }
        });
        controlsTutorialDialog.show();
    }

    /**
     * Second tutorial page, placed vertically at rlImage's height plus 142 dp. A blurred snapshot
     * of the screen is taken before the dialog is built. On dismiss the swipe text is reloaded for
     * whichever side is in front, and page three follows.
     */
    private void showControlTutorialPageOne() {
        if (getActivity() == null) {
            Logger.d(TAG, "showControlTutorialPageOne activity is null");
            return;
        }
        int lefty = rlImage.getHeight() + UiUtils.dip2px(getActivity(), 142);
        BlurBuilder.snapShotWithoutStatusBar(getActivity());
        controlsTutorialDialog = new ControlsTutorialDialog(getActivity());
        controlsTutorialDialog.showPageOne(lefty, new ControlsTutorialDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    controlsTutorialDialog = null;
                    String resultValue;
                    if (llImageRight.getScaleX() < llImageLeft.getScaleX()) {
                        resultValue = PreferenceUtils.getString("controls_swipe_left_forward_value",
                                AkgApplication.getAkgAppContext(), "None");
                    } else {
                        resultValue = PreferenceUtils.getString("controls_swipe_forward_backward_value",
                                AkgApplication.getAkgAppContext(), "None");
                    }
                    AppUtils.setSwipeResult(textViewSwipeForward, resultValue);
                    showControlTutorialPageThree();
                } catch (Exception e) {
                    Logger.d(TAG, e.toString());
                }
            }
        });
        controlsTutorialDialog.show();
    }

    /**
     * Last tutorial page, placed at a quarter of the right image's width plus 82 dp. Dismissing it
     * brings the right side to the front through turnToRight, so that side's rows become visible.
     */
    private void showControlTutorialPageThree() {
        if (getActivity() == null) {
            Logger.d(TAG, "showControlTutorialPageThree activity is null");
            return;
        }
        int lefty = (llImageRight.getWidth() / 4) + UiUtils.dip2px(getActivity(), 82);
        BlurBuilder.snapShotWithoutStatusBar(getActivity());
        controlsTutorialDialog = new ControlsTutorialDialog(getActivity());
        controlsTutorialDialog.showPageThree(lefty, new ControlsTutorialDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                controlsTutorialDialog = null;
                turnToRight();
            }
        });
        controlsTutorialDialog.show();
    }

    /**
     * Binds every view the other methods use. It must run before initEvents and before any turn
     * method, since all of them read these fields without null checks.
     */
    private void initView() {
        initTitleBar();
        rootView.findViewById(R.id.moreImageView).setOnClickListener(this);
        rlImage = rootView.findViewById(R.id.rlImage);
        llImageLeft = rootView.findViewById(R.id.llImageLeft);
        llImageRight = rootView.findViewById(R.id.llImageRight);
        tvLeft = (TextView) rootView.findViewById(R.id.tvLeft);
        tvRight = (TextView) rootView.findViewById(R.id.tvRight);
        textViewSwipeForwardTitle = (TextView) rootView.findViewById(R.id.textViewSwipeForwardTitle);
        textViewSwipeForward = (TextView) rootView.findViewById(R.id.textViewSwipeForward);
        textViewTap = (TextView) rootView.findViewById(R.id.textViewTap);
        textViewTapTwice = (TextView) rootView.findViewById(R.id.textViewTapTwice);
        textViewTapTriple = (TextView) rootView.findViewById(R.id.textViewTapTriple);
        textViewPressHold = (TextView) rootView.findViewById(R.id.textViewPressHold);
        textViewTapTwiceHold = (TextView) rootView.findViewById(R.id.textViewTapTwiceHold);
        rlTap = (RelativeLayout) rootView.findViewById(R.id.rlTap);
        rlTapTwice = (RelativeLayout) rootView.findViewById(R.id.rlTapTwice);
        rlTapTriple = (RelativeLayout) rootView.findViewById(R.id.rlTapTriple);
        rlPressHold = (RelativeLayout) rootView.findViewById(R.id.rlPressHold);
        rlTapTwiceHold = (RelativeLayout) rootView.findViewById(R.id.rlTapTwiceHold);
        textViewTapResult = (TextView) rootView.findViewById(R.id.textViewTapResult);
        textViewTapTwiceResult = (TextView) rootView.findViewById(R.id.textViewTapTwiceResult);
        textViewTapTripleResult = (TextView) rootView.findViewById(R.id.textViewTapTripleResult);
        textViewPressHoldResult = (TextView) rootView.findViewById(R.id.textViewPressHoldResult);
        textViewTapTwiceHoldResult = (TextView) rootView.findViewById(R.id.textViewTapTwiceHoldResult);
        // This row is clickable. onClick sends a one-entry gesture list to the headset for it.
        textViewTapTwiceHoldResult.setOnClickListener(this);
        textViewTapResultTwo = (TextView) rootView.findViewById(R.id.textViewTapResultTwo);
        textViewTapTwiceResultTwo = (TextView) rootView.findViewById(R.id.textViewTapTwiceResultTwo);
        textViewPressHoldResultTwo = (TextView) rootView.findViewById(R.id.textViewPressHoldResultTwo);
        textViewTapTwiceHoldResultTwo = (TextView) rootView.findViewById(R.id.textViewTapTwiceHoldResultTwo);
        // The double-tap icon is held in nextTrackImageView; its click opens the dialog with
        // second argument 1.
        nextTrackImageView = (ImageView) rootView.findViewById(R.id.doubleTapImageView);
        trippleTapImageView = (ImageView) rootView.findViewById(R.id.trippleTapImageView);
        nextTrackImageView.setOnClickListener(this);
        trippleTapImageView.setOnClickListener(this);
        scrollView = (CustomScrollView) rootView.findViewById(R.id.scrollView);
        rootView.findViewById(R.id.moreImageView).setOnClickListener(this);
        String resultValue;
        // The image scales at this point come from the inflated layout. A smaller right image
        // selects the left-side swipe key, and otherwise the forward/backward key is used. The
        // same rule is used in every later refresh.
        if (llImageRight.getScaleX() < llImageLeft.getScaleX()) {
            resultValue = PreferenceUtils.getString("controls_swipe_left_forward_value",
                    AkgApplication.getAkgAppContext(), "None");
        } else {
            resultValue = PreferenceUtils.getString("controls_swipe_forward_backward_value",
                    AkgApplication.getAkgAppContext(), "None");
        }
        AppUtils.setSwipeResult(textViewSwipeForward, resultValue);
        // The layout opens with the left side in front (the right image scaled down), as isRight
        // and isRightScale start, so no tap results load here; they load when the right side is
        // chosen.
        if (llImageRight.getScaleX() > llImageLeft.getScaleX()) {
            resultValue = PreferenceUtils.getString("controls_double_tap", AkgApplication.getAkgAppContext(),
                    "next_track");
            AppUtils.setDoubleTapResult(textViewTapTwiceResult, resultValue);
            resultValue = PreferenceUtils.getString("controls_tripple_tap", AkgApplication.getAkgAppContext(), "None");
            AppUtils.setTrippleTapResult(textViewTapTripleResult, resultValue);
        }

    }

    private void initEvents() {
        // All taps and drags on the image strip go through this listener. It returns true for the
        // events it handles, so that later events of the gesture keep arriving.
        rlImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Without an activity, dip2px and the dialogs have no context, so the event is
                // consumed and ignored.
                if (getActivity() == null) {
                    Logger.d(TAG, "onTouch activity is null");
                    return true;
                }
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Holds the parent scroll view still while the finger is on the strip. Both
                    // the tap path and changeToRelevantUI release it again at up or cancel.
                    scrollView.setScrollStop(true);
                    mPosX = event.getX();
                    x1 = event.getRawX();
                    y1 = event.getRawY();
                    // Reads the image sizes and positions while the finger goes down. Every later
                    // move step measures from these values.
                    imageWidth = llImageRight.getWidth();
                    if (llImageRight.getScaleX() < llImageLeft.getScaleX()) {
                        isRightScale = true;
                    } else if (llImageLeft.getScaleX() < llImageRight.getScaleX()) {
                        isRightScale = false;
                    }
                    currentRightTransitionX = llImageRight.getTranslationX();
                    currentLeftTransitionX = llImageLeft.getTranslationX();
                    margin = fullWidth / 2 - llImageLeft.getWidth() / 2 - llImageRight.getWidth();
                    xLeft = llImageLeft.getX();
                    xRight = llImageRight.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.d(TAG, "ACTION_MOVE");
                    mCurPosX = event.getX();
                    // Moves under 25 px leave the images where they are, so small jitter does not
                    // start an animation.
                    if (Math.abs(mCurPosX - mPosX) >= 25) {
                        makeTransition();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.d(TAG, "ACTION_UP" + "isRightScale:" + isRightScale + "mPosX:" + mPosX + "mCurPosX"
                            + mCurPosX);
                    x2 = event.getRawX();
                    y2 = event.getRawY();
                    // Straight-line distance between the down and up points in raw pixels. If it
                    // is at most 5 dp the gesture counts as a tap; for example, 5 dp is 15 px at
                    // density 3.
                    double distance = Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2)
                            * Math.abs(y1 - y2));
                    Logger.d(TAG, " distance:" + distance);
                    // A short movement counts as a tap on the current side
                    if (distance <= UiUtils.dip2px(getActivity(), 5)) {
                        if (isRightScale) {
                            turnToRight();
                        } else {
                            turnToLeft();
                        }
                        scrollView.setScrollStop(false);
                        return false;
                    }
                    changeToRelevantUI();
                    break;
                // Cancel is treated like up, so the images always end in one of the two resting
                // states and scrolling is turned back on.
                case MotionEvent.ACTION_CANCEL:
                    Logger.d(TAG, "ACTION_CANCEL" + "isRightScale:" + isRightScale + "mPosX:" + mPosX + "mCurPosX"
                            + mCurPosX);
                    x2 = event.getRawX();
                    y2 = event.getRawY();
                    double cancelDistance = Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2)
                            * Math.abs(y1 - y2));
                    Logger.d(TAG, " cancelDistance:" + cancelDistance);
                    if (cancelDistance <= UiUtils.dip2px(getActivity(), 5)) {
                        if (isRightScale) {
                            turnToRight();
                        } else {
                            turnToLeft();
                        }
                        scrollView.setScrollStop(false);
                        return false;
                    }
                    changeToRelevantUI();
                    break;
                }
                return true;
            }

        });
    }

    /**
     * Chooses the resting side from the total horizontal movement. A finger moving right (positive
     * difference) brings the left side forward, and a finger moving left brings the right side
     * forward. Zero movement changes no side and only releases the scroll view.
     */
    private void changeToRelevantUI() {
        if (mCurPosX - mPosX > 0) {
            turnToLeft();
        } else if (mCurPosX - mPosX < 0) {
            turnToRight();
        }
        scrollView.setScrollStop(false);
    }

    /**
     * Resting state with the left side in front. The right image is pushed to the right edge and
     * the left image is centred, both from the current widths. Example: fullWidth 1320 and widths
     * 400 give right x 920 and left x 460. The tap and tap-twice rows are dimmed to 0.3, the other
     * rows are hidden at alpha 0, and all their value texts are cleared.
     */
    private void turnToLeft() {
        float targetRightX;
        float targetLeftX;
        targetRightX = fullWidth - llImageRight.getWidth();
        targetLeftX = (fullWidth - llImageLeft.getWidth()) / 2;
        llImageRight.setX(targetRightX);
        llImageLeft.setX(targetLeftX);
        llImageRight.setAlpha(0.7f);
        llImageRight.setScaleX(0.7f);
        llImageRight.setScaleY(0.7f);
        tvRight.setAlpha(0.35f);
        llImageLeft.setAlpha(1f);
        llImageLeft.setScaleX(1f);
        llImageLeft.setScaleY(1f);
        tvLeft.setAlpha(1f);

        textViewSwipeForwardTitle.setText(R.string.swipe_forward);
        // The left side shows only the swipe-forward setting, whose default is "None".
        String resultValue = PreferenceUtils.getString("controls_swipe_left_forward_value",
                AkgApplication.getAkgAppContext(), "None");
        AppUtils.setSwipeResult(textViewSwipeForward, resultValue);
        textViewTap.setVisibility(View.INVISIBLE);
        textViewTapResult.setText("");
        textViewTapResultTwo.setVisibility(View.GONE);
        rlTap.setAlpha(0.3f);
        textViewTapTwice.setVisibility(View.INVISIBLE);
        textViewTapTwiceResult.setText("");
        textViewTapTwiceResultTwo.setVisibility(View.GONE);
        rlTapTwice.setAlpha(0.3f);

        textViewTapTriple.setVisibility(View.INVISIBLE);
        textViewTapTripleResult.setText("");
        rlTapTriple.setAlpha(0f);

        textViewPressHold.setVisibility(View.INVISIBLE);
        textViewPressHoldResult.setText("");
        textViewPressHoldResultTwo.setVisibility(View.GONE);
        rlPressHold.setAlpha(0f);

        textViewTapTwiceHold.setVisibility(View.INVISIBLE);
        textViewTapTwiceHoldResult.setText("");
        textViewTapTwiceHoldResultTwo.setVisibility(View.GONE);
        rlTapTwiceHold.setAlpha(0f);

        // The icons are hidden, so they cannot open dialogs while the left side is in front.
        nextTrackImageView.setVisibility(View.GONE);
        trippleTapImageView.setVisibility(View.GONE);
        isRight = false;
    }

    /**
     * Resting state with the right side in front. The right image is centred at fullWidth/2 -
     * width/2, and the left image goes to x 0, because width/2 - width/2 is always zero. Tap,
     * press-hold and tap-twice-hold show fixed strings. Double and triple tap read their
     * preferences, with defaults "next_track" and "None".
     */
    private void turnToRight() {
        float targetRightX;
        float targetLeftX;
        targetRightX = fullWidth / 2 - llImageRight.getWidth() / 2;
        targetLeftX = llImageLeft.getWidth() / 2 - llImageLeft.getWidth() / 2;
        llImageRight.setAlpha(1f);
        llImageRight.setScaleX(1f);
        llImageRight.setScaleY(1f);
        tvRight.setAlpha(1f);
        llImageLeft.setAlpha(0.7f);
        llImageLeft.setScaleX(0.7f);
        llImageLeft.setScaleY(0.7f);
        tvLeft.setAlpha(0.35f);
        llImageRight.setX(targetRightX);
        llImageLeft.setX(targetLeftX);

        textViewSwipeForwardTitle.setText(R.string.swipe_forward_or_backward);
        String resultValue = PreferenceUtils.getString("controls_swipe_forward_backward_value",
                AkgApplication.getAkgAppContext(), "None");
        AppUtils.setSwipeResult(textViewSwipeForward, resultValue);
        textViewTap.setVisibility(View.VISIBLE);
        textViewTapResult.setText(R.string.play_and_pause);
        textViewTapResultTwo.setVisibility(View.GONE);
        rlTap.setAlpha(1f);
        textViewTapTwice.setVisibility(View.VISIBLE);
        // This must use the same key and default as onReceived and the double-tap dialog's dismiss
        // handler, or the row would show a different value.
        String nextTrack = PreferenceUtils.getString("controls_double_tap", AkgApplication.getAkgAppContext(), "next_track");
        AppUtils.setDoubleTapResult(textViewTapTwiceResult, nextTrack);
        textViewTapTwiceResultTwo.setVisibility(View.VISIBLE);
        rlTapTwice.setAlpha(1f);

        textViewTapTriple.setVisibility(View.VISIBLE);
        String resultTripleValue = PreferenceUtils.getString("controls_tripple_tap", AkgApplication.getAkgAppContext(), "None");
        AppUtils.setTrippleTapResult(textViewTapTripleResult, resultTripleValue);
        rlTapTriple.setAlpha(1f);

        textViewPressHold.setVisibility(View.VISIBLE);
        textViewPressHoldResult.setText(R.string.bixby_vpa);
        textViewPressHoldResultTwo.setVisibility(View.VISIBLE);
        rlPressHold.setAlpha(1f);

        textViewTapTwiceHold.setVisibility(View.VISIBLE);
        textViewTapTwiceHoldResult.setText(R.string.enter_manual_bt_pairing_mode);
        textViewTapTwiceHoldResultTwo.setVisibility(View.VISIBLE);
        rlTapTwiceHold.setAlpha(1f);

        nextTrackImageView.setVisibility(View.VISIBLE);
        trippleTapImageView.setVisibility(View.VISIBLE);
        // Set last, so a dialog opened after this call receives type 1.
        isRight = true;
    }

    /**
     * Moves and scales both images to follow a drag. progress is the absolute drag distance and
     * maxProgress is half of fullWidth, truncated before it becomes a float. The growing factor is
     * 0.7 + progress/max, capped at 1. The shrinking factor is 1 - progress/max, floored at 0.7.
     * Example: with fullWidth 1320 (max 660), a 66 px drag gives 0.8 and 0.9, and a 198 px drag
     * gives 1.0 and 0.7.
     */
    private void makeTransition() {
        float maxProgress = fullWidth / 2; // 整个宽度/2
        float bigTransitionCoeff = 0.7f;
        float progress = Math.abs(mCurPosX - mPosX);
        float bigTransitionDx = bigTransitionCoeff + (progress / maxProgress);
        if (bigTransitionDx >= 1) {
            bigTransitionDx = 1;
        }
        float smallTransitionDx = 1 - progress / maxProgress;
        if (smallTransitionDx <= 0.7f) {
            smallTransitionDx = 0.7f;
        }
        float rightTargetTX;
        float leftTargetTX;

        // 从小到大变化
        if (mCurPosX - mPosX < 0) {
            Logger.d(TAG, "makeTransition Right");
            float transition = mPosX - mCurPosX;
            Logger.d(TAG, "currentRightTransitionX:" + currentRightTransitionX + "currentLeftTransitionX:"
                    + currentLeftTransitionX + "transition:" + transition);
            rightTargetTX = xRight - transition;
            leftTargetTX = xLeft - transition;
            // The right image stops at leftWidth + margin, its centred spot, and is shown at full
            // size there. The left image stops at x 0 and is shown at 0.7, matching the
            // turnToRight layout.
            if (rightTargetTX < llImageLeft.getWidth() + margin) {
                rightTargetTX = llImageLeft.getWidth() + margin;
                llImageRight.setAlpha(1f);
                llImageRight.setScaleX(1f);
                llImageRight.setScaleY(1f);
            } else {
                llImageRight.setAlpha(bigTransitionDx);
                llImageRight.setScaleX(bigTransitionDx);
                llImageRight.setScaleY(bigTransitionDx);
            }

            if (leftTargetTX < 0) {
                leftTargetTX = 0;
                llImageLeft.setAlpha(0.7f);
                llImageLeft.setScaleX(0.7f);
                llImageLeft.setScaleY(0.7f);
            } else {
                llImageLeft.setAlpha(smallTransitionDx);
                llImageLeft.setScaleX(smallTransitionDx);
                llImageLeft.setScaleY(smallTransitionDx);
            }
            llImageRight.setX(rightTargetTX);
            llImageLeft.setX(leftTargetTX);
        }

        // 从大到小变化
        if (!isRightScale && (mCurPosX - mPosX) > 0) {
            Logger.d(TAG, "makeTransition Left");
            float transition = mCurPosX - mPosX;
            Logger.d(TAG, "currentRightTransitionX:" + currentRightTransitionX + "currentLeftTransitionX:"
                    + currentLeftTransitionX + "transition:" + transition);
            rightTargetTX = xRight + transition;
            leftTargetTX = xLeft + transition;

            // The right image stops at the right edge at 0.7, and the left image stops at its
            // centred spot at 1. These match the turnToLeft layout.
            if (rightTargetTX > fullWidth - llImageRight.getWidth()) {
                rightTargetTX = fullWidth - llImageRight.getWidth();
                llImageRight.setAlpha(bigTransitionCoeff);
                llImageRight.setScaleX(bigTransitionCoeff);
                llImageRight.setScaleY(bigTransitionCoeff);
            } else {
                // Between the limits the right image shrinks while the left image grows, the
                // reverse of the leftward case.
                llImageRight.setAlpha(smallTransitionDx);
                llImageRight.setScaleX(smallTransitionDx);
                llImageRight.setScaleY(smallTransitionDx);
            }

            if (leftTargetTX > (fullWidth - llImageLeft.getWidth()) / 2) {
                leftTargetTX = (fullWidth - llImageLeft.getWidth()) / 2;
                llImageLeft.setAlpha(1f);
                llImageLeft.setScaleX(1f);
                llImageLeft.setScaleY(1f);
            } else {
                llImageLeft.setAlpha(bigTransitionDx);
                llImageLeft.setScaleX(bigTransitionDx);
                llImageLeft.setScaleY(bigTransitionDx);
            }

            llImageRight.setX(rightTargetTX);
            llImageLeft.setX(leftTargetTX);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; the cases below only add this screen's handling.
        super.onClick(view);
        switch (view.getId()) {
        case R.id.backImageView:
            // Rapid repeat taps on back are dropped by the ClickHelper guard.
            if (ClickHelper.isFastClick()) {
                return;
            }
            if (getActivity() == null) {
                Logger.d(TAG, "onClick backImageView activity is null");
                return;
            }
            ((DashboardActivity) getActivity()).onFunctionChanged();
            getActivity().onBackPressed();
            break;
        case R.id.closeImageView:
            if (getActivity() == null) {
                Logger.d(TAG, "onClick closeImageView activity is null");
                return;
            }
            getActivity().onBackPressed();
            break;
        case R.id.moreImageView:
            if (getActivity() == null) {
                Logger.d(TAG, "onClick moreImageView activity is null");
                return;
            }
            // While a dialog is showing, further taps on the more icon are ignored.
            if (controlsDialog != null && controlsDialog.isShowing()) {
                return;
            }
            // On dismiss the swipe text is reloaded only if the fragment is still added, because
            // the dialog can outlive it. The side is chosen by the scale comparison, as in
            // initView.
            controlsDialog = new ControlsDialog(getActivity(), new ControlsDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Logger.d(TAG, "controlsDialog is dismiss");
                    if (isAdded()) {
                        String swipeValue = null;
                        if (llImageRight.getScaleX() < llImageLeft.getScaleX()) {
                            swipeValue = PreferenceUtils.getString("controls_swipe_left_forward_value",
                                    AkgApplication.getAkgAppContext(), "None");
                        } else {
                            swipeValue = PreferenceUtils.getString("controls_swipe_forward_backward_value",
                                    AkgApplication.getAkgAppContext(), "None");
                        }
                        AppUtils.setSwipeResult(textViewSwipeForward, swipeValue);
                        controlsDialog.dismiss();
                    }
                }
            });
            // The first setType argument follows isRight (0 for left, 1 for right). The second
            // argument tells the three dialog entry points apart: 0 here, 1 for double tap and 2
            // for triple tap.
            if (!isRight) {
                controlsDialog.setType(0, 0);
            } else {
                controlsDialog.setType(1, 0);
            }
            controlsDialog.show();
            break;
        case R.id.doubleTapImageView:
            if (controlsDialog != null && controlsDialog.isShowing()) {
                return;
            }
            // Dismissing this dialog reloads only the double-tap value, using the same key and
            // default as turnToRight.
            controlsDialog = new ControlsDialog(getActivity(), new ControlsDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Logger.d(TAG, "controlsDialog is dismiss");
                    String nextTrack = PreferenceUtils.getString("controls_double_tap", AkgApplication.getAkgAppContext(), "next_track");
                    AppUtils.setDoubleTapResult(textViewTapTwiceResult, nextTrack);
                    controlsDialog.dismiss();
                }
            });
            if (!isRight) {
                controlsDialog.setType(0, 1);
            } else {
                controlsDialog.setType(1, 1);
            }
            if (controlsDialog != null && controlsDialog.isShowing()) {
                return;
            }
            controlsDialog.show();
            break;
        case R.id.trippleTapImageView:
            if (controlsDialog != null && controlsDialog.isShowing()) {
                return;
            }
            // Dismissing this dialog reloads only the triple-tap value from
            // "controls_tripple_tap".
            controlsDialog = new ControlsDialog(getActivity(), new ControlsDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Logger.d(TAG, "controlsDialog is dismiss");
                    String tripleResultValue = PreferenceUtils.getString("controls_tripple_tap",
                            AkgApplication.getAkgAppContext(), "None");
                    AppUtils.setTrippleTapResult(textViewTapTripleResult, tripleResultValue);
                    controlsDialog.dismiss();
                }
            });
            if (!isRight) {
                controlsDialog.setType(0, 2);
            } else {
                controlsDialog.setType(1, 2);
            }
            controlsDialog.show();
            break;
        case R.id.textViewTapTwiceHoldResult:

            // Sends a single GestureInfo with the given gesture and action ids to the current
            // device. The screen's texts are not changed here.
            ArrayList<GestureInfo> l = new ArrayList<>();
            GestureInfo info = new GestureInfo();
            info.setGestureId(0x34);
            info.setActionId(0x0);
            l.add(info);
            CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 1, l);
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerListener call in onCreateView.
        CmdCtrl.INSTANCE.unRegisterListener(this);
    }

    /**
     * Replies are stored first and then shown. For each GestureInfo in a GESTURE_CONTROL message,
     * the action id is mapped to a string under that gesture's preference key. The visible row is
     * refreshed only when its side is in front by scale, so values for the hidden side are simply
     * stored until a turn method reads them. Message types other than GESTURE_CONTROL and unknown
     * gesture ids are ignored.
     */
    @Override
    public void onReceived(HmDevice device, BaseMessage message) {
        // The headset's answers come on a Bluetooth thread; the rows are set on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-runs this same method through handler, so the second call passes the looper
            // check. handler is bound to the looper of the thread that created the fragment.
            handler.post(() -> onReceived(device, message));
            return;
        }
        if (MessageID.GESTURE_CONTROL == message.getMsgID()) {
            List<GestureInfo> list = (List<GestureInfo>) message.getMsgContent();
            Logger.d(TAG, "onReceived GESTURE_CONTROL list:" + list);
            for (GestureInfo gi : list) {
                // The log names this gesture the left forward swipe. Actions 0, 5 and 4 map to
                // "None", "TalkThru" and "ambient_aware". Any other action leaves the stored value
                // as it was, though the text is still refreshed from it.
                if (gi.getGestureId() == 0x11) {
                    if (gi.getActionId() == 0) {
                        Logger.d(TAG, "onReceived pair: SWIPE_FORWARD_LEFT - ACTION_NONE");
                        PreferenceUtils.setString("controls_swipe_left_forward_value", "None", mContext);
                    } else if (gi.getActionId() == 5) {
                        Logger.d(TAG, "onReceived pair: SWIPE_FORWARD_LEFT - TALK_THROUGH");
                        PreferenceUtils.setString("controls_swipe_left_forward_value", "TalkThru", mContext);
                    } else if (gi.getActionId() == 4) {
                        Logger.d(TAG, "onReceived pair: SWIPE_FORWARD_LEFT - AMBIENT_AWARE");
                        PreferenceUtils.setString("controls_swipe_left_forward_value", "ambient_aware", mContext);
                    }
                    if (llImageRight.getScaleX() < llImageLeft.getScaleX()) {
                        String swipeValue = PreferenceUtils.getString("controls_swipe_left_forward_value",
                                AkgApplication.getAkgAppContext(), "None");
                        AppUtils.setSwipeResult(textViewSwipeForward, swipeValue);
                    }
                } else if (gi.getGestureId() == 0x12) {
                    // Action 1 stores "volume_up_down". Every other action, including unknown
                    // ones, stores "None".
                    if (gi.getActionId() == 1) {
                        Logger.d(TAG, "onReceived pair: SWIPE_BACKWARD_RIGHT - VOLUME_UP");
                        PreferenceUtils.setString("controls_swipe_forward_backward_value", "volume_up_down", mContext);
                    } else {
                        Logger.d(TAG, "onReceived pair: SWIPE_BACKWARD_RIGHT - ACTION_NONE");
                        PreferenceUtils.setString("controls_swipe_forward_backward_value", "None", mContext);
                    }
                    if (llImageRight.getScaleX() > llImageLeft.getScaleX()) {
                        String swipeValue = PreferenceUtils.getString("controls_swipe_forward_backward_value",
                                AkgApplication.getAkgAppContext(), "None");
                        AppUtils.setSwipeResult(textViewSwipeForward, swipeValue);
                    }
                } else if (gi.getGestureId() == 0x04) {
                    // The starting "TalkThru" is always replaced. Action 6 gives "next_track" and
                    // action 5 gives "TalkThru", while every other action falls through to
                    // "ambient_aware". The row is updated from value directly, without reading the
                    // preference back.
                    String value = "TalkThru";
                    if (gi.getActionId() == 6) {
                        Logger.d(TAG, "onReceived pair: DOUBLE_TAP_RIGHT - NEXT_TRACK");
                        value = "next_track";
                    } else {
                        if (gi.getActionId() == 0x05) {
                            Logger.d(TAG, "onReceived pair: DOUBLE_TAP_RIGHT - TALK_THROUGH");
                            value = "TalkThru";
                        } else {
                            Logger.d(TAG, "onReceived DOUBLE_TAP_RIGHT - AMBIENT_AWARE");
                            value = "ambient_aware";
                        }
                    }
                    PreferenceUtils.setString("controls_double_tap", value, mContext);
                    if (llImageRight.getScaleX() > llImageLeft.getScaleX()) {
                        AppUtils.setDoubleTapResult(textViewTapTwiceResult, value);
                    }
                } else if (gi.getGestureId() == 0x08) {
                    // Action 7 stores "previous_track". Any other action stores "None", the same
                    // default that turnToRight and the triple-tap dialog use.
                    if (gi.getActionId() == 0x07) {
                        Logger.d(TAG, "onReceived pair: TRIPLE_TAP_RIGHT - PREVIOUS_TRACK");
                        PreferenceUtils.setString("controls_tripple_tap", "previous_track", mContext);
                    } else {
                        Logger.d(TAG, "onReceived pair: TRIPLE_TAP_RIGHT - ACTION_NONE");
                        PreferenceUtils.setString("controls_tripple_tap", "None", mContext);
                    }
                    if (llImageRight.getScaleX() > llImageLeft.getScaleX()) {
                        String swipeValue = PreferenceUtils.getString("controls_tripple_tap",
                                AkgApplication.getAkgAppContext(), "None");
                        AppUtils.setTrippleTapResult(textViewTapTripleResult, swipeValue);
                    }
                }
            }
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * onReceived relies on this handler to move work back onto that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SHOW_CONTROL_TUTORIAL:
                // The fragment may have been detached during the 500 ms delay. In that case the
                // tutorial is skipped, because its dialogs and layout reads need the activity and
                // views.
                if (isAdded() && getActivity() != null) {
                    showControlTutorialPageZero();
                }
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };
}
