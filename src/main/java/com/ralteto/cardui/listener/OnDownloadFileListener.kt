package com.ralteto.cardui.listener

import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.ui.data.OtaDevTYPE
import java.io.FileNotFoundException

interface OnDownloadFileListener {

    @Throws(FileNotFoundException::class)
    fun onDownloadedFirmware(mFirmwareModel: FirmwareModel) {}

    fun onDownloadFailed(md5: String) {}

    fun onDownloadProgress(progress: Int, esTime: Float, type: OtaDevTYPE) {}

    fun onDownloadVersion(liveVersion: String?, title: String?) {}

    fun onDownloadUiUpdateFail() {}
}
