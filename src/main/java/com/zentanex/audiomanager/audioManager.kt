/*
 * Wraps an AudioEngine behind a one-at-a-time command queue and passes the engine's callbacks on
 * to an app-supplied AudioDeviceDelegate. Most sendCommand overloads turn a request into a
 * CmdBuffer entry in cmdBuffer, and executeCommandBuffer sends only the head entry, marking it
 * active so nothing else goes out until it is removed. engineResponse removes a matching head,
 * hands the result to the entry's closure or the delegate, and starts the next entry when the
 * engine sets execute; image-update entries are also removed by abort, interrupt and CommitConfig
 * events in engineStatus. operatingState gates most sendCommand overloads and becomes Ready only
 * when the engine reports AccessoryReady to the framework. initManager must run first so the
 * engine holds this object as its delegate.
 */
package com.zentanex.audiomanager

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import org.json.JSONException

/**
 * Implements AudioEngine.EngineDelegate, so the engine reports admin events, responses, status
 * events and Bluetooth device changes through the override methods below.
 */
@Suppress("unused")
class audioManager: AudioEngine.EngineDelegate {
    // ------------------------------------------------------------------------
    var context: Context? = null
    var activity: Activity? = null
    internal val audioEngine   = AudioEngine()
    /**
     * Starts as NotInitialized, so every gated sendCommand returns Failed until engineAdminEvent
     * sees AccessoryReady for Dest.Framework; a framework AccessoryDisconnected sets it to Down.
     */
    private var operatingState = OperatingState.NotInitialized
    /**
     * Index 0 is the only entry ever sent to the engine; the rest wait in order, except that new
     * entries are inserted ahead of the first preemptible one by queueNewCommand.
     */
    var cmdBuffer = ArrayList<CmdBuffer>()
    /**
     * Every callback uses a safe call on this, so while it is null, responses, events and status
     * reports are dropped without error.
     */
    var delegate: AudioDeviceDelegate? = null

    // ------------------------------------------------------------------------
    @Throws(JSONException::class)
    fun initManager(context: Context, activity: Activity, delegate: AudioDeviceDelegate, commandFile: String = "", commandData: ByteArray? = null): Boolean
    {
        var status = false

        Log ("w","","=======  Initializing Audio Manager ======== Vesrion 1.1.8 ====")

        this.context  = context
        this.activity = activity
        this.delegate = delegate

        // The engine receives this object as its delegate, so all its callbacks land in the
        // override methods here; the engine's result is returned unchanged.
        status = audioEngine.initEngine (context, activity, this, commandFile, commandData)

        Log ("w","","=======  Initializing Audio Manager ======== Vesrion 1.1.8 ====")
        return status
    }

    /**
     * Accepts the definition only when each format has as many output strings as output values;
     * otherwise it returns false without calling the engine. A null format passes, since both
     * sizes are then null. Example: a setFormat with 3 output strings and 2 output values returns
     * false.
     */
    fun define(command: String, group: Byte = 0, id: Byte, type: CommandType, setFormat: formatDefinition? = null, getFormat: formatDefinition? = null): Boolean {

        var status = false

        if (setFormat?.outputStrings?.size == setFormat?.outputVals?.size && getFormat?.outputStrings?.size == getFormat?.outputVals?.size) {
            status = audioEngine.define(command, group, id, "AppBank", 0, type, false, setFormat, getFormat);
        }

        return status
    }

