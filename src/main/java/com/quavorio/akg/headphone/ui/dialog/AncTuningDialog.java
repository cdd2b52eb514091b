/*
 * Shows a dialog that switches active noise cancelling on or off and tunes its gain with a 0 to
 * 100 slider, mapped linearly onto a gain of -6 to 6. On construction it restores the last saved
 * slider position from preferences, registers with CmdCtrl and asks the device for its current ANC
 * setting and tuning. Replies arrive in onReceived, which turns a received gain back into a
 * position, stores it, and refreshes the checkbox and slider on the UI thread. Releasing the
 * slider sends the new gain and the checkbox sends filter and gain together. Save only stores the
 * position, while Close and Back resend the stored one, and dismiss unregisters the listener.
 */
package com.quavorio.akg.headphone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.ble.manager.LiveManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.views.BlurBuilder;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.listener.ControlListener;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.EnumDeviceStatusType;
import com.quavorio.sdk.utils.MessageID;

public class AncTuningDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ControlListener {
    private static final String TAG = AncTuningDialog.class.getSimpleName();

    private CheckBox cbAnc;
    private SeekBar sbAncTuningKnob;
    private TextView btnSave;
    private ImageView ivAncTuningRuler;
    private ImageView ivFindTuneAnc;
    private ImageView ivClose;
    private ImageView ivBack;
    /**
     * Gain last computed from the slider position in onProgressChanged, and the value
     * onStopTrackingTouch sends; it starts at 0, the middle of the range.
     */
    private float gain = 0f;
    private Handler handler;

    private DashboardActivity dashboardActivity;
    private boolean mIsApplyBlur;
    /**
     * Slider position 0 to 100, shared by the slider callbacks, device replies, the preference
     * store and every path that sends a level.
     */
    private int mProgress;
    /**
     * Position 50 maps to gain 50 / 100 * 12 - 6 = 0.
     */
    private static final int DEFAULT_ANC_TUNING_PROGRESS = 50;

    public AncTuningDialog(Activity activity, boolean isApplyBlur) {
        super(activity, R.style.AppDialog);
        // The activity must be a DashboardActivity or this cast throws; it is used for
        // runOnUiThread and for its pager on Close.
        this.dashboardActivity = (DashboardActivity) activity;
        this.mIsApplyBlur = isApplyBlur;
        initUi();
    }

