/*
 * Each start reads three extras and runs one download on a new thread, since network calls may not
 * run on the main thread. download streams the response body to the target file and reports
 * success as a boolean. onStartCommand acts on that result only for type "app". Each thread
 * finishes with stopSelf for its own start id.
 */
package com.dallemex.rivermanager.core;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an update file (Key_Down_Url) into the update folder under Key_File_Name. For the
 * type "app" it hands the file to the package installer and broadcasts ACTION_UPDATING.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String name = intent.getStringExtra("Key_File_Name");
        final String url = intent.getStringExtra("Key_Down_Url");
        final String type = intent.getStringExtra("Key_Down_Type");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The update folder sits under external storage, and download creates it when
                // missing.
                File dir = new File(Environment.getExternalStorageDirectory(), SetupHelper.FOLDER_UPDATE);
                File file = new File(dir, name);
                boolean ok = download(url, dir, file);
                if ("app".equals(type)) {
                    if (ok) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        // A service has no activity task of its own, so this flag is required to
                        // start an activity from it.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(install);
                    }
                    // The broadcast goes out on failure too, so a listener learns either outcome.
                    Intent broadcast = new Intent(BroadcastAction.ACTION_UPDATING);
                    broadcast.putExtra(BroadcastAction.UPDATING_APP,
                            ok ? BroadcastAction.RESULT_SUCCESS : BroadcastAction.RESULT_FAILURE);
                    sendBroadcast(broadcast);
                }
                // Stops the service only when this is the latest start request, so an earlier
                // download finishing leaves a later one's service running.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the start is not redelivered and the download isn't retried.
        return START_NOT_STICKY;
    }

    private boolean download(String url, File dir, File file) {
        try {
            dir.mkdirs();
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    return false;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    // Copies in 4096-byte chunks, so the file is never held whole in memory.
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
                return true;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
