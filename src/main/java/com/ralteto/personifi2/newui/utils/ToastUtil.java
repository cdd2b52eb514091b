/*
 * Shows a custom full-width toast at the bottom of the screen, keeping at most one at a time in
 * the static gToast.
 */
package com.ralteto.personifi2.newui.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralteto.personifi2.R;

public class ToastUtil {

    public static Toast gToast;

    public static void ToastFeatureDisable(Context context, String text, int time) {
        // Cancelling the previous toast first means quick repeated calls replace the shown message
        // instead of queueing behind it.
        cleanToast();
        gToast = new Toast(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.feature_diable_tips_layout, null);
        TextView mTv = layout.findViewById(R.id.toast_content_tv);
        mTv.setText(text);
        gToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        // time is passed straight to Toast.setDuration, so it is expected to be LENGTH_SHORT or
        // LENGTH_LONG.
        gToast.setDuration(time);
        gToast.setView(layout);
        gToast.show();
    }

    public static void cleanToast() {
        if (gToast != null) {
            gToast.cancel();
            // Clearing the reference makes a second cleanToast call do nothing.
            gToast = null;
        }
    }

}
