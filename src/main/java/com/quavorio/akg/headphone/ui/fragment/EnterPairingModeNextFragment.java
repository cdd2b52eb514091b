/*
 * Shows the follow-up pairing-mode screen opened from the second hint of EnterPairModeFragment,
 * and it reads no arguments. onCreateView inflates the layout and calls initView, which registers
 * the next, close and back views with this fragment's onClick and starts the animation. Clicks
 * behave as on the first screen: next goes on to PairHeadphonesFragment in R.id.root_frame, close
 * asks the hosting DashboardActivity to trim its fragments, and back defers to the activity's back
 * handling.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.views.AppButton;

public class EnterPairingModeNextFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_enter_pairing_mode_next, container, false);
        initView();
        return rootView;
    }

    private LottieAnimationView lottieAnimationView;

    private void initView() {
        AppButton button_next = rootView.findViewById(R.id.button_next);
        button_next.setOnClickListener(this);

        ImageView image_view_close = rootView.findViewById(R.id.image_view_close);
        image_view_close.setOnClickListener(this);

        ImageView image_view_back = rootView.findViewById(R.id.image_view_back);
        image_view_back.setOnClickListener(this);


        lottieAnimationView = rootView.findViewById(R.id.lottieAnimation);
        // No setAnimation call is made here, so playback uses whatever composition the view
        // already holds.
        lottieAnimationView.playAnimation();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_next:
                switchFragment(new PairHeadphonesFragment(), R.id.root_frame);
                break;
            case R.id.image_view_close:
                // Skipped while detached; the cast throws if the host is any activity other than
                // DashboardActivity.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).removeAllFragmentToOne();
                }
                break;
            case R.id.image_view_back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
