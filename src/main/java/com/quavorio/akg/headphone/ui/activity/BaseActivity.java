package com.quavorio.akg.headphone.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavorio.akg.headphone.ActivityLifecycleHelper;
import com.quavorio.akg.headphone.interfaces.OnConfirmAgreeListener;
import com.quavorio.akg.headphone.manager.AppLegalUI;
import com.quavorio.akg.headphone.ui.dialog.ConfirmAgreementDialog;
import com.quavorio.akg.headphone.utils.StatusBarUtil;
import com.quavorio.legallib.LegalManager;
import com.quavorio.log.Logger;

/**
 * Base of the app's activities: a context and log tag for subclasses, the status bar, and the
 * legal agreement prompt shown on first run and when the legal texts change.
 */
public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    private ConfirmAgreementDialog confirmAgreementDialog;

    /**
     * The activity in front of the app, or null when none is alive.
     */
    public static Activity getCurrentActivity() {
        return ActivityLifecycleHelper.getLatestActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * Shows the agreement prompt. Accepting records the legal version as seen and calls
     * onLegalConfirm; the EULA and privacy links open the texts above it.
     */
    public void showLegalUI() {
        Logger.d(TAG, "showLegalUI");
        if (isFinishing()) {
            return;
        }
        if (confirmAgreementDialog == null) {
            confirmAgreementDialog = new ConfirmAgreementDialog(this);
            confirmAgreementDialog.setOnDialogListener(new OnConfirmAgreeListener() {
                @Override
                public void onConfirm() {
                    LegalManager.INSTANCE.setNewVersionViewed(BaseActivity.this);
                    onLegalConfirm();
                }

                @Override
                public void onToEULA() {
                    AppLegalUI.INSTANCE.showEula(BaseActivity.this, true);
                }

                @Override
                public void onPrivacyPolicy() {
                    AppLegalUI.INSTANCE.showPrivacyPolicy(BaseActivity.this, true);
                }
            });
        }
        if (!confirmAgreementDialog.isShowing()) {
            confirmAgreementDialog.show();
        }
    }

    /**
     * Called after the user accepts the legal texts: goes on to the product list.
     */
    public void onLegalConfirm() {
        showDashBoard();
    }

    /**
     * Subclasses leave for the product list after this; the base closes the agreement prompt.
     */
    public void showDashBoard() {
        if (confirmAgreementDialog != null && confirmAgreementDialog.isShowing()) {
            confirmAgreementDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (confirmAgreementDialog != null && confirmAgreementDialog.isShowing()) {
            confirmAgreementDialog.dismiss();
        }
        super.onDestroy();
    }
}
