// Stand-in for Google Mobile Ads' InterstitialAd: loaded once loadAd is called; showing it puts
// up a plain placeholder (a toast naming its ad unit) and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Marks the ad loaded at once, where Google's class loads it asynchronously.
        loaded = true;
    }

    /** Whether the ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Toast.makeText(context, "Ad " + adUnitId, Toast.LENGTH_SHORT).show();
        }
    }
}