    /**
     * Flattens each format's output pairs into parallel name and value arrays, so the built
     * formatDefinition always has matching lengths and needs no size check. A null format stays
     * null and is passed on as such.
     */
    fun define(command: String, group: Byte = 0, id: Byte, type: CommandType, setFormat: frmtDefinition? = null, getFormat: frmtDefinition? = null): Boolean {

        var status = false
        var ptxParams: formatDefinition? = null
        var prxParams: formatDefinition? = null

        if (setFormat != null) {
            val names  = ArrayList<String>()
            val values = ArrayList<ParamType>()

            for (pair in setFormat.output) {
                names.add(pair.name)
                values.add(pair.value)
            }

            ptxParams = formatDefinition(setFormat.input, names.toTypedArray(), values.toTypedArray())
        }


        if (getFormat != null) {
            val names  = ArrayList<String>()
            val values = ArrayList<ParamType>()

            for (pair in getFormat.output) {
                names.add(pair.name)
                values.add(pair.value)
            }

            prxParams = formatDefinition(getFormat.input, names.toTypedArray(), values.toTypedArray())
        }

        status = audioEngine.define(command, group, id, null, 0, type, false, ptxParams, prxParams);

        return status
    }

    // ------------------------------------------------------------------------
    fun connectDevice (device: String, scan: Boolean = false): Status
    {
        // Forwards directly to the engine; it neither checks operatingState nor uses the queue.
        return audioEngine.connectDevice (device, scan)
    }

    // ------------------------------------------------------------------------
    fun startFirmware (type: Int = 0)
    {
        // setFF keeps only the low byte of type, e.g. 1 stays 1 and 257 also becomes 1. Run2App
        // then goes straight to the engine, bypassing the queue and the Ready check, and a failure
        // is only logged.
        state.fwRunSet = setFF (type)
        val status = audioEngine.sendCommand("Run2App", Action.Set, arrayOf(1))

        if (status != Status.Success)
        {
            Log ("d","","Error in setting Run to App: " + status)
        }
    }

    // ------------------------------------------------------------------------
    // Inserts the command ahead of the first preemptible entry, else appends it
    private fun queueNewCommand (cmd: CmdBuffer): Boolean {
        // Returns true only when the command went ahead of a preemptible entry; adding to an empty
        // buffer or appending both return false.
        var inserted = false

        if (cmdBuffer.isEmpty()) {
            cmdBuffer.add(0, cmd)
        } else {
            // Example: for [A, B(preemptible), C] the new entry N lands at B's index, giving [A,
            // N, B, C]. indexOf finds B by identity here, because CmdBuffer does not override
            // equals.
            for (item in cmdBuffer) {
                if (item.preemptible) {
                    cmdBuffer.add(cmdBuffer.indexOf(item), cmd)
                    inserted = true
                    break
                }
            }

            if (inserted == false) {
                cmdBuffer.add(cmdBuffer.size, cmd)
                Log ("w","","queueNewCommand: Appending")
            }
        }

        return inserted
    }

    // ------------------------------------------------------------------------
    fun sendCommand(action: Action, command: String, address : Int = 0, inParams: Array<Any>): Status
    {
        // The returned status is Queued when the head is still active; otherwise it is the
        // engine's result for the head entry, which may be an earlier command rather than this
        // one.
        if (operatingState != OperatingState.Ready) return Status.Failed

        queueNewCommand (CmdBuffer (command, action, address, inParams))
        Log("w","","============== " + command + ": Command BufferCount = " + cmdBuffer.size)
        return executeCommandBuffer()
    }

    // ------------------------------------------------------------------------
    fun  setEnv (param: Settings, value: Boolean) {
        // Writes into the shared state object; Show controls whether Debug events are forwarded in
        // engineStatus.
        when (param) {
            Settings.Show               -> state.debug            = value
            Settings.ForceApp           -> state.forceApp         = value
            Settings.MatchProtocolString-> state.matchProtocolStr = value
            Settings.AutoImageUpdate    -> state.autoImageUpdate  = value
        }
    }

    // ------------------------------------------------------------------------
    fun setBundle (version: Int) {
        // Sent straight to the engine with address 0, outside the queue and without the Ready
        // check; the engine's status is discarded.
        audioEngine.sendCommand ("AccFWVersion", Action.Set, arrayOf(version), 0)
    }

