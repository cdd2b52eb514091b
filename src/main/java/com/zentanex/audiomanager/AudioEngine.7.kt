package com.zentanex.audiomanager

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.zentanex.audiomanager.AudioEngine.SequenceEntry.OperationElement
import com.zentanex.audiomanager.AudioEngine.SequenceEntry.SequenceElement
import java.util.ArrayList
import java.util.HashMap

/**
 * Drives accessory work through two queues: sequenceBuffer holds queued sequences, operations or
 * commands, and currentOperations holds the operations being stepped through. Session events
 * advance or reset both.
 */
class AudioEngine : SessionManager.SessionMgrDelegate {

    interface EngineDelegate {
        fun engineStatus(name: FrmWrkStatusEvent, value:Any)
        fun engineResponse(action: Action, command: String, values:ArrayList<responseResult>, status: Status, execute: Boolean)
        fun enginePushNotification(action: Action, command: String, values:ArrayList<responseResult>, status: Status)
        fun engineAdminEvent(event:adminEvent1, destination: Dest)
        fun engineDeviceArrived(device: BluetoothDevice)
        fun engineDeviceVanished(device: BluetoothDevice)
        fun engineDeviceUnpaired(device: BluetoothDevice)
    }

    enum class Operations {
        CheckAccReadiness, DrainQ, TriggerUpdate, CheckConfigSet2Default,CheckbuildInfo, FactoryMode, RunApp, RunBtl, UpdateImage, StartUpgrade, IBLHandshake, IBLRevision, IBLReadData,
        IBLWriteData, IBLErase, IBLAbort, IBLValidate, IBLStartRuntime, IBLRestart, Reconnect, GetBundleVer, CheckAccConfig, HeadsetInfo, Execute, PostIBLUpdate, Reset, Changing2FactoryMode, SongUpdateCheckSum,
        ApplyUpdate, j2btldr, JumpToBootloader, BundleVer, EndImageUpdate, AbortImageUpdate, IBLGetRuntimeVer, RunFwApp, GetCaps, ReadFWInfo, ExtractCoeff, AddBundleVer, AddCaps, AddFwInfo, UpdateAudioMCU,
        CheckLDCoeffAvail
    }

    data class commandElement(val opcode: String, val args: Array<Any>, val optional: OptionalCMDActions)
    data class sequenceBankElement(var sequences: HashMap<Sequences, Array<Operations>>, var operations: HashMap<Operations, Array<commandElement>>)
    sealed class SequenceEntry {
        class SequenceElement(val sequence: Sequences) : SequenceEntry()
        class OperationElement(val operation: Operations) : SequenceEntry()
        /**
         * Command entries carry a function rather than a name, so they bypass the operation and
         * sequence tables.
         */
        class CommandElement(val func: fff) : SequenceEntry()
    }

    val sessionMgr = SessionManager()
    var operatingState: OperatingState = OperatingState.NotInitialized
    var delegate: EngineDelegate? = null
    var operations = HashMap<Operations, Array<commandElement>>()
    var sequences = HashMap<Sequences, Array<Operations>>()
    var sequenceBank = HashMap<String, sequenceBankElement>()
    var imageUpdateBuffer = arrayListOf<ImageMetadata>()
    var currentOperations = arrayListOf<Operations>()
    var sequenceBuffer = arrayListOf<SequenceEntry>()

    /**
     * Dual-tech accessories get the full update pipeline and are marked as no longer running the
     * app. Single-tech accessories only get UpdateImage.
     */
    fun initSequences(img: ByteArray, type: ImageType, bundleKey: String?): Array<Others> {
        return when(currentAccessory.fwTech) {
            FWTech.Dual -> {
                state.isRunningApp = false
                arrayOf(
                        Others.EraseImages,
                        Others.AddDSPArtifacts,
                        Others.AddBundle,
                        Others.ExtractCoeff,
                        Others.InitImageStorage,
                        Others.PostFWInfo,
                        Others.UpdateImage,
                        Others.PostUpdate
                )
            }
            FWTech.Single -> {
                arrayOf(
                        Others.UpdateImage
                )
            }
        }
    }

