/*
 * Screen that takes a video record passed in by intent and starts its download. The "URL" extra is
 * a comma-separated record whose fields become the link, name, type, size, page and website of a
 * queue entry. The Now button inserts that entry at the top of the saved DownloadQueues and
 * restarts the download service on it, showing an interstitial when one is ready. A static toast()
 * lets other code report progress through a shared ProgressDialog on the main thread and, on
 * "Finished", open LMvdActivity. The screen also carries a navigation drawer, a banner, and extras
 * saved across recreation.
 */
package ralsalix.loremar.lmvideodownloader;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Random;

import ralsalix.loremar.lmvideodownloader.download_feature.DownloadManager;
import ralsalix.loremar.lmvideodownloader.download_feature.DownloadVideo;
import ralsalix.loremar.lmvideodownloader.download_feature.lists.DownloadQueues;

public class Download_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private com.google.android.gms.ads.AdView mAdView;
    public static Button now;
    EditText download;
    String string = "I will come and meet you at the 123woods";
    String keyword = "123woods";
    String URL1;
    String newURL;
    String[] ary;
    String[] ary1;
    Boolean found;
    File rootDir = Environment.getExternalStorageDirectory();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());
    static ProgressDialog pd;
    private InterstitialAd Download_Now_INT;
    private InterstitialAd Search_interstitialAd;
    private InterstitialAd Video_interstitialAd;
    private InterstitialAd AdmobmInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Nullable
    private AdView adView;

    public static void runOnUI(Runnable runnable) {
        UIHandler.post(runnable);
    }

    final String URL15 = "https://www.saveoffline.com/get/?i=YOUR_API_KEY&u=YOUR_USER_ID";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activlty);

        AudienceNetworkAds.initialize(this);
        loadBannerAd();

        // A fresh start reads the three values from the launching intent. A recreated activity
        // restores the same keys that onSaveInstanceState writes, so the record survives rotation.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                newURL = null;
            } else {
                newURL = extras.getString("URL");

                URL1 = extras.getString("URL1");
                check = extras.getString("check");
            }
        } else {
            newURL = (String) savedInstanceState.getSerializable("URL");



            URL1 = (String) savedInstanceState.getSerializable("URL1");

            check = (String) savedInstanceState.getSerializable("check");

        }
        dirPath = Utils.getRootDirPath(getApplicationContext());
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));

        // Kept in a static field so the static toast() can reach it. It always points at the most
        // recently created instance.
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar_main3);
        toolbar.setTitle(this.getResources().getString(R.string.app_name));
        // pd is static and replaced on every onCreate. toast() therefore always uses the newest
        // dialog.
        pd = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);

        DrawerLayout drawer = findViewById(R.id.drawer_layout3);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        download = findViewById(R.id.download);
        // Without a URL extra the field is left empty, so a tap asks for a URL.
        download.setText(newURL == null ? "" : newURL);

        now = findViewById(R.id.now);
        // interstitial shown when a download is started

       Download_Now_INT = new InterstitialAd(this);

       Download_Now_INT.setAdUnitId(getResources().getString(R.string.Download_Page_Download_Btn_Int));

       Download_Now_INT.loadAd(new AdRequest.Builder().build());

        // Reloading on close gives the next startDownload a fresh ad to show, since an
        // interstitial shows only once per load.
        Download_Now_INT.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Download_Now_INT.loadAd(new AdRequest.Builder().build());
            }
        });

        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // true when one of the space-separated words is exactly "youtube"
                found = Arrays.asList(download.getText().toString().split(" ")).contains("youtube");

                try {

                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cm.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
                        public void onPrimaryClipChanged() {

                        }
                    });
                    // getPrimaryClip() returns null when the clipboard holds nothing.
                    if (cm.getPrimaryClip() != null) {
                        cm.getPrimaryClip().getItemAt(0);
                    }

                    // Only the emptiness of the field is checked here. The record split below is
                    // newURL from the intent, not the edited text.
                    if (download.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Please Check Video URL", Toast.LENGTH_LONG).show();

                    } else {


                        // newURL must hold at least seven comma-separated fields. For
                        // "u,n,t,s,p,x,w", startDownload gets link u, name n, type t, size s, page
                        // p, chunked true and website w, and the sixth field x is not read. A null
                        // newURL or fewer fields throws, and the catch turns that into the error
                        // toast.
                        ary = newURL.split(",");

                        startDownload(ary[0], ary[1], ary[2], ary[3], ary[4], true, ary[6]);
                        // Clearing the field means a second tap shows the empty-field toast
                        // instead of queuing the same record again.
                        download.setText("");
                    }
                } catch (Exception e) {
                    // Every exception lands here. Text containing "youtube" also gets the alert.
                    Toast.makeText(getApplicationContext(), "Please Check Video URL", Toast.LENGTH_LONG).show();
                    // This is a plain substring test, so text like "watch-youtube-clip" matches
                    // here even though the whole-word test above would not.
                    if (download.getText().toString().contains("youtube")) {

                        open(v);
                    }
                }

            }


        });



    }


    void startDownload(String link, String name, String type, String size, String page, boolean chunked, String website){
        // The ad is shown without waiting for it to close; the download is queued and started in
        // the same call.
        if(Download_Now_INT.isLoaded()){
            Download_Now_INT.show();
        }


        // The extras sent to the service are read back from getTopVideo() after the insert and
        // save, not taken from the parameters directly.
        DownloadQueues queues = DownloadQueues.load(this);
        queues.insertToTop(link, name, type, size, page, chunked, website);
        queues.save(this);
        DownloadVideo v = queues.getTopVideo();
        Intent downloadService = LMvdApp.getInstance().getDownloadService();
        // The running service and DownloadManager's thread are stopped first. The service is then
        // started anew with the new extras, rather than receiving another start on a running
        // instance.
        LMvdApp.getInstance().stopService(downloadService);
        DownloadManager.stopThread();
        downloadService.putExtra("link", v.link);
        downloadService.putExtra("name", v.name);
        downloadService.putExtra("type", v.type);
        downloadService.putExtra("size", v.size);
        downloadService.putExtra("page", v.page);
        downloadService.putExtra("chunked", v.chunked);
        downloadService.putExtra("website", v.website);
        LMvdApp.getInstance().startService(downloadService);
        Toast.makeText(getApplicationContext(), "Downloading video in the background. Check the Downloads panel to see progress" , Toast.LENGTH_LONG).show();

    }


    @Override
    public void onBackPressed() {


        DrawerLayout drawer = findViewById(R.id.drawer_layout3);
        // Back first closes an open drawer. Only when the drawer is closed does the activity
        // handle Back normally.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }


    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        // The two LMvdActivity items differ only in the "chk" extra, which is "search" or
        // "notsearch".
        if (id == R.id.main_menu) {
            Intent intent = new Intent(Download_Activity.this, MainMenu.class);


            startActivity(intent);
        } else if (id == R.id.Search_Video) {
            Intent intent = new Intent(Download_Activity.this, LMvdActivity.class);
            intent.putExtra("chk", "search");
            startActivity(intent);
        } else if (id == R.id.Videos) {
            Intent intent = new Intent(Download_Activity.this, LMvdActivity.class);
            intent.putExtra("chk", "notsearch");
            startActivity(intent);
        } else if (id == R.id.Download_Now) {

            // Uses the back handling above: it closes the drawer when it is open, otherwise it
            // leaves this screen.
            onBackPressed();

        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout3);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("URL", newURL);
        outState.putSerializable("URL1", URL1);
        outState.putSerializable("check", check);
    }

    @Override
    protected void onDestroy() {


        if (adView != null) {
            adView.destroy();
        }


        super.onDestroy();
    }

    /**
     * message must not be null. "Finished" shows a short toast and dismisses the dialog. Then,
     * through the main-thread handler, it dismisses the dialog again and opens LMvdActivity with
     * "chk" set to "notsearch". Any other text is posted to the main thread. There the shared
     * dialog is titled Downloading..., shows the text with an indeterminate spinner, cannot be
     * closed with Back, and offers a Cancel button that only dismisses it.
     */
    public static void toast(final String message) {


        if(message.equals("Finished")){


            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

            pd.dismiss();
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    pd.dismiss();
                    Intent intent = new Intent(context, LMvdActivity.class);
                    intent.putExtra("chk", "notsearch");
                    context.startActivity(intent);
                }
            });



        }else {
            runOnUI(new Runnable() {
                public void run() {

                    pd.setTitle("Downloading...");
                    pd.setMessage("" + message);
                    pd.setCancelable(false);
                    pd.setIndeterminate(true);
                    pd.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            pd.dismiss();
                        }
                    });

                    pd.show();
                }

            });
        }
    }





    private static String dirPath;
    private static Context context;



    private static ProgressBar spinner1;



    Button buttonOne;
    Button buttonFifteen;
    Button buttonCancelOne;
    Button buttonCancelFifteen;
    TextView textViewProgressOne;
    TextView textViewProgressFifteen;
    ProgressBar progressBarOne;
    ProgressBar progressBarFifteen;
    int downloadIdFifteen;


    /**
     * Lines are joined with no separator, so "a\nb" becomes "ab". The stream is closed after the
     * last line is read.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }


    String check = "";
    String name = "";

    /**
     * Generate a random string.
     */
    public static String random() {
        // The length comes from nextInt(20), so a result has 0 to 19 characters and can be empty.
        // Each character is nextInt(96) + 32, giving codes 32 to 127. For example, length 2 with
        // draws 33 and 0 gives "A ".
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        int randomLength = generator.nextInt(20);
        char tempChar;
        for (int i = 0; i < randomLength; i++) {
            tempChar = (char) (generator.nextInt(96) + 32);
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }


    private void loadBannerAd() {
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView5);
        mAdView.loadAd(new AdRequest.Builder().build());

    }



    public void checkAndCreateDirectory(String dirName) {
        // rootDir and dirName are joined without a separator, so dirName needs its own leading
        // slash. "/Videos" lands under the storage root, while "Videos" would be glued onto the
        // root's last name. mkdirs() also creates any missing parents.
        File new_dir = new File(rootDir + dirName);
        if (!new_dir.exists()) {
            new_dir.mkdirs();
        }
    }

    public void open(View view) {
        // Notice dialog reached from the click handler's catch when the text contains "youtube";
        // OK just cancels it.
        new AlertDialog.Builder(this)
                .setTitle("Two Buttons")
                .setMessage("This app will not download any video From \"Youtube\", due to their policy. kindly search video on any other Videos Website and download. Thank You !")
                .setIcon(R.drawable.alert)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .show();

    }

}