    // ------------------------------------------------------------------------
    fun setProtocolString(protocol: String) {
        state.protocolString = protocol
    }

    // ------------------------------------------------------------------------
    fun setTransport(transport: String) {
        state.transport = transport
    }

    // ------------------------------------------------------------------------
    fun getAccessoryStatus(): AccessoryInfo = connectedAccessory

    // ------------------------------------------------------------------------
    fun sendCommand(command: String, address : Int, image: ByteArray, version: Int = 0, type: ImageType, set: Byte = 0): Status
    {
        // Only an entry named "UpdateImage" takes the image-update path in executeCommandBuffer;
        // any other name is sent as a plain Set command with empty input.
        if (operatingState != OperatingState.Ready) return Status.Failed
        if (image.size == 0)                        return Status.InputError

        state.fwRunSet = set

        // Example: a 10000-byte image gives 10000 % 4096 = 1808, so 2288 bytes of 0xFF are
        // appended for 12288 bytes in total; an 8192-byte image gives 0 and is queued unchanged.
        val imageLen = image.size % 4096

        // images are padded with 0xFF up to a multiple of 4096 bytes
        if (imageLen != 0) {
            val needToPad = ByteArray(4096 - imageLen )

            for (i in 0..(needToPad.size-1 )) {
                needToPad[i] = 0xFF.toByte()
            }
            Log ("w","","... padding ...")
            // runApp is always false here, and marking the entry preemptible lets commands queued
            // later be inserted ahead of it.
            val newCommand = CmdBuffer (command, address, image + needToPad, version, type, false)
            newCommand.preemptible = true
            queueNewCommand (newCommand)
        } else {
            val newCommand = CmdBuffer (command, address, image , version, type, false)
            newCommand.preemptible = true
            queueNewCommand (newCommand)
        }


        Log("w","","============== " + command + ": Command BufferCount = " + cmdBuffer.size)
        return executeCommandBuffer()
    }

    // ------------------------------------------------------------------------
    fun sendCommand(action: Action, vararg command: Any): Status
    {
        if (operatingState != OperatingState.Ready) return Status.Failed

        // The first vararg must be the command name as a String; a non-String throws
        // ClassCastException, and an empty call throws an index exception. Example: (Action.Set,
        // "Cmd", 5, 1) gives name "Cmd" and params [5, 1], while a lone name gives empty params.
        val name   = command[0] as String
        val params = (command.copyOfRange(1, command.size).toList()).toTypedArray()

        queueNewCommand (CmdBuffer(name, action, 0, params))
        Log("w","","============== " + name + ": Command BufferCount = " + cmdBuffer.size)
        return executeCommandBuffer()
    }

    // ------------------------------------------------------------------------
    fun sendCommand(command: String, from: Int, type: ImageType): Status {
        var  status = Status.Success

        // Neither queued nor gated on operatingState; only "ReuseImage" on an accessory whose
        // fwTech is not Single is accepted. from and type are recorded in state before the engine
        // is told which section to reuse.
        if ((currentAccessory.fwTech != FWTech.Single) && (command == "ReuseImage")) {
            state.reuseImage   = from
            state.reuseSection = type
            audioEngine.reuseImage (type)
        } else {
            status = Status.NotSupported
        }

        return status
    }

    // ------------------------------------------------------------------------
    fun sendCommand(cb: (String, ArrayList<responseResult>, Status) -> Unit, action: Action, vararg command: Any): Status
    {
        // Same as the vararg overload above, but the closure is stored on the entry, and
        // engineResponse calls it instead of delegate.receivedResponse.
        if (operatingState != OperatingState.Ready) return Status.Failed

        val name   = command[0] as String
        val params = (command.copyOfRange(1, command.size).toList()).toTypedArray()

        queueNewCommand (CmdBuffer (name, action, 0, params, cb))
        Log("w","","============== " + name + " : Command BufferCount = " + cmdBuffer.size)
        return executeCommandBuffer()
    }

