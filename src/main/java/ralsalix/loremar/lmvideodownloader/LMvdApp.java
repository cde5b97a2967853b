/*
 * Runs once per process before any activity. It keeps itself in a static field for getInstance,
 * builds the Intent that starts the DownloadManager service, and fills the static interstitials of
 * AdsConfig. Each interstitial is made from a placement id string resource just before the
 * AdsConfig call for it.
 */
package ralsalix.loremar.lmvideodownloader;

import android.app.Application;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;

import ralsalix.loremar.lmvideodownloader.download_feature.DownloadManager;

/**
 * The application: holds the Intent of the download service and loads the shared ads of AdsConfig.
 */
public class LMvdApp extends Application {

    private static LMvdApp instance;
    private Intent downloadService;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs.
        instance = this;
        downloadService = new Intent(getApplicationContext(), DownloadManager.class);

        AdsConfig.getAdmobInterstitialIndex_Page_Search_Btn_INT(this);
        AdsConfig.VideosPageINT = new InterstitialAd(this, getString(R.string.VideosPageINT));
        AdsConfig.getFbInterstitialVideosPageINT(this);
        AdsConfig.DownloadNowBtnINT = new InterstitialAd(this, getString(R.string.DownloadNowBtnINT));
        AdsConfig.getFbInterstitialDownloadNowBtnINT(this);
    }

    public static LMvdApp getInstance() {
        return instance;
    }

    public Intent getDownloadService() {
        return downloadService;
    }
}
