/*
 * Walks the user through a three-step settings tutorial: an auto play/pause switch, then an auto
 * power-off switch, then a gesture row. The step field, 0, 1 or 2, decides what Next does. The
 * first two presses swap which row is visible and change the instructions, and the third reports
 * GESTURE_CLICKED and dismisses. Each switch press sends the new state to the device through
 * CmdCtrl, updates the cached device info and reports a code to the settings listener.
 */
package com.quavorio.akg.headphone.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.interfaces.OnDialogSettingsListener;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.views.BlurBuilder;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.log.Logger;

public class SettingTipsDialog extends BaseDialog{
    private static final String TAG = SettingTipsDialog.class.getSimpleName();
    /**
     * Codes passed to the listener's onConfirm to say which action was taken; the five values are
     * distinct.
     */
    public static final int AUTO_OFF_ON = 1;
    public static final int AUTO_OFF_OFF = 0;
    public static final int GESTURE_CLICKED = 2;
    public static final int AUTO_PP_ON = 3;
    public static final int AUTO_PP_OFF = 4;

    private Switch switchPP;
    private Switch switchAutoOff;
    private View view1;
    private View view2;
    private RelativeLayout rlAutoOff;
    private RelativeLayout rlGesture;
    private RelativeLayout rlPP;
    private TextView tvNext;
    private TextView tvInstruction;
    /**
     * Tutorial step: 0 shows play/pause, 1 shows auto power-off, 2 shows the gesture row.
     */
    private int step = 0;

    private DashboardActivity dashboardActivity;
    /**
     * Must not be null; it is called without a null check.
     */
    private OnDialogSettingsListener mOnDialogSettingsListener;

    public SettingTipsDialog(Activity activity, OnDialogSettingsListener onDialogSettingsListener) {
        super(activity, R.style.AppDialog);
        this.dashboardActivity = (DashboardActivity) activity;
        this.mOnDialogSettingsListener = onDialogSettingsListener;
        initUi();
    }

    private void initUi() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_settings_tutorial);
        rlPP = findViewById(R.id.rl_pp);
        switchPP = findViewById(R.id.switch_pp);
        switchPP.setOnClickListener(this);
        switchPP.setChecked(DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable);
        view1 = findViewById(R.id.v1);
        view2 = findViewById(R.id.v2);
        view2.setVisibility(View.GONE);
        rlAutoOff = findViewById(R.id.rl_auto_off);
        // INVISIBLE rather than GONE keeps the row's space, so revealing it in a later step does
        // not shift the layout.
        rlAutoOff.setVisibility(View.INVISIBLE);
        switchAutoOff = findViewById(R.id.switch_auto_off);
        switchAutoOff.setChecked(DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable);
        rlGesture = findViewById(R.id.rl_gesture);
        rlGesture.setVisibility(View.INVISIBLE);
        tvNext = findViewById(R.id.btn_next);
        tvNext.setOnClickListener(this);
        tvInstruction = findViewById(R.id.tv_instructions);
        step = 0;
        setDialogWindowAttr();
        applyBlur();
    }

    private void setDialogWindowAttr() {
        //set dialog layout params
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_fade);
        window.setAttributes(p);
    }

    private void applyBlur() {
        Logger.d(TAG, "applyBlur");
        View mView = findViewById(R.id.rl_settings_tutorial);
        Bitmap map = BlurBuilder.blur(mView);
        mView.setBackground(new BitmapDrawable(map));
        if (BlurBuilder.isBlurFlag()) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if (step == 0) {
                    rlPP.setVisibility(View.INVISIBLE);
                    rlAutoOff.setVisibility(View.VISIBLE);
                    // The auto power-off switch gets its listener only when its row becomes
                    // visible in step 1.
                    switchAutoOff.setOnClickListener(this);
                    view2.setVisibility(View.VISIBLE);
                    tvInstruction.setText(getContext().getString(R.string.tutorial_auto_off_instructions));
                    step = 1;
                } else if (step == 1) {
                    Logger.d(TAG, "onClick button next");
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    rlAutoOff.setVisibility(View.INVISIBLE);
                    rlGesture.setVisibility(View.VISIBLE);
                    // The gesture row becomes clickable only in step 2, when it is shown.
                    rlGesture.setOnClickListener(this);
                    tvInstruction.setText(getContext().getString(R.string.tutorial_gesture_instructions));
                    step = 2;
                } else {
                    // A third Next press acts like tapping the gesture row.
                    mOnDialogSettingsListener.onConfirm(GESTURE_CLICKED);
                    dismiss();
                }
                break;
            case R.id.rl_gesture:
                mOnDialogSettingsListener.onConfirm(GESTURE_CLICKED);
                dismiss();
                break;
            case R.id.switch_auto_off:
                // The switch has already toggled when onClick runs, so isChecked is the new state.
                // The same 10.0f goes with both the on (1) and the off (0) command.
                if (switchAutoOff.isChecked()) {
                    CmdCtrl.INSTANCE.setAutoPowerOffStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 1, 10.0f);
                    DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = true;
                    mOnDialogSettingsListener.onConfirm(AUTO_OFF_ON);
                } else {
                    CmdCtrl.INSTANCE.setAutoPowerOffStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 0, 10.0f);
                    DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = false;
                    mOnDialogSettingsListener.onConfirm(AUTO_OFF_OFF);
                }
                break;
            case R.id.switch_pp:
                // Updates the cached flag before sending the command, then reports AUTO_PP_ON or
                // AUTO_PP_OFF.
                if (switchPP.isChecked()) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable = true;
                    CmdCtrl.INSTANCE.setAutoPlayPauseStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 1);
                    mOnDialogSettingsListener.onConfirm(AUTO_PP_ON);
                } else {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable = false;
                    CmdCtrl.INSTANCE.setAutoPlayPauseStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 0);
                    mOnDialogSettingsListener.onConfirm(AUTO_PP_OFF);
                }
                break;
        }
    }
}
