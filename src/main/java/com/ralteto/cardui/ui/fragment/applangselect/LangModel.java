/*
 * Serializable value holding one language entry's title and checked state for the app-language
 * selection list, with plain getters and setters and a debug string.
 */
package com.ralteto.cardui.ui.fragment.applangselect;

import java.io.Serializable;

public class LangModel implements Serializable {
    private String mTitle;
    private boolean isChecked;
     public LangModel(String mTitle, boolean isChecked) {
        this.mTitle = mTitle;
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

    @Override
    public String toString() {
        // The leading newline puts each entry on its own line when a list of models is printed.
        return "\nLanguageModel{" +
                "mTitle='" + mTitle + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
