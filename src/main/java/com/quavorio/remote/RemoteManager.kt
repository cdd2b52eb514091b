/*
 * Keeps one process-wide binding to RemoteService in this app's package and exposes its
 * IRemoteService interface. setContext must be called before bindCmdCtrlService or
 * unbindCmdCtrlService, because mContext is lateinit and both methods read it. The stored listener
 * is told when the system connects or drops the service.
 */
package com.quavorio.remote

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.quavorio.log.Logger

object RemoteManager {
    private const val TAG = "RemoteManager"
    private var mRemoteService: IRemoteService? = null
    private lateinit var mContext: Context
    private var mServiceListener: ServiceListener? = null

    // Listener
    interface ServiceListener {
        fun onConnected()
        fun onDisconnected()
    }

    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            mRemoteService = IRemoteService.Stub.asInterface(service)
            Logger.i(TAG, "onServiceConnected send init")
            mServiceListener?.onConnected()

        }

        // The listener runs while getIRemoteService still returns the old interface. The interface
        // is set to null only afterwards.
        override fun onServiceDisconnected(className: ComponentName) {
            Logger.i(TAG, "onServiceDisconnected")
            mServiceListener?.onDisconnected()
            mRemoteService = null
        }
    }

    fun getIRemoteService(): IRemoteService? {
        return mRemoteService
    }

    fun getContext() = mContext

    fun setContext(activity: Context) {
        mContext = activity
    }

    /**
     * If an interface is already held, this call does nothing: the new listener is neither stored
     * nor called.
     */
    fun bindCmdCtrlService(serviceListener: ServiceListener) {
        if (mRemoteService == null) {
            mServiceListener = serviceListener
            Logger.e(TAG, "bindCmdCtrlService " + mContext.packageName)
            val intent = Intent()
            intent.component =
                ComponentName(mContext.packageName, "com.quavorio.remote.RemoteService")
            // A false result means the system did not bind. In that case no connection callback
            // will follow.
            val result = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
            Logger.e(TAG, "bindCmdCtrlService $result")
        }
    }

    fun unbindCmdCtrlService() {
        Logger.e(TAG, "unbindCmdCtrlService")
        // Android throws IllegalArgumentException if this connection is not bound. An explicit
        // unbind does not call onServiceDisconnected, so mRemoteService is cleared here.
        mContext.unbindService(mConnection);
        mRemoteService = null
    }

}
