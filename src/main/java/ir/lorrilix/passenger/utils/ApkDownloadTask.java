/*
 * Downloads a file from a URL into the app's private "apk" directory on a background thread while
 * a modal dialog shows percent done, speed and time left, then opens the installer or reports an
 * error. onPreExecute takes a partial wake lock and builds the dialog. doInBackground streams the
 * body in 1 KB chunks and updates downloadedBytes, speed and remainingSeconds, which
 * onProgressUpdate reads on the UI thread. onPostExecute releases the lock, dismisses the dialog
 * and acts on the result string: null means success, and any other string describes an error.
 * totalBytes and progressDialog are static, so every instance shares them.
 */
package ir.lorrilix.passenger.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.CircleProgress;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadTask extends AsyncTask<String, Integer, String> {
    public String filePath;
    public File apkFile;
    public MainActivity activity;
    public TextView sizeText;
    public TextView rateText;
    public TextView remainingTimeText;
    public CircleProgress circleProgress;
    /**
     * Running count of bytes read so far; the speed and remaining-time figures are computed from
     * it.
     */
    public long downloadedBytes = 0;

    public long startTime;
    /**
     * Converts elapsed nanoseconds to seconds in the speed formula.
     */
    public double nanosPerSecond = 1000000000.0;
    public double bytesPerKb = 1024.0;
    /**
     * Average KB per second since startTime; it is written on the background thread and read by
     * updateProgress on the UI thread.
     */
    public double speed;
    public double remainingSeconds;

    public InputStream inputStream = null;
    public OutputStream outputStream = null;
    public HttpURLConnection connection = null;
    /**
     * Response Content-Length, which HttpURLConnection reports as -1 when the server sends none;
     * it is static, so a second task overwrites it.
     */
    public static int totalBytes;
    public String fileName;

    public static Dialog progressDialog;
    public PowerManager.WakeLock wakeLock;

    public ApkDownloadTask(MainActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    /**
     * Converts a byte count to megabytes with two decimals; for example, 5242880 gives "5.00MB".
     */
    public String formatMegabytes(int i){
        return String.format("%.2fMB", (float)i / 1024f / 1024f);
    }

    /**
     * Returns null on success, or a text describing the failure, which showResult treats as an
     * error; the finally block closes both streams and disconnects on every path.
     */
    @Override
    public String doInBackground(String... sUrl) {
        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // A non-200 status ends the download with an error text before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();

            totalBytes = connection.getContentLength();
            // Stores the reported size as a string in preferences, including -1 when the length is
            // unknown.
            App.getInstance().getPrefs().setDownloadSize(String.valueOf(totalBytes));
            inputStream = connection.getInputStream();

            //Calculate the speed or download rate
            startTime = System.nanoTime();

            // Target directory under internal storage; mkdirs creates it when missing, and
            // showResult later rebuilds the same path from getFilesDir and "apk/".
            String fileDirectory = activity.getFilesDir().getAbsolutePath() + "/apk";

            File f = new File(fileDirectory);
            f.mkdirs();
            filePath = fileDirectory + "/" + fileName;
            outputStream = new FileOutputStream(filePath);
            apkFile = new File(filePath);
            // Reads into a 1024-byte buffer, so each progress step covers at most 1 KB.
            byte data[] = new byte[1024];
            int count;
            // Reads until the end of the stream
            while ((count = inputStream.read(data)) != -1)
            {
                //Cancel task if user cancels
                if (isCancelled()) {
                    // On cancellation the partial file is deleted and null is returned; the
                    // finally block still closes the output stream and the connection.
                    inputStream.close();
                    apkFile.delete();
                    return null;
                }

                // Example: 512000 bytes after 2 s (2e9 ns) gives 512000*1e9/(1024*2e9) = 250 KB/s,
                // and with totalBytes 1024000 the rest is 500 KB / 250 = 2 s; progress is
                // 512000*100/1024000 = 50, and the multiply uses long so it does not overflow.
                downloadedBytes += count;
                speed = downloadedBytes * nanosPerSecond / (bytesPerKb * (System.nanoTime() - startTime));
                remainingSeconds = (double) ((totalBytes - downloadedBytes) / bytesPerKb / speed);
                // publishing the progress....
                if (totalBytes > 0)
                    publishProgress((int) ((downloadedBytes * 100) / totalBytes));

                // The chunk is written after progress is published, so the shown percentage can
                // run one chunk ahead of the file.
                outputStream.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception, including a failed connect or write, becomes the error text.
            return e.toString();
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();

                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ignored) {

            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        showResult(result);
    }

    /**
     * Runs on the UI thread. It releases the wake lock taken in onPreExecute and dismisses the
     * dialog before handling the result. An error shows a retry message and removes any partial
     * file. Success shows a short toast and passes the downloaded file to
     * MainActivity.openInstaller.
     */
    public void showResult(String result) {
        wakeLock.release();
        progressDialog.dismiss();
        if (result != null) {
            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.error_message_with_try_txt), activity);
            apkFile = new File(activity.getFilesDir(), "apk/" + fileName);
            if (apkFile.exists()) {
                apkFile.delete();
            }
        } else {
            Toast.makeText(activity, "دانلود با موفقیت انجام شد.", Toast.LENGTH_SHORT).show();
            File toInstall = new File(activity.getFilesDir(), "apk/" + fileName);
            activity.openInstaller(toInstall);
        }
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    public void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        rateText.setText((int) speed + " " + "kb/s");
        // Example: 3725 s gives 3725/3600 = 1 hour, 125/60 = 2 min and 125%60 = 5 sec.
        if ((int) (remainingSeconds / 3600) >= 1) {
            remainingTimeText.setText((int) (remainingSeconds / 3600) + "hour " + (int) (remainingSeconds % 3600 / 60) + "min " + (int) (remainingSeconds % 3600 % 60) + "sec");
        } else if ((int) (remainingSeconds / 60) >= 1) {
            // Example: 125 s gives "2 min 5 sec".
            remainingTimeText.setText((int) (remainingSeconds / 60) + " " + "min " + (int) (remainingSeconds % 60) + " " + "sec");
        } else {
            // Under a minute only seconds are shown; the fraction is dropped.
            remainingTimeText.setText((int) (remainingSeconds % 60) + " " + "sec");
        }
        // progress[0] is the percentage from doInBackground, sent only when the total length is
        // known.
        circleProgress.setProgress(progress[0]);
        sizeText.setText(formatMegabytes(totalBytes));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The partial wake lock keeps the CPU running while the screen is off, so the download
        // continues; showResult releases it.
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.acquire();
        // The dialog cannot be cancelled, so the back key cannot close it; its transparent window
        // background lets the download layout set the visible shape.
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(LayoutResources.download);
        sizeText = progressDialog.findViewById(ViewIds.txtDownload);
        rateText = progressDialog.findViewById(ViewIds.textView_rate);
        remainingTimeText = progressDialog.findViewById(ViewIds.remaining_time);
        circleProgress = progressDialog.findViewById(ViewIds.circle_progress);
        circleProgress.setTextSize(40);
        progressDialog.show();
    }
}
