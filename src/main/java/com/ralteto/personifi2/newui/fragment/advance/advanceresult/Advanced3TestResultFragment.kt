/*
 * Shows a loading screen for the advanced test result, then after 2000 ms swaps in a success icon
 * and text, sends a status with hearingTestStatus 0 to the device, and replaces itself with
 * AdvancedTestFragment. The delayed task is posted from onCreateView, so each view creation
 * schedules one such transition. It reaches the device through the PersoniFi2Manager singleton and
 * the static CmdCtrl call.
 */
package com.ralteto.personifi2.newui.fragment.advance.advanceresult

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.message.PersoniFi2Info
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentAdvanced3TestResultBinding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

class Advanced3TestResultFragment : PersoniFiBaseFragment() {

    companion object {
        val TAG: String = "Advanced3TestResultFragment"
    }

    /**
     * Assigned in onCreateView before the delayed task is posted, so the task can use it without a
     * null check.
     */
    private lateinit var mBinding: FragmentAdvanced3TestResultBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_advanced_3_test_result,
            container,
            false
        )
        // After a short delay show the success state, reset the hearing test status and return to the test screen
        Handler().postDelayed({
            // A fragment no longer attached when the 2000 ms delay ends does nothing.
            if (!isAdded) return@postDelayed
            mBinding.ivLogoLoading.setImageResource(R.drawable.succ)
            mBinding.tvShowToPerson.text = requireActivity().getString(R.string.god_job)
            // A new PersoniFi2Info carries only hearingTestStatus, which is sent through CmdCtrl
            // to the device object held by PersoniFi2Manager.
            val info = PersoniFi2Info()
            info.hearingTestStatus = 0
            CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.getInstance().hmDevice, info)
            // Same container argument 2 as the other switchFragment calls on these screens, so the
            // test screen replaces this one in the same place.
            SwitchFragmentUtil.switchFragment(requireActivity(), AdvancedTestFragment(), 2)
        }, 2000)

        return mBinding.root
    }
}
