/*
 * Shows a full-screen dialog in which the user picks what one headphone gesture does, then saves
 * the pick to preferences and sends it to the connected device. A caller builds the dialog, then
 * calls setType with the side and the gesture kind. setType and the confirm button both lead into
 * initSelectionView, which labels the three choice rows, highlights the stored choice, slides the
 * choice panel in and registers the click handlers. Each click handler writes a preference string,
 * builds a list of GestureInfo entries and passes it to CmdCtrl.INSTANCE.setGestureStatus for the
 * device from DeviceDataMgr, then recolours the rows. mType and mDialogType are the shared state
 * every step reads, so they must be set before the rows are built.
 */
package com.quavorio.akg.headphone.ui.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.dialog.BaseDialog;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.akg.headphone.views.BlurringView;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.sdk.message.GestureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog fills the window and cannot be cancelled by the back key or by an outside touch, so
 * the exit the code provides is the close image, whose click goes to OnDismissListener.
 */
public class ControlsDialog extends BaseDialog {

    /**
     * Fired when the close image is tapped. The dialog does not call dismiss on itself there, so
     * the listener is expected to close it.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private Context mContext;
    private OnDismissListener onDismissListener;
    private BlurringView mBlurView;
    /**
     * Side selector read by initSelectionView and by the click handlers: 0 selects the left labels
     * and preference keys, and any other value selects the right ones.
     */
    private int mType;
    private View blurView;
    private ImageView imageViewEars;
    private TextView textPopupTitle;
    private TextView textSelectionOne;
    private TextView textSelectionTwo;
    private TextView textSelectionThree;
    private LinearLayout llSelectionTwo;
    private TextView hintTextView;
    private ImageView imageViewClose;
    private TextView titleTextView;
    private RelativeLayout titleBar;
    private TextView hintTextViewTwo;
    private TextView confirmButton;
    private int mDialogType = 0;  //0: TTP; 1:DoubleTap; 2:TrippleTap
    /**
     * Message code the handler below reacts to.
     */
    private final static int MSG_SHOW_POPWINDOW = 0x01;

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * dialog; that thread must have one, normally the main thread. A MSG_SHOW_POPWINDOW message
     * rebuilds the choice rows, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_POPWINDOW:
                    initSelectionView();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    Runnable setPanelRunanble = new Runnable() {

        @Override
        public void run() {
        }
    };

