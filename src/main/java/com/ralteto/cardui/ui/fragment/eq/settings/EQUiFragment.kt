/*
 * Drives the equalizer settings screen: a draggable grid of EQ entries, a curve of the selected
 * EQ, an on/off switch in the title bar, and edit and delete controls. The visible list comes from
 * EQ3Config, and the current entry is tracked by both currSelectedEqIndex and
 * curSelectedEqualizerModel, which nearly every handler reads and rewrites. A grid tap goes
 * through onEqNameSelected, which redraws the UI, stores the name and then sends EQSettings2 to
 * the device through CmdCtrl after an 800 ms delay. The switch sends its command at once. Device
 * pushes arrive through the myEq LiveData and through onReceived. Editing opens EditEqUiFragment,
 * whose result comes back through onCustomEqListener and reloads the list.
 */
package com.ralteto.cardui.ui.fragment.eq.settings

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EqCatIndex
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SwitchControlTheme
import com.ralteto.cardui.databinding.FragmentEq3Binding
import com.ralteto.cardui.listener.OnDeleteEqListener
import com.ralteto.cardui.listener.OnEqGridViewListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.model.Operation
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.TitleBar
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.ui.fragment.eq.dialog.EqDeleteDialog
import com.ralteto.cardui.ui.fragment.eq.edit.EditEqUiFragment
import com.ralteto.cardui.ui.fragment.eq.view.Eq3GridViewAdapter
import com.ralteto.cardui.ui.fragment.stageplus.EQ3Tool
import com.ralteto.cardui.ui.listener.OnCustomEqListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

/**
 * The fragment is its own click, grid, switch, delete-dialog and device-message listener, so every
 * callback works on the same selection fields.
 */
class EQUiFragment() : BaseUiFragment(), View.OnClickListener, OnDeleteEqListener, OnEqGridViewListener, ControlListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, EqDeleteDialog.Listener, SwitchControlTheme, PageTheme {
    /**
     * Receives a one-element list holding the switch state: true after a grid selection or a
     * delete, and the new checked value after a switch toggle.
     */
    private var mEqChangeListener: EqChangeListener? = null
    private lateinit var mBinding: FragmentEq3Binding
    private lateinit var eQ3ViewModel: EQ3ViewModel
    /**
     * Kept so that onDestroy and both dialog button callbacks can dismiss it.
     */
    var eqDeleteDialog: EqDeleteDialog? = null
    var isPresetEQAck = false
    var eq: TextView? = null

    /**
     * Its switch is the EQ on/off control, and onCheckedChanged listens to it.
     */
    lateinit var titleBar: TitleBar
    lateinit var baseLayout: BaseLayout

    /**
     * Used to delay the scroll and apply runnables. Each post is preceded by removeCallbacks, so
     * at most one copy of each runnable is pending.
     */
    private val mHandler = Handler()

    /**
     * The context argument is ignored; this only delegates to the no-arg constructor.
     */
    constructor(context: Context) : this() {

    }

    private var mConnectStatus = 0
    /**
     * Starts from the EXTRA_EQ_SWITCH_STATUS argument and is reloaded from SharePrefUtil after an
     * edit returns.
     */
    private var isEqOn = false
    /**
     * Half of this height becomes the grid's downward scroll border in initView.
     */
    private var screenHeight = 0


    interface EqChangeListener {
        fun onChange(selEqChips: List<Any>?)
    }

    fun setOnEqChangeListener(eqChangeListener: EqChangeListener) {
        mEqChangeListener = eqChangeListener
    }

