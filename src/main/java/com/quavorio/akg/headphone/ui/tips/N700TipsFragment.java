/*
 * Shows the feature tips screen for smart ambient, auto power off and EQ, keeping each toggle and
 * its tip image and text in step with the shared device info held by DeviceDataMgr. Taps change
 * that shared state, push the change to the headset through AkgHelper or CmdCtrl and tell the
 * hosting DashboardActivity. Device messages arriving through the ControlListener callback
 * overwrite the same state and redraw on the UI thread. onResume redraws all three sections from
 * the stored state, and the listener lives from view creation to view destruction.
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
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.AutoOffInfo;
import com.quavorio.sdk.message.BaseMessage;

/**
 * Features tips ui
 */
public class N700TipsFragment extends BaseFragment implements View.OnClickListener, ControlListener {

    private ImageView eqSwitchImageView, autoOffImage;
    private ImageView daylightAmbientImage, talkThroughImage;

    private TextView eqSwitchText, autoOffText;
    private TextView daylightAmbientText, talkThroughText;
    private TextView eqSwitchTipsText, autoOffTipsText;
    private TextView smartAmbientTipsText;

    private ImageView eqSwitchTipsImage, autoOffTipsImage;
    private ImageView smartAmbientTipsImage;

    private boolean isTipsFromSetting = false;
    /**
     * Whether the next AUTO_POWER_OFF message should be applied; read from the "first_connected"
     * preference and cleared once one reply has been drawn, so later auto-off messages are ignored
     * by this view.
     */
    private boolean isAutoOffFirstResponse;
    private View eqSwitchTipsLayout;
    /**
     * Held so onDestroyView can dismiss the dialog if the view goes away while it is still
     * showing.
     */
    private CreateMyOwnEqDialog createMyOwnEqDialog;

    /**
     * Numbering prefixes for the tip section titles; the second and third are only added when the
     * device config supplies tip images.
     */
    private static final String ONE_POINT = "1. ";
    private static final String TWO_POINT = "2. ";
    private static final String THR_POINT = "3. ";

