/*
 * Holds the settings-screen configuration and equalizer helpers: a title bar, one setting card per
 * ItemTYPE, the ten-band layout with flat "off" gains, and builders that merge EqConfigParse
 * presets with EqHelper custom EQs. Device EQSettings2 values feed isEQOff, the preset and custom
 * lookups, and createNewEQ, which either reselects a matching EQ or stores a new custom one named
 * by getEqName. As an object, its lists are shared state, while the list builders return a new
 * list on every call.
 */
package com.ralteto.cardui.ui.fragment.eq.settings

import android.content.Context
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQSettings2
import com.ralteto.cardui.R
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import java.util.Collections

object EQ3Config {

    val TAG: String = EQ3Config::class.java.simpleName
    const val NOT_SUPPORT = -1

    // Title Bar Config
    @get:JvmName("titleBarProperty")
    var titleBar = TitleBarCfg(R.drawable.ic_back_dark,rightImageResource = -1,backgroundColorResource = R.color.white_bg,titleResource = R.string.equalizer)

    /**
     * Cards are identified by ordinal in CardViewItem.type, so reordering or inserting constants
     * changes the type values given to items.
     */
    enum class ItemTYPE{
        AUTO_OFF, STANDBY, PLAY_PAUSE, SIDE_TONE, VOICE_ASSISTANT, MULTI_LANG_VOICE_PROMPT, CHECK_MY_BEST_FIT
    }

    // Items setting Config
    var itemsSubAuto = mutableListOf(ItemInCardViewCfg(titleResource = R.string.text_auto_off, detail1TextResId = R.string.never, rightIconType = IconType.ARROW.ordinal))
    var itemsSubStandby = mutableListOf(ItemInCardViewCfg(titleResource = R.string.text_standby, detail1TextResId = R.string.standby_value_normal, rightIconType = IconType.ARROW.ordinal))
    var itemsSubPlayPause = mutableListOf(ItemInCardViewCfg(titleResource = R.string.text_auto_play_pause, rightIconType = IconType.SWITCH.ordinal))
    var itemsSubSideTone = mutableListOf(ItemInCardViewCfg(titleResource = R.string.side_tone, detail1TextResId = R.string.mediumView, rightIconType = IconType.ARROW.ordinal))
    var itemsSubVoiceAssistant = mutableListOf(ItemInCardViewCfg(titleResource = R.string.voice_assistant, detail1TextResId = R.string.google_assistant, rightIconType = IconType.ARROW.ordinal))
    var itemsSubMultiLang = mutableListOf(ItemInCardViewCfg(titleResource = R.string.multi_language_voice_prompts, detail1TextResId = R.string.language, rightIconType = IconType.ARROW.ordinal))
    var itemsSubSealCheck = mutableListOf(ItemInCardViewCfg(titleResource = R.string.seal_check, rightIconType = IconType.ARROW.ordinal))

    /**
     * One card per ItemTYPE, in enum order; each CardViewCfg gets the matching itemsSub list
     * above, and only the play/pause card has text below it.
     */
    var items = mutableListOf(
        CardViewItem(type = ItemTYPE.AUTO_OFF.ordinal, cardViewCfgLeft = CardViewCfg(itemInCardViewCfgList = itemsSubAuto)),
        CardViewItem(type = ItemTYPE.STANDBY.ordinal, cardViewCfgLeft = CardViewCfg(itemInCardViewCfgList = itemsSubStandby)),
        CardViewItem(type = ItemTYPE.PLAY_PAUSE.ordinal, cardViewCfgLeft = CardViewCfg(itemInCardViewCfgList = itemsSubPlayPause, belowCardTextRes = R.string.settings_play_pause_automation_tips)),
        CardViewItem(type = ItemTYPE.SIDE_TONE.ordinal, cardViewCfgLeft = CardViewCfg(itemInCardViewCfgList = itemsSubSideTone)),
        CardViewItem(type = ItemTYPE.VOICE_ASSISTANT.ordinal, cardViewCfgLeft = CardViewCfg(itemInCardViewCfgList = itemsSubVoiceAssistant)),
        CardViewItem(type = ItemTYPE.MULTI_LANG_VOICE_PROMPT.ordinal, cardViewCfgLeft = CardViewCfg(itemInCardViewCfgList = itemsSubMultiLang)),
        CardViewItem(type = ItemTYPE.CHECK_MY_BEST_FIT.ordinal, cardViewCfgLeft = CardViewCfg(itemInCardViewCfgList = itemsSubSealCheck))
    )





