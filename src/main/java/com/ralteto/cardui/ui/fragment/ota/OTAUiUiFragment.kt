/*
 * Keeps one UpgradeState that decides what the button and the back action do, and updates it from
 * three LiveData streams of OTAUi3ViewModel: the battery result, progress data and errors. A click
 * runs step1CheckBattery. A true isBatteryOver50 leads to startCheck. After that, upgradeData
 * moves the ring and texts through transferring, restarting and success, and upgradeError brings
 * back a Retry button. The observers are bound to viewLifecycleOwner, so updates stop once the
 * view is destroyed.
 */
package com.ralteto.cardui.ui.fragment.ota

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.FragmentUpdateUi3Binding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dialog.ExitOtaTipsDialog
import com.ralteto.cardui.util.CardUiUtils
import kotlinx.coroutines.launch

/**
 * The headphones' firmware update page (fragment_update_ui3). The button starts the update: the
 * view model checks the battery, then sends the pre-downloaded file to the headset; the ring and
 * texts follow its UpgradeData / UpgradeError. Leaving while transferring asks first and stops
 * the transfer.
 */
class OTAUiUiFragment : BaseUiFragment(), ButtonControlTheme, View.OnClickListener {
    companion object {
        val TAG: String = OTAUiUiFragment::class.java.simpleName
    }