    /**
     * The order of steps matters here. Arguments are read before initView so the passed model is
     * replayed there. initView creates the adapter that initEvent and initValue dereference with
     * !!. initValue needs titleBar to exist. The returned view is baseLayout, which wraps the
     * binding root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_eq3,
                container, false
        )
        eQ3ViewModel = ViewModelProvider(this).get(EQ3ViewModel::class.java)
        mBinding.eQ3ViewModel = eQ3ViewModel
        // A missing EQ_MODEL keeps the default off model, and a missing switch flag reads as
        // false.
        arguments?.apply {
            (getSerializable("EQ_MODEL") as EqualizerModel?)?.let { curSelectedEqualizerModel = it }
            isEqOn = getBoolean("EXTRA_EQ_SWITCH_STATUS")
        }

        setPageThemeNavigationBarColor(requireActivity())
        mBinding.eqPanel.background = pageThemeBackgroundGradientDrawable

        Logger.d(TAG, "onCreateView $curSelectedEqualizerModel")

        baseLayout = BaseLayout(requireActivity())
        // set background
        baseLayout.setParam(requireActivity())
        baseLayout.setBackgroundResource(R.color.white_bg)

        //add titleBar
        mBinding.frameLayout.background = pageThemeBackgroundGradientDrawable
        mBinding.imageViewDelete.background.setTint(pageThemeInfoIconColor)


        titleBar = TitleBar(requireActivity())
        titleBar.setParam(requireActivity(), EQ3Config.getTitleBar())
        mBinding.eq3TitleBar.addView(titleBar)
        mBinding.eq3TitleBar.background = pageThemeBackgroundGradientDrawable


        baseLayout.addViewWithoutScroll(mBinding.root)

        screenHeight = resources.displayMetrics.heightPixels
        mConnectStatus = ConnectStatus.DEVICE_CONNECTED.ordinal

        titleBar.layoutTitleBarBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        // Must run before initEvent, because the adapter is created here.
        initView()
        setPageThemeNavigationBarColor(requireActivity())
        mBinding.relativeLayout.background = pageThemeBackgroundGradientDrawable

        initEvent()
        // The first updateEQOnOff sets the switch before the checked listener is attached, so
        // building the screen does not trigger onCheckedChanged.
        initValue(isEqOn, false, false)
        SharePrefUtil.setIsGetBattery(false)
        Logger.d(TAG, "onCreateView turn off getBattery")
        // Makes the grid visible again after initView hid it, and replays the slide-in layout
        // animation.
        startRecycleViewShowAnimation()

        // Posted to the grid so the scroll happens after the first layout pass has given the
        // scroll view real content.
        mBinding.eqGridView.post {
            mHandler.removeCallbacks(smoothToPositionRunnable)
            mHandler.post(smoothToPositionRunnable)
        }

        // The divider appears only once the content is scrolled away from the top, where y is 0.
        mBinding.scrollview.setScrollViewListener { _, _, y, _, _ ->
            Logger.d(TAG, "onCreateView setScrollViewListener y: $y")
            if (y > 0) {
                mBinding.viewHorLine.visibility = View.VISIBLE
            } else {
                mBinding.viewHorLine.visibility = View.INVISIBLE
            }
        }

        // Paired with unRegisterListener in onDestroyView, so onReceived only fires while the view
        // exists.
        CmdCtrl.registerListener(this)
        return baseLayout
    }


    /**
     * Starts as a fresh off model (category 0, eqId 1) until arguments, initValue or a selection
     * replace it.
     */
    private var curSelectedEqualizerModel: EqualizerModel = generateEQOff()

    fun getCurSelectedEqModel(): EqualizerModel {
        return curSelectedEqualizerModel
    }

    override fun onResume() {
        super.onResume()
        FbAwsAnalyticsManager.reportScreenName(requireActivity(), "EQ settings")

        Logger.d(TAG, "onResume")
    }


    /**
     * The grid's data. The last position acts as the add tile in onItemClick, and
     * currSelectedEqIndex indexes into it.
     */
    var listAllEQs: MutableList<EqualizerModel> = mutableListOf()
    var adapter: Eq3GridViewAdapter? = null

