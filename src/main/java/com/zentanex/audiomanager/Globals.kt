@file:JvmName("Globals")

package com.zentanex.audiomanager

/**
 * State shared by the engine, the session manager and the manager: the framework settings, the
 * accessory being worked on and the one reported to the application, frame offsets and byte
 * helpers.
 */

/** Framework settings and bootloader state. */
val state = Utils.Globals()

/** The accessory being read and updated. */
var currentAccessory = CurrentAccessory()

/** The accessory as reported to the application. */
var connectedAccessory = AccessoryInfo()

val jutils = JUtils()

@JvmName("stateOf")
fun getState(): Utils.Globals = state

@JvmName("currentAccessoryOf")
fun getCurrentAccessory(): CurrentAccessory = currentAccessory

@JvmName("connectedAccessoryOf")
fun getConnectedAccessory(): AccessoryInfo = connectedAccessory

// Offsets in a command or response (without the Bluetooth frame header)
const val moduleLoc = 0
const val cmdLoc = 2
const val directPidLoc = 4
const val gridLocDirect = 5
const val addressLoc = 6
const val gridLocBuffered = 6
const val bufferedPidLoc = 7
const val bufferedSizeLoc = 8
const val directDataLoc = 8
const val bufferedDataLoc = 12
const val bufferedBit = 0x80

fun getAddressLoc(): Int = addressLoc

fun getBuffSizeLoc(): Int = bufferedSizeLoc

/** Command ids of the AV35xx bootloader bank. */
val AV35xxBtldrCommands: HashMap<String, Byte> = hashMapOf(
    "AccHWVersion" to 0x70.toByte(),
    "AccFWVersion" to 0x71.toByte(),
    "AppAuthStatus" to 0x72.toByte(),
    "FlashAccessStatus" to 0x73.toByte(),
    "FlashErase" to 0x74.toByte(),
    "JumpToBootloader" to 0x75.toByte(),
    "CommitConfigParams" to 0x76.toByte(),
    "FlashZero" to 0x77.toByte(),
    "Reset" to 0x7F.toByte(),
    "AccManufacturer" to 0xA0.toByte(),
    "AccProductName" to 0xA1.toByte(),
    "AccModelName" to 0xA2.toByte(),
    "AppSerialNumber" to 0xA3.toByte(),
    "SerialNumber" to 0xA4.toByte(),
    "AppAuthChallenge" to 0xA5.toByte(),
    "AppAuthResponse" to 0xA6.toByte(),
    "FlashAccessChallenge" to 0xA7.toByte(),
    "FlashAccessResponse" to 0xA8.toByte(),
    "ExecMode" to 0xA9.toByte(),
    "ImageSetSelect" to 0xAA.toByte(),
    "BootControl" to 0xAB.toByte(),
    "FlashWrite" to 0xAC.toByte(),
    "FlashCommit" to 0xAD.toByte(),
    "FlashVerify" to 0xAE.toByte(),
    "ImageInfo" to 0xAF.toByte(),
    "AccSerialNumber" to 0xB0.toByte(),
    "ImageType" to 0xB1.toByte()
)

@get:JvmName("getLowerAV35xxBtldrCommands")
val aV35xxBtldrCommands: HashMap<String, Byte>
    get() = AV35xxBtldrCommands

fun getCommandSet(forBank: String): GenericCommands? {
    for (bank in state.cmdBank) {
        if (bank.name == forBank) {
            return bank.commands
        }
    }
    return null
}

/** Stores a value in the data of a command, to be sent with its next use. */
fun setDirectvalue(bank: String, command: String, value: Int) {
    val cmd = getCommandSet(bank)?.getGenFormat(command) ?: return
    val at = if (cmd.cmdType == CommandType.Direct) directDataLoc else bufferedDataLoc
    cmd.command = replaceSubRange(cmd.command, jutils.int2ByteArray(value), at, minOf(at + 4, cmd.command.size))
}

fun replaceSubRange(original: ByteArray, sub: ByteArray, from: Int, to: Int): ByteArray {
    return original.copyOfRange(0, from) + sub + original.copyOfRange(to, original.size)
}

fun getIndexOf(value: Byte, data: ByteArray): Int = data.indexOf(value)

/** Copies the accessory details read so far into the accessory reported to the application. */
fun setAccessoryInfo() {
    connectedAccessory.name = currentAccessory.name
    connectedAccessory.manufacturer = currentAccessory.manufacturer
    connectedAccessory.modelNumber = currentAccessory.modelNumber
    connectedAccessory.firmwareRev = currentAccessory.firmwareRev
    connectedAccessory.hardwareRev = currentAccessory.hardwareRev
    connectedAccessory.serialNumber = currentAccessory.serialNumber
    connectedAccessory.accProtocol = currentAccessory.accProtocol
    connectedAccessory.connected = currentAccessory.connected
    connectedAccessory.reConnected = currentAccessory.reConnected
    connectedAccessory.ready = currentAccessory.ready == InternalAdminEvent.AccessoryReady
    connectedAccessory.chipGen = currentAccessory.chipGeneration
    connectedAccessory.fwTech = currentAccessory.fwTech
}

// ---- response fields -------------------------------------------------------------------------

fun ByteArray.isDirect(): Boolean = (this[cmdLoc].toInt() and bufferedBit) == 0

fun ByteArray.getCommand(): Byte = if (isDirect()) this[directPidLoc] else this[bufferedPidLoc]

val ByteArray.grpId: Byte
    get() = if (isDirect()) this[gridLocDirect] else this[gridLocBuffered]

fun ByteArray.getModuleId(): Byte = this[moduleLoc]

fun ByteArray.getGrid(): Short = gridOf(grpId, getCommand())

fun ByteArray.getAction(): Action = Action.from(this[cmdLoc])

val ByteArray.isWrite: Boolean
    get() = getAction() == Action.Set || getAction() == Action.DirectSet

/** First data byte of a buffered response. */
fun ByteArray.getBufferedData1(): Int = this[bufferedDataLoc].toInt() and 0xFF

@JvmName("bufferedData1Of")
fun getBufferedData1(response: ByteArray): Int = response.getBufferedData1()

/** First data byte of a direct response. */
fun getDirectData(response: ByteArray): Int = response[directDataLoc].toInt() and 0xFF

@JvmName("actionOf")
fun getAction(response: ByteArray): Action = response.getAction()

/** Length of the parameters of a buffered response (offset 8). */
fun getParameterLength(response: ByteArray): Int = response[bufferedSizeLoc].toInt() and 0xFF

fun gridOf(group: Byte, id: Byte): Short = (((group.toInt() and 0xFF) shl 8) or (id.toInt() and 0xFF)).toShort()

infix fun Byte.shl(bits: Int): Int = this.toInt() shl bits

fun <T> Array<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList(size))

fun Array<Any>.toAnyArray(): Array<Any> = copyOf()

@JvmName("toNullableAnyArray")
fun Array<out Any?>.toAnyArray(): Array<Any?> = arrayOf(*this)

/** Logs through android.util.Log; the letter picks the level. */
fun Log(c: String, s1: String, s2: String) {
    when (c) {
        "e" -> android.util.Log.e(s1, s2)
        "v" -> android.util.Log.v(s1, s2)
        "w" -> android.util.Log.w(s1, s2)
        "i" -> android.util.Log.i(s1, s2)
        "d" -> android.util.Log.d(s1, s2)
    }
}
