/*
 * Builds and parses the byte frames of a firmware-update exchange. Every frame built here starts
 * with 0xaa 0xf0, and the parsers read a two-byte little-endian length at offset 2 and a
 * sub-command byte at offset 4. reqDfuStart opens the exchange with a key-value list describing
 * the image, sendDfuData carries file chunks tagged with their offset, and cancelDfu and
 * applyDfuData end it. parseNotifyDfuStatusChange decodes incoming notify frames into a DFUStatus,
 * and the test helpers build and decode frames of the same shape. The object keeps no mutable
 * state, writes all multi-byte fields little-endian, and hands framing to combineLen2 from
 * CmdBase.
 */
package com.quavorio.bluetooth.hmota

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.log.Logger

object DfuCmd : CmdBase() {
    const val unitTest = false

    /**
     * Hex text of the two header bytes 0xaa and 0xf0 that begin each frame built here.
     */
    const val RET_HEAD = "aaf0"

    private const val header: Int = 0xaa
    private const val cmdID: Int = 0xf0

    /**
     * Sub-command codes sit at offset 4. reqDfuStart, sendDfuData, cancelDfu and applyDfuData each
     * put theirs first in the sub-parameters.
     */
    private val subCmdStart: Byte = 0 // 00: Start.
    private val subCmdNotifyChange: Byte = 1 // 01: notify status change.

    private val subCmdSendData: Byte = 2 //02:The app sends data to the earphone.
    private val subCmdCancelDfu: Byte = 3 // 03: cancel dfu.
    private val subCmdApplyDfu: Byte = 4 // 04: apply new firmware

    val tag = "DfuCmd"

    const val Cancelled = 4
    const val DFUDone = 5
    const val DFUError =  0xFF
    const val INIT =  0x0
    const val Ready =  0x1
    const val Transferred =  0x3
    const val Transferring =  0x2
    /**
     * The sub-command byte follows the header, the command ID and the two length bytes at offsets
     * 2 and 3.
     */
    const val subCommandPosition = 4

    /**
     * These are tags in the reqDfuStart parameter list, and each is followed by a value of fixed
     * width. OTA type, breakpoint type and language take 1 byte, version takes 3, and CRC32,
     * firmware, screen saver and thumbnail sizes take 4. testParseReqDfuStart relies on these
     * widths to step through the list.
     */
    const val keyThumbnailFileSize =   0x8
    const val KeyDFUCRC32 =  0x3
    const val KeyDFUFileSize =  0x4
    const val KeyOTAType =  0x1
    const val KeyScreenSaverFileSize =  0x7
    const val KeyBreakPointType =  0x6

    const val KeyDFUVersion =  0x5
    const val KeyVoiceLanguageType =  0x2


    const val errorAboutCRCOfReceivedData =  0xD0
    const val gAIsTakingUpgrading =  0xD1
    const val amazonIsTakingUpgrading =  0xD2
    const val twsDeviceInMonoMode =  0xCE
    const val xiaoWeiIsTakingUpgrading =  0xD3
    const val unknownAIIsTakingUpgrading =  0xD4
    const val dFUSizeError =  0xD5



    /**
     * format as below:
     *  0xaa header
     * 0xf0   cmd type
     * xx xx  data raw byte buffer count
     * xx subCmdID
     * data raw data
     */
    fun isDfuCmd(data: ByteArray): Boolean {
        // Only the first two bytes are checked, and an array shorter than two throws
        // ArrayIndexOutOfBoundsException. Masking through get1bytesInt is needed because 0xaa and
        // 0xf0 are negative as signed bytes.
        return (get1bytesInt(data, 0) == header) && (get1bytesInt(data, 1) == cmdID)
    }



    fun isSubCmdNotifyChange(data: ByteArray): Boolean {
        // Reads offset 4 without checking size or header, so callers should first confirm isDfuCmd
        // and a length of at least five bytes.
        return data[subCommandPosition] == subCmdNotifyChange
    }


    fun iSubCmdSendData(data: ByteArray): Boolean {
        return data[subCommandPosition] == subCmdSendData
    }

    fun isSubCmdCancelDfu(data: ByteArray): Boolean {
        return data[subCommandPosition] == subCmdCancelDfu
    }

    fun isSubCmdApplyDfu(data: ByteArray): Boolean {
        return data[subCommandPosition] == subCmdApplyDfu
    }


