/*
 * Builds the analytics request frame for the device and turns the multi-frame reply into
 * pretty-printed JSON. A caller sends the bytes from reqAnalyticsDataCommand, then passes each
 * received frame to parse in arrival order. parse checks the frame, adds that frame's count to
 * currentPackageCount and appends its data to analyticsPayload. Only when the running count equals
 * the total does it decode the buffer as groups: an ID byte and a count byte, then three-byte
 * features, named through the nested enums. The counter and buffer live in this singleton and are
 * shared, so frames from two transfers must not be interleaved.
 */
package com.quavorio.mgr

import com.google.gson.GsonBuilder
import com.quavorio.bluetooth.utilsimp.ArrayUtil
import com.quavorio.log.Logger
import org.json.JSONObject

/**
 * Singleton that holds both the protocol constants and the reassembly state. The getters and
 * setters expose unitTest, analyticsPayload and currentPackageCount so callers or tests can
 * inspect or reset them between transfers.
 */
object AnalyticsCmd {
    /**
     * Common Setting
     */
    private var unitTest = false
    /**
     * Together with cmd, this forms the first two bytes of every frame built here: 0xAA, 0x13.
     */
    private var header = 0xAA
    private var cmd = 0x13
    /**
     * Lowercase hex of header followed by cmd, as the first four hex characters of a frame.
     */
    const val RET_HEAD = "aa13"

    private val subSetCmd: Byte = 0x00
    /**
     * The request frame carries subReqCmd, and parse accepts a frame only if its byte at index 4
     * equals subRetCmd.
     */
    private val subReqCmd: Byte = 0x01
    private val subRetCmd: Byte = 0x02

    /**
     * Index of the two length bytes, which follow the two header bytes. Every field parse reads is
     * an offset from here: length at 2–3, sub-command at 4, total count at 5, frame count at 6,
     * and data from 7.
     */
    private val payloadIdx: Int = 2

    /**
     * Concatenated data sections of the frames accepted so far in the current transfer.
     */
    private var analyticsPayload = byteArrayOf()
    /**
     * Running sum of the per-frame counts, compared against the total that each frame carries.
     */
    private var currentPackageCount = 0
    private val TAG = "AnalyticsCmd"


    fun getUnitTest() = unitTest

    fun setUnitTest(unitTest: Boolean) {
        this.unitTest = unitTest
    }

    fun getAnalyticsPayload() = analyticsPayload

    fun setAnalyticsPayload(analyticsPayload: ByteArray) {
        this.analyticsPayload = analyticsPayload
    }

    fun getTAG() = TAG

    /**
     * 设置GET命令
     */
    fun reqAnalyticsDataCommand(): ByteArray? {
        // The payload is the single byte subReqCmd, so the result is [0xAA, 0x13, 0x01, 0x00,
        // 0x01]: header, length 1 in little-endian order, then the sub-command.
        val payload = mutableListOf<Byte>()
        payload.add(subReqCmd)
        // The payload passed here is never null, so this call always returns a frame.
        return combineLen2(
            byteArrayOf(header.toByte(), cmd.toByte()),
            payload.toByteArray()
        )
    }

    /**
     * Builds a frame: header bytes, 2-byte little-endian payload length, payload at offset 4.
     */
    @Synchronized
    fun combineLen2(header: ByteArray, payload: ByteArray?): ByteArray? {
        // A null payload yields null rather than a frame, which is why the return type is
        // nullable.
        if (payload == null) {
            return null
        }
        // Four bytes are reserved before the payload: two header bytes and two length bytes. The
        // payload is always copied to index 4, so this layout fits a two-byte header such as the
        // one reqAnalyticsDataCommand passes.
        val frame = ByteArray(payload.size + 4)
        System.arraycopy(header, 0, frame, 0, header.size)
        // The length is written low byte first. For example, a 300-byte payload gives 0x2C, then
        // 0x01.
        frame[header.size] = (payload.size and 0xff).toByte()
        frame[header.size + 1] = (payload.size shr 8 and 0xff).toByte()
        System.arraycopy(payload, 0, frame, 4, payload.size)
        return frame
    }

    fun getCurrentPackageCount() = currentPackageCount

    fun setCurrentPackageCount(currentPackageCount: Int) {
        this.currentPackageCount = currentPackageCount
    }

