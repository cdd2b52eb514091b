/*
 * Turns headset ANC messages into card state and analytics reports. An ANC status message redraws
 * the view from the filter value, maps filter 1 to "anc" and 0 to "off", and reports all cached
 * settings. An advanced ANC status message only caches the adaptive, leakage and canal flags and
 * the level as strings. The report is skipped while adaptiveAncStatus is null, and only the
 * advanced branch here sets it, so advanced status must arrive first.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr

internal fun AscCardNoAaTt.onAncUiUpdate(baseMessage: BaseMessage) {
    if (baseMessage.msgID == MessageID.ANC_STATUS) {
        val ancSettings = baseMessage.msgContent as AncSettings
        updateView(ancSettings.filter)
        // Any other filter value, such as 2, still redraws through updateView but keeps the
        // previous mAncSettingsFilter, so the old string is reported.
        if (ancSettings.filter == 1) {
            mAncSettingsFilter = "anc"
        } else if (ancSettings.filter == 0) {
            mAncSettingsFilter = "off"
        }
        if (adaptiveAncStatus != null) {
            Fb3AnalyticsMgr.reportFeatureSettingsAsc(
                mAncSettingsFilter,
                ancSettings.level.toString(),
                adaptiveAncStatus,
                mAdvanceAncLevel,
                diLeakageComp,
                diCanalCompStatus
            )
        }
    } else if (baseMessage.msgID == MessageID.ADVANCED_ANC_STATUS) {
        val advanceAncSettings = baseMessage.msgContent as AdvanceAncSettings
        Logger.d(AscCardNoAaTt.TAG, "AdvanceAncSettings ambientAwareLevel: " + advanceAncSettings.ambientAwareLevel)
        // Each flag starts as "on", and only an exact 0 below turns it off, so a value of 2 counts
        // as on.
        adaptiveAncStatus = "on"
        diLeakageComp = "on"
        diCanalCompStatus = "on"
        mAdvanceAncLevel = advanceAncSettings.ambientAwareLevel.toString()
        if (advanceAncSettings.adaptiveAnc == 0) {
            adaptiveAncStatus = "off"
        }
        if (advanceAncSettings.leakageCompensation == 0) {
            diLeakageComp = "off"
        }
        if (advanceAncSettings.earCanalCompensation == 0) {
            diCanalCompStatus = "off"
        }
    }
}
