/*
 * Downloads numbered sound files from the CDN's appsounds folder into an appsounds directory under
 * the app's external files dir, then reloads them through SoundPoolManager. The single execute
 * argument is the first index to fetch, and the last index is the "sound_count" value in
 * App_Rummy_Pref. While the task runs, "isFilesDownloading" is true in the same preferences.
 * onPostExecute sets it back to false on the main thread after the load.
 */
package com.alneren.asynctasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alneren.model.ServerLogger;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class SoundDownloadTask extends AsyncTask<Integer, Integer, Void> {

    private final WeakReference<Context> weakContext;
    private SharedPreferences appSharedPreferences;
    private File outputFile;
    /**
     * Index of the file in progress, kept in a field so the catch block can report where the loop
     * stopped.
     */
    private int downloadcount = 0;

    public SoundDownloadTask(Context context) {
        this.weakContext = new WeakReference<>(context);
        appSharedPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);

    }

    @Override
    protected Void doInBackground(Integer... params) {
        try {
            int existingSoundCount = params[0];
            Loggers.verbose("Existsss:" + existingSoundCount);
            appSharedPreferences.edit().putBoolean("isFilesDownloading", true).apply();
            // The bound is inclusive and is re-read from preferences on every pass. Starting at 3
            // with sound_count 5 fetches sound3, sound4 and sound5; a start above the count
            // fetches nothing.
            for (int i = existingSoundCount; i <= appSharedPreferences.getInt("sound_count", 0); i++) {
                downloadcount = i;
                URL url = new URL(Utils.getCDNUrl(weakContext.get()) + "mobility/static/appsounds/sound" + i + ".wav");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // mkdirs creates the appsounds folder on first use, and later files find it
                // present.
                File sdcard = new File(weakContext.get().getExternalFilesDir(null).getAbsolutePath() + File.separator + "appsounds");
                if (!sdcard.exists()) {
                    sdcard.mkdirs();
                    Loggers.debug("ASSETS", "Created classicrymmy folder:" + sdcard);
                } else {
                    Loggers.debug("ASSETS", "Exists classicrymmy folder:" + sdcard + "," + i + "," + url);
                }
                outputFile = new File(sdcard, "sound" + i + ".wav");
                if (outputFile.exists()) {
                    outputFile.delete();
                }

                FileOutputStream fileOutput = null;
                InputStream inputStream = null;
                try {
                    fileOutput = new FileOutputStream(outputFile);

                    inputStream = urlConnection.getInputStream();

                    // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    urlConnection.getContentLength();
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        fileOutput.write(buffer, 0, count);
                    }

                    fileOutput.flush();
                } finally {
                    // Each close has its own try, so a failing close neither hides the other nor
                    // skips disconnect.
                    try {
                        if (fileOutput != null) fileOutput.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (Exception ignored) {
                    }
                    urlConnection.disconnect();
                }
            }

        } catch (Exception e) {
            // One exception ends the whole loop, so files after downloadcount are not fetched in
            // this run; the logged message names that index.
            Loggers.debug("AppUpdate", "doInBackground() - Excep: " + e.getMessage());
            ServerLogger.getInstance().queueMsg(weakContext.get(), "SoundsDownload", "doInBackground() - Download Interrupted: at File:" + downloadcount + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void Void) {
        Loggers.debug("AppUpdate", "onPostExecute() - Successfully Downloaded");
        ServerLogger.getInstance().queueMsg(weakContext.get(), "SoundsDownload", "onPostExecute() - Successfully Downloaded");
        SoundPoolManager.getInstance().load(weakContext.get());
        appSharedPreferences.edit().putBoolean("isFilesDownloading", false).apply();
    }
}
