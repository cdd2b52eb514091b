/*
 * Shows the product help menu, with back and close icons and an entry that opens the quick start
 * guide in a web view. Its texts are set from resources after the saved app language, or the
 * default one, has been applied. This happens on every resume and whenever update is called from
 * outside. Back, from either the icon or the hardware key, tells the dashboard the function
 * changed before going back. Close pops the back stack immediately and moves the dashboard pager
 * to its first page when it is on the second.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.ralteto.personifi2.newui.utils.ClickHelper;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.log.Logger;

public class ProductHelpFragment extends BaseFragment implements View.OnClickListener {

    private ImageView imageViewBack, imageViewClose;
    private RelativeLayout relativeLayoutControls;
    private View relativeLayoutQSG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_product_help, container, false);
        Logger.d(TAG, "onCreateView");
        initView();

        return rootView;
    }

    /**
     * Looks up the views and attaches this fragment as their click listener. It can run more than
     * once, because update calls it again on the existing root view.
     */
    private void initView() {

        imageViewBack = rootView.findViewById(R.id.imageViewBack);
        imageViewClose = rootView.findViewById(R.id.imageViewClose);

        imageViewBack.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);

        relativeLayoutControls = rootView.findViewById(R.id.relativeLayoutControls);
        relativeLayoutQSG = rootView.findViewById(R.id.relativeLayoutQSG);

        relativeLayoutControls.setOnClickListener(this);
        relativeLayoutQSG.setOnClickListener(this);

    }

    /**
     * Called from outside to refresh the screen. It rebinds the listeners and reloads the
     * localized texts without recreating the view.
     */
    @Override
    public void update() {
        super.update();

        Logger.d(TAG, "update");
        initView();
        updatelanguage();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageViewBack:
                // ClickHelper suppresses repeated taps, so a quick double tap does not
                // navigate twice.
                if (!ClickHelper.isFastClick()) {
                    // The dashboard is told of the change before the back navigation is triggered.
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                        getActivity().onBackPressed();
                    }
                }
                break;
            case R.id.imageViewClose:
                if (!ClickHelper.isFastClick()) {
                    // The activity is captured before the pop, since popping this fragment can
                    // detach it and make getActivity return null.
                    DashboardActivity activity = (DashboardActivity) getActivity();
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStackImmediate();
                    }
                    if (activity != null) {
                        // Only page 1 is moved back to page 0; any other page is left alone.
                        if (activity.mPager.getCurrentItem() == 1) {
                            activity.mPager.setCurrentItem(0);
                        }
                        activity.onFunctionChanged();
                    }
                }
                break;

            case R.id.relativeLayoutQSG:
                if (!ClickHelper.isFastClick())
                    switchFragment(new WebViewFragment(), R.id.root_one_frame);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updatelanguage();

        Logger.d(TAG, "onResume");

        // The root view must be focusable and focused to receive hardware key events. This is done
        // again on each resume because focus can move while the fragment is away.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of back is handled and consumed. The matching key-up and all
                // other keys return false and fall through to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (getActivity() != null) {
                            ((DashboardActivity) getActivity()).onFunctionChanged();
                            getActivity().onBackPressed();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
    }

    /**
     * A saved value that the utilities recognise is applied. An empty or unrecognised one makes
     * the utilities set the default language instead.
     */
    private void updatelanguage() {

        String language = PreferenceUtils.getString("languageSelected_String", getActivity(), "");
        if (!TextUtils.isEmpty(language) && UiUtils.isSelectedLanguage(language)) {
            UiUtils.changeAppLanguage(language, getActivity(), false);
        } else {
            UiUtils.setDefaultLanguage(getActivity());
        }
        // Any exception while setting the texts, for example a view missing from the layout, is
        // logged and otherwise ignored.
        try {
            ((TextView) rootView.findViewById(R.id.titleTextView)).setText(R.string.text_product_help);
            ((TextView) rootView.findViewById(R.id.textViewControls)).setText(R.string.gestures);
            ((TextView) rootView.findViewById(R.id.textViewQSG)).setText(R.string.quick_start_guide);

        } catch (Exception e) {
            Logger.d(TAG, "updatelanguage error:" + e.toString());
        }
    }
}
