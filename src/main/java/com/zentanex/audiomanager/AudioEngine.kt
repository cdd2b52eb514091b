/*
 * Drives a Bluetooth audio accessory through named sequences of operations, where each operation
 * is a fixed list of commands with a request transform and a response handler. Callers queue
 * SequenceElement or OperationElement entries in sequenceBuffer. executeSequenceBuffer expands the
 * head entry into currentOperations, and executeOperation hands the head operation's commands to
 * sessionMgr. Each TaskBufferReady event removes that operation and sends the next one, and the
 * sequence head is dropped once the list empties. Handlers steer this by inserting operations at
 * index 1 or clearing the queues. initEngine must run first, because it builds the tables and sets
 * operatingState to Ready.
 */
package com.zentanex.audiomanager

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import com.zentanex.audiomanager.AudioEngine.SequenceEntry.OperationElement
import com.zentanex.audiomanager.AudioEngine.SequenceEntry.SequenceElement
import java.util.Arrays
import kotlin.experimental.xor

/**
 * Receives session manager callbacks through SessionMgrDelegate and turns them into queue progress
 * and EngineDelegate calls, so one instance owns the command tables, both queues and the image
 * buffer for the connected accessory.
 */
class AudioEngine: SessionManager.SessionMgrDelegate {

    /**
     * Delegate protocol for AudioEngine
     * Describes the functions that can be delegated to handle the responses from commands and notifications.
     */
    interface EngineDelegate {
        /**
         * The execute argument is true in every call made by this class except the bundle version
         * report from handleAccFWVersion, which passes false.
         */
        fun engineResponse(action: Action, command: String, values: ArrayList<responseResult>, status: Status, execute: Boolean)
        fun enginePushNotification(action: Action, command: String, values: ArrayList<responseResult>, status: Status)
        /**
         * value carries a different type per event: a Status for CyclePlugin and the
         * update-complete events, the Byte from state.fwRunSet for InvalidImage, an Int code for
         * ImageUpdateError, and a String for Message.
         */
        fun engineStatus(name: FrmWrkStatusEvent, value: Any)
        fun engineAdminEvent (event: InternalAdminEvent, destination: Dest)
        fun engineDeviceArrived(device: BluetoothDevice)      // New device was arrived
        fun engineDeviceUnpaired(device: BluetoothDevice)     // The device was unpaired.
        fun engineDeviceVanished(device: BluetoothDevice)     // The device has vanished for whatever reason.
    }

    /**
     * Keys of the operation table. executeOperation sends nothing for a name that has no command
     * list in the active bank.
     */
    enum class Operations {
        CheckAccReadiness, DrainQ, TriggerUpdate, CheckConfigSet2Default,CheckbuildInfo, FactoryMode, RunApp, RunBtl, UpdateImage, StartUpgrade, IBLHandshake, IBLRevision, IBLReadData,
        IBLWriteData, IBLErase, IBLAbort, IBLValidate, IBLStartRuntime, IBLRestart, Reconnect, GetBundleVer, CheckAccConfig, HeadsetInfo, Execute, PostIBLUpdate, Reset, Changing2FactoryMode, SongUpdateCheckSum,
        ApplyUpdate, j2btldr, JumpToBootloader, BundleVer, EndImageUpdate, AbortImageUpdate, IBLGetRuntimeVer, RunFwApp, GetCaps, ReadFWInfo, ExtractCoeff, AddBundleVer, AddCaps, AddFwInfo, UpdateAudioMCU,
        CheckLDCoeffAvail,
        AuthImageType, AuthenticateAppMode, AuthenticateBtlMode, BundleVersion, CheckExecMode, ClearBuffer, DataImageInfoApp, DataImageInfoBtl, EraseImage, FinalizeDummyUpdate, FinalizeUpdate, FwImageInfoApp, FwImageInfoBtl, ImageSwitchPrecondition, ImageType, ImageTypeForRun2App, ImageUpdatePrecondition, InvalidateFlash, Jump2Bootloader, ParamsImageInfoApp, ParamsImageInfoBtl, ReUseImage, ReadFWSet, ReadImageSet, ResetAccessory, ReuseDataImage, ReuseFirmwareImage, ReuseParametersImage, Run2AppMode, Run2AppValidy, SetImageSet, SetRunAppOnStart, Type1DataImageInfo, Type1FwImageInfo, Type1ParamsImageInfo, ValidateImage, WriteImage, WriteImageAndComplete, tester
    }

    /**
     * Pairs one bank's sequence table with its operation table. sequenceBank keys these pairs by
     * bootloader name, and both execute methods look them up through state.activeBtldr.
     */
    data class sequenceBankElement(var sequences: HashMap<Sequences, Array<Operations>>, var operations: HashMap<Operations, Array<commandElement>>)
    /**
     * Entries of sequenceBuffer. executeSequenceBuffer expands a SequenceElement into its
     * operation list and runs an OperationElement as a one-operation list. A CommandElement is
     * only logged.
     */
    sealed class SequenceEntry {
        class SequenceElement(val sequence: Sequences) : SequenceEntry()
        class OperationElement(val operation: Operations) : SequenceEntry()
        class CommandElement(val func: ResponseHandler) : SequenceEntry()
    }

    /**
     * Maps each operation name to the ordered commands sent for it. defineAVNOperations fills it,
     * and the AV35xxBtLdr bank entry holds the same map object.
     */
    internal var operations: HashMap<Operations, Array<commandElement>> = HashMap()
    /**
     * Maps each sequence name to the ordered operations it runs. defineAVNSequences fills it, and
     * the bank entry shares it in the same way.
     */
    internal var sequences:  HashMap<Sequences, Array<Operations>>     = HashMap()
    /**
     * Holds the operations of the running entry. Index 0 is the operation whose commands are in
     * flight, and it stays there until TaskBufferReady removes it; this is why handlers insert
     * follow-up work at index 1. Clearing this list abandons the rest of the entry, so the next
     * TaskBufferReady moves on to the next sequenceBuffer entry.
     */
    internal var currentOperations: ArrayList<Operations>
    internal val sessionMgr = SessionManager()


    var context:    Context? = null
    var activity:   Activity? = null
    var delegate:   EngineDelegate? = null
    /**
     * reuseImageSection sets this to 0x10 when the image read back is in set 0, and to 0
     * otherwise. 0x10 is the bit that selects image set 1 in saveImageInfo and setReuseImageInfo.
     */
    var reuseDestination: Byte = 0
    /**
     * Holds the section code last written by the image-info request builders: 1 for parameters, 2
     * for firmware, 3 for data. setReuseImageInfo resets it to 0.
     */
    var reuseSection: Byte = 0
    internal var cmdBank: Array<CommandBank> = arrayOf()

    val internalCommands: InternalCommands = InternalCommands()
    /**
     * Queue of pending sequences and operations. The head stays in place while it runs.
     * executeOperation removes it once currentOperations empties, and abort paths clear or shift
     * it.
     */
    var sequenceBuffer: ArrayList<SequenceEntry> = ArrayList()
    /**
     * getSerialNumber fills this during authentication and applyChallengeKey reads it, so the
     * serial-number step must run before the challenge step.
     */
    var serialNumber: ByteArray = byteArrayOf()
    /**
     * Images awaiting update, in queue order; the head is the image being written. CyclePlugin,
     * CommitConfig for UpdateImage or UpdateImageApp, imageUpdateComplete and
     * processRun2AppCommand each remove the head. The abort events clear the whole list.
     */
    var imageUpdateBuffer: ArrayList<ImageMetadata> = ArrayList()
    /**
     * Gates executeOperation, which sends nothing unless this is Ready. It is separate from
     * state.status, which other paths set.
     */
    var operatingState: OperatingState = OperatingState.NotInitialized
    /**
     * Maps a bank name to its sequence and operation tables. initEngine registers the AV35xxBtLdr
     * entry.
     */
    var sequenceBank: HashMap<String, sequenceBankElement> = HashMap()

    /**
     * These four objects are reused. updateImage and updatePersistData overwrite their fields and
     * queue the same instance. A second request for the same type therefore changes an entry that
     * may still be waiting in imageUpdateBuffer.
     */
    var fwMetadata: ImageMetadata = ImageMetadata(0, 229376, ImageType.Firmware)
    var paramsMetadata: ImageMetadata = ImageMetadata(0, 262144, ImageType.Parameters)
    var dataMetadata: ImageMetadata = ImageMetadata(0, 524288, ImageType.Data)
    var persistMetadata: ImageMetadata = ImageMetadata(0, 163840, ImageType.Persist)

    // Byte size and raw-data converter for each parameter type
    private val sizeMap: HashMap<ParamType, rawToParams> = hashMapOf(
            ParamType.Bool to rawToParams(1, JUtils()::rawToBool),
            ParamType.Byte to rawToParams(1, JUtils()::rawToByte),
            ParamType.Byte2 to rawToParams(2, JUtils()::rawToByte2),
            ParamType.Byte4 to rawToParams(4, JUtils()::rawToByte4),
            ParamType.UInt8 to rawToParams(1, JUtils()::rawToUInt8),
            ParamType.UInt16 to rawToParams(2, JUtils()::rawToUInt16),
            ParamType.UInt32 to rawToParams(4, JUtils()::rawToUInt32),
            ParamType.Float to rawToParams(4, JUtils()::rawToFloat),
            ParamType.Double to rawToParams(8, JUtils()::rawToDouble),
            ParamType.String to rawToParams(0, JUtils()::rawToString))

    /**
     * currentOperations is declared without an initializer, so it is assigned here before any
     * method can use it.
     */
    init {
        currentOperations = ArrayList()
    }

    /**
     * Once instantiated AudioEngine needs to be initialized with the bare minimum needed to connect and issue commands
     *
    [in]  - context: The main calling context for the application
    [in]  - delegate: Delgate handler class for callbacks from the audio engine
    [ in]  - commandFile: Filename of the command definition file
    [ in]  - commandData: Command definition data
    *
     * @return  Boolean: True = the engine initialized properly
    False = the engine failed the initialization
     */
    fun initEngine (context: Context, activity: Activity, delegate: EngineDelegate, commandFile: String = "", commandData: ByteArray? = null): Boolean {
        Log("e", "--", "Initializing Audio Engine")
        // Steps run in a fixed order: the command definitions are parsed, the tables are built and
        // registered, the internal commands are defined, and the session manager starts last.
        // Callbacks from the session therefore find complete tables.
        val parser:CommandParser = CommandParser()

        // Initialize the fields
        this.context = context
        this.activity = activity
        this.delegate = delegate

        // Parse the commands definition data
        parser.readCommands (this, commandFile, commandData)
        // The bank entry registered below stores these same HashMap objects, so any later change
        // to operations or sequences is also seen through sequenceBank.
        defineAVNOperations()
        defineAVNSequences()

        // Add operations and sequences to sequence bank
        sequenceBank["AV35xxBtLdr"] = sequenceBankElement (sequences, operations)

        // initInternalCommands receives this engine before defineInternalCommands runs.
        internalCommands.initInternalCommands(this)
        internalCommands.defineInternalCommands()

        // Set state to Ready
        operatingState = OperatingState.Ready

        // Initialize and get ready for Bluetooth connections
        val success: Boolean =  this.sessionMgr.initSessionManager(context, activity, this)
        // Unsolicited messages go through parsePushResponse, which keeps isPush set so AppBank
        // matches reach enginePushNotification instead of engineResponse.
        sessionMgr.setPushhandler (::parsePushResponse)

        Log("e", "ENTRY", "UpdateImageSequence: ${Sequences.UpdateImage}")

        // The result reflects only the session manager's setup; command parsing and table building
        // report no status here.
        return success
    }

    // Debug handler that only logs that it was reached
    fun logReached (inp: ByteArray, stat: Status) {
        Log.e("...", "here")
    }


