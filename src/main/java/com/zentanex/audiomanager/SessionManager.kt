/*
 * Queues byte-array device commands in taskBuffer and sends only the head task, over BLE or
 * classic Bluetooth. Each response is matched back to its task by a PID byte, the task's
 * completion runs, and the next task is sent. The send overloads build frames from command
 * templates looked up by bank and opcode, set the action bits and encode parameters, then all end
 * in the core send that inserts into taskBuffer. Firmware update reuses this loop: setup prepares
 * a chunked erase task and a chunked write task, sendFlashUpdate queues them, and their
 * completions advance through the image, insert CRC verify tasks and report progress. Commit
 * frames are then built from currentImage. initSessionManager must run first, because
 * executeTaskBuffer sends nothing until setupAccessory has set the Ready state.
 */
package com.zentanex.audiomanager

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import java.util.Timer
import java.util.TimerTask
import kotlin.experimental.and
import kotlin.experimental.or

/**
 * Implements the callback interfaces of the three transport controllers, so connection changes and
 * received bytes come back into this class and reach the delegate or the task buffer.
 */
class SessionManager: BluetoothController.BluetoothChannel, BleController.BleChannel, UsbController.UsbChannel {
    val usbController = UsbController()
    val bluetoothController = BluetoothController()
    /**
     * Set by initSessionManager; setupAccessory dereferences context and activity with !!, so it
     * must not run before that.
     */
    var context: Context? = null
    var activity: Activity? = null
    var delegate: SessionMgrDelegate? = null

    /**
     * Fixed byte offsets inside a command frame: the opcode/action byte, the result code of a
     * response, and the PID and group bytes, which sit at different offsets for direct and
     * buffered commands.
     */
    val opcLoc = 2
    val resultLoc = 3
    val addressLoc = 6
    val directPidLoc = 4
    val bufferedPidLoc = 7
    val lengthLoc = 8
    val bufferedSizeLoc = 8
    val gridLocDirect = 5
    val gridLocBuffered = 6
    /**
     * High bit of the opcode byte that marks a buffered command; getTaskIndex tests the same 0x80
     * bit to choose the PID offset.
     */
    val buffered: Byte = 0x80.toByte()
    /**
     * Number of acknowledged write chunks between CRC checks; handleFlashWrite compares crcCounter
     * against it and calls verifyCRC when they are equal.
     */
    val checkCRC = D.size4K.d / state.chunkSize.d
    /**
     * Created by setupImageData; handleFlashWrite reads local!!.pid, so a write response that
     * arrives before setupImageData has run would throw.
     */
    var local: Local? = null
    val calcCrc = Crc32()
    /**
     * Set by setupImageData and read by getVersions and flashCommitSetup; commitConfigResponse
     * clears it, after which the commit builders return null.
     */
    var currentImage: ImageMetadata? = null
    var interruptedImage: ImageMetadata? = null

    val bleController = BleController()

    /**
     * Only index 0 is ever sent. Tasks without preempt go in front of the first preempt task,
     * while preempt tasks are appended, so ordinary commands overtake queued flash tasks.
     */
    var taskBuffer: ArrayList<TaskBufferFormat> = arrayListOf()
    var executingTaskBuffer = false

    var cmdTimer: Timer? = null
    /**
     * Prepared by setupEraseData and setupImageData, added to the buffer by sendFlashUpdate, and
     * cleared by releaseImageData.
     */
    var flashEraseCmd: TaskBufferFormat? = null
    var imageUpdateCmd: TaskBufferFormat? = null

    var sequenceNumber = 0
    /**
     * Incremented by handleFlashWrite each time leastCount chunks have been acknowledged, and
     * reset to 0 when the write finishes.
     */
    var flashProgress = 0
    /**
     * Invoked with !! for push data, so it must be set through setPushhandler before push
     * notifications can arrive; until then the NullPointerException lands in the catch of
     * accessoryDataReceived.
     */
    var pushHandler: ((data: ByteArray, status: Status, isPushNotification: Boolean) -> Unit)? = null
    var flashWriteCompletion: ((data: ByteArray, status: Status) -> Unit)? = null
    var flashEraseCompletion: ((data: ByteArray, status: Status) -> Unit)? = null
    /**
     * executeTaskBuffer returns immediately unless this is Ready, so commands queued before
     * setupAccessory stay in the buffer.
     */
    var operatingState = OperatingState.NotInitialized


    /**
     * Receives connection and task-buffer events, device discovery changes and status events such
     * as progress, abort and commit results.
     */
    interface SessionMgrDelegate {
        fun sessionAdminEvent(adminEvent: InternalAdminEvent)
        fun sessionDeviceArrived(device: BluetoothDevice)
        fun sessionDeviceVanished(device: BluetoothDevice)
        fun sessionDeviceUnpaired(device: BluetoothDevice)
        fun sessionStatusEvent(name: FrmWrkStatusEvent, value: Any)
    }

    /**
     * Stores the context references, prepares calcCrc and starts the transport. TaskBufferReady is
     * sent to the delegate whatever setupAccessory returned.
     */
    fun initSessionManager(context: Context, activity: Activity, delegate: SessionMgrDelegate): Boolean {
        Log("d", "SM:", "==== Initializing SessionManager ====")
        this.context = context
        this.activity = activity
        this.delegate = delegate
        var success = false
        calcCrc.setup()

        val intInput = jutils.int2ByteArray(555)

        val floatInput = jutils.float2ByteArray(2.5f)

        success = setupAccessory()
        delegate.sessionAdminEvent(InternalAdminEvent.TaskBufferReady)
        return success
    }

    /**
     * Chooses the transport from state.transport. Each of the three known values sets Ready, an
     * unknown value leaves operatingState unchanged, and every path returns true.
     */
    fun setupAccessory(): Boolean {
        when (state.transport) {
            "USB" -> {
                operatingState = OperatingState.Ready
                return true
            }
            "BLE" -> {
                operatingState = OperatingState.Ready
                bleController.initialize(context!!, this)
                return true
            }
            "Bluetooth" -> {
                operatingState = OperatingState.Ready
                bluetoothController.initialize(context!!, activity!!, this)
                // Discovery runs before connectDevice; the Bluetooth branch then falls through to
                // the shared return true.
                bluetoothController.discoverDevices()
                bluetoothController.connectDevice()
            }
        }
        return true
    }

    /**
     * Always goes to the classic Bluetooth controller, whatever state.transport selects.
     */
    fun connectDevice(device:String, scan:Boolean): Status {
        return bluetoothController.connectDevice(device, scan)
    }

    fun accessoryConnected() {
        Log("d", "SM:", "==== Accessory Connected ====")
        delegate?.sessionAdminEvent(InternalAdminEvent.AccessoryConnected)
    }

    fun accessoryReady() {
        Log("d", "SM:", "==== Accessory Connected ====")
        delegate?.sessionAdminEvent(InternalAdminEvent.AccessoryReady)
    }

    fun accessoryDisconnected() {
        Log("d", "SM:", "==== Accessory Disconnected ====")
    }

    fun setSequenceNumber(command: ByteArray): ByteArray {
        return  command
    }

    fun setPushhandler(handler: (data: ByteArray, status: Status, isPushNotification: Boolean) -> Unit) {
        this.pushHandler = handler
    }

