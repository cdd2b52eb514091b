/*
 * Shows a screen that waits for both earbuds to be in the ear and for a Bluetooth SCO link before
 * it enables its start button. onCreateView inflates and themes the layout, registers a receiver
 * for SCO audio state updates and calls openBlueSco. onOpenScoSuccess and onOpenScoFaild store the
 * outcome in mIsOpenScoSucc. The in-ear observer reads that flag to decide whether to unlock the
 * button or retry SCO. Pressing the button starts the RECORD_AUDIO permission flow, which leads to
 * the seal check, to OpenMicFragment or back. onDestroyView unregisters the receiver and releases
 * SCO.
 */
package com.ralteto.cardui.ui.fragment.standalonemic

import android.Manifest
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.FragmentStandAloneMicBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import com.quavorio.cmdctrl.listener.ControlListener

/**
 * Acts as the listener for its own title bar and start button clicks, and also receives the SCO
 * open callbacks.
 */
class StandAloneMicStartFragment : BaseStandAlone2Fragment(),
    ControlListener,
    View.OnClickListener,
    ButtonControlTheme {

    private lateinit var mBinding: FragmentStandAloneMicBinding
    /**
     * Starts false and is set only by the two SCO callbacks. The in-ear observer reads it, so a
     * failure reported after a success locks the button again on the next in-ear update.
     */
    private var mIsOpenScoSucc: Boolean = false

    /**
     * Request code that onRequestPermissionsResult matches to recognise the RECORD_AUDIO request
     * made in initPermission.
     */
    private val PERMISSION_VOICE_RECORD = 1
    /**
     * Replaced in onCreateView by the "key_from_what_page" argument, which becomes null when the
     * argument is absent.
     */
    private var fromWhatPage: String? = "from_dashboard"

    companion object {

        val TAG: String = StandAloneMicStartFragment::class.java.simpleName
    }

    /**
     * A single instance is kept so that the object unregistered in onDestroyView is the same one
     * registered in onCreateView.
     */
    private val mScoStatusBroadCast = ScoStatusBroadCast()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must run before configTitleBar and initView, because both read the lateinit mBinding.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stand_alone_mic,
            container,
            false
        )
        configTitleBar(StandAloneMicStartConfig.titleBar)
        val fromWhatPage = arguments?.getString("key_from_what_page")
        this.fromWhatPage = fromWhatPage
        Logger.d(TAG, "fromWhatPage = $fromWhatPage")
        initView()

        // Posted so it runs after layout, when the title bar's params exist as CoordinatorLayout
        // params. The status bar height goes into the top slot of setMargins, which pushes the bar
        // below the status bar.
        mBinding.layoutTitleBar.post {
            val bottomMargin = CardUiUtils.getStatusBarHeight()
            val layoutParams =
                mBinding.layoutTitleBar.layoutParams as CoordinatorLayout.LayoutParams

            layoutParams.setMargins(
                0, bottomMargin,
                0, 0
            )

            mBinding.layoutTitleBar.layoutParams = layoutParams
        }

        // The button starts locked with the warning shown until the observer sees both earbuds in
        // the ear with SCO open.
        setPutEarBudsHintVisibility(true)

        // Registered before openBlueSco so that SCO state broadcasts produced by that call can
        // reach the receiver.
        requireActivity().registerReceiver(
            mScoStatusBroadCast,
            IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        )

        openBlueSco(this)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onCreateView; otherwise the receiver stays registered
        // against the activity after the view is gone.
        requireActivity().unregisterReceiver(mScoStatusBroadCast)
        releaseSco()
    }

    override fun onOpenScoSuccess() {
        mIsOpenScoSucc = true
    }

    override fun onOpenScoFaild(pMesg: String) {
        mIsOpenScoSucc = false
    }

    /**
     * A resource id of 0 or less hides the left icon. A sub title id of -1 or 0 clears the text.
     * The background and right text are applied only for positive ids, so otherwise they keep
     * their layout defaults. For example, a left icon of ic_back_white with a sub title also turns
     * the sub title white.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        if (titleBarCfg.leftImageResource > 0) {
            mBinding.leftImgView.setImageResource(titleBarCfg.leftImageResource)
            mBinding.leftImgView.setOnClickListener(this)
        } else {
            mBinding.leftImgView.visibility = View.GONE
        }

        if (titleBarCfg.subTitleResource == -1 || titleBarCfg.subTitleResource == 0) {
            mBinding.titleBelowSubSecTextView.text = ""
        } else {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            if (titleBarCfg.leftImageResource == R.drawable.ic_back_white) {
                mBinding.titleBelowSubSecTextView.setTextColor(
                    ContextCompat.getColor(
                        AppManager.getAppManager().appContext,
                        R.color.jbl_white
                    )
                )
            }
        }

        if (titleBarCfg.backgroundColorResource > 0) {
            mBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
            mBinding.baseLayoutRelativelayout.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }

        if (titleBarCfg.rightTextResource > 0) {
            mBinding.rightTextView.setText(titleBarCfg.rightTextResource)
            mBinding.rightTextView.visibility = View.VISIBLE
            mBinding.rightTextView.setOnClickListener(this)
        }
    }

    /**
     * Init the UI
     */
    private fun initView() {
        // Applies the page and button theme colours. The hint text is dimmed to 55% opacity.
        mBinding.baseLayoutRelativelayout.setBackgroundColor(pageThemeBackgroundColor)
        mBinding.tvHintTwo.setTextColor(getPageThemeTextColor(false))
        mBinding.tvHintTwo.alpha = 0.55f
        mBinding.tvHintThree.setTextColor(getPageThemeTextColor(false))
        mBinding.clBottom.background.setTint(pageThemeBackgroundColor)
        mBinding.rLayoutButton.setBackgroundTint(buttonControlThemeBackgroundColor)
        mBinding.rLayoutButton.setTextColor(buttonControlThemeTextColor)

        mBinding.rLayoutButton.setOnClickListener(this)

        // Locked at start; only setPutEarBudsHintVisibility(false) unlocks it.
        mBinding.rLayoutButton.isEnabled = false
        mBinding.rLayoutButton.isClickable = false

        setObserver()
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop with the view. Nothing is
     * observed if the fragment has no activity.
     */
    private fun setObserver() {
        if (activity != null) {
            AppManager.getAppManager().deviceDataModel.inEarInfo
                .observe(viewLifecycleOwner) { info ->
                    Logger.d(
                        TAG,
                        "observe inEarInfo: $info isAdded: $isAdded isVisible:$isVisible"
                    )
                    if (isAdded && null != info) {
                        Logger.d(TAG, "observe inEarInfo byPass")
                        // Each ear must report exactly 1. For example, left 1 and right 0 keeps
                        // the warning. Every update with both ears in while SCO is not open calls
                        // openBlueSco again and keeps the button locked.
                        if (info.leftInEar == 1 && info.rightInEar == 1) {
                            if (mIsOpenScoSucc) {
                                setPutEarBudsHintVisibility(false)
                            } else {
                                Logger.d(
                                    TAG,
                                    "observe inEarInfo left right ear ok but sco not oepn reopen it"
                                )
                                openBlueSco(this@StandAloneMicStartFragment)

                                setPutEarBudsHintVisibility(true)
                            }
                        } else {
                            setPutEarBudsHintVisibility(true)
                        }
                    }
                }

            AppManager.getAppManager().deviceDataModel.isTws()
                .observe(viewLifecycleOwner) { isTwsEnable ->
                    if (null != isTwsEnable) {
                        if (!isTwsEnable) {
                            HelpUtil.popBackToDash3Fragment(requireActivity())
                        }
                    }
                }
        }
    }

    /**
     * The flag defaults to true, so on the first attempt a denied permission goes to the system
     * request. If the permission was already handled once and the system will not show a
     * rationale, for example after "don't ask again", the user is sent to OpenMicFragment instead
     * of requesting again.
     */
    private fun getPermissionAndGoSealCheck() {
        val firstTime = SharePrefUtil.getBoolean(
            "KEY_PERMISSION_RECORD_AUDIO_FIRST_TIME",
            true,
            requireContext()
        )
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A granted permission clears the first-time flag, so later denials take the
            // OpenMicFragment branch.
            SharePrefUtil.setBoolean(
                "KEY_PERMISSION_RECORD_AUDIO_FIRST_TIME",
                false,
                requireContext()
            )
            goSealCheck()
        } else if (!firstTime && !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            val openMicFragment = OpenMicFragment()
            HelpUtil.switchFragment(requireActivity(), openMicFragment, 2)
        } else {
            initPermission()
        }
    }

    /**
     * Collects only the permissions not yet granted. Nothing is requested if the list is empty.
     */
    private fun initPermission() {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        val permissionsDenied = java.util.ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsDenied.add(permission)
            }
        }

        if (permissionsDenied.isNotEmpty()) {
            // Uses the fragment's requestPermissions, so the result is delivered to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(permissionsDenied.toTypedArray(), PERMISSION_VOICE_RECORD)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_VOICE_RECORD) {
            // Cleared whatever the outcome, so a later denial without rationale leads to
            // OpenMicFragment.
            SharePrefUtil.setBoolean(
                "KEY_PERMISSION_RECORD_AUDIO_FIRST_TIME",
                false,
                requireContext()
            )
            // The result arrays are empty when the request was interrupted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.d(TAG, "onRequestPermissionsResult PERMISSION_GRANTED: ")
                goSealCheck()
            } else {
                Logger.d(TAG, "onRequestPermissionsResult not PERMISSION_GRANTED: ")
                // On denial or an interrupted request, the user leaves this screen.
                popBack()
            }
        }
    }

    private fun goSealCheck() {
        Logger.d(TAG, "goSealCheck")
        val sealCheckFragment = StandAloneOutEarbudCheck2Fragment()
        HelpUtil.switchFragment(requireActivity(), sealCheckFragment, 2)
    }

    /**
     * true locks the button with the default theme colours and shows the warning icon and hint.
     * false hides them and unlocks the button with the selected and enabled colours.
     */
    private fun setPutEarBudsHintVisibility(show: Boolean) {
        Logger.d(TAG, "setPutEarBudsHintVisibility $show")
        if (show) {
            mBinding.ivWarning.visibility = View.VISIBLE
            mBinding.tvHintThree.visibility = View.VISIBLE
            mBinding.rLayoutButton.isEnabled = false
            mBinding.rLayoutButton.isClickable = false
            mBinding.rLayoutButton.setBackgroundTint(buttonControlThemeBackgroundColor)
            mBinding.rLayoutButton.setTextColor(buttonControlThemeTextColor)
        } else {
            mBinding.ivWarning.visibility = View.GONE
            mBinding.tvHintThree.visibility = View.GONE
            mBinding.rLayoutButton.isEnabled = true
            mBinding.rLayoutButton.isClickable = true
            mBinding.rLayoutButton.setBackgroundTint(buttonControlThemeSelectBackgroundColor)
            mBinding.rLayoutButton.setTextColor(buttonControlThemeEnableTextColor)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch. Both title bar controls go back, and the start button
        // begins the permission flow.
        when (v?.id) {
            R.id.leftImgView -> {
                popBack()
            }

            R.id.rightTextView -> {
                popBack()
            }

            R.id.rLayoutButton -> {
                getPermissionAndGoSealCheck()
            }
        }
    }

    override fun onReceived(hmDevice: HmDevice, baseMessage: BaseMessage?) {
        // do nothing
    }
}
