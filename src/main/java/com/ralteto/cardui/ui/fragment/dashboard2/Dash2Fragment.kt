/*
 * Builds a dashboard screen with three swipeable pages under a tab strip, a device card header, an
 * entertainment card shown only on the second page, and an optional power-off button. onCreateView
 * inflates the binding, binds the view model, applies page and tab theme colours, links the pager
 * to the tabs and observes shared device data from AppManager. Device-specific setup is posted to
 * the pager so it runs after layout, and only if the fragment is still added. Swipes and tab taps
 * stay blocked for INTERACTION_DELAY_MS, tracked by isUserInteractionAllowed, which the tab touch
 * listeners read. When the fragment is destroyed it starts a connection scan again.
 */
package com.ralteto.cardui.ui.fragment.dashboard2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.rating.RatingInAppMgr
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.config.themeparse.uiconfig.TabTheme
import com.ralteto.cardui.config.themeparse.utils.ColorUtils
import com.ralteto.cardui.databinding.FragmentDash2Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.EntertainmentAudioChatCard
import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyPageAdapter
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.Audio2Fragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.General2Fragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.Others2Fragment
import com.ralteto.cardui.ui.fragment.dialog.PowerOffTipsDialog
import com.ralteto.cardui.ui.welcome.WelcomeUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirmwareUtil
import com.ralteto.cardui.util.FontUtil
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

/**
 * The ControlListener callback is implemented but does nothing, so control messages are ignored
 * here.
 */
class Dash2Fragment : BaseUiFragment(), ControlListener, PageTheme, TabTheme {

    private lateinit var mBinding: FragmentDash2Binding
    private lateinit var dash2ViewModel: Dash2ViewModel
    private lateinit var pagerAdapter: MyPageAdapter

    /**
     * Stays false until the delayed runnable in enableUserInteractionAfterDelay runs, and every
     * tab touch is swallowed while it is false.
     */
    private var isUserInteractionAllowed = false

    /**
     * The list order fixes the tab positions: 0 General, 1 Audio, 2 Others. It must match the
     * titles array, the position == 1 check that shows the entertainment card, and the cast of
     * item 0 in update(). Each call creates new fragment instances.
     */
    fun getPageFragments(): List<Fragment> {
        val list: MutableList<Fragment> = ArrayList<Fragment>()
        list.add(General2Fragment())
        list.add(Audio2Fragment())
        list.add(Others2Fragment())
        return list
    }

    /**
     * Needs onCreateView to have run first, because mBinding and pagerAdapter are lateinit. The
     * work is posted so it runs after pending layout. Item 0 is cast to General2Fragment, so
     * reordering the pages would make the cast throw.
     */
    fun update() {
        mBinding.viewPager.post(Runnable {
            var fragment = pagerAdapter.getItem(0) as General2Fragment
            fragment.hideUpdateCard()
            fragment = pagerAdapter.getItem(0) as General2Fragment
            fragment.sendMsgToUpdateList()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.d(TAG, "onCreateView")
        // The view is inflated without being attached to the container, because the fragment
        // returns the root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dash2, container, false)
        dash2ViewModel = ViewModelProvider(this).get(Dash2ViewModel::class.java)
        mBinding.setDash2ViewModel(dash2ViewModel)

        mBinding.baseLayoutRelativelayout.background = getPageThemeBackgroundGradientDrawable()
        mBinding.entertainmentCard.setParam(viewLifecycleOwner, requireActivity())
        initDeviceCard()


        pagerAdapter = MyPageAdapter(this, getPageFragments())
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.d(TAG, "onPageSelected position: $position")
                // The entertainment card is visible only while the Audio page, at position 1, is
                // selected.
                mBinding.entertainmentCard.visibility = if (position == 1) View.VISIBLE else View.GONE
            }
        })
        // Unselected tabs use the theme text colour at half alpha, and the selected tab uses it at
        // full alpha.
        mBinding.tabLayout.setTabTextColors(ColorUtils.adjustAlpha(getTabThemeTextColor(), 0.5f), getTabThemeTextColor())
        mBinding.tabLayout.tabSelectedIndicator.setTint(getTabThemeSelectColor())
        mBinding.tabLayout.setSelectedTabIndicatorColor(getTabThemeSelectColor())

        mBinding.viewTabLine.background.setTint(getTabThemeLineColor())
        mBinding.viewTabLine.alpha = 0.5f

