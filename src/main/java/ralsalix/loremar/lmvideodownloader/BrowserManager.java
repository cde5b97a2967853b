/*
 * Shows one web page at a time in a new WebView that replaces whatever the given frame held, with
 * JavaScript on and links kept inside the view. When a page starts a download, the listener splits
 * the guessed file name into name and type. It then joins the link, name, type, size, current page
 * and the link's host with commas into one extra and opens Download_Activity with it.
 */
package ralsalix.loremar.lmvideodownloader;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Opens web pages in WebView windows inside LMvdActivity. A file that a page offers for download
 * is handed to Download_Activity as "link,name,type,size,page,_,website".
 */
public class BrowserManager {

    private LMvdActivity activity;
    private FrameLayout windows;

    public BrowserManager(LMvdActivity activity, FrameLayout windows) {
        this.activity = activity;
        this.windows = windows;
    }

    public void newWindow(String url) {
        final WebView window = new WebView(activity);
        window.getSettings().setJavaScriptEnabled(true);
        window.setWebViewClient(new WebViewClient());
        window.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String link, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String file = URLUtil.guessFileName(link, contentDisposition, mimetype);
                int dot = file.lastIndexOf('.');
                Intent intent = new Intent(activity, Download_Activity.class);
                intent.putExtra("URL", link + "," + file.substring(0, dot) + "," + file.substring(dot + 1) + ","
                        + contentLength + "," + window.getUrl() + ",_," + Uri.parse(link).getHost());
                activity.startActivity(intent);
            }
        });
        // Only one window lives in the frame, so the previous WebView is dropped before the new
        // one is added.
        windows.removeAllViews();
        windows.addView(window);
        window.loadUrl(url);
    }
}
