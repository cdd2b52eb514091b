package com.ralteto.cardui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The text part of Ui3Button and ShadowButton (id appTextView), styled by its owner: text,
 * colour, background and font are set from outside.
 */
public class StyleButton extends AppCompatButton {

    public StyleButton(Context context) {
        super(context);
    }

    public StyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
