/*
 * Shown when the silent-now countdown ends, this screen waits for the device to connect and then
 * returns the user to the dashboard. onCreateView builds a ConnectListener and registers it with
 * ConnectManager, and onDestroyView removes it; only onConnectStatus acts. The title bar back
 * button and the hardware back key both call onBackPressed and then popAllBackToDashboard.
 * tvHowToExit and ivInfo switch to other silent-now screens, and the title comes from
 * SilentNowTutoriConfig.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentSilentNowCountDownOverPageBinding
import com.ralteto.cardui.listener.ConnectListener
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.earcanaltest.start.PopWindowSensorDetect
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class SilentNowCountDownOverFragment : Fragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentSilentNowCountDownOverPageBinding
    private var popWindowSensorDetect: PopWindowSensorDetect? = null
    /**
     * Assigned in onCreateView before registration; onDestroyView removes that same instance.
     */
    private lateinit var connectListener: ConnectListener
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_silent_now_count_down_over_page, container, false)
        configTitleBar(SilentNowTutoriConfig.titleBar)
        mBinding.tvHowToExit.setOnClickListener(this)
        // The listener is registered on every onCreateView and removed in onDestroyView.
        connectListener = object : ConnectListener {
            override fun onConnectStatus(hmDevice: HmDevice, isConnected: Boolean, connectStatus: ConnectStatus) {
                Logger.d(TAG, "onConnectStatus, isConnected: $isConnected")
                // Only a connect event leaves the screen; the isAdded check keeps requireActivity
                // from throwing when the fragment is not attached.
                if (isConnected && isAdded) {
                    HelpUtil.popAllBackToDashboard(requireActivity(), false)
                }
            }

            // The remaining callbacks are required by ConnectListener and do nothing here.
            override fun onPermissionDenied(deviceName: String) {}
            override fun onRequestPermission(deviceName: String) {}
            override fun a2dpConnected(macAddress: String) {}
            override fun onAnalyticsUpload(isSuccess: Boolean) {}
        }
        ConnectManager.connectManager.addListeners(connectListener)
        return mBinding.root
    }

    /**
     * Unlike the countdown screen, no right button is wired here; only back and info route to
     * onClick.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivInfo.setOnClickListener(this)
        mBinding.titleTextView.setText(titleBarCfg.subTitleResource)
    }

    private fun goSilentNowHowtoExit() {
        Logger.d(TAG, "goSealCheck")
        val fragment = SilentNowHowtoExitFragment()
        HelpUtil.switchFragment(requireActivity(), fragment, 2)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                // The back button and the hardware back key run the same pair of calls, in this
                // order.
                requireActivity().onBackPressed()
                HelpUtil.popAllBackToDashboard(requireActivity(), false)
            }

            R.id.tvHowToExit -> {
                goSilentNowHowtoExit()
            }

            R.id.ivInfo -> {
                HelpUtil.switchFragment(
                        requireActivity(),
                        SilentNowTipsFragment(),
                        2
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
        CardUiUtils.setEqCustomPageShowed(true)
        // The root must hold focus to receive key events, and focus in touch mode lets it take
        // focus without a keyboard; both are set again on every resume.
        mBinding.root.isFocusableInTouchMode = true
        mBinding.root.requestFocus()

        // Back key returns to the dashboard
        mBinding.root.setOnKeyListener { view: View?, keyCode: Int, keyEvent: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                Logger.d(TAG, "onKey back" )
                requireActivity().onBackPressed()
                HelpUtil.popAllBackToDashboard(requireActivity(), false)
                return@setOnKeyListener true
            }
            false
        }
    }



    override fun onDestroyView() {
        // Removing the listener before super stops callbacks as soon as the view goes away,
        // matching the add in onCreateView.
        ConnectManager.connectManager.removeListener(connectListener)
        super.onDestroyView()
    }

    companion object {
        val TAG = SilentNowCountDownOverFragment::class.java.simpleName
    }
}
