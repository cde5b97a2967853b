/*
 * Gives the download folder path from external storage alone; the context is not used and nothing
 * is created.
 */
package ralsalix.loremar.lmvideodownloader;

import android.content.Context;
import android.os.Environment;

public class Utils {

    /**
     * The folder downloads go to: AHDMP under external storage, created by BeforeMainMenu.
     */
    public static String getRootDirPath(Context context) {
        return Environment.getExternalStorageDirectory() + "/AHDMP";
    }
}
