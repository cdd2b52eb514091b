/*
 * Checks and requests what Bluetooth work needs on this device: runtime permissions, an enabled
 * adapter and, below Android 12, enabled location. isAccessOk combines the three checks. The
 * permission pair depends on the SDK level, and hasPermission,
 * shouldShowRequestPermissionRationale and requestPermission must split on the same level and ask
 * for the same pair. Results come back to the calling activity under PERMISSION_REQUEST_LOCATION
 * for permissions and GPS_RESOLUTION_REQUIRED for the Play services location dialog. The object
 * holds no mutable state, so each call stands alone.
 */
package com.quavorio.access

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.quavorio.log.Logger

/**
 * @Description:BtUtil Util
 */

object BtUtil {

    private val TAG = "BtUtil"
    /**
     * Request code shared by both SDK branches of requestPermission, so the permission result
     * arrives under one code whichever pair was asked for.
     */
    const val PERMISSION_REQUEST_LOCATION = 1
    /**
     * Request code given to startResolutionForResult; the location-settings dialog's outcome
     * reaches the activity's onActivityResult under this code.
     */
    const val GPS_RESOLUTION_REQUIRED = 10
    private const val SETTINGS_ACTION = Settings.ACTION_APPLICATION_DETAILS_SETTINGS

    /**
     * 打开系统蓝牙设置界面
     *
     * @param context 上下文对象
     */
    @JvmStatic
    fun openBtSettingPage(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; any exception from
        // startActivity is caught and ignored, so the call returns silently.
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 显示启用GPS定位的系统弹窗，Google Play服务版本较旧时改为打开系统定位设置界面
     *
     * @param activity
     */
    fun showEnableLocationDialog(activity: Activity) {
        // Reads the installed Play services version code; if the lookup throws (for example,
        // package not installed) it counts as 0. So 0 or 209999999 takes the settings-page
        // fallback, and 210000000 or more takes the dialog path.
        val isGpsApkNewer = try {
            val packageInfo =
                activity.packageManager.getPackageInfo("com.google.android.gms", /* flags */ 0)
            PackageInfoCompat.getLongVersionCode(packageInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "e: $e")
            0L
        } >= 210000000L

        if (isGpsApkNewer) {
            // These values (30000 ms, 15000 ms, balanced power) only describe the request the
            // settings check is measured against; no location updates are requested here.
            val locationRequest = LocationRequest.create()
            locationRequest.interval = 30000
            locationRequest.fastestInterval = 15000
            locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            val settingsClient = LocationServices.getSettingsClient(activity)
            settingsClient.checkLocationSettings(builder.build())
                .addOnCompleteListener(OnCompleteListener { task ->
                    try {
                        // getResult rethrows the task's failure as ApiException; if it returns,
                        // settings already satisfy the request and nothing more happens.
                        val response = task.getResult(ApiException::class.java)
                    } catch (exception: ApiException) {
                        // Only RESOLUTION_REQUIRED gets a dialog; any other status code ends
                        // without feedback, and errors while casting or launching the resolution
                        // are swallowed.
                        when (exception.statusCode) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                try {
                                    val resolvable = exception as ResolvableApiException
                                    resolvable.startResolutionForResult(
                                        activity,
                                        GPS_RESOLUTION_REQUIRED
                                    )
                                } catch (e: Exception) {
                                }
                        }
                    }
                })
        } else {
            // Play services too old or missing: open the system location settings screen instead
            // of the in-app dialog.
            openGPSSettingPage(activity)
        }
    }