    // ------------------------------------------------------------------------
    fun sendCommand(action: Action, command: Array<Any>, cb: (String, ArrayList<responseResult>, Status) -> Unit): Status
    {
        if (operatingState != OperatingState.Ready) return Status.Failed

        // command[0] must be the name String; the remaining elements become the parameters, as in
        // the vararg form.
        val name   = command[0] as String
        val params = (command.copyOfRange(1, command.size).toList()).toTypedArray()

        queueNewCommand (CmdBuffer (name, action, 0, params, cb))
        Log("w","","============== " + name + " : Command BufferCount = " + cmdBuffer.size + ", CB = " + cb)
        return executeCommandBuffer()
    }

    // ------------------------------------------------------------------------
    fun sendCommand(opcode: String?, op: Action, input: Array<Any>, addr : Int = 0): Status
    {
        var status = Status.Success

        // A null opcode throws here. This overload skips the Ready check, queues an entry with
        // address 0, then sends directly to the engine with addr and returns the engine's status
        // instead of going through executeCommandBuffer.
        queueNewCommand (CmdBuffer(opcode!!, op, 0, input.toAnyArray()))
        Log("w","","============== $opcode")
        status = audioEngine.sendCommand(opcode, op, input.toAnyArray(), addr);
        return status
    }

    // ------------------------------------------------------------------------
    fun switchImageTo (set: Int): Status
    {
        // Only Dual firmware accessories accept an image-set switch; the command goes straight to
        // the engine without queuing.
        if (connectedAccessory.fwTech == FWTech.Dual)
            return audioEngine.sendCommand("SelectImageSet", Action.Set, arrayOf(set))
        else
            return Status.NotSupported
    }

    // ------------------------------------------------------------------------
    fun getFWInfo()
    {
        val sections = 0x00
        // Queues a FWInfo entry and also sends FWInfo directly to the engine, without marking the
        // queued entry active.
        queueNewCommand (CmdBuffer("FWInfo", Action.Get, 0, arrayOf(sections)))
        audioEngine.sendCommand("FWInfo", Action.Get, arrayOf(sections))
    }

    // ------------------------------------------------------------------------
    private fun executeCommandBuffer(): Status {

        // Queued is what callers get when the buffer is empty or the head is still busy.
        var   status = Status.Queued

        if (cmdBuffer.isNotEmpty()) {
            Log("w","","---Manager: Executing command buffer ---")
            val execCmd   = cmdBuffer.first()

            if (execCmd.active) {
                return status
            }

            // Accepted image entries report Submitted and stay at the head. Only CommitConfig or an
            // abort/interrupt status in engineStatus removes them, not engineResponse. A refused
            // image entry is dropped at once.
            if ((execCmd.image != null) && (execCmd.name == "UpdateImage")) {
                // The head is marked active before the engine call, so any later call finds it
                // busy and returns Queued until the entry is removed.
                cmdBuffer[0].active = true
                status = Status.Submitted

                // An image type with no branch here, such as ImageType.None, leaves status as
                // Submitted, so the entry stays active at the head.
                when (execCmd.type) {
                    ImageType.Firmware   -> status = audioEngine.updateImage(execCmd.addr, firmware = execCmd.image, fwVersion = execCmd.version, runApp = execCmd.runApp)
                    ImageType.Data       -> status = audioEngine.updateImage(execCmd.addr, data = execCmd.image, dataVersion = execCmd.version, runApp = execCmd.runApp)
                    ImageType.Parameters -> status = audioEngine.updateImage(execCmd.addr, parameters = execCmd.image, paramVersion = execCmd.version, runApp = execCmd.runApp)
                    ImageType.Persist    -> status = audioEngine.updatePersistData (execCmd.addr, execCmd.image!!)
                    else -> {}
                }
                // After a refused image entry is removed, the recursive call starts the next
                // entry, but the status returned to the caller is still the refused one.
                if ((status != Status.Success) && (status != Status.Submitted)) {
                    cmdBuffer.removeAt(0)
                    Log("w","","============== Removing " + execCmd.name + ": Command BufferCount = " + cmdBuffer.size)
                    executeCommandBuffer()
                }
            } else {
                // input is never null for queued entries, because every CmdBuffer constructor sets
                // it, and the image constructor sets it to an empty array.
                cmdBuffer[0].active = true
                status = audioEngine.sendCommand(execCmd.name, execCmd.action, execCmd.addr, execCmd.input!!)
                Log("w","",execCmd.name + " : " + status )
                // Any status other than Success drops the head and recurses, so a run of failing
                // entries is cleared one after another, each adding a level of recursion.
                if (status != Status.Success) {
                    cmdBuffer.removeAt(0)
                    Log("w","","============== Removing " + execCmd.name + ": Command BufferCount = " + cmdBuffer.size)
                    executeCommandBuffer()
                }
            }
        }

        // InvalidAddress is reported to the delegate as an input error labelled "UpdateImage",
        // whichever command produced it.
        if (status == Status.InvalidAddress) {
            delegate?.receivedStatus(StatusEvent.InputError, "UpdateImage")
        }

        return status
    }

