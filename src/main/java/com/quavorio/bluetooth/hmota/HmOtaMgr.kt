/*
 * Runs a firmware upgrade over BLE for one device, driven by the device's status notifications.
 * init must run first: it fills the lateinit fields, starts a fresh SendThread, sizes packets from
 * the MTU and registers this object as the device listener. reqDfuStart queues a start request
 * carrying the image's CRC32. Each Ready or Transferring notification in onReceived then queues
 * one group of packets from the offset the device reports. Transferred queues the apply command;
 * Done, error or Cancelled stop the thread. onWritten wakes the thread after each write, and the
 * obj lock keeps cancelDfu from interleaving with notification handling.
 */
package com.quavorio.bluetooth.hmota

import android.bluetooth.BluetoothDevice
import com.quavorio.bluetooth.imp.data.CmdData
import com.quavorio.bluetooth.imp.mgr.BleDevice
import com.quavorio.bluetooth.imp.mgr.DevMgr
import com.quavorio.bluetooth.listenerimp.BleListener
import com.quavorio.bluetooth.utilsimp.ArrayUtil
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.DevStatus
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.utils.OTAStatus
import java.util.zip.CRC32

/**
 * Harman DFU/OTA升级管理类
 *
 */
object HmOtaMgr : BleListener, SendThread.SendListener {
    val TAG = HmOtaMgr::class.java.simpleName

    private lateinit var device: BleDevice
    private lateinit var mHmDevice: HmDevice
    private lateinit var mListener: OTATask.StatusListener
    private lateinit var sendThread: SendThread
    private var fileSize: Int = 0 // 升级数据大小
    private lateinit var fileData: ByteArray // 升级数据
    /**
     * Holds the last status code parsed from a notification; in this class it is only written
     * there and logged.
     */
    private var gStatus: Int = 0
    /**
     * The maximum number of packets queued per device notification; a new value takes effect from
     * the next group queued.
     */
    private var packageCount: Int = 20 // 每组传输的包数
    private var groupPackageDelay: Long = 0 // 一组数据（包数）传输延时
    /**
     * The default of 100 is always replaced in init by a value derived from the MTU.
     */
    private var packageSize: Int = 100 // 每包数据大小
    private var filePackageCount: Int = 0 // 数据包个数
    private var currentProgress: Int = 0 // 当前进度
    /**
     * Set by cancelDfu or onTimeOut and cleared by init; while true, Ready and Transferring
     * notifications queue no more data.
     */
    private var isCancel: Boolean = false
    /**
     * The lock shared by cancelDfu and onReceived, so clearing the queue for a cancel cannot
     * interleave with queuing a new group.
     */
    private val obj: Any = Any()

    /**
     * 初始化DFU/OTA升级功能
     *
     * @param hmDevice 需要升级的BLE设备
     * @param data 升级数据
     * @param listener 升级状态回调
     *
     */
    fun init(hmDevice: HmDevice, data: ByteArray, listener: OTATask.StatusListener)
    {
        this.mHmDevice = hmDevice
        this.mListener = listener
        // An unchecked cast: a null or non-BleDevice result throws here, before any state is
        // changed.
        this.device = DevMgr.getInstance().getDevice(this.mHmDevice.bleAddress) as BleDevice
        // A thread left from an earlier session is stopped before being replaced, so two threads
        // do not feed the same device.
        if (this::sendThread.isInitialized)
        {
            sendThread.stopThread()
        }
        sendThread = SendThread()
        sendThread.setCurrentHmDevice(hmDevice)
        sendThread.start()
        sendThread.setSendListener(this)
        // Registers this object so the device's write, receive and timeout callbacks arrive here.
        this.device.setBesListener(this)
        // Drops any commands still queued on the device from earlier use.
        this.device.clearCommands()

        //(MTU - 3 - 16)
        this.packageSize = this.device.currentMTU - 19

        this.fileSize = data.size
        this.fileData = data

        Logger.i(TAG, "init fileSize[$fileSize] packageCount[$packageCount] packageSize[$packageSize]")

        // This is integer division, so a trailing partial packet is not counted: 1000 bytes at 181
        // per packet gives 5.
        this.filePackageCount = this.fileSize / this.packageSize
        this.currentProgress = 0
        this.isCancel = false
        gStatus = 0
    }

