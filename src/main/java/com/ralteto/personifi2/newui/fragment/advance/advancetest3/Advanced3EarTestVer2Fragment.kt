/*
 * Runs a two-ear hearing test in which the user holds an on-screen button while a tone clip plays;
 * the number of seconds held becomes a dB value for that clip's frequency. A progress bar spans
 * the whole test at one unit per second of clip, so the bar position picks the clip, the ear, the
 * status and which controls show. A press goes from onFingerDown to playAudio, which sends the
 * file and side to the device, waits until setHearingTestSucc is true, then starts the MediaPlayer
 * and MyTimer together. Timer ticks advance the bar, and the timer's finish (called early on
 * release) saves the value and snaps the bar to a clip boundary. At the end the result button
 * stores the values, builds EQ bands, sends them to the device and opens the report once an EQ
 * reply is held; device replies arrive through onReceived.
 */
package com.ralteto.personifi2.newui.fragment.advance.advancetest3

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.cst.CmdTool
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.PersoniFi2Info
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentAdvanced3EarTestVer2Binding
import com.ralteto.personifi2.newui.algorithm.hearingtest.FormalTestConstants
import com.ralteto.personifi2.newui.algorithm.hearingtest.HearingTestDataProvider
import com.ralteto.personifi2.newui.algorithm.hearingtest.HearingTestLossTransientStore
import com.ralteto.personifi2.newui.algorithm.hearingtest.band.HearingTestBandProvider
import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency
import com.ralteto.personifi2.newui.algorithm.mode.ListeningSide
import com.ralteto.personifi2.newui.algorithm.mode.PersoniFiBand
import com.ralteto.personifi2.newui.algorithm.uiconfig.UiConfigManager
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.custview.EllipseButton
import com.ralteto.personifi2.newui.dialog.Common2BtDialog
import com.ralteto.personifi2.newui.dialog.ExitHeaingTestDialog
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestReportFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.ClickHelper
import com.ralteto.personifi2.newui.utils.CmdHelper
import com.ralteto.personifi2.newui.utils.SpUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import com.ralteto.personifi2.newui.utils.WeakHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as its own listener for the hold button's press and release, view clicks, device messages
 * through ControlListener, and the Handler.Callback that handles the delayed file-check message.
 */
