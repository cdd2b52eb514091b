/*
 * Shows the selected equalizer preset on a dashboard card, lets the user step through presets with
 * left and right arrows, and opens a full EQ screen when the body or title is tapped. addLayout
 * inflates the binding, loads the preset list and current model, and draws them. While the card is
 * attached, an observer on the device's eqPresetId redraws it. Arrow taps save the neighbouring
 * preset, redraw, and schedule a debounced device command through mHandler and applyRunnable.
 * mBinding and mCurSelectedEqualizerModel are lateinit and set in addLayout, so it must run before
 * any click, observer or runnable touches them.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.StagePlusCardBinding
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.ui.fragment.eq.settings.EQ3Config
import com.ralteto.cardui.ui.fragment.eq.settings.EQUiFragment
import com.ralteto.cardui.ui.fragment.stageplus.EQ3Tool
import com.ralteto.cardui.ui.fragment.stageplus.StagePlusFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.dj.DjConfig

class StagePlusCard : BaseCard, View.OnClickListener, CommandListener {
    //make sure the observer can only be executed once if the saved eq list didn't contains current eq.
    private var onlyRunOneTimeCount = 0
    private lateinit var mBinding: StagePlusCardBinding
    lateinit var mCurSelectedEqualizerModel: EqualizerModel
    /**
     * The ordered list the arrows move through. It is filled in addLayout, and the observer
     * appends newly stored custom EQs to it; positions in it are found by name.
     */
    private var allEQs: MutableList<EqualizerModel> = ArrayList()
    /**
     * Handler() with no argument binds to the constructing thread's looper; here it is used only
     * to debounce applyRunnable.
     */
    private val mHandler = Handler()
    override fun onUiUpdate(recList: List<Any>) {}

    /**
     * The emitted id is only logged; the model is re-read from EQ3Tool. If that model is flagged
     * new and no new EQ has been handled yet, the new EQ is fetched, unflagged, stored as a custom
     * EQ, appended to allEQs and saved as the stage EQ. The card is redrawn either way.
     */
    private val eqPresetIdObserver = Observer { eqPresetId: Int ->
        Logger.d(TAG, "Observer eqPresetId: $eqPresetId onlyRunOneTimeCount: $onlyRunOneTimeCount")
        mCurSelectedEqualizerModel = EQ3Tool.getCurrentEQModel()
        Logger.i(TAG, "Observer mCurSelectedEqModel: $mCurSelectedEqualizerModel")
        if (mCurSelectedEqualizerModel.isNewEq && onlyRunOneTimeCount == 0) {
            val eqModel = EQ3Tool.getNewEQ()
            Logger.d(TAG, "Observer eqModel: $eqModel")
            if (eqModel != null) {
                mCurSelectedEqualizerModel = eqModel
                mCurSelectedEqualizerModel.isNewEq = false
                Logger.d(TAG, "Observer add custom EQ: $mCurSelectedEqualizerModel")
                onlyRunOneTimeCount = 1
                AppManager.appManager.addCustomEQ(mCurSelectedEqualizerModel)
                AppManager.appManager.updateCustomEQ(
                    mCurSelectedEqualizerModel,
                    mCurSelectedEqualizerModel.eqName
                )
                // Without this append, the arrows could not reach the new custom EQ.
                allEQs.add(mCurSelectedEqualizerModel)
                EQ3Tool.saveStageEQ(mCurSelectedEqualizerModel)
            }
        }
        onlyUpdateUIIfSelectCurrentEQ(
            mCurSelectedEqualizerModel.isSwitchOn,
            mCurSelectedEqualizerModel
        )
    }

    /**
     * Reads mCurSelectedEqualizerModel when it runs, not when it is posted, so the last selection
     * made within the delay is the one sent. Nothing is sent if the model is off or cannot be
     * converted.
     */
    var applyRunnable = Runnable {
        if (mCurSelectedEqualizerModel.isSwitchOn) {
            val eqSettings2 = EqHelper.convertToEQSettings2(mCurSelectedEqualizerModel)
            Logger.d(TAG, "applyRunnable eqSettings2 $eqSettings2 ")
            if (eqSettings2 != null) {
                CmdCtrl.setEQSettings2(CardUiUtils.hmDevice, eqSettings2, true)
            }
        }
    }


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        val mInflater = LayoutInflater.from(context)
        // Inflated with no parent and not attached; the root is added with addView once it is
        // configured.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.stage_plus_card, null, false)
        mBinding.run {
            setTheme(itemTextView)
            allEQs = EQ3Tool.getEqAllWithOutOff().toMutableList()
            itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
            // The same empty-DJ-config test picks the fragment opened in onClick, so the title
            // matches the screen the card leads to.
            if (EqConfigParse.getDjEQ().isEmpty()) {
                itemTextView.text = context.resources.getString(R.string.equalizer)
            } else {
                itemTextView.text = context.resources.getString(R.string.stage_plus)
            }
            mCurSelectedEqualizerModel = EQ3Tool.getCurrentEQModel()
            Logger.i(TAG, "mCurSelectedEqModel: $mCurSelectedEqualizerModel")

            // If the current model is the off entry, it is replaced with the same-named entry from
            // EQ3Config's list and saved. findEqIdxByName returns 0 when there is no match, so
            // eqList[0] is used then.
            if (mCurSelectedEqualizerModel.eqName == EQ3Tool.getOffString()) {
                val eqList: List<EqualizerModel> =
                    EQ3Config.getEQListWithoutPlus(context)
                val idx: Int = findEqIdxByName(eqList, EQ3Tool.getOffString())
                mCurSelectedEqualizerModel = eqList[idx]
                EQ3Tool.saveStageEQ(mCurSelectedEqualizerModel)
            }
            Logger.i(TAG, "getCurrentEQModel: ${EQ3Tool.getCurrentEQModel()}")
            onlyUpdateUIIfSelectCurrentEQ(
                mCurSelectedEqualizerModel.isSwitchOn,
                mCurSelectedEqualizerModel
            )
            // All four regions share this card's onClick, which branches on the view id.
            relativeLayoutLeft.setOnClickListener(this@StagePlusCard)
            relativeLayoutRight.setOnClickListener(this@StagePlusCard)
            eqFragmentLayout.setOnClickListener(this@StagePlusCard)
            titleLayout.setOnClickListener(this@StagePlusCard)
            addView(root)
        }
    }

    /**
     * LiveData sends its latest value when the observer becomes active, so the card can redraw
     * soon after attaching. The matching removal in onDetachedFromWindow keeps reattaches from
     * adding duplicate observers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.appManager.deviceDataModel.eqPresetId.observe(
            viewLifecycleOwner,
            eqPresetIdObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.eqPresetId.removeObserver(eqPresetIdObserver)
    }

    /**
     * Linear scan that returns the first index whose name matches, or 0 when none does.
     */
    private fun findEqIdxByName(eqAll: List<EqualizerModel>, eqName: String): Int {
        val total = eqAll.size
        for (i in 0 until total) {
            val curName: String = eqAll[i].eqName
            if (eqName == curName) {
                return i
            }
        }
        return 0
    }

    /**
     * Same scan over allEQs. A name not in the list, or a null name, gives 0, so the left arrow
     * does nothing and the right arrow jumps to index 1.
     */
    private fun getCurrentStageEQPosition(eqName: String?): Int {
        for (i in allEQs.indices) {
            if (eqName == allEQs[i].eqName) {
                return i
            }
        }
        return 0
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.relativeLayoutLeft -> {
                // At the first entry the method returns early, before the analytics report. For
                // example, position 3 selects allEQs[2].
                val position = getCurrentStageEQPosition(mCurSelectedEqualizerModel.eqName)
                if (position == 0) {
                    return
                } else {
                    mBinding.run {
                        val currentEQ = allEQs[position - 1]
                        // Turns on the list element itself, so the shared model in allEQs is
                        // changed before it is saved.
                        currentEQ.isSwitchOn = true
                        EQ3Tool.saveStageEQ(currentEQ)
                        onlyUpdateUIIfSelectCurrentEQ(true, currentEQ)
                        tvEqName.showPre(currentEQ.eqName)
                        // Sends the device command only after the debounce delay, so fast stepping
                        // does not flood the device.
                        onlySendCommandIfSelectCurrentEQ(currentEQ)
                    }
                }

                Fb3AnalyticsMgr.reportFeatureActionEQ("eq_select")

            }
            R.id.relativeLayoutRight -> {
                val position = getCurrentStageEQPosition(mCurSelectedEqualizerModel.eqName)
                // At the last index, allEQs.size - 1, nothing happens. Otherwise position + 1 is
                // selected, mirroring the left branch.
                if (position == allEQs.size - 1) {
                    return
                } else {
                    mBinding.run {
                        val currentEQ = allEQs[position + 1]
                        currentEQ.isSwitchOn = true
                        EQ3Tool.saveStageEQ(currentEQ)
                        onlyUpdateUIIfSelectCurrentEQ(true, currentEQ)
                        tvEqName.showNext(currentEQ.eqName)
                        onlySendCommandIfSelectCurrentEQ(currentEQ)
                    }
                }
                Fb3AnalyticsMgr.reportFeatureActionEQ("eq_select")

            }
            // The body and the title both open the editor; the third argument, 2, is passed
            // through as it is to HelpUtil.
            R.id.eqFragmentLayout, R.id.titleLayout -> {
                if (EqConfigParse.getDjEQ().isEmpty()) {
                    HelpUtil.switchFragment(
                        context,
                        EQUiFragment.newInstance(),
                        2
                    )
                } else {
                    HelpUtil.switchFragment(
                        context,
                        StagePlusFragment.newInstance(),
                        2
                    )
                }
            }
        }

    }

    /**
     * Updates the model that applyRunnable reads, cancels any pending run and reposts it 800 ms
     * later. For example, three taps 300 ms apart send a single command, 800 ms after the last
     * tap, for the last preset chosen.
     */
    private fun onlySendCommandIfSelectCurrentEQ(curSelectedEQModel: EqualizerModel) {
        mCurSelectedEqualizerModel = curSelectedEQModel
        mHandler.removeCallbacks(applyRunnable)
        mHandler.postDelayed(applyRunnable, 800)
    }

    /**
     * On sets full alpha and colours the curve and name orange; off colours them grey and leaves
     * alpha as it is. DJ presets show a portrait from DjConfig.djMap instead of a curve, and a
     * missing map entry leaves the view unchanged. The name text is always set.
     */
    private fun onlyUpdateUIIfSelectCurrentEQ(
        isChecked: Boolean,
        curSelectedEqModel: EqualizerModel
    ) {
        Logger.d(TAG, "onlyUpdateUIIfSelectCurrentEQ isOn: " + isChecked + " curSelectedEqModel: " + curSelectedEqModel)
        if (isChecked) {
            alpha = 1.0F
            if (EQ3Tool.isDJEq(curSelectedEqModel.eqName)) {
                val djUiModel = DjConfig.djMap[curSelectedEqModel.eqName]
                if (djUiModel != null) {
                    mBinding.run {
                        equalizerView.setDJHeadImage(djUiModel.djPortrait)
                    }
                }
            } else {
                mBinding.run {
                    equalizerView.setCurveData(
                        R.color.jbl_orange,
                        curSelectedEqModel.pointXFc,
                        curSelectedEqModel.pointYGain,
                        false
                    )
                }
            }
            mBinding.run { tvEqName.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange)) }
        } else {
            if (EQ3Tool.isDJEq(curSelectedEqModel.eqName)) {
                val djUiModel = DjConfig.djMap[curSelectedEqModel.eqName]
                if (djUiModel != null) {
                    mBinding.run {
                        equalizerView.setDJHeadImage(djUiModel.djPortrait)
                    }
                }
            } else {
                mBinding.run {
                    equalizerView.setCurveData(
                        R.color.jbl_grey_6,
                        curSelectedEqModel.pointXFc,
                        curSelectedEqModel.pointYGain,
                        false
                    )
                }
            }
            mBinding.run { tvEqName.setTextColor(ContextCompat.getColor(context, R.color.jbl_grey_6)) }
        }
        mBinding.run { tvEqName.setDefText(curSelectedEqModel.eqName) }
    }

    companion object {
        /**
         * Tag used by every Logger call in this card.
         */
        val TAG: String = StagePlusCard::class.java.simpleName
    }
}
