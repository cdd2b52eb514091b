/*
 * Screen shown after a basic profile or an advanced test ends, which lets the user switch the
 * feature on or off, move to the basic profile or advanced test screens, and play a looping audio
 * sample. The isBasic argument is read in onCreateView before initViews, which uses it to choose
 * the visible views and how bands are computed when the switch is pressed. The switch sends
 * personiFiStatus 1 or 0 to the device through CmdCtrl. mPlayer and isPlay are shared by onClick,
 * playAudio, pauseMusic and onDestroyView, and pauseMusic releases and clears the player so the
 * next play builds a new MediaPlayer.
 */
package com.ralteto.personifi2.newui.fragment.advance.advancetest

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.PersoniFi2Info
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentAdvancedEnableAfterDoneBinding
import com.ralteto.personifi2.newui.algorithm.hearingtest.HearingTestDataProvider
import com.ralteto.personifi2.newui.algorithm.hearingtest.HearingTestLossTransientStore
import com.ralteto.personifi2.newui.algorithm.hearingtest.band.HearingTestBandProvider
import com.ralteto.personifi2.newui.algorithm.uiconfig.UiConfigManager
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileBandProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileInfoProvider
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest3.Advanced3EarTestVer2Fragment
import com.ralteto.personifi2.newui.fragment.basic.EditBasicProfileFragment
import com.ralteto.personifi2.newui.fragment.basic.ReviseBasicProfileFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.SpUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

