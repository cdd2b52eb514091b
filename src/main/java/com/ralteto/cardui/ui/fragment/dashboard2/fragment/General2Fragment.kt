/*
 * Shows the general dashboard tab as a RecyclerView of cards, whose items live in the shared list
 * TabHelp.generalListItems. The adapter and this fragment both read and change the same item
 * objects. onCreateView loads the card config, sets each card's enabled state and alpha from
 * CardHelper's feature-disable config, builds the adapter, and subscribes to device-data LiveData
 * and to OTA availability results. Setup-card and update-card visibility are held in two flags.
 * The observers and onAvailable schedule a 500 ms debounced mHandler message, which writes those
 * flags into the list items and pushes the list to the adapter. Analytics strings arrive by
 * LiveData and are relayed through homeHandler on the main looper.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.rating.RatingInAppMgr
import com.quavorio.sdk.message.BaseMessage
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentGeneral2Binding
import com.ralteto.cardui.json.otaconfig.OtaCheckAvailable
import com.ralteto.cardui.json.otaconfig.OtaCheckAvailableListener
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.MyProductViewModel
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.EntertainmentAudioChatCard
import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyRecyclerViewAdapter
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.Dash2Utils
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.SpacesItemDecorationGeneral2
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

/**
 * Implements OtaCheckAvailableListener, so OtaCheckAvailable calls onAvailable or onFail with
 * check results from the time onCreateView registers it until onDestroy unregisters it.
 */
class General2Fragment : BaseUiFragment(), OtaCheckAvailableListener {

    companion object {
        val TAG: String = General2Fragment::class.java.simpleName
        /**
         * Card names are compared with equals against each item's name, so these strings must
         * match the names in the card config exactly.
         */
        const val SETUP_CARD = "SetupCard"
        const val UPDATE_AVAILABLE = "UpdateAvailable"
        /**
         * mHandler's message code; sendMsgToUpdateList and the setup observer remove any pending
         * copy before sending, so only the last request within 500 ms runs.
         */
        const val MSG_SHOW_UPDATE_AVAILABLE = 1
        const val MSG_SHOW_BIG_DATA_DIALOG = 1
    }

    data class UpdateStatus(
        var hasUpdate: Boolean,// 收到ota check 是否有升级可用的回复，与本地的固件版本比较
        var isDownloaded: Boolean// 是否已经下载过
    )

    private lateinit var dashViewModel: General2ViewModel
    private lateinit var mBinding: FragmentGeneral2Binding
    private var otaConfigRequested = false
    /**
     * True when the current device is not set up; applied to the SETUP_CARD item only in
     * setUpdateAvailableVisibility.
     */
    private var showSetUpCard = false
    private var showUpdateCard = false
    /**
     * Null until the first onAvailable. The firmwareStatus observer treats null as available (null
     * != false), so hasUpdate() true with no result yet shows the card, while a stored false hides
     * it.
     */
    private var lastOtaAvailable: Boolean? = null

    /**
     * Starts as an empty MyDevice and is replaced in onCreateView only if
     * CardUiUtils.currentDevice is non-null.
     */
    private var currentDevice: MyDevice = MyDevice()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.d(TAG, "onCreateView begin")
        // attachToRoot is false because the fragment returns mBinding.root itself and the
        // framework attaches it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_general2, container, false)
        // Scoped to this fragment, so the view model is kept across view recreation while the
        // fragment lives.
        dashViewModel = ViewModelProvider(this).get(General2ViewModel::class.java)
        mBinding.generalViewModel = dashViewModel

        OtaCheckAvailable.registerListener(this)

        CardUiUtils.currentDevice?.also {
            currentDevice = it
        }
        otaConfigRequested = false
        Logger.d(TAG, "onCreateView myDevice $currentDevice")

        // Set up the card list
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Stored in TabHelp so the adapter, updateList and the visibility pass all work on the
        // same item objects.
        TabHelp.generalListItems = Dash2Utils.getCardConfig(ProductsParse.PagerType.TYPE_GENERAL.ordinal)

        // Runs before the adapter is built, so the first bind already has each card's enabled
        // state and alpha.
        updateList()

        // Computed after updateList, which can only hide the setup card; showing it again depends
        // on this flag and the delayed visibility pass.
        showSetUpCard = !CardUiUtils.isCurrentDeviceSetup()
        Logger.d(TAG, "onCreateView TabHelp.generalListItems " + TabHelp.generalListItems)
        mBinding.recyclerView.adapter =
            MyRecyclerViewAdapter.newInstance(
                requireActivity(),
                viewLifecycleOwner,
                ProductsParse.PagerType.TYPE_GENERAL.ordinal,
                TabHelp.generalListItems
            )
        // With no item animator, the repeated adapter updateList calls redraw items without change
        // animations.
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // 16 dp spacing is converted to pixels for the current screen density.
        mBinding.recyclerView.addItemDecoration(
            SpacesItemDecorationGeneral2(
                CardUiUtils.dip2px(
                    requireContext(),
                    16F
                )
            )
        )
        Logger.d(TAG, "onCreateView end")

