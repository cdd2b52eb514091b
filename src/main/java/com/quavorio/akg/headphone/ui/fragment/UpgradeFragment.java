/*
 * Runs the firmware-update screen. It gets the firmware list, checking availability first when
 * none is known, then downloads the files, checks their MD5 values and starts the over-the-air
 * write through CmdCtrl. After that it follows progress, the device restart and its reconnection
 * to a final result. Every state change goes through updateUiByStatus, which stores the status and
 * progress and redraws the ring, texts and buttons. Device events arrive in onReceived and reach
 * the UI through MyHandler, runOnUiThread or a direct call; delayed messages act as watchdogs.
 * Shared DeviceDataMgr flags, chiefly upgradedAndConnectedStart, keep a second write from starting
 * and are reset when the view is created and destroyed.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.entity.FirmwareModel;
import com.quavorio.akg.headphone.entity.FirmwareType;
import com.quavorio.akg.headphone.entity.UpgradeStatus;
import com.quavorio.akg.headphone.interfaces.OnDialogListener;
import com.quavorio.akg.headphone.interfaces.OnDownloadListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.receiver.MyBroadcastReceiver;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.task.CheckUpgradeAvailableTask;
import com.quavorio.akg.headphone.task.DownloadFirmwareFileTask;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.dialog.AppDialog;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.utils.NetworkUtil;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.akg.headphone.views.CircleProgressBar;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.listener.ControlListener;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.ota.OTADfuInfo;
import com.quavorio.sdk.ota.RemoteOTAConfig;
import com.quavorio.sdk.utils.OTAStatus;
import com.quavorio.utils.ErrorMessage;
import com.ralteto.cardui.mgr.AppManager;
import com.ralteto.cardui.util.HelpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered as a CmdCtrl ControlListener from the end of onCreateView until onDestroyView, so
 * device messages reach onReceived only while the view exists; button clicks arrive through
 * onClick.
 */
public class UpgradeFragment extends BaseFragment implements View.OnClickListener, ControlListener {
    /**
     * Argument key holding an int that UpgradeStatus.from turns into the starting status; if the
     * argument is absent, Bundle.getInt yields 0 and whatever status that maps to is used.
     */
    public static final String KEY_UPGRADE_STATUS = "upgrade_status";

    /**
     * Share of the ring given to the download phase. Because it is 0, onProgressUpdate always
     * computes 0 (for example 80 * 0 / 100 = 0), and MyHandler adds nothing to device progress, so
     * the ring shows only the write.
     */
    private static final float FINISH_PERCENT_DOWNLOAD = 0;
    private static final float FINISH_PERCENT_FIRMWARE = 100;

    private static final float FINISH_PERCENT_PARAM = 40;
    private static final float FINISH_PERCENT_DATA = 70;
    /**
     * Delay before restartTimeOutRunnable fires: 3 * 60 * 1000 = 180000 ms, the time the device
     * has to reconnect after RESTARTING is drawn.
     */
    private static final long UPGRADE_TIME_OUT = 3 * 60 * 1000;

    /**
     * Alpha values on the 0 to 255 scale taken by setImageAlpha: 255 is fully opaque for normal
     * states, and 102 is 40% of 255, which dims the device image in failure states.
     */
    private static final int DEVICE_IMAGE_ALPHA_100 = 255;
    private static final int DEVICE_IMAGE_ALPHA_40 = 102;
    /**
     * Progress at which UPGRADING turns into RESTARTING in updateUiByStatus; a device report of
     * exactly this value also schedules MSG_DEVICE_RESTART in onReceived.
     */
    private static final int UPGRADE_PROGRESS_COMPLETE = 100;

    /**
     * Current upgrade status.
     */
    private UpgradeStatus currUpgradeStatus = UpgradeStatus.NONE;

    /**
     * Current upgrade progress.
     */
    private float currProgress;

    /**
     * Index of the firmware model being written.
     */
    private int currWriteModelIndex = 0;
    private CircleProgressBar circleProgressBar;
    private ImageView deviceImageView;
    private ImageView closeImageView;
    private TextView tryAgainBtn;
    private TextView upgradeStatusText;
    private TextView upgradeTipText;
    private TextView upgradeProgressText;

    /**
     * Current download task. Each startDownloadFirmwareImage call replaces it; the close button
     * pauses it and the dialog's confirm resumes it. It is cancelled and nulled when progress
     * arrives while disconnected, and in onDestroyView.
     */
    private DownloadFirmwareFileTask downloadFirmwareFileTask;
    private final AtomicBoolean isUpdatingFirmWare = new AtomicBoolean();
    /**
     * Files from the last successful download; startWritingFirmware reads from this list, not from
     * the list kept in DeviceDataMgr.
     */
    private List<FirmwareModel> upgradeFirmwareModels = new ArrayList<>();
    /**
     * Watchdog for the MyHandler progress path: each report re-arms MSG_TIMER_OUT 120000 ms (two
     * minutes) ahead, so two minutes without a report marks the upgrade failed.
     */
    private static final int OTA_TIME_OUT = 120000;
    private static final int OTA_TIME_OUT_RESTARTING = 240000;
    /**
     * Message codes handled by MyHandler. MSG_TIMER_OUT is replaced by each new progress report
     * and removed by a device failure status, a report of 100 and onDestroyView.
     */
    private static final int MSG_TIMER_OUT = 0;
    private static final int MSG_UPDATE_OTA_PROGRESS = 4;
    private static final int MSG_DEVICE_RESTART = 5;
    private static final int MSG_START_SCAN = 6;
    /**
     * Wall-clock start of a fresh upgrade. It is set in initValue only when no status is passed
     * in; UPGRADE_SUCCESSFUL subtracts it from endTime for the duration report.
     */
    private long startTime;
    private long endTime;
    /**
     * Confirmation dialog shown by the close button; confirm resumes the paused download, and
     * cancel abandons the upgrade and leaves the screen.
     */
    private AppDialog cancelUpgradeDialog;
    /**
     * Plain handler created in initValue. It carries restartTimeOutRunnable and the delayed
     * no-network failure, so nothing may use it before initValue has run.
     */
    private Handler mHandler;

