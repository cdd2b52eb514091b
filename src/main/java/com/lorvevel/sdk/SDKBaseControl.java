/*
 * Base for SDK controls that fans read and change events out to every registered global listener.
 * Registration, removal and both dispatch methods lock the same listener list, so a dispatch runs
 * over a fixed set of listeners and concurrent register calls wait. Dispatch calls listeners in
 * registration order on the caller's thread while holding the lock. Subclasses supply execFlow to
 * run a flow object.
 */
package com.lorvevel.sdk;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelBaseControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.LinkedList;

public abstract class SDKBaseControl implements LorvevelBaseControl {
    String TAG = "SDKBaseControl";
    protected LorvevelLogger gLogger = LorvevelLogger.getInstance();
    /**
     * Shared by every method below and used as their lock, so any new code that touches it must
     * also synchronize on it.
     */
    protected LinkedList<LorvevelDeviceListener> gDeviceListenerList = new LinkedList<>();

    /**
     * Register a global informer
     * The informer is told about read and changed events of all devices.
     * A listener that is already registered is not added again.
     * @param listener informer callback to register
     *
     * @see LorvevelDeviceListener
     */
    @Override
    public void registerGlobalListener(LorvevelDeviceListener listener){
        gLogger.d(TAG, "function = registerGlobalListener");
        // The contains check keeps a listener from being added twice, so each listener receives
        // each event at most once.
        synchronized (gDeviceListenerList){
            if(!gDeviceListenerList.contains(listener)){
                gLogger.d(TAG, "state = gDeviceListenerList.add()");
                gDeviceListenerList.add(listener);
                gLogger.d(TAG, "variable = gDeviceListenerList size: "+gDeviceListenerList.size());
            }
        }
    }

    /**
     * Unregister specified global informer
     * EX : unregisterGlobalListener(code);
     * @param listener informer callback to unregister
     *
     * @see LorvevelDeviceListener
     */
    @Override
    public void unregisterGlobalListener(LorvevelDeviceListener listener){
        gLogger.d(TAG, "function = unregisterGlobalListener");
        synchronized (gDeviceListenerList){

            if(gDeviceListenerList.contains(listener)){
                gLogger.d(TAG, "state = gDeviceListenerList.remove()");
                gDeviceListenerList.remove(listener);
                gLogger.d(TAG, "variable = gDeviceListenerList size: "+gDeviceListenerList.size());
            }
        }
    }

    /**
     * code must be non-null because its description is logged before any listener runs; msg may be
     * null and is then passed on to listeners as null.
     */
    public void onGlobalRead(LorvevelStatusCode code, LorvevelBaseMsg msg){
        gLogger.d(TAG, "function = onGlobalRead");
        // Listeners run while the lock is held, so a listener that registers or unregisters from
        // inside onRead would change the list during this loop.
        synchronized (gDeviceListenerList){
            gLogger.d(TAG, "variable = code: "+code.getDescription());
            if(msg != null)
                gLogger.d(TAG, "variable = msg: "+msg.getMsgID().getCmdName());
            for (LorvevelDeviceListener l:gDeviceListenerList) {
                l.onRead(code, msg);
            }
        }
    }

    /**
     * Same locking and ordering as onGlobalRead, but calls onChanged and also logs whether msg was
     * pushed.
     */
    public void onGlobalChanged(LorvevelStatusCode code, LorvevelBaseMsg msg){
        gLogger.d(TAG, "function = onGlobalChanged");
        synchronized (gDeviceListenerList){
            gLogger.d(TAG, "variable = code: "+code.getDescription());
            if(msg != null){
                gLogger.d(TAG, "variable = msg: "+msg.getMsgID().getCmdName());
                gLogger.d(TAG, "variable = isPush: "+msg.isPush());
            }
            for (LorvevelDeviceListener l:gDeviceListenerList) {
                l.onChanged(code ,msg);
            }
        }
    }

    /**
     * Start Flow
     */
    abstract boolean execFlow(FlowObj obj);

}
