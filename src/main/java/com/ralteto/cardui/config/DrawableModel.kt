/*
 * Holds the Android resource ids that a card UI reads for its pairing, welcome, device, ear-canal
 * test, gesture, case and private-call pictures and texts. Gson fills the fields from JSON by
 * their serialized keys. A second constructor builds the same object from a per-colour device
 * table's names.
 */
package com.ralteto.cardui.config

import com.google.gson.annotations.SerializedName
import com.ralteto.cardui.R

/**
 * Every field is a mutable resource id with a default, and equality and copy cover all fifteen.
 * Three JSON keys differ from their property names: "deviceImage", "deviceImageLeft" and
 * "deviceImageRight" fill imageMain, imageMainLeft and imageMainRight. The secondary constructor
 * sets eight fields and leaves the other seven at their primary defaults: both pairing images and
 * texts, the case image, and the two private-call images. For example, DrawableModel(welcomeIconId
 * = w) gives imageWelcome = w, and every other field keeps its default.
 */
data class DrawableModel(
    @SerializedName("imageEnterPairing") var imageEnterPairing: Int = R.drawable.tws_common,
    @SerializedName("textEnterPairing") var textEnterPairing: Int = R.string.enter_pairing_mode,
    @SerializedName("imageStillCantPair") var imageStillCantPair: Int = R.drawable.tws_common,
    @SerializedName("textStillCantPair") var textStillCantPair: Int = R.string.still_cannot_pair,
    @SerializedName("imageWelcome") var imageWelcome: Int = R.drawable.tws_common,
    @SerializedName("deviceImage") var imageMain: Int = R.drawable.tws_common,
    @SerializedName("deviceImageLeft") var imageMainLeft: Int = R.drawable.akg_n5_black_mono_left,
    @SerializedName("deviceImageRight") var imageMainRight: Int = R.drawable.akg_n5_black_mono_right,
    @SerializedName("imageEarCanalTestStickStart") var imageEarCanalTestStickStart: Int = R.drawable.ic_ear_canal_test_stick_before,
    @SerializedName("imageEarCanalTestStickEnd") var imageEarCanalTestStickEnd: Int = R.drawable.ic_ear_canal_test_stick_after,
    @SerializedName("imageGestureLeft") var imageGestureLeft: Int = R.drawable.akg_n5_black_left,
    @SerializedName("imageGestureRight") var imageGestureRight: Int = R.drawable.akg_n5_black_right,
    @SerializedName("imageCaseMain") var imageCaseMain: Int = R.drawable.tws_common,
    @SerializedName("privateCallImageLeft") var privateCallImageLeft: Int = R.drawable.ic_privatecall_n5_black_left,
    @SerializedName("privateCallImageRight") var privateCallImageRight: Int = R.drawable.ic_privatecall_n5_black_right
) {
    /**
     * The per-colour device table's names: the confirm-device picture is the main image, the
     * mono images the single-earbud ones, the ear-tip images the ear-canal test pair and the dual
     * images the left/right gesture pair.
     */
    constructor(
        confirmDeviceIconId: Int = R.drawable.tws_common,
        welcomeIconId: Int = R.drawable.tws_common,
        monoLeftEarId: Int = R.drawable.akg_n5_black_mono_left,
        monoRightEarId: Int = R.drawable.akg_n5_black_mono_right,
        earTipMonoLeftImg: Int = R.drawable.ic_ear_canal_test_stick_before,
        earTipMonoRightImg: Int = R.drawable.ic_ear_canal_test_stick_after,
        dualLeftEarId: Int = R.drawable.akg_n5_black_left,
        dualRightEarId: Int = R.drawable.akg_n5_black_right
    ) : this(
        imageWelcome = welcomeIconId,
        imageMain = confirmDeviceIconId,
        imageMainLeft = monoLeftEarId,
        imageMainRight = monoRightEarId,
        imageEarCanalTestStickStart = earTipMonoLeftImg,
        imageEarCanalTestStickEnd = earTipMonoRightImg,
        imageGestureLeft = dualLeftEarId,
        imageGestureRight = dualRightEarId
    )
}
