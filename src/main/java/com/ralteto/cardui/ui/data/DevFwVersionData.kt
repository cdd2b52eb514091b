/*
 * Serializable, mutable record of one device's firmware versions, local and server-side, plus a
 * flag showing whether it was uploaded.
 */
package com.ralteto.cardui.ui.data

import java.io.Serializable

class DevFwVersionData : Serializable {
    var deviceMac: String? = null // 设备MAC地址
    var fwVersionLocalLast: String? = null // 设备本地的fw 版本号
    var fwVersionRemoteLast: String? = null // 服务器的最新固件
    var fwVersionLocal: String? = null

    var hasUploadToServer = false // 是否已经把最新信息上传到服务器.

    /**
     * Fields are concatenated directly, so any unset value prints as null.
     */
    override fun toString(): String {
        return ("DevFwVersionData"
                + ",(deviceMac=" + deviceMac
                + ", fwVersionLocalLast=" + fwVersionLocalLast
                + ", fwVersionRemoteLast=" + fwVersionRemoteLast
                + ", fwVersionLocal=" + fwVersionLocal
                + ", hasUploadToServer=" + hasUploadToServer + ")")
    }
}
