/*
 * An edit text that takes its font and pixel text size from an integer style code, read from the
 * openStyle XML attribute at construction or passed later to setOpenStyle. init reads the code,
 * setOpenStyle maps it to a font name and a dimension resource, and setAttribute looks the font up
 * and applies both, leaving the view unchanged if no typeface is found.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.util.FontUtil;

public class OpenStyleEditText extends AppCompatEditText {

    private static final String TAG = "OpenStyleEditText";

    public OpenStyleEditText(Context context) {
        super(context);
        init(context,null);
    }

    public OpenStyleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public OpenStyleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Without attributes, as with the one-argument constructor, no style is applied; a missing
     * openStyle reads as -1, which matches no case.
     */
    private void init(Context context,AttributeSet attrs){
        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OpenSansStyle);
            int openStyle = typedArray.getInteger(R.styleable.OpenSansStyle_openStyle, -1);
            typedArray.recycle();

            Logger.d(TAG,"openStyle: "+openStyle);
            setOpenStyle(context,openStyle);

        }
    }
    /**
     * Codes other than 0 to 6 and 29 leave the font and size as they were; code 3, for example,
     * shares code 2's semi-bold font at the dp16 size.
     */
    public void setOpenStyle(Context context, int openType){
        switch (openType){
            case 29:
                setAttribute(context, "bebas_neue_bold",getResources().getDimension(R.dimen.dp18));
                break;

            case 0:
                setAttribute(context, "open_sans_bold",getResources().getDimension(R.dimen.dp20));
                break;
            case 1:
                setAttribute(context, "open_sans_semi_bold",getResources().getDimension(R.dimen.dp20));
                break;
            case 2:
            case 3:
                setAttribute(context, "open_sans_semi_bold",getResources().getDimension(R.dimen.dp16));
                break;

            case 4:
                setAttribute(context, "open_sans_semi_bold",getResources().getDimension(R.dimen.dp16));
                // The underline is set on the paint even when setAttribute found no font, and no
                // other code clears it.
                TextPaint paint = getPaint();
                paint.setUnderlineText(true);
                break;

            case 5:
                setAttribute(context, "open_sans_regular",getResources().getDimension(R.dimen.dp16));
                break;
            case 6:
                setAttribute(context, "open_sans_regular",getResources().getDimension(R.dimen.dp14));
                break;
        }

    }
    /**
     * getDimension already converts the resource to pixels, so the size is applied in pixel units
     * rather than scaled again as sp. If the lookup fails or throws, the error is logged and
     * neither font nor size changes.
     */
    private void setAttribute(Context context, String textFont, float size) {

        Typeface tf = null;
        try {
            tf = FontUtil.INSTANCE.getFontTypeface(context,textFont);
        } catch (Exception e) {
            Logger.e(TAG,"Exception:" + e.getLocalizedMessage());
        }

        if (tf == null) {
            Logger.e(TAG,"setAttribute error textFont: " + textFont);
            return;
        }
        setTypeface(tf);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

    }

}
