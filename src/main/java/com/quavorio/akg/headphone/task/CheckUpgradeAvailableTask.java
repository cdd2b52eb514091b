/*
 * Fetches an XML release list on a background thread, turns each Release element into a
 * FirmwareModel with its download size, and tells the caller whether an upgrade is available. The
 * list URL is passed to execute. setParam supplies the installed version used in the comparison,
 * so it belongs before execute. doInBackground builds the list. onPostExecute, on the main thread,
 * runs isUpdateAvailable, which refills the shared upgradeFirmwareModels field. It then hands that
 * list to whichever of SettingsFragment, DashboardActivity or UpgradeFragment the constructor
 * received.
 */
package com.quavorio.akg.headphone.task;

import android.content.Context;
import android.os.AsyncTask;

import com.quavorio.akg.headphone.entity.FirmwareModel;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.fragment.SettingsFragment;
import com.quavorio.akg.headphone.ui.fragment.UpgradeFragment;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.log.Logger;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CheckUpgradeAvailableTask extends AsyncTask<String, Void, List<FirmwareModel>> {
    private final static String TAG = "CheckUpgradeAvailableTask";
    private final static String DOWNLOAD_FILE_DIR = "bin";
    private String currFirmwareVersion;
    /**
     * Receiver of the result, chosen by its runtime type; for DashboardActivity the weak context
     * is called instead of this object.
     */
    private Object object;
    private String url;
    /**
     * Held weakly so a pending check does not keep the context alive; both the cache directory
     * step and the DashboardActivity callback give up when it has been collected.
     */
    private WeakReference<Context> weakReference;
    /**
     * Filled by isUpdateAvailable in a fixed order and passed to the receiver; it stays empty when
     * the server list is empty.
     */
    private List<FirmwareModel> upgradeFirmwareModels = new ArrayList<>();

    public CheckUpgradeAvailableTask(Object object, Context context) {
        this.object = object;
        weakReference = new WeakReference<>(context);
    }

    public void setParam(String url, String currFirmwareVersion) {
        this.currFirmwareVersion = currFirmwareVersion;
        this.url = url;
        Logger.d(TAG, "setParam currFirmwareVersion: " + this.currFirmwareVersion +
                ", url: " + this.url);
    }

    public boolean isRunning() {
        return getStatus() == Status.RUNNING;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<FirmwareModel> doInBackground(String... params) {
        Logger.d(TAG, "doInBackground params: " + Arrays.toString(params));
        List<FirmwareModel> result = new ArrayList<>();
        HttpURLConnection connection = null;
        InputStream is = null;

        try {
            Context context = weakReference.get();
            if (context == null) {
                Logger.e(TAG, "doInBackground error: context == null");
                return result;
            }

            File dir = new File(context.getCacheDir(), DOWNLOAD_FILE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The list URL comes from the execute argument, not from the url field set by
            // setParam.
            URL firmwareListURL = new URL(params[0]);
            Logger.d(TAG, "doInBackground URL:" + params[0]);

            connection = (HttpURLConnection) firmwareListURL.openConnection();
            connection.setConnectTimeout(10000); //设置连接超时为10秒
            connection.connect();

            is = connection.getInputStream();
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            XmlPullParser parser = xmlFactoryObject.newPullParser();
            parser.setInput(is, null);

            int event = parser.getEventType();
            // A placeholder so END_TAG never works on null; each Release start tag replaces it.
            FirmwareModel firmwareModel = new FirmwareModel();
            StringBuilder stringBuilder = new StringBuilder();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // Attributes are read by position: first name, second version, third md5,
                        // so the server's attribute order matters.
                        if (name.equalsIgnoreCase("Release")) {
                            firmwareModel = new FirmwareModel();
                            firmwareModel.setName(parser.getAttributeValue(0));
                            firmwareModel.version = parser.getAttributeValue(1);
                            firmwareModel.md5 = parser.getAttributeValue(2);
                        }
                        // Clearing at every start tag keeps only the text gathered after the
                        // latest opening tag, which for a Release with no child elements is its
                        // body, the download URL.
                        stringBuilder.setLength(0);
                        break;
                    case XmlPullParser.TEXT:
                        stringBuilder.append(parser.getText().trim());
                        break;
                    case XmlPullParser.END_TAG:
                        if (name.equals("Release")) {
                            firmwareModel.url = stringBuilder.toString();
                            // One extra request per release to learn its size, which later serves
                            // as the denominator for download progress.
                            firmwareModel.fileLength = getFirmwareFileLen(firmwareModel.url);
                            result.add(firmwareModel);
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Any failure ends parsing but still returns the releases completed so far, so a
            // partial list can reach onPostExecute.
            Logger.e(TAG, "doInBackground Exception: " + e.getLocalizedMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }

    /**
     * Asks the server for Content-Length; HttpURLConnection gives -1 when no length is sent, and
     * any exception yields 0.
     */
    private long getFirmwareFileLen(String url) {
        int fileLen;
        HttpURLConnection httpURLConnection = null;
        try {
            URL firmwareFileURL = new URL(url);
            httpURLConnection =
                    (HttpURLConnection) firmwareFileURL.openConnection();
            fileLen = httpURLConnection.getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
            fileLen = 0;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return fileLen;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(List<FirmwareModel> fwList) {
        super.onPostExecute(fwList);

        try {
            Logger.d(TAG, "onPostExecute fwList:" + fwList);

            // With no releases only UpgradeFragment is told, with false and an empty list; the
            // other receivers get no callback.
            if (fwList == null || fwList.size() <= 0) {
                if (object instanceof UpgradeFragment) {
                    ((UpgradeFragment)object).setIsUpdateAvailable(false, upgradeFirmwareModels);
                }
                return;
            }

            boolean isUpdateAvailable = isUpdateAvailable(fwList);
            if (object instanceof SettingsFragment) {
                ((SettingsFragment)object).setIsUpdateAvailable(isUpdateAvailable, upgradeFirmwareModels);
            } else if (object instanceof DashboardActivity) {
                // The activity is reached through the weak context, so nothing is reported once it
                // has been collected.
                Context context = weakReference.get();
                if (context != null)
                    ((DashboardActivity)context).setIsUpdateAvailable(isUpdateAvailable, upgradeFirmwareModels);
            } else if (object instanceof UpgradeFragment) {
                ((UpgradeFragment)object).setIsUpdateAvailable(isUpdateAvailable, upgradeFirmwareModels);
            }
        } catch(Exception e) {
            // A failed cast or an error thrown by a receiver callback is logged here instead of
            // propagating on the main thread.
            Logger.e(TAG, "onPostExecute Exception: " + e.getLocalizedMessage());
        }
    }

    private boolean isUpdateAvailable(List<FirmwareModel> fwModels) {
        // Cleared first so models from an earlier call are not carried over.
        upgradeFirmwareModels.clear();

        String firmwareOnlineVersion = "";
        FirmwareModel fwFirmwareModel = null, dataFirmwareModel = null, paramFirmwareModel = null, appFirmwareModel = null;
        // A later model of the same type replaces an earlier one, and Firmware and App both set
        // the online version, so whichever of those two comes last in the server list is the
        // version compared.
        for (FirmwareModel firmwareModel : fwModels) {
            if (firmwareModel == null) {
                continue;
            }

            switch (firmwareModel.firmwareType) {
                case Firmware:
                    fwFirmwareModel = firmwareModel;
                    firmwareOnlineVersion = firmwareModel.version;
                    break;

                case Data:
                    dataFirmwareModel = firmwareModel;
                    break;

                case Parameters:
                    paramFirmwareModel = firmwareModel;
                    break;

                case App:
                    appFirmwareModel = firmwareModel;
                    firmwareOnlineVersion = firmwareModel.version;
                    break;
            }
        }
        Logger.d(TAG, "isUpdateAvailable onLineVer:" + firmwareOnlineVersion + ",curFwVersion:" + currFirmwareVersion);
        // data.bin 和参数文件parameter.bin都需要随着框架进行下载
        if (paramFirmwareModel != null) {
            // Models are added as Parameters, Data, Firmware, App regardless of server order, and
            // receivers see this order.
            upgradeFirmwareModels.add(paramFirmwareModel);
        }

        if (dataFirmwareModel != null) {
            upgradeFirmwareModels.add(dataFirmwareModel);
        }

        if (fwFirmwareModel != null) {
            upgradeFirmwareModels.add(fwFirmwareModel);
        }

        if (appFirmwareModel != null) {
            upgradeFirmwareModels.add(appFirmwareModel);
        }

        // Only this version comparison decides the boolean; the list handed over holds every model
        // found, whatever the outcome.
        if (AppUtils.isUpdateAvailable(firmwareOnlineVersion, currFirmwareVersion)) {
            Logger.d(TAG, "isUpdateAvailable Firmware will update");
            return true;
        } else {
            Logger.d(TAG, "isUpdateAvailable Firmware will not update");
            return false;
        }
    }

    public String getUrl() {
        return url;
    }
}
