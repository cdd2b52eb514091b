/*
 * Runs a three-page ear-fit check inside a ViewPager2: page 0 runs a noise check, and pages 1 and
 * 2 loop a left and a right tone. A noise-check status of 0 sends hearingTestStatus 1 to the
 * device through CmdCtrl and arms a 7-second timeout on mHandler. A PERSONIFI2_STATUS reply with
 * status 1 cancels that timeout and moves the pager, and any other value schedules the notify
 * dialog. Page selection drives updateView and playTone, and every new tone first releases the
 * single MediaPlayer held in mPlayer. Advancing past the last page tears down audio and listeners
 * and switches screens once, guarded by mAlreadyInNextPage.
 */
package com.ralteto.personifi2.newui.fragment.advance.earcanaltest

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentCheckEnvNoSealingBinding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.dialog.Common1BtDialog
import com.ralteto.personifi2.newui.dialog.Common2BtDialog
import com.ralteto.personifi2.newui.fragment.advance.advancetest3.Advanced3EarTestVer2Fragment
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.SpUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import com.ralteto.personifi2.newui.utils.WeakHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckEnvNoSealingFragment : PersoniFiBaseFragment(), View.OnClickListener,
    Sealing1Fragment.OnEnvCheckFinish, BaseSealingFragment.OnTextClick, ControlListener, Handler.Callback {
    /**
     * Page index last reported by onPageSelected. The notify dialog uses it to decide whether its
     * button retries a tone or the open request (index above 0) or only closes.
     */
    var mCurrentFragmentIndex = 0
    val mFragments = mutableListOf<Fragment>()
    private var mLeftImageResId = 0
    private var mRightImageResId = 0

    /**
     * Set in onPause and cleared in onCreateView and onResume. While it is true,
     * OnCantHearToneClick, showRestartDialog and showBusyNotifyDialog2 return without showing
     * anything.
     */
    private var mIsPause = false
    lateinit var mBinding : FragmentCheckEnvNoSealingBinding

    /**
     * Latch set once by doNext on the last page. After that, onResume no longer opens the notify
     * dialog and onReceived ignores status replies.
     */
    var mAlreadyInNextPage = false
    /**
     * Holds one of the companion constants. It is reset to OUT by each open or close request,
     * becomes SUCCESS when the device reports status 1, and becomes FAILD for any other reported
     * status.
     */
    var mOpenHearingModeResult =  OPEN_HEARING_TEST_MODE_OUT

    /**
     * Non-null only while a tone is being prepared or played. pauseWavMusic releases the player
     * and sets this back to null.
     */
    private var mPlayer: MediaPlayer? = null

    private lateinit var mSealing1F : Sealing1Fragment //noise check
    private lateinit var mSealing2F : Sealing2Fragment
    private lateinit var mSealing3F : Sealing3Fragment

    lateinit var mRestartDialog: Common1BtDialog
    lateinit var mCantHearToneDialog: Common2BtDialog
    lateinit var mNotifyDialog: Common1BtDialog
    /**
     * Runs on the main looper and routes messages to handleMessage, where message 0 is the timeout
     * for the hearing-test-open request.
     */
    val mHandler = WeakHandler(this, Looper.getMainLooper())
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d(TAG, "onCreateView")
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_check_env_no_sealing, container, false
            )
        // A stored value of 0 means no icon was saved. The layout image is then kept, and
        // updateView falls back to the bundled left and right headphone drawables.
        try {
            val resId = SpUtils.getInt("KEY_DEVICE_ICON_RES_ID", context)
            mLeftImageResId = SpUtils.getInt("KEY_DEVICE_ICON_LEFT_RES_ID", context)
            mRightImageResId = SpUtils.getInt("KEY_DEVICE_ICON_RIGHT_RES_ID", context)
            Logger.d(TAG, "resId $resId")
            if(resId != 0){
                Logger.d(TAG, "set resId $resId")
                mBinding.ivDevice.setImageResource(resId)
            }
        }catch (pE : Exception){
            Logger.d(TAG, "set resId Exception ${pE.message}")
        }
        mIsPause = false
        // Unregistered in onDestroyView, or earlier in doNext when leaving from the last page.
        CmdCtrl.registerListener(this)
        mBinding.clBackContent.setOnClickListener(this)
        mSealing1F = Sealing1Fragment.newInstance()
        mSealing2F = Sealing2Fragment.newInstance()
        mSealing3F = Sealing3Fragment.newInstance()
        mSealing1F.setCallBack(this)
        mSealing2F.setCallBack(this)
        mSealing3F.setCallBack(this)
        // The list order is the page order used by playTone, updateView and doNext: 0 is the noise
        // check, 1 is the left tone and 2 is the right tone.
        mFragments.add(0, mSealing1F)
        mFragments.add(1, mSealing2F)
        mFragments.add(2, mSealing3F)
        val sealingAdapter = SealingAdapter(mFragments, requireActivity())
        mBinding.vpFragment.adapter = sealingAdapter
        // Swiping is disabled, so pages change only through doNext or a device status reply.
        mBinding.vpFragment.isUserInputEnabled = false
        mBinding.vpFragment.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(pIndex: Int) {
                Logger.d(TAG, "pIndex $pIndex")
                mCurrentFragmentIndex = pIndex
                updateView(pIndex)
                playTone(pIndex)
            }
        })
        mBinding.btNext.setOnClickListener(this)
        mBinding.btRetry.setOnClickListener(this)
        initDialog()
        requestAudioFocus()
        return mBinding.root
    }
    /**
     * The three dialogs are assigned only when mActivity is non-null. They are built once here and
     * reused by the show methods, which attach fresh button listeners each time they show a
     * dialog.
     */
    fun initDialog() {
        mActivity?.apply {
            var title = getString(R.string.restart_headphone)
            var desc = getString(R.string.restart_headphone_desc)
            var btnLeft = getString(R.string.ok_up)
            mRestartDialog = Common1BtDialog.newInstance(title, desc, btnLeft)

            title = getString(R.string.can_not_hear_title)
            desc = getString(R.string.can_not_hear_detail)
            btnLeft = getString(R.string.retry_up)
            val btnRight = getString(R.string.skip_up)
            mCantHearToneDialog = Common2BtDialog.newInstance(title,desc,btnLeft,btnRight,
                R.drawable.round_rect_blue_dark_one,R.drawable.round_rect_blue_button,
                -1,getColor(R.color.personi_fi_theme_color))

            title = getString(R.string.let_headphone_available)
            desc = getString(R.string.please_make_headphone_available)
            btnLeft = getString(R.string.retry_up)
            mNotifyDialog = Common1BtDialog.newInstance(title, desc, btnLeft)
        }
    }

    /**
     * Pending timeout messages are removed before the device is told to close hearing test mode,
     * so showRestartDialog cannot fire after destruction.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        setHearingTestClose()
        CreateBasicProfileFragment.mInSealingCheckFragment = false
        super.onDestroy()
    }

    override fun onPause() {
        mIsPause = true
        pauseWavMusic()
        unRegisterVolumeChangeTo0Listener()
        super.onPause()
    }

    /**
     * Coming back from a pause before the next screen has been opened always shows the notify
     * dialog. Its button then restarts the tone or resends the open request.
     */
    override fun onResume() {
        if(mIsPause){
            mIsPause = false
            if(!mAlreadyInNextPage) {
                showBusyNotifyDialog2()
            }
        }
        registerVolumeChangeTo0Listener()
        super.onResume()
    }

    override fun onDestroyView() {
        pauseWavMusic()
        unRegisterAudioFocusManager()
        CmdCtrl.unRegisterListener(this)
        super.onDestroyView()
    }
    private fun playTone(pIndex: Int) {
        var tone : Uri
        when (pIndex) {
            1 -> {
                tone = Uri.parse("android.resource://${context?.packageName}/" +
                        R.raw.check_seal_75hz_bong_left)
                pauseWavMusic()
                playAudio(tone)
            }
            2 -> {
                tone = Uri.parse("android.resource://${context?.packageName}/" +
                        R.raw.check_seal_75hz_bong_right)
                pauseWavMusic()
                playAudio(tone)
            }
            else ->{
                Logger.d(TAG, "else")
            }
        }
    }
    /**
     * The counter is one-based, so page 0 shows 1 and page 2 shows 3. The Next box stays hidden on
     * the noise page because that page advances through the device status reply instead.
     */
    fun updateView(pIndex: Int) {
        mBinding.tvMolecular.text = "${pIndex + 1}"
        if (pIndex <=  0){
            mBinding.rlNextBox.visibility = View.INVISIBLE
        } else {
            mBinding.rlNextBox.visibility = View.VISIBLE
        }
        when(pIndex) {
            0 ->{}
            1 ->{
                mBinding.ivDevice.
                setImageResource(if(mLeftImageResId == 0) R.drawable.headphone_left else  mLeftImageResId)
            }
            2 ->{
                mBinding.ivDevice.
                setImageResource(if(mRightImageResId == 0) R.drawable.headphone_right else  mRightImageResId)
            }
        }
    }

    override fun onClick(v: View) {
        Logger.d(TAG, "v $v")
        when (v.id) {
            // Retry acts only on the noise page. It hides itself while the check runs, and
            // onEnvCheckCallBack shows it again when the check returns a non-zero status.
            R.id.btRetry -> {
                if (mBinding.vpFragment.currentItem == 0) {
                    mBinding.btRetry.visibility = View.INVISIBLE
                    mSealing1F.doNoiseCheck()
                }
            }
            R.id.btNext -> doNext()
            R.id.cl_back_content -> popBack(mActivity)
        }
    }
    /**
     * With three pages, only index 2 leaves the screen. Any other index moves forward one page,
     * for example 1 to 2, and the resulting onPageSelected call starts the right tone.
     */
    private fun doNext(){
        if (mBinding.vpFragment.currentItem == mFragments.size - 1) {
            mBinding.btNext.visibility = View.INVISIBLE
            mBinding.loadingView.visibility = View.VISIBLE
            unRegisterAudioFocusManager()
            pauseWavMusic()
            unRegisterVolumeChangeTo0Listener()
            CmdCtrl.unRegisterListener(this)
            if(!mAlreadyInNextPage) {
                mAlreadyInNextPage = true
                toAdvancePage()
            }
        } else {
            mBinding.vpFragment.setCurrentItem(mBinding.vpFragment.currentItem + 1, true)
            mBinding.loadingView.visibility = View.INVISIBLE
        }
    }
    /**
     * mAlreadyInNextPage has already been set by the caller, so if the fragment is detached or
     * hidden here, no later doNext call repeats the switch.
     */
    private fun toAdvancePage(){
        if (activity != null && isVisible){
            Logger.d(TAG, "isVisible :$isVisible")
            pauseWavMusic()
            SwitchFragmentUtil.switchFragment(requireActivity(), Advanced3EarTestVer2Fragment(), 2)
        }
    }
    /**
     * Status 0 opens hearing test mode after a 1000 ms delay, rechecking attachment first, and
     * then arms the 7 s timeout. Any other status shows Retry again.
     */
    override fun onEnvCheckCallBack(status: Int) {
        Logger.d(TAG, "onEnvCheckCallBack status $status")
        if (activity != null && isAdded && isVisible) {
            if(status == 0){
                mBinding.btRetry.visibility = View.INVISIBLE
                Handler(Looper.getMainLooper()).postDelayed({
                    if(activity != null && isAdded && isVisible) {
                        requestAudioFocus()
                        setHearingTestOpen()
                        checkHearingTestOpenResult()
                    }
                }, 1000L)
            }else {
                mBinding.btRetry.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Retry (button 1) only closes the dialog and leaves the current tone looping. Skip (button 2)
     * advances exactly as the Next button would.
     */
    override fun OnCantHearToneClick() {
        if (!mIsPause) {
            Logger.d(TAG, "OnCantHearToneClick")
            try {
                if (context != null){
                    if(!mCantHearToneDialog.isVisible) {
                        mCantHearToneDialog.show(
                            requireActivity().supportFragmentManager,
                            Common2BtDialog.TAG
                        )
                        mCantHearToneDialog.seBtn1Listener {
                            mCantHearToneDialog.dismiss()
                        }
                        mCantHearToneDialog.seBtn2Listener {
                            mCantHearToneDialog.dismiss()
                            doNext()
                        }
                    }else {
                        Logger.d(TAG, "already OnCantHearToneClick ")
                    }
                }
            }catch (pE : Exception){
                Logger.d(TAG, "OnCantHearToneClick exception:${pE.message}")
            }
        }
    }
    /**
     * Shown when the 7 s timeout fires without a status reply. Its single button closes the dialog
     * and leaves the screen through popBack.
     */
    fun showRestartDialog() {
        if (!mIsPause) {
            Logger.d(TAG, "showRestartDialog")
            try {
                if (context != null){
                    if (!mRestartDialog.isDialogIsShowing()) {
                        mRestartDialog.show(
                            requireActivity().supportFragmentManager,
                            Common1BtDialog.TAG
                        )
                        mRestartDialog.seBtn1Listener {
                            mRestartDialog.dismiss()
                            popBack(mActivity)
                        }
                    }else {
                        Logger.d(TAG, "already showRestartDialog ")
                    }
                }
            }catch (pE : Exception){
                Logger.d(TAG, "showRestartDialog Exception ${pE.message}")
            }
        }
    }
    /**
     * On pages 1 and 2 the button either replays the tone, if the mode is already open, or resends
     * the open request and rearms the timeout. On page 0 it only closes the dialog.
     */
    fun showBusyNotifyDialog2() {
        try {
            if (mIsPause) {
                Logger.d(TAG, "showBusyNotifyDialog2  mIsPause $mIsPause")
                return
            }
            Logger.d(TAG, "showBusyNotifyDialog2 ")
            if (context != null){
                if (!mNotifyDialog.isDialogIsShowing()) {
                    mNotifyDialog.show(
                        requireActivity().supportFragmentManager,
                        Common1BtDialog.TAG
                    )
                    mNotifyDialog.seBtn1Listener {
                        mNotifyDialog.dismiss()
                        if(mCurrentFragmentIndex > 0) {
                            requestAudioFocus()
                            if(mOpenHearingModeResult == OPEN_HEARING_TEST_MODE_SUCCESS) {
                                playTone(mCurrentFragmentIndex)
                            }else{
                                setHearingTestOpen()
                                checkHearingTestOpenResult()
                            }
                        }
                    }
                }else {
                    Logger.d(TAG, "already showBusyNotifyDialog2 ")
                }
            }
        }catch (pE : Exception){
            Logger.d(TAG, "showBusyNotifyDialog2 Exception ${pE.message}")
        }
    }
    /**
     * Work is posted to the main looper and the old player is released first, so at most one
     * looping tone exists. If focus is not granted, onFocusLoss stops playback and shows the
     * notify dialog. A volume of 0 only triggers onVolumeChangedToZero, and playback still starts.
     */
    fun playAudio(pMusicUri: Uri) {
        Handler(Looper.getMainLooper()).post {
            try {
                pauseWavMusic()
                val focus = requestAudioFocus()
                if(focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    if(getCurrentVolume() <= 0){
                        onVolumeChangedToZero()
                    }
                    mPlayer = MediaPlayer()
                    mPlayer?.isLooping = true
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener for it.
                    mPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener{
                        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                            Logger.d(TAG, "playAudio Error what $what extra $extra")
                            return true
                        }
                    })
                    mPlayer?.setDataSource(requireContext(), pMusicUri)
                    // Preparation is asynchronous, so the fragment is checked again before start,
                    // since it may have been hidden in the meantime.
                    mPlayer?.setOnPreparedListener {
                        Logger.d(TAG, "playAudio prepared and start: ")
                        if (activity != null && isAdded && isVisible) {
                            mPlayer?.start()
                        }
                    }
                    mPlayer?.prepareAsync()
                    mPlayer?.setOnCompletionListener {
                        Logger.d(TAG, "playAudio Complete : ")
                    }
                }else {
                    Logger.d(TAG, "playAudio onFocusLoss focus $focus")
                    onFocusLoss()
                }
            }catch (pE: Exception){
                Logger.e(TAG, "playAudio Exception :${pE.localizedMessage}")
            }
        }
    }
    /**
     * stop throws IllegalStateException when the player has not finished preparing. That exception
     * is caught on its own so that reset and release still run.
     */
    fun pauseWavMusic(){
        try {
            mPlayer?.apply {
                try {
                    stop()
                } catch (stopException: IllegalStateException) {
                    Logger.e(TAG, "pauseWavMusic stop Exception :${stopException.localizedMessage}")
                }
                reset()
                release()
                mPlayer = null
            }
        } catch (exception: Exception) {
            Logger.e(TAG, "pauseWavMusic Exception :${exception.localizedMessage}")
        }
    }

    /**
     * Resetting to OUT before sending status 1 means only a fresh reply can mark success. The next
     * showBusyNotifyDialog2 click therefore resends the request instead of replaying a tone.
     */
    fun setHearingTestOpen() {
        mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_OUT
        val info = PersoniFi2Info()
        info.hearingTestStatus = 1
        CmdCtrl.setPersoniFiStatus(
            PersoniFi2Manager.instance.hmDevice,
            info
        )
    }

    fun setHearingTestClose() {
        mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_OUT
        val info = PersoniFi2Info()
        info.hearingTestStatus = 0
        CmdCtrl.setPersoniFiStatus(
            PersoniFi2Manager.instance.hmDevice,
            info
        )
    }
    /**
     * Message 0 fires after 7000 ms unless onReceived or onDestroy removes it first, and
     * handleMessage then shows the restart dialog.
     */
    private fun checkHearingTestOpenResult(){
        mHandler.sendEmptyMessageDelayed(0, 7000L)
    }
    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            0 -> {
                showRestartDialog()
            }
        }
        return true
    }
    /**
     * Replies are ignored once the next page has been reached. Otherwise any status reply cancels
     * the pending timeout. Status 1 dismisses open dialogs and goes from the noise page to page 1,
     * or stays on the current page. Any other value waits 2500 ms and shows the notify dialog
     * unless a success arrived in the meantime.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        if (activity != null && isAdded && isVisible && msg != null) {
            Logger.d(TAG, "onReceive msg:$msg")
            // The attachment check runs on the calling thread, and pager and dialog changes run on
            // the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                when(msg.msgID){
                    MessageID.PERSONIFI2_STATUS ->{
                        val personiFi2Info = msg.msgContent
                        if (personiFi2Info !is PersoniFi2Info) {
                            Logger.d(TAG, "onReceive personiFi2Info error ")
                            return@launch
                        }
                        val hearingTestMode = personiFi2Info.hearingTestStatus
                        Logger.d(TAG, "onReceived PERSONIFI2_MODE_HEARING_STATUS hearingTestMode: $hearingTestMode")
                        if(!mAlreadyInNextPage){
                            mHandler.removeCallbacksAndMessages(null)
                            if(hearingTestMode == 1) {
                                mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_SUCCESS
                                if(mNotifyDialog.isVisible){
                                    mNotifyDialog.dismiss()
                                }
                                if(mRestartDialog.isVisible){
                                    mRestartDialog.dismiss()
                                }
                                if(mCurrentFragmentIndex <= 0){
                                    mBinding.vpFragment.setCurrentItem(1,true)
                                }else {
                                    mBinding.vpFragment.setCurrentItem(mCurrentFragmentIndex,true)
                                }
                            }else {
                                mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_FAILD
                                mBinding.rlEnvCheckContainer.postDelayed({
                                    if(mOpenHearingModeResult != OPEN_HEARING_TEST_MODE_SUCCESS) {
                                        showBusyNotifyDialog2()
                                    }else {
                                        Logger.d(TAG, "onReceived no need show mOpenHearingModeResult:$mOpenHearingModeResult")
                                    }
                                }, 2500L)
                            }
                        }
                    }
                    else -> {}
                }
            }
        } else {
            Logger.d(
                TAG,
                "onReceived return activity == null ${activity == null} isAdded $isAdded isVisible $isVisible msg ==null ${msg == null}"
            )
        }
    }
    override fun onFocusGain() {
        Logger.d(TAG, "onFocusGain ")
    }
    /**
     * A full focus loss stops the tone and asks the user to free the headphone, while a transient
     * loss below leaves playback untouched.
     */
    override fun onFocusLoss() {
        Logger.d(TAG, "onFocusLoss ")
        pauseWavMusic()
        showBusyNotifyDialog2()
    }
    override fun onFocusTransientLoss() {
        Logger.d(TAG, "onFocusTransientLoss no need to pause process, the device will return call status ")
    }
    /**
     * Result codes for mOpenHearingModeResult: FAILD is -1 for a non-1 status reply, OUT is -2 for
     * no reply since the last request, and SUCCESS is 0 for status 1.
     */
    companion object {
        val TAG: String = CheckEnvNoSealingFragment::class.java.simpleName
        val OPEN_HEARING_TEST_MODE_FAILD = -1
        val OPEN_HEARING_TEST_MODE_OUT = -2
        val OPEN_HEARING_TEST_MODE_SUCCESS = 0
    }
}
