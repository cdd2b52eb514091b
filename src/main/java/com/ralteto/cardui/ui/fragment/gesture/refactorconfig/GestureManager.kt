/*
 * Turns per-side gesture settings into maps keyed by gesture id, picks which named preset a
 * device-reported gesture list matches, and builds display text for action ids. matchGestureMap
 * and matchGestureUis read the same config fields for one side: the first converts element 0 of
 * each list into a numeric action id through filterActionId, and the second keeps element 1
 * unchanged. getGestureNameByGestureInfoList tries each preset through matchByGestureList, which
 * checks every reported gesture against the list that GestureParse returns for the channel, the
 * preset name and CardUiUtils.deviceName. getGestureInfoLeftRight splits a reported list into left
 * and right gestures by gesture id. The object keeps no mutable state, so its calls can be made in
 * any order.
 */
package com.ralteto.cardui.ui.fragment.gesture.refactorconfig

import android.content.Context
import com.quavorio.log.Logger
import com.quavorio.sdk.message.GestureInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.util.CardUiUtils

// Gesture ids (left/right): 1/2 single tap, 3/4 double tap, 5/6 long press,
// 7/8 triple tap, 49/50 single tap hold.
object GestureManager {

    const val TAG = "GestureManager"

    /**
     * matchGestureMap and matchGestureUis compare the channel only with rightChanel, so leftChanel
     * or any other string takes their left branch.
     */
    const val leftChanel = "left"
    const val rightChanel = "right"

    /**
     * Preset names returned by getGestureNameByGestureInfoList; each one is also passed to
     * GestureParse to fetch that preset's expected actions.
     */
    const val NoneName = "none"
    const val VolumeControl = "volumeControl"
    const val AmbientSoundControl = "ambientSoundControl"
    const val PlayPauseControl = "playPauseControl"
    const val PlaybackVoiceAssistantControl = "playbackVoiceAssistantControl"
    const val VoiceAssistant = "voiceAssistant"

    /**
     * Builds a gesture id to action id map for one side; a missing or empty list leaves that
     * gesture out, and a null config gives an empty map. For example, on the right channel
     * singleTapRight = ["PLAY_PAUSE", ...] puts 2 -> 8.
     */
    fun matchGestureMap(
        chanel: String,
        configGestureIds: CustomizedGestureModel.gestureId?
    ): Map<Int, Int> {
        // LinkedHashMap keeps insertion order, so a full right-side map iterates as 2, 4, 50, 8,
        // 6.
        val map: MutableMap<Int, Int> = LinkedHashMap()
        if (configGestureIds == null) {
            return map
        }
        if (chanel == rightChanel) {
            if (!configGestureIds.singleTapRight.isNullOrEmpty()) {
                map[2] =
                    filterActionId(configGestureIds.singleTapRight!![0])
            }
            if (!configGestureIds.doubleTapRight.isNullOrEmpty()) {
                map[4] =
                    filterActionId(configGestureIds.doubleTapRight!![0])
            }
            if (!configGestureIds.singleTapHoldRight.isNullOrEmpty()) {
                map[50] =
                    filterActionId(configGestureIds.singleTapHoldRight!![0])
            }
            if (!configGestureIds.tripleTapRight.isNullOrEmpty()) {
                map[8] =
                    filterActionId(configGestureIds.tripleTapRight!![0])
            }
            if (!configGestureIds.longPressRight.isNullOrEmpty()) {
                map[6] =
                    filterActionId(configGestureIds.longPressRight!![0])
            }
        } else {
            if (!configGestureIds.singleTapLeft.isNullOrEmpty()) {
                map[1] =
                    filterActionId(configGestureIds.singleTapLeft!![0])
            }
            if (!configGestureIds.doubleTapLeft.isNullOrEmpty()) {
                map[3] =
                    filterActionId(configGestureIds.doubleTapLeft!![0])
            }
            if (!configGestureIds.singleTapHoldLeft.isNullOrEmpty()) {
                map[49] =
                    filterActionId(configGestureIds.singleTapHoldLeft!![0])
            }
            if (!configGestureIds.tripleTapLeft.isNullOrEmpty()) {
                map[7] =
                    filterActionId(configGestureIds.tripleTapLeft!![0])
            }
            if (!configGestureIds.longPressLeft.isNullOrEmpty()) {
                map[5] =
                    filterActionId(configGestureIds.longPressLeft!![0])
            }
        }
        return map
    }