    /**
     * Builds a new array from original[0, from), then sub, then original[to, size), so the result
     * grows or shrinks whenever sub.size differs from to - from. For example, a 10-byte original
     * with a 4-byte sub and range 4..8 stays 10 bytes long. copyOfRange throws if from or to lies
     * beyond original.size, or if from is greater than to.
     */
    fun replaceSubRange (original: ByteArray, sub: ByteArray, from: Int, to: Int): ByteArray {
        val org = original.copyOfRange(0, from)
        Log("d", "SM: ", "lastIndex: ${original.lastIndex} size: ${original.size}")
        val end = original.copyOfRange(to, original.size)
        return org + sub + end
    }

    fun isPushNotification(cmd: ByteArray): Boolean {
        return true
    }

    /**
     * Linear search of state.cmdBank: the first bank whose name matches wins, and null means no
     * such bank, which most callers treat as nothing to send.
     */
    fun getCommandSet (forBank: String): GenericCommands? {
        for (bank in state.cmdBank ) {
            if (bank.name == forBank ) {
                return bank.commands
            }
        }
        return null
    }

    /**
     * Counts forward until the first preempt task. For [A, B(preempt), C] the result is 1, and for
     * [A, B] or an empty buffer it is the size, 2 or 0, so the new task goes at the end.
     */
    fun getNextTaskIndex(): Int {
        var index = 0
        for (task in taskBuffer) {
            if (task.preempt == true) {
                index = taskBuffer.indexOf(task)
                break
            }
            index++
        }
        Log("d", "*** ", "getNextTaskIndex: ${index} ***")
        return index
    }

    fun getTaskIndex(cmd: ByteArray): Int {
        // Returns the index of the task in the taskBuffer, based on PID of the command
        // Is used when response comes
        if (taskBuffer.isNotEmpty()) {
            var pidLoc = 0
            val mask = (cmd[cmdLoc].toInt() and 0x80) == 0x80 // Check for PID type
            // The same offsets are used on the stored command, so a response and its task must
            // agree on the buffered bit for the comparison to line up.
            pidLoc = if (mask) bufferedPidLoc else directPidLoc
            for (currentTask in taskBuffer) {
                // Only one PID byte is compared, so when two queued tasks share that byte the
                // earlier one is returned. A task whose command is null throws here.
                if (currentTask.command!![pidLoc] == cmd[pidLoc]) {
                    return taskBuffer.indexOf(currentTask)
                }
            }
        }
        return -1
    }

    /**
     * Core enqueue used by every other send path. Preempt tasks are appended behind everything.
     * Other tasks are inserted before the first preempt task, keeping their order among
     * themselves. When exec is false the caller starts execution later.
     */
    fun send(cmd: ByteArray, group: Byte = 0x00, pause: Boolean, preempt: Boolean = false, cmpl: (data: ByteArray, status: Status) -> Unit, exec: Boolean) {
        var cm: ByteArray
        var busy = false
        cm = setSequenceNumber(cmd)
        val newtask = TaskBufferFormat(cmpl, cm, pause)
        newtask.preempt = preempt
        if (preempt) {
            // Append to end of buffer
            taskBuffer.add(newtask)
        } else {
            // When the head has been sent and is still awaiting its response, nothing is sent now;
            // the response path calls executeTaskBuffer once that head is done.
            busy = taskBuffer.isNotEmpty() && taskBuffer.first().active // check if active task
            val index = getNextTaskIndex() // Position of the first preempted task, or end of buffer
            taskBuffer.add(index, newtask)
        }
        // For preempt tasks busy stays false, so executeTaskBuffer is always called, and it
        // returns on its own if the head is active.
        if (exec && !busy)
            executeTaskBuffer()
    }

    /**
     * Pairs cmds[x] with cmpl[x], so cmpl must be at least as long as cmds. Execution starts only
     * if the buffer held nothing before these were added; otherwise the running send/receive loop
     * reaches them.
     */
    fun send(cmds: Array<ByteArray>, pause: Boolean, cmpl: Array<((data: ByteArray, status: Status) -> Unit)>) {
        for (x in cmds.indices) {
            val newTask = TaskBufferFormat(cmpl[x], cmds[x], pause)
            taskBuffer.add(newTask)
        }

        if (taskBuffer.size == cmds.size) {
            executeTaskBuffer()
        }
    }

    /**
     * Looks the opcode up in the active bootloader bank. Returns Failed without sending when the
     * bank or opcode is missing, and returns early, without queueing or calling cmpl, when
     * parameter encoding fails.
     */
    fun send(opcode: String, op: Action, input: Array<out Any?>, addr: Byte = 0x00, cmpl: (data: ByteArray, status: Status) -> Unit): Status {
        var status = Status.Failed
        val cmds = getCommandSet(state.activeBtldr)
        val inputBank = cmds?.getGenFormat(opcode)
        if (inputBank != null) {
            status = Status.Success
            inputBank.command = setSequenceNumber(inputBank.command)
            // Masking with 0xF8 clears the low three action bits before the new action is ORed in,
            // so an action left from an earlier use cannot merge with this one. For example 0x0B
            // becomes 0x08, and then the action value is added.
            inputBank.command[opcLoc] = inputBank.command[opcLoc] and 0xF8.toByte()
            if (inputBank.cmdType == CommandType.Direct) {
                // Direct commands carry DirectGet or DirectSet in the action bits instead of Get
                // or Set.
                val setget = if (op == Action.Get) Action.DirectGet else Action.DirectSet
                inputBank.command[opcLoc] = setget.act or inputBank.command[opcLoc]
            } else {
                inputBank.command[opcLoc] = op.act or inputBank.command[opcLoc]
            }

            if (!input.isEmpty()) {
                status = setInputParameters(op, state.activeBtldr, inputBank, input)
                if (status != Status.Success)
                    return status
            }

            // A zero address means the template's byte 10 is kept; any other value overwrites it.
            if (addr != 0x00.toByte())
                inputBank.command[10] = addr

            send(inputBank.command, 0x00, inputBank.pause, false, cmpl, true)
        }

        return status
    }

    /**
     * Unlike the opcode overload, parameters are encoded before the action bits are set. The group
     * byte goes at offset 5 for direct commands and 6 for buffered ones. The command is queued
     * only when encoding returned Success, though the action and group bytes have been changed
     * either way.
     */
    fun send(cmd: GenericCommands.CommandFormat, bank: String, op: Action, address: Int = 0x00, params: Array<out Any?>, cmpl: (data: ByteArray, status: Status) -> Unit): Status {
        var status = Status.Success
        cmd.command[opcLoc] = cmd.command[opcLoc] and 0xF8.toByte()
        // This can throw NullPointerException when the bank or its get/set format is missing, and
        // that propagates to the caller.
        status = setInputParameters(op, bank, cmd, params)
        if (address != 0x00) {
            cmd.command[10] = address.toByte()
        }
        if (cmd.cmdType == CommandType.Direct) {
            val setget = if (op == Action.Get) Action.DirectGet else Action.DirectSet
            cmd.command[opcLoc] = setget.act or cmd.command[opcLoc]
            cmd.command[gridLocDirect] = cmd.group
        } else {
            cmd.command[opcLoc] = op.act or cmd.command[opcLoc]
            cmd.command[gridLocBuffered] = cmd.group
        }
        if (status == Status.Success) {
            send(cmd.command, 0x00, cmd.pause, false, cmpl, true)
        }

        return status
    }