    fun processFwBundle(img: ByteArray): Array<Others> {
        return when(currentAccessory.fwTech) {
            FWTech.Dual -> {
                state.isRunningApp = false
                arrayOf(
                        Others.AddBundle,
                        Others.ExtractCoeff
                )
            }
            FWTech.Single -> {
                arrayOf(
                        Others.UpdateImage
                )
            }
        }
    }

    /**
     * Several opcodes are handled here by queuing sequences instead of being sent. These return
     * Success unless marked NotSupported. Any other opcode goes to the session manager.
     */
    fun sendCommand(opcode: String, op: Action, input: Array<Any>, addr:Int): Status {
        var status = Status.Success
        when(opcode){
            "UpdateImage" -> {
                // clear the current sequence's task
                currentOperations.clear()
                // Sends nothing; it only drops pending queued work and returns Success.
                sequenceBuffer.clear()
            }

            "SelectImageSet"  -> {
                when(currentAccessory.fwTech) {
                    FWTech.Dual -> {
                        state.fwRunSet = input[0] as Byte
                        load(SequenceElement(Sequences.SwitchFirmware))
                        // Execution starts only when the new entry is the sole buffer item. A
                        // longer buffer is left for whatever is already draining it.
                        if (sequenceBuffer.size == 1) {
                            executeSequenceBuffer()
                        }
                    }
                    else ->{
                        status = Status.NotSupported
                    }
                }
            }
            "Jump" -> {
                // Pending work is discarded first so the jump runs at once rather than waiting
                // behind queued entries.
                currentOperations.clear()
                sequenceBuffer.clear()
                // The jump sequence depends on the bootloader chip type. AV345X uses
                // JumpToBootloader; every other type uses SDHMJump2Bootloader.
                val sequence = if (state.btldrType == ChipType.AV345X) Sequences.JumpToBootloader else Sequences.SDHMJump2Bootloader
                load(SequenceElement(sequence))
                executeSequenceBuffer()
            }
            "FWInfo" -> {
                // This branch reads connectedAccessory, while the other branches read
                // currentAccessory.
                when(connectedAccessory.fwTech) {
                    FWTech.Dual -> {
                        load(OperationElement(Operations.ReadFWInfo))
                        if (sequenceBuffer.size == 1) {
                            executeSequenceBuffer()
                        }
                    }
                    else -> getSingleFWInfo()
                }
            }
            "Run2App" -> {
                when(currentAccessory.fwTech) {
                    FWTech.Single -> load(SequenceElement(Sequences.RunToAppSafe))
                    else -> {
                        // In bootloader mode the firmware is started. From any other mode it is
                        // switched.
                        if (currentAccessory.execMode == ExecMode.Btl) {
                            load(SequenceElement(Sequences.StartFirmware))
                        } else {
                            load(SequenceElement(Sequences.SwitchFirmware))
                        }
                    }
                }
                if (sequenceBuffer.size == 1) {
                    executeSequenceBuffer()
                }
            }

            "AccFWVersion" -> {
                // The version is stored before BundleVersion is loaded, and execution follows
                // unconditionally.
                setDirectvalue("AV35xxBtLdr", "AccFWVersion", input[0] as Int)
                load(SequenceElement(Sequences.BundleVersion))
                executeSequenceBuffer()
            }

            "ExecMode" -> {
                load(SequenceElement(Sequences.tester))
                if (sequenceBuffer.size == 1) {
                    executeSequenceBuffer()
                }
            }

            else -> status = sessionMgr.send(opcode, op, input, addr.toByte(), ::parseResponse )
        }
        return status
    }

    fun handleFrameworkResponse(cmd: GenericCommands.CommandFormat, result: ArrayList<responseResult>, status: Status) {}

    fun reuseImage(type: ImageType) {
        currentOperations.clear()
        sequenceBuffer.clear()
        load(SequenceElement(Sequences.ReuseImage))
        executeSequenceBuffer()
    }

    fun setAccessoryField(response: ByteArray, status: Status) {}