class AdvancedEnableStatusFragment : PersoniFiBaseFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentAdvancedEnableAfterDoneBinding
    /**
     * Stays false unless the IS_BASIC argument is true; true selects the basic variant.
     */
    private var isBasic = false
    /**
     * Null when nothing is playing; playAudio creates it and pauseMusic releases and clears it.
     */
    private var mPlayer: MediaPlayer? =null
    /**
     * State of the play and pause button, flipped in onClick and reset in onDestroyView.
     */
    private var isPlay = false
    companion object {
        const val TAG: String = "AdvancedEnableStatusFragment"
        const val IS_BASIC = "IS_BASIC"

        /**
         * Stores the flag in the arguments bundle, which the framework keeps when it recreates the
         * fragment, so onCreateView can read it back.
         */
        fun newInstance(basicOrAdvanced: Boolean): AdvancedEnableStatusFragment {
            val args = Bundle()
            args.putBoolean(IS_BASIC, basicOrAdvanced)
            val fragment = AdvancedEnableStatusFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_advanced_enable_after_done,
            container,
            false
        )
        val arguments = arguments
        // A fragment created without arguments keeps isBasic false and shows the advanced variant.
        if (arguments != null) {
            isBasic = arguments.getBoolean(IS_BASIC)
        }
        initViews()
        return mBinding.root
    }


    fun initViews() {
        // Set before any click listener is registered, so the baseButton check in onClick reads it
        // after this write.
        SpUtils.setBoolean("FINISHED_BASIC_PROFILE", true, requireContext())
        mBinding.clBack.setOnClickListener(this)
        mBinding.advancedButton.setOnClickListener(this)
        mBinding.baseButton.setOnClickListener(this)
        mBinding.plAuditionBt.setOnClickListener(this)
        // The basic variant shows advancedTextIv and backRelativeBasic, and the advanced variant
        // shows the opposite pair.
        if (isBasic) {
            mBinding.baseTestIv.visibility = View.GONE
            mBinding.advancedTextIv.visibility = View.VISIBLE
            mBinding.backRelativeAdv.visibility = View.GONE
            mBinding.backRelativeBasic.visibility = View.VISIBLE
        } else {
            mBinding.baseTestIv.visibility = View.VISIBLE
            mBinding.advancedTextIv.visibility = View.GONE
            mBinding.backRelativeAdv.visibility = View.VISIBLE
            mBinding.backRelativeBasic.visibility = View.GONE
        }


        mBinding.personifiSiwtch.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to changes made by the user, not programmatic ones
            if (buttonView.isPressed) {
               // The basic path builds bands from the stored user profile. The advanced path loads
               // the transient hearing loss into the data provider and refreshes the hearing test
               // bands before reading them.
               if( isBasic){
                   val dataProvider =
                       UserProfileInfoProvider(requireContext())
                   val bandProvider = UserProfileBandProvider(requireContext(), dataProvider)
                    bandProvider.userProfileBands

               }else{
                   val hearingTestDataProvider = HearingTestDataProvider(requireContext())
                   hearingTestDataProvider.setHearingLossData(HearingTestLossTransientStore.getHearingLoss())
                   val configManager =
                       UiConfigManager(requireContext())
                   val bandProvider = HearingTestBandProvider(requireContext(), hearingTestDataProvider, configManager)
                   bandProvider.refreshHearingTestBands()
                   bandProvider.hearingTestBands
               }
                // Checked sends personiFiStatus 1 and unchecked sends 0, each in a new
                // PersoniFi2Info.
                if (isChecked) {
                    Logger.d(TAG, "setOnCheckedChangeListener isChecked:" + isChecked + " ")
                    val info = PersoniFi2Info()
                    info.personiFiStatus = 1
                    CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.getInstance().hmDevice, info)
                } else {
                    Logger.d(TAG, "setOnCheckedChangeListener isChecked:" + isChecked + " ")
                    val info = PersoniFi2Info()
                    info.personiFiStatus = 0
                    CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.getInstance().hmDevice, info)
                }
            }
        }

    }

    override fun onClick(v: View?) {
        // A null view is ignored, and ids without a branch do nothing.
        if (v != null) {
            when (v.id) {
                R.id.cl_back -> {
                    popAllBack(mActivity)
                    // The player is released after popAllBack, so audio does not keep playing once
                    // the screen is left.
                    pauseMusic()
                    return
                }
                R.id.baseButton -> {
                    // When the key is absent the default is false, which leads to
                    // EditBasicProfileFragment instead of ReviseBasicProfileFragment.
                    if (SpUtils.getBoolean("FINISHED_BASIC_PROFILE", false, requireContext())) {
                        SwitchFragmentUtil.switchFragment(
                            requireActivity(),
                            ReviseBasicProfileFragment(),
                            2
                        )
                    } else {
                        SwitchFragmentUtil.switchFragment(
                            requireActivity(),
                            EditBasicProfileFragment(),
                            2
                        )
                    }
                    return
                }
                R.id.advancedButton -> {
                    // The basic variant opens AdvancedTestFragment with HIDE_DONE_BUTTON true, and
                    // the advanced variant opens the ear test screen. Either switch is skipped
                    // when mActivity is null.
                    if (isBasic) {
                        mActivity?.let { mActivity ->
                            val bundle = Bundle()
                            bundle.putBoolean("HIDE_DONE_BUTTON",true)
                            val advancedTestFragment = AdvancedTestFragment()
                            advancedTestFragment.arguments = bundle
                            SwitchFragmentUtil.switchFragment(
                                mActivity, advancedTestFragment,2
                            )
                        }
                    } else {
                        mActivity?.let { mActivity ->
                            SwitchFragmentUtil.switchFragment(
                                mActivity, Advanced3EarTestVer2Fragment(),2
                            )
                        }
                    }

                }
                R.id.plAuditionBt -> {
                    // The first press starts playback and shows the pause icon. The next press
                    // stops and releases the player and shows the play icon.
                    if(!isPlay) {
                        playAudio()
                        isPlay = true
                        mBinding.plAuditionBt.setImageResource(R.drawable.audition_pause_icon)
                    }else{
                         pauseMusic()
                        isPlay = false
                        mBinding.plAuditionBt.setImageResource(R.drawable.audition_play_icon)

                    }
                }
            }



        }

    }
    /**
     * Setup is posted to the main looper, so the player and its callbacks are created on the main
     * thread. Each call makes a new MediaPlayer and stores it in mPlayer.
     */
    private fun playAudio() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            try {
                Logger.d(TAG, "playAudio")
                mPlayer = MediaPlayer()
                mPlayer?.setOnErrorListener(fun(_: MediaPlayer?, _: Int, _: Int): Boolean {
                    Logger.d(TAG, "play music err. ")

                    // Returning false tells MediaPlayer the error was not handled, so by the
                    // platform contract it then calls the completion listener.
                    return false
                })
                // With a null context afd stays null and no data source is set. prepareAsync on a
                // player in the Idle state then throws IllegalStateException, which the catch
                // below logs.
                var afd: AssetFileDescriptor? =
                    context?.resources?.openRawResourceFd(R.raw.kim_petras_reminds_me)

                // use closes the descriptor once setDataSource returns, which the platform permits
                // because the player keeps its own reference to the data.
                afd?.use {
                    mPlayer?.apply {
                        setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    }
                }
                mPlayer?.setOnPreparedListener { mp1 ->
                    Logger.d(
                        TAG,
                        "playWavMusic prepared and start:"
                    )
                    mPlayer?.start()
                }
                // Returns at once. Playback starts only when the prepared listener above runs.
                mPlayer?.prepareAsync()
                // Loop the sample by starting playback again once it finishes
                mPlayer?.setOnCompletionListener { mp1 ->
                    Logger.d(
                        TAG,
                        "playWavMusic Complet "
                    )

                    pauseMusic()
                    playAudio()

                }
            } catch (e: Exception) {
                // Only exceptions thrown during this synchronous setup reach here. Failures
                // reported later go to the error listener.
                Log.e(
                    TAG,
                    "playWavMusic Exception :"

                )
            }
        }
    }

    /**
     * Stops, resets and releases the current player and clears mPlayer. When mPlayer is already
     * null nothing happens, so calling it again has no further effect.
     */
    fun pauseMusic() {
        try {
            mPlayer?.let { player ->
                player.stop()
                player.reset()
                player.release()
                mPlayer = null
            }
        } catch (e: java.lang.Exception) {
            // If stop() throws, for example on an unprepared player, the exception is logged and
            // reset() is skipped; the player is still released below.
            Logger.d(TAG, e.localizedMessage)
        } finally {
            // After a normal run mPlayer is already null here, so this only acts when the block
            // above threw.
            mPlayer?.release()
            mPlayer = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases any player when the view goes away. Resetting isPlay makes a new view start in
        // the play state.
        pauseMusic()
        isPlay = false
    }



}
