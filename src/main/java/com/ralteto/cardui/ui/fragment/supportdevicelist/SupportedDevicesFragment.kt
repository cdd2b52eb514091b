/*
 * Shows a full-screen list of device series and routes the user on from it. onCreateView inflates
 * the data-bound layout and calls initView, which wires the close, menu and "can't" buttons to
 * onClick and fills a vertical RecyclerView from DeviceUiConfig.getAllSeries(). onResume runs
 * initView again, so every resume installs a fresh layout manager, adapter and listeners. Close
 * and menu pop the back stack, and the "can't" button opens a web view on the feedback URL.
 * Tapping a list item reaches onItemClick through the adapter's listener and opens
 * CantFindDeviceFragment with that device in its arguments.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.databinding.FragmentSupportedDevicesBinding
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.supportdevicelist.cantconnect.CantFindDeviceFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

class SupportedDevicesFragment : BaseUiFragment(), View.OnClickListener,
    SupportedDevicesVerticalAdapter.OnItemClickListener {
    private lateinit var mBinding: FragmentSupportedDevicesBinding
    private lateinit var mLinearLayoutManager: WrapContentLinearLayoutManager
    private var mSupportedDevicesAdapter: SupportedDevicesVerticalAdapter? = null
    private var recyclerView: OuterVerticalRecyclerView? = null

    companion object {
        val TAG: String = SupportedDevicesFragment::class.java.simpleName
        fun newInstance(id: String): SupportedDevicesFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = SupportedDevicesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d(TAG, "onCreateView")
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_supported_devices,
            container,
            false
        )
        // initView reads mBinding, so it must run after the inflate above has assigned it.
        initView()
        return mBinding.root
    }


    private fun initView() {

        // All three views share this fragment as listener, and onClick tells them apart by view
        // id.
        mBinding.shadowButtonCant?.setOnClickListener(this)
        mBinding.ivSupportDevicesMenu?.setOnClickListener(this)
        mBinding.imageViewClose?.setOnClickListener(this)
        initRecyclerView()

    }

    /**
     * Each call builds a new layout manager and adapter from the current series data and replaces
     * the ones already on the RecyclerView.
     */
    private fun initRecyclerView() {
        val deviceInfos = DeviceUiConfig.getAllSeries()
        mLinearLayoutManager = WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mSupportedDevicesAdapter = SupportedDevicesVerticalAdapter(requireContext(), deviceInfos)
        mBinding.recyclerView.layoutManager = mLinearLayoutManager
        mBinding.recyclerView.adapter = mSupportedDevicesAdapter
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a relayout of itself.
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.isNestedScrollingEnabled = false
        // Decorations stay on the RecyclerView between calls, so without this check every onResume
        // would stack another spacing decoration.
        if (mBinding.recyclerView.itemDecorationCount == 0) {
            // The 25dp gap is converted to pixels for the current screen density before it is
            // handed over.
            mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(CardUiUtils.dip2px(requireContext(),25f), 2))
        }
        mSupportedDevicesAdapter?.setOnItemClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the same setup as onCreateView, so the list is rebuilt from DeviceUiConfig each
        // time the fragment comes back to the foreground.
        initView()
        Logger.d(TAG, "onResume")
        FbAwsAnalyticsManager.reportScreenName(activity, "Products guide")
    }

    override fun onClick(v: View) {
        Logger.d(TAG, "onClick")

        // Stays empty and is used only by the else branch, so that path opens
        // CantFindDeviceFragment without a device.
        val bundle = Bundle()
        when (v.id) {
            R.id.image_view_close -> {
                Logger.d(TAG, "onClick close")
                HelpUtil.popBack(activity)
            }
            R.id.shadowButtonCant -> {
                Logger.d(TAG, "shadowButtonCant")
                // The URL is feedBackUrl followed by ?lang= and the current language abbreviation,
                // for example a feedback URL followed by ?lang=en when the abbreviation is en.
                val webUrl = StringBuilder()
                webUrl.append(CardUiUtils.feedBackUrl)
                    .append("?lang=")
                    .append(CardUiUtils.curLangAbbr)
                HelpUtil.switchFragment(requireActivity(), WebViewFragment(webUrl.toString(), ""), 2)
            }
            R.id.ivSupportDevicesMenu -> {
                Logger.d(TAG, "ivSupportDevicesMenu")
                // A second tap arriving too soon after the first returns here, so the back stack
                // is not popped twice.
                if (ClickHelper.isFastClick) {
                    return
                }
                HelpUtil.popBack(activity)
            }
            else -> {
                val cantFindDeviceFragment = CantFindDeviceFragment()
                cantFindDeviceFragment.arguments = bundle
                HelpUtil.switchFragment(requireActivity(), cantFindDeviceFragment, 2)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause")
    }

    override fun onStop() {
        super.onStop()
        Logger.d(TAG, "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
    }

    override fun onItemClick(view: View, position: Int, supportedDevice: SupportedDevice) {
        // The cast requires the item's TextView text to be a plain String, and the value is used
        // only for logging.
        val tvText = (view.findViewById<View>(R.id.tv_device_name) as TextView).text as String
        Logger.d(TAG, "onItemClick tvText $tvText")
        startCantFindDevice(supportedDevice)
    }

    private fun startCantFindDevice(supportedDevice: SupportedDevice) {
        val bundle = Bundle()
        // The receiving fragment must read the device under this exact key string, or it gets
        // null.
        bundle.putSerializable("KEY_SUPPORTE_DDEVICE", supportedDevice)
        Logger.d(TAG, "startCantFindDevice deviceName : $supportedDevice")
        val cantFindDeviceFragment = CantFindDeviceFragment()
        cantFindDeviceFragment.arguments = bundle
        HelpUtil.switchFragment(requireActivity(), cantFindDeviceFragment, 2)
    }
}
