package com.zentanex.audiomanager

import android.bluetooth.BluetoothDevice

class AudioEngine : SessionManager.SessionMgrDelegate {
    internal var delegate: AudioEngine.EngineDelegate? = null
    var sequences = hashMapOf<Sequences, Array<Operations>>()
    private val sessionMgr = SessionManager()
    private var imageUpdateBuffer = arrayListOf<ImageMetadata>()
    var fwMetadata:  ImageMetadata = ImageMetadata(0, 0x38000, ImageType.Firmware)
    var paramsMetadata:  ImageMetadata = ImageMetadata(0, 0x40000, ImageType.Parameters)
    var dataMetadata:  ImageMetadata = ImageMetadata(0, 0x80000, ImageType.Data)
    var persistMetadata:  ImageMetadata = ImageMetadata(0, 0x28000, ImageType.Persist)

    interface EngineDelegate {
        fun engineResponse(action: Action, command: String, values: ArrayList<responseResult>, status: Status, execute : Boolean)
        fun enginePushNotification(action: Action, command: String, values: ArrayList<responseResult>, status: Status)
        fun engineDeviceArrived(device: BluetoothDevice)
        fun engineDeviceUnpaired(device: BluetoothDevice)
        fun engineDeviceVanished(device: BluetoothDevice)
        fun engineAdminEvent(event: adminEvent1, destination: Dest)
        fun engineStatus(name: FrmWrkStatusEvent, value: Any?)
    }

    /**
     * Each call overwrites any earlier entry for the same Sequences key.
     */
    fun defineAVNSequences() {
        sequences[Sequences.UpdateImage] = arrayOf(
                Operations.ImageUpdatePrecondition,
                Operations.CheckExecMode,
                Operations.FwImageInfoBtl,
                Operations.AuthenticateBtlMode,
                Operations.ClearBuffer,
                Operations.InvalidateFlash,
                Operations.WriteImage,
                Operations.FinalizeUpdate)
        sequences[Sequences.UpdatePersistImage] = arrayOf(
                Operations.ImageUpdatePrecondition,
                Operations.CheckExecMode,
                Operations.FwImageInfoBtl,
                Operations.AuthenticateBtlMode,
                Operations.WriteImageAndComplete)
        sequences[Sequences.UpdateImageAndRunApp] = arrayOf(
                Operations.ImageUpdatePrecondition,
                Operations.FwImageInfoBtl,
                Operations.AuthenticateBtlMode,
                Operations.WriteImage,
                Operations.FinalizeUpdate,
                Operations.Run2AppMode)
        sequences[Sequences.UpdateImageBtlMode] = arrayOf(
                Operations.AuthenticateBtlMode,
                Operations.ClearBuffer,
                Operations.InvalidateFlash,
                Operations.EraseImage,
                Operations.WriteImage,
                Operations.ValidateImage,
                Operations.SetRunAppOnStart)
        // Unlike UpdateImageBtlMode, this starts with app-mode authentication and then jumps to
        // the bootloader before clearing and erasing.
        sequences[Sequences.UpdateImageAppMode] = arrayOf(
                Operations.AuthenticateAppMode,
                Operations.Jump2Bootloader,
                Operations.ClearBuffer,
                Operations.InvalidateFlash,
                Operations.EraseImage,
                Operations.WriteImage,
                Operations.ValidateImage,
                Operations.SetRunAppOnStart)
        sequences[Sequences.UpdateImageApp] = arrayOf(
                Operations.ReadFWSet,
                Operations.ImageUpdatePrecondition,
                Operations.ClearBuffer,
                Operations.InvalidateFlash,
                Operations.WriteImage,
                Operations.FinalizeUpdate)
        sequences[Sequences.JumpToBootloader] = arrayOf(
                Operations.AuthenticateAppMode,
                Operations.Jump2Bootloader,
                Operations.ImageType,
                Operations.AuthenticateBtlMode)
        sequences[Sequences.RunToAppMode] = arrayOf(
                Operations.AuthenticateBtlMode,
                Operations.Run2AppMode)
        sequences[Sequences.ResetAccessory] = arrayOf(
                Operations.AuthenticateAppMode,
                Operations.ResetAccessory)
        sequences[Sequences.RunToAppSafe] = arrayOf(
                Operations.ImageTypeForRun2App,
                Operations.Run2AppValidy,
                Operations.AuthenticateBtlMode,
                Operations.Run2AppMode)
        sequences[Sequences.BundleVersion] = arrayOf(
                Operations.BundleVersion)
        sequences[Sequences.GetType1Versions] = arrayOf(
                Operations.Type1ParamsImageInfo,
                Operations.Type1FwImageInfo,
                Operations.Type1DataImageInfo)
        sequences[Sequences.GetVersionsBtl] = arrayOf(
                Operations.ParamsImageInfoBtl,
                Operations.FwImageInfoBtl,
                Operations.DataImageInfoBtl)
        sequences[Sequences.GetVersionsApp] = arrayOf(
                Operations.ParamsImageInfoApp,
                Operations.FwImageInfoApp,
                Operations.DataImageInfoApp)
        sequences[Sequences.HeadsetInfo] = arrayOf(
                Operations.ImageType,
                Operations.HeadsetInfo)
        sequences[Sequences.tester] = arrayOf(
                Operations.ImageType,
                Operations.ParamsImageInfoApp)
        sequences[Sequences.StartFirmware] = arrayOf(
                Operations.ReadImageSet,
                Operations.AuthenticateBtlMode,
                Operations.SetImageSet,
                Operations.Run2AppMode)
        sequences[Sequences.SwitchFirmware] = arrayOf(
                Operations.ReadFWSet,
                Operations.ReadImageSet,
                Operations.ImageSwitchPrecondition,
                Operations.SetImageSet,
                Operations.ResetAccessory)
        sequences[Sequences.ReuseImage] = arrayOf(
                Operations.AuthenticateAppMode,
                Operations.ReUseImage)
    }

