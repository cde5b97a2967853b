/*
 * Robolectric checks of the download screen and the DownloadManager service against a local HTTP
 * server. The screen tests feed Download_Activity a packed URL extra, then assert the service
 * intent, saved queue, toasts, dialogs and drawer starts. The service tests run real downloads on
 * the service's thread and pump the main looper until Download_Activity.pd shows the expected
 * message.
 */
package ralsalix.loremar.lmvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.EditText;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import ralsalix.loremar.lmvideodownloader.download_feature.DownloadManager;
import ralsalix.loremar.lmvideodownloader.download_feature.DownloadVideo;
import ralsalix.loremar.lmvideodownloader.download_feature.lists.DownloadQueues;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each byte is its index modulo 256, so a dropped or reordered chunk changes the file.
     */
    private final byte[] clip = new byte[50000];
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String address;

    @Before
    public void serve() throws Exception {
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which is read back below for address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /clip.mp4 sends the clip; /slow.mp4 sends half of it, then waits for release.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                String path = exchange.getRequestURI().getPath();
                try (OutputStream out = exchange.getResponseBody()) {
                    if (path.equals("/clip.mp4") || path.equals("/slow.mp4")) {
                        // The fixed length sets Content-Length to 50000, so the service reports
                        // percent rather than MB.
                        exchange.sendResponseHeaders(200, clip.length);
                        out.write(clip, 0, clip.length / 2);
                        // Flushing lets the client read exactly the first 25000 bytes, 50%, before
                        // the wait.
                        out.flush();
                        if (path.equals("/slow.mp4")) {
                            release.await();
                        }
                        out.write(clip, clip.length / 2, clip.length - clip.length / 2);
                    } else {
                        // A 404 with -1 sends no body, so HttpURLConnection's getInputStream
                        // throws a FileNotFoundException whose message is the URL.
                        exchange.sendResponseHeaders(404, -1);
                    }
                } catch (Exception e) {
                    // the client went away
                }
            }
        });
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The service writes straight into this folder, and FileOutputStream creates no
        // directories.
        new File(Utils.getRootDirPath(app)).mkdirs();
    }

    @After
    public void stop() {
        // Frees any handler still waiting on /slow.mp4 so that its thread can end.
        release.countDown();
        server.stop(0);
    }

    private String video(String name) {
        // Builds the seven-field extra in BrowserManager's order; for clip it is
        // <address>clip.mp4,clip,mp4,50000,<address>,x,127.0.0.1.
        return address + name + ".mp4," + name + ",mp4," + clip.length + "," + address + ",x,127.0.0.1";
    }

    private Download_Activity open(String url) {
        Intent intent = new Intent(app, Download_Activity.class).putExtra("URL", url);
        return Robolectric.buildActivity(Download_Activity.class, intent).setup().get();
    }

    @Test
    public void downloadQueuesTheVideoOnTopAndRestartsTheService() {
        open(video("clip")).findViewById(R.id.now).performClick();
        // getNextStartedService takes the intent off Robolectric's queue, so later calls see only
        // newer starts.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadManager.class.getName(), service.getComponent().getClassName());
        assertEquals(address + "clip.mp4", service.getStringExtra("link"));
        assertEquals("clip", service.getStringExtra("name"));
        assertEquals("mp4", service.getStringExtra("type"));
        assertEquals(String.valueOf(clip.length), service.getStringExtra("size"));
        assertEquals(address, service.getStringExtra("page"));
        assertTrue(service.getBooleanExtra("chunked", false));
        assertEquals("127.0.0.1", service.getStringExtra("website"));
        assertEquals("Downloading video in the background. Check the Downloads panel to see progress", ShadowToast.getTextOfLatestToast());

        // after a rotation the screen still downloads its video
        Intent second = new Intent(app, Download_Activity.class).putExtra("URL", video("second"));
        // recreate destroys and rebuilds the activity, as a rotation does, before the tap. The
        // saved queue's top then holds the second video, not the first.
        Robolectric.buildActivity(Download_Activity.class, second).setup().recreate().get().findViewById(R.id.now).performClick();
        // Reads the file the tap saved, which shows that the tap also queued the video.
        DownloadVideo top = DownloadQueues.load(app).getTopVideo();
        assertEquals(address + "second.mp4", top.link);
        assertEquals("127.0.0.1", top.website);
    }

    @Test
    public void badInputAsksToCheckTheUrlAndYoutubeOpensTheAlert() {
        // A bare link without the comma fields is rejected.
        open(address + "clip.mp4").findViewById(R.id.now).performClick();
        assertEquals("Please Check Video URL", ShadowToast.getTextOfLatestToast());

        Download_Activity activity = open(video("clip"));
        ((EditText) activity.findViewById(R.id.download)).setText("");
        activity.findViewById(R.id.now).performClick();
        // There are two toasts in all: the one above and one for the emptied download field.
        assertEquals(2, ShadowToast.shownToastCount());

        open("https://www.youtube.com/watch?v=1").findViewById(R.id.now).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // None of the three taps started the service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void drawerOpensMainMenuAndBothModesAndDownloadNowGoesBack() {
        Download_Activity activity = open(video("clip"));
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Called directly, as the drawer would call it on a tap.
        activity.onNavigationItemSelected(drawer.findItem(R.id.main_menu));
        LaunchTest.started(MainMenu.class);
        activity.onNavigationItemSelected(drawer.findItem(R.id.Search_Video));
        assertEquals("search", LaunchTest.started(LMvdActivity.class).getStringExtra("chk"));
        activity.onNavigationItemSelected(drawer.findItem(R.id.Videos));
        assertEquals("notsearch", LaunchTest.started(LMvdActivity.class).getStringExtra("chk"));
        activity.onNavigationItemSelected(drawer.findItem(R.id.Download_Now));
        // Download_Now closes this screen rather than starting another.
        assertTrue(activity.isFinishing());
    }

    private ServiceController<DownloadManager> download(String name) {
        Intent intent = new Intent(app, DownloadManager.class)
                .putExtra("link", address + name + ".mp4").putExtra("name", name).putExtra("type", "mp4");
        // startCommand runs onStartCommand, which returns as soon as the download thread has
        // started.
        return Robolectric.buildService(DownloadManager.class, intent).create().startCommand(0, 1);
    }

    private static String dialogMessage() {
        // pd is the static progress dialog of Download_Activity; a dialog that was never shown
        // gives null here.
        boolean shown = ShadowDialog.getShownDialogs().contains(Download_Activity.pd);
        return shown ? String.valueOf(shadowOf(Download_Activity.pd).getMessage()) : null;
    }

    /** Runs the main thread's tasks until the progress dialog says the message, for 10 s at most. */
    private void awaitDialog(String message) throws InterruptedException {
        for (int i = 0; i < 1000 && !message.equals(dialogMessage()); i++) {
            Thread.sleep(10);
            // Work that the service posts to the main thread runs only when the test idles the
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(message, dialogMessage());
    }

    @Test
    public void serviceDownloadsWithProgressThenFinishedOpensVideos() throws Exception {
        // The service reports through the static dialog of Download_Activity, so a screen is
        // opened first.
        open(video("clip"));
        download("clip");
        Intent videos = null;
        // Waits up to 10 s for Finished to start the Videos list.
        for (int i = 0; i < 1000 && videos == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            videos = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LMvdActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("notsearch", videos.getStringExtra("chk"));
        assertEquals("Finished", ShadowToast.getTextOfLatestToast());
        // The last progress message is 100%, since 50000*100/50000 is reached only with the final
        // byte.
        assertEquals("Downloaded 100%", dialogMessage());
        assertFalse(Download_Activity.pd.isShowing());
        // The saved file is the folder plus name.type, and its bytes match the served ones
        // exactly.
        assertArrayEquals(clip, Files.readAllBytes(new File(Utils.getRootDirPath(app), "clip.mp4").toPath()));
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        open(video("clip"));
        download("missing");
        // A 404 for missing.mp4 yields the message with the request URL.
        awaitDialog("Download failed: " + address + "missing.mp4");
    }

    @Test
    public void stopThreadStopsARunningDownload() throws Exception {
        open(video("clip"));
        ServiceController<DownloadManager> service = download("slow");
        // Waits for 25000*100/50000 = 50%, the point where the server holds the rest back.
        awaitDialog("Downloaded 50%");
        DownloadManager.stopThread();
        // The order matters. The flag is set first, then the release lets the pending read return,
        // and the loop sees the flag and returns without writing.
        release.countDown();
        // The thread calls stopSelf once download returns, so this polls for that.
        for (int i = 0; i < 1000 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        // Runs anything posted meanwhile, so that the checks below would see a late message or
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals("Downloaded 50%", dialogMessage());
        // There was no Finished, so the Videos list was never opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
