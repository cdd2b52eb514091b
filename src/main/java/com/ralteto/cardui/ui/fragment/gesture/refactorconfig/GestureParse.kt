/*
 * Looks up a device's product model by name and turns its per-earbud gesture configuration into
 * gesture key lists, id maps, GestureInfo objects and UI maps. Each side-specific lookup reads the
 * left type unless chanel is exactly "right", so "left", an empty string or any other value all
 * read the left side. getGestureIDConfigList and getGestureUiConfig turn a gesture key string into
 * the configured id and pass it to GestureManager. generateGestureInfoList validates its nullable
 * inputs before building on getGestureIDConfigList. The two support checks return false when the
 * product or its customizedGesture is missing.
 */
package com.ralteto.cardui.ui.fragment.gesture.refactorconfig

import com.quavorio.log.Logger
import com.quavorio.sdk.message.GestureInfo
import com.ralteto.cardui.json.product.ProductsParse

object GestureParse {

    private val TAG = javaClass.simpleName

    /*
     * 根据产品获取左右单耳的gestureId
     * */
    fun getConfigGestureListByChanel(chanel: String, deviceName: String): MutableList<String> {
        // The order of the result follows the checks below. For example, a right type with only
        // volumeControl and noneId set yields ["volumeControl", "none"].
        val resultList = mutableListOf<String>()
        val productModel = ProductsParse.getConfigDevice(deviceName)

        var gestureType = productModel?.customizedGesture?.leftType
        if (chanel == "right") {
            gestureType = productModel?.customizedGesture?.rightType
        }

        // A key is added only when its id is non-null, so a missing product or side type leaves
        // the list empty. The noneId field is reported under the key "none".
        if (gestureType?.ambientSoundControl != null) {
            resultList.add("ambientSoundControl")
        }
        if (gestureType?.volumeControl != null) {
            resultList.add("volumeControl")
        }
        if (gestureType?.playPauseControl != null) {
            resultList.add("playPauseControl")
        }
        if (gestureType?.playbackVoiceAssistantControl != null) {
            resultList.add("playbackVoiceAssistantControl")
        }
        if (gestureType?.noneId != null) {
            resultList.add("none")
        }
        return resultList
    }

    /*
      * 根据产品，左右单耳所选手势id
      * @param chanel 左耳或者右耳
      * @param inputGestureId: 手势id，例如：playPauseControl\ambientSoundControl\volumeControl\playbackVoiceAssistantControl\none
      * */
    fun getGestureIDConfigList(
        chanel: String,
        inputGestureId: String,
        deviceName: String
    ): Map<Int, Int> {
        val productModel = ProductsParse.getConfigDevice(deviceName)
        var gestureType = productModel?.customizedGesture?.leftType
        if (chanel == "right") {
            gestureType = productModel?.customizedGesture?.rightType
        }
        Logger.d(TAG, " getGestureIDConfigList, gestureType:$gestureType")
        // Keys not listed here, including "voiceAssistant", give a null id. That null is still
        // passed on to matchGestureMap.
        val gestureId = when (inputGestureId) {
            "playPauseControl" -> gestureType?.playPauseControl
            "playbackVoiceAssistantControl" -> gestureType?.playbackVoiceAssistantControl
            "none" -> gestureType?.noneId
            "ambientSoundControl" -> gestureType?.ambientSoundControl
            "volumeControl" -> gestureType?.volumeControl
            else -> null
        }
        return GestureManager.matchGestureMap(chanel, gestureId)
    }

