/*
 * Entry screen shown before MainMenu. On create it preloads an AdMob interstitial, tracks a
 * launch-stage flag in the "User" preferences, loads a banner, makes an AHDMP folder in external
 * storage and starts the title animation. On the first start only, it also opens StartMyIntro on
 * top. The Download Now button reaches MainMenu through the interstitial: at once if no ad is
 * loaded, otherwise when the ad closes or reports a load failure. onDestroy detaches the ad
 * listener so the ad no longer calls back into a destroyed screen.
 */
package ralsalix.loremar.lmvideodownloader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

import yanzhikai.textpath.SyncTextPathView;

public class BeforeMainMenu extends AppCompatActivity {

    private AdView mAdView;
    Button DownloadNow;
    /**
     * Read from the default preferences key "firstStart", which is separate from the "New" key
     * kept in the "User" file.
     */
    public boolean isFirstStart;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    private NativeAd nativeAd;
    private InterstitialAd mInterstitialAd;
    SharedPreferences.Editor editor;


    private final String TAG = "BeforeMainMenu:";
    String MY_PREFS_NAME = "User";
    SyncTextPathView ahdvp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_main_menu);

        // call interstitial for the button of the Activity
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.MainPageDownloadNowINT));
        // Loading in onCreate gives the ad time to be ready before the button is tapped.
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // mark whether the user is accessing this application for the first time
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // The "New" value moves through three stages across launches. It is absent on the first
        // launch and becomes "yes". It is "yes" on the second launch and becomes "no". Any later
        // value, including "no", is left unchanged.
        String restoredText = prefs.getString("New", null);
        if (restoredText == null) {
            editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putString("New", "yes");
            editor.apply();
        }else {
            if (restoredText.equals("yes")) {
                editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor.putString("New", "no");
                editor.apply();
            }
        }


        // call method in order to display the banners
        loadBannerAd();

        createFolder("AHDMP");


        ahdvp = findViewById(R.id.title);
        ahdvp.startAnimation(0f, 1f);
        ahdvp.drawPath(106f);

        DownloadNow = findViewById(R.id.btn_downloadnow_before);


        DownloadNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLoaded() is checked at tap time, so if the ad has not finished loading the
                // user goes straight on without one.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                        DownloadNow.setBackgroundColor(getResources().getColor(R.color.red));
                        Intent intent = new Intent(BeforeMainMenu.this, MainMenu.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // MainMenu is open: the listener below would open it again when the load fails.
                        return;
                }
                // call the listener for when the Ad closed
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                            // Runs after the user dismisses the shown ad. The button turns red and
                            // MainMenu is started with CLEAR_TOP, which removes any activities
                            // above an existing MainMenu in this task instead of stacking them.
                            DownloadNow.setBackgroundColor(getResources().getColor(R.color.red));
                            Intent intent = new Intent(BeforeMainMenu.this, MainMenu.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        super.onAdClosed();
                    }
                    // when ads not loaded properly then move to the main activity
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                            DownloadNow.setBackgroundColor(getResources().getColor(R.color.red));
                            Intent intent = new Intent(BeforeMainMenu.this, MainMenu.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        super.onAdFailedToLoad(errorCode);
                    }
                });


            }

        });


        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The intro is shown only on the very first start of the app
        isFirstStart = pref.getBoolean("firstStart",true);
        if(isFirstStart)
        {            final Intent intent = new Intent(BeforeMainMenu.this, StartMyIntro.class);
            startActivity(intent);
            // Writing false right after launching the intro means a later onCreate will not open
            // it again, even one that happens before the intro is done.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("firstStart",false);
           editor.apply();

        }

    }


    public void createFolder(String folderName){
        // Appends the name to the external storage root, so "AHDMP" becomes a folder directly
        // under it. mkdir() creates only that last level, and its boolean result is not read.
        String path = Environment.getExternalStorageDirectory()+"/"+folderName;

        File file = new File(path);

        if (!file.exists()) {

            file.mkdir();  // make the new directory

        }
    }








    private void loadBannerAd() {
        // Initializes the Mobile Ads SDK with the app id before the banner in adView_beforeMain
        // makes its request.
        MobileAds.initialize(this,getResources().getString(R.string.Admob_App_id));


        mAdView = findViewById(R.id.adView_beforeMain);


        mAdView.loadAd(new AdRequest.Builder().build());
        }



        @Override
        protected void onDestroy() {
            // Removing the listener keeps the interstitial from calling onAdClosed or
            // onAdFailedToLoad, both of which start MainMenu, after this screen is gone.
            if (mInterstitialAd != null) {
                mInterstitialAd.setAdListener(null);
                mInterstitialAd = null;
            }

    finish();
            super.onDestroy();
        }

}
