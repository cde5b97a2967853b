/*
 * One screen with two modes, chosen by the chk extra. With "search" it hides the list and sends
 * each Go tap through WebConnect, which gets this activity and so can reach its BrowserManager.
 * Otherwise it hides the search bar and lists the file names of the download folder in sorted
 * order. The BrowserManager is built around the browser frame in both modes.
 */
package ralsalix.loremar.lmvideodownloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * With the extra "chk" = "search": an address or search box and the browser windows.
 * Otherwise: the list of the downloaded videos, by file name.
 */
public class LMvdActivity extends AppCompatActivity {

    private BrowserManager browserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lmvd);
        browserManager = new BrowserManager(this, findViewById(R.id.browser));
        ListView videos = findViewById(R.id.videos);

        // The constant comes first, so a missing extra counts as list mode rather than failing.
        if ("search".equals(getIntent().getStringExtra("chk"))) {
            videos.setVisibility(View.GONE);
            final EditText searchText = findViewById(R.id.search_text);
            findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new WebConnect(searchText, LMvdActivity.this).connect();
                }
            });
        } else {
            findViewById(R.id.search).setVisibility(View.GONE);
            // list gives null when the folder is missing or unreadable, and that shows as an empty
            // list.
            String[] names = new File(Utils.getRootDirPath(this)).list();
            if (names == null) {
                names = new String[0];
            }
            Arrays.sort(names);
            videos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        }
    }

    public BrowserManager getBrowserManager() {
        return browserManager;
    }
}
