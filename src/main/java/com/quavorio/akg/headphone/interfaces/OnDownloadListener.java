/*
 * Reports a firmware download's failure, its progress, or its success with the resulting
 * FirmwareModel list.
 */
package com.quavorio.akg.headphone.interfaces;

import com.quavorio.akg.headphone.entity.FirmwareModel;

import java.util.List;

public interface OnDownloadListener {
    void onDownloadFailed();

    void onDownloadSuccess(List<FirmwareModel> firmwares);

    void onProgressUpdate(int progress);
}
