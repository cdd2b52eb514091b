/*
 * Shows a tips screen for the connected headphone, with toggles for ambient mode (ambient aware or
 * talk-through), auto play/pause, auto power off and EQ. Every toggle reads and writes the shared
 * device info held by DeviceDataMgr, then redraws its icons and texts from that state; the auto
 * play/pause and auto-off handlers also send the new value through CmdCtrl. The fragment registers
 * as a CmdCtrl listener when its view is created and unregisters in onDestroyView. Incoming
 * messages update the shared state and redraw on the UI thread. Per-device tip images come from
 * the tipsRes array of the CDevice config, looked up by the current device name.
 */
package com.quavorio.akg.headphone.ui.tips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.interfaces.MyOnTouchListener;
import com.quavorio.akg.headphone.interfaces.OnDialogListener;
import com.quavorio.akg.headphone.interfaces.OnThresholdListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.dialog.CreateMyOwnEqDialog;
import com.quavorio.akg.headphone.ui.fragment.BaseFragment;
import com.quavorio.akg.headphone.ui.fragment.EqCustomFragment;
import com.quavorio.akg.headphone.utils.AkgHelper;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.views.BlurBuilder;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.listener.ControlListener;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;

public class Y600TipsFragment extends BaseFragment implements View.OnClickListener, ControlListener {

