// Stand-in for the app-update library (com.azhon.appupdate.manager.DownloadManager): asks, then downloads the apk (no install).
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private final Context context;
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private String apkVersionName;
    private String apkDescription;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        // Creates a new manager on every call, whereas the library's getInstance keeps one shared
        // instance.
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /**
     * No notification is shown here, so the icon is dropped; the library uses it for its download
     * notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        return this;
    }

    /**
     * The version code is ignored, so download() always asks; the library first compares it with
     * the installed app's version code.
     */
    public DownloadManager setApkVersionCode(int apkVersionCode) {
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Shows the update dialog; 更新 starts the download on a background thread. */
    public void download() {
        new AlertDialog.Builder(context)
                .setTitle(apkVersionName)
                .setMessage(apkDescription)
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", (dialog, which) -> startDownload())
                .show();
    }

    private void startDownload() {
        File dir = new File(downloadPath);
        if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            dir = context.getExternalFilesDir(null);
        }
        File target = new File(dir, apkName);
        String url = apkUrl;
        new Thread(() -> fetch(url, target), "apk-download").start();
    }

    /** Writes to a ".tmp" file first, so the apk appears only when complete. */
    private static void fetch(String url, File target) {
        File part = new File(target.getPath() + ".tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
        }
    }
}
