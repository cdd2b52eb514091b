/*
 * Shows the "others" dashboard page as a RecyclerView of cards, with the card list taken from
 * Dash2Utils for the TYPE_OTHERS pager type. onCreateView builds the list, marks each item enabled
 * or dimmed through updateList, attaches the adapter and observes connection LiveData on
 * AppManager's deviceDataModel. When a connected device that is not an old one is emitted, the
 * list is reloaded and the adapter replaced. The fragment is a CmdCtrl listener from onCreateView
 * until onDestroy and pushes battery status messages into the shared batteryInfo LiveData.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentOthers2Binding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.DashSave
import com.ralteto.cardui.ui.fragment.dashboard.card.PaddingView
import com.ralteto.cardui.ui.fragment.dashboard.card.RemoveCard
import com.ralteto.cardui.ui.fragment.dashboard.card.SetupCard
import com.ralteto.cardui.ui.fragment.dashboard.card.UpdateAvailable
import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyRecyclerViewAdapter
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.Dash2Utils
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.SpacesItemDecoration
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil

class Others2Fragment : BaseUiFragment(), ControlListener {
    private lateinit var dashViewModel: Others2ViewModel
    /**
     * The three card references are set only by getCardByCardName; each call for the same name
     * replaces the stored instance.
     */
    private var removeCard: RemoveCard? = null
    private var setupCard: SetupCard? = null
    private var updateAvailable: UpdateAvailable? = null
    private lateinit var mBinding: FragmentOthers2Binding
    /**
     * Stays a default MyDevice unless onCreateView finds a current device; getCardByCardName reads
     * its connectStatus to decide RemoveCard visibility.
     */
    private var currentDevice = MyDevice()
    /**
     * Replaced wholesale on reload, so the adapter must be given the new list again (see
     * updateRecycleView).
     */
    private var listItems: MutableList<MyRecyclerViewAdapter.Item> = mutableListOf()

    fun resetToTop() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.d(TAG, "onCreateView begin")

        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_others2, container, false
        )

        dashViewModel = ViewModelProvider(this)[Others2ViewModel::class.java]
        mBinding.othersViewModel = dashViewModel
        // Registration is undone in onDestroy, not onDestroyView.
        CmdCtrl.registerListener(this)


        val mCurrentDevice = CardUiUtils.currentDevice
        // A null current device keeps whatever currentDevice already held.
        mCurrentDevice?.let { currentDevice = it }
        Logger.d(TAG, "onCreateView myDevice $mCurrentDevice")

        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // With no item animator, rebinding items after their enable or alpha changes happens
        // without change animations.
        mBinding.recyclerView.itemAnimator = null

        listItems = Dash2Utils.getCardConfig(ProductsParse.PagerType.TYPE_OTHERS.ordinal)

        // Runs before the adapter is built so each item already carries its enable flag and alpha.
        updateList()

        Logger.d(TAG, "onCreateView listSize: ${listItems.size}")
        mBinding.recyclerView.adapter =
            MyRecyclerViewAdapter(
                requireActivity(),
                viewLifecycleOwner,
                ProductsParse.PagerType.TYPE_OTHERS.ordinal,
                listItems
            )

        // Adds 16dp spacing between items, converted to pixels for this screen.
        mBinding.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                CardUiUtils.dip2px(
                    requireContext(),
                    16f
                )
            )
        )
        //hide the remove card while connecting
        AppManager.appManager.deviceDataModel.connectingStatus.observe(
            viewLifecycleOwner
        ) {
            // removeCard is null until getCardByCardName has built one, so before that this
            // observer changes nothing.
            if (it) {
                removeCard?.visibility = View.GONE
            } else {
                removeCard?.visibility = View.VISIBLE
            }
        }
        // Initial dimming only; the myDevice observer below sets alpha again on each emission.
        if (CardUiUtils.isAppConnected) {
            mBinding.recyclerView.alpha = 1f
        } else {
            mBinding.recyclerView.alpha = 0.5f
        }
        AppManager.appManager.deviceDataModel.myDevice.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe myDevice: $mCurrentDevice")
            // The old-device check uses the device emitted here.
            it?.let {
                // A connected old device leaves the list and alpha as they are; any other status
                // dims the list to 0.5 without reloading it.
                if (it.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
                    if (!CardUiUtils.isOldAkgBleDevice(
                            it.deviceName,
                            it.pid
                        )
                    ) {
                        listItems = Dash2Utils.getCardConfig(ProductsParse.PagerType.TYPE_OTHERS.ordinal)
                        updateRecycleView()
                        mBinding.recyclerView.alpha = 1f
                    }
                } else {
                    mBinding.recyclerView.alpha = 0.5f
                }
            }
        }

        // Requires the adapter assigned above, since updateCardDisableStatus casts it to
        // MyRecyclerViewAdapter.
        updateCardDisableStatus()

        return mBinding.root
    }

    /**
     * Re-applies the config-based disable state and hands the same list to the existing adapter;
     * the cast throws if no adapter has been set yet.
     */
    override fun updateCardDisableStatus() {
        updateList()
        val myRecyclerViewAdapter = mBinding.recyclerView.adapter as MyRecyclerViewAdapter
        myRecyclerViewAdapter.updateList(listItems)
    }

    /**
     * Mutates the items in place: an item whose name CardHelper reports as disabled under
     * featureDisable becomes disabled at alpha 0.5, every other item is enabled at alpha 1.
     */
    private fun updateList() {
        listItems.forEachIndexed { i, _ ->
            Logger.d(TAG, "setSetUpCardVisible " + listItems[i].toString())
            if (CardHelper.isUiDisabledByConfig(listItems[i].name, CardHelper.featureDisable.name)) {
                listItems[i].setEnable(false)
                listItems[i].setAlpha(0.5f)
            } else {
                listItems[i].setEnable(true)
                listItems[i].setAlpha(1f)
            }
        }
    }

    private fun updateRecycleView() {
        Logger.d(TAG, "updateRecycleView")
        // runOnUiThread runs the block at once when already on the main thread, as it is for
        // LiveData observers, and posts it otherwise.
        requireActivity().runOnUiThread {
            updateList()
            // A fresh adapter is built instead of updating the old one, so it binds to the newly
            // loaded listItems.
            mBinding.recyclerView.adapter =
                MyRecyclerViewAdapter(
                    requireActivity(),
                    viewLifecycleOwner,
                    ProductsParse.PagerType.TYPE_OTHERS.ordinal,
                    listItems
                )

            val myRecyclerViewAdapter =
                mBinding.recyclerView.adapter as MyRecyclerViewAdapter
            myRecyclerViewAdapter.updateList(listItems)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume ")
        // The view model is told about the connection only if the current device is connected at
        // the moment of resuming.
        if (CardUiUtils.currentDevice?.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
            dashViewModel.onConnected(requireActivity())
        }
    }

    /**
     * Expects at least two entries: the card name, then a comma-separated list of minimum firmware
     * versions indexed by device type.
     */
    private fun checkVersionForShow(pCardConfigs: List<String>, myDevice: MyDevice): Boolean {
        var fwVersion = myDevice.fwVersion
        //如果版本小于要求的版本则不显示
        val showVersions = pCardConfigs[1]
        val deviceType =
        ProductsParse.getConfigDeviceType(myDevice.pid)
        // An empty version list means no limit; an empty firmware version means the card is
        // hidden.
        if (TextUtils.isEmpty(showVersions)) {
            return true
        }
        if (TextUtils.isEmpty(fwVersion)) {
            return false
        }
        // A firmware version of "0.0.0" is replaced by the cached value stored under the
        // device-specific key; the default is "0.0.0" itself, so with nothing cached the card
        // stays hidden.
        if (TextUtils.equals("0.0.0", fwVersion)) {
            val cachedFwVersion = SharePrefUtil.getString(
                SharePrefUtil.getPreferenceKeyWithMac("FirmVersion"),
                requireContext(),
                fwVersion
            )
            Logger.d(TAG, "fwVersion cachedFwVersion $cachedFwVersion")
            fwVersion = cachedFwVersion
            if (TextUtils.equals("0.0.0", fwVersion)) {
                return false
            }

        }
        // one minimum version per device type, comma separated
        val split = showVersions.split(",")
        // Device types beyond the listed versions are not limited. Example: showVersions
        // "1.2.0,2.0.0" with deviceType 1 compares against "2.0.0"; deviceType 2 returns true.
        if (deviceType >= split.size) {
            return true
        }
        val configVersion = split[deviceType]
        Logger.d(
            TAG,
            "showVersions:$showVersions, fwVersion:$fwVersion, deviceType:$deviceType, configVersion:$configVersion"
        )
        // The card is shown only when CardUiUtils.isBiggerThan reports fwVersion above
        // configVersion.
        return CardUiUtils.isBiggerThan(fwVersion,configVersion)
    }

    private fun getContentInCardView(pCardConfigs: List<String>, myDevice: MyDevice): View? {
        // Returns early when detached, since the card builders call requireActivity.
        if (!isAdded) {
            return null
        }
        if (pCardConfigs.isNotEmpty()) {
            Logger.d(TAG, "getContentInCardView2 type: $pCardConfigs")
            val cardName = pCardConfigs[0]
            // A config with only a name skips the firmware gate.
            if (pCardConfigs.size >=2) {
                if (!checkVersionForShow(pCardConfigs, myDevice)) {
                    Logger.d(TAG, "current fw version smaller than can show version so don't show $cardName")
                    return null
                }
            }

            return getCardByCardName(cardName)
        }
        return null
    }

    /**
     * Known tags get their special setup here; any other name falls through to DashSave.
     */
    private fun getCardByCardName(cardName: String): View? {
        if (cardName == SetupCard.TAG) {
            setupCard = SetupCard(requireActivity())
            setupCard!!.setParam(viewLifecycleOwner, requireActivity())
            return setupCard
        } else if (cardName == UpdateAvailable.TAG) {
            updateAvailable = UpdateAvailable(requireActivity())
            updateAvailable!!.setParam(viewLifecycleOwner, requireActivity())
            // UpdateAvailable always starts hidden.
            updateAvailable!!.visibility = View.GONE
            return updateAvailable
        } else if (cardName == RemoveCard.TAG) {
            removeCard = RemoveCard(requireActivity())
            removeCard!!.setParam(viewLifecycleOwner, requireActivity())
            // Outside the new product flow RemoveCard is always hidden; inside it, it is hidden
            // only while the device is connected.
            if (CardUiUtils.usingNewMyProductFlow) {
                if (currentDevice.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
                    removeCard!!.visibility = View.GONE
                } else {
                    removeCard!!.visibility = View.VISIBLE
                }
            } else {
                removeCard!!.visibility = View.GONE
            }
            return removeCard
        } else if (cardName == PaddingView.TAG) {
            val paddingView = PaddingView(requireActivity())
            // PaddingView gets 32dp converted to pixels.
            paddingView.setParam(CardUiUtils.dip2px(requireActivity(),32f))
            return paddingView
        }
        // any other card is created from its class name
        val className = "com.ralteto.cardui.ui.fragment.dashboard.card.$cardName"
        val card = DashSave.getCard(
            requireActivity(),
            className
        )
        card.setParam(viewLifecycleOwner, requireActivity())
        return card
    }

    companion object {
        val TAG = Others2Fragment::class.java.simpleName
        /**
         * The only message homeHandler acts on; any other what value is only logged.
         */
        const val MSG_SHOW_BIG_DATA_DIALOG = 1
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
        // Pairs with the registerListener call in onCreateView.
        CmdCtrl.unRegisterListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView")
        // Drops pending homeHandler messages so none are handled after the view is gone.
        homeHandler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("HandlerLeak")
    private val homeHandler: Handler = object : Handler(Looper.getMainLooper()) {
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
        // Guards against handling a delayed message after the fragment has been detached.
        if (!isAdded) {
            return
        }

    }

    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        when (msg.msgID) {
            MessageID.BATTERY_STATUS -> {
                // Assumes BATTERY_STATUS messages carry BatteryInfo; postValue lets this callback
                // come from any thread. All other message IDs are ignored.
                val batteryInfo = msg.msgContent as BatteryInfo
                Logger.d(TAG, "onReceived BATTERY_STATUS batteryInfo: $batteryInfo")
                AppManager.appManager.deviceDataModel.batteryInfo.postValue(batteryInfo)
            }
            else -> {}
        }
    }
}
