/*
 * Builds an EQ editor from the fragment arguments. It uses the EQModel argument when IS_ADD is
 * false, and otherwise makes a fresh User model with a free default name. initView adds ten
 * label-and-slider rows, where slider progress 0..20 means -10..+10 dB. setBandGain keeps the
 * model, the slider and the curve in step. saveEq fixes the name, numbers a new EQ and stores it
 * through EQSettingManager. Only after INSERTED or UPDATED does it record the name as current and
 * push the EQ through the dashboard.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.entity.EQModel;
import com.quavorio.akg.headphone.entity.GraphicEQPreset;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.manager.EQSettingManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.views.EqualizerShowView;
import com.quavorio.log.Logger;

import java.util.List;

/**
 * Creates a custom EQ (argument IS_ADD) or edits the one passed as EQ_MODEL: ten band sliders
 * from -10 to +10 dB and a name. Saving stores it in the AKG_EQ table, makes it the current EQ
 * and sends it to the headset.
 */
public class EqCustomFragment extends BaseFragment {
    public static final String ARG_IS_ADD = "IS_ADD";
    public static final String ARG_PRE_EQ_NAME = "Pre_Eq_Name";
    public static final String ARG_FROM_EQ_SETTING = "Is_From_eq_Setting_fragment";
    public static final String ARG_EQ_MODEL = "EQ_MODEL";
    private static final int GAIN_RANGE = 10;
    private static final String[] BAND_LABELS = {"32", "64", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"};

    private EditText eqNameEdit;
    private EqualizerShowView equalizerView;
    private final SeekBar[] bandSeekBars = new SeekBar[10];
    private EQModel eqModel;
    /**
     * Starts as true, and stays true whenever no usable model is passed.
     */
    private boolean isAdd = true;
    private String oldEqName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_eq_custom, container, false);
        Bundle args = getArguments();
        if (args != null) {
            isAdd = args.getBoolean(ARG_IS_ADD, true);
            // A passed model is used only when IS_ADD is false and the argument really is an
            // EQModel. Anything else falls through to creating a new EQ.
            if (!isAdd && args.getSerializable(ARG_EQ_MODEL) instanceof EQModel) {
                eqModel = (EQModel) args.getSerializable(ARG_EQ_MODEL);
            }
        }
        if (eqModel == null) {
            isAdd = true;
            eqModel = new EQModel(GraphicEQPreset.User);
            // Passes an empty third argument because a new EQ has no earlier name of its own.
            eqModel.eqName = EQSettingManager.getNewEqName(EQSettingManager.get().getCompleteEQList(mContext),
                    getString(R.string.create_eq_default_name), "");
        }
        // Keeps the name from before editing. saveEq uses it so a renamed EQ can still find its
        // stored row and does not clash with its own old name.
        oldEqName = eqModel.eqName;
        initView();
        AnalyticsManager.setScreenName(getActivity(), "EQ custom");
        return rootView;
    }

    private void initView() {
        TextView titleText = rootView.findViewById(R.id.titleText);
        titleText.setText(isAdd ? R.string.eq_custom_title_add : R.string.eq_custom_title_edit);
        eqNameEdit = rootView.findViewById(R.id.eqNameEdit);
        eqNameEdit.setText(eqModel.eqName);
        equalizerView = rootView.findViewById(R.id.equalizerView);
        equalizerView.setIsCurveTransparent(false);
        ImageView closeImage = rootView.findViewById(R.id.closeImageView);
        closeImage.setOnClickListener(v -> {
            if (getActivity() != null) getActivity().onBackPressed();
        });
        rootView.findViewById(R.id.saveButton).setOnClickListener(v -> saveEq());

        LinearLayout bandsLayout = rootView.findViewById(R.id.bandsLayout);
        float[] gains = eqModel.getPointY();
        for (int i = 0; i < bandSeekBars.length; i++) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView label = new TextView(mContext);
            label.setText(BAND_LABELS[i]);
            label.setMinWidth(120);
            label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            SeekBar seekBar = new SeekBar(mContext);
            // The range 0..20 maps to gain as progress - 10. For example, progress 0 is -10 dB, 10
            // is 0 dB and 20 is +10 dB.
            seekBar.setMax(GAIN_RANGE * 2);
            // Gains are rounded to whole dB for the slider. For example, 2.6 becomes 3, which is
            // progress 13.
            seekBar.setProgress(Math.round(gains[i]) + GAIN_RANGE);
            final int band = i;
            // The listener is attached after setProgress, so setting the first position does not
            // call setBandGain.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    // Also runs when setProgress is called from code. The check in setBandGain
                    // stops this from looping back into itself.
                    setBandGain(band, progress - GAIN_RANGE);
                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar s) {
                }
            });
            bandSeekBars[i] = seekBar;
            row.addView(label);
            row.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bandsLayout.addView(row);
        }
        updateCurve();
    }

    /**
     * Sets one band's gain in dB (-10..10) as its slider would.
     */
    public void setBandGain(int band, float gain) {
        // Writes the changed array back with setPointY, so the change reaches the model whether or
        // not getPointY returns its own array.
        float[] gains = eqModel.getPointY();
        gains[band] = gain;
        eqModel.setPointY(gains);
        int progress = Math.round(gain) + GAIN_RANGE;
        // The null check covers calls made before initView has created the sliders. The progress
        // check avoids a redundant setProgress when the slider is already at that value.
        if (bandSeekBars[band] != null && bandSeekBars[band].getProgress() != progress) {
            bandSeekBars[band].setProgress(progress);
        }
        updateCurve();
    }

    private void updateCurve() {
        equalizerView.setCurveData(eqModel.getPointX(), eqModel.getPointY(), R.color.text_white_80);
    }

    /**
     * Stores the EQ (a taken name gets the next free number), makes it current and sends it.
     */
    void saveEq() {
        String name = eqNameEdit.getText().toString().trim();
        // A blank or whitespace-only name falls back to the default EQ name.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.create_eq_default_name);
        }
        List<EQModel> stored = EQSettingManager.get().getCompleteEQList(mContext);
        // When editing, the EQ's old name is passed so that its own earlier name does not count as
        // taken.
        eqModel.eqName = EQSettingManager.getNewEqName(stored, name, isAdd ? "" : oldEqName);
        // The type is forced to User on every save, whether the EQ is new or edited.
        eqModel.eqType = GraphicEQPreset.User.value();
        eqModel.isCustomEq = true;
        EQSettingManager.OperationStatus status;
        if (isAdd) {
            // A new EQ gets one more than the largest index or id of every stored EQ. For example,
            // with presets 1 to 3 and one custom EQ numbered 4, the new EQ gets 5. With an empty
            // list it gets 1.
            int maxIndex = 0;
            for (EQModel m : stored) {
                maxIndex = Math.max(maxIndex, Math.max(m.index, m.id));
            }
            eqModel.id = maxIndex + 1;
            eqModel.index = maxIndex + 1;
            status = EQSettingManager.get().addCustomEQ(eqModel, mContext);
            if (status == EQSettingManager.OperationStatus.INSERTED) {
                // Device info is updated only when the insert actually happened.
                DeviceDataMgr.INSTANCE.getDeviceInfo().maxEqId = eqModel.index;
                DeviceDataMgr.INSTANCE.getDeviceInfo().hasEq = true;
            }
        } else {
            status = EQSettingManager.get().updateCustomEQ(eqModel, oldEqName, mContext);
        }
        Logger.d(TAG, "saveEq " + eqModel + " status: " + status);
        // Any other status returns here, leaving the editor open and leaving the preference and
        // the headset untouched.
        if (status != EQSettingManager.OperationStatus.INSERTED && status != EQSettingManager.OperationStatus.UPDATED) {
            return;
        }
        // Stores the name as the current EQ. EqMoreSettingFragment compares against this value
        // when an EQ is deleted.
        PreferenceUtils.setString("eqName", eqModel.eqName, mContext);
        DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = true;
        // The EQ is sent to the headset and the screen closes only when the host is
        // DashboardActivity.
        if (getActivity() instanceof DashboardActivity) {
            DashboardActivity activity = (DashboardActivity) getActivity();
            activity.setEqBandGain(eqModel.id, eqModel);
            activity.onFunctionChanged();
            activity.onBackPressed();
        }
    }
}