    private fun initView() {
        Logger.d(TAG, "initView")

        mBinding.equalizerView.isClubEQ(false)

        val manager = LinearLayoutManager(AppManager.getAppManager().appContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.eqGridView.setDragStartPosition(0)

        mBinding.eqGridView.setmEqArcView(mBinding.eqArcView)
        mBinding.eqGridView.setScrollView(mBinding.scrollview)
        // Uses screenHeight, which onCreateView sets before calling initView.
        mBinding.eqGridView.setDownScrollBorder(screenHeight / 2)
        adapter = Eq3GridViewAdapter()
        mBinding.eqGridView.adapter = adapter
        mBinding.eqGridView.layoutAnimation = animationController
        // Stays hidden until startRecycleViewShowAnimation makes it visible.
        mBinding.eqGridView.visibility = View.GONE

        // Runs the model from the arguments through the same filter as device pushes, using the
        // switch state from the arguments.
        val myEqValue: MyEQ = MyEQ()
        myEqValue.eqSettings2 = EqHelper.convertToEQSettings2(curSelectedEqualizerModel)
        myEqValue.eqSettings2?.let {
            checkReceivedEq(isEqOn, it)
        }
        // Only pushed updates are applied. The switch is treated as on for any category other than
        // 0, which is the off model's category.
        AppManager.getAppManager().deviceDataModel.myEq
                .observe(viewLifecycleOwner) { myEqData: MyEQ ->
                    if (!myEqData.isPush) {
                        Logger.d(TAG, "Observer eqSettings2 SKIP, reason - is not Push.")
                        return@observe
                    }
                    myEqData.eqSettings2?.let {
                        checkReceivedEq(it.category != 0, it)
                    }
                }

        observerCallingBackToDashboard()
    }

    /**
     * Filters incoming EQ settings in a fixed order. Categories 202 and 201, logged as design and
     * PersoniFi EQs, are ignored before anything else runs. A pending edit flag then swallows
     * exactly one update and is cleared. Only categories below 100, or 230, select an entry. Such
     * an entry is applied to the UI without sending a command, because needSendCommand is false,
     * and the grid scrolls after 500 ms. Any other category only resets createEQFirstTime.
     */
    private fun checkReceivedEq(isEqOn: Boolean, eqSettings2: EQSettings2) {
        if (eqSettings2.category == 202) {
            Logger.d(TAG, "Observer eqSettings2 SKIP, reason - receive DESIGN_EQ.")
            return
        }

        if (eqSettings2.category == 201) {
            Logger.d(TAG, "Observer eqSettings2 SKIP, reason - receive PERSONIFY_EQ.")
            return
        }
        Dash2Fragment.createEQFirstTime = false
        if (EditEqUiFragment.isEqEditCmd) {
            Logger.d(TAG, "Observer eqSettings2 SKIP, reason - Now eq is editing.")
            EditEqUiFragment.isEqEditCmd = false
            return
        }
        if (eqSettings2.category < 100 || eqSettings2.category == 230) {
            Logger.d(TAG, "Observer eqSettings2 showCurrentEq $eqSettings2 ")
            SharePrefUtil.setEqSwitchStatus(eqSettings2.category != 0)
            // For example, category 230 selects the first list entry with category 230. An unknown
            // category falls back to index 0.
            currSelectedEqIndex = getIndexByCategory(eqSettings2.category)
            onEqNameSelected(isEqOn, true, false)

            mHandler.removeCallbacks(smoothToPositionRunnable)
            mHandler.postDelayed(smoothToPositionRunnable, 500)
        }
    }

    /**
     * Linear search that returns the first match, or 0 when nothing matches.
     */
    private fun getIndexByCategory(category: Int): Int {
        for (i in listAllEQs.indices) {
            if (listAllEQs[i].category == category) {
                return i
            }
        }
        return 0
    }

    /**
     * Builds a new controller on each read. Every child slides up from 300 dp below over 300 ms,
     * and with a delay of 0.1 each next child starts 30 ms after the previous one.
     */
    protected val animationController: LayoutAnimationController
        get() {
            Logger.d(TAG, "getAnimationController")
            val anim: Animation = TranslateAnimation(0f, 0f,
                    CardUiUtils.dip2px(AppManager.getAppManager().appContext, 300f).toFloat(), 0f)
            anim.duration = 300
            val controller = LayoutAnimationController(anim, 0.1f)
            controller.order = LayoutAnimationController.ORDER_NORMAL
            return controller
        }

    /**
     * Requires initView to have created the adapter.
     */
    private fun initEvent() {
        Logger.d(TAG, "initEvent")
        mBinding.eqEditImage.setOnClickListener(this)
        mBinding.eqGridView.onItemClickListener = this
        adapter!!.setOnDeleteEqListener(this)
        mBinding.eqGridView.setEqGridViewListener(this)
    }

    /**
     * For example, with 6 entries, position 5 opens the editor in add mode. Positions 0 to 4 turn
     * the switch on, select that entry and schedule the device command.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, l: Long) {
        Logger.d(TAG, "onItemClick position: $position")
        if (position == listAllEQs.size - 1) {
            onAddCustomEq(Operation.ONLY_ADD.ordinal)
            Fb3AnalyticsMgr.reportFeatureActionEQ("eq_add")
        } else {
            SharePrefUtil.setEqSwitchStatus(true)
            currSelectedEqIndex = position
            onEqNameSelected(true, true, true)
            mEqChangeListener?.onChange(listOf(true))
            Fb3AnalyticsMgr.reportFeatureActionEQ("eq_select")
        }
    }

    /**
     * Deleting the selected EQ moves the selection to the previous position; for example, deleting
     * 3 selects 2. Deleting any other entry hides the delete button instead. refreshListAfterDrag
     * then re-finds the selection by name. That only finds something when a different entry was
     * deleted, so the index follows that entry to its new position. The three animations fold the
     * settings panel away and bring the grid back to its resting offset.
     */
    override fun onDeleted(isCurrentEq: Boolean, position: Int) {
        Logger.d(TAG, "onDeleted position: $position isCurrentEq: $isCurrentEq")
        if (isCurrentEq) {
            currSelectedEqIndex = position - 1
        } else {
            mBinding.eqDeleteRelativeLayout.visibility = View.INVISIBLE
        }
        refreshListAfterDrag()
        heightChangeAnimation(mBinding.layoutEqList, mBinding.llEqSetting.height, 0)
        translationChangeAnimation(mBinding.rlEqView, -mBinding.llEqSetting.height / 2, 0, 300)
        // The grid slides 80 dp back to 0 in 50 ms, while the EQ view returns from minus half the
        // panel height over 300 ms.
        translationChangeAnimation(mBinding.eqGridView, CardUiUtils.dip2px(AppManager.getAppManager().appContext, 80f), 0, 50)
        val layoutParams = mBinding.eqGridView.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = 0
        mBinding.eqGridView.layoutParams = layoutParams
        mBinding.eqGridView.setDragStartPosition(4)
        adapter!!.setEqModels(listAllEQs, false, false, mBinding.eqGridView, false, 0)
        // Only a deleted current EQ leads to a new device command, sent through onEqNameSelected's
        // delayed apply.
        if (isCurrentEq) {
            Fb3AnalyticsMgr.reportFeatureActionEQ("eq_delete")
            SharePrefUtil.setEqSwitchStatus(true)
            onEqNameSelected(true, true, true)
            mHandler.removeCallbacks(smoothToPositionRunnable)
            mHandler.postDelayed(smoothToPositionRunnable, 500)
        }
        mEqChangeListener?.onChange(listOf(true))
    }

    override fun OnStopDrag(longPressPosition: Int) {
        Logger.d(TAG, "OnStopDrag")
    }

    /**
     * Assumes currSelectedEqIndex is within listAllEQs; otherwise indexing throws.
     */
    override fun getCurrentSelectedEq(): EqualizerModel? {
        return listAllEQs[currSelectedEqIndex]
    }


    override fun onLongPress(position: Int) {
        Logger.d(TAG, "onLongPress position: $position")
    }

    /**
     * An empty reload leaves the previous list in place. Otherwise the list is replaced, and the
     * selection flags and index are realigned by the current name.
     */
    private fun refreshListAfterDrag() {
        Logger.d(TAG, "refreshListAfterDrag currSelectedEqIndex: $currSelectedEqIndex")
        val eqList = EQ3Config.getEQListShowed(AppManager.getAppManager().appContext)
        if (eqList.size > 0) {
            listAllEQs.clear()
            listAllEQs.addAll(eqList)
            if (curSelectedEqualizerModel.eqName != null) {
                updateSelectedEq()
            }
        }
    }

    /**
     * Drives layoutParams.height frame by frame and requests a layout on each update, over 300 ms.
     */
    private fun heightChangeAnimation(rl_eqRecycleView: View, startHeight: Int, endHeight: Int) {
        Logger.d(TAG, "heightChangeAnimation")
        val heightChangeAnimation: ValueAnimator = ValueAnimator.ofInt(startHeight, endHeight)
        heightChangeAnimation.addUpdateListener {
            val value = heightChangeAnimation.animatedValue as Int
            rl_eqRecycleView.layoutParams.height = value
            rl_eqRecycleView.requestLayout()
        }
        heightChangeAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        heightChangeAnimation.duration = 300
        heightChangeAnimation.start()
    }

    /**
     * Values are in pixels and are written to translationY on each frame.
     */
    private fun translationChangeAnimation(rl_eq_view: View, startTranslation: Int, endTranslation: Int, duration: Int) {
        Logger.d(TAG, "translationChangeAnimation")
        val translationYAnimation = ValueAnimator.ofInt(startTranslation, endTranslation)
        translationYAnimation.addUpdateListener {
            val value = translationYAnimation.animatedValue as Int
            rl_eq_view.translationY = value.toFloat()
        }
        translationYAnimation.duration = duration.toLong()
        translationYAnimation.start()
    }

    fun startRecycleViewShowAnimation() {
        Logger.d(TAG, "startRecycleViewShowAnimation")
        mBinding.eqGridView.visibility = View.VISIBLE
        // Reattaching the adapter and setting a new controller makes the layout animation run
        // again.
        mBinding.eqGridView.adapter = adapter
        mBinding.eqGridView.layoutAnimation = animationController
        adapter!!.setEqModels(listAllEQs, true, false, mBinding.eqGridView)
    }

    fun startRecycleViewGoneAnimation() {
        Logger.d(TAG, "startRecycleViewGoneAnimation")
        mBinding.eqGridView.visibility = View.GONE
        adapter!!.setEqModels(listAllEQs, false, true, mBinding.eqGridView)
    }


    /**
     * Reloads the list, clears every selection flag and re-finds the index by the stored name.
     * When the stored name is missing, the previous index is kept, which starts at 0. isRefresh
     * only adds a fresh layout animation; both branches pass the same data to the adapter.
     */
    fun initValue(isChecked: Boolean, isRefresh: Boolean, isScrollToPosition: Boolean) {
        Logger.d(TAG, "initValue isChecked: $isChecked")
        FbAwsAnalyticsManager.reportScreenName(requireActivity(), "EQ settings")
        listAllEQs.clear()
        listAllEQs.addAll(EQ3Config.getEQListShowed(AppManager.getAppManager().appContext))
        unSelectAllEQ()
        initCurrentIndex()
        // An index past the end, for example after the list shrank, skips the UI update and does
        // not attach the switch listener.
        if (currSelectedEqIndex < listAllEQs.size) {
            curSelectedEqualizerModel = listAllEQs[currSelectedEqIndex]
            Logger.d(TAG, "initValue curSelectedEqModel: $curSelectedEqualizerModel curSelectedEqModel: $curSelectedEqualizerModel")

            if (isRefresh) {
                adapter!!.setEqModels(listAllEQs, true, false, mBinding.eqGridView)
                mBinding.eqGridView.layoutAnimation = animationController
            } else {
                adapter!!.setEqModels(listAllEQs, true, false, mBinding.eqGridView)
            }

            Logger.d(TAG, "initValue change background currSelectedEqIndex: $currSelectedEqIndex")
            updateEQOnOff(isChecked)
            // From now on, any updateEQOnOff call that flips the switch also runs
            // onCheckedChanged, which sends a command.
            titleBar.layoutTitleBarBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        }
    }

    private fun unSelectAllEQ() {
        Logger.d(TAG, "unSelectAllEQ")
        for (i in listAllEQs.indices) {
            listAllEQs[i].isSelected = false
        }
    }


    /**
     * Compares names case-insensitively and takes the first match. No match leaves
     * currSelectedEqIndex unchanged.
     */
    private fun initCurrentIndex() {
        val curName = SharePrefUtil.getSelectedEqName()
        for (i in listAllEQs.indices) {
            if (listAllEQs[i].eqName.equals(curName, ignoreCase = true)) {
                currSelectedEqIndex = i
                break
            }
        }
        Logger.d(TAG, "getCurrentIndex currentIdx:$currSelectedEqIndex,currentEqName: $curName")
    }


    /**
     * Kept in a field so removeCallbacks can cancel an earlier pending scroll before a new one is
     * posted.
     */
    var smoothToPositionRunnable: Runnable = Runnable {
        Logger.d(TAG, "smoothToPositionRunnable")
        smoothToPosition()
    }

    /**
     * Does nothing once the fragment is detached. Indexes 0 to 3 never scroll. Above that, the
     * grid scrolls by whole rows of three at 130 dp each; for example, index 7 gives 7/3 = 2 rows,
     * or 260 dp.
     */
    private fun smoothToPosition() {
        if (isAdded) {
            Logger.d(TAG, "smoothToPosition currSelectedEqIndex = $currSelectedEqIndex")

            if (currSelectedEqIndex > 3) {
                val y = (currSelectedEqIndex / 3) * CardUiUtils.dip2px(AppManager.getAppManager().appContext, 130f)

                Logger.d(TAG, "smoothToPosition y:$y")
                mBinding.eqGridView.post {
                    mBinding.scrollview.smoothScrollTo(0, y)
                }
            }
        }
    }


    /**
     * Returns a new object on each call, so setting isSelected on it never affects another off
     * model.
     */
    private fun generateEQOff(): EqualizerModel {
        val equalizerModel = EqualizerModel()
        equalizerModel.eqName = AppManager.getAppManager().appContext.getString(R.string.off)
        equalizerModel.eqId = 1
        equalizerModel.category = 0
        return equalizerModel
    }

    /**
     * Applies a selection. With isOn, an out-of-range index aborts before any UI change. The list
     * entry is used only when the switch is on and the list has at least two entries; in every
     * other case the off model is shown. fromUser scrolls the grid and reports new selections.
     * needSendCommand either schedules the apply or sends the off command at once.
     */
    private fun onEqNameSelected(isOn: Boolean, fromUser: Boolean, needSendCommand: Boolean) {
        Logger.d(TAG, "onEqNameSelected eqIndex is $currSelectedEqIndex,isOn: $isOn")

        if (isOn) {
            if (currSelectedEqIndex < 0 || currSelectedEqIndex > listAllEQs.size - 1) {
                Logger.e(TAG, "onEqNameSelected currSelectedEqIndex <= 0")
                return //error case
            }
        }
        val eqModel: EqualizerModel = if (isOn && listAllEQs.size >= 2) {
            listAllEQs[currSelectedEqIndex]
        } else {
            generateEQOff()
        }

        curSelectedEqualizerModel = eqModel
        Logger.d(TAG, "onEqNameSelected curSelectedEqModel: $curSelectedEqualizerModel")
        unSelectAllEQ()
        curSelectedEqualizerModel.isSelected = isOn
        // Stored even when the switch is off, in which case the off model's name is saved.
        SharePrefUtil.setString("eqNameExclusiveOFF", curSelectedEqualizerModel.eqName, AppManager.getAppManager().appContext)

        adapter!!.setEqModels(listAllEQs, false, false, mBinding.eqGridView)

        mBinding.equalizerView.setCurveData(curSelectedEqualizerModel.pointXFc, curSelectedEqualizerModel.pointYGain, false)


        if (fromUser) {
            mBinding.eqGridView.smoothScrollToPosition(currSelectedEqIndex)
            // This runs before setSelectedEqName below, so it compares against the previously
            // stored selection. Non-preset names are tagged with eqId and category 230 before the
            // report.
            if (SharePrefUtil.getSelectedEqName() != curSelectedEqualizerModel.eqName) {
                if (!EqHelper.isPresetEqName(curSelectedEqualizerModel.eqName)) {
                    curSelectedEqualizerModel.eqId = 230
                    curSelectedEqualizerModel.category = 230
                }

                FbAwsAnalyticsManager.reportSelectedNewEQ(
                        AppManager.getAppManager().appContext,
                        CardUiUtils.deviceName,
                        curSelectedEqualizerModel.eqName,
                        curSelectedEqualizerModel.eqId,
                        requireActivity(),
                        "EQ settings"
                )
            }
        }

        Logger.d(TAG, "onEqNameSelected store currentEqName:" + curSelectedEqualizerModel.eqName)
        // Switching off keeps the last real name, so initCurrentIndex can restore it later.
        if (isOn) {
            SharePrefUtil.setSelectedEqName(curSelectedEqualizerModel.eqName)
        }
        if (needSendCommand) {
            // A burst of taps within 800 ms sends only one command, for whatever index is current
            // when the runnable fires.
            if (isOn) {
                mHandler.removeCallbacks(applyRunnable)
                mHandler.postDelayed(applyRunnable, 800)
            } else setCustomEqCommand(EQ_OFF)
        }
        updateEQOnOff(isOn)
    }

    /**
     * Syncs the curve, theme, delete button, switch and adapter with the current model. The delete
     * button is shown only when eqType is 4. It ends with an immediate smoothToPosition.
     */
    private fun updateEQOnOff(isOn: Boolean) {
        Logger.d(TAG, "updateUi isOn:$isOn, curSelectedEqModel: $curSelectedEqualizerModel")
        curSelectedEqualizerModel.isSelected = true
        mBinding.equalizerView.setCurveData(curSelectedEqualizerModel.pointXFc, curSelectedEqualizerModel.pointYGain,false)
        setPageThemeNavigationBarColor(requireActivity())
        mBinding.frameLayout.background = pageThemeBackgroundGradientDrawable
        mBinding.eqDeleteRelativeLayout.visibility = if (curSelectedEqualizerModel.eqType == 4) View.VISIBLE else View.GONE
        mBinding.eqDeleteRelativeLayout.setOnClickListener(this)
        titleBar.layoutTitleBarBinding.itemSwitchCompat.isChecked = isOn


        adapter?.setEqSwitchStatus(isOn)
        mBinding.equalizerView.setCurveColor(isOn)
        adapter!!.setEqModels(listAllEQs, false, false, mBinding.eqGridView)
        smoothToPosition()
    }

    /**
     * EQ_OFF (-1) passes the size check and maps to the off settings. An index at or past the size
     * is logged and dropped, and null settings send nothing.
     */
    private fun setCustomEqCommand(selectedIdx: Int) {
        if (selectedIdx >= listAllEQs.size) {
            Logger.e(TAG, "setCustomEqCommand  Error selectedIdx: $selectedIdx")
            return
        }
        Logger.d(TAG, "setCustomEqCommand  selectedIdx: $selectedIdx")
        val curEQSettings: EQSettings2 = getCurrentEqSettings(selectedIdx) ?: return
        Logger.d(TAG, "setCustomEqCommand : $curEQSettings")
        CmdCtrl.setEQSettings2(CardUiUtils.getHmDevice(), curEQSettings)
    }

    /**
     * The off case uses EQ3Tool's off model rather than generateEQOff.
     */
    fun getCurrentEqSettings(selectedIdx: Int): EQSettings2? {
        return if (selectedIdx == EQ_OFF) {
            val eqModelOff: EqualizerModel = EQ3Tool.getEQModelOff()
            EqHelper.convertToEQSettings2(eqModelOff)
        } else {
            EqHelper.convertToEQSettings2(listAllEQs[selectedIdx])
        }
    }

    /**
     * When the current model is Off, the operation is forced to ONLY_ADD. ONLY_ADD always passes
     * Off as the previous name; other operations pass the stored selected name. The listener is
     * attached to the editor directly, while the current model goes in the arguments.
     */
    fun onAddCustomEq(operation: Int) {
        Logger.d(TAG, "onAddCustomEq operation: $operation")
        var operation = operation
        var preEqName: String = SharePrefUtil.getSelectedEqName()
        if (curSelectedEqualizerModel.eqName == getString(R.string.off)) {
            operation = Operation.ONLY_ADD.ordinal
        }
        if (operation == Operation.ONLY_ADD.ordinal) {
            preEqName = getString(R.string.off)
        }
        Logger.d(TAG, "onAddCustomEq curSelectedEqModel: $curSelectedEqualizerModel")
        val editEqUiFragment: EditEqUiFragment = EditEqUiFragment().apply {
            setOnCustomEqListener(onCustomEqListener)
        }
        val bundle: Bundle = Bundle().apply {
            putInt("extra_operation", operation)
            putString("Pre_Eq_Name", preEqName)
            putSerializable("EQ_MODEL", curSelectedEqualizerModel)
        }
        editEqUiFragment.arguments = bundle
        HelpUtil.switchFragment(requireActivity(), editEqUiFragment, 2)
        smoothToPosition()
    }

    /**
     * Runs when the editor returns; a null model is ignored. Every result turns the switch on and
     * reloads the list. Add results scroll to the selection at once and send the EQ after 800 ms
     * if requested. Modify results that were not sent copy the edited name and curve points into
     * the list entry at the current index.
     */
    private val onCustomEqListener = OnCustomEqListener { model, operation, isSendCommand ->
        if (model != null) {
            Logger.d(TAG, "onCustomEqResult currSelectedEq:$curSelectedEqualizerModel")
            Logger.d(TAG, "onCustomEqResult model:$model,operation： $operation, isSendCommand: $isSendCommand")
            SharePrefUtil.setEqSwitchStatus(true)
            isEqOn = SharePrefUtil.getEqSwitchStatus()
            initValue(isEqOn, true, false)
            if (operation != Operation.MODIFY.ordinal) {
                mHandler.removeCallbacks(smoothToPositionRunnable)
                mHandler.post(smoothToPositionRunnable)
                if (isSendCommand) {
                    mHandler.removeCallbacks(applyRunnable)
                    mHandler.postDelayed(applyRunnable, 800)
                }
            } else {
                Logger.d(TAG, "onCustomEqResult modify currSelectedEqIndex: $currSelectedEqIndex , size: ${listAllEQs.size}")
                if (!isSendCommand && currSelectedEqIndex < listAllEQs.size) {
                    curSelectedEqualizerModel = listAllEQs[currSelectedEqIndex]
                    curSelectedEqualizerModel.eqName = model.eqName
                    curSelectedEqualizerModel.pointX = model.pointXFc
                    curSelectedEqualizerModel.pointY = model.pointYGain
                }
            }
        }
    }
    /**
     * Index into listAllEQs. EQ_OFF is not stored here; it is passed straight to
     * setCustomEqCommand.
     */
    private var currSelectedEqIndex: Int = 0
    /**
     * Reads currSelectedEqIndex when it runs, not when it is posted, so the latest selection is
     * the one sent.
     */
    var applyRunnable: Runnable = Runnable {
        Logger.d(TAG, "applyRunnable currSelectedEqIndex: $currSelectedEqIndex")
        setCustomEqCommand(currSelectedEqIndex)
    }

    override fun onDestroyView() {
        CmdCtrl.unRegisterListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (eqDeleteDialog != null) {
            eqDeleteDialog!!.dismiss()
        }
    }

    /**
     * Both buttons ignore fast repeat clicks. Delete opens the confirmation dialog with this
     * fragment as its target, and the dialog answers through onButtonDeleteClicked or
     * onButtonCancelClicked.
     */
    override fun onClick(view: View) {
        Logger.d(TAG, "onClick")
        when (view.id) {
            R.id.eqDeleteRelativeLayout -> if (!ClickHelper.isFastClick()) {
                eqDeleteDialog = EqDeleteDialog(curSelectedEqualizerModel.eqName).apply {
                    setTargetFragment(this@EQUiFragment, 1)
                    show(this@EQUiFragment.requireActivity().supportFragmentManager, "EqDeleteDialog")
                }
            }
            R.id.eqEditImage -> if (!ClickHelper.isFastClick()) {
                // For example, if getPresetEqPageList returns 5 entries, size is 4. Index 2 opens
                // MODIFY_THEN_ADD, and index 4 opens MODIFY.
                val size = EqHelper.getPresetEqPageList().size - 1
                Logger.d(TAG, "onClick add preset EQ size: $size ,currSelectedEqIndex: $currSelectedEqIndex")
                if (currSelectedEqIndex < size) {
                    onAddCustomEq(Operation.MODIFY_THEN_ADD.ordinal)
                } else {
                    onAddCustomEq(Operation.MODIFY.ordinal)
                }
            }
        }
    }

    /**
     * Only EQ_SETTINGS2 messages with content are handled. They clear the design-EQ request flag.
     * A custom-category EQ is saved as a one-element list under ble_design_eq_key, and a PersoniFi
     * one is only logged. The screen itself is refreshed through the myEq observer, not here.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        if (msg.msgID === MessageID.EQ_SETTINGS2) {
            if (msg.msgContent != null) {
                val retCurrentEQ: EQSettings2 = msg.msgContent as EQSettings2
                SharePrefUtil.setBoolean("key_request_design_eq", false, AppManager.getAppManager().appContext)
                Logger.d(TAG, "onReceive retCurrentEQ:" + retCurrentEQ.category)
                val iirParams = retCurrentEQ.iirParams
                // A preset or PersoniFi read from the headset may come without bands.
                for (i in iirParams.orEmpty().indices) {
                    Logger.d(TAG, "onReceive retCurrentEQ:" + i + ":gain:" + iirParams[i].gainValue + ";q:" + i + iirParams[i].qValue)
                }

                if (retCurrentEQ.category == EqCatIndex.CUSTOM_EQ.value) {
                    val eqSettings2ArrayList = ArrayList<EQSettings2>()
                    eqSettings2ArrayList.add(retCurrentEQ)
                    SharePrefUtil.saveCurrentEqSet(AppManager.getAppManager().appContext, eqSettings2ArrayList, "ble_design_eq_key")
                } else if (retCurrentEQ.category == EqCatIndex.PERSONIFY_EQ.value) {
                    Logger.d(TAG, "onReceive personify eq")
                }
            }
        }
    }

    /**
     * Ignored while the fragment is detached. Each change persists the state, redraws the UI,
     * reports analytics, notifies mEqChangeListener and sends a command immediately, without the
     * 800 ms delay used for grid taps.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (curSelectedEqualizerModel.eqName != null && isAdded) {
            Logger.d(TAG, "onCheckedChanged isChecked: $isChecked currSelectedEqIndex: $currSelectedEqIndex")
            SharePrefUtil.setEqSwitchStatus(isChecked)
            updateEQOnOff(isChecked)
            if (isChecked) {
                Fb3AnalyticsMgr.reportFeatureActionEQ("eq_switch_on")
            } else {
                Fb3AnalyticsMgr.reportFeatureActionEQ("eq_switch_off")
                // The off report uses name OFF and id 1, which match the eqId of generateEQOff.
                FbAwsAnalyticsManager.reportSelectedNewEQ(
                        AppManager.getAppManager().appContext,
                        CardUiUtils.deviceName,
                        "OFF",
                        1,
                        requireActivity(),
                        "EQ settings"
                )
            }
            mEqChangeListener?.onChange(listOf(isChecked))
            adapter?.setEqSwitchStatus(isChecked)
            mBinding.equalizerView.setCurveColor(isChecked)
            setCustomEqCommand(if (isChecked) currSelectedEqIndex else EQ_OFF)
        }
    }

    override fun getSliderState(): Boolean {
        return false
    }

    /**
     * Matches by exact name and does not stop at the first hit, so with duplicate names the last
     * one sets the index. The matched entry's flag follows the stored switch state.
     */
    private fun updateSelectedEq() {
        for (i in listAllEQs.indices) {
            if (curSelectedEqualizerModel.eqName == listAllEQs[i].eqName) {
                listAllEQs[i].isSelected = SharePrefUtil.getEqSwitchStatus()
                currSelectedEqIndex = i
                Logger.d(TAG, "updateSelectedEq i: $i")
            } else {
                listAllEQs[i].isSelected = false
            }
        }
    }

    /**
     * The delete button is shown only for the current model, so the grid is told to delete the
     * entry at currSelectedEqIndex.
     */
    override fun onButtonDeleteClicked() {
        if (eqDeleteDialog != null) {
            eqDeleteDialog!!.dismiss()
        }
        mBinding.eqGridView.delete(currSelectedEqIndex)
    }

    override fun onButtonCancelClicked() {
        if (eqDeleteDialog != null) {
            eqDeleteDialog!!.dismiss()
        }
    }

    companion object {
        val TAG: String = EQUiFragment::class.java.simpleName
        /**
         * Sentinel for "switch off"; -1 is never a valid list index.
         */
        private const val EQ_OFF = -1
        fun newInstance(): EQUiFragment {
            return EQUiFragment()
        }
    }
}
