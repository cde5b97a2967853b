package ralsalix.loremar.lmvideodownloader;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Static holders for ad objects shared across activities. Each field is null until something
 * assigns it. The Facebook interstitials must be constructed before their get… methods are called.
 */
public class AdsConfig
{
    public static NativeAd nativeAd;
    public static AdView banners;
    public static LinearLayout adView;
    public static InterstitialAd interstitialAd2;
    public static InterstitialAd MovieListPageINT;
    public static InterstitialAd VideosPageINT;
    public static InterstitialAd TorrentDownloadBTNINT;
    public static InterstitialAd DownloadNowBtnINT;
    
	public static int counterRefresh = 1;

    public static InterstitialAd SearchingPageSearchBTNINT;
    public static InterstitialAd Searching_Page_Search_Btn_INT;
	public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

	public static final String TAG = "FBADS";
    
    
    // in order to load the Admob interstitial AD(Searching_Page_Search_Btn_INT)
    public static void getAdmobInterstitialIndex_Page_Search_Btn_INT(Context context){

        // Each call builds a new interstitial and overwrites mInterstitialAd. StartMyIntro reads
        // this field, so it is null there unless this method has run earlier in the process.
        MobileAds.initialize(context,context.getString(R.string.admob_app_id));
        // Prepare an Interstitial Ad.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        // Insert the Ad Unit ID.
        mInterstitialAd.setAdUnitId(context.getString(R.string.Searching_Page_Search_Btn_INT));

        // Request an ad.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reload the ad whenever it is closed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                        // A shown interstitial cannot be shown again, so a new request is made on
                        // close to keep isLoaded() true for the next caller.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

    }

    
    
    // in order to load the Facebook interstitial AD(VideosPageINT)
    public static void getFbInterstitialVideosPageINT(Context context) {

        // VideosPageINT must already be constructed, because this method only attaches a listener
        // and starts the first load. Calling it again replaces the listener.
        VideosPageINT.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");

                // Reloading on dismiss keeps an ad ready for the next display.
                VideosPageINT.loadAd();
            }

            // Nothing reloads after an error. The ad stays unloaded until it is dismissed after a
            // later show or this method runs again.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });


        // The listener is attached before this first load so that load's callbacks are delivered.
        VideosPageINT.loadAd();


    }



    // in order to load the Facebook interstitial AD(DownloadNowBtnINT)
    public static void getFbInterstitialDownloadNowBtnINT(Context context) {

        // Same contract as the VideosPageINT method: the object must already exist, and repeat
        // calls replace the listener.
        DownloadNowBtnINT.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                DownloadNowBtnINT.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        DownloadNowBtnINT.loadAd();


    }
}