    /**
     * Same keys as matchGestureMap, but each value is element 1 of the list, taken as it is. A
     * list that passes the non-empty check with only one element makes the [1] index throw
     * IndexOutOfBoundsException, so each list needs at least two elements.
     */
    fun matchGestureUis(
        chanel: String,
        configGestureIds: CustomizedGestureModel.gestureId?
    ): Map<Int, String> {
        val map: MutableMap<Int, String> = LinkedHashMap()
        if (configGestureIds == null) {
            return map
        }
        if (chanel == rightChanel) {
            if (!configGestureIds.singleTapRight.isNullOrEmpty()) {
                map[2] =
                    configGestureIds.singleTapRight!![1]
            }
            if (!configGestureIds.doubleTapRight.isNullOrEmpty()) {
                map[4] =
                    configGestureIds.doubleTapRight!![1]
            }
            if (!configGestureIds.singleTapHoldRight.isNullOrEmpty()) {
                map[50] =
                    configGestureIds.singleTapHoldRight!![1]
            }
            if (!configGestureIds.tripleTapRight.isNullOrEmpty()) {
                map[8] =
                    configGestureIds.tripleTapRight!![1]
            }
            if (!configGestureIds.longPressRight.isNullOrEmpty()) {
                map[6] =
                    configGestureIds.longPressRight!![1]
            }
        } else {
            if (!configGestureIds.singleTapLeft.isNullOrEmpty()) {
                map[1] =
                    configGestureIds.singleTapLeft!![1]
            }
            if (!configGestureIds.doubleTapLeft.isNullOrEmpty()) {
                map[3] =
                    configGestureIds.doubleTapLeft!![1]
            }
            if (!configGestureIds.singleTapHoldLeft.isNullOrEmpty()) {
                map[49] =
                    configGestureIds.singleTapHoldLeft!![1]
            }
            if (!configGestureIds.tripleTapLeft.isNullOrEmpty()) {
                map[7] =
                    configGestureIds.tripleTapLeft!![1]
            }
            if (!configGestureIds.longPressLeft.isNullOrEmpty()) {
                map[5] =
                    configGestureIds.longPressLeft!![1]
            }
        }
        return map
    }

    /**
     * Maps an action name to its numeric action id by exact, case-sensitive match; any other name
     * gives 0. The numbers do not follow declaration order, for example "ANC" is 3 while
     * "ANC_AMBIENT_AWARE_OFF" is 9.
     */
    private fun filterActionId(idName: String) = when (idName) {
        "VOLUME_UP" -> 1
        "VOLUME_DOWN" -> 2
        "AMBIENT_AWARE" -> 4
        "TALK_THROUGH" -> 5
        "NEXT_TRACK" -> 6
        "PREVIOUS_TRACK" -> 7
        "PLAY_PAUSE" -> 8
        "PLAY_PAUSE_DISMISS_VA" -> 10
        "ANC_AMBIENT" -> 11
        "ANC_AMBIENT_AWARE_OFF" -> 9
        "AMBIENT_AWARE_OFF" -> 13
        "ANC_OFF" -> 12
        "ANC" -> 3
        "BT_DONGLE" -> 14
        "TALK_TO_DEFAULT_ASSISTANT" -> 161
        "CANCEL_DEFAULT_ASSISTANT" -> 160
        "GOOGLE_ASSISTANT_NOTIFICATION_CALL_OUT" -> 163
        "CANCEL_GOOGLE_ASSISTANT" -> 162
        "TALK_TO_GOOGLE_ASSISTANT" -> 164
        "CANCEL_AMAZON_ALEXA" -> 165
        "TALK_TO_AMAZON_ALEXA" -> 166
        "CANCEL_TENCENT_XIAOWEI" -> 167
        "TALK_TO_TENCENT_XIAOWEI" -> 168
        else -> 0
    }

    /**
     * Returns the first preset that matches, so order matters: VolumeControl wins over any later
     * preset that would also match. NoneName is tried last. An empty input list, or a list that
     * matches no preset, returns defaultName without further checks.
     */
    fun getGestureNameByGestureInfoList(
        chanel: String,
        inputGestureList: List<GestureInfo>,
        defaultName: String
    ): String {
        if (!inputGestureList.isEmpty()) {
            val matchNameList = ArrayList<String>()
            matchNameList.add(VolumeControl)
            matchNameList.add(AmbientSoundControl) //anc aa
            matchNameList.add(PlayPauseControl)
            matchNameList.add(PlaybackVoiceAssistantControl) //pause/play + voice assistant
            matchNameList.add(VoiceAssistant) //voice assistant
            matchNameList.add(NoneName)
            for (item in matchNameList) {
                if (matchByGestureList(chanel, item, inputGestureList)) {
                    return item
                }
            }
        }
        return defaultName
    }

