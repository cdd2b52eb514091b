/*
 * Shows a full-width modal dialog offering a firmware upgrade. Touching outside or pressing back
 * cannot close it; only the close image or the upgrade button can. The upgrade button dismisses
 * the dialog and then calls onConfirm on the listener, if one is set. setData fills the texts and
 * relies on the views bound in the constructor.
 */
package com.quavorio.akg.headphone.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.interfaces.OnDialogListener;

public class UpgradeAvailableDialog extends BaseDialog {

    private TextView availableVersionText;
    private TextView upgradeTilteText;
    private TextView upgradeButton;
    private OnDialogListener onDialogListener;

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public UpgradeAvailableDialog(Context context) {
        super(context, R.style.AppDialog);
        initUI();
    }

    private void initUI() {
        // The close and upgrade buttons are the only ways out, so the user must make an explicit
        // choice.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_upgrade_available);
        availableVersionText = findViewById(R.id.availableVersionText);
        upgradeTilteText = findViewById(R.id.upgradeTilteText);
        upgradeButton = findViewById(R.id.upgradeButton);
        findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpgradeAvailableDialog.this.dismiss();
            }
        });
        findViewById(R.id.upgradeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onConfirm runs. Without a listener, the button
                // just closes the dialog, the same as the close image.
                UpgradeAvailableDialog.this.dismiss();
                if (null != onDialogListener) {
                    onDialogListener.onConfirm();
                }
            }
        });
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_style);
        window.setAttributes(attributes);
    }

    /**
     * The version is inserted into the upgrade_available_firmware format string. The title and
     * button texts are reset from fixed string resources on every call.
     */
    public void setData(String version) {
        availableVersionText.setText(getContext().getString(R.string.upgrade_available_firmware, version));
        upgradeTilteText.setText(getContext().getString(R.string.upgrade_available));
        upgradeButton.setText(getContext().getString(R.string.settings_upgrade));
    }
}
