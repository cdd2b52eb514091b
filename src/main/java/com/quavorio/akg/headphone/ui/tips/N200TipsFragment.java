/*
 * Shows a tips screen from which the user can switch auto-off, EQ and two smart-ambient modes.
 * Every control reads and writes the shared device info held by DeviceDataMgr, then redraws
 * through the three update methods. User changes go to the headset through CmdCtrl or AkgHelper
 * and are reported to the dashboard activity and to analytics. The fragment also listens to
 * CmdCtrl for headset status messages, stores them in the same device info and posts redraws to
 * the UI thread. The listener is registered in onCreateView and removed in onDestroyView, and
 * onResume redraws everything from the current device info.
 */
package com.quavorio.akg.headphone.ui.tips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class N200TipsFragment extends BaseFragment implements View.OnClickListener, ControlListener {
    /**
     * Number prefixes added to the section titles in initView, giving the order smart ambient,
     * auto-off, EQ.
     */
    private final static String ONE_POINT = "1. ";
    private final static String TWO_POINT = "2. ";
    private final static String THR_POINT = "3. ";
    private ImageView autoOffImage;
    private TextView autoOffText;
    private View eqSwitchTipsLayout;
    private ImageView eqSwitchImageView;
    private TextView eqSwitchText;

    private ImageView daylightAmbientImage;
    private TextView daylightAmbientText;
    private ImageView talkThroughImage;
    private TextView talkThroughText;
    private ImageView smartAmbientTipsImage;
    private TextView smartAmbientTipsText;
    private ImageView eqSwitchTipsImage;
    private TextView eqSwitchTipsText;
    private ImageView autoOffTipsImage;
    private TextView autoOffTipsText;
    private CreateMyOwnEqDialog createMyOwnEqDialog;
    /**
     * Read from the first_connected preference each time the view is created. While it is true,
     * AUTO_POWER_OFF messages are applied; it turns false once the first one has been drawn, so
     * later ones are ignored.
     */
    private boolean isAutoOffFirstResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tips_n200, container, false);
        enableSideBack();
        // Views are bound before the listener is registered and click handlers are attached,
        // because both of those paths write to these fields.
        initView();
        CmdCtrl.INSTANCE.registerListener(this);
        initEvent();
        initValue();
        AnalyticsManager.setScreenName(getActivity(),"Tips");
        return rootView;
    }

    private void initView() {
        initTitleBar();
        TextView smartAmbientTitle = rootView.findViewById(R.id.smartAmbientTipsTitle);
        TextView ttAutoOffTitleTips = rootView.findViewById(R.id.ttAutoOffTitleTips);
        TextView ttEqTitleTips = rootView.findViewById(R.id.ttEqTitleTips);
        isAutoOffFirstResponse = PreferenceUtils.getBoolean("first_connected", true, getActivity());
        eqSwitchTipsLayout = rootView.findViewById(R.id.eqSwitchTipsLayout);
        autoOffImage = rootView.findViewById(R.id.autoOffImage);
        eqSwitchImageView = rootView.findViewById(R.id.eqSwitchImageView);
        daylightAmbientImage = rootView.findViewById(R.id.daylightAmbientImage);
        talkThroughImage = rootView.findViewById(R.id.talkThroughImage);
        smartAmbientTipsImage = rootView.findViewById(R.id.smartAmbientTipsImage);
        eqSwitchTipsImage = rootView.findViewById(R.id.eqSwitchTipsImage);
        autoOffTipsImage = rootView.findViewById(R.id.autoOffTipsImage);

        // The first prefix is always added; the other two are added only when the device config
        // supplies tips images.
        smartAmbientTitle.setText(ONE_POINT + smartAmbientTitle.getText());
        eqSwitchTipsText = rootView.findViewById(R.id.eqSwitchTipsText);
        autoOffTipsText = rootView.findViewById(R.id.autoOffTipsText);
        smartAmbientTipsText = rootView.findViewById(R.id.smartAmbientTipsText);
        daylightAmbientText = rootView.findViewById(R.id.daylightAmbientText);
        talkThroughText = rootView.findViewById(R.id.talkThroughText);
        eqSwitchText = rootView.findViewById(R.id.eqSwitchText);
        autoOffText = rootView.findViewById(R.id.autoOffText);
        ScrollView scrollView = rootView.findViewById(R.id.scrollViewTips);
        // Touches on the scroll view go to MyOnTouchListener; when it reports its threshold, the
        // fragment goes back as if Back were pressed, provided it is still attached.
        scrollView.setOnTouchListener(new MyOnTouchListener(new OnThresholdListener() {
            @Override
            public void onThresholdTrigger() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public boolean triggerTouchOver() {
                return false;
            }
        }));
        // tipsRes is indexed by position as used across this class: 0 is daylight ambient, 1 is
        // talk-through, 2 is auto-off enabled and 3 is auto-off disabled. These first images stay
        // until onResume redraws from the device info.
        CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
        if (cDevice != null && cDevice.tipsRes != null) {
            smartAmbientTipsImage.setImageResource(cDevice.tipsRes[0]);
            autoOffTipsImage.setImageResource(cDevice.tipsRes[2]);
            ttAutoOffTitleTips.setText(TWO_POINT + ttAutoOffTitleTips.getText());
            ttEqTitleTips.setText(THR_POINT + ttEqTitleTips.getText());
        }
    }

    private void initEvent() {
        autoOffImage.setOnClickListener(this);
        eqSwitchImageView.setOnClickListener(this);
        talkThroughImage.setOnClickListener(this);
        daylightAmbientImage.setOnClickListener(this);
    }

    private void initValue() {
        setIsFirstConnected();
        // The EQ tips section is always made visible on this screen.
        eqSwitchTipsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.autoOffImage: {
                Logger.d(TAG, "perfectTalkImage is click");
                // Flips the shared auto-off flag first; updateAutoOffImage(true) then redraws from
                // it and sends 1 for on or 0 for off to the headset.
                DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = !DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable;
                updateAutoOffImage(true);
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                AnalyticsManager.reportAutoOffToggle(DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable);
                break;
            }
            case R.id.eqSwitchImageView: {
                // With an EQ available, the tap toggles eqOn and tells the dashboard. Without one,
                // it offers a dialog for creating a custom EQ instead of toggling anything.
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = !DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn;
                    updateTipsEQButton();
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onTipsEQButtonSelected();
                    }
                } else {
                    if (getActivity() != null) {
                        BlurBuilder.snapShotWithoutStatusBar(getActivity());
                    }
                    createMyOwnEqDialog = new CreateMyOwnEqDialog(getActivity());
                    createMyOwnEqDialog.setOnDialogListener(new OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming swaps in the custom EQ screen inside the container whose
                            // id was saved under fragmentRootID.
                            int containID = PreferenceUtils.getInt("fragmentRootID", application);
                            switchFragment(new EqCustomFragment(), containID);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    createMyOwnEqDialog.show();
                }
                break;
            }
            case R.id.daylightAmbientImage: {
                // Acts only when the mode actually changes, so tapping the active mode again sends
                // no ANC settings and logs no analytics event. Here 3 is daylight ambient and 2 is
                // talk-through, matching updateSmartAmbientImage.
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 3) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 3;
                    AnalyticsManager.reportSmartButtonChange("ambient aware");
                    updateSmartAmbientImage();
                    // The shared ascFilter already holds the new mode when setAncSettings is
                    // called.
                    AkgHelper.INSTANCE.setAncSettings();
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                    }
                }
                break;
            }
            case R.id.talkThroughImage: {
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 2) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 2;
                    AnalyticsManager.reportSmartButtonChange("talk thru");
                    updateSmartAmbientImage();
                    AkgHelper.INSTANCE.setAncSettings();
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                    }
                }
                break;
            }
            case R.id.closeImageView: {
                // Pops this screen at once, then tells the dashboard to refresh its function
                // state.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStackImmediate();
                }
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                break;
            }
            case R.id.backImageView: {
                // The dashboard is notified before the activity goes back.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                    getActivity().onBackPressed();
                }
                break;
            }
            default:
                break;
        }
    }

    private void updateSmartAmbientImage() {
        // Guarded by isAdded because it also runs from tasks posted by onReceived, which may
        // execute after the fragment has left its activity, and getText needs an attached
        // fragment.
        if (isAdded()) {
            // ascFilter 3 shows daylight ambient as active; any other value, including 2, shows
            // talk-through as active.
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
     * isClicked separates a user tap, which also sends the new state to the headset, from redraws
     * in onResume and on incoming status, which only refresh the views.
     */
    private void updateAutoOffImage(boolean isClicked) {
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
        if (isClicked) {
            // The state is sent as an int, 1 for enabled and 0 for disabled, with 0f as the last
            // argument.
            CmdCtrl.INSTANCE.setAutoPowerOffStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), (DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable ? 1 : 0), 0f);
        }
    }

    @Override
    public void updateTipsEQButton() {
        // EQ is drawn as on only when the device has an EQ and that EQ is on.
        if (DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn && DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq) {
            eqSwitchImageView.setImageResource(R.drawable.icon_eq_on);
            eqSwitchTipsImage.setImageResource(R.drawable.tips_eq_image_on);
            eqSwitchText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            eqSwitchTipsText.setText(R.string.eq_tips_text_enable);
        } else {
            // Otherwise eqOn in the shared device info is forced to false. For example, hasEq
            // false with eqOn true ends with eqOn false, so the flag never stays set for a device
            // without EQ.
            DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = false;
            eqSwitchImageView.setImageResource(R.drawable.icon_eq_off);
            eqSwitchTipsImage.setImageResource(R.drawable.tips_eq_image_off);
            eqSwitchText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
            eqSwitchTipsText.setText(R.string.eq_tips_text_disable);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops status callbacks from posting redraws for views being torn
        // down. The dialog is then dismissed and dropped so it does not outlive the view.
        CmdCtrl.INSTANCE.unRegisterListener(this);
        super.onDestroyView();
        if (createMyOwnEqDialog != null) {
            createMyOwnEqDialog.dismiss();
            createMyOwnEqDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");
        // Redraws all three sections from the shared device info, which may have changed while
        // paused; auto-off passes false, so no command is sent.
        updateSmartAmbientImage();
        updateAutoOffImage(false);
        updateTipsEQButton();
    }

    @Override
    public void onReceived(HmDevice device, BaseMessage msg) {
        // State from a message is written to the shared device info directly, while view updates
        // are posted with runOnUiThread so views are touched only on the main thread. With no
        // activity attached, the state still changes but nothing is redrawn.
        switch (msg.getMsgID()) {
            case ANC_STATUS: {
                int ambientType = (int) msg.getMsgContent();
                Logger.d(TAG, "onReceived ambientType: " + ambientType);
                // Any ambient type other than 3 is stored as 2 (talk-through); for example, 1
                // becomes 2 and 3 stays 3.
                int ascFilter = ambientType == 3 ? 3 : 2;
                DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = ascFilter;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::updateSmartAmbientImage);
                }
                break;
            }
            case AUTO_POWER_OFF: {
                // Handled only while isAutoOffFirstResponse is true. The flag is cleared inside
                // the posted task, so it stays true if no activity is attached.
                if (!isAutoOffFirstResponse) break;
                boolean autoOffEnable = (boolean) msg.getMsgContent();
                Logger.d(TAG, "onReceived autoOffEnable:" + autoOffEnable);
                if (autoOffEnable != DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = autoOffEnable;
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        updateAutoOffImage(false);
                        isAutoOffFirstResponse = false;
                    });
                }
                break;
            }
            case EQ_SETTINGS2: {
                // This message only triggers a redraw of the EQ button from the current device
                // info; its content is not read here.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::updateTipsEQButton);
                }
                break;
            }
            default:
                break;
        }
    }
}
