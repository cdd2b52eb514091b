package com.zentanex.audiomanager

import android.bluetooth.BluetoothDevice
import java.util.Arrays

class AudioEngine :  SessionManager.SessionMgrDelegate{
    interface EngineDelegate {
        fun enginePushNotification(action:Action, command:String, values:ArrayList<responseResult>, status: Status)
        fun engineResponse(action:Action, command:String, values:ArrayList<responseResult>, status:Status, execute:Boolean)
        fun engineDeviceArrived(device: BluetoothDevice)
        fun engineDeviceVanished(device: BluetoothDevice)
        fun engineDeviceUnpaired(device: BluetoothDevice)
        fun engineAdminEvent(event:adminEvent1, destination:Dest)
        fun engineStatus(name:FrmWrkStatusEvent, value:Any)
    }

    /********* Variables ***********************************************/
    var delegate: EngineDelegate? = null
    private var reuseDestination = 0.toByte()
    private var reuseSection = 0.toByte()
    private var currentOperations = ArrayList<Operations>()
    private val sessionMgr = SessionManager()
    private val internalCommands = InternalCommands()
    private var sequenceBuffer = ArrayList<SequenceEntry>();
    private var imageUpdateBuffer = ArrayList<ImageMetadata>();

    fun accSerialNumResponse(response: ByteArray, status: Status) {
        if (status == Status.Success) {
            // The serial number starts at offset 12. A response shorter than 12 bytes throws here.
            val onlyAccSerialNum = Arrays.copyOfRange(response, 12, response.size)
            val n = getIndexOf(0.toByte(), onlyAccSerialNum)
            // Without a zero terminator the last byte is dropped: 8 payload bytes give a
            // 7-character serial.
            val numLength = if (n == -1) onlyAccSerialNum.size-1 else n
            val stringData = onlyAccSerialNum.copyOfRange(0, numLength)
            val accSerialNum: String = jutils.data2String(stringData)
            currentAccessory.serialNumber = accSerialNum
            return
        }
        setAccessoryInfo()
        delegate?.engineAdminEvent(adminEvent1.AccessoryConnected, Dest.App)
    }

