/*
 * Debug page that refreshes six battery labels about once a second. onCreateView sends the first
 * MSG_REQ_INFO to a main-looper handler. Each time the message is handled while the fragment is
 * added, the labels are filled from the battery status DeviceDataMgr holds at that moment. The
 * handler then asks the device for its info through CmdCtrl and schedules itself again after 1000
 * ms. onDestroy removes the pending message, and the isAdded check also ends the loop once the
 * fragment is detached.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.log.Logger;

public class DebugFragment extends BaseFragment implements View.OnClickListener {
    private TextView isLeftCharging;
    private TextView leftBattery;
    private TextView isRightCharging;
    private TextView rightBattery;
    private TextView currLeftVoltage;
    private TextView currRightVoltage;
    /**
     * Static, so it hides BaseFragment's instance TAG within this class; logging done by inherited
     * methods still uses the base field.
     */
    public static final String TAG = DebugFragment.class.getSimpleName();
    private static final int MSG_REQ_INFO = 1;
    private DebugHandler debugHandler = new DebugHandler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_debug, container,false);
        isLeftCharging = (TextView) rootView.findViewById(R.id.isLeftCharging);
        leftBattery = (TextView) rootView.findViewById(R.id.leftBattery);
        isRightCharging = (TextView) rootView.findViewById(R.id.isRightCharging);
        rightBattery = (TextView) rootView.findViewById(R.id.rightBattery);
        currLeftVoltage = (TextView) rootView.findViewById(R.id.currLeftVoltage);
        currRightVoltage = (TextView) rootView.findViewById(R.id.currRightVoltage);
        rootView.findViewById(R.id.image_view_back).setOnClickListener(this);
        // Sends the first message of the polling loop; each handled message schedules the next
        // one.
        debugHandler.sendEmptyMessage(MSG_REQ_INFO);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the status object six times and formats each value after a fixed label. If anything
     * throws, for example because getRetBatteryStatus returns null, the exception is logged and
     * the labels keep their previous text.
     */
    private void updateBatter() {
        try {
            String mIsLeftCharging = "isLeftCharging: " + DeviceDataMgr.INSTANCE.getRetBatteryStatus().isMasterCharging();
            String mLeftBattery = "leftBattery: " + DeviceDataMgr.INSTANCE.getRetBatteryStatus().getMasterLevel();
            String misRightCharging = "isRightCharging " + DeviceDataMgr.INSTANCE.getRetBatteryStatus().isSlaveCharging();
            String mRightBattery = "rightBattery: " + DeviceDataMgr.INSTANCE.getRetBatteryStatus().getSlaveLevel();
            String mCurrLeftVoltage = "currLeftVoltage: " + DeviceDataMgr.INSTANCE.getRetBatteryStatus().getMasterVoltage();
            String mCurrRightVoltage = "currRightVoltage: " + DeviceDataMgr.INSTANCE.getRetBatteryStatus().getSlaveVoltage();
            isLeftCharging.setText(mIsLeftCharging);
            leftBattery.setText(mLeftBattery);
            isRightCharging.setText(misRightCharging);
            rightBattery.setText(mRightBattery);
            currLeftVoltage.setText(mCurrLeftVoltage);
            currRightVoltage.setText(mCurrRightVoltage);
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.image_view_back) {

            getActivity().onBackPressed();

        }
    }

    private class DebugHandler extends Handler {
        DebugHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REQ_INFO:
                    // Once the fragment is no longer added, the message is neither handled nor
                    // sent again, which ends the loop.
                    if (isAdded()) {
                        updateBatter();
                        // The request goes out after the labels are drawn, so they show values
                        // DeviceDataMgr held before this request.
                        CmdCtrl.INSTANCE.getDeviceInfo(DeviceDataMgr.INSTANCE.getMHmDevice());
                        debugHandler.sendEmptyMessageDelayed(MSG_REQ_INFO, 1000);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending next tick so the handler does not run for a destroyed fragment.
        debugHandler.removeMessages(MSG_REQ_INFO);
    }
}
