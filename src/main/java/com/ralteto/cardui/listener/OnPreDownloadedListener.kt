package com.ralteto.cardui.listener

import com.ralteto.cardui.model.FirmwareModel

/**
 * onOtaDownloadDone must be implemented, while onDownloadStatus has an empty default, so
 * overriding it is optional.
 */
interface OnPreDownloadedListener {

    fun onOtaDownloadDone(
        isAvailable: Boolean,
        mFirmwareModel: FirmwareModel
    ) //isAvailable 表示连网是否可用

    fun onDownloadStatus(status: String) {}

}