    private lateinit var mBinding: FragmentUpdateUi3Binding
    private lateinit var viewModel: OTAUi3ViewModel
    /**
     * Starts at INIT so the first click starts an update. After that it follows the view model's
     * data and errors, and popBack resets it.
     */
    private var state: UpgradeState = UpgradeState.INIT
    /**
     * Non-null only while the ring is spinning. startRestartingAnimation checks it, so repeated
     * RESTARTING data does not stack animators.
     */
    private var restartingAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d(TAG, "onCreateView")
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_ui3, container, false)
        // The provider is scoped to this fragment, so the same view model is returned if the view
        // is created again.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(OTAUi3ViewModel::class.java)

        // Read once when the view is created; a later change to the online version does not update
        // these texts. A null version shows as empty text.
        val onlineVersion = AppManager.getAppManager().getDeviceDataModel().onlineFwVersion.value
        mBinding.tvNewVersion.text = getString(R.string.new_version_number, onlineVersion ?: "")
        mBinding.tvNewVersionNum.text = onlineVersion ?: ""
        mBinding.reLayoutBatteryWarning.visibility = View.GONE
        mBinding.rdProgressView.setRdProgress(0)
        mBinding.tvProgress.text = ""
        mBinding.tvProgressState.text = ""
        mBinding.buttonFunction.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.buttonFunction.setTextColor(getButtonControlThemeEnableTextColor())
        mBinding.buttonFunction.setButtonText(getString(R.string.update_now))
        mBinding.buttonFunction.setOnClickListener(this)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before onCheckUpdate and before the observers are added, and is given the
        // current device and its product configuration.
        viewModel.init(
            viewLifecycleOwner,
            CardUiUtils.getCurrentDevice(),
            ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        )
        viewModel.onCheckUpdate()
        // Each stream goes to one handler below, which updates state and the views.
        viewModel.isBatteryOver50.observe(viewLifecycleOwner, ObserverFunctionAdapter(::onBatteryChecked))
        viewModel.upgradeData.observe(viewLifecycleOwner, ObserverFunctionAdapter(::showUpgradeData))
        viewModel.upgradeError.observe(viewLifecycleOwner, ObserverFunctionAdapter(::showUpgradeError))
    }

    override fun onClick(v: View?) {
        // A start is accepted from INIT, CHECK_UPDATE and the three failure states. A click after
        // success leaves the page. Any other state, such as transferring or restarting, ignores
        // the click, so a second tap cannot start a second update.
        when (state) {
            UpgradeState.INIT, UpgradeState.CHECK_UPDATE, UpgradeState.DOWNLOADING_FAILED,
            UpgradeState.UPGRADE_UNSUCCESSFUL, UpgradeState.CONNECT_BACK_FAILED -> {
                Logger.d(TAG, "onClick start update from $state")
                viewModel.step1CheckBattery()
            }
            UpgradeState.UPGRADE_SUCCESSFUL -> backToLastPage()
            else -> Logger.d(TAG, "onClick ignored in $state")
        }
    }

    private fun onBatteryChecked(isOver50: Boolean) {
        Logger.d(TAG, "onBatteryChecked $isOver50")
        // Below 50 the warning shows and state is left unchanged, so the button can start the
        // check again.
        mBinding.reLayoutBatteryWarning.visibility = if (isOver50) View.GONE else View.VISIBLE
        if (isOver50) {
            // State becomes TRANSFERRING before the first progress arrives, so back during that
            // gap already asks first.
            state = UpgradeState.TRANSFERRING
            mBinding.buttonFunction.visibility = View.GONE
            viewModel.startCheck()
        }
    }

    private fun showUpgradeData(data: UpgradeData) {
        Logger.d(TAG, "showUpgradeData $data")
        // The ring and percentage follow every update; for example, TRANSFERRING with 40 gives a
        // ring at 40 and "40%".
        state = data.state
        mBinding.rdProgressView.setRdProgress(data.transProgress)
        mBinding.tvProgress.text = "${data.transProgress}%"
        when (data.state) {
            UpgradeState.TRANSFERRING, UpgradeState.TRANSFERRING_DONE -> {
                mBinding.tvProgressState.setText(R.string.upgrade_status_upgrading)
                mBinding.buttonFunction.visibility = View.GONE
            }
            // Repeated RESTARTING data only sets the text again; the guard in
            // startRestartingAnimation keeps a single spin.
            UpgradeState.RESTARTING -> {
                mBinding.tvProgressState.setText(R.string.upgrade_status_restarting)
                startRestartingAnimation()
            }
            UpgradeState.UPGRADE_SUCCESSFUL -> {
                stopRestartingAnimation()
                mBinding.tvProgressState.setText(R.string.upgrade_status_upgrade_successful)
                mBinding.buttonFunction.setButtonText(getString(R.string.done))
                mBinding.buttonFunction.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun showUpgradeError(error: UpgradeError) {
        Logger.e(TAG, "showUpgradeError $error")
        // The spin is stopped first so the ring is at rest behind the error text.
        stopRestartingAnimation()
        state = error.state
        mBinding.tvProgressState.setText(
            if (error.state == UpgradeState.CONNECT_BACK_FAILED) R.string.upgrade_status_connection_failed
            else R.string.upgrade_status_upgrade_failed
        )
        mBinding.buttonFunction.setButtonText(getString(R.string.retry))
        mBinding.buttonFunction.visibility = View.VISIBLE
    }

    private fun startRestartingAnimation() {
        if (restartingAnimator != null) return
        // The ring turns once every 1.5 s with no end, until stopRestartingAnimation cancels it.
        restartingAnimator = ObjectAnimator.ofFloat(mBinding.rdProgressView, View.ROTATION, 0f, 360f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            addListener(RestartingAnimatorListener())
            start()
        }
    }

    private fun stopRestartingAnimation() {
        // With no animator, only the rotation is reset, so this can be called in any state.
        restartingAnimator?.cancel()
        restartingAnimator = null
        mBinding.rdProgressView.rotation = 0f
    }

    /**
     * While the file is being sent, asks first; leaving stops the transfer and closes the page
     * three seconds later.
     */
    override fun popBack() {
        // Only TRANSFERRING asks first. TRANSFERRING_DONE, RESTARTING and every other state leave
        // at once.
        if (state != UpgradeState.TRANSFERRING) {
            backToLastPage()
            return
        }
        val exitDialog = ExitOtaTipsDialog(requireContext())
        exitDialog.setTitleTextListener { getString(R.string.dialog_title_cancel_upgrade) }
        exitDialog.setContentTextListener { getString(R.string.dialog_message_cancel_upgrade) }
        exitDialog.setBtnOneText { getString(R.string.dialog_cancel_upgrade_continue) }
        exitDialog.setBtnTwoText { getString(R.string.dialog_cancel_upgrade_quit) }
        // "Continue" only closes the dialog and leaves the transfer running.
        exitDialog.setBtnOneClickListener { exitDialog.dismiss() }
        exitDialog.setBtnTwoClickListener {
            // The transfer is stopped before the view model is uninitialised. State is set back to
            // INIT, so a further back press during the delay leaves without asking.
            viewModel.stopOTA()
            viewModel.onUnInit()
            state = UpgradeState.INIT
            lifecycleScope.launch { dismissAfterDelay(exitDialog, this@OTAUiUiFragment) }
        }
        exitDialog.show(childFragmentManager, ExitOtaTipsDialog.TAG)
    }

    fun backToLastPage() {
        // Skips the dialog check in the override above; the Done button and a state other than
        // TRANSFERRING both come here.
        super.popBack()
    }

    override fun onDestroyView() {
        // The animator holds the ring view, so it is cancelled before the view is torn down.
        stopRestartingAnimation()
        super.onDestroyView()
    }
}
