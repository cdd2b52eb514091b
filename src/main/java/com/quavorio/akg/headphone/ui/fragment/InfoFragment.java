/*
 * Shows the info screen, with links to the legal texts, the language choice, the vendor website
 * and the app version. Repeated taps on the version row can open a debug screen. From onCreateView
 * to onDestroyView it keeps DeviceDataMgr's info-fragment flag set and listens for a local
 * backDashBroadCast that asks DashboardActivity to drop back to one fragment. Child screens are
 * opened into root_frame, and LanguageSelectFragment gets a listener that refreshes this screen's
 * labels. When the view is destroyed, it calls the back-connection listener set by the screen that
 * opened it.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.interfaces.OnBackConnectionListener;
import com.quavorio.akg.headphone.interfaces.OnLanugeSelectListener;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.ralteto.personifi2.newui.utils.ClickHelper;
import com.ralteto.cardui.ui.fragment.legal.CardLegalUI;

public class InfoFragment extends BaseFragment implements View.OnClickListener {
    private View toEULAButton;
    private View toPrivacyPolicyButton;
    private View toOpenSourceButton;
    private View languageButton;
    private View aKGComButton;
    private TextView appVersionText;
    private ImageView closeImageView;
    /**
     * Kept so the same receiver instance can be unregistered in onDestroyView.
     */
    private BroadCastReceive mBroadCastReceive;
    private LinearLayout versionLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info, container, false);
        DeviceDataMgr.INSTANCE.setInfoFragment(true);
        initView();
        initEvent();
        registerBroadcast();
        return rootView;
    }

    private void registerBroadcast() {
        mBroadCastReceive = new BroadCastReceive();
        IntentFilter intentFilter = new IntentFilter();
        // Senders must use exactly this action string. LocalBroadcastManager delivers only
        // broadcasts sent inside this app's process.
        intentFilter.addAction("backDashBroadCast");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadCastReceive, intentFilter);
    }

    private void unRegisterBroadcast() {
        // Skips unregistering when no receiver was ever created.
        if (mBroadCastReceive != null)
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadCastReceive);
    }

    private void initEvent() {
        // Must run after initView, since every listener below is set on a field that initView
        // fills.
        enableSideBack();
        setSideDirection();
        toEULAButton.setOnClickListener(this);
        toPrivacyPolicyButton.setOnClickListener(this);
        toOpenSourceButton.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        languageButton.setOnClickListener(this);
        aKGComButton.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        // The version name from AppUtils is inserted into the app_version format string.
        appVersionText.setText(getString(R.string.app_version, AppUtils.getVersionName(mContext)));
    }

    private void initView() {
        versionLayout = rootView.findViewById(R.id.versionLayout);
        appVersionText = rootView.findViewById(R.id.appVersionText);
        toEULAButton = rootView.findViewById(R.id.toEULAButton);
        toOpenSourceButton =  rootView.findViewById(R.id.toOpenSourceButton);
        toPrivacyPolicyButton =  rootView.findViewById(R.id.toPrivacyPolicyButton);
        closeImageView = rootView.findViewById(R.id.closeImageView);
        languageButton =  rootView.findViewById(R.id.languageButton);
        aKGComButton = rootView.findViewById(R.id.aKGComButton);
    }

    /**
     * Reloads four labels from resources after a language is picked, without recreating the view.
     */
    private void updatelanguage() {
        ((TextView) rootView.findViewById(R.id.textViewOpenSource)).setText(R.string.title_open_source);
        ((TextView) rootView.findViewById(R.id.textViewPrivacyPolicy)).setText(R.string.title_privacy_policy);
        ((TextView) rootView.findViewById(R.id.textViewLanguage)).setText(R.string.language);
        ((TextView) rootView.findViewById(R.id.textViewAppVersion)).setText(R.string.settings_app_version);
    }

    private OnLanugeSelectListener onLanugeSelectListener = new OnLanugeSelectListener() {
        @Override
        public void onLanguageSelected() {
            updatelanguage();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toEULAButton:
                // When ClickHelper.isFastClick is true the tap is dropped. Otherwise each legal
                // screen is shown only while an activity is attached.
                if (ClickHelper.isFastClick())
                    return;
                else
                {
                    if (getActivity() != null) {
                        CardLegalUI.INSTANCE.showEula(getActivity(), true);
                    }
                }
                break;
            case R.id.toPrivacyPolicyButton:
                if (ClickHelper.isFastClick())
                    return;
                else
                {
                    if (getActivity() != null) {
                        CardLegalUI.INSTANCE.showPrivacyPolicy(getActivity(), true);
                    }
                }
                break;
            case R.id.toOpenSourceButton:
                if (ClickHelper.isFastClick())
                    return;
                else
                {
                    if (getActivity() != null) {
                        CardLegalUI.INSTANCE.showOpenSource(getActivity(), true);
                    }
                }
                break;
            case R.id.versionLayout:
                // There is no isFastClick guard here, so every tap reaches
                // isClick10TimesIn3seconds. DebugFragment replaces this screen only when that
                // returns true.
                if (ClickHelper.isClick10TimesIn3seconds()) {
                    switchFragment(new DebugFragment(), R.id.root_frame);
                }
                break;
            case R.id.closeImageView:
                if (ClickHelper.isFastClick()){

                }else {
                    // Notifies DashboardActivity before going back; the cast requires the host to
                    // be that activity.
                    if (getActivity() != null) {
                        ((DashboardActivity) getActivity()).onFunctionChanged();
                        getActivity().onBackPressed();
                    }
                }
               break;

            case R.id.languageButton:
                if (ClickHelper.isFastClick()){}
                else {
                    // The listener lets the language screen run updatelanguage here through
                    // onLanguageSelected.
                    LanguageSelectFragment languageSelectFragment = new LanguageSelectFragment();
                    languageSelectFragment.setLanguageSelectListener(onLanugeSelectListener);
                    switchFragment(languageSelectFragment, R.id.root_frame);
                }
                break;
            case R.id.aKGComButton:
                // Any exception from the ACTION_VIEW intent, such as ActivityNotFoundException
                // when no app can open the link, is swallowed and the tap does nothing.
                try {
                    if (ClickHelper.isFastClick()) {

                    } else {
                        if (AkgApplication.getAkgAppContext() != null) {
                            String url = "https://www.vendor.example";
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(url);
                            i.setData(uri);
                            startActivity(i);
                        }
                    }
                } catch (Exception ignore) {
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterBroadcast();
        // The flag is cleared before the callback, so FirstFragment can set its own connection
        // flag back to true and reload its texts.
        DeviceDataMgr.INSTANCE.setInfoFragment(false);
        if (onBackConnectionListener!=null){
            onBackConnectionListener.OnBackConnectionListener();
        }
    }

    /**
     * Stays null when the opener sets none, and onDestroyView then skips the callback.
     */
    private OnBackConnectionListener onBackConnectionListener;

    public void setOnBackConnectionListener(OnBackConnectionListener onBackConnectionListener) {
        this.onBackConnectionListener = onBackConnectionListener;
    }

    /**
     * An inner, non-static class, so onReceive can reach the fragment's getActivity. It is
     * registered only for the view's lifetime.
     */
    public class BroadCastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On backDashBroadCast, removeAllFragmentToOne is called only while an activity is
            // attached, and the cast requires it to be DashboardActivity.
            if (intent.getAction().equals("backDashBroadCast")) {

                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).removeAllFragmentToOne();

                }
            }
        }
    }

}
