/*
 * Builds the voice assistant selection screen for the connected device, styled by the page theme.
 * It shows either the CN-product assistant panel or the Google and Amazon panels, plus the native
 * assistant panel. The layout is adjusted by the page the user came from. onCreateView registers
 * this fragment as each panel's listener, asks the device for its multi-AI and hot-word status,
 * and observes multiAi, hotWordMode and listGestureInfo in the shared deviceDataModel, so later
 * value changes redraw selection and channel icons. A user's pick is applied directly, or only
 * after the user confirms a restart pop-up or a gesture setup dialog.
 */
package com.ralteto.cardui.ui.fragment.voiceassistant

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.HotWord
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.FragmentVoiceAssistantUi3ViewsBinding
import com.ralteto.cardui.listener.OnVAPopupListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumMultiAIStatus
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.TitleToolBar
import com.ralteto.cardui.ui.fragment.dialog.SetUpVAGestureDialog
import com.ralteto.cardui.ui.fragment.gesture.GestureConfig
import com.ralteto.cardui.ui.fragment.gesture.GestureUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.view.VoiceAssistantUi3CtrView

/**
 * Implements the panel callbacks, so every panel view reports tap-hold, more-setting, select and
 * hot-word switch events back to this fragment.
 */
class VoiceAssistantUIUiFragment : BaseUiFragment(), View.OnClickListener,
    VoiceAssistantUi3CtrView.OnClickLinkListener,
    VoiceAssistantUi3CtrView.OnCheckedHotWordChangeListener, PageTheme {

    /**
     * Assigned in onCreateView; every other method reads it, so none may run before the view is
     * created.
     */
    private lateinit var mBinding: FragmentVoiceAssistantUi3ViewsBinding

    private var mVoiceAssistantViewModel: VoiceAssistantViewModel? = null

    /**
     * The default is overwritten in onCreateView by the "key_from_what_page" argument, which is
     * null when there are no arguments or no such key; initView then treats null like any other
     * unknown origin.
     */
    private var fromWhatPage: String? = "from_dashboard"

    lateinit var titleBar: TitleToolBar

    lateinit var baseLayout: BaseLayout

    private var mIsHeadBand = false

    private var isComeFromGesture = false

    fun setComFromGestureFlag(comFromGestureFlag: Boolean) {
        this.comFromGestureFlag = comFromGestureFlag
    }

    private var comFromGestureFlag = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Theme colours are applied only after the binding exists, since they are set on its
        // views.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_voice_assistant_ui3_views, container, false
        )
        fromWhatPage = arguments?.getString("key_from_what_page")
        Logger.d(TAG, "onCreateView. ")
        Logger.d(TAG, "fromWhatPage = $fromWhatPage")
        mIsHeadBand = CardUiUtils.isHeadBand
        setPageThemeNavigationBarColor(requireActivity())
        mBinding.coordinatorLayout.background =
            getPageThemeBackgroundGradientDrawable()
        mBinding.collapsingToolbarLayout.background =
            getPageThemeBackgroundGradientDrawable()
        mBinding.textViewTips.setTextColor(getPageThemeTitleSubTextColor())
        mBinding.leftImgView.drawable.setTint(getPageThemeInfoIconColor())
        mBinding.titleBelowSubSecTextView.setTextColor(getPageThemeTitleSubTextColor())
        // On CN products only the xiaowei panel is visible; otherwise the Google panel is always
        // shown and the Amazon panel is hidden on Endurance Peak 3 TWS devices.
        if (CardUiUtils.isUi3CNProduct) {
            mBinding.xiaoweiUi3View.visibility = View.VISIBLE
            mBinding.gvaUi3View.visibility = View.GONE
            mBinding.amaUi3View.visibility = View.GONE
            mBinding.xiaoweiUi3View.setOnListener(
                this@VoiceAssistantUIUiFragment,
                this@VoiceAssistantUIUiFragment
            )
            // The flag is false when the user came from the gesture page or the OOBE page, and
            // true for any other origin, including null.
            mBinding.xiaoweiUi3View.showVoiceAssistantItem(
                !TextUtils.equals(fromWhatPage, "from_gesture")
                        && !TextUtils.equals(fromWhatPage, "from_oobe_page")
            )
        } else {
            mBinding.xiaoweiUi3View.visibility = View.GONE
            mBinding.gvaUi3View.visibility = View.VISIBLE
            val deviceName = CardUiUtils.getDeviceName()
            Logger.d(TAG, "deviceName: $deviceName")
            if (CardUiUtils.isEndurancePeak3TWS(deviceName)) {
                mBinding.amaUi3View.visibility = View.GONE
            } else {
                mBinding.amaUi3View.visibility = View.VISIBLE
                mBinding.amaUi3View.setOnListener(
                    this@VoiceAssistantUIUiFragment,
                    this@VoiceAssistantUIUiFragment
                )
                mBinding.amaUi3View.showVoiceAssistantItem(
                    !TextUtils.equals(fromWhatPage, "from_gesture")
                            && !TextUtils.equals(
                        fromWhatPage,
                        "from_oobe_page"
                    )
                )
                // The hot-word status is requested only when the Amazon panel is shown, which
                // matches the hotWordMode observer, since that observer only updates the Amazon
                // panel.
                CmdCtrl.getHotWordStatus(CardUiUtils.getHmDevice())
            }
            mBinding.gvaUi3View.setOnListener(
                this@VoiceAssistantUIUiFragment,
                this@VoiceAssistantUIUiFragment
            )
            mBinding.gvaUi3View.showVoiceAssistantItem(
                !TextUtils.equals(fromWhatPage, "from_gesture")
                        && !TextUtils.equals(fromWhatPage, "from_oobe_page")
            )
        }

        mBinding.nativeVaView.showVoiceAssistantItem(
            !TextUtils.equals(
                fromWhatPage, "from_gesture"
            ) && !TextUtils.equals(
                fromWhatPage, "from_oobe_page"
            )
        )
        // These calls run after the origin-dependent calls above, so the last value each panel
        // receives here is true for every origin.
        if (CardUiUtils.isUi3CNProduct) {
            mBinding.xiaoweiUi3View.setTapHoldText(getString(R.string.press_hold_action_button))
            mBinding.xiaoweiUi3View.showVoiceAssistantItem(true)
        } else {

            mBinding.gvaUi3View.setTapHoldText(getString(R.string.press_hold_action_button))
            mBinding.gvaUi3View.showVoiceAssistantItem(true)

            mBinding.amaUi3View.setTapHoldText(getString(R.string.press_hold_action_button))
            mBinding.amaUi3View.showVoiceAssistantItem(true)
        }

        mBinding.nativeVaView.setTapHoldText(getString(R.string.press_hold_action_button))
        mBinding.nativeVaView.showVoiceAssistantItem(true)
        // The back arrow and the OOBE confirm button both route to onClick.
        mBinding.leftImgView.setOnClickListener(this)
        mBinding.nativeVaView.setOnListener(
            this@VoiceAssistantUIUiFragment,
            this@VoiceAssistantUIUiFragment
        )
        mBinding.btnOne.setOnClickListener(this)

        // The device is asked for its current assistant type before observeStatus starts listening
        // on multiAi.
        CmdCtrl.getMultiAIStatus(CardUiUtils.getHmDevice())


        // observeStatus must run before initView's return path hands back the root, so the
        // observers are bound to this view's lifecycle.
        observeStatus()
        initView()
        return mBinding.root
    }

    /**
     * OOBE shows the confirm button; the gesture origin hides the tap-hold rows of the Google and
     * Amazon panels and leaves the button as laid out; every other origin hides the button.
     */
    private fun initView() {
        if (fromWhatPage == "from_oobe_page") {
            mBinding.btnOne.visibility = View.VISIBLE
        } else if (fromWhatPage == "from_gesture") {
            isComeFromGesture = true
            mBinding.gvaUi3View.setHideTapHold(true)
            mBinding.amaUi3View.setHideTapHold(true)
        } else {
            mBinding.btnOne.visibility = View.GONE
        }
    }


    /**
     * The confirm button stores the setup flag in preferences, posts it to the shared model so
     * observers elsewhere learn that setup is done, and closes this page.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_one -> {
                SharePrefUtil.setBoolean(
                    "setup_voice_assistant", true, requireContext()
                )
                AppManager.getAppManager().deviceDataModel.setupVoiceAssistant.postValue(true)
                popBack()
            }

            // This branch compares against the binding's runtime id rather than an R.id constant,
            // which a Kotlin when allows.
            mBinding.leftImgView.id -> {
                HelpUtil.popBack(requireActivity())
            }
        }
    }

    /**
     * Observe state changes, including VA state and gestureInfo
     */
    private fun observeStatus() {
        // Seeding DEFAULT when nothing has arrived yet means the observer fires at once with a
        // value, and since DEFAULT matches none of the GA, ALEX or XIAOWEI branches, switchVaUI
        // selects the native panel.
        if (AppManager.getAppManager().deviceDataModel.multiAi.value == null) {
            AppManager.getAppManager()
                .deviceDataModel.multiAi.value = EnumMultiAIStatus.DEFAULT.ordinal
        }
        // Observers use viewLifecycleOwner, so they stop when this view is destroyed, and a value
        // already present is delivered once the view is started.
        AppManager.getAppManager().deviceDataModel.multiAi.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observeDeviceRetData onChanged multiAi: $it")
            switchVaUI(it)
        }
        AppManager.getAppManager().deviceDataModel.hotWordMode.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observeDeviceRetData onChanged hotWordMode: $it")
            val vaType = AppManager.getAppManager().deviceDataModel.multiAi.value
            // Only reports whose vaType field is 2 are applied, and only while Amazon is the
            // current assistant; the report then sets the Amazon hot-word switch to on when
            // hotWordStatus is 1.
            if (it.vaType == 2 && vaType != null) {
                if (vaType == EnumMultiAIStatus.ALEX.ordinal) {
                    mBinding.amaUi3View.setSelectStatus(true, it.hotWordStatus == 1)
                }

            }
        }
        // A gesture change only refreshes the channel icon of the current assistant's panel,
        // without touching selection.
        AppManager.getAppManager().deviceDataModel.listGestureInfo.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observeDeviceRetData onChanged listGestureInfo: $it")
            val vaType = AppManager.getAppManager().deviceDataModel.multiAi.value
            if (vaType != null) {
                switchGestureUI(vaType)
            }
        }
    }

    /**
     * If the fragment has no context the dialog is null, and nothing is shown or sent.
     */
    private fun showSetupGesturePop(vaType: Int) {

        // Create a new dialog
        val setUpVAGestureDialog =
            context?.let { SetUpVAGestureDialog(it, vaType) }
        setUpVAGestureDialog?.setonPopupListener(object : SetUpVAGestureDialog.OnPopupListener {
            override fun onDismiss() {
                Logger.d(TAG,"onDismiss, vaType: $vaType")
            }

            // The UI is switched locally before the device commands are sent, so the panel looks
            // selected without waiting for the device's reply.
            override fun onOK() {
                Logger.d(TAG,"onOK, vaType: $vaType")
                switchVaUI(vaType)
                val hotWords: MutableList<HotWord> = ArrayList()
                val hotWord = HotWord(vaType, 1)
                hotWords.add(hotWord)
                CmdCtrl.setHotWordStatus(CardUiUtils.getHmDevice(), hotWords)
                setCurrentMultiAIStatus(vaType)
                reportFirebase(vaType)
                // Tour One devices get an extra assistant-type query on top of the one
                // setCurrentMultiAIStatus already sends.
                if (CardUiUtils.isTourOne(CardUiUtils.getDeviceName())) {
                    // Tour One: query the current VA type again
                    CmdCtrl.getMultiAIStatus(CardUiUtils.getHmDevice())
                }
            }
        })
        setUpVAGestureDialog?.show(requireActivity().supportFragmentManager, TAG)
    }

    /**
     * The set command is followed immediately by a query, so the device's value is requested again
     * right after the change.
     */
    fun setCurrentMultiAIStatus(vaType: Int) {
        CmdCtrl.setMultiAIStatus(CardUiUtils.getHmDevice(), vaType)
        CmdCtrl.getMultiAIStatus(CardUiUtils.getHmDevice())
    }

    /**
     * Marks the panel for vaType as selected and deselects the others. For example, with vaType GA
     * and no hot-word report yet, vacIsOpen stays false, so the Google panel becomes selected with
     * its switch off, its channel icon comes from getGestureType, and any selected Amazon or
     * native panel is cleared.
     */
    fun switchVaUI(vaType: Int) {
        val gestureChanelType: Int = getGestureType()
        val hotWordMode = AppManager.getAppManager().deviceDataModel.hotWordMode.value
        // Hot word is on only if it has been reported as on
        var vacIsOpen = false
        if (hotWordMode != null) {
            vacIsOpen = hotWordMode.hotWordStatus == 1
        }
        Logger.d(TAG, "switchVaUI. vaType: $vaType")
        if (vaType == EnumMultiAIStatus.GA.ordinal) {
            mBinding.gvaUi3View.setSelectStatus(true, vacIsOpen)
            // Update channel icon selector
            mBinding.gvaUi3View.updateChanelIcon(gestureChanelType)

            if (mBinding.amaUi3View.isSelectedStatus) mBinding.amaUi3View.setSelectStatus(
                false,
                vacIsOpen
            )
            if (mBinding.nativeVaView.onSelectStatus) mBinding.nativeVaView.setSelectStatus(false)
        } else if (vaType == EnumMultiAIStatus.ALEX.ordinal) {
            mBinding.amaUi3View.setSelectStatus(true, vacIsOpen)
            // Update channel icon selector
            mBinding.amaUi3View.updateChanelIcon(gestureChanelType)
            if (mBinding.gvaUi3View.isSelectedStatus) mBinding.gvaUi3View.setSelectStatus(
                false,
                vacIsOpen
            )
            if (mBinding.nativeVaView.onSelectStatus) mBinding.nativeVaView.setSelectStatus(false)
        } else if (vaType == EnumMultiAIStatus.XIAOWEI.ordinal || vaType == EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal) {
            mBinding.xiaoweiUi3View.setSelectStatus(true, vacIsOpen)

            mBinding.xiaoweiUi3View.updateChanelIcon(gestureChanelType)
            if (mBinding.nativeVaView.onSelectStatus) mBinding.nativeVaView.setSelectStatus(false)
        } else {
            // DEFAULT and any unrecognised value land here, selecting the native panel and
            // clearing whichever assistant panels this product shows.
            mBinding.nativeVaView.setSelectStatus(true)
            // Update channel icon selector
            mBinding.nativeVaView.updateChanelIcon(gestureChanelType)

            Logger.d(TAG, " getGestureNaType(): $gestureChanelType")

            if (CardUiUtils.isUi3CNProduct) {
                if (mBinding.xiaoweiUi3View.isSelectedStatus) mBinding.xiaoweiUi3View.setSelectStatus(
                    false,
                    vacIsOpen
                )
            } else {
                if (mBinding.gvaUi3View.isSelectedStatus) mBinding.gvaUi3View.setSelectStatus(
                    false,
                    vacIsOpen
                )
                if (mBinding.amaUi3View.isSelectedStatus) mBinding.amaUi3View.setSelectStatus(
                    false,
                    vacIsOpen
                )
            }
        }
    }

    /**
     * Like switchVaUI but touches only the channel icon of the panel for vaType, leaving selection
     * as it is.
     */
    private fun switchGestureUI(vaType: Int) {
        val gestureChanelType: Int = getGestureType()
        Logger.d(TAG, "switchVaUI. vaType: $vaType")
        if (vaType == EnumMultiAIStatus.GA.ordinal) {
            // Update channel icon selector
            mBinding.gvaUi3View.updateChanelIcon(gestureChanelType)
        } else if (vaType == EnumMultiAIStatus.ALEX.ordinal) {
            // Update channel icon selector
            mBinding.amaUi3View.updateChanelIcon(gestureChanelType)
        } else if (vaType == EnumMultiAIStatus.XIAOWEI.ordinal || vaType == EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal) {
            mBinding.xiaoweiUi3View.updateChanelIcon(gestureChanelType)
        } else {
            // Update channel icon selector
            mBinding.nativeVaView.updateChanelIcon(gestureChanelType)
        }
    }

    /**
     * On which side(s) the single tap action is set to the voice assistant (action 10)
     */
    private fun getGestureType(): Int {
        // NONE is returned when no gesture list has been received, or when neither side's single
        // tap is action 10 or 0.
        var sendType = VoiceAssistantUi3CtrView.GestureSelector.NONE.ordinal
        val gestureInfo = AppManager.getAppManager().deviceDataModel.listGestureInfo.value
        if (gestureInfo != null) {
            // Only the null check uses the observed list; the actions themselves are read from
            // GestureConfig.
            val actionLeftNum =
                GestureConfig.getCurrentSingleTapAction("left")
            val actionRightNum =
                GestureConfig.getCurrentSingleTapAction("right")
            // Traced cases: left 10 and right 10, or both 0, give ALL; left 10 with right 3 gives
            // LEFT; left 3 with right 10 gives RIGHT; left 3 with right 3 gives NONE. A lone 0 on
            // the left yields LEFT before the right-hand test is reached.
            if ((10 == actionLeftNum && 10 == actionRightNum) || (actionLeftNum == 0 && actionRightNum == 0)) {
                sendType = VoiceAssistantUi3CtrView.GestureSelector.ALL.ordinal
            } else if ((10 == actionLeftNum && 10 != actionRightNum) || actionLeftNum == 0) {
                sendType = VoiceAssistantUi3CtrView.GestureSelector.LEFT.ordinal
            } else if ((10 != actionLeftNum && 10 == actionRightNum) || actionRightNum == 0) {
                sendType = VoiceAssistantUi3CtrView.GestureSelector.RIGHT.ordinal
            }
        }
        return sendType
    }

    override fun onClickTapHold(view: View, selectType: Int) {
        Logger.d(TAG, "onClickTapHold. ")
        // Only RIGHT maps to "right"; LEFT, ALL and NONE all open the left channel.
        val selectChanel =
            if (selectType == VoiceAssistantUi3CtrView.GestureSelector.RIGHT.ordinal) "right" else "left"
        val gestureUiFragment = GestureUiFragment()
        val arguments = Bundle()
        arguments.putString("selectChanel", selectChanel)
        // The gesture page is told it was opened from this screen and which side to preselect.
        arguments.putString(
            "from_what_page", "from_voice_assistant"
        )
        gestureUiFragment.setArguments(arguments)
        HelpUtil.switchFragment(requireActivity(), gestureUiFragment, 2)
    }


    /**
     * Opens the settings of the tapped assistant: Google, Amazon or xiaowei; any other type does
     * nothing.
     */
    override fun onClickMoreSetting(vaType: Int) {
        if (vaType == EnumMultiAIStatus.GA.ordinal) {
            try {
                // When neither assistant package is found, the explicit activity start throws
                // ActivityNotFoundException on Android, which falls through to the catch and its
                // store call.
                if (!CardUiUtils.checkApplication(
                        "com.google.android.apps.googleassistant", context
                    ) && !CardUiUtils.checkApplication(
                        "com.google.android.apps.assistant", context
                    )
                ) {
                    val intent = Intent()
                    intent.setClassName(
                        "com.google.android.apps.assistant",
                        "com.google.android.apps.assistant.go.main.VenomActivity"
                    )
                    startActivity(intent)
                } else {
                    CardUiUtils.goGvaHotword(requireActivity())
                }
            } catch (e: Exception) {
                CardUiUtils.showSpotifyStroe(
                    requireContext(), "com.google.android.apps.googleassistant"
                )
                Logger.d(TAG, "google assistant error:$e")
                Logger.e(TAG, "Exception:" + e.localizedMessage)
            }
        } else if (vaType == EnumMultiAIStatus.ALEX.ordinal) {

            // An installed Amazon app is opened directly; otherwise openAlexaApp handles the
            // missing app.
            if (CardUiUtils.checkApplication(
                    "com.amazon.dee.app", requireContext()
                )
            ) {
                CardUiUtils.openApp("com.amazon.dee.app", requireContext())
            } else {
                CardUiUtils.openAlexaApp("com.amazon.dee.app", requireActivity())
            }
        } else if (vaType == EnumMultiAIStatus.XIAOWEI.ordinal || vaType == EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal) {
            Logger.d(TAG, "Click, XIAOWEI. ")
            CardUiUtils.openXiaoWeiApp(requireActivity())
        }
    }

    /**
     * Only selection events act; a deselect is ignored.
     */
    override fun onClickSelect(isSelected: Boolean, mClickVAType: Int) {
        Logger.d(TAG, "onClickSelect vaType: $mClickVAType")

        if (isSelected) {

            val vaType = AppManager.getAppManager().deviceDataModel.multiAi.value

            // Switching away from a current Google or Amazon assistant, including to native or
            // xiaowei, needs the restart pop-up; with any other current value, or none, the pick
            // goes on to the gesture check.
            if (vaType == EnumMultiAIStatus.ALEX.ordinal
                || vaType == EnumMultiAIStatus.GA.ordinal) {
                if (mClickVAType != vaType) {
                    showRestartPopUp(mClickVAType)
                    return
                }
            }

            // Builds the gesture list that assigns action 10 for the clicked assistant on the
            // current side.
            val gestureDataList = GestureConfig.getGestureList(
                10, GestureConfig.getCurrentSide(),
                GestureConfig.getVAId(mClickVAType)
            )
            // If that list does not put the assistant on both sides, the user is sent to the
            // gesture setup dialog, and nothing is sent to the device yet.
            if (!gestureDataList.bothArePlayPauseVA) {

                showSetupGesturePop(mClickVAType)
                return
            }
            // The direct path sends the gesture list before setting the assistant type, and unlike
            // the dialog paths it sends no hot-word command.
            switchVaUI(mClickVAType)
            CmdCtrl.setGestureStatus(CardUiUtils.getHmDevice(), 1, gestureDataList.list)
            setCurrentMultiAIStatus(mClickVAType)

            reportFirebase(mClickVAType)

        }
    }

    /**
     * The pop-up's OK runs the same sequence as the gesture dialog's OK; dismissing only closes
     * the window and changes nothing.
     */
    private fun showRestartPopUp(mClickVAType: Int) {

        val vAPopWindow: VA3PopWindow
        vAPopWindow =
            VA3PopWindow(activity, VA3PopWindow.VOICE_ASSISTANT_RESTART_HINT)
        vAPopWindow.setVAType(object : OnVAPopupListener {
            override fun onDismiss() {
                Logger.d(TAG, "onDismiss. ")
                vAPopWindow.dismiss()
            }

            override fun onOK() {
                Logger.d(TAG, "onOK. vaType: $mClickVAType")
                switchVaUI(mClickVAType)
                val hotWords: MutableList<HotWord> = ArrayList()
                val hotWord = HotWord(mClickVAType, 1)
                hotWords.add(hotWord)
                CmdCtrl.setHotWordStatus(CardUiUtils.getHmDevice(), hotWords)
                setCurrentMultiAIStatus(mClickVAType)
                reportFirebase(mClickVAType)
                if (CardUiUtils.isTourOne(CardUiUtils.getDeviceName())) {
                    // Tour One: query the current VA type again
                    CmdCtrl.getMultiAIStatus(CardUiUtils.getHmDevice())
                }
            }

        }, mClickVAType)
        // Shown at the top-left of the page root, with no gravity applied.
        vAPopWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)

    }

    /**
     * Forwards a user-driven hot-word switch change to the device for the current assistant.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged isChecked: $isChecked, buttonView: $buttonView")
        if (buttonView != null) {
            Logger.d(TAG, "onCheckedChanged, buttonView: " + buttonView.isPressed)
            // The isPressed check skips changes made from code, such as setSelectStatus calls from
            // switchVaUI, so only touches send a command.
            if (buttonView.isPressed) {
                // Send the hot word switch for the current VA type
                val vaType = AppManager.getAppManager().deviceDataModel.multiAi.value
                // With no known assistant type no command is sent, but the analytics event below
                // is still reported.
                if (vaType != null) {
                    val hotWords: MutableList<HotWord> = ArrayList()
                    val hotWord = HotWord(vaType, if (isChecked) 1 else 0)
                    hotWords.add(hotWord)
                    CmdCtrl.setHotWordStatus(CardUiUtils.getHmDevice(), hotWords)
                }
                if (isChecked) {
                    Fb3AnalyticsMgr.reportFeatureActionVA("va_hotword_switch_on")
                } else {
                    Fb3AnalyticsMgr.reportFeatureActionVA("va_hotword_switch_off")
                }
            }
        }

    }

    companion object {
        val TAG: String = VoiceAssistantUIUiFragment::class.java.simpleName
    }

    /**
     * Reports which assistant was picked; xiaowei types and any other value report nothing.
     */
    fun reportFirebase(vatype:Int){
        if(vatype ==EnumMultiAIStatus.ALEX.ordinal){
            //amazon
            Fb3AnalyticsMgr.reportFeatureActionVA("va_select_ama")
        }else if(vatype ==EnumMultiAIStatus.GA.ordinal){
            //google
            Fb3AnalyticsMgr.reportFeatureActionVA("va_select_gva")
        }else if(vatype ==EnumMultiAIStatus.DEFAULT.ordinal){
            //native
            Fb3AnalyticsMgr.reportFeatureActionVA("va_select_native")
        }
    }
}
