/*
 * Holds fixed lookup data for a tone-based hearing test as a singleton: level step sizes and
 * limits, per-ear lists and maps from AudioFrequency to raw warble tone resources, per-ear
 * starting-volume maps grouped by name suffix with a separate ForHeadPhone variant for each
 * suffix, and per-frequency threshold and Q tables. Nothing here is computed or changes at run
 * time, except that the two resource lists are mutable ArrayLists shared by every caller. The
 * volume, threshold and Q maps carry an INVALID entry, but the resource maps do not.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest

import com.ralteto.personifi2.R
import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency

/**
 * Constants for the formal hearing test: warble tone resources, default volumes per device,
 * golden ear thresholds and Q values.
 */
object FormalTestConstants {

    /**
     * Starting level for a tone, in the same units as the step constants below, e.g. 40f +
     * incrementInDb = 45f and 40f + decrementInDb = 30f.
     */
    const val defaultDb = 40f
    /**
     * Upward step, stored as a positive value so it can be added directly.
     */
    const val incrementInDb = 5f
    /**
     * Stored as a negative value, so it is added rather than subtracted: 40f + (-10f) = 30f. This
     * downward step is twice the size of incrementInDb.
     */
    const val decrementInDb = -10f
    /**
     * Declared as Int while the other level constants are Float; it has the same size as
     * incrementInDb.
     */
    const val minimumDbChange = 5
    /**
     * Floor level. Reaching it from defaultDb covers 60 units, which is six decrementInDb steps or
     * twelve secondPassDecrementInDb steps.
     */
    const val minimumDbLevel = -20f
    /**
     * Half the size of decrementInDb and also negative, so it is added: 30f + (-5f) = 25f.
     */
    const val secondPassDecrementInDb = -5f

    /**
     * Nine left-ear resource IDs ordered from 250 Hz to 12 kHz, the same order as the keys of
     * formalTestLeftAudios, so index 0 is 250 Hz and index 8 is 12 kHz. This is a mutable
     * ArrayList held by a singleton, so an add or remove by one caller is seen by all others and
     * shifts the index-to-frequency pairing.
     */
    val formalTestLeftAudiosList = arrayListOf(
        R.raw.warble_250_left_14s, R.raw.warble_500_left_14s, R.raw.warble_1k_left_14s,
        R.raw.warble_2k_left_14s, R.raw.warble_4k_left_14s, R.raw.warble_6k_left_14s,
        R.raw.warble_8k_left_14s, R.raw.warble_10k_left_14s, R.raw.warble_12k_left_14s
    )

    /**
     * Right-ear counterpart of formalTestLeftAudiosList with the same nine-entry order. The two
     * lists must stay index-aligned so that one index selects the same frequency for both ears.
     */
    val formalTestRightAudiosList = arrayListOf(
        R.raw.warble_250_right_14s, R.raw.warble_500_right_14s, R.raw.warble_1k_right_14s,
        R.raw.warble_2k_right_14s, R.raw.warble_4k_right_14s, R.raw.warble_6k_right_14s,
        R.raw.warble_8k_right_14s, R.raw.warble_10k_right_14s, R.raw.warble_12k_right_14s
    )

    /**
     * Keyed lookup of the same left-ear resources. It has no INVALID key, so
     * get(AudioFrequency.INVALID) returns null and callers need a fallback or a null check. mapOf
     * keeps declaration order when the map is iterated.
     */
    val formalTestLeftAudios = mapOf(
        AudioFrequency.HZ_250 to R.raw.warble_250_left_14s,
        AudioFrequency.HZ_500 to R.raw.warble_500_left_14s,
        AudioFrequency.KHZ_1 to R.raw.warble_1k_left_14s,
        AudioFrequency.KHZ_2 to R.raw.warble_2k_left_14s,
        AudioFrequency.KHZ_4 to R.raw.warble_4k_left_14s,
        AudioFrequency.KHZ_6 to R.raw.warble_6k_left_14s,
        AudioFrequency.KHZ_8 to R.raw.warble_8k_left_14s,
        AudioFrequency.KHZ_10 to R.raw.warble_10k_left_14s,
        AudioFrequency.KHZ_12 to R.raw.warble_12k_left_14s
    )

