/*
 * Runs a microphone test screen with three parts: a live level meter, a recorder that stops after
 * at most 30 seconds, and playback of that clip. It also lets the user pick one of three device
 * mic volume levels. mStatus holds one of five STATUS_ values. onClick moves it forward and
 * setStatus redraws the buttons and the clock to match. Two Runnables posted on one main-looper
 * Handler repeat every 200 ms for the level and every second for the clock. They share
 * mRecordSeconds, which counts down while recording and up while playing. Device LiveData sets the
 * volume bar, and ear or TWS changes leave the screen.
 */
package com.ralteto.cardui.ui.fragment.standalonemic

import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.StandAloneMicInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.databinding.FragmentStandAloneMicTestBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.views.SmoothTextSelectBar
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.log10
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Inherits recording, SCO handling and back navigation from BaseStandAlone2Fragment. It overrides
 * actualRecord and stopRecord to start and stop its own timers.
 */
class StandAloneMicTest2Fragment : BaseStandAlone2Fragment(), View.OnClickListener,
    CardTheme,
    SmoothTextSelectBar.OnSmoothTextBarClickListener {


    companion object {
        val TAG = StandAloneMicTest2Fragment::class.simpleName

        /**
         * Name of the file under the cache directory that play() reads. Playback does nothing if
         * the file is missing.
         */
        val VOICE_RECORD_NAME = "VoiceRecord.mp3"

        /**
         * mStatus holds one of the five STATUS_ values. onClick moves it in a cycle from showing
         * the level, to recording, to finished, then between playing and paused.
         */
        val STATUS_SHOW_MIC_LEVEL = 0


        val STATUS_RECORDING = 1
        val STATUS_RECORD_FINISH = 2


        val STATUS_RECORD_PLAYING = 3

        val STATUS_RECORD_PLAYING_PAUSE = 4


        /**
         * Both the recording countdown and the playback count-up are capped at this value.
         * setStatus shows it as "00:30".
         */
        val MAX_RECORD_LENGTH: Long = 30  //seconds

        /**
         * These values are both the micVolume read from the device and the level sent in
         * onSmoothTextBarClick. They map to bar indexes 0, 1 and 2.
         */
        val VOICE_LEVEL_LOW = 1
        val VOICE_LEVEL_MID = 2
        val VOICE_LEVEL_HIGHT = 3
        /**
         * Read from the EAR_OUT_KEY argument and compared against inEarInfo to decide whether to
         * leave the screen.
         */
        val LEFT_EAR_OUT = 0
        val RIGHT_EAR_OUT = 1


        val EAR_OUT_KEY = "EAR_OUT_KEY"


    }

    private lateinit var mBinding: FragmentStandAloneMicTestBinding
    private var mPlayer: MediaPlayer? = null
    /**
     * Divisor for the amplitude ratio. Because it is 1, the ratio equals the raw amplitude.
     */
    private val BASE = 1
    /**
     * Both Runnables are posted here. removeCallbacksAndMessages(null) in stopRecord and on pause
     * cancels both at once.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mStatus = STATUS_SHOW_MIC_LEVEL
    /**
     * Shared clock for both modes. actualRecord sets it to 30 and updateTime counts it down while
     * recording. onPrepared sets it to 0 and updateTime counts it up while playing.
     */
    private var mRecordSeconds: Long = MAX_RECORD_LENGTH
    /**
     * Registered on the activity in onCreateView and unregistered in onDestroyView, so the two
     * calls must stay paired.
     */
    private var mScoStatusBroadCast = ScoStatusBroadCast()

    /**
     * Stays LEFT_EAR_OUT when no arguments are passed. In that case ivDevice and tvDirect are left
     * unset as well.
     */
    private var mEarOut = LEFT_EAR_OUT


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_stand_alone_mic_test,
                container,
                false
            )

        mBinding!!.btMicControl.setOnClickListener(this)
        mBinding!!.btDeleteRecord.setOnClickListener(this)
        mBinding!!.ivBack.setOnClickListener(this)

        mBinding!!.rootConstraintLayout.setBackgroundColor(getPageThemeBackgroundColor())
        mBinding!!.ivBack.background.setTint(getPageThemeBackImageColor())
        mBinding!!.tvMicVolumeTitle.setTextColor(getPageThemeTitleTextColor())
        mBinding.tvMicTestTitle.setTextColor(getPageThemeTitleTextColor())
        mBinding.tvTitle.setTextColor(getPageThemeTitleTextColor())

        mBinding.ostvMicTest.setTextColor(getPageThemeTextColor(false))
        mBinding.ostvMicTest.alpha = 0.55f
        mBinding.ostvTime.setTextColor(getPageThemeTextColor(false))
        mBinding.ostvTime.alpha = 0.55f
        mBinding.clMicVolumeBox.background.setTint(getCardThemeBackgroundColor())
        mBinding.clMicTestBox.background.setTint(getCardThemeBackgroundColor())

        mBinding.stsbBar.setOnSmoothBarClickListener(this)
        mBinding.vdhvMicLevel.setBackGroundAlphaUP50DB(255)
        setObserver()

        // The receiver is registered on the activity, not the fragment, so it outlives the view
        // unless onDestroyView removes it.
        requireActivity().registerReceiver(
            mScoStatusBroadCast,
            IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        )

        openBlueSco(this)
        val arg = arguments
        if (arg != null) {
            mEarOut = arg.getInt(EAR_OUT_KEY, LEFT_EAR_OUT)
            Logger.d(TAG, "onCreateView  mEarOut $mEarOut")
            if (mEarOut == LEFT_EAR_OUT) {
                CardUiUtils.setPrivateCallImage(mBinding.ivDevice, true)
                mBinding.tvDirect.text = "L"
            } else {
                CardUiUtils.setPrivateCallImage(mBinding.ivDevice, false)
                mBinding.tvDirect.text = "R"
            }
        }
        // The callback is tied to viewLifecycleOwner, so it is dropped together with the view.
        onBackPress()
        return mBinding!!.root
    }

    override fun getCardThemeBackgroundColor(): Int {
        return super<CardTheme>.getCardThemeBackgroundColor()
    }

    override fun getCardThemeInfoIconBackgroundColor(): Int {
        return super<CardTheme>.getCardThemeInfoIconBackgroundColor()
    }

    override fun getCardThemeTitleTextColor(): Int {
        return super<CardTheme>.getCardThemeTitleTextColor()
    }

    override fun getCardThemeSubTitleTextColor(isLine: Boolean): Int {
        return super<CardTheme>.getCardThemeSubTitleTextColor(isLine)
    }

    /**
     * Unregisters the receiver, releases the player and then releases SCO, so nothing from this
     * view stays active after it is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(mScoStatusBroadCast)
        stopPlay()
        releaseSco()
    }

    /**
     * Applies the current mic status once, right away. After that, the observer only acts on
     * updates whose byPass flag is set and clears that flag, so each flagged update is applied
     * once.
     */
    private fun setObserver() {
        val standAloneMicStatus = AppManager.getAppManager().deviceDataModel.standAloneMicStatus
        val value = standAloneMicStatus.value
        if (null != value && isAdded) {
            GlobalScope.launch(Dispatchers.Main) {
                Logger.d(TAG, "onReceive standAloneMicStatus 1 ${value}")
                updateStandOnOffView(if (value.isOn == 1) true else false)
                updateVoiceLevelView(value.micVolume)
            }
        }
        standAloneMicStatus.observe(viewLifecycleOwner) { info ->
                if (null != info && isAdded &&
                    AppManager.getAppManager().deviceDataModel.standAloneMicStatus.byPass
                ) {
                    // Clearing the flag keeps later re-deliveries of the same value from redrawing
                    // the bar.
                    AppManager.getAppManager().deviceDataModel.standAloneMicStatus.byPass = false
                    GlobalScope.launch(Dispatchers.Main) {
                        Logger.d(TAG, "onReceive standAloneMicStatus ${info}")
                        updateStandOnOffView(if (info.isOn == 1) true else false)
                        updateVoiceLevelView(info.micVolume)
                    }
                }

        }
        val inEarInfo = AppManager.getAppManager().deviceDataModel.inEarInfo
        inEarInfo.observe(viewLifecycleOwner) { info ->
                if (isAdded && null != info) {
                    Logger.d(TAG, "observe inEarInfo: $info isAdded: $isAdded }")
                    // Example: leftInEar 0 and rightInEar 1 give LEFT_EAR_OUT. The screen backs
                    // out only if that differs from mEarOut. If both values are equal (both in or
                    // both out), it always backs out one entry.
                    if(info.leftInEar != info.rightInEar) {
                        val earOut = if( info.leftInEar == 0) LEFT_EAR_OUT else RIGHT_EAR_OUT

                        if(earOut != mEarOut) {
                            Logger.e(TAG,"observe inEarInfo 1: ear out changed we back")
                            backFragmentByCount(requireActivity(),1)
                        }
                    } else {
                        Logger.e(TAG,"observe inEarInfo 2: ear out changed we back ")
                        backFragmentByCount(requireActivity(),1)
                    }


                }

        }

        val tws = AppManager.getAppManager().deviceDataModel.isTws
        // The screen pops back to the dashboard only on an explicit false. A null value is
        // ignored.
        tws.observe(viewLifecycleOwner) { b ->
                if (b != null) {
                    if (!b) {
                        HelpUtil.popBackToDash3Fragment(requireActivity())
                    }
                }

        }
    }

    private fun onBackPress() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.d(TAG, "handleOnBackPressed: press onBack")
                // Back press pops two entries, the same as iv_back. An ear change pops only one.
                backFragmentByCount(requireActivity(), 2)
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = ${if (v != null) resources.getResourceEntryName(v.id) else null}")
        when (v?.id) {
            R.id.iv_back -> {
                backFragmentByCount(requireActivity(), 2)
            }
            // Discards playback, returns to the level view and calls the inherited record() again.
            R.id.btDeleteRecord -> {
                stopPlay()
                setStatus(STATUS_SHOW_MIC_LEVEL)
                record()
            }
            R.id.btMicControl -> {
                // stopRecord first clears pending ticks and the current recording. Status is set
                // before record() because updateTime only counts down when mStatus is already
                // STATUS_RECORDING.
                if (mStatus == STATUS_SHOW_MIC_LEVEL) {

                    stopRecord()
                    setStatus(STATUS_RECORDING)
                    record()
                } else if (mStatus == STATUS_RECORDING) {
                    stopRecord()
                    setStatus(STATUS_RECORD_FINISH)
                } else if (mStatus == STATUS_RECORD_FINISH) {
                    setStatus(STATUS_RECORD_PLAYING)
                    play()
                } else if (mStatus == STATUS_RECORD_PLAYING) {
                    // Removing the posted ticks freezes the clock at its current mRecordSeconds.
                    // On resume, updateTime shows that same value and restarts the ticking.
                    setStatus(STATUS_RECORD_PLAYING_PAUSE)
                    mHandler.removeCallbacksAndMessages(null)
                    pausePlay()
                } else if (mStatus == STATUS_RECORD_PLAYING_PAUSE) {
                    setStatus(STATUS_RECORD_PLAYING)
                    updateTime()
                    resumePlay()
                }
            }
        }
    }

    /**
     * Only the first three states rewrite the clock. The playing and paused states keep whatever
     * updateTime last showed.
     */
    private fun setStatus(pStatus: Int) {
        mStatus = pStatus
        if (pStatus == STATUS_SHOW_MIC_LEVEL) {
            mBinding!!.ostvTime.text = formatTimeUnit(MAX_RECORD_LENGTH * 1000)
            mBinding!!.btDeleteRecord.visibility = View.GONE
            mBinding!!.btMicControl.setBackgroundResource(R.drawable.svg_record)
        } else if (pStatus == STATUS_RECORDING) {
            mBinding!!.ostvTime.text = formatTimeUnit(MAX_RECORD_LENGTH * 1000)
            mBinding!!.btDeleteRecord.visibility = View.GONE
            mBinding!!.btMicControl.setBackgroundResource(R.drawable.svg_recording)
        } else if (pStatus == STATUS_RECORD_FINISH) {
            mBinding!!.ostvTime.text = formatTimeUnit(0)
            mBinding!!.btDeleteRecord.visibility = View.VISIBLE
            mBinding!!.btMicControl.setBackgroundResource(R.drawable.svg_play)
        } else if (pStatus == STATUS_RECORD_PLAYING) {
            mBinding!!.btDeleteRecord.visibility = View.VISIBLE
            mBinding!!.btMicControl.setBackgroundResource(R.drawable.svg_pause)
        } else if (pStatus == STATUS_RECORD_PLAYING_PAUSE) {
            mBinding!!.btDeleteRecord.visibility = View.VISIBLE
            mBinding!!.btMicControl.setBackgroundResource(R.drawable.svg_play)
        }
    }

    /**
     * stopPlay releases any earlier player before a new one is created. Playback starts only in
     * onPrepared, after prepareAsync finishes. The error listener returns false, so MediaPlayer
     * then calls the completion listener, which returns the screen to STATUS_RECORD_FINISH.
     */
    private fun play() {
        try {
            val recorddDir = requireContext().cacheDir.toString() + File.separator + VOICE_RECORD_NAME
            val file = File(recorddDir)
            if (!file.exists()) {
                Logger.d(TAG, "play: record file not exist")
                return
            }

            stopPlay()
            mPlayer = MediaPlayer()
            mPlayer?.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
                Logger.d(TAG, "onError: what $what extra $extra")
                false
            })
            mPlayer?.setDataSource(file.path)
            mPlayer?.setOnPreparedListener {
                Logger.d(TAG, "onPrepared: ")
                mPlayer?.start()
                setStatus(STATUS_RECORD_PLAYING)
                // Playback counts up from 00:00.
                mRecordSeconds = 0
                updateTime()
            }
            mPlayer?.prepareAsync()
            mPlayer?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                Logger.d(TAG, "onCompletion")
                setStatus(STATUS_RECORD_FINISH)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(TAG, e.message)
        }
    }

    /**
     * Runs when the base class starts an actual recording. It resets the countdown to 30 and
     * starts both the 200 ms level loop and the 1 s clock loop.
     */
    override fun actualRecord() {
        super.actualRecord()
        mRecordSeconds = MAX_RECORD_LENGTH
        updateMicStatus()
        updateTime()
    }

    private fun pausePlay() {
        try {
            mPlayer?.pause()
        } catch (e: Exception) {
            Logger.d(TAG, e.localizedMessage)
        }
    }

    private fun resumePlay() {
        try {
            mPlayer?.start()
        } catch (e: Exception) {
            Logger.d(TAG, e.localizedMessage)
        }

    }

    /**
     * stop() throws IllegalStateException when the player is not started or prepared, for example
     * while it is still preparing. Catching it lets reset and release still run. Setting mPlayer
     * to null also ends the playback branch of updateTime.
     */
    private fun stopPlay() {
        try {
            if (mPlayer != null) {
                try {
                    mPlayer?.stop()
                } catch (stopException: IllegalStateException) {
                    Logger.d(TAG, stopException.localizedMessage)
                }
                mPlayer?.reset()
                mPlayer?.release()
                mPlayer = null
            }
        } catch (e: Exception) {
            Logger.d(TAG, e.localizedMessage)
        }

    }

    private val mUpdateMicStatusTimer = Runnable {
        updateMicStatus()
    }

    private val mUpdateTime = Runnable {
        updateTime()
    }

    /**
     * maxAmplitude is converted with 20·log10. Example: 1000 gives 60 dB and 32767 gives about 90
     * dB, while 0 or 1 gives 0. The method reposts itself every 200 ms until the recorder is null
     * or the callbacks are removed.
     */
    private fun updateMicStatus() {

        val recorder = recorder
        if(null != recorder) {
            val db: Int
            // convert the recorder amplitude to decibels
            val ratio = recorder.maxAmplitude.toDouble() / BASE
            val dB = if (ratio > 1) 20 * log10(ratio) else 0.0
            db = dB.toInt()
            mBinding.vdhvMicLevel.notifyDbChanged(db)
            mHandler.postDelayed(mUpdateMicStatusTimer, 200)
        }
    }

    /**
     * While recording, it shows the value and then decrements. Starting at 30, it shows 00:30 down
     * to 00:01, and on the tick where the value is 0 it finishes, about 30 s in. While playing, it
     * shows 00:00 up to 00:30, and at 31 the condition fails and ticking stops.
     */
    private fun updateTime() {
        if (mStatus == STATUS_RECORDING) {
            val recorder = recorder
            if(null != recorder) {
                if (mRecordSeconds <= 0) {
                    // The status changes before stopRecord, so the button shows play once the
                    // recording has ended.
                    setStatus(STATUS_RECORD_FINISH)
                    stopRecord()
                    return
                }

                mBinding.ostvTime.text = formatTimeUnit(mRecordSeconds * 1000)
                mRecordSeconds--
                mHandler.postDelayed(mUpdateTime, 1000)
            }
        } else if (mStatus == STATUS_RECORD_PLAYING) {
            if (mPlayer != null && mRecordSeconds < MAX_RECORD_LENGTH+1) {
                mBinding.ostvTime.text = formatTimeUnit(mRecordSeconds * 1000)
                mRecordSeconds++
                mHandler.postDelayed(mUpdateTime, 1000)
            }
        }
    }

    /**
     * Clears both timers before the base stop, so no pending tick reads a recorder that is
     * shutting down.
     */
    override fun stopRecord() {
        mHandler.removeCallbacksAndMessages(null)
        super.stopRecord()
    }

    /**
     * The bar is fully opaque when the mic is on and half transparent when it is off.
     */
    fun updateStandOnOffView(pOnOff: Boolean) {
        if (pOnOff) {
            mBinding.stsbBar.alpha = 1.0f
        } else {
            mBinding.stsbBar.alpha = 0.5f
        }
    }

    /**
     * Any value other than 1, 2 or 3 leaves the current selection unchanged.
     */
    fun updateVoiceLevelView(pVoiceLevel: Int) {
        if (pVoiceLevel == VOICE_LEVEL_LOW) {
            mBinding.stsbBar.setSelectIndex(0)
        } else if (pVoiceLevel == VOICE_LEVEL_MID) {
            mBinding.stsbBar.setSelectIndex(1)
        } else if (pVoiceLevel == VOICE_LEVEL_HIGHT) {
            mBinding.stsbBar.setSelectIndex(2)
        }
    }

    /**
     * Example: 30000 ms gives 0 minutes and 30 − 0 = 30 seconds, so "00:30". 90000 ms gives
     * "01:30". Any exception falls back to "00:00".
     */
    private fun formatTimeUnit(timeInMilliseconds: Long): String {
        Logger.d(TAG, "formatTimeUnit timeInMilliseconds ${timeInMilliseconds}")

        return try {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds))
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        } catch (e: java.lang.Exception) {
            "00:00"
        }
    }

    /**
     * Index 1 sends level 2, index 2 sends level 3, and any other index, including 0, sends level
     * 1. The first argument is always 1. The bar is redrawn right away instead of waiting for the
     * device to report back.
     */
    override fun onSmoothTextBarClick(pClickIndex: Int) {
        if (pClickIndex == 1) {
            CmdCtrl.setStandAloneMicStatus(
                CardUiUtils.getHmDevice(), StandAloneMicInfo(
                    1, 2
                )
            )
            updateVoiceLevelView(VOICE_LEVEL_MID)
            updateStandOnOffView(true)
        } else if (pClickIndex == 2) {
            CmdCtrl.setStandAloneMicStatus(
                CardUiUtils.getHmDevice(), StandAloneMicInfo(
                    1, 3
                )
            )
            updateVoiceLevelView(VOICE_LEVEL_HIGHT)
            updateStandOnOffView(true)
        } else {
            CmdCtrl.setStandAloneMicStatus(
                CardUiUtils.getHmDevice(), StandAloneMicInfo(
                    1, 1
                )
            )
            updateVoiceLevelView(VOICE_LEVEL_LOW)
            updateStandOnOffView(true)
        }
    }
}
