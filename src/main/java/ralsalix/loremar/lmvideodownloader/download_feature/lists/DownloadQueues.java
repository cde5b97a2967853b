/*
 * Keeps a list of DownloadVideo with the newest first. It persists the list by writing the whole
 * object with Java serialization to one private file, which each save replaces.
 */
package ralsalix.loremar.lmvideodownloader.download_feature.lists;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ralsalix.loremar.lmvideodownloader.download_feature.DownloadVideo;

/**
 * The videos waiting for download, newest on top, saved in the app's storage.
 */
public class DownloadQueues implements Serializable {

    private static final String FILE = "downloads.dat";
    private List<DownloadVideo> videos = new ArrayList<>();

    /**
     * The saved queue, or an empty one when none is saved.
     */
    public static DownloadQueues load(Context context) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE))) {
            return (DownloadQueues) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return new DownloadQueues();
        }
    }

    public void save(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE, Context.MODE_PRIVATE))) {
            out.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void insertToTop(String link, String name, String type, String size, String page, boolean chunked, String website) {
        DownloadVideo video = new DownloadVideo();
        video.link = link;
        video.name = name;
        video.type = type;
        video.size = size;
        video.page = page;
        video.chunked = chunked;
        video.website = website;
        // There is no duplicate check, so the same link queued twice is listed twice.
        videos.add(0, video);
    }

    public DownloadVideo getTopVideo() {
        // Throws IndexOutOfBoundsException on an empty queue.
        return videos.get(0);
    }
}
