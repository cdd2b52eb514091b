/*
 * Fans device events out to the global DeviceListeners registered with it. Listeners are kept in a
 * linked list that rejects duplicates. That list is also the lock around registration,
 * unregistration and each dispatch, so callbacks run while it is held. onGlobalRead and
 * onGlobalChanged log the status and message, then find the target device through the connector of
 * the set SDK instance, or of the shared LorvevelHmSDK.getInst() when none is set. They pass the
 * same device, code and message to every listener in registration order, and onGlobalChanged drops
 * push messages while firmware is being applied.
 */
package com.lorvevel.adapter.harman;

import com.lorvevel.liblogger.LorvevelLogger;
import com.quavorio.sdk.control.BaseControl;
import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.StatusCode;

import java.util.LinkedList;

public class LorvevelBaseControl implements BaseControl {

    String TAG = "LorvevelBaseControl";

    /**
     * When left null, device lookup and the firmware-applying flag come from
     * LorvevelHmSDK.getInst() instead.
     */
    protected LorvevelHmSDK mLorvevelHmSDK = null;
    protected LorvevelLogger gLogger;

    /**
     * Every access synchronizes on this list itself, and iteration follows registration order.
     */
    protected LinkedList<DeviceListener> gDeviceListenerList;

    public LorvevelBaseControl() {
        gLogger = LorvevelLogger.getInstance();
        gDeviceListenerList = new LinkedList<>();
    }

    @Override
    public void send(HmDevice hmDevice, BaseMessage baseMessage, DeviceListener deviceListener) {

    }

    @Override
    public void registerGlobalListener(DeviceListener deviceListener) {
        gLogger.d(TAG, "registerGlobalListener");
        synchronized (gDeviceListenerList) {
            // contains uses equals, so registering the same listener twice leaves one entry and
            // one callback per event.
            if (!gDeviceListenerList.contains(deviceListener)) {
                gLogger.d(TAG, "gDeviceListenerList.add()");
                gDeviceListenerList.add(deviceListener);

                gLogger.d(TAG, "gDeviceListenerList size = " + gDeviceListenerList.size());
            }
        }

    }

    @Override
    public void unregisterGlobalListener(DeviceListener deviceListener) {
        gLogger.d(TAG, "unregisterGlobalListener");

        synchronized (gDeviceListenerList) {
            if (gDeviceListenerList.contains(deviceListener)) {
                gLogger.d(TAG, "gDeviceListenerList.remove()");
                gDeviceListenerList.remove(deviceListener);
                gLogger.d(TAG, "gDeviceListenerList size = " + gDeviceListenerList.size());
            }
        }
    }

    /**
     * code must be non-null because getDescription is called on it, while a null message is still
     * dispatched to listeners.
     */
    public void onGlobalRead(StatusCode code, BaseMessage baseMessage) {
        gLogger.d(TAG, "onGlobalRead");

        synchronized (gDeviceListenerList) {
            gLogger.d(TAG, "code = " + code.getDescription());

            if (baseMessage != null) {
                if (baseMessage.getMsgContent() != null)
                    gLogger.d(TAG, baseMessage.getMsgContent().toString());
            }

            // getDevice returns whatever the connector last stored, so listeners receive a null
            // device before any connect call.
            HmDevice targetDevice = null;
            if (mLorvevelHmSDK != null) {
                targetDevice =
                        mLorvevelHmSDK.getLorvevelDeviceConnector().getDevice();
            } else {
                targetDevice =
                        LorvevelHmSDK.getInst().getLorvevelDeviceConnector()
                                .getDevice();
            }

            for (DeviceListener deviceListener : gDeviceListenerList) {
                deviceListener.onRead(targetDevice, code, baseMessage);
            }
        }
    }

    public void onGlobalChanged(final StatusCode code, BaseMessage baseMessage) {
        gLogger.d(TAG, "onGlobalChanged");

        synchronized (gDeviceListenerList) {
            gLogger.d(TAG, "code = " + code.getDescription());
            if (baseMessage != null) {
                // Unlike onGlobalRead, this calls getMsgID on any non-null message, so such a
                // message must carry an ID.
                gLogger.d(TAG, "msg = " + baseMessage.getMsgID().getCmdName());
                if (baseMessage.isPush()) {
                    boolean isFotaApplying = false;
                    if (mLorvevelHmSDK != null) {
                        isFotaApplying = mLorvevelHmSDK.mIsFotaApplying;
                    } else {
                        isFotaApplying =
                                LorvevelHmSDK.getInst().mIsFotaApplying;
                    }

                    // The return releases the lock with no listener called; non-push messages and
                    // null messages pass through even during a firmware apply.
                    if (isFotaApplying) {
                        gLogger.d(TAG, "applying FW, skip push msg");
                        return;
                    }
                }

                if (baseMessage.getMsgContent() != null)
                    gLogger.d(TAG, baseMessage.getMsgContent().toString());
            }

            HmDevice targetDevice = null;
            if (mLorvevelHmSDK != null) {
                targetDevice =
                        mLorvevelHmSDK.getLorvevelDeviceConnector().getDevice();
            } else {
                targetDevice =
                        LorvevelHmSDK.getInst().getLorvevelDeviceConnector()
                                .getDevice();
            }

            for (DeviceListener deviceListener : gDeviceListenerList) {
                deviceListener.onChanged(targetDevice, code, baseMessage);
            }
        }
    }

}
