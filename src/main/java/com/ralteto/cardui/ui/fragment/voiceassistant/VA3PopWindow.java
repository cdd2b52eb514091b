/*
 * Shows a full-screen, focusable popup with a title, a message and up to two buttons. Their texts
 * are picked once, during construction, from a hint type code. Once the content is laid out, the
 * inner panel slides up from below. Button one reports onOK to the listener before dismissing.
 * Button two and the background area dismiss first and then report onDismiss. The listener is
 * registered separately through setVAType; without one, clicks only dismiss the popup.
 */
package com.ralteto.cardui.ui.fragment.voiceassistant;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.listener.OnVAPopupListener;
import com.ralteto.cardui.view.ShadowButton;

public class VA3PopWindow extends PopupWindow implements View.OnClickListener {
    private final static String TAG = VA3PopWindow.class.getSimpleName();
    /**
     * Type codes matched by init. A code that matches none of them leaves the title, message,
     * button texts and visibility as the layout defines them.
     */
    public static int VOICE_ASSISTANT_SETUP_HINT = 0;
    public static int VOICE_ASSISTANT_RESTART_HINT = 1;
    public static int OTA_EXIT_UPGRADE_HINT = 2;
    public static int ENABLE_VOICE_ASSISTANT_HINT = 3;
    public static int DISABLE_VOICE_ASSISTANT_HINT = 4;
    public static int ENABLE_VOICE_ASSISTANT_CONNECT_BOTH_HINT = 5;
    public static int DISABLE_VOICE_ASSISTANT_DISCONNECT_BOTH_HINT = 6;
    public static int ENABLE_XIAOWEI_VOICE_ASSISTANT_HINT = 7;
    public static int VOICE_ASSISTANT_ACTIVATE_HINT = 8;
    public static final int VOICE_ASSISTANT_UI3_RESTART_HINT = 10;

    private TextView textViewTitle;
    private TextView textViewContent;
    private ShadowButton buttonOne;
    private ShadowButton buttonTwo;
    private View rl;

    private OnVAPopupListener mOnVAPopupListener;
    private Context mContext;
    /**
     * Only the value passed to the constructor affects the texts, because init reads it once;
     * setVAType later changes this field without rerunning init.
     */
    private int mVaType;

    public VA3PopWindow(Context context, int vaType) {
        super(context);
        mContext = context;
        mVaType = vaType;
        init(context, vaType);
    }

