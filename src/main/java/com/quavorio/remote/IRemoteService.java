/*
 * Carries the seven calls a client makes on RemoteService over Binder. Stub is the service side:
 * onTransact matches the transaction code, checks the interface token, reads arguments in the
 * order the Proxy wrote them, calls the method, then writes a no-exception marker before any
 * return value. Proxy is the client side that asInterface builds when the binder lives in another
 * process; each method opens a parcel with start, writes its arguments and passes it to call,
 * which transacts and hands back the reply to read. Callbacks travel as binders and come back as
 * ICallback through its Stub's asInterface.
 */
package com.quavorio.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The command interface of RemoteService. Devices, messages and EQ payloads cross it as JSON
 * strings (Gson of HmDevice, BaseMessage, EQPayload). Written by hand in the shape aidl generates.
 */
public interface IRemoteService extends IInterface {

    void send(String device, String msg) throws RemoteException;

    void regist(ICallback callback) throws RemoteException;

    void unregist(ICallback callback) throws RemoteException;

    boolean isConnected(String device) throws RemoteException;

    boolean isConnecting(String device) throws RemoteException;

    String getLogFileName() throws RemoteException;

    float getCalibration(String device, String designEqPayload, String customEqPayload) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = "com.quavorio.remote.IRemoteService";
        /**
         * Codes are positions counted from FIRST_CALL_TRANSACTION, e.g. getCalibration is
         * FIRST_CALL_TRANSACTION + 6; client and service must share this numbering, and inserting
         * a code shifts every call after it.
         */
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_regist = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregist = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isConnected = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isConnecting = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getLogFileName = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getCalibration = IBinder.FIRST_CALL_TRANSACTION + 6;

        /**
         * attachInterface is what lets queryLocalInterface return this object to callers in the
         * same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteService) {
                return (IRemoteService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers Binder's descriptor query with the interface name, before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_send:
                    // enforceInterface throws if the parcel's token names another interface, so
                    // arguments are never read from a foreign parcel.
                    data.enforceInterface(DESCRIPTOR);
                    send(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_regist:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null callback, which regist ignores; a binder from
                    // another process becomes an ICallback proxy.
                    regist(ICallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregist:
                    data.enforceInterface(DESCRIPTOR);
                    unregist(ICallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isConnected:
                    data.enforceInterface(DESCRIPTOR);
                    boolean connected = isConnected(data.readString());
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0, and the Proxy treats any value other than
                    // 0 as true.
                    reply.writeInt(connected ? 1 : 0);
                    return true;
                case TRANSACTION_isConnecting:
                    data.enforceInterface(DESCRIPTOR);
                    boolean connecting = isConnecting(data.readString());
                    reply.writeNoException();
                    reply.writeInt(connecting ? 1 : 0);
                    return true;
                case TRANSACTION_getLogFileName:
                    data.enforceInterface(DESCRIPTOR);
                    String name = getLogFileName();
                    reply.writeNoException();
                    // A null name is written as a null string and reads back as null on the client
                    // side.
                    reply.writeString(name);
                    return true;
                case TRANSACTION_getCalibration:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads device, then the design payload, then the custom payload, the order
                    // getCalibration's Proxy writes them.
                    float calibration = getCalibration(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeFloat(calibration);
                    return true;
                default:
                    // Unknown codes, and Binder's own system codes, are left to the base class.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Recycles data in every case. On success it returns the reply, already past its
             * exception header, for the caller to read and recycle. If transact or readException
             * throws, the reply is recycled here before the exception is rethrown, so the caller
             * never holds it.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * Every proxy method must start with this, so that the token comes before the
             * arguments that enforceInterface checks.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void send(String device, String msg) throws RemoteException {
                Parcel data = start();
                data.writeString(device);
                data.writeString(msg);
                // The reply of send carries only the exception status, so it is recycled unread.
                call(TRANSACTION_send, data).recycle();
            }

            @Override
            public void regist(ICallback callback) throws RemoteException {
                Parcel data = start();
                // A null callback is sent as a null binder, which the Stub turns back into null.
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                call(TRANSACTION_regist, data).recycle();
            }

            @Override
            public void unregist(ICallback callback) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                call(TRANSACTION_unregist, data).recycle();
            }

            @Override
            public boolean isConnected(String device) throws RemoteException {
                Parcel data = start();
                data.writeString(device);
                Parcel reply = call(TRANSACTION_isConnected, data);
                // Safe to read straight away because call has already consumed the exception
                // header.
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean isConnecting(String device) throws RemoteException {
                Parcel data = start();
                data.writeString(device);
                Parcel reply = call(TRANSACTION_isConnecting, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public String getLogFileName() throws RemoteException {
                // No arguments, so the parcel holds only the token.
                Parcel reply = call(TRANSACTION_getLogFileName, start());
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public float getCalibration(String device, String designEqPayload, String customEqPayload) throws RemoteException {
                Parcel data = start();
                data.writeString(device);
                data.writeString(designEqPayload);
                data.writeString(customEqPayload);
                Parcel reply = call(TRANSACTION_getCalibration, data);
                // readFloat mirrors the Stub's writeFloat; a result and its read must keep the
                // same type on both sides.
                float result = reply.readFloat();
                reply.recycle();
                return result;
            }
        }
    }
}
