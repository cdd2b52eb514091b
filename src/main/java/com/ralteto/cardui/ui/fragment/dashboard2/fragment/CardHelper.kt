/*
 * Works out the dashboard cards' enabled state and update badges from one shared HmData snapshot
 * held in hmData. The status checks read that snapshot, and getFeatureDisable folds them into one
 * UiFeatureDisable value. isUiDisabledByConfig matches that value's name against the product UI
 * config for a feature. showToast and the other toast helpers turn a disabled result into a
 * ToastUtil message, while hasUpdate combines version comparisons with PreDownloadMgr download
 * results. Every answer reflects whatever HmData was last assigned.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.fragment

import android.content.Context
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.AudioType
import com.ralteto.cardui.R
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.UiFeatureDisable
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.DebugMgr
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.HmData
import com.ralteto.cardui.predownload.PreDownloadMgr
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.fragment.support.DongleAvailableCard
import com.ralteto.cardui.ui.fragment.support.SoftwareCard
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ToastUtil

object CardHelper {

    private val TAG = CardHelper::class.java.simpleName

    /**
     * Read by every check in this object. The JvmName on its accessors keeps the property's JVM
     * getter from clashing with getHmData().
     */
    @get:JvmName("hmDataValue")
    @set:JvmName("hmDataAssign")
    var hmData: HmData = HmData()

    // Callers reach these under both the property and the call form.
    fun getHmData(): HmData = hmData

    /**
     * Recomputed from hmData on each read. The renamed getter avoids a JVM signature clash with
     * getFeatureDisable(), and the two version properties below do the same with their getters.
     */
    val featureDisable: UiFeatureDisable
        @JvmName("featureDisableValue") get() = getFeatureDisable()

    val onlineDongleVersion: String
        @JvmName("onlineDongleVersionValue") get() = getOnlineDongleVersion()

    val dongleVersion: String
        @JvmName("dongleVersionValue") get() = getDongleVersion()

    /**
     * Returns true in two cases. The first is a downloaded dongle update while the dongle is
     * connected. The second is a connected dongle with no pending dongle update, both dongle
     * version strings non-empty, and a downloaded earbuds update. For example, an earbuds update
     * alone with the dongle disconnected gives false. Case updates are not considered.
     */
    fun hasUpdate(): Boolean {
        val isFirmwareHasUpdate = isEarbudsHasUpdate()
        val isFirmwareDownloaded = isEarbudsDownloaded()

        val isDongleHasUpdate = isDongleHasUpdate()
        val isDongleDownloaded = isDongleDownloaded()
        val isDongleConnected = isDongleInConnectedStatus()

        Logger.d(TAG, "hasUpdate isFirmwareHasUpdate $isFirmwareHasUpdate " +
                " isEarBudsDownloaded $isFirmwareDownloaded")
        Logger.d(TAG, "hasUpdate isDongleHasUpdate   $isDongleHasUpdate    " +
                "isDongleDownloaded  $isDongleDownloaded  isDongleConnected $isDongleConnected")

        return if (isDongleHasUpdate && isDongleDownloaded && isDongleConnected){
            true
        }else isDongleConnected && getOnlineDongleVersion().isNotEmpty() && getDongleVersion()
            .isNotEmpty() && !isDongleHasUpdate() && isFirmwareHasUpdate && isFirmwareDownloaded
    }

    /**
     * An update counts when CardUiUtils.isBiggerThan holds for the online version against the
     * installed one. DebugMgr.isLocalOTA forces this and every other has-update and downloaded
     * check to true.
     */
    fun isEarbudsHasUpdate(): Boolean {
        return CardUiUtils.isBiggerThan(hmData.onlineEarbudsVersion, hmData.earbudsVersion) || DebugMgr.isLocalOTA
    }

    fun isCaseHasUpdate(): Boolean {
        return CardUiUtils.isBiggerThan(hmData.onlineCaseVersion, hmData.caseVersion) || DebugMgr.isLocalOTA
    }

    fun isDongleHasUpdate(): Boolean {
        return CardUiUtils.isBiggerThan(hmData.onlineDongleVersion, hmData.dongleVersion) || DebugMgr.isLocalOTA
    }

    /**
     * A missing current OTA file from PreDownloadMgr counts as not downloaded, as does a file that
     * does not report success.
     */
    fun isEarbudsDownloaded(): Boolean {
        return (PreDownloadMgr.getCurrentOTAFile(OtaDevTYPE.EARBUD)?.isSuccess ?: false) || DebugMgr.isLocalOTA
    }

    fun isCaseDownloaded(): Boolean {
        return (PreDownloadMgr.getCurrentOTAFile(OtaDevTYPE.CASE)?.isSuccess ?: false) || DebugMgr.isLocalOTA
    }

    fun isDongleDownloaded(): Boolean {
        return (PreDownloadMgr.getCurrentOTAFile(OtaDevTYPE.DONGLE)?.isSuccess ?: false) || DebugMgr.isLocalOTA
    }

    /**
     * A missing audioSourceInfo reads as not connected, which also makes hasUpdate and both
     * update-available checks false.
     */
    fun isDongleInConnectedStatus(): Boolean {
        return hmData.audioSourceInfo?.isDongleConnectedHeadset() ?: false
    }

    fun isInBluetoothSourceStatus(): Boolean {
        return hmData.audioSourceInfo?.activeSourceType == AudioSourceType.Bluetooth
    }

    fun isInDongleSourceStatus(): Boolean {
        return hmData.audioSourceInfo?.activeSourceType == AudioSourceType.Dongle
    }

    fun isInAuxSourceStatus(): Boolean {
        return hmData.audioSourceInfo?.activeSourceType == AudioSourceType.Aux
    }

    fun isInTwsStatus(): Boolean {
        return hmData.tws
    }

    fun isNotInCallStatus(): Boolean {
        return !hmData.isCalling
    }

    fun isInCallStatus(): Boolean {
        return hmData.isCalling
    }

    /**
     * The on and off checks are exact complements: a null voiceAwareInfo makes this one false and
     * the off check true.
     */
    fun isInVoiceAwareOnStatus(): Boolean {
        return hmData.voiceAwareInfo?.isOn() ?: false
    }

    fun isInVoiceAwareOffStatus(): Boolean {
        return hmData.voiceAwareInfo?.isOn() != true
    }

    fun isInMonoModeStatus(): Boolean {
        return !hmData.tws
    }

    /**
     * Any connect status other than DEVICE_CONNECTED counts as disconnected, and getFeatureDisable
     * tests this before every source rule.
     */
    fun isDeviceInDisconnectedStatus(): Boolean {
        val result =CardUiUtils.getCurrentDevice().connectStatus != ConnectStatus.DEVICE_CONNECTED

        Logger.d(TAG, "isDeviceInDisconnectedStatus: $result")
        return result
    }

    /**
     * Offered only with a dongle connected, SoftwareCard reporting an update, and the OTA feature
     * not disabled in the product config for the current UiFeatureDisable name.
     */
    fun isSoftwareUpdateAvailable(): Boolean {
        val hasDongleConnected = hmData.audioSourceInfo?.isDongleConnectedHeadset() ?: false

        val isUiDisable = isUiDisabledByConfig("OTA", getFeatureDisable().name)

        return hasDongleConnected && SoftwareCard.hasUpdate() && !isUiDisable
    }

    fun isDongleUpdateAvailable(): Boolean {
        val hasDongleConnected = hmData.audioSourceInfo?.isDongleConnectedHeadset() ?: false

        val isUiDisable = isUiDisabledByConfig("OTA", getFeatureDisable().name)

        return hasDongleConnected && DongleAvailableCard.hasUpdate() && !isUiDisable
    }

    /**
     * Looks up the feature's UI model and tests whether its disable list names the given source,
     * such as a UiFeatureDisable name or HiRes. A missing model or list means enabled.
     */
    fun isUiDisabledByConfig(uiFeatureName: String, disableSourceType: String): Boolean {
        val model = ProductsParse.getUIModel(uiFeatureName)
        return model?.disable?.any { it == disableSourceType } ?: false
    }

    /**
     * Runs unit only when the flag is false; otherwise it shows the mono-mode tip and skips unit.
     * isCallingMode works the same way with the on-call tip.
     */
    fun isMonoMode(isMonoMode: Boolean, context: Context, unit: () -> Unit) {
        if (isMonoMode) {
            val message = context.resources.getString(R.string.feature_disable_tips)
            showFeatureDisableToast(message)
        } else {
            unit()
        }
    }

    fun isCallingMode(isCallingMode: Boolean, context: Context, unit: () -> Unit) {
        if (isCallingMode) {
            val message = context.resources.getString(R.string.feature_disable_on_call_tips)
            showFeatureDisableToast(message)
        } else {
            unit()
        }
    }

    /**
     * The rules are tried in order, the first match wins, and BT is the fallback. For example, a
     * Bluetooth source that is not TWS and is in a call gives BTMono, because the mono rule comes
     * before the calling rules. A Bluetooth TWS source outside a call matches nothing and stays
     * BT. A connected TWS dongle source always lands on one of the two DongleVoiceAware values.
     */
    fun getFeatureDisable(): UiFeatureDisable {

        val isBt = isInBluetoothSourceStatus()
        val isDongle = isInDongleSourceStatus()
        val isTws = hmData.tws
        val isCall = isInCallStatus()
        val isVoiceAwareOff = isInVoiceAwareOffStatus()
        val isVoiceAwareOn = isInVoiceAwareOnStatus()

        Logger.d(TAG, "getDisableSourceType isBt: $isBt isDongle: $isDongle isTws: $isTws isCall: $isCall, isVoiceAwareOff: $isVoiceAwareOff isVoiceAwareOff: $isBt isVoiceAwareOn: $isVoiceAwareOn")

        var disableSourceType = UiFeatureDisable.BT
        if (isDeviceInDisconnectedStatus()) {
            disableSourceType = UiFeatureDisable.DisconnectedStatus
        } else if(isBt && !isTws) {
            disableSourceType = UiFeatureDisable.BTMono
        } else if(isBt &&  isCall && isVoiceAwareOn) {
            disableSourceType = UiFeatureDisable.BTCallingVoiceAwareOn
        } else if(isBt &&  isCall && isVoiceAwareOff) {
            disableSourceType = UiFeatureDisable.BTCallingVoiceAwareOff
        } else if (isDongle && isTws && isVoiceAwareOn) {
            disableSourceType = UiFeatureDisable.DongleVoiceAwareOn
        } else if (isDongle && isTws && isVoiceAwareOff) {
            disableSourceType = UiFeatureDisable.DongleVoiceAwareOff
        } else if (isDongle && !isTws) {
            disableSourceType = UiFeatureDisable.DongleMono
        } else if (isInAuxSourceStatus()) {
            disableSourceType = UiFeatureDisable.Aux
        }

        Logger.d(TAG, "getDisableSourceType disableSourceType: $disableSourceType")

        return disableSourceType
    }

    /**
     * Disabled only when HiRes is on and the feature's config lists HiRes. showToast checks this
     * before any source rule.
     */
    fun isDisableByHiRes(uiFeatureName: String): Boolean {
        val isHiResOn = hmData.isHiResOn
        val isDisable = isUiDisabledByConfig(uiFeatureName, "HiRes")
        Logger.d(TAG, "isDisableByHiRes isHiResOn: $isHiResOn isUiDisabledByConfig: $isDisable")
        return isHiResOn && isDisable
    }

    /**
     * subDisable forces the disabled flag even when the config does not list the source. Nothing
     * is shown while disconnected, and the HiRes tip wins over all source tips even when isDisable
     * is false.
     */
    fun showToast(uiFeatureName: String, context: Context, subDisable:Boolean = false) {
        Logger.d(TAG, "showToast uiFeatureName: $uiFeatureName" +
                " subDisable:$subDisable")
        val disableSourceType = getFeatureDisable()

        val isDisable = isUiDisabledByConfig(uiFeatureName, disableSourceType.name) || subDisable
        Logger.d(TAG, "showToast disableSourceType: $disableSourceType isFeatureDisable:$isDisable")

        if (disableSourceType == UiFeatureDisable.DisconnectedStatus) {
            return
        }

        val toast = if (isDisableByHiRes(uiFeatureName)) {
            context.getString(R.string.hi_res_on_tips)
        } else if (disableSourceType == UiFeatureDisable.BTCallingVoiceAwareOn && isDisable) {
            context.getString(R.string.feature_disable_on_call_tips)
        } else if (disableSourceType == UiFeatureDisable.BTCallingVoiceAwareOff && isDisable) {
            context.getString(R.string.feature_disable_on_call_tips)
        } else if (disableSourceType == UiFeatureDisable.DongleVoiceAwareOn && isDisable) {
            context.getString(R.string.thes_feature_is_temprary_current_source)
        } else if (disableSourceType == UiFeatureDisable.DongleVoiceAwareOff && isDisable) {
            context.getString(R.string.thes_feature_is_temprary_current_source)
        } else if (disableSourceType == UiFeatureDisable.BTMono && isDisable) {
            context.getString(R.string.feature_disable_tips)
        } else if (disableSourceType == UiFeatureDisable.DongleMono && isDisable) {
            context.getString(R.string.feature_disable_tips)
        } else if(isInAuxSourceStatus() && isDisable){
            context.getString(R.string.thes_feature_is_temprary_current_source)
        } else {
            ""
        }
        // A plain BT source, or any case with isDisable false and HiRes not blocking, yields an
        // empty string and so no toast.
        if (toast.isEmpty()) {
            return
        }
        ToastUtil.ToastFeatureDisable(AppManager.getAppManager().appContext, toast, 8)
    }


    /**
     * A null isTws means nothing is shown. A headband device never gets the tip, even when it is
     * not TWS.
     */
    fun showMonoModeDisableToast(context: Context, isTws: Boolean?) {

        if (isTws == null) {
            return
        }

        val isHeadBand = CardUiUtils.isHeadBand()
        val isNormal = isTws || isHeadBand
        Logger.d(TAG, "showMonoModeDisableToast isHeadBand $isHeadBand isNormal $isNormal")
        if (!isNormal) {
            val message = context.resources.getString(R.string.feature_disable_tips)
            showFeatureDisableToast(message)
        }
    }

    fun showFeatureDisableToast(content: String) {
        ToastUtil.ToastFeatureDisable(AppManager.getAppManager().appContext, content, 3)
    }

    /**
     * Warns only when a feature is switched on for an audio type other than the one currently
     * playing. For example, with Music playing, turning on a Call feature outside a call shows the
     * call tip. With no current audio type known, nothing is shown.
     */
    fun showFeatureTakeEffectToast(pAudioType: AudioType, pOn: Boolean, context: Context) {
        val audioType =
            (AppManager.getAppManager().deviceDataModel.audioInfo.value)?.currentAudio
        audioType?:return

        if (audioType != pAudioType && pOn) {
            if (pAudioType == AudioType.Music) {
                ToastUtil.ToastFeatureDisable(
                    AppManager.getAppManager().appContext,
                    context.getString(R.string.feature_effect_under_entertainment),
                    8
                )
            } else if (pAudioType == AudioType.Call && !isInCallStatus()) {
                ToastUtil.ToastFeatureDisable(
                    AppManager.getAppManager().appContext,
                    context.getString(R.string.feature_effect_under_call),
                    8
                )
            }
        }
    }

    /**
     * Missing versions read as an empty string, except the installed dongle version. That one
     * reads as "--" and so passes the non-empty check in hasUpdate.
     */
    fun getOnlineDongleVersion(): String {
        return hmData.onlineDongleVersion ?: ""
    }

    fun getDongleVersion(): String {
        return hmData.dongleVersion ?: "--"
    }

    fun getEarBudsVersion(): String {
        return hmData.earbudsVersion ?: ""
    }

    fun getCaseVersion(): String {
        return hmData.caseVersion ?: ""
    }
}