    /**
     * Number prefixes put in front of the section titles. "1." is always added to the smart
     * ambient title; the other three are added only when a device config with tipsRes exists.
     */
    private static final String FOR_POINT = "4.";
    private static final String THR_POINT = "3.";
    private static final String TWO_POINT = "2.";
    private static final String ONE_POINT = "1.";
    /**
     * Kept in a field so onDestroyView can dismiss a dialog that is still showing.
     */
    private CreateMyOwnEqDialog createMyOwnEqDialog;
    private ImageView smartAmbientTipsImage;
    private TextView eqSwitchText;
    private ImageView eqSwitchImageView;
    private ImageView eqSwitchTipsImage;
    private TextView eqSwitchTipsText;
    private TextView smartAmbientTipsText;
    private ImageView talkThroughImage;
    private TextView talkThroughText;
    private ImageView daylightAmbientImage;
    private TextView daylightAmbientText;
    private ImageView autoOffImage;
    private ImageView autoOffTipsImage;
    private TextView autoOffTipsText;
    private TextView autoOffText;
    private boolean isTipsFromSetting = false;
    private ImageView ivAutoPPTips;
    private TextView ttAutoPPTips;
    private ImageView ivAutoPPLeftTips;
    private View eqSwitchTipsLayout;
    private View autoPPLine;
    private RelativeLayout rlAutoPPTips;
    private boolean mIsTitleLeft;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView must bind every view before initEvent attaches click
        // listeners and initValue draws them. The listener is registered only after the views are
        // bound, so onReceived never redraws unbound fields.
        rootView = inflater.inflate(R.layout.fragment_tips_y600, container, false);
        enableSideBack();
        initView();
        CmdCtrl.INSTANCE.registerListener(this);
        initEvent();
        initValue();
        AnalyticsManager.setScreenName(getActivity(), "Tips");
        return rootView;
    }

    private TextView ttAutoPPTitleTips, smartAmbientTipsTitle;
    private  TextView ttAutoOffTitleTips;
    private  TextView ttEqTitleTips;
    /**
     * Controls whether an AUTO_POWER_OFF message is applied. It starts from the "first_connected"
     * preference and is cleared after the first such message has been drawn.
     */
    private boolean isAutoOffFirstResponse;

    private void initView() {
        initTitleBar();
        rlAutoPPTips = rootView.findViewById(R.id.rlAutoPPTips);
        autoPPLine = rootView.findViewById(R.id.autoPPLine);
        ivAutoPPTips = rootView.findViewById(R.id.ivAutoPPTips);
        ttAutoPPTips = rootView.findViewById(R.id.ttAutoPPTips);
        smartAmbientTipsTitle = rootView.findViewById(R.id.smartAmbientTipsTitle);
        ivAutoPPLeftTips = rootView.findViewById(R.id.ivAutoPPLeftTips);
        ttAutoPPTitleTips = rootView.findViewById(R.id.ttAutoPPTitleTips);
        ttAutoOffTitleTips = rootView.findViewById(R.id.ttAutoOffTitleTips);
        ttEqTitleTips = rootView.findViewById(R.id.ttEqTitleTips);
        // The default is true, so auto-off responses are applied when the preference has never
        // been written.
        isAutoOffFirstResponse = PreferenceUtils.getBoolean("first_connected", true, getActivity());
        eqSwitchTipsLayout = rootView.findViewById(R.id.eqSwitchTipsLayout);
        autoOffImage = rootView.findViewById(R.id.autoOffImage);
        eqSwitchImageView = rootView.findViewById(R.id.eqSwitchImageView);
        daylightAmbientImage  = rootView.findViewById(R.id.daylightAmbientImage);
        talkThroughImage = rootView.findViewById(R.id.talkThroughImage);
        smartAmbientTipsImage = rootView.findViewById(R.id.smartAmbientTipsImage);
        eqSwitchTipsImage = rootView.findViewById(R.id.eqSwitchTipsImage);
        autoOffTipsImage = rootView.findViewById(R.id.autoOffTipsImage);
        // Prefixing is safe here because onCreateView inflates a fresh layout each time, so a
        // title never gets the number twice.
        smartAmbientTipsTitle.setText(ONE_POINT + smartAmbientTipsTitle.getText());
        eqSwitchTipsText = rootView.findViewById(R.id.eqSwitchTipsText);
        autoOffTipsText =  rootView.findViewById(R.id.autoOffTipsText);
        smartAmbientTipsText = rootView.findViewById(R.id.smartAmbientTipsText);
        daylightAmbientText = rootView.findViewById(R.id.daylightAmbientText);
        talkThroughText =  rootView.findViewById(R.id.talkThroughText);
        eqSwitchText = rootView.findViewById(R.id.eqSwitchText);
        autoOffText = rootView.findViewById(R.id.autoOffText);
        ScrollView scrollViewTips = rootView.findViewById(R.id.scrollViewTips);
        // When the touch listener fires onThresholdTrigger, the screen leaves through the
        // activity's back handling. The null check covers a fragment that is already detached.
        scrollViewTips.setOnTouchListener(new MyOnTouchListener(new OnThresholdListener() {
            @Override
            public boolean triggerTouchOver() {
                return false;
            }

            @Override
            public void onThresholdTrigger() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }));
        // tipsRes is indexed by position in this class: 0 is the ambient-aware image, 1
        // talk-through, 2 auto-off enabled, 3 auto-off disabled, 4 auto play/pause. With no config
        // or no tipsRes, the auto play/pause row keeps its layout visibility and titles 2 to 4
        // stay unnumbered.
        CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
        if (cDevice!= null && cDevice.tipsRes != null){
            rlAutoPPTips.setVisibility(cDevice.hasAutoPlayPause ? View.VISIBLE : View.GONE);
            autoPPLine.setVisibility(cDevice.hasAutoPlayPause ? View.VISIBLE : View.GONE);
            smartAmbientTipsImage.setImageResource(cDevice.tipsRes[0]);
            autoOffTipsImage.setImageResource(cDevice.tipsRes[2]);
            ttAutoPPTitleTips.setText(TWO_POINT + ttAutoPPTitleTips.getText());
            ttAutoOffTitleTips.setText(THR_POINT + ttAutoOffTitleTips.getText());
            ttEqTitleTips.setText(FOR_POINT + ttEqTitleTips.getText());
        }
    }


    private void initEvent() {
        ivAutoPPTips.setOnClickListener(this);
        autoOffImage.setOnClickListener(this);
        eqSwitchImageView.setOnClickListener(this);
        talkThroughImage.setOnClickListener(this);
        daylightAmbientImage.setOnClickListener(this);
    }

    /**
     * The EQ tips block is forced visible. This method is the only place besides the click handler
     * that draws auto play/pause; onResume does not redraw it.
     */
    private void initValue() {
        setIsFirstConnected();
        eqSwitchTipsLayout.setVisibility(View.VISIBLE);
        updateAutoPP();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back tells the dashboard that a function changed before leaving. Close, below, pops
            // the back stack first and notifies afterward.
            case R.id.backImageView: {// 返回
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                    getActivity().onBackPressed();
                }
                break;
            }
            case R.id.closeImageView: {// 关闭
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStackImmediate();
                }
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                break;
            }
            case R.id.daylightAmbientImage: {
                // ascFilter 3 is ambient aware and 2 is talk-through, so the two images act like
                // radio buttons. Tapping the mode that is already active does nothing. The local
                // state and UI change first, the activity is notified, and
                // AkgHelper.setAncSettings is called last.
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 3) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 3;
                    AnalyticsManager.reportSmartButtonChange("ambient aware");
                    updateSmartAmbientImage();
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                    }
                    AkgHelper.INSTANCE.setAncSettings();
                }
                break;
            }
            case R.id.ivAutoPPTips: {
                // Flips the shared flag, then sends it as 1 or 0. For example, enabled true
                // becomes false, and 0 is sent to the device from getMHmDevice.
                DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable = !DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable;
                Logger.d(TAG, "onClick autoPPEnable: " + DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable);
                updateAutoPP();
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                CmdCtrl.INSTANCE.setAutoPlayPauseStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable ? 1 : 0);
            }
            break;
            case R.id.talkThroughImage: {
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 2) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 2;
                    AnalyticsManager.reportSmartButtonChange("talk thru");
                    updateSmartAmbientImage();
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                    }
                    AkgHelper.INSTANCE.setAncSettings();
                }
                break;
            }
            case R.id.autoOffImage: {
                Logger.d(TAG, "perfectTalkImage is click");
                // The state is flipped and redrawn before the command is sent. The command carries
                // 1 or 0 and a fixed 0.0F third argument, and analytics gets the new value.
                DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = !DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable;
                updateAutoOffImage();
                CmdCtrl.INSTANCE.setAutoPowerOffStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable ? 1 : 0, 0.0F);
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                AnalyticsManager.reportAutoOffToggle(DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable);
                break;
            }
            case R.id.eqSwitchImageView: {
                // Toggling happens only when the device reports EQ support. In that case the
                // activity is told through onTipsEQButtonSelected instead of onFunctionChanged.
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq) {
                    //是否可用
                    DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = !DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn;
                    updateTipsEQButton();
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onTipsEQButtonSelected();
                    }
                } else {
                    // No EQ support: a snapshot of the activity is taken for the blurred backdrop
                    // before the dialog opens. On confirm, EqCustomFragment is switched into the
                    // container whose id is stored under "fragmentRootID".
                    if (getActivity() != null) {
                        BlurBuilder.snapShotWithoutStatusBar(getActivity());
                    }
                    createMyOwnEqDialog = new CreateMyOwnEqDialog(getActivity());
                    createMyOwnEqDialog.setOnDialogListener(new OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            int fragmentID = PreferenceUtils.getInt("fragmentRootID", application);
                            EqCustomFragment eqCustomFragment = new EqCustomFragment();
                            switchFragment(eqCustomFragment, fragmentID);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    createMyOwnEqDialog.show();
                }
                break;
            }
        }
    }

    /**
     * Both branches load tipsRes[4] into the left image; only the toggle icon differs between on
     * and off.
     */
    private void updateAutoPP() {
        CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
        if (DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable) {
            ivAutoPPTips.setImageResource(R.drawable.autoplay_on);
            if (cDevice != null && cDevice.tipsRes != null) {
                ivAutoPPLeftTips.setImageResource(cDevice.tipsRes[4]);
            }
        } else {
            ivAutoPPTips.setImageResource(R.drawable.autoplay_off);
            if (cDevice != null && cDevice.tipsRes != null) {
                ivAutoPPLeftTips.setImageResource(cDevice.tipsRes[4]);
            }
        }
    }

    /**
     * The isAdded guard matters because this also runs from runOnUiThread after a message arrives,
     * when the fragment may already be detached and getText would fail. Any ascFilter other than 3
     * draws the talk-through state.
     */
    private void updateSmartAmbientImage() {
        if (isAdded()) {
            if (DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter == 3) {
                daylightAmbientImage.setImageResource(R.drawable.icon_smart_ambient_on);
                talkThroughImage.setImageResource(R.drawable.icon_talk_through_off);
                CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
                if (cDevice != null && cDevice.tipsRes != null) {
                    smartAmbientTipsImage.setImageResource(cDevice.tipsRes[0]);
                }
                smartAmbientTipsText.setText(getText(R.string.smart_ambient_tips_daylight_ambient));
                daylightAmbientText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                talkThroughText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
            } else {
                daylightAmbientImage.setImageResource(R.drawable.icon_smart_ambient_off);
                talkThroughImage.setImageResource(R.drawable.icon_talk_through_on);
                CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
                if (cDevice != null && cDevice.tipsRes != null) {
                    smartAmbientTipsImage.setImageResource(cDevice.tipsRes[1]);
                }
                smartAmbientTipsText.setText(getText(R.string.smart_ambient_tips_talk_through));
                daylightAmbientText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
                talkThroughText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    /**
     * The enabled state uses tipsRes[2] and the disabled state uses tipsRes[3]. Unlike the ambient
     * update, there is no isAdded check.
     */
    private void updateAutoOffImage() {
        if (DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable) {
            autoOffImage.setImageResource(R.drawable.icon_auto_off_on);
            CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
            if (cDevice != null && cDevice.tipsRes != null) {
                autoOffTipsImage.setImageResource(cDevice.tipsRes[2]);
            }
            autoOffText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            autoOffTipsText.setText(R.string.auto_off_tips_text_enable);
        } else {
            autoOffImage.setImageResource(R.drawable.icon_auto_off_off);
            CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
            if (cDevice != null && cDevice.tipsRes != null) {
                autoOffTipsImage.setImageResource(cDevice.tipsRes[3]);
            }
            autoOffText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
            autoOffTipsText.setText(R.string.auto_off_tips_text_disable);
        }
    }

    /**
     * 更新EQ可以按钮的背景 与显示效果，如果设备不支持EQ的话，默认是不开启EQ的
     */
    @Override
    public void updateTipsEQButton() {
        // This also keeps the shared state consistent. If hasEq is false, eqOn is reset to false
        // even if it was true. For example, eqOn true with hasEq false takes the off branch and
        // clears eqOn.
        if (DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn && DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq) {
            eqSwitchImageView.setImageResource(R.drawable.icon_eq_on);
            eqSwitchTipsImage.setImageResource(R.drawable.tips_eq_image_on);
            eqSwitchText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            eqSwitchTipsText.setText(R.string.eq_tips_text_enable);
        } else {
            DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = false;
            eqSwitchImageView.setImageResource(R.drawable.icon_eq_off);
            eqSwitchTipsImage.setImageResource(R.drawable.tips_eq_image_off);
            eqSwitchText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
            eqSwitchTipsText.setText(R.string.eq_tips_text_disable);
        }
    }

    @Override
    public void onReceived(HmDevice hmDevice, BaseMessage baseMessage) {
        // The shared device info is written directly from the calling thread. Only the view
        // updates are posted to the UI thread, and only while an activity is attached.
        switch (baseMessage.getMsgID()) {
            case ANC_STATUS: {
                // The cast assumes ANC_STATUS carries an Integer. A value of 1, for example, ends
                // up stored as 2.
                int ambientType = (int) baseMessage.getMsgContent();
                Logger.d(TAG, "onReceived ambientType: " + ambientType);
                // anything other than 3 is treated as talk-through (2)
                int filterIndex = ambientType == 3 ? 3 : 2;
                DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = filterIndex;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        updateSmartAmbientImage();
                    });
                }
            }
            break;
            case AUTO_POWER_OFF: {
                // Once the flag is cleared, later AUTO_POWER_OFF messages change neither state nor
                // UI for the life of this view. If no activity is attached, the flag stays set, so
                // the next message is still applied.
                if(isAutoOffFirstResponse) {
                    boolean autoOffEnable = (boolean) baseMessage.getMsgContent();
                    Logger.d(TAG, "onReceived autoOffEnable:" + autoOffEnable);
                    if (autoOffEnable != DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = autoOffEnable;
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            updateAutoOffImage();
                            // The flag is cleared inside the posted runnable. A second message
                            // that arrives before the runnable runs is therefore still applied.
                            isAutoOffFirstResponse = false;
                        });
                    }
                }
            }
            break;
            case EQ_SETTINGS2: {
                // The message content is not read; the button is only redrawn from the shared eqOn
                // and hasEq state.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        updateTipsEQButton();
                    });
                }
            }
            break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops onReceived from posting redraws to views that no longer exist.
        // Dismissing the dialog keeps it from outliving the view.
        CmdCtrl.INSTANCE.unRegisterListener(this);
        if (createMyOwnEqDialog != null) {
            createMyOwnEqDialog.dismiss();
            createMyOwnEqDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");
        // Redraws the ambient, auto-off and EQ controls from shared state each time the screen
        // returns, since the state may have changed while it was paused.
        updateSmartAmbientImage();
        updateAutoOffImage();
        updateTipsEQButton();
    }

}
