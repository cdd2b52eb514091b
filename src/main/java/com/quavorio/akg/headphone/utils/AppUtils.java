package com.quavorio.akg.headphone.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.constants.AkgConstant;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;
import com.quavorio.log.Logger;
import com.quavorio.sdk.utils.DeviceProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * App-wide helpers for the older products: the current device name and its model checks, the
 * firmware list address, version comparison, file MD5 and the gesture result labels.
 */
public class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * Set by the dashboard when it asks the headset for its device info.
     */
    public static boolean isGetDeviceInfo = false;

    private static String deviceName = "";

    public static String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public static void setDeviceName(String name) {
        deviceName = name;
        DeviceDataMgr.INSTANCE.setDeviceName(name);
    }

    public static boolean isN700NC() {
        return AkgConstant.AKG_N700NC.equals(getDeviceName());
    }

    /**
     * The N400NC is the true-wireless model of the older line.
     */
    public static boolean isN400TWS() {
        return AkgConstant.AKG_N400NC.equals(getDeviceName());
    }

    /**
     * A product is reached over BLE unless its preferred protocol is SPP.
     */
    public static boolean isBleDevice() {
        return DeviceDataMgr.INSTANCE.getMHmDevice().getPreferredProtocol() != DeviceProtocol.PROTOCOL_SPP;
    }

    /**
     * True when the headset profile reports a connected audio device.
     */
    public static boolean isAllConnected(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        try {
            return adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            Logger.e(TAG, "isAllConnected: " + e.getMessage());
            return false;
        }
    }

    /**
     * The firmware list of the current product: its debug address when "ota_use_test_url" is set,
     * else its release address.
     */
    public static String getDownloadUrl() {
        CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(getDeviceName());
        if (cDevice == null) {
            Logger.e(TAG, "getDownloadUrl: no config for " + getDeviceName());
            return "";
        }
        Context context = AkgApplication.getAkgAppContext();
        boolean useTestUrl = context != null && PreferenceUtils.getBoolean(AkgConstant.OTA_USE_TEST_URL, false, context);
        return useTestUrl ? cDevice.otaDebugUrl : cDevice.otaReleaseUrl;
    }

    /**
     * Compares dotted versions part by part as numbers: "1.10.0" is newer than "1.9.3". An empty
     * online version is never newer.
     */
    public static boolean isUpdateAvailable(String onlineVersion, String currentVersion) {
        if (onlineVersion == null || onlineVersion.isEmpty()) {
            return false;
        }
        if (currentVersion == null || currentVersion.isEmpty()) {
            return true;
        }
        return compareVersion(onlineVersion, currentVersion) > 0;
    }

    /**
     * True when version is the same as or newer than minVersion; a missing minVersion is always met.
     */
    public static boolean verNotLessThan(String version, String minVersion) {
        if (minVersion == null || minVersion.isEmpty()) {
            return true;
        }
        if (version == null || version.isEmpty()) {
            return false;
        }
        return compareVersion(version, minVersion) >= 0;
    }

    private static int compareVersion(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int va = i < pa.length ? parsePart(pa[i]) : 0;
            int vb = i < pb.length ? parsePart(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (Character.isDigit(c)) digits.append(c);
            else break;
        }
        if (digits.length() == 0) return 0;
        try {
            return Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Lower-case hex MD5 of the file, or "" when it can't be read.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.e(TAG, "getFileMD5: " + e.getMessage());
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decodes a drawable at 1/inSampleSize of its size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The swipe gesture's action: none, TalkThru or ambient aware (left side), volume (right side).
     */
    public static void setSwipeResult(TextView textView, String value) {
        textView.setText(getGestureLabel(value));
    }

    public static void setDoubleTapResult(TextView textView, String value) {
        textView.setText(getGestureLabel(value));
    }

    public static void setTrippleTapResult(TextView textView, String value) {
        textView.setText(getGestureLabel(value));
    }

    private static int getGestureLabel(String value) {
        if (value == null) {
            return R.string.none;
        }
        switch (value) {
            case AkgConstant.TALKT_HRU:
                return R.string.text_talk_through;
            case AkgConstant.AMBIENT_AWAER:
                return R.string.ambient_aware;
            case AkgConstant.VOLUME_UP_DOWN:
                return R.string.controls_swipe_forward_backward_vol;
            case AkgConstant.NEXT_TRACK:
                return R.string.next_track;
            case AkgConstant.PREVIOUS_TRACK:
                return R.string.previous_track;
            case AkgConstant.NONE:
            default:
                return R.string.none;
        }
    }
}