    /**
     * Always uses the AppBank set and matches by group and id. If nothing matches, nothing is
     * queued and cmpl is never called. The pause flag comes from the caller's cmd, not from the
     * looked-up format.
     */
    fun send(cmd: GenericCommands.CommandFormat, op: Action, cmpl: (data: ByteArray, status: Status) -> Unit) {
        var bank: String = "AppBank"
        val cmds = getCommandSet(bank)
        val inputBank = cmds?.getGenFormat(cmd.group, cmd.id)
        if (inputBank != null) {
            inputBank.command = setSequenceNumber(inputBank.command)
            inputBank.command[opcLoc] = inputBank.command[opcLoc] and 0xF8.toByte()
            inputBank.command[opcLoc] = op.act or inputBank.command[opcLoc]

            send(inputBank.command, 0x00, cmd.pause, false, cmpl, true)
        }
    }

    /**
     * The Int-address form forwards to the CommandFormat overload and returns Failed when the
     * opcode is not in the active bootloader bank.
     */
    fun send(opcode: String, op: Action, input: Array<out Any?>, addr: Int = 0x00, cmpl: (data: ByteArray, status: Status) -> Unit): Status {
        var status = Status.Failed
        val cmds = getCommandSet(state.activeBtldr)
        var inputBank = cmds?.getGenFormat(opcode)
        if (inputBank != null) {
            return send(inputBank, state.activeBtldr, op, addr, input.toAnyArray(), cmpl)
        } else
            return status
    }

    fun setInputParameters(action: Action, opcode: GenericCommands.CommandFormat, params: Array<out Any?>): Status {
        return Status.Success
    }

    /**
     * Encodes params into the command of the format found by group and id. Encoding starts at byte
     * 8 for direct commands and byte 12 for buffered ones, and each entry of inputFormat consumes
     * the next param and advances the write position by its width. Extra params are ignored. A
     * param of the wrong type throws ClassCastException to the caller. For example, a direct
     * format [Byte, Int16] with params (5, 300) writes byte 8, then bytes 9 and 10, and ends with
     * i at 11.
     */
    fun setInputParameters(action: Action, bank: String, opcode: GenericCommands.CommandFormat, params: Array<out Any?>): Status {
        val conf = getCommandSet(bank)
        val  cmd = conf?.getGenFormat(opcode.group, opcode.id)
        val format  = if (action == Action.Get)
            cmd?.getFormat
        else
            cmd?.setFormat

        // A missing bank, command or matching format all arrive here as null, and this becomes an
        // exception rather than a Status.
        if (format == null)
            throw NullPointerException()

        val inputFormat =  format.inputFormat
        var status = Status.Success
        if (inputFormat != null && cmd != null) {
            var i: Int = if (cmd.cmdType == CommandType.Direct) 8 else 12
            val inputs = params.size
            // Fewer params than required is rejected before any byte is written, so the command is
            // left untouched.
            if (inputs < inputFormat.size) {
                Log("d", "SM:", "input doesn't match required format: input: ${params.size} reqd: ${inputFormat.size}")
                return Status.InputError
            }
            var paramPtr = 0
            for (i1 in inputFormat.indices) {
                val type = inputFormat[i1]
                when (type) {
                    ParamType.Byte -> {
                        val b = arrayOf<Byte>((params[paramPtr] as Byte))
                        // Arguments are evaluated left to right, so from is the old i and ++i
                        // supplies old i + 1 as the end while also advancing i by one. With i = 8
                        // the byte goes to [8, 9) and i becomes 9.
                        cmd.command = replaceSubRange(cmd.command, byteArrayOf(b[0]), i, ++i)
                    }
                    ParamType.Int16,
                    ParamType.Byte2 -> {
                        val sa = (params[paramPtr] as Short)
                        val sb = jutils.short2ByteArray(sa)
                        cmd.command = replaceSubRange(cmd.command, sb, i, i + 2)
                        i += 2
                    }
                    ParamType.UInt32,
                    ParamType.Byte4 -> {
                        val ia = (params[paramPtr] as Int)
                        val ib = jutils.int2ByteArray(ia)
                        cmd.command = replaceSubRange(cmd.command, ib, i, i + 4)
                        i += 4
                    }
                    ParamType.Int32 -> {
                        val ia = params[paramPtr] as Int
                        val ib = jutils.int2ByteArray(ia)
                        cmd.command = replaceSubRange(cmd.command, ib, i, i + 4)
                        i += 4
                    }
                    ParamType.Float -> {
                        val fa = params[paramPtr] as Float
                        val fb = jutils.float2ByteArray(fa)
                        cmd.command = replaceSubRange(cmd.command, fb, i, i + 4)
                        i += 4
                    }
                    ParamType.Bool -> {
                        val bl = arrayOf<Boolean>(params[paramPtr] as Boolean)
                        // A Boolean is written as a single byte, 1 for true and 0 for false, using
                        // the same ++i trick as Byte.
                        cmd.command = replaceSubRange(cmd.command, byteArrayOf(if (bl[0]) 0x01.toByte() else 0x00.toByte()), i, ++i)
                    }
                    else -> { }
                }
                // The pointer advances once per format entry, including types handled by the empty
                // else branch, so params stay aligned with format positions.
                paramPtr += 1
            }
        } else
            status = Status.Failed

        return status
    }

    /**
     * Queues a list of named operations and starts execution once at the end. A FlashWrite entry
     * queues the prepared erase and write tasks instead of a lookup. An opcode missing from the
     * active bank throws, and entries already queued stay in the buffer.
     */
    fun send(opcodes: Array<commandElement>) {
        for (x in opcodes.indices) {

            val (action, opcode, setCommand, completion) = opcodes[x]
            if (opcode == "FlashWrite") {
                sendFlashUpdate(completion)
                continue
            }

            val conf = getCommandSet(state.activeBtldr)
            val cmd = conf?.getGenFormat(opcode) ?: throw NullPointerException()
            val wrire = (cmd.cmdType == CommandType.Direct)
            // The format's preemptible flag becomes the task's preempt, which decides whether the
            // task is appended or goes in front of waiting preempt tasks.
            val preempt = cmd.preemptible
            var command: ByteArray

            var pause: Boolean = cmd.pause
            command = setSequenceNumber(cmd.command)
            command[opcLoc] = command[opcLoc] and 0xF8.toByte()
            command[opcLoc] = if (wrire) {
                val setget = if (action == Action.Get) Action.DirectGet else Action.DirectSet
                setget.act or command[opcLoc]
            } else {
                action.act or command[opcLoc]
            }

            // The optional setCommand hook may rewrite the frame. The commit builders in this
            // class have this shape and return null when there is no image, in which case the
            // unmodified command is queued.
            val cmdParams = setCommand?.invoke(command)
            if (cmdParams != null) {
                command = cmdParams
            } else
                Log("d", "SM:","❌ Error occured pre-setting command, continuing with old command")

            // exec is false so that all entries are queued before the single executeTaskBuffer
            // below.
            send(command, 0x00, pause, preempt, completion, false)
        }
        Log("d", "TaskBuffer: ", " Count: ${taskBuffer.count()}")
        executeTaskBuffer()
    }