    // 1:ota_type
    // 2:Language Type
    fun reqDfuStart( otaType: Int, dfuCrc32: Long, dfuFileSize: Int, dfuVersion: String, breakPointType:Int, extraMap: Map<String, Any>): ByteArray {
        /**
         *  subParams
         */
        val subParmas = mutableListOf<Byte>()
        // Sub-command 0 leads, so it lands at offset 4 once framed.
        subParmas.add(subCmdStart)

        /**
         *  Params
         */
        val params = mutableListOf<Byte>()
        // add OTA type
        params.add(KeyOTAType.toByte())
        // Only the low byte of otaType is sent, so values above 255 wrap.
        params.add(otaType.toByte())

        // CRC32  4bytes
        params.add(KeyDFUCRC32.toByte())
        // CRC32 goes out low byte first: 0x12345678 yields 78 56 34 12 after the tag. Bits above
        // 32 in the Long are dropped.
        params.add(dfuCrc32.toInt().toByte())
        params.add((dfuCrc32 shr 8).toInt().toByte())
        params.add((dfuCrc32 shr 16).toInt().toByte())
        params.add((dfuCrc32 shr 24).toInt().toByte())


        // dfu firmware file size 4bytes
        params.add(KeyDFUFileSize.toByte())
        params.add(dfuFileSize.toInt().toByte())
        params.add((dfuFileSize shr 8).toInt().toByte())
        params.add((dfuFileSize shr 16).toInt().toByte())
        params.add((dfuFileSize shr 24).toInt().toByte())




        // DFUVersion
        val vStr = dfuVersion.split(".")
        // Version is sent only with at least three dot-separated parts. "1.2.3" becomes 05 01 02
        // 03, "1.2" omits the key, and extra parts are ignored. Each part is parsed as a decimal
        // Byte, so non-numeric text or a part above 127 throws NumberFormatException.
        if (vStr.size >= 3) {
            params.add(KeyDFUVersion.toByte())
            params.add(vStr[0].toByte())
            params.add(vStr[1].toByte())
            params.add(vStr[2].toByte())

        }
        // breakPointType
        params.add(KeyBreakPointType.toByte())
        params.add(breakPointType.toByte())


        // Optional key from extraMap. The value must be a boxed Int, or the cast throws
        // ClassCastException.
        val languageType =  extraMap["OTA_LANGUAGE_TYPE"]
        if(languageType != null ){
            params.add(KeyVoiceLanguageType.toByte())
            params.add((languageType as Int).toByte())
        }
        // screen saver image file size
        val screenSaverImageFileSize =  extraMap["SCREEN_SAVER_IMAGE_FILE_SIZE"]
        print("parse screenImageSize: " + screenSaverImageFileSize)

        if(screenSaverImageFileSize != null ){
            params.add(KeyScreenSaverFileSize.toByte())
            // The size must be stored in the map as a Long; an Int value fails this cast.
            val shortSize = (screenSaverImageFileSize as Long)
            params.add(shortSize.toInt().toByte())
            params.add((shortSize shr 8).toInt().toByte())
            params.add((shortSize shr 16).toInt().toByte())
            params.add((shortSize shr 24).toInt().toByte())
        }

        // add for Thumbnail
        val screenThumbnailImageFileSize =  extraMap["SCREEN_SAVER_THUMBNAIL_IMAGE_FILE_SIZE"]
        print("parse screenThumbnailImageSize: " + screenThumbnailImageFileSize)

        if(screenThumbnailImageFileSize != null ){
            params.add(keyThumbnailFileSize.toByte())
            val shortSize = (screenThumbnailImageFileSize as Long)
            params.add(shortSize.toInt().toByte())
            params.add((shortSize shr 8).toInt().toByte())
            params.add((shortSize shr 16).toInt().toByte())
            params.add((shortSize shr 24).toInt().toByte())
        }

        // The sub-command byte comes first, then the key-value parameters in the order they were
        // added above.
        subParmas.addAll(params)
        val ret =  combineLen2(byteArrayOf(0xaa.toByte(), 0xf0.toByte()), subParmas.toByteArray())

        return ret
    }

