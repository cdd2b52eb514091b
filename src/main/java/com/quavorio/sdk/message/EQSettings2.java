/*
 * Holds one equalizer configuration as a mutable bean that Gson maps to and from JSON, where each
 * field's JSON key equals its field name. No member here reads the public int constants or checks
 * category or status against them, so any int is stored as given. Fields missing from incoming
 * JSON keep their Java defaults: zero for the numbers and null for iirParams.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;

public class EQSettings2 implements Serializable {
        /**
         * NONE and INVALID are both -1, so a stored -1 cannot show which of the two was meant; OFF
         * is 0, which is also the default of an unset int field.
         */
        public static final int NONE = -1;
        public static final int JAZZ = 1;
        public static final int VOCAL = 2;
        public static final int BASS = 3;
        public static final int ROCK = 4;
        public static final int PIANO = 5;
        public static final int CLUB = 6;
        public static final int STUDIO = 7;
        public static final int EXTREME_BASS = 8;
        public static final int EXTREME_BASS_2 = 9;
        public static final int DIABLO = 10;
        public static final int PERSONIFY_EQ = 201;
        public static final int DESIGN_EQ = 202;
        public static final int DJ_ARMIN = 101;
        public static final int DJ_SUNNERY_JAMES = 102;
        public static final int DJ_NICKY = 103;
        public static final int DJ_TIGERLILY = 104;
        public static final int DJ_RYAN_MARCIANO = 105;
        public static final int DJ_KHALID = 106;
        public static final int DJ_VINTAGE_CULTURE = 107;
        public static final int DJ_MARTIN_GARRIX = 108;
        /**
         * MAX_PRESET_EQ is 100, while other codes here run 101 to 108 and reach 201, 202, 230 and
         * 255, so comparing against this bound separates those codes from the ranges 1 to 10 and
         * 80 to 85.
         */
        public static final int MAX_PRESET_EQ = 100;
        public static final int CUSTOMIZED_EQ = 230;
        public static final int RETRIEVE_CURRENT_EQ = 255;
        public static final int OFF = 0;
        public static final int BASS_BOOST = 80;
        public static final int BASS_CUT = 81;
        public static final int HIGH_END_BOOST = 82;
        public static final int LONG_SESSION = 83;
        public static final int FPS = 84;
        public static final int CLARITY = 85;
        public static final int INVALID = -1;

        @SerializedName("category")
        private int category;
        @SerializedName("status")
        private int status;
        @SerializedName("calibration")
        private float calibration;
        @SerializedName("sampleRate")
        private int sampleRate;
        @SerializedName("leftGain")
        private float leftGain;
        @SerializedName("rightGain")
        private float rightGain;
        /**
         * The number of bands in iirParams.
         */
        @SerializedName("bandCount")
        private int bandCount;
        /**
         * Nothing here keeps bandCount equal to iirParams.size(), so code that replaces the list
         * must update the count separately.
         */
        @SerializedName("iirParams")
        private LinkedList<EQIDParam> iirParams;


        public int getCategory() {
                return category;
        }

        public void setCategory(int category) {
                this.category = category;
        }

        public int getStatus() {
                return status;
        }

        public void setStatus(int status) {
                this.status = status;
        }

        public float getCalibration() {
                return calibration;
        }

        public void setCalibration(float calibration) {
                this.calibration = calibration;
        }

        public int getSampleRate() {
                return sampleRate;
        }

        public void setSampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
        }

        public float getLeftGain() {
                return leftGain;
        }

        public void setLeftGain(float leftGain) {
                this.leftGain = leftGain;
        }

        public float getRightGain() {
                return rightGain;
        }

        public void setRightGain(float rightGain) {
                this.rightGain = rightGain;
        }

        public int getBandCount() {
                return bandCount;
        }

        public void setBandCount(int bandCount) {
                this.bandCount = bandCount;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this object; it is null until set or deserialized.
         */
        public LinkedList<EQIDParam> getIirParams() {
                return iirParams;
        }

        /**
         * Keeps the caller's reference without copying, so later changes the caller makes to that
         * list show up here.
         */
        public void setIirParams(LinkedList<EQIDParam> iirParams) {
                this.iirParams = iirParams;
        }

        @Override
        public String toString() {
                // A null iirParams prints as null; otherwise each entry appears through the list's
                // own toString.
                return "EQSettings2{" +
                        "category=" + category +
                        ", status=" + status +
                        ", calibration=" + calibration +
                        ", sampleRate=" + sampleRate +
                        ", leftGain=" + leftGain +
                        ", rightGain=" + rightGain +
                        ", bandCount=" + bandCount +
                        ", iirParams=" + iirParams +
                        '}';
        }
}