    /*
     * 根据产品，左右单耳所选手势id生成GestureInfo
     * @param chanel 左耳或者右耳
     * @param inputGestureId: 手势id，例如：playPauseControl\ambientSoundControl\volumeControl\playbackVoiceAssistantControl\none
     * */
    fun generateGestureInfoList(
        chanel: String?,
        inputGestureId: String?,
        deviceName: String?
    ): MutableList<GestureInfo> {
        val gestureInfoList = mutableListOf<GestureInfo>()
        // The inputs are checked in the order deviceName, inputGestureId, chanel. The first null
        // or empty one is logged and ends the call with an empty list.
        if (deviceName.isNullOrEmpty()) {
            Logger.d(TAG, "generateGestureInfoList, deviceName is null or is empty.")
            return gestureInfoList
        }
        if (inputGestureId.isNullOrEmpty()) {
            Logger.d(TAG, "generateGestureInfoList, inputGestureId is null or is empty.")
            return gestureInfoList
        }
        if (chanel.isNullOrEmpty()) {
            Logger.d(TAG, "generateGestureInfoList, chanel is null or is empty.")
            return gestureInfoList
        }
        // Once the checks above pass, Kotlin smart-casts all three arguments to non-null String.
        val gestureIdMap = getGestureIDConfigList(chanel, inputGestureId, deviceName)
        if (gestureIdMap.isEmpty()) {
            Logger.d(TAG, "generateGestureInfoList, gestureIdMap is empty.")
            return gestureInfoList
        }
        // This creates one GestureInfo per map entry, with the key as the first argument and the
        // value as the second. The list order follows the map's iteration order.
        for ((key, value) in gestureIdMap) {
            val newGestureInfo = GestureInfo(key, value)
            gestureInfoList.add(newGestureInfo)
        }
        return gestureInfoList
    }

    /*
      * 根据产品，左右单耳所选gestureId，显示的gestureUi
      * @param chanel 左耳或者右耳
      * @param inputGestureType: 手势类型，例如：playPauseControl\ambientSoundControl\volumeControl\voiceAssistant\playbackVoiceAssistantControl\none
      * */
    fun getGestureUiConfig(
        chanel: String,
        inputGestureType: String,
        deviceName: String
    ): Map<Int, String> {
        val productModel = ProductsParse.getConfigDevice(deviceName)
        var gestureType = productModel?.customizedGesture?.leftType
        if (chanel == "right") {
            gestureType = productModel?.customizedGesture?.rightType
        }
        // Unlike getGestureIDConfigList, this mapping also accepts "voiceAssistant".
        val gestureId = when (inputGestureType) {
            "playPauseControl" -> gestureType?.playPauseControl
            "playbackVoiceAssistantControl" -> gestureType?.playbackVoiceAssistantControl
            "none" -> gestureType?.noneId
            "ambientSoundControl" -> gestureType?.ambientSoundControl
            "voiceAssistant" -> gestureType?.voiceAssistant
            "volumeControl" -> gestureType?.volumeControl
            else -> null
        }
        return GestureManager.matchGestureUis(chanel, gestureId)
    }

    fun isSupportVa(deviceName: String?): Boolean {
        // Each elvis-with-run guard returns from isSupportVa itself, not just from the lambda. So
        // any missing piece ends the call with false.
        deviceName ?: kotlin.run {
            Logger.d(TAG, "isSupportVa, deviceName is null")
            return false
        }
        val productModel = ProductsParse.getConfigDevice(deviceName) ?: kotlin.run {
            Logger.d(TAG, "isSupportVa, productModel == null")
            return false
        }
        productModel.customizedGesture ?: kotlin.run {
            Logger.d(TAG, "isSupportVa, customizedGesture == null")
            return false
        }
        return productModel.customizedGesture!!.isSupportVA()
    }

    /**
     * Unlike isSupportVa, deviceName is non-null here. Only the product model and its
     * customizedGesture are guarded.
     */
    fun isSupport(deviceName: String) : Boolean {
        val productModel = ProductsParse.getConfigDevice(deviceName) ?: kotlin.run {
            Logger.d(TAG, "isSupport, productModel == null")
            return false
        }
        productModel.customizedGesture ?: kotlin.run {
            Logger.d(TAG, "isSupport, customizedGesture == null")
            return false
        }
        return productModel.customizedGesture!!.isSupport()
    }
}
