/*
 * Shows a swipeable row of setup cards for the current device, with a page indicator and a finish
 * button, and opens a feature screen when a card is tapped. The int passed to newInstance picks
 * the mode: SETTINGS shows a back arrow and never shows the finish button, while the default mode
 * shows a skip text and reports analytics events. onCreateView builds the cards and caches them by
 * type, then adds a page listener and two LiveData observers. Both observers enable or disable the
 * same three cards, so whichever emits last decides their state.
 */
package com.ralteto.cardui.ui.welcome

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SetupPageTheme
import com.ralteto.cardui.databinding.FragmentSetup3Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.MyProductViewModel
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.checkmybestfit.CheckMyBestFitStartUiFragment
import com.ralteto.cardui.ui.fragment.earcanaltest.start.EarCanalTestStartFragment
import com.ralteto.cardui.ui.fragment.support.TipsUiFragment
import com.ralteto.cardui.ui.fragment.stageplus.CustomViewPager
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantUIUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.FirstTimeUtil
import com.ralteto.cardui.util.HelpUtil

class SetupUiFragment : BaseUiFragment(), View.OnClickListener, SetupPageTheme {
    companion object {
        val TAG = SetupUiFragment::class.simpleName
        /**
         * Stores the mode under "id", which onCreateView reads into mType; pass
         * TYPE.DEFAULT.ordinal (0) or TYPE.SETTINGS.ordinal (1).
         */
        fun newInstance(id: Int): SetupUiFragment {
            val args = Bundle()
            args.putInt("id", id)
            val fragment = SetupUiFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns the inherited value unchanged; only the button colour overrides below are read, by
     * setTheme.
     */
    override fun getPageIndicatorBackgroundColor(): Int {
        return super.getPageIndicatorBackgroundColor()
    }

    override fun getCardThemeUpdateAvailableTitleBackgroundColor(): Int {
        return super.getCardThemeUpdateAvailableTitleBackgroundColor()
    }

    override fun getCardThemeUpdateAvailableDesTextColor(): Int {
        return super.getCardThemeUpdateAvailableDesTextColor()
    }

    override fun getButtonControlThemeSelectBackgroundColor(): Int {
        return super.getButtonControlThemeSelectBackgroundColor()
    }

    override fun getCardThemeButtonTextColor(): Int {
        return super.getCardThemeButtonTextColor()
    }

    /**
     * Assigned in onCreateView before any other use; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var mBinding: FragmentSetup3Binding
    private var myProductViewModel: MyProductViewModel? = null
    /**
     * Pages for the pager, replaced in initViews with the list from SetUp3Config for the device
     * pid.
     */
    private var setupViewPagerCardList: List<View> = ArrayList()
    private var mMyDevice: MyDevice? = null

    /**
     * Stay null when the list holds no card of that type, so the safe calls in updateTwsCardView
     * skip them; the tips card is cached but never enabled or disabled here.
     */
    private var setupCheckMyBestFitCard: SetupViewPagerCard? = null
    private var setupEarCanalTestCard: SetupViewPagerCard? = null
    private var setupVoiceAssistantCard: SetupViewPagerCard? = null
    private var setupProductTipsCard: SetupViewPagerCard? = null

    enum class TYPE {
        DEFAULT, SETTINGS
    }

    /**
     * Bundle.getInt returns 0 when the "id" key is missing, which keeps the DEFAULT mode.
     */
    private var mType: Int = TYPE.DEFAULT.ordinal

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_setup3, container, false)
        // With no arguments the fragment keeps the DEFAULT mode.
        arguments?.let {
            mType = it.getInt("id")
        }
        // The open event is only reported in the default mode, matching the skip event in popBack.
        if (mType != TYPE.SETTINGS.ordinal) {
            Fb3AnalyticsMgr.reportOOBEOpen()
        }
        Logger.d(TAG, "onCreateView")

        // initViews must run first because it fills the card fields that the observers from
        // initObserver change.
        initViews()
        initEvents()
        initObserver()

        // These tutorial flags are reset every time this view is created.
        FirstTimeUtil.setTutorialDone(false)
        FirstTimeUtil.setTutorialTipsShowed()
        return mBinding.root
    }

    private fun hideLeftBackImg(isHide: Boolean) {
        if (isHide) {
            mBinding.ivBack.visibility = View.GONE
        } else {
            mBinding.ivBack.visibility = View.VISIBLE
        }
    }

    private fun hideRightText(isHide: Boolean) {
        if (isHide) {
            mBinding.rightTextView.visibility = View.GONE
        } else {
            mBinding.rightTextView.visibility = View.VISIBLE
        }
    }

