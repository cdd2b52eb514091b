/*
 * Shows the connection screen, playing the bt.json Lottie animation, with links to the
 * supported-headphones and info screens. DeviceDataMgr's connection-fragment flag is true while
 * this screen is in front. It is set false when a child screen is opened or this fragment is
 * destroyed. Each child gets the listener defined here, which, when called, sets the flag back to
 * true and reloads this screen's texts.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.interfaces.OnBackConnectionListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.ralteto.personifi2.newui.custview.AppImageView;

public class FirstFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "FirstFragment";
    private View rootView;

    private LottieAnimationView lottieAnimationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_connection, container, false);

        // Runs on every view creation, including when Back restores this fragment from the back
        // stack, so the screen name and the connection flag are set again each time.
        AnalyticsManager.setScreenName(getActivity(), "Connect");
        initView();
        DeviceDataMgr.INSTANCE.setConnectionFragment(true);
        return rootView;
    }

    private void initView() {
        lottieAnimationView = rootView.findViewById(R.id.lottieAnimation);
        // The string is an asset file name that Lottie loads from the app's assets.
        lottieAnimationView.setAnimation("bt.json");
        lottieAnimationView.playAnimation();
        RelativeLayout rlSupportheadphones = rootView.findViewById(R.id.rl_supportheadphones);
        rlSupportheadphones.setOnClickListener(this);
        TextView btHelpBt = rootView.findViewById(R.id.needMoreHelpButton);
        btHelpBt.setOnClickListener(this);
        AppImageView infoImageView = rootView.findViewById(R.id.infoImageView);
        infoImageView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelled on stop and started again only from initView, that is, when the view is
        // recreated.
        lottieAnimationView.cancelAnimation();
    }

    @Override
    public void onDestroy() {
        // Clears the flag even if a child screen has already cleared it.
        DeviceDataMgr.INSTANCE.setConnectionFragment(false);
        super.onDestroy();
    }

    /**
     * Re-reads the three labels from resources so a language chosen in a child screen shows here
     * once the child calls back.
     */
    private void updateLanguage() {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.title_connection);
        ((TextView) rootView.findViewById(R.id.tv_supportedheadphones)).setText(R.string.supported_headphones);
        ((TextView) rootView.findViewById(R.id.tv_hint)).setText(R.string.bluetooth_connection_tips);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Both entries open the same supported-headphones screen. The flag is cleared first
        // because this screen is leaving the front.
        case R.id.rl_supportheadphones:
        case R.id.needMoreHelpButton:
            DeviceDataMgr.INSTANCE. setConnectionFragment(false);
                SupportedHeadphonesFragment fragment2 = new SupportedHeadphonesFragment();
                fragment2.setOnBackConnectionListener(onBackConnectionListener);
                switchFragment(fragment2);
                break;
            case R.id.infoImageView:
                DeviceDataMgr.INSTANCE.setConnectionFragment(false);
                InfoFragment fragment = new InfoFragment();
                fragment.setOnBackConnectionListener(onBackConnectionListener);
                switchFragment(fragment);
                break;
            default:
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        // replace drops this fragment's view from root_frame, and addToBackStack lets Back restore
        // it, which runs onCreateView again. commitAllowingStateLoss commits even after state is
        // saved and accepts that the change may be lost on restore.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.root_frame, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Handed to each child screen and run when that screen calls it; InfoFragment does so from its
     * onDestroyView.
     */
    private OnBackConnectionListener onBackConnectionListener = new OnBackConnectionListener() {
        @Override
        public void OnBackConnectionListener() {
            DeviceDataMgr.INSTANCE.setConnectionFragment(true);
            updateLanguage();
        }
    };

}
