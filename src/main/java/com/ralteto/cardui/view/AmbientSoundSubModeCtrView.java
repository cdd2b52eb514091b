package com.ralteto.cardui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small label under the ambient-sound mode buttons (e.g. "True Adaptive NC" or "Level 5"),
 * placed under the button it belongs to: position 0, 1 or 2 of the three.
 */
public class AmbientSoundSubModeCtrView extends LinearLayout {

    private static final int ITEM_COUNT = 3;
    private final TextView[] mLabels = new TextView[ITEM_COUNT];

    public AmbientSoundSubModeCtrView(Context context) {
        this(context, null);
    }

    public AmbientSoundSubModeCtrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmbientSoundSubModeCtrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < ITEM_COUNT; i++) {
            mLabels[i] = new AppCompatTextView(context);
            mLabels[i].setGravity(Gravity.CENTER);
            addView(mLabels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Shows text under the button at position and clears the others; a position outside 0..2
     * clears all.
     */
    public void setSubModeView(String text, int position) {
        for (int i = 0; i < ITEM_COUNT; i++) {
            mLabels[i].setText(i == position ? text : "");
        }
    }

    public String getSubModeText(int position) {
        return mLabels[position].getText().toString();
    }
}