    fun getAccInfo(accType: String) {
        val accInstance = ofuBundle.getInstance().getAccessoryInfo(accType)
        // When no info exists for accType, currentAccessory keeps its previous value.
        accInstance?.let {
            currentAccessory =it
        }
    }

    fun getSingleFWInfo() {
        val retVals = arrayListOf<responseResult>()
        // Single-tech info is answered immediately, reporting only FWTech.
        retVals.add(responseResult("FWTech", connectedAccessory.fwTech as Any))
        delegate?.engineResponse(Action.None, "FWInfo", retVals, Status.Success, true)
    }

    override fun sessionAdminEvent(adminEvent: adminEvent1) {
        Log("e", "Engine: ", "Received Admin event from Session Controller ${adminEvent}")
        when (adminEvent) {
            adminEvent1.PlaceHolder -> {
                Log("e","--","Taskbuffer Empty Event")
            }
            adminEvent1.AccessoryConnected -> {
                Log("e", "Engine: ", "Engine: Accessory Connected")
                currentAccessory.connected = true
                connectedAccessory.connected = true
                delegate?.engineStatus(FrmWrkStatusEvent.Message, "=== ${currentAccessory}.firmwareRev ===")
                checkJumping()
            }
            adminEvent1.AccessoryReady -> {
                operatingState = OperatingState.Ready
                state.status = OperatingState.Initialized as OperatingState
                delegate?.engineAdminEvent(adminEvent1.AccessoryReady, Dest.Framework)
                currentAccessory.connected = true
                connectedAccessory.connected = true
                Log("e", "--", "---------- acc. ready event received, executing operations buffer ------")
                // Add the Headset info operation to the taskbuffer
                load(OperationElement(Operations.HeadsetInfo))
                load(OperationElement(Operations.CheckAccReadiness))
                // With no operation in progress the buffer is started. Otherwise the current
                // operation is resumed.
                if (currentOperations.isEmpty()) executeSequenceBuffer()
                else executeOperation()
            }
            adminEvent1.ExecutionPaused -> operatingState = OperatingState.Paused
            adminEvent1.AccessoryDisconnected -> {
                operatingState = OperatingState.Down
                Log("e", "Engine: ", "Accessory Disconnected")
                currentOperations.clear()
                sequenceBuffer.clear()
                currentAccessory.connected = false
                connectedAccessory.connected = false
                delegate?.engineAdminEvent(adminEvent1.AccessoryDisconnected, Dest.Framework)
            }
            adminEvent1.TimeOut -> {
                delegate?.engineAdminEvent(adminEvent1.TimeOut, Dest.App)
            }
            adminEvent1.TaskBufferReady -> {
                Log("e","Engine: ", "☀️----- taskbuffer ready event received -------")
                // The head entry is the operation that just finished, so it is dropped before the
                // next one runs. The guard keeps removeAt(0) from throwing on an empty list.
                if(currentOperations.isNotEmpty())
                    currentOperations.removeAt(0)
                executeOperation()
            }

            adminEvent1.Resetting ->{
                Log("e", "--", " ---- Accessory Resetting ---")
                currentOperations.clear()
                sequenceBuffer.clear()
                delegate?.engineAdminEvent(adminEvent1.Resetting, Dest.Framework)
            }
            adminEvent1.ResetDone ->{
                Log("e", "Engine: ", " ---- Accessory Reset Completed ---")
                // Queues are kept across a successful reset, so execution resumes where it
                // stopped.
                executeOperation()
            }
            adminEvent1.ResetFailed ->{
                Log("e", "Engine: ", " ---- Accessory Reset Failed ---")
                currentOperations.clear()
                sequenceBuffer.clear()
            }
            else -> Log("e","Engine: ", "AccessoryHandler: AdminEvent - support in the works")
        }
    }