    /**
     * Needs setup to have prepared both tasks; otherwise it returns silently, writeCompletion is
     * not stored and it is never called. When it does run, the passed completion replaces the one
     * given to setup. Tasks are added directly, erase before write.
     */
    fun sendFlashUpdate(writeCompletion: (data: ByteArray, status: Status) -> Unit) {

        if (flashEraseCmd == null || imageUpdateCmd == null)
            return

        taskBuffer.add(flashEraseCmd!!)
        taskBuffer.add(imageUpdateCmd!!)
        flashWriteCompletion = writeCompletion
    }

    /**
     * Unpacks currentImage.version: bits 16–23 give major, bits 8–15 minor and bits 0–7 update, so
     * 0x020103 gives 2, 1, 3. All three are 0 when there is no current image.
     */
    fun getVersions(version: Int): versions {
        var vmaj:Byte = 0
        var vmin:Byte = 0
        var update:Byte = 0
        if (currentImage != null) {
            vmaj = ((currentImage!!.version and 0xff0000) shr 16).toByte()
            vmin = ((currentImage!!.version and 0xff00) shr 8).toByte()
            update = (currentImage!!.version and 0xff).toByte()
        }
        return versions(vmaj, vmin, update)
    }

    /**
     * Writes the address as an int into bytes 4–7 and replaces the whole opcode byte with the
     * buffered bit plus Set.
     */
    fun setupImageInfo(cmd: ByteArray, address: Int): ByteArray {
        var info = replaceSubRange(cmd,jutils.int2ByteArray(address), 4, 8) // address
        info[opcLoc] = buffered or Action.Set.act
        return info
    }

    /**
     * Both FlashErase and FlashWrite must exist in the active bootloader bank, or nothing is
     * prepared and a later sendFlashUpdate does nothing. The erase builder is chosen by bootloader
     * name.
     */
    fun setup(image: ImageMetadata,
        eraseCompl: (data: ByteArray, status: Status) -> Unit,
        writeCompl: (data: ByteArray, status: Status) -> Unit ) {

        var eraseCommand: GenericCommands.CommandFormat?
        var imageCommand: GenericCommands.CommandFormat?
        val eraseConf = getCommandSet(state.activeBtldr)
        eraseCommand = eraseConf?.getGenFormat("FlashErase")
        val imgConf = getCommandSet(state.activeBtldr)
        imageCommand = imgConf?.getGenFormat("FlashWrite")

        if (eraseCommand != null && imageCommand != null) {
            if (state.activeBtldr == "AV35xxBtLdr")
                setupEraseData(eraseCommand, image, eraseCompl)
            else
                setupSDHMEraseData(eraseCommand, image, eraseCompl)

            setupImageData(imageCommand, image, writeCompl)
        }
    }

    fun setupSDHMEraseData(cmd: GenericCommands.CommandFormat, image: ImageMetadata, completion: (data: ByteArray, status: Status) -> Unit) {

    }

    /**
     * Builds the erase task with handleFlashErase as its completion and a TaskDataFormat that
     * tracks the erase address and the remaining size. The presence of data makes cmdSucceeded
     * keep the task at its position after each success, so it is resent block after block. Returns
     * without preparing anything when the image has no bytes.
     */
    fun setupEraseData(cmd: GenericCommands.CommandFormat, image: ImageMetadata, completion: (data: ByteArray, status: Status) -> Unit) {
        if (image.image == null)
            return
        flashEraseCmd = TaskBufferFormat(::handleFlashErase, cmd.command, cmd.pause)
        flashEraseCmd!!.preempt = true
        flashEraseCmd!!.data = TaskDataFormat()
        flashEraseCmd!!.data!!.size = image.image!!.size
        flashEraseCmd!!.data!!.imageData = image
        flashEraseCmd!!.data!!.leastCount = (flashEraseCmd!!.data!!.size / 100) / state.chunkSize.d
        // The erase step is D.size64K.d for images larger than that value and D.size4K.d
        // otherwise.
        flashEraseCmd!!.data!!.chunk = if (flashEraseCmd!!.data!!.size > D.size64K.d) D.size64K.d else D.size4K.d

        flashEraseCmd?.command!![opcLoc] = Action.DirectSet.act
        // The block field is BlockBit ORed with the address shifted right by 12, so it counts
        // 4096-byte units. Address 0x20000 gives 0x20, and the int goes into bytes 8–11.
        val eraseBlock = D.BlockBit.d or (image.address shr 12) // Set Address
        flashEraseCmd!!.command = replaceSubRange(flashEraseCmd!!.command!!, jutils.int2ByteArray(eraseBlock), 8, 12)
        flashEraseCmd!!.data!!.dataPtr = 0
        flashEraseCmd!!.data!!.address = image.address
        flashEraseCmd!!.data!!.data = image.image
        // The first block is already addressed by this command, so size is reduced by one chunk up
        // front and then counts the bytes beyond it. For an image of 2.5 chunks, size becomes 1.5
        // chunks and handleFlashErase sends two more erases, three in all.
        flashEraseCmd!!.data!!.size -= if (flashEraseCmd!!.data!!.size < flashEraseCmd!!.data!!.chunk) flashEraseCmd!!.data!!.size else flashEraseCmd!!.data!!.chunk
        flashEraseCmd!!.command = setSequenceNumber(flashEraseCmd!!.command!!)
        flashEraseCompletion = completion
        Log("d","SESS: ", "---- SETUP: FlashErase Cmd - Done ---- ")
    }

