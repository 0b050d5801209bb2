// Stand-in for the ad service (com.facebook.ads), which is not rebuilt here; see README.
// There is no ad network here: every load fails through onError and no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad network for placement " + placementId));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * This is empty here, while the SDK's show displays a loaded interstitial full screen.
     */
    public void show() {
    }
}
