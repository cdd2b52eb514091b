/*
 * Maps a product name to a fixed table of drawable resource ids, one int[][] per model. Each table
 * has four rows: device images, logo, tips images, and the image DeviceConfigMap stores as
 * lowBatteryRes. getRes picks the table by exact name and falls back to the Y600 table.
 */
package com.quavorio.akg.headphone.xml;

import com.quavorio.akg.headphone.R;

public class UiConfig {
    /**
     * Row 0 has ten entries here and in the N400NC table, but one in the others. DeviceConfigMap
     * keeps the whole of row 0 as deviceRes. Rows 1 and 3 each hold one id, and only index 0 of
     * them is read.
     */
    private static int[][] IMAGE_RES_Y600 = {
            {R.drawable.device_y600nc_black,
                    R.drawable.device_y600nc_black,
                    R.drawable.device_y600nc_black,
                    R.drawable.device_y600nc_black,
                    R.drawable.device_y600nc_black,
                    R.drawable.device_y600nc_black,
                    R.drawable.device_y600nc_black,
                    R.drawable.device_y600nc_black,
                    R.drawable.device_y600nc_gun_metal,
                    R.drawable.device_y600nc_beige},
            {R.drawable.logo_y600nc_big},
            {R.drawable.smart_ambient_aware_y600nc,
                    R.drawable.smart_talkthru_y600nc,
                    R.drawable.auto_off_on_y600nc,
                    R.drawable.auto_off_off_y600nc,
                    R.drawable.autoplay_y600nc,
                    R.drawable.autoplay_off_y600nc},
            {R.drawable.n70_sketch}
    };

    /**
     * Its tips row has four images, two fewer than the Y600 and N400NC tips rows.
     */
    private static int[][] IMAGE_RES_N700NC = {
            {R.drawable.device_n700nc},
            {R.drawable.logo_n70nc},
            {R.drawable.tips_daylight_ambient,
                    R.drawable.tips_talk_through,
                    R.drawable.tips_auto_off_on,
                    R.drawable.tips_auto_off_off},
            {R.drawable.n70_sketch}
    };

    private static int[][] IMAGE_RES_N700CM2 = {
            {R.drawable.device_n700ncm2},
            {R.drawable.logo_n700cm2_small},
            {R.drawable.tips_daylight_ambient,
                    R.drawable.tips_talk_through,
                    R.drawable.tips_auto_off_on,
                    R.drawable.tips_auto_off_off},
            {R.drawable.n70_sketch}
    };

    private static int[][] IMAGE_RES_N200NC = {
            {R.drawable.device_n200nc},
            {R.drawable.logo_n200nc_short},
            {R.drawable.smart_ambient_aware_n200nc,
                    R.drawable.smart_talkthru_n200nc,
                    R.drawable.auto_off_on_n200nc,
                    R.drawable.auto_off_off_n200nc},
            {R.drawable.connection_n200nc}
    };

    private static int[][] IMAGE_RES_N400NC = {
            {R.drawable.device_n400nc_black,
                    R.drawable.device_n400nc_black,
                    R.drawable.device_n400nc_blue,
                    R.drawable.device_n400nc_black,
                    R.drawable.device_n400nc_black,
                    R.drawable.device_n400nc_black,
                    R.drawable.device_n400nc_black,
                    R.drawable.device_n400nc_black,
                    R.drawable.device_n400nc_grey,
                    R.drawable.device_n400nc_black},
            {R.drawable.logo_n400nctwl_big},
            {R.drawable.anc_open_n400nc,
                    R.drawable.anc_off_n400nc,
                    R.drawable.ambient_open_n400nc,
                    R.drawable.ambient_off_n400nc,
                    R.drawable.talkthru_open_n400nc,
                    R.drawable.talkthru_off_n400nc},
            {R.drawable.bt_connection_n400twl}
    };

    /**
     * Returns the shared array itself, not a copy, so writes through a caller's reference show up
     * in every later lookup. Matching is exact and case-sensitive: "AKG N700NC" gives the N700NC
     * table, while "akg n700nc" or any unlisted name gives the Y600 table. A null key throws,
     * because a switch on a String dereferences it.
     */
    public static int[][] getRes(String key) {
        switch (key) {
            case "AKG N200NC":
                return IMAGE_RES_N200NC;
            case "AKG N400NC":
                return IMAGE_RES_N400NC;
            case "AKG N700NC":
                return IMAGE_RES_N700NC;
            case "AKG N700NCM2":
                return IMAGE_RES_N700CM2;
            // "AKG Y600" shares the default branch, so it returns the same table as every
            // unmatched key.
            case "AKG Y600":
            default:
                return IMAGE_RES_Y600;
        }
    }
}