    /**
     * Builds the write task with handleFlashWrite as its completion. The frame carries the first
     * chunk of the image at bufferedDataLoc and a PID word in bytes 4–7. copyOfRange(0, chunk)
     * requires the image to be at least one chunk long.
     */
    fun setupImageData(cmd: GenericCommands.CommandFormat, image: ImageMetadata, completion: (data: ByteArray, status: Status) -> Unit) {
        imageUpdateCmd = TaskBufferFormat(::handleFlashWrite, cmd.command, cmd.pause)
        if (image.image == null || imageUpdateCmd == null)
            return

        imageUpdateCmd!!.preempt = true
        local = Local()
        imageUpdateCmd!!.data = TaskDataFormat()
        imageUpdateCmd!!.data!!.size = image.image!!.size
        imageUpdateCmd!!.data!!.imageData = image

        // leastCount is the number of chunks per one percent of progress, rounded. With a 256-byte
        // chunk, a 100000-byte image gives 1000 / 256 + 0.5, truncated to 4, so one progress event
        // every 4 chunks.
        var chunksInPercent: Int = (imageUpdateCmd!!.data!!.size / 100).toFloat().toInt()
        chunksInPercent = (chunksInPercent/state.chunkSize.d.toFloat() + 0.5).toInt()
        // For small images the first formula gives 0, so this is used instead. A 10000-byte image
        // with a 256-byte chunk gives 100 / (39.06 + 0.5), truncated to 2.
        if (chunksInPercent == 0)
            chunksInPercent = (100/((imageUpdateCmd!!.data!!.size.toFloat()/state.chunkSize.d.toFloat()) + 0.5)).toInt()

        imageUpdateCmd!!.data!!.leastCount = chunksInPercent
        imageUpdateCmd!!.data!!.chunk = state.chunkSize.d
        imageUpdateCmd!!.command!![opcLoc] = bufferedBit.toByte() or Action.Set.act

        // The command id fills the top byte and the image address is ORed below it, so id 0x21
        // with address 0x10000 gives 0x21010000.
        val pid = (cmd.id shl 24) or image.address

        imageUpdateCmd!!.command = replaceSubRange(imageUpdateCmd!!.command!!, jutils.int2ByteArray(pid), 4, 8)
        val end = bufferedDataLoc + imageUpdateCmd!!.data!!.chunk
        imageUpdateCmd!!.command = replaceSubRange(imageUpdateCmd!!.command!!, image.image!!.copyOfRange(0, imageUpdateCmd!!.data!!.chunk), bufferedDataLoc, end)
        imageUpdateCmd!!.data!!.dataPtr = 0
        imageUpdateCmd!!.data!!.address = image.address
        imageUpdateCmd!!.data!!.data = image.image
        // As with erase, size is pre-reduced by the chunk already placed in the frame, so it holds
        // the bytes still to send after this one.
        imageUpdateCmd!!.data!!.size -= if (imageUpdateCmd!!.data!!.size < imageUpdateCmd!!.data!!.chunk) imageUpdateCmd!!.data!!.size else imageUpdateCmd!!.data!!.chunk
        imageUpdateCmd!!.command = setSequenceNumber(imageUpdateCmd!!.command!!)
        flashWriteCompletion = completion
        // Recorded here so the commit builders and getVersions can describe the image that was
        // written.
        currentImage = image
        Log("d","SESS: ", "---- SETUP: FlashImage Update - Done ---)")
    }

    /**
     * After this, sendFlashUpdate queues nothing until setup runs again. currentImage is left as
     * it is, so a commit can still be built.
     */
    fun releaseImageData() {
        flashEraseCmd = null
        imageUpdateCmd = null
        flashEraseCompletion = null
        flashWriteCompletion = null
    }

    /**
     * Completion of each erase response. While bytes remain, it moves the address on by one chunk
     * and rewrites the block field; the task stays in the buffer, and the executeTaskBuffer that
     * follows in accessoryDataReceived resends it. When nothing remains, it removes the task and
     * calls flashEraseCompletion. Exceptions are logged and swallowed.
     */
    fun handleFlashErase(data: ByteArray, status: Status) {

        val index: Int = getTaskIndex(data)
        if (index == -1) {
            Log("d", "FlashErase ", "Index not found")
            return
        }

        val erase = taskBuffer[index]
        val eraseData = erase.data

        try {
            erase.active = false
            if (status == Status.Success) {

                // Erase tasks always carry data from setupEraseData, so the !! holds for tasks
                // built there.
                if (eraseData!!.size > 0) {
                    eraseData.address += eraseData.chunk
                    val eraseBlock = D.BlockBit.d or (eraseData.address shr 12)
                    erase.command = replaceSubRange(erase.command!!, jutils.int2ByteArray(eraseBlock), 8, 12)
                    erase.command = setSequenceNumber(erase.command!!)
                    if (eraseData.size > eraseData.chunk)
                        eraseData.size -= eraseData.chunk
                    else
                        eraseData.size = 0
                } else {
                    // Removing the finished erase task lets the write task, queued right behind
                    // it, become the head.
                    taskBuffer.removeAt(index)
                    Log("d", "SESS: ", "--->>> End Erase, Begin Flash Write")
                    delegate?.sessionStatusEvent(FrmWrkStatusEvent.Message, "Done Flash Erase")
                    flashEraseCompletion?.invoke(
                        data,
                        Status.Success
                    )
                }

            } else {
                // While retries remain, the failure is only counted here and nothing is cancelled.
                if (erase.retryCount != 0) {
                    erase.retryCount -= 1
                    return
                }

                // Kill current task
                cancelCurrentCommand()
                delegate?.sessionStatusEvent(FrmWrkStatusEvent.AbortUpdateImageErase, "Flash Erase Failed")
            }
        } catch (e: Exception) {
            Log("d", "-", "exception on Received Flash Erase: ${e.localizedMessage}")
        }
    }

    /**
     * Completion of each write response. On success with bytes remaining, it may insert a CRC
     * check, then moves address and dataPtr on by one chunk, loads the next chunk into the frame
     * and counts progress. Once size is 0 it removes the task and calls flashWriteCompletion.
     * There is no try block here, so exceptions reach the catch in accessoryDataReceived.
     */
    fun handleFlashWrite(data: ByteArray, status: Status) {

        val index: Int = getTaskIndex(data)
        if (index == -1) {
            Log("d", "FlashWrite ", "Index not found")
            return
        }

        val write = taskBuffer[index]
        val imgData = write.data
        write.active = false

        if (status == Status.Success) {

            if (imgData!!.size > 0) {
                imgData.crcCounter += 1
                // verifyCRC runs before dataPtr and address advance, so it checks the window that
                // ends with the chunk just acknowledged. Its task goes to index 0 and is sent
                // before the next chunk.
                if (imgData.crcCounter == checkCRC) {
                    imgData.crcCounter = 0
                    verifyCRC(write)
                }
                imgData.address += imgData.chunk
                // The PID word is rebuilt from Local's prefix, the FlashWrite id in the top byte,
                // ORed with the new address.
                val wa = local!!.pid or imgData.address
                write.command = replaceSubRange(write.command!!, jutils.int2ByteArray(wa), 4, 8)
                imgData.dataPtr += imgData.chunk
                val end = bufferedDataLoc + imgData.chunk
                // The last chunk may be short; copyOf(chunk) pads it with zeros. With 1000 bytes
                // of data, a 256-byte chunk and dataPtr 768, 232 bytes are copied and 24 zero
                // bytes are added.
                val chunk = imgData.data!!.copyOfRange(imgData.dataPtr, minOf(imgData.dataPtr + imgData.chunk, imgData.data!!.size)).copyOf(imgData.chunk)
                write.command = replaceSubRange(write.command!!, chunk, bufferedDataLoc, end)
                write.command = setSequenceNumber(write.command!!)
                imgData.currentCount += 1
                // Every leastCount acknowledged chunks raise flashProgress by one and report it,
                // which gives roughly one event per percent.
                if (imgData.currentCount == imgData.leastCount) {
                    imgData.currentCount = 0
                    flashProgress += 1
                    delegate?.sessionStatusEvent(FrmWrkStatusEvent.Progress, flashProgress)
                }
                if (imgData.size >= imgData.chunk)
                    imgData.size -= imgData.chunk
                else
                    imgData.size = 0
            } else {
                taskBuffer.removeAt(index)
                Log("d", "SESS:", "--->>> End Flash Write")
                delegate?.sessionStatusEvent(FrmWrkStatusEvent.Message, "Done Flash Write")
                // Reset here so the next image starts counting from zero.
                flashProgress = 0
                flashWriteCompletion?.invoke(
                    data,
                    Status.Success
                )
            }
        } else {
            if (write.retryCount != 0) {
                write.retryCount -= 1
                return
            }
            // Kill current task
            cancelCurrentCommand()
            delegate?.sessionStatusEvent(FrmWrkStatusEvent.AbortUpdateImageWrite, "Flash Write Failed")
        }
    }

