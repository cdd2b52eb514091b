/*
 * Serializable item pairing a title string with a checked flag, both changeable after construction
 * through setters, so one instance can be toggled in place rather than replaced.
 */
package com.quavorio.akg.headphone.entity;

import java.io.Serializable;

public class LanguageModel implements Serializable {
    private String mTitle;
    private boolean isChecked;

    public LanguageModel(String title, boolean isChecked) {
        this.mTitle = title;
        this.isChecked = isChecked;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
