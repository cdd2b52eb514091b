package com.zentanex.audiomanager

/**
 * Defines the commands of the AV35xx bootloader bank, which the engine's operations use (accessory
 * information, authorization, execution mode, flash access and image commands). Ids come from
 * AV35xxBtldrCommands.
 */
class InternalCommands {
    private var engine: AudioEngine? = null

    fun initInternalCommands(engine: AudioEngine) {
        this.engine = engine
    }

    fun defineInternalCommands() {
        // Direct commands: a 4-byte value at offset 8
        direct("AccHWVersion")
        direct("AccFWVersion", arrayOf(ParamType.Byte4))
        direct("AppAuthStatus")
        direct("FlashAccessStatus")
        direct("FlashErase", arrayOf(ParamType.Byte4))
        direct("JumpToBootloader")
        direct("CommitConfigParams")
        direct("Reset")

        // Buffered commands: the buffer follows the 12-byte header
        buffered("AccManufacturer")
        buffered("AccProductName")
        buffered("AccModelName")
        buffered("AppSerialNumber")
        buffered("SerialNumber")
        buffered("AccSerialNumber")
        buffered("AppAuthChallenge")
        buffered("FlashAccessChallenge")
        buffered("AppAuthResponse", arrayOf(ParamType.Byte16), pause = true)
        buffered("FlashAccessResponse", arrayOf(ParamType.Byte16), pause = true)
        buffered("ExecMode")
        buffered("ImageType")
        buffered("FlashZero")
        buffered("BootControl", arrayOf(ParamType.Byte4, ParamType.Byte))
        buffered("FlashWrite", arrayOf(ParamType.Byte128))
        buffered("FlashVerify", arrayOf(ParamType.Byte4))
        buffered("FlashCommit", IMAGE_INFO)
        buffered("ImageInfo", IMAGE_INFO)
    }

    /** Commands only dual-firmware accessories answer: selecting the image set to run. */
    fun defineDualFWCommands() {
        buffered("ImageSetSelect", arrayOf(ParamType.Byte4))
    }

    private fun direct(name: String, input: Array<ParamType> = arrayOf()) {
        define(name, CommandType.Direct, input, false)
    }

    private fun buffered(name: String, input: Array<ParamType> = arrayOf(), pause: Boolean = false) {
        define(name, CommandType.Buffered, input, pause)
    }

    private fun define(name: String, type: CommandType, input: Array<ParamType>, pause: Boolean) {
        val id = AV35xxBtldrCommands[name] ?: return
        val format = formatDefinition(input, arrayOf(), arrayOf())
        engine?.define(name, 0x00, id, BANK, BTLDR_MODULE, type, false, format, format)
        if (pause) {
            getCommandSet(BANK)?.getGenFormat(name)?.pause = true
        }
    }

    companion object {
        const val BANK = "AV35xxBtLdr"
        const val BTLDR_MODULE: Byte = 0x10
        /** Image address (4), size (4) and version (3). */
        private val IMAGE_INFO = arrayOf(ParamType.Byte4, ParamType.Byte4, ParamType.Byte2, ParamType.Byte)
    }
}
