/*
 * Lets the user choose between a basic and an advanced personalization path, routing every click
 * through one onClick keyed on the tapped view's id. Back leaves through popAllBack. Basic opens
 * CreateBasicProfileFragment. Advanced picks one of two check screens based on two capability
 * flags in PersonifiAppUtils. The binding is inflated in onCreateView before initViews attaches
 * the listeners, so that order must stay.
 */
package com.ralteto.personifi2.newui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentSelectPersonifiTypeBinding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvAndSealingFragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvNoSealingFragment
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.utils.PersonifiAppUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

class SelectPersoniFiTypeFragment : PersoniFiBaseFragment(), View.OnClickListener {
    /**
     * Assigned only in onCreateView; touching it earlier throws because it is lateinit.
     */
    private lateinit var mBinding: FragmentSelectPersonifiTypeBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_select_personifi_type, container, false
        )
        // Must run after the inflate above, since it reads mBinding.
        initViews()
        return mBinding.root
    }

    private fun initViews() {
        mBinding.clBack.setOnClickListener(this)
        mBinding.clBasic.setOnClickListener(this)
        mBinding.clAdvanced.setOnClickListener(this)
        // Both choices start fully opaque, so neither looks disabled.
        mBinding.clBasic.alpha = 1.0f
        mBinding.clAdvanced.alpha = 1.0f
    }

    override fun onClick(v: View?) {
        // A null view is ignored; inside the branches below, the inner let's `it` is the activity,
        // not the view.
        v?.let {
            when (it.id) {
                R.id.cl_back -> popAllBack(mActivity)
                R.id.cl_basic -> {
                    // If mActivity is null the tap does nothing.
                    mActivity?.let {
                        SwitchFragmentUtil.switchFragment(it, CreateBasicProfileFragment(), 2)
                    }
                }

                R.id.cl_advanced -> {
                    mActivity?.let {
                        Logger.d(TAG, "go to SealingFragment")

                        // Either flag is enough for the sealing check screen; only when both are
                        // false (e.g. false/false) does the no-sealing screen open.
                        if (PersonifiAppUtils.isSupportSealingCheck || PersonifiAppUtils.isSupportInEarStatusCheck) {
                            SwitchFragmentUtil.switchFragment(
                                it,
                                CheckEnvAndSealingFragment(),
                                2
                            )
                        } else {
                            SwitchFragmentUtil.switchFragment(
                                it,
                                CheckEnvNoSealingFragment(),
                                2
                            )
                        }

                    }
                }
            }
        }
    }
}