    // Builds the table of operations: each operation maps to the commands sent for it,
    // with the handler that prepares each request and the one that handles its response.
    fun defineAVNOperations() {
        // noop and pre return the request unchanged, so only entries with another transform alter
        // what is sent. Response handlers return nothing and steer the flow through the queues and
        // the delegate.
        operations.put(Operations.HeadsetInfo, arrayOf(
            commandElement(Action.Get,"AccHWVersion",::noop ,::accHWVersionResponse),
            commandElement(Action.Get,"AccFWVersion",::noop, ::accFWVersionResponse),
            commandElement(Action.Get,"AccManufacturer",::noop, ::accManfResponse),
            commandElement(Action.Get,"AccProductName",::noop, ::accProductResponse),
            commandElement(Action.Get,"AccModelName",::noop, ::accModelResponse),
            commandElement(Action.Get,"AppSerialNumber",::noop, ::accSerialNumResponse)
        ))
        // clearBuffer cuts the request down to its 12-byte header before it is sent.
        operations.put(Operations.ClearBuffer, arrayOf(
            commandElement(Action.Get, "FlashZero", ::clearBuffer, ::checkResponse))
        )
        // ReadFWInfo, ReadFWSet and ReadImageSet send the same unchanged ImageSetSelect read and
        // differ only in how the reply is decoded.
        operations.put(Operations.ReadFWInfo, arrayOf(
            commandElement(Action.Get,"ImageSetSelect",::pre,::processFWInfo))
        )
        operations.put(Operations.ReadFWSet, arrayOf(
            commandElement(Action.Get,"ImageSetSelect",::pre,::processFWSet))
        )
        operations.put(Operations.ReadImageSet, arrayOf(
            commandElement(Action.Get,"ImageSetSelect",::pre,::processImageSet))
        )
        // The Set variant writes state.fwRunSet into byte 8 of the request through imageSet.
        // processImageSet ignores replies to writes.
        operations.put(Operations.SetImageSet, arrayOf(
            commandElement(Action.Set,"ImageSetSelect",::imageSet,::processImageSet))
        )
        //READ ExecMode
        operations.put(Operations.ImageType,arrayOf(
            commandElement(Action.Get, "ExecMode",::pre ,::logReached)))

        //Run2App
        operations.put(Operations.Run2AppMode,arrayOf(
            commandElement(Action.Set, "BootControl", ::enableRun2App, ::processRun2AppCommand),
            commandElement(Action.Set, "Reset", ::noop, ::resetResponse)))
        // Repeats the Reset step that ends Run2AppMode, without the BootControl write before it.
        operations.put(Operations.ResetAccessory, arrayOf(
            commandElement(Action.Set, "Reset", ::noop, ::resetResponse)
        ))
        // ImageType, ImageTypeForRun2App, CheckAccReadiness, AuthImageType, CheckExecMode and the
        // two precondition operations all read ExecMode. They differ only in their response
        // handler, which decides what runs next.
        operations.put(Operations.ImageType, arrayOf(
            commandElement(Action.Get, "ExecMode", ::noop, ::parseResponse)))
        operations.put(Operations.ImageTypeForRun2App, arrayOf(
            commandElement(Action.Get, "ExecMode", ::noop, ::handleExecModeRun2App)
        ))
        // accReadyResponse loads a version-reading sequence, so this read starts the chain that
        // ends with the ready event sent to the app.
        operations.put(Operations.CheckAccReadiness, arrayOf(
            commandElement(Action.Get, "ExecMode", ::noop, ::accReadyResponse)
        ))

        operations.put(Operations.AuthImageType, arrayOf(
            commandElement(Action.Get, "ExecMode", ::noop, ::authImageType)
        ))

        operations.put(Operations.CheckExecMode, arrayOf(
            commandElement(Action.Get, "ExecMode", ::noop, ::confirmBtlMode)
        ))

        // getReadyForUpdate may insert Jump2Bootloader and authentication operations directly
        // after this one.
        operations.put(Operations.ImageUpdatePrecondition, arrayOf(
            commandElement(Action.Get, "ExecMode", ::noop, ::getReadyForUpdate)
        ))

        operations.put(Operations.ImageSwitchPrecondition, arrayOf(
            commandElement(Action.Get, "ExecMode", ::noop, ::getReadyForSwitch)
        ))

        // Challenge-response login for application mode, in a required order: status, serial
        // number, challenge, response, then status again. checkAuthorization purges the task
        // buffer when the accessory is already authorized. getSerialNumber stores the serial that
        // applyChallengeKey needs to build the key. The closing status read either aborts
        // everything or lets the sequence go on.
        operations.put(Operations.AuthenticateAppMode,arrayOf(
            commandElement(Action.Get, "AppAuthStatus", ::noop, ::checkAuthorization),
            commandElement(Action.Get, "AppSerialNumber",::noop, ::getSerialNumber),
            commandElement(Action.Get, "AppAuthChallenge", ::noop, ::applyChallengeKey),
            commandElement(Action.Set, "AppAuthResponse", ::noop, ::parseResponse),
            commandElement(Action.Get, "AppAuthStatus", ::noop, ::processAuthorizationSequence))
            )


        // Follows the same five-step pattern for the bootloader, using the flash-access commands.
        // handleAccessReponse checks the Set step.
        operations.put(Operations.AuthenticateBtlMode,arrayOf(
            commandElement(Action.Get, "FlashAccessStatus", ::noop, ::checkAuthorization),
            commandElement(Action.Get, "SerialNumber", ::noop, ::getSerialNumber),
            commandElement(Action.Get, "FlashAccessChallenge", ::noop, ::applyChallengeKey),
            commandElement(Action.Set, "FlashAccessResponse", ::noop, ::handleAccessReponse),
            commandElement(Action.Get, "FlashAccessStatus", ::noop, ::processAuthorizationSequence)))


        operations.put(Operations.EraseImage, arrayOf(commandElement(Action.Set,"FlashErase",::noop, ::parseResponse)))

        // writeDone releases the image data and reports ImageUpdateComplete.
        operations.put(Operations.WriteImage, arrayOf(
            commandElement(Action.Set,"FlashWrite",::noop, ::writeDone)))

        // Used by UpdatePersistImage. Its handler, imageUpdateComplete, drops the finished image
        // and reports CommitConfig.
        operations.put(Operations.WriteImageAndComplete, arrayOf(
            commandElement(Action.Set,"FlashWrite",::noop, ::imageUpdateComplete)))

        operations.put(Operations.ValidateImage, arrayOf(
            commandElement(Action.Set,"FlashCommit", ::noop, ::parseResponse)
        ))

        // Here sessionMgr supplies the request transform instead of this class.
        operations.put(Operations.InvalidateFlash, arrayOf(
            commandElement(Action.Set, "FlashCommit", sessionMgr::invalidateFlash, ::processInvalidateFlash)
        ))

        // Image-info reads: the transform writes a section code into the request, and storeVersion
        // records the reply. The Btl group reads FlashCommit and the App group reads ImageInfo,
        // using the same transforms.
        operations.put(Operations.ParamsImageInfoBtl,arrayOf(commandElement(Action.Get,"FlashCommit",::setParamImage,::storeVersion)))
        operations.put(Operations.FwImageInfoBtl,arrayOf(commandElement(Action.Get,"FlashCommit",::setFwImage,::storeVersion)))
        operations.put(Operations.DataImageInfoBtl,arrayOf(commandElement(Action.Get,"FlashCommit",::setDataImage,::storeVersion)))

        // The Type1 transforms write the fixed codes 0x11, 0x12 and 0x13. These equal the values
        // setParamImage, setFwImage and setDataImage produce when state.reuseImage is 1.
        operations.put(Operations.Type1ParamsImageInfo,arrayOf(commandElement(Action.Get,"FlashCommit",::setType1ParamImage,::storeVersion)))
        operations.put(Operations.Type1FwImageInfo,arrayOf(commandElement(Action.Get,"FlashCommit",::setType1FwImage,::storeVersion)))
        operations.put(Operations.Type1DataImageInfo,arrayOf(commandElement(Action.Get,"FlashCommit",::setType1DataImage,::storeVersion)))

        operations.put(Operations.ParamsImageInfoApp,arrayOf(commandElement(Action.Get,"ImageInfo",::setParamImage,::storeVersion)))
        operations.put(Operations.FwImageInfoApp,arrayOf(commandElement(Action.Get,"ImageInfo",::setFwImage,::storeVersion)))
        operations.put(Operations.DataImageInfoApp,arrayOf(commandElement(Action.Get,"ImageInfo",::setDataImage,::storeVersion)))
        operations.put(Operations.Jump2Bootloader, arrayOf(commandElement(Action.Set, "JumpToBootloader", ::noop, ::parseResponse)))

        operations.put(Operations.tester, arrayOf(
            commandElement(Action.Get, "ImageType", ::noop ,::parseResponse),
            commandElement(Action.Get, "AccSerialNumber", ::noop ,::parseResponse),
            commandElement(Action.Get, "AppAuthStatus", ::noop ,::parseResponse)))
        // setFwImage points this read at firmware info before checkRun2AppValidity examines the
        // reply.
        operations.put(Operations.Run2AppValidy, arrayOf(
            commandElement(Action.Get, "FlashCommit", ::setFwImage, ::checkRun2AppValidity)))

        // sessionMgr both builds and checks the two commit steps.
        operations.put(Operations.FinalizeUpdate, arrayOf(
            commandElement(Action.Set, "FlashCommit", sessionMgr::commitImage, sessionMgr::validateImageWriteStatus),
            commandElement(Action.Set, "CommitConfigParams", ::noop, sessionMgr::validateParamsCommit)))
        operations.put(Operations.FinalizeDummyUpdate, arrayOf(
            commandElement(Action.Set, "FlashCommit", sessionMgr::commitDummyImage, sessionMgr::validateDummyWriteStatus)))

        // Two Set commands in one operation: write the version value, then commit it. sendCommand
        // stores the value beforehand through setDirectvalue.
        operations.put(Operations.BundleVersion, arrayOf(
            commandElement(Action.Set, "AccFWVersion", ::noop, ::handleAccFWVersion),
            commandElement(Action.Set, "CommitConfigParams", ::noop, ::handleAccFWVersionCommit)))
        // Each reuse entry first gets FlashCommit for the chosen image, then sets FlashCommit with
        // setReuseImageInfo.
        operations.put(Operations.ReuseParametersImage, arrayOf(
            commandElement(Action.Get, "FlashCommit", ::setParamImage, ::reuseImageSection),
            commandElement(Action.Set, "FlashCommit", ::setReuseImageInfo, ::parseResponse)))

        operations.put(Operations.ReuseFirmwareImage, arrayOf(
            commandElement(Action.Get, "FlashCommit", ::setFwImage, ::reuseImageSection),
            commandElement(Action.Set, "FlashCommit", ::setReuseImageInfo, ::parseResponse)))

        operations.put(Operations.ReuseDataImage, arrayOf(
            commandElement(Action.Get, "FlashCommit", ::setDataImage, ::reuseImageSection),
            commandElement(Action.Set, "FlashCommit", ::setReuseImageInfo, ::parseResponse)))

        // Only a Set is sent. It relies on state.reuseImage, state.reuseSection and the local
        // image maps already being filled. updateReuseImageMap mirrors the copy into the local
        // maps after the reply.
        operations.put(Operations.ReUseImage, arrayOf(
            commandElement(Action.Set,"FlashCommit", ::setReuseImageInfo, ::updateReuseImageMap)))
    }


