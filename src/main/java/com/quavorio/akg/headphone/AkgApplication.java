/*
 * Sets up the app once per process when Android creates the application object. It stores the
 * application context in a static field, builds the shared device data model and hands it to
 * AppManager, then loads device configuration, legal terms, the saved language, analytics,
 * Firebase and remote config. Two listeners registered on AppManager let the card UI library call
 * back into this app: one turns a found device into the current connected device and opens the
 * dashboard, the other forwards equalizer edits to EQSettingManager. Many of the later steps read
 * the static context, so it is assigned before anything uses it.
 */
package com.quavorio.akg.headphone;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.firebase.FirebaseApp;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.manager.EQSettingManager;
import com.quavorio.akg.headphone.pinpoint.Pinpoint;
import com.quavorio.akg.headphone.storage.DatabaseHelper;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;
import com.quavorio.akg.headphone.xml.UiConfig;
import com.quavorio.legallib.LegalManager;
import com.quavorio.log.Logger;
import com.quavorio.rating.RatingInAppMgr;
import com.quavorio.remote.config.RemoteConfig;
import com.quavorio.remote.config.RemoteConfigCallback;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.ralteto.cardui.factory.ViewModelFactory;
import com.ralteto.cardui.listener.AppEQListener;
import com.ralteto.cardui.listener.AppMgrListener;
import com.ralteto.cardui.mgr.AppManager;
import com.ralteto.cardui.model.DeviceDataModel;
import com.ralteto.cardui.model.EqualizerModel;
import com.ralteto.cardui.model.MyDevice;

import java.util.ArrayList;

public class AkgApplication extends Application implements ViewModelStoreOwner {
    private static final String TAG = AkgApplication.class.getSimpleName();
    /**
     * Created at most once per process by initDeviceDataModel and then shared through this static
     * field; AppManager is given the same instance.
     */
    public static DeviceDataModel deviceDataModel;
    /**
     * Holds the application context set in onCreate; it is null until then, so getAkgAppContext
     * returns null if called earlier.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getAkgAppContext() {
        return context;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // Each call gives a new, empty store; the device data model stays alive through the static
        // field rather than through this store.
        return new ViewModelStore();
    }

    private void initDeviceDataModel() {
        if (deviceDataModel == null) {
            // The cast works because context is the application object, which implements
            // ViewModelStoreOwner; context must already be set, which onCreate does before calling
            // this.
            deviceDataModel = new ViewModelProvider((ViewModelStoreOwner) context, new ViewModelFactory()).get(DeviceDataModel.class);
        }
        // Runs even when the model already existed, so AppManager always ends up holding the
        // shared instance.
        AppManager.Companion.getAppManager().setDeviceDataModel(deviceDataModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityLifecycleHelper.build());
        // Must come before initDeviceDataModel and the preference calls below, because they read
        // this static field.
        context = getApplicationContext();

        AppManager.Companion.getAppManager().setAppContext(this);
        initDeviceDataModel();

        //initialise device configuration map
        DeviceConfigMap.getInstance().init(this);

        LegalManager.INSTANCE.init(this, BuildConfig.LEGAL_CONFIG_URL, "4.0.0");


        Logger.d(TAG, "<< -------- Build TIME: " + this + " -------- >>");
        Logger.d(TAG, "<< -------- BuildConfig VERSION_NAME: " + BuildConfig.VERSION_NAME + " -------- >>");
        Logger.d(TAG, "<< -------- BuildConfig VERSION_CODE: " + BuildConfig.VERSION_CODE + " -------- >>");
        Logger.d(TAG, "<< -------- BuildConfig BUILD_TYPE: " + BuildConfig.BUILD_TYPE + " -------- >>");
        Logger.d(TAG, "<< -------- Build MANUFACTURER: " + Build.MANUFACTURER + " -------- >>");
        Logger.d(TAG, "<< -------- Build MODEL: " + Build.MODEL + " -------- >>");
        Logger.d(TAG, "<< -------- Build DISPLAY: " + Build.DISPLAY + " -------- >>");
        Logger.d(TAG, "<< -------- Build RELEASE: " + Build.VERSION.RELEASE + " -------- >>");
        Logger.d(TAG, "<< -------- Build TIME: " + BuildConfig.BUILD_DATE + " -------- >>");


        /*Force initialise design EQ to true.*/
        PreferenceUtils.setBoolean("key_request_design_eq", true, getAkgAppContext());

        initDbHelper();

