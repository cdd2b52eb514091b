/*
 * Rebuilds a full left-and-right gesture table after one side gets a new action, and keeps the
 * side being edited. getGestureList reads listGestureInfo and multiAi from AppManager's device
 * data model, splits entries by side, and rebuilds the chosen side from fixed gesture ids while
 * copying the other side unchanged. currentSide is global mutable state read inside
 * getGestureList, so set it before calling.
 */
package com.ralteto.cardui.ui.fragment.gesture

import com.quavorio.log.Logger
import com.quavorio.sdk.message.GestureInfo
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumMultiAIStatus

object GestureConfig {


    const val LEFT_SIDE = "left"
    const val RIGHT_SIDE = "right"
    private const val TAG = "GestureConfig"


    /**
     * The JVM names stop the property's generated accessors from clashing with getCurrentSide and
     * setCurrentSide below, which have the same JVM signatures.
     */
    @get:JvmName("currentSideValue")
    @set:JvmName("currentSideAssign")
    var currentSide = LEFT_SIDE
    fun getCurrentSide(): String = currentSide
    fun setCurrentSide(value: String) {
        currentSide = value
    }

    const val ALL_SIDE = "ALL"
    const val FROM_GESTURES_CARD = "from_gestures"
    const val FROM_VOICE_ASSISTANT_CARD = "from_voice_assistant"

    /**
     * Returns the action of the first entry with id 1 for the left side or id 2 for the right; any
     * other side, a null list or no match gives 0.
     */
    fun getCurrentSingleTapAction(side: String): Int {
        val list = AppManager.appManager.deviceDataModel.listGestureInfo.value
        list?.forEach {
            when (it.gestureId) {
                1 -> if (side == LEFT_SIDE) {
                    return it.actionId
                }

                2 -> if (side == RIGHT_SIDE) {
                    return it.actionId
                }
            }
        }
        return 0
    }


    /**
     * GA gives 164, ALEX 166, either XIAOWEI status 168, and anything else, null included, 0xA1
     * (161).
     */
    fun getVAId(vaId: Int?): Int {
        return if (vaId == EnumMultiAIStatus.GA.ordinal) {
            164
        } else {
            if (vaId == EnumMultiAIStatus.ALEX.ordinal) {
                166
            } else {
                if (vaId == EnumMultiAIStatus.XIAOWEI.ordinal || vaId == EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal) {
                    168
                } else {
                    0xA1
                }
            }
        }
    }


