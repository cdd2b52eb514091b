/*
 * Shows the audio tab's cards in a RecyclerView, backed by a list held in TabHelp that is loaded
 * from Dash2Utils' card config. onCreateView loads that list, marks each item enabled or disabled
 * in updateList, and builds MyRecyclerViewAdapter over the same list. After that, the observers
 * and helpers change the items' visible, enable and alpha fields in place and tell the adapter
 * which index changed. Two LiveData values from AppManager's deviceDataModel drive this: audioType
 * shows, hides or scrolls to groups of cards, and myDevice reloads or dims the list. Messages from
 * CmdCtrl and BaseUiFragment recompute the disable state and post new audioType values, which come
 * back through the same observer.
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
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentAudio2Binding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.EntertainmentAudioChatCard
import com.ralteto.cardui.ui.fragment.dashboard.card.RemoveCard
import com.ralteto.cardui.ui.fragment.dashboard.card.SetupCard
import com.ralteto.cardui.ui.fragment.dashboard.card.UpdateAvailable
import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyRecyclerViewAdapter
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.Dash2Utils
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.LinearLayoutManagerWithSmoothScroller
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.SpacesItemDecorationAudo2
import com.ralteto.cardui.util.CardUiUtils

/**
 * Implements ControlListener so CmdCtrl delivers device messages to onReceived. The listener is
 * registered in onCreateView and removed in onDestroy.
 */
class Audio2Fragment : BaseUiFragment(), ControlListener {
    private lateinit var mBinding: FragmentAudio2Binding

    private lateinit var dashViewModel: Audio2ViewModel

    private val callStatusInfo: CallStatusInfo = CallStatusInfo()
    /**
     * Replaced with CardUiUtils.getCurrentDevice() in onCreateView; in this class it is only
     * logged.
     */
    private var currentDevice: MyDevice? = MyDevice()
    /**
     * Holds -1 until onCreateView runs, then is reset to 0.
     */
    private var mOverScrolledDistance = -1

    /**
     * The four values cover OTA available for neither part, earbuds only, case only, or both.
     */
    enum class OTAAvailMode { //ota 升级模式显示类型
        NONE_AVAILABLE,
        EARBUDS_AVAILABLE,
        CASE_AVAILABLE,
        EARBUDS_CASE_AVAILABLE
    }

