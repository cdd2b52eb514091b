// Stand-in for the chip vendor's binary library (liblinker): keeps one host per device address.
// SPP links are opened for real; GATT links are not offered by this replacement and report an
// error to the state listeners.
package com.lorvevel.liblinker;

import android.content.Context;

import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.SppHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LorvevelLinker {
    public static final int ERROR_LINK_TYPE_NOT_SUPPORTED = 2002;
    private static final String TAG = "LorvevelLinker";

    private final Context mContext;
    private final ConcurrentHashMap<String, AbstractHost> mHosts = new ConcurrentHashMap<>();
    private final LorvevelLogger gLogger = LorvevelLogger.getInstance();

    public LorvevelLinker(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Makes (or reuses) the host for the address, adds the state listeners and opens the link on
     * a worker thread. Returns null for a link type this replacement does not offer.
     */
    public AbstractHost connect(LinkParam linkParam, HashMap<String, HostStateListener> stateListeners) {
        gLogger.d(TAG, "connect " + linkParam.getLinkAddress() + " " + linkParam.getLinkType());
        if (!(linkParam instanceof SppLinkParam)) {
            for (HostStateListener l : stateListeners.values())
                l.onHostError(ERROR_LINK_TYPE_NOT_SUPPORTED);
            return null;
        }
        AbstractHost host = mHosts.get(linkParam.getLinkAddress());
        if (host == null || !(host instanceof SppHost)) {
            host = new SppHost((SppLinkParam) linkParam);
            mHosts.put(linkParam.getLinkAddress(), host);
        }
        for (Map.Entry<String, HostStateListener> e : stateListeners.entrySet())
            host.addHostStateListener(e.getKey(), e.getValue());
        final AbstractHost toOpen = host;
        new Thread(toOpen::open, "LorvevelLinker-open").start();
        return host;
    }

    public AbstractHost getHost(String addr) {
        return mHosts.get(addr);
    }

    /** Tells the state listeners the link is ready for commands. */
    public void init(String addr) {
        AbstractHost host = mHosts.get(addr);
        if (host != null)
            host.init();
    }

    public void disconnect(String addr) {
        AbstractHost host = mHosts.get(addr);
        if (host != null)
            host.close();
    }

    public void releaseAllResource() {
        for (AbstractHost host : new ArrayList<>(mHosts.values()))
            host.close();
        mHosts.clear();
    }
}