        // Indexed by tab position inside the mediator, so it needs one title per page; with fewer
        // titles, ss[position] would go out of bounds.
        val ss = arrayOf(getString(R.string.general), getString(R.string.audio), getString(R.string.others))
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { t, position ->
                Logger.d(TAG, "TabLayoutMediator position: $position")
                t.text = ss[position]
            }).attach()

        // Tied to viewLifecycleOwner, so it stops when the view is destroyed. Null values are
        // ignored.
        AppManager.appManager.deviceDataModel.audioType.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d(TAG, "observe audioType: $it")
                if (it == EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_SLIDE
                    || it == EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_SLIDE
                ) {
                    // If the scroll layout is not at its bottom, jump to the top and then to the bottom
                    val contentBottom = mBinding.nestedParent
                        .getChildAt(mBinding.nestedParent.childCount - 1)
                        .bottom
                    // The part of the content below the viewport is the bottom of the last child
                    // minus (height + scrollY). For example, content 1500, height 800 and scrollY
                    // 500 leave 200.
                    val visibleBottom = mBinding.nestedParent.height + mBinding.nestedParent.scrollY
                    val remaining = contentBottom - visibleBottom
                    // If the content is already at the bottom, nothing happens. Otherwise the view
                    // jumps to the top and then scrolls to a large offset, which the scroll view
                    // clamps to its bottom.
                    if (remaining != 0) {
                        mBinding.nestedParent.fullScroll(View.FOCUS_UP);
                        mBinding.nestedParent.scrollTo(0, 10000);
                    }
                }
            }
        }
        Fb3AnalyticsMgr.reportFeatureEnterDashboard()
        tryRateUs()
        // Must run after attach() above, because the tabs only exist once the mediator has created
        // them; before that, tabCount would be zero.
        tablayoutLongClickNoShowToast()
        enableUserInteractionAfterDelay()
        return mBinding.root
    }
    
    /**
     * Blocks pager swiping and disables the tab layout right away, then turns both back on after
     * INTERACTION_DELAY_MS.
     */
    private fun enableUserInteractionAfterDelay() {
        isUserInteractionAllowed = false
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.tabLayout.isEnabled = false
        
        mBinding.root.postDelayed({
            // The runnable is not removed when the view goes away, so this check keeps it from
            // acting on a fragment that is no longer added.
            if (isAdded) {
                isUserInteractionAllowed = true
                mBinding.viewPager.isUserInputEnabled = true
                mBinding.tabLayout.isEnabled = true
                Logger.d(TAG, "User interaction enabled after ${INTERACTION_DELAY_MS}ms")
            }
        }, INTERACTION_DELAY_MS)
    }

    private fun tablayoutLongClickNoShowToast() {
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val tab = mBinding.tabLayout.getTabAt(i)
            if (tab != null) {
                // Consuming the long click keeps the default long-press handling from running.
                tab.view.setOnLongClickListener {
                    true
                }
                // Handle the click on release so no long-press tooltip is shown
                tab.view.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // While interaction is blocked, every event is consumed, so taps on a tab
                        // do nothing.
                        if (!isUserInteractionAllowed) return true
                        when (event.action) {
                            // Claiming DOWN makes sure the matching UP reaches this listener.
                            MotionEvent.ACTION_DOWN -> return true
                            MotionEvent.ACTION_UP -> {
                                Logger.d(TAG,"longClickNoShowToast: ")
                                // The click fires on release, which selects the tab through its
                                // own click handling.
                                v.performClick()
                                return true
                            }
                        }
                        // Other actions, such as MOVE or CANCEL, are not consumed.
                        return false
                    }
                })
            }
        }
    }

    private fun initDeviceCard() {
        // Deferred until after layout. It reads the current device, saves its firmware version,
        // sets up the device card and header, and may open the welcome page.
        mBinding.viewPager.post(Runnable {
            if (isAdded) {
                val myDevice = CardUiUtils.getCurrentDevice()
                saveCurDeviceFwVersion(myDevice)
                mBinding.deviceCard.setParam(viewLifecycleOwner, requireActivity(), myDevice)
                initLeftRightTopImages(myDevice)
                val deviceNameFromeConfig = CardUiUtils.getDeviceNameFromeConfig(myDevice)
                Logger.d(TAG, "initDeviceCard $deviceNameFromeConfig")
                mBinding.titleTextView.text = deviceNameFromeConfig
                initWelcomePage()
            }
        })

        // Each change of connecting status reloads the current device and refreshes the title.
        val connectingStatus = AppManager.appManager.deviceDataModel.connectingStatus
        connectingStatus.observe(viewLifecycleOwner, Observer {
            val myDevice = CardUiUtils.getCurrentDevice()
            val deviceNameFromeConfig = CardUiUtils.getDeviceNameFromeConfig(myDevice)
            mBinding.titleTextView.text = deviceNameFromeConfig
        })
    }

    private fun saveCurDeviceFwVersion(device: MyDevice) {
        val firmwareVer = device.fwVersion
        // An empty version or the literal "0.0.0" is skipped, so neither overwrites a stored value
        // under the MAC-based key.
        if (!TextUtils.isEmpty(firmwareVer) && !TextUtils.equals("0.0.0", firmwareVer)) {
            SharePrefUtil.setString(SharePrefUtil.getPreferenceKeyWithMac("FirmVersion"), firmwareVer, requireContext())
        }
    }

    private fun initLeftRightTopImages(myDevice: MyDevice) {
        FontUtil.setOpenStyle(requireActivity(), mBinding.titleTextView.paint, 15)

        // The left header button pops back and restarts scanning.
        mBinding.leftRelativeLayout.setOnClickListener(View.OnClickListener {
            HelpUtil.popBack(requireActivity())
            startScan()
        })
        // The power-off button appears only when the config supports it; otherwise it is hidden.
        if (AppSopUtil.isSupportByConfig(AppSopUtil.dashBoardPowerOff)) {
            mBinding.rightImgView.visibility = View.VISIBLE
            mBinding.rightImgView.setOnClickListener(View.OnClickListener {
                // Taps are ignored while the app is not connected.
                if (!CardUiUtils.isAppConnected()) {
                    return@OnClickListener
                }
                val powerOffTipsDialog = PowerOffTipsDialog()
                powerOffTipsDialog.show(requireActivity().supportFragmentManager, TAG)
                // On confirm, the shutdown is reported with the device mid, the shutdown command
                // is sent to the current device, and the dialog is closed.
                powerOffTipsDialog.setPowerOffClickListener {
                    Fb3AnalyticsMgr.reportDeviceShutDown(myDevice.mid)
                    CmdCtrl.shutDown(CardUiUtils.getHmDevice())
                    powerOffTipsDialog.dismiss()
                }
                powerOffTipsDialog.setCancelClickListener {
                    powerOffTipsDialog.dismiss()
                }
            })
        } else {
            mBinding.rightImgView.visibility = View.GONE
        }
    }

    private fun startScan() {
        // No scan is done while an OTA is in progress. Otherwise the scan is stopped and then
        // started, which restarts it.
        if (!FirmwareUtil.isOtaDoing.get()) {
            ConnectManager.connectManager.stopScan()
            ConnectManager.connectManager.startScan()
        }
    }

    private fun initWelcomePage() {
        val currentDeviceWelcomePageKey = CardUiUtils.isCurrentDeviceWelcomePageShowed()
        Logger.d(TAG, "currentDeviceWelcomePageKey: $currentDeviceWelcomePageKey")
        // The welcome fragment is shown only if it has not yet been shown for the current device.
        if (!currentDeviceWelcomePageKey) {
            HelpUtil.switchFragment(requireActivity(), WelcomeUiFragment(), 3)
        }
    }

    private fun tryRateUs() {
        // This reads the current value once. If no device is known yet, no rating event is logged
        // or attempted.
        val myDevice = AppManager.appManager.deviceDataModel.getMyDevice().value
        if (myDevice != null) {
            RatingInAppMgr.getInstance().logTriggerEvent(myDevice.deviceName, "dashboard")
            Logger.d(TAG, "tryRateUs $myDevice")

            RatingInAppMgr.getInstance().tryRateUsInApp(myDevice.deviceName, requireActivity())
        }
    }

    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
        // This scan starts directly, without the OTA check or the stop that startScan() performs.
        ConnectManager.connectManager.startScan()
    }


    companion object {
        /**
         * The delay, in milliseconds, before swipes and tab taps are accepted after the view is
         * created.
         */
        private const val INTERACTION_DELAY_MS = 1000L
        val TAG = Dash2Fragment::class.simpleName

        var createEQFirstTime = false
    }
}