    /**
     * Posted each time RESTARTING is drawn, and removed on UPGRADE_FAILED, CONNECTION_FAILED,
     * UPGRADE_SUCCESSFUL and in onDestroyView. If it runs, the device did not reconnect in time,
     * so the success flag is cleared and CONNECTION_FAILED is shown at the current progress.
     */
    private Runnable restartTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            DeviceDataMgr.INSTANCE.setUpgradeSuccessful(false);
            updateUiByStatus(UpgradeStatus.CONNECTION_FAILED, currProgress);
        }
    };
    /**
     * Error description sent with the failure report when UPGRADE_FAILED is drawn. The failure
     * paths in onDownloadSuccess, onReceived and MyHandler set it before switching; a status
     * passed in through arguments leaves it unset.
     */
    private String mErrorCode;

    /**
     * Receives download results. Success checks the files and hands them to startUpgradeFirmware,
     * and failure shows DOWNLOAD_FAILED. Once the device is disconnected, progress is not applied
     * and the task is cancelled.
     */
    private OnDownloadListener onDownloadListener = new OnDownloadListener() {
        @Override
        public void onDownloadSuccess(List<FirmwareModel> firmwareModels) {
            // Stored before the check, so the list is kept even when a checksum does not match.
            upgradeFirmwareModels = firmwareModels;
            boolean md5Equal = true;
            for (FirmwareModel firmwareModel : firmwareModels) {
                String serverMd5 = firmwareModel.md5;
                String fileMd5 = AppUtils.getFileMD5(firmwareModel.file);
                Logger.d(TAG, "onDownloadSuccess serverMd5:" + serverMd5);
                Logger.d(TAG, "onDownloadSuccess fileMd5  :" + fileMd5);
                // A missing server checksum or any case-insensitive mismatch fails the whole
                // batch. The loop keeps going after a mismatch, so the checksums of every file are
                // logged; for example, server "AB12" and file "ab12" count as equal.
                if (serverMd5 == null || !serverMd5.equalsIgnoreCase(fileMd5)) {
                    md5Equal = false;
                }
            }
            if (!md5Equal) {
                Logger.d(TAG, "onDownloadSuccess md5Equal false");
                mErrorCode = ErrorMessage.ERR21_HP_MD5_CHECK_ERROR.getDescription();
                currUpgradeStatus = UpgradeStatus.UPGRADE_FAILED;
                updateUiByStatus(currUpgradeStatus, currProgress);
                return;
            }
            Logger.d(TAG, "onDownloadSuccess md5Equal true");
            currWriteModelIndex = 0;
            // The shared flag makes the start one-shot: if a write has already begun, for example
            // through the local-file path in initValue, a later download result does not start a
            // second one.
            if (DeviceDataMgr.INSTANCE.isUpgradedAndConnectedStart()) {
                Logger.e(TAG, "onDownloadSuccess error: isUpgradedAndConnectedStart true");
                return;
            }
            DeviceDataMgr.INSTANCE.setUpgradedAndConnectedStart(true);
            Logger.d(TAG, "onDownloadSuccess isUpgradedAndConnectedStart set true");
            startUpgradeFirmware();
        }

        @Override
        public void onDownloadFailed() {
            Logger.d(TAG, "onDownloadFailed");
            currUpgradeStatus = UpgradeStatus.DOWNLOAD_FAILED;
            updateUiByStatus(currUpgradeStatus, currProgress);
        }

        @Override
        public void onProgressUpdate(int progress) {
            Logger.d(TAG, "onProgressUpdate progress: " + progress);
            // Progress is applied only while the device is connected. Otherwise the download is
            // cancelled and the reference cleared, so the close button and dialog no longer pause
            // or resume it.
            if (DeviceDataMgr.INSTANCE.getMDeviceConnected().get()) {
                // With FINISH_PERCENT_DOWNLOAD at 0 this is always 0; the DOWNLOADING branch of
                // updateUiByStatus also turns any non-negative progress into 0.
                currProgress = (int) (progress * FINISH_PERCENT_DOWNLOAD / 100.0F);
                updateUiByStatus(currUpgradeStatus, currProgress);
            } else {
                if (downloadFirmwareFileTask != null) {
                    downloadFirmwareFileTask.cancel(true);
                    downloadFirmwareFileTask = null;
                }
            }
        }
    };

    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment; onDestroyView clears all its messages.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Clears the one-shot start flag before initValue, which may set it again for a local-file
     * write. initView must run first because initEvent and initValue use its views and dialog. The
     * CmdCtrl listener is registered only after the first state is drawn.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_upgrade, container, false);
        Logger.e(TAG, "onCreateView");
        DeviceDataMgr.INSTANCE.setUpgradedAndConnectedStart(false);
        initView();
        initEvent();
        initValue();
        CmdCtrl.INSTANCE.registerListener(this);
        // isAdded guards the analytics call, which needs the host activity.
        if (isAdded()) {
            AnalyticsManager.setScreenName(getActivity(), "Upgrade");
        }
        return rootView;
    }

    private void initView() {
        Logger.e(TAG, "initView");
        // Marks the upgrade screen as showing in the shared manager; onDestroyView clears the
        // mark.
        DeviceDataMgr.INSTANCE.setInUpgradeFragment(true);
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).showOrHideFragment(true, this);
        }
        circleProgressBar = rootView.findViewById(R.id.circleProgressBar);
        RelativeLayout layout = rootView.findViewById(R.id.upgradeProgressView);
        // The progress area is made square. Its side is the screen width minus the left page
        // padding taken twice, capped at UiUtils.dip2px(300). For example, a 1080 px screen with
        // 48 px padding gives 984 px; if 300 dp is 900 px, the side becomes 900.
        int realWidth = UiUtils.getScreenSize(mContext)[0]
                - 2 * getResources().getDimensionPixelSize(R.dimen.page_padding_left);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        realWidth = realWidth > UiUtils.dip2px(mContext, 300) ? UiUtils.dip2px(mContext, 300) : realWidth;
        layoutParams.height = realWidth;
        layoutParams.width = realWidth;
        layout.setLayoutParams(layoutParams);

        upgradeProgressText = rootView.findViewById(R.id.upgradeProgressText);
        upgradeStatusText = rootView.findViewById(R.id.upgradeStatusText);
        upgradeTipText = rootView.findViewById(R.id.upgradeTipText);
        tryAgainBtn = rootView.findViewById(R.id.tryAgainBtn);
        closeImageView = rootView.findViewById(R.id.closeImageView);
        deviceImageView = rootView.findViewById(R.id.deviceImageView);

        // The device image is first looked up by the stored device name. A pid that is non-null,
        // non-empty and not "0" replaces that with a lookup by pid; if that lookup returns null,
        // no image is set.
        CDevice device = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
        if (AkgApplication.deviceDataModel.getHmDevice().getValue() != null) {
            String pid = ((HmDevice) AkgApplication.deviceDataModel.getHmDevice().getValue()).getDevicePid();
            if (pid != null && !pid.isEmpty() && !"0".equals(pid)) {
                device = DeviceConfigMap.getInstance().getConfigDeviceByPid(pid);
            }
        }
        if (device != null && device.deviceRes != null) {
            // getMid selects an entry of the resource array; an index past the end falls back to
            // the first image.
            if (device.deviceRes.length > DeviceDataMgr.INSTANCE.getMid()) {
                deviceImageView.setImageResource(device.deviceRes[DeviceDataMgr.INSTANCE.getMid()]);
            } else {
                deviceImageView.setImageResource(device.deviceRes[0]);
            }
        }

        // The dialog's cancel button quits the upgrade and its confirm button continues it,
        // matching the listener set in initEvent.
        cancelUpgradeDialog = new AppDialog(mContext);
        cancelUpgradeDialog.setTitleText(R.string.dialog_title_cancel_upgrade);
        cancelUpgradeDialog.setMessageText(R.string.dialog_message_cancel_upgrade);
        cancelUpgradeDialog.setCancelButton(R.string.dialog_cancel_upgrade_quit);
        cancelUpgradeDialog.setConfirmButton(R.string.dialog_cancel_upgrade_continue);
    }

    private void initEvent() {
        tryAgainBtn.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        cancelUpgradeDialog.setOnDialogListener(new OnDialogListener() {
            @Override
            public void onConfirm() {
                // Confirm resumes the download paused by the close button; with no download task
                // there is nothing to resume and nothing happens.
                if (downloadFirmwareFileTask != null) {
                    Logger.e(TAG, "initEvent onConfirm continued ");
                    downloadFirmwareFileTask.continued();
                }
            }

            @Override
            public void onCancel() {
                // Quitting clears both shared flags and posts STATUS_CANCELED. It then tears down
                // listeners, handlers and the task through onDestroyView and navigates back.
                DeviceDataMgr.INSTANCE.setUpgradeSuccessful(false);
                DeviceDataMgr.INSTANCE.setUpgradedAndConnectedStart(false);
                AppManager.Companion.getAppManager().getDeviceDataModel().getOtaStatus().postValue(OTAStatus.STATUS_CANCELED);
                Logger.e(TAG, "initEvent onCancel isUpgradedAndConnectedStart false");
                onDestroyView();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        // Resets the observed OTA status to unknown for this screen; STARTED, REBOOT, FAILED,
        // SUCCEED or CANCELED are posted later as the upgrade moves on.
        AppManager.Companion.getAppManager().getDeviceDataModel().getOtaStatus().postValue(OTAStatus.STATUS_UNKNOWN);
    }


    private void initValue() {
        Logger.d(TAG, "initValue");
        // mHandler must exist before updateUiByStatus reaches the failure, restart and success
        // branches, which use it.
        mHandler = new Handler();
        Bundle args = getArguments();
        if (args != null) {
            // A passed-in status means the screen only redraws that result; no check, download or
            // write is started.
            currUpgradeStatus = UpgradeStatus.from(args.getInt(KEY_UPGRADE_STATUS));
        }
        currProgress = 0;
        circleProgressBar.setProgress(0);
        // UPGRADE_SUCCESSFUL is shown with a full ring; any other passed-in status is drawn at 0.
        if (currUpgradeStatus != UpgradeStatus.NONE) {
            if (this.currUpgradeStatus == UpgradeStatus.UPGRADE_SUCCESSFUL) {
                currProgress = 100;
            }
            updateUiByStatus(currUpgradeStatus, currProgress);
        } else {
            startTime = System.currentTimeMillis();
            AnalyticsManager.reportFirmwareUpdateStarted(DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion);

            // A local OTA file set through MyBroadcastReceiver skips the check and the download,
            // and the file is written straight away. This needs a stored device name and no write
            // already started; otherwise nothing is started here.
            if (MyBroadcastReceiver.useLocalOta != null) {
                Logger.d(TAG, "initValue useLocalOta != null");
                String deviceName = PreferenceUtils.getString("device_name", AkgApplication.getAkgAppContext(), null);
                if (deviceName != null && !DeviceDataMgr.INSTANCE.isUpgradedAndConnectedStart()){
                    DeviceDataMgr.INSTANCE.setUpgradedAndConnectedStart(true);
                    AppManager.Companion.getAppManager().getDeviceDataModel().getOtaStatus().postValue(OTAStatus.STATUS_STARTED);
                    Logger.e(TAG, "initValue isUpgradedAndConnectedStart true");
                    FirmwareModel firmwareModel = new FirmwareModel();
                    firmwareModel.setPath(MyBroadcastReceiver.getLocalOtaFile());
                    // The model carries only a file path; startFw reads nothing else from it.
                    startFw(deviceName, firmwareModel);
                }
            } else {
                Logger.d(TAG, "initValue startCheckUpdateAvailable");
                // Draws the NONE state, whose default branch only hides the close button, before
                // startDownloadFirmwareImage switches to DOWNLOADING.
                updateUiByStatus(currUpgradeStatus, currProgress);
                startDownloadFirmwareImage();
            }
        }
    }


    /**
     * The one place where status and progress are stored and drawn; callers also set the field
     * themselves, which is harmless. Each branch sits in a try, so a failing view or getString
     * call from a handler or listener callback is logged rather than thrown.
     */
    private void updateUiByStatus(UpgradeStatus currUpgradeStatus, float progress) {
        this.currUpgradeStatus = currUpgradeStatus;
        this.currProgress = progress;
        switch (this.currUpgradeStatus) {
            case DOWNLOADING:
                try {
                    Logger.d(TAG, "updateUiByStatus DOWNLOADING progress: " + progress);
                    // Any non-negative value is shown as 0, so the ring stays empty during the
                    // download; only a negative value would be kept.
                    if (this.currProgress >= 0) {
                        this.currProgress = 0;
                        upgradeProgressText.setText(getString(R.string.upgrade_progress, (int) this.currProgress));
                    }
                    tryAgainBtn.setVisibility(View.INVISIBLE);
                    upgradeStatusText.setText(R.string.upgrade_status_downloading);
                    upgradeTipText.setText(R.string.upgrade_tip_downloading);
                    circleProgressBar.setProgress(currProgress);
                    deviceImageView.setImageAlpha(DEVICE_IMAGE_ALPHA_100);
                    circleProgressBar.setRoundProgressColor(ContextCompat.getColor(mContext, R.color.round_progress_color));
                    upgradeProgressText.setText(getString(R.string.upgrade_progress, (int) this.currProgress));
                    closeImageView.setVisibility(View.VISIBLE);
                } catch (Exception exception) {
                    Logger.e(TAG, "updateUiByStatus DOWNLOADING Exception: " + exception.getLocalizedMessage());
                }
                break;
            case DOWNLOAD_FAILED:
                try {
                    Logger.d(TAG, "updateUiByStatus DOWNLOAD_FAILED progress: " + progress);
                    tryAgainBtn.setText(R.string.retry);
                    upgradeProgressText.setText(getString(R.string.upgrade_progress, (int) this.currProgress));
                    tryAgainBtn.setVisibility(View.VISIBLE);
                    deviceImageView.setImageAlpha(DEVICE_IMAGE_ALPHA_40);
                    upgradeStatusText.setText(R.string.upgrade_status_download_failed);
                    upgradeTipText.setText(R.string.upgrade_tip_download_failed);
                    circleProgressBar.setRoundProgressColor(ContextCompat.getColor(mContext, R.color.round_progress_color_failed));
                    circleProgressBar.setProgress(currProgress);
                    closeImageView.setVisibility(View.VISIBLE);
                    AnalyticsManager.reportFirmwareUpdateFailed(ErrorMessage.ERR26_HP_DOWNLOAD_FAILED.getDescription());
                } catch (Exception exception) {
                    Logger.e(TAG, "updateUiByStatus DOWNLOAD_FAILED Exception: " + exception.getLocalizedMessage());
                }
                break;
            case UPGRADING:
                try {
                    Logger.d(TAG, "updateUiByStatus UPGRADING progress: " + progress);
                    // For downloaded firmware, progress at or below 0 is clamped to 0; progress
                    // from a local file is not clamped.
                    if (MyBroadcastReceiver.useLocalOta == null) {
                        Logger.d(TAG, "updateUiByStatus UPGRADING useLocalOta == null");
                        if (this.currProgress <= 0) {
                            this.currProgress = 0;
                        }
                    }

                    // Reaching 100 counts as a finished write. The success flag is set, and the
                    // method calls itself with RESTARTING at exactly 100; a report of 100.0 or of
                    // 104 both end at 100.
                    if (this.currProgress >= UPGRADE_PROGRESS_COMPLETE) {
                        this.currProgress = UPGRADE_PROGRESS_COMPLETE;
                        Logger.d(TAG, "updateUiByStatus UPGRADING isUpgradeSuccessful = true");
                        DeviceDataMgr.INSTANCE.setUpgradeSuccessful(true);
                        this.currUpgradeStatus = UpgradeStatus.RESTARTING;
                        updateUiByStatus(this.currUpgradeStatus, this.currProgress);
                        return;
                    }
                    circleProgressBar.setProgress(this.currProgress);
                    upgradeProgressText.setText(getString(R.string.upgrade_progress, (int) this.currProgress));
                    tryAgainBtn.setVisibility(View.INVISIBLE);
                    deviceImageView.setImageAlpha(DEVICE_IMAGE_ALPHA_100);
                    circleProgressBar.setRoundProgressColor(ContextCompat.getColor(mContext, R.color.round_progress_color));
                    upgradeStatusText.setText(R.string.upgrade_status_upgrading);
                    upgradeTipText.setText(R.string.upgrade_tip_installing);
                    // The close button is hidden while the device is being written, so the write
                    // cannot be abandoned from this screen.
                    closeImageView.setVisibility(View.GONE);
                } catch (Exception exception) {
                    Logger.e(TAG, "updateUiByStatus UPGRADING Exception: " + exception.getLocalizedMessage());
                }
                break;
            case UPGRADE_FAILED:
                try {
                    // Posts FAILED to observers and stops the restart watchdog, so it cannot later
                    // turn this state into CONNECTION_FAILED.
                    AppManager.Companion.getAppManager().getDeviceDataModel().getOtaStatus().postValue(OTAStatus.STATUS_FAILED);
                    Logger.d(TAG, "updateUiByStatus UPGRADE_FAILED progress: " + progress);
                    upgradeProgressText.setText(getString(R.string.upgrade_progress, (int) this.currProgress));
                    tryAgainBtn.setVisibility(View.VISIBLE);
                    // The button reads OK here; a click then leaves through the UPGRADE_FAILED
                    // branch of onClick.
                    tryAgainBtn.setText(R.string.OK);
                    upgradeStatusText.setText(R.string.upgrade_status_upgrade_failed);
                    upgradeTipText.setText(R.string.upgrade_tip_upgrade_failed);
                    circleProgressBar.setRoundProgressColor(ContextCompat.getColor(mContext, R.color.round_progress_color_failed));
                    circleProgressBar.setProgress(currProgress);
                    deviceImageView.setImageAlpha(DEVICE_IMAGE_ALPHA_40);
                    mHandler.removeCallbacks(restartTimeOutRunnable);
                    closeImageView.setVisibility(View.GONE);
                    AnalyticsManager.reportFirmwareUpdateFailed(mErrorCode);
                } catch (Exception exception) {
                    Logger.e(TAG, "updateUiByStatus UPGRADE_FAILED Exception: " + exception.getLocalizedMessage());
                }
                break;
            case RESTARTING:
                try {
                    // Posts REBOOT for observers. Entering this state more than once posts the
                    // watchdog again; removeCallbacks later clears every pending copy.
                    AppManager.Companion.getAppManager().getDeviceDataModel().getOtaStatus().postValue(OTAStatus.STATUS_REBOOT);
                    Logger.d(TAG, "updateUiByStatus RESTARTING progress: " + progress);
                    // Treat a device that does not come back after restarting as a connection failure
                    mHandler.postDelayed(restartTimeOutRunnable, UPGRADE_TIME_OUT);
                    // The ring is forced full, whatever progress the caller passed.
                    currProgress = 100;
                    circleProgressBar.setProgress(100);
                    tryAgainBtn.setVisibility(View.INVISIBLE);
                    upgradeTipText.setText(R.string.upgrade_tip_installing);
                    upgradeStatusText.setText(R.string.upgrade_status_restarting);
                    circleProgressBar.setRoundProgressColor(ContextCompat.getColor(mContext, R.color.round_progress_color));
                    upgradeProgressText.setText(R.string.progress_status_successful);
                    deviceImageView.setImageAlpha(DEVICE_IMAGE_ALPHA_100);
                    closeImageView.setVisibility(View.GONE);
                } catch (Exception exception) {
                    Logger.e(TAG, "updateUiByStatus RESTARTING Exception: " + exception.getLocalizedMessage());
                }
                break;
            case CONNECTION_FAILED:
                try {
                    // Posts FAILED, stops the restart watchdog and any pending MSG_START_SCAN, and
                    // puts the stored device name into the tip text.
                    AppManager.Companion.getAppManager().getDeviceDataModel().getOtaStatus().postValue(OTAStatus.STATUS_FAILED);
                    Logger.d(TAG, "updateUiByStatus CONNECTION_FAILED progress: " + progress);
                    tryAgainBtn.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacks(restartTimeOutRunnable);
                    tryAgainBtn.setText(R.string.OK);
                    upgradeStatusText.setText(R.string.upgrade_status_connection_failed);
                    String deviceName = PreferenceUtils.getString("device_name", AkgApplication.getAkgAppContext(), null);
                    upgradeTipText.setText(getString(R.string.upgrade_tip_connection_failed, deviceName));
                    circleProgressBar.setRoundProgressColor(ContextCompat.getColor(mContext, R.color.round_progress_color_failed));
                    circleProgressBar.setProgress(currProgress);
                    // In this class this state is reached from the restart watchdog, which runs
                    // only after RESTARTING, so the write had finished; the text keeps the
                    // successful label used there.
                    upgradeProgressText.setText(R.string.progress_status_successful);
                    myHandler.removeMessages(MSG_START_SCAN);
                    deviceImageView.setImageAlpha(DEVICE_IMAGE_ALPHA_40);
                    myHandler.removeMessages(MSG_START_SCAN);
                    closeImageView.setVisibility(View.GONE);
                    AnalyticsManager.reportFirmwareUpdateFailed(ErrorMessage.ERR25_HP_NO_NETWORK.getDescription());
                } catch (Exception exception) {
                    Logger.e(TAG, "updateUiByStatus CONNECTION_FAILED Exception: " + exception.getLocalizedMessage());
                }
                break;
            case UPGRADE_SUCCESSFUL:
                try {
                    // Posts SUCCEED, fills the ring and shows the new firmware version recorded by
                    // the availability check or by updateAvailable.
                    AppManager.Companion.getAppManager().getDeviceDataModel().getOtaStatus().postValue(OTAStatus.STATUS_SUCCEED);
                    currProgress = 100;
                    Logger.d(TAG, "updateUiByStatus UPGRADE_SUCCESSFUL progress: " + progress);
                    circleProgressBar.setProgress(currProgress);
                    tryAgainBtn.setText(R.string.OK);
                    tryAgainBtn.setVisibility(View.VISIBLE);
                    upgradeProgressText.setText(getString(R.string.upgrade_progress, (int) this.currProgress));
                    deviceImageView.setImageAlpha(DEVICE_IMAGE_ALPHA_100);
                    circleProgressBar.setRoundProgressColor(ContextCompat.getColor(mContext, R.color.round_progress_color));
                    upgradeStatusText.setText(R.string.upgrade_status_upgrade_successful);
                    upgradeTipText.setText(getString(R.string.upgrade_tip_upgrade_successful, DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion));
                    closeImageView.setVisibility(View.GONE);

                    endTime = System.currentTimeMillis();
                    // Whole minutes since startTime, truncated: 150000 ms gives 150 / 60 = 2.
                    int minutes = (int) ((endTime - startTime) / 1000 / 60);
                    // Stops the reconnect scan that MSG_START_SCAN started after the restart.
                    CmdCtrl.INSTANCE.stopScan();
                    AnalyticsManager.reportOTADuration(minutes);
                    AnalyticsManager.reportFirmwareUpdateComplete(DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion);
                } catch (Exception exception) {
                    Logger.e(TAG, "updateUiByStatus UPGRADE_SUCCESSFUL Exception: " + exception.getLocalizedMessage());
                }
                // Placed outside the try, so the watchdog is cleared even if drawing failed.
                mHandler.removeCallbacks(restartTimeOutRunnable);
                break;
            default:
                Logger.d(TAG, "updateUiByStatus default progress: " + progress);
                // NONE and any other unhandled status only hide the close button; texts and ring
                // keep what was drawn before.
                closeImageView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks the server which firmware files apply to the current version. For a local file it
     * records a fixed version string and returns without a request. A request starts only when the
     * network is connected and the current firmware version is non-empty; otherwise this method
     * changes nothing and the screen stays on DOWNLOADING.
     */
    private void startCheckUpdateAvailable() {
        if (MyBroadcastReceiver.useLocalOta != null) {
            Logger.d(TAG, "startCheckUpdateAvailable Receiver.useLocalOta != null");
            updateAvailable(true, "8.8.8");
            return;
        }
        if (!isAdded()) {
            Logger.w(TAG, "startCheckUpdateAvailable warning: isAdded false");
            return;
        }

        Logger.d(TAG, "startCheckUpdateAvailable");
        // The shared list is emptied first, so a failed or pending check leaves no stale models
        // for the next download.
        DeviceDataMgr.INSTANCE.getDeviceInfo().upgradeFirmwareModels.clear();
        CheckUpgradeAvailableTask checkUpgradeAvailableTask = new CheckUpgradeAvailableTask(this, getActivity());
        checkUpgradeAvailableTask.setParam(AppUtils.getDownloadUrl(), DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion);
        boolean isNetworkAvailable = NetworkUtil.isNetworkConnected(getActivity());
        Logger.d(TAG, "startCheckUpdateAvailable isNetworkAvailable: " + isNetworkAvailable);
        if (isNetworkAvailable && !TextUtils.isEmpty(DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion)) {
            if (checkUpgradeAvailableTask.isRunning()) {
                Logger.w(TAG, "startCheckUpdateAvailable warning: checkUpgradeAvailableTask.isRunning");
                return;
            }
            checkUpgradeAvailableTask.executeOnExecutor(CheckUpgradeAvailableTask.THREAD_POOL_EXECUTOR, checkUpgradeAvailableTask.getUrl());
        }
    }

    /**
     * Result of the availability check. On success, each Firmware or App model's version is
     * written to newFwVersion, so the last such entry wins and null entries are skipped. The full
     * list is then stored and the download restarts. On failure, DOWNLOAD_FAILED is shown.
     */
    public void setIsUpdateAvailable(boolean result, List<FirmwareModel> newModels) {
        Logger.e(TAG, "setIsUpdateAvailable result: " + result + ",fwList: " + newModels);
        DeviceDataMgr.INSTANCE.getDeviceInfo().needUpgrade = result;
        DeviceDataMgr.INSTANCE.getDeviceInfo().upgradeFirmwareModels.clear();
        if (result) {
            for (FirmwareModel model : newModels) {
                if (model != null) {
                    if (model.firmwareType == FirmwareType.Firmware) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion = model.version;
                    } else if (model.firmwareType == FirmwareType.App) {
                        DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion = model.version;
                    }
                }
            }
            DeviceDataMgr.INSTANCE.getDeviceInfo().upgradeFirmwareModels.addAll(newModels);
            startDownloadFirmwareImage();
        } else {
            Logger.d(TAG, "setIsUpdateAvailable check failed");
            currUpgradeStatus = UpgradeStatus.DOWNLOAD_FAILED;
            updateUiByStatus(currUpgradeStatus, currProgress);
        }

    }

    /**
     * Local-file counterpart of setIsUpdateAvailable: true records newVersion; false clears both
     * shared flags, tears the view down and navigates back.
     */
    private void updateAvailable(boolean result, String newVersion) {
        Logger.e(TAG, "updateAvailable result: " + result + ", newVersion: " + newVersion);
        DeviceDataMgr.INSTANCE.getDeviceInfo().needUpgrade = result;
        DeviceDataMgr.INSTANCE.getDeviceInfo().upgradeFirmwareModels.clear();
        if (result) {
            DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion = newVersion;
        } else {
            DeviceDataMgr.INSTANCE.setUpgradeSuccessful(false);
            DeviceDataMgr.INSTANCE.setUpgradedAndConnectedStart(false);
            onDestroyView();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Starts or restarts the download and, when attached, first shows DOWNLOADING at 0. With no
     * network the failure appears after 3000 ms. With no known models it runs the availability
     * check, whose success calls this method again with the models filled in.
     */
    private void startDownloadFirmwareImage() {
        if (!isAdded()) {
            Logger.w(TAG, "startDownloadFirmwareImage warning: isAdded is false");
            return;
        }
        //download
        downloadFirmwareFileTask = new DownloadFirmwareFileTask(getActivity(), onDownloadListener);
        currUpgradeStatus = UpgradeStatus.DOWNLOADING;
        currProgress = 0;
        updateUiByStatus(currUpgradeStatus, currProgress);
        boolean isNetworkAvailable = NetworkUtil.isNetworkConnected(getActivity());
        if (isNetworkAvailable) {
            Logger.d(TAG, "startDownloadFirmwareImage isNetworkConnected true");
            if (downloadFirmwareFileTask.isRunning()) {
                Logger.w(TAG, "startDownloadFirmwareImage warning: downloadFirmwareFileTask.isRunning");
                return;
            }
            // An empty list means no check has succeeded yet; the task created above stays unused
            // and is replaced on the next call.
            if (DeviceDataMgr.INSTANCE.getDeviceInfo().upgradeFirmwareModels.isEmpty()) {
                Logger.w(TAG, "startDownloadFirmwareImage warning: upgradeFirmwareModels.isEmpty");
                startCheckUpdateAvailable();
                return;
            }

            downloadFirmwareFileTask.setParam(DeviceDataMgr.INSTANCE.getDeviceInfo().upgradeFirmwareModels);
            // Runs on the check task's shared executor; the models were passed through setParam,
            // so the varargs array is empty.
            downloadFirmwareFileTask.executeOnExecutor(CheckUpgradeAvailableTask.THREAD_POOL_EXECUTOR, new String[0]);

        } else {
            Logger.d(TAG, "startDownloadFirmwareImage isNetworkConnected false");
            //提示网络异常，检测网络
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed no-network result: the ring keeps its current progress and the retry
                    // button appears.
                    currUpgradeStatus = UpgradeStatus.DOWNLOAD_FAILED;
                    updateUiByStatus(currUpgradeStatus, currProgress);
                }
            }, 3000);
        }
    }

    /**
     * Resets progress and the model index and shows UPGRADING before the write starts; the
     * upgrading flag is cleared first.
     */
    private void startUpgradeFirmware() {
        Logger.d(TAG, "startUpgradeFirmware");
        isUpdatingFirmWare.set(false);
        currUpgradeStatus = UpgradeStatus.UPGRADING;
        currProgress = 0;
        currWriteModelIndex = 0;
        updateUiByStatus(currUpgradeStatus, currProgress);
        startWritingFirmware();
    }

    /**
     * The model at currWriteModelIndex, which is 0 wherever this class sets it, picks the path, so
     * the list must not be empty. An App model is written alone through startFw and needs a stored
     * device name. Any other type needs at least three downloaded models. Either early return only
     * logs and starts nothing.
     */
    private void startWritingFirmware() {
        FirmwareModel model = upgradeFirmwareModels.get(currWriteModelIndex);
        if (model.firmwareType == FirmwareType.App) {
            Logger.d(TAG, "startWritingFirmware firmwareType == App");
            String deviceName = PreferenceUtils.getString("device_name", AkgApplication.getAkgAppContext(), null);
            Logger.d(TAG, "startWritingFirmware deviceName: " + deviceName);
            if (deviceName == null) {
                Logger.e(TAG, "startWritingFirmware error: deviceName == null");
                return;
            }
            startFw(deviceName, model);
        } else {
            if (upgradeFirmwareModels.size() < 3) {
                Logger.e(TAG, "startWritingFirmware error: upgradeFirmwareModels.size()<3");
                return;
            }
            Logger.e(TAG, "startWritingFirmware firmwareType != App");
            // The first three entries are used in list order, keyed by their type names, together
            // with the current firmware set. Later entries are ignored, and the first entry's path
            // also becomes the remote config's local path.
            OTADfuInfo ota = new OTADfuInfo(DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion, 0);
            ota.setExtraInfo(upgradeFirmwareModels.get(0).firmwareType.getName(), upgradeFirmwareModels.get(0).getPath());
            ota.setExtraInfo(upgradeFirmwareModels.get(1).firmwareType.getName(), upgradeFirmwareModels.get(1).getPath());
            ota.setExtraInfo(upgradeFirmwareModels.get(2).firmwareType.getName(), upgradeFirmwareModels.get(2).getPath());
            ota.setExtraInfo("fwSet", DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareInfo.currentFWSet);
            RemoteOTAConfig remoteOTAConfig = new RemoteOTAConfig();
            remoteOTAConfig.setLocalPath(upgradeFirmwareModels.get(0).getPath());
            remoteOTAConfig.setVersion(DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion);
            CmdCtrl.INSTANCE.startOta(DeviceDataMgr.INSTANCE.getMHmDevice(), ota, remoteOTAConfig);
        }
    }

    /**
     * Writes a single file. name must be non-null because it is upper-cased; both callers check
     * it. A case-insensitive substring match on either of two device names selects OTA mode 2, the
     * BreakPoint protocol, and breakpoint and check values of 1. Every other name gets mode 1, the
     * Stereo protocol and values of 0.
     */
    private void startFw(String name, FirmwareModel firmwareModel) {
        Logger.d(TAG, "startFw deviceName: " + name + ", firmwareModel: " + firmwareModel);
        OTADfuInfo ota = new OTADfuInfo(DeviceDataMgr.INSTANCE.getDeviceInfo().firmwareVersion, 0);
        ota.setFwFileType(1);
        ota.setMode(1);
        RemoteOTAConfig remoteOTAConfig = new RemoteOTAConfig();
        remoteOTAConfig.setLocalPath(firmwareModel.getPath());
        if (name.toUpperCase().contains("AKG Y600".toUpperCase()) || name.toUpperCase().contains("AKG N400NC".toUpperCase())) {
            remoteOTAConfig.setOtaMode(2);
            ota.setDeviceProtocol("BreakPoint");
            ota.setBreakpoint(1);
            ota.setAiOTACheck(1);
        } else {
            remoteOTAConfig.setOtaMode(1);
            ota.setDeviceProtocol("Stereo");
            ota.setBreakpoint(0);
            ota.setAiOTACheck(0);
        }
        remoteOTAConfig.setVersion(DeviceDataMgr.INSTANCE.getDeviceInfo().newFwVersion);
        CmdCtrl.INSTANCE.startOta(DeviceDataMgr.INSTANCE.getMHmDevice(), ota, remoteOTAConfig);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImageView:
                Logger.d(TAG, "onClick closeImageView");
                // The dialog is shown and the download paused together: confirm resumes it, cancel
                // leaves the screen. If the device is already disconnected, the activity's
                // disconnect handling runs as well.
                cancelUpgradeDialog.show();
                if (downloadFirmwareFileTask != null) {
                    downloadFirmwareFileTask.pause();
                }
                if (!DeviceDataMgr.INSTANCE.getMDeviceConnected().get() && getActivity() != null) {
                    ((DashboardActivity) getActivity()).disconnectDevice(true, true);
                }
                break;
            case R.id.tryAgainBtn:
                Logger.d(TAG, "onClick tryAgainBtn");
                // The action follows the status drawn last: retry the download after a download
                // failure, or leave the screen after an upgrade failure, a connection failure or
                // success.
                if (currUpgradeStatus == UpgradeStatus.DOWNLOAD_FAILED) {
                    Logger.d(TAG, "onClick currUpgradeStatus == UpgradeStatus.DOWNLOAD_FAILED");
                    startDownloadFirmwareImage();
                } else if (currUpgradeStatus == UpgradeStatus.UPGRADE_FAILED) {
                    // After a failed write the one-shot flag is cleared, so a later visit can
                    // start again. A connected device keeps its session and only this screen is
                    // popped; otherwise the activity handles the disconnect.
                    DeviceDataMgr.INSTANCE.setUpgradedAndConnectedStart(false);
                    boolean mDeviceConnected = DeviceDataMgr.INSTANCE.getMDeviceConnected().get();
                    Logger.d(TAG, "onClick currUpgradeStatus == UpgradeStatus.UPGRADE_FAILED mDeviceConnected : " + mDeviceConnected);
                    if (mDeviceConnected) {
                        CmdCtrl.INSTANCE.stopScan();
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStackImmediate();
                        }
                    } else {
                        if (getActivity() != null) {
                            ((DashboardActivity) getActivity()).disconnectDevice(true, true);
                        }
                    }
                } else if (currUpgradeStatus == UpgradeStatus.CONNECTION_FAILED) {
                    DeviceDataMgr.INSTANCE.setUpgradedAndConnectedStart(false);
                    Logger.d(TAG, "onClick currUpgradeStatus == UpgradeStatus.CONNECTION_FAILED");
                    // Stores the connection failure in the shared manager before leaving;
                    // doAfterOta runs whether or not the device is connected.
                    DeviceDataMgr.INSTANCE.setCurrUpgradeStatus(currUpgradeStatus);
                    boolean mDeviceConnected = DeviceDataMgr.INSTANCE.getMDeviceConnected().get();
                    if (mDeviceConnected) {
                        Logger.d(TAG, "onClick currUpgradeStatus == UpgradeStatus.CONNECTION_FAILED mDeviceConnected true");
                        CmdCtrl.INSTANCE.stopScan();
                        HelpUtil.INSTANCE.removeAllFragment(requireActivity());
                    } else {
                        if (getActivity() != null) {
                            ((DashboardActivity) getActivity()).disconnectDevice(true, true);
                        }
                    }
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).doAfterOta();
                    }
                } else if (currUpgradeStatus == UpgradeStatus.UPGRADE_SUCCESSFUL) {
                    Logger.d(TAG, "onClick currUpgradeStatus == UpgradeStatus.UPGRADE_SUCCESSFUL");
                    // Clears the success and needs-upgrade flags so the update is not offered
                    // again, stops scanning, pops this screen and runs the activity's post-update
                    // step.
                    DeviceDataMgr.INSTANCE.setUpgradeSuccessful(false);
                    DeviceDataMgr.INSTANCE.getDeviceInfo().needUpgrade = false;
                    CmdCtrl.INSTANCE.stopScan();
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStackImmediate();
                    }
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).doAfterOta();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Pops this screen and, when the activity's pager shows page 1, moves it to page 0.
     */
    private void goBackToFirstPage() {
        Logger.d(TAG, "goBackToFirstPage");
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
        if (getActivity() != null && ((DashboardActivity) getActivity()).mPager.getCurrentItem() == 1) {
            ((DashboardActivity) getActivity()).mPager.setCurrentItem(0);
        }
    }

    /**
     * Device messages from CmdCtrl; only OTA status, OTA progress and connection status are acted
     * on. Progress and connection changes reach the UI through MyHandler or runOnUiThread, while a
     * failure status is drawn directly on the calling thread.
     */
    @Override
    public void onReceived(HmDevice device, BaseMessage message) {
        String deviceName = PreferenceUtils.getString("device_name", AkgApplication.getAkgAppContext(), null);
        switch (message.getMsgID()) {
            case OTA_STATUS:
                OTAStatus status = (OTAStatus) message.getMsgContent();
                switch (status) {
                    case STATUS_STARTED:
                        Logger.d(TAG, "onReceived OTA_STATUS STATUS_STARTED");
                        //开始升级
                        break;
                    case STATUS_REBOOT:
                        Logger.d(TAG, "onReceived OTA_STATUS STATUS_REBOOT");
                        break;
                    case STATUS_FAILED:
                        Logger.d(TAG, "onReceived OTA_STATUS STATUS_FAILED");
                        // A failure counts only while writing. It disarms the progress watchdog
                        // and records the download-failed description as the error code.
                        if (currUpgradeStatus == UpgradeStatus.UPGRADING) {
                            myHandler.removeMessages(MSG_TIMER_OUT);
                            mErrorCode = ErrorMessage.ERR26_HP_DOWNLOAD_FAILED.getDescription();
                            currUpgradeStatus = UpgradeStatus.UPGRADE_FAILED;
                            updateUiByStatus(currUpgradeStatus, currProgress);
                        }
                        break;
                    default:
                        Logger.d(TAG, "onReceived OTA_STATUS default");
                        break;
                }
                break;
            case OTA_PROGRESS:
                // The message content is a Float; it is stored in the field before either path
                // draws it.
                currProgress = (Float) message.getMsgContent();
                Logger.d(TAG, "onReceived OTA_PROGRESS: " + currProgress);
                // For one exact stored device name, progress is drawn directly on the UI thread,
                // with no watchdog and no scheduled restart. There, reaching 100 in
                // updateUiByStatus is what moves to RESTARTING, and the disconnect and scan steps
                // are skipped.
                if (deviceName != null && deviceName.equals("AKG N700NC")) {
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateUiByStatus(currUpgradeStatus, currProgress);
                            }
                        });
                    }
                } else {
                    // All other devices go through MyHandler, which maps the value and marks the
                    // state UPGRADING.
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_OTA_PROGRESS;
                    msg.obj = currProgress;
                    myHandler.sendMessage(msg);
                    // Only a report of exactly 100 schedules the restart one second later. Any
                    // other value pushes the two-minute watchdog forward: reports at 10 s and 90 s
                    // leave the timeout due at 210 s.
                    if (UPGRADE_PROGRESS_COMPLETE == currProgress) {
                        myHandler.removeMessages(MSG_TIMER_OUT);
                        myHandler.sendEmptyMessageDelayed(MSG_DEVICE_RESTART, 1000);
                    } else {
                        myHandler.removeMessages(MSG_TIMER_OUT);
                        myHandler.sendEmptyMessageDelayed(MSG_TIMER_OUT, OTA_TIME_OUT);
                    }
                }
                break;
            case CONNECT_STATUS:
                // A connection while RESTARTING ends the upgrade as successful, and a connection
                // in any other state changes nothing. A disconnect only clears the shared
                // connected flag, which onClick and download progress consult.
                Boolean isConnected = (Boolean) message.getMsgContent();
                Logger.d(TAG, "onReceived CONNECT_STATUS isConnected: " + isConnected + ",currUpgradeStatus: " + currUpgradeStatus);
                if (!isAdded()) {
                    Logger.e(TAG, "onConnectionStatus error: isAdded false");
                    return;
                }
                if (getActivity() == null) {
                    Logger.e(TAG, "onConnectionStatus error: getActivity == null");
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (isConnected) {
                        if (currUpgradeStatus == UpgradeStatus.RESTARTING) {
                            // The status is set before the call, so updateUiByStatus draws
                            // UPGRADE_SUCCESSFUL, which also stops the restart watchdog; the scan
                            // started after the restart is stopped here too.
                            currUpgradeStatus = UpgradeStatus.UPGRADE_SUCCESSFUL;
                            Logger.d(TAG, "onReceived currUpgradeStatus == UpgradeStatus.RESTARTING");
                            DeviceDataMgr.INSTANCE.isUpgradedAndConnectedStart();
                            DeviceDataMgr.INSTANCE.getMDeviceConnected().set(true);
                            CmdCtrl.INSTANCE.stopScan();
                            updateUiByStatus(currUpgradeStatus, currProgress);
                        }
                    } else {
                        Logger.d(TAG, "onConnectionStatus isConnected false");
                        DeviceDataMgr.INSTANCE.getMDeviceConnected().set(false);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Undoes onCreateView: it clears both shared flags, posts UNKNOWN and unregisters from
     * CmdCtrl, so no further device messages arrive. It also removes the restart watchdog and
     * every MyHandler message, cancels the download and dismisses the dialog. The quit and
     * no-update paths also call it directly before navigating back.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
        DeviceDataMgr.INSTANCE.setUpgradedAndConnectedStart(false);
        DeviceDataMgr.INSTANCE.setInUpgradeFragment(false);
        AppManager.Companion.getAppManager().getDeviceDataModel().getOtaStatus().postValue(OTAStatus.STATUS_UNKNOWN);
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).showOrHideFragment(false, this);
        }
        CmdCtrl.INSTANCE.unRegisterListener(this);
        mHandler.removeCallbacks(restartTimeOutRunnable);
        myHandler.removeCallbacksAndMessages(null);

        if (downloadFirmwareFileTask != null) {
            downloadFirmwareFileTask.cancel(true);
            downloadFirmwareFileTask = null;
        }

        if (cancelUpgradeDialog != null) {
            cancelUpgradeDialog.dismiss();
        }
    }

    /**
     * Main-thread side of the OTA flow: it maps device progress, fires the response timeout, and
     * runs the disconnect-then-scan sequence after a finished write.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIMER_OUT:
                    Logger.d(TAG, "handleMessage MSG_TIMER_OUT");
                    // isAdded guards getActivity, which returns null once the fragment is
                    // detached.
                    if (isAdded()) {
                        // Stop upgrade after upgrade message timeout
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mErrorCode = ErrorMessage.ERR22_HP_RESP_TIME_OUT.getDescription();
                                currUpgradeStatus = UpgradeStatus.UPGRADE_FAILED;
                                updateUiByStatus(currUpgradeStatus, currProgress);
                            }
                        });
                    }
                    break;
                case MSG_UPDATE_OTA_PROGRESS:
                    float progress = (Float) msg.obj;
                    Logger.d(TAG, "handleMessage MSG_UPDATE_OTA_PROGRESS " + progress);
                    // Local-file progress is used as reported. Downloaded-firmware progress has
                    // FINISH_PERCENT_DOWNLOAD added and is truncated to an int, so 57.8 becomes
                    // 57.
                    if (MyBroadcastReceiver.useLocalOta != null) {
                        Logger.d(TAG, "handleMessage MSG_UPDATE_OTA_PROGRESS useLocalOta != null");
                        currProgress = progress;
                    } else {
                        float firmwareProgress = progress;
                        currProgress = (int) (firmwareProgress * 1.0 + FINISH_PERCENT_DOWNLOAD);
                    }
                    // Every progress message forces UPGRADING, so a report arriving during
                    // RESTARTING switches back; a value of 100 moves straight on to RESTARTING
                    // again inside updateUiByStatus.
                    currUpgradeStatus = UpgradeStatus.UPGRADING;
                    updateUiByStatus(currUpgradeStatus, currProgress);
                    break;
                case MSG_DEVICE_RESTART:
                    // Runs one second after the device reports 100: it shows RESTARTING, drops
                    // every link to the device, and scans again after 10 seconds so the restarted
                    // device can be found. A CONNECT_STATUS event during RESTARTING then completes
                    // the flow.
                    currUpgradeStatus = UpgradeStatus.RESTARTING;
                    updateUiByStatus(currUpgradeStatus, currProgress);
                    Logger.d(TAG, "handleMessage MSG_DEVICE_RESTART ");
                    CmdCtrl.INSTANCE.disconnectAll(DeviceDataMgr.INSTANCE.getMHmDevice());
                    myHandler.sendEmptyMessageDelayed(MSG_START_SCAN, 10000);
                    break;
                case MSG_START_SCAN:
                    Logger.d(TAG, "handleMessage MSG_START_SCAN ");
                    // Skipped once detached; CONNECTION_FAILED also removes this message before it
                    // runs.
                    if (isAdded()) {
                        CmdCtrl.INSTANCE.startScan();
                    }
                    break;
                default:
                    Logger.d(TAG, "handleMessage default ");
                    break;
            }
        }
    }
}