    /**
     * 添加指定包数的数据到缓存
     *
     * @param currentOffset 当前发送位置
     *
     */
    private fun addOneGroupOfPackages(currentOffset: Long)
    {
        // An offset at or past the end of the image queues nothing, and neither does a negative
        // one.
        if(currentOffset >= this.fileSize || currentOffset < 0)
        {
            Logger.i(TAG, "addOneGroupOfPackages error: currentOffset[$currentOffset]")
            return
        }

        val startOffset = currentOffset.toInt()
        var offset: Int
        var nextOffset: Int
        var isLastPackage = false
        // Offsets step by whole packets from startOffset, so the final packet's length equals this
        // remainder. For example, fileSize 1000, packageSize 181 and start 0 give 95: packets at
        // 0, 181, 362, 543 and 724 are full, and the packet at 905 ends at 1000.
        val remainder = (this.fileSize - startOffset) % this.packageSize

        Logger.i(TAG, "addOneGroupOfPackages fileSize = " + this.fileSize + " ")
        Logger.i(TAG, "addOneGroupOfPackages packageSize = " + this.packageSize + " ")

        for (l in 0 until this.packageCount)
        {
            offset = startOffset + l * this.packageSize
            nextOffset = offset + this.packageSize

            if (nextOffset > this.fileSize && remainder != 0)
            {
                isLastPackage = true
                nextOffset = offset + remainder
                Logger.i(TAG, "addOneGroupOfPackages nextOffset = $nextOffset remainder = $remainder")

            }
            else
            {
                // When the remainder is 0, the packet ending exactly at fileSize is the last one.
                isLastPackage = nextOffset >= this.fileSize
                Logger.i(TAG, "addOneGroupOfPackages nextOffset = $nextOffset")
            }
            // The end index is exclusive, so the packet holds bytes offset through nextOffset - 1.
            val fileDataPack = fileData.copyOfRange(offset, nextOffset)

            val data = CmdData()
            // Each packet carries its absolute offset in the image along with its bytes.
            data.data = DfuCmd.sendDfuData(offset, fileDataPack)
            data.priority = sendThread.getMaxPriority() + 1
            sendThread.addCommand(data)

            if (isLastPackage)
            {
                Logger.i(TAG, "addOneGroupOfPackages isLastPackage break")
                break
            }
        }
    }

    /**
     * 准备开始传输数据
     *
     * @param otaType 升级类型
     * @param dfuVersion 升级版本
     * @param breakPointType  是否需要断点续传功能
     * @param extraMap 其他类型配置参数
     *
     */
    fun reqDfuStart(otaType: Int, dfuVersion: String, breakPointType: Int, extraMap: MutableMap<String, Any>)
    {
        // Started is reported before the request is queued, so it precedes any progress callback.
        this.mListener.onOTAStatusChanged(OTAStatus.STATUS_STARTED)
        val dfuCrc32 = CRC32()
        // The checksum covers the whole image and travels in the start request.
        dfuCrc32.update(this.fileData, 0, this.fileSize)
        Logger.i(
            TAG, "reqDfuStart " +
                    "otaType(" + otaType + ") " +
                    "dfuCrc32(" + dfuCrc32.value + ") " +
                    "fileSize(" + this.fileSize + ") " +
                    "dfuVersion(" + dfuVersion + ") " +
                    "breakPointType(" + breakPointType +
                    ")"
        )
        val command = DfuCmd.reqDfuStart(
            otaType,
            dfuCrc32.value,
            this.fileSize,
            dfuVersion,
            breakPointType,
            extraMap
        )
        Logger.i(TAG, "reqDfuStart command: " + ArrayUtil.toHexAppendToByteStr(command))
        val data = CmdData()
        data.data = command
        // The device answers through onReceived; its Ready notification supplies the offset the
        // transfer starts from.
        sendThread.addCommand(data)
    }

