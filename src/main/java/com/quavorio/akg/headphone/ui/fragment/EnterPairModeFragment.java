/*
 * Shows the first step of putting a headphone into pairing mode, choosing a Lottie animation and
 * hint text from the "key_device" string in the fragment arguments. onCreateView inflates the
 * layout and calls initView, which registers each clickable view with this fragment's onClick,
 * then sets up the animation and plays it. onClick moves the user on: the next button and the
 * optional second hint replace the content of R.id.root_frame through switchFragment, while close
 * and back hand control to the hosting activity.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.views.AppButton;

/**
 * 首次配对进入配对模式  入口
 */
public class EnterPairModeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from BaseFragment and must be assigned before initView runs, since every
        // findViewById there reads it.
        rootView = inflater.inflate(R.layout.fragment_enter_pairing_mode, container, false);
        initView();
        return rootView;
    }

    private LottieAnimationView lottieAnimationView;
    private TextView tv_hint, tv_hint_two;

    private void initView() {
        AppButton button_next = rootView.findViewById(R.id.button_next);
        button_next.setOnClickListener(this);

        ImageView image_view_close = rootView.findViewById(R.id.image_view_close);
        image_view_close.setOnClickListener(this);

        ImageView image_view_back = rootView.findViewById(R.id.image_view_back);
        image_view_back.setOnClickListener(this);

        tv_hint = rootView.findViewById(R.id.tv_hint);
        tv_hint_two = rootView.findViewById(R.id.tv_hint_two);
        tv_hint_two.setOnClickListener(this);

        lottieAnimationView = rootView.findViewById(R.id.lottieAnimation);
        // With no arguments or no "key_device" entry, the animation is never set or started and
        // the hint keeps its layout text.
        if (getArguments() != null) {
            String deviceName = getArguments().getString("key_device");
            if (deviceName != null) {
                // Names are matched exactly and case-sensitively; a name that matches no case
                // leaves the animation and hint untouched but still reaches playAnimation below.
                // The first four cases share one hint string and differ only in the format
                // argument passed into it.
                switch (deviceName) {
                    case "AKG Y600":
                        lottieAnimationView.setAnimation("y600nc_enter_bt.json");
                        tv_hint.setText(getString(R.string.enter_pairing_mode_hint, "1"));
                        break;
                    case "AKG N200NC":
                        lottieAnimationView.setAnimation("n200nc_enter_bt.json");
                        tv_hint.setText(getString(R.string.enter_pairing_mode_hint, "1"));
                        break;
                    case "AKG N700NCM2":
                        lottieAnimationView.setAnimation("n700cm2_enter_bt.json");
                        tv_hint.setText(getString(R.string.enter_pairing_mode_hint, "3"));
                        break;
                    case "AKG N700NC":
                        lottieAnimationView.setAnimation("n700nc_enter_bt.json");
                        tv_hint.setText(getString(R.string.enter_pairing_mode_hint, "1"));
                        break;
                    case "AKG N400NC":
                        lottieAnimationView.setAnimation("n400_bt_pairing.json");
                        tv_hint.setText(getString(R.string.how_to_pair_lives_400tws));
                        // This is the only case that shows tv_hint_two, which is the only way to
                        // reach EnterPairingModeNextFragment from this screen.
                        tv_hint_two.setVisibility(View.VISIBLE);
                        break;

                }


                lottieAnimationView.playAnimation();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_next:
                // Next leads straight to PairHeadphonesFragment, skipping the follow-up pairing
                // screen.
                switchFragment(new PairHeadphonesFragment(), R.id.root_frame);
                break;
            case R.id.image_view_close:
                // The null check skips the action once the fragment is detached; the cast below
                // throws ClassCastException if the host is not a DashboardActivity.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).removeAllFragmentToOne();
                }
                break;
            case R.id.image_view_back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_hint_two:
                // Reachable only after the last device case has made tv_hint_two visible and
                // clickable.
                switchFragment(new EnterPairingModeNextFragment(), R.id.root_frame);
                break;
        }
    }
}