    // ------------------------------------------------------------------------
    // ------------------------------------------------------------------------
    override fun engineAdminEvent(event: InternalAdminEvent, destination: Dest) {
        // Framework-bound events change operatingState and the queue, and then notify the
        // delegate; App-bound events are only translated and forwarded.
        when (destination) {
            Dest.Framework -> {
                when (event) {
                    InternalAdminEvent.AccessoryDisconnected -> {
                        // Clearing the queue drops pending closures without calling them, so
                        // callers waiting on a response hear only the disconnect event.
                        operatingState = OperatingState.Down
                        cmdBuffer.clear()
                        delegate?.receivedAdminEvent(AdminEvent.AccessoryDisconnected, null)
                    }

                    InternalAdminEvent.AccessoryReady -> {
                        // The app learns of readiness from this path as AccessoryConnected; only
                        // the App-bound AccessoryReady reaches it as AccessoryReady.
                        operatingState = OperatingState.Ready
                        delegate?.receivedAdminEvent(AdminEvent.AccessoryConnected, null)
                    }

                    InternalAdminEvent.Resetting -> {
                        // Resetting empties the queue but leaves operatingState as it was.
                        cmdBuffer.clear()
                    }
                    else -> {
                        Log ("e","","AccessoryManager: AdminEvent - support in the works")
                    }
                }
            }

            Dest.App -> {
                when (event) {
                    InternalAdminEvent.AccessoryConnected -> {
                        delegate?.receivedAdminEvent(AdminEvent.AccessoryConnected, null)
                    }
                    InternalAdminEvent.AccessoryReady -> {
                        delegate?.receivedAdminEvent(AdminEvent.AccessoryReady, null)
                    }
                    InternalAdminEvent.AccessoryNotReady -> {
                        delegate?.receivedAdminEvent(AdminEvent.AccessoryNotReady, null)
                    }
                    InternalAdminEvent.TimeOut -> {
                        delegate?.receivedAdminEvent(AdminEvent.TimeOut, null)
                    }
                    else -> {}
                }
            }

            else -> {}

        }
    }

    // ------------------------------------------------------------------------
    override fun enginePushNotification(action: Action, command:String, values: ArrayList<responseResult>, status: Status) {
        // Passed on unchanged; push notifications never touch the queue.
        delegate?.receivedPushNotification(action,command,values,status)
    }

