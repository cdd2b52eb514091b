/*
 * Fills the shared common dialog layout with the create-EQ texts and sends its two buttons to an
 * optional OnDialogListener. The listener is read when a button is clicked, so it may be set after
 * the dialog is built.
 */
package com.quavorio.akg.headphone.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.interfaces.OnDialogListener;

/**
 * Asks whether to create a custom EQ; confirming tells the listener, which opens the EQ editor.
 */
public class CreateMyOwnEqDialog extends BaseDialog {
    private OnDialogListener onDialogListener;

    public CreateMyOwnEqDialog(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_app_common);
        TextView titleText = findViewById(R.id.titleText);
        TextView messageText = findViewById(R.id.messageText);
        TextView buttonConfirm = findViewById(R.id.buttonConfirm);
        TextView buttonCancel = findViewById(R.id.buttonCancel);
        titleText.setText(R.string.create_my_own_eq_title);
        // The common layout's title view is made visible here.
        titleText.setVisibility(View.VISIBLE);
        messageText.setText(R.string.create_my_own_eq_message);
        buttonConfirm.setText(R.string.create_my_own_eq_confirm);
        buttonCancel.setText(R.string.dialog_cancel);
        buttonConfirm.setOnClickListener(v -> {
            // Dismisses before calling back, so the dialog closes even when no listener is set.
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onConfirm();
            }
        });
        buttonCancel.setOnClickListener(v -> {
            // Cancel also dismisses first, then calls onCancel if a listener is set.
            dismiss();
            if (onDialogListener != null) {
                onDialogListener.onCancel();
            }
        });
        // Widens the window to full width once the content view is set.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }
}