    /**
     * 取消OTA升级
     *
     */
    fun cancelDfu()
    {
        Logger.i(TAG, "cancelDfu")
        // Under the lock, onReceived cannot queue another group between clearing the queue and
        // adding the cancel command.
        synchronized(this.obj) {
            this.isCancel = true
            val data = CmdData()
            data.data = DfuCmd.cancelDfu()
            data.priority = -100
            // Pending data packets are dropped, so the cancel command is the only one queued.
            sendThread.clearCommand()
            sendThread.addCommand(data)
        }
        // Canceled is reported here, before the device confirms it. A later Cancelled notification
        // does not report it again because isCancel is already set.
        this.mListener.onOTAStatusChanged(OTAStatus.STATUS_CANCELED)
    }

    override fun onMtuChanged(mtu: Int)
    {
        Logger.i(TAG, "onMtuChanged mtu: $mtu")
    }

    override fun onLeConnectStatus(bluetoothDevice: BluetoothDevice?, isConnected: Boolean)
    {

    }

    override fun onWritten(status: Int)
    {
        Logger.i(TAG, "onWritten notifyCommand " + this.gStatus)
        // Every finished write wakes the send thread so it can send the next queued command.
        sendThread.notifyCommand()
    }

    override fun onTimeOut()
    {
        Logger.i(TAG, "onTimeOut")
        // The cancel flag makes any later Ready or Transferring notification queue nothing after
        // the thread has stopped.
        this.isCancel = true
        sendThread.clearCommand()
        sendThread.stopThread()
        this.mListener.onOTAStatusChanged(OTAStatus.STATUS_FAILED)
    }

    override fun parseUpgradeStatus(devStatus: DevStatus?){ }

    override fun onOTAReady() { }

