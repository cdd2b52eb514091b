/*
 * Downloads a list of firmware files one after another into the cache's bin directory, checks each
 * against its expected MD5, and reports progress and the result to an OnDownloadListener. setParam
 * must supply the models before execute. onPreExecute resets the byte counters, and doInBackground
 * sums the expected sizes and calls startDownload for each model. Every chunk read is published,
 * so onProgressUpdate can turn the running byte count into a percentage. pause and continued flip
 * a volatile flag that the download loop polls. onPostExecute reports failure if any model's
 * success flag is false, otherwise success with the whole list.
 */
package com.quavorio.akg.headphone.task;

import android.content.Context;
import android.os.AsyncTask;

import com.quavorio.akg.headphone.entity.FirmwareModel;
import com.quavorio.akg.headphone.entity.FirmwareType;
import com.quavorio.akg.headphone.interfaces.OnDownloadListener;
import com.quavorio.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;

public class DownloadFirmwareFileTask extends AsyncTask<String, Integer, List<FirmwareModel>> {
    private String TAG = "DownloadFirmwareFileTask";
    private final static String DOWNLOAD_FILE_DIR = "bin";
    private Context context;
    private long firmwareFileTotalLen;
    private long currReadFileLen;
    private List<FirmwareModel> firmwareModels;
    private OnDownloadListener downloadedListener;
    private boolean finished = false;
    /**
     * Volatile because the UI thread writes it while the worker thread reads it in startDownload.
     */
    private volatile boolean paused = false;

    public DownloadFirmwareFileTask(Context context, OnDownloadListener downloadedListener) {
        this.context = context;
        this.downloadedListener = downloadedListener;
    }

    public void setParam(List<FirmwareModel> firmwareModels) {
        this.firmwareModels = firmwareModels;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        firmwareFileTotalLen = 0;
        currReadFileLen = 0;
    }

    public boolean isRunning() {
        return getStatus() == Status.RUNNING;
    }

    public void pause() {
        paused = true;
    }

    public void continued() {
        paused = false;
    }

    @Override
    protected void onCancelled() {
        finished = true;
        super.onCancelled();
    }

    @Override
    protected List<FirmwareModel> doInBackground(String... params) {
        try {
            File dir = new File(context.getCacheDir(), DOWNLOAD_FILE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (firmwareModels.size() > 0) {
                for (FirmwareModel firmwareModel : firmwareModels) {
                    if (firmwareModel == null) {
                        continue;
                    }
                    // Sizes come from fileLength measured during the upgrade check; this sum is
                    // the denominator for progress.
                    firmwareFileTotalLen += firmwareModel.fileLength;
                }

                Logger.d(TAG, "firmwareFileTotalLen=" + firmwareFileTotalLen);

                for (FirmwareModel firmwareModel : firmwareModels) {
                    if (firmwareModel == null) {
                        continue;
                    }

                    startDownload(dir, firmwareModel);
                }
            }
        } catch (Exception e) {
        }
        // Failures inside startDownload are recorded per model, so this returns the list given to
        // setParam whether or not the files arrived.
        return firmwareModels;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs on the main thread, so the running total is touched only here. Example: chunks
        // totalling 50,000 bytes of a 200,000-byte total report 25.
        currReadFileLen = currReadFileLen + values[0];
        // The total check avoids division by zero when no sizes were known.
        if (downloadedListener != null && firmwareFileTotalLen > 0) {
            downloadedListener.onProgressUpdate((int) (currReadFileLen * 100/firmwareFileTotalLen));
        }
    }

    private long getFirmwareFileLen(FirmwareModel firmwareModel) {
        int fileLen;
        HttpURLConnection httpURLConnection = null;
        try {
            URL firmwareFileURL = new URL(firmwareModel.url);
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

    private void startDownload(File dir, FirmwareModel firmwareModel) {
        Logger.d(TAG,"startDownload url="+firmwareModel.url);
        InputStream in = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL firmwareFileURL = new URL(firmwareModel.url);
            HttpURLConnection connection =
                    (HttpURLConnection) firmwareFileURL.openConnection();
            connection.setConnectTimeout(10000); //设置连接超时为10秒
            connection.connect();

            in = connection.getInputStream();
            // The name depends only on the type, so a second model of the same type overwrites the
            // first file. An unlisted type yields null, the File constructor throws, and the model
            // is marked failed.
            String fileName = getFileName(firmwareModel);
            File file = new File(dir, fileName);
            fileOutputStream = new FileOutputStream(file);
            // Set before any bytes arrive, so a failed model can still point at a partial file.
            firmwareModel.file = file;
            firmwareModel.setPath(file.getPath());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[1024];

            int ch;
            while ((ch = in.read(buf)) != -1) {
                // A paused download holds a chunk already read and polls every 500 ms until
                // continued is called; the connection stays open meanwhile.
                while (paused) {
                    Thread.sleep(500);
                }
                fileOutputStream.write(buf, 0, ch);
                // The digest sees exactly the bytes written, so it describes the saved file.
                digest.update(buf, 0, ch);
                publishProgress(ch);
            }

            String actualMd5 = toHex(digest.digest());
            // A missing expected hash fails the model. The comparison ignores case and any spaces
            // around the server value.
            if (firmwareModel.md5 == null || !actualMd5.equalsIgnoreCase(firmwareModel.md5.trim())) {
                Logger.e(TAG, "startDownload md5 mismatch for " + firmwareModel.getName());
                firmwareModel.success = false;
                return;
            }

            firmwareModel.success = true;
            Logger.d(TAG, "startDownload download " + firmwareModel.getName() + " successful");
        } catch (Exception e) {
            e.printStackTrace();
            firmwareModel.success = false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Masking with 0xff turns each signed byte into 0 to 255 before formatting, so -1 becomes ff
     * and 10 becomes 0a; a 16-byte MD5 gives 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private String getFileName(FirmwareModel firmwareModel) {
        switch (firmwareModel.firmwareType) {
            case App:
                return FirmwareType.App.getName() + ".bin";
            case Firmware:
                return FirmwareType.Firmware.getName() + ".bin";
            case Parameters:
                return FirmwareType.Parameters.getName() + ".bin";
            case Data:
                return FirmwareType.Data.getName() + ".bin";
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(List<FirmwareModel> firmwareModels) {
        super.onPostExecute(firmwareModels);
        // Without a listener the outcome is dropped; AsyncTask skips this method after a cancel,
        // so a cancelled download reports nothing.
        if (downloadedListener == null) {
            return;
        }
        // Checks the task's own list rather than the argument. The first failed model triggers a
        // single failure callback, and an empty list counts as success.
        for (FirmwareModel firmwareModel : this.firmwareModels) {
            if (!firmwareModel.success) {
                downloadedListener.onDownloadFailed();
                return;
            }
        }

        downloadedListener.onDownloadSuccess(this.firmwareModels);
    }
}
