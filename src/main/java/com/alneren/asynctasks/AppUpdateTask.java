/*
 * Downloads an updated APK from the CDN base returned by Utils.getCDNUrl while a blocking progress
 * dialog is shown, then either launches the system installer or asks the calling screen to show an
 * interrupt popup. The background step streams the file into a downloads directory and publishes
 * whole-number percentages. The UI-thread callbacks copy the latest percentage into progresss, and
 * onPostExecute treats anything below 100 as a failed download. The context must be an Activity,
 * because onPostExecute casts it. The constructor builds the dialog, so create and execute the
 * task from the UI thread.
 */
package com.alneren.asynctasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.alneren.activities.LobbyActivity;
import com.alneren.activities.UserEnterActivity;
import com.alneren.model.ServerLogger;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdateTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Weak so the running task does not keep the calling screen alive; every use dereferences it
     * again.
     */
    private final WeakReference<Context> weakContext;
    private ProgressDialog mProgressDialog;
    /**
     * Last percentage published. It stays at 0 if the download throws before any progress, and
     * that is how onPostExecute tells failure from success.
     */
    private int progresss = 0;
    /**
     * Set in doInBackground and read in onPostExecute to build the install Uri.
     */
    private File outputFile;

    public AppUpdateTask(Context context) {
        weakContext = new WeakReference<>(context);
        mProgressDialog = new ProgressDialog(weakContext.get());
        mProgressDialog.setMessage("Downloading...");
        // The bar starts indeterminate and cannot be cancelled; onProgressUpdate switches it to a
        // 0 to 100 bar once a real percentage arrives.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL url = new URL(Utils.getCDNUrl(weakContext.get()) + "sites/app-host.example/files/classicrummy.apk");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            File apkStorage;
            // Check if device running on Android 7 or above, if yes then store it in app specific
            // external downloads directory else store it in public external downloads
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android 7 and above the file is later shared through FileProvider, so an
                // app-specific directory is enough.
                apkStorage = new File(weakContext.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            } else {
                apkStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }

            outputFile = new File(apkStorage, "classicrummy.apk");

            if (outputFile.exists()) {
                // If Apk already in storage then deleting it
                outputFile.delete();
            }

            fos = new FileOutputStream(outputFile);

            is = connection.getInputStream();

            byte[] buffer = new byte[1024];
            int len1;
            long total = 0;
            // Content length is -1 when the server does not send it, so a percentage is only
            // computed when the value is positive.
            int fileLength = connection.getContentLength();
            Loggers.debug("AppUpdate", "doInBackground() - File Length: " + fileLength);
            ServerLogger.getInstance().queueMsg(weakContext.get(), "AppUpdate", "doInBackground() - File Length: " + fileLength);

            while ((len1 = is.read(buffer)) != -1) {

                total += len1;

                // total is a long, so total * 100 cannot overflow for large files. For example,
                // 524,288 of 1,048,576 bytes gives 50, and the last chunk yields exactly 100.
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));

                fos.write(buffer, 0, len1);
            }
            // Without this step, a download of unknown length would leave progresss at 0 and be
            // reported as interrupted.
            if (fileLength <= 0) // total length unknown, whole stream was read
                publishProgress(100);
            fos.flush();
        } catch (Exception e) {
            // Failures are only logged, not rethrown; the unfinished progress value is what
            // reports them to onPostExecute.
            Loggers.debug("AppUpdate", "doInBackground() - Excep: " + e.getMessage());
            ServerLogger.getInstance().queueMsg(weakContext.get(), "AppUpdate", "doInBackground() - Excep: " + e.getMessage());
        } finally {
            // Each close is guarded separately, so a failure closing the file still lets the
            // stream and the connection be released.
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        Loggers.debug("AppUpdate", "onProgressUpdate() - Download Percentage: " + progress[0]);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(progress[0]);
        progresss = progress[0];
    }

    @Override
    protected void onPostExecute(Void result) {
        // Dismissal is skipped when the activity is finishing or destroyed, because its window may
        // already be gone.
        if (!((Activity) weakContext.get()).isFinishing() && !((Activity) weakContext.get()).isDestroyed()) {
            mProgressDialog.dismiss();
        }
        if (progresss < 100) {
            Loggers.debug("AppUpdate", "onPostExecute() - Download Interrupted: " + progresss);
            ServerLogger.getInstance().queueMsg(weakContext.get(), "AppUpdate", "onPostExecute() - Download Interrupted: " + progresss);
            // Only these two screens get the popup; any other Activity just sees the dialog
            // closed.
            if (weakContext.get() instanceof UserEnterActivity) {
                ((UserEnterActivity) weakContext.get()).showInterruptPopup();
            } else if (weakContext.get() instanceof LobbyActivity) {
                ((LobbyActivity) weakContext.get()).showInterruptPopup();
            }
        } else {
            Loggers.debug("AppUpdate", "onPostExecute() - Successfully Downloaded");
            ServerLogger.getInstance().queueMsg(weakContext.get(), "AppUpdate", "onPostExecute() - Successfully Downloaded");
            // Successfully downloaded
            Intent install;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match the FileProvider declared in the manifest, and the
                // read-permission flag lets the installer open the content Uri.
                Uri apkURI = FileProvider.getUriForFile(weakContext.get(), "com.alneren.classicrummy.fileprovider", outputFile);
                install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setData(apkURI);
            } else {
                // Before Android 7 a plain file Uri with an explicit APK MIME type is used, and
                // NEW_TASK lets the installer start from this context.
                install = new Intent(Intent.ACTION_VIEW);
                Uri apkURI = Uri.fromFile(outputFile);
                install.setDataAndType(apkURI, "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            weakContext.get().startActivity(install);
        }
    }
}
