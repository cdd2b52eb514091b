/*
 * Shows the left and right earbuds of the connected headset and lets the user make each one beep
 * so it can be found. A tap on a bud image sends a CmdCtrl find-my-buds command and starts or
 * stops that side's Lottie wave. FIND_ME_STATUS messages from the device drive the same start and
 * stop helpers, so the waves follow the reported beeping state. Whether a wave is animating is the
 * only record of each side's beeping state that the class keeps. Leaving by the close icon, the
 * back arrow or any key press silences both buds.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.ralteto.personifi2.newui.utils.ClickHelper;
import com.quavorio.akg.headphone.views.AppButton;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.cst.BeepingType;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.MyBudsInfo;
import com.quavorio.sdk.utils.MessageID;

public class FindMyBudsFragment extends BaseFragment implements View.OnClickListener {
    private ImageView image_left;
    private ImageView image_right;
    private FrameLayout fr_wave_left;
    private FrameLayout fr_wave_right;

    private TextView text_view_hint1;
    private TextView text_view_hint2;
    private AppButton button_start;
    /**
     * Wave animations whose running state is read back as each bud's beeping state; each is
     * visible only between its start and stop helper calls.
     */
    private LottieAnimationView wave_left;
    private LottieAnimationView wave_right;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_my_buds, container, false);

        initView();
        initWaveView();

        // Registers this fragment with CmdCtrl, then asks for the current find-my-buds state of
        // the device held by DeviceDataMgr. onReceived turns FIND_ME_STATUS messages into wave
        // states, so the waves can match the device instead of assuming both buds are silent.
        CmdCtrl.INSTANCE.registerListener(this);
        CmdCtrl.INSTANCE.getFindMyBuds(DeviceDataMgr.INSTANCE.getMHmDevice());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume so the root view gets hardware key events for the
        // listener set below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The enum's ordinal is the value sent to the device, so reordering BeepingType
                // constants changes what every setFindMyBuds call here transmits.
                CmdCtrl.INSTANCE.setFindMyBuds( DeviceDataMgr.INSTANCE.getMHmDevice(), BeepingType.SILENT_ALL.ordinal());
                return false;
            }
        });

    }

    private void initView() {

        hasCloseButton = true;

        rootView.findViewById(R.id.image_view_back).setOnClickListener(this);
        rootView.findViewById(R.id.closeImageView).setOnClickListener(this);

        button_start = rootView.findViewById(R.id.button_start);
        button_start.setOnClickListener(this);
        button_start.setVisibility(View.GONE);

        text_view_hint1 = rootView.findViewById(R.id.text_view_hint1);
        text_view_hint2 = rootView.findViewById(R.id.text_view_hint2);

        wave_left = rootView.findViewById(R.id.wave_left);
        wave_right = rootView.findViewById(R.id.wave_right);
        fr_wave_left = rootView.findViewById(R.id.fr_wave_left);
        fr_wave_right = rootView.findViewById(R.id.fr_wave_right);
        image_left = rootView.findViewById(R.id.image_left);
        image_left.setOnClickListener(this);
        image_right = rootView.findViewById(R.id.image_right);
        image_right.setOnClickListener(this);
    }

    private void initWaveView() {
        // Each wave frame becomes a square as wide as the screen and is pushed a quarter of its
        // width past its screen edge. On a 1080-pixel-wide screen each frame is 1080 by 1080 with
        // a -270 margin, shifting it 270 pixels outward.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The cast requires the frame's parent to supply FrameLayout params; the null check skips
        // a frame that has no layout params yet.
        FrameLayout.LayoutParams pLeft = (FrameLayout.LayoutParams) fr_wave_left.getLayoutParams();
        if (pLeft != null) {
            pLeft.height = screenWidth;
            pLeft.width = screenWidth;
            pLeft.leftMargin = -screenWidth / 4;
            fr_wave_left.setLayoutParams(pLeft);
        }

        FrameLayout.LayoutParams pRight = (FrameLayout.LayoutParams) fr_wave_right.getLayoutParams();
        if (pRight != null) {
            pRight.height = screenWidth;
            pRight.width = screenWidth;
            pRight.rightMargin = -screenWidth / 4;
            fr_wave_right.setLayoutParams(pRight);
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.closeImageView:
                // Both buds are silenced before leaving, because onDestroyView only stops the
                // animations and sends no silence command. When ClickHelper.isFastClick returns
                // true, none of this runs.
                if (ClickHelper.isFastClick())
                    return;
                else {
                stopAnimateLeft();
                stopAnimateRight();
                CmdCtrl.INSTANCE.setFindMyBuds( DeviceDataMgr.INSTANCE.getMHmDevice(), BeepingType.SILENT_ALL.ordinal());
                if (getFragmentManager() != null) {
                    // popBackStackImmediate pops synchronously, so this fragment is already gone
                    // when onFunctionChanged runs. The cast requires the host to be
                    // DashboardActivity.
                    getFragmentManager().popBackStackImmediate();
                }
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
            }
                break;
            case R.id.image_left:
                // The wave's running state acts as the toggle. A running wave means the left bud
                // is beeping, so the tap silences it; otherwise the tap starts it. Analytics are
                // reported only when beeping starts.
                if (wave_left.isAnimating()) {
                    stopAnimateLeft();
                    CmdCtrl.INSTANCE.setFindMyBuds( DeviceDataMgr.INSTANCE.getMHmDevice(), BeepingType.LEFT_SILENT.ordinal());
                } else {
                    startAnimateLeft();
                    CmdCtrl.INSTANCE.setFindMyBuds( DeviceDataMgr.INSTANCE.getMHmDevice(), BeepingType.LEFT_BEEPING.ordinal());
                    AnalyticsManager.reportFindMyBuds();
                }
                break;
            case R.id.image_right:
                // Same toggle for the right bud, using the right wave's running state.
                if (wave_right.isAnimating()) {
                    stopAnimateRight();
                    CmdCtrl.INSTANCE.setFindMyBuds( DeviceDataMgr.INSTANCE.getMHmDevice(), BeepingType.RIGHT_SILENT.ordinal());
                } else {
                    startAnimateRight();
                    CmdCtrl.INSTANCE.setFindMyBuds( DeviceDataMgr.INSTANCE.getMHmDevice(), BeepingType.RIGHT_BEEPING.ordinal());
                    AnalyticsManager.reportFindMyBuds();
                }
                break;
            case R.id.image_view_back:
                if (ClickHelper.isFastClick())
                    return;
                else {
                    // Silences both buds as the close icon does, but leaves through the activity's
                    // onBackPressed after onFunctionChanged. With no activity attached, the
                    // silence command is still sent but nothing navigates.
                    stopAnimateLeft();
                    stopAnimateRight();
                    CmdCtrl.INSTANCE.setFindMyBuds( DeviceDataMgr.INSTANCE.getMHmDevice(), BeepingType.SILENT_ALL.ordinal());
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                        getActivity().onBackPressed();
                    }
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unregistering, device messages no longer drive the destroyed view's waves.
        // Stopping the animations also resets both bud images.
        CmdCtrl.INSTANCE.unRegisterListener(this);
        stopAnimateLeft();
        stopAnimateRight();
    }

    /**
     * Cancels only a running wave, but always hides it and restores the plain bud image, so it can
     * be called on a side that is already stopped.
     */
    private void stopAnimateLeft() {
        if (wave_left.isAnimating()) {
            wave_left.cancelAnimation();
        }
        wave_left.setVisibility(View.INVISIBLE);
        image_left.setImageResource(R.drawable.n400tws_left);
    }

    private void stopAnimateRight() {
        if (wave_right.isAnimating()) {
            wave_right.cancelAnimation();
        }
        wave_right.setVisibility(View.INVISIBLE);
        image_right.setImageResource(R.drawable.n400tws_right);
    }

    /**
     * Both branches call playAnimation. They differ only in copying the running right wave's
     * progress onto the left wave first. The trigger image set below is the one stopAnimateLeft
     * swaps back.
     */
    private void startAnimateLeft() {
        if (wave_right.isAnimating()) {
            wave_left.setProgress(wave_right.getProgress());
            wave_left.playAnimation();
        } else {
            wave_left.playAnimation();
        }
        wave_left.setVisibility(View.VISIBLE);
        image_left.setImageResource(R.drawable.n400tws_trigger_left);
    }

    /**
     * Mirror of startAnimateLeft; it copies progress from the left wave when that one is running.
     */
    private void startAnimateRight() {
        if (wave_left.isAnimating()) {
            wave_right.setProgress(wave_left.getProgress());
            wave_right.playAnimation();
        } else {
            wave_right.playAnimation();
        }
        wave_right.setVisibility(View.VISIBLE);
        image_right.setImageResource(R.drawable.n400tws_trigger_right);
    }

    @Override
    public void onReceived(HmDevice hmDevice, BaseMessage baseMessage) {
        // Other message IDs are ignored. Each side's flag is compared only with 0 and 1, so any
        // other value, such as 2, matches no branch and leaves the waves as they are.
        if (baseMessage.getMsgID() == MessageID.FIND_ME_STATUS) {
            MyBudsInfo enumEarBudsBeeping = (MyBudsInfo) baseMessage.getMsgContent();
            Logger.d(TAG, "onReceive enumEarBudsBeeping: " + enumEarBudsBeeping);
            if (enumEarBudsBeeping.getLeftBeeping() == 0 && enumEarBudsBeeping.getRightBeeping() == 0) {
                stopAnimateLeft();
                stopAnimateRight();
            } else if (enumEarBudsBeeping.getLeftBeeping() == 1 && enumEarBudsBeeping.getRightBeeping() == 1) {
                // Left starts first. If the right wave was already running, left copies its
                // progress, and then right copies left's.
                startAnimateLeft();
                startAnimateRight();
            } else if (enumEarBudsBeeping.getLeftBeeping() == 0 && enumEarBudsBeeping.getRightBeeping() == 1) {
                // The stop comes before the start, so startAnimateRight finds the left wave
                // stopped and copies no progress from a side being switched off.
                stopAnimateLeft();
                startAnimateRight();
            } else if (enumEarBudsBeeping.getLeftBeeping() == 1 && enumEarBudsBeeping.getRightBeeping() == 0) {
                // Same stop-before-start order as the branch above, for the left side.
                stopAnimateRight();
                startAnimateLeft();
            }
        }
    }


}
