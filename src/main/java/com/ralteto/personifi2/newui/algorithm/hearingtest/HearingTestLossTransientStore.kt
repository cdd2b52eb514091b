/*
 * Collects per-ear loss values in memory while a test runs, keyed by frequency. The last value
 * written for a given side and frequency wins. getHearingLoss snapshots both maps into a
 * HearingTestLossData with the default NOT_APPROVED status. The state is shared process-wide and
 * is never cleared, except by getAndRemoveHearingTestLoss.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest

import android.util.Log
import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency
import com.ralteto.personifi2.newui.algorithm.mode.ListeningSide

object HearingTestLossTransientStore {
    private val leftEarHearingTestLoss:MutableMap<AudioFrequency, Float> = mutableMapOf()
    private val rightEarHearingTestLoss:MutableMap<AudioFrequency, Float> = mutableMapOf()

    fun setHearingTestLoss(
        listeningSide: ListeningSide,
        audioFrequency: AudioFrequency,
        dBChangeInTone: Float
    ) {

        // Any side other than LEFT is stored under the right ear.
        if (listeningSide == ListeningSide.LEFT) {
            leftEarHearingTestLoss[audioFrequency] = dBChangeInTone
        } else {
            rightEarHearingTestLoss[audioFrequency] = dBChangeInTone
        }
    }

    /**
     * Returns null when no value is stored, and a second call for the same key also gets null.
     */
    fun getAndRemoveHearingTestLoss(listeningSide: ListeningSide, audioFrequency: AudioFrequency): Float? {
        return if (listeningSide == ListeningSide.LEFT) {
            leftEarHearingTestLoss.remove(audioFrequency)
        } else {
            rightEarHearingTestLoss.remove(audioFrequency)
        }
    }

    fun getHearingLoss(): HearingTestLossData {
        // toMap copies both maps, so later writes don't change a returned result.
        return HearingTestLossData(leftEarHearingTestLoss.toMap(), rightEarHearingTestLoss.toMap())
    }

    fun printHearingTestLoss() {
        leftEarHearingTestLoss.forEach {
            Log.d("HearingLoss", "Left Ear audio frequency=" + it.key.valueInKHz + "KHz, hearing loss=" + it.value + "dB")
        }
        rightEarHearingTestLoss.forEach {
            Log.d("HearingLoss", "Right Ear audio frequency=" + it.key.valueInKHz + "KHz, hearing loss=" + it.value + "dB")
        }
    }
}
