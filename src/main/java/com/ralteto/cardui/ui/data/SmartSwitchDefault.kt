/*
 * Derives three smart-switch presets, normal, music and video, from the product config looked up
 * by the current device name, and matches a given setting back to one of them. Each getter
 * re-reads the config on every call and keeps no state, so results follow whatever device name
 * CardUiUtils reports at that moment. A missing config or missing smartAudioVideo section yields a
 * default SmartSwitchInfo. getType2 calls the three getters in turn and uses isSameMode, which
 * applies the same Lorvevel-or-not split as the getters, to decide which preset a setting equals.
 */
package com.ralteto.cardui.ui.data

import com.quavorio.log.Logger
import com.quavorio.sdk.message.SmartSwitchInfo
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.SmartAudioVideo
import com.ralteto.cardui.util.CardUiUtils
import jbl.stc.com.data.BesSmartSwitchInfo

/**
 * Builds preset SmartSwitchInfo values from the product config of the current device name; Lorvevel
 * devices use four fields, others three.
 */
class SmartSwitchDefault {

    companion object {
        private val TAG = SmartSwitchDefault::class.java.simpleName // logcat

        private const val SBC = 1 // SBC 位置
        private const val AAC = 0 // AAC 位置
        private const val LATENCY = 2 // Latency 位置
        private const val LATENCY2 = 3 // 4 个值的时候的Latency2 位置
        /**
         * These values match what getType2 returns: 1 for the normal preset, 2 for music, 3 for
         * video and -1 when none matches.
         */
        const val UNKNOWN = -1
        const val MUSIC_QUALITY = 1
        const val STABLE_CONNECTION = 2
        const val LATENCY_REDUCE = 3

        fun getTAG(): String {
            return TAG
        }

        /**
         * The JVM name is changed because the property's default getter would have the same
         * signature as the explicit getNormalMode function; the same holds for the two properties
         * below. Each read rebuilds the preset from config.
         */
        @get:JvmName("normalModeProperty")
        val normalMode: SmartSwitchInfo
            get() = getNormalMode()

        @get:JvmName("musicModeProperty")
        val musicMode: SmartSwitchInfo
            get() = getMusicMode()

        @get:JvmName("videoModeProperty")
        val videoMode: SmartSwitchInfo
            get() = getVideoMode()

        // 获取保存的常规模式
        fun getNormalMode(): SmartSwitchInfo {
            // A null config, or one without smartAudioVideo, skips the block and ends at the
            // default return below.
            val data = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
            var lowInfo: SmartSwitchInfo? = null
            val smartAudioVideo: SmartAudioVideo? = data?.smartAudioVideo
            // Logs the section, or null when the config lacks it, before branching.
            Logger.d(TAG, "getNormalMode $smartAudioVideo")

            if (smartAudioVideo != null) {
                var deviceName = CardUiUtils.getDeviceName()
                if (CardUiUtils.isLorvevelDevice(deviceName)) {
                    // Lorvevel needs exactly four entries; any other size logs an error and returns
                    // the default SmartSwitchInfo.
                    if (smartAudioVideo.normal.size == 4) {
                        lowInfo = SmartSwitchInfo(
                            smartAudioVideo.normal[0],
                            smartAudioVideo.normal[1],
                            smartAudioVideo.normal[2],
                            smartAudioVideo.normal[3]
                        )
                    } else {
                        Logger.e(TAG, "the smartAudioVideo config size not 4 ,please check it")
                        lowInfo = SmartSwitchInfo()
                    }
                    // Both branches return here, so the final return is reached only when
                    // smartAudioVideo is null.
                    return lowInfo
                } else {
                    // Non-Lorvevel needs exactly three entries, built as BesSmartSwitchInfo; other
                    // sizes fall back to the default.
                    if (smartAudioVideo.normal.size == 3) {
                        // BesSmartSwitchInfo is assignable to this SmartSwitchInfo variable, so
                        // callers get the three-value variant through the common type.
                        lowInfo = BesSmartSwitchInfo(
                            smartAudioVideo.normal[0],
                            smartAudioVideo.normal[1],
                            smartAudioVideo.normal[2]
                        )

                    } else {
                        Logger.e(TAG, "the smartAudioVideo config size not 3 ,please check it")
                        lowInfo = SmartSwitchInfo()
                    }
                    return lowInfo
                }

            }
            // lowInfo is still null whenever this line runs, so it always returns a fresh default.
            return lowInfo ?: SmartSwitchInfo()
        }

        // 获取保存的音乐模式
        fun getMusicMode(): SmartSwitchInfo {
            val data = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
            var lowInfo: SmartSwitchInfo? = null
            val smartAudioVideo: SmartAudioVideo? = data?.smartAudioVideo
            Logger.d(TAG, "getMusicMode $smartAudioVideo")
            if (smartAudioVideo != null) {
                var deviceName = CardUiUtils.getDeviceName()
                if (CardUiUtils.isLorvevelDevice(deviceName)) {
                    // 兼容 err
                    if (smartAudioVideo.audio.size < 4) {
                        Logger.e(
                            TAG,
                            "=========getMusicMode aroha device smart audio vedio config is error plese fix========="
                        )
                        Logger.e(
                            TAG,
                            "=========getMusicMode aroha device smart audio vedio config is error plese fix========="
                        )
                        Logger.e(
                            TAG,
                            "=========getMusicMode aroha device smart audio vedio config is error plese fix========="
                        )
                        // lowInfo is null at this point, so the default SmartSwitchInfo is
                        // returned.
                        return lowInfo ?: SmartSwitchInfo()
                    }
                    lowInfo = SmartSwitchInfo(
                        smartAudioVideo.audio[0],
                        smartAudioVideo.audio[1],
                        smartAudioVideo.audio[2],
                        smartAudioVideo.audio[3]
                    )
                } else {
                    // No size check is made in this branch; entries after the third are ignored.
                    lowInfo = BesSmartSwitchInfo(
                        smartAudioVideo.audio[0],
                        smartAudioVideo.audio[1],
                        smartAudioVideo.audio[2]
                    )
                }
            }
            return lowInfo ?: SmartSwitchInfo()
        }

        // 获取保存的视频模式
        fun getVideoMode(): SmartSwitchInfo {
            val data = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
            var lowInfo: SmartSwitchInfo? = null
            val smartAudioVideo: SmartAudioVideo? = data?.smartAudioVideo
            Logger.d(TAG, "getVideoMode $smartAudioVideo")
            if (smartAudioVideo != null) {
                var deviceName = CardUiUtils.getDeviceName()
                if (CardUiUtils.isLorvevelDevice(deviceName)) {
                    // Video checks use a minimum size, so a Lorvevel list of five uses its first
                    // four values and a three-value device's list of four uses its first three.
                    if (smartAudioVideo.video.size < 4) {
                        Logger.e(TAG, "getVideoMode the smartAudioVideo config size less than 4 ,please check it")
                        return SmartSwitchInfo()
                    }
                    lowInfo = SmartSwitchInfo(
                        smartAudioVideo.video[0],
                        smartAudioVideo.video[1],
                        smartAudioVideo.video[2],
                        smartAudioVideo.video[3]
                    )
                } else {
                    if (smartAudioVideo.video.size < 3) {
                        Logger.e(TAG, "getVideoMode the smartAudioVideo config size less than 3 ,please check it")
                        return SmartSwitchInfo()
                    }
                    lowInfo = BesSmartSwitchInfo(
                        smartAudioVideo.video[0],
                        smartAudioVideo.video[1],
                        smartAudioVideo.video[2]
                    )
                }
            }
            return lowInfo ?: SmartSwitchInfo()
        }


        /**
         * Presets are tried in the order normal, music, video and the first match wins; if two
         * presets share the same values, the lower code is returned. Each call reloads the config
         * up to three times.
         */
        fun getType2(smartSwitchInfo: SmartSwitchInfo): Int {
            if (isSameMode(getNormalMode(), smartSwitchInfo)) {
                return 1
            }
            if (isSameMode(getMusicMode(), smartSwitchInfo)) {
                return 2
            }
            if (isSameMode(getVideoMode(), smartSwitchInfo)) {
                return 3
            }
            return -1
        }

        /**
         * Lorvevel devices also compare latency2; other devices ignore it, so their presets
         * differing only in latency2 count as equal.
         */
        fun isSameMode(info1: SmartSwitchInfo, info2: SmartSwitchInfo): Boolean {
            // The device name is read on every comparison, so the result depends on the device
            // current at call time.
            var deviceName = CardUiUtils.getDeviceName()
            if (CardUiUtils.isLorvevelDevice(deviceName)) {
                return info1.aac == info2.aac && info1.sbc == info2.sbc && info1.latency == info2.latency
                        && info1.latency2 == info2.latency2
            } else {
                return info1.aac == info2.aac && info1.sbc == info2.sbc && info1.latency == info2.latency
            }
        }
    }
}
