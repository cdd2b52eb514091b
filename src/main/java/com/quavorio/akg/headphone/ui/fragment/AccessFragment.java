/*
 * Shows whether Bluetooth is on, location permission is granted and GPS is on, each as a checkmark
 * that is visible only when that condition holds. Tapping a row whose checkmark is hidden opens
 * the matching system settings page or asks for the permission. New states arrive through
 * onBtStatus, onPermissionGranted and onGpsStatus, or are read again in onResume. Each update then
 * posts MSG_DONE to a main-thread handler, which calls the listener's accessDone. The listener
 * must be set with setOnAccessListener before onResume, or the states are not read and accessDone
 * is never called.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavorio.access.BtUtil;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.interfaces.OnPermissionListener;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.log.Logger;

public class AccessFragment extends BaseFragment implements View.OnClickListener{
    private ImageView ivBtOnOff,ivLocationAccessOnOff,ivLocationOnOff;
    /**
     * What AccessHandler reacts to: each MSG_DONE ends in one accessDone call on the listener.
     */
    private static final int MSG_DONE = 0;
    private OnPermissionListener onPermissionListener;
    private RelativeLayout rlBt, rlLocationAccess, rlLocation;
    /**
     * Zero delay still goes through the message queue, so accessDone runs on a later main-loop
     * turn, after the current callback has returned.
     */
    private static final int DELAY_TIME = 0;
    /**
     * Bound to the main looper, so accessDone always runs on the UI thread, whatever thread posts
     * the message.
     */
    private AccessHandler accessHandler = new AccessHandler(Looper.getMainLooper());
    /**
     * True between onPause and onResume. While it is true, the Bluetooth and GPS callbacks still
     * update their icons, but they cancel any pending MSG_DONE instead of posting one.
     */
    private boolean isPaused = false;

    public void setOnAccessListener(OnPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG,"onCreateView");
        rootView = inflater.inflate(R.layout.fragment_access, container,false);
        rlBt = (RelativeLayout) rootView.findViewById(R.id.rl_Bt);
        rlLocationAccess = (RelativeLayout) rootView.findViewById(R.id.rl_location_access);
        rlLocation = (RelativeLayout) rootView.findViewById(R.id.rl_location);
        rlBt.setOnClickListener(this);
        rlLocationAccess.setOnClickListener(this);
        rlLocation.setOnClickListener(this);
        ivBtOnOff = (ImageView) rootView.findViewById(R.id.iv_bt_onOff);
        ivLocationAccessOnOff = (ImageView) rootView.findViewById(R.id.iv_location_access_onOff);
        ivLocationOnOff = (ImageView) rootView.findViewById(R.id.iv_location_onOff);
        return rootView;
    }

    /**
     * Unlike the other two status setters, this one does nothing when no listener is set.
     */
    private void btStatus(boolean isOpen){
        if(onPermissionListener != null){
            // The icon's visibility is the only stored state: onClick reads it back to decide
            // whether the row still needs action.
            ivBtOnOff.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    private void locationAccessStatus(boolean isOpen){
        ivLocationAccessOnOff.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    private void gpsStatus(boolean isOpen){
        ivLocationOnOff.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * Removing before sending collapses a burst of callbacks into a single accessDone. In the
     * paused case, the removal drops any report that is still queued.
     */
    public void onBtStatus(boolean isOpen){
        Logger.d(TAG,"onBtStatus: " + isOpen);
        btStatus(isOpen);
        if(!isPaused){
            accessHandler.removeMessages(MSG_DONE);
            accessHandler.sendEmptyMessageDelayed(MSG_DONE, DELAY_TIME);
        }else{
            accessHandler.removeMessages(MSG_DONE);
        }
    }

    /**
     * Posts without checking isPaused and without removing an earlier MSG_DONE.
     */
    public void onPermissionGranted(){
        locationAccessStatus(true);
        accessHandler.sendEmptyMessageDelayed(MSG_DONE, DELAY_TIME);
    }

    public void onGpsStatus(boolean isOpen){
        gpsStatus(isOpen);
        if(!isPaused){
            accessHandler.removeMessages(MSG_DONE);
            accessHandler.sendEmptyMessageDelayed(MSG_DONE, DELAY_TIME);
        }else{
            accessHandler.removeMessages(MSG_DONE);
        }
    }

    /**
     * Resets the paused flag, then reads all three states again from the system through BtUtil
     * using the listener's activity. It always queues a fresh MSG_DONE, so the listener re-checks
     * after every return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        Logger.d(TAG,"onResume");
        if(onPermissionListener != null){
            Logger.d(TAG,"onResume listener is not null");
            btStatus(BtUtil.INSTANCE.isBtEnabled());
            locationAccessStatus(BtUtil.hasPermission(false,onPermissionListener.getActivity()));
            gpsStatus(BtUtil.isGPSEnabled(onPermissionListener.getActivity()));
        }
        accessHandler.removeMessages(MSG_DONE);
        accessHandler.sendEmptyMessageDelayed(MSG_DONE, DELAY_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        Logger.d(TAG,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG,"onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG,"onDestroy");
    }

    /**
     * Holds the listener through the outer fragment, and checks it for null when the message is
     * handled, not when it is posted.
     */
    private class AccessHandler extends Handler {
        AccessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_DONE){
                if (onPermissionListener != null) onPermissionListener.accessDone();

            }
        }
    }

    /**
     * Each row does nothing if its checkmark is already visible. The return inside try leaves
     * onClick at once. Any exception from the settings calls is printed and ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_Bt:
                try {
                    if(ivBtOnOff.getVisibility() == View.VISIBLE)return;
                    if(onPermissionListener != null) BtUtil.openBtSettingPage(onPermissionListener.getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_location:
                try {
                    if(ivLocationOnOff.getVisibility() == View.VISIBLE)return;
                    if(onPermissionListener != null && onPermissionListener.getActivity() != null) BtUtil.openGPSSettingPage(onPermissionListener.getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_location_access:
                try {
                    if(ivLocationAccessOnOff.getVisibility() == View.VISIBLE)return;
                    if(onPermissionListener == null) return;
                    // The preference defaults to true, so the first tap always asks for the
                    // permission and clears the flag. Later taps ask again only while the
                    // rationale check returns true; otherwise they open the app's details page,
                    // where the user can grant the permission by hand.
                    if(PreferenceUtils.getBoolean("access_permission_first_time", true,onPermissionListener.getActivity())
                            || BtUtil.shouldShowRequestPermissionRationale(false,this.onPermissionListener.getActivity())){
                        PreferenceUtils.setBoolean("access_permission_first_time", false,this.onPermissionListener.getActivity());
                        this.onPermissionListener.requestPermission();
                    }else{
                        BtUtil.openAppDetailInfoPage(this.onPermissionListener.getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