    /**
     * data format as below.
     * aa f0 total_len sub_cmd_id subParams
     * <p>
     * status : 1 byte
     * if total_len == 6, followed by
     * break point or error code :  4 bytes;
     *
     * @param receivedData
     * @return
     */
    data class DFUStatus(var status: Int = 0,
                         var breakPointOrError: Long = 0);
    /**
     * Reads byte 1 as the command ID; byte 0 is not checked. Any other command or sub-command
     * returns a DFUStatus with both fields 0.
     */
    fun parseNotifyDfuStatusChange(receivedData: ByteArray) : DFUStatus  {
        var ret = DFUStatus()

        // is DFU Command
        val dfuCmdID = get1bytesInt(receivedData,1)
        print("parse commandId: " + (dfuCmdID) )
        if(dfuCmdID != 0xf0 ){
            return ret
        }

        // get Length
        val  lengthOfCommand = get2bytesInt(receivedData,2)
        print("parse length: " + (lengthOfCommand) )

        //is subCmdNotifyChange
        if(isSubCmdNotifyChange(receivedData)){
            val status = get1bytesInt(receivedData,5);
            print("parse status: "+ status)
            ret.status = status

            // is other status,  get
            if(lengthOfCommand == 6){
                val breakOrErrStatus = get4bytesInt(receivedData,6);
                print("parse breakPointOrErrorCode: "+ breakOrErrStatus)

                ret.breakPointOrError = breakOrErrStatus
            }
        }
        return ret
    }

    /**
     * Decodes a frame shaped like reqDfuStart output and logs each field, returning nothing.
     */
    fun testParseReqDfuStart(receivedData: ByteArray) {

        // is DFU Command
        val dfuCmdID = get1bytesInt(receivedData,1)
        print("parse commandId: " + dfuCmdID.toString(16) )
        if(dfuCmdID != 0xf0 ){
            return
        }

        // get Length
        val  lengthOfCommand = get2bytesInt(receivedData,2)
        print("parse length: " + (lengthOfCommand) )

        // is subCmdStart
        print("parse subCmdID: " + get1bytesInt(receivedData,4).toString(16))
        var position = 5
        // The payload spans offsets 4 to lengthOfCommand+3, so parsing runs from 5, just after the
        // sub-command, up to that end. Each recognised key advances position by one plus its value
        // width.
        while( position < lengthOfCommand+4){

            val key = get1bytesInt(receivedData,position)
            print("parse key: " + (key) + " "+  position + " ")

            if (key == KeyOTAType) {

                val OTA_TYPE = get1bytesInt(receivedData,position+1)
                position += 2

                print("parse KeyOTAType: " + OTA_TYPE)
            }

            if(key == KeyVoiceLanguageType){

                val languageType = get1bytesInt(receivedData,position+1)
                position += 2
                print("parse KeyVoiceLanguageType: " + languageType)
            }

            if (key == KeyDFUCRC32) {
                val crc32 = get4bytesInt(receivedData,position+1)
                position += 5

                print("parse KeyDFUCRC32: " + crc32 )
            }
            if (key == KeyDFUFileSize) {

                val fileSize = get4bytesInt(receivedData,position+1)
                position += 5

                print("parse KeyDFUFileSize: " + fileSize)
            }

            if (key == KeyDFUVersion) {
                val versionFist = get1bytesInt(receivedData,position+1)
                val versionSecond = get1bytesInt(receivedData,position+2)
                val versionThird = get1bytesInt(receivedData,position+3)

                position += 4
                print("parse KeyDFUVersion: " + versionFist + "." + versionSecond  + "." +versionThird)
            }

            if (key == KeyBreakPointType) {
                val dfuBreakPointType = get1bytesInt(receivedData,position+1)

                print("parse KeyBreakPointType: " + dfuBreakPointType)
                position += 2
            }

            if (key == KeyScreenSaverFileSize) {
                val screenSaverSize = get4bytesInt(receivedData,position+1)
                position += 5

                print("parse KeyScreenSaverFileSize: " + screenSaverSize)
            }

            if (key == keyThumbnailFileSize) {
                val thumbnailSize = get4bytesInt(receivedData,position+1)
                position += 5

                print("parse keyThumbnailFileSize: " + thumbnailSize)
            }
        }
    }

    /**
     * subCmdId + sub cmd params.
     *
     * @param dataOffset
     * @param fileData
     * @return
     */
    fun sendDfuData(dataOffset: Int, fileData: ByteArray): ByteArray {
        /**
         *  subParams
         */
        val subParmas = mutableListOf<Byte>()
        // add sub command
        subParmas.add(subCmdSendData)

        // The offset is written as four little-endian bytes after sub-command 2: 0x00012000
        // becomes 00 20 01 00. getSendDfuDataOffset reads it back from offset 5.
        subParmas.add((dataOffset.toByte()))
        subParmas.add(((dataOffset shr 8).toByte()))
        subParmas.add(((dataOffset shr 16).toByte()))
        subParmas.add(((dataOffset shr 24).toByte()))


        // The chunk is appended as is, with no length of its own inside the sub-parameters.
        subParmas.addAll(fileData.toList())

        return combineLen2(byteArrayOf(0xaa.toByte(), 0xf0.toByte()), subParmas.toByteArray())
    }

