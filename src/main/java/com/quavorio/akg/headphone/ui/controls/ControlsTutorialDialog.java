/*
 * Full-screen tutorial dialog that takes the user through headphone touch controls one page at a
 * time. Each page is a sibling layout that is shown or hidden. Callers open a page with
 * showPageZero, showPageOne or showPageThree and pass a listener, which each button and the
 * page-three swipe call as the dialog closes. The three selection taps save the chosen
 * swipe-left-forward action to preferences under "controls_swipe_left_forward_value". They also
 * fill the shared gesture list and post a runnable that sends that list to the current device
 * through CmdCtrl. Pages one and three paint a blurred snapshot of the root view as its
 * background.
 */
package com.quavorio.akg.headphone.ui.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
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
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.dialog.BaseDialog;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.akg.headphone.views.BlurBuilder;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.sdk.message.GestureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance can be opened at any page, because the show methods only change visibility and
 * layout and do not depend on a previous page having been shown.
 */
public class ControlsTutorialDialog extends BaseDialog {
    private static final String TAG = "ControlsTutorialDialog";

    private ImageView imageViewClose;
    private RelativeLayout rlPageZero;
    private TextView hintTextViewZero;
    private RelativeLayout rlPageOne;
    private RelativeLayout rlPageTwo;
    private RelativeLayout rlPageThree;


    private TextView nextButtonZero;
    private TextView nextButtonOne;


    private ImageView moreImageView;

    private ImageView imageViewPageTwo;
    private TextView textViewHintTwo;

    private TextView textViewSwipeForward;

    private LinearLayout llSwipeForward;

    private LinearLayout llSelectionTwo;
    private TextView textSelectionOne;
    private TextView textSelectionTwo;
    private TextView textSelectionThree;
    private TextView gotItButton;
    private TextView tvRight;
    private Context context;