    fun define(command: String, group : Byte = 0x00, id : Byte, bank: String = "AppBank", moduleId : Byte = 0x00, type : CommandType, preempt: Boolean = false, setFormat: formatDefinition? = null, getFormat: formatDefinition? = null) : Boolean {
        return addToCommand(bank, command, group, id, moduleId, type, preempt, setFormat, getFormat)
    }

    fun addToCommand(bank: String, command: String, group: Byte = 0, cmdId: Byte, moduleId: Byte = 0x00, type: CommandType, preempt : Boolean,  setFormat: formatDefinition? = null, getFormat: formatDefinition? = null) : Boolean {
        var modId : Byte = 0
        // A module id of 0 falls back to the current accessory's application module
        if (moduleId == modId) modId = currentAccessory.appModuleId.toByte() else modId = moduleId
        // A zero result after the fallback means neither the caller nor the current accessory
        // supplied a module, so nothing is defined.
        if (modId ==0x00.toByte()) {
            Log("e", "--", "addToCommand: Module Id not defined")
            return false
        }
        // The first bank whose name matches wins, and define's result is returned directly.
        state.cmdBank.forEach {
            if (it.name == bank) {
                return it.commands.define(command, group, cmdId, modId, type, preempt, setFormat, getFormat)
            }
        }
        // A bank with this name does not exist yet, so one is appended and the command goes into
        // that last entry. The bank is built from the caller's moduleId, not the resolved modId.
        state.cmdBank.add(CommandBank(moduleId, moduleId).apply {
            name= bank
            var cmdbank = state.cmdBank.lastIndex
            cmdbank = state.cmdBank.size
        })
        return state.cmdBank.last().commands.define(command, group, cmdId, modId, type, preempt, setFormat, getFormat)
    }

    fun connectDevice(device: String, scan: Boolean) : Status {
        return sessionMgr.connectDevice(device, scan)
    }

    /**
     * This always reports Success, whatever happens in the update that it starts, and it never
     * requests a run to the app.
     */
    fun updatePersistData(address: Int, data: ByteArray) : Status {
        val result = Status.Success
        persistMetadata.address = address
        persistMetadata.image = addPadding(data)  as ByteArray
        // leastCount uses the unpadded length and integer division. A 51200-byte image with a
        // chunk size of 256 gives 512 / 256 = 2, and any image under 100 * chunkSize bytes gives
        // 0. A chunk size of 0 throws ArithmeticException.
        persistMetadata.leastCount = data.size / 100 / state.chunkSize.d
        imageUpdateBuffer.add(persistMetadata)
        executeImageUpdateBuffer(false)
        return result
    }

    fun updateImage(address: Int, fw: ByteArray? = null, fwVersion: Int = 0, params: ByteArray? = null, paramsVersion: Int = 0, data: ByteArray? = null, dataVersion: Int = 0, runApp: Boolean = false) : Status {
        // The lower bound is whatever address updatePersistData last stored in persistMetadata, so
        // calling it first changes which addresses are accepted here.
        if (address < persistMetadata.address) return Status.InvalidAddress
        // Images are queued in the order params, data, then fw, and all three share the same
        // target address. The queued entries are the shared metadata instances, so a later call
        // overwrites the fields of an entry that is already queued.
        params?.run {
            if (params != null) {
                paramsMetadata.imageSet = state.fwRunSet
                paramsMetadata.address = address
                paramsMetadata.version = paramsVersion
                paramsMetadata.image = addPadding(params) as ByteArray
                paramsMetadata.leastCount = params.size / 100 / state.chunkSize.d
                imageUpdateBuffer.add(paramsMetadata)
            }
        }
        data?.run {
            if (data != null) {
                dataMetadata.imageSet = state.fwRunSet
                dataMetadata.address = address
                dataMetadata.version = dataVersion
                dataMetadata.image = addPadding(data) as ByteArray
                dataMetadata.leastCount = data.size / 100 / state.chunkSize.d
                imageUpdateBuffer.add(dataMetadata)
            }
        }
        fw?.run {
            if (fw != null) {
                fwMetadata.imageSet = state.fwRunSet
                fwMetadata.address = address
                fwMetadata.version = fwVersion
                fwMetadata.image = addPadding(fw) as ByteArray
                fwMetadata.leastCount = fw.size / 100 / state.chunkSize.d
                imageUpdateBuffer.add(fwMetadata)
            }
        }
        if (state.debug) this.delegate?.engineStatus(FrmWrkStatusEvent.Message, "===IMAGE UPDATE Command received ===")
        executeImageUpdateBuffer(runApp)
        return Status.Success
    }

