/*
 * Plays one raw audio resource at a time through a single MediaPlayer, with timed stops and
 * starts. playTone posts a stop and then a load-and-play on the main looper, each 250 ms out, so
 * the reset always happens before the new source is set. playMusic prepares asynchronously and
 * starts playback 1 s after preparation through startHandler, which stopPlayer clears so a stopped
 * tone cannot start late. pausePlayer and resumePlayer share audioPausedPosition, where -1 means
 * nothing to resume.
 */
package com.ralteto.personifi2.newui.fragment.advance.sealcheck

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.ralteto.personifi2.newui.algorithm.mode.ListeningSide

class Player {

    private val TAG = "ToneManager"

    private var currentVolumeLevel: Double? = null
    private var currentListeningSide: ListeningSide? = null

    private val mediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * Holds only the delayed start from playMusic, so stopPlayer can cancel that start without
     * touching other posted work.
     */
    private val startHandler = Handler(Looper.getMainLooper())

    /**
     * Both posts use the same delay on the same looper, and the stop is posted first, so it runs
     * first and resets the player before playMusic sets a new data source.
     */
    fun playTone(context: Context, toneWrapper: ToneWrapper) {
        Handler(Looper.getMainLooper()).postDelayed({
            stopPlayer()
        }, 250)
        Log.e(
            TAG,
            "Volume = ${toneWrapper.volume}, Listening side = ${toneWrapper.listeningSide}"
        )
        Handler(Looper.getMainLooper()).postDelayed({
            playMusic(context, toneWrapper.audioResource)
        }, 250)
    }

    fun stopTone() {
        Handler(Looper.getMainLooper()).postDelayed({
            stopPlayer()
        }, 250)
    }

    fun playMusic(context: Context, rawFileName: Int, isLooping: Boolean = true) {
        // Loads a new source only when nothing is playing.
        if (!mediaPlayer.isPlaying) {
            val afd = context.resources.openRawResourceFd(rawFileName)
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.isLooping = isLooping
                Log.e(TAG, "current volume = $currentVolumeLevel File = $rawFileName")

                // Start playback one second after the player is prepared
                startHandler.postDelayed({
                    mediaPlayer.start()
                }, 1000)
            }
            mediaPlayer.prepareAsync()
        }
    }

    fun stopPlayer() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        // Cancels a start still inside its 1 s wait; without this, a tone stopped during that wait
        // would begin after the reset.
        startHandler.removeCallbacksAndMessages(null)
        // Returns the player to the idle state so the next playMusic can call setDataSource again.
        mediaPlayer.reset()
        audioPausedPosition = -1
        currentVolumeLevel = null
        currentListeningSide = null
    }

    /**
     * -1 means no paused position; it is set by pausePlayer and cleared by resumePlayer and
     * stopPlayer.
     */
    private var audioPausedPosition: Int = -1

    fun pausePlayer() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            audioPausedPosition = mediaPlayer.currentPosition
        }
    }

    fun resumePlayer() {
        // Example: paused at 4200 ms, this seeks to 4200 and starts, then stores -1 so a second
        // resume does nothing.
        if (audioPausedPosition > -1) {
            mediaPlayer.seekTo(audioPausedPosition)
            mediaPlayer.start()
            audioPausedPosition = -1
        }
    }

    companion object {
        const val HEARING_TEST_VOLUME = 0.6
    }
}
