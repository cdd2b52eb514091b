/*
 * Represents a dongle identified by its target address, with a handle ID carried alongside.
 * Equality and hashing use only the address and ignore letter case, so instances that differ only
 * in handle ID or in the case of the address count as the same key in sets and maps.
 */
package com.lorvevel.sdk.api.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LorvevelDongle implements Serializable {
    private String TargetAddr = "";

    @SerializedName("handleId")
    private String handleId;


    public void setTargetAddr(String addr) {
        this.TargetAddr = addr;
    }

    public String getTargetAddr() {
        return this.TargetAddr;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public String getHandleId() {
        return this.handleId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LorvevelDongle LorvevelDongle = (LorvevelDongle) object;
        return getTargetAddr().equalsIgnoreCase(LorvevelDongle.getTargetAddr());
    }

    @Override
    public int hashCode() {
        String addr = getTargetAddr();
        if (addr == null) {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < addr.length(); i++) {
            // Each character is upper-cased and then lower-cased, which matches the case folding
            // of equalsIgnoreCase, so equal addresses hash alike; for example "Ab" and "aB" both
            // give 31*97+98 = 3105.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(addr.charAt(i)));
        }
        return hash;
    }


    @Override
    public String toString() {
        return "LorvevelDongle{" +
                "deviceAddress='" + TargetAddr + '\'' +
                ", handleID='" + handleId + '\'' +
                '}';
    }
}
