/*
 * Shows a two-option screen that switches a connected device between ambient aware and talk thru,
 * and keeps the highlighted option in step with the app-wide ANC settings. When the view is
 * created it inflates the binding, wires up the clicks, asks the device for its current ANC
 * setting and observes the shared ancSettings LiveData, so a value that arrives later still
 * repaints the selection. Tapping an option sends a new AncSettings to the device, posts the same
 * object to that LiveData and reports an analytics event, but only when a device name is
 * available. The view is repainted either way, and updateView turns the chosen mode into colours,
 * icons and backgrounds.
 */
package com.ralteto.cardui.ui.fragment.smartambient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentSmartAmbientBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils

class SmartAmbientFragment : BaseUiFragment(), ControlListener, View.OnClickListener {
    companion object {
        val TAG = SmartAmbientFragment::class.simpleName

        /**
         * These are view-state codes for updateView, not device filter values; initView and
         * onClick map filter 3 to Smart_Ambient_AA and filter 2 to Smart_Ambient_TT.
         */
        const val Smart_Ambient_AA = 0
        const val Smart_Ambient_TT = 1
    }

    /**
     * Assigned in onCreateView before initView runs, and every later access depends on that order,
     * because reading a lateinit before assignment throws.
     */
    private lateinit var mBinding: FragmentSmartAmbientBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super result is discarded, since this fragment returns its own inflated root.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_smart_ambient,
            container,
            false
        )

        initView()

        return mBinding.root
    }

    private fun initView() {
        mBinding.ambientAwareLayout.setOnClickListener(this)
        mBinding.talkThruLayout.setOnClickListener(this)
        mBinding.leftImgView.setOnClickListener(this)

        // Request the current ANC settings from the device
        CmdCtrl.getAncSetting(CardUiUtils.hmDevice)

        // Filter 3 is ambient aware, filter 2 is talk thru
        AppManager.getAppManager().deviceDataModel.ancSettings.observe(
            viewLifecycleOwner,
            Observer<AncSettings> { ancSettings ->
                when (ancSettings.filter) {
                    // This when has no else branch, so any other filter value, such as 1, leaves
                    // the previous highlight on screen.
                    3 -> {
                        updateView(Smart_Ambient_AA)
                    }
                    2 -> {
                        updateView(Smart_Ambient_TT)
                    }
                }
            }
        )
    }

    /**
     * The log shows the clicked view's resource entry name, or null when the view or its id is
     * null.
     */
    override fun onClick(v: View?) {
        Logger.d(
            TAG,
            "onClick id = ${
                v?.id?.let { it1 -> resources.getResourceEntryName(it1) }
            }"
        )

        val id = v?.id
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (id) {
            R.id.ambientAwareLayout -> {
                val deviceName = CardUiUtils.getDeviceName()
                // Without a device name, no command is sent and nothing is reported, yet the
                // highlight at the end of this branch still changes.
                if (deviceName != null) {
                    val ancSettings = AncSettings()
                    ancSettings.filter = 3
                    CmdCtrl.setAncSetting(CardUiUtils.hmDevice, ancSettings, 1)
                    AppManager.getAppManager().run {
                        // postValue delivers on the main thread later, so the observer from
                        // initView repaints the same mode again after updateView below.
                        deviceDataModel.ancSettings.postValue(ancSettings)
                    }
                    //report firebase data
                    FbAwsAnalyticsManager.reportSmartAmbient(
                        AppManager.getAppManager().getAppContext(),
                        deviceName,
                        "ambient_aware"
                    )
                }
                updateView(Smart_Ambient_AA)
            }
            R.id.talkThruLayout -> {
                val deviceName = CardUiUtils.getDeviceName()
                if (deviceName != null) {
                    val ancSettings = AncSettings()
                    ancSettings.filter = 2
                    CmdCtrl.setAncSetting(CardUiUtils.hmDevice, ancSettings, 1)
                    AppManager.getAppManager().deviceDataModel.ancSettings.postValue(ancSettings)
                    //report firebase data
                    FbAwsAnalyticsManager.reportSmartAmbient(
                        AppManager.getAppManager().getAppContext(),
                        deviceName,
                        "talk_thru"
                    )
                }
                updateView(Smart_Ambient_TT)
            }
            // The left image acts as the back button.
            R.id.leftImgView -> popBack()
        }
    }

    /**
     * Each branch sets both options, so exactly one is shown as selected. Unknown codes fall
     * through to else and leave the view as it is. requireActivity throws if the fragment is
     * detached.
     */
    private fun updateView(smartAmbientType: Int) {
        when (smartAmbientType) {
            Smart_Ambient_AA -> {
                mBinding.tvAmbientAware.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.jbl_orange
                    )
                )
                mBinding.tvTalkThru.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.jbl_grey_2
                    )
                )
                mBinding.ivAmbientAware.setImageResource(R.drawable.ic_ambient_sound_aa_on)
                mBinding.ivTalkThru.setImageResource(R.drawable.ic_ambient_sound_tt_off)
                mBinding.ambientAwareLayout.setBackgroundResource(R.drawable.shadow_gradient_layer_list)
                mBinding.talkThruLayout.setBackgroundResource(R.drawable.shadow_gradient_layer_list_not_selected)
            }
            Smart_Ambient_TT -> {
                mBinding.tvAmbientAware.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.jbl_grey_2
                    )
                )
                mBinding.tvTalkThru.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.jbl_orange
                    )
                )
                mBinding.ivAmbientAware.setImageResource(R.drawable.ic_ambient_sound_aa_off)
                mBinding.ivTalkThru.setImageResource(R.drawable.ic_ambient_sound_tt_on)
                mBinding.ambientAwareLayout.setBackgroundResource(R.drawable.shadow_gradient_layer_list_not_selected)
                mBinding.talkThruLayout.setBackgroundResource(R.drawable.shadow_gradient_layer_list)
            }
            else -> {}
        }
    }

    /**
     * The screen is repainted only from the ancSettings observer and from onClick, and this
     * callback changes nothing.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
    }
}
