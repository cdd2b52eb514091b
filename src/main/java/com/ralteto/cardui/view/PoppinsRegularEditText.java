/*
 * An edit text whose constructors all set one fixed typeface, looked up by the name
 * open_sans_regular; the attributes go to the superclass but are not read here.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralteto.cardui.util.FontUtil;

public class PoppinsRegularEditText extends AppCompatEditText {

    private static final String TAG = "PoppinsRegularEditText";

    public PoppinsRegularEditText(Context context) {
        super(context);
        init(context);
    }

    public PoppinsRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoppinsRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The font lookup is not wrapped in a try, so an exception from it propagates out of the
     * constructor.
     */
    private void init(Context context) {
        context.getAssets();
        Typeface tf = FontUtil.INSTANCE.getFontTypeface(context,"open_sans_regular");
        setTypeface(tf);

    }
}
