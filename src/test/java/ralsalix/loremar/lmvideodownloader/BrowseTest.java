/*
 * Robolectric checks of LMvdActivity. In search mode, a Go tap loads either an address or a video
 * search into the browser frame, and a page's download opens Download_Activity with the packed
 * extra. In list mode, the download folder is shown sorted by name.
 */
package ralsalix.loremar.lmvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static LMvdActivity open(String chk) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LMvdActivity.class).putExtra("chk", chk);
        return Robolectric.buildActivity(LMvdActivity.class, intent).setup().get();
    }

    private static WebView go(LMvdActivity activity, String typed) {
        ((EditText) activity.findViewById(R.id.search_text)).setText(typed);
        activity.findViewById(R.id.go).performClick();
        // The frame holds one WebView at a time, so child 0 is the window the tap opened.
        return (WebView) ((FrameLayout) activity.findViewById(R.id.browser)).getChildAt(0);
    }

    @Test
    public void addressesOpenAsPagesAndWordsAsVideoSearch() {
        LMvdActivity activity = open("search");
        assertEquals("http://example.com", shadowOf(go(activity, "example.com")).getLastLoadedUrl());
        // Spaces become %20 and & becomes %26, then " -youtube -site:youtube.com" is appended so
        // that YouTube results are left out.
        assertEquals("https://www.google.com/search?tbm=vid&q=tom%20%26%20jerry%20-youtube%20-site:youtube.com",
                shadowOf(go(activity, "tom & jerry")).getLastLoadedUrl());
        // Even an empty query still searches.
        assertEquals("https://www.google.com/search?tbm=vid&q=%20-youtube%20-site:youtube.com",
                shadowOf(go(activity, "")).getLastLoadedUrl());
    }

    @Test
    public void aDownloadThatAPageOffersOpensTheDownloadScreen() {
        WebView window = go(open("search"), "example.com/videos");
        // The listener is called directly because the Robolectric WebView loads no pages; the
        // window's URL is the address the tap loaded.
        shadowOf(window).getDownloadListener().onDownloadStart("http://127.0.0.1:8000/v/clip.mp4", "", "", "video/mp4", 1234);
        assertEquals("http://127.0.0.1:8000/v/clip.mp4,clip,mp4,1234,http://example.com/videos,_,127.0.0.1",
                LaunchTest.started(Download_Activity.class).getStringExtra("URL"));
    }

    @Test
    public void videosListsTheDownloadFolderByName() throws Exception {
        File folder = new File(Utils.getRootDirPath(RuntimeEnvironment.getApplication()));
        folder.mkdirs();
        // The files are created out of order so the assertions show the sort rather than creation
        // order.
        new File(folder, "b.mp4").createNewFile();
        new File(folder, "a.mp4").createNewFile();
        ListAdapter videos = ((ListView) open("notsearch").findViewById(R.id.videos)).getAdapter();
        assertEquals(2, videos.getCount());
        assertEquals("a.mp4", videos.getItem(0));
        assertEquals("b.mp4", videos.getItem(1));
    }
}
