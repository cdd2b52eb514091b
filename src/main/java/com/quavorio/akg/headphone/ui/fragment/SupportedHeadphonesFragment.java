/*
 * Lists the supported headphone models as tappable images. A tap opens the pair-mode screen in the
 * root_frame container and passes that model's label as an argument. It raises a
 * supported-headphones flag in the shared device data manager while its view exists. When the view
 * is destroyed, it clears the flag and notifies an optional back-connection listener. The close
 * icon tells the dashboard the function changed and then goes back.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.interfaces.OnBackConnectionListener;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.ralteto.personifi2.newui.custview.AppImageView;
import com.quavorio.log.Logger;

public class SupportedHeadphonesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key under which the model label is handed to the pair-mode fragment.
     */
    public static final String KEY_DEVICE = "key_device";
    /**
     * These key strings are not what onClick sends; it passes the literal labels written in each
     * case.
     */
    public static final String AKG_N200 = "akg_n200";
    public static final String AKG_Y600 = "akg_y600";
    public static final String AKG_N700 = "akg_n700";
    public static final String AKG_N700CM2 = "akg_n700cm2";
    public static final String AKG_N400NC = "akg_y400nc";
    private boolean isMeasuredY600 = false;
    /**
     * Notified after the flag is cleared in onDestroyView. When it is null, no one is told.
     */
    private OnBackConnectionListener onBackConnectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_supportedheadphone, container, false);

        DeviceDataMgr.INSTANCE.setSupportedHeadphoneFragment(true);
        initView();

        return rootView;
    }

    /**
     * Every model image shares this fragment as its click listener. A new image needs both a
     * lookup here and a case in onClick.
     */
    private void initView() {

        // Close
        AppImageView closeImageView = rootView.findViewById(R.id.closeImageView);
        closeImageView.setOnClickListener(this);
        ImageView imageView = rootView.findViewById(R.id.iv_n400nc);
        imageView.setOnClickListener(this);
        imageView = rootView.findViewById(R.id.iv_y600);
        imageView.setOnClickListener(this);
        imageView = rootView.findViewById(R.id.iv_n200);
        imageView.setOnClickListener(this);
        imageView = rootView.findViewById(R.id.iv_n700);
        imageView.setOnClickListener(this);

        imageView = rootView.findViewById(R.id.iv_n700cm2);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DeviceDataMgr.INSTANCE.setSupportedHeadphoneFragment(false);

        // Fires whenever the view is torn down, not only after the close icon.
        if (onBackConnectionListener != null)
            onBackConnectionListener.OnBackConnectionListener();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.closeImageView:
                // Without an activity, the tap is logged and ignored.
                if (getActivity() == null) {
                    Logger.d(TAG, "onClick closeImageView activity is null");
                    return;
                }
                ((DashboardActivity) getActivity()).onFunctionChanged();
                getActivity().onBackPressed();
                break;
            case R.id.iv_n200:

                // Each case maps one image to the exact label string that the pair-mode screen
                // receives.
                showEnterPairModeFragment("AKG N200NC");
                break;
            case R.id.iv_y600:

                showEnterPairModeFragment("AKG Y600");
                break;
            case R.id.iv_n400nc:

                showEnterPairModeFragment("AKG N400NC");
                break;
            case R.id.iv_n700:

                showEnterPairModeFragment("AKG N700NC");
                break;
            case R.id.iv_n700cm2:

                showEnterPairModeFragment("AKG N700NCM2");
                break;
            default:
                break;
        }
    }

    /**
     * A new fragment and argument bundle are made for each tap, and the target reads the label
     * from its arguments under KEY_DEVICE.
     */
    private void showEnterPairModeFragment(String device) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_DEVICE, device);
        EnterPairModeFragment enterPairModeFragment = new EnterPairModeFragment();
        enterPairModeFragment.setArguments(arguments);
        switchFragment(enterPairModeFragment, R.id.root_frame);
    }

    public void setOnBackConnectionListener(OnBackConnectionListener onBackConnectionListener) {
        this.onBackConnectionListener = onBackConnectionListener;
    }
}