    /**
     * Every operation listed here is looked up in the operation table when it runs, not when the
     * sequence is defined.
     */
    fun defineAVNSequences() {
        // Trace for a single-tech accessory running its app. getReadyForUpdate inserts
        // Jump2Bootloader and then AuthenticateAppMode, both at index 1. The order becomes
        // ImageUpdatePrecondition, AuthenticateAppMode, Jump2Bootloader, CheckExecMode and so on.
        // Authentication therefore precedes the jump, and CheckExecMode confirms the bootloader
        // afterwards.
        sequences[Sequences.UpdateImage] = arrayOf(
                Operations.ImageUpdatePrecondition,
                Operations.CheckExecMode,
                Operations.FwImageInfoBtl,
                Operations.AuthenticateBtlMode,
                Operations.ClearBuffer,
                Operations.InvalidateFlash,
                Operations.WriteImage,
                Operations.FinalizeUpdate)
        // The persist variant skips clearing, invalidating and finalizing; imageUpdateComplete
        // handles its last write.
        sequences[Sequences.UpdatePersistImage] = arrayOf(
                Operations.ImageUpdatePrecondition,
                Operations.CheckExecMode,
                Operations.FwImageInfoBtl,
                Operations.AuthenticateBtlMode,
                Operations.WriteImageAndComplete)
        // Ends with Run2AppMode, whose handler records the new image and drops it from
        // imageUpdateBuffer. sessionStatusEvent keeps the entry at CommitConfig for this sequence
        // so that step still finds it.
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
        sequences[Sequences.UpdateImageAppMode] = arrayOf(
                Operations.AuthenticateAppMode,
                Operations.Jump2Bootloader,
                Operations.ClearBuffer,
                Operations.InvalidateFlash,
                Operations.EraseImage,
                Operations.WriteImage,
                Operations.ValidateImage,
                Operations.SetRunAppOnStart)
        // Used for accessories that are not single-tech. ReadFWSet first fills
        // state.currentFirmware, which getReadyForUpdate compares with state.fwRunSet to refuse
        // overwriting the running set.
        sequences[Sequences.UpdateImageApp] = arrayOf(
                Operations.ReadFWSet,
                Operations.ImageUpdatePrecondition,
                Operations.ClearBuffer,
                Operations.InvalidateFlash,
                Operations.WriteImage,
                Operations.FinalizeUpdate)
        // sendCommand uses this for AV345X bootloaders. checkJumping drops Jump2Bootloader after
        // the reconnect that the jump causes.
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
        // handleExecModeRun2App clears the remaining operations when the app is already running,
        // so the rest of this sequence is skipped.
        sequences[Sequences.RunToAppSafe] = arrayOf(
                Operations.ImageTypeForRun2App,
                Operations.Run2AppValidy,
                Operations.AuthenticateBtlMode,
                Operations.Run2AppMode)
        sequences[Sequences.BundleVersion] = arrayOf(
                Operations.BundleVersion)
        // storeVersion loads this when a set-0 data reply comes from an accessory not marked
        // single-tech. Its data step writes 0x13, the value 19 that storeVersion treats as a
        // dual-tech reply.
        sequences[Sequences.GetType1Versions] = arrayOf(
                Operations.Type1ParamsImageInfo,
                Operations.Type1FwImageInfo,
                Operations.Type1DataImageInfo)
        // Each version sequence reads parameters, then firmware, then data. storeVersion waits for
        // the data reply before announcing readiness.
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
        // sendCommand starts this sequence for the ExecMode opcode.
        sequences[Sequences.tester] = arrayOf(
                Operations.ImageType,
                Operations.ParamsImageInfoApp)
        sequences[Sequences.StartFirmware] = arrayOf(
                Operations.ReadImageSet,
                Operations.AuthenticateBtlMode,
                Operations.SetImageSet,
                Operations.Run2AppMode)
        // ImageSwitchPrecondition relies on ReadFWSet having stored state.currentFirmware earlier
        // in this same sequence.
        sequences[Sequences.SwitchFirmware] = arrayOf(
                Operations.ReadFWSet,
                Operations.ReadImageSet,
                Operations.ImageSwitchPrecondition,
                Operations.SetImageSet,
                Operations.ResetAccessory)
        // reuseImage clears both queues and runs this sequence on its own.
        sequences[Sequences.ReuseImage] = arrayOf(
                Operations.AuthenticateAppMode,
                Operations.ReUseImage)
    }

    /**
     * A null bank falls back to AppBank, the same as the default.
     */
    fun define(command: String, group : Byte = 0x00, id : Byte, bank: String? = "AppBank", moduleId : Byte = 0x00, type : CommandType, preempt: Boolean = false, setFormat: formatDefinition? = null, getFormat: formatDefinition? = null) : Boolean {
        return addToCommand(bank ?: "AppBank", command, group, id, moduleId, type, preempt, setFormat, getFormat)
    }