    /**
     * 解析返回数据
     */
    fun parse(receivedData: ByteArray): String? {
        // Seven bytes cover the header, length, sub-command, total count and frame count. Shorter
        // input is logged and dropped before any shared state changes.
        if (receivedData.size < payloadIdx + 5) {
            this.printE("parse error: received data too short(${receivedData.size})")
            return null
        }

        // 包体长度
        val currentPayloadLength = (receivedData[payloadIdx + 1].toInt() and 0xff) shl 8 or
                (receivedData[payloadIdx].toInt() and 0xff)
        // The length is read little-endian from indices 2 and 3 and counts everything after the
        // length field, so it must equal size minus 4. A 15-byte frame carries 0x0B, 0x00.
        print("parse payloadLength: $currentPayloadLength")

        // 检查
        if (currentPayloadLength != receivedData.size - 4) {
            this.printE("parse error: current payloadLength($currentPayloadLength)")
            return null
        }

        // 帧类型
        val subCmd = receivedData[payloadIdx + 2].toInt() and 0xff
        // A frame with any sub-command other than 0x02 is rejected here, before the counter or
        // buffer is touched.
        print("parse subCmd: $subCmd")

        if (subCmd != this.subRetCmd.toInt()) {
            this.printE("parse error: subCmd($subCmd) should be 0x02")
            return null
        }

        // 总包条数
        val packageTotalCount = receivedData[payloadIdx + 3].toInt() and 0xff
        // 当前包条数
        currentPackageCount += receivedData[payloadIdx + 4].toInt() and 0xff
        // Every frame repeats the transfer's total at index 5, and only the per-frame count at
        // index 6 accumulates. With a total of 3 and three frames each counting 1, the running
        // count reaches 3 on the third frame.
        print("parse totalPackageCount: $packageTotalCount currentPackageCount $currentPackageCount")

        // 检查包条数
        if (currentPackageCount > packageTotalCount) {
            // An overrun discards everything gathered so far, so the next frame is treated as the
            // start of a new transfer.
            this.printE(
                "parse error: received currentPackageCount $currentPackageCount more than totalPackageCount $packageTotalCount"
            )
            currentPackageCount = 0
            analyticsPayload = byteArrayOf()
            return null
        }

        // println here is the standard-library function, not the private print. This dump and the
        // one below therefore go to standard output regardless of unitTest.
        println("parse received current packageData: ${receivedData.toHexAppendToByteStr()}")

        // 数据
        val incomingData: ByteArray = receivedData.copyOfRange(payloadIdx + 5, receivedData.size)
        // Data starts at index 7. A frame of exactly seven bytes adds no data but its count still
        // accumulates.
        val dataSum: ByteArray = this.analyticsPayload + incomingData
        // The data of each accepted frame is appended to analyticsPayload. parse clears that
        // buffer when a transfer is fully parsed or its frame count overruns the total;
        // setAnalyticsPayload can also replace it.
        this.analyticsPayload = dataSum

        println("parse received current totalPackageData: ${dataSum.toHexAppendToByteStr()}")

        // 判断是否接收完成
        if (currentPackageCount < packageTotalCount || currentPackageCount > packageTotalCount) {
            // Fewer frames than the total: the buffer and counter are kept and null is returned
            // while more frames are awaited. This null does not mean the transfer has failed.
            this.printE(
                "parse error: received currentPackageCount(" +
                        "$currentPackageCount) != totalPackageCount($packageTotalCount)" +
                        ", if currentPackageCount == totalPackageCount then parse "
            )
            return null
        }

        // 解析数据分类
        val map = mutableMapOf<String, Map<String, Int>>()
        // offset sums three bytes per feature of the earlier groups. Adding i*2 for the earlier
        // groups' ID and count bytes gives the start of group i. The loop reads packageTotalCount
        // groups, so the frame total doubles as the group count.
        var offset = 0
        for (i in 0 until packageTotalCount) {
            // Checks that both the ID byte and the count byte of group i lie inside the buffer.
            if (offset + i * 2 + 1 >= dataSum.size) {
                this.printE("parseData error: package[$offset] exceeds data size(${dataSum.size})")
                return null
            }
            // Worked example: the buffer 01 02 04 05 00 09 10 00 is group ID 1 with count 2. It
            // holds feature 4 with value 5 and feature 9 with value 0x0010 = 16.
            val pkgId: Int = dataSum[offset + i * 2].toInt() and 0xFF
            val pkgCount: Int = dataSum[offset + i * 2 + 1].toInt() and 0xFF

            this.print("parseData package[$offset]: ID($pkgId) - Count($pkgCount)")

            val packageFeatures: MutableMap<String, Int> = mutableMapOf()

            for (j in 0 until pkgCount) {
                // The index checked is the high value byte, the last of the feature's three bytes,
                // so all three bytes are present.
                if (offset + i * 2 + 1 + 1 + 2 + j * 3 >= dataSum.size) {
                    this.printE("parseData error: feature[${offset + i * 2 + 1 + j * 3}] exceeds data size(${dataSum.size})")
                    return null
                }
                val fId: Int = dataSum[offset + i * 2 + 1 + 1 + j * 3].toInt() and 0xFF
                // The value is little-endian: the byte after the ID is the low half and the next
                // byte is the high half.
                val fValue: Int =
                    ((dataSum[offset + i * 2 + 1 + 1 + 2 + j * 3].toInt() and 0xFF) shl 8) or
                            (dataSum[offset + i * 2 + 1 + 1 + 1 + j * 3].toInt() and 0xFF)
                print("parseData feature[${offset + i * 2 + 1 + j * 3}]: Id($fId) - value($fValue)")

                // Groups whose ID is neither 1 nor 2 are still walked, so offset stays aligned,
                // but none of their features are stored.
                when (pkgId) {
                    // An unrecognised feature ID gets getName's fallback name. Several unknown IDs
                    // in one group therefore share one key, and the last one read wins.
                    PackageID.Universal.id -> packageFeatures[UniversalFeatureId.getName(fId)] = fValue
                    PackageID.EQ.id -> packageFeatures[EQFeatureId.getName(fId)] = fValue
                }
            }
            // Advances past this group's features. The next group's two header bytes are added
            // through i*2 on the next pass.
            offset += pkgCount * 3

            // If a group name repeats, the earlier values are copied over the new map, so for a
            // feature present in both groups the first occurrence wins. Unknown group IDs also
            // land under "Universal" through PackageID.getName.
            if (map[PackageID.getName(pkgId)] != null) {
                val temp = map[PackageID.getName(pkgId)]
                temp?.let { packageFeatures.putAll(it) }
            }
            map[PackageID.getName(pkgId)] = packageFeatures
        }

        // 转为json
        currentPackageCount = 0
        analyticsPayload = byteArrayOf()
        // Gson writes one nested object per group name, for example {"Universal":
        // {"playPauseTimes": 5, "powerOnDurationTWS": 16}}.
        return GsonBuilder().setPrettyPrinting().create().toJson(map)
    }

