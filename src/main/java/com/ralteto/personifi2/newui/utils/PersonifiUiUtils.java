/*
 * Static UI helpers that convert dp to pixels, load the bundled Open Sans font resources and pick
 * a fit-check illustration from a product name.
 */
package com.ralteto.personifi2.newui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import com.ralteto.personifi2.R;

public class PersonifiUiUtils {

    public static float getPixels(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 and truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28. The returned float always holds a whole number.
        int pixelsVal = (int) ((dip * scale) + 0.5f);
        return pixelsVal;
    }

    public static Typeface getOpenSansBold(Context context) {
        // Resources.getFont exists only from API 26, so older versions go through ResourcesCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getResources().getFont(R.font.opensans_bold);
        } else {
            return ResourcesCompat.getFont(context, R.font.opensans_bold);
        }
    }

    public static Typeface getOpenSansRegular(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getResources().getFont(R.font.opensans_regular);
        } else {
            return ResourcesCompat.getFont(context, R.font.opensans_regular);
        }
    }

    public static Typeface getOpenSansSemiBold(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getResources().getFont(R.font.opensans_semibold);
        } else {
            return ResourcesCompat.getFont(context, R.font.opensans_semibold);
        }
    }


    /**
     * get best fit image to Check My fit products
     *
     * @param productName
     * @return
     */
    public static int getCheckMyBestFitImage(String productName) {
        // The checks run in order and the first match wins. Names that match nothing get the type1
        // image, the same one as the first branch.
        if (PersonifiAppUtils.INSTANCE.isLivePro2(productName) || PersonifiAppUtils.INSTANCE.isQuantumTWS(productName)) {
            return R.drawable.ic_check_my_best_fit_img_type1;
        } else if (PersonifiAppUtils.INSTANCE.isLiveFree2TWSNC(productName)) {
            return R.drawable.ic_check_my_best_fit_img_type2;
        } else if (PersonifiAppUtils.INSTANCE.isReflectAero(productName) || PersonifiAppUtils.INSTANCE.isReflectFlowProTws(productName)) {
            return R.drawable.ic_check_my_best_fit_img_type3;
        } else {
            return R.drawable.ic_check_my_best_fit_img_type1;
        }
    }

}