    /**
     * Builds a FlashVerify task for the window [dataPtr − offset, dataPtr + chunk), whose length
     * is D.size4K.d bytes, and puts the CRC in bytes 12–15. The task has no data, so cmdSucceeded
     * drops it after a success. No task is made if FlashVerify is missing from the active bank.
     */
    fun verifyCRC(cmd: TaskBufferFormat) {
        val data = cmd.data!!
        // Create task and insert at the top of taskBuffer
        // Uses current command but the CRC command is a temporary command

        // Calculate data to be verified
        val offset = D.size4K.d - state.chunkSize.d
        val start = data.dataPtr - offset

        val crc = computeCRC(data.data!!, start, data.dataPtr + state.chunkSize.d)
        val crcconf = getCommandSet(state.activeBtldr)
        var crcCommand = crcconf?.getGenFormat("FlashVerify")
        if (crcCommand != null) {

            val flashCRC = TaskBufferFormat(::handleCRCResponse, crcCommand.command, false)
            val pid = crcCommand.id shl 24
            // The device address of the window start is the current chunk address moved back by
            // the same offset used for the data window.
            val address = data.address - offset
            flashCRC.command = replaceSubRange(flashCRC.command!!, jutils.int2ByteArray(pid or address), 4, 8) // addr
            flashCRC.command = replaceSubRange(flashCRC.command!!, jutils.int2ByteArray(crc), 12, 16) // CRC
            flashCRC.command!![opcLoc] = flashCRC.command!![opcLoc] or 0x02.toByte()

            flashCRC.command = setSequenceNumber(flashCRC.command!!)
            taskBuffer.add(0, flashCRC)
        }
    }

    /**
     * A successful verify needs no further action. Any other status cancels the head task and its
     * group and reports the abort.
     */
    fun handleCRCResponse(result: ByteArray, status: Status) {
        if (status == Status.Success)
            return

        cancelCurrentCommand()
        delegate?.sessionStatusEvent(FrmWrkStatusEvent.AbortUpdateImageCRC, "CRC Check Failed")
    }

    /**
     * Copies [start, end) and passes it to calcCrc with -1 as the starting value. An out-of-range
     * start or end throws from copyOfRange.
     */
    fun computeCRC(data: ByteArray, start: Int, end: Int): Int {
        val section = data.copyOfRange(start, end)
        return calcCrc.buffer(-1, section, section.size).toInt()
    }

    fun cancelCurrentCommand() {
        // Removes taskBuffer[0] and, if it belongs to a group,
        // the following commands of the same group
        if (taskBuffer.isNotEmpty()) {
            val cmd = taskBuffer.removeAt(0)
            if (cmd.group != 0x00.toByte()) {
                val group = cmd.group
                // The loop runs at most as many times as tasks remained and stops at the first
                // task of a different group, so ungrouped tasks, group 0, remove only the head.
                for (i in 0..taskBuffer.size - 1) {
                    if (group == taskBuffer.first().group) {
                        //Discard command
                        taskBuffer.removeAt(0)
                    } else {
                        break
                    }
                }
            }
        }
    }

    fun setupFlashCommit(cmd: ByteArray): ByteArray? {
        return flashCommitSetup(cmd, false)
    }

    /**
     * Returns null when there is no current image. Otherwise it writes a PID word of the
     * FlashCommit id and the image address into bytes 4–7. When the image bytes are present, bytes
     * 12–16 receive the type combined with fwRunSet, a size field, and the major, minor and update
     * versions.
     */
    fun flashCommitSetup(cmd: ByteArray, invalidate: Boolean): ByteArray? {

        if (currentImage == null) {
            Log("d","SM:", "---- No Image exists to Commit ----")
            return null
        }

        // toByte keeps the low byte of the id; after the shift left by 24, only that byte remains
        // in the top position.
        val pid = (aV35xxBtldrCommands["FlashCommit"]!! as Number).toByte().toInt() shl 24
        var command = replaceSubRange(cmd, jutils.int2ByteArray(pid or currentImage!!.address),4,8) // pid
        command[opcLoc] = bufferedBit.toByte() or Action.Set.act
        command = setSequenceNumber(command)
        val (vmaj, vmin, update) = getVersions(currentImage!!.version)
        val imageSize = currentImage?.image?.size
        if (imageSize != null) {
            // The size field counts 4096-byte units capped at 0xFF: 300000 bytes gives 73, 2000000
            // bytes gives 488, which is stored as 0xFF. Invalidation writes 0 instead.
            val size = imageSize shr 12
            command = replaceSubRange(
                command,
                byteArrayOf(
                    (currentImage!!.imageType.v.toInt() or (state.fwRunSet shl 4)).toByte(),
                    if (!invalidate) {
                        if (size > 0xFF)
                            0xFF.toByte()
                        else
                            size.toByte()
                    } else {
                        0x00.toByte()
                    },
                    vmaj,
                    vmin,
                    update
                ),12,17)
        }
        return command
    }

    fun flashCommitResponse(data: ByteArray, status: Status) {
        delegate?.sessionStatusEvent(FrmWrkStatusEvent.ImageCommit, status)
    }
    /**
     * Clearing both images makes later commit builders return null until a new image is set up.
     */
    fun commitConfigResponse(data: ByteArray, status: Status) {

        currentImage = null
        interruptedImage = null
        Log("d", "SM:", "🔵 --- commit completed, setting currentImage to nil")
        delegate?.sessionStatusEvent(FrmWrkStatusEvent.CommitConfig, status)
    }


    /**
     * Builds the same commit frame as setupFlashCommit, but with the size field set to 0.
     */
    fun invalidateFlash(cmd: ByteArray): ByteArray? {
        return flashCommitSetup(cmd,true)
    }

    /**
     * Needs no current image. The FlashCommit PID word, with no address, goes into bytes 8–11, and
     * five zero bytes are written at 16–20.
     */
    fun setupNullFlashCommit(cmd: ByteArray): ByteArray? {
        val pid = (aV35xxBtldrCommands["FlashCommit"]!! as Number).toByte().toInt() shl 24
        var command = replaceSubRange(cmd, jutils.int2ByteArray(pid),8,12) //pid
        command[opcLoc] = bufferedBit.toByte() or Action.Set.act
        command = setSequenceNumber(command)

        // image type, size, version major, minor, update: all zero
        command = replaceSubRange(command,byteArrayOf(
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte()),16,21)
        return command
    }

    /**
     * Reports Success to the delegate whatever status the device returned.
     */
    fun flashNullCommitResponse(data: ByteArray, status: Status) {
        delegate?.sessionStatusEvent(FrmWrkStatusEvent.CommitConfig, Status.Success)
    }


    // Handlers of the FinalizeUpdate and FinalizeDummyUpdate operations
    fun commitImage(cmd: ByteArray): ByteArray? {
        // Returns null when no image is recorded; the batch send then queues the template
        // unchanged.
        return setupFlashCommit(cmd)
    }

    /**
     * The Finalize response handlers below only forward to the commit responses above.
     */
    fun validateImageWriteStatus(data: ByteArray, status: Status) {
        flashCommitResponse(data, status)
    }

