/*
 * Routes one incoming device message to the fragment by its message ID, acting on personal-audio
 * status, call status, TWS status and EQ settings and ignoring anything else. It shares no state
 * of its own. It writes the fragment's flags and fields directly and drives its pause or
 * focus-loss dialog. Each instance wraps a single message and does its work when invoked.
 */
package com.ralteto.personifi2.newui.fragment.advance.advancetest3

import com.quavorio.log.Logger
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.R
import com.ralteto.personifi2.newui.fragment.advance.advancetest3.Advanced3EarTestVer2Fragment.Companion.TAG

internal class Advanced3EarTestVer2FragmentMessageHandler(
    private val msg: BaseMessage,
    private val fragment: Advanced3EarTestVer2Fragment
) {
    /**
     * The PERSONIFI2_STATUS and CALL_STATUS branches cast or check the message content, while the
     * TWS and EQ branches cast it without checking, so wrong content there throws
     * ClassCastException.
     */
    operator fun invoke() {
        if (msg.msgID == MessageID.PERSONIFI2_STATUS) {
            val msgContent = msg.msgContent
            // Content that is not PersoniFi2Info is only logged, and no fragment state changes.
            if (msgContent !is PersoniFi2Info) {
                Logger.d(TAG, "onReceive personiFi2Info error ")
                return
            }
            val hearingTestStatus = msgContent.hearingTestStatus
            Logger.d(TAG, "onReceived PERSONIFI2_MODE_HEARING_STATUS hearingTestMode: " + hearingTestStatus)
            // A status of 3 or 4 is passed straight on as the dialog argument, and the file checks
            // below still run afterwards; other values are only logged.
            if (hearingTestStatus == 1) {
                Logger.d(TAG, "Headring test mode is on. ")
            } else if (hearingTestStatus == 3 || hearingTestStatus == 4) {
                Logger.d(TAG, "Headring test mode failed. ")
                fragment.showPauseOrFocusLossDialog(hearingTestStatus)
            }
            val hearingTestFile = msgContent.hearingTestFile
            Logger.d(
                TAG, "hearingTestFile !null " + hearingTestFile + " requestSetHearingTestFile " +
                        fragment.requestSetHearingTestFile + " ")
            // -1 returns early, so the request-flag branch below never runs and no dialog is shown
            // for it.
            if (hearingTestFile == -1) {
                fragment.setHearingTestSucc = false
                return
            }
            // Valid test files are numbered 1..9
            if (hearingTestFile in 1..9) {
                fragment.setHearingTestSucc = true
            } else if (fragment.requestSetHearingTestFile) {
                fragment.setHearingTestSucc = false
                fragment.showPauseOrFocusLossDialog(2)
                fragment.mHandler.removeCallbacksAndMessages(null)
            } else {
                fragment.setHearingTestSucc = false
            }
        } else if (msg.msgID == MessageID.CALL_STATUS) {
            // Only a value of 1 counts as a call. Any other value re-enables the dialog's first
            // button, but only if that dialog is visible.
            val isCall = (msg.msgContent as Int) == 1
            if (isCall) {
                fragment.showPauseOrFocusLossDialog(2)
            } else {
                if (fragment.mPauseOrFocusLossDialog.isVisible) {
                    Logger.d(TAG, "setBtn1BackGroundRes round_rect_blue_dark_one");
                    fragment.mPauseOrFocusLossDialog.setBtn1Enable(true)
                    fragment.mPauseOrFocusLossDialog.setBtn1BackGroundRes(R.drawable.round_rect_blue_dark_one)
                }
            }
        } else if (msg.msgID == MessageID.TWS_STATUS) {
            val isMonoModeConnect: Boolean = msg.msgContent as Boolean
            // Mono mode is set only when the message is false and the device is not a headband;
            // for example, false with mIsHeadBand false gives true.
            fragment.mIsMonoMode = !isMonoModeConnect && !fragment.mIsHeadBand
            Logger.d(
                TAG, "onReceived TWS_STATUS mIsMonoMode:" + fragment.mIsMonoMode +
                        " mIsMonoModeShowDialog " + fragment.mIsMonoModeShowDialog)
            // The flag is cleared so that a repeat TWS message does not hide the dialog again.
            if (!fragment.mIsMonoMode && fragment.mIsMonoModeShowDialog) {
                fragment.mIsMonoModeShowDialog = false
                fragment.hidePauseOrFocusLossDialog()
            }
        } else if (msg.msgID == MessageID.EQ_SETTINGS2) {
            val eq = msg.msgContent as EQSettings2
            // EQ settings of any other category are ignored, leaving mPersonifiEq unchanged.
            if (eq.category == 201) {
                fragment.mPersonifiEq = eq
            }
        }
    }
}
