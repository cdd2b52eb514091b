/*
 * Shows the DJ signature EQ presets in a grid and lets the user pick one or open its details. The
 * models are read from EqConfigParse.djEQ when the view is created. onlyUpdateUI marks the model
 * with the matching eqName as selected and hands the list to the adapter. It runs at start-up, on
 * each avatar click and each time the device's eqPresetId emits a non-null value. An avatar click
 * saves the model through EQ3Tool, may show an expiry dialog, sends the EQ to the device and
 * notifies the StagePlusFragment given through setParam, which is skipped while setParam has not
 * been called.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQSettings2
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentStagePlusDjSignatureBinding
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.json.eq.PresetEQ
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dialog.DjExpiredDialog
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirstTimeUtil
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.dj.DjConfig
import com.ralteto.cardui.util.dj.DjUtils
import com.ralteto.cardui.view.MyGridLayoutManager

/**
 * Implements the adapter's click callbacks, so avatar and info taps from each grid cell come back
 * here.
 */
class ClubDjSignatureNewFragment : BaseUiFragment(), DJSignatureAdapter.OnItemClickListener {

    companion object {
        val TAG: String = ClubDjSignatureNewFragment::class.java.simpleName
    }

    private var mDjSignatureAdapter: DJSignatureAdapter? = null
    lateinit var mBinding: FragmentStagePlusDjSignatureBinding

    private val mSpanSize = 2
    private val mSpanShowSize = 2
    /**
     * Column count given to the span lookup and the decoration: the smaller of the model count and
     * mSpanShowSize, so 1 model gives 1 and 5 models give 2.
     */
    private var spanCounts = 2
    private var mStagePlusFragment: StagePlusFragment? = null
    /**
     * Holds the list returned by EqConfigParse.djEQ; onlyUpdateUI changes the isSelected and
     * isSwitchOn flags on its elements in place.
     */
    private var mDjSignatureModels: List<EqualizerModel> = ArrayList()


