package com.zentanex.audiomanager

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log

/**
 * Receives session manager callbacks; initEngine registers this instance via initSessionManager.
 */
class AudioEngine: SessionManager.SessionMgrDelegate {

    /**
     * Delegate protocol for AudioEngine
     * Describes the functions that can be delegated to handle the responses from commands and notifications.
     */
    interface EngineDelegate {
        fun engineResponse(action: Action, command: String, values: ArrayList<responseResult>, status: Status, execute: Boolean)
        fun enginePushNotification(action: Action, command: String, values: ArrayList<responseResult>, status: Status)
        fun engineStatus(name: FrmWrkStatusEvent, value: Any?)
        fun engineAdminEvent (event: adminEvent1, destination: Dest)
        fun engineDeviceArrived(device: BluetoothDevice)      // New device was arrived
        fun engineDeviceUnpaired(device: BluetoothDevice)     // The device was unpaired.
        fun engineDeviceVanished(device: BluetoothDevice)     // The device has vanished for whatever reason.
    }

    internal var operations: HashMap<Operations, Array<commandElement>> = HashMap()
    /**
     * Each sequence is an ordered list of keys into operations.
     */
    internal var sequences:  HashMap<Sequences, Array<Operations>>     = HashMap()
    /**
     * Given no initializer, so it is assigned in init, which runs after the property initializers
     * above.
     */
    internal var currentOperations: ArrayList<Operations>
    internal val sessionMgr = SessionManager()


    var context:    Context? = null
    var activity:   Activity? = null
    var delegate:   EngineDelegate? = null
    var reuseDestination: Byte = 0
    var reuseSection: Byte = 0
    internal var cmdBank: Array<CommandBank> = arrayOf()

    val internalCommands: InternalCommands = InternalCommands()
    var sequenceBuffer: ArrayList<SequenceEntry> = ArrayList()
    var serialNumber: ByteArray = byteArrayOf()
    var imageUpdateBuffer: ArrayList<ImageMetadata> = ArrayList()
    var operatingState: OperatingState = OperatingState.NotInitialized
    var sequenceBank: HashMap<String, sequenceBankElement> = HashMap()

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
            ParamType.Float to rawToParams(1, JUtils()::rawToFloat),
            ParamType.Double to rawToParams(1, JUtils()::rawToDouble),
            ParamType.String to rawToParams(1, JUtils()::rawToString))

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
        val parser:CommandParser = CommandParser()

        // Initialize the fields
        this.context = context
        this.activity = activity
        this.delegate = delegate

        // Parse the commands definition data
        parser.readCommands (this, commandFile, commandData)
        // Both calls fill operations and sequences, and they must run before those maps are stored
        // in the sequence bank below.
        defineAVNOperations()
        defineAVNSequences()

        // Add operations and sequences to sequence bank
        sequenceBank["AV35xxBtLdr"] = sequenceBankElement (sequences, operations)

        // The engine is handed over first, since defineInternalCommands takes no engine argument.
        internalCommands.initInternalCommands(this)
        internalCommands.defineInternalCommands()

        // Set state to Ready
        operatingState = OperatingState.Ready

        // Initialize and get ready for Bluetooth connections
        val success: Boolean =  this.sessionMgr.initSessionManager(context, activity, this)
        // Registered after initSessionManager, so push responses reach parsePushResponse only once
        // the session manager is set up with this engine as delegate.
        sessionMgr.setPushhandler (::parsePushResponse)

        Log("e", "ENTRY", "UpdateImageSequence: ${Sequences.UpdateImage}")

        // Reflects only the session manager setup; operatingState is already Ready whatever this
        // returns.
        return success
    }

    // Debug handler that only logs that it was reached
    fun cl1 (inp: ByteArray, stat: Status) {
        Log.e("...", "here")
    }

}
