/*
 * Holds key names for a stored EQ entry: an id, name, index, type, X and Y point values, and ten
 * band values from 32 to 16000 Hz, each named after its frequency.
 */
package com.quavorio.akg.headphone.interfaces;

public interface EqDbKey {

    String ID = "_id";
    String EQ_NAME = "EQ_NAME";
    String INDEX = "_index";
    String AKG_EQ = "AKG_EQ";
    String POINT_X = "POINT_X";
    String POINT_Y = "POINT_Y";
    String EQ_TYPE = "EQ_TYPE";
    String VALUE_32 = "VALUE_32";
    String VALUE_64 = "VALUE_64";
    String VALUE_125 = "VALUE_125";
    String VALUE_250 = "VALUE_250";
    String VALUE_500 = "VALUE_500";
    String VALUE_1000 = "VALUE_1000";
    String VALUE_2000 = "VALUE_2000";
    String VALUE_4000 = "VALUE_4000";
    String VALUE_8000 = "VALUE_8000";
    String VALUE_16000 = "VALUE_16000";
}
