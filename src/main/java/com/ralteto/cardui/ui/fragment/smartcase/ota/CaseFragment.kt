/*
 * Drives the charging case firmware update page from a fragment-scoped CaseViewModel. onCreateView
 * inflates the layout, shows the known case version and wraps the ring, progress texts and button
 * in AccessoryUpgradeViews. onViewCreated initialises the view model, asks it to check for an
 * update, and routes upgradeData and upgradeError into those views. A tap goes through
 * AccessoryUpgradeViews to step1CheckBattery, and the transfer starts only once isBatteryOver50
 * reports true; otherwise the battery warning stays visible. Leaving the page stops the update
 * first.
 */
package com.ralteto.cardui.ui.fragment.smartcase.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.FragmentUpdateCaseBinding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dongleota.AccessoryUpgradeViews
import com.ralteto.cardui.ui.fragment.ota.UpgradeState
import com.ralteto.cardui.util.CardUiUtils

/**
 * The charging case's firmware update page (fragment_update_case): the button checks the case
 * battery, then sends the pre-downloaded case file through CaseViewModel; ring and texts follow
 * its UpgradeData / UpgradeError.
 */
class CaseFragment : BaseUiFragment(), ButtonControlTheme, View.OnClickListener {
    companion object {
        val TAG: String = CaseFragment::class.java.simpleName
    }

    private lateinit var mBinding: FragmentUpdateCaseBinding
    private lateinit var viewModel: CaseViewModel
    private lateinit var progress: AccessoryUpgradeViews

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_case, container, false)
        // Scoped to this fragment, so the update state lives as long as the fragment rather than
        // the activity.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(CaseViewModel::class.java)
        // Empty until the device data holds a case version.
        mBinding.tvNewVersionNum.text =
            AppManager.getAppManager().deviceDataModel.caseVersion.value ?: ""
        // Starts from a clean page, with no warning and an empty ring.
        mBinding.reLayoutBatteryWarning.visibility = View.GONE
        mBinding.rdProgressView.setRdProgress(0)
        mBinding.buttonFunction.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.buttonFunction.setTextColor(getButtonControlThemeEnableTextColor())
        mBinding.buttonFunction.setButtonText(getString(R.string.update_now))
        mBinding.buttonFunction.setOnClickListener(this)
        progress = AccessoryUpgradeViews(
            mBinding.rdProgressView, mBinding.tvProgress, mBinding.tvProgressState, mBinding.buttonFunction
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onCheckUpdate and before the observers, handing over the view's owner, the
        // current device and its product config.
        viewModel.init(
            viewLifecycleOwner,
            CardUiUtils.getCurrentDevice(),
            ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        )
        viewModel.onCheckUpdate()
        // Both streams end in progress.show, and errors are also logged.
        viewModel.upgradeData.observe(viewLifecycleOwner) { progress.show(it) }
        viewModel.upgradeError.observe(viewLifecycleOwner) {
            Logger.e(TAG, "showUpgradeError $it")
            progress.show(it)
        }
        viewModel.isBatteryOver50.observe(viewLifecycleOwner) { isOver50 ->
            mBinding.reLayoutBatteryWarning.visibility = if (isOver50) View.GONE else View.VISIBLE
            // Only the true case moves on: the state becomes TRANSFERRING, the button is hidden so
            // it can't be pressed again, and startCheck runs.
            if (isOver50) {
                progress.state = UpgradeState.TRANSFERRING
                mBinding.buttonFunction.visibility = View.GONE
                viewModel.startCheck()
            }
        }
    }

    override fun onClick(v: View?) {
        // AccessoryUpgradeViews gets both popBack and the start action, and the start action runs
        // the battery check.
        progress.onClick(::popBack) {
            Logger.d(TAG, "onClick start case update from ${progress.state}")
            viewModel.step1CheckBattery()
        }
    }

    override fun popBack() {
        // The view model is told to stop the update before the page is popped.
        viewModel.stopOTA()
        super.popBack()
    }
}
