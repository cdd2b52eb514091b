package com.ralteto.personifi2.newui;

import android.content.Context;

/**
 * Size conversions for PersoniFi's views. The other screen helpers live in
 * {@link com.ralteto.personifi2.newui.utils.PersonifiUiUtils}.
 */
public class UiUtils {

    /**
     * Converts a size in dp to whole pixels for the context's display density, rounded to the
     * nearest pixel.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