    fun handleAccFWVersion(response: ByteArray, status: Status) {
        val tempVer = responseResult("BundleVersion", 0)
        var response = ArrayList<responseResult>()
        response.add(tempVer)
        when (status) {
            Status.Success -> { }
            else -> {
                Log("e", "--", "Setting Bundle FW Version failed")
                // A failure clears all pending operations.
                currentOperations.clear()
                delegate?.engineStatus(FrmWrkStatusEvent.Message, "Setting Bundle FW Version failed");
            }
        }
        // The response is reported for both success and failure, always with value 0 and execute
        // set to false.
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

    fun reuseImageSection(response: ByteArray, status: Status) {
        // A clear high nibble in byte 10 sets the 0x10 flag; otherwise the destination is 0.
        reuseDestination =  if ((response[10].toInt() and 0xf0) == 0) 0x10.toByte() else 0
        saveImageInfo(response)
    }

    fun updateReuseImageMap(response: ByteArray, status: Status) {
        // The copy runs first, so the target set already holds the reused section when it is
        // copied into connectedAccessory.
        updateCurrAccImageMap(state.reuseImage, state.reuseSection)
        // Set 1 is copied into the target when state.reuseImage is 0, otherwise set 0.
        updateImageMap(set = if (state.reuseImage == 0) 1 else 0, type = state.reuseSection)
    }

    /**
     * Here set names the source. Set 1 copies type1 into type0, and any other value copies type0
     * into type1. Only the chosen section changes.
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
     * Set 0 copies type0 into imageMap0, and any other value copies type1 into imageMap1.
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
     * Reads one section descriptor. Bytes 12..15 hold the address and 16..19 the size. In byte 6,
     * bit 0x10 picks set 1 over set 0, and the low two bits pick the section: 1 parameters, 2
     * firmware, 3 data. A value of 0 changes nothing.
     */
    fun saveImageInfo(response: ByteArray) {
        val imgAddr = jutils.data2UInt32(Arrays.copyOfRange(response, 12, 16))
        val imgSize = jutils.data2UInt32(Arrays.copyOfRange(response, 16, 20))
        // Bytes 20..22 form a little-endian 24-bit version, low byte first: 0x03, 0x02, 0x01 give
        // 0x010203. The response must be at least 23 bytes long.
        val imgVers = (response[20].toInt() or (response[21].toInt() shl 8) or (response[22].toInt() shl 16))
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
     * Copies all three sections of both sets into connectedAccessory.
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
    fun processRun2AppCommand(response: ByteArray, status: Status) {
        val data = getDirectData(response)

        val status2 = when(data) {
            0x1 -> Status.Success
            else -> Status.Failed
        }

        // --- Apply the pending image update ---
        if (imageUpdateBuffer.isNotEmpty()) {
            updateImageInfo()
            // Removal must follow updateImageInfo, which reads entry 0. Each response consumes
            // exactly one queued update.
            imageUpdateBuffer.removeAt(0)
        }

        delegate?.engineStatus(FrmWrkStatusEvent.CyclePlugin, status)

    }

    fun updateImageInfo() {
        if(imageUpdateBuffer.isEmpty()) return

        // state.fwRunSet decides which set receives the update, and the same set is then copied to
        // connectedAccessory.
        val imgafterUpdate = if (state.fwRunSet == 0.toByte()) currentAccessory.type0Image else currentAccessory.type1Image
        val metaData = imageUpdateBuffer[0]

        when (metaData.imageType) {
            ImageType.Firmware -> {
                imgafterUpdate.firmwareAddress = metaData.address
                // The size is kept in 4096-byte units, rounded down: a 10000-byte image gives 2. A
                // null image throws.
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


    fun accReadyResponse(response: ByteArray, status: Status) {
        // Bit 0 means ready, bit 1 means dual-firmware capable, and bit 4 selects dual firmware
        // tech.
        val tmp = response.getBufferedData1()
        var readyByte = tmp and 0x01
        // forceApp treats the accessory as ready whatever bit 0 says.
        if (state.forceApp) {
            readyByte = 0x01
            currentAccessory.execMode = ExecMode.App
        }


        val dualFwCapable = (tmp and 0x02) shr 1
        val accReadyValue = if (readyByte == 0x01) adminEvent1.AccessoryReady
                            else adminEvent1.AccessoryNotReady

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
        // A not-ready accessory reads versions with the sequence that matches the bootloader chip.
        // A ready one always uses GetVersionsApp.
        if (accReadyValue == adminEvent1.AccessoryNotReady) {
            if (state.btldrType == ChipType.AV345X) {
                load(SequenceEntry.SequenceElement(Sequences.GetVersionsBtl))
            } else {
                load(SequenceEntry.SequenceElement(Sequences.GetVersionsApp))
            }
            executeSequenceBuffer()
           // Returning here keeps a second sequence from being loaded.
           return
        }
        load(SequenceEntry.SequenceElement(Sequences.GetVersionsApp))
        executeSequenceBuffer()
    }

    fun handleFlashAccessStatus(response: ByteArray, status: Status) {
        Log("e", "--", " --- Flash Access Status CALLBACK ---")
        Log("e", "--", "Engine:parseDirectResponse: Result Value = " + getDirectData(response))
    }

    fun handleExecModeRun2App(response: ByteArray, status: Status) {
        val fullResponseFromDevice = response
        // A value of 1 means the accessory is already in App mode, so pending operations are
        // dropped.
        if (fullResponseFromDevice.getBufferedData1() == 0x01) {
            currentAccessory.execMode = ExecMode.App
            currentOperations.clear()
            Log("e", "", "----Already in App Mode---")
            return
        }
        currentAccessory.execMode = ExecMode.Btl
    }

    fun setReuseImageInfo(cmd: ByteArray): ByteArray {
        // Sets the 0x10 flag when reusing set 0, combined with the section code. This is the same
        // bit saveImageInfo uses to pick set 1.
        var commandDest = ((if (state.reuseImage == 0) 0x10 else 0) or state.reuseSection.v.toInt()).toByte()
        val image = if (state.reuseImage == 0) currentAccessory.type0Image else currentAccessory.type1Image
        // The FlashWrite opcode goes in the top byte and the image address is OR'd into the low 24
        // bits, so an address wider than 24 bits would overlap the opcode.
        var accAddress = AV35xxBtldrCommands["FlashWrite"]!!.toByte().toInt() shl 24
        var sectionLength = 0.toByte()

        when (state.reuseSection) {
            ImageType.Parameters -> {
                accAddress = accAddress or  image.paramsAddress
                // Only the low 8 bits of the section size reach the command.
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
        // Bytes 12..16 of the command are overwritten with the destination, the section length and
        // three fixed bytes.
        val modifiedCmd = replaceSubRange(cmd, byteArrayOf(commandDest, sectionLength, 0xa, 0xb, 0xc), 12, 17)
        val newCmd = sessionMgr.setupImageInfo(modifiedCmd, accAddress )
        reuseSection = 0
        return newCmd
    }

    /********* Procedures ***********************************************/

    fun extractValue(response:ByteArray):Int {
        // Uses the same 24-bit little-endian layout as saveImageInfo.
        return (response[20].toInt() or (response[21].toInt() shl 8) or (response[22].toInt() shl 16))
    }

    fun processInvalidateFlash(data: ByteArray, status: Status) {
        when(status) {
            Status.Success -> { }
            else -> { //	Handle when invalidate response comes and status is not zero
                currentOperations.clear()
                // This throws if sequenceBuffer is empty. Pending operations are cleared before
                // the error is reported.
                sequenceBuffer.removeAt(0)
                delegate?.engineStatus(FrmWrkStatusEvent.ImageUpdateError, 1)
            }
        }
    }


}
