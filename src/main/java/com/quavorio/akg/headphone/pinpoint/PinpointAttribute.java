/*
 * Maps device names to Pinpoint endpoint attributes and toggles a test-user marker. pid2KeyValue
 * looks up the device in DeviceConfigMap and yields its configured key and value, which addDevice
 * merges into the shared Pinpoint instance and delDevice removes from it. The test-user methods
 * set or clear a fixed attribute directly.
 */
package com.quavorio.akg.headphone.pinpoint;

import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;
import com.quavorio.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class PinpointAttribute {
    private static final String KEY_TESTUSER = "TESTUSER";
    private static final String KEY_Y = "Y";
    private static final String KEY_N ="N";
    private static final String TAG = "PinpointAttribute";

    public static void addDevice(String deviceName){
        String[] keyValues;
        keyValues = pid2KeyValue(deviceName);
        String key = keyValues[0];
        String value = keyValues[1];
        Logger.i(TAG, "addDevice device Name = " + deviceName + ", key=" + key + ", value=" + value);
        // An unknown device yields an empty key, so this check turns the call into a no-op.
        if (key != null && value != null && !key.isEmpty()) {
            List<String> values = new ArrayList<String>();
            // The key and value are upper-cased before the merge, so the stored attribute uses
            // upper-case strings.
            values.add(value.toUpperCase());
            // updateAttribute appends to any existing values for the key, so several devices
            // sharing a key accumulate in one list.
            Pinpoint.getInstance().updateAttribute(key.toUpperCase(), values);
        }
    }

    public static void delDevice(String deviceName){
        String[] keyValues;
        keyValues = pid2KeyValue(deviceName);
        String key = keyValues[0];
        String value = keyValues[1];
        Logger.i(TAG, "delDevice deviceName="+ deviceName+", key="+key+", value="+value);
        if (key != null && value != null && !key.isEmpty()){
            Pinpoint.getInstance().removeAttribute(key, value);
        }
    }

    public static void addTestUser(){
        List<String> values = new ArrayList<String>();
        values.add("ANDROID");
        // addAttribute replaces the whole list for the key with the single value ANDROID.
        Pinpoint.getInstance().addAttribute(KEY_TESTUSER, values);
    }

    public static void removeTestUser(){
        Pinpoint.getInstance().removeAttribute(KEY_TESTUSER);
    }

    /**
     * Returns a two-element array of key then value; both stay empty strings when no device
     * matches, and may be null if the device's fields are null.
     */
    private static String[] pid2KeyValue(String deviceName){
        String[] keyValue = new String[2];
        String key = "";
        String value = "";
        Logger.d(TAG, "deviceName =" + deviceName);
        CDevice device = DeviceConfigMap.getInstance().getConfigDevice(deviceName);
        if (device != null) {
            key = device.pinPointKey;
            value = device.pinPointValue;
        }
        keyValue[0] = key;
        keyValue[1] = value;
        return keyValue;
    }
}
