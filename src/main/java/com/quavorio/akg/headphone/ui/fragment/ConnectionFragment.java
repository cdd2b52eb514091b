/*
 * Connection screen that plays the bt.json Lottie animation and links to the supported-headphones
 * and info pages. It keeps DeviceDataMgr's connection-fragment flag true while it is the visible
 * page. The flag is cleared when the user moves to a child page or when the fragment is destroyed.
 * Child pages get onBackConnectionListener; when it is called, the flag is set again and the texts
 * are reloaded. The animation plays in onResume and is cancelled in onStop.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.interfaces.OnBackConnectionListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.ralteto.personifi2.newui.custview.AppImageView;

public class ConnectionFragment extends BaseFragment implements View.OnClickListener{
    private LottieAnimationView lottieAnimationView;
    /**
     * Given to each child page. Calling it sets the flag again and reapplies the three string
     * resources, so they resolve against the current locale.
     */
    private OnBackConnectionListener onBackConnectionListener = new OnBackConnectionListener() {
        @Override
        public void OnBackConnectionListener() {
            DeviceDataMgr.INSTANCE.setConnectionFragment(true);
            updateLanguage();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_connection, container,false);
        AnalyticsManager.setScreenName(getActivity(), "Connect");
        initView();
        // Runs on every view creation, including when this fragment comes back from the back
        // stack.
        DeviceDataMgr.INSTANCE.setConnectionFragment(true);
        return rootView;
    }

    private void initView() {
        lottieAnimationView = (LottieAnimationView) rootView.findViewById(R.id.lottieAnimation);
        lottieAnimationView.setAnimation("bt.json");
        ((RelativeLayout) rootView.findViewById(R.id.rl_supportheadphones)).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.needMoreHelpButton)).setOnClickListener(this);
        ((AppImageView) rootView.findViewById(R.id.infoImageView)).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumed each time the page becomes visible again; stopped in onStop.
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        lottieAnimationView.cancelAnimation();
    }

    @Override
    public void onDestroy() {
        // Clears the flag before the superclass teardown, so the flag is already false when the
        // fragment goes away.
        DeviceDataMgr.INSTANCE.setConnectionFragment(false);
        super.onDestroy();
    }

    private void updateLanguage(){
        ((TextView)rootView.findViewById(R.id.tv_title)).setText(R.string.title_connection);
        ((TextView)rootView.findViewById(R.id.tv_supportedheadphones)).setText(R.string.supported_headphones);
        ((TextView)rootView.findViewById(R.id.tv_hint)).setText(R.string.bluetooth_connection_tips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the row and the help button open the same supported-headphones page.
            case R.id.rl_supportheadphones:
            case R.id.needMoreHelpButton:
                // The flag is cleared before switching, because this page stops being the visible
                // one.
                DeviceDataMgr.INSTANCE.setConnectionFragment(false);
                SupportedHeadphonesFragment supportedHeadphonesFragment = new SupportedHeadphonesFragment();
                supportedHeadphonesFragment.setOnBackConnectionListener(onBackConnectionListener);
                switchFragment(supportedHeadphonesFragment, R.id.root_frame);
                break;
            case R.id.infoImageView:
                DeviceDataMgr.INSTANCE.setConnectionFragment(false);
                InfoFragment infoFragment = new InfoFragment();
                infoFragment.setOnBackConnectionListener(onBackConnectionListener);
                switchFragment(infoFragment, R.id.root_frame);
                break;
        }
    }
}