    private void init(Context context, int vaType) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_va3, null, false);
        setContentView(contentView);
        // A transparent background drawable, MATCH_PARENT in both directions and focus together
        // make the popup cover the window and take key input.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        textViewTitle = contentView.findViewById(R.id.textPopupTitle);
        textViewContent = contentView.findViewById(R.id.textPopupContent);

        buttonOne = contentView.findViewById(R.id.buttonOne);
        buttonOne.setOnClickListener(this);

        buttonTwo = contentView.findViewById(R.id.buttonTwo);
        buttonTwo.setOnClickListener(this);

        // Each branch sets the title and the message. Button one is either hidden or shown, and
        // button two always gets a label. OTA_EXIT_UPGRADE_HINT shows button one without setting
        // its text, so the layout's text stays. VOICE_ASSISTANT_UI3_RESTART_HINT reuses the
        // restart hint's strings in upper case.
        if (mVaType == VOICE_ASSISTANT_SETUP_HINT) {
            textViewTitle.setText(R.string.voice_assistant_setting);
            textViewContent.setText(R.string.set_voice_assistant_later_from_setting);
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setButtonText(mContext.getString(R.string.done));
        } else if (mVaType == VOICE_ASSISTANT_RESTART_HINT) {
            textViewTitle.setText(R.string.restart_your_headphones);
            textViewContent.setText(R.string.change_voice_assistant_hint_2);
            buttonOne.setVisibility(View.VISIBLE);
            buttonOne.setButtonText(context.getResources().getString(R.string.restart));
            buttonTwo.setButtonText(mContext.getString(R.string.later));
        } else if (mVaType == OTA_EXIT_UPGRADE_HINT) {
            textViewTitle.setText(R.string.exit_update);
            textViewContent.setText(R.string.exit_upgrade_content);
            buttonOne.setVisibility(View.VISIBLE);
            buttonTwo.setButtonText(mContext.getString(R.string.dialog_yes_text));
        } else if (mVaType == ENABLE_VOICE_ASSISTANT_HINT) {
            textViewTitle.setText(R.string.enable_voice_assistant);
            textViewContent.setText(R.string.enable_voice_assistant_hint);
            buttonOne.setVisibility(View.VISIBLE);
            buttonOne.setButtonText(context.getResources().getString(R.string.go_to_voice_assistant));
            buttonOne.invalidate();
            buttonTwo.setButtonText(mContext.getString(R.string.cancel));
        } else if (mVaType == DISABLE_VOICE_ASSISTANT_HINT) {
            textViewTitle.setText(R.string.restart_your_headphones);
            textViewContent.setText(R.string.change_voice_assistant_hint_2);
            buttonOne.setVisibility(View.VISIBLE);
            buttonOne.setButtonText(context.getResources().getString(R.string.dialog_yes_text));
            buttonTwo.setButtonText(mContext.getString(R.string.no));
        } else if (mVaType == VOICE_ASSISTANT_UI3_RESTART_HINT) {
            textViewTitle.setText(R.string.restart_your_headphones);
            textViewContent.setText(R.string.change_voice_assistant_hint_2);
            buttonOne.setVisibility(View.VISIBLE);
            buttonOne.setButtonText(context.getResources().getString(R.string.restart).toUpperCase());
            buttonTwo.setButtonText(mContext.getString(R.string.later).toUpperCase());
        } else if (mVaType == ENABLE_VOICE_ASSISTANT_CONNECT_BOTH_HINT) {
            textViewTitle.setText(R.string.enable_voice_assistant);
            textViewContent.setText(R.string.connect_both_earbuds_enable_hint);
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setButtonText(mContext.getString(R.string.got_it));
        } else if (mVaType == DISABLE_VOICE_ASSISTANT_DISCONNECT_BOTH_HINT) {
            textViewTitle.setText(R.string.disable_voice_assistant);
            textViewContent.setText(R.string.connect_both_earbuds_disable_hint);
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setButtonText(mContext.getString(R.string.got_it));
        } else if (mVaType == ENABLE_XIAOWEI_VOICE_ASSISTANT_HINT) {
            textViewTitle.setText(R.string.enable_voice_assistant);
            textViewContent.setText(R.string.enable_xiaowei_voice_assistant_hint);
            buttonOne.setVisibility(View.VISIBLE);
            buttonOne.setButtonText(context.getResources().getString(R.string.enable_xiaowei));
            buttonOne.invalidate();
            buttonTwo.setButtonText(mContext.getString(R.string.cancel));
        } else if (mVaType == VOICE_ASSISTANT_ACTIVATE_HINT) {
            textViewTitle.setText(R.string.voice_assistant_activate_title);
            textViewContent.setText(R.string.set_voice_assistant_activate_from_setting);
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setButtonText(mContext.getString(R.string.got_it));
        }

        // Taps on the rl view take the same path as button two: dismiss, then onDismiss.
        rl = contentView.findViewById(R.id.rl);
        rl.setOnClickListener(this);

        View view_bg = contentView.findViewById(R.id.view_bg);
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll);
        // Posting defers the animation until after layout, when ll has a measured height. ll
        // starts shifted down by that height and moves back to its place over 300 ms.
        view_bg.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(ll, "translationY", ll.getMeasuredHeight(), 0).setDuration(300).start();
            }
        });
    }


    /**
     * Sets the callback that onClick reports to; the type stored here does not relabel views that
     * init has already set up.
     */
    public void setVAType(OnVAPopupListener onVAPopupListener, int vaType) {
        mOnVAPopupListener = onVAPopupListener;
        mVaType = vaType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The order differs by path: onOK runs before dismiss, while the other paths call dismiss
        // first and onDismiss after it.
        if (id == R.id.buttonOne) {
            if (mOnVAPopupListener != null) {
                mOnVAPopupListener.onOK();
            }
            dismiss();
        } else if (id == R.id.aa_popup_close_arrow || id == R.id.rl || id == R.id.buttonTwo) {
            dismiss();
            if (mOnVAPopupListener != null) {
                mOnVAPopupListener.onDismiss();
            }
        }
    }
}
