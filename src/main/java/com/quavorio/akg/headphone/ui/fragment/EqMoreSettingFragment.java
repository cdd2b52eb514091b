/*
 * Lists the custom EQs from EQSettingManager's complete list and rebuilds the list after each
 * delete. deleteEq removes an EQ by name. If that EQ was the current one saved under "eqName", it
 * clears the preference, marks EQ as off in the device info and tells the dashboard. The delete
 * listener gets the EQ's position in the complete list.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.entity.EQModel;
import com.quavorio.akg.headphone.interfaces.OnDeleteEqListener;
import com.quavorio.akg.headphone.manager.EQSettingManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.log.Logger;

import java.util.List;

/**
 * Lists the user's custom EQs with a delete button each. Deleting the current EQ turns EQ off.
 */
public class EqMoreSettingFragment extends BaseFragment {
    private OnDeleteEqListener onEqDeleteListener;
    private LinearLayout eqListLayout;

    public void setOnEqDeleteListener(OnDeleteEqListener listener) {
        this.onEqDeleteListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_eq_more_setting, container, false);
        rootView.findViewById(R.id.closeImageView).setOnClickListener(v -> {
            if (getActivity() != null) getActivity().onBackPressed();
        });
        eqListLayout = rootView.findViewById(R.id.eqListLayout);
        showList();
        return rootView;
    }

    private void showList() {
        // Clears the old rows first, otherwise each rebuild would add the rows again.
        eqListLayout.removeAllViews();
        List<EQModel> eqModels = EQSettingManager.get().getCompleteEQList(mContext);
        for (int i = 0; i < eqModels.size(); i++) {
            final EQModel model = eqModels.get(i);
            // Presets are skipped while i keeps counting, so index is a position in the complete
            // list and not a row number. For example, with three presets first, the first custom
            // row gets index 3.
            if (!model.isCustomEq) {
                continue;
            }
            // Captured when the row is built. A delete reruns showList, so the captured indexes
            // are fresh again.
            final int index = i;
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_app_eq_more, eqListLayout, false);
            ((TextView) row.findViewById(R.id.eqItemNameText)).setText(model.eqName);
            ImageView deleteImage = row.findViewById(R.id.eqDeleteImage);
            deleteImage.setOnClickListener(v -> deleteEq(model, index));
            eqListLayout.addView(row);
        }
    }

    void deleteEq(EQModel model, int index) {
        EQSettingManager.OperationStatus status = EQSettingManager.get().deleteEQ(model.eqName, mContext);
        Logger.d(TAG, "deleteEq " + model.eqName + " " + status);
        // When the delete does not report DELETED, nothing else changes: not the preference, not
        // the device info and not the list.
        if (status != EQSettingManager.OperationStatus.DELETED) {
            return;
        }
        // Compares the deleted name with the stored current EQ name.
        if (model.eqName.equals(PreferenceUtils.getString("eqName", mContext, ""))) {
            PreferenceUtils.setString("eqName", "", mContext);
            DeviceDataMgr.INSTANCE.getDeviceInfo().eqOn = false;
            if (getActivity() instanceof DashboardActivity) {
                ((DashboardActivity) getActivity()).setEqOFF();
            }
        }
        // The list is rebuilt before the listener runs, so the rows already reflect the delete
        // when it is notified.
        showList();
        if (onEqDeleteListener != null) {
            onEqDeleteListener.onDeleted(index);
        }
    }
}