class Advanced3EarTestVer2Fragment : PersoniFiBaseFragment(), View.OnClickListener, EllipseButton.FingerClickListener,
    ControlListener ,Handler.Callback{
    private lateinit var mBinding: FragmentAdvanced3EarTestVer2Binding
    /**
     * One of the STATUS_ values, recomputed from the bar position and finger state by
     * updateUiStatus2 and updateTargetUiStatus; it only decides which controls are visible.
     */
    private var mCurrentStatus = 0
    /**
     * Bar value at which the left-ear clips end: clip length times the number of left clips, set
     * in onCreateView. The status ranges split at this value and at twice this value.
     */
    var mHalfProgress=0
    /**
     * Wall-clock time of the last play start; MyTimer.onFinish and progressToSegment compare it
     * with MIN_MUSIC_TAP_TIME to tell a real press from a short tap.
     */
    private var mCurrentClickTimes:Long=0
    /**
     * Carries the CHECK_SET_HEARING_TEST_FILE_RESULT poll on the main thread; its queue is cleared
     * in handleMessage, onFingerUp and onDestroy.
     */
    val mHandler = WeakHandler(this, Looper.getMainLooper())
    /**
     * Runs the 500 ms retry in checkProgressAndPlayAudio; it is cleared before each new retry, so
     * at most one retry waits at a time.
     */
    private val mFingerDownHandler = WeakHandler(this, Looper.getMainLooper())
    /**
     * Set to true each time a file and side request goes to the device; initData resets it to
     * false.
     */
    var requestSetHearingTestFile = false
    /**
     * Message code for the poll that waits for the device to accept the file request; the same
     * code must be used by the sender and by handleMessage.
     */
    private var CHECK_SET_HEARING_TEST_FILE_RESULT = 0
    /**
     * Cleared by setHearingTestFile before each request; handleMessage starts playback only once
     * this is true again.
     */
    var setHearingTestSucc = false
    /**
     * Cleared when playback starts. If it is true when MyTimer finishes while the finger is still
     * down, the clip is loaded and played again instead of being saved.
     */
    var mIsPlayErr = false
    /**
     * Player for the current clip. A new one is built for every play, and pauseWavMusic releases
     * it and sets it to null, so null means no clip is loaded.
     */
    private var mPlayer: MediaPlayer? = null
    /**
     * Cleared just before the EQ read request in the result flow; toReportPage opens the report
     * only if this has become non-null within one second.
     */
    var mPersonifiEq: EQSettings2? = null
    /**
     * Set when the result flow starts. It blocks a second tap on the result button and stops
     * onResume from showing the pause dialog. The mono-mode branch and a missing EQ reply reset
     * it.
     */
    private var mAlreadyInNextPage = false
    /**
     * Countdown for the clip now playing; null while no clip is being timed.
     */
    var mMyTimer: MyTimer? = null
    var mIsHeadBand = false
    /**
     * When true, the result button opens the mono-mode dialog instead of building EQ bands. This
     * class only reads it.
     */
    var mIsMonoMode = false
    /**
     * Records whether the dialog last shown was for mono mode; showPauseOrFocusLossDialog and the
     * result flow set it.
     */
    var mIsMonoModeShowDialog = false
    /**
     * True from onPause until the next onResume; while it is true, the dialog show and hide
     * methods return at once.
     */
    private var mIsPause = false
    /**
     * One dialog instance reused for pause, call, audio-focus and mono-mode reasons; onCreateView
     * creates it only when mActivity is available.
     */
    lateinit var mPauseOrFocusLossDialog: Common2BtDialog

    companion object {
        const val KEY_PERSONIFI_MODE_STATUS = 1
        const val KEY_HEARING_TEST_MODE_STATUS = 2
        const val KEY_PERSONIFI_SET_UP_FLOW = 3
        const val KEY_PERSONIFI_TEST_FILE = 4

        /**
         * Reasons passed to showPauseOrFocusLossDialog. HEARING_TEST_STATUS_CALL and
         * HEARING_TEST_MONO_MODE open the dialog with its continue button disabled, and any other
         * reason enables it.
         */
        const val HEARING_TEST_STATUS_ON = 0x01
        const val HEARING_TEST_STATUS_CALL = 0x02
        const val HEARING_TEST_STATUS_AUDIO = 0x03
        const val HEARING_TEST_STATUS_AI = 0x04
        const val HEARING_TEST_STATUS_PAUSE_SCREEN = 0x05
        const val HEARING_TEST_MONO_MODE = 0x06
        val TAG = "Advanced3EarTestVer2Fragment"
        /**
         * Statuses derived from the bar: START at 0, RELEASE inside the left or right half,
         * LEFT_FINISH exactly at mHalfProgress, RIGHT_FINISH at twice mHalfProgress or above. The
         * HOLD status of that side replaces these while the finger is down.
         */
        val STATUS_LEFT_START = 0
        val STATUS_LEFT_HOLD = 1
        val STATUS_LEFT_RELEASE = 2
        val STATUS_LEFT_FINISH = 3
        val STATUS_RIGHT_START = 4
        val STATUS_RIGHT_HOLD = 5
        val STATUS_RIGHT_RELEASE = 6
        val STATUS_RIGHT_FINISH = 7

        /**
         * Seconds per clip, which is also the number of bar units per clip, because the bar moves
         * one unit per second.
         */
        val DEFUALT_MUSIC_LENGTH_14 = 14
        /**
         * A press shorter than this many milliseconds counts as a tap: nothing is saved and the
         * bar goes back to the start of the clip.
         */
        val MIN_MUSIC_TAP_TIME = 1000
    }

    /**
     * Clip length in seconds, set to DEFUALT_MUSIC_LENGTH_14 in onCreateView; every conversion
     * from bar value to clip divides by it.
     */
    var mAudioSecondLength = 0

    /**
     * Clip length in milliseconds, used as the MyTimer duration (14 seconds gives 14000).
     */
    var mPerMusicTimeLength: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the test
        // runs; release clears it again.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_advanced_3_ear_test_ver2,
            container,
            false
        )
        mBinding.ivEllipseBt.setFingerClickListener(this)
        mBinding.clBackContent.setOnClickListener(this)
        mBinding.llResetBox.setOnClickListener(this)
        mBinding.getResultButton.setOnClickListener(this)
        mActivity?.let {
            val title = it.getString(R.string.continue_test)
            val content = it.getString(R.string.personifi_exist_des1)
            val btn1 = it.getString(R.string.continue_text)
            val btn2 = it.getString(R.string.exit)
            mPauseOrFocusLossDialog = Common2BtDialog.newInstance(title, content, btn1, btn2)
        }
        // The bar maximum is clip length times the total number of clips. With 9 left and 9 right
        // clips it is 14 × 18 = 252, and mHalfProgress is 14 × 9 = 126.
        mAudioSecondLength = DEFUALT_MUSIC_LENGTH_14
        mBinding.cpLeft.maximum =
            (mAudioSecondLength * (FormalTestConstants.formalTestLeftAudiosList.size + FormalTestConstants.formalTestRightAudiosList.size)).toFloat()
        mHalfProgress = mAudioSecondLength * FormalTestConstants.formalTestLeftAudiosList.size
        mPerMusicTimeLength= (mAudioSecondLength*1000).toLong()
        mIsPause = false
        mIsHeadBand = SpUtils.getBoolean(
            "KEY_DEVICE_IS_HEAD_BAND",
            false,
            context
        )
        // initData fills the default values before any save can happen, and the bar then starts at
        // zero. The device is asked for its PersoniFi and TWS state only after the listener is
        // registered, so the replies reach onReceived.
        initData()
        initLeftToStart()
        requestAudioFocus()
        CmdCtrl.registerListener(this)
        CmdCtrl.getPersoniFiStatus(PersoniFi2Manager.getInstance().hmDevice)
        CmdCtrl.getTwsConnectStatus(PersoniFi2Manager.getInstance().hmDevice)
        return mBinding.root
    }

    /**
     * Fills both ears' result maps with mDefaltDb for all nine frequencies, so a frequency the
     * user never completes still reports 40 dB.
     */
    private fun initData() {
        requestSetHearingTestFile = false
        mAudioFrequencys.forEach {
            mLeftEarHearingTestLossTemp[it] = mDefaltDb
            mRightEarHearingTestLossTemp[it] = mDefaltDb
        }
    }

    fun initLeftToStart() {
        mBinding.cpLeft.setProgress(0f)
        updateUiStatus2()
    }

    /**
     * Cancels the timer directly rather than through onFinish, so leaving the screen neither saves
     * a value nor moves the bar; the interrupted clip has to be held again.
     */
    override fun onPause() {
        Logger.d(TAG, "onPause")
        mIsPause = true
        pauseWavMusic()
        mMyTimer?.cancel()
        mMyTimer = null
        unRegisterVolumeChangeTo0Listener()
        super.onPause()
    }

    /**
     * mIsPause is cleared before the dialog is requested, because showPauseOrFocusLossDialog
     * returns at once while it is true. No dialog is shown once the result flow has started.
     */
    override fun onResume() {
        if (mIsPause) {
            mIsPause = false
            if (!mAlreadyInNextPage) {
                showPauseOrFocusLossDialog(HEARING_TEST_STATUS_PAUSE_SCREEN)
            }
        }
        registerVolumeChangeTo0Listener()
        super.onResume()
    }

    /**
     * Drops any pending file-check poll or press retry, so neither runs after the fragment is
     * gone.
     */
    override fun onDestroy() {
        mFingerDownHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Back asks for confirmation. Button 1 only closes the dialog; button 2 sends
     * hearingTestStatus 0 to the device and then returns to the first page.
     */
    override fun popBack(activity: FragmentActivity?) {
        if (context != null) {
            val exitHearingTestDialog = ExitHeaingTestDialog.newInstance()
            exitHearingTestDialog.show(
                requireActivity().supportFragmentManager,
                Common2BtDialog.TAG
            )
            exitHearingTestDialog.seBtn1Listener { exitHearingTestDialog.dismiss() }
            exitHearingTestDialog.seBtn2Listener {
                var personifiInfo = PersoniFi2Info()
                personifiInfo.hearingTestStatus = 0
                CmdCtrl.setPersoniFiStatus(
                    PersoniFi2Manager.getInstance().hmDevice,
                    personifiInfo
                )
                exitHearingTestDialog.dismiss()
                popBackToFirst(requireActivity())
            }
        }
    }

    /**
     * Removes the focus listener and the device listener, then stops the player and timer; release
     * also clears FLAG_SECURE.
     */
    override fun onDestroyView() {
        Logger.d(TAG, "onDestroyView")
        unRegisterAudioFocusManager()
        CmdCtrl.unRegisterListener(this)
        release()
        super.onDestroyView()
    }
    /**
     * Clears FLAG_SECURE, stops the player and drops the timer. The result flow calls it too, and
     * calling it again does no harm because the player and timer steps check for null.
     */
    fun release() {
        if (context != null)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        pauseWavMusic()
        mMyTimer?.cancel()
        mMyTimer = null
    }

    /**
     * The bar stores a float. These views truncate it, and all clip arithmetic uses the Int one.
     */
    fun getCurrentProgress(): Int {
        return mBinding.cpLeft.progress.toInt()
    }

    fun getCurrentProgressL(): Long {
        return mBinding.cpLeft.progress.toLong()
    }

    fun getCurrentProgressF(): Float {
        return mBinding.cpLeft.progress
    }


    /**
     * Reads the bar and finger state, shows the clip number (sound index + 1, so 1 to 18) and the
     * ear, then sets the status and the visibility of the reset box, hint box, hold button and
     * result button.
     */
    fun updateUiStatus2(){
        val isFingerDown = mBinding.ivEllipseBt.getIsFingerDown()
        val currentProgress = getCurrentProgress()
        Logger.d(TAG, "updateUiStatus2 currentProgress $currentProgress")
        val soundIndex=getSoundIndex()
        mBinding.tvCurrentPro.text=(soundIndex+1).toString()
        // Indices 0 to 8 are left-ear clips; 9 and above are right-ear clips.
        if (soundIndex<=8){
            mBinding.tvEarType.text=getString(R.string.left_ear_text)
        }else{
            mBinding.tvEarType.text=getString(R.string.right_ear_text)
        }

        // Example with mHalfProgress 126: bar 0 is START, 1 to 125 is left RELEASE, 126 is
        // LEFT_FINISH, 127 to 251 is right RELEASE, and 252 or more is RIGHT_FINISH (or HOLD while
        // the finger is down).
        when (currentProgress) {
            0 -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_LEFT_HOLD
                } else {
                    STATUS_LEFT_START
                }
            }
            in 1 until mHalfProgress -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_LEFT_HOLD
                } else {
                    STATUS_LEFT_RELEASE
                }
            }
            mHalfProgress -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_LEFT_HOLD
                } else {
                    STATUS_LEFT_FINISH
                }            }
            in mHalfProgress + 1 until mHalfProgress * 2 -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_RIGHT_HOLD
                } else {
                    STATUS_RIGHT_RELEASE
                }
            }
            else -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_RIGHT_HOLD
                } else {
                    STATUS_RIGHT_FINISH
                }
            }
        }
        Logger.d(TAG, "updateUiStatus2 mCurrentStatus $mCurrentStatus")
        when (mCurrentStatus) {
            STATUS_LEFT_START -> {
                mBinding.llResetBox.visibility = View.INVISIBLE
                mBinding.llHowToUseBox.visibility = View.VISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_LEFT_HOLD -> {
                mBinding.llResetBox.visibility = View.INVISIBLE
                mBinding.llHowToUseBox.visibility = View.VISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_LEFT_RELEASE -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_LEFT_FINISH -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_RIGHT_START -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_RIGHT_HOLD -> {
                mBinding.llResetBox.visibility = View.INVISIBLE
                mBinding.llHowToUseBox.visibility = View.VISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_RIGHT_RELEASE -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            // At the end of the right half the hold button is hidden and detached, so no further
            // press can start audio. Playback and timer are stopped, and the result button is the
            // only way forward.
            STATUS_RIGHT_FINISH -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.INVISIBLE
                mBinding.getResultButton.visibility = View.VISIBLE
                mBinding.ivEllipseBt.setFingerClickListener(null)
                pauseWavMusic()
                mMyTimer?.cancel()
                mMyTimer = null
            }
        }

    }

    /**
     * Same mapping as updateUiStatus2, but for a bar value passed in rather than read from the
     * bar; callers use it right after setting the bar so the status matches the new value. Unlike
     * updateUiStatus2, RIGHT_FINISH here does not detach the finger listener.
     */
    fun updateTargetUiStatus(progress:Int){
        val isFingerDown = mBinding.ivEllipseBt.getIsFingerDown()
        val currentProgress =progress
        Logger.d(TAG, "updateTargetUiStatus currentProgress $currentProgress")
        val soundIndex=getTargetSoundIndex(progress)
        mBinding.tvCurrentPro.text=(soundIndex+1).toString()
        if (soundIndex<=8){
            mBinding.tvEarType.text=getString(R.string.left_ear_text)
        }else{
            mBinding.tvEarType.text=getString(R.string.right_ear_text)
        }
        when (currentProgress) {
            0 -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_LEFT_HOLD
                } else {
                    STATUS_LEFT_START
                }
            }
            in 1 until mHalfProgress -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_LEFT_HOLD
                } else {
                    STATUS_LEFT_RELEASE
                }
            }
            mHalfProgress -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_LEFT_HOLD
                } else {
                    STATUS_LEFT_FINISH
                }            }
            in mHalfProgress + 1 until mHalfProgress * 2 -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_RIGHT_HOLD
                } else {
                    STATUS_RIGHT_RELEASE
                }
            }
            else -> {
                mCurrentStatus = if (isFingerDown) {
                    STATUS_RIGHT_HOLD
                } else {
                    STATUS_RIGHT_FINISH
                }
            }
        }
        Logger.d(TAG, "updateTargetUiStatus mCurrentStatus $mCurrentStatus")
        when (mCurrentStatus) {
            STATUS_LEFT_START -> {
                mBinding.llResetBox.visibility = View.INVISIBLE
                mBinding.llHowToUseBox.visibility = View.VISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_LEFT_HOLD -> {
                mBinding.llResetBox.visibility = View.INVISIBLE
                mBinding.llHowToUseBox.visibility = View.VISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_LEFT_RELEASE -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_LEFT_FINISH -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_RIGHT_START -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_RIGHT_HOLD -> {
                mBinding.llResetBox.visibility = View.INVISIBLE
                mBinding.llHowToUseBox.visibility = View.VISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_RIGHT_RELEASE -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.VISIBLE
                mBinding.getResultButton.visibility = View.INVISIBLE
            }
            STATUS_RIGHT_FINISH -> {
                mBinding.llResetBox.visibility = View.VISIBLE
                mBinding.llHowToUseBox.visibility = View.INVISIBLE
                mBinding.ivEllipseBt.visibility = View.INVISIBLE
                mBinding.getResultButton.visibility = View.VISIBLE
                pauseWavMusic()
                mMyTimer?.cancel()
                mMyTimer = null
            }
        }
    }
    /**
     * Posted to the main looper, so player setup runs on the UI thread whichever thread calls it.
     * Without audio focus nothing plays and the focus-loss path runs. Zero volume only calls
     * onVolumeChangedToZero, and playback goes on.
     */
    private fun playAudio() {
        Handler(Looper.getMainLooper()).post {
            try {
                val focus = requestAudioFocus()
                if (focus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Logger.d(TAG, "playAudio onFocusLoss focus $focus")
                    onFocusLoss()
                    return@post
                }
                if (getCurrentVolume() <= 0) {
                    onVolumeChangedToZero()
                }
                // A new player is built for each clip.
                mPlayer = MediaPlayer()
                mPlayer?.setOnErrorListener(Advanced3EarTestVer2FragmentPlayErrorListener(this))
                // The clip comes from the bar. Left index i sends file i+1 on side 1. Right index
                // i sends file i−8 on side 2 and plays right-list entry i−9. For example, index 10
                // sends file 2 for the right ear and plays formalTestRightAudiosList[1].
                val soundIndex = getSoundIndex()
                val audioId: Int?
                if (soundIndex<=8){
                    Logger.d(TAG, "playAudio left index $soundIndex")
                    setHearingTestFile(soundIndex + 1, true)//播放左耳
                    audioId = FormalTestConstants.formalTestLeftAudiosList[soundIndex]
                }else{
                    Logger.d(TAG, "playAudio right index $soundIndex")
                    setHearingTestFile(soundIndex - 8, false)//播放右耳
                    audioId = FormalTestConstants.formalTestRightAudiosList[soundIndex - 9]
                }
                // Clips are raw resources, addressed by an android.resource URI built from the
                // package name and the resource id.
                val uri = Uri.parse("android.resource://" + context?.packageName + "/" + audioId!!)
                mPlayer?.setDataSource(requireContext(), uri)
                // Playback does not start on prepare. The prepared callback schedules a check 500
                // ms later, and handleMessage starts the player and timer only after the device
                // has accepted the file request.
                mPlayer?.setOnPreparedListener {
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.sendEmptyMessageDelayed(CHECK_SET_HEARING_TEST_FILE_RESULT, 500)
                }
                mPlayer?.prepareAsync()
                mPlayer?.setOnCompletionListener {
                    val log = "playAudio Complete : "
                    Logger.d(TAG, log)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "playAudio Exception :" + e.localizedMessage)
            }
        }
    }
    /**
     * Polls every 500 ms until setHearingTestSucc is true. It then starts the player together with
     * a MyTimer lasting one clip with one-second ticks. The queue is cleared first, so at most one
     * poll is pending.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == CHECK_SET_HEARING_TEST_FILE_RESULT) {
            Logger.d(TAG, "CHECK_SET_HEARING_TEST_FILE_RESULT setHearingTestSucc $setHearingTestSucc")
            if (setHearingTestSucc) {
                mHandler.removeCallbacksAndMessages(null)
                val log = "playAudio prepared and start: "
                Logger.d(TAG, log)
                mIsPlayErr = false
                mMyTimer= MyTimer(mPerMusicTimeLength, 1000)
                mPlayer?.start()
                mMyTimer?.start()
            } else {
                mHandler.removeCallbacksAndMessages(null)
                mHandler.sendEmptyMessageDelayed(CHECK_SET_HEARING_TEST_FILE_RESULT, 500)
            }
        }
        return true
    }

    /**
     * The clip index is the bar value divided by the clip length, held to 0..17. Bar 33 with
     * 14-second clips gives index 2; a full bar of 252 would give 18, which is clamped to 17.
     */
    fun getSoundIndex(): Int {
        var soundIndex:Int=getCurrentProgress()/ mAudioSecondLength
        Logger.d(TAG,"playAudio  index $soundIndex")
        if (soundIndex < 0) soundIndex = 0
        if (soundIndex > 17) soundIndex = 17
        return soundIndex
    }

    /**
     * Same as getSoundIndex but for a value the caller supplies. Kotlin integer division truncates
     * toward zero, so an input of −1 gives 0.
     */
    fun getTargetSoundIndex(progress: Int): Int {
        var soundIndex:Int=progress/ mAudioSecondLength
        Logger.d(TAG,"playAudio  index $soundIndex")
        if (soundIndex < 0) soundIndex = 0
        if (soundIndex > 17) soundIndex = 17
        return soundIndex
    }

    /**
     * Stops, resets and releases the player and clears the reference, so the next play builds a
     * new one. stop throws IllegalStateException when the player is not prepared; it is caught so
     * the release steps still run. With no player, every step is skipped.
     */
    fun pauseWavMusic() {
        try {
            mPlayer?.stop()
        } catch (stopException: IllegalStateException) {
            Logger.e(TAG, "pauseWavMusic stop Exception :${stopException.localizedMessage}")
        }
        mPlayer?.reset()
        mPlayer?.release()
        mPlayer = null
    }

    override fun onClick(v: View?) {
        val viewId=v?.id
        when(viewId){
            R.id.cl_back_content->{
                // Rapid repeat clicks are ignored through ClickHelper.isFastClick.
                if (!ClickHelper.isFastClick()){
                    popBack(activity)
                }
            }
            // Reset steps back one clip with (bar − 14) / 14 × 14, truncated toward zero. Bar 28
            // or 33 gives 14, and any bar from 1 to 13 gives 0. Values already saved stay in the
            // maps until that clip is measured again.
            R.id.llResetBox->{
                val currentProgress=getCurrentProgress()
                Logger.d(TAG, "llResetBox: currentProgress $currentProgress")
                if (currentProgress>0){
                    val progress=(currentProgress-mAudioSecondLength)/mAudioSecondLength*mAudioSecondLength
                    mBinding.cpLeft.setProgress(progress.toFloat())
                    updateTargetUiStatus(progress)
                }
            }
            // The result flow runs only once. It stops audio and listeners, copies each
            // frequency's value for both ears into HearingTestLossTransientStore, and tells the
            // device the test has ended with hearingTestStatus 0.
            R.id.getResultButton->{
                if (!mAlreadyInNextPage) {
                    mAlreadyInNextPage = true
                    unRegisterAudioFocusManager()
                    unRegisterVolumeChangeTo0Listener()
                    release()
                    for (item in mAudioFrequencys) {
                        mLeftEarHearingTestLossTemp[item]?.let {loss->
                            HearingTestLossTransientStore.setHearingTestLoss(ListeningSide.LEFT, item, loss)
                        }
                        mRightEarHearingTestLossTemp[item]?.let {loss->
                            HearingTestLossTransientStore.setHearingTestLoss(ListeningSide.RIGHT, item, loss)
                        }
                    }
                    HearingTestLossTransientStore.printHearingTestLoss()
                    val personifiInfo= PersoniFi2Info()
                    personifiInfo.hearingTestStatus = 0
                    CmdCtrl.setPersoniFiStatus(
                        PersoniFi2Manager.getInstance().hmDevice,
                        personifiInfo
                    )
                    // In mono mode the flow stops at the dialog, whose continue button is
                    // disabled, and mAlreadyInNextPage is reset.
                    if (mIsMonoMode) {
                        mAlreadyInNextPage = false
                        mIsMonoModeShowDialog = true
                        showPauseOrFocusLossDialog(HEARING_TEST_MONO_MODE)
                        return
                    }
                    // toAnalyzePage reads the store filled by the loop above, so it has to run
                    // after the copy.
                    toAnalyzePage()

                    // Cleared right before the EQ read request, so toReportPage can only proceed
                    // on a value that arrives after this request.
                    mPersonifiEq = null
                    CmdCtrl.getEQSettings2(
                        PersoniFi2Manager.getInstance().hmDevice,
                        201
                    )

                    // A loading view replaces the result button until toReportPage decides what
                    // happens next.
                    mBinding.rlLoadingView.visibility = View.VISIBLE
                    mBinding.getResultButton.visibility = View.INVISIBLE

                    toReportPage()
                }

            }

        }

    }

    /**
     * Checks once, one second later, whether mPersonifiEq has been filled. If so, it opens
     * AdvancedTestReportFragment with the done button shown and the hearing-ability section
     * hidden. If not, it hides the loading view and shows the result button again so the user can
     * retry. Nothing happens if the fragment is no longer added and visible by then.
     */
    private fun toReportPage() {
        Handler().postDelayed({
            if (isAdded && isVisible) {
                if (mPersonifiEq != null) {
                    mAlreadyInNextPage = true
                    val bundle = Bundle()
                    bundle.putBoolean("HIDE_DONE_BUTTON", false)
                    bundle.putBoolean("HIDE_HEARING_ABILITY", true)
                    val fragob = AdvancedTestReportFragment()
                    fragob.arguments = bundle
                    SwitchFragmentUtil.switchFragment(
                        requireActivity(),
                        fragob, 3
                    )
                } else {
                    Logger.d(TAG , "toReportPage get personifi eq faild")
                    mAlreadyInNextPage = false
                    mBinding.rlLoadingView.visibility = View.INVISIBLE
                    mBinding.getResultButton.visibility = View.VISIBLE
                }
            }
        }, 1000)
    }

    /**
     * Sends the file number, held to 1..9, and the side (1 for left, 2 for right) to the device.
     * It also clears setHearingTestSucc, which handleMessage waits on before playing.
     */
    fun setHearingTestFile(soundIndex: Int, pIsLeft: Boolean) {
        var soundIndex = soundIndex
        if (soundIndex < 1) {
            soundIndex = 1
        } else if (soundIndex > 9) {
            soundIndex = 9
        }
        val personifiInfo= PersoniFi2Info()
        personifiInfo.hearingTestFile=soundIndex
        personifiInfo.hearingTestFileSide=if (pIsLeft) 1 else 2
        setHearingTestSucc = false
        requestSetHearingTestFile = true
        CmdCtrl.setPersoniFiStatus(
            PersoniFi2Manager.getInstance().hmDevice,
            personifiInfo
        )
    }

    /**
     * While the bar is still animating, a new press waits: every 500 ms it checks again. Once the
     * animation has stopped and the finger is still down, it starts the clip the same way
     * onFingerDown does. If the finger lifts in the meantime, the checks stop.
     */
    fun checkProgressAndPlayAudio() {
        mFingerDownHandler.removeCallbacksAndMessages(null)
        mFingerDownHandler.postDelayed({
            if (mBinding.ivEllipseBt.getIsFingerDown()) {
                if (mBinding.cpLeft.isProgressAnimationRunning){
                    Logger.d(TAG, "checkProgressAndPlayAudio continue: ")
                    checkProgressAndPlayAudio()
                }else{
                    Logger.d(TAG, "checkProgressAndPlayAudio play audio:")
                    mCurrentClickTimes=System.currentTimeMillis()
                    mBinding.cpLeft.setAnimateProgress(true)
                    updateUiStatus2()
                    playAudio()
                    mBinding.lottieAnimationViewLeft.playAnimation()
                    mBinding.lottieAnimationViewRight.playAnimation()
                }

            }
        }, 500)
    }

    /**
     * Starts the clip at the bar's position: it records the press time, updates the controls,
     * calls playAudio and runs both animations. If the bar is still animating after a jump, the
     * start is handed to checkProgressAndPlayAudio instead.
     */
    override fun onFingerDown() {
        Logger.d(TAG, "onFingerDown: mCurrentStatus $mCurrentStatus" + "  isProgressAnimationFinish"+mBinding.cpLeft.isProgressAnimationRunning)
        if (mBinding.cpLeft.isProgressAnimationRunning) {
            checkProgressAndPlayAudio()
            return
        }
        Logger.d(TAG, "onFingerDown play audio:")
        mCurrentClickTimes=System.currentTimeMillis()
        mBinding.cpLeft.setAnimateProgress(true)
        updateUiStatus2()
        playAudio()
        mBinding.lottieAnimationViewLeft.playAnimation()
        mBinding.lottieAnimationViewRight.playAnimation()
    }

    /**
     * Releasing ends the clip early. Audio stops, and if a timer exists its onFinish is called
     * directly, so the value is saved and the bar snapped as at a natural end. The timer is then
     * cancelled so onFinish cannot fire again. If the finger lifts before playback starts, no
     * timer exists yet and nothing is saved.
     */
    override fun onFingerUp() {
        Logger.d(TAG, "onFingerUp: mCurrentStatus $mCurrentStatus")
        try {
            Logger.d(TAG, "onFingerUp:")
            mBinding.lottieAnimationViewLeft.cancelAnimation()
            mBinding.lottieAnimationViewRight.cancelAnimation()
            mHandler.removeCallbacksAndMessages(null)
            pauseWavMusic()
            if (mMyTimer!=null){
                Logger.d(TAG ,"onFingerUp mMyTimer:")
                mMyTimer?.onFinish()
                mMyTimer?.cancel()
                mMyTimer=null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Whole seconds elapsed in the current clip, counted by MyTimer.onTick and reset to 0 whenever
     * a MyTimer is created.
     */
    private var mCurrentTimePosition=0
    /**
     * The nine test frequencies in clip order; clip index i within either ear maps to entry i.
     */
    private val mAudioFrequencys = mutableListOf(
        AudioFrequency.HZ_250,
        AudioFrequency.HZ_500,
        AudioFrequency.KHZ_1,
        AudioFrequency.KHZ_2,
        AudioFrequency.KHZ_4,
        AudioFrequency.KHZ_6,
        AudioFrequency.KHZ_8,
        AudioFrequency.KHZ_10,
        AudioFrequency.KHZ_12
    )
    /**
     * Per-ear results keyed by frequency. initData fills them with the default and saveDb
     * overwrites them; they reach the shared store only when the result button is tapped.
     */
    private val mLeftEarHearingTestLossTemp = mutableMapOf<AudioFrequency, Float>()
    private val mRightEarHearingTestLossTemp = mutableMapOf<AudioFrequency, Float>()
    /**
     * Value for frequencies not yet measured; saveDb's scale also starts at 40.
     */
    var mDefaltDb=40f
    /**
     * Turns the seconds held into a dB value. The count is held to 1..clip length, then the value
     * is 40 − (seconds − 1) × 3: one second gives 40, five give 28 and fourteen give 1.
     */
    fun saveDb(){
       if (mCurrentTimePosition<1){
            mCurrentTimePosition=1
        }else if (mCurrentTimePosition>mAudioSecondLength){
            mCurrentTimePosition=mAudioSecondLength
        }
        var toDDB:Float=(40-(mCurrentTimePosition-1)*3).toFloat()
        Logger.d(TAG,"saveDb origin current duration: $mCurrentTimePosition toDB:$toDDB")
        Logger.d(TAG,"saveDb  mCurrentStatus: ${mCurrentStatus} ")

        // The index is read from the bar position, so this has to run before progressToSegment
        // moves the bar. Each tick moves the bar as its second starts, so in second k of a clip
        // the bar is k steps in, and in the last second on the next clip's first step: the tone
        // is read one step back. Indices 0..8 map to the left-ear frequencies and 9..17 to the
        // same nine frequencies on the right.
        val soundIndex=getTargetSoundIndex(getCurrentProgress()-1)
        if (soundIndex<=8){
            mLeftEarHearingTestLossTemp[mAudioFrequencys[soundIndex]] = toDDB
            printHearingTestLoss()
        } else{
            mRightEarHearingTestLossTemp[mAudioFrequencys[soundIndex-9]] = toDDB
            printHearingTestLoss()
        }

    }


    /**
     * Logs both ears' current values for debugging.
     */
    fun printHearingTestLoss(){
        for ((audioFrequency, hearingLoss) in mLeftEarHearingTestLossTemp) {
            Logger.d(TAG, "Left Ear audio frequency=${audioFrequency.valueInKHz}KHz, hearing loss=${hearingLoss}dB")
        }
        for ((audioFrequency, hearingLoss) in mRightEarHearingTestLossTemp) {
            Logger.d(TAG, "Right Ear audio frequency=${audioFrequency.valueInKHz}KHz, hearing loss=${hearingLoss}dB")
        }
    }

    /**
     * Runs after a clip ends, by timer or by release, to put the bar on a clip boundary. If the
     * finger is still down, the same clip restarts: the bar goes back one clip from where the
     * ticks left it (at the end of the first clip, 14 becomes 0), without animation, and
     * onFingerDown plays it again.
     */
    fun progressToSegment(){
        Logger.d(TAG,"progressToSegment: isFingerDown:"+mBinding.ivEllipseBt.getIsFingerDown())
        if (mBinding.ivEllipseBt.getIsFingerDown()) {
            val currentProgress = getCurrentProgress()
            if (currentProgress>=0){
                pauseWavMusic()
                val progress=(currentProgress-mAudioSecondLength)/mAudioSecondLength*mAudioSecondLength
                mBinding.cpLeft.setAnimateProgress(false)
                mBinding.cpLeft.setProgress(progress.toFloat())
                updateTargetUiStatus(progress)
                onFingerDown()
            }
            return
        }
        // With the finger up, a press longer than MIN_MUSIC_TAP_TIME moves to the start of the
        // next clip (bar 5 becomes 14, and an exact boundary such as 14 stays 14). A shorter tap
        // goes back to the start of the current clip (bar 1 becomes 0).
        val currentProgress = getCurrentProgress()
        var pCurSegment = currentProgress / mAudioSecondLength
        var yu = currentProgress % mAudioSecondLength
        Logger.d(
            TAG,
            "getCurrentProgress() " + currentProgress + " pCurSegment " + pCurSegment + " yu " + yu
        )
        val nextProgress: Int
        if(System.currentTimeMillis()-mCurrentClickTimes>MIN_MUSIC_TAP_TIME){
            if (yu <= 0) {
                nextProgress = pCurSegment * mAudioSecondLength
                Logger.d(TAG,"progressToSegment:  > MIN_MUSIC_TAP_TIME")
            } else {
                nextProgress = (++pCurSegment) * mAudioSecondLength
                Logger.d(TAG,"progressToSegment:  > MIN_MUSIC_TAP_TIME")
            }
        }else{
            nextProgress = pCurSegment * mAudioSecondLength
            Logger.d(TAG,"progressToSegment:  <  MIN_MUSIC_TAP_TIME")
        }

        mBinding.cpLeft.setProgress(nextProgress.toFloat())
        updateTargetUiStatus(nextProgress)
    }

    /**
     * Builds the EQ from the stored losses. HearingTestBandProvider refreshes its bands from the
     * data provider; bands 0 and 9 are set to zero gain; each gain is copied in order into
     * AdvancedTestReportFragment.gainData for the report; and the bands are converted to
     * EQSettings2 and sent to the device. Band indices up to 15 are used, so the array needs at
     * least 16 entries.
     */
    fun toAnalyzePage(){
        val hearingTestDataProvider = HearingTestDataProvider(requireContext())
        val hearingLoss = HearingTestLossTransientStore.getHearingLoss()
        hearingTestDataProvider.setHearingLossData(hearingLoss)

        val uiConfigManager = UiConfigManager(requireContext())
        val hearingTestBandProvider =
            HearingTestBandProvider(requireContext(), hearingTestDataProvider, uiConfigManager)
        hearingTestBandProvider.refreshHearingTestBands()
        val finalBands: Array<PersoniFiBand>  = hearingTestBandProvider.getHearingTestBands()
        var allZeroGain = true
        for (band in finalBands) {
            if (band.gain != 0f) {
                allZeroGain = false
                break
            }
        }
        // when every band has zero gain, give bands 6 and 15 a small boost
        if (allZeroGain) {
            finalBands[6].apply {
                type = 2
                q = 1f
                gain = 2f
            }
            finalBands[15].apply {
                type = 2
                q = 1f
                gain = 2f
            }
        }
        // These run after the all-zero check, so bands 0 and 9 end up with zero gain whether or
        // not the boost was applied.
        finalBands[0].apply {
            gain = 0f
        }
        finalBands[9].apply {
            gain = 0f
        }
        // gainData is shared with the report fragment, so it is emptied before being refilled to
        // avoid leftover entries.
        AdvancedTestReportFragment.gainData.clear()
        for ((index, descriptor) in finalBands.withIndex()) {
            Logger.d(TAG,"toAnalyzePage final generate band["+index+"]: "+descriptor)
            AdvancedTestReportFragment.gainData.add(descriptor.gain.toDouble());
        }
        Logger.d(TAG,"toAnalyzePage final generate gainData:  "+AdvancedTestReportFragment.gainData)
        val eqSettings = CmdHelper.genEqSettings(requireContext(), finalBands)
        val eqSettings2 = CmdTool.convertEQSettingsToEQSettings2(eqSettings)
        CmdCtrl.setEQSettings2(PersoniFi2Manager.getInstance().hmDevice, eqSettings2)

    }

    /**
     * Moves the bar one unit, one second of clip; each timer tick calls it.
     */
    fun progressAddOne(){
        val currentProgress=getCurrentProgressF()+1
        mBinding.cpLeft.setProgress(currentProgress)
    }

    /**
     * Countdown over one clip with a tick each second. It is an inner class so its callbacks can
     * update the fragment's bar, seconds counter and player.
     */
    inner class MyTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(
        millisInFuture,
        countDownInterval
    ) {
        init {
            Logger.d(TAG, "MyTimer init")
            // Each new timer restarts the seconds count that saveDb reads.
            mCurrentTimePosition=0
        }

        override fun onTick(millisUntilFinished: Long) {
            mCurrentTimePosition++
            Logger.d(TAG ,"onFinish: onTick mCurrentTimePosition $mCurrentTimePosition")
            progressAddOne()
        }

        /**
         * Runs at the natural end and, through onFingerUp, on release. A play error with the
         * finger down replays the clip. Otherwise a value is saved only if more than
         * MIN_MUSIC_TAP_TIME has passed since play start and the finger is up. In every case
         * except the replay, progressToSegment then moves the bar.
         */
        override fun onFinish() {
            if (mIsPlayErr && mBinding.ivEllipseBt.getIsFingerDown()) {
                pauseWavMusic()
                playAudio()
                return
            }
            if (System.currentTimeMillis() - mCurrentClickTimes> MIN_MUSIC_TAP_TIME){
                Logger.d(TAG ,"onFinish: mCurrentClickTimes > 1000")
                if (mBinding.ivEllipseBt.getIsFingerDown()) {
                    Logger.d(TAG, "onFinish: finger still put down. no need to save")
                }else{
                    saveDb()
                }
            }else{
                Logger.d(TAG ,"onFinish: mCurrentClickTimes < 1000")
            }
            progressToSegment()
        }

    }
    /**
     * 展示接听电话、暂停当前页面dialog
     */
    fun showPauseOrFocusLossDialog(pReason:Int) {
        // Shows the shared continue-or-exit dialog unless the fragment is paused or the dialog is
        // already visible; the transaction removes the instance before adding it. Button 1 acts
        // only when enabled, requesting audio focus and closing the dialog. Button 2 ends the test
        // on the device and returns to the first page.
        try {
            if (mIsPause) {
                Logger.d(TAG, "showExitOrContinueDialog mIsPause $mIsPause")
                return
            }
            Logger.d(TAG, "showExitOrContinueDialog $pReason")
            if (context != null) {
                if (!mPauseOrFocusLossDialog.isVisible) {
                    mIsMonoModeShowDialog = pReason == HEARING_TEST_MONO_MODE
                    mPauseOrFocusLossDialog.show(
                        requireActivity().supportFragmentManager.beginTransaction()
                            .remove(mPauseOrFocusLossDialog), Common2BtDialog.TAG
                    )
                    mPauseOrFocusLossDialog.seBtn1Listener {
                        val btn1Enable = mPauseOrFocusLossDialog.isBtn1Enable
                        Logger.d(TAG ,"isBtn1Enable $btn1Enable")
                        if (btn1Enable)
                        {
                            requestAudioFocus()
                            mPauseOrFocusLossDialog.dismiss()
                        }
                    }
                    mPauseOrFocusLossDialog.seBtn2Listener {
                        val personifiInfo = PersoniFi2Info()
                        personifiInfo.hearingTestStatus = 0
                        CmdCtrl.setPersoniFiStatus(
                            PersoniFi2Manager.getInstance().hmDevice,
                            personifiInfo
                        )
                        mPauseOrFocusLossDialog.dismiss()
                        popBackToFirst(requireActivity())
                    }
                    // Button 1's state is set when the dialog's view is created: disabled and gray
                    // for a call or mono mode, enabled and blue for every other reason.
                    mPauseOrFocusLossDialog.seDialogCreateListener {
                        if (pReason == HEARING_TEST_STATUS_CALL || pReason == HEARING_TEST_MONO_MODE) {
                            mPauseOrFocusLossDialog.setBtn1Enable(false)
                            mPauseOrFocusLossDialog.setBtn1BackGroundRes(R.drawable.round_rect_jbl_gray_one)
                        } else {
                            mPauseOrFocusLossDialog.setBtn1Enable(true)
                            mPauseOrFocusLossDialog.setBtn1BackGroundRes(R.drawable.round_rect_blue_dark_one)
                        }
                    }
                } else {
                    Logger.d(TAG, "already showExitOrContinueDialog")
                }
            }
        }catch (e:Exception){
            Logger.d(TAG, "showExitOrContinueDialog Exception ${e.message}")
        }
    }

    /**
     * 隐藏接听电话、暂停当前页面dialog
     */
    fun hidePauseOrFocusLossDialog() {
        // Closes the dialog if it is showing; like showing, it is skipped while paused.
        try {
            if (mIsPause) {
                Logger.d(TAG, "showExitOrContinueDialog mIsPause $mIsPause")
                return
            }
            Logger.d(TAG, "hidePauseOrFocusLossDialog")
            if (context != null) {
                if (mPauseOrFocusLossDialog.isVisible) {
                    mPauseOrFocusLossDialog.dismiss()
                }
            }
        }catch (e:Exception){
            Logger.d(TAG, "showExitOrContinueDialog Exception ${e.message}")
        }
    }
    /**
     * Device messages are handled only while the fragment is attached and visible and the message
     * is non-null; any other message is logged and dropped. Handling moves to the main thread in a
     * coroutine, where Advanced3EarTestVer2FragmentMessageHandler processes the message with this
     * fragment.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        if (activity!=null&&isAdded&&isVisible&&msg!=null)
        {
            Logger.d(TAG,"onReceive msg:$msg")
            GlobalScope.launch(Dispatchers.Main) {
                Advanced3EarTestVer2FragmentMessageHandler(msg, this@Advanced3EarTestVer2Fragment)()
            }
        }else{
            Logger.d(TAG,"onReceived return activity == null ${activity==null} isAdded $isAdded isVisible $isVisible msg ==null ${msg==null}")

        }
    }
    override fun onFocusGain() {
        Logger.d(TAG, "onFocusGain ")
    }

    /**
     * Requests focus again and shows the dialog for the audio reason, whose continue button is
     * enabled; pressing continue requests focus once more.
     */
    override fun onFocusLoss() {
        Logger.d(TAG, "onFocusLoss ")
        requestAudioFocus()
        showPauseOrFocusLossDialog(HEARING_TEST_STATUS_AUDIO)

    }

    override fun onFocusTransientLoss() {
        Logger.d(TAG, "onFocusTransientLoss ")
    }

}
