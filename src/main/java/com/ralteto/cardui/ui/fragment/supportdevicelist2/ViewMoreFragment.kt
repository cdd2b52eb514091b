/*
 * Shows a grid of devices handed over as a serialized list, titled with a category name.
 * newInstance stores the list in the arguments, and initView reads it back to set the title and
 * fill gvDeviceBox with an adapter. Tapping a cell posts that device to the shared device data
 * model and then switches to CantFindDeviceFragment2. The back image pops this fragment through
 * onClick.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentViewMoreBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.supportdevicelist2.cantconnect.CantFindDeviceFragment2
import com.ralteto.cardui.util.HelpUtil
import java.io.Serializable

open class ViewMoreFragment: BaseUiFragment(),View.OnClickListener {

    private lateinit var mBinding: FragmentViewMoreBinding

    companion object {
        val TAG: String = ViewMoreFragment::class.java.simpleName
        val DEVICE_LIST_DATA ="DEVICE_LIST"
        fun newInstance(deviceProperties: List<DeviceProperties>): ViewMoreFragment
        {
            val args = Bundle()
            // The cast throws ClassCastException for a list type that isn't Serializable. An
            // ArrayList passes.
            args.putSerializable(DEVICE_LIST_DATA, (deviceProperties as Serializable))
            val fragment = ViewMoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_more, container, false)
        initView()
        mBinding.leftImgView.setOnClickListener(this)
        return mBinding.root
    }

    private fun initView()
    {
        // With no arguments, the title and grid stay empty.
        if(arguments==null) {
            Logger.d(TAG,"initView null")
            return
        }

        val dataList = arguments?.getSerializable(DEVICE_LIST_DATA) as List<DeviceProperties>
        // Returning early on an empty list keeps the dataList[0] read below in range.
        if(dataList.size<=0) {
            Logger.d(TAG,"initView size null")
            return
        }

        // The title comes from the first device only.
        val titleName = dataList[0].deviceCategoryName
        mBinding.titleBelowSubSecTextView.setText(titleName)

        Logger.d(TAG,"initView dataList ${dataList}")
        mBinding.gvDeviceBox.adapter = ViewMoreItemAdapter(requireContext() , dataList)

        mBinding.gvDeviceBox.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                Logger.d(TAG,"initView  onItemClick position ${position}")
                // The position indexes the same list that was given to the adapter.
                startStudyHelp3(dataList[position])
            }
        })
    }

    private fun startStudyHelp3(device: DeviceProperties)
    {
        val vm = AppManager.getAppManager().deviceDataModel
        // The device is posted before the switch so the next fragment can read it from the shared
        // model.
        vm.deviceProperties.postValue(device)
        // The host context must be a FragmentActivity, or this cast throws.
        HelpUtil.switchFragment(context as FragmentActivity, CantFindDeviceFragment2(), 2)
    }

    override fun onClick(v: View?)
    {
        // Only leftImgView registers this listener, and this check ignores any other view.
        if (v?.id == R.id.leftImgView)
            popBack()
    }

}
