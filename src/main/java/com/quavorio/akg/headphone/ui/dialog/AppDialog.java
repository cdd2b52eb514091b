/*
 * Shows a general confirm and cancel dialog with a title, a message and two buttons, which neither
 * the back key nor an outside touch can close. Callers fill it through the setters before showing
 * it; the title, message and cancel setters also make those views visible. Either button dismisses
 * the dialog first and then calls the optional OnDialogListener with onConfirm or onCancel.
 */
package com.quavorio.akg.headphone.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.interfaces.OnDialogListener;

public class AppDialog extends BaseDialog {

    private TextView titleText;
    private TextView messageText;
    private TextView buttonConfirm;
    private TextView buttonCancel;
    /**
     * Message layout params kept so the title setters can change its margins and reapply them; the
     * cast needs the message to sit in a LinearLayout.
     */
    private LinearLayout.LayoutParams messageParams;

    private OnDialogListener onDialogListener;

    public AppDialog(Context context) {
        super(context, R.style.AppDialog);
        initUI();
    }

    private void initUI() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_app_common);

        titleText = findViewById(R.id.titleText);
        messageText = findViewById(R.id.messageText);
        buttonConfirm = findViewById(R.id.buttonConfirm);
        buttonCancel = findViewById(R.id.buttonCancel);
        // The onClickListener field's initializer runs before the constructor body calls initUI,
        // so it is already set here.
        buttonConfirm.setOnClickListener(onClickListener);
        buttonCancel.setOnClickListener(onClickListener);
        messageParams = (LinearLayout.LayoutParams) messageText.getLayoutParams();

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }


    public void setTitleText(String text) {
        titleText.setText(text);
        titleText.setVisibility(View.VISIBLE);
        // Once a title is shown, the message's margins are reset to zero on all sides.
        messageParams.setMargins(0, 0, 0, 0);
        messageText.setLayoutParams(messageParams);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
        titleText.setVisibility(View.VISIBLE);
        messageParams.setMargins(0, 0, 0, 0);
        messageText.setLayoutParams(messageParams);
    }

    public void setMessageText(String text) {
        messageText.setText(text);
        messageText.setVisibility(View.VISIBLE);
    }

    public void setMessageText(int resId) {
        messageText.setText(resId);
        messageText.setVisibility(View.VISIBLE);
    }

    public void setMessageGravity(int gravity) {
        messageText.setGravity(gravity);
    }

    public void setConfirmButton(String text) {
        buttonConfirm.setText(text);
    }

    public void setConfirmButton(int resId) {
        buttonConfirm.setText(resId);
    }

    public void setCancelButton(String text) {
        buttonCancel.setText(text);
        buttonCancel.setVisibility(View.VISIBLE);
    }

    public void setCancelButton(int resId) {
        buttonCancel.setText(resId);
        buttonCancel.setVisibility(View.VISIBLE);
    }


    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * With no listener set, a button press only dismisses the dialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonConfirm:
                    dismiss();
                    if (onDialogListener != null) {
                        onDialogListener.onConfirm();
                    }
                    break;
                case R.id.buttonCancel:
                    dismiss();
                    if (onDialogListener != null) {
                        onDialogListener.onCancel();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