    /**
     * Registers for device messages only after initView has bound the fields that onReceived
     * redraws, so an early message cannot reach unassigned views; the toggle images themselves are
     * first drawn in onResume.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tips_n700, container, false);
        enableSideBack();
        initView();
        CmdCtrl.INSTANCE.registerListener(this);
        initEvent();
        initValue();

        AnalyticsManager.setScreenName(getActivity(), "Tips");
        return rootView;
    }

    private void initView() {
        initTitleBar();
        TextView smartAmbientTitle = (TextView) rootView.findViewById(R.id.smartAmbientTipsTitle);
        TextView ttAutoPPTitle = (TextView) rootView.findViewById(R.id.ttAutoPPTitleTips);
        TextView ttAutoOffTitle = (TextView) rootView.findViewById(R.id.ttAutoOffTitleTips);
        TextView ttEqTitle = (TextView) rootView.findViewById(R.id.ttEqTitleTips);
        // A missing preference defaults to true, so the first auto-off reply is applied.
        isAutoOffFirstResponse = PreferenceUtils.getBoolean("first_connected", true, getActivity());

        eqSwitchTipsLayout = rootView.findViewById(R.id.eqSwitchTipsLayout);
        autoOffImage = (ImageView) rootView.findViewById(R.id.autoOffImage);

        eqSwitchImageView = (ImageView) rootView.findViewById(R.id.eqSwitchImageView);

        daylightAmbientImage = (ImageView) rootView.findViewById(R.id.daylightAmbientImage);
        talkThroughImage = (ImageView) rootView.findViewById(R.id.talkThroughImage);
        smartAmbientTipsImage = (ImageView) rootView.findViewById(R.id.smartAmbientTipsImage);
        eqSwitchTipsImage = (ImageView) rootView.findViewById(R.id.eqSwitchTipsImage);
        autoOffTipsImage = (ImageView) rootView.findViewById(R.id.autoOffTipsImage);
        // The prefix is added to the text freshly inflated from the layout, so recreating the view
        // does not stack it.
        smartAmbientTitle.setText(ONE_POINT + smartAmbientTitle.getText());

        eqSwitchTipsText = (TextView) rootView.findViewById(R.id.eqSwitchTipsText);
        autoOffTipsText = (TextView) rootView.findViewById(R.id.autoOffTipsText);

        smartAmbientTipsText = (TextView) rootView.findViewById(R.id.smartAmbientTipsText);
        daylightAmbientText = (TextView) rootView.findViewById(R.id.daylightAmbientText);
        talkThroughText = (TextView) rootView.findViewById(R.id.talkThroughText);

        eqSwitchText = (TextView) rootView.findViewById(R.id.eqSwitchText);
        autoOffText = (TextView) rootView.findViewById(R.id.autoOffText);

        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollViewTips);

        // Once the scroll view's touch listener reports its threshold, the screen leaves as if
        // Back were pressed; the null check covers a fragment that is no longer attached.
        scrollView.setOnTouchListener(new MyOnTouchListener(new OnThresholdListener() {
            @Override
            public void onThresholdTrigger() {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }

            @Override
            public boolean triggerTouchOver() {
                return false;
            }
        }));

            // tipsRes is indexed 0 for daylight ambient, 1 for talk-through, 2 for auto-off
            // enabled and 3 for auto-off disabled. Without a config entry the layout's default
            // images stay and the auto-off and EQ titles get no number.
            CDevice device = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
            if (device != null && device.tipsRes != null) {
                smartAmbientTipsImage.setImageResource(device.tipsRes[0]);
                autoOffTipsImage.setImageResource(device.tipsRes[2]);
                ttAutoOffTitle.setText(TWO_POINT + ttAutoOffTitle.getText());
                ttEqTitle.setText(THR_POINT + ttEqTitle.getText());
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
        eqSwitchTipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each toggle case writes the new value into DeviceDataMgr's shared device info first, so the
     * redraw helpers and DashboardActivity read the updated value.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // ascFilter 3 is the value this screen pairs with daylight ambient and 2 with
            // talk-through; tapping the mode already selected does nothing, so no analytics event
            // or device write is repeated.
            case R.id.daylightAmbientImage:
                Logger.d(TAG, "onClick daylightAmbientImage: " + DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter);
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 3) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 3;
                    AnalyticsManager.reportSmartButtonChange("ambient aware");
                    updateSmartAmbientImage();
                    AkgHelper.INSTANCE.setAncSettings();
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                    }
                    AkgHelper.INSTANCE.setAncSettings();
                }
                break;
            case R.id.talkThroughImage:
                Logger.d(TAG, "onClick talkThroughImage: " + DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter);
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 2) {
                    DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = 2;
                    AnalyticsManager.reportSmartButtonChange("talk thru");
                    updateSmartAmbientImage();
                    AkgHelper.INSTANCE.setAncSettings();
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                    }
                    AkgHelper.INSTANCE.setAncSettings();
                }
                break;
            case R.id.autoOffImage:
                Logger.d(TAG, "perfectTalkImage is click");
                // Auto-off has no guard: every tap flips the flag, e.g. true becomes false, and
                // updateAutoOffImage(true) then sends 0 to the headset and the analytics call
                // reports the new value.
                DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = !DeviceDataMgr.INSTANCE
                        .getDeviceInfo().autoOffEnable;

                updateAutoOffImage(true);

                if (getActivity() != null)
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                AnalyticsManager.reportAutoOffToggle(DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable);
                break;
            case R.id.eqSwitchImageView:
                // Any exception from toggling or building the dialog is logged and dropped, so a
                // failure here leaves the screen open.
                try {
                    // With an EQ available the tap only flips eqOn and redraws; without one, a
                    // dialog offers to create a custom EQ instead.
                    if (DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = !DeviceDataMgr.INSTANCE
                                .getDeviceInfo().eqOn;
                        updateTipsEQButton();
                        if (getActivity() != null)
                            ((DashboardActivity) getActivity()).onTipsEQButtonSelected();
                    } else {
                        if (getActivity() != null)
                            BlurBuilder.snapShotWithoutStatusBar(getActivity());
                        createMyOwnEqDialog = new CreateMyOwnEqDialog(getActivity());
                        createMyOwnEqDialog.setOnDialogListener(new OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming opens EqCustomFragment in the container whose id was
                                // stored under "fragmentRootID".
                                int rootId = PreferenceUtils.getInt("fragmentRootID", application);
                                switchFragment(new EqCustomFragment(), rootId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        createMyOwnEqDialog.show();
                    }
                } catch (Exception e) {
                    Logger.d(TAG, "onClick eqSwitchImageView failed: " + e);
                }
                break;

            // The dashboard is notified before the immediate pop, while this fragment is still
            // attached.
            case R.id.closeImageView:
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }

                if (getFragmentManager() != null)
                    getFragmentManager().popBackStackImmediate();
                break;
            // Like the close button, the dashboard is notified before leaving, here through the
            // activity's own back handling.
            case R.id.backImageView:
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                    getActivity().onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * ascFilter 3 highlights daylight ambient; any other value, not only 2, highlights
     * talk-through, with the matching tip image, tip text and white versus dimmed label colours.
     */
    private void updateSmartAmbientImage() {

        // Because this also runs from device callbacks, it does nothing when the fragment is not
        // attached, where getText would fail.
        if (isAdded()) {
            if (DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter == 3) {
                daylightAmbientImage.setImageResource(R.drawable.icon_smart_ambient_on);
                talkThroughImage.setImageResource(R.drawable.icon_talk_through_off);

                CDevice device = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
                if (device != null && device.tipsRes != null)
                    smartAmbientTipsImage.setImageResource(device.tipsRes[0]);

                smartAmbientTipsText.setText(getText(R.string.smart_ambient_tips_daylight_ambient));
                daylightAmbientText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                talkThroughText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
            } else {
                daylightAmbientImage.setImageResource(R.drawable.icon_smart_ambient_off);
                talkThroughImage.setImageResource(R.drawable.icon_talk_through_on);


                    CDevice device = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
                    if (device != null && device.tipsRes != null)
                        smartAmbientTipsImage.setImageResource(device.tipsRes[1]);


                smartAmbientTipsText.setText(getText(R.string.smart_ambient_tips_talk_through));
                daylightAmbientText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
                talkThroughText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    /**
     * Redraws auto-off from the shared flag, using tipsRes 2 when on and 3 when off; only when
     * isNeedNotifyDevice is true does it also send the flag to the headset.
     */
    private void updateAutoOffImage(boolean isNeedNotifyDevice) {
        if (DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable) {
            autoOffImage.setImageResource(R.drawable.icon_auto_off_on);

                CDevice device = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
                if (device != null && device.tipsRes != null)
                    autoOffTipsImage.setImageResource(device.tipsRes[2]);

            autoOffText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            autoOffTipsText.setText(R.string.auto_off_tips_text_enable);
        } else {
            autoOffImage.setImageResource(R.drawable.icon_auto_off_off);

                CDevice device = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
                if (device != null && device.tipsRes != null)
                    autoOffTipsImage.setImageResource(device.tipsRes[3]);

            autoOffText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
            autoOffTipsText.setText(R.string.auto_off_tips_text_disable);
        }

        // Sends 1 for on and 0 for off with 0.0F; onResume and onReceived pass false, so redraws
        // that only reflect existing state send nothing.
        if (isNeedNotifyDevice) {
            CmdCtrl.INSTANCE.setAutoPowerOffStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), DeviceDataMgr
                    .INSTANCE.getDeviceInfo().autoOffEnable ? 1 : 0, 0.0F);
        }
    }


    /**
     * Shows EQ as on only when the device both has an EQ and eqOn is set.
     */
    @Override
    public void updateTipsEQButton() {
        if (DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn && DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq) {
            eqSwitchImageView.setImageResource(R.drawable.icon_eq_on);
            eqSwitchTipsImage.setImageResource(R.drawable.tips_eq_image_on);
            eqSwitchText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            eqSwitchTipsText.setText(R.string.eq_tips_text_enable);
        } else {
            // Clears eqOn whenever the off state is drawn, e.g. hasEq false with eqOn true ends
            // with eqOn false and the off images, so eqOn never stays true without an EQ.
            DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = false;
            eqSwitchImageView.setImageResource(R.drawable.icon_eq_off);
            eqSwitchTipsImage.setImageResource(R.drawable.tips_eq_image_off);
            eqSwitchText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_60));
            eqSwitchTipsText.setText(R.string.eq_tips_text_disable);
        }
    }


    /**
     * Unregistering stops device messages from reaching a destroyed view, and the open dialog is
     * dismissed and dropped so it does not outlive the view that opened it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CmdCtrl.INSTANCE.unRegisterListener(this);
        if (createMyOwnEqDialog != null) {
            createMyOwnEqDialog.dismiss();
            createMyOwnEqDialog = null;
        }
    }


    /**
     * Redraws every section from shared state on each resume without writing to the headset,
     * picking up changes made while the screen was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");
        updateSmartAmbientImage();
        updateAutoOffImage(false);
        updateTipsEQButton();
    }

    /**
     * View updates are posted with runOnUiThread rather than made directly; when the activity is
     * gone, shared state may still change but nothing is redrawn.
     */
    @Override
    public void onReceived(HmDevice device, BaseMessage message) {

        switch (message.getMsgID()) {
            case EQ_SETTINGS2:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> updateTipsEQButton());
                }
                break;
            case AUTO_POWER_OFF:
                // Only the first auto-off reply per view is applied, and the flag is cleared
                // inside the posted UI task after the redraw.
                if (isAutoOffFirstResponse) {
                    AutoOffInfo autoOffInfo = (AutoOffInfo) message.getMsgContent();
                    Logger.d(TAG, "onReceived autoOffEnable:" + autoOffInfo);

                    if (autoOffInfo.isOn() != DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = autoOffInfo.isOn();
                    }

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            updateAutoOffImage(false);
                            isAutoOffFirstResponse = false;
                        });
                    }
                }
                break;

            // The filter is stored before the activity check, so shared state follows the headset
            // even when this screen cannot redraw.
            case ANC_STATUS:
                AncSettings ancSettings = (AncSettings) message.getMsgContent();
                Logger.d(TAG, "onReceived ancSettings: " + ancSettings);
                DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = ancSettings.getFilter();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::updateSmartAmbientImage);
                }
                break;
            default:
                break;
        }
    }
}
