/*
 * Shows a screen of switches for the charging case's features and sends each change to the device.
 * On view creation it asks the device for the current feature status, builds six rows from the
 * shared smartCaseFeature value, and gives that same list object to the adapter, so a later
 * rebuild only needs a redraw. A tap flips one row locally, sends a ChargingCaseFeatureInfo in
 * which only that feature's field is set, and redraws. Whenever smartCaseFeature is observed to
 * change, every row is rebuilt from it.
 */
package com.ralteto.cardui.ui.fragment.smartcase.featuresettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentFeatureSettingsBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils

import java.util.ArrayList

import jbl.stc.com.data.FeatureSettingInfo

/**
 * FeatureSettings page
 */
class FeatureSettingsFragment : BaseUiFragment(), FeatureSettingsAdapter.OnItemClickListener, View.OnClickListener {
    companion object {
        val TAG: String = FeatureSettingsFragment::class.java.simpleName
    }
    private lateinit var mBinding: FragmentFeatureSettingsBinding
    private val mFeatureDataList: MutableList<FeatureSettingInfo> = ArrayList()
    /**
     * The order of this array fixes each row's position. It is also the key onItemClick uses to
     * map a row's title back to its feature field, so this array, the adds in getDataList and the
     * checks in onItemClick must stay in step.
     */
    private val featureDataListTitleRes = arrayOf<Int>(
        R.string.sound_modes,
        R.string.spatial_3d,
        R.string.equalizer,
        R.string.va_title,
        R.string.auto_play_pause,
        R.string.silent_now)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_feature_settings, container, false)
        //init Features settings status data
        CmdCtrl.getChargingCaseFeatureSettingsStatus(CardUiUtils.hmDevice)
        initView()
        return mBinding.root
    }

    private fun initView() {
        mBinding.ivBack.setOnClickListener(this)
        getDataList()
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.featureSettingsRecyclerView.layoutManager = manager
        // The adapter holds a reference to mFeatureDataList itself, and getDataList clears and
        // refills that list, so the rows change without a new adapter being created.
        mBinding.featureSettingsRecyclerView.adapter = FeatureSettingsAdapter(requireContext(), mFeatureDataList)
        (mBinding.featureSettingsRecyclerView.adapter as FeatureSettingsAdapter).setOnItemClickListener(this)
        // Rebuild the rows whenever the device reports its feature settings.
        AppManager.getAppManager().deviceDataModel.smartCaseFeature.observe(viewLifecycleOwner) {
            // The observer is tied to viewLifecycleOwner, so these rebuilds stop once the
            // fragment's view is destroyed.
            getDataList()
            mBinding.featureSettingsRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the six rows in place from the latest smartCaseFeature value. It returns that same
     * mutable list, though the callers here ignore the result.
     */
    private fun getDataList(): List<FeatureSettingInfo> {
        val featureInfo = AppManager.getAppManager().deviceDataModel.smartCaseFeature.value
        mFeatureDataList.clear()
        // The elvis operator binds tighter than ==, so this reads as (value ?: 0) == 1. A missing
        // feature info, or any value other than 1, gives an unchecked row: null becomes 0 and then
        // false, while 1 gives true.
        val isClickSoundMode = featureInfo?.ambientSoundControl ?: 0 == 1
        val isClickSpatial3D = featureInfo?.spatial3D ?: 0 == 1
        val isClickEqualizer = featureInfo?.equalizer ?: 0 == 1
        val isClickVoiceAware = featureInfo?.voiceAware ?: 0 == 1
        val isClickAutoPlayPause = featureInfo?.autoPlayPause ?: 0 == 1
        val isClickSilentNow = featureInfo?.silentNow ?: 0 == 1
        mFeatureDataList.add( FeatureSettingInfo(featureDataListTitleRes[0], isClickSoundMode))
        mFeatureDataList.add(FeatureSettingInfo(featureDataListTitleRes[1], isClickSpatial3D))
        mFeatureDataList.add(FeatureSettingInfo(featureDataListTitleRes[2], isClickEqualizer))
        mFeatureDataList.add(FeatureSettingInfo(featureDataListTitleRes[3], isClickVoiceAware))
        mFeatureDataList.add(FeatureSettingInfo(featureDataListTitleRes[4], isClickAutoPlayPause))
        mFeatureDataList.add(FeatureSettingInfo(featureDataListTitleRes[5], isClickSilentNow))
        return mFeatureDataList
    }

    override fun onItemClick(view: View, position: Int) {
        Logger.d(TAG, "onItemClick: position = $position")
        // The flag is flipped locally before the command is sent, so the checkbox shows the new
        // state at once. The next smartCaseFeature update replaces it with whatever the device
        // model then holds.
        mFeatureDataList[position].isChecked = !mFeatureDataList[position].isChecked
        val cardValue = if (mFeatureDataList[position].isChecked) 1 else 0
        val case = ChargingCaseFeatureInfo()
        // Rows are matched to fields by title resource rather than by position, and only the one
        // field that matches is set on the new object.
        if (mFeatureDataList[position].mTitle == featureDataListTitleRes[0]) {
            case.ambientSoundControl = cardValue
        }
        if (mFeatureDataList[position].mTitle == featureDataListTitleRes[1]) {
            case.spatial3D = cardValue
        }
        if (mFeatureDataList[position].mTitle == featureDataListTitleRes[2]) {
            case.equalizer = cardValue
        }
        if (mFeatureDataList[position].mTitle == featureDataListTitleRes[3]) {
            case.voiceAware = cardValue
        }
        if (mFeatureDataList[position].mTitle == featureDataListTitleRes[4]) {
            case.autoPlayPause = cardValue
        }
        if (mFeatureDataList[position].mTitle == featureDataListTitleRes[5]) {
            case.silentNow = cardValue
        }
        //Set charging case feature
        CmdCtrl.setChargingCaseFeatureSettingsStatus(CardUiUtils.hmDevice, case)
        // Redraws all rows so the flipped checkbox appears.
        mBinding.featureSettingsRecyclerView.adapter?.notifyDataSetChanged()
        //firebase
        Fb3AnalyticsMgr.reportFeatureActionCaseAction("case_switch_features")
    }

    /**
     * initView registers only the back arrow with this handler, and it leaves the screen through
     * popBack.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                popBack()
            }
        }
    }
}