    fun validateParamsCommit(data: ByteArray, status: Status) {
        commitConfigResponse(data, status)
    }

    fun commitDummyImage(cmd: ByteArray): ByteArray? {
        return setupNullFlashCommit(cmd)
    }

    fun validateDummyWriteStatus(data: ByteArray, status: Status) {
        flashNullCommitResponse(data, status)
    }

    /**
     * Compares bytes 0–2, which include the opcode/action byte, and bytes 5–7 of the response with
     * the head task's command. The task must therefore be at index 0, not just found by
     * getTaskIndex. An empty buffer gives false.
     */
    private fun validResponse(response: ByteArray): Boolean {
        if (taskBuffer.isEmpty())
            return false

        val first = taskBuffer.first().command

        val action = response.copyOfRange(0, 3)
        val firstAction: ByteArray? = first?.copyOfRange(0, 3)
        val pid = response.copyOfRange(5, 8)
        val firstPID: ByteArray? = first?.copyOfRange(5, 8)
        // Check opcode/action and pid match
        if (action.contentEquals(firstAction!!) && pid.contentEquals(firstPID!!)) {
            return true
        }
        Log("d", "SM:","Not a valid response")
        return false
    }

    /**
     * Maps the device result byte to CmdResponse. Codes 0 to 8 have their own values, and any
     * other code counts as Failed.
     */
    fun getCmdResponseType(r: Byte): CmdResponse {
        val res = when (r.toInt()) {
            0x00 -> {
                CmdResponse.Successful
            }
            0x01 -> CmdResponse.Failed
            0x02 -> CmdResponse.Pending
            0x03 -> CmdResponse.NotFound
            0x04 -> CmdResponse.NotSupported
            0x05 -> CmdResponse.ExceedingLimits
            0x06 -> CmdResponse.NotReady
            0x07 -> CmdResponse.CommFailure
            0x08 -> CmdResponse.Retry
            else -> CmdResponse.Failed
        }
        return res
    }

    /**
     * Removes the task at index, then decides whether it returns. On success, only tasks with
     * data, the chunked flash tasks, are put back for their next step. A Failed result with
     * retries left puts the task back inactive and returns Retry, so no completion runs and the
     * head is simply resent. Codes that fall to the else branch leave the default ok/Successful
     * result and the task is not put back.
     */
    private fun cmdSucceeded(response: ByteArray, index: Int): checkCmdResponse {
        var result = checkCmdResponse(true, CmdResponse.Successful)
        if (taskBuffer.isEmpty())
            return  result

        val cmd = taskBuffer.removeAt(index)
        val cmdres  = getCmdResponseType(response[resultLoc])
        when (cmdres) {
            CmdResponse.Successful -> {
                if (cmd.data != null) {
                    // Insert cmd back to taskBuffer
                    taskBuffer.add(index, cmd)
                }
            }
            CmdResponse.Failed -> {
                // retryCount starts at 1, so a failing command is resent once before it counts as
                // failed.
                if (cmd.retryCount > 0) {
                    cmd.retryCount -= 1
                    cmd.active = false
                    cmd.command = setSequenceNumber(cmd.command!!)
                    taskBuffer.add(index, cmd)
                    result.result = CmdResponse.Retry
                } else {
                    Log("d", "SM:","Command Failed")
                    result.ok = false
                    result.result = CmdResponse.Failed
                }
            }
            CmdResponse.NotSupported -> {
                Log("d", "SM:","Command Not Supported")
                result.result = CmdResponse.NotSupported
            }
            CmdResponse.Pending, CmdResponse.NotFound, CmdResponse.CommFailure -> {
                Log("d", "SM:","Command failure: pending/notfound/comm.Fail")
                result.ok = false
                result.result = cmdres
            }
            else -> { }
        }
        Log("d", "TaskBuffer: ", "Count: ${taskBuffer.count()}")
        return result
    }

    /**
     * Cancels the command timer, finds the task by PID, checks the response against the head,
     * classifies the result and runs the completion, then sends the next task. Data matching no
     * task goes to pushHandler when isPush is set and is otherwise dropped. Any exception is
     * logged and the buffer is restarted, so the queue is not left stalled.
     */
    fun accessoryDataReceived(readData: ByteArray, isPush: Boolean) { // Worker thread
        Log("d", "SM:","Response Received: isPush:$isPush")
        cmdTimer?.cancel()
        val debugLogging = state.debug

        try {
            val commandIndex = getTaskIndex(readData) // Find task command using readData

            if (commandIndex != -1) {

                // Captured before cmdSucceeded removes the task, so its completion can still be
                // called afterwards.
                val command = taskBuffer[commandIndex] // If task found then
                // Validate response by comparing with Command
                if (validResponse(readData)) {
                    val result = cmdSucceeded(readData, commandIndex) // Check if command failed and perform cleanup
                    if (result.ok) {

                        when (result.result) {
                            CmdResponse.Successful, CmdResponse.NotSupported -> {
                                var status : Status
                                status = if (result.result == CmdResponse.NotSupported) Status.NotSupported else Status.Success
                                executingTaskBuffer = true // prevent any other read data/commands from executing until completion executed
                                // Valid response received
                                command.completion!!.invoke(
                                    readData,
                                    status
                                )
                            }
                            else -> { }
                        }

                        // The flash completions can change the head before this call, and
                        // executeTaskBuffer sends whatever is then at index 0.
                        executingTaskBuffer = false
                        executeTaskBuffer()
                    } else {
                        Log("d", "SM:", "valid command but result is:" + result.result)
                        command.completion!!.invoke(
                            readData,
                            Status.Failed
                        ) // invoke completion with Status.Failed
                        executeTaskBuffer()
                    }
                } else {
                    if (isPush) { // If Not then check push Notifications
                       pushHandler!!.invoke(
                            readData,
                            Status.Success,
                            isPush
                        ) // Invoke push handler
                    } else
                        Log("d", "SM:", "Not a valid response")
                }
            } else {
                if (isPush) // If Not then check push Notifications
                    pushHandler!!.invoke(readData, Status.Success, isPush) // Invoke push handler
            }
        } catch (e: Exception) {
            Log("d", "-", "exception on Received Data Worker thread: ${e.localizedMessage}")
            executeTaskBuffer()
        }
    }

    /**
     * Drops every queued task without calling any completion.
     */
    fun purgeTaskBuffer() {
        taskBuffer.clear()
    }

    /**
     * Clears the pause flag only on the head task and tries to send it.
     */
    fun continueExecution() {
        if (taskBuffer.isNotEmpty()) {
            taskBuffer.first().pause = false
            executeTaskBuffer()
        }
    }

    /**
     * Replaces bytes 12–27 of the head command with newCmd, so the frame grows or shrinks when
     * newCmd is not 16 bytes long. Nothing is sent here; a later executeTaskBuffer or
     * continueExecution does that.
     */
    fun updateTask(newCmd: ByteArray, resume: Boolean) {
        if (taskBuffer.isNotEmpty()) {
            taskBuffer.first().command = replaceSubRange(taskBuffer.first().command!!, newCmd, 12, 28)
            if (resume) {
                taskBuffer.first().pause = false
                Log("d", "SM:","pause removed")
            }
        }
    }

