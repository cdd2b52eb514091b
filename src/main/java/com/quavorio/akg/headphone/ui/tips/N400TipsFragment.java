/*
 * Drives a numbered tips screen for a headphone that lets the user switch between
 * noise-cancelling, ambient-aware and talk-through modes and turn EQ on or off from the tutorial
 * itself. Each tap writes the shared device info held by DeviceDataMgr (ascFilter or eqOn) and
 * redraws the buttons from that value. Mode taps then call AkgHelper.setAncSettings, and all
 * toggles notify DashboardActivity. ANC_STATUS messages received through CmdCtrl overwrite
 * ascFilter and redraw, so the screen follows changes reported by the headphone. The listener is
 * registered in onCreateView and removed in onDestroyView, and onResume redraws both button groups
 * from the current shared state.
 */
package com.quavorio.akg.headphone.ui.tips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.ble.manager.LiveManager;
import com.quavorio.akg.headphone.interfaces.MyOnTouchListener;
import com.quavorio.akg.headphone.interfaces.OnDialogListener;
import com.quavorio.akg.headphone.interfaces.OnThresholdListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.dialog.CreateMyOwnEqDialog;
import com.quavorio.akg.headphone.ui.fragment.BaseFragment;
import com.quavorio.akg.headphone.ui.fragment.EqCustomFragment;
import com.quavorio.akg.headphone.utils.AkgHelper;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.views.BlurBuilder;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.MessageID;

/**
 * 描述：ANC
 */

