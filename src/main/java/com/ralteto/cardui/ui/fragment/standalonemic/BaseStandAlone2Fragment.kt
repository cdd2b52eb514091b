/*
 * Drives a microphone recording test that can run over Bluetooth SCO while polling the earbud
 * in-ear status. An in-ear status request goes out when the view is created, and each non-null
 * inEarInfo update schedules another request 1050 ms later, so polling continues only while
 * updates keep arriving. record() starts recording at once unless SCO is available off-call and
 * not yet on; in that case it restarts SCO, and ScoStatusBroadCast later reports the SCO state to
 * the stored listener, whose success callback records. onCreateView must run before record(),
 * openBlueSco() or releaseSco(), since they use mAudioManager.
 */
package com.ralteto.cardui.ui.fragment.standalonemic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.listener.OnOpenScoListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.WeakRefHandler
import java.io.File
import java.io.IOException

open class BaseStandAlone2Fragment : BaseUiFragment(), Handler.Callback, OnOpenScoListener {
    companion object {
        val TAG = BaseStandAlone2Fragment::class.java.simpleName
    }

    private lateinit var mAudioManager: AudioManager

    private lateinit var mRecorder: MediaRecorder

    private var mOpenScoListener: OnOpenScoListener? = null

    /**
     * Built on the main looper with this fragment as its callback argument; handleMessage acts
     * only on HANDLER_COUNTDOWN_EVENT.
     */
    protected val countDownTimeHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())
    private val HANDLER_COUNTDOWN_EVENT = 1001


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setObserver()
        CmdCtrl.getInEarStatus(CardUiUtils.getHmDevice())
        // Accessing this lateinit before onCreateView throws, so every SCO or recording call
        // depends on this assignment.
        mAudioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The pending poll is cancelled before recording stops, and the listener is cleared so a
        // late SCO broadcast triggers nothing.
        stopCountDown()
        stopRecord()
        mOpenScoListener = null
        super.onDestroyView()
    }

    private fun setObserver() {
        AppManager.getAppManager().deviceDataModel.run {
            inEarInfo.observe(viewLifecycleOwner) {
                // Any non-null value restarts the countdown, whatever the in-ear state it holds.
                if (it != null && isAdded) {
                    Logger.d(TAG, "observe inEarInfo: $it isAdded: $isAdded")
                    startCountDown()
                }
            }
        }
    }

    private fun startCountDown() {
        Logger.d(TAG, "countDownTimeHandler startCountDown")
        // Clearing first leaves at most one pending poll, so rapid updates push the next request
        // back rather than stacking requests.
        stopCountDown()
        countDownTimeHandler.sendEmptyMessageDelayed(HANDLER_COUNTDOWN_EVENT, 1050L)
    }

    private fun stopCountDown() {
        Logger.d(TAG, "countDownTimeHandler stopCountDown")
        // A null token removes every message and callback on this handler, including any a
        // subclass posted through the protected field.
        countDownTimeHandler.removeCallbacksAndMessages(null)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == HANDLER_COUNTDOWN_EVENT) {
            CmdCtrl.getInEarStatus(CardUiUtils.getHmDevice())
        }
        // Returning true marks every message as handled, even those with another what value.
        return true
    }

    fun openBlueSco(openScoListener: OnOpenScoListener?) {
        this.mOpenScoListener = openScoListener
        // The SCO connection is restarted; the outcome arrives asynchronously through
        // ScoStatusBroadCast. When SCO is unavailable, the listener is stored but no connection is
        // requested.
        if (mAudioManager.isBluetoothScoAvailableOffCall) {
            Logger.d(TAG, "support sco")
            mAudioManager.stopBluetoothSco()
            mAudioManager.startBluetoothSco()
        } else {
            Logger.d(TAG, "not support sco")
        }
    }

    override fun onOpenScoSuccess() {
        actualRecord()
    }

    /**
     * Any state other than connected reaches this method, including intermediate ones, so it only
     * logs and recording does not start.
     */
    override fun onOpenScoFaild(pMesg: String) {
        Logger.d(TAG, "onOpenScoFaild")
    }

    /**
     * No SCO off-call gives a direct record; SCO available and already on also records directly;
     * SCO available but off waits for the broadcast.
     */
    fun record() {
        if (!mAudioManager.isBluetoothScoAvailableOffCall) {
            actualRecord()
        } else {
            if (mAudioManager.isBluetoothScoOn) {
                actualRecord()
            } else {
                openBlueSco(this)
            }
        }
    }

    protected open fun actualRecord() {
        // A recorder from an earlier run is released before it is replaced. The calls below follow
        // MediaRecorder's required order: source, format, encoder, file, prepare, start.
        if (this::mRecorder.isInitialized) {
            mRecorder.release()
        }
        mRecorder = MediaRecorder()
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        // Each recording overwrites the same file in the cache directory.
        mRecorder.setOutputFile(requireContext().cacheDir.toString() + File.separator + StandAloneMicTest2Fragment.VOICE_RECORD_NAME)

        // In-call mode is set before start and reset to normal in stopRecord.
        mAudioManager.mode = AudioManager.MODE_IN_CALL
        if (mAudioManager.isBluetoothScoAvailableOffCall) {
            mAudioManager.setBluetoothScoOn(true)
        }

        mRecorder.setOnErrorListener { mr, what, extra -> Logger.d(TAG, "MediaRecorder onError: what: $what extra: $extra") }
        try {
            mRecorder.prepare()
            mRecorder.start()
            Logger.d(TAG, "start record")
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.d(TAG, "record error " + e.message)
        }
    }


    /**
     * Null until actualRecord first runs; after stopRecord it still returns the released instance.
     */
    protected val recorder: MediaRecorder?
        get() = if (this::mRecorder.isInitialized) mRecorder else null


    protected open fun stopRecord() {
        try {
            if (this::mRecorder.isInitialized) {
                // stop throws if the recorder never started or captured no data; the catch logs it
                // and finally still releases.
                mRecorder.stop()
            }
        } catch (e: Exception) {
            Logger.d(TAG, "release record err: " + e.message)
        } finally {
            if (this::mRecorder.isInitialized) {
                mRecorder.release()
                mAudioManager.mode = AudioManager.MODE_NORMAL
            }
        }
        Logger.d(TAG, "record finish")
    }


    /**
     * Undoes the SCO routing that openBlueSco and actualRecord turn on; failures are logged only.
     */
    protected open fun releaseSco() {
        try {
            if (mAudioManager.isBluetoothScoAvailableOffCall) {
                mAudioManager.setBluetoothScoOn(false)
                mAudioManager.stopBluetoothSco()
            }
        } catch (e: Exception) {
            Logger.d(TAG, "releaseSco err: " + e.message)
        }

    }

    inner class ScoStatusBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Being an inner class lets it read isAdded and mOpenScoListener; a missing extra
            // yields -1 and counts as not open.
            if (isAdded) {
                val state =
                    intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                val isOpen = state == AudioManager.SCO_AUDIO_STATE_CONNECTED
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Logger.d(TAG, "sco opened")
                } else {
                    Logger.d(TAG, "sco not opened yet state $state")
                }
                if (mOpenScoListener != null) {
                    if (isOpen) {
                        mOpenScoListener!!.onOpenScoSuccess()
                    } else {
                        mOpenScoListener!!.onOpenScoFaild("sco not opened yet")
                    }
                }
            }
        }
    }
}
