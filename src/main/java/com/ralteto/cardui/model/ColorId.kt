/*
 * Maps integer color codes to description keys. The lookup scans the entries in declaration order
 * and falls back to Black's key for any unmatched code.
 */
package com.ralteto.cardui.model

enum class ColorId(val value: Int, val description: String) {
    Black(0, "color_black"),
    White(1, "color_white"),
    Blue(2, "color_blue"),
    Red(3, "color_red"),
    Green(4, "color_green"),
    Purple(5, "color_purple"),
    GoldSilver(6, "color_goldsilver"),
    Silver(7,"color_silver"),
    Grey(8, "color_grey"),
    Beige(9, "color_beige"),
    Pink(10, "color_pink"),
    Chrome(11, "color_chrome"),
    RoseGold(12, "color_roseGold"),
    Coral(13, "color_coral"),
    GhostBlack(14, "color_ghostBlack"),
    GhostPurple(15, "color_ghostPurple"),
    GhostWhite(16, "color_ghostWhite"),
    Mint(17, "color_mint"),
    BlackTomorrowLand(18, "color_blackTomorrowLand"),
    Champaign(19, "Champaign"),
    /**
     * MAX is an ordinary entry, so looking up 20 returns "MAX" rather than the fallback.
     */
    MAX(20, "MAX");

    companion object {
        fun getColorDescription(mid: Int): String {
            // values() builds a new array on every call. The first entry whose value equals mid
            // wins.
            for (colorId in values()) {
                if (mid == colorId.value) {
                    return colorId.description
                }
            }

            // An unmatched code such as -1 or 21 yields "color_black", the same result as code 0.
            return Black.description
        }
    }
}