    /**
     * Each call replaces cmdTimer with a new Timer and schedules a single run after 5000 ms that
     * only logs. accessoryDataReceived cancels the latest one.
     */
    fun startTimer() {
        cmdTimer = Timer()
        cmdTimer?.schedule( object : TimerTask() {
            override fun run() {
                Log("d", "Timer ", "Command timer hit!")
            }
        }, 5000)
    }

    /**
     * Sends the head task only when the session is Ready and the head is neither active nor
     * paused, and marks it active so later calls wait for its response. An empty buffer reports
     * TaskBufferReady to the delegate.
     */
    fun executeTaskBuffer() {

        if (operatingState != OperatingState.Ready)
            return

        if (!taskBuffer.isEmpty()) {
            // If the command at position 0 is executing or command paused
            // then return
            if (taskBuffer.first().active) {
                // Command still pending
                Log("d", "TaskBuffer: ", "Busy")
                return
            }

            // Get command and data info (if exists)
            val cmd = taskBuffer.first()
            val data = cmd.data
            if (cmd.pause) {
                return
            }

            // Command ready to send
            val command = cmd.command
            cmd.active = true

            com.zentanex.audiomanager.Log("i", "Blue: ", "Sending Command: ${command!!.size}, ")
            // A reset command clears the whole buffer, including its own task, and starts no
            // timer, but the bytes are still sent below.
            if (Utils().resetting(command)) { // check if device reset user command
                taskBuffer.clear() // clear taskBuffer
            } else
                startTimer() // Start Command Timer
            // Only BLE uses bleController; every other transport value, USB included, goes through
            // bluetoothController.
            if (state.transport == "BLE") bleController.send(command) else bluetoothController.send(command)
        } else{
            Log("d","TaskBuffer: ", "Empty ... Ready for Commands")
            delegate?.sessionAdminEvent(InternalAdminEvent.TaskBufferReady)
        }
    }

    fun accessoryEventReceived() {

    }

    /**
     * Maps a one-letter level to android.util.Log; any other letter drops the message.
     */
    fun Log(c: String, s1: String, s2: String) {
        when (c) {
            "i" -> Log.i(s1, s2)
            "d" -> Log.d(s1, s2)
            "e" -> Log.e(s1, s2)
            "w" -> Log.w(s1, s2)
            "v" -> Log.v(s1, s2)
        }
    }

    /**
     * The delegate receives AccessoryReady, not AccessoryConnected, for a classic Bluetooth
     * connection.
     */
    override fun deviceConnected(type: ConnectionType, device: BluetoothDevice) {
        val devices = hashMapOf(device.address to device.name)
        delegate?.sessionAdminEvent(InternalAdminEvent.AccessoryReady)
    }

    /**
     * Pending tasks are discarded without calling their completions.
     */
    override fun deviceDisconnected(type: ConnectionType, device: BluetoothDevice) {
        taskBuffer.clear()
        val devices = hashMapOf(device.address to device.name)
        delegate?.sessionAdminEvent(InternalAdminEvent.AccessoryDisconnected)
    }

    override fun deviceArrived(type: ConnectionType, device: BluetoothDevice) {
        val devices = hashMapOf(device.address to device.name)
        delegate?.sessionDeviceArrived(device)
    }

    override fun deviceVanished(type: ConnectionType, device: BluetoothDevice) {
        val devices = hashMapOf(device.address to device.name)
        delegate?.sessionDeviceVanished(device)
    }

    override fun deviceUnpaired(type: ConnectionType, device: BluetoothDevice) {
        val devices = hashMapOf(device.address to device.name)
        delegate?.sessionDeviceUnpaired(device)
    }

    /**
     * Classic Bluetooth data keeps the controller's push flag, so push notifications are routed
     * only on this path.
     */
    override fun receivedData(data: ByteArray, isPush: Boolean) {  // Callback from Bluetooth accessory
        accessoryDataReceived(data, isPush)    // Send Data to SessionManager that a read is complete
    }

    override fun usbReceivedData(data: ByteArray, isPush: Boolean) {
    }

    override fun deviceList(devices: HashMap<String, String>) {
        delegate?.sessionStatusEvent(FrmWrkStatusEvent.DeviceList, devices)
    }

    /**
     * Statuses other than Ready, Connected and Disconnected are ignored.
     */
    override fun bleDeviceStatus(status: BleStatus) {
        when (status) {
            BleStatus.Ready -> accessoryReady()
            BleStatus.Connected -> accessoryConnected()
            BleStatus.Disconnected -> accessoryDisconnected()
            else -> {}
        }
    }

    /**
     * BLE data is always passed as non-push, so pushHandler is never called from this path.
     */
    override fun bleReceivedData(data: ByteArray) {
        accessoryDataReceived(data, false)
    }

    override fun usbDeviceConnected() {
        delegate?.sessionAdminEvent(InternalAdminEvent.AccessoryReady)
    }

    override fun usbDeviceDisconnected() {
        delegate?.sessionAdminEvent(InternalAdminEvent.AccessoryDisconnected)
    }

    override fun deviceConnectionTimeout() {
        delegate?.sessionAdminEvent(InternalAdminEvent.TimeOut)
    }

    /**
     * One queue entry. active is set from send until the response is handled, and pause holds the
     * task at the head until it is cleared. retryCount allows one resend of a Failed response by
     * default. A non-null data keeps the task queued after each success. A non-zero group ties the
     * entry to its followers in cancelCurrentCommand.
     */
    class TaskBufferFormat {
        var preempt: Boolean = false
        var active: Boolean = false
        var group: Byte = 0x00
        var pause: Boolean = false
        var internalReq: Boolean = false
        var retryCount: Int = 1
        var timeoutmSec: Int = 2000
        var generic: Boolean = false
        var command: ByteArray? = null
        var data: TaskDataFormat? = null
        var completion: ((data: ByteArray, status: Status) -> Unit)? = null

        constructor(completion: (data: ByteArray, status: Status) -> Unit, cmd: ByteArray, pause: Boolean) {
            this.completion = completion
            this.command = cmd
            this.pause = pause
        }

        /**
         * A task built this way has no completion, and accessoryDataReceived dereferences
         * completion with !! when its response arrives.
         */
        constructor(cmd: ByteArray) {
            this.command = cmd
        }
    }

    /**
     * Progress of one chunked flash operation. address is the device address of the current chunk,
     * and size is the bytes left after it. dataPtr is the offset of the current chunk in data.
     * leastCount and currentCount set the progress-event rate, and crcCounter counts toward
     * checkCRC.
     */
    class TaskDataFormat {
        var address: Int = 0
        var size: Int = 0
        var chunk: Int = 0
        var dataPtr: Int = 0
        var data: ByteArray? = null
        var leastCount: Int = 0
        var currentCount: Int = 0
        var crcCounter: Int = 0
        var imageData: ImageMetadata = ImageMetadata(0x00.toByte(), 0, ImageType.None)
    }

    class Local {
        var done: Int = 0
        /**
         * Evaluated when a Local is created, which throws if the map has no FlashWrite entry. The
         * id's low byte ends up in the top byte of the word.
         */
        val pid: Int = (aV35xxBtldrCommands["FlashWrite"]!! as Number).toByte().toInt() shl 24
    }
}
