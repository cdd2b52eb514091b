/*
 * Maps EQ categories to integer codes in separate ranges: presets at 0–3 and 17–20, named EQ kinds
 * from 101, and 200 for combined output.
 */
package com.quavorio.sdk.message

enum class EqCatIndex(val value: Int, val description: String) {
    /**
     * NONE at -1 turns EQ off, unlike OFF at 0, which selects the default EQ.
     */
    NONE(-1, "turn off EQ (no any EQ enabled)"),
    OFF(0, "default EQ"),
    JAZZ(1, "JAZZ"),
    VOCAL(2, "VOCAL"),
    BASS(3, "BASS"),

    ROCK(17, "ROCK"),
    PIANO(18, "PIANO"),
    CLUB(19, "CLUB"),
    STUDIO(20, "STUDIO"),

    DJ_EQ(101, "DJ-Signature"),
    PERSONIFY_EQ(102, "Personify EQ"),
    CUSTOM_EQ(103, "Custom EQ"),
    DESIGN_EQ(104, "Design EQ"),
    TOTAL_EQ(105, "Total EQ"),
    COMBINED_EQ(200, "combined several EQ available on device together as output");

    /**
     * JAZZ renders as EqCatIndex{value=1, description='JAZZ'}.
     */
    override fun toString(): String {
        return "EqCatIndex{" +
                "value=$value, " +
                "description='$description'" +
                "}"
    }
}