    /**
     * Replaced on every show call, so only the listener from the most recent call is notified.
     */
    private OnDismissListener onDismissListener;

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that builds the
     * dialog, and the posted runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Shared between the selection click handlers and setPanelRunanble. Each handler clears it and
     * adds exactly one GestureInfo before posting, so the runnable sends whatever the list holds
     * when it runs.
     */
    List<GestureInfo> list = new ArrayList<>();
    /**
     * Sends the list to the device held by DeviceDataMgr together with the fixed argument 1. It
     * runs after the click handler returns, because it is posted rather than called directly.
     */
    Runnable setPanelRunanble = new Runnable() {
        @Override
        public void run() {
            CmdCtrl.INSTANCE.setGestureStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 1, list);
        }
    };

    public ControlsTutorialDialog(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.tutorial_controls);
        this.context = context;
        // Widens the window to MATCH_PARENT in both directions so the pages cover the screen, and
        // sets the window animation style. This runs after setContentView, so the window already
        // exists.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_style);
        dialogWindow.setAttributes(layoutParams);


        imageViewClose = findViewById(R.id.imageViewClose);

        rlPageZero = findViewById(R.id.rlPageZero);
        hintTextViewZero = findViewById(R.id.hintTextViewZero);
        // Shows two string resources on one hint, joined by a newline.
        hintTextViewZero.setText(String.format("%s\n%s", context.getResources().getString(R.string.controls_first_time_hint), context.getResources().getString(R.string.live300_tour_tip)));
        rlPageOne = findViewById(R.id.rlPageOne);
        rlPageTwo = findViewById(R.id.rlPageTwo);
        rlPageThree = findViewById(R.id.rlPageThree);

        nextButtonZero = findViewById(R.id.nextButtonZero);
        nextButtonOne = findViewById(R.id.nextButtonOne);

        moreImageView = findViewById(R.id.moreImageView);

        imageViewPageTwo = findViewById(R.id.imageViewPageTwo);
        textViewHintTwo = findViewById(R.id.textViewHintTwo);

        textViewSwipeForward = findViewById(R.id.textViewSwipeForward);

        llSwipeForward = findViewById(R.id.llSwipeForward);
        llSelectionTwo = findViewById(R.id.llSelectionTwo);
        textSelectionOne = findViewById(R.id.textSelectionOne);
        textSelectionTwo = findViewById(R.id.textSelectionTwo);
        textSelectionThree = findViewById(R.id.textSelectionThree);

        gotItButton = findViewById(R.id.gotItButton);

        tvRight = findViewById(R.id.tvRight);

        // Called last because every listener it installs dereferences view fields that must
        // already be looked up.
        initEvent();
    }

    /**
     * Only reveals page zero. The other pages keep whatever visibility the layout gives them.
     */
    public void showPageZero(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        rlPageZero.setVisibility(View.VISIBLE);


    }

    /**
     * swipeForwardTopMargin is treated as dp and converted to pixels with UiUtils.dip2px before it
     * is applied as the top margin of llSwipeForward.
     */
    public void showPageOne(int swipeForwardTopMargin, OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        // The cast needs llSwipeForward to sit inside a RelativeLayout, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams llSwipeForwardLayoutParams = (RelativeLayout.LayoutParams) llSwipeForward.getLayoutParams();
        llSwipeForwardLayoutParams.topMargin = UiUtils.dip2px(context, swipeForwardTopMargin);
        llSwipeForward.setLayoutParams(llSwipeForwardLayoutParams);

        rlPageZero.setVisibility(View.GONE);
        rlPageOne.setVisibility(View.VISIBLE);
        // Falls back to "None" when nothing is stored. This is the same key that the selection
        // handlers write.
        String controls_swipe_left_forward_value = PreferenceUtils.getString("controls_swipe_left_forward_value", context, "None");
        AppUtils.setSwipeResult(textViewSwipeForward, controls_swipe_left_forward_value);
        applyBlur();
    }

    /**
     * Hides the close icon, so the only ways out of page three are the swipe and gotItButton.
     * Unlike showPageOne, buttonTopMargin is applied as raw pixels with no dp conversion.
     */
    public void showPageThree(int buttonTopMargin, OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        rlPageZero.setVisibility(View.GONE);
        rlPageOne.setVisibility(View.GONE);
        rlPageTwo.setVisibility(View.GONE);
        imageViewClose.setVisibility(View.GONE);
        rlPageThree.setVisibility(View.VISIBLE);

        // Sets the top margin on rlPageThree's own layout params, which must be RelativeLayout
        // params.
        RelativeLayout.LayoutParams gotItButtonLayoutParams = (RelativeLayout.LayoutParams) rlPageThree.getLayoutParams();
        gotItButtonLayoutParams.topMargin = buttonTopMargin;
        rlPageThree.setLayoutParams(gotItButtonLayoutParams);
        initGestureToRight();
        applyBlur();

    }

    /**
     * Builds a blurred bitmap of the root view with BlurBuilder and sets it as that view's
     * background. The root is made visible only when BlurBuilder.isBlurFlag() is true.
     */
    private void applyBlur() {
        View view = findViewById(R.id.relative_layout_controls_pop_root);
        Bitmap bitmap = BlurBuilder.blur(view);
        Drawable drawable = new BitmapDrawable(bitmap);
        view.setBackground(drawable);
        if (BlurBuilder.isBlurFlag()) {
            view.setVisibility(View.VISIBLE);
        }
    }
    
    //Listen for touches on rlPageThree and dismiss the dialog when a swipe left occurs
    private void initGestureToRight() {
        rlPageThree.setOnTouchListener(new View.OnTouchListener() {
            // Start and latest positions of the current touch sequence, held by the listener
            // instance between events.
            private float downX = 0;
            private float moveX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        // Resets moveX to the down position so that a tap with no movement cannot
                        // reuse the last position from an earlier gesture.
                        moveX = downX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:

                        // Closes only on leftward travel of more than 25 pixels, measured to the
                        // last MOVE position rather than the UP position. Down at 300 and last
                        // move at 260 gives 40, which dismisses. Last move at 290 gives 10, which
                        // is ignored.
                        if (moveX<downX && (Math.abs(downX-moveX))>25){

                            if(onDismissListener != null){
                                onDismissListener.onDismiss();
                            }
                            dismiss();
                        }
                        break;
                    default:
                        break;

                }

                // Consuming every event, including DOWN, keeps the MOVE and UP events of the same
                // sequence coming to this listener.
                return true;
            }
        });

    }

    private void initEvent() {
        // The close icon and nextButtonZero notify the listener before dismissing. The other
        // buttons dismiss first and then notify.
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
                dismiss();
            }
        });

        nextButtonZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
                dismiss();
            }
        });

        nextButtonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
            }
        });

        moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
            }
        });

        // Option one stores "None" and queues gesture 17 with action 0 for the device, then
        // highlights itself and dims the other two before closing.
        textSelectionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.setString("controls_swipe_left_forward_value", "None", context);
                list.clear();
                GestureInfo gestureInfo = new GestureInfo();
                gestureInfo.setGestureId(17);
                gestureInfo.setActionId(0);
                list.add(gestureInfo);
                handler.post(setPanelRunanble);
                // Selected option gets main_color at full alpha, and the others get white at 0.5.
                // showPageTwo uses the same highlight.
                textSelectionOne.setTextColor(context.getResources().getColor(R.color.main_color));
                textSelectionOne.setAlpha(1f);
                textSelectionTwo.setTextColor(context.getResources().getColor(R.color.white));
                textSelectionTwo.setAlpha(0.5f);
                textSelectionThree.setTextColor(context.getResources().getColor(R.color.white));
                textSelectionThree.setAlpha(0.5f);
                dismiss();
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
            }
        });

        // Option two stores "TalkThru" and sends gesture 17 with action 5.
        textSelectionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.setString("controls_swipe_left_forward_value", "TalkThru", context);
                list.clear();
                GestureInfo gestureInfo = new GestureInfo();
                gestureInfo.setGestureId(17);
                gestureInfo.setActionId(5);
                list.add(gestureInfo);
                handler.post(setPanelRunanble);
                textSelectionOne.setTextColor(context.getResources().getColor(R.color.white));
                textSelectionOne.setAlpha(0.5f);
                textSelectionTwo.setTextColor(context.getResources().getColor(R.color.main_color));
                textSelectionTwo.setAlpha(1f);
                textSelectionThree.setTextColor(context.getResources().getColor(R.color.white));
                textSelectionThree.setAlpha(0.5f);
                dismiss();
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
            }
        });

        // Option three stores "ambient_aware" and sends gesture 17 with action 4.
        textSelectionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.setString("controls_swipe_left_forward_value", "ambient_aware", context);
                list.clear();
                GestureInfo gestureInfo = new GestureInfo();
                gestureInfo.setGestureId(17);
                gestureInfo.setActionId(4);
                list.add(gestureInfo);
                handler.post(setPanelRunanble);
                textSelectionOne.setTextColor(context.getResources().getColor(R.color.white));
                textSelectionOne.setAlpha(0.5f);
                textSelectionTwo.setTextColor(context.getResources().getColor(R.color.white));
                textSelectionTwo.setAlpha(0.5f);
                textSelectionThree.setTextColor(context.getResources().getColor(R.color.main_color));
                textSelectionThree.setAlpha(1f);
                dismiss();
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
            }
        });

        // Closes and calls onDismissListener, like every other way out of the dialog.
        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Switches from page one to page two, shows the close icon and the option list, and highlights
     * the option that matches the stored value. The ear image and hint appear only for the two
     * non-"None" values. An unrecognised value leaves the colours, image and hint as the layout
     * has them.
     */
    private void showPageTwo() {
        rlPageOne.setVisibility(View.GONE);
        rlPageTwo.setVisibility(View.VISIBLE);
        imageViewClose.setVisibility(View.VISIBLE);
        llSelectionTwo.setVisibility(View.VISIBLE);

        String controls_swipe_left_forward_value = PreferenceUtils.getString("controls_swipe_left_forward_value", context, "None");
        String controls_swipe_forward_backward_value = PreferenceUtils.getString("controls_swipe_forward_backward_value", context, "None");

        if (controls_swipe_left_forward_value.equals("None")) {
            textSelectionOne.setTextColor(context.getResources().getColor(R.color.main_color));
            textSelectionOne.setAlpha(1f);
            imageViewPageTwo.setVisibility(View.GONE);
            textViewHintTwo.setVisibility(View.GONE);
        } else if (controls_swipe_left_forward_value.equals("TalkThru")) {
            textSelectionTwo.setTextColor(context.getResources().getColor(R.color.main_color));
            textSelectionTwo.setAlpha(1f);
            imageViewPageTwo.setVisibility(View.VISIBLE);
            imageViewPageTwo.setImageResource(R.drawable.ear_l_with_arrow_1);
            textViewHintTwo.setVisibility(View.VISIBLE);
        } else if (controls_swipe_left_forward_value.equals("ambient_aware")) {
            textSelectionThree.setTextColor(context.getResources().getColor(R.color.main_color));
            textSelectionThree.setAlpha(1f);
            imageViewPageTwo.setVisibility(View.VISIBLE);
            imageViewPageTwo.setImageResource(R.drawable.ear_l_with_arrow_1);
            textViewHintTwo.setVisibility(View.VISIBLE);
        }

        // Slides the option list up by animating its bottom margin from minus 260 dp to 0 over 200
        // ms.
        translationChangeAnimation(llSelectionTwo, -UiUtils.dip2px(context, 260), 0, 200);


    }

    /**
     * Animates integer values from `from` to `to`. Each frame writes the current value into the
     * view's bottomMargin and reapplies the params, which triggers a relayout. The view must have
     * RelativeLayout params.
     */
    private void translationChangeAnimation(final View view, int from, int to, int finalDuration) {
        final ValueAnimator vaTransformY = ValueAnimator.ofInt(from, to);
        vaTransformY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int bottomMargin = (Integer) vaTransformY.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                view.setLayoutParams(layoutParams);
            }
        });
        // Set duration
        vaTransformY.setDuration(finalDuration);
        // Start update
        vaTransformY.start();
    }

    /**
     * Animates alpha from `form` to `to`. Because both are int, only whole-number endpoints such
     * as 0 to 1 can be given.
     */
    private void alphaChangeAnimation(final View view, int form, int to, int duration) {
        final ValueAnimator mAlphaAnimator = ValueAnimator.ofFloat(form, to);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mAlpha = (Float) mAlphaAnimator.getAnimatedValue();
                view.setAlpha(mAlpha);
            }
        });
        //Set animation duration
        mAlphaAnimator.setDuration(duration);
        mAlphaAnimator.start();
    }

    /**
     * Only delegates to the superclass. The listener is not called here, so a dismiss that does
     * not come through the handlers above does not notify it.
     */
    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Callback that the dialog's buttons and swipe fire when they close it, letting the caller
     * react to the tutorial ending.
     */
    public interface OnDismissListener{
        void onDismiss();
    }
}
