// Stand-in for the Facebook Audience Network SDK (not run here): with no ad service it is never loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    /**
     * Never loads or calls back here, whereas the SDK reports onAdLoaded or onError.
     */
    public void loadAd() {
    }
}