public class N400TipsFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Buttons for the three listening modes; each label's alpha is 1.0 when its mode is selected
     * and 0.6 otherwise.
     */
    private ImageView imageViewAnc;
    private ImageView imageViewAA;
    private ImageView imageViewTT;
    private TextView textViewAnc;
    private TextView textViewAA;
    private TextView textViewTT;
    /**
     * Tutorial pictures next to each mode section, swapped between an on and an off image whenever
     * the mode buttons are redrawn.
     */
    private ImageView imageViewTutorialAnc;
    private ImageView imageViewTutorialAA;
    private ImageView imageViewTutorialTT;
    private LinearLayout linearLayoutAnc;
    private TextView textViewOneDetail;
    private TextView textViewTitleAnc;
    private TextView textViewTitleOne;

    /**
     * Dialog offered when the EQ switch is tapped on a device without EQ; confirming opens
     * EqCustomFragment, and onDestroyView dismisses it and clears the field.
     */
    private CreateMyOwnEqDialog createMyOwnEqDialog;
    private ImageView eqSwitchImageView;
    private ImageView eqSwitchTipsImage;
    private TextView eqSwitchTipsText;
    private TextView eqSwitchText;
    private LinearLayout eqSwitchLayout;
    private TextView ttEqTitleTips;


    private TextView textViewTitleAA;
    private TextView textViewTitleTT;

    /**
     * Prefixes that number the five sections in screen order: how to wear, noise cancelling,
     * ambient aware, talk-through, EQ.
     */
    private static final String ONE_POINT = "1. ";
    private static final String TWO_POINT = "2. ";
    private static final String THR_POINT = "3. ";
    private static final String FOR_POINT = "4. ";
    private static final String FIVE_POINT = "5. ";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tips_n400, container, false);
        enableSideBack();

        // Registers for device messages so onReceived can redraw the mode buttons; onDestroyView
        // unregisters it.
        CmdCtrl.INSTANCE.registerListener(this);

        // initView has to run before initEvent, because initEvent sets a click listener on
        // eqSwitchImageView, which is only looked up in initView.
        initView();
        initEvent();
        initValue();

        AnalyticsManager.setScreenName(getActivity(),"Tips");

        return rootView;
    }

    private void initView() {
        //titleBar
        initTitleBar();

        textViewOneDetail = rootView.findViewById(R.id.textViewOneDetail);
        String textViewOneDetailString = getActivity().getResources().getString(R.string.controls_first_time_hint);
        String tour_tip_string = getActivity().getResources().getString(R.string.live300_tour_tip);
        // Two string resources are shown in one view, separated by a newline.
        textViewOneDetail.setText(textViewOneDetailString + "\n" + tour_tip_string);
        imageViewTutorialAnc = rootView.findViewById(R.id.imageViewTutorialAnc);
        imageViewTutorialAA = rootView.findViewById(R.id.imageViewTutorialAA);
        imageViewTutorialTT = rootView.findViewById(R.id.imageViewTutorialTT);

        linearLayoutAnc = rootView.findViewById(R.id.linearLayoutAnc);
        imageViewAnc = rootView.findViewById(R.id.imageViewAnc);
        imageViewAA = rootView.findViewById(R.id.imageViewAA);
        imageViewTT = rootView.findViewById(R.id.imageViewTT);
        textViewAnc = rootView.findViewById(R.id.textViewAnc);
        textViewAA = rootView.findViewById(R.id.textViewAA);
        textViewTT = rootView.findViewById(R.id.textViewTT);

        textViewTitleAnc = rootView.findViewById(R.id.textViewTitleAnc);
        textViewTitleAA = rootView.findViewById(R.id.textViewTitleAA);
        textViewTitleTT = rootView.findViewById(R.id.textViewTitleTT);

        imageViewAnc.setOnClickListener(this);
        imageViewAA.setOnClickListener(this);
        imageViewTT.setOnClickListener(this);

        // Placed after the mode views are looked up, because updateASCButtons writes to them; it
        // does not touch the EQ views found below.
        updateASCButtons();
        //TT EQ
        eqSwitchTipsImage=(ImageView)rootView.findViewById(R.id.eqSwitchTipsImage);
        eqSwitchImageView=(ImageView)rootView.findViewById(R.id.eqSwitchImageView);
        eqSwitchText=(TextView)rootView.findViewById(R.id.eqSwitchText);
        ttEqTitleTips=rootView.findViewById(R.id.ttEqTitleTips);
        eqSwitchTipsText=(TextView)rootView.findViewById(R.id.eqSwitchTipsText);
        eqSwitchImageView.setOnClickListener(this);

        textViewTitleOne = rootView.findViewById(R.id.textViewTitleOne);
        textViewTitleOne.setText(new StringBuilder(ONE_POINT).append(getText(R.string.controls_how_to_wear)));


        textViewTitleAnc.setText(new StringBuilder(TWO_POINT).append(getText(R.string.noise_cancelling)));
        textViewTitleAA.setText(new StringBuilder(THR_POINT).append(getText(R.string.ambient_aware)));
        textViewTitleTT.setText(new StringBuilder(FOR_POINT).append(getText(R.string.text_talk_through)));
        ttEqTitleTips.setText(new StringBuilder(FIVE_POINT).append(getText(R.string.tips_eq)));


        ScrollView scrollViewTips = rootView.findViewById(R.id.scrollViewTips);
        // When MyOnTouchListener reports that its threshold was crossed while scrolling, the
        // screen is left through the activity's back handling.
        scrollViewTips.setOnTouchListener(new MyOnTouchListener(new OnThresholdListener() {
            @Override
            public void onThresholdTrigger() {
                // The gesture can arrive after the fragment is detached, when getActivity returns
                // null, so the cast is guarded.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onBackPressed();
                }
            }

            @Override
            public boolean triggerTouchOver() {
                return false;
            }
        }));
    }

    private void initEvent() {
        // On confirm, the container id saved under "fragmentRootID" is read, and EqCustomFragment
        // is placed into that container.
        createMyOwnEqDialog = new CreateMyOwnEqDialog(getActivity());
        createMyOwnEqDialog.setOnDialogListener(new OnDialogListener() {
            @Override
            public void onConfirm() {
                int rootId = PreferenceUtils.getInt("fragmentRootID", N400TipsFragment.this.application);
                switchFragment(new EqCustomFragment(), rootId);
            }

            @Override
            public void onCancel() {
            }
        });
        eqSwitchImageView.setOnClickListener(this);
    }
    private void initValue() {
        setIsFirstConnected();
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch below then handles this screen's own
        // view ids.
        super.onClick(v);
        switch (v.getId()){
            // Back notifies the activity that functions changed, leaves through onBackPressed, and
            // removes the live listener registered under this class name.
            case R.id.backImageView:
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                    getActivity().onBackPressed();
                }
                LiveManager.getInstance().removeOnLiveListener(getClass().getName());
                break;
            // Close pops the back stack at once instead of going through onBackPressed, then
            // notifies the activity the same way.
            case R.id.closeImageView:
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStackImmediate();
                }
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                LiveManager.getInstance().removeOnLiveListener(getClass().getName());
                break;
            case R.id.imageViewAnc:
                Logger.d(TAG, "perfectANCImage is click");
                // Toggle rule shared by all three modes: if ascFilter is not this mode's value it
                // becomes that value, otherwise it becomes 0. Example: filter 3 (ambient aware),
                // tap ANC gives 1, and tap ANC again gives 0, so at most one mode is ever
                // selected.
                boolean aBoolean = DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 1;
                DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = aBoolean ? 1 : 0;
                // The new filter is stored in the shared device info and drawn before
                // setAncSettings is called; that call takes no argument.
                updateASCButtons();
                AkgHelper.INSTANCE.setAncSettings();

                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                break;
            case R.id.imageViewAA:
                // Same toggle with value 3, the value updateASCButtons draws as ambient aware on.
                boolean aA = DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 3;
                DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = aA ? 3 : 0;
                Logger.d(TAG, "onClick imageViewAA: " + (aA ? 3 : 0));
                updateASCButtons();
                AkgHelper.INSTANCE.setAncSettings();

                Logger.d(TAG, "perfectAAImage is click");
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                break;
            case R.id.imageViewTT:
                // Same toggle with value 2, the value updateASCButtons draws as talk-through on.
                boolean TT = DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter != 2;
                DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = TT ? 2 : 0;
                Logger.d(TAG, "onClick imageViewTT: " + (TT ? 2 : 0));
                updateASCButtons();
                AkgHelper.INSTANCE.setAncSettings();

                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onFunctionChanged();
                }
                break;
            case R.id.eqSwitchImageView:
            // Devices with EQ flip eqOn and redraw. Devices without EQ get the create-your-own-EQ
            // dialog instead.
            if (DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq) {
                DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = !DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn;

                updateTipsEQButton();
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).onTipsEQButtonSelected();
                }
            } else {
                if (getActivity() != null) {
                    // The screen is captured without the status bar before the dialog opens.
                    BlurBuilder.snapShotWithoutStatusBar(getActivity());
                }

                // Each tap builds a new dialog that replaces the one made in initEvent; this
                // listener reads the preference through mContext.
                createMyOwnEqDialog = new CreateMyOwnEqDialog(getActivity());
                createMyOwnEqDialog.setOnDialogListener(new OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        int rootId = PreferenceUtils.getInt("fragmentRootID", N400TipsFragment.this.mContext);
                        switchFragment(new EqCustomFragment(), rootId);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                createMyOwnEqDialog.show();
            }
            break;
        }
    }

    /**
     * Maps ascFilter to button states: 0 turns all three off, 1 turns on ANC, 2 turns on
     * talk-through and 3 turns on ambient aware. Any other value changes no button.
     */
    private void updateASCButtons() {
        int filter = DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter;
        Logger.d(TAG, "updateASCButtons filter: " + filter);
        AncSettings ascSettings = new AncSettings();

        if (filter == 0) {
            updateAncButtonOff();

            updateAmbientAwareOff();

            updateTalkThruOff();
        } else if (filter == 1) {
            updateAncButtonOn();

            updateAmbientAwareOff();

            updateTalkThruOff();
        } else if (filter == 2) {
            updateAncButtonOff();

            updateAmbientAwareOff();

            updateTalkThruOn();
        } else if (filter == 3) {
            updateAncButtonOff();

            updateAmbientAwareOn();

            updateTalkThruOff();
        }
    }

    private void updateAncButtonOff() {
        //ASC ON/OFF
        imageViewAnc.setImageResource(R.drawable.button_round_anc_inactive);
        textViewAnc.setAlpha(0.6f);

        // The per-device config is looked up by the current device name. Index 1 of tipsRes is the
        // ANC-off picture and index 0 is the ANC-on picture. If the config or the array is
        // missing, the previous picture stays.
        CDevice cdevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());

        if (cdevice != null && cdevice.tipsRes != null) {
            imageViewTutorialAnc.setImageResource(cdevice.tipsRes[1]);
        }
    }

    private void updateAncButtonOn() {
        //ASC ON/OFF
        imageViewAnc.setImageResource(R.drawable.button_round_anc_active);
        textViewAnc.setAlpha(1.0f);

        CDevice cdevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());

        if (cdevice != null && cdevice.tipsRes != null) {
            imageViewTutorialAnc.setImageResource(cdevice.tipsRes[0]);
        }
    }

    private void updateAmbientAwareOff() {
        //ASC ON/OFF
        imageViewAA.setImageResource(R.drawable.icon_smart_ambient_off);
        textViewAA.setAlpha(0.6f);
        imageViewTutorialAA.setImageResource(R.drawable.ambient_off_n400nc);

    }

    private void updateAmbientAwareOn() {
        //ASC ON/OFF
        imageViewAA.setImageResource(R.drawable.icon_smart_ambient_on);
        textViewAA.setAlpha(1.0f);
        imageViewTutorialAA.setImageResource(R.drawable.ambient_open_n400nc);
    }

    private void updateTalkThruOff() {
        //ASC ON/OFF
        imageViewTT.setImageResource(R.drawable.icon_talk_through_off);
        textViewTT.setAlpha(0.6f);
        imageViewTutorialTT.setImageResource(R.drawable.talkthru_off_n400nc);
    }

    private void updateTalkThruOn() {
        //ASC ON/OFF
        imageViewTT.setImageResource(R.drawable.icon_talk_through_on);
        textViewTT.setAlpha(1.0f);
        imageViewTutorialTT.setImageResource(R.drawable.talkthru_open_n400nc);
    }

    @Override
    public void updateTipsEQButton() {

        // The switch shows as on only when the device both has EQ and has eqOn set.
        if (DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn && DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq) {
            eqSwitchImageView.setImageResource(R.drawable.icon_eq_on);
            eqSwitchTipsImage.setImageResource(R.drawable.tips_eq_image_on);
            eqSwitchText.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            eqSwitchTipsText.setText(R.string.eq_tips_text_enable);
        } else {
            // In every other case eqOn is cleared, so a device without EQ never keeps eqOn true
            // after this redraw.
            DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = false;
            eqSwitchImageView.setImageResource(R.drawable.icon_eq_off);
            eqSwitchTipsImage.setImageResource(R.drawable.tips_eq_image_off);
            eqSwitchText.setTextColor(ContextCompat.getColor(mContext,R.color.text_white_60));
            eqSwitchTipsText.setText(R.string.eq_tips_text_disable);
        }
    }

    /**
     * Only ANC_STATUS messages are handled; their content is cast to AncSettings, and all other
     * message ids are ignored.
     */
    @Override
    public void onReceived(HmDevice hmDevice, BaseMessage baseMessage) {
        //Reset all button state
        if (baseMessage.getMsgID() == MessageID.ANC_STATUS) {
            AncSettings ancSettings = (AncSettings) baseMessage.getMsgContent();
            Logger.d(TAG, "onReceive CMD_ANC:" + ancSettings);
            // The headphone's reported filter replaces the local value, so mode changes made on
            // the device show up here.
            DeviceDataMgr.INSTANCE.getDeviceInfo().ascFilter = ancSettings.getFilter();
            updateASCButtons();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops device messages once the view is gone, since onReceived writes to views of this
        // layout.
        CmdCtrl.INSTANCE.unRegisterListener(this);
        // The dialog is dismissed so it is not left showing after the view is destroyed.
        if (createMyOwnEqDialog != null) {
            createMyOwnEqDialog.dismiss();
            createMyOwnEqDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");
        // ascFilter and eqOn live in shared device info that other screens or device messages may
        // change while this one is paused, so both groups are redrawn from the current values.
        updateASCButtons();
        //Refresh button status of EQ page
        updateTipsEQButton();
    }
}
