/*
 * Shows the devices of one category in a RecyclerView and routes row clicks to other help screens.
 * newInstance stores the category name in the arguments, and onCreateView uses it as the key into
 * the map from CardUiUtils.getAllDeviceProperties; that entry is itself a map whose values are
 * device lists. Each device is patched in place by modifyResIds before the adapter gets the map. A
 * featured flag on the shared AppManager device model triggers redraws, and a device click posts
 * that device to the same model before switching screens.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.databinding.FragmentDeviceListTabFragmentBinding
import com.ralteto.cardui.json.qsg.QSGParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.supportdevicelist2.cantconnect.CantFindDeviceFragment2
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

/**
 * Registers itself with its own DaviceAdapter in onCreateView, so both click callbacks land here.
 */
class DeviceListTabFragment : BaseUiFragment(), DaviceAdapter.OnItemClickListener {

    private lateinit var mBinding: FragmentDeviceListTabFragmentBinding;
    private val TAG = "DeviceListTabFragment"

    companion object {
        /**
         * Argument key that newInstance writes and onCreateView reads back, so both must use this
         * constant.
         */
        val DEVICE_TYPE_NAME = "DeviceTypeName"

        /**
         * A null name is stored as is; onCreateView then looks up the device map with that null
         * key.
         */
        fun newInstance(pCategoryName: String?): DeviceListTabFragment {
            val bundle = Bundle()
            bundle.putString(DEVICE_TYPE_NAME, pCategoryName)
            val fragment = DeviceListTabFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view from super is discarded; the binding's root is what this method returns.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_device_list_tab_fragment,
            container,
            false
        )
        val deviceTypeName = arguments?.getString(DEVICE_TYPE_NAME)
        val deviceListAll = CardUiUtils.getAllDeviceProperties(requireContext())
        // If the full map or this category's entry is missing, the list gets no adapter and no
        // observer, and an empty layout is returned.
        if (deviceListAll != null) {
            val deviceListBrand = deviceListAll[deviceTypeName]
            if (deviceListBrand != null) {
                // The adapter is built after this loop, so it only ever sees devices whose help
                // link and image have already been set.
                for ((_, devices) in deviceListBrand) {
                    for (device in devices) {
                        modifyResIds(device)
                    }
                }
                mBinding.rvRecyclerView.setItemViewCacheSize(-1)
                mBinding.rvRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                mBinding.rvRecyclerView.adapter = DaviceAdapter(requireContext(), deviceListBrand)
                (mBinding.rvRecyclerView.adapter as DaviceAdapter).setOnItemClickListener(this)
                // updateFeaturedData changes the adapter's data in bulk, so every row is redrawn
                // rather than a single item.
                val observer = Observer<Boolean> {
                    Logger.d(TAG," setObserver isfeatured $it")
                    (mBinding.rvRecyclerView.adapter as DaviceAdapter).updateFeaturedData(it)
                    mBinding.rvRecyclerView.adapter?.notifyDataSetChanged()
                }
                // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, and a
                // value the LiveData already holds is delivered when the view starts.
                AppManager.getAppManager().deviceDataModel.isFeature.observe(viewLifecycleOwner, observer)
            }
        }

        return mBinding.root
    }

    /**
     * A non-empty pid replaces the help link with the QSG URL for that pid, even for featured
     * devices. Only non-featured devices get an image from DeviceUiConfig, keyed by the full
     * device name.
     */
    private fun modifyResIds(deviceProperties: DeviceProperties) {
        if (!deviceProperties.pid.isNullOrEmpty()) {
            Logger.d(TAG, "modifyResIds, deviceProperties.pid: ${deviceProperties.pid}.")
            deviceProperties.helpUrlLink = QSGParse.getQsgUrlByPid(deviceProperties.pid, "")
        }
        if (deviceProperties.isFeature) {
            return
        }
        val deviceUiResIds =
            DeviceUiConfig.getRes(
                CardUiUtils.getFullDeviceName(requireContext(), deviceProperties.deviceName),
                0
            )
        deviceProperties.imageResId = deviceUiResIds.imageMain
    }

    override fun onDeviceClicked(pDeviceProperties: DeviceProperties) {
        val pOrgeviceName = pDeviceProperties.deviceName
        Logger.d(TAG,"pDeviceProperties  $pDeviceProperties  orgeviceName  $pOrgeviceName ")
        startStudyHelp3(pDeviceProperties)
    }

    override fun onViewMoreClicked(pDeviceList: List<DeviceProperties>) {
        Logger.d(TAG,"onViewMoreClicked ")
        HelpUtil.switchFragment(requireActivity(), ViewMoreFragment.newInstance(pDeviceList), 2)
    }

    /**
     * Passes the name and link to ProductStudyFragment as arguments; tvText is only logged, with
     * its spaces removed.
     */
    private fun startStudyHelp(deviceName: String, tvText: String, linkUrl: String) {
        val bundle = Bundle()
        bundle.putString("DEVICE MODEL NAME", deviceName)
        bundle.putString("DEVICE MODEL LINK URL", linkUrl)
        Logger.d(TAG, "startStudyHelp deviceName : $deviceName")
        Logger.d(TAG,"startStudyHelp deviceIcon name: " + tvText.replace(" ", "").trim { it <= ' ' })
        val fragment = ProductStudyFragment()
        fragment.arguments = bundle
        // The cast throws unless the fragment is attached to a FragmentActivity.
        HelpUtil.switchFragment(getContext() as FragmentActivity, fragment, 2)
    }
    private fun startStudyHelp3(deviceProperties: DeviceProperties) {
        // The device is handed over through the shared model, not through arguments; postValue
        // delivers it later on the main thread, not right away.
        AppManager.getAppManager().deviceDataModel.deviceProperties.postValue(deviceProperties)
        var fragment = CantFindDeviceFragment2()
        HelpUtil.switchFragment(getContext() as FragmentActivity, fragment, 2)
    }
}
