// Stand-in for the chip vendor's binary library (liblinker): one link to one device. It frames
// the byte stream into RACE packets, hands each to the data listeners in the order they were
// added until one takes it, and sends packets through the scheduler.
package com.lorvevel.liblinker.host;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractHost {
    protected final String TAG = getClass().getSimpleName();
    protected final LorvevelLogger gLogger = LorvevelLogger.getInstance();
    protected final LinkParam mLinkParam;
    protected final TxScheduler mTxScheduler = new TxScheduler();
    private final LinkedHashMap<String, HostStateListener> mStateListeners = new LinkedHashMap<>();
    private final LinkedHashMap<String, HostDataListener> mDataListeners = new LinkedHashMap<>();
    private final ByteArrayOutputStream mRxBuffer = new ByteArrayOutputStream();
    private volatile boolean mReopenFlag = false;
    private AbstractTransport.Type mTransportType = AbstractTransport.Type.H4;

    protected AbstractHost(LinkParam linkParam) {
        mLinkParam = linkParam;
    }

    public LinkParam getLinkParam() {
        return mLinkParam;
    }

    /** Opens the link; the result comes back through onHostConnected or onHostError. */
    public abstract void open();

    public abstract void close();

    public abstract boolean isOpened();

    /** Writes bytes to the link as they are. */
    protected abstract boolean write(byte[] raw);

    public void reopen() {
        close();
        open();
    }

    public void setReopenFlag(boolean flag) {
        mReopenFlag = flag;
    }

    public boolean getReopenFlag() {
        return mReopenFlag;
    }

    public void changeTransport(AbstractTransport.Type type) {
        mTransportType = type;
    }

    public AbstractTransport.Type getTransportType() {
        return mTransportType;
    }

    public synchronized void addHostStateListener(String key, HostStateListener l) {
        mStateListeners.put(key, l);
    }

    public synchronized void removeHostStateListener(String key) {
        mStateListeners.remove(key);
    }

    public synchronized void addHostDataListener(String key, HostDataListener l) {
        mDataListeners.put(key, l);
    }

    public synchronized void removeHostDataListener(String key) {
        mDataListeners.remove(key);
    }

    /** Sends a packet for anyone; it waits while another manager owns the link. */
    public boolean send(byte[] raw) {
        return send(null, raw);
    }

    /** Sends a packet for owner, taking the link for it. */
    public boolean send(String owner, byte[] raw) {
        if (owner != null)
            mTxScheduler.lock(owner);
        if (!mTxScheduler.admit(owner, raw))
            return true;
        return write(raw);
    }

    public void unlockScheduler(String owner) {
        for (byte[] raw : mTxScheduler.unlock(owner))
            write(raw);
    }

    public void init() {
        for (HostStateListener l : stateListeners())
            l.onHostInitialized();
    }

    protected synchronized ArrayList<HostStateListener> stateListeners() {
        return new ArrayList<>(mStateListeners.values());
    }

    protected synchronized ArrayList<Map.Entry<String, HostDataListener>> dataListeners() {
        return new ArrayList<>(mDataListeners.entrySet());
    }

    protected void notifyConnected() {
        for (HostStateListener l : stateListeners())
            l.onHostConnected();
    }

    protected void notifyDisconnected() {
        mTxScheduler.clear();
        for (HostStateListener l : stateListeners())
            l.onHostDisconnected();
    }

    protected void notifyError(int error) {
        for (HostStateListener l : stateListeners())
            l.onHostError(error);
    }

    /** Feeds received bytes; every complete RACE packet is dispatched. */
    protected void onBytesReceived(byte[] data, int len) {
        ArrayList<byte[]> packets = new ArrayList<>();
        synchronized (mRxBuffer) {
            mRxBuffer.write(data, 0, len);
            byte[] buf = mRxBuffer.toByteArray();
            int pos = 0;
            while (pos < buf.length) {
                if (buf[pos] != RacePacket.START_CHANNEL) {
                    pos++;          // resynchronise on the channel byte
                    continue;
                }
                int frameLen = RacePacket.frameLength(buf, pos, buf.length - pos);
                if (frameLen < 0 || pos + frameLen > buf.length)
                    break;
                byte[] packet = new byte[frameLen];
                System.arraycopy(buf, pos, packet, 0, frameLen);
                packets.add(packet);
                pos += frameLen;
            }
            mRxBuffer.reset();
            mRxBuffer.write(buf, pos, buf.length - pos);
        }
        for (byte[] packet : packets)
            dispatch(packet);
    }

    private void dispatch(byte[] packet) {
        for (Map.Entry<String, HostDataListener> e : dataListeners()) {
            try {
                if (e.getValue().onHostPacketReceived(packet))
                    return;
            } catch (Exception ex) {
                gLogger.e(ex);
            }
        }
    }
}
