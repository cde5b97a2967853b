// Stand-in for the Facebook Audience Network SDK (not run here): a banner that never gets an ad.
package com.facebook.ads;

public class AdView {
    /**
     * Does nothing here; the SDK's destroy releases the banner.
     */
    public void destroy() {
    }
}
