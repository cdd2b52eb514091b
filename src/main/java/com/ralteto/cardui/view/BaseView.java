/*
 * Custom View base that gives subclasses a dp-to-pixel helper and an EQ gain range in minValue and
 * maxValue. The range is looked up for the current device name in the product config, and both
 * values stay 0 until setRange runs.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralteto.cardui.json.product.ProductModel;
import com.ralteto.cardui.json.product.ProductsParse;
import com.ralteto.cardui.util.CardUiUtils;

import java.util.List;

public class BaseView extends View {
    private final String TAG = BaseView.class.getSimpleName();
    public float maxValue = 0;
    public float minValue = 0;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The int cast truncates, e.g. 1.5 dp at density 3.0 is 4.5 px and becomes 4.
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setRange(){
        CardUiUtils utils = CardUiUtils.INSTANCE;
        String devices = utils.getDeviceName();
        ProductsParse parser = ProductsParse.INSTANCE;
        ProductModel model = parser.getConfigDevice(devices);
        // The defaults of -10 to 10 stay when the device has no config or its range list doesn't
        // hold exactly two values. Otherwise the first value is taken as the minimum and the
        // second as the maximum.
        maxValue = 10;
        minValue = -10;
        if(model!=null){
            List<Integer> ranges = model.getEqGainRange();
            if(ranges.size()==2){
                minValue = ranges.get(0);
                maxValue = ranges.get(1);
            }
        }
    }
}