    /**
     * A list counts as a match unless some gesture breaks the preset's rule. Gestures 49, 50, 5
     * and 6 are exempt from the config comparison in every branch.
     */
    private fun matchByGestureList(
        chanel: String?,
        inputGestureName: String?,
        inputGestureList: List<GestureInfo>?
    ): Boolean {

        // 1. Input params check

        if (inputGestureName == null) {
            Logger.d(TAG, "matchByGestureList: inputGestureName is null.")
            return false
        }

        if (chanel == null) {
            Logger.d(TAG, "matchByGestureList: chanel is null")
            return false
        }

        // An empty list is rejected here, so the loop below always has at least one gesture to
        // check.
        if (inputGestureList.isNullOrEmpty()) {
            Logger.d(TAG, "matchByGestureList: inputGestureList is null or empty.")
            return false
        }

        // 2. match the gesture
        val gestureIdConfigList =
            GestureParse.getGestureIDConfigList(chanel, inputGestureName, CardUiUtils.deviceName)

        // gestureIdConfigList is looked up by gesture id. A gesture with no entry gives a null
        // gestId and is skipped by the config comparisons below.
        var isMatch = true
        // The loop stops at the first mismatch; isMatch stays true only if every gesture passes.
        for (i in inputGestureList.indices) {
            val inputGestureId = inputGestureList[i].gestureId
            val gestId = gestureIdConfigList[inputGestureId]
            val gestActId = inputGestureList[i].actionId

            Logger.d(
                TAG, "matchByGestureList: inputGestureName: " +
                        "chanel: $chanel $inputGestureName,  $gestId, $gestActId" + ",gestureIDMap" + gestureIdConfigList
            )

            // On the right channel, gesture 2 with action 8 (PLAY_PAUSE) fails because 8 is not
            // one of 11, 9, 12, 13 or 4. A single tap on the other side (1 on the right, 2 on the
            // left) fits neither clause, so it is never checked.
            if (inputGestureName == AmbientSoundControl) {
                // single tap on this channel must hold an anc / ambient action,
                // other gestures except tap-hold and long press must match the config
                if ((((chanel == leftChanel && inputGestureId == 1) || (chanel == rightChanel && inputGestureId == 2))
                            && gestActId != 11 && gestActId != 9 && gestActId != 12 && gestActId != 13 && gestActId != 4)
                    || (inputGestureId != 1 && inputGestureId != 2 && gestId != null && gestActId != gestId
                            && inputGestureId != 49 && inputGestureId != 50 && inputGestureId != 5 && inputGestureId != 6)
                ) {
                    isMatch = false
                    break
                }
            } else if (inputGestureName == VoiceAssistant) {
                // single tap must hold a cancel-assistant action, double tap none or the call out action
                if ((((chanel == leftChanel && inputGestureId == 1) || (chanel == rightChanel && inputGestureId == 2))
                            && gestActId != 165 && gestActId != 162 && gestActId != 160 && gestActId != 167)
                    || (((chanel == leftChanel && inputGestureId == 3) || (chanel == rightChanel && inputGestureId == 4))
                            && gestActId != 0 && gestActId != 163)
                    || (inputGestureId != 1 && inputGestureId != 2 && inputGestureId != 3 && inputGestureId != 4
                            && gestId != null && gestActId != gestId
                            && inputGestureId != 49 && inputGestureId != 50 && inputGestureId != 5 && inputGestureId != 6)
                ) {
                    // VoiceAssistant fails when the own-side single tap is not 165, 162, 160 or
                    // 167, or when the own-side double tap is neither 0 nor 163. It also fails
                    // when a gesture outside ids 1 to 4 and the exempt ids has a config entry
                    // different from its action. Because 0 is accepted on double tap, an unknown
                    // action name from filterActionId passes that check.
                    isMatch = false
                    break
                }
            } else if (
                (inputGestureId != 49) && (inputGestureId != 50) && (inputGestureId != 5) &&
                (inputGestureId != 6) && (gestId != null) && (gestActId != gestId)
            ) {
                // Rule for every other preset: each non-exempt gesture with a config entry must
                // carry exactly that action. For example, config 3 -> 7 fails for reported gesture
                // 3 with action 6.
                isMatch = false
                break
            }
        }

        // This check is needed because an empty config gives a null gestId for every gesture,
        // which would leave isMatch true. Without it, a preset with no config would match any
        // list.
        return (gestureIdConfigList.isNotEmpty()) && (isMatch)
    }

