package ralsalix.loremar.lmvideodownloader;

import android.net.Uri;
import android.util.Patterns;
import android.widget.EditText;

/**
 * This class is responsible of connecting to a specific web site.
 */
public class WebConnect {

    private EditText textBox;
    private LMvdActivity activity;

    /**
     * Constructor of this class.
     * @param textBox The EditText Widget that contains the URL to connect to.
     * @param activity The Activity.
     */
    public WebConnect(EditText textBox, LMvdActivity activity){
        this.textBox = textBox;
        this.activity = activity;
    }

    /**
     * Connect to URL.
     */
    public void connect(){
        String address = textBox.getText().toString();

        // Check if what is typed is an address of webpage
        if (Patterns.WEB_URL.matcher(address).matches()) {
            // If not starting with http:// or https://, add http://
            if (!address.startsWith("http://") && !address.startsWith("https://"))
                address = "http://" + address;
            activity.getBrowserManager().newWindow(address);
        }

        // else, open a page of google video search
        else {
            // Set the URL appended by the user's search text, excluding youtube
            address = "https://www.google.com/search?tbm=vid&q=" + Uri.encode(address) + "%20-youtube%20-site:youtube.com";


            activity.getBrowserManager().newWindow(address);
        }
    }
}
