/*
 * Singleton registry of devices keyed by address, plus a shared Context and a current HmDevice.
 * HandleSend looks a device up here by getBleAddress before each write, so a device must be
 * registered under that address first.
 */
package com.quavorio.bluetooth.imp.mgr;

import android.content.Context;

import com.quavorio.sdk.device.HmDevice;

import java.util.concurrent.ConcurrentHashMap;

public class DevMgr {

    private final ConcurrentHashMap<String, BaseDevice> deviceMap = new ConcurrentHashMap<>();
    private Context context;
    private HmDevice hmDevice;

    /**
     * The holder class is loaded on the first call, so the one instance is created lazily, once,
     * under the JVM's class-initialization lock.
     */
    public static DevMgr getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A second device under the same address replaces the first.
     */
    public void addDevice(String address, BaseDevice baseDevice) {
        deviceMap.put(address, baseDevice);
    }

    public void removeDevice(String address) {
        deviceMap.remove(address);
    }

    public BaseDevice getDevice(String address) {
        return deviceMap.get(address);
    }

    /**
     * Returns the live map, not a copy, so callers' changes affect the registry.
     */
    public ConcurrentHashMap<String, BaseDevice> getDeviceMap() {
        return deviceMap;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public HmDevice getHmDevice() {
        return hmDevice;
    }

    public void setHmDevice(HmDevice hmDevice) {
        this.hmDevice = hmDevice;
    }

    private static class InstanceHolder {
        public static final DevMgr instance = new DevMgr();
    }

}
