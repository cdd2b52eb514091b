/*
 * Process-wide singleton holding a mutable list of device-name strings for A2DP scanning.
 */
package com.quavorio.akg.headphone.bt.scan;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.quavorio.akg.headphone.bt.listener.OnA2dpListener;

import java.util.ArrayList;
import java.util.List;

public class A2dpScan {

    private static final String TAG = "A2dpScan";

    private OnA2dpListener onA2DpListener;
    private int position = 0;
    /**
     * This Handler binds to the Looper of the thread that first calls getInstance, so that thread
     * needs one.
     */
    private Handler mHandler = new Handler();

    // 指定邀请配对者，暂未使用
    @SuppressWarnings("unused")
    private BluetoothDevice specifiedDevice = null;

    private List<String> list = new ArrayList<>();

    private A2dpScan() {
    }

    private static class InstanceHolder {
        public final static A2dpScan instance = new A2dpScan();
    }

    public static A2dpScan getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the live shared list, not a copy, so any caller's edits are seen by every other
     * caller.
     */
    public List<String> getDeviceNameList() {
        return list;
    }
}
