/*
 * Receives debug broadcasts whose extras toggle test-only switches and report app state in a
 * toast. onReceive checks the extras for one known key at a time, in a fixed order, and handles
 * only the first key it finds, so a broadcast carrying two keys acts on just one of them. Its
 * results live in static fields that other code reads: forceOta and useLocalOta directly, and the
 * resolved local OTA path through getLocalOtaFile.
 */
package com.quavorio.akg.headphone.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.pinpoint.PinpointAttribute;
import com.quavorio.akg.headphone.ui.activity.BaseActivity;
import com.quavorio.log.CrashHandler;
import com.quavorio.log.DebugHelper;
import com.quavorio.log.Logger;

public class MyBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "MyBroadcastReceiver";
    /**
     * Set only by the forceOta extra. It stays false until such a broadcast arrives and, being
     * static, resets when the process ends.
     */
    public static boolean forceOta = false;
    public static String useLocalOta = null;
    /**
     * Absolute path built from useLocalOta and read through getLocalOtaFile. It is null whenever
     * useLocalOta was rejected or never set.
     */
    private static String OTA_FILE_PATH = null;

    private static final String FORCE_OTA = "forceOta";
    private static final String OPEN_LOG = "openLog";
    private static final String GET_APP_INFO = "getAppInfo";
    private static final String ENABLE_PUSH_NOTIFICATION = "enablePushNotification";
    private static final String USE_LOCAL_OTA = "useLocalOta";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "on receiver");
        Bundle bundle = intent.getExtras();

        // A broadcast without extras is ignored.
        if (bundle != null) {
            if (bundle.containsKey(FORCE_OTA)) {
                forceOta = bundle.getBoolean(FORCE_OTA);
                Toast.makeText(context, "forceOta =" + forceOta, Toast.LENGTH_LONG).show();
                return;
            }

            if (bundle.containsKey(OPEN_LOG)) {
                // Log files go to external storage. Without write permission, the current activity
                // is asked for it with request code 2, and the log is not opened in this call.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BaseActivity.getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    openLog(context);
                }
                return;
            }

            if (bundle.containsKey(GET_APP_INFO)) {
                Toast.makeText(context, "build type: release \n"
                        + "version: 3.5.20 \n"
                        + "version code: 260813113 \n"
                        + "application id: com.quavorio.akgn20lt \n"
                        + "forceOta: " + forceOta + " \n"
                        + "useLocalOta: " + useLocalOta + " \n"
                        + "logFilePath: " + DebugHelper.INSTANCE.getFilePath(), Toast.LENGTH_LONG).show();
                return;
            }

            if (bundle.containsKey(ENABLE_PUSH_NOTIFICATION)) {
                boolean enable = bundle.getBoolean(ENABLE_PUSH_NOTIFICATION);
                if (enable) {
                    PinpointAttribute.addTestUser();
                } else {
                    PinpointAttribute.removeTestUser();
                }
                Toast.makeText(context, "enablePushNotification =" + enable, Toast.LENGTH_LONG).show();
                return;
            }

            if (bundle.containsKey(USE_LOCAL_OTA)) {
                // A missing extra, or one that is not a string, gives null. The text "null" in any
                // letter case is also treated as clearing the setting.
                useLocalOta = bundle.getString(USE_LOCAL_OTA, null);

                // The value is a path relative to external storage. Anything that resolves outside
                // it, such as "../x", clears both fields.
                if(useLocalOta == null || useLocalOta.equalsIgnoreCase("null")
                        || !isInsideDirectory(Environment.getExternalStorageDirectory(), useLocalOta)){
                    useLocalOta = null;
                    OTA_FILE_PATH = null;
                } else {
                    // The stored path keeps the raw relative text, not the canonical form checked
                    // above.
                    OTA_FILE_PATH = Environment.getExternalStorageDirectory().toString() + "/" + useLocalOta;
                }
                Toast.makeText(context, "useLocalOta filePath = " + OTA_FILE_PATH, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * Installs the crash handler and starts the debug log writer, then shows where the log is
     * written. Within this receiver it is called only once write permission is already granted.
     */
    public static void openLog (Context context) {
        CrashHandler crashHandler = new CrashHandler();
        crashHandler.init(context);
        DebugHelper.INSTANCE.init(AkgApplication.getAkgAppContext());
        Toast.makeText(context, "log opened path: " + DebugHelper.INSTANCE.getFilePath(), Toast.LENGTH_LONG).show();
    }

    public static String getLocalOtaFile () {
        return OTA_FILE_PATH;
    }

    /**
     * Resolves child against base and compares canonical paths, which follow ".." and symbolic
     * links. For base /storage/emulated/0, "ota/fw.bin" gives /storage/emulated/0/ota/fw.bin and
     * passes, while "../fw.bin" gives /storage/emulated/fw.bin and fails. The separator suffix
     * rejects the base itself and siblings such as /storage/emulated/0x, and an IOException counts
     * as outside.
     */
    private static boolean isInsideDirectory(File base, String child) {
        try {
            String basePath = base.getCanonicalPath();
            String childPath = new File(base, child).getCanonicalPath();
            return childPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
