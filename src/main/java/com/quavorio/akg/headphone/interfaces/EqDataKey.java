/*
 * Holds string keys for an EQ entry's name, its preset type and ten band values labelled with
 * their frequencies from 32Hz to 16000Hz.
 */
package com.quavorio.akg.headphone.interfaces;

public interface EqDataKey {

    String EQ_NAME = "name";
    String VALUE_32 = "32Hz";
    String VALUE_64 = "64Hz";
    String VALUE_125 = "125Hz";
    String VALUE_250 = "250Hz";
    String VALUE_500 = "500Hz";
    String VALUE_1000 = "1000Hz";
    String VALUE_2000 = "2000Hz";
    String VALUE_4000 = "4000Hz";
    String VALUE_8000 = "8000Hz";
    String VALUE_16000 = "16000Hz";

    String PRESET_TYPE = "presetType";
}
