/*
 * Handles a MediaPlayer playback error by marking the fragment with mIsPlayErr and starting a new
 * MyTimer that runs for mPerMusicTimeLength and ticks every 1000 ms.
 */
package com.ralteto.personifi2.newui.fragment.advance.advancetest3

import android.media.MediaPlayer

import com.quavorio.log.Logger
import com.ralteto.personifi2.newui.fragment.advance.advancetest3.Advanced3EarTestVer2Fragment.Companion.TAG

class Advanced3EarTestVer2FragmentPlayErrorListener(
    private val fragment: Advanced3EarTestVer2Fragment
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        fragment.mIsPlayErr = true
        Logger.d(TAG, "playAudio Error what " + what + " extra " + extra)
        fragment.mMyTimer = fragment.MyTimer(fragment.mPerMusicTimeLength, 1000L)
        fragment.mMyTimer?.start()
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true

    }
}
