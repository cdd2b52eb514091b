/*
 * A text view that sets its typeface, in every constructor, to a semi-bold font loaded from the
 * app's assets.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PoppinsSemiBoldTextView extends AppCompatTextView {

    public PoppinsSemiBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public PoppinsSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoppinsSemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A new Typeface is created for each instance, and createFromAsset throws if the font file
        // is absent from assets.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-SemiBold.ttf");
        setTypeface(myTypeface);
    }
}