    override fun sessionStatusEvent(name: FrmWrkStatusEvent, value: Any){
        when(name){
            FrmWrkStatusEvent.CyclePlugin ->  imageUpdateBuffer.removeAt(0)

            // These abort events also reach the delegate through the call after the when, so it
            // sees them twice.
            FrmWrkStatusEvent.AbortUpdateImageErase,
            FrmWrkStatusEvent.AbortUpdateImageCRC,
            FrmWrkStatusEvent.AbortUpdateImageWrite -> {
                currentOperations.clear()
                sequenceBuffer.clear()
                imageUpdateBuffer.clear()
                delegate?.engineStatus(name, value)
            }
            FrmWrkStatusEvent.ImageUpdateInterrupted -> {
                println("")
            }
            FrmWrkStatusEvent.CommitConfig -> {
                // Only the head entry decides whether the committed image is dropped from
                // imageUpdateBuffer.
                if(sequenceBuffer.isNotEmpty()) {
                    val currElem = sequenceBuffer.first()
                    Log("e", "Engine: ", "-------  current sequence is ---- $currElem")
                    when (currElem) {
                        is SequenceElement -> {
                            if (currElem.sequence == Sequences.UpdateImage || currElem.sequence == Sequences.UpdateImageApp) {
                                Log("e","Engine: ", "NO Run App after updating Image, remove entry")
                                imageUpdateBuffer.removeAt(0)
                            }
                            else if (currElem.sequence == Sequences.UpdateImageAndRunApp){
                                Log("e","Engine: ", "Run App after updating Image, don't remove entry")
                            }
                        }
                        else -> Log("e", "", "nothing")
                    }
                }
            }
        }
        // Every status event is forwarded, including those handled above.
        delegate?.engineStatus(name, value)
    }
    //Framework Events
    override fun sessionDeviceArrived(device: BluetoothDevice) {
        delegate?.engineDeviceArrived(device)
    }
    override fun sessionDeviceVanished(device: BluetoothDevice) {
        delegate?.engineDeviceVanished(device)
    }
    override fun sessionDeviceUnpaired(device: BluetoothDevice) {
        delegate?.engineDeviceUnpaired(device)
    }

    fun pre(inp: ByteArray):ByteArray{ return inp }

    fun noop(response: ByteArray): ByteArray{ return response }

    /**
     * The letter selects the log level. An unrecognised letter logs nothing.
     */
    fun Log(c: String, s1: String, s2: String) {
        when (c) {
            "e" -> Log.e(s1, s2)
            "v" -> Log.v(s1, s2)
            "w" -> Log.w(s1, s2)
            "i" -> Log.i(s1, s2)
            "d" -> Log.d(s1, s2)
        }
    }

    fun Log.e(s1: String, s2: String) {}

    /**
     * On connect, a head operation whose first command in the active bootloader's bank is
     * JumpToBootloader means this is the reconnect after a jump. That operation is dropped and the
     * rest kept. A missing bank or operation yields null and counts as no jump.
     */
    fun checkJumping() {
        if (currentOperations.isNotEmpty()) {
            val currentOp = currentOperations.first()
            val currOp = sequenceBank[state.activeBtldr]?.operations?.get(currentOp)?.first()?.opcode
            if (currOp == "JumpToBootloader") {
                Log("e","Engine: ", "Reconnected after jumping ... removing Jump inst.")
                currentOperations.removeAt(0)
            } else {
                // Any other pending work is discarded. Queued images survive only on a reconnect,
                // where auto-update decides. Otherwise they are cleared.
                currentOperations.clear()
                sequenceBuffer.clear()
                if (connectedAccessory.reConnected)
                    handleAutoUpdate()
                else imageUpdateBuffer.clear()
            }
        }
    }

    /**
     * IncompleteImageUpdate is reported whenever images remain. The result is true only when
     * auto-update is enabled and reconnectedInTime() agrees.
     */
    fun handleAutoUpdate():Boolean {
        if (!imageUpdateBuffer.isEmpty()) {
            delegate?.engineStatus(FrmWrkStatusEvent.IncompleteImageUpdate, 0)
            if (state.autoImageUpdate && reconnectedInTime()) {
                delegate?.engineStatus(FrmWrkStatusEvent.Message, "🔄 Restarting Image Update")
                return true
            }
        }
        return false
    }

    fun reconnectedInTime():Boolean {
        return false
    }

}