    /**
     * Flattens the named groups into one JSONObject, copying only the keys listed below. Keys that
     * are absent are skipped, so the result holds only features the device reported. Both groups
     * share one namespace, which works because the enum names do not overlap.
     */
    private fun getJson(map: Map<String, Map<String, Int>>?): JSONObject? {
        if (map == null) {
            printE("getJson error: map is null ")
            return null
        }
        // Any exception thrown while filling the object is logged, and null is returned instead of
        // a partial object.
        try {
            val jsonObject = JSONObject()

            // The looked-up keys must match the UniversalFeatureId entry names exactly, since
            // parse stores values under those names.
            val universalFeatures = map["Universal"]
            universalFeatures?.let {
                it["gATimes"]?.let { it1 -> jsonObject.put("gATimes", it1) }
                it["aMATimes"]?.let { it1 -> jsonObject.put("aMATimes", it1) }
                it["xiaoweiTimes"]?.let { it1 -> jsonObject.put("xiaoweiTimes", it1) }
                it["nativeVATimes"]?.let { it1 -> jsonObject.put("nativeVATimes", it1) }
                it["playPauseTimes"]?.let { it1 -> jsonObject.put("playPauseTimes", it1) }
                it["volumeChangeByGestureTimes"]?.let { it1 ->
                    jsonObject.put(
                        "volumeChangeByGestureTimes",
                        it1
                    )
                }
                it["volumeChangeByAvrcpTimes"]?.let { it1 ->
                    jsonObject.put(
                        "volumeChangeByAvrcpTimes",
                        it1
                    )
                }
                it["prevNextTimes"]?.let { it1 -> jsonObject.put("prevNextTimes", it1) }
                it["vAActivityTimes"]?.let { it1 -> jsonObject.put("vAActivityTimes", it1) }
                it["manualPairingTimes"]?.let { it1 -> jsonObject.put("manualPairingTimes", it1) }
                it["powerOnDurationTWS"]?.let { it1 -> jsonObject.put("powerOnDurationTWS", it1) }
                it["powerOnDurationSingleL"]?.let { it1 ->
                    jsonObject.put(
                        "powerOnDurationSingleL",
                        it1
                    )
                }
                it["powerOnDurationSingleR"]?.let { it1 ->
                    jsonObject.put(
                        "powerOnDurationSingleR",
                        it1
                    )
                }
                it["powerOnDurationHeadband"]?.let { it1 ->
                    jsonObject.put(
                        "powerOnDurationHeadband",
                        it1
                    )
                }

                it["playtimeDurationTWS"]?.let { it1 -> jsonObject.put("playtimeDurationTWS", it1) }
                it["playtimeDurationSingleL"]?.let { it1 ->
                    jsonObject.put(
                        "playtimeDurationSingleL",
                        it1
                    )
                }
                it["playtimeDurationSingleR"]?.let { it1 ->
                    jsonObject.put(
                        "playtimeDurationSingleR",
                        it1
                    )
                }
                it["playtimeDurationHeadband"]?.let { it1 ->
                    jsonObject.put(
                        "playtimeDurationHeadband",
                        it1
                    )
                }

                it["voicecallDurationTWS"]?.let { it1 ->
                    jsonObject.put(
                        "voicecallDurationTWS",
                        it1
                    )
                }
                it["voicecallDurationSingleL"]?.let { it1 ->
                    jsonObject.put(
                        "voicecallDurationSingleL",
                        it1
                    )
                }
                it["voicecallDurationSingleR"]?.let { it1 ->
                    jsonObject.put(
                        "voicecallDurationSingleR",
                        it1
                    )
                }
                it["voicecallDurationHeadband"]?.let { it1 ->
                    jsonObject.put(
                        "voicecallDurationHeadband",
                        it1
                    )
                }

                it["lowBattWarningTimesL"]?.let { it1 ->
                    jsonObject.put(
                        "lowBattWarningTimesL",
                        it1
                    )
                }
                it["lowBattWarningTimesR"]?.let { it1 ->
                    jsonObject.put(
                        "lowBattWarningTimesR",
                        it1
                    )
                }
                it["lowBattWarningTimesHeadband"]?.let { it1 ->
                    jsonObject.put(
                        "lowBattWarningTimesHeadband",
                        it1
                    )
                }

                it["ambientSoundControlOffDuration"]?.let { it1 ->
                    jsonObject.put(
                        "ambientSoundControlOffDuration",
                        it1
                    )
                }
                it["ancDuration"]?.let { it1 -> jsonObject.put("ancDuration", it1) }
                it["aaDuration"]?.let { it1 -> jsonObject.put("aaDuration", it1) }
                it["ttDuration"]?.let { it1 -> jsonObject.put("ttDuration", it1) }

                it["durationAudioMode"]?.let { it1 -> jsonObject.put("durationAudioMode", it1) }
                it["durationVideoMode"]?.let { it1 -> jsonObject.put("durationVideoMode", it1) }
                it["durationGameMode"]?.let { it1 -> jsonObject.put("durationGameMode", it1) }
                it["durationNormalMode"]?.let { it1 -> jsonObject.put("durationNormalMode", it1) }

                it["durationVoiceAwareOff"]?.let { it1 ->
                    jsonObject.put(
                        "durationVoiceAwareOff",
                        it1
                    )
                }
                it["durationVoiceAwareHigh"]?.let { it1 ->
                    jsonObject.put(
                        "durationVoiceAwareHigh",
                        it1
                    )
                }
                it["durationVoiceAwareMid"]?.let { it1 ->
                    jsonObject.put(
                        "durationVoiceAwareMid",
                        it1
                    )
                }
                it["durationVoiceAwareLow"]?.let { it1 ->
                    jsonObject.put(
                        "durationVoiceAwareLow",
                        it1
                    )
                }

                it["silentNowTimes"]?.let { it1 -> jsonObject.put("silentNowTimes", it1) }
                it["autoOffTimes"]?.let { it1 -> jsonObject.put("autoOffTimes", it1) }
                it["autoWakeupTimes"]?.let { it1 -> jsonObject.put("autoWakeupTimes", it1) }
                it["autoPlayPauseTimes"]?.let { it1 -> jsonObject.put("autoPlayPauseTimes", it1) }

                it["aioTATimes"]?.let { it1 -> jsonObject.put("aioTATimes", it1) }
                it["speakToChatTimes"]?.let { it1 -> jsonObject.put("speakToChatTimes", it1) }

                it["autoStandbyTimes"]?.let { it1 -> jsonObject.put("autoStandbyTimes", it1) }

                it["durationSpatialSoundOff"]?.let { it1 ->
                    jsonObject.put(
                        "durationSpatialSoundOff",
                        it1
                    )
                }
                it["durationSpatialSoundMusic"]?.let { it1 ->
                    jsonObject.put(
                        "durationSpatialSoundMusic",
                        it1
                    )
                }
                it["durationSpatialSoundMovie"]?.let { it1 ->
                    jsonObject.put(
                        "durationSpatialSoundMovie",
                        it1
                    )
                }
                it["durationSpatialSoundGame"]?.let { it1 ->
                    jsonObject.put(
                        "durationSpatialSoundGame",
                        it1
                    )
                }

                it["PsapPlayDuration"]?.let { it1 -> jsonObject.put("PsapPlayDuration", it1) }
                it["NonBalancePlayDuration"]?.let { it1 ->
                    jsonObject.put(
                        "NonBalancePlayDuration",
                        it1
                    )
                }
            }

            // Same pattern for the EQ group, whose keys must match EQFeatureId entry names.
            val eqFeatures = map["EQ"]
            eqFeatures?.let {
                it["headphoneEQ0"]?.let { it1 -> jsonObject.put("headphoneEQ0", it1) }
                it["headphoneEQ1"]?.let { it1 -> jsonObject.put("headphoneEQ1", it1) }
                it["headphoneEQ2"]?.let { it1 -> jsonObject.put("headphoneEQ2", it1) }
                it["headphoneEQ3"]?.let { it1 -> jsonObject.put("headphoneEQ3", it1) }
                it["headphoneEQ4"]?.let { it1 -> jsonObject.put("headphoneEQ4", it1) }
                it["headphoneEQ5"]?.let { it1 -> jsonObject.put("headphoneEQ5", it1) }
                it["headphoneEQ6"]?.let { it1 -> jsonObject.put("headphoneEQ6", it1) }
                it["headphoneEQ7"]?.let { it1 -> jsonObject.put("headphoneEQ7", it1) }
                it["headphoneEQ8"]?.let { it1 -> jsonObject.put("headphoneEQ8", it1) }
                it["headphoneEQ9"]?.let { it1 -> jsonObject.put("headphoneEQ9", it1) }
                it["headphoneEQ10"]?.let { it1 -> jsonObject.put("headphoneEQ10", it1) }
                it["headphoneEQ11"]?.let { it1 -> jsonObject.put("headphoneEQ11", it1) }
                it["headphoneEQ12"]?.let { it1 -> jsonObject.put("headphoneEQ12", it1) }
                it["headphoneEQ13"]?.let { it1 -> jsonObject.put("headphoneEQ13", it1) }
                it["headphoneEQ14"]?.let { it1 -> jsonObject.put("headphoneEQ14", it1) }
                it["headphoneEQ15"]?.let { it1 -> jsonObject.put("headphoneEQ15", it1) }
                it["headphoneEQ101"]?.let { it1 -> jsonObject.put("headphoneEQ101", it1) }
                it["headphoneEQ102"]?.let { it1 -> jsonObject.put("headphoneEQ102", it1) }

                it["headphoneEQ103"]?.let { it1 -> jsonObject.put("headphoneEQ103", it1) }
                it["headphoneEQ104"]?.let { it1 -> jsonObject.put("headphoneEQ104", it1) }
                it["headphoneEQ105"]?.let { it1 -> jsonObject.put("headphoneEQ105", it1) }
                it["headphoneEQ106"]?.let { it1 -> jsonObject.put("headphoneEQ106", it1) }
                it["headphoneEQ107"]?.let { it1 -> jsonObject.put("headphoneEQ107", it1) }
                it["headphoneEQ108"]?.let { it1 -> jsonObject.put("headphoneEQ108", it1) }

                it["headphoneEQ201"]?.let { it1 -> jsonObject.put("headphoneEQ201", it1) }
                it["headphoneEQ202"]?.let { it1 -> jsonObject.put("headphoneEQ202", it1) }

                it["headphoneEQ230"]?.let { it1 -> jsonObject.put("headphoneEQ230", it1) }
            }
            print("getJson jsonObject: $jsonObject ")
            return jsonObject
        } catch (e: Exception) {
            printE("getJson error: Exception - ${e.localizedMessage}")
            return null
        }
    }

