/*
 * Shows a full-width dialog for choosing between two listening modes, stored as the ascFilter
 * value on the device info held by DeviceDataMgr. The constructor notifies the listener's
 * onCreate, binds the views, highlights the current mode and blurs the content background. A tap
 * on either mode's image, title or tip writes the new value, reports it to analytics, repaints,
 * calls onSelected and posts runnable3 after 200 ms. A tap on the content area plays close
 * animations and posts the same runnable. runnable3 is the shared teardown: it calls onCancel,
 * hides the content, dismisses and clears the smart-ambient flag on DeviceDataMgr.
 */
package com.quavorio.akg.headphone.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.interfaces.OnFragmentListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.views.BlurBuilder;
import com.quavorio.log.Logger;

public class SmartAmbientSelectDialog extends BaseDialog {
    private final String TAG = "SmartAmbientSelectDialog";
    private View daylightAmbientLayout;
    private View talkThroughLayout;
    private LinearLayout ll_talkThrough;
    private LinearLayout ll_ambient;

    private ImageView daylightSmartAmbientImage;
    private TextView daylightSmartAmbientText;
    private TextView daylightSmartAmbientTipText;
    private ImageView talkThroughImage;
    private TextView talkThroughText;
    private TextView talkThroughTipText;

    private int locationX;
    private Handler handler ;
    private OnFragmentListener onFragmentListener;

    /**
     * onFragmentListener is dereferenced here without a null check, so passing null throws before
     * any view is built. onCreate fires before initUI, while no views exist yet.
     */
    public SmartAmbientSelectDialog(Activity context, int locationX, OnFragmentListener onFragmentListener) {
        super(context, R.style.AppDialog);
        this.locationX=locationX;
        this.onFragmentListener = onFragmentListener;
        this.onFragmentListener.onCreate();
        initUI();
    }

    private void initUI() {
        // Tapping outside or pressing back cancels the dialog, which runs runnable3 at once, so
        // onCancel() and the flag reset below run on that path too.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnCancelListener(dialog -> runnable3.run());
        setContentView(R.layout.fragment_smart_ambient_select);
        // Set when the dialog is built and cleared only in runnable3, after a mode change, a tap
        // on the content view, or a cancel.
        DeviceDataMgr.INSTANCE.setSmartAmbientFragment(true);

        daylightSmartAmbientImage = findViewById(R.id.daylightSmartAmbientImage);
        talkThroughImage = findViewById(R.id.talkThroughImage);

        daylightSmartAmbientText = findViewById(R.id.daylightSmartAmbientText);
        daylightSmartAmbientText.setOnClickListener(onClickListener);
        daylightSmartAmbientTipText = findViewById(R.id.daylightSmartAmbientTipText);
        daylightSmartAmbientTipText.setOnClickListener(onClickListener);

        talkThroughText = findViewById(R.id.talkThroughText);
        talkThroughText.setOnClickListener(onClickListener);
        talkThroughTipText = findViewById(R.id.talkThroughTipText);
        talkThroughTipText.setOnClickListener(onClickListener);

        talkThroughLayout = findViewById(R.id.talkThroughLayout);
        daylightAmbientLayout = findViewById(R.id.daylightAmbientLayout);

        ll_talkThrough = findViewById(R.id.ll_talkThrough);
        ll_ambient = findViewById(R.id.ll_ambient);

        // The width change takes effect only once setAttributes is called on the window below.
        // MATCH_PARENT stretches the dialog across the full screen width.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_style);
        window.setAttributes(attributes);

        // The no-argument Handler binds to the calling thread's Looper. The dialog must therefore
        // be built on a Looper thread, normally the main thread, because runnable3 touches views
        // when it runs.
        handler = new Handler();

        // Paints the initial highlight from the stored ascFilter before any click can change it.
        updateSmartAmbientImage();
        findViewById(R.id.fr_contentView).setOnClickListener(onClickListener);
        daylightSmartAmbientImage.setOnClickListener(onClickListener);
        talkThroughImage.setOnClickListener(onClickListener);
        daylightAmbientLayout.setVisibility(View.VISIBLE);
        talkThroughLayout.setVisibility(View.VISIBLE);
        applyBlur();
    }

    /**
     * BlurBuilder.blur renders a bitmap from the content view, and that bitmap becomes the view's
     * background. The view is only forced visible when BlurBuilder reports its blur flag as set;
     * otherwise it keeps the visibility given by the layout.
     */
    private void applyBlur() {
        View view = findViewById(R.id.fr_contentView);
        final Bitmap bitmap = BlurBuilder.blur(view);
        view.setBackground(new BitmapDrawable(bitmap));
        if (BlurBuilder.isBlurFlag())
            view.setVisibility(View.VISIBLE);
    }

