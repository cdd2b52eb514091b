/*
 * A bound Android service that returns the same RemoteBinder from every onBind; the binder is
 * created when the service object is constructed. onStartCommand also handles two ANC intents.
 * Each builds an HmDevice that carries only the MAC from the ACTION_MAC extra, plus an ANC_STATUS
 * message, serializes both with Gson and passes them to the binder's send. The remaining lifecycle
 * overrides only log and defer to the base class.
 */
package com.quavorio.remote

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import android.os.RemoteCallbackList
import com.google.gson.Gson
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID

class RemoteService : Service() {
    companion object {
        internal const val TAG = "RemoteService"
    }

    /**
     * RemoteCallbackList holds client ICallback binders and drops each one when its process dies.
     */
    val mCallbacks = RemoteCallbackList<ICallback>()

    private val mBinder: IRemoteService.Stub


    private val context: Context
        get() {
            return this@RemoteService
        }

    /**
     * Runs during construction, before onCreate, so one binder exists for the whole life of this
     * service instance.
     */
    init {
        Logger.i(TAG, "[RemoteService] init")
        mBinder = RemoteBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.i(TAG, "[RemoteService] onCreate")
    }

    override fun onBind(intent: Intent): IBinder {
        Logger.i(TAG, "[RemoteService] onBind")
        return mBinder
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.getAction()
        Logger.i(TAG, "[RemoteService] onStartCommand $action")
        when (action) {
            RemoteAction.ACTION_GET_ANC -> {
                Logger.i(TAG, "[RemoteService] ACTION_GET_ANC")
                var hmDevice = HmDevice()
                // If the extra is missing, deviceMAC is null and the device JSON is sent without a
                // MAC.
                hmDevice.deviceMAC = intent?.getStringExtra(RemoteAction.ACTION_MAC)
                Logger.i(TAG, "[RemoteService] onStartCommand $hmDevice")
                var baseMessage = BaseMessage()
                baseMessage.messageId = MessageID.ANC_STATUS
                var deviceInfo = Gson().toJson(hmDevice)
                // The GET request carries no msgContent, only the ANC_STATUS message ID.
                var messageInfo = Gson().toJson(baseMessage)
                mBinder.send(deviceInfo, messageInfo)
            }
            RemoteAction.ACTION_SET_ANC -> {
                var hmDevice = HmDevice()
                hmDevice.deviceMAC = intent?.getStringExtra(RemoteAction.ACTION_MAC)
                Logger.i(TAG, "[RemoteService] onStartCommand $hmDevice")
                var baseMessage = BaseMessage()
                baseMessage.messageId = MessageID.ANC_STATUS
                // The ACTION_PARAM string becomes the message content. The "saveOrNot" extra is
                // always set to 1f.
                baseMessage.msgContent = intent?.getStringExtra(RemoteAction.ACTION_PARAM)
                baseMessage.setExtraInfo("saveOrNot", 1f)
                Logger.i(TAG, "[RemoteService] onStartCommand $baseMessage")
                var deviceInfo = Gson().toJson(hmDevice)
                var messageInfo = Gson().toJson(baseMessage)
                mBinder.send(deviceInfo, messageInfo)
            }
        }

        // A null intent, for example on a restart, or any other action skips both branches. The
        // platform's default restart mode is returned either way.
        return super.onStartCommand(intent, flags, startId);

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.i(TAG, "[RemoteService] onConfigurationChanged")
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        Logger.i(TAG, "[RemoteService] onRebind")
    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Logger.i(TAG, "[RemoteService] onTaskRemoved")
    }


    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        Logger.i(TAG, "[RemoteService] onTimeout")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Logger.i(TAG, "[RemoteService] onTrimMemory")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger.i(TAG, "[RemoteService] onLowMemory")
    }

    /**
     * The base class returns false, so the system will not call onRebind for later binds.
     */
    override fun onUnbind(intent: Intent): Boolean {
        Logger.i(TAG, "[RemoteService] onUnbind")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Logger.i(TAG, "[RemoteService] onDestroy")
        super.onDestroy()
    }
}
