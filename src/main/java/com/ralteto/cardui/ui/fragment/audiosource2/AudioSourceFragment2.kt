/*
 * Runs an audio source screen. A three-way select bar switches between a Bluetooth panel, a dongle
 * card and an aux card. The Bluetooth panel shows two connected-device rows, a RecyclerView of
 * paired devices and an LE Audio list. Commands go out through CmdCtrl: connect, delete, pair,
 * status requests and the paired list. Replies come back through onReceived, which posts them to
 * the root view and routes them by message ID. updateUISource rebuilds mPairedDeviceNameList and
 * mConnectedDeviceList from each AudioSourceInfo. The connect and delete handlers keep the MAC
 * they sent, so only the matching reply edits a row. onCreateView must run initView before
 * initData, because the cached status fills views, adapters and colors that initView sets up.
 */
package com.ralteto.cardui.ui.fragment.audiosource2

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BluetoothDeviceInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SwitchControlTheme
import com.ralteto.cardui.databinding.FragmentAudioSource2Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.ConnectAudioSourceDialog
import com.ralteto.cardui.ui.views.SmoothSelectBar
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.util.fast.FastListener
import com.ralteto.personifi2.newui.utils.WeakHandler
import java.util.ArrayList
import java.util.Collections
import jbl.stc.com.data.LeAudioPairInfo

/**
 * onReceived comes from ControlListener, and handleMessage is the Handler.Callback that mHandler
 * is built with.
 */