    private fun initObserver() {
        // A headband counts as normal whatever isTws says; for example isTws false with a headband
        // still enables the cards.
        AppManager.getAppManager().deviceDataModel.isTws.observe(viewLifecycleOwner) { isTws: Boolean ->
            val isHeadBand = CardUiUtils.isHeadBand()
            val isNormal = isTws || isHeadBand
            Logger.d(TAG, "isNormal:$isNormal, isHeadBand: $isHeadBand, isTws: $isTws")
            updateTwsCardView(isNormal)
        }
        // Call status is observed too, so a call in progress (status 1) can disable cards that the
        // isTws observer just enabled.
        updateCallStatus()
    }

    override fun onResume() {
        super.onResume()
        // Makes the root focusable in touch mode and gives it focus each time the fragment
        // resumes.
        mBinding.root.isFocusableInTouchMode = true
        mBinding.root.requestFocus()
    }

    private fun initEvents() {
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The finish button is shown only on the last indicator position and only in the
            // default mode; for example, with an indicator size of 4, selecting position 3 shows
            // it.
            override fun onPageSelected(position: Int) {
                Logger.d(TAG, "onPageSelected size: $position")
                mBinding.indicatorList.setIndicatorPos(position)
                if (position == mBinding.indicatorList.getIndicatorSize() - 1) {
                    if (mType == TYPE.SETTINGS.ordinal) {
                        mBinding.btnOne.visibility = View.INVISIBLE
                    } else {
                        mBinding.btnOne.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.btnOne.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    override fun onClick(v: View) {
        Logger.d(
            TAG,
            "onClick id = " + resources.getResourceEntryName(v.id)
        )
        when (v.id) {
            // The back arrow calls the base popBack and skips the skip-analytics override, while
            // the right text uses the override below.
            R.id.leftRelativeLayout, R.id.iv_back -> super.popBack()
            R.id.rightTextView -> popBack()
            // Reports completion, marks the device as set up and posts the status flag, then
            // leaves the screen.
            R.id.btn_one -> {
                Fb3AnalyticsMgr.reportOOBEComplete()
                CardUiUtils.currentDeviceSetup(true)
                // postValue hands the value to the main thread later, so observers may see it
                // after this fragment has been popped.
                AppManager.getAppManager().deviceDataModel.setupCardSetStatus
                    .postValue(true)
                super.popBack()
            }

            else -> {}
        }
    }

    private fun initViews() {
        mBinding.btnOne.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.rightTextView.setOnClickListener(this)

        setTheme()

        // Hidden until onPageSelected reaches the last page.
        mBinding.btnOne.visibility = View.INVISIBLE
        // The settings mode shows the back arrow and hides the skip text; the default mode does
        // the opposite.
        if (mType == TYPE.SETTINGS.ordinal) {
            Logger.d(TAG, "hideLeftBackImg")
            hideLeftBackImg(false)
            hideRightText(true)
        } else {
            hideLeftBackImg(true)
            hideRightText(false)
        }
        val deviceName = CardUiUtils.getDeviceName()
        mMyDevice = CardUiUtils.getCurrentDevice()
        val pid = mMyDevice?.pid
        Logger.d(TAG, "initViews deviceName: $deviceName")
        // Falls back to pid "0" when there is no current device or its pid is null.
        setupViewPagerCardList = SetUp3Config.getSetupViewPagerCardList2(requireActivity(), viewLifecycleOwner, pid?:"0")

        // Views that are not SetupViewPagerCard are ignored; if two cards share a type, the later
        // one replaces the earlier one.
        for (view in setupViewPagerCardList) {
            if (view is SetupViewPagerCard) {
                val card = view
                val type = card.type
                if (type == SetUp3Config.ItemTYPE.SEAL_CHECK.ordinal) {
                    setupCheckMyBestFitCard = card
                } else if (type == SetUp3Config.ItemTYPE.EAR_CANAL_TEST.ordinal) {
                    setupEarCanalTestCard = card
                } else if (type == SetUp3Config.ItemTYPE.VOICE_ASSISTANT.ordinal) {
                    setupVoiceAssistantCard = card
                } else if (type == SetUp3Config.ItemTYPE.PRODUCT_TIPS.ordinal) {
                    setupProductTipsCard = card
                }
            }
        }
        // addDots gets one less than the page count; for example, 4 pages give addDots(3).
        val indicators: Int = setupViewPagerCardList.size
        mBinding.indicatorList.addDots(indicators - 1)
        mBinding.indicatorList.setIndicatorPos(0)
        val setUpViewPager = SetUpViewPager(setupViewPagerCardList)
        // Keeps every page alive so the cached card views stay attached; for example, 4 cards give
        // a limit of 3. ViewPager raises any value below 1 to 1.
        mBinding.viewpager.offscreenPageLimit = setupViewPagerCardList.size - 1
        // Converts a 16 dp gap between pages to pixels.
        mBinding.viewpager.pageMargin = CardUiUtils.dip2px(requireContext(), 16f)
        mBinding.viewpager.adapter = setUpViewPager
        setUpViewPager.setOnItemClickListener(object : CustomViewPager.OnItemClickListener {

            override fun onItemClick(type: Int) {
                Logger.d(TAG, "setOnItemClickListener: $type")
                // Taps that ClickHelper.isFastClick flags as too quick are ignored, so rapid taps
                // do not open a screen twice.
                if (!ClickHelper.isFastClick()) {
                    if (type == SetUp3Config.ItemTYPE.SEAL_CHECK.ordinal) {
                        val checkMyBestFitUiFragment: CheckMyBestFitStartUiFragment =
                            CheckMyBestFitStartUiFragment()
                        HelpUtil.switchFragment(requireActivity(), checkMyBestFitUiFragment, 2)
                    } else if (type == SetUp3Config.ItemTYPE.EAR_CANAL_TEST.ordinal) {
                        val earCanalTestStartFragment: EarCanalTestStartFragment =
                            EarCanalTestStartFragment()
                        HelpUtil.switchFragment(requireActivity(), earCanalTestStartFragment, 2)
                    } else if (type == SetUp3Config.ItemTYPE.VOICE_ASSISTANT.ordinal) {
                        // The voice assistant screen gets a string marker and the tips screen gets
                        // the SETUP ordinal, so each can tell it was opened from setup.
                        val voiceAssistantUiFragment: VoiceAssistantUIUiFragment =
                            VoiceAssistantUIUiFragment()
                        val args = Bundle()
                        args.putString("key_from_what_page", "from_oobe_page")
                        voiceAssistantUiFragment.arguments = args
                        HelpUtil.switchFragment(requireActivity(), voiceAssistantUiFragment, 2)
                    } else if (type == SetUp3Config.ItemTYPE.PRODUCT_TIPS.ordinal) {
                        val tipsUiFragment: TipsUiFragment = TipsUiFragment()
                        val tipArgs = Bundle()
                        tipArgs.putInt("from_what_page", TipsUiFragment.FromWhatPage.SETUP.ordinal)
                        tipsUiFragment.arguments = tipArgs
                        HelpUtil.switchFragment(requireActivity(), tipsUiFragment, 2)
                    }
                }
            }
        })
    }

    /**
     * Tints the root background and colours the title, hint, skip text and finish button from the
     * theme getters.
     */
    fun setTheme() {
        val bg: Drawable = mBinding.rootConstraintLayout.background
        bg.setTint(getPageThemeBackgroundColor())
        mBinding.tvTitle.setTextColor(getPageThemeTitleTextColor())
        mBinding.tvHintOne.setTextColor(getPageThemeTitleSubTextColor())
        mBinding.rightTextView.setTextColor(getPageThemeTitleTextColor())
        mBinding.btnOne.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.btnOne.setTextColor(getCardThemeButtonTextColor())
    }

    /**
     * Expects a non-null CallStatusInfo; a null emission throws at info!!.
     */
    private fun updateCallStatus() {
        AppManager.getAppManager().deviceDataModel.callStatusInfo
            .observe(viewLifecycleOwner) { info: CallStatusInfo? ->
                val isHeadBand = CardUiUtils.isHeadBand()
                Logger.d(TAG, "updateCardView callStatusInfo: $info, isHeadBand: $isHeadBand")
                if (isHeadBand) {
                    updateCardView(info!!.callStatus, info.voiceAware, true)
                } else {
                    // isHeadBand is false in this branch, so isNormal equals info.isTws.
                    val isNormal = info!!.isTws || isHeadBand
                    updateCardView(info.callStatus, info.voiceAware, isNormal)
                }
            }
    }

    /**
     * Turns the fit check, ear canal test and voice assistant cards on or off together.
     */
    private fun updateTwsCardView(isNormal: Boolean) {
        Logger.d(TAG, "updateCardView isNormal: $isNormal")
        setupCheckMyBestFitCard?.setCardEnable(isNormal)
        setupEarCanalTestCard?.setCardEnable(isNormal)
        setupVoiceAssistantCard?.setCardEnable(isNormal)
    }

    /**
     * Status 0 enables the cards according to isTws, and status 1 disables them. Any other value
     * or null leaves the cards unchanged.
     */
    private fun updateCardView(callStatus: Int?, voiceAware: Int?, isTws: Boolean) {
        if (callStatus == 0) {
            updateTwsCardView(isTws)
        } else if (callStatus == 1) {
            updateTwsCardView(false)
        }
    }

    /**
     * Works only while the fragment is attached, and pops only when the back stack is not empty.
     * The skip event is reported only in the default mode. Exceptions such as
     * popBackStackImmediate's IllegalStateException after state is saved are logged, not rethrown.
     */
    override fun popBack() {
        if (activity != null) {
            try {
                val fm = requireActivity().supportFragmentManager
                val count = fm.backStackEntryCount
                Logger.d(TAG, "count = $count")
                if (count > 0) {
                    fm.popBackStackImmediate()
                    if (mType != TYPE.SETTINGS.ordinal) {
                        Fb3AnalyticsMgr.reportOOBESkip()
                    }
                }
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "Fragment is not shown, then popBack will have exception "
                )
            }
        }
    }
}