    /**
     * Despite its parameter name, this maps an action id (numbered as in filterActionId) to
     * display text. A null id, a null context, or an id not listed returns null. For ids 11, 9, 13
     * and 12 it returns the number itself as text.
     */
    fun getGestureText(inputGestureId: Int?, context: Context?): String? {
        if (inputGestureId == null) {
            Logger.d(TAG, "getTapAndHoldText,  inputGestureId is null, return null")
            return null
        }
        if (context == null) {
            Logger.d(TAG, "getTapAndHoldText,  context is null, return null")
            return null
        }

        // For the assistant talk actions (161, 166 and 168), the text depends on
        // CardUiUtils.isHeadBand(); for example, 161 on a headband uses
        // tap_hold_triger_native_des.
        if (inputGestureId == 161) {
            if(CardUiUtils.isHeadBand()){
                return context.resources.getString(R.string.tap_hold_triger_native_des)
            }else{
                return context.resources.getString(R.string.activat_native_va)
            }
        } else if (inputGestureId == 164) {
            if(CardUiUtils.isHeadBand()){
                context.resources.getString(R.string.tap_hold_triger_google_des)
            }else{
                context.resources.getString(R.string.talk_to_google_assistant)
            }
            return context.resources.getString(R.string.tap_and_hold_sub_descriptor_two)
        } else if (inputGestureId == 166) {
            // The resource id is picked inside the getString call, so only one lookup is made.
            return context.resources.getString(
                if(CardUiUtils.isHeadBand()){
                    R.string.tap_hold_triger_alex_des
                }else{
                    R.string.talk_to_amazon_alexa
                })
        } else if (inputGestureId == 168) {
            return context.resources.getString(
                if(CardUiUtils.isHeadBand()){
                    R.string.tap_hold_triger_xiaowei_des
                }else{
                    R.string.talk_to_xiaowei
                })
        } else if (inputGestureId == 1) {
            return context.resources.getString(R.string.volume_up)
        } else if (inputGestureId == 2) {
            return context.resources.getString(R.string.volume_dwon)
        } else if (inputGestureId == 4) {
            return context.resources.getString(R.string.anc_aa_off)
        } else if (inputGestureId == 5) {
            return context.resources.getString(R.string.anc_aa_off)
        } else if (inputGestureId == 6) {
            return context.resources.getString(R.string.next_track)
        } else if (inputGestureId == 7) {
            return context.resources.getString(R.string.previous_track)
        } else if (inputGestureId == 8
            || inputGestureId == 10
        ) {
            // Actions 8 (PLAY_PAUSE) and 10 (PLAY_PAUSE_DISMISS_VA) share the same play/pause
            // text.
            return context.resources.getString(R.string.play_and_pause)
        } else if (inputGestureId == 11) {
            return "11"
        } else if (inputGestureId == 9) {
            return "9"
        } else if (inputGestureId == 13) {
            return "13"
        } else if (inputGestureId == 12) {
            return "12"
        } else if (inputGestureId == 14) {
            return context.resources.getString(R.string.triple_tap_dongle)
        } else if (inputGestureId == 162) {
            return context.resources.getString(R.string.cancel_google_assistant)
        } else if (inputGestureId == 165) {
            return null
        } else if (inputGestureId == 167) {
            return context.resources.getString(R.string.cancel_xiaowei)

        } else if (inputGestureId == 163) {
            return context.resources.getString(R.string.ga_call_out)
        }

        return null
    }

    /**
     * Returns a secondary line only for action 161 on a device that is not a headband; every other
     * case returns null.
     */
    fun getTapAndHoldSubText(inputGestureId: Int?, context: Context?): String? {
        if (inputGestureId == null) {
            Logger.d(TAG, "getTapAndHoldSubText,  inputGestureId is null, return null")
            return null
        }
        if (context == null) {
            Logger.d(TAG, "getTapAndHoldSubText,  context is null, return null")
            return null
        }

        if(inputGestureId == 161
            && !CardUiUtils.isHeadBand()){
            return context.resources.getString(R.string.tap_and_hold_sub_descriptor_two)
        }

        return null
    }

    /**
     * Appends each gesture to the caller's lists by side, using ids 1, 3, 5, 7 and 49 for left and
     * 2, 4, 6, 8 and 50 for right. The lists are never cleared, so repeated calls add more
     * entries, and a gesture with any other id is dropped.
     */
    fun getGestureInfoLeftRight(
        allGesture: List<GestureInfo>,
        leftGesture: MutableList<GestureInfo>,
        rightGesture: MutableList<GestureInfo>
    ) {
        if (allGesture.isEmpty()) {
            Logger.d(TAG, "getGestureInfoLeftRight, allGesture isEmpty.")
            return
        }

        // forEach keeps the input order within each output list.
        allGesture.forEach {
            when (it.gestureId) {
                1,
                3,
                7,
                5,
                49 -> {
                    leftGesture.add(it)
                }

                2,
                4,
                8,
                6,
                50-> {
                    rightGesture.add(it)
                }
            }
        }
    }
}
