package com.zentanex.audiomanager

import android.bluetooth.BluetoothDevice
import java.util.Arrays
import kotlin.experimental.xor

// Members used here that are declared in other parts of the class:
//   fun Log(c: String, s1: String, s2: String)
//   fun extractValue(response: ByteArray): Int
//   fun saveImageInfo(response: ByteArray)
//   fun saveVersions()
//   abstract class SequenceEntry
//   class sequenceBankElement
class AudioEngine: SessionManager.SessionMgrDelegate {

    var delegate: EngineDelegate? = null
    var operations = hashMapOf<Operations, Array<commandElement>>()

    var sequences = hashMapOf<Sequences, Array<Operations>>()
    var currentOperations = arrayListOf<Operations>()
    private val sessionMgr = SessionManager()
    var sequenceBuffer = ArrayList<SequenceEntry>()
    private var serialNumber = byteArrayOf()
    var imageUpdateBuffer = arrayListOf<ImageMetadata>()
    var operatingState: OperatingState = OperatingState.NotInitialized
    var sequenceBank = hashMapOf<String, sequenceBankElement>()

    interface EngineDelegate {
        fun engineResponse(action: Action, command: String, values: ArrayList<responseResult>, status: Status, execute: Boolean)
        fun engineStatus(name: FrmWrkStatusEvent, value: Any) //todo: change to event
        fun enginePushNotification(action: Action, command: String, values: ArrayList<responseResult>, status: Status)
        fun engineAdminEvent(event: adminEvent1, destination: Dest)
        fun engineDeviceArrived(device: BluetoothDevice)
        fun engineDeviceUnpaired(device: BluetoothDevice)
        fun engineDeviceVanished(device: BluetoothDevice)
    }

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
            if (currentAccessory.fwTech == FWTech.Dual) {
                insert(Operations.AuthenticateBtlMode, 1)
            } // error in insertion?
        } else {
            // Accessory is in App Running Mode --  Not in Expected BootLoader Mode yet, send jump to BTDLR and then re-evaluate
            Log("e", "--", "Accessory is running App")
            currentAccessory.execMode = ExecMode.App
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
        if (currentAccessory.fwTech == FWTech.Single) {
            //if singleTech, halt the authentication reuqest
            // TODO: move these operations out of acknowledging function
            currentOperations.clear()
            return
        }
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

    fun getSerialNumber(response: ByteArray, status: Status) {
        var sNo: ByteArray = Arrays.copyOfRange(response, 12, getParameterLength(response))
        var zeroLoc = sNo.indexOf(0)     // find the position of first zero-char as it can be followed by junk in some serial number
        sNo = Arrays.copyOfRange(sNo, 0, if (zeroLoc == -1) {getParameterLength(sNo)} else zeroLoc)
        serialNumber = sNo

        Log("e", "--", "serial number: " + serialNumber)
    }

    fun applyChallengeKey(response: ByteArray, status: Status) {
        val pLen = getParameterLength(response)
        Log("e", "--", "length = $pLen")
        var challengeCode = Arrays.copyOfRange(response, 12, pLen.coerceAtLeast(0) + 12)
        val challengeKey = computeChallengeKey(serialNumber, challengeCode)
        Log("e", "--", "apply challenge key: " + challengeKey)
        sessionMgr.updateTask(challengeKey, true)
        return
    }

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

    fun processAuthorizationSequence(response: ByteArray, status: Status) {
        var data = getDirectData(response)
        if(data == 1) {
            Log("e", "--", "✅ Authorized !!")
        } else {
            Log("e", "--", "❌Failed Authorization !!")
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

    fun eraseDone(data: ByteArray, status: Status) {
        Log("e", "--", " --- Erase Completed called! ----")

        delegate?.engineStatus(FrmWrkStatusEvent.PrepImageUpdate, Status.Success)
    }

    fun writeDone(data: ByteArray, status: Status) {
        Log("e", "--", " --- Write Completed called! Now clear all the image data ----")
        sessionMgr.releaseImageData() //TODO: technically should run CRC Match step before releasing data

        delegate?.engineStatus(FrmWrkStatusEvent.ImageUpdateComplete, Status.Success)
    }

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
                saveVersions()
                state.status = OperatingState.Ready
                delegate?.engineAdminEvent( event = currentAccessory.ready, destination = Dest.App) //tell upper layer we're ready to perform any operations
            }
        }
    }

    //region load buffer and execute buffer
    fun load(sequence: SequenceEntry.SequenceElement){
        sequenceBuffer.add(sequence)
        Log("e", "", "Sequence Added: " + sequence)
    }

    fun load(operations: Operations){
        currentOperations.add(operations)
        Log("e", "", "operation appended")
    }
    fun insert(operation: Operations, at: Int = 0) {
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

    fun executeOperation(){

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
}
