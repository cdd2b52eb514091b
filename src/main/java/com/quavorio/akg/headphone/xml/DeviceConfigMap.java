/*
 * Loads the product_config_listing.xml asset once into a static, read-only map from product name
 * to CDevice, and answers lookups by name or pid. init calls parseXml, which walks the XML with a
 * pull parser and builds a CDevice for each product element, taking its image ids from
 * UiConfig.getRes. init then turns every CDevice into a ProductModel and hands that list to
 * AppManager. The lookup methods read the static map directly, so init must run before any of
 * them.
 */
package com.quavorio.akg.headphone.xml;

import android.content.Context;
import android.util.Xml;

import com.quavorio.log.Logger;
import com.ralteto.cardui.json.product.ProductModel;
import com.ralteto.cardui.mgr.AppManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class DeviceConfigMap {
    private static final String TAG = DeviceConfigMap.class.getSimpleName();
    private static final String TAG_NAME_MAP = "map";
    private static final String TAG_NAME_PRODUCT = "product";
    private static final String ATTRIBUTE_NAME = "name";
    private static final String ATTRIBUTE_PID = "pid";
    private static final String ATTRIBUTE_HAS_FIND_MY_BUDS = "hasFindMyBuds";
    private static final String ATTRIBUTE_OTA_DEBUG_URL = "otaDebugUrl";
    private static final String ATTRIBUTE_OTA_RELEASE_URL = "otaReleaseUrl";
    private static final String ATTRIBUTE_QUICK_GUIDE_URL = "quickGuideUrl";
    private static final String ATTRIBUTE_HAS_GESTURES = "hasGestures";
    private static final String ATTRIBUTE_HAS_PLAY_PAUSE = "hasAutoPlayPause";
    private static final String ATTRIBUTE_DEFAULT_EQ = "defaultEqName";
    private static final String ATTRIBUTE_PRODUCT_HELP_TYPE = "productHelpType";
    private static final String ATTRIBUTE_SYNC_APP_STATUS_VER = "syncAppStatusVer";
    private static final String ATTRIBUTE_PINPOINT_KEY = "pinPointKey";
    private static final String FILE_NAME = "product_config_listing.xml";

    private static final String ATTRIBUTE_PINPOINT_VALUE = "pinPointValue";
    private static final String ATTRIBUTE_CMD_CTR = "cmdCtr";
    private static final String ATTRIBUTE_CMD_DEVICE_IMG = "deviceImg";
    private static final String ATTRIBUTE_CMD_DEVICE_SERIAL_NAME = "serialName";


    /**
     * Static, so every instance shares it, and it is assigned only once; null means init has not
     * run yet.
     */
    private static Map<String, CDevice> allDeviceConfigMap = null;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    private static class InstanceHolder {
        public static final DeviceConfigMap instance = new DeviceConfigMap();
    }

    public static DeviceConfigMap getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Only the first call does any work, and later calls just log, even with another Context. A
     * null context or a failed parse still sets an empty map, so parsing is never retried.
     */
    public void init(Context context) {
        if (null == allDeviceConfigMap) {
            Logger.i(TAG, "Init all device feature map");
            Map<String, CDevice> parsed = parseXml(context);
            // The unmodifiable view stops callers from adding or removing entries. A null parse
            // result becomes an empty map, so the lookups need no null check.
            allDeviceConfigMap = Collections.unmodifiableMap(parsed != null ? parsed : new HashMap<String, CDevice>());
            for (Map.Entry<String, CDevice> entry : allDeviceConfigMap.entrySet()) {
                CDevice cDevice = entry.getValue();
                Logger.d(TAG, "Key =" + entry.getKey() + ", deviceName =" + cDevice.deviceName
                        + ", pid = " + cDevice.pid
                        + ", otaDebugUrl = " + cDevice.otaDebugUrl
                        + ", otaReleaseUrl = " + cDevice.otaReleaseUrl);
            }

            List<ProductModel> productModels=new ArrayList<>();
            List<CDevice> devices=new ArrayList<>();
            for(CDevice cDevice:getConfigDeviceMapValues()){
                ProductModel productModel=new ProductModel();
                productModel.setName(cDevice.deviceName);
                List<String>ls=new ArrayList<>();
                ls.add(cDevice.pid);
                productModel.setPidS(ls);
                // Pid "0" gives connect type "BT" and any other pid gives "BLE". A product without
                // a pid attribute throws here, because equals is called on it.
                if(cDevice.pid.equals("0")){
                    productModel.setConnectType("BT");
                }else{
                    productModel.setConnectType("BLE");
                }
                productModel.setSerialName(cDevice.serialName);
                List<String>ls1=new ArrayList<>();
                ls1.add(cDevice.deviceImg);
                productModel.setDeviceImg(ls1);
                productModel.setSupport(true);
                productModel.setUiVersion(0);
                productModel.getCmdCtrlList().add(cDevice.cmdCtr);
                productModels.add(productModel);
            }
            // The list follows HashMap iteration order, not the order of products in the XML.
            AppManager.Companion.getAppManager().setOldList(productModels);
        } else {
            Logger.d(TAG, "device feature map already initialized");
        }
    }

    /**
     * Copies the values into a new list, so callers can change the list without touching the map.
     */
    public List<CDevice> getConfigDeviceMapValues() {
        List<CDevice> deviceList = new ArrayList<>();
        for (Map.Entry<String, CDevice> entry : allDeviceConfigMap.entrySet()) {
            deviceList.add(entry.getValue());
        }
        return deviceList;
    }

    /**
     * Scans linearly and compares pids case-insensitively. It returns the first match in map
     * iteration order, or null when none matches. Stored pids must be non-null, because
     * equalsIgnoreCase is called on them.
     */
    public CDevice getConfigDeviceByPid(String pid) {
        for (Map.Entry<String, CDevice> entry : allDeviceConfigMap.entrySet()) {
            if (entry.getValue().pid.equalsIgnoreCase(pid))
                return entry.getValue();
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the product's name attribute, which is the map key.
     */
    public CDevice getConfigDevice(String name) {
        if (null == name) {
            return null;
        }
        return allDeviceConfigMap.get(name);
    }

    /**
     * Returns the map keyed by product name. It returns null when the context is null, the asset
     * cannot be opened, a product has no name, no map element appears, or any parse step throws.
     */
    private Map<String, CDevice> parseXml(Context context) {
        if (null == context) return null;
        InputStream productFeaturesMap = null;
        XmlPullParser pullParser = null;
        try {
            // A failure anywhere in this setup closes whatever stream was opened and returns null
            // before the loop starts.
            productFeaturesMap = context.getResources().getAssets().open(FILE_NAME);
            pullParser = Xml.newPullParser();
            pullParser.setInput(productFeaturesMap, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(productFeaturesMap);
            return null;
        }
        try {
            int eventType = pullParser.getEventType();
            String id = null;
            CDevice deviceFeature = null;
            Map<String, CDevice> featureMap = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    Logger.d(TAG, " parseXml() Parsing document started");
                } else if (eventType == XmlPullParser.START_TAG) {
                    // Each map element starts a fresh HashMap. Products parsed before any map
                    // element are dropped at their end tag, and a second map element discards the
                    // earlier entries.
                    if (pullParser.getName().equals(TAG_NAME_MAP)) {
                        featureMap = new HashMap<>();
                    } else if (pullParser.getName().equals(TAG_NAME_PRODUCT)) {
                        id = pullParser.getAttributeValue(null, ATTRIBUTE_NAME);
                        // A product without a name aborts the whole parse, not just that entry.
                        if (id == null) {
                            productFeaturesMap.close();
                            return null;
                        }
                        deviceFeature = new CDevice();
                        deviceFeature.deviceName = id;
                        deviceFeature.pid = pullParser.getAttributeValue(null, ATTRIBUTE_PID);
                        deviceFeature.otaDebugUrl = pullParser.getAttributeValue(null, ATTRIBUTE_OTA_DEBUG_URL);
                        deviceFeature.otaReleaseUrl = pullParser.getAttributeValue(null, ATTRIBUTE_OTA_RELEASE_URL);
                        deviceFeature.quickGuideUrl = pullParser.getAttributeValue(null, ATTRIBUTE_QUICK_GUIDE_URL);
                        // Optional and defaults to false; only the text "true", in any case, sets
                        // it.
                        if (pullParser.getAttributeValue(null, ATTRIBUTE_HAS_FIND_MY_BUDS) == null) {
                            deviceFeature.hasFindMyBuds = false;
                        } else {
                            deviceFeature.hasFindMyBuds = pullParser.getAttributeValue(null, ATTRIBUTE_HAS_FIND_MY_BUDS).equalsIgnoreCase("true");
                        }
                        // These two attributes are required. If either is missing,
                        // equalsIgnoreCase throws, the catch below logs it, and parseXml returns
                        // null.
                        deviceFeature.hasGestures = pullParser.getAttributeValue(null, ATTRIBUTE_HAS_GESTURES).equalsIgnoreCase("true");
                        deviceFeature.hasAutoPlayPause = pullParser.getAttributeValue(null, ATTRIBUTE_HAS_PLAY_PAUSE).equalsIgnoreCase("true");
                        deviceFeature.eqName = pullParser.getAttributeValue(null, ATTRIBUTE_DEFAULT_EQ);
                        deviceFeature.productHelpType = pullParser.getAttributeValue(null, ATTRIBUTE_PRODUCT_HELP_TYPE);
                        // getRes returns four rows: device images, logo, tips, and the image
                        // stored as lowBatteryRes. Only the first id of rows 1 and 3 is kept. For
                        // example, "AKG N200NC" gets logo_n200nc_short as its logo, and an unknown
                        // name falls back to the Y600 table.
                        deviceFeature.deviceRes = UiConfig.getRes(id)[0];
                        int[] res = UiConfig.getRes(id)[1];
                        deviceFeature.deviceLogoRes = res == null ? null : res[0];
                        deviceFeature.tipsRes = UiConfig.getRes(id)[2];
                        res = UiConfig.getRes(id)[3];
                        deviceFeature.lowBatteryRes = res == null ? null : res[0];
                        deviceFeature.syncAppStatusVer = pullParser.getAttributeValue(null, ATTRIBUTE_SYNC_APP_STATUS_VER);
                        deviceFeature.pinPointKey = pullParser.getAttributeValue(null, ATTRIBUTE_PINPOINT_KEY);
                        deviceFeature.pinPointValue = pullParser.getAttributeValue(null, ATTRIBUTE_PINPOINT_VALUE);

                        deviceFeature.cmdCtr = pullParser.getAttributeValue(null, ATTRIBUTE_CMD_CTR);
                        deviceFeature.deviceImg = pullParser.getAttributeValue(null, ATTRIBUTE_CMD_DEVICE_IMG);
                        deviceFeature.serialName = pullParser.getAttributeValue(null, ATTRIBUTE_CMD_DEVICE_SERIAL_NAME);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // The product is stored only at its end tag, so a later product with the same
                    // name replaces the earlier one.
                    if (pullParser.getName().equals(TAG_NAME_PRODUCT)) {
                        if (featureMap != null) {
                            featureMap.put(id, deviceFeature);
                        }
                        id = null;
                    }
                }
                eventType = pullParser.next();
            }
            // This is null when the document had no map element; init turns that into an empty
            // map.
            return featureMap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(productFeaturesMap);
        }
        // Reached only after an exception, and the finally block has already closed the stream.
        return null;
    }

    /**
     * Closes a stream that may be null. An IOException from close is printed and swallowed, so it
     * does not reach the caller.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