    // ------------------------------------------------------------------------
    override fun engineResponse(action: Action, command: String, values: ArrayList<responseResult>, status: Status, execute: Boolean) {

        // A response counts as the head's answer only when its command name equals the head's
        // name; the action is not compared. An aborted head has its status reported as Aborted to
        // the closure or the delegate.
        var cmdStatus = status
        var proceed   = execute

        if (cmdBuffer.isNotEmpty()) {
            if (cmdBuffer.first().aborted) {
                cmdStatus = Status.Aborted
            }

            Log ("w","","AccessoryManager:Received Responsefrom for command: " + command)

            if (command == cmdBuffer.first().name) {
                // The closure is read before the entry can be removed, so it is still called after
                // the head is gone.
                var closure = cmdBuffer.first().closureCb

                // A Notification status leaves the entry at the head, so more responses for the
                // same command can follow before a final one removes it.
                if (status != Status.Notification) {
                    if (cmdBuffer.isNotEmpty()) {
                        cmdBuffer.removeAt(0)
                        Log("w", "", "============== Removing " + command + " : Command BufferCount = " + cmdBuffer.size + ", CB:" + closure)
                    }
                }

               if (closure != null) {
                    closure (command, values, cmdStatus)
                } else {
                   delegate?.receivedResponse(command,values,cmdStatus)
               }
            } else {
                delegate?.receivedPushNotification(action,command, values,  status)
            }

            // The next queued entry starts only when the engine sets execute; otherwise the queue
            // waits for the next sendCommand or response.
            if (proceed) {
                executeCommandBuffer()
            }
        } else {
            Log ("w","","AccessoryManager: "+ command)
            delegate?.receivedPushNotification(action, command, values, status)
            if (proceed) {
                executeCommandBuffer()
            }
        }
    }

