/*
 * A Gson data model for per-side gesture configuration. The keys "left" and "right" each map to a
 * gestureType, which groups gestureId entries by control function. Each gestureId holds, for every
 * gesture on each side, a list of strings. Two top-level flags default to true. Because the class
 * has a no-argument constructor, Gson can create it so that these defaults remain when a key is
 * missing.
 */
package com.ralteto.cardui.ui.fragment.gesture.refactorconfig

import com.google.gson.annotations.SerializedName

class CustomizedGestureModel() {
    /**
     * Stays null when the JSON has no "left" key, so readers must check for null before use.
     */
    @SerializedName("left")
    var leftType: gestureType? = null

    @SerializedName("right")
    var rightType: gestureType? = null

    /**
     * The getter is renamed on the JVM because Kotlin's default getter name for this property
     * would clash with the explicit isSupportVA() function below. Java callers see
     * isSupportVAValue() and isSupportVA(), and both return the same field.
     */
    @SerializedName("isSupportVA")
    @get:JvmName("isSupportVAValue")
    var isSupportVA: Boolean = true
    fun isSupportVA(): Boolean = isSupportVA

    /**
     * The getter is renamed for the same reason as isSupportVA: it would otherwise clash with the
     * isSupport() function below.
     */
    @SerializedName("isSupport")
    @get:JvmName("isSupportValue")
    var isSupport: Boolean = true
    fun isSupport(): Boolean = isSupport

    /**
     * One nullable gestureId per control function. Each is null when its key is absent from the
     * JSON.
     */
    inner class gestureType {
        @SerializedName("volumeControl")
        var volumeControl: gestureId? = null

        @SerializedName("ambientSoundControl")
        var ambientSoundControl: gestureId? = null

        @SerializedName("playPauseControl")
        var playPauseControl: gestureId? = null

        @SerializedName("voiceAssistant")
        var voiceAssistant: gestureId? = null

        @SerializedName("playbackVoiceAssistantControl")
        var playbackVoiceAssistantControl: gestureId? = null

        /**
         * Maps the JSON key "none" to a property named noneId.
         */
        @SerializedName("none")
        var noneId: gestureId? = null
    }

    /**
     * The field names end in Left or Right, so a single gestureId covers gestures on both sides,
     * twenty-two lists in all.
     */
    inner class gestureId {
        /**
         * Each list starts empty, so code that builds a model by hand can append entries without
         * creating the list first.
         */
        @SerializedName("singleTapLeft")
        var singleTapLeft: MutableList<String> = ArrayList()

        @SerializedName("doubleTapLeft")
        var doubleTapLeft: MutableList<String> = ArrayList()

        @SerializedName("tripleTapLeft")
        var tripleTapLeft: MutableList<String> = ArrayList()

        @SerializedName("longPressLeft")
        var longPressLeft: MutableList<String> = ArrayList()

        @SerializedName("swipeForwardLeft")
        var swipeForwardLeft: MutableList<String> = ArrayList()

        @SerializedName("swipeBackwardLeft")
        var swipeBackwardLeft: MutableList<String> = ArrayList()

        @SerializedName("swipeUpLeft")
        var swipeUpLeft: MutableList<String> = ArrayList()

        @SerializedName("swipeDownLeft")
        var swipeDownLeft: MutableList<String> = ArrayList()

        @SerializedName("singleTapHoldLeft")
        var singleTapHoldLeft: MutableList<String> = ArrayList()

        @SerializedName("doubleTapHoldLeft")
        var doubleTapHoldLeft: MutableList<String> = ArrayList()

        @SerializedName("releaseTapHoldLeft")
        var releaseTapHoldLeft: MutableList<String> = ArrayList()

        /**
         * From here on, the same eleven gestures are repeated for the right side, in the same
         * order as the left ones above.
         */
        @SerializedName("singleTapRight")
        var singleTapRight: MutableList<String> = ArrayList()

        @SerializedName("doubleTapRight")
        var doubleTapRight: MutableList<String> = ArrayList()

        @SerializedName("tripleTapRight")
        var tripleTapRight: MutableList<String> = ArrayList()

        @SerializedName("longPressRight")
        var longPressRight: MutableList<String> = ArrayList()

        @SerializedName("swipeForwardRight")
        var swipeForwardRight: MutableList<String> = ArrayList()

        @SerializedName("swipeBackwardRight")
        var swipeBackwardRight: MutableList<String> = ArrayList()

        @SerializedName("swipeUpRight")
        var swipeUpRight: MutableList<String> = ArrayList()

        @SerializedName("swipeDownRight")
        var swipeDownRight: MutableList<String> = ArrayList()

        @SerializedName("singleTapHoldRight")
        var singleTapHoldRight: MutableList<String> = ArrayList()

        @SerializedName("doubleTapHoldRight")
        var doubleTapHoldRight: MutableList<String> = ArrayList()

        @SerializedName("releaseTapHoldRight")
        var releaseTapHoldRight: MutableList<String> = ArrayList()
    }
}
