/*
 * Shows a dialog reporting the headset's battery level as text and as a progress bar, which only
 * its confirm button closes. The device picture comes from the device config looked up by the
 * current device name. setData fills in the level and picks the bar drawable by threshold, and
 * confirm dismisses and then calls the optional listener.
 */
package com.quavorio.akg.headphone.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.interfaces.OnDialogListener;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;

public class LowBatteryDialog extends BaseDialog {

    private TextView batteryLevelText;
    private ProgressBar batteryProgressBar;
    private TextView lowBatteryTipText;
    private OnDialogListener onDialogListener;

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public LowBatteryDialog(Context context) {
        super(context, R.style.AppDialog);
        initUI(context);
    }

    private void initUI(Context context) {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_low_battery);
        batteryLevelText = findViewById(R.id.batteryLevelText);
        lowBatteryTipText = findViewById(R.id.lowBatteryTipText);
        batteryProgressBar = findViewById(R.id.batteryProgressBar);

        findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogListener != null) {
                    onDialogListener.onConfirm();
                }
            }
        });

        CDevice device = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
        // With no config entry or no low-battery image, the layout's own picture stays.
        if (device != null && device.lowBatteryRes != null) {
            findViewById(R.id.image_view_device).setBackgroundResource(device.lowBatteryRes);
        }

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

    }

    public void setData(int batteryLevel) {
        // The level fills the battery_level string's format argument and also sets the bar's
        // progress.
        batteryLevelText.setText(getContext().getString(R.string.battery_level, batteryLevel));
        batteryProgressBar.setProgress(batteryLevel);
        // Levels up to and including 20 get the low-battery drawable; e.g. 20 is low and 21 uses
        // the other drawable.
        if (batteryLevel <= 20) {
            batteryProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.horizontal_progress_lower_battery));
        } else {
            batteryProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.horizontal_progress_not_charge));
        }
    }

}