    const val EQ_VIEW_DEFAULT_STEP = 20

    const val MIN_VALUE_EQ_GAIN_10 = -10F
    const val MAX_VALUE_EQ_GAIN_10 = 10F
    val offGainArray = floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)
    /**
     * Index i lines up with offGainArray, and bandOffMap uses these same keys so isEQOff can look
     * up each band by its exact frequency.
     */
    val freqArray = floatArrayOf(32f, 64f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f)
    val bandOffMap = mutableMapOf(32f to 0F, 64f to 0F, 125f to 0F,250f to 0F, 500f to 0F, 1000f to 0F,2000f to 0F, 4000f to 0F, 8000f to 0F,16000f to 0F)


    /**
     * The titleBar getter is renamed titleBarProperty on the JVM, so it does not clash with this
     * function's JVM name.
     */
    fun getTitleBar(): TitleBarCfg = titleBar

    /**
     * The property forms of getPresetEqPageList and getEqName, as the stage-plus code reads them.
     */
    @get:JvmName("presetEqPageListProperty")
    val presetEqPageList: MutableList<EqualizerModel>
        get() = getPresetEqPageList()

    /**
     * The getter is renamed so it does not clash with getEqName() on the JVM, and each read reruns
     * getEqName.
     */
    @get:JvmName("eqNameProperty")
    val eqName: String
        get() = getEqName()

    /**
     * All common preset EQs except "Off"
     */
    fun getPresetEqPageList(): MutableList<EqualizerModel>{
        // A new list is built on each call, so callers can append to it without touching
        // commonEqPreset.
        return mutableListOf<EqualizerModel>().apply {
            EqConfigParse.commonEqPreset.forEach {
                if ("Off" != it.value.eqName) {
                    add(it.value)
                }
            }
        }
    }

    /**
     * Preset and custom EQs, followed by the "+" entry
     */
    fun getEQListShowed(context: Context?): MutableList<EqualizerModel> {
        val eqModelList: MutableList<EqualizerModel> = getPresetEqPageList()
        val customEqList=EqHelper.customEQs
        if(customEqList.isNotEmpty())
            eqModelList.addAll(customEqList)
        // A bare model with only its name set, always last after presets and custom EQs.
        eqModelList.add(EqualizerModel().apply {
            eqName = "+"
        })
        Logger.d(TAG, "initAllEQList eqModelList: $eqModelList")
        return eqModelList
    }

    /**
     * Same order as getEQListShowed without the "+" entry, so createNewEQ matches only real EQs.
     */
    fun getEQListWithoutPlus(context: Context?): MutableList<EqualizerModel> {
        val eqModelList: MutableList<EqualizerModel> = getPresetEqPageList()
        val customEqList=EqHelper.customEQs
        if(customEqList.isNotEmpty()) eqModelList.addAll(customEqList)
        Logger.d(TAG, "initAllEQList eqModelList: $eqModelList")
        return eqModelList
    }

    fun getCurrentPresetEQ(category:Int):EqualizerModel?{
        return EqConfigParse.getCurrentPresetEQ(category)
    }
    fun getCurrentCustomEQ(context:Context?,eqSettings2: EQSettings2):EqualizerModel?{
        // Returns the first custom EQ that isTheSameEQNew matches, or null; presets are not
        // searched.
        return EqHelper.customEQs.find { EqHelper.isTheSameEQNew(it, eqSettings2) }?.also {
            Logger.d(TAG, "getCurrentCustomEQ: ${it.eqName}")
        }
    }

    fun createNewEQ(context: Context,eqSettings2: EQSettings2){
        if(isEQOff(eqSettings2)) {
            Logger.d(TAG, "create new EQ Error: current is OFF EQ")
            return
        }
        // Set before the duplicate scan, so it holds whether an existing EQ is reselected, a new
        // one is stored or conversion returns null.
        SharePrefUtil.setEqSwitchStatus(true)
        getEQListWithoutPlus(context).forEach {
            if(EqHelper.isTheSameEQNew(it,eqSettings2)) {
                SharePrefUtil.setSelectedEqName(it.eqName) //对于Custom和Preset都会保存
                Logger.d(TAG, "create new EQ Error:  Have the same EQ:${it.eqName}")
                return
            }
        }
        val eqName = getEqName()
        Logger.d(TAG, "create new EQ Name:$eqName")
        val eqModel = EqHelper.convertToEQModel(eqSettings2, eqName)
        // On a null conversion nothing is stored and the selected name is unchanged.
        if (null != eqModel) {
            AppManager.getAppManager().addCustomEQ(eqModel)
            SharePrefUtil.setSelectedEqName(eqName)
            Logger.d(TAG, "create new EQ created: eqName:$eqName")
        }
    }


    /**
     * 判断是否是OFF EQ
     */
    fun isEQOff(eqSettings2: EQSettings2): Boolean {
        // Null or empty iirParams count as off. Otherwise each band's gain must exactly equal
        // bandOffMap's value for its frequency, so 0.01 at 1000 Hz is not off. An unmapped
        // frequency looks up null.
        if (eqSettings2.iirParams != null) {
            for (i in 0 until eqSettings2.iirParams.size) {
                val offIdealGain = bandOffMap[eqSettings2.iirParams[i].frequency]
                if (eqSettings2.iirParams[i].gainValue != offIdealGain) {
                    return false
                }
            }
        }
        return true.also { Logger.d(TAG, "isEQOff $it") }
    }

    /**
     * Builds "<device name> EQ"; when that name is taken, appends the next free number
     */
    fun getEqName(): String {
        // The Bluetooth name replaces the filtered device name when the current device has
        // usingBTName set.
        var eqName = "${CardUiUtils.getFilterDeviceName(CardUiUtils.getDeviceName())} EQ"
        val myDevice: MyDevice? = CardUiUtils.getCurrentDevice()
        if (myDevice != null && myDevice.usingBTName) {
            eqName = "${myDevice.btName} EQ"
        }
        var containAutoName = false
        var containNum = false
        val pendingList: MutableList<EqualizerModel> = ArrayList()

        // This checks EqHelper's no-argument list, not getEQListShowed(context). Because it is a
        // substring match, any name containing the base lands in pendingList.
        for (eqModel in EqHelper.getEQListShowed()) {
            if (eqModel.eqName.contains(eqName)) {
                if (eqModel.eqName == eqName) {
                    containAutoName = true
                }
                if (eqModel.eqName.length > eqName.length) {
                    pendingList.add(eqModel)
                }
                // This is also set for the exact match, so the test below really depends only on
                // containAutoName.
                containNum = true
            }
        }

        // If the exact base name is free, it is returned even when variants such as "Buds EQ 3"
        // exist.
        if (containNum && containAutoName) {
            val numList: MutableList<Long> = ArrayList()
            if (pendingList.size > 0) {
                for (mEqModel in pendingList) {
                    // Splitting "Buds EQ 4" on the escaped base gives ["", " 4"], and the trimmed
                    // tail is parsed when isNumeric accepts it.
                    val split = mEqModel.eqName.split(Regex.escape(eqName).toRegex())
                        .toTypedArray()
                    if (split.size > 1) {
                        if (CardUiUtils.isNumeric(split[1].trim { it <= ' ' })) {
                            val num = split[1].trim { it <= ' ' }.toLong()
                            numList.add(num)
                        }
                    }
                }

                if (numList.size > 0) {
                    val maxNum = Collections.max(numList)
                    val minNum: Long = Collections.min(numList)
                    Logger.d(TAG, "EqNamemax:" + Collections.max(numList))
                    Logger.d(TAG, "EqNamemin:" + Collections.min(numList))
                    // With "Buds EQ 4" and "Buds EQ 6", min 4 > 2 gives "Buds EQ 3". With "Buds EQ
                    // 2" and "Buds EQ 4", the result is "Buds EQ 5", because gaps above the
                    // minimum are not reused.
                    return if (minNum > 2) {
                        "$eqName ${minNum - 1}"
                    } else {
                        "$eqName ${maxNum + 1}"
                    }
                }
                // Longer names existed but none ended in a number, e.g. "Buds EQ Bass".
                return "$eqName 2"
            } else {
                eqName += " 2"
                return eqName
            }
        } else {
            return eqName
        }
    }
}
