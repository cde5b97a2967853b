/*
 * A started, unbound service that runs each start command's download on a new thread and stops
 * itself when that thread ends. The thread streams the link into the download folder as name.type
 * and reports progress through Download_Activity.toast. The newest thread is kept in a static
 * field so that stopThread can interrupt it.
 */
package ralsalix.loremar.lmvideodownloader.download_feature;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ralsalix.loremar.lmvideodownloader.Download_Activity;
import ralsalix.loremar.lmvideodownloader.Utils;

/**
 * Downloads the "link" of its extras into the download folder as name.type, on a thread of its
 * own, and reports through Download_Activity.toast.
 */
public class DownloadManager extends Service {

    /**
     * Every start overwrites this, so stopThread reaches only the latest download.
     */
    private static Thread downloadThread;

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(intent.getStringExtra("link"), Utils.getRootDirPath(DownloadManager.this) + "/"
                        + intent.getStringExtra("name") + "." + intent.getStringExtra("type"));
                // Reached after success, failure or interruption alike.
                stopSelf();
            }
        });
        downloadThread.start();
        // If the system kills the process, the command is not delivered again.
        return START_NOT_STICKY;
    }

    /**
     * Stops the running download, if any, before its next read.
     */
    public static void stopThread() {
        if (downloadThread != null) {
            downloadThread.interrupt();
        }
    }

    private void download(String link, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            long length = connection.getContentLengthLong();
            // Resources open left to right, so a request that fails, such as a 404, throws before
            // the file is created.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                String shown = "";
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked only after a read returns, so the bytes of that read are dropped and
                    // the partial file stays on disk.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // A message only when it changes: each percent, or each MB when the size is unknown.
                    String progress = length > 0 ? done * 100 / length + "%" : done / 1048576 + " MB";
                    // With a length of 50000, 25000 bytes give 25000*100/50000 = "50%". With an
                    // unknown length of -1, 3000000 bytes give "2 MB". Integer division reaches
                    // 100% only at the last byte.
                    if (!progress.equals(shown)) {
                        shown = progress;
                        Download_Activity.toast("Downloaded " + progress);
                    }
                }
            }
            Download_Activity.runOnUI(new Runnable() {
                @Override
                public void run() {
                    Download_Activity.toast("Finished");
                }
            });
        } catch (IOException e) {
            // A stream that breaks midway leaves its partial file in place.
            Download_Activity.toast("Download failed: " + e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