    fun executeImageUpdateBuffer(runApp: Boolean) {
        // Each queued image gets its own session setup, sequence load and buffer execution. runApp
        // applies to every non-persist entry in the buffer, not only the last one.
        imageUpdateBuffer.forEach {
            sessionMgr.setup(it, this::eraseDone, this::writeDone)
            Log("w", "ENG: ", "Starting Image Update")
            // Only Single firmware tech distinguishes persist images and honours runApp. Any other
            // tech always loads UpdateImageApp.
            if ((connectedAccessory.fwTech == FWTech.Single)) {
                if ((it.imageType == ImageType.Persist)) {
                    load(SequenceEntry.SequenceElement(Sequences.UpdatePersistImage))
                } else {
                    if (runApp) load(SequenceEntry.SequenceElement(Sequences.UpdateImageAndRunApp)) else load(SequenceEntry.SequenceElement(Sequences.UpdateImage))
                }
            }
            else {
                load(SequenceEntry.SequenceElement(Sequences.UpdateImageApp))
            }
            delegate?.engineStatus(FrmWrkStatusEvent.ImageUpdatePreparing, 0)
            if (state.debug) this.delegate?.engineStatus(FrmWrkStatusEvent.Message, "--> calling Sequence Buffer Execution ---")
            executeSequenceBuffer()
        }
    }

    // Pads the image with 0xFF up to the next 4K boundary
    fun addPadding(image: ByteArray) : ByteArray {
        // Example with a 4096-byte boundary: a 5000-byte image leaves 904, so 3192 bytes of 0xFF
        // are appended to give 8192. An empty or already aligned image is returned unchanged.
        val padding = image.size % D.size4K.d
        val padded_last_sector : ByteArray
        if (padding != 0) {
            padded_last_sector = ByteArray(D.size4K.d - padding) { 0xFF.toByte() }
            return image.plus(padded_last_sector)
        }
        return image
    }

    fun sendCommand(opcode: String, 
                    op: Action, 
                    address: Int = 0, 
                    parameters: Array<Any>) : Status {
        // Banks are searched in this fixed order, and the first one that defines the opcode
        // handles the send. A bank that getCommandSet cannot find is skipped.
        val banklist = arrayOf("AV35xxBtLdr", "AppBank", "SdhmBtLdr")

        for (bank_name in banklist)
        {
            val cband: GenericCommands? = getCommandSet(bank_name)
            val cmd: GenericCommands.CommandFormat? = cband?.getGenFormat(opcode)
            if (cmd != null)  {
                return sessionMgr.send(cmd, bank_name, op, address, parameters, this::parseResponse)
            }
        }

        // This is reached only when no listed bank defines the opcode.
        return Status.NotFound
    }

    fun parsePushResponse(response: ByteArray, status: Status, isPush: Boolean = false) {
        Log("e", "--", "ParseResponse called")
    
        // Direct responses bypass generic parsing, so isPush has no effect on them.
        if (response.isDirect()) {
            parseDirectResponse(response, status)
            return
        }
        parseGenericResponse(response, status, isPush)
    }
    
    fun parseResponse(response: ByteArray, status: Status) {
        Log("e", "--", "ParseResponse called")
    
        if (response.isDirect()) {
            parseDirectResponse(response, status)
            return
        }
        parseGenericResponse(response, status, false)
    }

    fun parseDirectResponse(response: ByteArray, status: Status) {
    
        // Byte 8 holds the command id, so a response shorter than 9 bytes throws. toShort
        // sign-extends, so 0x90 becomes -112 as the idMap key.
        val cmdEnum = response[8].toShort()
    
        // The active bootloader's command set must exist, otherwise the !! throws.
        getCommandSet(
            state.activeBtldr
        )!!.idMap[cmdEnum]?.let  {
            getCommandSet(state.activeBtldr)?.getGenFormat(it)

            val status_string = arrayListOf(responseResult("", 0))

            if (status == Status.Success) {
            } else {
            }

            // A recognised id is reported with a single placeholder result and execute set to
            // true, whatever the status.
            delegate?.engineResponse(
                Action.None,
                it,
                status_string,
                status,
                true
            )

            return
        }
        
        // Ids missing from idMap fall through to generic parsing.
        parseGenericResponse(response, status, false)
    }
}
