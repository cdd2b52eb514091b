/*
 * Shows a help screen for a device that cannot be found, filled from the device held in the shared
 * device data model. Observers on that model's deviceProperties and connectingStatus set the
 * device name and icon, hide the restart box for devices whose isFeature is false, and pop the
 * screen once connecting status turns true. Clicks are routed by view id: back pops, pairing opens
 * EnterBtPairingModeFragment2, and restart looks up a QSG URL from the current device's pid and
 * name and opens it in a WebViewFragment.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2.cantconnect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentCantFindDevice2Binding
import com.ralteto.cardui.json.qsg.QSGParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.util.HelpUtil

class CantFindDeviceFragment2 : BaseUiFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentCantFindDevice2Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cant_find_device2,
            container,
            false
        )

        mBinding.leftImgView.setOnClickListener(this)
        mBinding.tvEnterPairing3.setOnClickListener(this)
        mBinding.tvRestart3.setOnClickListener(this)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed; a null value
        // leaves the previous name and icon in place.
        AppManager.getAppManager().deviceDataModel.deviceProperties.observe(viewLifecycleOwner) {
            if (it != null) {
                mBinding.titleBelowSubSecTextView.text = it.deviceName
                mBinding.imageViewDeviceIcon.setImageResource(it.imageResId)
                // The box is only hidden here, never shown again, so it stays hidden until the
                // view is recreated.
                if (!it.isFeature) {
                    mBinding.clRestartBox.visibility = View.GONE
                }
            }
        }

        AppManager.getAppManager().deviceDataModel.connectingStatus.observe(viewLifecycleOwner) {
            // isAdded skips the pop when the fragment is no longer attached to its activity.
            if (it && isAdded) {
                popBack()
            }
        }
        // The tint is applied only when a context is available to resolve the colour.
        if (context != null) {
            val colorState = ContextCompat.getColor(
                context as Context,
                R.color.gray_535151
            )
            mBinding.imageViewBox.background.setTint(colorState)
        }
        return mBinding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.leftImgView -> HelpUtil.popBack(activity)
            R.id.tvEnterPairing3 -> HelpUtil.switchFragment(requireActivity(), EnterBtPairingModeFragment2(), 2)
            R.id.tvRestart3 -> {
                // When no device is set, tapping restart does nothing.
                AppManager.getAppManager().deviceDataModel.deviceProperties.value?.let {
                    val qsgUrl: String = QSGParse.getQsgUrlByPid(it.pid, it.deviceName)
                    Logger.d(TAG, "onClick tvRestart3 ,qsgUrl: $qsgUrl")
                    HelpUtil.switchFragment(
                        requireActivity(),
                        WebViewFragment(qsgUrl,""),
                        2
                    )
                }
            }
        }
    }

    companion object {
        val TAG = "CantFindDeviceFragment2"
    }
}
