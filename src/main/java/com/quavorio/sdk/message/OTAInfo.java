/*
 * Pairs an OTA update channel with its current status in a Serializable bean that Gson maps under
 * the keys otaChannel and otaStatus. Both fields start as null and change only through the setters
 * or deserialization, and toString prints null for any field left unset.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;
import com.quavorio.sdk.utils.OTAChannel;
import com.quavorio.sdk.utils.OTAStatus;

import java.io.Serializable;

public class OTAInfo implements Serializable {

        @SerializedName("otaChannel")
        private OTAChannel otaChannel;

        @SerializedName("otaStatus")
        private OTAStatus otaStatus;

        public OTAChannel getOtaChannel() {
                return otaChannel;
        }

        public void setOtaChannel(OTAChannel otaChannel) {
                this.otaChannel = otaChannel;
        }

        public OTAStatus getOtaStatus() {
                return otaStatus;
        }

        public void setOtaStatus(OTAStatus otaStatus) {
                this.otaStatus = otaStatus;
        }

        @Override
        public String toString() {
                return "OTAInfo{" +
                        "otaChannel=" + otaChannel +
                        ", otaStatus=" + otaStatus +
                        '}';
        }
}