    private Runnable runnable1=new Runnable() {
        @Override
        public void run() {
            try{
                getContext();
                daylightSmartAmbientImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_smart_ambient_open));
                daylightAmbientLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_smart_ambient_open));
                daylightAmbientLayout.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private Runnable runnable2=new Runnable() {
        @Override
        public void run() {
            try{
                getContext();
                talkThroughLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_smart_ambient_open));
                talkThroughLayout.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private Runnable runnable3=new Runnable() {
        @Override
        public void run() {
            try{
                // Runs 200 ms after a selection or a content tap, so the close animation can play
                // first, and at once when the dialog is cancelled. onCancel() fires after a
                // selection too, following onSelected().
                daylightSmartAmbientImage.setVisibility(View.INVISIBLE);
                if (null!=onFragmentListener){
                    onFragmentListener.onCancel();
                }
                // The content is hidden before dismiss so it no longer shows while the dialog
                // window leaves. Any exception thrown by the listener or these calls is caught and
                // printed, and the steps after it, including the flag reset, are skipped.
                findViewById(R.id.fr_contentView).setVisibility(View.GONE);
                dismiss();
                DeviceDataMgr.INSTANCE.setSmartAmbientFragment(false);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    // ascFilter 3 selects ambient aware, 2 selects talk-through
    private View.OnClickListener onClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.daylightSmartAmbientImage:
                case R.id.daylightSmartAmbientText:
                case R.id.daylightSmartAmbientTipText:
                    Logger.d(TAG, "onClick daylightSmartAmbientImage ascFilter: " + DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter);
                    // Tapping the mode that is already active does nothing at all: there is no
                    // analytics event, no callback, and the dialog stays open. For example, with
                    // ascFilter at 3, tapping the daylight text only logs.
                    if(DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 3) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 3;
                        AnalyticsManager.reportSmartButtonChange("ambient aware");
                        updateSmartAmbientImage();
                        if (null!=onFragmentListener){
                            onFragmentListener.onSelected();
                        }
                        // The 200 ms delay lets the repaint show the new selection before
                        // runnable3 dismisses the dialog.
                        handler.postDelayed(runnable3,200);
                    }
                    break;
                case R.id.talkThroughImage:
                case R.id.talkThroughText:
                case R.id.talkThroughTipText:
                    Logger.d(TAG, "onClick talkThroughImage ascFilter: " + DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter);
                    // This branch mirrors the ambient branch with the value 2, so the same no-op
                    // rule applies when talk-through is already active.
                    if(DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 2) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 2;
                        AnalyticsManager.reportSmartButtonChange("talk thru");
                        updateSmartAmbientImage();
                        if (null!=onFragmentListener){
                            onFragmentListener.onSelected();
                        }
                        handler.postDelayed(runnable3,200);
                    }
                    break;
                // A tap on the background changes no mode, so onSelected is not called, but
                // runnable3 still calls onCancel. The close animation runs on three views and the
                // dismiss waits 200 ms for it.
                case R.id.fr_contentView:
                    Logger.d(TAG, "onClick fr_contentView");
                    daylightSmartAmbientImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_smart_ambient_close));
                    talkThroughLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_smart_ambient_close));
                    daylightAmbientLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_smart_ambient_close));
                    handler.postDelayed(runnable3,200);
                    break;
            }
        }
    };

    /**
     * Gives the active mode the "on" icon, full alpha, a white title and an 80% tip colour. The
     * other mode gets the "off" icon, 0.8 alpha and 80%/60% colours. Any ascFilter other than 2 or
     * 3 leaves every view unchanged, so on the first call they keep their layout defaults.
     */
    private void updateSmartAmbientImage()
    {
        Logger.d(TAG, "updateSmartAmbientImage ascFilter: " + DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter);

        if(DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter == 3) {
            daylightSmartAmbientImage.setImageResource(R.drawable.icon_smart_ambient_on);
            daylightSmartAmbientText.setAlpha(1.0f);
            daylightSmartAmbientTipText.setAlpha(1.0f);

            talkThroughImage.setImageResource(R.drawable.icon_talk_through_off);
            talkThroughText.setAlpha(0.8f);
            talkThroughTipText.setAlpha(0.8f);

            talkThroughText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_80));
            talkThroughTipText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_60));

            daylightSmartAmbientText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            daylightSmartAmbientTipText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_80));
        } else if(DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter == 2) {
            daylightSmartAmbientImage.setImageResource(R.drawable.icon_smart_ambient_off);
            daylightSmartAmbientText.setAlpha(0.8f);
            daylightSmartAmbientTipText.setAlpha(0.8f);

            talkThroughImage.setImageResource(R.drawable.icon_talk_through_on);
            talkThroughText.setAlpha(1.0f);
            talkThroughTipText.setAlpha(1.0f);

            daylightSmartAmbientText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_80));
            daylightSmartAmbientTipText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_60));

            talkThroughText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            talkThroughTipText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_80));
        }
    }
}
