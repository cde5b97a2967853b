/*
 * Robolectric checks of the start-up path: the first and second launch of BeforeMainMenu, the
 * intro's slides and its Done button, and MainMenu's two buttons. started pops Robolectric's queue
 * of started activities and asserts the class, so consecutive calls walk through the starts in
 * order.
 */
package ralsalix.loremar.lmvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The activity started last, checked to be of the given class. */
    static Intent started(Class<?> activity) {
        // Each call removes the intent it returns; with nothing left it gives null, and the next
        // line then throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstStartRecordsStateAndOpensIntroOnceThenDownloadNowOpensMainMenu() {
        BeforeMainMenu launch = Robolectric.buildActivity(BeforeMainMenu.class).setup().get();
        SharedPreferences user = launch.getSharedPreferences("User", Context.MODE_PRIVATE);
        assertEquals("yes", user.getString("New", null));
        // The launch also makes the download folder that Utils points to.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AHDMP").isDirectory());
        started(StartMyIntro.class);

        Button downloadNow = launch.findViewById(R.id.btn_downloadnow_before);
        downloadNow.performClick();
        assertEquals(launch.getResources().getColor(R.color.red), ((ColorDrawable) downloadNow.getBackground()).getColor());
        // CLEAR_TOP must be the only flag set, since getFlags has to equal it exactly.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(MainMenu.class).getFlags());
        // The interstitial's load then fails: MainMenu is not opened a second time (checked below).
        AdListener ad = ReflectionHelpers.<InterstitialAd>getField(launch, "mInterstitialAd").getAdListener();
        if (ad != null) {
            ad.onAdFailedToLoad(3);
        }

        // A second launch in the same test sees the stored preference.
        Robolectric.buildActivity(BeforeMainMenu.class).setup();
        assertEquals("no", user.getString("New", null));
        // Neither the ad failure nor the second launch started anything, so neither MainMenu nor
        // the intro opens again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void introShowsFourSlidesAndDoneClosesIt() {
        StartMyIntro intro = Robolectric.buildActivity(StartMyIntro.class).setup().get();
        // The pager id comes from the appintro library's resources, not this app's.
        ViewPager pager = intro.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Moves to the last slide, index 3 of 0 to 3, before tapping Done.
        pager.setCurrentItem(3);
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void mainMenuOpensSearchAndVideos() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.Search_Video).performClick();
        assertEquals("search", started(LMvdActivity.class).getStringExtra("chk"));
        menu.findViewById(R.id.Videos).performClick();
        assertEquals("notsearch", started(LMvdActivity.class).getStringExtra("chk"));
    }
}
