/*
 * Builds the analytics request frame and reassembles the device's multi-frame analytics reply into
 * JSON text. reqAnalyticsDataCommand clears any partial reply before a new request is sent. Each
 * reply frame is then passed to parse, which checks its length and sub-command, appends its
 * payload to the shared analyticsPayload buffer and adds its package-count byte to
 * currentPackageCount. Once that count equals the frame's total, parse decodes the buffer into
 * per-package feature maps using the three enums, flattens them through getJson, resets the buffer
 * and returns the JSON string. Because AnalyticsCmd is a singleton object, every caller shares the
 * buffer and the counter, so the frames of one reply must be fed in order and must not be mixed
 * with frames from another reply.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.bluetooth.utilsimp.ArrayUtil
import com.quavorio.log.Logger
import org.json.JSONObject

object AnalyticsCmd : CmdBase() {
    /**
     * header and cmd become the first two bytes of the request frame, in that order.
     */
    private var header = 0xaa
    private var cmd = 0x13

    /**
     * Sub-command codes. The request sends subReqCmd, and parse accepts only frames whose
     * sub-command byte equals subRetCmd.
     */
    private val subSetCmd: Byte = 0x0
    private val subReqCmd: Byte = 0x1
    private val subRetCmd: Byte = 0x2

    /**
     * Equals header and cmd written as lowercase hex text. parse itself never inspects bytes 0 and
     * 1 of a frame.
     */
    const val RET_HEAD = "aa13"
    
    /**
     * Clears any half-received reply first, so frames left over from an earlier request cannot be
     * merged into the next result. The body is the single subReqCmd byte, which combineLen2 from
     * CmdBase joins to the two header bytes.
     */
    fun reqAnalyticsDataCommand(): ByteArray {
        resetPayload()
        val list = mutableListOf<Byte>()
        list.add(subReqCmd) //0x01 Analytics Request
        val temp = byteArrayOf(header.toByte(), cmd.toByte())
        val data = combineLen2(temp, list.toByteArray())

        return data
    }
    /**
     * Offset of the two-byte little-endian length field in a reply frame. The fixed fields follow
     * at offset 4 (sub-command), 5 (total count) and 6 (current count), and package data starts at
     * 7.
     */
    private val payloadIdx: Int = 2
    /**
     * Persists across parse calls. It is reset only by resetPayload, on a new request, on
     * completion, on overflow past the total, or on a block running out of range.
     */
    var currentPackageCount = 0
    /**
     * Concatenation of the bytes from offset 7 of every accepted frame since the last reset. parse
     * decodes it only once the package count is complete.
     */
    var analyticsPayload: ByteArray = byteArrayOf()

    /**
     * When true, print and printE write to stdout instead of Logger, so parse can run in a plain
     * JVM test. The two println calls inside parse write to stdout in either case.
     */
    var unitTest: Boolean = false

    val TAG = "AnalyticsCmd"

    /**
     * Returns null for every frame that is rejected or that leaves the reply incomplete, and
     * returns the JSON text only for the frame that completes it. A length or sub-command failure
     * leaves the buffer untouched, while a count overflow or an out-of-range block clears it.
     */
    fun parse(receivedData: ByteArray): String? {
        var i = payloadIdx

        // Seven bytes is the smallest frame that holds the two header bytes, the two length bytes,
        // the sub-command and both count bytes.
        if (receivedData.size < payloadIdx + 5) {
            printE("parse error: received data too short(${receivedData.size})")
            return null
        }

        // Parse payload Length
        val payloadLength = ((receivedData[i + 1].toInt() and 0xFF) shl 8) or (receivedData[i].toInt() and 0xFF)
        print("parse payloadLength: $payloadLength")
        // The length field counts every byte after itself. For example, a 12-byte frame must carry
        // 0x08 at offset 2 and 0x00 at offset 3, because 12 - 4 = 8.
        if (payloadLength != (receivedData.size - 4)) {
            printE("parse error: current payloadLength($payloadLength)")
            return null
        }
        // Moves i to 3, the high length byte, so each following ++i lands on offsets 4, 5 and 6 in
        // turn.
        i++

        // Subcmd
        val subCmd = receivedData[++i].toInt() and 0xFF
        print("parse subCmd: $subCmd")
        // Frames with any other sub-command, including the request code 0x01, are rejected without
        // touching the buffer or the counter.
        if (subCmd != subRetCmd.toInt()) {
            printE("parse error: subCmd($subCmd) should be 0x02")
            return null
        }

        // Total Package Count
        val totalPackageCount = receivedData[++i].toInt() and 0xFF

        // Current Package Count
        currentPackageCount += receivedData[++i].toInt() and 0xFF
        print("parse totalPackageCount: $totalPackageCount currentPackageCount $currentPackageCount")
        // The count byte is added to the counter rather than assigned, so completion depends on
        // the sum of these bytes across frames. With a total of 3 and a byte of 1 in each frame,
        // the sum goes 1, 2, 3, and the third frame triggers decoding. A sum greater than the
        // total drops the whole reply.
        if (currentPackageCount > totalPackageCount) {
            printE("parse error: received currentPackageCount $currentPackageCount more than totalPackageCount $totalPackageCount")
            resetPayload()
            return null
        }

        // Add current package to current Payload
        println("parse received current packageData: ${ArrayUtil.toHexAppendToByteStr(receivedData)}")
        // Everything after the count byte is payload. Frames are appended in arrival order, so the
        // blocks inside them must arrive in sequence.
        analyticsPayload += receivedData.copyOfRange(i + 1, receivedData.size)
        println("parse received current totalPackageData: ${ArrayUtil.toHexAppendToByteStr(analyticsPayload)}")

        // Offset contributed by the feature entries of the packages parsed so far
        var currentPayloadIdx = 0

        // wait until all packages are received
        if (currentPackageCount in totalPackageCount .. totalPackageCount) {
            // parse analyticsPayload if currentPackageCount == totalPackageCount
            val map: MutableMap<String, MutableMap<String, Int>> = mutableMapOf()
            // The range test above is plain equality with totalPackageCount. With a total of 0 and
            // a count byte of 0, the loop below runs zero times and the result is an empty JSON
            // object.
            var index = currentPayloadIdx
            // Decodes one block per expected package. Each block is a package ID byte, a
            // feature-count byte, then featureCount three-byte entries. Any bytes left after the
            // last block are ignored.
            for (i in 0 until totalPackageCount) {
                // parse header
                if (index + 2 > analyticsPayload.size) {
                    printE("parse error: package header out of range at $index, size ${analyticsPayload.size}")
                    resetPayload()
                    return null
                }
                // Each byte is masked with 0xFF so IDs and counts read as 0 to 255 rather than as
                // negative numbers.
                val packageID = analyticsPayload[index++].toInt() and 0xFF
                val featureCount = analyticsPayload[index++].toInt() and 0xFF
                // Checks that the whole block fits before reading any entry, so the inner loop
                // cannot index past the buffer. For example, with index 2, featureCount 4 and a
                // 13-byte buffer, 2 + 12 = 14 exceeds 13, and the reply is discarded.
                if (index + featureCount * 3 > analyticsPayload.size) {
                    printE("parse error: featureCount($featureCount) exceeds payload size ${analyticsPayload.size}")
                    resetPayload()
                    return null
                }
                print("parseData package[$currentPayloadIdx]: ID($packageID) - Count($featureCount)")

                val featureMap = mutableMapOf<String, Int>()
                for (i in 0 until featureCount) {
                    // parse value
                    val featureId = analyticsPayload[index + i * 3].toInt() and 0xFF
                    // Each entry is ID, low byte, high byte. The entry 04 2C 01 yields feature 4
                    // (playPauseTimes) with value 0x012C = 300.
                    val featureValue = ((analyticsPayload[index + i * 3 + 2].toInt() and 0xFF) shl 8) or (analyticsPayload[index + i * 3 + 1].toInt() and 0xFF)
                    print("parseData feature[${index - 1 + i * 3}]: Id($featureId) - value($featureValue)")
                    // Entries in blocks whose package ID is neither 1 nor 2 are skipped, which
                    // leaves an empty map. A feature ID missing from its enum is stored under the
                    // empty-string key, so several unknown IDs overwrite one another, and getJson
                    // later drops that key.
                    if (packageID == PackageID.Universal.id) {
                        featureMap.put(UniversalFeatureId.getName(featureId), featureValue)
                    } else if (packageID == PackageID.EQ.id) {
                        featureMap.put(EQFeatureId.getName(featureId), featureValue)
                    }
                }
                // Advances past this block's entries to the next block's package ID byte.
                index += featureCount * 3
                currentPayloadIdx += featureCount * 3
                // merge feature values to current package map
                if (map.get(PackageID.getName(packageID)) != null) {
                    var existFeatureMap = map.get(PackageID.getName(packageID))
                    featureMap.putAll(existFeatureMap!!)
                }
                map.put(PackageID.getName(packageID), featureMap!!)
            }
            // The buffer and counter are cleared before the JSON is built, so the next request
            // starts empty. If getJson returns null, calling toString on the nullable result gives
            // the text "null" rather than a Kotlin null.
            resetPayload()
            return getJson(map).toString()
        }
        // Reached only while the sum is still below the total. The buffer and counter are kept so
        // the next frame continues the same reply.
        printE("parse error: received currentPackageCount($currentPackageCount) != totalPackageCount($totalPackageCount), if currentPackageCount == totalPackageCount then parse ")
        return null
    }

    /**
     * Maps each block's package ID byte to the key used in parse's map. getName returns
     * Universal's name for any ID not listed, for example 3.
     */
    enum class PackageID (val id: Int) {
        Universal(1),
        EQ(2);

        companion object {
            fun getName (id: Int): String {
                for (type in PackageID.values()) {
                    if (id == type.id) {
                        return type.name
                    }
                }
                return Universal.name
            }
        }
    }

    /**
     * Universal feature IDs run from 1 to 48. getName returns the empty string for any other ID,
     * including 0.
     */
    enum class UniversalFeatureId (val id: Int) {
        lowBattWarningTimesL(1),
        lowBattWarningTimesR(2),
        lowBattWarningTimesHeadband(3),
        playPauseTimes(4),
        volumeChangeByGestureTimes(5),
        volumeChangeByAvrcpTimes(6),
        prevNextTimes(7),
        manualPairingTimes(8),
        powerOnDurationTWS(9),
        powerOnDurationSingleL(10),
        powerOnDurationSingleR(11),
        powerOnDurationHeadband(12),
        playtimeDurationTWS(13),
        playtimeDurationSingleL(14),
        playtimeDurationSingleR(15),
        playtimeDurationHeadband(16),
        voicecallDurationTWS(17),
        voicecallDurationSingleL(18),
        voicecallDurationSingleR(19),
        voicecallDurationHeadband(20),
        vAActivityTimes(21),
        nativeVATimes(22),
        gATimes(23),
        aMATimes(24),
        xiaoweiTimes(25),
        ambientSoundControlOffDuration(26),
        ancDuration(27),
        aaDuration(28),
        ttDuration(29),
        durationAudioMode(30),
        durationVideoMode(31),
        durationGameMode(32),
        durationNormalMode(33),
        durationVoiceAwareOff(34),
        durationVoiceAwareHigh(35),
        durationVoiceAwareMid(36),
        durationVoiceAwareLow(37),
        silentNowTimes(38),
        autoOffTimes(39),
        autoWakeupTimes(40),
        autoPlayPauseTimes(41),
        aioTATimes(42),
        speakToChatTimes(43),
        autoStandbyTimes(44),
        durationSpatialSoundOff(45),
        durationSpatialSoundMusic(46),
        durationSpatialSoundMovie(47),
        durationSpatialSoundGame(48);

        companion object {
            fun getName (id: Int): String{
                for (type in UniversalFeatureId.values()) {
                    if (id == type.id) {
                        return type.name
                    }
                }
                return ""
            }
        }
    }

    /**
     * EQ feature IDs. Unlike the Universal set, 0 is a valid ID here, but the list skips from 0x0f
     * to 0x65 and from 0x6c to 0xc9, so getName returns the empty string for an ID such as 0x10.
     */
    enum class EQFeatureId (val id: Int) {
        headphoneEQ0(0x00),
        headphoneEQ1(0x01),
        headphoneEQ2(0x02),
        headphoneEQ3(0x03),
        headphoneEQ4(0x04),
        headphoneEQ5(0x05),
        headphoneEQ6(0x06),
        headphoneEQ7(0x07),
        headphoneEQ8(0x08),
        headphoneEQ9(0x09),
        headphoneEQ10(0x0a),
        headphoneEQ11(0x0b),
        headphoneEQ12(0x0c),
        headphoneEQ13(0x0d),
        headphoneEQ14(0x0e),
        headphoneEQ15(0x0f),
        headphoneEQ101(0x65),
        headphoneEQ102(0x66),
        headphoneEQ103(0x67),
        headphoneEQ104(0x68),
        headphoneEQ105(0x69),
        headphoneEQ106(0x6a),
        headphoneEQ107(0x6b),
        headphoneEQ108(0x6c),
        headphoneEQ201(0xc9),
        headphoneEQ202(0xca),
        headphoneEQ230(0xe6);

        companion object {
            fun getName (id: Int): String {
                for (type in EQFeatureId.values()) {
                    if (id == type.id) {
                        return type.name
                    }
                }
                return ""
            }
        }

    }

    /**
     * Flattens the Universal and EQ maps into one JSON object keyed by feature name. Only names
     * listed in the enums are copied, and only when present, so absent features and empty-string
     * keys never appear. The two enums share no names, so one package's value can never overwrite
     * the other's. Any exception is logged and yields null.
     */
    private fun getJson(map: Map<String, MutableMap<String, Int>>?): JSONObject? {
        if (map == null) {
            printE("getJson error: map is null ")
            return null
        }

        try {
            var jsonObject = JSONObject()
            // Add Universal package data
            var featureMap = map.get(PackageID.getName(PackageID.Universal.id))
            if (featureMap != null) {
                var value = featureMap.get(UniversalFeatureId.gATimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.gATimes.name, value)

                value = featureMap.get(UniversalFeatureId.aMATimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.aMATimes.name, value)

                value = featureMap.get(UniversalFeatureId.xiaoweiTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.xiaoweiTimes.name, value)

                value = featureMap.get(UniversalFeatureId.nativeVATimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.nativeVATimes.name, value)

                value = featureMap.get(UniversalFeatureId.playPauseTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.playPauseTimes.name, value)

                value = featureMap.get(UniversalFeatureId.volumeChangeByGestureTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.volumeChangeByGestureTimes.name, value)

                value = featureMap.get(UniversalFeatureId.volumeChangeByAvrcpTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.volumeChangeByAvrcpTimes.name, value)

                value = featureMap.get(UniversalFeatureId.prevNextTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.prevNextTimes.name, value)

                value = featureMap.get(UniversalFeatureId.vAActivityTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.vAActivityTimes.name, value)

                value = featureMap.get(UniversalFeatureId.manualPairingTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.manualPairingTimes.name, value)

                value = featureMap.get(UniversalFeatureId.powerOnDurationTWS.name)
                if (value != null) jsonObject.put(UniversalFeatureId.powerOnDurationTWS.name, value)

                value = featureMap.get(UniversalFeatureId.powerOnDurationSingleL.name)
                if (value != null) jsonObject.put(UniversalFeatureId.powerOnDurationSingleL.name, value)

                value = featureMap.get(UniversalFeatureId.powerOnDurationSingleR.name)
                if (value != null) jsonObject.put(UniversalFeatureId.powerOnDurationSingleR.name, value)

                value = featureMap.get(UniversalFeatureId.powerOnDurationHeadband.name)
                if (value != null) jsonObject.put(UniversalFeatureId.powerOnDurationHeadband.name, value)

                value = featureMap.get(UniversalFeatureId.playtimeDurationTWS.name)
                if (value != null) jsonObject.put(UniversalFeatureId.playtimeDurationTWS.name, value)

                value = featureMap.get(UniversalFeatureId.playtimeDurationSingleL.name)
                if (value != null) jsonObject.put(UniversalFeatureId.playtimeDurationSingleL.name, value)

                value = featureMap.get(UniversalFeatureId.playtimeDurationSingleR.name)
                if (value != null) jsonObject.put(UniversalFeatureId.playtimeDurationSingleR.name, value)

                value = featureMap.get(UniversalFeatureId.playtimeDurationHeadband.name)
                if (value != null) jsonObject.put(UniversalFeatureId.playtimeDurationHeadband.name, value)

                value = featureMap.get(UniversalFeatureId.voicecallDurationTWS.name)
                if (value != null) jsonObject.put(UniversalFeatureId.voicecallDurationTWS.name, value)

                value = featureMap.get(UniversalFeatureId.voicecallDurationSingleL.name)
                if (value != null) jsonObject.put(UniversalFeatureId.voicecallDurationSingleL.name, value)

                value = featureMap.get(UniversalFeatureId.voicecallDurationSingleR.name)
                if (value != null) jsonObject.put(UniversalFeatureId.voicecallDurationSingleR.name, value)

                value = featureMap.get(UniversalFeatureId.voicecallDurationHeadband.name)
                if (value != null) jsonObject.put(UniversalFeatureId.voicecallDurationHeadband.name, value)

                value = featureMap.get(UniversalFeatureId.lowBattWarningTimesL.name)
                if (value != null) jsonObject.put(UniversalFeatureId.lowBattWarningTimesL.name, value)

                value = featureMap.get(UniversalFeatureId.lowBattWarningTimesR.name)
                if (value != null) jsonObject.put(UniversalFeatureId.lowBattWarningTimesR.name, value)

                value = featureMap.get(UniversalFeatureId.lowBattWarningTimesHeadband.name)
                if (value != null) jsonObject.put(UniversalFeatureId.lowBattWarningTimesHeadband.name, value)

                value = featureMap.get(UniversalFeatureId.ambientSoundControlOffDuration.name)
                if (value != null) jsonObject.put(UniversalFeatureId.ambientSoundControlOffDuration.name, value)

                value = featureMap.get(UniversalFeatureId.ancDuration.name)
                if (value != null) jsonObject.put(UniversalFeatureId.ancDuration.name, value)

                value = featureMap.get(UniversalFeatureId.aaDuration.name)
                if (value != null) jsonObject.put(UniversalFeatureId.aaDuration.name, value)

                value = featureMap.get(UniversalFeatureId.ttDuration.name)
                if (value != null) jsonObject.put(UniversalFeatureId.ttDuration.name, value)

                value = featureMap.get(UniversalFeatureId.durationAudioMode.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationAudioMode.name, value)

                value = featureMap.get(UniversalFeatureId.durationVideoMode.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationVideoMode.name, value)

                value = featureMap.get(UniversalFeatureId.durationGameMode.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationGameMode.name, value)

                value = featureMap.get(UniversalFeatureId.durationNormalMode.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationNormalMode.name, value)

                value = featureMap.get(UniversalFeatureId.durationVoiceAwareOff.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationVoiceAwareOff.name, value)

                value = featureMap.get(UniversalFeatureId.durationVoiceAwareHigh.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationVoiceAwareHigh.name, value)

                value = featureMap.get(UniversalFeatureId.durationVoiceAwareMid.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationVoiceAwareMid.name, value)

                value = featureMap.get(UniversalFeatureId.durationVoiceAwareLow.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationVoiceAwareLow.name, value)

                value = featureMap.get(UniversalFeatureId.silentNowTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.silentNowTimes.name, value)

                value = featureMap.get(UniversalFeatureId.autoOffTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.autoOffTimes.name, value)

                value = featureMap.get(UniversalFeatureId.autoWakeupTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.autoWakeupTimes.name, value)

                value = featureMap.get(UniversalFeatureId.autoPlayPauseTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.autoPlayPauseTimes.name, value)

                value = featureMap.get(UniversalFeatureId.aioTATimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.aioTATimes.name, value)

                value = featureMap.get(UniversalFeatureId.speakToChatTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.speakToChatTimes.name, value)

                value = featureMap.get(UniversalFeatureId.autoStandbyTimes.name)
                if (value != null) jsonObject.put(UniversalFeatureId.autoStandbyTimes.name, value)

                value = featureMap.get(UniversalFeatureId.durationSpatialSoundOff.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationSpatialSoundOff.name, value)

                value = featureMap.get(UniversalFeatureId.durationSpatialSoundMusic.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationSpatialSoundMusic.name, value)

                value = featureMap.get(UniversalFeatureId.durationSpatialSoundMovie.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationSpatialSoundMovie.name, value)

                value = featureMap.get(UniversalFeatureId.durationSpatialSoundGame.name)
                if (value != null) jsonObject.put(UniversalFeatureId.durationSpatialSoundGame.name, value)
            }
            // Add EQ package data
            featureMap = map.get(PackageID.getName(PackageID.EQ.id))
            if (featureMap != null) {
                var value = featureMap.get(EQFeatureId.headphoneEQ0.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ0.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ1.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ1.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ2.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ2.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ3.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ3.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ4.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ4.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ5.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ5.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ6.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ6.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ7.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ7.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ8.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ8.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ9.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ9.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ10.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ10.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ11.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ11.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ12.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ12.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ13.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ13.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ14.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ14.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ15.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ15.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ101.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ101.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ102.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ102.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ103.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ103.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ104.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ104.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ105.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ105.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ106.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ106.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ107.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ107.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ108.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ108.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ201.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ201.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ202.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ202.name, value)

                value = featureMap.get(EQFeatureId.headphoneEQ230.name)
                if (value != null) jsonObject.put(EQFeatureId.headphoneEQ230.name, value)
            }
            print("getJson jsonObject: $jsonObject ")
            return jsonObject
        } catch (e: Exception) {
            printE("getJson error: Exception - ${e.localizedMessage}")
        }
        return null
    }

    /**
     * Called by reqAnalyticsDataCommand, on a count overflow, on an out-of-range block and after a
     * complete decode. The length and sub-command rejections in parse do not call it.
     */
    private fun resetPayload() {
        currentPackageCount = 0
        analyticsPayload = byteArrayOf()
    }

    /**
     * Debug-level output, sent to stdout or Logger.d depending on unitTest.
     */
    private fun print(msg: String) {
        if (unitTest) {
            println(msg)
        } else {
            Logger.d(TAG, msg)
        }
    }

    /**
     * Error-level output, routed like print but through Logger.e.
     */
    private fun printE(msg: String) {
        if (unitTest) {
            println(msg)
        } else {
            Logger.e(TAG, msg)
        }
    }
}