    private void initUi() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_anc_tuning);
        btnSave = (TextView) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        ivAncTuningRuler = (ImageView) findViewById(R.id.iv_anc_tuning_ruler);
        ivFindTuneAnc = (ImageView) findViewById(R.id.iv_find_tune_anc);
        sbAncTuningKnob = findViewById(R.id.iv_anc_tuning_knob);
        sbAncTuningKnob.setOnSeekBarChangeListener(this);
        // The saved position is shown at once; a later ANC_TUNING reply may overwrite it.
        mProgress = PreferenceUtils.getInt("anc_tuning_value",DEFAULT_ANC_TUNING_PROGRESS,getContext());
        sbAncTuningKnob.setProgress(mProgress);
        Logger.d(TAG, "initUi reqAncTuning");
        cbAnc = findViewById(R.id.cb_anc);
        cbAnc.setOnClickListener(this);
        // An ascFilter of 1 in the cached device info means ANC is on.
        cbAnc.setChecked(DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter == 1);
        // Must run after the checkbox is set, because it dims or enables the controls from the
        // checkbox state.
        updateAncTuningUI();

        //set dialog layout params
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_style);
        window.setAttributes(p);

        handler = new Handler();
        Logger.d(TAG, "initUi reqDevStatus");
        // The listener is registered before the two requests go out, so their replies reach
        // onReceived.
        CmdCtrl.INSTANCE.registerListener(this);
        CmdCtrl.INSTANCE.getAncSetting(DeviceDataMgr.INSTANCE.getMHmDevice());
        CmdCtrl.INSTANCE.reqAncTuning(DeviceDataMgr.INSTANCE.getMHmDevice());

        ivBack = findViewById(R.id.image_view_back);
        ivClose = findViewById(R.id.imageViewClose);
        // The blurred variant hides Back and Close. It can then be closed by Save, which shows
        // only while ANC is on, or by touching outside.
        if (mIsApplyBlur) {
            ivBack.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
            applyBlur();
        } else {
            ivBack.setOnClickListener(this);
            ivClose.setOnClickListener(this);
            ivBack.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a filter of 1 changes the position: a gain below -6 gives 0, above 6 gives 100,
     * otherwise, e.g. 1.5, gives round(7.5 / 12 * 100) = round(62.5) = 63. For any other filter
     * the old position is kept but still written back to preferences.
     */
    public void updateAncTuning(int ancMode, float gain) {
        if (ancMode == 1) {
            if(gain < -6.0f){
                mProgress =  0;
            }else if(gain > 6.0f){
                mProgress =  100;
            }else{
                mProgress =  Math.round((gain + 6.0f) / 12.0f * 100.0f);
            }
        }
        PreferenceUtils.setInt("anc_tuning_value",mProgress,getContext());
        Logger.d(TAG, "updateAncTuning mProgress: " + mProgress);
    }

    public  void updateAnc(){
        // Posted to the activity's UI thread so the views can be changed whatever thread delivers
        // onReceived.
        dashboardActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Update UI
                cbAnc.setChecked(DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter ==1);
                // setProgress fires onProgressChanged with fromUser false, which resets mProgress
                // and gain but sends nothing; only onStopTrackingTouch sends.
                sbAncTuningKnob.setProgress(mProgress);
                Logger.d(TAG, "updateAnc isOn: " + DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter);
                updateAncTuningUI();
            }
        });
    }

    /**
     * Uses a BlurBuilder bitmap of the content view as its background, and makes the view visible
     * only when BlurBuilder.isBlurFlag() is true.
     */
    private void applyBlur() {
        Logger.d(TAG, "applyBlur");
        View mView = findViewById(R.id.rl_anc_tuning_contentView);
        Bitmap map = BlurBuilder.blur(mView);
        mView.setBackground(new BitmapDrawable(map));
        if (BlurBuilder.isBlurFlag()) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With ANC off the ruler, hint and slider fade to 30% alpha, the slider stops taking input and
     * Save is hidden.
     */
    private void updateAncTuningUI() {
        if (cbAnc.isChecked()) {
            btnSave.setVisibility(View.VISIBLE);
            ivAncTuningRuler.setAlpha(1f);
            ivFindTuneAnc.setAlpha(1f);
            sbAncTuningKnob.setAlpha(1f);
            sbAncTuningKnob.setEnabled(true);
            Logger.d(TAG, "updateAncTuningUI reqSetANC on");
        } else {
            btnSave.setVisibility(View.GONE);
            ivAncTuningRuler.setAlpha(0.3f);
            ivFindTuneAnc.setAlpha(0.3f);
            sbAncTuningKnob.setAlpha(0.3f);
            sbAncTuningKnob.setEnabled(false);
            Logger.d(TAG, "updateAncTuningUI reqSetANC off");
        }
    }

    /**
     * The checkbox has already toggled when onClick runs, so isChecked is the new state. Both
     * branches send the filter through setAncSetting and the current gain through setAncTuning,
     * then update the cached ascFilter so a later updateAnc keeps the choice.
     */
    private void setTuningAnc() {
        if (cbAnc.isChecked()) {
            Logger.d(TAG, "setTuningAnc reqSetANC on");
            AncSettings ancSettings=new AncSettings();
            ancSettings.setFilter(1);
            ancSettings.setLevel(changeProgressToGain(mProgress));
            CmdCtrl.INSTANCE.setAncSetting(DeviceDataMgr.INSTANCE.getMHmDevice(), ancSettings,1);
            CmdCtrl.INSTANCE.setAncTuning(DeviceDataMgr.INSTANCE.getMHmDevice(), ancSettings);
            DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 1;
        }
        else {
            Logger.d(TAG, "setTuningAnc reqSetANC off");
            AncSettings ancSettings=new AncSettings();
            ancSettings.setFilter(0);
            ancSettings.setLevel(changeProgressToGain(mProgress));
            CmdCtrl.INSTANCE.setAncSetting(DeviceDataMgr.INSTANCE.getMHmDevice(), ancSettings,0);
            CmdCtrl.INSTANCE.setAncTuning(DeviceDataMgr.INSTANCE.getMHmDevice(), ancSettings);
            DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 0;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Only the position is stored here; its gain was already sent when the slider was
                // released.
                PreferenceUtils.setInt("anc_tuning_value",mProgress,getContext());
                dismiss();
                break;
            case R.id.imageViewClose:
                // Close and back resend the gain of the last saved position, so dragging that was
                // not saved does not stay on the device. The filter follows the checkbox, as the
                // tuning command with filter 1 also turns ANC on.
                int closeProgress = PreferenceUtils.getInt("anc_tuning_value",DEFAULT_ANC_TUNING_PROGRESS,getContext());
                Logger.d(TAG, "onClick imageViewClose setAncTuning progress: " + closeProgress);
                AncSettings ancSettings1=new AncSettings();
                ancSettings1.setFilter(cbAnc.isChecked() ? 1 : 0);
                ancSettings1.setLevel(changeProgressToGain(closeProgress));
                CmdCtrl.INSTANCE.setAncTuning(DeviceDataMgr.INSTANCE.getMHmDevice(),ancSettings1);

                // If the activity's pager is on page 1 it is moved to page 0 before the activity
                // is told through onFunctionChanged.
                if(dashboardActivity.mPager.getCurrentItem() == 1){
                    dashboardActivity.mPager.setCurrentItem(0);
                }
                dashboardActivity.onFunctionChanged();
                dismiss();
                break;
            case R.id.cb_anc:
                Logger.d(TAG, "onClick anc status: " + cbAnc.isChecked());
                setTuningAnc();
                updateAncTuningUI();
                break;
            // Same resend of the saved position as Close, without touching the activity's pager.
            case R.id.image_view_back:
                int backProgress = PreferenceUtils.getInt("anc_tuning_value",DEFAULT_ANC_TUNING_PROGRESS,getContext());
                Logger.d(TAG, "onClick image_view_back setAncTuning progress: " + backProgress);
                AncSettings ancSettings2=new AncSettings();
                ancSettings2.setFilter(cbAnc.isChecked() ? 1 : 0);
                ancSettings2.setLevel(changeProgressToGain(backProgress));
                CmdCtrl.INSTANCE.setAncTuning(DeviceDataMgr.INSTANCE.getMHmDevice(),ancSettings2);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.d(TAG, "onProgressChanged progress:" + progress+",fromUser: "+fromUser);
        // Runs for user and programmatic changes alike; e.g. progress 75 gives 75 / 100 * 12 - 6 =
        // 3.0.
        mProgress = progress;
        gain = changeProgressToGain(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.d(TAG, "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.d(TAG, "onStopTrackingTouch setAncTuning gain: " + gain);
        AncSettings ancSettings=new AncSettings();
        // The filter is always 1 here; the slider can only be dragged while it is enabled, which
        // updateAncTuningUI does only with ANC on.
        ancSettings.setFilter(1);
        // The level sent here, as by close, back and the checkbox, is the gain, -6 to 6, not the
        // 0 to 100 position.
        ancSettings.setLevel(gain);
        CmdCtrl.INSTANCE.setAncTuning(DeviceDataMgr.INSTANCE.getMHmDevice(),ancSettings);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LiveManager.getInstance().removeOnLiveListener(getClass().getName());
        CmdCtrl.INSTANCE.unRegisterListener(this);
    }

    @Override
    public void onReceived(HmDevice device, BaseMessage msg) {
        if (msg.getMsgID() == MessageID.ANC_TUNING) {
            AncSettings ancSettings= (AncSettings) msg.getMsgContent();
            Logger.d(TAG, "onReceive ANC_TUNING: " + ancSettings);
            updateAncTuning(ancSettings.getFilter(), ancSettings.getLevel());
            updateAnc();
        }else if (MessageID.DEV_STATUS == msg.getMsgID()){
            HmDevice  hmDevice = (HmDevice) msg.getMsgContent();
                if (hmDevice.getDevStatus().getType() == EnumDeviceStatusType.ALL_STATUS.ordinal()
                        || hmDevice.getDevStatus().getType() == EnumDeviceStatusType.ANC.ordinal()) {
                    AncSettings ancSettings = hmDevice.getDevStatus().getAncSettings();
                    if (ancSettings != null) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = ancSettings.getFilter();
                        Logger.d(TAG, "onReceive DEV_STATUS ascFilter: " + DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter);
                        updateAnc();
                    }
                }
        }else if (msg.getMsgID() == MessageID.ANC_STATUS){
            // The content is only logged; the refresh uses the cached filter and the current
            // position.
            AncSettings ancSettings = (AncSettings) msg.getMsgContent();
            Logger.d(TAG, "onReceive ANC_STATUS: " + ancSettings);
            updateAnc();
        } else if (msg.getMsgID() == MessageID.CONNECT_STATUS) {
            boolean isOnline = (boolean) msg.getMsgContent();
            Logger.d(TAG, "onReceived CONNECT_STATUS: " + isOnline);
            // Losing the connection dismisses the dialog, which also unregisters it from CmdCtrl.
            if (!isOnline) {
                dismiss();
            }
        }
    }

    // Maps progress 0..100 onto a gain of -6..6
    private float changeProgressToGain(float progress) {
        // E.g. progress 25 gives 25 / 100 * 12 - 6 = -3.0 and progress 100 gives 6.0.
        return progress / 100.0f * 12.0f - 6.0f;
    }
}
