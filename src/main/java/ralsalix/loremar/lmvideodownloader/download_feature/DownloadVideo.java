/*
 * Plain fields of one queued download, Serializable because DownloadQueues writes its list with
 * object streams.
 */
package ralsalix.loremar.lmvideodownloader.download_feature;

import java.io.Serializable;

/**
 * A video in the download queue.
 */
public class DownloadVideo implements Serializable {
    public String link;
    public String name;
    public String type;
    public String size;
    public String page;
    public boolean chunked;
    public String website;
}
