/*
 * Builds a support page of four cards, each set up from a fixed index in SupportConfig.items,
 * paints it with the page theme, and keeps the software and dongle update cards' enabled state and
 * opacity in step with device status. When the view is created it registers for OTA check
 * callbacks, asks the device for audio source status and firmware versions, and observes two
 * LiveData flags. Those flags, and incoming AUDIO_SOURCE_STATUS or FIRMWARE_STATUS messages, all
 * lead to updateAvailableCard. The same messages also request an OTA config for the device pid,
 * and the results reach onOtaDownloadDone, which passes each one to a card by device type.
 */
package com.ralteto.cardui.ui.fragment.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.FragmentSuppor3Binding
import com.ralteto.cardui.json.otaconfig.OtaCheckAvailable
import com.ralteto.cardui.json.otaconfig.OtaCheckAvailableListener
import com.ralteto.cardui.listener.OnPreDownloadedListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.util.CardUiUtils

open class Support3Fragment: BaseUiFragment(), OnPreDownloadedListener, PageTheme,
    OtaCheckAvailableListener {
    private lateinit var mBinding: FragmentSuppor3Binding
    companion object {
        val TAG = "Support3Fragment"
        /**
         * Stores the flag under the key "id" in the arguments bundle. A fragment built with the
         * bare constructor has no arguments at all.
         */
        fun newInstance(id: Boolean): Support3Fragment {
            val args = Bundle()
            args.putBoolean("id",id)
            val fragment = Support3Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var support3ViewModel: Support3ViewModel

    override fun onDownloadStatus(status: String) {
        super.onDownloadStatus(status)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        CardUiUtils.transparencyBar(requireActivity())
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_suppor3, container, false
        )
        support3ViewModel = ViewModelProvider(this).get(Support3ViewModel::class.java)
        setPageThemeNavigationBarColor(requireActivity())
        mBinding.supportRelativeLayout.background = pageThemeBackgroundGradientDrawable
        // Cards take positions 0 to 3 of SupportConfig.items, so that list must hold at least four
        // entries or this throws IndexOutOfBoundsException.
        mBinding.helpCard.setParam(
            viewLifecycleOwner, requireActivity(),
            SupportConfig.items[0].cardViewCfgLeft, SupportConfig.items[0].type)

        mBinding.softwareCard.setParam(
            viewLifecycleOwner, requireActivity(),
            SupportConfig.items[1].cardViewCfgLeft, SupportConfig.items[1].type)
        mBinding.dongleAvailableCard.setParam(
            viewLifecycleOwner, requireActivity(),
            SupportConfig.items[2].cardViewCfgLeft, SupportConfig.items[2].type)
        // Forces the dongle card visible whatever the layout declares. Its opacity and enabled
        // state are decided later in updateAvailableCard.
        mBinding.dongleAvailableCard.visibility = View.VISIBLE

        mBinding.snCard.setParam(
            viewLifecycleOwner, requireActivity(),
            SupportConfig.items[3].cardViewCfgLeft, SupportConfig.items[3].type)
        OtaCheckAvailable.registerListener(this)
        configTitleBar(SupportConfig.titleBar)
        CmdCtrl.getAudioSourceStatus(CardUiUtils.hmDevice)
        CmdCtrl.getFirmwareVer(
            CardUiUtils.hmDevice,
            mutableListOf(
                FirmwareType.Headset,
                FirmwareType.Dongle,
                FirmwareType.Case
            )
        )
        // Draws the cards once from current values before the observers below fire.
        updateAvailableCard()
        // Observers are bound to viewLifecycleOwner and also removed in onDestroy. LiveData
        // redelivers the current value once the view is started, so updateAvailableCard runs again
        // at that point.
        AppManager.appManager.getDeviceDataModel().isDongleOtaAvailable.observe(viewLifecycleOwner, isDongleOtaAvailableObserver)
        AppManager.appManager.getDeviceDataModel().isAvailable.observe(viewLifecycleOwner, isAvailableObserver)


        return mBinding.root
    }

    /**
     * The emitted value is only logged. The card state is recomputed from CardHelper, not from
     * this Boolean.
     */
    private val isDongleOtaAvailableObserver = Observer<Boolean> {
        Logger.d(TAG, "observe isDongleOtaAvailable: $it ")
            updateAvailableCard()
    }

    private val isAvailableObserver = Observer<Boolean>{
        Logger.d(TAG, "observe isAvailableObserver $it")
        updateAvailableCard()
    }

    override fun onMessageReceived(baseMessage: BaseMessage) {
        super.onMessageReceived(baseMessage)

        if (baseMessage.msgID == MessageID.AUDIO_SOURCE_STATUS ||
                baseMessage.msgID == MessageID.FIRMWARE_STATUS) {
            updateAvailableCard()
            val mHandler = Thread()
            val mProductName = CardUiUtils.hmDevice.devicePid
            // No OTA config is requested while devicePid is null.
            mProductName?.let {
                OtaCheckAvailable.requestOTAConfig(it)
            }
        }

    }

    override fun updateCardDisableStatus() {
        mBinding.helpCard.setItemStatus()

        updateAvailableCard()
    }

    /**
     * Worked cases: if the dongle is connected and OTA is not disabled, the dongle card alpha is
     * 1. If the dongle is disconnected, the alpha is 0.5 and the software card toast type is set
     * to 1. If it is connected with no pending dongle update and OTA is not disabled, the toast
     * type is set to -1. If it is connected but OTA is disabled, the toast type is left unchanged.
     */
    private fun updateAvailableCard() {
        val isDisable = CardHelper.isUiDisabledByConfig(
            "OTA",
            CardHelper.featureDisable.name
        )
        // The enabled flag follows update availability, while the alpha below follows connection
        // and config. A dongle card can therefore be dimmed yet still enabled.
        setDongleAvailableCardEnable(CardHelper.isDongleUpdateAvailable())
        val isDongleConnected = CardHelper.isDongleInConnectedStatus()


        mBinding.dongleAvailableCard.alpha = if (isDongleConnected && !isDisable) 1f else 0.5f

        if (!CardHelper.isDongleInConnectedStatus()) {
            mBinding.softwareCard.setToastType(1)
        }else{
            if(!DongleAvailableCard.hasUpdate() && !isDisable) {
                mBinding.softwareCard.setToastType(-1)
            }
        }

        // The software card's alpha and isEnabled both follow one flag: 1f and enabled, or 0.5f
        // and disabled.
        setSoftwareCardEnable(CardHelper.isSoftwareUpdateAvailable())
    }

    private fun setSoftwareCardEnable(isEnable: Boolean){
        mBinding.softwareCard.alpha = if(isEnable){1f} else{0.5f}
        mBinding.softwareCard.isEnabled = isEnable
    }

    /**
     * Only isEnabled is set here; updateAvailableCard sets the alpha separately.
     */
    private fun setDongleAvailableCardEnable(isEnable: Boolean){
        mBinding.dongleAvailableCard.isEnabled = isEnable
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
        OtaCheckAvailable.unRegisterListener(this)
        CmdCtrl.getFirmwareVer(
            CardUiUtils.hmDevice,
            mutableListOf(
                FirmwareType.Headset,
                FirmwareType.Dongle,
                FirmwareType.Case
            )
        )
        AppManager.appManager.getDeviceDataModel().isDongleOtaAvailable.removeObserver(isDongleOtaAvailableObserver)
        AppManager.appManager.getDeviceDataModel().isAvailable.removeObserver(isAvailableObserver)
    }


    /**
     * The left icon is tinted and wired to popBack only when leftImageResource is positive;
     * otherwise it is hidden. A subtitle value of -1 or 0 clears the text, and any other value is
     * used as a string resource id with the theme's sub-text color.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {

        setPageThemeNavigationBarColor(requireActivity())
        mBinding.layoutTitleBar.background = pageThemeBackgroundGradientDrawable

        if (titleBarCfg.leftImageResource > 0) {
            mBinding.leftImgView.drawable.setTint(pageThemeInfoIconColor)
            mBinding.leftImgView.setOnClickListener {
                popBack()
            }
        } else {
            mBinding.leftImgView.visibility = View.GONE
        }

        if (titleBarCfg.subTitleResource == -1 || titleBarCfg.subTitleResource == 0) {
            mBinding.titleBelowSubSecTextView.text = ""
        } else {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            mBinding.titleBelowSubSecTextView.setTextColor(pageThemeTitleSubTextColor)
        }
    }

    override fun onAvailable(isAvailable: Boolean) {

    }

    /**
     * EARBUD results go to the software card and CASE results go to the dongle card; any other
     * type is ignored. post queues each update on the UI thread, so the card is touched from the
     * main thread.
     */
    override fun onOtaDownloadDone(isAvailable: Boolean, mFirmwareModel: FirmwareModel) {

        when(mFirmwareModel.otaDevType){
            OtaDevTYPE.EARBUD ->
                mBinding.softwareCard.post{
                    mBinding.softwareCard.checkAvailableOnResponse(isAvailable)
                }

            OtaDevTYPE.CASE ->
                mBinding.softwareCard.post{
                    mBinding.dongleAvailableCard.checkAvailableOnResponse(isAvailable)
                }

            else -> {}
        }
    }

    override fun onFail(error: OtaCheckAvailable.Error) {

    }

}
