// Stand-in for the chip vendor's binary library (libpeq): outcome of the PEQ manager's actions.
package com.lorvevel.libpeq;

import com.lorvevel.libpeq.model.PeqUiDataStru;
import com.lorvevel.libpeq.model.PeqUiExtDataStru;

public interface LorvevelPeqListener {
    void OnActionCompleted(LorvevelPeqMgr.Action action);

    void OnActionError(LorvevelPeqMgr.Action action);

    void OnLoadPeqUiData(PeqUiDataStru peqUiDataStru);

    void OnLoadPeqUiExtData(PeqUiExtDataStru peqUiExtDataStru);

    void OnResponseTimeout(String stageName);

    void OnLoadBackupPeqSubContent();

    void notifyUpdateDeviceData(int moduleId, Object data);
}
