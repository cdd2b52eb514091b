package com.quavorio.akg.headphone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ralteto.cardui.ui.fragment.applangselect.LangUtil;
import com.ralteto.cardui.util.CardUiUtils;

/**
 * The app's UI helpers. Language, status bar and number checks are the card UI's (CardUiUtils,
 * LangUtil), reached through here so both parts keep one copy; the screen metrics taken from any
 * Context are kept here.
 */
public class UiUtils {

    public static boolean isSelectedLanguage(String languageDisplay) {
        return CardUiUtils.INSTANCE.isSelectedLanguage(languageDisplay);
    }

    public static void setDefaultLanguage(Context context) {
        CardUiUtils.INSTANCE.setDefaultLanguage(context);
    }

    public static void changeAppLanguage(String languageDisplay, Context context, boolean isNeedLaunch) {
        CardUiUtils.INSTANCE.changeAppLanguage(languageDisplay, context, isNeedLaunch);
    }

    public static String getDefaultLanguage(Context context) {
        return CardUiUtils.INSTANCE.getDefaultLanguage(context);
    }

    public static void reportAppLanguage(String language, Activity activity) {
        LangUtil.INSTANCE.reportAppLanguage(language, activity);
    }

    public static boolean isNumeric(String str) {
        return CardUiUtils.INSTANCE.isNumeric(str);
    }

    public static int getStatusBarHeight(Context context) {
        return CardUiUtils.INSTANCE.getStatusBarHeight(context);
    }

    public static int dip2px(Context context, float dipValue) {
        return CardUiUtils.INSTANCE.dip2px(context, dipValue);
    }

    public static DisplayMetrics getScreenDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The full screen height including system bars.
     */
    public static int getRealScressHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**
     * [width, height] of the whole display, system bars included.
     */
    public static int[] getScreenSize(Context context) {
        int[] screenSize = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        screenSize[0] = point.x;
        screenSize[1] = point.y;
        return screenSize;
    }
}
