package com.zentanex.audiomanager

import android.bluetooth.BluetoothDevice

class AudioEngine(trace: Boolean): SessionManager.SessionMgrDelegate {
    var delegate: EngineDelegate? = null
    /**
     * Holds the section most recently written by a setter: 1 for parameters, 2 for firmware, 3 for
     * data.
     */
    private var reuseSection: Byte = 0
    private var currentOperations = ArrayList<Operations>()
    private val sessionMgr = SessionManager()

    interface EngineDelegate {
        fun engineAdminEvent(event: adminEvent1, destination: Dest)

        fun engineDeviceArrived(device: BluetoothDevice)

        fun engineDeviceUnpaired(device: BluetoothDevice)

        fun engineDeviceVanished(device: BluetoothDevice)

        fun enginePushNotification(action: Action, command: String, values: ArrayList<responseResult>, status: Status)

        fun engineResponse(action: Action, command: String, values: ArrayList<responseResult>, status: Status,
                           execute: Boolean)

        fun engineStatus(name: FrmWrkStatusEvent, value: Any)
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
        // Parameter data starts right after the header: 8 bytes for a direct response, 12
        // otherwise.
        val headerLen = if (response.isDirect()) 8 else 12
        val responseCommand = response.getCommand()
        val grpId = response.grpId
        val moduleId = response.getModuleId()
        // Responses from module 0x43 are keyed by their grid; all others by the command byte
        // widened to a Short. getCommandFormat looks AppBank entries up under the same 0x43
        // module.
        val key = if (moduleId == 0x43.toByte()) response.getGrid() else (responseCommand).toShort()
        val action = response.getAction()

        fun doTheNeeds() {
            // The !! throws if no command set is registered for activeBtldr.
            val commandSet = getCommandSet(getState().activeBtldr)!!
            val commandArray = commandSet.idMap[key]

            // The active bootloader command set is checked first and AppBank second. Only the
            // AppBank branch honours isPush; a match in the active set always goes to
            // engineResponse.
            if(commandArray != null) {
                val gencf = getCommandSet(getState().activeBtldr)?.getGenFormat(commandArray)
                Log("e", "--", "Framework Command - should be true: ")
                if(gencf != null) {
                    // Framework responses are handled here before the delegate receives the same
                    // result list.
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

        // Fields are only decoded when the response has bytes past the header and succeeded.
        // Otherwise result stays empty, but doTheNeeds still runs, so the delegate always hears
        // about the response.
        if(headerLen < response.size && status == Status.Success) {   // if normal command

            val (types, names) = getCommandFormat(action, key)        // retrieve formating
            if(types != null && names != null) {
                var st = headerLen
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
                    // The cursor moves to the end of this field, so fields are read back to back
                    // in the order of types.
                    st = en
                }
            } else {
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
        var commandSet = getCommandSet(getState().activeBtldr)
        // The active set is searched with module 0; AppBank is searched with 0x43.
        val commandData = commandSet?.getFormat(action, 0.toByte(), id)
        if (commandData != null) {
            return formats(commandData.outputFormat, commandData.outputNames)
        }

        // nothing was found, so lets check the AppBank commands
        commandSet = getCommandSet("AppBank")
        val commandData2 = commandSet?.getFormat(action, 0x43.toByte(), id)
        if (commandData2 != null) {
            return formats(commandData2.outputFormat, commandData2.outputNames)
        }

        // A null pair makes parseGenericResponse log the id and skip field decoding.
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
        // Changes the caller's array in place and returns the same array. It must be at least 17
        // bytes long.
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
        reuseSection = 1
        // Packs the section into the low nibble and reuseImage into the high nibble. For example,
        // section 1 with reuseImage 2 gives 0x21. reuseImage values above 15 lose their top bits
        // in toByte.
        info[getAddressLoc()] = (reuseSection.toInt() or (getState().reuseImage.toInt() shl 4)).toByte()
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
        // Returns a new 12-byte header copy and leaves cmd unchanged. cmd must hold at least 12
        // bytes.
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
        val result = ArrayList<responseResult>()
        if (status == Status.Success) {

            val fwTech = getConnectedAccessory().fwTech
            result.add(responseResult("FWTech", fwTech as Any))

            // Byte 8 layout: bit 3 is set 0 valid, bit 4 is set 1 valid, bit 1 is the current set,
            // bit 0 is the next set. For example, 0x1A gives both sets valid, current 1 and next
            // 0.
            val resp = response[8].toInt()

            var x: Any = ((resp and (1 shl 3)) != 0)
            result.add(responseResult("SetZeroValid", x))              // one means it is valid
            x = ((resp and (1 shl 4)) != 0)
            result.add(responseResult("SetOneValid", x))               // one means it is valid
            x = ((resp and (1 shl 1)) shr 1)
            result.add(responseResult("CurrentFWSet", x))
            x = (resp and (1 shl 0))
            result.add(responseResult("NextFWSet", x))                 // the next setting assigned

            val y =  getCurrentAccessory().execMode == ExecMode.App
            result.add(responseResult("AppActive", y))
        }

        // This runs on failure too, with an empty list, so the caller always gets a FWInfo reply.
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
        // On failure the stored firmware state is left exactly as it was.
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
        if (!response.isWrite) {                         // Read Image set
            // Bits 3 and 4 of byte 8 tell us if the Respective Set is valid or not
            if (((response[8].toInt() shr (getState().fwRunSet + 3)) and (1)) == 0) {
                // Pending operations are dropped before InvalidImage is reported, so nothing
                // queued runs against the invalid set.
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
        reuseSection = getState().reuseSection.v
        // Uses fixed offsets 10 and 12 rather than getAddressLoc and getBuffSizeLoc, so info must
        // be at least 13 bytes.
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
        if (status == Status.Success) {
            val c = response.copyOfRange(8, 12)
            Log("w", "--", "ver: ${c.contentToString()}")
            // Version bytes come least significant first. Bytes 8..10 of 3, 2, 1 give "1.2.3"; the
            // fourth byte is not used.
            getCurrentAccessory().hardwareRev = "${c[2]}.${c[1]}.${c[0]}"
        } else {

            // On failure the pending tasks are dropped, the accessory-info queries are issued
            // again and AccessoryConnected is re-sent.
            sessionMgr.purgeTaskBuffer()
            setAccessoryInfo()
            delegate?.engineAdminEvent(adminEvent1.AccessoryConnected, Dest.App)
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
            delegate?.engineAdminEvent(adminEvent1.AccessoryConnected, Dest.App)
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
            // The text starts at offset 12 and ends at the first zero byte. Without a zero byte,
            // the last byte is left out.
            val r = response.copyOfRange(12, response.size)
            index = getIndexOf(0x00.toByte(), r)
            if (index == -1) index = r.size-1
            getCurrentAccessory().manufacturer = jutils.data2String(r.copyOfRange(0,index))
        } else {
            // this restarts the whole process
            sessionMgr.purgeTaskBuffer()
            setAccessoryInfo()
            delegate?.engineAdminEvent(adminEvent1.AccessoryConnected, Dest.App)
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
            delegate?.engineAdminEvent(adminEvent1.AccessoryConnected, Dest.App)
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
            delegate?.engineAdminEvent(adminEvent1.AccessoryConnected, Dest.App)
        }
    }
}
