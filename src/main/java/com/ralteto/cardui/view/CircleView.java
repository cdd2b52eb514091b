/*
 * Composite layout that inflates three image views and shows the first one, two or three of them,
 * hiding the rest, according to the count passed to setVisibleNumber.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralteto.cardui.R;

public class CircleView extends RelativeLayout {

    private Context mContext;
    private int mNumber;
    private ImageView ivCircleOne;
    private ImageView ivCircleTwo;
    private ImageView ivCircleThree;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mNumber starts at 1, but no visibility is applied here, so until setVisibleNumber is
        // called the images look as the layout XML declares.
        mNumber = 1;
        mContext = context;
        initView();
    }

    private void initView() {
        // With this as root, the inflated children are attached to this view, and the returned
        // view is this layout itself.
        View view = View.inflate(mContext, R.layout.layout_circle, this);
        ivCircleOne = view.findViewById(R.id.ivCircleOne);
        ivCircleTwo = view.findViewById(R.id.ivCircleTwo);
        ivCircleThree = view.findViewById(R.id.ivCircleThree);
    }

    public void setVisibleNumber(int number) {
        mNumber = number;
        // Counts outside 1 to 3 are stored in mNumber but leave every image's visibility
        // unchanged.
        if (number == 1) {
            ivCircleOne.setVisibility(View.VISIBLE);
            ivCircleTwo.setVisibility(View.GONE);
            ivCircleThree.setVisibility(View.GONE);
        } else if (number == 2) {
            ivCircleOne.setVisibility(View.VISIBLE);
            ivCircleTwo.setVisibility(View.VISIBLE);
            ivCircleThree.setVisibility(View.GONE);
        } else if (number == 3) {
            ivCircleOne.setVisibility(View.VISIBLE);
            ivCircleTwo.setVisibility(View.VISIBLE);
            ivCircleThree.setVisibility(View.VISIBLE);
        }
    }
}