    /**
     * 接收事件回复
     *
     * @param data 回复数据
     * @return true表示数据有效，false表示数据无效
     *
     */
    override fun onReceived(data: ByteArray?): Boolean
    {
        // A null payload is the only case rejected before parsing.
        if (data == null)
        {
            Logger.e(TAG, "onReceived error: data is null")
            return false
        }

        synchronized(this.obj) {
            // Only DFU status-change notifications are handled. Any other data is logged, and true
            // is still returned.
            if (DfuCmd.isDfuCmd(data) && DfuCmd.isSubCmdNotifyChange(data))
            {
                val dfuInfo = DfuCmd.parseNotifyDfuStatusChange(data)
                this.gStatus = dfuInfo.status
                when (dfuInfo.status)
                {
                    // Ready
                    1 ->
                    {
                        if (this.isCancel)
                        {
                            Logger.e(TAG, "onReceived error: Ready canceled")
                            return false
                        }
                        // For Ready and Transferring, this field holds the byte offset the device
                        // expects next, which lets a transfer resume from the device's breakpoint.
                        val currentOffset = dfuInfo.breakPointOrError
                        Logger.i(TAG, "onReceived Ready currentOffset: $currentOffset")
                        addOneGroupOfPackages(currentOffset)
                        // Progress is derived from the device's offset, not from what has been
                        // queued: offset 500 of 1000 reports 50.
                        calculateProgress(currentOffset)
                    }
                    // Cancelled
                    4 ->
                    {
                        sendThread.stopThread()
                        Logger.e(TAG, "onReceived DFUStatus Cancelled")
                        if (!this.isCancel)
                        {
                            this.mListener.onOTAStatusChanged(OTAStatus.STATUS_CANCELED)
                        }
                    }
                    // Transferring
                    2 ->
                    {
                        if (this.isCancel)
                        {
                            Logger.e(TAG, "onReceived error: Transferring canceled")
                            return false
                        }
                        // Clears packets left from the previous group so the new group starts
                        // exactly at the device's offset.
                        sendThread.clearCommand()
                        val currentOffset = dfuInfo.breakPointOrError
                        Logger.i(TAG, "onReceived Transferring currentOffset: $currentOffset")
                        addOneGroupOfPackages(currentOffset)
                        calculateProgress(currentOffset)
                    }
                    // Transferred
                    3 ->
                    {
                        // A transfer that finishes after a cancel is reported as canceled, with no
                        // apply step.
                        if (this.isCancel)
                        {
                            Logger.e(TAG, "onReceived error: Transferred canceled")
                            this.mListener.onOTAStatusChanged(OTAStatus.STATUS_CANCELED)
                            return true
                        }
                        this.currentProgress = 100
                        this.mListener.onOTAProgressChanged(this.currentProgress)
                        Logger.i(TAG, "onReceived DFUStatus Transferred currentProgress: " + this.currentProgress)
                        val transferDataData = CmdData()
                        transferDataData.data = DfuCmd.applyDfuData()
                        transferDataData.wait = 10000
                        sendThread.addCommand(transferDataData)
                        // Transfer-done is reported once apply is queued; the later Done
                        // notification brings the reboot status.
                        this.mListener.onOTAStatusChanged(OTAStatus.STATUS_TRANSFER_DONE)
                    }
                    // DFU done
                    5 ->
                    {
                        sendThread.stopThread()
                        Logger.i(TAG, "onReceived DFUStatus DFUDone")
                        this.mListener.onOTAStatusChanged(OTAStatus.STATUS_REBOOT)
                    }
                    // DFU error
                    255 ->
                    {
                        sendThread.stopThread()
                        // For the error status, the same field carries the device's error code.
                        val error = dfuInfo.breakPointOrError.toInt()
                        Logger.e(TAG, "onReceived DFUStatus DFUError $error")
                        updateStatus(error)
                    }
                    else ->
                    {
                        // Unknown status codes are only logged; the method still returns true.
                        Logger.e(TAG, "onReceived error: dFUStatus " + dfuInfo.status)
                    }
                }
            }
            else
            {
                Logger.e(TAG, "onReceived error: other cmd:" + ArrayUtil.toHexAppendToByteStr(data))
            }
        }
        Logger.i(TAG, "onReceived Done")
        return true
    }

    /**
     * 更新OTA升级进度
     *
     */
    private fun calculateProgress(currentOffset: Long)
    {
        //计算升级进度
        this.currentProgress = (currentOffset / this.fileSize.toFloat() * 100).toInt()
        this.mListener.onOTAProgressChanged(this.currentProgress)
    }

    /**
     * 更新OTA升级状态
     *
     */
    private fun updateStatus(error: Int)
    {
        // Code 209 has its own status; 206, 208, 210 to 213 and all other codes map to the general
        // failure.
        when (error)
        {
            209 -> this.mListener.onOTAStatusChanged(OTAStatus.ERR_GA_IS_TAKING_UPGRADING)
            206, 208, 210, 211, 212, 213 -> this.mListener.onOTAStatusChanged(OTAStatus.STATUS_FAILED)
            else -> this.mListener.onOTAStatusChanged(OTAStatus.STATUS_FAILED)
        }
    }

    /**
     * 设置数据发送 每多少包暂停，等待下一次发送
     *
     * @param packageCount 每组传输的包数
     */
    fun setPackageCount(packageCount: Int) { HmOtaMgr.packageCount = packageCount }

    /**
     * 获取数据发送 每多少包暂停，等待下一次发送
     *
     */
    fun getPackageCount(): Int { return this.packageCount }

    /**
     * 获取 OTA 进度延时
     *
     */
    fun getGroupPackageDelay(): Long { return this.groupPackageDelay }

    /**
     * 设置 OTA 进度延时
     *
     */
    fun setGroupPackageDelay(groupPackageDelay: Long)
    {
        // In this class the value is only stored here and returned by getGroupPackageDelay.
        this.groupPackageDelay = groupPackageDelay
    }
}
