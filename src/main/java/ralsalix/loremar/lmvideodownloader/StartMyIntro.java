/*
 * Four-slide intro screen built on AppIntro, opened by BeforeMainMenu on the first start. init
 * adds the slides, hides the status bar and Skip button, and sets vibration at intensity 30 with a
 * depth transition. Pressing Done finishes the screen and then shows the AdMob interstitial held
 * in AdsConfig, if it has loaded.
 */
package ralsalix.loremar.lmvideodownloader;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.github.paolorotolo.appintro.AppIntro;

public class StartMyIntro extends AppIntro {

    private InterstitialAd interstitialAd;



    @Override
    public void init(Bundle savedInstanceState) {

        addSlide(StartAppIntroSampleSlider.newInstance(R.layout.start_app_intro111));
        addSlide(StartAppIntroSampleSlider.newInstance(R.layout.start_app_intro211));
        addSlide(StartAppIntroSampleSlider.newInstance(R.layout.start_app_intro311));
        addSlide(StartAppIntroSampleSlider.newInstance(R.layout.start_app_intro411));


        showStatusBar(false);
        showSkipButton(false);
        setVibrate(true);
        setVibrateIntensity(30);
        setDepthAnimation();


    }

    @Override
    public void onSkipPressed() {

         // Do something when users tap on Skip button.
        Toast.makeText(getApplicationContext(), "skip",Toast.LENGTH_SHORT ).show();

    }

    @Override
    public void onDonePressed() {

        // finish() only schedules closing, so Download_LoadINT still runs afterward.
        finish();
        Download_LoadINT();
    }

    @Override
    public void onSlideChanged() {
        // Do something when the slide changes.

    }

    @Override
    public void onNextPressed() {
        // Do something when users tap on Next button.

    }


    public void Download_LoadINT(){


        // mInterstitialAd is assigned by AdsConfig.getAdmobInterstitialIndex_Page_Search_Btn_INT,
        // and this expects that call to have run earlier in the process.
        if (AdsConfig.mInterstitialAd.isLoaded()) {

            AdsConfig.mInterstitialAd.show();

        }
    }

}