    /**
     * Inflates the layout first, because every findViewById below depends on it. The listener may
     * be null, which the close handler checks for.
     */
    public ControlsDialog(Context context, OnDismissListener onDismissListener) {
        super(context, R.style.AppDialog);
        this.onDismissListener = onDismissListener;
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_controls);
        // Both dimensions are set to MATCH_PARENT so the blurred backdrop covers the whole screen.
        // The params are written back with setAttributes so they take effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_style);
        window.setAttributes(layoutParams);
        blurView = findViewById(R.id.relativeLayoutControlPop);
        mBlurView = (BlurringView) findViewById(R.id.view_blur);
        titleBar = (RelativeLayout) findViewById(R.id.titleBar);
        imageViewEars = (ImageView) findViewById(R.id.imageView);
        textPopupTitle = (TextView) findViewById(R.id.textSelectionTitle);
        textSelectionOne = (TextView) findViewById(R.id.textSelectionOne);
        textSelectionTwo = (TextView) findViewById(R.id.textSelectionTwo);
        textSelectionThree = (TextView) findViewById(R.id.textSelectionThree);
        llSelectionTwo = (LinearLayout) findViewById(R.id.llSelectionTwo);
        hintTextView = (TextView) findViewById(R.id.hintTextView);
        hintTextViewTwo = (TextView) findViewById(R.id.hintTextViewTwo);
        imageViewClose = (ImageView) findViewById(R.id.imageViewClose);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        confirmButton = (TextView) findViewById(R.id.confirmButton);
        // The confirm path hides the hint and its button, shows the title bar and builds the
        // choice rows, the same end state setType reaches directly.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintTextView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                titleBar.setVisibility(View.VISIBLE);
                initSelectionView();
            }
        });
    }

    /**
     * Callers use this after construction. type picks the side (0 left, else right) and dialogType
     * the gesture kind, using the codes noted on mDialogType. An unknown dialogType leaves the
     * rows untitled and unhighlighted but still slides the panel in. Example: setType(1, 0) titles
     * the dialog Right and offers the swipe forward or backward choices.
     */
    public void setType(int type, int dialogType) {
        mType = type;
        mDialogType = dialogType;
        PreferenceUtils.getBoolean("is_fist_time_triggle_swipe", true, mContext);
        confirmButton.setVisibility(View.GONE);
        hintTextView.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        if (mType == 0) {
            titleTextView.setText(mContext.getResources().getString(R.string.left));
        } else {
            titleTextView.setText(mContext.getResources().getString(R.string.right));
        }

        // Rebuilds with the new state; calling setType again just replaces the labels and the
        // listeners.
        initSelectionView();
    }

    /**
     * Fills in the popup title and the rows for the current mDialogType and mType, and highlights
     * the stored choice with main_color at full alpha. It then sets the ear image and the hint,
     * animates the panel in and attaches the click handlers. Only the chosen row is recoloured
     * here; the other rows keep whatever colour they already had.
     */
    private void initSelectionView() {
        if (mDialogType == 0) {  //Type TTP
            // Both swipe keys are read up front with "None" as the default, so when nothing is
            // stored the None row is highlighted on either side.
            String swipe_left_forward_value = PreferenceUtils.getString("controls_swipe_left_forward_value", mContext, "None");
            String swipe_forward_backward_value = PreferenceUtils.getString("controls_swipe_forward_backward_value", mContext, "None");
            if (mType == 0) {  //LEFT
                textPopupTitle.setText(R.string.swipe_forward);
                textSelectionOne.setText(R.string.none);
                textSelectionTwo.setText(R.string.text_talk_through);
                textSelectionThree.setVisibility(View.VISIBLE);
                textSelectionThree.setText(R.string.ambient_aware);

                // Stored values map to rows: "None" to row one, "TalkThru" to row two and
                // "ambient_aware" to row three. Any other string highlights no row and leaves the
                // ear image as it was.
                if (swipe_left_forward_value.equals("None")) {
                    textSelectionOne.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    textSelectionOne.setAlpha(1.0f);
                    imageViewEars.setVisibility(View.GONE);
                } else if (swipe_left_forward_value.equals("TalkThru")) {
                    textSelectionTwo.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    textSelectionTwo.setAlpha(1.0f);
                    hintTextViewTwo.setVisibility(View.VISIBLE);
                    imageViewEars.setVisibility(View.VISIBLE);
                    imageViewEars.setImageResource(R.drawable.ear_l_with_arrow_1);
                } else if (swipe_left_forward_value.equals("ambient_aware")) {
                    textSelectionThree.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    textSelectionThree.setAlpha(1.0f);
                    hintTextViewTwo.setVisibility(View.VISIBLE);
                    imageViewEars.setVisibility(View.VISIBLE);
                    imageViewEars.setImageResource(R.drawable.ear_l_with_arrow_1);
                }
            } else {  //RIGHT
                // The right side offers two rows; row three is hidden, which is why the row-three
                // click handler covers only the left side for swipes.
                textPopupTitle.setText(R.string.swipe_forward_or_backward);
                textSelectionOne.setText(R.string.none);
                textSelectionTwo.setText(R.string.controls_swipe_forward_backward_vol);
                textSelectionThree.setVisibility(View.GONE);

                // Any value other than "None" counts as row two. The row-two handler stores
                // "volume_up_down" for the right side, and that value lands here.
                if (swipe_forward_backward_value.equals("None")) {
                    textSelectionOne.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    textSelectionOne.setAlpha(1.0f);
                    imageViewEars.setVisibility(View.GONE);
                } else {
                    textSelectionTwo.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    textSelectionTwo.setAlpha(1.0f);
                    hintTextViewTwo.setVisibility(View.VISIBLE);
                    imageViewEars.setVisibility(View.VISIBLE);
                    imageViewEars.setImageResource(R.drawable.ear_r_with_arrow_2);
                }
            }
        } else if (mDialogType == 1) {  //Type DT
            // Double tap has no None row. Its default and row one are both "next_track", so a
            // missing preference highlights row one. Each matched value keeps the ear image
            // visible with the double-tap picture.
            textPopupTitle.setText(R.string.tap_twice);
            textSelectionOne.setText(R.string.next_track);
            textSelectionTwo.setText(R.string.text_talk_through);
            textSelectionThree.setVisibility(View.VISIBLE);
            textSelectionThree.setText(R.string.ambient_aware);

            String controls_double_tap = PreferenceUtils.getString("controls_double_tap", mContext, "next_track");
            if (controls_double_tap.equals("next_track")) {
                textSelectionOne.setTextColor(mContext.getResources().getColor(R.color.main_color));
                textSelectionOne.setAlpha(1.0f);
                hintTextViewTwo.setVisibility(View.GONE);
                imageViewEars.setVisibility(View.VISIBLE);
                imageViewEars.setImageResource(R.drawable.ear_r_double);
            } else if (controls_double_tap.equals("TalkThru")) {
                textSelectionTwo.setTextColor(mContext.getResources().getColor(R.color.main_color));
                textSelectionTwo.setAlpha(1.0f);
                hintTextViewTwo.setVisibility(View.GONE);
                imageViewEars.setVisibility(View.VISIBLE);
                imageViewEars.setImageResource(R.drawable.ear_r_double);
            } else if (controls_double_tap.equals("ambient_aware")) {
                textSelectionThree.setTextColor(mContext.getResources().getColor(R.color.main_color));
                textSelectionThree.setAlpha(1.0f);
                hintTextViewTwo.setVisibility(View.GONE);
                imageViewEars.setVisibility(View.VISIBLE);
                imageViewEars.setImageResource(R.drawable.ear_r_double);
            }
        } else if (mDialogType == 2) {  //Type Triple Tap
            // Triple tap also hides row three. "None" hides the ear image, "previous_track" shows
            // the triple-tap picture, and any other stored string highlights no row.
            textPopupTitle.setText(R.string.tap_triple);
            textSelectionOne.setText(R.string.none);
            textSelectionTwo.setText(R.string.previous_track);
            textSelectionThree.setVisibility(View.GONE);

            String controls_tripple_tap = PreferenceUtils.getString("controls_tripple_tap", mContext, "None");
            if (controls_tripple_tap.equals("None")) {
                textSelectionOne.setTextColor(mContext.getResources().getColor(R.color.main_color));
                textSelectionOne.setAlpha(1.0f);
                hintTextViewTwo.setVisibility(View.GONE);
                imageViewEars.setVisibility(View.GONE);
            } else if (controls_tripple_tap.equals("previous_track")) {
                textSelectionTwo.setTextColor(mContext.getResources().getColor(R.color.main_color));
                textSelectionTwo.setAlpha(1.0f);
                hintTextViewTwo.setVisibility(View.GONE);
                imageViewEars.setVisibility(View.VISIBLE);
                imageViewEars.setImageResource(R.drawable.ear_r_triple);
            }
        }
        // Slides the choice panel up from 260 dp below its resting place, converted to pixels by
        // UiUtils.dip2px, to a bottom margin of 0 over 200 ms.
        translationChangeAnimation(llSelectionTwo, -UiUtils.dip2px(mContext, 260.0f), 0, 200);
        // Listeners are reattached on each rebuild. setOnClickListener replaces the previous
        // listener, so repeated rebuilds do not stack handlers.
        initSelectionListener();
    }


    /**
     * Animates a view's bottom margin by rewriting its layout params on each frame.
     * ValueAnimator.ofInt yields ints, so the cast is exact. The view's layout params must be
     * RelativeLayout.LayoutParams, or the cast throws ClassCastException. Example: start -520, end
     * 0 and duration 200 move the margin from -520 to 0 in 200 ms.
     */
    private void translationChangeAnimation(final View view, int startValue, int endValue, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) (valueAnimator.getAnimatedValue());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.bottomMargin = value;
                // setLayoutParams requests a new layout; changing the margin field alone would not
                // move the view.
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Wires the close image and the three rows. Each row handler reads mDialogType and mType at
     * click time, so the handlers follow whatever setType last stored.
     */
    private void initSelectionListener() {
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onDismissListener) {
                    onDismissListener.onDismiss();
                }
            }
        });
        // Row one is None for swipes and for triple tap, and next track for double tap.
        textSelectionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogType == 0) {  //Type TTP
                    hintTextViewTwo.setVisibility(View.GONE);
                    imageViewEars.setVisibility(View.GONE);
                    // The left swipe sends one entry, gesture 17 with action 0, and reports the
                    // row's shown text to analytics.
                    if (mType == 0) {//LEFT
                        PreferenceUtils.setString("controls_swipe_left_forward_value", "None", mContext);
                        List<GestureInfo> gestureInfoList = new ArrayList<GestureInfo>();
                        GestureInfo gestureInfo = new GestureInfo();
                        gestureInfo.setGestureId(17);
                        gestureInfo.setActionId(0);
                        gestureInfoList.add(gestureInfo);
                        // The second argument is 1 in every setGestureStatus call in this class.
                        // The device is read from DeviceDataMgr at click time rather than kept in
                        // a field.
                        CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoList);

                        handler.post(setPanelRunanble);
                        AnalyticsManager.reportGestureLeft(textSelectionOne.getText().toString());
                    } else {
                        // The right swipe covers two gestures, 18 and 20, so both entries go into
                        // one list and one call. Here both get action 0 to match the None row.
                        PreferenceUtils.setString("controls_swipe_forward_backward_value", "None", mContext);
                        List<GestureInfo> gestureInfoListRight = new ArrayList<GestureInfo>();
                        GestureInfo forwardGestureInfo = new GestureInfo();
                        forwardGestureInfo.setGestureId(18);
                        forwardGestureInfo.setActionId(0);
                        gestureInfoListRight.add(forwardGestureInfo);

                        GestureInfo backwardGestureInfo = new GestureInfo();
                        backwardGestureInfo.setGestureId(20);
                        backwardGestureInfo.setActionId(0);
                        gestureInfoListRight.add(backwardGestureInfo);

                        CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoListRight);
                        AnalyticsManager.reportGestureRight(textSelectionOne.getText().toString());
                    }
                } else if (mDialogType == 1) {  //Type DT
                    // Double tap row one stores "next_track" and sends gesture 4 with action 6.
                    // The tap branches report no analytics event; only the swipe branches do.
                    hintTextViewTwo.setVisibility(View.GONE);
                    imageViewEars.setVisibility(View.VISIBLE);
                    imageViewEars.setImageResource(R.drawable.ear_r_double);
                    PreferenceUtils.setString("controls_double_tap", "next_track", mContext);

                    List<GestureInfo> gestureInfoList = new ArrayList<GestureInfo>();

                    GestureInfo gestureInfo = new GestureInfo();
                    gestureInfo.setGestureId(4);
                    gestureInfo.setActionId(6);

                    gestureInfoList.add(gestureInfo);

                    CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoList);

                    handler.post(setPanelRunanble);


                } else if (mDialogType == 2) {  //TTT
                    // Triple tap row one stores "None" and sends gesture 8 with action 0. It hides
                    // the ear image, as initSelectionView does for the same value.
                    hintTextViewTwo.setVisibility(View.GONE);
                    imageViewEars.setVisibility(View.GONE);
                    PreferenceUtils.setString("controls_tripple_tap", "None", mContext);

                    List<GestureInfo> gestureInfoList = new ArrayList<GestureInfo>();
                    GestureInfo gestureInfo = new GestureInfo();
                    gestureInfo.setGestureId(8);
                    gestureInfo.setActionId(0);

                    gestureInfoList.add(gestureInfo);

                    CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoList);


                    handler.post(setPanelRunanble);

                }
                // Recolours after any branch: the picked row gets main_color at alpha 1 and the
                // others white at alpha 0.5.
                textSelectionOne.setTextColor(mContext.getResources().getColor(R.color.main_color));
                textSelectionOne.setAlpha(1.0f);
                textSelectionTwo.setTextColor(mContext.getResources().getColor(R.color.white));
                textSelectionTwo.setAlpha(0.5f);
                textSelectionThree.setTextColor(mContext.getResources().getColor(R.color.white));
                textSelectionThree.setAlpha(0.5f);
            }
        });
        // Row two is Talk Through for the left swipe and for double tap, the forward and backward
        // choice for the right swipe, and previous track for triple tap.
        textSelectionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogType == 0) {  //Type TTP
                    hintTextViewTwo.setVisibility(View.VISIBLE);
                    imageViewEars.setVisibility(View.VISIBLE);
                    // The left side stores "TalkThru" and sends gesture 17 with action 5.
                    if (mType == 0) {  //LEFT

                        imageViewEars.setImageResource(R.drawable.ear_l_with_arrow_1);
                        PreferenceUtils.setString("controls_swipe_left_forward_value", "TalkThru", mContext);

                        List<GestureInfo> gestureInfoList = new ArrayList<GestureInfo>();
                        GestureInfo gestureInfo = new GestureInfo();
                        gestureInfo.setGestureId(17);
                        gestureInfo.setActionId(5);
                        gestureInfoList.add(gestureInfo);
                        CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoList);

                        handler.post(setPanelRunanble);
                        AnalyticsManager.reportGestureLeft(textSelectionTwo.getText().toString());
                    } else {  //RIGHT
                        imageViewEars.setImageResource(R.drawable.ear_r_with_arrow_2);
                        // The right side stores "volume_up_down", and initSelectionView treats any
                        // value other than "None" as this row. The two entries carry different
                        // actions: 1 for gesture 18 and 2 for gesture 20.
                        PreferenceUtils.setString("controls_swipe_forward_backward_value", "volume_up_down", mContext);

                        List<GestureInfo> gestureInfoListRight = new ArrayList<GestureInfo>();
                        GestureInfo forwardGestureInfo = new GestureInfo();
                        forwardGestureInfo.setGestureId(18);
                        forwardGestureInfo.setActionId(1);

                        gestureInfoListRight.add(forwardGestureInfo);

                        GestureInfo backwardGestureInfo = new GestureInfo();
                        backwardGestureInfo.setGestureId(20);
                        backwardGestureInfo.setActionId(2);

                        gestureInfoListRight.add(backwardGestureInfo);

                        CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoListRight);

                        AnalyticsManager.reportGestureRight(textSelectionTwo.getText().toString());
                    }
                } else if (mDialogType == 1) {  //Type DT
                    // Stores "TalkThru" for double tap and sends gesture 4 with action 5, the same
                    // action number the left swipe sends for this row.
                    hintTextViewTwo.setVisibility(View.GONE);
                    imageViewEars.setVisibility(View.VISIBLE);
                    imageViewEars.setImageResource(R.drawable.ear_r_double);
                    PreferenceUtils.setString("controls_double_tap", "TalkThru", mContext);

                    List<GestureInfo> gestureInfoList = new ArrayList<GestureInfo>();
                    GestureInfo gestureInfo = new GestureInfo();
                    gestureInfo.setGestureId(4);
                    gestureInfo.setActionId(5);
                    gestureInfoList.add(gestureInfo);

                    CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoList);

                    handler.post(setPanelRunanble);

                } else if (mDialogType == 2) {  //TTT
                    // Stores "previous_track" and sends gesture 8 with action 7, showing the
                    // triple-tap picture.
                    hintTextViewTwo.setVisibility(View.GONE);
                    imageViewEars.setVisibility(View.VISIBLE);
                    imageViewEars.setImageResource(R.drawable.ear_r_triple);
                    PreferenceUtils.setString("controls_tripple_tap", "previous_track", mContext);

                    List<GestureInfo> gestureInfoList = new ArrayList<GestureInfo>();
                    GestureInfo gestureInfo = new GestureInfo();
                    gestureInfo.setGestureId(8);
                    gestureInfo.setActionId(7);
                    gestureInfoList.add(gestureInfo);

                    CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoList);

                    handler.post(setPanelRunanble);

                }
                textSelectionOne.setTextColor(mContext.getResources().getColor(R.color.white));
                textSelectionOne.setAlpha(0.5f);
                textSelectionTwo.setTextColor(mContext.getResources().getColor(R.color.main_color));
                textSelectionTwo.setAlpha(1.0f);
                textSelectionThree.setTextColor(mContext.getResources().getColor(R.color.white));
                textSelectionThree.setAlpha(0.5f);
            }
        });
        // Row three is visible only for the left swipe and for double tap, so those are the two
        // cases this handler sends to the device.
        textSelectionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogType == 0) {
                    hintTextViewTwo.setVisibility(View.VISIBLE);
                    imageViewEars.setVisibility(View.VISIBLE);

                    // The left swipe's row-three choice stores "ambient_aware", sends gesture 17
                    // with action 4 and then reports to analytics.
                    if (mType == 0) {//LEFT
                        PreferenceUtils.setString("controls_swipe_left_forward_value", "ambient_aware", mContext);

                        List<GestureInfo> gestureInfoList = new ArrayList<GestureInfo>();
                        GestureInfo gestureInfo = new GestureInfo();
                        gestureInfo.setGestureId(17);
                        gestureInfo.setActionId(4);

                        gestureInfoList.add(gestureInfo);
                        CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoList);

                        imageViewEars.setImageResource(R.drawable.ear_l_with_arrow_1);
                        AnalyticsManager.reportGestureLeft(textSelectionThree.getText().toString());
                    }
                    handler.post(setPanelRunanble);
                } else if (mDialogType == 1) {
                    hintTextViewTwo.setVisibility(View.GONE);
                    imageViewEars.setVisibility(View.VISIBLE);
                    imageViewEars.setImageResource(R.drawable.ear_r_double);
                    PreferenceUtils.setString("controls_double_tap", "ambient_aware", mContext);

                    List<GestureInfo> gestureInfoList = new ArrayList<GestureInfo>();
                    GestureInfo gestureInfo = new GestureInfo();
                    gestureInfo.setGestureId(4);
                    gestureInfo.setActionId(4);

                    gestureInfoList.add(gestureInfo);

                    CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(),1,gestureInfoList);

                    handler.post(setPanelRunanble);
                }
                // Same recolouring as the other rows, with row three highlighted.
                textSelectionOne.setTextColor(mContext.getResources().getColor(R.color.white));
                textSelectionOne.setAlpha(0.5f);
                textSelectionTwo.setTextColor(mContext.getResources().getColor(R.color.white));
                textSelectionTwo.setAlpha(0.5f);
                textSelectionThree.setTextColor(mContext.getResources().getColor(R.color.main_color));
                textSelectionThree.setAlpha(1.0f);
            }
        });
    }

}
