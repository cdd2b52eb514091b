/*
 * Full-screen, focusable popup built from a caller-supplied layout id, with title and content
 * text, a confirm button and a backdrop. Tapping the confirm button calls onOK and then closes;
 * tapping the backdrop only closes. Both routes close through dismissWindow, which calls onDismiss
 * afterwards. On first layout the content panel slides up into place.
 */
package com.ralteto.cardui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.listener.OnVAPopupListener;

public class ConfirmBasePopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = ConfirmBasePopWindow.class.getSimpleName();

    private Context mContext;
    private TextView textViewTitle;
    private TextView textViewContent;
    private ShadowButton buttonOne;
    private ShadowButton buttonGotIt;
    private View rl;

    private OnVAPopupListener mOnVAPopupListener;

    /**
     * The layout must contain buttonGotIt, rl, view_bg and ll, which init uses without null
     * checks. The title and content views are optional because their setters skip null.
     */
    public ConfirmBasePopWindow(Context context, int layoutId) {
        super(context);
        mContext = context;
        init(context,layoutId);
    }

    public void setOnVAPopupListener(OnVAPopupListener listener) {
        this.mOnVAPopupListener = listener;
    }

    public void setTextViewmTitle(String text) {
        if (textViewTitle != null) {
            textViewTitle.setText(text);
        }
    }

    public void setTextViewContent(String text) {
        if (textViewContent != null) {
            textViewContent.setText(text);
        }
    }

    public void setButtonGotItText(String text) {
        buttonGotIt.setButtonText(text);
    }

    private void init(Context context,int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, null, false);
        setContentView(view);
        // The color value zero is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        textViewTitle = view.findViewById(R.id.textPopupTitle);
        textViewContent = view.findViewById(R.id.textPopupContent);

        buttonGotIt = view.findViewById(R.id.buttonGotIt);
        buttonGotIt.setOnClickListener(this);
        rl = view.findViewById(R.id.rl);
        rl.setOnClickListener(this);

        View viewBg = view.findViewById(R.id.view_bg);
        LinearLayout llTv = view.findViewById(R.id.ll);
        // Posting defers the animation until after layout, when getMeasuredHeight is known. The
        // panel starts shifted down by its own height and slides to 0 over 300 ms.
        viewBg.post(() -> {
            ObjectAnimator animator = ObjectAnimator.ofFloat(llTv, "translationY", llTv.getMeasuredHeight(), 0);
            animator.setDuration(300).start();
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeArrow || id == R.id.rl) {
            dismissWindow();
        } else if (id == R.id.buttonGotIt) {
            Logger.d(TAG, " click buttonGotIt, mOnVAPopupListener: " + mOnVAPopupListener);
            if (mOnVAPopupListener != null) {
                // onOK is delivered before dismissWindow, so the listener sees onOK followed by
                // onDismiss.
                mOnVAPopupListener.onOK();
            }
            dismissWindow();
        }
    }

    private void dismissWindow() {
        dismiss();
        if (mOnVAPopupListener != null) {
            mOnVAPopupListener.onDismiss();
        }
    }
}
