package com.quavorio.akg.headphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.bluetooth.standin.BesStandInGatt;
import com.quavorio.bluetooth.standin.BesStandInHeadset;
import com.quavorio.bluetooth.standin.StandInA2dp;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.ralteto.cardui.mgr.AppManager;
import com.ralteto.cardui.mgr.ConnectManager;
import com.ralteto.cardui.mgr.ProductListManager;
import com.ralteto.cardui.model.MyDevice;
import com.ralteto.cardui.ui.MyProductViewModel;
import com.ralteto.personifi2.newui.utils.ClickHelper;
import com.zentanex.standin.ZentanexStandInHeadset;
import com.zentanex.standin.ZentanexStandInLink;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test session with an older product: a stand-in headset named as the product (the BES one, or the
 * third path's for the AKG N700NC) is connected through CmdCtrl the way the card UI connects it,
 * then reported to the app as an older product (AppManager.notifyOldDeviceFound), which opens
 * DashboardActivity. The product list's view model listens to the commands as it does under the
 * real product list. Or, foundByTheApp, the headset plays audio to the phone (and a BLE one
 * advertises) and the product list's scan (ConnectManager) finds and connects it, and connects it
 * again whenever it comes back.
 */
public final class OldProductSession {
    public static final String MAC = "12:34:56:78:9A:BC";
    public static final String N700NC = "AKG N700NC";
    /** The BES stand-in; null for the N700NC. */
    public final BesStandInHeadset headset;
    /** The third path's stand-in of the N700NC; null for the BES products. */
    public final ZentanexStandInHeadset n700nc;
    public final HmDevice device = new HmDevice();
    public final ActivityController<DashboardActivity> controller;
    public final DashboardActivity activity;
    private final FragmentActivity productList;
    private final MyProductViewModel productListModel;

    public OldProductSession(String productName, int pid, String controlClass) {
        this(productName, pid, controlClass, false);
    }

    /** firstConnection: the app has not seen this product before (it then opens the tips page). */
    public OldProductSession(String productName, int pid, String controlClass, boolean firstConnection) {
        this(productName, pid, controlClass, firstConnection, false);
    }

    public OldProductSession(String productName, int pid, String controlClass, boolean firstConnection,
                             boolean foundByTheApp) {
        Application app = ApplicationProvider.getApplicationContext();
        // a fresh app has seen no click yet (Robolectric restarts its clock for each test, the
        // app's static time of the last click stays)
        try {
            Field lastClick = ClickHelper.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PreferenceUtils.setBoolean("first_connected", firstConnection, app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        boolean spp = N700NC.equals(productName);
        headset = spp ? null : BesStandInGatt.install(productName, MAC, pid);
        n700nc = spp ? new ZentanexStandInHeadset(productName, MAC, "ZX70012345") : null;
        if (spp) {
            try {
                ZentanexStandInLink.install(n700nc);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        // the product list is the screen in front when the product is reported
        productList = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppManager.Companion.getAppManager().setActivity(productList);
        productListModel = new ViewModelProvider(productList).get(MyProductViewModel.class);
        productListModel.registerControlLister();

        device.setDeviceName(productName);
        device.setDeviceMAC(MAC);
        device.setBleAddress(spp ? "" : MAC);
        device.setDevicePid(Integer.toHexString(pid));
        device.setPreferredProtocol(spp ? DeviceProtocol.PROTOCOL_SPP : DeviceProtocol.PROTOCOL_BLE);
        if (foundByTheApp) {
            // the product list's own parts that its scan reports to
            ProductListManager.INSTANCE.initDeviceSet(productList);
            ProductListManager.INSTANCE.setOnProductListListener(() -> { });
            StandInA2dp.install();
            ConnectManager.getConnectManager().initManager(productList);
            ConnectManager.getConnectManager().startScan();
        } else {
            CmdCtrl.INSTANCE.init(device, controlClass);
            connect();
        }
        waitFor(() -> CmdCtrl.INSTANCE.isConnected(device));

        MyDevice myDevice = new MyDevice();
        myDevice.setKey(MAC);
        myDevice.setBleMac(spp ? "" : MAC);
        myDevice.setDeviceName(productName);
        myDevice.setPid(Integer.toHexString(pid));
        AppManager.Companion.getAppManager().notifyOldDeviceFound(myDevice);
        Intent intent = shadowOf(productList).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, 10 ms of its clock at a time (delayed work comes due), while the
     * stand-in's threads answer, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            sleep(5);
        }
    }

    /** Lets the given time pass, on the main looper's clock and on the wall clock. */
    public static void pass(long millis) {
        for (long t = 0; t < millis; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public Fragment leftPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_frame);
    }

    public Fragment rightPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_one_frame);
    }

    /** Connects the product, as the product list does when it finds the headset. */
    public void connect() {
        if (n700nc != null) {
            CmdCtrl.INSTANCE.connect(productList, device);
        } else {
            CmdCtrl.INSTANCE.connect(productList.getApplication(), device);
        }
    }

    /** The firmware version the stand-in runs. */
    public String firmwareVersion() {
        return headset != null ? headset.getFirmwareVersion() : n700nc.getFirmwareVersion();
    }

    public void close() {
        productListModel.unRegisterControlLister();
        controller.pause().stop().destroy();
        CmdCtrl.INSTANCE.disconnectAll(device);
        // The manager is an app-wide singleton while each test has an application of its own: its
        // scan stops, and the next test's manager makes its own scan helper.
        ConnectManager.getConnectManager().stopScan();
        try {
            Field scanHelper = ConnectManager.class.getDeclaredField("scanHelper");
            scanHelper.setAccessible(true);
            scanHelper.set(ConnectManager.getConnectManager(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