    /**
     * Right-ear keyed resources, with the same nine keys as formalTestLeftAudios and the same
     * missing INVALID key.
     */
    val formalTestRightAudios = mapOf(
        AudioFrequency.HZ_250 to R.raw.warble_250_right_14s,
        AudioFrequency.HZ_500 to R.raw.warble_500_right_14s,
        AudioFrequency.KHZ_1 to R.raw.warble_1k_right_14s,
        AudioFrequency.KHZ_2 to R.raw.warble_2k_right_14s,
        AudioFrequency.KHZ_4 to R.raw.warble_4k_right_14s,
        AudioFrequency.KHZ_6 to R.raw.warble_6k_right_14s,
        AudioFrequency.KHZ_8 to R.raw.warble_8k_right_14s,
        AudioFrequency.KHZ_10 to R.raw.warble_10k_right_14s,
        AudioFrequency.KHZ_12 to R.raw.warble_12k_right_14s
    )

    /**
     * Starting volume per frequency as a Double. INVALID maps to 0.0, so a lookup with any listed
     * key, including INVALID, returns a value rather than null. Values vary by frequency, e.g.
     * 0.178698643 at 10 kHz against 0.056509473 at 12 kHz.
     */
    val formalTestLeftEarDefaultVolumeClub700 = mapOf(
        AudioFrequency.HZ_250 to 0.13095475,
        AudioFrequency.HZ_500 to 0.058495338,
        AudioFrequency.KHZ_1 to 0.065632849,
        AudioFrequency.KHZ_2 to 0.089561479,
        AudioFrequency.KHZ_4 to 0.071141211,
        AudioFrequency.KHZ_6 to 0.084551488,
        AudioFrequency.KHZ_8 to 0.112751221,
        AudioFrequency.KHZ_10 to 0.178698643,
        AudioFrequency.KHZ_12 to 0.056509473,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Holds the same values as the left-ear Club700 map; changing one without the other gives the
     * two ears different starting volumes.
     */
    val formalTestRightEarDefaultVolumeClub700 = mapOf(
        AudioFrequency.HZ_250 to 0.13095475,
        AudioFrequency.HZ_500 to 0.058495338,
        AudioFrequency.KHZ_1 to 0.065632849,
        AudioFrequency.KHZ_2 to 0.089561479,
        AudioFrequency.KHZ_4 to 0.071141211,
        AudioFrequency.KHZ_6 to 0.084551488,
        AudioFrequency.KHZ_8 to 0.112751221,
        AudioFrequency.KHZ_10 to 0.178698643,
        AudioFrequency.KHZ_12 to 0.056509473,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * ForHeadPhone variant for the Club700 suffix. Its values differ from the non-headphone map,
     * e.g. 0.0079 against 0.13095475 at 250 Hz, so picking the wrong map changes the starting
     * volume at that frequency by a factor of about 16.5.
     */
    val formalTestRightEarDefaultVolumeForHeadPhoneClub700 = mapOf(
        AudioFrequency.HZ_250 to 0.00794328234724279,
        AudioFrequency.HZ_500 to 0.0489778819368446,
        AudioFrequency.KHZ_1 to 0.0758577575029184,
        AudioFrequency.KHZ_2 to 0.0451855944374922,
        AudioFrequency.KHZ_4 to 0.0226464430759306,
        AudioFrequency.KHZ_6 to 0.0568852930843841,
        AudioFrequency.KHZ_8 to 0.0323593656929628,
        AudioFrequency.KHZ_10 to 0.0223872113856834,
        AudioFrequency.KHZ_12 to 0.0062373483548242,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Same values as the right-ear ForHeadPhone Club700 map; in this pair the right-ear map is
     * declared before the left.
     */
    val formalTestLeftEarDefaultVolumeForHeadPhoneClub700 = mapOf(
        AudioFrequency.HZ_250 to 0.00794328234724279,
        AudioFrequency.HZ_500 to 0.0489778819368446,
        AudioFrequency.KHZ_1 to 0.0758577575029184,
        AudioFrequency.KHZ_2 to 0.0451855944374922,
        AudioFrequency.KHZ_4 to 0.0226464430759306,
        AudioFrequency.KHZ_6 to 0.0568852930843841,
        AudioFrequency.KHZ_8 to 0.0323593656929628,
        AudioFrequency.KHZ_10 to 0.0223872113856834,
        AudioFrequency.KHZ_12 to 0.0062373483548242,
        AudioFrequency.INVALID to 0.0
    )

    // Generic default volume
    val formalTestLeftEarDefaultVolume = mapOf(
        AudioFrequency.HZ_250 to 0.3,
        AudioFrequency.HZ_500 to 0.3,
        AudioFrequency.KHZ_1 to 0.3,
        AudioFrequency.KHZ_2 to 0.3,
        AudioFrequency.KHZ_4 to 0.3,
        AudioFrequency.KHZ_6 to 0.3,
        AudioFrequency.KHZ_8 to 0.3,
        AudioFrequency.KHZ_10 to 0.3,
        AudioFrequency.KHZ_12 to 0.3,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Flat 0.3 for every listed frequency and 0.0 for INVALID, matching the left-ear generic map.
     * Unlike the suffixed maps, it has no per-frequency shape.
     */
    val formalTestRightEarDefaultVolume = mapOf(
        AudioFrequency.HZ_250 to 0.3,
        AudioFrequency.HZ_500 to 0.3,
        AudioFrequency.KHZ_1 to 0.3,
        AudioFrequency.KHZ_2 to 0.3,
        AudioFrequency.KHZ_4 to 0.3,
        AudioFrequency.KHZ_6 to 0.3,
        AudioFrequency.KHZ_8 to 0.3,
        AudioFrequency.KHZ_10 to 0.3,
        AudioFrequency.KHZ_12 to 0.3,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Same numbers as the Club700, Club950 and TourProTws non-headphone maps; only the
     * ForHeadPhone variants differ between suffixes.
     */
    val formalTestLeftEarDefaultVolumeClubOne = mapOf(
        AudioFrequency.HZ_250 to 0.13095475,
        AudioFrequency.HZ_500 to 0.058495338,
        AudioFrequency.KHZ_1 to 0.065632849,
        AudioFrequency.KHZ_2 to 0.089561479,
        AudioFrequency.KHZ_4 to 0.071141211,
        AudioFrequency.KHZ_6 to 0.084551488,
        AudioFrequency.KHZ_8 to 0.112751221,
        AudioFrequency.KHZ_10 to 0.178698643,
        AudioFrequency.KHZ_12 to 0.056509473,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Right-ear copy of formalTestLeftEarDefaultVolumeClubOne with identical values.
     */
    val formalTestRightEarDefaultVolumeClubOne = mapOf(
        AudioFrequency.HZ_250 to 0.13095475,
        AudioFrequency.HZ_500 to 0.058495338,
        AudioFrequency.KHZ_1 to 0.065632849,
        AudioFrequency.KHZ_2 to 0.089561479,
        AudioFrequency.KHZ_4 to 0.071141211,
        AudioFrequency.KHZ_6 to 0.084551488,
        AudioFrequency.KHZ_8 to 0.112751221,
        AudioFrequency.KHZ_10 to 0.178698643,
        AudioFrequency.KHZ_12 to 0.056509473,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * ForHeadPhone values for the ClubOne suffix. The largest is at 1 kHz (0.1059) and the
     * smallest at 12 kHz (0.0068).
     */
    val formalTestRightEarDefaultVolumeForHeadPhoneClubOne = mapOf(
        AudioFrequency.HZ_250 to 0.0158489319246111,
        AudioFrequency.HZ_500 to 0.0691830970918936,
        AudioFrequency.KHZ_1 to 0.105925372517729,
        AudioFrequency.KHZ_2 to 0.0451855944374924,
        AudioFrequency.KHZ_4 to 0.0375837404288443,
        AudioFrequency.KHZ_6 to 0.0668343917568615,
        AudioFrequency.KHZ_8 to 0.0254097270554930,
        AudioFrequency.KHZ_10 to 0.0136458313658892,
        AudioFrequency.KHZ_12 to 0.00676082975391981,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Left-ear copy of the ClubOne ForHeadPhone values.
     */
    val formalTestLeftEarDefaultVolumeForHeadPhoneClubOne = mapOf(
        AudioFrequency.HZ_250 to 0.0158489319246111,
        AudioFrequency.HZ_500 to 0.0691830970918936,
        AudioFrequency.KHZ_1 to 0.105925372517729,
        AudioFrequency.KHZ_2 to 0.0451855944374924,
        AudioFrequency.KHZ_4 to 0.0375837404288443,
        AudioFrequency.KHZ_6 to 0.0668343917568615,
        AudioFrequency.KHZ_8 to 0.0254097270554930,
        AudioFrequency.KHZ_10 to 0.0136458313658892,
        AudioFrequency.KHZ_12 to 0.00676082975391981,
        AudioFrequency.INVALID to 0.0
    )

    // Club950 default
    val formalTestLeftEarDefaultVolumeClub950 = mapOf(
        AudioFrequency.HZ_250 to 0.13095475,
        AudioFrequency.HZ_500 to 0.058495338,
        AudioFrequency.KHZ_1 to 0.065632849,
        AudioFrequency.KHZ_2 to 0.089561479,
        AudioFrequency.KHZ_4 to 0.071141211,
        AudioFrequency.KHZ_6 to 0.084551488,
        AudioFrequency.KHZ_8 to 0.112751221,
        AudioFrequency.KHZ_10 to 0.178698643,
        AudioFrequency.KHZ_12 to 0.056509473,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Right-ear copy of the Club950 map declared just above, holding the shared non-headphone
     * values.
     */
    val formalTestRightEarDefaultVolumeClub950 = mapOf(
        AudioFrequency.HZ_250 to 0.13095475,
        AudioFrequency.HZ_500 to 0.058495338,
        AudioFrequency.KHZ_1 to 0.065632849,
        AudioFrequency.KHZ_2 to 0.089561479,
        AudioFrequency.KHZ_4 to 0.071141211,
        AudioFrequency.KHZ_6 to 0.084551488,
        AudioFrequency.KHZ_8 to 0.112751221,
        AudioFrequency.KHZ_10 to 0.178698643,
        AudioFrequency.KHZ_12 to 0.056509473,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * ForHeadPhone values for the Club950 suffix. Unlike the ClubOne variant, the 12 kHz value
     * (0.0166) is above the 10 kHz value (0.0148).
     */
    val formalTestRightEarDefaultVolumeForHeadPhoneClub950 = mapOf(
        AudioFrequency.HZ_250 to 0.010471285480509,
        AudioFrequency.HZ_500 to 0.0602559586074356,
        AudioFrequency.KHZ_1 to 0.0860993752184602,
        AudioFrequency.KHZ_2 to 0.0384591782045354,
        AudioFrequency.KHZ_4 to 0.0327340694878838,
        AudioFrequency.KHZ_6 to 0.049545019080479,
        AudioFrequency.KHZ_8 to 0.0237137370566166,
        AudioFrequency.KHZ_10 to 0.0147910838816821,
        AudioFrequency.KHZ_12 to 0.0165958690743756,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Left-ear copy of the right-ear ForHeadPhone Club950 values.
     */
    val formalTestLeftEarDefaultVolumeForHeadPhoneClub950 = mapOf(
        AudioFrequency.HZ_250 to 0.010471285480509,
        AudioFrequency.HZ_500 to 0.0602559586074356,
        AudioFrequency.KHZ_1 to 0.0860993752184602,
        AudioFrequency.KHZ_2 to 0.0384591782045354,
        AudioFrequency.KHZ_4 to 0.0327340694878838,
        AudioFrequency.KHZ_6 to 0.049545019080479,
        AudioFrequency.KHZ_8 to 0.0237137370566166,
        AudioFrequency.KHZ_10 to 0.0147910838816821,
        AudioFrequency.KHZ_12 to 0.0165958690743756,
        AudioFrequency.INVALID to 0.0
    )

    // TourProTws default
    val formalTestLeftEarDefaultVolumeTourProTws = mapOf(
        AudioFrequency.HZ_250 to 0.13095475,
        AudioFrequency.HZ_500 to 0.058495338,
        AudioFrequency.KHZ_1 to 0.065632849,
        AudioFrequency.KHZ_2 to 0.089561479,
        AudioFrequency.KHZ_4 to 0.071141211,
        AudioFrequency.KHZ_6 to 0.084551488,
        AudioFrequency.KHZ_8 to 0.112751221,
        AudioFrequency.KHZ_10 to 0.178698643,
        AudioFrequency.KHZ_12 to 0.056509473,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Right-ear copy of the TourProTws map above, again holding the shared non-headphone values.
     */
    val formalTestRightEarDefaultVolumeTourProTws = mapOf(
        AudioFrequency.HZ_250 to 0.13095475,
        AudioFrequency.HZ_500 to 0.058495338,
        AudioFrequency.KHZ_1 to 0.065632849,
        AudioFrequency.KHZ_2 to 0.089561479,
        AudioFrequency.KHZ_4 to 0.071141211,
        AudioFrequency.KHZ_6 to 0.084551488,
        AudioFrequency.KHZ_8 to 0.112751221,
        AudioFrequency.KHZ_10 to 0.178698643,
        AudioFrequency.KHZ_12 to 0.056509473,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * ForHeadPhone values for the TourProTws suffix. 2 kHz and 6 kHz share exactly
     * 0.0475467957738334, and the 1 kHz value (0.1504) is the largest in any ForHeadPhone map
     * here.
     */
    val formalTestRightEarDefaultVolumeForHeadPhoneTourProTws = mapOf(
        AudioFrequency.HZ_250 to 0.0134005077645289,
        AudioFrequency.HZ_500 to 0.0845514879379336,
        AudioFrequency.KHZ_1 to 0.150356170088182,
        AudioFrequency.KHZ_2 to 0.0475467957738334,
        AudioFrequency.KHZ_4 to 0.0336605536290589,
        AudioFrequency.KHZ_6 to 0.0475467957738334,
        AudioFrequency.KHZ_8 to 0.0423761263386826,
        AudioFrequency.KHZ_10 to 0.037767762353825,
        AudioFrequency.KHZ_12 to 0.0671616341570502,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Left-ear copy of the TourProTws ForHeadPhone values.
     */
    val formalTestLeftEarDefaultVolumeForHeadPhoneTourProTws = mapOf(
        AudioFrequency.HZ_250 to 0.0134005077645289,
        AudioFrequency.HZ_500 to 0.0845514879379336,
        AudioFrequency.KHZ_1 to 0.150356170088182,
        AudioFrequency.KHZ_2 to 0.0475467957738334,
        AudioFrequency.KHZ_4 to 0.0336605536290589,
        AudioFrequency.KHZ_6 to 0.0475467957738334,
        AudioFrequency.KHZ_8 to 0.0423761263386826,
        AudioFrequency.KHZ_10 to 0.037767762353825,
        AudioFrequency.KHZ_12 to 0.0671616341570502,
        AudioFrequency.INVALID to 0.0
    )

    /**
     * Float threshold per frequency, ranging from 5f at 12 kHz to 20f at 250 Hz, 6 kHz and 8 kHz.
     * INVALID maps to 5f rather than being absent, so a lookup with INVALID returns the lowest
     * listed threshold instead of null. References must use the spelling
     * threshholdVolumeOfGoldenEar as it stands.
     */
    val threshholdVolumeOfGoldenEar = mapOf(
        AudioFrequency.HZ_250 to 20f,
        AudioFrequency.HZ_500 to 10f,
        AudioFrequency.KHZ_1 to 10f,
        AudioFrequency.KHZ_2 to 15f,
        AudioFrequency.KHZ_4 to 10f,
        AudioFrequency.KHZ_6 to 20f,
        AudioFrequency.KHZ_8 to 20f,
        AudioFrequency.KHZ_10 to 10f,
        AudioFrequency.KHZ_12 to 5f,
        AudioFrequency.INVALID to 5f
    )

    // Q values per frequency band
    val qOfPersonifi = mapOf(
        AudioFrequency.HZ_250 to 1f,
        AudioFrequency.HZ_500 to 2f,
        AudioFrequency.KHZ_1 to 2f,
        AudioFrequency.KHZ_2 to 2f,
        AudioFrequency.KHZ_4 to 3f,
        AudioFrequency.KHZ_6 to 4f,
        AudioFrequency.KHZ_8 to 5f,
        AudioFrequency.KHZ_10 to 6f,
        AudioFrequency.KHZ_12 to 1f,
        AudioFrequency.INVALID to 2f
    )
}
