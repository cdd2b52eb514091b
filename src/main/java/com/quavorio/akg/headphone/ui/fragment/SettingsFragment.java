/*
 * A settings page shown inside DashboardActivity's pager. It builds its rows from the device
 * configuration that DeviceConfigMap returns for the current device name. It sends toggles and
 * requests to the headphones through the CmdCtrl singleton and receives replies through
 * onReceived. Every toggle and reply is mirrored into the shared device info held by
 * DeviceDataMgr, which also seeds the firmware, auto-off and battery checks. onCreateView
 * registers the listener and requests device state before binding views, onDestroyView undoes that
 * registration, and update() re-runs the whole binding sequence.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.entity.FirmwareModel;
import com.quavorio.akg.headphone.entity.FirmwareType;
import com.quavorio.akg.headphone.interfaces.OnDialogSettingsListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.receiver.MyBroadcastReceiver;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.task.CheckUpgradeAvailableTask;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.controls.ControlsSettingFragment;
import com.quavorio.akg.headphone.ui.dialog.AncTuningDialog;
import com.quavorio.akg.headphone.ui.dialog.LowBatteryDialog;
import com.quavorio.akg.headphone.ui.dialog.SettingTipsDialog;
import com.quavorio.akg.headphone.ui.tips.FactoryTipsFragment;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.ralteto.personifi2.newui.utils.ClickHelper;
import com.quavorio.akg.headphone.utils.NetworkUtil;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.akg.headphone.views.BlurBuilder;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.listener.ControlListener;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AutoOffInfo;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.EnumDeviceStatusType;
import com.quavorio.sdk.utils.MessageID;

import java.util.List;

/**
 * One instance acts as the click listener for every row and switch and as the CmdCtrl reply
 * listener. The reply listener is registered for exactly the span between onCreateView and
 * onDestroyView.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener, ControlListener {
    /**
     * Set to true in onCreateView after the listener is registered and the initial device requests
     * are sent, before the views are bound.
     */
    protected boolean isCreated = false;
    private final String TAG = "SettingsFragment";
    private RelativeLayout relativeLayoutGestures;
    private RelativeLayout rlFineTuneAnc;

    private Switch switchPlayPauseAuto;
    private RelativeLayout rlAutoOff;
    private Switch switchAutoOff;

    private TextView upgradeButton;
    private TextView textViewFwLeft;

    private View toTipsButton;

    private ImageView closeImageView;
    private RelativeLayout findMyBudsLayout;
    private RelativeLayout relativeLayoutProductHelp;
    private RelativeLayout quickGuideLayout;
    /**
     * A new task is created on every update check; onDestroyView cancels it and clears the
     * reference.
     */
    private CheckUpgradeAvailableTask checkUpgradeAvailableTask;
    private AkgApplication application;
    /**
     * Created in initView, so a fresh dialog replaces it whenever update() runs; onDestroyView
     * dismisses and nulls it.
     */
    private LowBatteryDialog lowBatteryDialog;

    private ImageView imageViewDevice;
    private TextView tvFirmware;
    private TextView tvCurrentVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        Logger.d(TAG, "onCreateView");
        // Only acts when the pager is on page 1; the cast assumes the hosting activity is always a
        // DashboardActivity.
        if (getActivity() != null && (((DashboardActivity) getActivity()).mPager.getCurrentItem() == 1)) {
            Logger.d(TAG, "onCreateView" + " isEnterPage0: " + isEnterPage0);
            ((DashboardActivity) getActivity()).mPager.setScrollable(true);
            // The isEnterPage0 flag is consumed once: it is cleared before moving the pager to
            // page 0, so later view creations stay on this page.
            if (isEnterPage0) {
                isEnterPage0 = false;
                if (((DashboardActivity) getActivity()).mPager.getCurrentItem() == 1) {
                    ((DashboardActivity) getActivity()).mPager.setCurrentItem(0);
                }
            }
        }

        // Registration comes before the two requests so their replies can reach onReceived.
        CmdCtrl.INSTANCE.registerListener(this);
        CmdCtrl.INSTANCE.getDeviceInfo(DeviceDataMgr.INSTANCE.getMHmDevice());
        CmdCtrl.INSTANCE.getAncSetting(DeviceDataMgr.INSTANCE.getMHmDevice());
        // The order matters: initView binds the fields that initEvent and initValue dereference,
        // and initValue also needs the attached activity.
        isCreated = true;
        initView();
        initEvent();
        initValue();
        AnalyticsManager.setScreenName(getActivity(), "App settings");
        return rootView;
    }


    /**
     * Binds every view field, picks the device picture, and shows or hides rows from the CDevice
     * feature flags. update() calls it again, which rebinds from the same rootView.
     */
    private void initView() {


        tvFirmware = (TextView) rootView.findViewById(R.id.tv_firmware);
        tvCurrentVersion = (TextView) rootView.findViewById(R.id.tv_current_version);
        textViewFwLeft = rootView.findViewById(R.id.firmwareVersionText);
        switchPlayPauseAuto = (Switch) rootView.findViewById(R.id.switch_settings_play_pause_automation);
        setViewByFeatureAutoPlayPause(rootView);
        rlAutoOff = (RelativeLayout) rootView.findViewById(R.id.rl_auto_off);
        switchAutoOff = (Switch) rootView.findViewById(R.id.switch_auto_off);

        relativeLayoutGestures = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutGestures);
        rlFineTuneAnc = (RelativeLayout) rootView.findViewById(R.id.rl_fine_tune_anc);
        findMyBudsLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutFindMyBuds);
        quickGuideLayout = (RelativeLayout) rootView.findViewById(R.id.quickGuideLayout);

        upgradeButton = (TextView) rootView.findViewById(R.id.upgradeButton);
        toTipsButton = rootView.findViewById(R.id.relativeLayoutQSG);
        closeImageView = (ImageView) rootView.findViewById(R.id.imageViewBack);

        lowBatteryDialog = new LowBatteryDialog(getActivity());

        imageViewDevice = (ImageView) rootView.findViewById(R.id.imageViewDevice);

        // The lookup can return null, and then every feature row below is hidden and neither help
        // row is touched.
        CDevice dev = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
        if (dev != null && dev.deviceRes != null) {
            // Picks the picture by the index from getMid, falling back to the first one. For
            // example, with three images an index of 1 shows deviceRes[1], while an index of 5
            // shows deviceRes[0].
            if (dev.deviceRes.length > DeviceDataMgr.INSTANCE.getMid()) {
                imageViewDevice.setImageResource(dev.deviceRes[DeviceDataMgr.INSTANCE.getMid()]);
            } else {
                imageViewDevice.setImageResource(dev.deviceRes[0]);
            }
        }

        // hasFindMyBuds gates three rows together: find my buds, ANC tuning and auto-off. The
        // auto-off switch gets its click listener only here, and it starts from the cached
        // autoOffEnable value.
        if (dev != null && dev.hasFindMyBuds) {
            findMyBudsLayout.setVisibility(View.VISIBLE);
            rlFineTuneAnc.setVisibility(View.VISIBLE);
            rlAutoOff.setVisibility(View.VISIBLE);
            switchAutoOff.setOnClickListener(this);
            switchAutoOff.setChecked(DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable);
        } else {
            findMyBudsLayout.setVisibility(View.GONE);
            rlFineTuneAnc.setVisibility(View.GONE);
            rlAutoOff.setVisibility(View.GONE);
        }

        if (dev != null && dev.hasGestures) {
            relativeLayoutGestures.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutGestures.setVisibility(View.GONE);
        }

        relativeLayoutProductHelp = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutProductHelp);
        // productHelpType is compared case-insensitively: "QSG" shows the quick guide row and
        // "help" shows the product help row. Any other value leaves both rows as the layout
        // defines them.
        if (dev != null && dev.productHelpType.equalsIgnoreCase("QSG")) {
            relativeLayoutProductHelp.setVisibility(View.GONE);
            quickGuideLayout.setVisibility(View.VISIBLE);
            quickGuideLayout.setOnClickListener(this);
        } else if (dev != null && dev.productHelpType.equalsIgnoreCase("help")) {
            relativeLayoutProductHelp.setVisibility(View.VISIBLE);
            relativeLayoutProductHelp.setOnClickListener(this);
            quickGuideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The automatic play/pause row is visible only when AppUtils.isN400TWS() is true, and only
     * then does its switch get a click listener.
     */
    private void setViewByFeatureAutoPlayPause(View rootView) {
        if (AppUtils.isN400TWS()) {
            switchPlayPauseAuto.setOnClickListener(this);
            rootView.findViewById(R.id.relative_layout_settings_play_pause_automation).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.relative_layout_settings_play_pause_automation).setVisibility(View.GONE);
        }
    }

    /**
     * getLocationOnScreen fills the array with the image's x at index 0 and y at index 1, in
     * screen pixels.
     */
    public int[] getDeviceImageLocation() {
        int location[] = new int[2];
        imageViewDevice.getLocationOnScreen(location);
        return location;
    }

    /**
     * INVISIBLE keeps the image's space in the layout, unlike GONE. Any exception, such as calling
     * this before initView has bound the field, is only logged.
     */
    public void setDeviceImageVisbility(boolean visible) {
        try {
            if (visible) {
                imageViewDevice.setVisibility(View.VISIBLE);
            } else {
                imageViewDevice.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Listeners are attached even to rows that initView hid; a hidden row receives no taps, so
     * this has no visible effect for them.
     */
    private void initEvent() {
        relativeLayoutGestures.setOnClickListener(this);
        rlFineTuneAnc.setOnClickListener(this);
        findMyBudsLayout.setOnClickListener(this);
        quickGuideLayout.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        toTipsButton.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
    }

    /**
     * The application object is later passed to PreferenceUtils in update() and onClick. The
     * firmware row starts from the cached needUpgrade flag.
     */
    private void initValue() {
        application = (AkgApplication) getActivity().getApplication();
        setViewFirmware(DeviceDataMgr.INSTANCE.getDeviceInfo().needUpgrade);
    }

    /**
     * With show true, the upgrade button and a "current firmware" line are shown. With show false,
     * only the short version label is shown and the button's listener is removed, so it cannot
     * start an upgrade. Errors are only logged.
     */
    public void setViewFirmware(boolean show) {
        Logger.d(TAG, "setViewFirmware: " + DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion);
        try {
            if (show) {
                upgradeButton.setVisibility(View.VISIBLE);
                upgradeButton.setOnClickListener(this);
                textViewFwLeft.setVisibility(View.GONE);
                tvCurrentVersion.setVisibility(View.VISIBLE);
                // For a firmwareVersion of 1.2.3 this reads as the localized current-firmware
                // label followed by " v1.2.3".
                tvCurrentVersion.setText(String.format("%s %s", getString(R.string.current_firmware_settings), "v" +DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion));
            } else {
                upgradeButton.setVisibility(View.GONE);
                upgradeButton.setOnClickListener(null);
                tvCurrentVersion.setVisibility(View.GONE);
                textViewFwLeft.setVisibility(View.VISIBLE);
                // The same 1.2.3 version would be shown as "v1.2.3".
                textViewFwLeft.setText(String.format("%s%s", "v", DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion));
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Rebinds all views, listeners and texts, then, only when isN400TWS() is true, shows the tips
     * dialog at most once. The preference flag is written before the delayed task is posted, so
     * the dialog is not offered again even if that task returns early.
     */
    @Override
    public void update() {
        super.update();
        Logger.d(TAG, "update settings" + " isVisible: " + this.isVisible());
        initView();
        initEvent();
        initValue();
        updatelanguage();
        if (AppUtils.isN400TWS()) {
            boolean isSettingsTipsShowedBefore = PreferenceUtils.getBoolean("is_settings_tips_showed_before", false, application);
            if (this.isVisible() && !isSettingsTipsShowedBefore) {
                PreferenceUtils.setBoolean("is_settings_tips_showed_before", true, application);
                // Posting on the device image with a 200 ms delay lets the layout settle before
                // BlurBuilder snapshots the screen for the dialog backdrop.
                imageViewDevice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The blurred backdrop snapshot and the dialog are only made while
                        // attached.
                        if (getActivity() == null) {
                            return;
                        }
                        BlurBuilder.snapShotWithoutStatusBar(getActivity());
                        SettingTipsDialog settingTipsDialog = new SettingTipsDialog(getActivity(), new OnDialogSettingsListener() {
                            @Override
                            public void onConfirm(int selected) {
                                // Meaning of selected: 0 turns auto-off off, 1 turns it on, 2
                                // opens the controls screen, 3 turns automatic play/pause on and 4
                                // turns it off. setChecked does not call onClick, where the device
                                // commands are sent, so these choices change the switches' checked
                                // state only.
                                if (selected == 0) {
                                    switchAutoOff.setChecked(false);
                                } else if (selected == 1) {
                                    switchAutoOff.setChecked(true);
                                } else if (selected == 2) {
                                    ControlsSettingFragment controlsSettingFragment = new ControlsSettingFragment();
                                    switchFragment(controlsSettingFragment, R.id.root_one_frame);
                                } else if (selected == 3) {
                                    switchPlayPauseAuto.setChecked(true);
                                } else if (selected == 4) {
                                    switchPlayPauseAuto.setChecked(false);
                                }
                            }
                        });
                        // The dismiss listener is registered with an empty body.
                        settingTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        });
                        settingTipsDialog.show();
                    }
                }, 200);

            }
        }
    }

    /**
     * When MyBroadcastReceiver.useLocalOta is non-null, an available update is reported at once,
     * with no network check. Otherwise a task is built with the download URL and the cached
     * firmware version, and it runs only when the network is connected and that version is
     * non-empty.
     */
    private void startCheckUpdateAvailable() {
        if (MyBroadcastReceiver.useLocalOta != null) {
            Logger.d(TAG, "use local ota, new version is 8.8.8");
            updateAvailable(true, "8.8.8");
            return;
        }

        this.checkUpgradeAvailableTask = new CheckUpgradeAvailableTask(this, getActivity());
        this.checkUpgradeAvailableTask.setParam(AppUtils.getDownloadUrl(), DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion);
        Logger.d(TAG, "startCheckUpdateAvailable firmwareVersion=" + DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion);
        Logger.d(TAG, "startCheckUpdateAvailable isNetworkAvailable=" + NetworkUtil.isNetworkConnected(getActivity()));

        if (NetworkUtil.isNetworkConnected(getActivity()) && !TextUtils.isEmpty(DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion)) {
            // The running check is made on the instance just created above.
            if (this.checkUpgradeAvailableTask.isRunning()) {
                Logger.d(TAG, "CheckUpdateAvailable is running");
                return;
            }
            // Runs on the task class's shared THREAD_POOL_EXECUTOR, with the task's own URL as its
            // single argument.
            this.checkUpgradeAvailableTask.executeOnExecutor(CheckUpgradeAvailableTask.THREAD_POOL_EXECUTOR, new String[]{checkUpgradeAvailableTask.getUrl()});
        }
    }

    /**
     * Stores the flag, empties the cached upgrade model list, and refreshes the firmware row to
     * match the flag.
     */
    public void updateAvailable(boolean result, String version) {
        DeviceDataMgr.INSTANCE.getDeviceInfo().needUpgrade = result;

        DeviceDataMgr.INSTANCE.getDeviceInfo().upgradeFirmwareModels.clear();
        setViewFirmware(result);
        Logger.d(TAG, "setIsUpdateAvailable result is " + result);
    }

    /**
     * Models are read only when result is true, and null entries are skipped. Both Firmware and
     * App models write newFwVersion, so the last such model in the list wins. For example, with
     * Firmware 2.0 followed by App 2.1, newFwVersion ends as 2.1.
     */
    public void setIsUpdateAvailable(boolean result, List<FirmwareModel> models) {
        DeviceDataMgr.INSTANCE.getDeviceInfo().needUpgrade = result;


        DeviceDataMgr.INSTANCE.getDeviceInfo().upgradeFirmwareModels.clear();
        if (result) {
            for (FirmwareModel info : models) {
                if (info != null) {
                    if (info.firmwareType == FirmwareType.Firmware) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion = info.version;
                    } else if (info.firmwareType == FirmwareType.App) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion = info.version;
                    }
                }
            }
        }
        setViewFirmware(result);
        Logger.d(TAG, "setIsUpdateAvailable result is " + result);
    }


    /**
     * Dispatches on the view id. Every screen change goes through switchFragment into
     * R.id.root_one_frame.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayoutGestures:
                ControlsSettingFragment controlsSettingFragment = new ControlsSettingFragment();
                switchFragment(controlsSettingFragment, R.id.root_one_frame);
                break;
            case R.id.rl_fine_tune_anc:
                AncTuningDialog ancTuningDialog = new AncTuningDialog(getActivity(), false);
                ancTuningDialog.show();
                break;
            case R.id.switch_settings_play_pause_automation:
                // By the time onClick runs, the switch has already toggled, so isChecked is the
                // new state: 1 is sent for on and 0 for off.
                if (switchPlayPauseAuto.isChecked()) {
                    // unchecked -> checked
                    Logger.d(TAG, "auto play pause unchecked -> checked, set status on");
                    CmdCtrl.INSTANCE.setAutoPlayPauseStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 1);
                } else {
                    // checked -> unchecked
                    Logger.d(TAG, "auto play pause checked -> unchecked, set status off");
                    CmdCtrl.INSTANCE.setAutoPlayPauseStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 0);
                }
                break;
            case R.id.switch_auto_off:
                if (switchAutoOff.isChecked()) {
                    // Sends 1 or 0 with the same 10f second argument in both cases, then records
                    // the new state in the cached device info so initView can seed the switch from
                    // it later.
                    CmdCtrl.INSTANCE.setAutoPowerOffStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 1, 10f);
                    DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = true;
                } else {
                    CmdCtrl.INSTANCE.setAutoPowerOffStatus(DeviceDataMgr.INSTANCE.getMHmDevice(), 0, 10f);
                    DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = false;
                }


                break;
            case R.id.relativeLayoutFindMyBuds:
                FindMyBudsFragment findMyBudsFragment = new FindMyBudsFragment();
                switchFragment(findMyBudsFragment, R.id.root_one_frame);
                break;
            case R.id.quickGuideLayout:
                WebViewFragment webViewFragment = new WebViewFragment();
                switchFragment(webViewFragment, R.id.root_one_frame);
                break;
            case R.id.upgradeButton:
                // ClickHelper.isFastClick() filters rapid repeat taps on this row, as it does for
                // the tips and back rows.
                if (ClickHelper.isFastClick()) {
                    break;
                }
                Logger.d(TAG, "current battery: " + DeviceDataMgr.INSTANCE.getDeviceInfo().currentBattery);
                // The upgrade needs a battery level of at least 50. For example, 49 opens the
                // low-battery dialog with 49 passed to it, while 50 opens the upgrade screen.
                if (DeviceDataMgr.INSTANCE.getDeviceInfo().currentBattery >= 50) {
                    UpgradeFragment fragment = new UpgradeFragment();
                    switchFragment(fragment, R.id.root_one_frame);
                } else {
                    lowBatteryDialog.setData(DeviceDataMgr.INSTANCE.getDeviceInfo().currentBattery);
                    lowBatteryDialog.show();
                }
                break;
            case R.id.relativeLayoutQSG:
                if (ClickHelper.isFastClick()) {
                    break;
                }
                // The tips fragment may be null, and then nothing happens. Otherwise the target
                // container id is saved to preferences before switching.
                BaseFragment f = FactoryTipsFragment.getTipsFragment();
                if (f != null) {
                    PreferenceUtils.setInt("fragmentRootID", R.id.root_one_frame, application);
                    switchFragment(f, R.id.root_one_frame);
                }
                break;
            case R.id.relativeLayoutProductHelp:
                ProductHelpFragment productHelpFragment = new ProductHelpFragment();
                switchFragment(productHelpFragment, R.id.root_one_frame);
                break;
            case R.id.imageViewBack:
                if (ClickHelper.isFastClick()) {
                    break;
                }
                // Returns the pager to page 0 when it is on page 1, then calls onFunctionChanged
                // on the activity.
                if (getActivity() != null) {
                    if (((DashboardActivity) getActivity()).mPager.getCurrentItem() == 1) {
                        ((DashboardActivity) getActivity()).mPager.setCurrentItem(0);
                    }
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                break;
        }

    }

    /**
     * Reapplies the language on every resume. The root view takes focus in touch mode so that its
     * key listener receives the back key.
     */
    @Override
    public void onResume() {
        super.onResume();
        updatelanguage();
        Logger.d(TAG, "onResume");
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one back press acts once. Returning true
                // consumes the event; returning false after an exception lets default handling
                // proceed.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (getActivity() != null) {
                            ((DashboardActivity) getActivity()).onFunctionChanged();
                            getActivity().onBackPressed();
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Mirrors onCreateView: the CmdCtrl listener is removed so no replies arrive after the view is
     * gone. cancel(true) may interrupt a running check, and the pager's scrolling is switched back
     * off.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
        CmdCtrl.INSTANCE.unRegisterListener(this);
        if (checkUpgradeAvailableTask != null) {
            checkUpgradeAvailableTask.cancel(true);
            checkUpgradeAvailableTask = null;
        }

        if (lowBatteryDialog != null) {
            lowBatteryDialog.dismiss();
            lowBatteryDialog = null;
        }

        if (getActivity() != null) {
            Logger.d(TAG, "onDestroyView isScrollable false");
            ((DashboardActivity) getActivity()).mPager.setScrollable(false);
        }
    }


    /**
     * A stored language is applied only when it is non-empty and UiUtils accepts it; otherwise the
     * default language is set. Afterwards each label is re-read from resources so it appears in
     * the chosen language.
     */
    private void updatelanguage() {
        String languageSelected = PreferenceUtils.getString("languageSelected_String", getActivity(), "");
        if (!TextUtils.isEmpty(languageSelected) && UiUtils.isSelectedLanguage(languageSelected)) {
            UiUtils.changeAppLanguage(languageSelected, getActivity(), false);
        } else {
            UiUtils.setDefaultLanguage(getActivity());
        }

        try {
            ((TextView) rootView.findViewById(R.id.textViewTips)).setText(R.string.title_tips);
            ((TextView) rootView.findViewById(R.id.tv_firmware)).setText(R.string.settings_firmware);
            TextView tvCurrentFw = (TextView) rootView.findViewById(R.id.tv_current_version);
            // The current-version text is rewritten only while visible, so the visibility chosen
            // by setViewFirmware is preserved.
            if (tvCurrentFw.getVisibility() == View.VISIBLE) {
                tvCurrentFw.setText(String.format("%s %s", getString(R.string.current_firmware_settings), "v" +DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion));
            }
            ((TextView) rootView.findViewById(R.id.upgradeButton)).setText(R.string.settings_upgrade);
            ((TextView) rootView.findViewById(R.id.textViewQSG)).setText(R.string.quick_start_guide);
            ((TextView) rootView.findViewById(R.id.textViewProductHelp)).setText(R.string.text_product_help);
            ((TextView) rootView.findViewById(R.id.text_view_settings_play_pause_automation)).setText(R.string.text_auto_play_pause_tws);
            ((TextView) rootView.findViewById(R.id.tv_auto_off)).setText(R.string.text_auto_off);
            ((TextView) rootView.findViewById(R.id.textViewGestures)).setText(R.string.gestures);
            ((TextView) rootView.findViewById(R.id.tv_fine_tune_anc)).setText(R.string.anc_tuning);
            ((TextView) rootView.findViewById(R.id.textViewfindMyBuds)).setText(R.string.find_my_buds);
        } catch (Exception e) {
            // Any lookup or cast failure here stops the relabelling at that point and is logged.
            Logger.d(TAG, "updatelanguage error:" + e.toString());
        }
    }

    /**
     * Handles three message ids and updates both the cached device info and the matching switch.
     * The AUTO_PAUSE and AUTO_POWER_OFF branches set the switches directly, while DEV_STATUS posts
     * the change to the UI thread and skips it when detached.
     */
    @Override
    public void onReceived(HmDevice hmDevice, BaseMessage baseMessage) {
        Logger.d(TAG, "onReceive " + baseMessage.getMsgID() + ", " + baseMessage.getMsgContent());
        if (MessageID.AUTO_PAUSE == baseMessage.getMsgID()) {
            // The content is cast by message id: a boolean for AUTO_PAUSE and an AutoOffInfo for
            // AUTO_POWER_OFF.
            boolean autoPlayPauseOnOff = (boolean) baseMessage.getMsgContent();
            Logger.d(TAG, "onReceive AUTO_PAUSE autoPlayPauseOnOff: " + autoPlayPauseOnOff);
            DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable = autoPlayPauseOnOff;
            switchPlayPauseAuto.setChecked(autoPlayPauseOnOff);
        } else if (MessageID.AUTO_POWER_OFF == baseMessage.getMsgID()) {
            AutoOffInfo autoOffInfo = (AutoOffInfo) baseMessage.getMsgContent();
            Logger.d(TAG, "onReceive AUTO_POWER_OFF autoOffInfo: " + autoOffInfo);
            DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = autoOffInfo.isOn();
            switchAutoOff.setChecked(autoOffInfo.isOn());
        } else if (MessageID.DEV_STATUS == baseMessage.getMsgID()) {
            HmDevice device = (HmDevice) baseMessage.getMsgContent();
            // A status message without a status object is logged and ignored.
            if (device.getDevStatus() == null) {
                Logger.e(TAG, "onReceive DEV_STATUS error: getDevStatus == null");
                return;
            }
            int type = device.getDevStatus().getType();
            // An ALL_STATUS message matches both this check and the play/pause check below, so one
            // message can update both switches.
            if (type == EnumDeviceStatusType.AUTO_OFF.ordinal() || type == EnumDeviceStatusType.ALL_STATUS.ordinal()) {
                AutoOffInfo autoOffInfo = device.getDevStatus().getAutoOff();
                if (autoOffInfo != null) {
                    Logger.d(TAG, "onReceive AUTO_POWER_OFF autoOffInfo: " + autoOffInfo);
                    DeviceDataMgr.INSTANCE.getDeviceInfo().autoOffEnable = autoOffInfo.isOn();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switchAutoOff.setChecked(autoOffInfo.isOn());
                            }
                        });
                    }
                }
            }

            if (type == EnumDeviceStatusType.AUTO_PLAY_PAUSE_ENABLE_STATUS.ordinal() || type == EnumDeviceStatusType.ALL_STATUS.ordinal()) {
                int autoPlayPause = device.getDevStatus().getAutoPlayPauseStatus();
                Logger.d(TAG, "onReceive DEV_STATUS autoPlayPause:" + autoPlayPause);
                // Only the value 1 counts as enabled. For example, an ALL_STATUS message carrying
                // 2 stores false and leaves the switch unchecked.
                DeviceDataMgr.INSTANCE.getDeviceInfo().autoPPEnable = (autoPlayPause == 1) ? true : false;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switchPlayPauseAuto.setChecked(autoPlayPause == 1);
                        }
                    });
                }
            }
        }
    }

}