    private var defaultName = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stage_plus_dj_signature, container, false
        )
        // The models must be loaded before initView, because spanCounts and the first selection
        // are derived from this list.
        mDjSignatureModels = EqConfigParse.djEQ
        initView()
        return mBinding.root
    }

    private fun initView() {
        mDjSignatureAdapter = DJSignatureAdapter(requireContext())
        // The grid itself always has mSpanSize columns, while spanCounts is passed separately to
        // the lookup and the decoration below.
        val gridLayoutManager = MyGridLayoutManager(requireContext(), mSpanSize)

        spanCounts = if (mDjSignatureModels.size < mSpanShowSize) {
            mDjSignatureModels.size
        } else {
            mSpanShowSize
        }
        Logger.d(TAG, "spanCounts:$spanCounts, size: ${mDjSignatureModels.size}")
        gridLayoutManager.spanSizeLookup = DJSignatureSpanSizeLookup(spanCounts)
        mBinding.djSignatureRecycleView.layoutManager = gridLayoutManager
        // The spacing is 24dp, converted to pixels for this context.
        mBinding.djSignatureRecycleView.addItemDecoration(
            DJSignatureItemDecoration(
                spanCounts,
                mSpanShowSize,
                CardUiUtils.dip2px(requireContext(), 24f)
            )
        )
        mBinding.djSignatureRecycleView.adapter = mDjSignatureAdapter
        mDjSignatureAdapter?.setOnItemClickListener(this)
        // Shows the stored current EQ as selected before any device update arrives.
        onlyUpdateUI(EQ3Tool.currentEQModel)

        // Refresh the selection whenever the device reports a new EQ preset
        AppManager.appManager.deviceDataModel.eqPresetId.observe(viewLifecycleOwner) {
            // Null emissions are ignored, and the emitted id itself is not used: the current model
            // is read again from EQ3Tool. The observer is tied to the view lifecycle, so it stops
            // when the view is destroyed.
            it ?: return@observe
            val currentEQ = EQ3Tool.currentEQModel
            onlyUpdateUI(currentEQ)
            mStagePlusFragment?.onEQSelected(0, currentEQ)
        }
    }

    fun setParam(stagePlusFragment: StagePlusFragment) {
        mStagePlusFragment = stagePlusFragment
    }

    override fun onItemInfoClick(view: View, equalizerModel: EqualizerModel) {
        Logger.e(TAG, "onItemInfoClick presetEQ: $equalizerModel")
        // Only models with an entry in DjConfig.djMap under their eqName open details; the others
        // are logged and dropped. The details screen receives only the category.
        val djUiModel = DjConfig.djMap[equalizerModel.eqName]
        if (djUiModel == null) {
            Logger.e(TAG, "onItemInfoClick error: djUiModel can't find")
            return
        }
        val category = equalizerModel.category
        val bundle = Bundle()
        bundle.putInt(DJSignatureDetailsNewFragment.DJ_EQ_CATEGORY, category)
        val frg = DJSignatureDetailsNewFragment()
        frg.arguments = bundle
        HelpUtil.switchFragment(requireActivity(), frg, 2)
    }

    override fun onItemAvatarClick(view: View, equalizerModel: EqualizerModel) {
        Logger.d(TAG, "onItemAvatarClick eqModel: $equalizerModel")
        checkWhetherToShowExpiredPopUp(equalizerModel)
        // Order matters: the expiry check runs first, then the model is saved and marked switched
        // on, so that onlyUpdateUI copies the on state into the list entry before the command is
        // sent and the parent is told.
        EQ3Tool.saveStageEQ(equalizerModel)
        equalizerModel.isSwitchOn = true
        onlyUpdateUI(equalizerModel)
        onlySendCommand(equalizerModel)
        mStagePlusFragment?.onEQSelected(0, equalizerModel)
    }

    fun checkWhetherToShowExpiredPopUp(equalizerModel: EqualizerModel) {
        val djUiModel = DjConfig.djMap[equalizerModel.eqName]
        if (djUiModel == null) {
            Logger.e(TAG, "onItemAvatarClick error: djUiModel can't find")
            return
        }
        val presetEq = DjUtils.getDjPresetEqByCategory(equalizerModel.category)
        Logger.d(TAG, "onItemAvatarClick presetEq: $presetEq")
        presetEq ?: return
        // The dialog appears once per preset name, because the flag is set before it is shown and
        // later taps then fail the second test.
        if (DjUtils.isDjToBeExpired(presetEq) && !FirstTimeUtil.isDJExpired(presetEq.name)) {
            FirstTimeUtil.setDJExpired(presetEq.name, true)
            Logger.e(TAG, "onItemAvatarClick presetEq is almost expired")
            val dialog = DjExpiredDialog(requireActivity(), presetEq)
            dialog.show(requireActivity().supportFragmentManager, "DjExpiredDialog")
            dialog.setClickListener { dialog.dismiss() }
        }
        // For example, with 5 DJIndex values a non-expired preset whose eqID is 104 marks the
        // new-EQ tips as shown.
        if (presetEq.eqID == DjConfig.DJIndex.values().size + 99 && !DjUtils.isExpired(presetEq)) {
            FirstTimeUtil.setDJNewEqTipsShowed(true)
        }
    }

    fun onlyUpdateUI(equalizerModel: EqualizerModel) {
        Logger.d(TAG, "onlyUpdateUIIfSelectCurrentEQ eqModel: $equalizerModel")
        if (mDjSignatureModels.size < 0) {
            Logger.d(TAG, "onlyUpdateUI error: mDjSignatureModels size < 0")
            return
        }
        // Every model is cleared first, and then each one whose eqName matches is selected and
        // takes the switch state; if none matches, nothing stays selected.
        mDjSignatureModels.forEach {
            it.isSelected = false
            if (it.eqName == equalizerModel.eqName) {
                it.isSwitchOn = equalizerModel.isSwitchOn
                it.isSelected = true
            }
        }
        // The whole list is passed to the adapter on every call, not only the changed items.
        mDjSignatureAdapter?.initData(mDjSignatureModels)
    }

    fun onlySendCommand(equalizerModel: EqualizerModel) {
        val eqSetting: EQSettings2? = EqHelper.convertToEQSettings2(equalizerModel)
        // A null conversion result means that no command is sent to the device.
        if (eqSetting != null) {
            CmdCtrl.setEQSettings2(CardUiUtils.hmDevice, eqSetting, true)
        }
    }

    fun setAlpha(alpha: Float) {
        // Calls made before onCreateView has inflated the binding do nothing.
        if (::mBinding.isInitialized) {
            mBinding.rootLayout.alpha = alpha
        }
    }

    private fun reportFirebase(presetEQ: PresetEQ) {
        // Reports only when the preset name equals defaultName.
        if (defaultName == presetEQ.name) {
            FbAwsAnalyticsManager.reportDJSignature(
                AppManager.appManager.appContext,
                CardUiUtils.deviceName, presetEQ.name, presetEQ.eqID
            )
        }
    }
}
