/*
 * Service that fetches a new APK and hands it to the system installer. onStartCommand reads the
 * url extra and downloads on a new thread into update.apk in the external cache directory. It then
 * posts back to the main thread through mHandler to either start installation or show a failure
 * toast, and stops itself in both cases.
 */
package com.zenrivia.user.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.zenrivia.user.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK of the "url" extra into the external cache directory on a background thread,
 * then opens the system installer for it and stops itself.
 */
public class UpdataService extends Service {

    /**
     * Created on the main thread, so runnables posted here from the download thread run on the
     * main thread, where the toasts and startActivity happen.
     */
    private Handler mHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("url");
        ToastUtils.showMessage(this, "正在下载新版本", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fixed file name means each download overwrites the one before.
                final File apk = new File(getExternalCacheDir(), "update.apk");
                try {
                    download(url, apk);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(apk);
                            // stopSelf comes after install, so the service stays alive until the
                            // installer has been launched.
                            stopSelf();
                        }
                    });
                } catch (IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessage(UpdataService.this, "下载失败", 0);
                            stopSelf();
                        }
                    });
                }
            }
        }).start();
        // START_NOT_STICKY: if the process is killed mid-download, the service is not restarted
        // and the download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten-second connect and read timeouts; a stalled server ends in an IOException and the
        // failure toast.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Streams are closed and the connection dropped even when the copy fails, before the
            // IOException reaches the catch in onStartCommand.
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            connection.disconnect();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because a Service has no task of its own to start an activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // The APK MIME type makes the system route the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
