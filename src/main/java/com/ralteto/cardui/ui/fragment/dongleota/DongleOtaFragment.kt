/*
 * DongleOtaFragment runs the dongle's update page. onCreateView inflates the layout, gets a
 * DongleOtaViewModel scoped to this fragment, shows the online dongle version and styles the
 * button. onViewCreated initialises the view model with the current device and its product config,
 * starts the update check, and routes upgradeData and upgradeError into AccessoryUpgradeViews. A
 * button tap goes through AccessoryUpgradeViews.onClick, which either ignores it, leaves the page,
 * or starts the transfer; leaving the page always stops the OTA first.
 */
package com.ralteto.cardui.ui.fragment.dongleota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.FragmentDongleOtaBinding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.ota.UpgradeState
import com.ralteto.cardui.util.CardUiUtils

/**
 * The dongle's firmware update page (fragment_dongle_ota): the button sends the pre-downloaded
 * dongle file through DongleOtaViewModel; ring and texts follow its UpgradeData / UpgradeError.
 */
class DongleOtaFragment : BaseUiFragment(), ButtonControlTheme, View.OnClickListener {
    companion object {
        val TAG: String = DongleOtaFragment::class.java.simpleName
    }

    private lateinit var mBinding: FragmentDongleOtaBinding
    private lateinit var viewModel: DongleOtaViewModel
    private lateinit var progress: AccessoryUpgradeViews

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dongle_ota, container, false)
        // The view model is tied to this fragment, so it is reused while the fragment lives, for
        // example across a configuration change.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(DongleOtaViewModel::class.java)
        // If no online dongle version is known yet, an empty string is shown in both version
        // texts.
        val onlineVersion = AppManager.getAppManager().deviceDataModel.onlineDongleVersion.value ?: ""
        mBinding.tvNewVersion.text = getString(R.string.new_version_number, onlineVersion)
        mBinding.tvNewVersionNum.text = onlineVersion
        mBinding.reLayoutBatteryWarning.visibility = View.GONE
        mBinding.rdProgressView.setRdProgress(0)
        mBinding.buttonFunction.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.buttonFunction.setTextColor(getButtonControlThemeEnableTextColor())
        mBinding.buttonFunction.setButtonText(getString(R.string.update_now))
        mBinding.buttonFunction.setOnClickListener(this)
        // This must be built here, before onViewCreated registers the observers that call
        // progress.show.
        progress = AccessoryUpgradeViews(
            mBinding.rdProgressView, mBinding.tvProgress, mBinding.tvProgressState, mBinding.buttonFunction
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before onCheckUpdate and before the observers are added.
        viewModel.init(
            viewLifecycleOwner,
            CardUiUtils.getCurrentDevice(),
            ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        )
        viewModel.onCheckUpdate()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so progress
        // never touches stale views.
        viewModel.upgradeData.observe(viewLifecycleOwner) { progress.show(it) }
        viewModel.upgradeError.observe(viewLifecycleOwner) {
            Logger.e(TAG, "showUpgradeError $it")
            progress.show(it)
        }
    }

    override fun onClick(v: View?) {
        // A tap during a transfer or restart does nothing, and a tap after success calls popBack.
        // Otherwise the state is set to TRANSFERRING at once, so a second tap before the first
        // UpgradeData arrives is ignored. The button is hidden until show reveals it again on
        // success or failure.
        progress.onClick(::popBack) {
            Logger.d(TAG, "onClick start dongle update from ${progress.state}")
            progress.state = UpgradeState.TRANSFERRING
            mBinding.buttonFunction.visibility = View.GONE
            viewModel.startCheck()
        }
    }

    override fun popBack() {
        // stopOTA runs on every exit through popBack, including after a successful update.
        viewModel.stopOTA()
        super.popBack()
    }
}
