/*
 * Infers the soft keyboard's state each time this layout's size changes, by comparing the root
 * view height with the visible window frame; the listener hears only transitions, and the getters
 * return the last state and height.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that reports when the soft keyboard opens or closes, judged from how much of the window
 * height the keyboard covers (more than a quarter counts as open).
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    private KeyboardLayoutListener mListener;
    private boolean mIsKeyboardActive = false;
    private int mKeyboardHeight = 0;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    public boolean isKeyboardActive() {
        return mIsKeyboardActive;
    }

    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        int screenHeight = getRootView().getHeight();
        // E.g. a root of 2000 px and a visible frame of 1200 px give a difference of 800.
        int heightDiff = screenHeight - (r.bottom - r.top);
        // 800 exceeds 2000 / 4 = 500, so it counts as open; smaller gaps count as closed, and a
        // zero root height never reads as open.
        boolean active = screenHeight > 0 && heightDiff > screenHeight / 4;
        mKeyboardHeight = active ? heightDiff : 0;
        // Only a change of state is reported, so a new height while already open updates
        // mKeyboardHeight without a callback.
        if (active != mIsKeyboardActive) {
            mIsKeyboardActive = active;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(active, mKeyboardHeight);
            }
        }
    }
}
