/*
 * Defines font family names and int codes for the text styles shared by the card UI's views.
 */
package com.ralteto.cardui.cst

object ViewConst {
    //Font Family
    const val OPEN_SANS_REGULAR = "open_sans_regular"
    const val OPEN_SANS_ITALIC = "open_sans_italic"
    const val OPEN_SANS_BOLD = "open_sans_bold"
    const val OPEN_SANS_SEMI_BOLD = "open_sans_semi_bold"
    const val OPEN_SANS_EXTRA_BOLD = "open_sans_extra_bold"

    const val BEBAS_NEUE_REGULAR = "bebas_neue_regular"
    const val BEBAS_NEUE_BOLD = "bebas_neue_bold"

    /**
     * Codes 0 to 11 name styles by role, such as heading or body, and by weight.
     */
    const val HEADING_HUGE = 0
    const val HEADING_1 = 1
    const val BUTTON_1 = 2
    const val CAPTION_1 = 3
    const val LINK_1 = 4
    const val BODY_1 = 5
    const val BODY_2 = 6
    const val SMALL_TEXT = 7
    const val BOLD_14 = 8
    const val NORMAL = 9
    const val SEMI_BOLD = 10
    const val BOLD = 11

    /**
     * From 13 on, each code names a weight and a size; 12 is not used here.
     */
    const val ExtraBold_27 = 13
    const val ExtraBold_22 = 14
    const val ExtraBold_20 = 15
    const val ExtraBold_14 = 16

    const val Bold_27 = 17
    const val Bold_22 = 18
    const val Bold_20 = 19
    const val Bold_14 = 20

    const val SemiBold_18 = 21
    const val SemiBold_16 = 22
    const val SemiBold_14 = 23
    const val SemiBold_12 = 24

    const val Regular_18 = 25
    const val Regular_16 = 26
    const val Regular_14 = 27
    const val Regular_12 = 28



    /**
     * Regular_1 and BOLD_3 take 30 and 29, after the weight and size codes that end at 28.
     */
    const val Regular_1 = 30
    const val BOLD_3 = 29



}
