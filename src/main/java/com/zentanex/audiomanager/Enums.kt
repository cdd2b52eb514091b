package com.zentanex.audiomanager

/**
 * Enumerations shared by the engine, the session manager and the pipes.
 */

/**
 * Action of a command. act holds the low three bits of the opcode byte (offset 2); buffered
 * commands carry bufferedBit above them.
 */
enum class Action(val act: Byte) {
    Get(0x00), Set(0x01), DirectGet(0x02), DirectSet(0x03), None(0x07);

    companion object {
        fun from(opcode: Byte): Action {
            val bits = (opcode.toInt() and 0x07).toByte()
            return values().firstOrNull { it.act == bits } ?: None
        }
    }
}

enum class Status {
    Success, Failed, InvalidAddress, NotFound, NotSupported, InputError, Queued, Submitted, Aborted, Notification,
    AlreadyConnected, ConnectionExists, AccessoryNotConnected
}

/** Events between the session manager, the engine and the audio manager. */
enum class InternalAdminEvent {
    AccessoryConnected, AccessoryReady, AccessoryNotReady, AccessoryDisconnected, ExecutionPaused, TimeOut,
    TaskBufferReady, Resetting, ResetDone, ResetFailed, PlaceHolder
}

/** Events the audio manager reports to the application. */
enum class AdminEvent {
    AccessoryConnected, AccessoryDisconnected, AccessoryAppeared, AccessoryVanished, AccessoryUnpaired, AccessoryReady,
    AccessoryNotReady, TimeOut
}

/** Status events inside the framework. */
enum class FrmWrkStatusEvent {
    InvalidImage, Message, Debug, DeviceList, Progress, ImageUpdatePreparing, PrepImageUpdate, ImageUpdateComplete,
    ImageUpdateError, ImageUpdateInterrupted, IncompleteImageUpdate, ImageCommit, CommitConfig, CyclePlugin,
    AbortActiveFWOverwrite, AbortUpdateImageErase, AbortUpdateImageCRC, AbortUpdateImageWrite
}

/** Status events the audio manager reports to the application. */
enum class StatusEvent {
    Error, DeviceList, UpdateProgress, ImageUpdatePreparing, ImageUpdateComplete, ImageUpdateFinalize, PrepImageUpdate,
    PrepImageError, CyclePlugin, Message, ImageUpdateError, ImageUpdateInterrupted, IncompleteImageUpdate, InputError,
    ImageWriteError, ImageVerifyError
}

enum class Dest { App, Framework }

enum class OperatingState { NotInitialized, Initialized, Ready, Paused, Down }

enum class ParamType {
    Bool, Byte, Byte2, Byte4, Byte8, Byte16, Byte32, Byte64, Byte128, UInt8, UInt16, UInt32, Int16, Int32, Float,
    Double, String;

    /** Bytes the type takes in a command; String takes the rest of the buffer. */
    val size: Int
        get() = when (this) {
            Bool, Byte, UInt8 -> 1
            Byte2, UInt16, Int16 -> 2
            Byte4, UInt32, Int32, Float -> 4
            Byte8, Double -> 8
            Byte16 -> 16
            Byte32, String -> 32
            Byte64 -> 64
            Byte128 -> 128
        }
}

enum class CommandType { Direct, Buffered }

enum class ExecMode { Undefined, App, Btl }

enum class FWTech { Single, Dual }

enum class AccessoryTech { SingleFirmware, DualFirmware }

/** Image sections; v is the section code of the flash commands (1 parameters, 2 firmware, 3 data). */
enum class ImageType(val v: Byte) { None(0), Parameters(1), Firmware(2), Data(3), Persist(4) }

enum class ChipType { AV345X, SDHM }

enum class DockType { All }

/** Chunk sizes of image writes. */
enum class MemoryConstant(val d: Int) { size64B(64), size128B(128) }

enum class Settings { Show, ForceApp, MatchProtocolString, AutoImageUpdate }

/** Result code of a response (offset 3). */
enum class CmdResponse { Successful, Failed, Pending, NotFound, NotSupported, ExceedingLimits, NotReady, CommFailure, Retry }

enum class ConnectionType { Bluetooth, BLE, USB }

enum class BleStatus { Connected, Ready, Disconnected }

enum class Sequences {
    UpdateImage, UpdatePersistImage, UpdateImageAndRunApp, UpdateImageBtlMode, UpdateImageAppMode, UpdateImageApp,
    JumpToBootloader, SDHMJump2Bootloader, RunToAppMode, ResetAccessory, RunToAppSafe, BundleVersion, GetType1Versions,
    GetVersionsBtl, GetVersionsApp, HeadsetInfo, tester, StartFirmware, SwitchFirmware, ReuseImage
}

/** Steps of a firmware bundle update. */
enum class Others { EraseImages, AddDSPArtifacts, AddBundle, ExtractCoeff, InitImageStorage, PostFWInfo, UpdateImage, PostUpdate }
