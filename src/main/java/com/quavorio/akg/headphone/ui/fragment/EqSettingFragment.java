/*
 * Runs the equalizer preset screen: a two-column grid of presets ending in an add tile, a curve
 * preview that can be swiped sideways to step to a neighbouring preset, and a title bar that
 * closes the screen on a fast downward drag. initValue loads the preset list and restores the
 * selection from the "eqName" preference and the device's EQ-on flag. Touch handlers record the
 * drag, doEqualizerViewUp decides on release, and eqViewLocationAnimation animates the change and
 * then asks the adapter to select the neighbour. onEqNameSelected stores the choice and pushes the
 * band gains through the host DashboardActivity. Incoming EQ_SETTINGS2 device messages are cached
 * in preferences.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.entity.EQModel;
import com.quavorio.akg.headphone.entity.GraphicEQPreset;
import com.quavorio.akg.headphone.interfaces.OnDeleteEqListener;
import com.quavorio.akg.headphone.interfaces.OnEqItemSelectedListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.manager.EQSettingManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.adapter.EqRecyclerAdapter;
import com.ralteto.personifi2.newui.utils.ClickHelper;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.akg.headphone.views.EqualizerShowView;
import com.quavorio.akg.headphone.views.MyGridLayoutManager;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.EQSettings2;
import com.quavorio.sdk.utils.MessageID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EqSettingFragment extends BaseFragment implements View.OnClickListener {


    private View titleBar;
    /**
     * Preview curve drawn with a transparent curve style, behind the two views below.
     */
    private EqualizerShowView equalizerView;
    /**
     * Holds the outgoing preset's curve during a swipe animation so it stays visible while the new
     * curve fades in.
     */
    private EqualizerShowView equalizerFinalView;
    /**
     * The draggable curve: it follows horizontal finger movement and shows the incoming preset
     * after a swipe.
     */
    private EqualizerShowView equalizerLineView;
    private ImageView eqEditImage;
    private ImageView closeImageView;
    private ImageView moreImageView;
    private TextView eqNameText;
    private RecyclerView eqRecycleView;
    private EqRecyclerAdapter eqAdapter;
    private List<EQModel> eqModelList;
    /**
     * The preset whose curve and name are shown; it falls back to the Off preset when the EQ is
     * off or no stored preset is found.
     */
    private EQModel currSelectedEq;
    /**
     * Index of currSelectedEq in eqModelList; the swipe code uses it to pick the previous or next
     * preset.
     */
    private int currSelectedEqIndex;
    private int screenWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener registered here is removed in onDestroyView, so device messages reach
        // onReceived only while the view exists.
        rootView = inflater.inflate(R.layout.fragment_eq_settings, container, false);
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Maximum sideways shift of the curve, 15 dp in pixels; with density 3 this is 45 px, and
        // it also sets the swipe threshold.
        distance = UiUtils.dip2px(getActivity(), 15.0f);
        CmdCtrl.INSTANCE.registerListener(this);
        // Order matters: initView creates the views and adapter that initEvent attaches listeners
        // to and initValue fills with data.
        initView();
        initEvent();
        initValue();
        AnalyticsManager.setScreenName(getActivity(), "EQ settings");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CmdCtrl.INSTANCE.unRegisterListener(this);
    }

    private void initView() {

        titleBar = rootView.findViewById(R.id.titleBar);
        equalizerView = rootView.findViewById(R.id.equalizerView);
        equalizerView.setIsCurveTransparent(true);
        equalizerLineView = rootView.findViewById(R.id.equalizerLineView);
        equalizerLineView.setIsCurveTransparent(false);
        equalizerFinalView = rootView.findViewById(R.id.equalizerFinalView);
        equalizerFinalView.setIsCurveTransparent(false);
        eqEditImage = rootView.findViewById(R.id.eqEditImage);
        closeImageView = rootView.findViewById(R.id.closeImageView);
        moreImageView = rootView.findViewById(R.id.moreImageView);
        eqNameText = rootView.findViewById(R.id.eqNameText);
        eqRecycleView = rootView.findViewById(R.id.eqRecycleView);
        eqRecycleView.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));

        eqAdapter = new EqRecyclerAdapter();
        eqRecycleView.setAdapter(eqAdapter);

    }

    private void initEvent() {

        eqEditImage.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        moreImageView.setOnClickListener(this);

        eqAdapter.setOnEqSelectedListener(new OnEqItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Positions outside the list are ignored; the trailing add tile opens custom-EQ
                // creation instead of selecting a preset.
                if (position > -1 && position < eqModelList.size()) {
                    if (eqModelList.get(position).isPlusItem) {
                        onAddCustomEq(true);
                    } else {
                        onEqNameSelected(position, true);
                    }
                }
            }
        });

        //手势控制
        titleBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every event is fed to the shared velocity tracker so getScrollVelocity reflects
                // the whole drag; the tracker is released on ACTION_UP.
                createVelocityTracker(motionEvent);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        yDown = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        yMove = motionEvent.getRawY();
                        int moveDistanceY = (int) (yMove - yDown);
                        int velocity = getScrollVelocity();
                        // A downward drag of more than 100 px with a tracked velocity above 60
                        // closes the screen. MOVE events keep arriving past the threshold, so
                        // ClickHelper gates the repeated back presses.
                        if (moveDistanceY > 100 && velocity > 60) {
                            if (ClickHelper.isFastClick()) {
                                return true;
                            }
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        recycleVelocityTracker();
                        break;
                }
                return true;
            }

        });

        // 设置手势控制器
        equalizerLineView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Logger.d(TAG, "equalizerLineView ACTION_DOWN");
                        // Setting mCurPosX equal to mPosX makes a tap with no movement count as
                        // zero drag in doEqualizerViewUp, so neither swipe branch fires.
                        mPosX = event.getX();
                        mCurPosX = mPosX;
                        isTranslationX = false;
                        isEqualizerAnimStart = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        Logger.d(TAG, "equalizerLineView ACTION_UP");
                        doEqualizerViewUp();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Logger.d(TAG, "equalizerLineView ACTION_MOVE");
                        if (!isTranslationX) {
                            Logger.d(TAG, "fresh eq");
                            isTranslationX = true;
                            mCurPosX = event.getX();
                            dValue = mCurPosX - mPosX;
                            // Clamps the shift to the range -distance..distance, so the curve
                            // never moves further than 15 dp from its place.
                            if ((Math.abs(dValue) > distance) && (dValue > 0)) {
                                dValue = distance;
                            }
                            if ((Math.abs(dValue) > distance) && (dValue < 0)) {
                                dValue = -distance;
                            }
                            equalizerLineView.setTranslateX(dValue);
                            // Alpha fades with the drag: with distance 45 and a 30 px drag it is 1
                            // - 0.667 + 0.2 = 0.533, and at the 45 px clamp it is 0.2.
                            equalizerLineView.setAlpha(1 - (Math.abs(dValue) / distance) + 0.2f);
                            isTranslationX = false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Logger.d(TAG, "equalizerLineView ACTION_CANCEL");
                        // A cancelled gesture is handled like a release, so the curve is snapped
                        // back or swapped rather than left shifted and faded.
                        doEqualizerViewUp();
                        break;
                    default:
                        break;
                }
                return true;
            }

        });
    }

    /**
     * Pixel value set in onCreateView; it bounds the drag and half of it, by integer division, is
     * the swipe threshold.
     */
    private int distance;
    /**
     * Last clamped drag offset; doEqualizerViewUp uses it to place the outgoing curve where the
     * finger left it.
     */
    private float dValue = 0;
    /**
     * X where the current drag started; compared with mCurPosX on release and again when the
     * animation ends.
     */
    private float mPosX = 0;
    private float mCurPosX;
    private boolean isTranslationX = false;
    private boolean isEqualizerAnimStart = false;

    /**
     * EqualizerView UP事件具体操作 解决滑动和UP冲突问题
     */
    private boolean isDoEqualizerViewUp = false;

    /**
     * Compares the release position with the start position to decide whether to move to the
     * previous preset (drag right), the next one (drag left), or snap back. The
     * isDoEqualizerViewUp flag keeps a second call from running while the first is in progress.
     */
    private void doEqualizerViewUp() {
        try {
            if (!isDoEqualizerViewUp) {
                isDoEqualizerViewUp = true;
                float alpha = equalizerLineView.getAlpha();
                // Clears both the custom curve offset and the view translation before a branch
                // sets a new starting position.
                equalizerLineView.setTranslateX(0f);
                equalizerLineView.setTranslationX(0f);
                // Example: with distance 45 the threshold is 22, so a 30 px drag to the right at
                // index 2 loads the preset at index 1. Index 0 has no previous preset, so nothing
                // happens there.
                if (mCurPosX - mPosX > (distance / 2) && (currSelectedEqIndex >= 1)) {
                    isShownFinal = true;
                    final EQModel model = EQSettingManager.get().getCompleteEQList(mContext).get(currSelectedEqIndex - 1);
                    equalizerLineView.setCurveData(model.getPointX(), model.getPointY(), R.color.text_white_80);
                    equalizerLineView.setAlpha(0.5f);
                    equalizerLineView.setTranslationX(-distance);
                    equalizerFinalView.setCurveData(currSelectedEq.getPointX(), currSelectedEq.getPointY(), R.color.text_white_80);
                    // The outgoing curve keeps the alpha and offset it had on release, so it stays
                    // where the finger left it while the incoming curve animates in.
                    equalizerFinalView.setAlpha(alpha);
                    equalizerFinalView.setTranslationX(dValue);
                    eqViewLocationAnimation(equalizerLineView, -distance, 0);
                }
                // The bound stops at size - 2 because the last list entry is the add tile appended
                // in initValue; the next preset index is at most size - 2.
                if (mPosX - mCurPosX > (distance / 2) && currSelectedEqIndex < eqModelList.size() - 2) {
                    isShownFinal = true;
                    final EQModel model = EQSettingManager.get().getCompleteEQList(mContext).get(currSelectedEqIndex + 1);
                    equalizerLineView.setCurveData(model.getPointX(), model.getPointY(), R.color.text_white_80);
                    equalizerLineView.setAlpha(0.5f);
                    equalizerLineView.setTranslationX(distance);
                    equalizerFinalView.setCurveData(currSelectedEq.getPointX(), currSelectedEq.getPointY(), R.color.text_white_80);
                    equalizerFinalView.setAlpha(alpha);
                    equalizerFinalView.setTranslationX(dValue);
                    eqViewLocationAnimation(equalizerLineView, distance, 0);
                }
                // When neither branch fired, the curve is put back in place at full opacity; when
                // one did, the flag is only reset for the next gesture.
                if (isShownFinal) {
                    isShownFinal = false;
                } else {
                    equalizerLineView.setTranslationX(0f);
                    equalizerLineView.setAlpha(1f);
                }
            }
            isEqualizerAnimStart = false;
            isDoEqualizerViewUp = false;
            if (getActivity() != null) {
                // The cast requires the host activity to be a DashboardActivity.
                Logger.d(TAG, "current item = " + ((DashboardActivity) getActivity()).mPager.getCurrentItem());
            }
        } catch (Exception e) {
        } finally {
            // Resetting here as well means an exception thrown during the swap cannot leave the
            // guard set and block later releases.
            isDoEqualizerViewUp = false;
        }
    }

    /**
     * Moves targetView from offset start to end while fading it from 0 to 1 over 400 ms. When it
     * ends, the adapter is asked to select the neighbour on the side the drag went, so mPosX and
     * mCurPosX must still hold the released gesture's values.
     */
    private void eqViewLocationAnimation(EqualizerShowView targetView, int start, int end) {
        targetView.clearAnimation();
        targetView.setTranslationX(start);
        targetView.setAlpha(0);
        targetView.animate().translationX(end).alpha(1).setDuration(400).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCurPosX - mPosX > 0) {
                    eqAdapter.setSelectedIndex(currSelectedEqIndex - 1);
                } else {
                    if (mPosX - mCurPosX > 0) {
                        eqAdapter.setSelectedIndex(currSelectedEqIndex + 1);
                    }
                }
                equalizerLineView.setAlpha(1.0f);
                // Hides the outgoing curve once the incoming one is fully shown.
                equalizerFinalView.setAlpha(0);
            }
        }).start();
    }

    /**
     * Passed to EqMoreSettingFragment; after a preset is deleted, the list, selection and curves
     * are rebuilt from storage.
     */
    private OnDeleteEqListener onDeleteEqListener = new OnDeleteEqListener() {
        @Override
        public void onDeleted(int selectedIndex) {
            initValue();
        }
    };


    /**
     * Rebuilds the screen state from storage: the complete preset list, the stored preset name and
     * the device's EQ-on flag decide which item is selected and what the label and curves show.
     */
    private void initValue() {

        eqModelList = EQSettingManager.get().getCompleteEQList(mContext);
        String eqName = PreferenceUtils.getString("eqName", mContext, "");
        currSelectedEq = EQSettingManager.get().getEQModelByName(eqName, mContext);
        Logger.d(TAG, "initValue currEqName: " + PreferenceUtils.getString("eqName", mContext, ""));
        // A failed lookup or a model without a name falls back to the Off preset, and no list item
        // is marked selected.
        if (currSelectedEq == null || currSelectedEq.eqName == null) {
            currSelectedEq = new EQModel(GraphicEQPreset.Off);
        } else {
            boolean curEqOn = DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn;
            if (curEqOn) {
                // Marks only the item whose name matches. If none matches, currSelectedEqIndex
                // keeps its earlier value, which is 0 on first load.
                for (int i = 0; i < eqModelList.size(); i++) {
                    if (currSelectedEq.eqName.equals(eqModelList.get(i).eqName)) {
                        eqModelList.get(i).isSelected = true;
                        currSelectedEqIndex = i;
                    } else {
                        eqModelList.get(i).isSelected = false;
                    }
                }
            } else {
                currSelectedEq = new EQModel(GraphicEQPreset.Off);
            }
        }
        Logger.d(TAG, "initValue currSelectedEq: " + currSelectedEq);
        boolean curEqOn = DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn;
        if (curEqOn) {
            Logger.d(TAG, "initValue eqOn");
            // With the EQ on the label shows the preset name in white; with it off it shows the
            // off text in 50% white.
            eqNameText.setText(currSelectedEq.eqName);
            eqNameText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            Logger.d(TAG, "initValue eqOff");
            eqNameText.setText(R.string.eq_off_name_text);
            eqNameText.setTextColor(ContextCompat.getColor(mContext, R.color.text_white_50));
        }
        for (int i = 0; i < eqModelList.size(); i++) {
            Logger.d(TAG, "initValue eqModelList eqModel[" + i + "]: " + eqModelList.get(i));
        }

        // The add tile is appended last, after the logging loop, so the swipe code's size - 2
        // bound keeps it from being picked as a preset.
        eqModelList.add(new EQModel(true));
        eqAdapter.setEqModels(eqModelList);

        equalizerView.setCurveData(currSelectedEq.getPointX(), currSelectedEq.getPointY(), R.color.text_white_80);
        equalizerLineView.setCurveData(currSelectedEq.getPointX(), currSelectedEq.getPointY(), R.color.text_white_80);

        smoothToPosition();
    }

    private void smoothToPosition() {
        // Indices 0 and 1 sit in the first row of the two-column grid, so no scroll is requested
        // for them.
        if (currSelectedEqIndex > 1) {
            Logger.d(TAG, "smoothToPosition currSelectedEqIndex: " + currSelectedEqIndex);
            eqRecycleView.smoothScrollToPosition(currSelectedEqIndex);
        }
    }

    /**
     * Makes the preset at position the only selected one, stores its name, redraws the curves and
     * sends its gains to the device through the activity. isInitiative marks a user tap: only then
     * is the selection reported to analytics and the grid scrolled to it.
     */
    private void onEqNameSelected(int position, boolean isInitiative) {

        Logger.d(TAG, "onEqNameSelected eqIndex is " + position);
        currSelectedEq = eqModelList.get(position);
        currSelectedEqIndex = position;
        eqNameText.setText(currSelectedEq.eqName);
        eqNameText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // Marks the EQ on in the shared device info, so a later initValue shows this preset's name
        // instead of the off text.
        DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = true;
        for (EQModel eq : eqModelList) {
            eq.isSelected = false;
        }
        currSelectedEq.isSelected = true;
        eqAdapter.setEqModels(eqModelList);
        // The stored name is read before setString below overwrites it; in the reverse order the
        // names would always match and nothing would be reported.
        if (isInitiative
                && !PreferenceUtils.getString("eqName", mContext, "").equals(currSelectedEq.eqName)) {
            AnalyticsManager.reportSelectedNewEQ(currSelectedEq.eqName);
        }
        PreferenceUtils.setString("eqName", currSelectedEq.eqName, mContext);
        Logger.d(TAG, "onEqNameSelected currSelectedEq.eqName: " + currSelectedEq.eqName);
        equalizerView.setCurveData(currSelectedEq.getPointX(), currSelectedEq.getPointY(), R.color.text_white_80);
        equalizerLineView.setCurveData(currSelectedEq.getPointX(), currSelectedEq.getPointY(), R.color.text_white_80);
        // Undoes any leftover swipe offset or fade on the draggable curve.
        equalizerLineView.setTranslationX(0);
        equalizerLineView.setAlpha(1.0f);


        // The gain array is computed here only for logging; the activity receives the model
        // itself.
        final float[] eqArray2 = EQSettingManager.get().getFloatValuesFromEQModel(currSelectedEq);
        Logger.d(TAG, "onEqNameSelected eqArray2:" + Arrays.toString(eqArray2));

        // The cast requires the host activity to be a DashboardActivity; setEqBandGain receives
        // the preset id and model, and onFunctionChanged follows it.
        if (getActivity() != null) {
            Logger.d(TAG, "onEqNameSelected " + currSelectedEq);
            ((DashboardActivity) getActivity()).setEqBandGain(currSelectedEq.id, currSelectedEq);
            ((DashboardActivity) getActivity()).onFunctionChanged();
        }

        if (isInitiative) {
            eqRecycleView.smoothScrollToPosition(currSelectedEqIndex);
        }

    }


    /**
     * Opens the custom EQ editor in root_frame. isAdd true creates a new preset; false edits
     * currSelectedEq, which is passed under "EQ_MODEL". The stored preset name is passed in both
     * cases.
     */
    private void onAddCustomEq(boolean isAdd) {
        Logger.d(TAG, "onAddCustomEq()");
        String eqName = PreferenceUtils.getString("eqName", mContext, "");
        EqCustomFragment eqCustomFragment = new EqCustomFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_ADD", isAdd);
        args.putString("Pre_Eq_Name", eqName);
        args.putBoolean("Is_From_eq_Setting_fragment", true);
        if (!isAdd) {
            args.putSerializable("EQ_MODEL", currSelectedEq);
        }
        eqCustomFragment.setArguments(args);
        switchFragment(eqCustomFragment, R.id.root_frame);
        eqRecycleView.smoothScrollToPosition(0);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.closeImageView:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.eqEditImage:
                // The Off preset has nothing to edit, so the edit button opens the editor in
                // create mode for it.
                if (currSelectedEq.eqType != GraphicEQPreset.Off.value()) {
                    onAddCustomEq(false);
                    return;
                }
                onAddCustomEq(true);
                break;
            case R.id.moreImageView:
                EqMoreSettingFragment fragment = new EqMoreSettingFragment();
                // The more-settings screen gets the delete listener so that this screen reloads
                // after a preset is removed there.
                fragment.setOnEqDeleteListener(onDeleteEqListener);
                switchFragment(fragment, R.id.root_frame);
                break;
        }
    }

    private boolean isShownFinal = false;

    @Override
    public void onReceived(HmDevice device, BaseMessage baseMessage) {
        super.onReceived(device, baseMessage);
        if (baseMessage.getMsgID() == MessageID.EQ_SETTINGS2) {
            EQSettings2 eqSettings2 = (EQSettings2) baseMessage.getMsgContent();
            if (eqSettings2 == null) {
                Logger.e(TAG, "onReceived EQ_SETTINGS2 error: eqSettings2 == null");
                return;
            }
            Logger.d(TAG, "onReceived EQ_SETTINGS2:" + eqSettings2);
            eqSettings2.getIirParams();
            // Only category 202 is cached: the request flag is cleared and the stored list is
            // replaced by a list holding just this message.
            if (eqSettings2.getCategory() == 202) {
                PreferenceUtils.setBoolean("key_request_design_eq", false, AkgApplication.getAkgAppContext());
                List<EQSettings2> eqSettings2sList = new ArrayList<>();
                eqSettings2sList.add(eqSettings2);
                PreferenceUtils.saveCurrentEqSet(eqSettings2sList, "akg_ble_design_eq_key");
            }
        }
    }
}