class AudioSourceFragment2 : BaseUiFragment(), SwitchControlTheme, SelectControlTheme,
    CompoundButton.OnCheckedChangeListener, View.OnClickListener,
    SmoothSelectBar.OnSmoothBarClickListener, ControlListener, Handler.Callback {

    companion object {
        internal val TAG = "AudioSourceFragment2"
    }

    /**
     * Message `what` code for the pairing timeout. handleMessage reacts to it, and a BT_PAIRING
     * reply removes any pending copy of it.
     */
    private var HANDLER_PAIRING_TO_NEW_DEVICE_TIME_OUT = 0

    /**
     * Assigned in onCreateView. Any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding: FragmentAudioSource2Binding

    // 记录要断开的是哪一个
    private var mDeleteConnectedDeviceIndex = 0
    /**
     * Set together with mDeleteConnectedDeviceIndex when a connected row's disconnect icon is
     * tapped.
     */
    private var mCurrentDisconnectMacAddress = ""
    /**
     * Replaced with a new list, not cleared, on every status update. Index 0 fills the first
     * device row and index 1 fills the second, and the disconnect icons use those same indexes.
     */
    private var mConnectedDeviceList: MutableList<BluetoothDeviceInfo> = ArrayList()
    /**
     * Holds the first row's original text colors, taken before any state change. DISCONNECTING
     * greys the name, and updateConnectedDeviceList2 restores it from these colors.
     */
    private lateinit var mDevice1NameColors: ColorStateList

    // 记录要连接的已配对设备的位置
    private var mConnectToDevicePosition = -1
    /**
     * Refreshed from mDeleteMac when the delete reply arrives, so the tapped position itself is
     * never trusted.
     */
    private var mDeletePosition = -1

    /**
     * The same list object is handed to PairedAdapter. It is only mutated in place (clear, add,
     * removeAt), each time followed by a notify call.
     */
    private var mPairedDeviceNameList: ArrayList<BluetoothDeviceInfo> = ArrayList()


    /**
     * Handed to LeAudioAdapter. Clicks on the list rewrite each entry's isSelected flag.
     */
    internal var mLeAudioDeviceNameList: ArrayList<LeAudioPairInfo> = ArrayList()

    /**
     * The three source-switch methods start its timeout, and the timeout callback only writes a
     * log line.
     */
    val fastClickUIControl = FastClickUIControl()


    // 用于记录连接蓝牙设备的mac值，当APP收到连接蓝牙回复的时候
    private var mConnectToDeviceMac = ""
    /**
     * The MAC sent in the last deleteBtDevice. updateUiDeleteToDevice ignores replies for any
     * other MAC.
     */
    private var mDeleteMac = ""

    /**
     * The order matters. initView sets the adapters and mDevice1NameColors, initData may then fill
     * them from cached status, and updateCardDisableStatus runs last so the config can disable the
     * bar after it is set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_audio_source2, container, false
        )
        // The listener is removed in onDestroy, not onDestroyView, so onReceived checks isAdded
        // and isVisible before it touches any views.
        CmdCtrl.registerListener(this)
        Logger.d(TAG, "onCreateView")
        initView()
        initData()
        initListener()
        updateCardDisableStatus()
        return mBinding.root
    }

    /**
     * Removes every pending message on mHandler, so the pairing timeout cannot fire after the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
        CmdCtrl.unRegisterListener(this)
        // remove Handler callbacks and messages
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Uses the last known status before any reply arrives. pIsCacheValue is true, so the select
     * bar jumps to its index without animating.
     */
    private fun initData() {
        val audioSourceInfo = AppManager.getAppManager().deviceDataModel.audioSourceInfo.value
        if (audioSourceInfo != null) {
            Logger.d(
                TAG,
                "observe audioSourceInfo " + audioSourceInfo
            )
            updateUISource(true, audioSourceInfo)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The LE Audio box starts invisible. The themed switch drawables and the Bluetooth icon tint
     * come from the theme interfaces.
     */
    private fun initView() {

        mBinding.clLeAudioBox.setVisibility(View.INVISIBLE)

        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        mBinding.ivBluetooth.drawable.setTint(getSelectControlThemeDrawableColor(true))
        // Must be read here, before any status update recolors the first device name.
        mDevice1NameColors = mBinding.tvDevice1Name.textColors

        // 1.设置已配对设备
        mBinding.rvPaired.adapter = PairedAdapter(requireContext(), mPairedDeviceNameList)
        // Both paired-row callbacks follow one pattern: remember the MAC, send the command, and
        // show a spinner on that row until the reply.
        mBinding.rvPaired.layoutManager = LinearLayoutManager(context)
        val pairedAdapter = mBinding.rvPaired.adapter as PairedAdapter?
        pairedAdapter?.setOnItemClickListener(object : PairedAdapter.OnItemClickListener {
            // Sends the connect command for the tapped paired device. updateUiConnectToDevice
            // later matches the reply against mConnectToDeviceMac.
            override fun onItemClick(view: View, position: Int) {
                Logger.d(TAG, "onItemClick ：$position")
                mConnectToDevicePosition = position
                mConnectToDeviceMac = mPairedDeviceNameList[position].macAddress
                CmdCtrl.connectBtDevice(CardUiUtils.hmDevice, mConnectToDeviceMac)
                val adapter = mBinding.rvPaired.adapter as PairedAdapter?
                adapter?.showLoadingView(position)
                mBinding.rvPaired.adapter?.notifyDataSetChanged()
            }

            // Sends the delete command for the tapped row. updateUiDeleteToDevice removes the row
            // when a reply with the same MAC arrives.
            override fun onDeleteBtClicked(view: View, position: Int) {
                Logger.d(TAG, "onDeleteBtClicked ：$position")
                mDeletePosition = position
                mDeleteMac = mPairedDeviceNameList[position].macAddress
                CmdCtrl.deleteBtDevice(CardUiUtils.hmDevice, mDeleteMac)
                val adapter = mBinding.rvPaired.adapter as PairedAdapter?
                adapter?.showLoadingView(position)
                mBinding.rvPaired.adapter?.notifyDataSetChanged()
            }
        })


        // 2.设置 LeAudio 设备
        mBinding.rvLeAudio.adapter = LeAudioAdapter(requireContext(), mLeAudioDeviceNameList)
        mBinding.rvLeAudio.layoutManager = LinearLayoutManager(context)
        val leAudioAdapter = mBinding.rvLeAudio.adapter as LeAudioAdapter?
        leAudioAdapter?.setOnItemClickListener(object : LeAudioAdapter.OnItemClickListener {
            // Single selection. For three entries and position 1 the flags become false, true,
            // false, and then the password dialog opens for that device.
            override fun onItemClick(view: View, position: Int) {
                Logger.d(TAG, "onLeAudioItemClick ：$position")

                for (i in mLeAudioDeviceNameList.indices) {
                    mLeAudioDeviceNameList[i].isSelected = position == i
                }
                mBinding.rvLeAudio.adapter?.notifyDataSetChanged()
                showConnectAudioSourceDialog(position)

            }
        })

        // The dongle and aux cards get the view lifecycle owner and the activity before any status
        // update can call updateUi or updateDisable on them.
        mBinding.cardDongleConnect.setParam(viewLifecycleOwner, requireActivity())
        mBinding.cardAuxConnect.setParam(viewLifecycleOwner, requireActivity())

    }




    /**
     * Every click goes through onClick, which tells the views apart by id. The LE Audio switch
     * goes to onCheckedChanged, and the select bar goes to onSmoothBarClick.
     */
    private fun initListener() {
        mBinding.ssbAudioSourceSwitchBox.setOnSmoothBarClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.tvDevice2Name.setOnClickListener(this)
        mBinding.ivDisconnect.setOnClickListener(this)

        mBinding.ivDisconnect2.setOnClickListener(this)
        observerCallingBackToDashboard()

    }


    /**
     * isPressed filters out programmatic setChecked calls, so only a user toggle shows or hides
     * the LE Audio list.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged " + isChecked)
        if (buttonView.id == R.id.itemSwitchCompat && buttonView.isPressed()) {
            if (isChecked) {
                // The explanation dialog appears once per device. The flag is set before the
                // dialog shows, so later toggles skip straight to the list.
                if (CardUiUtils.isCurDeviceShowedLeAudioDialog()) {
                    showLeAudioDevice()
                } else {
                    CardUiUtils.setCurDeviceShowedLeAudioDialog()

                    val title = requireActivity().getString(R.string.connect_to_audio_source)
                    val content = requireActivity().getString(R.string.le_desc)
                    val btnLabel = requireActivity().getString(R.string.OK)
                    val dialog = Common1BtnTipsDialog.newInstance(
                        title,
                        content,
                        btnLabel
                    )
                    dialog.show(requireActivity().supportFragmentManager, Common1BtnTipsDialog.TAG)

                    dialog.setClickListener {
                        dialog.dismiss()
                        // 显示 le audio设备
                        showLeAudioDevice()
                    }
                }

            } else {
                // Turning the switch off hides both the spinner and the list.
                hideLeAudioDevice()
            }
        }
    }

    /**
     * Shows a spinner for 2000 ms, then the list. The handler uses the calling thread's looper,
     * which is the main thread for a switch click.
     */
    private fun showLeAudioDevice() {
        mBinding.lvLeAudioLoading.visibility = View.VISIBLE
        mBinding.rvLeAudio.visibility = View.INVISIBLE
        Handler().postDelayed({
            mBinding.lvLeAudioLoading.visibility = View.INVISIBLE
            mBinding.rvLeAudio.visibility = View.VISIBLE
        }, 2000)
    }

    private fun hideLeAudioDevice() {
        mBinding.lvLeAudioLoading.visibility = View.INVISIBLE
        mBinding.rvLeAudio.visibility = View.INVISIBLE
    }


    /**
     * The prompt is formatted with the selected device's name. The connect listener is attached
     * before show, and tapping connect logs the name and dismisses the dialog.
     */
    private fun showConnectAudioSourceDialog(position: Int) {

        val content = String.format(
            requireActivity().getString(R.string.enter_pwd_to_connect),
            mLeAudioDeviceNameList[position].deviceName
        )
        val title = requireActivity().getString(R.string.connect_to_audio_source)
        val btnConnect = requireActivity().getString(R.string.connect)
        val dialog = ConnectAudioSourceDialog.newInstance(
            title,
            content,
            btnConnect,
        )
        dialog.setOnConnectClickListener(object : ConnectAudioSourceDialog.OnConnectClickListener {
            override fun onConnectClicked(password: String) {
                Logger.d(TAG, "onConnectClick " + mLeAudioDeviceNameList[position].deviceName)
                dialog.dismiss()
            }
        })

        dialog.show(requireActivity().supportFragmentManager, ConnectAudioSourceDialog.TAG)

    }



    /**
     * Dispatches clicks by view id. Ids that are not listed fall into the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                popBack()
            }
            R.id.itemImageViewInfo -> {
                if (!ClickHelper.isFastClick()) {
                    val title = requireActivity().getString(R.string.le_audio)
                    val content = requireActivity().getString(R.string.le_desc)
                    val btnLabel = requireActivity().getString(R.string.OK)
                    val dialog = Common1BtnTipsDialog.newInstance(
                        title,
                        content,
                        btnLabel
                    )
                    dialog.show(requireActivity().supportFragmentManager, Common1BtnTipsDialog.TAG)

                    dialog.setClickListener {
                        dialog.dismiss()
                    }
                }
            }
            R.id.tvDevice2Name -> {
                // Pairing starts only from the pair-new state. The row shows the pairing text
                // first, and a BT_PAIRING reply or the timeout message returns it to pair-new.
                if (mDevice2ConnectStatus == Device2ConnectStatus.PAIR_TO_A_NEW_DEVICE) {
                    updateConnectedDevice2Status(Device2ConnectStatus.PAIRINGING)
                    CmdCtrl.pairBt(CardUiUtils.hmDevice)
                }

            }
            R.id.ivDisconnect -> {

                // Each disconnect icon works only when its row has a device. The first icon needs
                // at least one connected entry and the second needs two.
                if (mConnectedDeviceList.size >= 1) {
                    setConnnectedToPairedDevice(0)
                }

            }
            R.id.ivDisconnect2 -> {
                if (mConnectedDeviceList.size >= 2) {
                    setConnnectedToPairedDevice(1)
                }
            }
            else -> {

            }

        }
    }

    /**
     * 设置已配对设备
     */
    private fun setConnnectedToPairedDevice(pDeleteIndex: Int) {
        // 0 代表第一个
        // 1 代表第二个

        if (pDeleteIndex >= mConnectedDeviceList.size) {
            // Stops early for an index past the connected list, for example index 1 when only one
            // device is connected.
            Logger.e(
                TAG,
                "deleteConnectedDevice pDeleteIndex >= size"
            )
            return
        }

        val deleteConnectedMac = mConnectedDeviceList[pDeleteIndex].macAddress

        Logger.d(
            TAG,
            "deleteConnectedDevice pDeleteIndex " + pDeleteIndex + " deleteConnectedMac " + deleteConnectedMac
        )

        // Stops early for an entry with no MAC, so nothing changes in the UI and no command is
        // sent.
        if (TextUtils.isEmpty(deleteConnectedMac)) {
            Logger.e(
                TAG,
                "deleteConnectedDevice deleteConnectedMac isEmpty"
            )
            return
        }

        mDeleteConnectedDeviceIndex = pDeleteIndex
        mCurrentDisconnectMacAddress = deleteConnectedMac

        // The chosen connected entry gets status Paired and is inserted at the top of the paired
        // list. For connected devices [A, B] and index 1, B is marked Paired and the paired list
        // becomes [B, ...the old entries]. The same object stays in mConnectedDeviceList until the
        // next status update.
        if (pDeleteIndex == 0) {
            updateConnectedDevice1Status(Device2ConnectStatus.DISCONNECTING)
            val info = mConnectedDeviceList[0].also { it.status = BluetoothDeviceInfo.Status.Paired }
            mPairedDeviceNameList.add(0, info)
        } else {
            updateConnectedDevice2Status(Device2ConnectStatus.DISCONNECTING)
            val info = mConnectedDeviceList[1].also { it.status = BluetoothDeviceInfo.Status.Paired }
            mPairedDeviceNameList.add(0, info)
        }
        mBinding.rvPaired.adapter?.notifyItemInserted(0)
        Logger.d(
            TAG,
            "setConnnectedToPairedDevice pDeleteIndex mPairedDeviceNameList " + mPairedDeviceNameList
        )
        // Sends the whole updated paired list to the device, not just the moved entry.
        CmdCtrl.setPairedBluetoothDeviceInfoList(CardUiUtils.hmDevice, mPairedDeviceNameList)

    }

    /**
     * Shows only the Bluetooth panel and starts the fast-click timeout. No CmdCtrl command is sent
     * from here.
     */
    private fun useBluetooth() {
        Logger.d(TAG, "useBluetooth")
        mBinding.clBluetoothSoureceBox.visibility = View.VISIBLE
        mBinding.cardDongleConnect.visibility = View.INVISIBLE
        mBinding.cardAuxConnect.visibility = View.INVISIBLE
        fastClickUIControl.sendTimeOutMsg(object : FastListener {
            override fun onTimeOut() {
                Logger.d(TAG, "useBluetooth onTimeOut")
            }
        })
    }


    /**
     * Shows only the dongle card and starts the fast-click timeout.
     */
    private fun useDongle() {
        Logger.d(TAG, "useDongle")
        mBinding.clBluetoothSoureceBox.visibility = View.INVISIBLE
        mBinding.cardDongleConnect.visibility = View.VISIBLE
        mBinding.cardAuxConnect.visibility = View.INVISIBLE
        fastClickUIControl.sendTimeOutMsg(object : FastListener {
            override fun onTimeOut() {
                Logger.d(TAG, "useDongle onTimeOut")
            }
        })
    }

    /**
     * Reads the feature-disable config. A disabled source switch keeps its selection but is greyed
     * to half alpha and stops taking taps, and the dongle card receives its own disabled flag.
     */
    override fun updateCardDisableStatus() {
        val featureEnum = CardHelper.featureDisable
        // 1.音源选择
        val audioSourceSwitchDisabled =
            CardHelper.isUiDisabledByConfig("AudioSourceSwitch", featureEnum.name)

        Logger.d(
            TAG,
            "updateCardDisableStatus " + audioSourceSwitchDisabled
        )

        if (audioSourceSwitchDisabled) {
            mBinding.ssbAudioSourceSwitchBox.isTextSelectBarEnable = false
            mBinding.ssbAudioSourceSwitchBox.alpha = 0.5f
        } else {
            mBinding.ssbAudioSourceSwitchBox.isTextSelectBarEnable = true
            mBinding.ssbAudioSourceSwitchBox.alpha = 1.0f
        }


        // 2.配对dongle
        val donglePairingDisabled =
            CardHelper.isUiDisabledByConfig("DonglePairing", featureEnum.name)
        mBinding.cardDongleConnect.updateDisable(donglePairingDisabled)


    }

    /**
     * Shows only the aux card and starts the fast-click timeout.
     */
    private fun useAux() {
        Logger.d(TAG, "useAux")
        mBinding.clBluetoothSoureceBox.visibility = View.INVISIBLE
        mBinding.cardDongleConnect.visibility = View.INVISIBLE
        mBinding.cardAuxConnect.visibility = View.VISIBLE
        fastClickUIControl.sendTimeOutMsg(object : FastListener {
            override fun onTimeOut() {
                Logger.d(TAG, "useAux onTimeOut")
            }
        })
    }


    /**
     * Checks the AudioSourceSwitch config again at tap time and shows a toast instead of
     * switching. Index 0 picks Bluetooth, 1 picks dongle and 2 picks aux; any other index does
     * nothing.
     */
    override fun onSmoothBarClick(pClickIndex: Int) {
        val featureEnum = CardHelper.featureDisable
        val audioSourceSwitchDisabled =
            CardHelper.isUiDisabledByConfig("AudioSourceSwitch", featureEnum.name)

        if (audioSourceSwitchDisabled) {
            context?.let {
                CardHelper.showToast(
                    "AudioSourceSwitch", it
                )
            }
            return
        }

        if (pClickIndex == 0) {
            useBluetooth()
        } else if (pClickIndex == 1) {
            useDongle()
        } else if (pClickIndex == 2) {
            useAux()
        }
    }


    /**
     * pIsCacheValue picks an instant index change (cached data) or an animated one (a live reply).
     * The device lists are rebuilt last, whatever the active source is.
     */
    private fun updateUISource(pIsCacheValue: Boolean, audioSourceInfo: AudioSourceInfo) {

        Logger.d(
            TAG,
            "updateUISource audioSourceInfo " + audioSourceInfo
        )

        // 设置显示 aux
        if (audioSourceInfo.isAuxAvailable == true) {
            // isAuxAvailable is a nullable Boolean. True adds the aux option, false removes it,
            // and null leaves the bar as it is.
            addAux()
        } else if (audioSourceInfo.isAuxAvailable == false) {
            removeAux()
        }

        // Each source shows only its own panel. The dongle card gets the headset-connected flag
        // only when that flag is non-null.
        when (audioSourceInfo.activeSourceType) {
            AudioSourceType.Bluetooth -> {
                if(pIsCacheValue){
                    mBinding.ssbAudioSourceSwitchBox.setDefaultSelectIndex(0)
                }else{
                    mBinding.ssbAudioSourceSwitchBox.setSelectIndexWithAnimation(0)
                }

                mBinding.clBluetoothSoureceBox.visibility = View.VISIBLE
                mBinding.cardDongleConnect.visibility = View.INVISIBLE
                mBinding.cardAuxConnect.visibility = View.INVISIBLE
            }
            AudioSourceType.Dongle -> {
                if(pIsCacheValue){
                    mBinding.ssbAudioSourceSwitchBox.setDefaultSelectIndex(1)
                }else{
                    mBinding.ssbAudioSourceSwitchBox.setSelectIndexWithAnimation(1)
                }
                mBinding.clBluetoothSoureceBox.visibility = View.INVISIBLE
                mBinding.cardDongleConnect.visibility = View.VISIBLE
                mBinding.cardAuxConnect.visibility = View.INVISIBLE
                if (audioSourceInfo.isDongleConnectedHeadset != null) {
                    mBinding.cardDongleConnect.updateUi(audioSourceInfo.isDongleConnectedHeadset!!)
                }
            }
            AudioSourceType.Aux -> {
                // The aux branch always animates, even for cached values, because showSelectAux
                // ignores pIsCacheValue.
                showSelectAux()
            }
        }

        updateDeviceList2(audioSourceInfo)

    }


    /**
     * 根据音频源信息，更新已配对设备列表样式
     */
    private fun updatePairedDeviceList(audioSourceList: List<BluetoothDeviceInfo>) {
        // 更新已配对设备列表
        mPairedDeviceNameList.clear()
        for (audioSourceDevice in audioSourceList) {
            Logger.d(
                TAG,
                "updateUISource audioSourceDevice " + audioSourceDevice
            )
            if (audioSourceDevice.status == BluetoothDeviceInfo.Status.Paired) {
                mPairedDeviceNameList.add(audioSourceDevice)
            }
        }
        mBinding.rvPaired.adapter?.notifyDataSetChanged()
    }

    /**
     * 根据音频源信息，更新连接了的设备列表样式
     */
    private fun updateConnectedDeviceList2(audioSourceList: List<BluetoothDeviceInfo>) {

        Logger.d(
            TAG,
            "updateConnectedDeviceList  audioSourceList " + audioSourceList
        )

        // 1.更新连接了的设备列表样式
        val tempConnectedDeviceList = ArrayList<BluetoothDeviceInfo>()
        for (audioSourceDevice in audioSourceList) {
            if (audioSourceDevice.status == BluetoothDeviceInfo.Status.Connected) {
                tempConnectedDeviceList.add(audioSourceDevice)
            }
        }
        mConnectedDeviceList = tempConnectedDeviceList
        if (mConnectedDeviceList.size <= 0) {
            Logger.d(
                TAG,
                "updateConnectedDeviceList  no connected deivce found"
            )

            updateConnectedDevice2Status(Device2ConnectStatus.PAIR_TO_A_NEW_DEVICE)

            // 显示配对到新设备的 button
            return
        }

        Logger.d(
            TAG,
            "updateConnectedDeviceList  排序前 " + mConnectedDeviceList
        )

        if (mConnectedDeviceList.size >= 2) {
            val d1 = Build.MODEL
            val d2 = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.name

            Logger.d(
                TAG,
                "updateConnectedDeviceList2 d1 " + d1 + " d2 " + d2
            )

            // Sorts by MAC string, so row placement does not depend on the order of the reply. For
            // example, MACs starting "B0" and "A4" put the "A4" device in row 1. String.compareTo
            // is case-sensitive.
            Collections.sort(
                mConnectedDeviceList,
                object : Comparator<BluetoothDeviceInfo> {
                    override fun compare(o1: BluetoothDeviceInfo, o2: BluetoothDeviceInfo): Int {
                        return o1.macAddress.compareTo(o2.macAddress)
                    }
                }
            )

        }

        Logger.d(
            TAG,
            "updateConnectedDeviceList  排序后 " + mConnectedDeviceList
        )

        // 显示第一个设备
        val bluetoothdevice1 = mConnectedDeviceList[0]
        val canBeDisconnected = bluetoothdevice1.canBeDisconnected
        val isActiveAudioSource1 = bluetoothdevice1.isActiveAudioSource
        Logger.d(
            TAG, "updateConnectedDeviceList " +
                    " bluetoothdevice1 " + bluetoothdevice1 +
                    " canBeDisconnected " + canBeDisconnected +
                    " isActiveAudioSource " + isActiveAudioSource1
        )

        // Row 1 is fully reset here: name, original colors, disconnect icon back, spinner gone.
        // The music icon shows only for the active audio source.
        mBinding.tvDevice1Name.setText(bluetoothdevice1.name)
        mBinding.tvDevice1Name.setTextColor(mDevice1NameColors)
        mBinding.ivDisconnect.visibility = View.VISIBLE
        mBinding.lvDisconnectLoadingView.visibility = View.GONE
        mBinding.ivMusic.visibility =
            if (bluetoothdevice1.isActiveAudioSource) View.VISIBLE else View.INVISIBLE


        // 显示第二个设备
        if (mConnectedDeviceList.size <= 1) {
            Logger.d(
                TAG,
                "updateConnectedDeviceList  no device 2"
            )
            updateConnectedDevice2Status(Device2ConnectStatus.PAIR_TO_A_NEW_DEVICE)
            return
        }

        val bluetoothdevice2 = mConnectedDeviceList[1]
        val canBeDisconnected2 = bluetoothdevice2.canBeDisconnected
        val isActiveAudioSource2 = bluetoothdevice2.isActiveAudioSource

        Logger.d(
            TAG, "updateConnectedDeviceList " +
                    " bluetoothdevice2 " + bluetoothdevice2 +
                    " canBeDisconnected " + canBeDisconnected2 +
                    "  isActiveAudioSource " + isActiveAudioSource2
        )
        // Row 2 gets its name, music icon and disconnect icon before the status call, because
        // NEW_DEVICE_CONNECTED does not touch those views.
        mBinding.tvDevice2Name.setText(bluetoothdevice2.name)
        mBinding.ivMusic2.visibility =
            if (bluetoothdevice2.isActiveAudioSource) View.VISIBLE else View.INVISIBLE

        mBinding.ivDisconnect2.visibility = View.VISIBLE

        updateConnectedDevice2Status(Device2ConnectStatus.NEW_DEVICE_CONNECTED)
    }

    /**
     * 根据音频源信息，更新已配对和已连接设备列表样式
     */
    private fun updateDeviceList2(audioSourceInfo: AudioSourceInfo) {
        val audioSourceList =
            audioSourceInfo.pairedBluetoothDeviceList


        if (audioSourceList == null || audioSourceList.isEmpty()) {
            Logger.e(
                TAG,
                "updateUISource audioSourceList empty"
            )
            return
        }

        updatePairedDeviceList(audioSourceList)

        updateConnectedDeviceList2(audioSourceList)
    }

    /**
     * Written only by updateConnectedDevice2Status(Device2ConnectStatus). The tvDevice2Name click
     * reads it to decide whether to start pairing.
     */
    private var mDevice2ConnectStatus = Device2ConnectStatus.PAIR_TO_A_NEW_DEVICE

    /**
     * Also passed to updateConnectedDevice1Status, which only reacts to DISCONNECTING.
     */
    enum class Device2ConnectStatus {
        PAIR_TO_A_NEW_DEVICE,
        PAIRINGING,
        NEW_DEVICE_CONNECTED,
        DISCONNECTING
    }


    /**
     * For DISCONNECTING, greys the first name and swaps its disconnect icon for a spinner. Every
     * other value leaves row 1 unchanged until updateConnectedDeviceList2 resets it.
     */
    private fun updateConnectedDevice1Status(pStatus: Device2ConnectStatus) {

        Logger.d(
            TAG,
            "updateConnectedDevice1Status pStatus " + pStatus
        )

        when (pStatus) {
            Device2ConnectStatus.DISCONNECTING -> {
                mBinding.tvDevice1Name.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(
                        false
                    )
                )

                mBinding.ivDisconnect.visibility = View.INVISIBLE
                mBinding.lvDisconnectLoadingView.visibility = View.VISIBLE
            }
            else -> {
            }
        }

    }
    /**
     * Records the new state first, then sets the second row's icons, text and spinner for that
     * state.
     */
    private fun updateConnectedDevice2Status(pStatus: Device2ConnectStatus) {

        mDevice2ConnectStatus = pStatus

        Logger.d(
            TAG,
            "updateConnectedDevice2Status pStatus " + pStatus
        )

        when (pStatus) {
            Device2ConnectStatus.PAIR_TO_A_NEW_DEVICE -> {

                mBinding.ivBluetooth.visibility = View.VISIBLE
                mBinding.ivMusic2.visibility = View.INVISIBLE
                mBinding.ivDisconnect2.visibility = View.INVISIBLE

                mBinding.tvDevice2Name.setText(getString(R.string.pair_new_device))
                mBinding.tvDevice2Name.setTextColor(getSelectControlThemeUnderDrawableTextColor(true))

                mBinding.lvDisconnectLoadingView2.visibility = View.GONE

            }
            Device2ConnectStatus.PAIRINGING -> {
                mBinding.ivBluetooth.visibility = View.VISIBLE
                mBinding.ivMusic2.visibility = View.INVISIBLE
                mBinding.ivDisconnect2.visibility = View.INVISIBLE

                mBinding.tvDevice2Name.setText(getString(R.string.pairing_with_dot))
                mBinding.tvDevice2Name.setTextColor(getSelectControlThemeUnderDrawableTextColor(true))

                mBinding.lvDisconnectLoadingView2.visibility = View.GONE
            }
            Device2ConnectStatus.NEW_DEVICE_CONNECTED -> {
                mBinding.ivBluetooth.visibility = View.GONE
                mBinding.tvDevice2Name.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(
                        false
                    )
                )

                mBinding.lvDisconnectLoadingView2.visibility = View.GONE
            }
            // After 3000 ms, the disconnect icon comes back only if the fragment is still added
            // and two devices are still connected. Otherwise a status update has already reset the
            // row. This post is not on mHandler, so onDestroy does not cancel it.
            Device2ConnectStatus.DISCONNECTING -> {
                mBinding.ivBluetooth.visibility = View.GONE
                mBinding.tvDevice2Name.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(
                        false
                    )
                )

                mBinding.ivDisconnect2.visibility = View.INVISIBLE
                mBinding.lvDisconnectLoadingView2.visibility = View.VISIBLE

                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.postDelayed({
                    if(isAdded && mConnectedDeviceList.size >= 2){
                        mBinding.ivDisconnect2.visibility = View.VISIBLE
                        mBinding.lvDisconnectLoadingView2.visibility = View.GONE
                    }
                }, 3000)

            }


        }
    }

    /**
     * The integer from a BT_PAIRING reply is not read. Any such reply cancels the pending timeout
     * message and puts row 2 back to pair-new.
     */
    private fun updateConnectedDevice2Status(pInt: Int){
        mHandler.removeMessages(HANDLER_PAIRING_TO_NEW_DEVICE_TIME_OUT)
        updateConnectedDevice2Status(Device2ConnectStatus.PAIR_TO_A_NEW_DEVICE)
    }

    /**
     * Appends aux only when the bar has exactly two options, so repeated status replies cannot add
     * it twice.
     */
    private fun addAux() {
        Logger.d(
            TAG, "addAux totalSelectSize " +
                    mBinding.ssbAudioSourceSwitchBox.totalSelectSize
        )

        if (mBinding.ssbAudioSourceSwitchBox.totalSelectSize == 2) {
            mBinding.ssbAudioSourceSwitchBox.addToLast(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_aux_s
                )
            )
        }
    }

    /**
     * Shows the aux card and moves the bar to index 2 with animation. This assumes addAux has
     * already made a third option.
     */
    private fun showSelectAux() {
        Logger.d(
            TAG, "showSelectAux totalSelectSize " +
                    mBinding.ssbAudioSourceSwitchBox.totalSelectSize
        )

        mBinding.clBluetoothSoureceBox.visibility = View.INVISIBLE
        mBinding.cardDongleConnect.visibility = View.INVISIBLE
        mBinding.cardAuxConnect.visibility = View.VISIBLE
        mBinding.ssbAudioSourceSwitchBox.setSelectIndexWithAnimation(2)
    }

    /**
     * Removes index 2 only when the bar has three options. Otherwise it does nothing.
     */
    private fun removeAux() {
        Logger.d(
            TAG, "removeAux totalSelectSize " +
                    mBinding.ssbAudioSourceSwitchBox.totalSelectSize
        )
        if (mBinding.ssbAudioSourceSwitchBox.totalSelectSize == 3) {
            mBinding.ssbAudioSourceSwitchBox.remove(2)
        }
    }


    /**
     * The row spinner stops before the MAC check, so a mismatched reply still clears it.
     */
    private fun updateUiConnectToDevice(pConnectToDeviceMac: String) {

        val adapter = mBinding.rvPaired.adapter as PairedAdapter?
        adapter?.stopLoadingView()

        if (!TextUtils.equals(pConnectToDeviceMac, mConnectToDeviceMac)) {
            Logger.e(
                TAG,
                "updateUiConnectToDevice the return mac not equals with we connect mac"
            )
            return
        }

        // The position is looked up again by MAC, because the list may have been rebuilt since the
        // tap.
        mConnectToDevicePosition = mPairedDeviceNameList.indexOfFirst { it.macAddress == mConnectToDeviceMac }
        if (mConnectToDevicePosition < 0 || mConnectToDevicePosition >= mPairedDeviceNameList.size) {
            Logger.e(
                TAG,
                "updateUiConnectToDevice mDeletePosition index out of bunds"
            )
            return
        }

        // 要注意先设置名称再修改列表
        mBinding.tvDevice2Name.setText(mPairedDeviceNameList[mConnectToDevicePosition].name)

        // The range update covers the rows that shift up. With five rows and position 1 removed,
        // size becomes 4, so rows 1 to 3 (count 3) are refreshed.
        mPairedDeviceNameList.removeAt(mConnectToDevicePosition);
        mBinding.rvPaired.adapter?.notifyItemRemoved(mConnectToDevicePosition);
        mBinding.rvPaired.adapter?.notifyItemRangeChanged(
            mConnectToDevicePosition,
            mPairedDeviceNameList.size - mConnectToDevicePosition
        );


        // After 3000 ms the full status is requested again. Its AUDIO_SOURCE_STATUS reply rebuilds
        // both lists. isAdded skips the request once the fragment is detached.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({
            if(isAdded){
                CmdCtrl.getAudioSourceStatus(CardUiUtils.hmDevice)
            }
        }, 3000) // value in milliseconds


    }

    /**
     * Stops the row spinner, removes the deleted device's row, then asks for fresh status,
     * following the same steps as the connect reply.
     */
    private fun updateUiDeleteToDevice(pDeleteMac: String) {

        val adapter = mBinding.rvPaired.adapter as PairedAdapter?
        adapter?.stopLoadingView()

        // Only the reply for the MAC from the last onDeleteBtClicked removes a row. The position
        // is looked up again by MAC because the list may have been rebuilt since the click.
        if (!TextUtils.equals(pDeleteMac, mDeleteMac)) {
            Logger.e(
                TAG,
                "updateUiConnectToDevice the return mac not equals with we delete mac"
            )
            return
        }

        mDeletePosition = mPairedDeviceNameList.indexOfFirst { it.macAddress == mDeleteMac }
        if (mDeletePosition < 0 || mDeletePosition >= mPairedDeviceNameList.size) {
            Logger.e(
                TAG,
                "updateUiConnectToDevice mDeletePosition index out of bunds"
            )
            return
        }


        // Same remove-and-shift notification as the connect path. With four rows and position 3
        // removed, the changed range has count 0.
        mPairedDeviceNameList.removeAt(mDeletePosition);
        mBinding.rvPaired.adapter?.notifyItemRemoved(mDeletePosition);
        mBinding.rvPaired.adapter?.notifyItemRangeChanged(
            mDeletePosition,
            mPairedDeviceNameList.size - mDeletePosition
        );


        // The delayed status request confirms the delete and rebuilds both lists from the device's
        // own data.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({

            if (isAdded) {
                CmdCtrl.getAudioSourceStatus(CardUiUtils.hmDevice)
            }
        }, 3000) // value in milliseconds




    }

    /**
     * Drops messages while there is no activity or the fragment is hidden. Everything else is
     * posted to the root view so that UI work runs on the main thread.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        if (activity == null || !isAdded || !isVisible) {
            Logger.d(
                TAG,
                "onReceived return activity == null " + (activity == null) + " isAdded " + isAdded + " isVisible " + isVisible
            )
            return
        }

        Logger.d(
            TAG,
            "onReceived " + msg
        )
        mBinding.root.post(Runnable {
            if (msg != null) {
                // msgContent is cast by message ID, and a type that does not match throws inside
                // the posted runnable. BT_PAIRING alone checks the type first and ignores anything
                // that is not an Int.
                when (msg.msgID) {
                    MessageID.AUDIO_SOURCE_STATUS -> {
                        updateUISource(false, msg.msgContent as AudioSourceInfo)
                    }
                    MessageID.CONNECT_TO_DEVICE -> {
                        updateUiConnectToDevice(msg.msgContent as String)
                    }
                    MessageID.DELETE_BT_DEVICE -> {
                        updateUiDeleteToDevice(msg.msgContent as String)
                    }
                    MessageID.BT_PAIRING -> {
                        if(msg.msgContent is Int)
                            updateConnectedDevice2Status(msg.msgContent as Int)
                    }
                    else -> {
                    }
                }
            }
        })
    }


    /**
     * Built with this fragment as its callback on the main looper. onDestroy clears its queue.
     */
    private val mHandler = WeakHandler(this, Looper.getMainLooper())
    /**
     * Only the pairing-timeout code does anything, resetting row 2 to pair-new. Returning true
     * marks every message as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            HANDLER_PAIRING_TO_NEW_DEVICE_TIME_OUT -> {
                updateConnectedDevice2Status(Device2ConnectStatus.PAIR_TO_A_NEW_DEVICE)
            }
        }
        return true
    }
}
