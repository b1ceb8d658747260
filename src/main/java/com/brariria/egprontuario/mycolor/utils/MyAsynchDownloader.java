/*
 * Runs as an AsyncTask: doInBackground streams the HTTP body into outputPath on a worker thread
 * and returns null or an error string, and onPostExecute turns that into a call on the completion
 * listener on the main thread. Progress goes through publishProgress to onProgressUpdate, also on
 * the main thread, and either listener may be null.
 */
package com.brariria.egprontuario.mycolor.utils;

import android.os.AsyncTask;
import android.os.RecoverySystem;

import com.brariria.egprontuario.interfaces.CompletionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a local file off the main thread. Progress (0-100) and the completion are
 * reported on the main thread; on an error the partial file is deleted.
 */
public class MyAsynchDownloader extends AsyncTask<Void, Integer, String> {

    private final String url;
    private final String outputPath;
    private final RecoverySystem.ProgressListener progressListener;
    private final CompletionListener completionListener;

    public MyAsynchDownloader(String url, String outputPath, RecoverySystem.ProgressListener progressListener, CompletionListener completionListener) {
        this.url = url;
        this.outputPath = outputPath;
        this.progressListener = progressListener;
        this.completionListener = completionListener;
    }

    // the error message, or null on success
    @Override
    protected String doInBackground(Void... params) {
        File output = new File(outputPath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "HTTP " + connection.getResponseCode() + " for " + url;
            }
            // This is -1 when the server sends no length, and then no progress is reported.
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    // total is a long, so total * 100 cannot overflow for large files; 4096 bytes
                    // read of 8192 gives 50.
                    if (length > 0) publishProgress((int) (total * 100 / length));
                }
            }
            return null;
        } catch (Exception e) {
            // The try-with-resources has already closed the output stream by now, so the partial
            // file can be deleted.
            output.delete();
            return e.toString();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        if (progressListener != null) progressListener.onProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String error) {
        if (completionListener == null) return;
        if (error == null) {
            completionListener.onDone();
        } else {
            completionListener.onDoneWithError(error);
        }
    }
}
