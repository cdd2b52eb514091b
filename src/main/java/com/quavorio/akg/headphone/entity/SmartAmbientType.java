/*
 * Ambient modes with ids 0 and 1, which from maps back to their modes.
 */
package com.quavorio.akg.headphone.entity;

import com.quavorio.log.Logger;

public enum SmartAmbientType {
    ambientAware(0), talkThru(1);

    private int id;

    SmartAmbientType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Logs each lookup and scans values() in order; an unknown id such as 2 returns null, so
     * callers must check the result.
     */
    public static SmartAmbientType from(int id) {
        Logger.d("SmartAmbientType", "from id=" + id);
        for (SmartAmbientType adaptiveSoundType : SmartAmbientType.values()) {
            if (id == adaptiveSoundType.id)
                return adaptiveSoundType;
        }
        return null;
    }

}
