/*
 * Shows the silent-now tutorial with a button that opens SilentNowSettingFragment and a back icon
 * that pops the stack. While the view exists it observes two shared device LiveData values: a call
 * status of 1, or isTws becoming false, sends the app back to the dashboard. Both observers are
 * bound to viewLifecycleOwner, so they stop when the view is destroyed and are registered again on
 * every onCreateView.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentSilentNowTutoriBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.earcanaltest.start.PopWindowSensorDetect
import com.ralteto.cardui.util.HelpUtil

class SilentNowTutoriFragment : BaseUiFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentSilentNowTutoriBinding
    private var popWindowSensorDetect: PopWindowSensorDetect? = null

    companion object {
        val TAG = SilentNowTutoriFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_silent_now_tutori, container, false
        )
        // Sets the back icon listener and the subtitle; the config's image fields are not applied.
        configTitleBar(SilentNowTutoriConfig.titleBar)
        mBinding.rLayoutButton.setOnClickListener(this)
        // LiveData hands an already held value to a new observer once the view is started, so a
        // call status that is already 1 leaves this screen right away.
        setObserver()
        return mBinding.root
    }
    private fun setObserver(){
        AppManager.getAppManager().deviceDataModel.callStatusInfo.observe(viewLifecycleOwner) {
            it?.let {
                Logger.d(TAG, "callStatusInfoObserver ")
                // call status 1 leaves the tutorial and returns to the dashboard
                if (it.callStatus == 1 && this.isAdded) {
                    HelpUtil.popAllBackToDashboard(requireActivity(), true)
                }
            }
        }
        AppManager.getAppManager().deviceDataModel.isTws.observe(viewLifecycleOwner) {
            it?.let {
                // Null is ignored and true keeps the screen; only an explicit false leaves it.
                if (!it) {
                    HelpUtil.popAllBackToDashboard(requireActivity(), true)
                }
            }
        }
    }

    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.titleTextView.setText(titleBarCfg.subTitleResource)
    }

    private fun goSilentNow(){
        Logger.d(TAG, "goSilentNow")
        // Each tap creates a new SilentNowSettingFragment.
        HelpUtil.switchFragment(requireActivity(), SilentNowSettingFragment(), 2)
    }
    /**
     * A null view or any other id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                popBack()
            }
            R.id.rLayoutButton -> {
                goSilentNow()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
