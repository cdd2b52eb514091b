/*
 * Shows the device's preset and custom EQs in a grid, lets the user pick, add, edit or delete one,
 * and sends the chosen EQ to the device. listAllEQs is the shared list behind the grid, and
 * currSelectedEqIndex and curSelectedEqualizerModel are reset from it by name on every UI update.
 * A selection redraws the adapter, curve and switch through onlyUpdateUIWhenSelected, saves it
 * with EQ3Tool, and then sends the command 800 ms later through applyRunnable. The editor is
 * opened by onAddCustomEq, and its result comes back through onCustomEqListener, which reloads the
 * list. Changes to the device's eqPresetId are observed and drawn again the same way.
 */
package com.ralteto.cardui.ui.fragment.stageplus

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
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQSettings2
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentStagePlusCustomEqBinding
import com.ralteto.cardui.listener.OnEqGridViewListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.model.Operation
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.ui.fragment.eq.dialog.EqDeleteDialog
import com.ralteto.cardui.ui.fragment.eq.edit.EditEqUiFragment
import com.ralteto.cardui.ui.fragment.eq.settings.EQ3Config
import com.ralteto.cardui.ui.listener.OnCustomEqListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

class ClubCustomEQFragment() : BaseUiFragment(), View.OnClickListener,
    OnClubCustomEQDeleteListener, OnEqGridViewListener,
    AdapterView.OnItemClickListener,
    EqDeleteDialog.Listener {

    /**
     * The grid's backing list, refilled from EQ3Config in initValue; onItemClick treats its last
     * entry as the "add EQ" slot, not as an EQ.
     */
    var listAllEQs: MutableList<EqualizerModel> = mutableListOf()

    /**
     * Holds the "off" model until getCurrentIndexByEQModel finds a name match; if no entry
     * matches, it keeps the previous model.
     */
    private var curSelectedEqualizerModel = generateEQOff()

    val curSelectedEqModel: EqualizerModel
        get() = curSelectedEqualizerModel

    /**
     * Handler() with no looper binds to the looper of the thread that builds the fragment; both
     * runnables below are posted on it.
     */
    private val mHandler = Handler()

    lateinit var mBinding: FragmentStagePlusCustomEqBinding
    /**
     * Index into listAllEQs, or -1 when getCurrentIndexByEQModel finds no entry with the given
     * name.
     */
    private var currSelectedEqIndex = 0

    private var screenHeight = 0

    var adapter: ClubCustomEQAdapter? = null
    private var mConnectStatus = 0

    lateinit var eqDeleteDialog: EqDeleteDialog
    private var mStagePlusFragment: StagePlusFragment? = null
    var eq: TextView? = null
    var isPresetEQAck = false

    var smoothToPositionRunnable = Runnable {
        Logger.d(TAG, "smoothToPositionRunnable")
        smoothToPosition()
    }

    constructor(context: Context) : this()

    fun setParam(stagePlusFragment: StagePlusFragment) {
        this.mStagePlusFragment = stagePlusFragment
    }

    /**
     * Reads currSelectedEqIndex when it runs, not when it is posted, so the last selection made
     * inside the debounce window is the one sent.
     */
    var applyRunnable = Runnable{
        Logger.d(TAG, "applyRunnable currSelectedEqIndex: ${currSelectedEqIndex}")
        setCustomEqCommand(currSelectedEqIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stage_plus_custom_eq,
            container,
            false
        )
        Logger.d(TAG, "onCreateView")
        val dm = resources.displayMetrics
        screenHeight = dm.heightPixels

        mConnectStatus = ConnectStatus.DEVICE_CONNECTED.ordinal

        // initView must run before initEvent and initValue, because both dereference adapter with
        // !!, and initView is where adapter is created.
        initView()
        initEvent()
        initValue(false)
        SharePrefUtil.setIsGetBattery(false)
        Logger.d(TAG, "onCreateView turn off getBattery")
        startRecycleViewShowAnimation()
        // Posting to the grid defers the scroll until the grid has been laid out; removing the
        // runnable first keeps at most one pending.
        mBinding.eqGridView.post {
            mHandler.removeCallbacks(smoothToPositionRunnable)
            mHandler.post(smoothToPositionRunnable)
        }
        return mBinding.root
    }

    override fun getSliderState(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        FbAwsAnalyticsManager.reportScreenName(requireActivity(), "EQ settings")
        Logger.d(TAG, "onResume")
    }

    private fun initView() {
        Logger.d(TAG, "initView")
        mBinding.equalizerView.isClubEQ(false)

        val layoutManager = LinearLayoutManager(AppManager.getAppManager().appContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        mBinding.eqGridView.setDragStartPosition(0)
        mBinding.eqGridView.setmEqArcView(mBinding.eqArcView)

        mBinding.eqGridView.setScrollView(mBinding.scrollview)
        // Half the screen height is passed as the grid's downward scroll border for dragging
        // inside the scroll view.
        mBinding.eqGridView.setDownScrollBorder(screenHeight / 2)
        adapter = ClubCustomEQAdapter()

        mBinding.eqGridView.setAdapter(adapter)
        mBinding.eqGridView.setLayoutAnimation(animationController)

        // Hidden here; startRecycleViewShowAnimation, called at the end of onCreateView, makes it
        // visible again and replays the layout animation.
        mBinding.eqGridView.visibility = View.GONE

        // Tied to viewLifecycleOwner, so it stops with the view. The EQ named by EQ3Tool's current
        // model is switched on and drawn; when no entry has that name, EQ3Tool's off model is
        // drawn instead.
        AppManager.getAppManager().deviceDataModel.eqPresetId.observe(viewLifecycleOwner) { eqPresetId ->
            if (eqPresetId == null) return@observe
            currSelectedEqIndex = getCurrentFocusedPosition()
            EQ3Tool.getSavedStageEQ()
            val eqModel =
                if (currSelectedEqIndex != -1) listAllEQs[currSelectedEqIndex].apply { isSwitchOn = true } else EQ3Tool.getEQModelOff()
            Logger.i(TAG, "Observe listAllEQs: $listAllEQs")
            Logger.d(TAG, "Observe currSelectedEqIndex: $currSelectedEqIndex")
            Logger.i(TAG, "Observe eqPresetId: $eqPresetId eqModel: $eqModel")
            onlyUpdateUIWhenSelected(eqModel)
        }
    }

    /**
     * Returns the first index whose name equals EQ3Tool's current model name, or -1; for example,
     * names [A, B, C] with current "B" gives 1.
     */
    private fun getCurrentFocusedPosition() : Int{
        val localCurEqModel = EQ3Tool.getCurrentEQModel()

        listAllEQs.forEachIndexed { index, item ->
            if(item.eqName == localCurEqModel.eqName){
                return index
            }
        }
        return -1
    }

    /**
     * Builds a new controller on each read. Each child slides up from 300 dp below over 300 ms,
     * and a delay of 0.1 starts each next child 30 ms (0.1 × 300) after the previous one.
     */
    protected val animationController: LayoutAnimationController
        get() {
            Logger.d(TAG, "getAnimationController")
            val am: Animation = TranslateAnimation(
                0F,
                0F,
                CardUiUtils.dip2px(AppManager.getAppManager().appContext, 300f).toFloat(),
                0F
            )
            am.duration = 300
            val ac = LayoutAnimationController(am, 0.1f)
            ac.order = LayoutAnimationController.ORDER_NORMAL
            return ac
        }

    private fun initEvent() {
        Logger.d(TAG, "initEvent")
        mBinding.eqEditImage.setOnClickListener(this)
        mBinding.eqGridView.setOnItemClickListener(this)
        adapter!!.setOnDeleteEqListener(this)
        mBinding.eqGridView.setEqGridViewListener(this)
    }

    /**
     * Position size - 1 is the add slot. Otherwise the UI is updated first, because that sets
     * curSelectedEqualizerModel, which reportEQ then reads; the device command itself is
     * debounced.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        Logger.d(TAG, "onItemClick position: $position")
        if (position == listAllEQs.size - 1) { // add EQ
            onAddCustomEq(Operation.ONLY_ADD.ordinal)
            Fb3AnalyticsMgr.reportFeatureActionEQ("eq_add")
        } else {
            currSelectedEqIndex = position
            val eqModel = listAllEQs[currSelectedEqIndex]
            eqModel.isSwitchOn = true
            onlyUpdateUIWhenSelected(eqModel)
            EQ3Tool.saveStageEQ(eqModel)
            onlySendCommand()
            reportEQ()
            Fb3AnalyticsMgr.reportFeatureActionEQ("eq_select")
            mStagePlusFragment?.onEQSelected(1, eqModel)
        }
    }

    /**
     * Matches by name; if several entries share the name, the last one wins, and with no match
     * index 0 is removed. After removal the entry before the old selection becomes selected. For
     * example, with 5 selected, 5 is removed and 4 is selected and sent. This needs
     * currSelectedEqIndex ≥ 1, which holds where the delete button is shown, since it is hidden
     * for presets.
     */
    override fun onDeleteEQ(deletedEqualizerModel: EqualizerModel) {
        var deletedIdx = 0
        listAllEQs.forEachIndexed { index, item ->
            if(item.eqName == deletedEqualizerModel.eqName){
                deletedIdx = index
            }
        }
        Logger.d(TAG, "onDeleteEQ deletedIdx: $deletedIdx $deletedEqualizerModel")
        Logger.d(TAG, "onDeleteEQ before listAllEQs: $listAllEQs")
        listAllEQs.removeAt(deletedIdx)
        Logger.d(TAG, "onDeleteEQ after listAllEQs: $listAllEQs")

        listAllEQs[currSelectedEqIndex - 1].setSelected(true)
        listAllEQs[currSelectedEqIndex - 1].isSwitchOn = true
        onlyUpdateUIWhenSelected(listAllEQs[currSelectedEqIndex - 1])
        onlySendCommand()
    }

    override fun OnStopDrag(longPressPosition: Int) {
        Logger.d(TAG, "OnStopDrag")
    }

    /**
     * Returns the entry at currSelectedEqIndex directly, with no bounds check.
     */
    override fun getCurrentSelectedEq(): EqualizerModel {
        return listAllEQs[currSelectedEqIndex]
    }

    override fun onLongPress(position: Int) {
        Logger.d(TAG, "onLongPress position: $position")
    }

    /**
     * Safe to call before onCreateView: without a binding, the call does nothing.
     */
    fun setAlpha(alpha: Float){
        if(::mBinding.isInitialized) {
            mBinding.rootLayout.alpha = alpha
        }
    }

    /**
     * Setting the adapter and layout animation again makes the grid replay the slide-in for its
     * items.
     */
    fun startRecycleViewShowAnimation() {
        Logger.d(TAG, "startRecycleViewShowAnimation")
        mBinding.eqGridView.visibility = View.VISIBLE
        mBinding.eqGridView.setAdapter(adapter)
        mBinding.eqGridView.setLayoutAnimation(animationController)
        adapter!!.setEqModels(listAllEQs, true, false)
    }

    fun startRecycleViewGoneAnimation() {
        Logger.d(TAG, "startRecycleViewGoneAnimation")
        mBinding.eqGridView.visibility = View.GONE
        adapter!!.setEqModels(listAllEQs, false, true)
    }

    /**
     * Reloads the list and then applies EQ3Tool's current model again, so the index and the
     * selected flags are recomputed against the new list. It reports the screen name just as
     * onResume does.
     */
    private fun initValue(isRefresh: Boolean) {
        FbAwsAnalyticsManager.reportScreenName(requireActivity(), "EQ settings")
        //Set EQ list
        val listEQ = EQ3Config.getEQListShowed(AppManager.getAppManager().appContext)
        Logger.d(TAG, "initValue listEQ: $listEQ")
        listAllEQs.clear()
        listAllEQs.addAll(listEQ)

        //Whenever go back from edit/modify page, refresh adapter/curve
        onlyUpdateUIWhenSelected(EQ3Tool.getCurrentEQModel())

        if (isRefresh) {
            mBinding.eqGridView.setLayoutAnimation(animationController)
        }
        mBinding.eqDeleteRelativeLayout.setOnClickListener(this)

    }

    /**
     * The name comes from R.string.off; onAddCustomEq compares against that same string to detect
     * the off state.
     */
    private fun generateEQOff(): EqualizerModel {
        val curSelectedEqModel = EqualizerModel()

        curSelectedEqModel.let {
            it.eqName =
                AppManager.getAppManager().appContext.getString(R.string.off)
            it.eqId = 1
            it.category = 0
        }

        return curSelectedEqModel
    }

    //Update UI
    fun onlyUpdateUIWhenSelected(equalizerModel: EqualizerModel) {
        Logger.i(TAG, "onlyUpdateUIWhenSelected eqModel[$currSelectedEqIndex] $equalizerModel")
        updateAdapterWhenEQSelected(equalizerModel)
        updateEQCurve(equalizerModel)
        updateEQSwitch(equalizerModel)
        updateBackground()
    }

    /**
     * Debounces sends. For example, taps 300 ms apart cancel the first send, so only one command
     * goes out, 800 ms after the second tap.
     */
    private fun onlySendCommand() {
        mHandler.removeCallbacks(applyRunnable)
        mHandler.postDelayed(applyRunnable, 800)
    }

    /**
     * Reports only when the name differs from the one stored in SharePrefUtil. For a non-preset
     * name, 230 is written into the id and category of curSelectedEqualizerModel, which is the
     * list entry itself, not a copy.
     */
    private fun reportEQ() {
        if (SharePrefUtil.getSelectedEqName() != curSelectedEqualizerModel.eqName) {
            if (!EqHelper.isPresetEqName(curSelectedEqualizerModel.eqName)) {
                curSelectedEqualizerModel.let {
                    it.eqId = 230
                    it.category = 230
                }
            }
            FbAwsAnalyticsManager.reportSelectedNewEQ(
                AppManager.getAppManager().appContext,
                CardUiUtils.getDeviceName(),
                curSelectedEqualizerModel.eqName,
                curSelectedEqualizerModel.eqId,
                requireActivity(), "EQ settings"
            )
        }
    }

    /**
     * Only the upper bound is checked; -1 goes on to getCurrentEqSettings, which returns EQ3Tool's
     * off settings for it. A null conversion sends nothing.
     */
    private fun setCustomEqCommand(selectedIdx: Int) {
        //Prevent index out of bound and cause exception
        if (selectedIdx >= listAllEQs.size) {
            Logger.e(TAG, "setCustomEqCommand  Error selectedIdx: $selectedIdx")
            return
        }
        Logger.d(TAG, "setCustomEqCommand  selectedIdx: $selectedIdx")

        val eqSettings2 = getCurrentEqSettings(selectedIdx)
        Logger.d(TAG, "setCustomEqCommand : $eqSettings2")
        if (eqSettings2 != null) {
            CmdCtrl.setEQSettings2(CardUiUtils.getHmDevice(), eqSettings2, true)
        }
    }

    // Get the EQ settings of the selected EQ, or of EQ off for index -1
    fun getCurrentEqSettings(selectedIdx: Int): EQSettings2? {
        if (selectedIdx == -1) {
            val eqModelOff = EQ3Tool.getEQModelOff()
            return EqHelper.convertToEQSettings2(eqModelOff)
        }
        return EqHelper.convertToEQSettings2(listAllEQs[selectedIdx])
    }

    //#region === Add EQ ===
    fun onAddCustomEq(initialOperation: Int) {
        var operation = initialOperation
        Logger.d(TAG, "onAddCustomEq operation: $operation")
        var preEqName = SharePrefUtil.getSelectedEqName()
        if (curSelectedEqualizerModel.eqName == getString(R.string.off)) {
            operation = Operation.ONLY_ADD.ordinal
        }
        if (operation == Operation.ONLY_ADD.ordinal) {
            preEqName = getString(R.string.off)
        }
        Logger.d(TAG, "onAddCustomEq curSelectedEqModel: $curSelectedEqualizerModel")
        val fragment = EditEqUiFragment()
        fragment.setOnCustomEqListener(onCustomEqListener)
        val bundle = Bundle()
        bundle.putInt("extra_operation", operation)
        bundle.putString("Pre_Eq_Name", preEqName)
        bundle.putSerializable("EQ_MODEL", curSelectedEqualizerModel)
        fragment.arguments = bundle
        HelpUtil.switchFragment(requireActivity(), fragment, 2)

        smoothToPosition()
    }
    //#endregion

    override fun onDestroy() {
        super.onDestroy()
        if (::eqDeleteDialog.isInitialized) {
            eqDeleteDialog.dismiss()
        }
    }

    override fun onClick(v: View) {
        Logger.d(TAG, "onClick")
        val id = v.id
        // Fast repeated clicks are ignored for both the edit image and the delete area; the delete
        // area's listener is set in initValue.
        if (id == R.id.eqEditImage) {
            if (!ClickHelper.isFastClick()) {
                val presetLastIndex = EqHelper.getPresetEqPageList().size - 1
                Logger.d(TAG, "onClick add preset EQ size: $presetLastIndex ,currSelectedEqIndex: $currSelectedEqIndex")
                // EqHelper's preset list starts with a "+" entry, so presetLastIndex is the number
                // of presets that head listAllEQs: a preset opens the editor as modify-then-add, a
                // custom EQ as modify.
                if (currSelectedEqIndex < presetLastIndex) {
                    onAddCustomEq(Operation.MODIFY_THEN_ADD.ordinal)
                    return
                }
                onAddCustomEq(Operation.MODIFY.ordinal)
                return
            }
        } else if (id == R.id.eqDeleteRelativeLayout && !ClickHelper.isFastClick()) {
            // A new dialog is built on each click. The target fragment lets the dialog call back
            // into this fragment's onButtonDeleteClicked and onButtonCancelClicked.
            eqDeleteDialog = EqDeleteDialog(curSelectedEqualizerModel.eqName)
            eqDeleteDialog.setTargetFragment(this, 1)
            eqDeleteDialog.show(requireActivity().supportFragmentManager, "EqDeleteDialog")
        }
    }

    override fun onButtonDeleteClicked() {
        if (::eqDeleteDialog.isInitialized) {
            eqDeleteDialog.dismiss()
        }
        // The grid's delete is given the current selection index, so the dialog must not change
        // currSelectedEqIndex while it is open.
        mBinding.eqGridView.delete(currSelectedEqIndex)
    }

    override fun onButtonCancelClicked() {
        if (::eqDeleteDialog.isInitialized) {
            eqDeleteDialog.dismiss()
        }
    }

    // Marks the EQ with the same name as selected and returns its index, -1 if not found
    private fun getCurrentIndexByEQModel(equalizerModel: EqualizerModel): Int {
        // Besides returning the index, this sets selected flags on every entry and replaces
        // curSelectedEqualizerModel; with duplicate names, the last match wins.
        currSelectedEqIndex = -1
        listAllEQs.forEachIndexed { index, item ->
            if (item.eqName == equalizerModel.eqName) {
                item.setSelected(true)
                currSelectedEqIndex = index
                curSelectedEqualizerModel = item
                Logger.d(TAG, "getCurrentIndexByEQModel: $item")
            } else {
                item.setSelected(false)
            }
        }
        return currSelectedEqIndex
    }

    private fun updateAdapterWhenEQSelected(equalizerModel: EqualizerModel) {
        Logger.d(TAG, "updateAdapterWhenEQSelected eqMode: $equalizerModel")
        val currentIndexByEQModel = getCurrentIndexByEQModel(equalizerModel)
        adapter!!.setEqModels(listAllEQs, false, false)
        // Scrolls to the matched index only when the EQ's switch is off; otherwise it scrolls to
        // 0. For example, a match at 6 with isSwitchOn false scrolls to 6.
        mBinding.eqGridView.smoothScrollToPosition(
            if (!equalizerModel.isSwitchOn && currentIndexByEQModel >= 0) currentIndexByEQModel else 0
        )
        // An index of -1 is also below the list size, so the delete button is hidden when nothing
        // matches.
        val presetEqPageList = EqHelper.getPresetEqPageList()
        // Preset EQs cannot be deleted
        mBinding.eqDeleteRelativeLayout.visibility =
            if (currentIndexByEQModel < presetEqPageList.size) View.GONE else View.VISIBLE
    }

    /**
     * The curve colour follows the switch state; the index lookup repeats the one in
     * updateAdapterWhenEQSelected and gives the same result.
     */
    private fun updateEQCurve(equalizerModel: EqualizerModel) {
        mBinding.equalizerView.setCurveColor(equalizerModel.isSwitchOn)
        val currentIndexByEQModel = getCurrentIndexByEQModel(equalizerModel)
        Logger.i(TAG, "updateEQCurve position: $currentIndexByEQModel")
        mBinding.equalizerView.setCurveData(equalizerModel.pointXFc, equalizerModel.pointYGain, false)
    }

    private fun updateEQSwitch(equalizerModel: EqualizerModel) {
        adapter?.setEqSwitchStatus(equalizerModel.isSwitchOn)
    }

    private fun updateBackground() {
        mBinding.frameLayout.setBackgroundResource(R.color.white_bg)
    }

    /**
     * Does nothing once the fragment is detached. Integer division gives the row: index 7 → 7 / 3
     * = 2 rows → 260 dp converted to pixels.
     */
    private fun smoothToPosition() {
        if (isAdded) {
            Logger.d(TAG, "smoothToPosition currSelectedEqIndex = $currSelectedEqIndex")
            val selectedIndex = currSelectedEqIndex
            if (selectedIndex > 3) {
                // Three EQs per row, each row 130dp high
                val y = selectedIndex / 3 *
                        CardUiUtils.dip2px(AppManager.getAppManager().appContext, 130f)
                Logger.d(TAG, "smoothToPosition y:$y")
                mBinding.eqGridView.post { mBinding.scrollview.smoothScrollTo(0, y) }
            }
        }
    }

    /**
     * A null model is ignored. initValue(true) reloads the list and recomputes currSelectedEqIndex
     * before it is used below. A MODIFY without a send copies the edited name and points into the
     * selected entry and draws it again; every other result schedules a debounced send.
     */
    private val onCustomEqListener = OnCustomEqListener { equalizerModel, operation, isSendCommand ->
        if (equalizerModel != null) {
            Logger.d(TAG, "onCustomEqResult currSelectedEq:$curSelectedEqualizerModel")
            Logger.i(TAG, "onCustomEqResult model:$equalizerModel,operation： $operation, isSendCommand: $isSendCommand")

            initValue(true)

            if (operation == Operation.MODIFY.ordinal) {
                Logger.d(TAG, "onCustomEqResult modify currSelectedEqIndex: ${currSelectedEqIndex} , size: ${listAllEQs.size}")
                // The size check keeps the write inside the reloaded list. An index of -1 passes
                // this check, so the selection must have matched in initValue.
                if (!isSendCommand && currSelectedEqIndex < listAllEQs.size) {
                    listAllEQs[currSelectedEqIndex].apply {
                        eqName = equalizerModel.eqName
                        pointX = equalizerModel.pointXFc
                        pointY = equalizerModel.pointYGain
                    }
                    onlyUpdateUIWhenSelected(listAllEQs[currSelectedEqIndex])
                }
            } else {
                onlySendCommand()
            }
        }
    }

    companion object {
        private const val EQ_OFF = -1
        val TAG: String = ClubCustomEQFragment::class.java.simpleName

        fun newInstance(): ClubCustomEQFragment {
            return ClubCustomEQFragment()
        }
    }
}
