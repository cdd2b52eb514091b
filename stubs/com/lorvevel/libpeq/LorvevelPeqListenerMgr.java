// Stand-in for the chip vendor's binary library (libpeq): the PEQ listeners by key; every event
// goes to each of them.
package com.lorvevel.libpeq;

import com.lorvevel.libpeq.model.PeqUiDataStru;
import com.lorvevel.libpeq.model.PeqUiExtDataStru;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LorvevelPeqListenerMgr {
    private final LinkedHashMap<String, LorvevelPeqListener> mListeners = new LinkedHashMap<>();

    public synchronized void addListener(String key, LorvevelPeqListener l) {
        mListeners.put(key, l);
    }

    public synchronized void removeListener(String key) {
        mListeners.remove(key);
    }

    public synchronized void clearListener() {
        mListeners.clear();
    }

    private synchronized List<LorvevelPeqListener> all() {
        return new ArrayList<>(mListeners.values());
    }

    public void OnActionCompleted(LorvevelPeqMgr.Action action) {
        for (LorvevelPeqListener l : all())
            l.OnActionCompleted(action);
    }

    public void OnActionError(LorvevelPeqMgr.Action action) {
        for (LorvevelPeqListener l : all())
            l.OnActionError(action);
    }

    public void OnLoadPeqUiData(PeqUiDataStru stru) {
        for (LorvevelPeqListener l : all())
            l.OnLoadPeqUiData(stru);
    }

    public void OnLoadPeqUiExtData(PeqUiExtDataStru stru) {
        for (LorvevelPeqListener l : all())
            l.OnLoadPeqUiExtData(stru);
    }

    public void OnResponseTimeout(String stageName) {
        for (LorvevelPeqListener l : all())
            l.OnResponseTimeout(stageName);
    }

    public void OnLoadBackupPeqSubContent() {
        for (LorvevelPeqListener l : all())
            l.OnLoadBackupPeqSubContent();
    }

    public void notifyUpdateDeviceData(int moduleId, Object data) {
        for (LorvevelPeqListener l : all())
            l.notifyUpdateDeviceData(moduleId, data);
    }
}