    /**
     * Example: actionId 10 on LEFT_SIDE yields ids 1, 3, 7, 49 with actions 10, 6, 7, currentVaId,
     * then every stored right entry. A side that is neither left nor right fills both sides only
     * for action 10; other actions then give an empty list.
     */
    fun getGestureList(actionId: Int, side: String, vaId: Int): GestureGroup {

        Logger.d(TAG, "getGestureList actionId: $actionId side: $side vaId: $vaId")
        // Per side, whether the stored single tap (id 1 left, id 2 right) is action 10; a missing
        // key means it was not found.
        val bothArePlayPauseVAMap = mutableMapOf<String, Boolean>()
        val left = ArrayList<GestureInfo>()
        val right = ArrayList<GestureInfo>()

        // action 10 is play/pause on single tap
        val list = AppManager.appManager.deviceDataModel.listGestureInfo.value
        list?.forEach {
            when (it.gestureId) {
                // Ids 1, 3, 7, 49 are left and 2, 4, 8, 50 right, as the helpers below write them;
                // other ids are dropped.
                1, 3, 7, 49 -> {
                    if (it.gestureId == 1 && it.actionId != 10) {
                        bothArePlayPauseVAMap[LEFT_SIDE] = false
                    } else if (it.gestureId == 1 && it.actionId == 10) {
                        bothArePlayPauseVAMap[LEFT_SIDE] = true
                    }
                    left.add(it)
                }

                2, 4, 8, 50 -> {
                    if (it.gestureId == 2 && it.actionId != 10) {
                        bothArePlayPauseVAMap[RIGHT_SIDE] = false
                    } else if (it.gestureId == 2 && it.actionId == 10) {
                        bothArePlayPauseVAMap[RIGHT_SIDE] = true
                    }

                    right.add(it)
                }
                else -> {

                }
            }
        }

        val isLeftPlayPauseVA: Boolean? = bothArePlayPauseVAMap[LEFT_SIDE]
        val isRightPlayPauseVA: Boolean? = bothArePlayPauseVAMap[RIGHT_SIDE]
        val bothArePlayPauseVA = isLeftPlayPauseVA == true && isRightPlayPauseVA == true
        Logger.d(TAG, "getGestureList bothArePlayPauseVA:  $bothArePlayPauseVA")

        Logger.d(
            TAG, "getGestureList isLeftPlayPauseVA: "
                    + " $isLeftPlayPauseVA"
                    + " isRightPlayPauseVA: $isRightPlayPauseVA"
        )


        var needRestart = false
        val type = AppManager.appManager.deviceDataModel.multiAi.value
        var currentVaId = vaId
        // By precedence this reads (type != null && type == GA) || type == ALEX, so only those two
        // types can change currentVaId.
        if (type != null && type == EnumMultiAIStatus.GA.ordinal || type == EnumMultiAIStatus.ALEX.ordinal) {
            // True when the side in currentSide, not the side argument, is the only one whose
            // single tap is action 10.
            needRestart =
                (currentSide == RIGHT_SIDE && isLeftPlayPauseVA == false && isRightPlayPauseVA == true)
                        || (currentSide == LEFT_SIDE && isLeftPlayPauseVA == true && isRightPlayPauseVA == false)
            // Example: GA, currentSide left, left single tap 10, right 1 gives 161; with right at
            // 10, left at 1 and actionId 1, it gives 0.
            currentVaId = if (needRestart) {
                161
            } else if (bothArePlayPauseVA && actionId != 10
                || (currentSide == RIGHT_SIDE && isLeftPlayPauseVA == true && actionId != 10)
                || (currentSide == LEFT_SIDE && isRightPlayPauseVA == true && actionId != 10)
            ) {
                0
            } else {
                vaId
            }
        }

        Logger.d(TAG, "getGestureList needRestart:  $needRestart")
        Logger.d(TAG, "getGestureList vaId:  $vaId")
        Logger.d(TAG, "getGestureList currentVaId:  $currentVaId")
        Logger.d(TAG, "getGestureList side:  $side")
        Logger.d(TAG, "getGestureList left:  $left")
        Logger.d(TAG, "getGestureList right: $right")
        val resultList = mutableListOf<GestureInfo>()
        // Left entries always precede right ones; the unchosen side is copied as stored.
        when (actionId) {
            1 -> {
                if (side == LEFT_SIDE) {
                    resultList.addAll(getLeftGestureInfo(actionId,2, 0, currentVaId))
                    //默认的是none none none none 实际插入的应该是该侧手势的action
                    resultList.addAll(right)
                } else if (side == RIGHT_SIDE) {
                    resultList.addAll(left)
                    resultList.addAll(
                        getRightGestureInfo(actionId, 2, 0, currentVaId)
                    )
                }
            }

            10 -> {
                if (side == LEFT_SIDE) {
                    resultList.addAll(getLeftGestureInfo(actionId, 6, 7, currentVaId))
                    //默认的是none none 实际插入的应该是该侧手势的action
                    resultList.addAll(right)
                } else if (side == RIGHT_SIDE) {
                    resultList.addAll(left)
                    resultList.addAll(
                        getRightGestureInfo(actionId, 6, 7, currentVaId)
                    )
                } else {
                    resultList.addAll(getLeftGestureInfo(actionId, 6, 7, currentVaId))
                    resultList.addAll(
                        getRightGestureInfo(actionId, 6, 7, currentVaId)
                    )
                }
            }

            // These actions put 5 on the double tap and 0 on the triple tap.
            9,
            11,
            12,
            13 -> {

                if (side == LEFT_SIDE) {
                    resultList.addAll(
                        getLeftGestureInfo(
                            actionId, 5, 0, currentVaId
                        )
                    )
                    resultList.addAll(right)
                } else if (side == RIGHT_SIDE) {
                    resultList.addAll(left)
                    resultList.addAll(
                        getRightGestureInfo(
                            actionId, 5, 0, currentVaId
                        )
                    )
                }
            }

            else -> {
                // Any other action, 0 included, sets every gesture on the chosen side to 0 and
                // ignores currentVaId.
                if (side == LEFT_SIDE) {
                    resultList.addAll(getLeftGestureInfo(0, 0, 0, 0))
                    //默认的是none none none none 实际插入的应该是该侧手势的action
                    resultList.addAll(right)
                } else if (side == RIGHT_SIDE) {
                    resultList.addAll(left)
                    resultList.addAll(
                        getRightGestureInfo(0, 0, 0, 0)
                    )
                }
            }
        }
        Logger.d(TAG, "getGestureList list: $resultList")
        return GestureGroup(needRestart, bothArePlayPauseVA, side, resultList)
    }

    /**
     * Fixed order: single (1), double (3), triple (7), then 49 with tapAndHoleAction.
     */
    private fun getLeftGestureInfo(
        singleAction: Int, doubleAction: Int, tripleAction: Int, tapAndHoleAction: Int
    ): List<GestureInfo> {
        val list = mutableListOf<GestureInfo>()
        list.add(GestureInfo(1, singleAction))
        list.add(GestureInfo(3, doubleAction))
        list.add(GestureInfo(7, tripleAction))
        list.add(
            GestureInfo(
                49,
                tapAndHoleAction
            )
        )
        return list
    }

    /**
     * Mirrors getLeftGestureInfo with right-side ids 2, 4, 8 and 50.
     */
    private fun getRightGestureInfo(
        singleAction: Int, doubleAction: Int, tripleAction: Int, tapAndHoleAction: Int
    ): List<GestureInfo> {
        val list = mutableListOf<GestureInfo>()
        list.add(GestureInfo(2, singleAction))
        list.add(GestureInfo(4, doubleAction))
        list.add(GestureInfo(8, tripleAction))
        list.add(
            GestureInfo(
                50,
                tapAndHoleAction
            )
        )
        return list
    }

}
