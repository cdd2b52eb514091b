/*
 * Wraps the SDK's SmartSwitchInfo so that two instances compare equal, and hash alike, whenever
 * their aac, sbc and latency values match.
 */
package jbl.stc.com.data

import com.quavorio.sdk.message.SmartSwitchInfo

class BesSmartSwitchInfo: SmartSwitchInfo {
    constructor() :super()

    constructor(aac: Int, sbc: Int, latency: Int) :super(aac,sbc,latency,0xFFFF)

    // 重写equals()来比较两个对象的内容是否相同
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Requires the exact same runtime class, so a plain SmartSwitchInfo never equals a
        // BesSmartSwitchInfo even when the fields match.
        if (obj == null || javaClass != obj.javaClass) {
            return false
        }
        val that = obj as SmartSwitchInfo
        return this.aac == that.aac &&
                this.sbc == that.sbc &&
                this.latency == that.latency
    }

    // 重写hashCode()方法，确保equals()方法和hashCode()方法一致
    override fun hashCode(): Int {
        return java.util.Objects.hash(this.aac, this.sbc, this.latency)
    }

}