    private var setupCard: SetupCard? = null
    private var updateAvailable: UpdateAvailable? = null
    private var removeCard: RemoveCard? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.d(TAG, "onCreateView begin $this")
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_audio2, container, false
        )
        // Scoping to this fragment lets the same Audio2ViewModel survive view recreation. It is
        // also bound into the layout through audioViewModel.
        dashViewModel = ViewModelProvider(this)[Audio2ViewModel::class.java]
        mBinding.audioViewModel = dashViewModel
        CmdCtrl.registerListener(this)

        currentDevice = CardUiUtils.getCurrentDevice()
        Logger.d(TAG, "onCreateView myDevice $currentDevice")
        // The list is replaced every time the view is created. updateList must run before the
        // adapter is built so the first bind already has the right enable and alpha values.
        TabHelp.setAudioListItems(Dash2Utils.getCardConfig(ProductsParse.PagerType.TYPE_AUDIO.ordinal))
        updateList()
        Logger.d(TAG, "onCreateView listSize: ${TabHelp.getAudioListItems().size}")
        mBinding.recyclerView.adapter = MyRecyclerViewAdapter(
            requireActivity(), viewLifecycleOwner,
            ProductsParse.PagerType.TYPE_AUDIO.ordinal,
            TabHelp.getAudioListItems()
        )
        // With no item animator, visibility changes from updateItemVisible and updateItemGone
        // appear at once, without animations.
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(context)
        mBinding.recyclerView.addItemDecoration(
            SpacesItemDecorationAudo2(
                CardUiUtils.dip2px(
                    requireContext(), 16f
                )
            )
        )
        mOverScrolledDistance = 0

        // The SHOW and HIDE branches touch only items in the named group whose visible flag
        // differs, so a repeated value makes no adapter calls.
        AppManager.getAppManager().deviceDataModel.audioType.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d(TAG, "audioType: $it")
                when (it) {
                    EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_CHAT_SHOW -> { //显示通话模式详情卡片
                        updateGroupCardVisible("CallModeItems")
                    }

                    EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_CHAT_HIDE -> { //隐藏通话模式详情卡片
                        updateGroupCardGone("CallModeItems")
                    }

                    EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_SHOW -> { //显示Entertainment模式详情卡片
                        updateGroupCardVisible("EntertainmentItems")
                    }

                    EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_HIDE -> { //隐藏Entertainment模式详情卡片
                        updateGroupCardGone("EntertainmentItems")
                    }
                    //更新到Entertainment位置
                    EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_SLIDE -> {
                        // First makes every item in both detail groups visible, then scrolls to
                        // the last item in the "Entertainment" group. If there is no such item, it
                        // scrolls to the end. For example, with six items and the header at index
                        // 2 it scrolls to 2; without the header it scrolls to 5.
                        var index = TabHelp.getAudioListItems().size - 1
                        for (i in 0 until TabHelp.getAudioListItems().size) {
                            if (TabHelp.getAudioListItems()[i].group == "EntertainmentItems" ||
                                TabHelp.getAudioListItems()[i].group == "CallModeItems"
                            ) {
                                if (!TabHelp.getAudioListItems()[i].visible) {
                                    TabHelp.getAudioListItems()[i].visible = true
                                    (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateItemVisible(
                                        i,
                                        TabHelp.getAudioListItems()[i]
                                    )
                                }
                            } else if (TabHelp.getAudioListItems()[i].group == "Entertainment") {
                                index = i
                            }
                        }
                        Logger.d(TAG, "observe AUDIO_TYPE_ENTERTAINMENT_SLIDE index: $index")
                        mBinding.recyclerView.smoothScrollToPosition(index)
                    }


                    //更新到CALL MODE位置
                    EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_SLIDE -> {
                        // Same pass as the entertainment slide, but the target is the last item in
                        // the "CallMode" group, falling back to the last position.
                        var index = TabHelp.getAudioListItems().size - 1
                        for (i in 0 until TabHelp.getAudioListItems().size) {
                            if (TabHelp.getAudioListItems()[i].group == "EntertainmentItems" ||
                                TabHelp.getAudioListItems()[i].group == "CallModeItems"
                            ) {
                                if (!TabHelp.getAudioListItems()[i].visible) {
                                    TabHelp.getAudioListItems()[i].visible = true
                                    (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateItemVisible(
                                        i,
                                        TabHelp.getAudioListItems()[i]
                                    )
                                }
                            } else if (TabHelp.getAudioListItems()[i].group == "CallMode") {
                                index = i
                            }
                        }
                        Logger.d(TAG, "observe AUDIO_TYPE_AUDIO_SLIDE index: $index")
                        mBinding.recyclerView.smoothScrollToPosition(index)
                    }
                }
            }
        }
        // The starting dim level follows the current connection. The myDevice observer below keeps
        // it updated.
        mBinding.recyclerView.alpha = if (CardUiUtils.isAppConnected()) 1.0f else 0.5f
        AppManager.getAppManager().deviceDataModel.myDevice.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
                    // For a connected device that is not an old AKG BLE device, the config is
                    // reloaded and the adapter rebuilt. Old devices keep the current list and
                    // alpha. A disconnect only dims the list and keeps its items.
                    if (!CardUiUtils.isOldAkgBleDevice(it.deviceName, it.pid)) {
                        TabHelp.setAudioListItems(Dash2Utils.getCardConfig(ProductsParse.PagerType.TYPE_AUDIO.ordinal))
                        updateRecycleView()
                        mBinding.recyclerView.alpha = 1.0f
                    }
                } else { //断开连接
                    mBinding.recyclerView.alpha = 0.5f
                }
            }
        }
        // If a call is already active when the view is created, this posts HIDE so the
        // entertainment details start out hidden.
        showCallStatus()
        return mBinding.root
    }

    /**
     * Changes the shared TabHelp item in place before calling the adapter with its index. The
     * adapter and the list must therefore stay in the same order.
     */
    private fun updateGroupCardVisible(group: String) {
        for (i in 0 until TabHelp.getAudioListItems().size) {
            if (TabHelp.getAudioListItems()[i].group == group) {
                if (!TabHelp.getAudioListItems()[i].visible) {
                    TabHelp.getAudioListItems()[i].visible = true
                    (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateItemVisible(
                        i,
                        TabHelp.getAudioListItems()[i]
                    )
                }
            }
        }
    }

    /**
     * Mirror of updateGroupCardVisible: only items that are currently visible are hidden and
     * reported through updateItemGone.
     */
    private fun updateGroupCardGone(group: String) {
        for (i in 0 until TabHelp.getAudioListItems().size) {
            if (TabHelp.getAudioListItems()[i].group == group) {
                if (TabHelp.getAudioListItems()[i].visible) {
                    TabHelp.getAudioListItems()[i].visible = false
                    (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateItemGone(
                        i,
                        TabHelp.getAudioListItems()[i]
                    )
                }
            }
        }
    }

    override fun onMessageReceived(baseMessage: BaseMessage) {
        super.onMessageReceived(baseMessage)
        if (baseMessage.msgID == MessageID.CALL_STATUS) {
            // msgContent must be an Int here; any other type throws a ClassCastException. Only
            // status 0 with a Bluetooth source posts ENTERTAINMENT_SHOW; other statuses are
            // ignored.
            val status = baseMessage.msgContent as Int
            if (status == 0) {
                if (CardHelper.isInBluetoothSourceStatus()
                ) {
                    AppManager.getAppManager().deviceDataModel.audioType
                        .postValue(EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_SHOW)
                }
            }
        }
    }

    /**
     * Counterpart to the status-0 branch above: while in a call with a Bluetooth source, the
     * entertainment detail cards are hidden through audioType.
     */
    private fun showCallStatus() {
        if (CardHelper.isInCallStatus() && CardHelper.isInBluetoothSourceStatus()) {
            AppManager.getAppManager().deviceDataModel.audioType
                .postValue(EntertainmentAudioChatCard.AUDIO_TYPE_ENTERTAINMENT_HIDE)
        }
    }

    override fun updateCardDisableStatus() {
        // post runs the block on the UI thread, so this can be called from the CmdCtrl callback in
        // onReceived. The order matters: flags are recomputed, then the adapter gets the list,
        // then the call state is applied again.
        mBinding.recyclerView.post {
            updateList()
            (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateList(TabHelp.getAudioListItems())
            showCallStatus()
        }
    }

    /**
     * An item is disabled if either the feature config or the HiRes check disables it. For
     * example, an item blocked only by HiRes gets enable false and alpha 0.5. Only when both
     * checks are false does it get true and 1. An empty list does nothing.
     */
    private fun updateList() {
        for (i in 0 until TabHelp.getAudioListItems().size) {
            val isFeatureDisable = CardHelper.isUiDisabledByConfig(
                TabHelp.getAudioListItems()[i].name,
                CardHelper.getFeatureDisable().name
            )
            val isDisableByHiRes = CardHelper.isDisableByHiRes(
                TabHelp.getAudioListItems()[i].name
            )

            if (isFeatureDisable || isDisableByHiRes) {
                TabHelp.getAudioListItems()[i].enable = false
                TabHelp.getAudioListItems()[i].alpha = 0.5f
            } else {
                TabHelp.getAudioListItems()[i].enable = true
                TabHelp.getAudioListItems()[i].alpha = 1f
            }
            Logger.d(
                TAG,
                "updateList ${TabHelp.getAudioListItems()[i]} isFeatureDisable: $isFeatureDisable isDisableByHiRes: $isDisableByHiRes"
            )
        }
    }

    private fun updateRecycleView() {
        Logger.d(TAG, "updateRecycleView")
        // Builds a new adapter over the freshly loaded list, so any earlier visibility changes
        // made through the old adapter are dropped. The work runs on the UI thread via
        // runOnUiThread.
        requireActivity().runOnUiThread {
            updateList()
            mBinding.recyclerView.adapter = MyRecyclerViewAdapter(
                requireActivity(), viewLifecycleOwner,
                ProductsParse.PagerType.TYPE_AUDIO.ordinal,
                TabHelp.getAudioListItems()
            )
            (mBinding.recyclerView.adapter as MyRecyclerViewAdapter).updateList(TabHelp.getAudioListItems())
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume ")
        // On the old product flow, onConnected is always called. On the new flow it is called only
        // when the current device exists and reports DEVICE_CONNECTED; a null device is skipped.
        if (!CardUiUtils.getUsingNewMyProductFlow()) {
            dashViewModel.onConnected(requireActivity())
        } else {
            val myDevice = CardUiUtils.getCurrentDevice()
            if (myDevice != null) {
                if (myDevice.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
                    dashViewModel.onConnected(requireActivity())
                }
            }
        }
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
        // Paired with the registration in onCreateView so CmdCtrl stops calling this fragment once
        // it is destroyed.
        CmdCtrl.unRegisterListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView")
        // Drops pending homeHandler messages so none is handled after the view is gone.
        homeHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        val TAG: String = Audio2Fragment::class.java.simpleName
        /**
         * The only what value that homeHandler acts on.
         */
        const val MSG_SHOW_BIG_DATA_DIALOG = 1
    }

    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        when (msg.msgID) {
            MessageID.AUDIO_SOURCE_STATUS -> {
                // A change of audio source can change the HiRes and feature checks, so every
                // item's enable state is recomputed.
                updateCardDisableStatus()
            }
            MessageID.BATTERY_STATUS -> {
                // msgContent must be a BatteryInfo; anything else throws a ClassCastException.
                // postValue hands the value to deviceDataModel observers on the main thread.
                val batteryInfo = msg.msgContent as BatteryInfo
                Logger.d(TAG, "onReceived BATTERY_STATUS batteryInfo: $batteryInfo")
                AppManager.getAppManager().deviceDataModel.batteryInfo.postValue(batteryInfo)
            }
            MessageID.DEVICE_INFO -> {
            }
            else -> {}
        }
    }

    /**
     * Handles messages on the main looper. Only MSG_SHOW_BIG_DATA_DIALOG leads to an action; any
     * other what value is only logged.
     */
    private val homeHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            Logger.d(TAG, "handleMessage, msg: $msg")
            when (msg.what) {

                MSG_SHOW_BIG_DATA_DIALOG -> {
                    Logger.d(TAG, "handleMessage MSG_SHOW_BIG_DATA_DIALOG")
                    showAwsDebugDialog()
                }
            }
        }
    }

    private fun showAwsDebugDialog() {
    }
}
