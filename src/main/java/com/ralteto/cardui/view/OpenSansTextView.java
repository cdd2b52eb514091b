/*
 * Applies a font style number, from XML or later from code, to the text paint through
 * FontUtil.setOpenStyle, then lays the view out again.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.util.FontUtil;

/**
 * TextView whose font and size come from the integer openStyle attribute, through
 * FontUtil.setOpenStyle; without the attribute it keeps the inherited typeface and size.
 */
public class OpenSansTextView extends AppCompatTextView {

    /**
     * Built from code, the view reads no attribute and keeps the default paint until setOpenStyle
     * is called.
     */
    public OpenSansTextView(Context context) {
        super(context);
    }

    public OpenSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OpenSansTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OpenSansStyle);
        // -1 marks a missing attribute; only values of 0 or above are applied.
        int openStyle = typedArray.getInteger(R.styleable.OpenSansStyle_openStyle, -1);
        typedArray.recycle();
        if (openStyle >= 0) {
            setOpenStyle(openStyle);
        }
    }

    public void setOpenStyle(int openStyle) {
        FontUtil.setOpenStyle(getContext(), getPaint(), openStyle);
        // A new typeface or size can change the text's measured size, so layout is requested as
        // well as a redraw.
        requestLayout();
        invalidate();
    }
}
