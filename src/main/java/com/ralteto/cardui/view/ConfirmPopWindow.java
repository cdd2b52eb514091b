/*
 * Full-screen popup that shows one of twelve fixed hint variants, selected by the int constants
 * declared below, for voice assistant, OTA update and turn-off prompts. init inflates
 * popwindow_voice_assistant and sets the title, message, button labels and button visibility for
 * the current mVaType. onClick then maps the confirm button (button_got_it) and the secondary
 * button (buttonOne) to OnVAPopupListener callbacks that also depend on mVaType. The listener only
 * arrives through setVAType, which rebuilds the whole content, so a window made by the constructor
 * alone has no callbacks.
 */
package com.ralteto.cardui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.config.themeparse.uiconfig.ThemeJavaAdapter;
import com.ralteto.cardui.listener.OnVAPopupListener;

public class ConfirmPopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = ConfirmPopWindow.class.getSimpleName();

    private final Context mContext;
    /**
     * Chooses both the content built in init and the click handling in onClick. A value outside
     * the constants below leaves the layout's own texts in place.
     */
    private int mVaType;
    /**
     * Stays null until setVAType is called, and every callback site checks for null.
     */
    private OnVAPopupListener mOnVAPopupListener;
    public static final int VOICE_ASSISTANT_SETUP_HINT = 0;

    public static final int VOICE_ASSISTANT_RESTART_HINT = 1;
    public static final int OTA_EXIT_UPGRADE_HINT = 2;
    public static final int ENABLE_VOICE_ASSISTANT_HINT = 3;
    public static final int DISABLE_VOICE_ASSISTANT_HINT = 4;
    public static final int ENABLE_VOICE_ASSISTANT_CONNECT_BOTH_HINT = 5;
    public static final int DISABLE_VOICE_ASSISTANT_DISCONNECT_BOTH_HINT = 6;
    public static final int ENABLE_XIAOWEI_VOICE_ASSISTANT_HINT = 7;
    public static final int VOICE_ASSISTANT_ACTIVATE_HINT = 8;

    public static final int OTA_UI3_EXIT_UPGRADE_HINT = 9;

    public static final int OTA_EXIT_UPGRADE_HINT_FOR_CASE = 10;
    public static final int OTA_SILENTNOW_TURN_OFF_HINT = 11;

    /**
     * Root of the current content. init replaces it, and onClick reads it to show the progress
     * spinner.
     */
    View popupWindow_view;

    public ConfirmPopWindow(Context context, int VaType) {
        super(context);
        mContext = context;
        mVaType = VaType;
        init(context);
    }

    /**
     * Inflates a fresh layout for the new type and replaces the old content view. Earlier text or
     * visibility changes are therefore dropped, and the slide-in animation runs again.
     */
    public void setVAType(OnVAPopupListener listener, int VaType) {
        this.mOnVAPopupListener = listener;
        this.mVaType = VaType;

        init(mContext);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        popupWindow_view = inflater.inflate(R.layout.popwindow_voice_assistant, null, false);
        setContentView(popupWindow_view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        TextView textViewTitle = popupWindow_view.findViewById(R.id.textPopupTitle);
        TextView textViewContent = popupWindow_view.findViewById(R.id.textPopupContent);

        ShadowButton buttonGotIt = popupWindow_view.findViewById(R.id.button_got_it);
        // Both buttons get this click listener in every variant, including those that hide
        // buttonOne.
        buttonGotIt.setOnClickListener(this);
        ShadowButton buttonOne = popupWindow_view.findViewById(R.id.buttonOne);
        buttonOne.setOnClickListener(this);
        if (mVaType == VOICE_ASSISTANT_SETUP_HINT) {
            textViewTitle.setText(R.string.voice_assistant_setting);
            textViewContent.setText(R.string.set_voice_assistant_later_from_setting);
            // Single-button variant: the confirm button reads done and, since onClick doesn't
            // exclude this type, it dismisses and calls onOK.
            buttonOne.setVisibility(View.GONE);
            buttonGotIt.setButtonText(mContext.getString(R.string.done));
        } else if (mVaType == VOICE_ASSISTANT_RESTART_HINT) {
            textViewTitle.setText(R.string.change_voice_assistant);
            textViewContent.setText(R.string.change_voice_assistant_hint);
            buttonOne.setVisibility(View.VISIBLE);
            // buttonOne carries the yes label and fires onOK from onClick, while the confirm
            // button is labelled no.
            buttonOne.setButtonText(context.getResources().getString(R.string.dialog_yes_text));
            buttonGotIt.setButtonText(mContext.getString(R.string.no));
        } else if (mVaType == OTA_EXIT_UPGRADE_HINT) {
            textViewTitle.setText(R.string.exit_update);
            textViewContent.setText(R.string.exit_upgrade_content);
            buttonOne.setVisibility(View.VISIBLE);
            // Here the confirm button is the yes action: it dismisses and calls onOK. buttonOne
            // only calls onDismiss and leaves the window open.
            buttonGotIt.setButtonText(mContext.getString(R.string.dialog_yes_text));
        } else if (mVaType == OTA_EXIT_UPGRADE_HINT_FOR_CASE) {
            textViewTitle.setText(R.string.exit_update);
            textViewContent.setText(R.string.the_update_will_not_save);
            buttonOne.setVisibility(View.VISIBLE);
            // Labels are upper-cased, and buttonOne is invalidated after setType so the new text
            // is redrawn.
            buttonOne.setType(9,context.getResources().getString(R.string.continue_update).toUpperCase());
            buttonOne.invalidate();
            buttonGotIt.setButtonText(mContext.getString(R.string.dialog_exit).toUpperCase());
            // The theme is applied after the confirm label is set, because setOtaExistTheme passes
            // that button's current text back into setType.
            setOtaExistTheme(popupWindow_view);
        } else if (mVaType == OTA_UI3_EXIT_UPGRADE_HINT) {
            textViewTitle.setText(R.string.exit_update);
            textViewContent.setText(R.string.exit_upgrade_content);
            buttonOne.setVisibility(View.VISIBLE);
            // Same shape as the previous variant, with a resume label on buttonOne and the general
            // exit message.
            buttonOne.setType(9,context.getResources().getString(R.string.dialog_resume).toUpperCase());
            buttonOne.invalidate();
            buttonGotIt.setButtonText(mContext.getString(R.string.dialog_exit).toUpperCase());
            setOtaExistTheme(popupWindow_view);
        } else if (mVaType == ENABLE_VOICE_ASSISTANT_HINT) {
            textViewTitle.setText(R.string.enable_voice_assistant);
            textViewContent.setText(R.string.enable_voice_assistant_hint);
            buttonOne.setVisibility(View.VISIBLE);
            // buttonOne reports onOK, while the cancel-labelled confirm button belongs to the
            // types that onClick ignores.
            buttonOne.setButtonText(context.getResources().getString(R.string.go_to_voice_assistant));
            buttonOne.invalidate();
            buttonGotIt.setButtonText(mContext.getString(R.string.cancel));
        } else if (mVaType == DISABLE_VOICE_ASSISTANT_HINT) {
            textViewTitle.setText(R.string.change_voice_assistant);
            textViewContent.setText(R.string.change_voice_assistant_hint);
            buttonOne.setVisibility(View.VISIBLE);
            buttonOne.setButtonText(context.getResources().getString(R.string.dialog_yes_text));
            buttonGotIt.setButtonText(mContext.getString(R.string.no));
        } else if (mVaType == ENABLE_VOICE_ASSISTANT_CONNECT_BOTH_HINT) {
            textViewTitle.setText(R.string.enable_voice_assistant);
            textViewContent.setText(R.string.connect_both_earbuds_enable_hint);
            // buttonOne is gone and this type is excluded from confirm handling in onClick, so
            // only a tap on rl closes the window.
            buttonOne.setVisibility(View.GONE);
            buttonGotIt.setButtonText(mContext.getString(R.string.got_it));
        } else if (mVaType == DISABLE_VOICE_ASSISTANT_DISCONNECT_BOTH_HINT) {
            textViewTitle.setText(R.string.disable_voice_assistant);
            textViewContent.setText(R.string.connect_both_earbuds_disable_hint);
            buttonOne.setVisibility(View.GONE);
            buttonGotIt.setButtonText(mContext.getString(R.string.got_it));
        } else if (mVaType == ENABLE_XIAOWEI_VOICE_ASSISTANT_HINT) {
            textViewTitle.setText(R.string.enable_voice_assistant);
            textViewContent.setText(R.string.enable_xiaowei_voice_assistant_hint);
            buttonOne.setVisibility(View.VISIBLE);
            buttonOne.setButtonText(context.getResources().getString(R.string.enable_xiaowei));
            buttonOne.invalidate();
            buttonGotIt.setButtonText(mContext.getString(R.string.cancel));
        } else if (mVaType == VOICE_ASSISTANT_ACTIVATE_HINT) {
            textViewTitle.setText(R.string.voice_assistant_activate_title);
            textViewContent.setText(R.string.set_voice_assistant_activate_from_setting);
            // Single got-it button that dismisses and calls onOK.
            buttonOne.setVisibility(View.GONE);
            buttonGotIt.setButtonText(mContext.getString(R.string.got_it));
        } else if (mVaType == OTA_SILENTNOW_TURN_OFF_HINT) {
            textViewTitle.setText(R.string.turn_off_silentnow);
            textViewContent.setText(R.string.turn_off_silentnow_description);
            // buttonOne reports onOK without closing, while the cancel button closes and reports
            // only onDismiss.
            buttonOne.setType(9,context.getResources().getString(R.string.turn_off_and_proceed).toUpperCase());
            buttonOne.invalidate();
            buttonOne.setVisibility(View.VISIBLE);
            buttonGotIt.setButtonText(mContext.getString(R.string.cancel_up).toUpperCase());
            setOtaExistTheme(popupWindow_view);
        }
        // Backdrop taps dismiss the window in every variant.
        popupWindow_view.findViewById(R.id.rl).setOnClickListener(this);
        View viewBg = popupWindow_view.findViewById(R.id.view_bg);

        LinearLayout llTv = popupWindow_view.findViewById(R.id.ll);
        // Posted so llTv is measured first; the panel slides up from its own height to 0 over 300
        // ms.
        viewBg.post(() -> {
            ObjectAnimator animator = ObjectAnimator.ofFloat(llTv, "translationY", llTv.getMeasuredHeight(), 0);
            animator.setDuration(300).start();
        });
    }

    /**
     * Recolors the panel background, both texts and both buttons from a new ThemeJavaAdapter. Only
     * OTA_UI3_EXIT_UPGRADE_HINT, OTA_EXIT_UPGRADE_HINT_FOR_CASE and OTA_SILENTNOW_TURN_OFF_HINT
     * call it.
     */
    private void setOtaExistTheme(View popupWindow_view) {
        ThemeJavaAdapter themeJavaAdapter = new ThemeJavaAdapter();
        LinearLayout ll = popupWindow_view.findViewById(R.id.ll);
        ll.getBackground().setTint(themeJavaAdapter.getPopDialogThemeBackgroundColor());

        OpenSansTextView textPopupTitle = popupWindow_view.findViewById(R.id.textPopupTitle);
        textPopupTitle.setTextColor(themeJavaAdapter.getPopDialogThemeTitleColor());

        OpenSansTextView textPopupContent = popupWindow_view.findViewById(R.id.textPopupContent);
        textPopupContent.setTextColor(themeJavaAdapter.getPopDialogThemeContentColor());

        ShadowButton buttonOne = popupWindow_view.findViewById(R.id.buttonOne);
        buttonOne.setBackgroundTint(themeJavaAdapter.getButtonControlThemeSelectBackgroundColor());
        buttonOne.setTextColor(themeJavaAdapter.getPopDialogThemeBackgroundColor());

        ShadowButton buttonGotIt = popupWindow_view.findViewById(R.id.button_got_it);
        buttonGotIt.setType(2,buttonGotIt.getText());
        buttonGotIt.setBackgroundTint(themeJavaAdapter.getButtonControlThemeSelectBackgroundColor());
        buttonGotIt.setTextColor(themeJavaAdapter.getPopDialogThemeSelectColor(true));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on rl, the backdrop, close the window and report onDismiss.
        if (id == R.id.aa_popup_close_arrow || id == R.id.rl) {
            dismissWindow();
        } else if (id == R.id.button_got_it) {
            Logger.d(TAG, "mVaType: " + mVaType + ",mOnVAPopupListener: " + mOnVAPopupListener);
            // voice assistant hint types leave the window open and do nothing here
            if (mVaType != VOICE_ASSISTANT_RESTART_HINT
                    && mVaType != ENABLE_VOICE_ASSISTANT_HINT
                    && mVaType != DISABLE_VOICE_ASSISTANT_HINT
                    && mVaType != ENABLE_VOICE_ASSISTANT_CONNECT_BOTH_HINT
                    && mVaType != DISABLE_VOICE_ASSISTANT_DISCONNECT_BOTH_HINT
                    && mVaType != ENABLE_XIAOWEI_VOICE_ASSISTANT_HINT) {
                // For this variant the window stays open: a spinner replaces the confirm button,
                // and onOK below still fires.
                if(mVaType == OTA_EXIT_UPGRADE_HINT_FOR_CASE){
                    Logger.d(TAG,"");
                    popupWindow_view.findViewById(R.id.rlProgressBarCircle).setVisibility(View.VISIBLE);
                    CircularProgressBar progressBarCircle = popupWindow_view.findViewById(R.id.progressBarCircle);
                    progressBarCircle.setVisibility(View.VISIBLE);
                    progressBarCircle.setIndeterminateMode(true);

                    popupWindow_view.findViewById(R.id.button_got_it).setVisibility(View.GONE);
                }else {
                    dismissWindow();
                }
                // For OTA_SILENTNOW_TURN_OFF_HINT the confirm button is the cancel action, so it
                // closes and reports onDismiss but not onOK.
                if (mOnVAPopupListener != null && mVaType != OTA_SILENTNOW_TURN_OFF_HINT) {
                    mOnVAPopupListener.onOK();
                }
            }
        } else if (id == R.id.buttonOne) {
            // For these types buttonOne reports onOK but doesn't dismiss, so the window stays open
            // unless something else closes it.
            if (mVaType == ENABLE_VOICE_ASSISTANT_HINT
                    || mVaType == DISABLE_VOICE_ASSISTANT_HINT
                    || mVaType == ENABLE_XIAOWEI_VOICE_ASSISTANT_HINT
                    || mVaType == VOICE_ASSISTANT_RESTART_HINT || mVaType == OTA_SILENTNOW_TURN_OFF_HINT) {
                if (mOnVAPopupListener != null) {
                    mOnVAPopupListener.onOK();
                }
            } else if (mVaType == OTA_EXIT_UPGRADE_HINT || mVaType == OTA_UI3_EXIT_UPGRADE_HINT || mVaType == OTA_EXIT_UPGRADE_HINT_FOR_CASE) {
                if (mOnVAPopupListener != null) {
                    mOnVAPopupListener.onDismiss();
                }
            }
        }
    }

    private void dismissWindow() {
        // The window closes before onDismiss runs, so the listener sees it already dismissed.
        dismiss();
        if (mOnVAPopupListener != null) {
            mOnVAPopupListener.onDismiss();
        }
    }
}