    /**
     * Returns false when no module id can be resolved. Otherwise it defines the command in the
     * first bank of state.cmdBank with a matching name, adding a new bank at the end of the list
     * when none matches.
     */
    fun addToCommand(bank: String, command: String, group: Byte = 0, cmdId: Byte, moduleId: Byte = 0x00, type: CommandType, preempt : Boolean,  setFormat: formatDefinition? = null, getFormat: formatDefinition? = null) : Boolean {
        var modId : Byte = 0
        // A module id of 0 falls back to the current accessory's application module
        if (moduleId == modId) modId = currentAccessory.appModuleId.toByte() else modId = moduleId
        if (modId ==0x00.toByte()) {
            Log("e", "--", "addToCommand: Module Id not defined")
            return false
        }
        // A matching name ends the search at once, so only the first bank with that name is used.
        state.cmdBank.forEach {
            if (it.name == bank) {
                return it.commands.define(command, group, cmdId, modId, type, preempt, setFormat, getFormat)
            }
        }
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
     * Queues the persist image and starts it at once with runApp false. The returned status is
     * Success whatever happens to the update.
     */
    fun updatePersistData(address: Int, data: ByteArray) : Status {
        val result = Status.Success
        persistMetadata.address = address
        persistMetadata.image = addPadding(data)  as ByteArray
        // leastCount uses the unpadded size with integer division. For example, 10,000 bytes with
        // state.chunkSize.d equal to 5 gives 10000 / 100 / 5 = 20.
        persistMetadata.leastCount = data.size / 100 / state.chunkSize.d
        // The shared persistMetadata object itself is queued, not a copy.
        imageUpdateBuffer.add(persistMetadata)
        executeImageUpdateBuffer(false)
        return result
    }

    /**
     * Queues up to three images in the order parameters, data, firmware, then runs them; an absent
     * argument is skipped. Returns InvalidAddress without queuing anything when address is below
     * persistMetadata.address, and Success otherwise.
     */
    fun updateImage(address: Int, firmware: ByteArray? = null, fwVersion: Int = 0, parameters: ByteArray? = null, paramVersion: Int = 0, data: ByteArray? = null, dataVersion: Int = 0, runApp: Boolean = false) : Status {
        if (address < persistMetadata.address) return Status.InvalidAddress
        parameters?.run {
            if (parameters != null) {
                // Each image is tied to the set in state.fwRunSet, which updateImageInfo later
                // uses to choose the local map.
                paramsMetadata.imageSet = state.fwRunSet
                paramsMetadata.address = address
                paramsMetadata.version = paramVersion
                paramsMetadata.image = addPadding(parameters) as ByteArray
                paramsMetadata.leastCount = parameters.size / 100 / state.chunkSize.d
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
        firmware?.run {
            if (firmware != null) {
                fwMetadata.imageSet = state.fwRunSet
                fwMetadata.address = address
                fwMetadata.version = fwVersion
                fwMetadata.image = addPadding(firmware) as ByteArray
                fwMetadata.leastCount = firmware.size / 100 / state.chunkSize.d
                imageUpdateBuffer.add(fwMetadata)
            }
        }
        if (state.debug) this.delegate?.engineStatus(FrmWrkStatusEvent.Message, "===IMAGE UPDATE Command received ===")
        executeImageUpdateBuffer(runApp)
        return Status.Success
    }

    /**
     * Every queued entry is set up and has its sequence loaded in this single pass.
     * executeSequenceBuffer starts work only when nothing is running, so the first loaded sequence
     * runs and later ones wait in sequenceBuffer.
     */
    fun executeImageUpdateBuffer(runApp: Boolean) {
        imageUpdateBuffer.forEach {
            // eraseDone and writeDone become the session manager's callbacks for this image.
            sessionMgr.setup(it, this::eraseDone, this::writeDone)
            Log("w", "ENG: ", "Starting Image Update")
            // Single-tech accessories choose a sequence by image type and runApp. Any other tech
            // uses UpdateImageApp whatever runApp is.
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
        // For a 4096-byte boundary, a 5000-byte image leaves a remainder of 904, so 3192 bytes of
        // 0xFF are appended to reach 8192. An exact multiple, including an empty array, is
        // returned as the same array.
        val padding = image.size % D.size4K.d
        val padded_last_sector : ByteArray
        if (padding != 0) {
            padded_last_sector = ByteArray(D.size4K.d - padding) { 0xFF.toByte() }
            return image.plus(padded_last_sector)
        }
        return image
    }

    /**
     * Sends through the first bank, in the listed order, whose command set knows the opcode, and
     * parseResponse handles the reply. NotFound means no listed bank has the opcode.
     */
    fun sendCommand(opcode: String, 
                    op: Action, 
                    address: Int = 0, 
                    parameters: Array<Any>) : Status {
        val banklist = arrayOf("AV35xxBtLdr", "AppBank", "SdhmBtLdr")

        for (bank_name in banklist)
        {
            val cband: GenericCommands? = getCommandSet(bank_name)
            val cmd: GenericCommands.CommandFormat? = cband?.getGenFormat(opcode)
            if (cmd != null)  {
                return sessionMgr.send(cmd, bank_name, op, address, parameters, this::parseResponse)
            }
        }

        return Status.NotFound
    }

    /**
     * Identical to parseResponse except that isPush is passed on. That flag only changes which
     * delegate method an AppBank match reaches.
     */
    fun parsePushResponse(response: ByteArray, status: Status, isPush: Boolean = false) {
        Log("e", "--", "ParseResponse called")
    
        // Direct replies try the bootloader id lookup before generic parsing.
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

    /**
     * Byte 8 holds the command id of a direct reply. A known id is reported to the delegate with
     * Action.None and one placeholder result, and no parameters are decoded. An unknown id falls
     * through to generic parsing. The !! throws if the active bootloader has no command set.
     */
    fun parseDirectResponse(response: ByteArray, status: Status) {
    
        val cmdEnum = response[8].toShort()
    
        getCommandSet(
            state.activeBtldr
        )!!.idMap[cmdEnum]?.let  {
            getCommandSet(state.activeBtldr)?.getGenFormat(it)

            val status_string = arrayListOf(responseResult("", 0))

            if (status == Status.Success) {
            } else {
            }

            delegate?.engineResponse(
                Action.None,
                it,
                status_string,
                status,
                true
            )

            return
        }
        
        parseGenericResponse(response, status, false)
    }

    fun getSizeMap(): HashMap<ParamType, rawToParams> {
        return sizeMap
    }

    /**
     * parseGenericResponse
     *
     * generic response parsing
     *
     * @param response  a response from the accessory
     * @param status    status of the response
     */
    fun parseGenericResponse(response: ByteArray, status: Status, isPush: Boolean = false) {
        val result = ArrayList<responseResult>()
        // Generic replies have a 12-byte header and direct ones an 8-byte header; parameters start
        // right after it.
        val headerLen = if (response.isDirect()) 8 else 12
        val responseCommand = response.getCommand()
        val grpId = response.grpId
        val moduleId = response.getModuleId()
        // App-module replies are keyed by getGrid() and all others by the command byte. This
        // matches how idMap and getFormat are searched below.
        val key = if (moduleId == GenericCommands.APP_MODULE) response.getGrid() else (responseCommand).toShort()
        val action = response.getAction()

        // Reports the decoded result, which is empty when decoding was skipped. The active
        // bootloader's set is tried first, and only commands missing there are looked up in
        // AppBank. Only AppBank matches can become push notifications. A key found in neither set
        // is dropped without any report.
        fun doTheNeeds() {
            val commandSet = getCommandSet(getState().activeBtldr)!!
            val commandArray = commandSet.idMap[key]

            if(commandArray != null) {
                val gencf = getCommandSet(getState().activeBtldr)?.getGenFormat(commandArray)
                Log("e", "--", "Framework Command - should be true: ")
                if(gencf != null) {
                    handleFrameworkResponse(gencf!!, result, status)
                }
                delegate?.engineResponse(action, commandArray, result, status, true)
            }

            // otherwise look the command up in the AppBank command set
            else {
                val commandSet = getCommandSet("AppBank")!!
                val commandArray = commandSet.idMap[key]
                if (commandArray != null) {
                    if (!isPush)
                        delegate?.engineResponse(action, commandArray, result, status, true)
                    else {
                        delegate?.enginePushNotification(action, commandArray, result, status)
                    }
                }
            }
        }

        // Decoding needs both a payload past the header and a Success status; otherwise the result
        // stays empty.
        if(headerLen < response.size && status == Status.Success) {   // if normal command

            val (types, names) = getCommandFormat(action, key)        // retrieve formating
            if(types != null && names != null) {
                var st = headerLen
                // Fields are read back to back. Take a 12-byte header, types UInt16 then String,
                // and a 20-byte reply: the UInt16 is bytes 12–13, and the String, whose size entry
                // is 0, takes bytes 14–19. A type missing from sizeMap also takes everything up to
                // the end and is formatted with data2String.
                types.indices.forEach {
                    var ft: ((ByteArray) -> Any?)
                    var en: Int = response.size                           // size used when the type is unknown

                    // looking for a sizeMap entry for this parameter type
                    val f = sizeMap[types[it]]
                    if (f != null) {
                        en =
                            if (f.size != 0) st + f.size else response.size  // if size 0 then execute to end
                        ft = f.func
                    } else {
                        ft = JUtils()::data2String                      // default formatting
                    }
                    val bit = response.copyOfRange(st, en)  // get just the value from the original
                    val value = ft(bit) as Any            // execute formatting
                    result.add(responseResult(names[it], value))
                    st = en
                }
            } else {
                // formats(null, null) also comes back for commands whose replies carry no data, so
                // this log does not mean the reply is lost. doTheNeeds below still reports it.
                Log("e", "--", "--- Unknown Command Id = ${responseCommand}, dropping ...")
            }
        }
        doTheNeeds()
    }

    /**
     * getCommandFormat
     *
     * returns the format & names of a command
     *
     * @param action    an action
     * @param id        a command id
     */
    fun getCommandFormat(action: Action, id: Short): formats {
        // The active bootloader set is searched with module 0, then AppBank with APP_MODULE. A
        // command id present in both therefore resolves to the bootloader format.
        var commandSet = getCommandSet(getState().activeBtldr)
        val commandData = commandSet?.getFormat(action, 0.toByte(), id)
        if (commandData != null) {
            return formats(commandData.outputFormat, commandData.outputNames)
        }

        // nothing was found, so lets check the AppBank commands
        commandSet = getCommandSet("AppBank")
        val commandData2 = commandSet?.getFormat(action, GenericCommands.APP_MODULE, id)
        if (commandData2 != null) {
            return formats(commandData2.outputFormat, commandData2.outputNames)
        }

        return formats(null, null)              // there must be a response that does not contain any data
    }

    /**
     * enableRun2App
     *
     * enables run to application
     *
     * @param bit    a byte Array
     */
    fun enableRun2App(bit: ByteArray): ByteArray {
        // Byte 16 of the BootControl request is set to 1. The array is changed in place and
        // returned.
        bit[16] = 0x01        // enable run to application
        return bit
    }

    /**
     * setParamImage
     *
     * Sets the Parameter image
     *
     * @param info  the command data
     */
    fun setParamImage(info: ByteArray): ByteArray {
        // The low nibble is the section and the high nibble is the image set. With
        // state.reuseImage 1 the byte becomes 0x11, and with 0 it is 0x01. saveImageInfo reads
        // byte 6 of replies with the same layout.
        reuseSection = 1
        info[getAddressLoc()] = (reuseSection.toInt() or (getState().reuseImage.toInt() shl 4)).toByte()
        // Every image-info request built by these transforms uses 11 in the length position.
        info[getBuffSizeLoc()] = 11
        return info
    }

    /**
     * setDataImage
     *
     * Sets the data image
     *
     * @param info  the command data
     */
    fun setDataImage(info: ByteArray): ByteArray {
        // Section code 3 marks data; setParamImage describes the byte layout.
        reuseSection = 3
        info[getAddressLoc()] = (reuseSection.toInt() or (getState().reuseImage.toInt() shl 4)).toByte()
        info[getBuffSizeLoc()] = 11
        return info
    }

    /**
     * setFwImage
     *
     * Sets the firmware image
     *
     * @param info  the command data
     */
    fun setFwImage(info: ByteArray): ByteArray {
        // Section code 2 marks firmware, so the byte is 0x02 with state.reuseImage 0 and 0x12 with
        // 1.
        reuseSection = 2
        info[getAddressLoc()] = (reuseSection.toInt() or (getState().reuseImage.toInt() shl 4)).toByte()
        info[getBuffSizeLoc()] = 11
        return info
    }

    /**
     * setType1ParamImage
     *
     * Sets type 1 parameter image
     *
     * @param info  the command data
     */
    fun setType1ParamImage(info: ByteArray): ByteArray {
        // The Type1 transforms select set 1 whatever state.reuseImage holds: 0x11 for parameters,
        // 0x12 for firmware, 0x13 for data. They leave reuseSection unchanged.
        info[getAddressLoc()] = 0x11
        info[getBuffSizeLoc()] = 11
        return info
    }

    /**
     * setType1DataImage
     *
     * Sets type 1 data image
     *
     * @param info  the command data
     */
    fun setType1DataImage(info: ByteArray): ByteArray {
        info[getAddressLoc()] = 0x13
        info[getBuffSizeLoc()] = 11
        return info
    }

    /**
     * setType1FwImage
     *
     * Sets type1 firmware image
     *
     * @param info  the command data
     */
    fun setType1FwImage(info: ByteArray): ByteArray {
        info[getAddressLoc()] = 0x12
        info[getBuffSizeLoc()] = 11
        return info
    }

    /**
     * clearBuffer
     *
     * clears buffer of a command
     *
     * @param cmd  the command data
     */
    fun clearBuffer(cmd: ByteArray): ByteArray {
        // Returns a new 12-byte array holding only the header, so the command goes out with no
        // parameter bytes. The caller's array is left unchanged.
        val x = cmd.copyOfRange(0,12).apply {
            this[7] = 0x77
            this[8] = 0x00
        }
        return x
    }

    /**
     * checkResponse
     *
     * check a response for success
     *
     * @param response   a response from the accessory
     * @param status     status of the response
     */
    fun checkResponse(response: ByteArray, status: Status) {
        // Only logs. A failed FlashZero does not stop the sequence.
        if (status != Status.Success) {
            Log("e", "--", "CheckResponse failed")
        }
    }

    /**
     * processFWInfo
     *
     * process FW Info commands
     *
     * @param response   a response from the accessory
     * @param status     status of the response
     */
    fun processFWInfo(response: ByteArray, status: Status) {
        // With a failed status, the delegate still receives an FWInfo response, but with an empty
        // result list.
        val result = ArrayList<responseResult>()
        if (status == Status.Success) {

            val fwTech = getConnectedAccessory().fwTech
            result.add(responseResult("FWTech", fwTech as Any))

            // Example: a byte 8 of 0x1A has bits 4, 3 and 1 set. This gives SetZeroValid and
            // SetOneValid true, CurrentFWSet 1 and NextFWSet 0.
            val resp = response[8].toInt()

            var x: Any = ((resp and (1 shl 3)) != 0)
            result.add(responseResult("SetZeroValid", x))              // one means it is valid
            x = ((resp and (1 shl 4)) != 0)
            result.add(responseResult("SetOneValid", x))               // one means it is valid
            x = ((resp and (1 shl 1)) shr 1)
            result.add(responseResult("CurrentFWSet", x))
            x = (resp and (1 shl 0))
            result.add(responseResult("NextFWSet", x))                 // the next setting assigned

            // AppActive comes from the execution mode recorded locally, not from this reply.
            val y =  getCurrentAccessory().execMode == ExecMode.App
            result.add(responseResult("AppActive", y))
        }

        delegate?.engineResponse(Action.None, "FWInfo", result, status, true)
    }

    /**
     * processFWSet
     *
     * process FWset command
     *
     * @param response   a response from the accessory
     * @param status     status of the response
     */
    fun processFWSet(response: ByteArray, status: Status) {
        // A failed read leaves the stored state unchanged. The bit layout is the same as in
        // processFWInfo.
        if(status != Status.Success) return
        val resp = response[8].toInt()

        // parsed info are stored in state
        getState().fwSet0Valid = true
        if ((resp and (1 shl 3)) == 0)
            getState().fwSet0Valid = false              // set to invalid
        getState().fwSet1Valid = true
        if ((resp and (1 shl 4)) == 0)
            getState().fwSet1Valid = false              // set to invalid
        getState().currentFirmware = (resp and (1 shl 1)) shr 1
        getState().nextRunFirmware = (resp and (1 shl 0))
    }

    /**
     * processImageSet
     *
     * process Image Set commands
     *
     * @param response   a response from the accessory
     * @param status     status of the response
     */
    private fun processImageSet(response: ByteArray, status: Status) {
        if (status != Status.Success) {
            Log("i", "", "== ProcessReadImageSet: $status")
            return
        }
        // Replies to the Set command are ignored. state.fwRunSet 0 tests bit 3 and 1 tests bit 4.
        // An invalid target set abandons the remaining operations, so for StartFirmware or
        // SwitchFirmware the set selection, reset and run steps are not sent.
        if (!response.isWrite) {                         // Read Image set
            // Bits 3 and 4 of byte 8 tell us if the Respective Set is valid or not
            if (((response[8].toInt() shr (getState().fwRunSet + 3)) and (1)) == 0) {
                currentOperations.clear()
                delegate?.engineStatus(FrmWrkStatusEvent.InvalidImage, getState().fwRunSet)
            }
        }
    }

    /**
     * imageSet
     *
     * returns image Set
     *
     * @param info  command data
     */
    private fun imageSet(info: ByteArray): ByteArray {                // Set Image Command
        // Byte 8 carries the set that SelectImageSet stored in state.fwRunSet.
        info[8] = getState().fwRunSet
        return info
    }

    /**
     * setImageSection
     *
     * returns image Section
     *
     * @param info  command data
     */
    fun setImageSection(info: ByteArray): ByteArray {
        // Unlike the set*Image transforms, this writes at the fixed offsets 10 and 12 and takes
        // the section from state.reuseSection.v.
        reuseSection = getState().reuseSection.v
        info[10] = (reuseSection.toInt() or (getState().reuseImage.toInt() shl 4)).toByte()
        info[12] = 11
        return info
    }

    /**
     * accHWVersionResponse
     *
     * @param response  a response from the accessory
     * @param status    status of the response
     */
    fun accHWVersionResponse(response: ByteArray, status: Status) {
        // Reply bytes 8–11 hold the version, least significant part first. For the bytes 3, 2, 1,
        // 0 the text is "1.2.3", and byte 11 is not used.
        if (status == Status.Success) {
            val c = response.copyOfRange(8, 12)
            Log("w", "--", "ver: ${c.contentToString()}")
            getCurrentAccessory().hardwareRev = "${c[2]}.${c[1]}.${c[0]}"
        } else {

            sessionMgr.purgeTaskBuffer()
            setAccessoryInfo()
            delegate?.engineAdminEvent(InternalAdminEvent.AccessoryConnected, Dest.App)
        }

    }

    /**
     * accFWVersionResponse
     *
     * @param response  a response from the accessory
     * @param status    status of the response
     */
    fun accFWVersionResponse(response: ByteArray, status: Status) {
        if (status == Status.Success) {
            val c = response.copyOfRange(8, 12)
            Log("w", "--", "ver: ${c.contentToString()}")
            getCurrentAccessory().firmwareRev = "${c[2]}.${c[1]}.${c[0]}"
        } else {
            sessionMgr.purgeTaskBuffer()
            setAccessoryInfo()
            delegate?.engineAdminEvent(InternalAdminEvent.AccessoryConnected, Dest.App)
        }
    }

    /**
     * accManfResponse
     *
     * @param response  a response from the accessory
     * @param status    status of the response
     */
    fun accManfResponse(response: ByteArray, status: Status) {
        var index: Int
        if (status == Status.Success) {
            // The text starts after the 12-byte header and is cut at the first zero byte, so any
            // padding after the terminator is dropped.
            val r = response.copyOfRange(12, response.size)
            index = getIndexOf(0x00.toByte(), r)
            if (index == -1) index = r.size-1
            getCurrentAccessory().manufacturer = jutils.data2String(r.copyOfRange(0,index))
        } else {
            // this restarts the whole process
            sessionMgr.purgeTaskBuffer()
            setAccessoryInfo()
            delegate?.engineAdminEvent(InternalAdminEvent.AccessoryConnected, Dest.App)
        }
    }

    /**
     * accProductResponse
     *
     * @param response  a response from the accessory
     * @param status    status of the response
     */
    fun accProductResponse(response: ByteArray, status: Status) {
        var index: Int
        if (status == Status.Success) {
            val r = response.copyOfRange(12, response.size)
            index = getIndexOf(0x00.toByte(), r)
            if (index == -1) index = r.size-1
            getCurrentAccessory().name = jutils.data2String(r.copyOfRange(0,index))
        } else {
            // this restarts the whole process
            sessionMgr.purgeTaskBuffer()
            setAccessoryInfo()
            delegate?.engineAdminEvent(InternalAdminEvent.AccessoryConnected, Dest.App)
        }
    }

    /**
     * accModelResponse
     *
     * @param response  a response from the accessory
     * @param status    status of the response
     */
    fun accModelResponse(response: ByteArray, status: Status) {
        var index: Int
        if (status == Status.Success) {
            val r = response.copyOfRange(12, response.size)
            index = getIndexOf(0x00.toByte(), r)
            if (index == -1) index = r.size-1
            getCurrentAccessory().modelNumber = jutils.data2String(r.copyOfRange(0, index))

        } else {
            // this restarts the whole process
            setAccessoryInfo()
            delegate?.engineAdminEvent(InternalAdminEvent.AccessoryConnected, Dest.App)
        }
    }

    fun accSerialNumResponse(response: ByteArray, status: Status) {
        if (status == Status.Success) {
            // Uses the same decoding as the other text fields. The result goes to
            // currentAccessory.serialNumber, not to the serialNumber field used for
            // authentication.
            val onlyAccSerialNum = Arrays.copyOfRange(response, 12, response.size)
            val n = getIndexOf(0.toByte(), onlyAccSerialNum)
            val numLength = if (n == -1) onlyAccSerialNum.size-1 else n
            val stringData = onlyAccSerialNum.copyOfRange(0, numLength)
            val accSerialNum: String = jutils.data2String(stringData)
            currentAccessory.serialNumber = accSerialNum
            return
        }
        setAccessoryInfo()
        delegate?.engineAdminEvent(InternalAdminEvent.AccessoryConnected, Dest.App)
    }

    /**
     * The delegate always receives SetBundleVersion with a placeholder BundleVersion value of 0,
     * whether or not the write succeeded.
     */
    fun handleAccFWVersion(response: ByteArray, status: Status) {
        val tempVer = responseResult("BundleVersion", 0)
        var response = ArrayList<responseResult>()
        response.add(tempVer)
        when (status) {
            Status.Success -> { }
            else -> {
                Log("e", "--", "Setting Bundle FW Version failed")
                // Clearing here drops later operations, so the next TaskBufferReady moves on to
                // the next queued entry.
                currentOperations.clear()
                delegate?.engineStatus(FrmWrkStatusEvent.Message, "Setting Bundle FW Version failed");
            }
        }
        delegate?.engineResponse(Action.None, "SetBundleVersion", response, status, false)
    }

    fun handleAccFWVersionCommit(response: ByteArray, status: Status) {
        when (status) {
            Status.Success -> delegate?.engineStatus(FrmWrkStatusEvent.Message, "Bundle FW Version - Success")
            else -> {
                Log("e", "", "Setting Bundle FW Version Commit failed")
                delegate?.engineStatus(FrmWrkStatusEvent.Message, "Setting Bundle FW Version Commit failed");
                return
            }
        }

    }

    /**
     * Byte 10's high nibble names the set in the reply; a value of 0 (set 0) gives 0x10, anything
     * else gives 0. The reply is also stored into the local image map.
     */
    fun reuseImageSection(response: ByteArray, status: Status) {
        reuseDestination =  if ((response[10].toInt() and 0xf0) == 0) 0x10.toByte() else 0
        saveImageInfo(response)
    }

    /**
     * Example with state.reuseImage 0 and section Firmware: set 0's firmware fields are copied
     * into set 1 locally, and set 1 is then mirrored into connectedAccessory.imageMap1.
     */
    fun updateReuseImageMap(response: ByteArray, status: Status) {
        updateCurrAccImageMap(state.reuseImage, state.reuseSection)
        updateImageMap(set = if (state.reuseImage == 0) 1 else 0, type = state.reuseSection)
    }

    /**
     * Copies one section from image set `set` into the other set within currentAccessory. set 1
     * copies type1 into type0, and any other value copies type0 into type1. Image types other than
     * the three sections are ignored.
     */
    fun updateCurrAccImageMap(set: Int, type: ImageType) {
        var destImgMap = currentAccessory.type1Image
        var srcImgMap = currentAccessory.type0Image
        if (set == 1) {
            destImgMap = currentAccessory.type0Image
            srcImgMap = currentAccessory.type1Image
        }
        when(type) {
            ImageType.Data -> {
                destImgMap.dataAddress = srcImgMap.dataAddress
                destImgMap.dataSize = srcImgMap.dataSize
                destImgMap.dataVersion = srcImgMap.dataVersion
            }
            ImageType.Parameters -> {
                destImgMap.paramsAddress = srcImgMap.paramsAddress
                destImgMap.paramsSize = srcImgMap.paramsSize
                destImgMap.paramsVersion = srcImgMap.paramsVersion
            }
            ImageType.Firmware -> {
                destImgMap.firmwareAddress = srcImgMap.firmwareAddress
                destImgMap.firmwareSize = srcImgMap.firmwareSize
                destImgMap.firmwareVersion = srcImgMap.firmwareVersion
            }
            else -> { }
        }
    }

    /**
     * Mirrors one section of currentAccessory's set into connectedAccessory's map for the same
     * set; 0 picks map 0 and any other value picks map 1.
     */
    fun updateImageMap(set:Int, type:ImageType) {
        val destImgMap = if (set == 0) connectedAccessory.imageMap0 else connectedAccessory.imageMap1
        val srcImgMap = if (set == 0) currentAccessory.type0Image else currentAccessory.type1Image

        when(type) {
            ImageType.Data -> {
                destImgMap.dataAddress = srcImgMap.dataAddress
                destImgMap.dataSize = srcImgMap.dataSize
                destImgMap.dataVersion = srcImgMap.dataVersion
            }
            ImageType.Parameters -> {
                destImgMap.paramsAddress = srcImgMap.paramsAddress
                destImgMap.paramsSize = srcImgMap.paramsSize
                destImgMap.paramsVersion = srcImgMap.paramsVersion
            }
            ImageType.Firmware -> {
                destImgMap.firmwareAddress = srcImgMap.firmwareAddress
                destImgMap.firmwareSize = srcImgMap.firmwareSize
                destImgMap.firmwareVersion = srcImgMap.firmwareVersion
            }
            else -> { }
        }
    }

    /**
     * Reply layout: bytes 12–15 hold the address, 16–19 the size and 20–22 the version. In byte 6,
     * bit 0x10 selects set 1 and the low two bits select the section: 1 parameters, 2 firmware, 3
     * data, and 0 is ignored. For example, a byte 6 of 0x12 stores firmware info for set 1.
     */
    fun saveImageInfo(response: ByteArray) {
        val imgAddr = jutils.data2UInt32(Arrays.copyOfRange(response, 12, 16))
        val imgSize = jutils.data2UInt32(Arrays.copyOfRange(response, 16, 20))
        val imgVers = extractValue(response)
        val imageAddr = if ((response[6].toInt() and 0x10) == 0) currentAccessory.type0Image else currentAccessory.type1Image
        when (response[6].toInt() and 0x3) {
            0x1 -> {
                imageAddr.paramsAddress = imgAddr
                imageAddr.paramsSize = imgSize
                imageAddr.paramsVersion = imgVers
            }
            0x2 -> {
                imageAddr.firmwareAddress = imgAddr
                imageAddr.firmwareSize = imgSize
                imageAddr.firmwareVersion = imgVers
            }
            0x3 -> {
                imageAddr.dataAddress = imgAddr
                imageAddr.dataSize = imgSize
                imageAddr.dataVersion = imgVers
            }
            else -> { }
        }
    }

    /**
     * Refreshes accessory info, then copies all nine fields of both local sets into
     * connectedAccessory's two maps.
     */
    fun saveVersions() {
        setAccessoryInfo()
        connectedAccessory.imageMap0.paramsAddress = currentAccessory.type0Image.paramsAddress
        connectedAccessory.imageMap0.paramsSize = currentAccessory.type0Image.paramsSize
        connectedAccessory.imageMap0.paramsVersion = currentAccessory.type0Image.paramsVersion
        connectedAccessory.imageMap0.firmwareAddress = currentAccessory.type0Image.firmwareAddress
        connectedAccessory.imageMap0.firmwareSize = currentAccessory.type0Image.firmwareSize
        connectedAccessory.imageMap0.firmwareVersion = currentAccessory.type0Image.firmwareVersion
        connectedAccessory.imageMap0.dataAddress = currentAccessory.type0Image.dataAddress
        connectedAccessory.imageMap0.dataSize = currentAccessory.type0Image.dataSize
        connectedAccessory.imageMap0.dataVersion = currentAccessory.type0Image.dataVersion

        connectedAccessory.imageMap1.paramsAddress = currentAccessory.type1Image.paramsAddress
        connectedAccessory.imageMap1.paramsSize = currentAccessory.type1Image.paramsSize
        connectedAccessory.imageMap1.paramsVersion = currentAccessory.type1Image.paramsVersion
        connectedAccessory.imageMap1.firmwareAddress = currentAccessory.type1Image.firmwareAddress
        connectedAccessory.imageMap1.firmwareSize = currentAccessory.type1Image.firmwareSize
        connectedAccessory.imageMap1.firmwareVersion = currentAccessory.type1Image.firmwareVersion
        connectedAccessory.imageMap1.dataAddress = currentAccessory.type1Image.dataAddress
        connectedAccessory.imageMap1.dataSize = currentAccessory.type1Image.dataSize
        connectedAccessory.imageMap1.dataVersion = currentAccessory.type1Image.dataVersion
    }
    /**
     * Direct data of 1 counts as success. The pending image is recorded and removed here, which is
     * why sessionStatusEvent keeps it at CommitConfig for UpdateImageAndRunApp. CyclePlugin goes
     * straight to the delegate, so the removal in sessionStatusEvent does not also run for this
     * call.
     */
    fun processRun2AppCommand(response: ByteArray, status: Status) {
        val data = getDirectData(response)

        val status2 = when(data) {
            0x1 -> Status.Success
            else -> Status.Failed
        }

        // --- Apply the pending image update ---
        if (imageUpdateBuffer.isNotEmpty()) {
            updateImageInfo()
            imageUpdateBuffer.removeAt(0)
        }

        delegate?.engineStatus(FrmWrkStatusEvent.CyclePlugin, status2)

    }

    /**
     * Stores the head image into the local set chosen by state.fwRunSet (0 picks type0, any other
     * value type1), then mirrors that section to connectedAccessory.
     */
    fun updateImageInfo() {
        if(imageUpdateBuffer.isEmpty()) return

        val imgafterUpdate = if (state.fwRunSet == 0.toByte()) currentAccessory.type0Image else currentAccessory.type1Image
        val metaData = imageUpdateBuffer[0]

        when (metaData.imageType) {
            ImageType.Firmware -> {
                imgafterUpdate.firmwareAddress = metaData.address
                // Size is kept in 4096-byte blocks of the padded image; 229376 bytes give 56.
                imgafterUpdate.firmwareSize = metaData.image!!.size / 4096
                imgafterUpdate.firmwareVersion = metaData.version
            }
            ImageType.Data -> {
                imgafterUpdate.dataAddress = metaData.address
                imgafterUpdate.dataSize = metaData.image!!.size / 4096
                imgafterUpdate.dataVersion = metaData.version
            }
            ImageType.Parameters -> {
                imgafterUpdate.paramsAddress = metaData.address
                imgafterUpdate.paramsSize = metaData.image!!.size / 4096
                imgafterUpdate.paramsVersion = metaData.version
            }
            else -> { }
        }
        updateImageMap(state.fwRunSet.toInt(), metaData.imageType)
    }

    fun resetResponse(response: ByteArray, status: Status) {
        Log("e", "--", "-- Reset Response:" + status + ", resp: " + response)
    }


    /**
     * Reads the status byte: bit 0 means the app is running, bit 1 means dual firmware support,
     * and bit 4 means dual firmware tech. Example: 0x13 gives app mode, dual support and dual
     * tech, and dual tech also defines the dual-firmware commands. state.forceApp overrides bit 0.
     */
    fun accReadyResponse(response: ByteArray, status: Status) {
        val tmp = response.getBufferedData1()
        var readyByte = tmp and 0x01
        if (state.forceApp) {
            readyByte = 0x01
            currentAccessory.execMode = ExecMode.App
        }


        val dualFwCapable = (tmp and 0x02) shr 1
        val accReadyValue = if (readyByte == 0x01) InternalAdminEvent.AccessoryReady
                            else InternalAdminEvent.AccessoryNotReady

        when (dualFwCapable) {
            0x01 -> {	// Accessory reports dual firmware support
                state.accessoryTech = AccessoryTech.DualFirmware
            }
        }

        if ((tmp and 0x10) == 0x10) {
            currentAccessory.fwTech = FWTech.Dual
            internalCommands.defineDualFWCommands()
        } else {
            currentAccessory.fwTech = FWTech.Single
        }
        currentAccessory.execMode = if (readyByte == 0x01) ExecMode.App else ExecMode.Btl
        currentAccessory.ready = accReadyValue


        Log("e", "--", " \ufffd--- accReadyResponse: " + accReadyValue + ", count= " + currentOperations.size)
        // Version reading follows in both cases. An accessory that is not ready on an AV345X
        // bootloader reads bootloader-side info; every other case reads app-side info.
        // storeVersion then sends the ready event.
        if (accReadyValue == InternalAdminEvent.AccessoryNotReady) {
            if (state.btldrType == ChipType.AV345X) {
                load(SequenceEntry.SequenceElement(Sequences.GetVersionsBtl))
            } else {
                load(SequenceEntry.SequenceElement(Sequences.GetVersionsApp))
            }
            executeSequenceBuffer()
           return
        }
        load(SequenceEntry.SequenceElement(Sequences.GetVersionsApp))
        executeSequenceBuffer()
    }

    fun handleFlashAccessStatus(response: ByteArray, status: Status) {
        Log("e", "--", " --- Flash Access Status CALLBACK ---")
        Log("e", "--", "Engine:parseDirectResponse: Result Value = " + getDirectData(response))
    }

    /**
     * A value of 1 means the app is already running, so the rest of RunToAppSafe is dropped. Any
     * other value records bootloader mode and lets the sequence continue.
     */
    fun handleExecModeRun2App(response: ByteArray, status: Status) {
        val fullResponseFromDevice = response
        if (fullResponseFromDevice.getBufferedData1() == 0x01) {
            currentAccessory.execMode = ExecMode.App
            currentOperations.clear()
            Log("e", "", "----Already in App Mode---")
            return
        }
        currentAccessory.execMode = ExecMode.Btl
    }

    /**
     * Builds the reuse request. reuseImage 0 targets set 1 (0x10 or the section), and any other
     * value targets set 0; for example, reuseImage 0 with a section value of 2 gives 0x12. The
     * address word puts the FlashWrite command id in the top byte, above the source section's
     * address. The section size is cut to one byte.
     */
    fun setReuseImageInfo(cmd: ByteArray): ByteArray {
        var commandDest = ((if (state.reuseImage == 0) 0x10 else 0) or state.reuseSection.v.toInt()).toByte()
        val image = if (state.reuseImage == 0) currentAccessory.type0Image else currentAccessory.type1Image
        var accAddress = AV35xxBtldrCommands["FlashWrite"]!!.toByte().toInt() shl 24
        var sectionLength = 0.toByte()

        when (state.reuseSection) {
            ImageType.Parameters -> {
                accAddress = accAddress or  image.paramsAddress
                sectionLength = image.paramsSize.toByte()
            }

            ImageType.Firmware -> {
                accAddress = accAddress or image.firmwareAddress
                sectionLength = image.firmwareSize.toByte()
            }

            ImageType.Data -> {
                accAddress = accAddress or image.dataAddress
                sectionLength = image.dataSize.toByte()
            }
            else -> Log("e", "", "=== Error: setReuseImageInfo; reuseSection is " + reuseSection.toInt())
        }
        // Bytes 12 to 16 are replaced with the destination, the length and three fixed bytes. The
        // session manager then adds the image info for the address.
        val modifiedCmd = replaceSubRange(cmd, byteArrayOf(commandDest, sectionLength, 0xa, 0xb, 0xc), 12, 17)
        val newCmd = sessionMgr.setupImageInfo(modifiedCmd, accAddress )
        reuseSection = 0
        return newCmd
    }

    /********* Procedures ***********************************************/

    fun extractValue(response:ByteArray):Int {
        // Reads a little-endian 24-bit value from bytes 20–22; the bytes 03 02 01 give 0x010203 =
        // 66051.
        return ((response[20].toInt() and 0xff) or ((response[21].toInt() and 0xff) shl 8) or ((response[22].toInt() and 0xff) shl 16))
    }

    /**
     * On failure, the operations are dropped, the sequence head is removed, and the delegate
     * receives ImageUpdateError with value 1. The mode and authentication aborts use 0.
     */
    fun processInvalidateFlash(data: ByteArray, status: Status) {
        when(status) {
            Status.Success -> { }
            else -> { //	Handle when invalidate response comes and status is not zero
                currentOperations.clear()
                sequenceBuffer.removeAt(0)
                delegate?.engineStatus(FrmWrkStatusEvent.ImageUpdateError, 1)
            }
        }
    }



    /**
     * Only logs. The sequence continues whether or not the firmware version field is zero.
     */
    fun checkRun2AppValidity(response: ByteArray, status: Status) {
        if (response[10] == ImageType.Firmware.v) {
            // evaluate modulemetadata[12 to 15]
           if (extractValue(response) == 0) {
               // invalid image ---------- todo: check 0 or 1
               Log("e", "--", "checkRun2AppValidity: Invalid FW Image, can't run FW App")
           } else {
               Log("e", "--", "checkRun2AppValidity: Image type is valid, ok to continue")
               // TODO -set Accessory READY bit , etc here -if no more operations
           }
        } else {
            Log("e", "--", "checkRun2AppValidity: Error: module:" + response + "[10]")
        }
    }


    /**
     * Chooses the authentication that matches the current mode and puts it at the head of
     * currentOperations.
     */
    fun authImageType(response: ByteArray, status: Status) {
        if (getBufferedData1(response) == 1) { //App running Mode
            Log("e", "--", "Accessory is running App")
            currentAccessory.execMode = ExecMode.App
            insert(Operations.AuthenticateAppMode)
        } else { // Boot loader running Mode -- Prepare for incremental 3 OP sequence -- FORCE first line of Ops sequence
            Log("e", "--", "Accessory is in Bootloader Mode")
            currentAccessory.execMode = ExecMode.Btl
            insert(Operations.AuthenticateBtlMode)
        }
    }

    /**
     * A reply of 1 means the app is still running, so the update is aborted: both queues are
     * cleared and ImageUpdateError 0 is reported.
     */
    fun confirmBtlMode(response: ByteArray, status: Status) {
         if (getBufferedData1(response) == 1) {
          // Not in Boot Loader Mode, Abort
             currentAccessory.execMode = ExecMode.App
             currentOperations.clear() //don't do anything
             sequenceBuffer.clear()
             delegate?.engineStatus(FrmWrkStatusEvent.ImageUpdateError, 0)
         } else          // Boot loader running Mode -- Prepare for incremental 3 OP sequence -- FORCE first line of Ops sequence
         {
             currentAccessory.execMode = ExecMode.Btl
         }
    }

    fun getReadyForUpdate(response: ByteArray, status: Status) {
        // call only at SerialInit/image update
        // check for both image running and execution mode
        // and write two outputs (module) indication:
        // - 0x01 = image missing or invalid -- that's doesnt matter for us as we are going to write new image
        // - 0x02 = requested image is running -- SHOULD GEt to ensure that if we're in Btdlr mode and after OD FW update we want to BOOT from AppImage Set == 0
        // so there're two times where we call this
        // 1- init (only after jump to btldr)
        // 2- After execImageUpdate sending the Image end packet
        // based on the above conditions the firmware should be jumped (from current running image to requested) Image set or not or
        // AbortImageUpdate - Don't do anything, clear sequence buffer
        if ((getBufferedData1(response) and 3) == 0) {
            // Image Update OK to continue
            currentAccessory.execMode = ExecMode.Btl
            // A dual-tech accessory in the bootloader adds bootloader authentication next; a
            // single-tech one continues as loaded.
            if (currentAccessory.fwTech == FWTech.Dual) {
                insert(Operations.AuthenticateBtlMode, 1)
            } // error in insertion?
        } else {
            // Accessory is in App Running Mode --  Not in Expected BootLoader Mode yet, send jump to BTDLR and then re-evaluate
            Log("e", "--", "Accessory is running App")
            currentAccessory.execMode = ExecMode.App
            // Both inserts use index 1, so for single-tech the later AuthenticateAppMode lands
            // before Jump2Bootloader. Dual-tech refuses when the target set is the running one,
            // and otherwise adds only app authentication.
            if (currentAccessory.fwTech == FWTech.Single) {
                insert(Operations.Jump2Bootloader, 1)
            } else if (state.fwRunSet == state.currentFirmware.toByte()) {
                Log("e", "", "Cannot Overwrite Current Running FW Set")
                currentOperations.clear() // or send proceed
                delegate?.engineStatus(FrmWrkStatusEvent.AbortActiveFWOverwrite, 0)
                return
            }
            insert(Operations.AuthenticateAppMode, 1)
        }
        return // all the remaining opertions or operations Buffer can be handled in authentication, immediate response for active Image Set check
    }

    /**
     * A value of 1 means the accessory is already authorized, so purgeTaskBuffer is called. Any
     * other value lets the challenge steps go on.
     */
    fun checkAuthorization(response: ByteArray, status: Status) {
       var data = getDirectData(response)
        if(data == 1) {
            Log("e", "--", "✅ Authorized !!")
            //todo: Abort any sequence Happening and proceed to Ready State/
            sessionMgr.purgeTaskBuffer()
        } else {
            Log("e", "--", "❌Not Authorized -- continue !!")
        }
    }
    // state is distinguished by currently running image set instead of Appl/Btdlr execution mode
    fun getReadyForSwitch(response: ByteArray, status: Status){
        // Single-tech accessories have no second set to switch to, so the rest of SwitchFirmware
        // is dropped.
        if (currentAccessory.fwTech == FWTech.Single) {
            //if singleTech, halt the authentication reuqest
            // TODO: move these operations out of acknowledging function
            currentOperations.clear()
            return
        }
        // Bit 0 of the 32-bit buffered value, when set, means the app is running. In that case
        // switching to the running set is refused, and any other target adds app authentication
        // next. With bit 0 clear, nothing is inserted.
        val imgSet = jutils.data2UInt32(Arrays.copyOfRange(response, bufferedDataLoc, bufferedDataLoc+4))
        val mask = 0x0001
        if ((imgSet and mask) == 1) {
            // Accessory is in App Running Mode --  Not in Expected BootLoader Mode yet, send jump to BTDLR and then re-evaluate
            Log("e", "", "Accessory is running App")
            currentAccessory.execMode = ExecMode.App
            if (state.fwRunSet == state.currentFirmware.toByte()) {
                Log("e", "", "Switch to itself?")
                currentOperations.clear()
                return
            }
            insert(Operations.AuthenticateAppMode, 1)
        }
        return
    }

    /**
     * The serial is read from byte 12 for the declared parameter length and cut at the first zero
     * byte. With no zero byte, the full length is kept.
     */
    fun getSerialNumber(response: ByteArray, status: Status) {
        var sNo: ByteArray = Arrays.copyOfRange(response, 12, getParameterLength(response) + 12)
        var zeroLoc = sNo.indexOf(0)     // find the position of first zero-char as it can be followed by junk in some serial number
        sNo = Arrays.copyOfRange(sNo, 0, if (zeroLoc == -1) {sNo.size} else zeroLoc)
        serialNumber = sNo

        Log("e", "--", "serial number: " + serialNumber)
    }

    /**
     * A negative parameter length is treated as zero.
     */
    fun applyChallengeKey(response: ByteArray, status: Status) {
        val pLen = getParameterLength(response)
        Log("e", "--", "length = $pLen")
        var challengeCode = Arrays.copyOfRange(response, 12, pLen.coerceAtLeast(0) + 12)
        val challengeKey = computeChallengeKey(serialNumber, challengeCode)
        Log("e", "--", "apply challenge key: " + challengeKey)
        // The key is handed to the session manager instead of being returned. The following
        // response step has a noop transform and does not build the key itself.
        sessionMgr.updateTask(challengeKey, true)
        return
    }

    /**
     * Adds the serial bytes up to the first zero, keeps the low 8 bits, and XORs that one byte
     * into each challenge byte, stopping at 16. The key is always 16 bytes, and positions with no
     * challenge byte stay zero. Example: serial "AB" sums to 0x83, so the challenge 00 FF becomes
     * 83 7C. Signed bytes above 0x7F still give the correct low 8 bits.
     */
    fun computeChallengeKey(serialNumber: ByteArray, challengeKey: ByteArray): ByteArray {
        var sum = 0
        val key = ByteArray(16)
        for (i in 0..serialNumber.lastIndex) {
            if (serialNumber[i] == 0.toByte()) {
                break
            } // if null char then break the loop, stop adding the serial number component
            sum += serialNumber[i]
        }
        sum = sum and 0xff
        for (i in 0 until minOf(challengeKey.size, key.size)) {
            key[i] = challengeKey[i] xor sum.toByte()
        }
        return key
    }

    /**
     * Any value other than 1 aborts everything with ImageUpdateError 0.
     */
    fun processAuthorizationSequence(response: ByteArray, status: Status) {
        var data = getDirectData(response)
        if(data == 1) {
            Log("e", "--", "✅ Authorized !!")
        } else {
            Log("e", "--", "❌Failed Authorization !!")
            currentOperations.clear()
            sequenceBuffer.clear()
            delegate?.engineStatus(FrmWrkStatusEvent.ImageUpdateError, 0)
            return
        }
        if (sequenceBuffer.isEmpty()) {
            // TODO:Something fishy, the operations are being executed, while sequence buffer is empty
            Log("e", "--", "Something fishy? I am executing commands that are not in sequenceBuffer")
            return
        }

        if (sequenceBuffer.first() == SequenceEntry.OperationElement(Operations.AuthenticateAppMode)) {
            // Authenticate AppMode Operation
            sequenceBuffer.removeAt(0)
            executeSequenceBuffer()
        } else {// This should never happen
            Log("e", "", "Unknown sequence being executed! " + sequenceBuffer + ".first!")
            return
        }


    }

    /**
     * The callback given to sessionMgr.setup when erasing finishes.
     */
    fun eraseDone(data: ByteArray, status: Status) {
        Log("e", "--", " --- Erase Completed called! ----")

        delegate?.engineStatus(FrmWrkStatusEvent.PrepImageUpdate, Status.Success)
    }

    /**
     * Serves both as the session manager's write callback and as the WriteImage response handler.
     */
    fun writeDone(data: ByteArray, status: Status) {
        Log("e", "--", " --- Write Completed called! Now clear all the image data ----")
        sessionMgr.releaseImageData() //TODO: technically should run CRC Match step before releasing data

        delegate?.engineStatus(FrmWrkStatusEvent.ImageUpdateComplete, Status.Success)
    }

    /**
     * Drops the finished image from the head of imageUpdateBuffer, then reports CommitConfig
     * straight to the delegate, so the CommitConfig handling in sessionStatusEvent does not run.
     */
    fun imageUpdateComplete(response: ByteArray, status: Status) {
        if (!imageUpdateBuffer.isEmpty()) //reached here after the final image block is written to Accessory
            imageUpdateBuffer.removeAt(0) //is it smart to remove after completion
            // maybe we can use performatic way to make sure we remove that operation as soon as we enter this operation
        delegate?.engineStatus(FrmWrkStatusEvent.CommitConfig, Status.Success)

    }

    fun handleAccessReponse(response: ByteArray, status: Status) {
        if (status != Status.Success) {
            Log("e", "--", "❌FlashAccessResponse Failed!!")
            // TODO: Revert back to current firmware
        } else {
            // TODO: log successful commit response
            // TODO: if( imageUpdateBuffer.isNotEmpty())//reached here after the image is committed, means final config is written , update is successful,
                // TODO: sendConfigResetOperation()
            // TODO: insert[Operations.ResetAccessory]
        }
        return
    }

    /**
     * A variant keyed on the byte at addressLoc: 1 parameters, 2 firmware, 3 data. The data reply
     * also decides the chip: Failed marks SDHM with module id 0x40, otherwise AV35xx with 0x43,
     * and readiness is then announced.
     */
    fun _storeVersion(response: ByteArray, status: Status) { //TODO: check for other get
        if (getAction(response) == Action.Get) {
            var v: Int
            Log("e", "--", "... Storing Version ...")
            v = extractValue(response)
            when (response[addressLoc]) {
                1.toByte() -> {
                    currentAccessory.paramsVersion = v
                }
                2.toByte() -> {
                    currentAccessory.firmwareVersion  = v
                }
                3.toByte() ->
                {
                   currentAccessory.dataVersion = v
                   if (status == Status.Failed) {
                       state.btldrType = ChipType.SDHM
                       state.activeBtldr = "SdhmBtLdr"
                       currentAccessory.appModuleId = 0x40
                       Log("e", "--", "========= 🔴 SDHM Accessory Found ==========")
                   } else {
                    //    TODO: Request PIPELINING HERE
                       currentAccessory.appModuleId = 0x43
                       Log("e", "--", "========= 🔵 AV35xx Accessory Found ==========")
                   }
                    state.status = OperatingState.Ready
                    delegate?.engineAdminEvent( event = currentAccessory.ready, destination = Dest.App) //tell upper layer we're ready to perform any operations
               }
                else -> {
                   print("")
                }
            }

        }
    }

    /*FW Update Related !! -- TODO: check if that breaks something*/

    fun storeVersion(response: ByteArray, status: Status) { //TODO: checks for other get
        // Handles only Get replies. A Failed reply whose byte 10 is 3 switches the active
        // bootloader to SdhmBtLdr. A good reply is stored, and only data replies finish version
        // reading: 3 on a single-tech accessory, or 19. A set-0 data reply from an accessory not
        // marked single-tech loads GetType1Versions and returns instead. Any other value returns
        // after storing.
        if (getAction(response) == Action.Get) {
            if (status == Status.Failed) { // more than one ModuleMetadata Response
                if (response[10] == 3.toByte()) {
                state.btldrType = ChipType.SDHM
                state.activeBtldr = "SdhmBtLdr"
                /* TODO: Try load connected accessory for state update --  better implementation is -IMAGE UPDATE Param access in versions map*/
                    Log( "w", "Found ", "========= ⚫️ SDHM Accessory ==========" )
                }
                // todo: handle all the status codes
            } else {
                saveImageInfo(response) // TODO: move the getDirectData function and all the parsing and logging into this function
                when (response[6]) {  // check ModuleNumber meta data type
                    3.toByte() -> {// imagesetimages
                        if (currentAccessory.fwTech == FWTech.Single ) {
                            connectedAccessory.fwTech = FWTech.Single
                            Log( "w", "Found ", "========= ⚪️ AV35xx SingleTech Accessory ==========" )// combined metadata response to request 3
                        } else {
                            // request each individual module metadata type
                            load(SequenceEntry.SequenceElement(Sequences.GetType1Versions)) // todo: remve
                            executeSequenceBuffer() //todo: remove load
                            return
                        }
                    }
                    19.toByte() -> {
                        connectedAccessory.fwTech = FWTech.Dual
                        Log( "w", "Found ", "========= \ufffd AV35xx DualTech Accessory ==========" )// combined metadata response to request 19 --TODO: send an alert if FWTech != None && doesn't match with the curreent tech
                    }
                    else -> return
                }
                // Ready is announced only after both sets are mirrored to connectedAccessory.
                saveVersions()
                state.status = OperatingState.Ready
                delegate?.engineAdminEvent( event = currentAccessory.ready, destination = Dest.App) //tell upper layer we're ready to perform any operations
            }
        }
    }

    //region load buffer and execute buffer
    fun load(sequence: SequenceEntry.SequenceElement){
        // The load overloads for entries only append to sequenceBuffer; nothing starts until
        // executeSequenceBuffer runs.
        sequenceBuffer.add(sequence)
        Log("e", "", "Sequence Added: " + sequence)
    }

    fun load(operations: Operations){
        // Appends to the running operation list, after anything already queued.
        currentOperations.add(operations)
        Log("e", "", "operation appended")
    }
    fun insert(operation: Operations, at: Int = 0) {
        // Index 0 holds the operation in flight, so at = 1 runs the new operation right after it.
        currentOperations.add(at, operation)
        Log("e", "", "operation inserted")

    }

    fun replace(operation: Operations, at: Int) {
        currentOperations[at] = operation
        Log("e", "", "operation replaced")

    }

    fun load(operation: SequenceEntry.OperationElement) {
        sequenceBuffer.add(operation)
        Log("e", "", "loaded here")
    }
    fun load(command: SequenceEntry.CommandElement) {
        sequenceBuffer.add(command)
    }

    /**
     * Looks only at the head entry and leaves it in the buffer. Nothing starts while
     * currentOperations is non-empty, so callers may call this at any time. A sequence missing
     * from the active bank also starts nothing and stays at the head.
     */
    fun executeSequenceBuffer(){
        if (!sequenceBuffer.isEmpty()) {
            Log("e", "--", "✳️ Executing Sequence Buffer")

            for (sequence in sequenceBuffer) {
                Log("e", "--", "-🔹- $sequence")
            }
            val sequenceToExecute = sequenceBuffer.first()
            when (sequenceToExecute) {
                is SequenceEntry.CommandElement -> { //Gotta Check if the sequence to be executed is an OperationElement
                    // This should never happen
                    Log("e", "--", "- commands -")
                }
                is SequenceEntry.OperationElement -> {
                    Log("e", "--", "-operations-")
                if(currentOperations.isEmpty()) {
                    currentOperations = arrayListOf(sequenceToExecute.operation)
                    executeOperation()
                } //else there's something already running
                }
                is SequenceEntry.SequenceElement -> {
                    var sequence: Array<Operations>? //TODO: check if we should use normal var 'sequence'
                    sequence = sequenceBank[state.activeBtldr]?.sequences?.get(sequenceToExecute.sequence) //validate the return type and sequenceToExecute
                    Log("e", "--", "-🔹- " + sequence)
                    if (state.debug) {
                        delegate?.engineStatus(FrmWrkStatusEvent.Message, "🔷 $sequence") //messaging - outside world
                        // TODO: names of messages changed
                    }
                    if (!currentOperations.isEmpty()) { //means something's already running we don't want to end up over writing the executing operations
                    } else {
                        if (sequence != null) {
                            currentOperations = sequence.toArrayList()
                            executeOperation()
                        }
                    }
                }
            }
            return
        }
        Log("e", "--", " === Sequence buffer empty == Done Execution of all sequences")
    }

    /**
     * Sends all commands of the head operation in one sessionMgr.send call and keeps that
     * operation at index 0 until TaskBufferReady removes it. When the list is empty, the finished
     * sequence head is removed and the next entry starts. An operation with no command list sends
     * nothing.
     */
    fun executeOperation(){

        // Any state other than Ready stops here without touching the queues.
        if (operatingState != OperatingState.Ready){
            Log("e", "--", "executeOperation: Accessory is not ready")
            return
        }

        if (!currentOperations.isEmpty()) { //check the current operations buffer
            Log("e", "--", "🌀Executing Operations Buffer")
            for (operation in currentOperations) {
                Log("e", "--", ""+
                                                        "\t\t-➡️- [$operation] ---")
            }
            val opToExecute = currentOperations.first()
            Log("e", "--", "....... sending command from current operations buffer -->")
            val commands = sequenceBank[state.activeBtldr]?.operations?.get(opToExecute)
            if (commands != null) {
                sessionMgr.send(commands)
            } //if there are operations to be executed, send one operation after the other, wait for status and first response
            // status 00 and 70 are operating response codes
            if (state.debug) {
                delegate?.engineStatus(FrmWrkStatusEvent.Message, "$opToExecute") //messaging - outside world
            }
        } else { //current operations buffer is empty, check the sequence buffer
            Log("e", "--", "Current Operations empty -- no more operations to execute")
            if(!sequenceBuffer.isEmpty()) { //check for sequence buffer
                sequenceBuffer.removeAt(0)
                executeSequenceBuffer()
            }
        }
    }

    //endregion load/execute Buffer

    fun initSequences(img: ByteArray, type: ImageType, bundleKey: String?): Array<Others> {
        // Returns the update step list for the accessory's tech; the dual-tech branch also marks
        // the app as not running.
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
     * Handles engine-level opcodes by queuing sequences; any other opcode goes to the session
     * manager, with parseResponse handling the reply and addr narrowed with toByte(), so 200
     * becomes -56. Entries started behind the size-1 check wait for earlier entries instead of
     * preempting them, while Jump clears both queues and starts at once.
     */
    fun sendCommand(opcode: String, op: Action, input: Array<Any>, addr:Int = 0): Status {
        var status = Status.Success
        when(opcode){
            "UpdateImage" -> {
                // clear the current sequence's task
                currentOperations.clear()
                sequenceBuffer.clear()
            }

            "SelectImageSet"  -> {
                // Only dual-tech accessories can select a set. state.fwRunSet is stored before
                // SwitchFirmware runs so that imageSet and the preconditions see it.
                when(currentAccessory.fwTech) {
                    FWTech.Dual -> {
                        state.fwRunSet = input[0] as Byte
                        load(SequenceElement(Sequences.SwitchFirmware))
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
                currentOperations.clear()
                sequenceBuffer.clear()
                val sequence = if (state.btldrType == ChipType.AV345X) Sequences.JumpToBootloader else Sequences.SDHMJump2Bootloader
                load(SequenceElement(sequence))
                executeSequenceBuffer()
            }
            "FWInfo" -> {
                // Dual-tech accessories read the set bits from the device; other techs are
                // answered at once with FWTech only.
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
                // Single-tech runs the guarded RunToAppSafe. Other techs start a set from the
                // bootloader or switch sets from the app.
                when(currentAccessory.fwTech) {
                    FWTech.Single -> load(SequenceElement(Sequences.RunToAppSafe))
                    else -> {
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
                // The version value is stored before BundleVersion runs, because that operation's
                // transforms do not supply it.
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
        // Returns NotSupported for SelectImageSet on a non-dual accessory and the session
        // manager's result for passthrough opcodes. Every other case returns Success, whether or
        // not anything started.
        return status
    }

    /**
     * Has an empty body, so in parseGenericResponse only the delegate call after it has an effect.
     */
    fun handleFrameworkResponse(cmd: GenericCommands.CommandFormat, result: ArrayList<responseResult>, status: Status) {}

    /**
     * Relies on state.reuseImage and state.reuseSection already holding the source set and
     * section.
     */
    fun reuseImage(type: ImageType) {
        currentOperations.clear()
        sequenceBuffer.clear()
        load(SequenceElement(Sequences.ReuseImage))
        executeSequenceBuffer()
    }

    fun setAccessoryField(response: ByteArray, status: Status) {}

    /**
     * Replaces currentAccessory only when the bundle has info for accType; otherwise the current
     * value is kept.
     */
    fun getAccInfo(accType: String) {
        val accInstance = ofuBundle.getInstance().getAccessoryInfo(accType)
        accInstance?.let {
            currentAccessory =it
        }
    }

    /**
     * Single-tech answer to FWInfo. It carries only the FWTech field, which processFWInfo also
     * reports first.
     */
    fun getSingleFWInfo() {
        val retVals = arrayListOf<responseResult>()
        retVals.add(responseResult("FWTech", connectedAccessory.fwTech as Any))
        delegate?.engineResponse(Action.None, "FWInfo", retVals, Status.Success, true)
    }

    override fun sessionAdminEvent(adminEvent: InternalAdminEvent) {
        Log("e", "Engine: ", "Received Admin event from Session Controller ${adminEvent}")
        when (adminEvent) {
            InternalAdminEvent.PlaceHolder -> {
                Log("e","--","Taskbuffer Empty Event")
            }
            // After a reconnect, checkJumping decides whether the queues survive.
            InternalAdminEvent.AccessoryConnected -> {
                Log("e", "Engine: ", "Engine: Accessory Connected")
                currentAccessory.connected = true
                connectedAccessory.connected = true
                delegate?.engineStatus(FrmWrkStatusEvent.Message, "=== ${currentAccessory.firmwareRev} ===")
                checkJumping()
            }
            InternalAdminEvent.AccessoryReady -> {
                // Re-enables executeOperation and queues the headset info and readiness checks;
                // CheckAccReadiness then chains into version reading. If an operation was already
                // in flight, its commands are sent again.
                operatingState = OperatingState.Ready
                state.status = OperatingState.Initialized as OperatingState
                delegate?.engineAdminEvent(InternalAdminEvent.AccessoryReady, Dest.Framework)
                currentAccessory.connected = true
                connectedAccessory.connected = true
                Log("e", "--", "---------- acc. ready event received, executing operations buffer ------")
                // Add the Headset info operation to the taskbuffer
                load(OperationElement(Operations.HeadsetInfo))
                load(OperationElement(Operations.CheckAccReadiness))
                if (currentOperations.isEmpty()) executeSequenceBuffer()
                else executeOperation()
            }
            // Paused blocks executeOperation until a later AccessoryReady sets Ready again.
            InternalAdminEvent.ExecutionPaused -> operatingState = OperatingState.Paused
            InternalAdminEvent.AccessoryDisconnected -> {
                operatingState = OperatingState.Down
                Log("e", "Engine: ", "Accessory Disconnected")
                currentOperations.clear()
                sequenceBuffer.clear()
                currentAccessory.connected = false
                connectedAccessory.connected = false
                delegate?.engineAdminEvent(InternalAdminEvent.AccessoryDisconnected, Dest.Framework)
            }
            InternalAdminEvent.TimeOut -> {
                delegate?.engineAdminEvent(InternalAdminEvent.TimeOut, Dest.App)
            }
            // The session manager has finished the head operation, so it is dropped and the next
            // one is sent. This is the usual path by which work moves through currentOperations.
            InternalAdminEvent.TaskBufferReady -> {
                Log("e","Engine: ", "☀️----- taskbuffer ready event received -------")
                if(currentOperations.isNotEmpty())
                    currentOperations.removeAt(0)
                executeOperation()
            }

            InternalAdminEvent.Resetting ->{
                Log("e", "--", " ---- Accessory Resetting ---")
                currentOperations.clear()
                sequenceBuffer.clear()
                delegate?.engineAdminEvent(InternalAdminEvent.Resetting, Dest.Framework)
            }
            // Resumes with whatever remains; after a Resetting event that is nothing, since both
            // queues were cleared.
            InternalAdminEvent.ResetDone ->{
                Log("e", "Engine: ", " ---- Accessory Reset Completed ---")
                executeOperation()
            }
            InternalAdminEvent.ResetFailed ->{
                Log("e", "Engine: ", " ---- Accessory Reset Failed ---")
                currentOperations.clear()
                sequenceBuffer.clear()
            }
            else -> Log("e","Engine: ", "AccessoryHandler: AdminEvent - support in the works")
        }
    }

    /**
     * Adjusts the image queue for some events, then forwards every event to the delegate exactly
     * once.
     */
    override fun sessionStatusEvent(name: FrmWrkStatusEvent, value: Any){
        when(name){
            // CyclePlugin from the session manager removes the finished image here.
            FrmWrkStatusEvent.CyclePlugin ->  imageUpdateBuffer.removeAt(0)

            // These abort events are forwarded to the delegate here and return before the call
            // after the when, so it sees them once.
            FrmWrkStatusEvent.AbortUpdateImageErase,
            FrmWrkStatusEvent.AbortUpdateImageCRC,
            FrmWrkStatusEvent.AbortUpdateImageWrite -> {
                currentOperations.clear()
                sequenceBuffer.clear()
                imageUpdateBuffer.clear()
                delegate?.engineStatus(name, value)
                return
            }
            FrmWrkStatusEvent.ImageUpdateInterrupted -> {
                println("")
            }
            // UpdateImage and UpdateImageApp end at this point, so their image is removed.
            // UpdateImageAndRunApp keeps it for processRun2AppCommand.
            FrmWrkStatusEvent.CommitConfig -> {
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
            else -> {}
        }
        delegate?.engineStatus(name, value)
    }
    //Framework Events
    override fun sessionDeviceArrived(device: BluetoothDevice) {
        // Device events are forwarded to the delegate unchanged.
        delegate?.engineDeviceArrived(device)
    }
    override fun sessionDeviceVanished(device: BluetoothDevice) {
        delegate?.engineDeviceVanished(device)
    }
    override fun sessionDeviceUnpaired(device: BluetoothDevice) {
        delegate?.engineDeviceUnpaired(device)
    }

    /**
     * Identity request transforms; either one can fill the transform slot in a command table.
     */
    fun pre(inp: ByteArray):ByteArray{ return inp }

    fun noop(response: ByteArray): ByteArray{ return response }

    /**
     * Routes to android.util.Log by level letter; an unknown letter logs nothing.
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
     * Runs on reconnect while operations are pending. If the head operation's first command is
     * JumpToBootloader, the reconnect is the expected result of the jump and only that operation
     * is dropped. Any other reconnect abandons both queues. Pending images then go to
     * handleAutoUpdate or are discarded, depending on connectedAccessory.reConnected. With no
     * pending operations, nothing changes.
     */
    fun checkJumping() {
        if (currentOperations.isNotEmpty()) {
            val currentOp = currentOperations.first()
            val currOp = sequenceBank[state.activeBtldr]?.operations?.get(currentOp)?.first()?.opcode
            if (currOp == "JumpToBootloader") {
                Log("e","Engine: ", "Reconnected after jumping ... removing Jump inst.")
                currentOperations.removeAt(0)
            } else {
                currentOperations.clear()
                sequenceBuffer.clear()
                if (connectedAccessory.reConnected)
                    handleAutoUpdate()
                else imageUpdateBuffer.clear()
            }
        }
    }

    /**
     * Tells the delegate an image update was left incomplete. Returns true only when automatic
     * update is enabled and reconnectedInTime agrees.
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