    /**
     * The frame carries only sub-command 3, with no parameters.
     */
    fun cancelDfu(): ByteArray {
        val subParmas = mutableListOf<Byte>()
        subParmas.add(subCmdCancelDfu)
        return combineLen2(byteArrayOf(0xaa.toByte(), 0xf0.toByte()), subParmas.toByteArray())
    }

    /**
     * The frame carries only sub-command 4, with no parameters.
     */
    fun applyDfuData(): ByteArray {
        val subParmas = mutableListOf<Byte>()
        // add sub command
        subParmas.add(subCmdApplyDfu)
        return combineLen2(byteArrayOf(0xaa.toByte(), 0xf0.toByte()), subParmas.toByteArray())
    }

    /**
     * Inside this object, calls to print resolve to this member rather than kotlin.io.print, so
     * every print here goes to Logger.d with tag DfuCmd.
     */
    fun print(msg: String) {
        Logger.d(tag, msg)
    }

    /**
     * Masks to 0..255, so a byte such as 0xf0 compares as 240 rather than -16.
     */
    private fun get1bytesInt(data: ByteArray, i: Int): Int {
        return data[i].toInt() and 0x00FF
    }

    /**
     * two little-endian bytes to Int type
     *
     * @param data
     * @param position
     * @return
     */
    private fun get2bytesInt(data: ByteArray, position: Int): Int {
        // Infix calls bind left to right: ((high and 0xFF) shl 8) or low. Bytes 06 00 give 6.
        return (data.get(position + 1).toInt() and 0x00FF) shl 8 or (data.get(
                position).toInt() and 0x00FF)

    }

    /**
     * four little-endian bytes to Long type
     *
     * @param data
     * @param position
     * @return
     */
    private fun get4bytesInt(data: ByteArray, position: Int): Long {
        // Each byte is masked before shifting so sign bits do not spread; 00 10 00 00 gives 4096.
        // The result is a Long, so ff ff ff ff stays positive.
        return (( data[position + 3].toLong() and 0x00FF) shl 24) or ((data[position + 2].toLong() and 0x00FF) shl 16 )or ((data[position + 1].toLong() and 0x00FF) shl 8) or (data[position ].toLong() and 0x00FF)
    }



    fun getSendDfuDataOffset(byteArray: ByteArray): Long {
        // Needs at least nine bytes: header, command, two length bytes, sub-command and four
        // offset bytes. Returns -1 when the size, the command ID at byte 1 or sub-command 2 at
        // byte 4 does not match; byte 0 is not checked.
        if (byteArray.size < 9) return -1
        if (get1bytesInt(byteArray, 1) != 0xf0) {
            return -1
        }
        if (get1bytesInt(byteArray, 4) != 2) {
            return -1
        }
        return get4bytesInt(byteArray, 5)
    }

    /**
     * for demo app test
     *
     * @return
     */
    fun testNotifyDfuStatusChange(status: Int, currentFilePosition: Int): ByteArray {
        // Builds a notify frame in the form parseNotifyDfuStatusChange reads: sub-command 1,
        // status, then a four-byte little-endian position. That makes six bytes in all, so the
        // parser decodes the position as breakPointOrError.
        val subData = mutableListOf<Byte>()

        subData.add(1) // notify_dfu_status_change_cmd_id
        subData.add(status.toByte()) // state idle(0) or others.

        // currentFilePosition
        val currentPos1 = (currentFilePosition and 0xff).toByte()
        val currentPos2 = ((currentFilePosition shr 8) and 0xff).toByte()
        val currentPos3 = ((currentFilePosition shr 16) and 0xff).toByte()
        val currentPos4 = ((currentFilePosition shr 24) and 0xff).toByte()

        subData.add(currentPos1)
        subData.add(currentPos2)
        subData.add(currentPos3)
        subData.add(currentPos4)
        return combineLen2(byteArrayOf(0xaa.toByte(), 0xf0.toByte()), subData.toByteArray())
    }

    /**
     * for demo app test
     *
     * @param status
     * @return
     */
    fun testNotifyDfuStatusChangeDone(status: Int): ByteArray {
        // Only sub-command 1 and the status are sent, so the parser sets status and leaves
        // breakPointOrError at 0.
        val subData = mutableListOf<Byte>()

        subData.add(1) // notify_dfu_status_change_cmd_id

        subData.add(status.toByte()) // state idle(0) or others.

        return combineLen2(byteArrayOf(0xaa.toByte(), 0xf0.toByte()), subData.toByteArray())
    }
}
