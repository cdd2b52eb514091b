/*
 * Carries a single call, onReceive, across processes over Binder. A client subclasses Stub, whose
 * onTransact reads the two strings from the parcel and calls onReceive. The sending side gets an
 * ICallback from asInterface: the Stub itself when it lives in the same process, otherwise a Proxy
 * that writes the interface token and the two strings and then transacts. Both sides depend on the
 * same order, device before msg.
 */
package com.quavorio.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback a client of RemoteService registers: every device message comes back as two JSON
 * strings, the HmDevice and the BaseMessage. Written by hand in the shape aidl generates.
 */
public interface ICallback extends IInterface {

    void onReceive(String device, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {
        private static final String DESCRIPTOR = "com.quavorio.remote.ICallback";
        static final int TRANSACTION_onReceive = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds the Stub when the binder is in this process, so the call
            // runs directly, with no parceling.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICallback) {
                return (ICallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onReceive) {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first string read is device,
                // matching the Proxy's write order.
                onReceive(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onReceive(String device, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(device);
                    data.writeString(msg);
                    // Flags 0 makes this a two-way call: the sender waits until the receiver's
                    // onReceive returns, and readException then rethrows any exception the
                    // receiving side reported.
                    mRemote.transact(TRANSACTION_onReceive, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
