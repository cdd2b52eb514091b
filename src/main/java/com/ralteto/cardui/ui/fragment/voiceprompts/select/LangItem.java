/*
 * Holds a language entry's title and optional version as a serializable value, plus one selection
 * index shared across all instances.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts.select;

import java.io.Serializable;

public class LangItem implements Serializable {
    /**
     * Static, so it is shared by every item and left out of serialized state; starts at -1.
     */
    public static int selectedItemIndex = -1;
    private String mTitle;
    /**
     * Stays null until setmVersion is called, and toString then prints null.
     */
    private String mVersion;

    public LangItem(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setmVersion(String version){this.mVersion = version;}

    public String getmVersion(){return this.mVersion;}

    @Override
    public String toString() {
        return "LangItem{" +
                "mTitle='" + mTitle + '\'' +
                ", mVersion='" + mVersion + '\'' +
                '}';
    }
}
