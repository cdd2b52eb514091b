/*
 * Screen shown once a basic profile is generated. On creation it marks the basic profile finished
 * in shared preferences. A toggle sends the profile to the device held by PersoniFi2Manager: the
 * real band gains when on, and the same bands with zero gain when off. Done is enabled only while
 * the toggle is on, and it opens AdvancedEnableStatusFragment with IS_BASIC set.
 */
package com.ralteto.personifi2.newui.fragment.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.cst.CmdTool
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentGenerateBasicProfileBinding
import com.ralteto.personifi2.newui.algorithm.mode.PersoniFiBand
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileBandProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileInfoProvider
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableStatusFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.CmdHelper
import com.ralteto.personifi2.newui.utils.SpUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

class GenerateBasicProfileFragment : PersoniFiBaseFragment(), View.OnClickListener{
    companion object {
        val TAG = GenerateBasicProfileFragment::class.simpleName;
    }
    /**
     * Set in onCreateView; any access before inflation throws because the property is lateinit.
     */
    private lateinit var mBinding: FragmentGenerateBasicProfileBinding
    /**
     * Mirrors the toggle and decides which branch of the switch click runs.
     */
    private var switchButtonIsOn = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_generate_basic_profile,
            container,
            false
        )
        // initViews reads mBinding, so it must run after the inflate above.
        initViews()
        return mBinding.root
    }

    private fun initViews() {
        // Written as soon as the view is built, whether or not the toggle or Done is ever used.
        SpUtils.setBoolean("FINISHED_BASIC_PROFILE", true, requireContext())
        mBinding.clBack.setOnClickListener(this)
        mBinding.btDone.setOnClickListener(this)
        mBinding.clSwitchButton.setOnClickListener(this)
        // Every new view starts in the off state with Done disabled, and no EQ command is sent
        // here.
        switchButtonIsOn = false
        mBinding.groupOff.visibility = View.VISIBLE
        mBinding.groupOn.visibility = View.GONE
        mBinding.btDone.setBackgroundResource(R.drawable.button_bg_light)
        mBinding.btDone.isEnabled = false
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v?.let {
            when (it.id) {
                R.id.cl_back -> {
                    // Leaving by back sends no EQ command, so the device keeps whatever the toggle
                    // last sent.
                    popBackToBasic(mActivity)
                }
                R.id.cl_switch_button -> {
                    // Bands are fetched again on each tap rather than cached.
                    val userProfileInfoProvider = UserProfileInfoProvider(requireContext())
                    val userProfileBands = (UserProfileBandProvider(requireContext(), userProfileInfoProvider)).getUserProfileBands()
                    // The state is flipped before branching, so each branch describes the new
                    // state.
                    switchButtonIsOn = !switchButtonIsOn
                    if (switchButtonIsOn) {
                        mBinding.clSwitchButton.setBackgroundResource(R.drawable.button_bg_dark)
                        mBinding.btDone.setBackgroundResource(R.drawable.button_bg_dark)
                        mBinding.btDone.isEnabled = true
                        mBinding.groupOn.visibility = View.VISIBLE
                        mBinding.groupOff.visibility = View.GONE
                        // The on branch sends the bands as they are.
                        val eqSettings = CmdHelper.genEqSettings(requireContext(), userProfileBands)
                        CmdCtrl.setEQSettings2(
                            PersoniFi2Manager.getInstance().hmDevice, CmdTool.convertEQSettingsToEQSettings2(eqSettings)
                        )
                    } else {
                        mBinding.clSwitchButton.setBackgroundResource(R.drawable.button_bg_light)
                        mBinding.btDone.setBackgroundResource(R.drawable.button_bg_light)
                        mBinding.btDone.isEnabled = false
                        mBinding.groupOn.visibility = View.GONE
                        mBinding.groupOff.visibility = View.VISIBLE
                        // Same bands with zero gain to switch the profile off
                        var userProfileBandResponse = arrayOf<PersoniFiBand>()

                        // Rebuilds each band with its type, fc and q unchanged and its gain set to
                        // 0f; for example, a band at fc 1000 with q 0.7 keeps both values. Order
                        // is kept, and no bands gives an empty array.
                        for (bandSetting in userProfileBands) {
                            val bandResponse = PersoniFiBand(bandSetting.type, 0f, bandSetting.fc, bandSetting.q);
                            userProfileBandResponse += bandResponse
                        }
                        val eqSettings = CmdHelper.genEqSettings(requireContext(), userProfileBandResponse)
                        // Uses the same conversion and device call as the on branch, so the two
                        // commands differ only in their gains.
                        CmdCtrl.setEQSettings2(
                            PersoniFi2Manager.getInstance().hmDevice, CmdTool.convertEQSettingsToEQSettings2(eqSettings)
                        )
                    }
                }
                R.id.bt_done -> {
                    // If mActivity is null, the tap does nothing.
                    mActivity?.let { activity ->
                        val bundle = Bundle().apply {
                            putBoolean(
                                "IS_BASIC",
                                true
                            )
                        }
                        val fragment = AdvancedEnableStatusFragment().apply {
                            arguments = bundle
                        }
                        SwitchFragmentUtil.switchFragment(
                            activity,
                            fragment,
                            2
                        )
                    }
                }
            }
        }


    }

}