        String languageSelected = PreferenceUtils.getString("languageSelected_String", this, "");
        // A saved language is applied only when it is non-empty and UiUtils accepts it; an empty
        // string, the default when nothing is stored, falls through to setDefaultLanguage.
        if (!TextUtils.isEmpty(languageSelected) && UiUtils.isSelectedLanguage(languageSelected)) {
            UiUtils.changeAppLanguage(languageSelected, this, false);
        } else {
            UiUtils.setDefaultLanguage(this);
        }


        //Initialise pinpoint
        Pinpoint.getInstance().initAWSMobileClient(getApplicationContext());
        Pinpoint.getInstance().initPinpointManager();

        // Callbacks AppManager uses to fetch old UI configuration resources and to report a found
        // device.
        AppManager.Companion.getAppManager().addListeners(new AppMgrListener() {
            @Override
            public int[][] getOldUiConfig(@NonNull String key) {
                return UiConfig.getRes(key);
            }

            @Override
            public void notifyOldDeviceFound(@NonNull MyDevice myDevice) {

                // Copies the found device's name, key, BLE address and product id into the single
                // device held by DeviceDataMgr, so the screens that follow read this device.
                AppUtils.setDeviceName(myDevice.getDeviceName());
                DeviceDataMgr.INSTANCE.getMHmDevice().setDeviceName(myDevice.getDeviceName());
                DeviceDataMgr.INSTANCE.getMHmDevice().setDeviceMAC(myDevice.getKey());
                DeviceDataMgr.INSTANCE.getMHmDevice().setBleAddress(myDevice.getBleMac());
                DeviceDataMgr.INSTANCE.getMHmDevice().setDevicePid(myDevice.getPid());

                // Picks SPP when AppUtils.isN700NC() is true and BLE for every other device.
                if (AppUtils.isN700NC())
                    DeviceDataMgr.INSTANCE.getMHmDevice().setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
                else
                    DeviceDataMgr.INSTANCE.getMHmDevice().setPreferredProtocol(DeviceProtocol.PROTOCOL_BLE);
                DeviceDataMgr.INSTANCE.setBtMac(myDevice.getKey());
                // The device is marked connected before the dashboard starts, so the dashboard
                // opens with a connected state.
                DeviceDataMgr.INSTANCE.getMDeviceConnected().set(true);

                Intent intent = new Intent(AppManager.Companion.getAppManager().getActivity(), DashboardActivity.class);
                // Launches from AppManager's current activity, which must be non-null here or this
                // call throws.
                AppManager.Companion.getAppManager().getActivity().startActivity(intent);
            }
        });

        // Each method forwards to EQSettingManager with the application context; the int results
        // are ordinals of the result enums it returns, so callers depend on the order of those
        // enum constants.
        AppManager.Companion.getAppManager().addEQListener(new AppEQListener() {
            @Override
            public void updateEqIndexByName(int pos, @NonNull String name) {
                EQSettingManager.get().updateEqIndexByName(pos, name, getAkgAppContext());
            }

            @NonNull
            @Override
            public ArrayList<EqualizerModel> getCompleteEQList() {

                return EQSettingManager.get().getCompleteEQListCard(getAkgAppContext());
            }

            @Override
            public int deleteEQ(@NonNull String name) {

                return EQSettingManager.get().deleteEQ(name, getAkgAppContext()).ordinal();
            }

            @Override
            public int addCustomEQ(@NonNull EqualizerModel model) {

                return EQSettingManager.get().addCustomEQ(model, getAkgAppContext()).ordinal();
            }

            @Override
            public int updateCustomEQ(@NonNull EqualizerModel model, @NonNull String prevName) {
                return EQSettingManager.get().updateCustomEQ(model, prevName, getAkgAppContext()).ordinal();
            }
        });

        try {
            // Any exception here is logged and startup carries on without Firebase.
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }

        RemoteConfig.getInstance().setCallback(new RemoteConfigCallback() {
            @Override
            public void onSuccess() {
                // The in-app rating manager is set up only after remote config reports success,
                // using its RatingInAppAndroid value; a failure leaves it untouched here.
                RatingInAppMgr.getInstance().init(getApplicationContext(), null, RemoteConfig.getInstance().getString("RatingInAppAndroid"));
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Opens the database once for reading and closes it again; a failure is logged and not
     * rethrown, and the finally block closes the database only if opening returned one.
     */
    private void initDbHelper() {
        SQLiteDatabase db = null;
        DatabaseHelper mHelper;
        try {
            mHelper = new DatabaseHelper(getApplicationContext());
            db = mHelper.getReadableDatabase();
        } catch (Exception e) {
            Logger.e("AnalyticsApplication", "Exception:" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

}