    /**
     * Inside this object, this member takes precedence over the standard-library print, so the
     * bare print calls in parse come here.
     */
    private fun print(msg: String) {
        if (unitTest) {
            println(msg)
        } else {
            Logger.d(TAG, msg)
        }
    }

    /**
     * Error-level counterpart of print, with the same unitTest switch.
     */
    private fun printE(msg: String) {
        if (unitTest) {
            println(msg)
        } else {
            Logger.e(TAG, msg)
        }
    }

    /**
     * 包ID
     */
    enum class PackageID(val id: Int) {
        /**
         * These IDs are matched against each group's first byte in parse, and the entry name
         * becomes the group's key in the output map.
         */
        Universal(1),
        EQ(2);

        companion object {
            /**
             * A linear scan of the entries. An unknown ID returns "Universal" rather than failing,
             * so parse files unrecognised groups under that key.
             */
            fun getName(id: Int): String {
                for (item in values()) {
                    if (id == item.id) {
                        return item.name
                    }
                }
                return "Universal"
            }
        }
    }

    /**
     * Universal数据集
     */
    enum class UniversalFeatureId(val id: Int) {
        /**
         * The IDs run contiguously from 0x01 to 0x32, and parse stores each value under the
         * matching entry's name.
         */
        lowBattWarningTimesL(0x01),
        lowBattWarningTimesR(0x02),
        lowBattWarningTimesHeadband(0x03),
        playPauseTimes(0x04),
        volumeChangeByGestureTimes(0x05),
        volumeChangeByAvrcpTimes(0x06),
        prevNextTimes(0x07),
        manualPairingTimes(0x08),
        powerOnDurationTWS(0x09),
        powerOnDurationSingleL(0x0a),
        powerOnDurationSingleR(0x0b),
        powerOnDurationHeadband(0x0c),
        playtimeDurationTWS(0x0d),
        playtimeDurationSingleL(0x0e),
        playtimeDurationSingleR(0x0f),
        playtimeDurationHeadband(0x10),
        voicecallDurationTWS(0x11),
        voicecallDurationSingleL(0x12),
        voicecallDurationSingleR(0x13),
        voicecallDurationHeadband(0x14),
        vAActivityTimes(0x15),
        nativeVATimes(0x16),
        gATimes(0x17),
        aMATimes(0x18),
        xiaoweiTimes(0x19),
        ambientSoundControlOffDuration(0x1a),
        ancDuration(0x1b),
        aaDuration(0x1c),
        ttDuration(0x1d),
        durationAudioMode(0x1e),
        durationVideoMode(0x1f),
        durationGameMode(0x20),
        durationNormalMode(0x21),
        durationVoiceAwareOff(0x22),
        durationVoiceAwareHigh(0x23),
        durationVoiceAwareMid(0x24),
        durationVoiceAwareLow(0x25),
        silentNowTimes(0x26),
        autoOffTimes(0x27),
        autoWakeupTimes(0x28),
        autoPlayPauseTimes(0x29),
        aioTATimes(0x2a),
        speakToChatTimes(0x2b),
        autoStandbyTimes(0x2c),
        durationSpatialSoundOff(0x2d),
        durationSpatialSoundMusic(0x2e),
        durationSpatialSoundMovie(0x2f),
        durationSpatialSoundGame(0x30),
        PsapPlayDuration(0x31),
        NonBalancePlayDuration(0x32);

        companion object {
            /**
             * An unknown ID returns the fallback value instead of throwing, so parse keeps
             * decoding the rest of the group.
             */
            fun getName(id: Int): String {
                for (item in values()) {
                    if (id == item.id) {
                        return item.name
                    }
                }
                return ""
            }
        }
    }

    /**
     * EQ数据集
     */
    enum class EQFeatureId(val id: Int) {
        /**
         * The suffix of each name equals its ID in decimal: 0x0f is 15, 0x65 is 101, 0xc9 is 201
         * and 0xe6 is 230.
         */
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
            /**
             * Same lookup and fallback as UniversalFeatureId.getName, applied to features in
             * groups with ID 2.
             */
            fun getName(id: Int): String {
                for (item in values()) {
                    if (id == item.id) {
                        return item.name
                    }
                }
                return ""
            }
        }
    }
}

/** "0xAA,0x01,..." for logs, as ArrayUtil writes it. */
private fun ByteArray.toHexAppendToByteStr(): String = ArrayUtil.toHexAppendToByteStr(this)