    // ------------------------------------------------------------------------
    override fun engineStatus(name: FrmWrkStatusEvent, value: Any) {
        // StatusEvent.Error works as a "not forwarded" marker: events without a mapping, and Debug
        // while state.debug is false, leave it set and reach no delegate.
        var status = StatusEvent.Error

        when (name) {
            FrmWrkStatusEvent.DeviceList            -> status = StatusEvent.DeviceList
            // Progress and ImageUpdateComplete both reach the app as UpdateProgress, while
            // ImageCommit is the event forwarded as ImageUpdateComplete.
            FrmWrkStatusEvent.Progress              -> status = StatusEvent.UpdateProgress
            FrmWrkStatusEvent.ImageUpdateComplete   -> status = StatusEvent.UpdateProgress
            FrmWrkStatusEvent.ImageUpdatePreparing  -> status = StatusEvent.ImageUpdatePreparing
            FrmWrkStatusEvent.ImageCommit           -> status = StatusEvent.ImageUpdateComplete
            FrmWrkStatusEvent.PrepImageUpdate       -> status = StatusEvent.PrepImageUpdate
            FrmWrkStatusEvent.CyclePlugin           -> status = StatusEvent.CyclePlugin
            FrmWrkStatusEvent.Debug                 -> if (state.debug) status = StatusEvent.Message
            FrmWrkStatusEvent.Message               -> status = StatusEvent.Message

            FrmWrkStatusEvent.AbortUpdateImageCRC,
            FrmWrkStatusEvent.AbortUpdateImageErase -> {
                                                        status = StatusEvent.PrepImageError
                                                        // An empty buffer is left as it is. The head is removed only
                                                        // when it is the image update, and other commands
                                                        // stay queued.
                                                        val cmd = cmdBuffer.firstOrNull()
                                                        if (cmd?.name == "UpdateImage") {
                                                            cmdBuffer.removeAt(0)
                                                        }
                                                        }

            // Same removal rule as the CRC and erase aborts, but reported to the app as
            // ImageUpdateError.
            FrmWrkStatusEvent.AbortUpdateImageWrite -> {
                                                        status = StatusEvent.ImageUpdateError
                                                        val cmd = cmdBuffer.firstOrNull()
                                                        if (cmd?.name == "UpdateImage") {
                                                            cmdBuffer.removeAt(0)
                                                        }
                                                        }

            FrmWrkStatusEvent.ImageUpdateError      -> status = StatusEvent.ImageUpdateError
            // Removes only an "UpdateImage" head, then reports the remaining buffer count as
            // Message events whether or not anything was removed.
            FrmWrkStatusEvent.ImageUpdateInterrupted-> {
                                                        status = StatusEvent.ImageUpdateInterrupted
                                                        val cmd = cmdBuffer.firstOrNull()
                                                        if (cmd?.name == "UpdateImage") {
                                                            cmdBuffer.removeAt(0)
                                                            delegate?.receivedStatus(StatusEvent.Message, "CmdBuffer: " + cmdBuffer.size)
                                                            Log("w", "", "============== X Removing UpdateImage: Command BufferCount = " + cmdBuffer.size)
                                                        }

                                                        delegate?.receivedStatus(StatusEvent.Message, "CmdBuffer X: " + cmdBuffer.size)
                                                        }
            // The queue is left untouched here; the image entry stays at the head.
            FrmWrkStatusEvent.IncompleteImageUpdate -> {   delegate?.receivedStatus(StatusEvent.Message, "CmdBuffer x: " + cmdBuffer.size)
                                                        status = StatusEvent.IncompleteImageUpdate
                                                        }

            // CommitConfig completes an image update: an "UpdateImage" head is removed and the app
            // receives ImageUpdateFinalize with the committed value. None of these removals start
            // the next entry; it waits for the next sendCommand or an engineResponse with execute
            // set.
            FrmWrkStatusEvent.CommitConfig          -> {
                                                        Log("w","","-- Committed Config Parameters -- $value")
                                                        if (cmdBuffer.isEmpty()) {
                                                                    Log("w", "", "============== Command Buffer is Empty  !!!!!!!!")
                                                                } else if (cmdBuffer.first().name == "UpdateImage") {
                                                                    cmdBuffer.removeAt(0)
                                                                    delegate?.receivedStatus(StatusEvent.Message, "CmdBuffer: " + cmdBuffer.size)
                                                                    Log("w", "", "============== Removing UpdateImage: Command BufferCount = " + cmdBuffer.size)
                                                                } else {
                                                                    Log("w", "", " CommitConfig Response, but cmdBuffer entry is: " + cmdBuffer.first().name)
                                                                }
                                                                status = StatusEvent.ImageUpdateFinalize
                                                     }
            else                                    -> {
                                                        }
        }

        // The original value is forwarded with the mapped event, whatever type it has.
        if (status != StatusEvent.Error) {
            delegate?.receivedStatus(status, value)
        }
    }

    // ------------------------------------------------------------------------
    // delegate callbacks from AudioEngine
    // ------------------------------------------------------------------------
    override fun engineDeviceArrived(device: BluetoothDevice) {
        // The delegate gets a one-entry map from the device's Bluetooth address to its name.
        var details = HashMap<String,String>()
        Log ("w","","==============Arrived: " + device)
        details[device.address] = device.name
        delegate?.receivedAdminEvent(AdminEvent.AccessoryAppeared, details)
    }

    // ------------------------------------------------------------------------
    override fun engineDeviceVanished(device: BluetoothDevice) {

        // Same one-entry address-to-name map as for arrivals, reported as AccessoryVanished.
        var details = HashMap<String,String>()
        details [device.address] = device.name

        Log ("w","","==============Vanished: " + device)
        delegate?.receivedAdminEvent(AdminEvent.AccessoryVanished, details)
    }

    // ------------------------------------------------------------------------
    override fun engineDeviceUnpaired(device: BluetoothDevice) {
        Log ("w","","==============Unpaired: " + device)
        // Same one-entry address-to-name map, reported as AccessoryUnpaired.
        var details = HashMap<String,String>()
        details [device.address] = device.name
        delegate?.receivedAdminEvent(AdminEvent.AccessoryUnpaired, details)
    }