    /**
     * Same check as showEnableLocationDialog, but with no fallback: returns false when Play
     * services is below 210000000 or unreadable and nothing was shown, leaving the next step to
     * the caller.
     */
    fun showSystemGPSLocationPopup(activity: FragmentActivity): Boolean {
        val isGpsApkNewer = try {
            val packageInfo =
                activity.packageManager.getPackageInfo("com.google.android.gms", /* flags */ 0)
            PackageInfoCompat.getLongVersionCode(packageInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "e: $e")
            0L
        } >= 210000000L

        if (isGpsApkNewer) {
            val locationRequest = LocationRequest.create()
            locationRequest.interval = 30000
            locationRequest.fastestInterval = 15000
            locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            val settingsClient = LocationServices.getSettingsClient(activity)
            settingsClient.checkLocationSettings(builder.build())
                .addOnCompleteListener(OnCompleteListener { task ->
                    try {
                        val response = task.getResult(ApiException::class.java)
                    } catch (exception: ApiException) {
                        when (exception.statusCode) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                try {
                                    val resolvable = exception as ResolvableApiException
                                    resolvable.startResolutionForResult(
                                        activity,
                                        GPS_RESOLUTION_REQUIRED
                                    )
                                } catch (e: Exception) {
                                }
                        }
                    }
                })
            // Returned before the listener runs, so true only means the asynchronous check was
            // started, not that location is on.
            return true
        } else {
            return false
        }


    }

    /**
     * 跳转到应用程序设置页面
     *
     * @param context 上下文对象
     */
    @JvmStatic
    fun openAppDetailInfoPage(context: Context) {
        // The package URI points the details screen at this app; unlike the other open methods, a
        // failing startActivity is not caught and reaches the caller.
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = SETTINGS_ACTION
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }


    /**
     * 打开系统定位设置界面
     *
     * @param context
     */
    @JvmStatic
    fun openGPSSettingPage(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // When no activity handles the intent, the method does nothing and raises no error.
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
            }

        }
    }


    fun isAccessOk(isDebug: Boolean, context: Context): Boolean {
        // Short-circuits, so the adapter and location are checked only once permissions pass; on S
        // and above isGPSEnabled is always true, so the result rests on permissions and the
        // adapter.
        return hasPermission(isDebug, context) && isBtEnabled() && isGPSEnabled(context)
    }

    /**
     * Bluetooth and location permissions
     *
     * @param context
     * @return true：available，false：not available
     */
    @JvmStatic
    fun hasPermission(isDebug: Boolean, context: Context?): Boolean {

        // On S (API 31) and above, both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are required; below,
        // both coarse and fine location. A null context throws at the !! despite the nullable
        // parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val scanPermission =
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.BLUETOOTH_SCAN
                ) ==
                    PackageManager.PERMISSION_GRANTED
            val connectPermission =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) ==
                    PackageManager.PERMISSION_GRANTED
            Logger.e(
                TAG,
                "hasPermission scanPermission $scanPermission connectPermission $connectPermission"
            )
            return scanPermission && connectPermission
        } else {
            val locationPermission =
                ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
            val fineLocationPermission =
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
            Logger.e(
                TAG,
                "hasPermission locationPermission $locationPermission fineLocationPermission $fineLocationPermission"
            )
            return locationPermission && fineLocationPermission
        }

    }

    @JvmStatic
    fun shouldShowRequestPermissionRationale(isDebug: Boolean, activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // True if the system suggests a rationale for either permission of the same
            // SDK-dependent pair that hasPermission checks.
            return activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) ||
                activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun requestPermission(isDebug: Boolean, activity: Activity?) {
        // 31 is VERSION_CODES.S, the same split used by hasPermission, so the pair requested
        // matches the pair checked.
        if (Build.VERSION.SDK_INT >= 31) {
            ActivityCompat.requestPermissions(
                activity!!, arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                ), PERMISSION_REQUEST_LOCATION
            )
        } else {
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                PERMISSION_REQUEST_LOCATION
            )
        }
    }

    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean {
        // From S on, the location setting is not read and location counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true
        }

        try {
            val locationMode =
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            // Any mode other than OFF counts as enabled, such as sensors-only or battery-saving.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            var enabled = false
            // Fallback when LOCATION_MODE is absent: enabled if either the GPS or the network
            // provider is on.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                enabled = true
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                enabled = true
            }

            return enabled
        }
    }

    /**
     * is Bluetooth enable
     *
     * @return
     */
    /** isBtEnabled() for the callers that read it as a property. */
    val isBtEnabled: Boolean
        @JvmName("isBtEnabledValue") get() = isBtEnabled()

    fun isBtEnabled(): Boolean {
        try {

            var isEnable = false;

            // A null default adapter (no Bluetooth hardware) yields false; any exception is logged
            // and also yields false.
            val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()


            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled) {
                    isEnable = true;
                }
            }

            Logger.e(TAG, "isBtEnabled isEnable: $isEnable")

            return isEnable
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
            Logger.e(TAG, "isBtEnabled isEnable: default false")
            return false;
        }

    }

    /**
     * open Bluetooth
     *
     * @param context
     * @param pCallBack invoked when Bluetooth could not be enabled
     */
    fun openBT(context: Context, pCallBack: (() -> Unit)) {
        // Turns the adapter on directly through BluetoothAdapter.enable(), without a user prompt.
        // The callback runs when the adapter is null or enable() returns false. A true result only
        // means switching on has begun. On 31 and above without BLUETOOTH_CONNECT, nothing happens
        // and the callback is not run; exceptions are logged without running it.
        try {
            var enable = false
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            if (Build.VERSION.SDK_INT >= 31) {
                val permissionCheck = ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    enable = bluetoothAdapter != null && bluetoothAdapter.enable()
                    Logger.e(TAG, "enable Bluetooth result :$enable")
                    if (!enable) {
                        pCallBack.invoke()
                    }
                }
            } else {
                enable = bluetoothAdapter != null && bluetoothAdapter.enable()
                Logger.e(TAG, "enable Bluetooth result :$enable")
                if (!enable) {
                    pCallBack.invoke()
                }
            }


        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }

    }


}
