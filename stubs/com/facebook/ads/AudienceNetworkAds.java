// Stand-in for the Facebook Audience Network SDK (not run here): no ad service is reached.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Sets nothing up here, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