        // Does nothing if myDevice has no value yet.
        tryRateUs()

        mOverScrolledDistance = 0

        // isAdded guards against callbacks after detach; the refresh is delayed 500 ms and
        // replaces any one still pending.
        AppManager.getAppManager().deviceDataModel.setupCardSetStatus.observe(viewLifecycleOwner) { isSetup ->
            if (isAdded) {
                Logger.d(TAG, "setupCardSetStatus: $isSetup")
                showSetUpCard = !isSetup
                mHandler.removeMessages(MSG_SHOW_UPDATE_AVAILABLE)
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_UPDATE_AVAILABLE, 500)
            }
        }
        // Observe for mutable live data
        mBinding.recyclerView.alpha = if (CardUiUtils.isAppConnected()) 1f else 0.5f
        // The list is dimmed to 0.5 alpha while the device is not connected and restored to 1 on
        // connect.
        AppManager.getAppManager().deviceDataModel.myDevice.observe(viewLifecycleOwner) {
            it?.apply {
                if (connectStatus == ConnectStatus.DEVICE_CONNECTED) {
                    // Uses the device that just connected. Returning skips the list
                    // rebuild and the alpha change.
                    if(CardUiUtils.isOldAkgBleDevice(it.deviceName, it.pid)){
                        // For devices matched by isOldAkgBleDevice, every fragment is removed
                        // instead of showing this dashboard.
                        HelpUtil.removeAllFragment(requireActivity())
                        return@observe
                    }
                    Logger.d(TAG, "observe myDevice DEVICE_CONNECTED")
                    // Each connect reloads the card config and rebuilds the adapter, then
                    // reapplies the update and setup card visibility to the new list items.
                    TabHelp.generalListItems = Dash2Utils.getCardConfig(ProductsParse.PagerType.TYPE_GENERAL.ordinal)
                    updateRecycleView()
                    sendMsgToUpdateList()
                    mBinding.recyclerView.alpha = 1f
                } else {
                    mBinding.recyclerView.alpha = 0.5f
                }
            }
        }
        // Refresh the update card when the firmware status changes
        AppManager.getAppManager().deviceDataModel.firmwareStatus.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe firmwareStatus ------->  $it")
            // A firmware status change recomputes the flag from CardHelper.hasUpdate() and
            // the last OTA availability result, if one has arrived.
            showUpdateCard = CardHelper.hasUpdate() && lastOtaAvailable != false
            sendMsgToUpdateList()
        }

        AppManager.getAppManager().deviceDataModel.analyticsInfoDataV2.observe(viewLifecycleOwner) {
            it?.let { data ->
                Logger.d(TAG, "observe analyticsInfoDataV2: $data")
                // Only non-null analytics strings are forwarded.
                onAnalyticsUpload(data)
            }
        }
        // The analyticsInfoDataV2 observer is registered before this request is sent.
        CmdCtrl.reqAnalyticsInfoData(CardUiUtils.hmDevice)
        return mBinding.root
    }

    override fun onMessageReceived(baseMessage: BaseMessage) {
        super.onMessageReceived(baseMessage)
    }

    /**
     * Called from onResume. It recomputes each card's enabled state and alpha, then pushes the
     * list to the current adapter. When the device is both in a call and in Bluetooth source mode,
     * it posts the hidden entertainment audio type; postValue can be called from any thread.
     */
    override fun updateCardDisableStatus() {
        updateList()
        (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateList(
            TabHelp.generalListItems
        )

        if (CardHelper.isInCallStatus() && CardHelper.isInBluetoothSourceStatus()) {
            AppManager.getAppManager().deviceDataModel.audioType.postValue(
                EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_HIDE
            )
        }
    }

    private fun updateList() {
        // For each item, isUiDisabledByConfig decides from the card name and the current
        // featureDisable name. A disabled card gets enable=false and alpha 0.5, any other card
        // enable=true and alpha 1. The setup card is only ever hidden here, never made visible.
        for (item in TabHelp.generalListItems.indices) {
            if (CardHelper.isUiDisabledByConfig(
                    TabHelp.generalListItems[item].name,
                    CardHelper.featureDisable.name
                )
            ) {
                (TabHelp.generalListItems[item]).enable = false
                (TabHelp.generalListItems[item]).alpha = 0.5f
            } else {
                (TabHelp.generalListItems[item]).enable = true
                (TabHelp.generalListItems[item]).alpha = 1f
            }
            if (TabHelp.generalListItems[item].name.equals(SETUP_CARD) &&
                CardUiUtils.isCurrentDeviceSetup()
            ) {
                TabHelp.generalListItems[item].visible = false
            }
            Logger.d(TAG, "updateCardDisableStatus " + TabHelp.generalListItems[item].toString())
        }
    }


    /**
     * Runs on the main looper. Code 1 carries the analytics string in obj, and onDestroyView
     * clears its queue.
     */
    private val homeHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    showAwsDebugDialog(msg.obj as String)
                }
            }
        }
    }

    private fun onAnalyticsUpload(pAnalyData: String) {
        Logger.d(TAG, "onAnalyticsUpload pAnalyData: $pAnalyData")
        // obtainMessage reuses a pooled Message instead of allocating one.
        val message = homeHandler.obtainMessage()
        message.obj = pAnalyData
        message.what = 1
        homeHandler.sendMessage(message)
    }

    private fun tryRateUs() {
        val value = AppManager.getAppManager().deviceDataModel.myDevice.value
        value?.let {
            // Logs a "dashboard" trigger for the device name before the in-app rating attempt,
            // which needs the activity.
            RatingInAppMgr.getInstance().logTriggerEvent(it.deviceName, "dashboard")
            Logger.d(TAG, "tryRateUs $it")
            RatingInAppMgr.getInstance()
                .tryRateUsInApp(it.deviceName, requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume ")
        // onConnected runs only when the device is already connected; the card states are
        // refreshed on every resume.
        if (CardUiUtils.currentDevice.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
            dashViewModel.onConnected(requireActivity())
        }
        updateCardDisableStatus()
    }

    override fun onStart() {
        super.onStart()
        Logger.d(TAG, "onStart")
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d(TAG, "onAttach")
    }

    override fun onDetach() {
        super.onDetach()
        Logger.d(TAG, "onDetach")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
        OtaCheckAvailable.unRegisterListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView")
        homeHandler.removeCallbacksAndMessages(null)
    }

    private fun showAwsDebugDialog(pContent: String) {
        if (!isAdded) {
            return
        }
    }
    
    override fun onFail(error: OtaCheckAvailable.Error) {
        // Only logs; lastOtaAvailable and showUpdateCard keep their previous values.
        Logger.d(TAG, "onResponse error: $error")
    }

    override fun onAvailable(isAvailable: Boolean) {
        Logger.d(TAG, "onAvailable isAvailable: $isAvailable")
        // The result is stored so later firmwareStatus changes can use it. For example,
        // hasUpdate() true with isAvailable false hides the update card.
        lastOtaAvailable = isAvailable
        showUpdateCard = CardHelper.hasUpdate() && isAvailable
        sendMsgToUpdateList()
    }

    private fun updateRecycleView() {
        // Runs on the UI thread. It reapplies enabled states, builds a fresh adapter over the same
        // list, then calls updateList on it.
        requireActivity().runOnUiThread {
            updateList()
            mBinding.recyclerView.adapter = MyRecyclerViewAdapter.newInstance(
                requireActivity(),
                viewLifecycleOwner,
                ProductsParse.PagerType.TYPE_GENERAL.ordinal,
                TabHelp.generalListItems
            )
            (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateList(
                TabHelp.generalListItems
            )
        }
    }

    private var mOverScrolledDistance = -1

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Only MSG_SHOW_UPDATE_AVAILABLE is handled, and it runs the visibility pass.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SHOW_UPDATE_AVAILABLE -> {
                    setUpdateAvailableVisibility()
                }
            }
        }
    }

    fun hideUpdateCard() {
        // Only clears the flag; the list item changes at the next scheduled visibility pass.
        showUpdateCard = false
    }

    /**
     * 显示UpdateAvailable
     */
    fun sendMsgToUpdateList() {
        // Debounces requests. Two calls 100 ms apart give a single pass 500 ms after the second
        // one.
        mHandler.removeMessages(MSG_SHOW_UPDATE_AVAILABLE)
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_UPDATE_AVAILABLE, 500)
    }

    /*
     * 设置UpdateAvailable item是否可见
     */
    fun setUpdateAvailableVisibility() {
        // The pass is posted to the RecyclerView's queue. The update card is visible only when
        // showUpdateCard is true and hasSetUpdateAvailable is false for the current
        // card_updateAvailableOtaType; a null type counts as false. For example, showUpdateCard
        // true and a null type makes it visible. The setup card follows showSetUpCard directly.
        Logger.d(
            TAG,
            "setUpdateAvailableVisibility showUpdateCard: $showUpdateCard showSetUpCard: $showSetUpCard"
        )
        mBinding.recyclerView.post {
            for (item in TabHelp.generalListItems.indices) {
                if (TabHelp.generalListItems[item].name.equals(UPDATE_AVAILABLE)) {
                    val updateAvailable =
                        MyProductViewModel.card_updateAvailableOtaType.value?.let {
                            CardUiUtils.hasSetUpdateAvailable(
                                it
                            )
                        } ?: false
                    TabHelp.generalListItems[item].visible =
                        showUpdateCard && !updateAvailable
                }
                if (TabHelp.generalListItems[item].name.equals(SETUP_CARD)) {
                    TabHelp.generalListItems[item].visible = showSetUpCard
                }
                Logger.d(
                    TAG,
                    "setUpdateAvailableVisibility " + TabHelp.generalListItems[item].toString()
                )
            }

            (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateList(
                TabHelp.generalListItems
            )
        }
    }

}