    // ------------------------------------------------------------------------
    // Internal API to support Logging
    // ------------------------------------------------------------------------
    fun Log (c: String, s1: String, s2: String) {
        // c picks the android.util.Log level by letter; any other letter logs "~~~" at verbose
        // instead of s2. Callers here pass an empty tag as s1.
        when (c) {
            "d" -> Log.d(s1, s2)
            "e" -> Log.e(s1, s2)
            "i" -> Log.i(s1, s2)
            "v" -> Log.v(s1, s2)
            "w" -> Log.w(s1, s2)
            else -> Log.v(s1, "~~~")
        }
    }

    // ------------------------------------------------------------------------
    class CmdBuffer {
        /**
         * Called by engineResponse in place of delegate.receivedResponse when set.
         */
        public var closureCb: ((String,  ArrayList<responseResult>, Status) -> Unit)? = null
        /**
         * Set by executeCommandBuffer when the entry is sent; while true at the head, nothing else
         * is sent.
         */
        var active        = false
        /**
         * Set for image entries, so queueNewCommand inserts later commands ahead of them.
         */
        var preemptible   = false
        /**
         * Read by engineResponse, which then reports the matching response as Aborted.
         */
        var aborted       = false
        var name          = ""
        var action        = Action.Get
        var type          = ImageType.None
        var input:  Array<Any>? = null
        var addr          = 0
        var image: ByteArray? = null
        var version       = 0
        var runApp        = false

        constructor(name: String, action: Action, addr: Int = 0, input: Array<Any>) {
            this.name   = name
            this.action = action
            this.input  = input
            this.addr   = addr

            Log  ("w","","Creating CmdBuffer : name, action, addr=0, input")
        }

        constructor(name: String, action: Action, addr: Int = 0, input: Array<Any>, closure: (String, ArrayList<responseResult>, Status) -> Unit ) {
            this.name   = name
            this.action = action
            this.input  = input
            this.addr   = addr

            this.closureCb   = closure

            Log  ("w","","Creating CmdBuffer element with cb = " + closureCb)
        }
        /**
         * Image entries are always Set actions with an empty input array, so the plain-command
         * path in executeCommandBuffer can still unwrap input.
         */
        constructor(name: String, address: Int, image: ByteArray, version: Int, type: ImageType, runApp: Boolean) {
            this.name    = name
            this.action  = Action.Set
            this.input   = arrayOf()
            this.addr    = address
            this.image   = image
            this.type    = type
            this.version = version
            this.runApp  = runApp

            Log  ("w","","Creating CmdBuffer : name, addr=0, image, version, type, runapp")
        }

    }

    // ------------------------------------------------------------------------
    // Common Helper functions
    // ------------------------------------------------------------------------
    fun setFF (value: Int): Byte
    {
        // toByte keeps the low 8 bits: 1 stays 1, 255 becomes -1 and 256 becomes 0.
        return value.toByte()
    }


    // ------------------------------------------------------------------------
    // ------------------------------------------------------------------------
    // Public API to support the Audio Manager
    // ------------------------------------------------------------------------
    interface AudioDeviceDelegate {
        /**
         * Device arrival, vanish and unpair events carry a one-entry map from Bluetooth address to
         * name; connection and readiness events pass null.
         */
        fun receivedAdminEvent (event: AdminEvent, value: Any? = null)
        /**
         * Also receives responses that arrive while the queue is empty or that do not match the
         * head command.
         */
        fun receivedPushNotification (action: Action, command: String, values: ArrayList<responseResult>, status: Status)
        /**
         * Used only for head responses whose entry has no closure; status may be Aborted when the
         * entry was marked aborted.
         */
        fun receivedResponse (command: String, values: ArrayList<responseResult>, status: Status)
        /**
         * value is whatever the engine supplied, or a String such as the buffer count messages
         * sent during image-update cleanup.
         */
        fun receivedStatus (name: StatusEvent, value: Any)
    }
}
